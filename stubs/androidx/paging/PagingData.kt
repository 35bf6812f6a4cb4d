// Stand-in for androidx.paging (not served here): one paged list, loaded by its fetcher while an
// adapter collects it; cachedIn keeps one PagingData (and the pages it loaded) for every collector.
package androidx.paging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn

class PagingData<T : Any> internal constructor(internal val fetcher: PageFetcher<*, T>)

fun <T : Any> Flow<PagingData<T>>.cachedIn(scope: CoroutineScope): Flow<PagingData<T>> =
    shareIn(scope, SharingStarted.Lazily, 1)
