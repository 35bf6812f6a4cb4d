/*
 * Wraps an existing request so it can belong to a different call. Only call is replaced; every
 * other property is read from the origin on each access.
 */
package httpcall

import io.ktor.client.call.HttpClientCall
import io.ktor.client.request.HttpRequest
import io.ktor.http.Headers
import io.ktor.http.HttpMethod
import io.ktor.http.Url
import io.ktor.http.content.OutgoingContent
import io.ktor.util.Attributes
import kotlin.coroutines.CoroutineContext

internal class DelegatingRequest(
    override val call: HttpClientCall,
    private val origin: HttpRequest
) : HttpRequest {
    override val headers: Headers
        get() = origin.headers
    override val attributes: Attributes
        get() = origin.attributes
    /**
     * This returns the origin's own body object, so the outgoing content is shared with the
     * original request.
     */
    override val content: OutgoingContent
        get() = origin.content
    override val coroutineContext: CoroutineContext
        get() = origin.coroutineContext
    override val method: HttpMethod
        get() = origin.method
    override val url: Url
        get() = origin.url
}
