// Stand-in for androidx.paging (not served here): a Pager hands out one PagingData whose loads run
// while an adapter collects it (PagingDataAdapter.submitData).
package androidx.paging

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class Pager<Key : Any, Value : Any>(
    config: PagingConfig,
    initialKey: Key? = null,
    remoteMediator: RemoteMediator<Key, Value>? = null,
    pagingSourceFactory: () -> PagingSource<Key, Value>
) {
    /**
     * Emits one PagingData only; androidx emits a new one after each invalidation.
     */
    val flow: Flow<PagingData<Value>> =
        flowOf(PagingData(PageFetcher(config, initialKey, remoteMediator, pagingSourceFactory)))
}
