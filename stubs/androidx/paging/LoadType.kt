// Stand-in for androidx.paging (not served here): why a RemoteMediator is asked to load.
package androidx.paging

enum class LoadType { REFRESH, PREPEND, APPEND }
