package httpcall

import coroutines.CoroutineContext
import date.GMTDate
import functions.FrameClickHandler
import http.Headers
import http.HttpProtocolVersion
import http.HttpStatusCode
import httpresponse.HttpResponse
import io.ktor.utils.io.ByteReadChannel

internal class ResponseData(
    override val call: HttpClientCall,
    private val origin: HttpResponse,
    private val content: FrameClickHandler,
    override val headers: Headers
) : HttpResponse() {
    /**
     * The coroutine context is captured once at construction, while the other properties read from
     * origin on each access.
     */
    override val coroutineContext: CoroutineContext = origin.coroutineContext

    /**
     * Every access calls content on the original response again, rather than caching one body.
     */
    override val body: ByteReadChannel
        get() = content.invoke(origin)

    override val version: HttpProtocolVersion
        get() = origin.version
    override val requestTime: GMTDate
        get() = origin.requestTime
    override val responseTime: GMTDate
        get() = origin.responseTime
    override val status: HttpStatusCode
        get() = origin.status
}
