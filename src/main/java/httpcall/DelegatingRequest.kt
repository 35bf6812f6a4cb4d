package httpcall

import coroutines.CoroutineContext
import http.Headers
import http.HttpMethod
import http.Url
import httpcontent.OutgoingContent
import httprequest.HttpRequest
import util.Attributes

/**
 * Every property reads from origin on each access. Only call differs, so it points at the wrapping
 * call.
 */
internal class DelegatingRequest(
    override val call: HttpClientCall,
    private val origin: HttpRequest
) : HttpRequest {
    override val headers: Headers
        get() = origin.headers
    override val attributes: Attributes
        get() = origin.attributes
    override val content: OutgoingContent
        get() = origin.content
    override val coroutineContext: CoroutineContext
        get() = origin.coroutineContext
    override val method: HttpMethod
        get() = origin.method
    override val url: Url
        get() = origin.url
}
