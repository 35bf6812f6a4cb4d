package httpcall

import functions.FrameClickHandler
import http.Headers

/**
 * By default the original headers are kept and only the content is replaced.
 */
internal fun HttpClientCall.replaceResponse(
    headers: Headers = response.headers,
    content: FrameClickHandler
): HttpClientCall = ResponseCall(
    client,
    this,
    content,
    headers
)
