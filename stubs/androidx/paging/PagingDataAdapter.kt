// Stand-in for androidx.paging (not served here): a RecyclerView adapter over the pages of a
// PagingData; reading an item near the end asks for the next page, and each new list is diffed
// with the given callback.
package androidx.paging

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

abstract class PagingDataAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    private val diffCallback: DiffUtil.ItemCallback<T>
) : RecyclerView.Adapter<VH>() {

    private var items: List<T> = emptyList()
    private var fetcher: PageFetcher<*, T>? = null
    private val listeners = mutableListOf<(CombinedLoadStates) -> Unit>()
    private var states = CombinedLoadStates(LoadState.NotLoading(false), LoadState.NotLoading(false))

    private val sink = object : PageSink<T> {
        override fun present(items: List<T>) {
            val old = this@PagingDataAdapter.items
            // The diff runs here on the calling thread, unlike androidx, which computes it off the
            // main thread.
            val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize() = old.size
                override fun getNewListSize() = items.size
                override fun areItemsTheSame(o: Int, n: Int) = diffCallback.areItemsTheSame(old[o], items[n])
                override fun areContentsTheSame(o: Int, n: Int) = diffCallback.areContentsTheSame(old[o], items[n])
            })
            this@PagingDataAdapter.items = items
            diff.dispatchUpdatesTo(this@PagingDataAdapter)
        }

        override fun loadStates(states: CombinedLoadStates) {
            this@PagingDataAdapter.states = states
            listeners.toList().forEach { it(states) }
        }
    }

    /** Loads the pages of [pagingData] into this adapter until the calling coroutine is cancelled. */
    suspend fun submitData(pagingData: PagingData<T>) {
        fetcher = pagingData.fetcher
        pagingData.fetcher.run(sink)
    }

    protected fun getItem(position: Int): T? {
        fetcher?.accessed(position)
        // An out-of-range position gives null here, while androidx throws
        // IndexOutOfBoundsException.
        return items.getOrNull(position)
    }

    override fun getItemCount(): Int = items.size

    fun retry() { fetcher?.retry() }

    fun refresh() { fetcher?.refresh() }

    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) {
        listeners.add(listener)
        listener(states)
    }

    fun withLoadStateFooter(footer: LoadStateAdapter<*>): ConcatAdapter {
        addLoadStateListener { footer.loadState = it.append }
        return ConcatAdapter(this, footer)
    }
}
