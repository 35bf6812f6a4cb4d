// Stand-in for androidx.paging (not served here): the state of a load (refresh or append).
package androidx.paging

sealed class LoadState(val endOfPaginationReached: Boolean) {
    /**
     * Compared by identity here, unlike the library, whose NotLoading and Error compare values.
     */
    class NotLoading(endOfPaginationReached: Boolean) : LoadState(endOfPaginationReached)
    object Loading : LoadState(false)
    class Error(val error: Throwable) : LoadState(false)
}

/** The states of the first load (refresh) and of the loads at the end of the list (append). */
class CombinedLoadStates(val refresh: LoadState, val append: LoadState)
