package httpcall

import bytes.readByteArray
import io.ktor.utils.io.readRemaining

/**
 * Đọc body của phản hồi vào bộ nhớ và trả về một [ByteArrayResponseCall] chứa body đó.
 * Cuộc gọi đã là [ByteArrayResponseCall] được trả về nguyên vẹn.
 */
internal suspend fun readBody(call: HttpClientCall): HttpClientCall {
    // Returning early avoids reading a body that has already been buffered a second time.
    if (call is ByteArrayResponseCall) return call

    val origin = call.response
    val response = origin.body
    // Suspends until the channel is exhausted and holds the whole body in memory.
    val content = response.readRemaining().readByteArray()

    return ByteArrayResponseCall(
        call.client,
        call.request,
        call.response,
        content
    )
}
