// Stand-in for androidx.paging (not served here): the loading loop behind a PagingData.
// The mediator's REFRESH runs first; then pages come from the PagingSource: the first page of
// initialLoadSize, one more page of pageSize each time the adapter reads an item within
// prefetchDistance of the end, and, when the source has no more, the mediator's APPEND. When the
// source is invalidated (its table changed) a new one is made and the rows loaded so far are read
// again.
package androidx.paging

import kotlinx.coroutines.channels.Channel

/**
 * Pages are pushed to a PageSink as one flattened item list plus combined load states. accessed,
 * retry and refresh only queue events on an unbounded channel, which run, a loop that never
 * returns, reads one at a time, so loading and state changes happen on run's coroutine alone.
 * presented, refreshState and appendState are shared between the callers and that loop.
 */
internal interface PageSink<T : Any> {
    fun present(items: List<T>)
    fun loadStates(states: CombinedLoadStates)
}

internal class PageFetcher<Key : Any, Value : Any>(
    private val config: PagingConfig,
    private val initialKey: Key?,
    private val mediator: RemoteMediator<Key, Value>?,
    private val factory: () -> PagingSource<Key, Value>
) {
    private enum class Event { HINT, INVALIDATED, RETRY, REFRESH }

    private val events = Channel<Event>(Channel.UNLIMITED)
    private var presented = 0
    private var refreshState: LoadState = LoadState.NotLoading(false)
    private var appendState: LoadState = LoadState.NotLoading(false)

    fun accessed(position: Int) {
        if (position >= presented - 1 - config.prefetchDistance) events.trySend(Event.HINT)
    }

    fun retry() { events.trySend(Event.RETRY) }

    fun refresh() { events.trySend(Event.REFRESH) }

    private fun states(sink: PageSink<Value>, refresh: LoadState = refreshState, append: LoadState = appendState) {
        refreshState = refresh
        appendState = append
        sink.loadStates(CombinedLoadStates(refresh, append))
    }

    /** Returns true when the mediator has no more pages. */
    private suspend fun mediatorLoad(sink: PageSink<Value>, type: LoadType, pages: List<PagingSource.LoadResult.Page<Key, Value>>): Boolean? {
        val m = mediator ?: return true
        if (type == LoadType.REFRESH) states(sink, refresh = LoadState.Loading) else states(sink, append = LoadState.Loading)
        return when (val r = m.load(type, PagingState(pages, config))) {
            is RemoteMediator.MediatorResult.Success -> {
                if (type == LoadType.REFRESH) states(sink, refresh = LoadState.NotLoading(false))
                r.endOfPaginationReached
            }
            is RemoteMediator.MediatorResult.Error -> {
                if (type == LoadType.REFRESH) states(sink, refresh = LoadState.Error(r.throwable))
                else states(sink, append = LoadState.Error(r.throwable))
                null
            }
        }
    }

    suspend fun run(sink: PageSink<Value>) {
        var mediatorEnd = mediatorLoad(sink, LoadType.REFRESH, emptyList()) ?: false
        var loadSize = config.initialLoadSize
        while (true) {
            val source = factory()
            source.registerInvalidatedCallback { events.trySend(Event.INVALIDATED) }
            val pages = mutableListOf<PagingSource.LoadResult.Page<Key, Value>>()
            when (val first = source.load(PagingSource.LoadParams.Refresh(initialKey, loadSize))) {
                is PagingSource.LoadResult.Error -> states(sink, refresh = LoadState.Error(first.throwable))
                is PagingSource.LoadResult.Page -> {
                    pages.add(first)
                    show(sink, pages)
                    states(sink, append = LoadState.NotLoading(first.nextKey == null && mediatorEnd))
                }
            }
            var reload = false
            var fresh = false
            while (!reload) {
                var event = events.receive()
                if (event == Event.RETRY && refreshState is LoadState.Error) event = Event.REFRESH
                when (event) {
                    Event.INVALIDATED -> if (source.invalid) reload = true
                    Event.REFRESH -> {
                        source.invalidate()
                        mediatorEnd = mediatorLoad(sink, LoadType.REFRESH, pages) ?: mediatorEnd
                        fresh = true
                        reload = true
                    }
                    Event.HINT, Event.RETRY -> {
                        // Loads only move forward from the last page's nextKey; prevKey is never
                        // read, whereas androidx paging also loads PREPEND pages before the first.
                        if (pages.isEmpty()) { reload = true; continue }
                        if (appendState is LoadState.Loading) continue
                        val next = pages.last().nextKey
                        if (next != null) {
                            states(sink, append = LoadState.Loading)
                            when (val r = source.load(PagingSource.LoadParams.Append(next, config.pageSize))) {
                                is PagingSource.LoadResult.Error -> states(sink, append = LoadState.Error(r.throwable))
                                is PagingSource.LoadResult.Page -> {
                                    pages.add(r)
                                    show(sink, pages)
                                    states(sink, append = LoadState.NotLoading(r.nextKey == null && mediatorEnd))
                                }
                            }
                        } else if (!mediatorEnd) {
                            // the mediator's rows invalidate the source, which reloads them
                            mediatorEnd = mediatorLoad(sink, LoadType.APPEND, pages) ?: continue
                            states(sink, append = LoadState.NotLoading(mediatorEnd))
                        }
                    }
                }
            }
            loadSize = if (fresh) config.initialLoadSize else maxOf(config.initialLoadSize, presented + config.pageSize)
        }
    }

    private fun show(sink: PageSink<Value>, pages: List<PagingSource.LoadResult.Page<Key, Value>>) {
        val items = pages.flatMap { it.data }
        presented = items.size
        sink.present(items)
    }
}
