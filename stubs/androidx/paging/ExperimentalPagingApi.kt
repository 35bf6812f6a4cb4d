// Stand-in for androidx.paging (not served here): the opt-in marker the callers name.
package androidx.paging

/**
 * Only a warning here; the library's marker defaults to an error.
 */
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalPagingApi
