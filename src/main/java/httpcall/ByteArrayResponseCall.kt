package httpcall

import client.HttpClient
import http.HttpMessages
import httprequest.HttpRequest
import httpresponse.HttpResponse

/**
 * Cuộc gọi HTTP có body phản hồi đã được đọc hoàn toàn vào bộ nhớ.
 * Xem [readBody].
 */
internal class ByteArrayResponseCall(
    client: HttpClient,
    request: HttpRequest,
    response: HttpResponse,
    private val responseBody: ByteArray
) : HttpClientCall(client) {
    private var consumed: Boolean = false

    /**
     * This is false while init runs and true afterwards, unless check throws.
     */
    override val allowDoubleReceive: Boolean
        get() = consumed

    init {
        this.request = ByteArrayRequest(this, request)
        this.response = ByteArrayResponse(this, responseBody, response)

        // The declared Content-Length, the buffered size and the request method are checked. If
        // this throws, construction fails before consumed is set.
        ResponseChecks.check(
            HttpMessages.contentLength(response),
            responseBody.size,
            request.method
        )
        consumed = true
    }
}
