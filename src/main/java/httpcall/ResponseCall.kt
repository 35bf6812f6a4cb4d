package httpcall

import client.HttpClient
import functions.FrameClickHandler
import http.Headers

/**
 * Cuộc gọi http thay thế headers và nội dung phản hồi của [originCall].
 * Nội dung phản hồi được tạo bằng [responseContent] từ phản hồi gốc.
 */
internal class ResponseCall(
    client: HttpClient,
    originCall: HttpClientCall,
    responseContent: FrameClickHandler,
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
