package httpcall

import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.statement.HttpResponse
import io.ktor.http.Headers
import io.ktor.utils.io.ByteReadChannel

/**
 * Cuộc gọi http thay thế headers và nội dung phản hồi của [originCall].
 * Nội dung phản hồi được tạo bằng [responseContent] từ phản hồi gốc.
 */
internal class ResponseCall(
    client: HttpClient,
    originCall: HttpClientCall,
    responseContent: (HttpResponse) -> ByteReadChannel,
    responseHeaders: Headers
) : HttpClientCall(client) {

    /**
     * The request only forwards to the original one, while the response swaps in the new body and
     * headers.
     */
    init {
        request = DelegatingRequest(this, originCall.request)
        response = ResponseData(this, originCall.response, responseContent, responseHeaders)
    }

}
