// Stand-in for androidx.paging (not served here): loads pages from the network into the local
// store; the Pager calls it with REFRESH first, then with APPEND when the local pages run out.
package androidx.paging

abstract class RemoteMediator<Key : Any, Value : Any> {

    sealed class MediatorResult {
        class Error(val throwable: Throwable) : MediatorResult()
        class Success(val endOfPaginationReached: Boolean) : MediatorResult()
    }

    abstract suspend fun load(loadType: LoadType, state: PagingState<Key, Value>): MediatorResult
}
