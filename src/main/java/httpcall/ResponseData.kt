/*
 * Response that keeps the origin's status, version, timing and coroutine context but uses its own
 * headers and a body produced by a function of the origin response.
 */
package httpcall

import io.ktor.client.call.HttpClientCall
import io.ktor.client.statement.HttpResponse
import io.ktor.http.Headers
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HttpStatusCode
import io.ktor.util.InternalAPI
import io.ktor.util.date.GMTDate
import io.ktor.utils.io.ByteReadChannel
import kotlin.coroutines.CoroutineContext

internal class ResponseData(
    override val call: HttpClientCall,
    private val origin: HttpResponse,
    private val responseContent: (HttpResponse) -> ByteReadChannel,
    override val headers: Headers
) : HttpResponse() {
    /**
     * Read once at construction, unlike the other origin fields, which are read on every access.
     */
    override val coroutineContext: CoroutineContext = origin.coroutineContext

    /**
     * responseContent is called with the origin on every read, and its result is not cached.
     */
    @InternalAPI
    override val content: ByteReadChannel
        get() = responseContent.invoke(origin)

    override val version: HttpProtocolVersion
        get() = origin.version
    override val requestTime: GMTDate
        get() = origin.requestTime
    override val responseTime: GMTDate
        get() = origin.responseTime
    override val status: HttpStatusCode
        get() = origin.status
}
