/*
 * Builds a call that keeps this call's request but gets new response headers, which default to the
 * current ones, and a body built from the original response.
 */
package httpcall

import io.ktor.client.call.HttpClientCall
import io.ktor.client.statement.HttpResponse
import io.ktor.http.Headers
import io.ktor.utils.io.ByteReadChannel

internal fun HttpClientCall.replaceResponse(
    headers: Headers = response.headers,
    content: (HttpResponse) -> ByteReadChannel
): HttpClientCall = ResponseCall(
    client,
    this,
    content,
    headers
)
