// Stand-in for androidx.paging (not served here): the page sizes a Pager loads with.
package androidx.paging

/**
 * Arguments go unchecked, unlike androidx.
 */
class PagingConfig(
    val pageSize: Int,
    val prefetchDistance: Int = pageSize,
    val enablePlaceholders: Boolean = true,
    val initialLoadSize: Int = pageSize * 3
)
