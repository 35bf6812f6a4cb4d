// Stand-in for androidx.paging (not served here): the pages loaded so far, handed to a RemoteMediator.
package androidx.paging

class PagingState<Key : Any, Value : Any>(
    val pages: List<PagingSource.LoadResult.Page<Key, Value>>,
    val config: PagingConfig
) {
    fun lastItemOrNull(): Value? = pages.lastOrNull { it.data.isNotEmpty() }?.data?.lastOrNull()
}
