/*
 * Error whose message names the call whose response was already received.
 */
package httpcall

import io.ktor.client.call.HttpClientCall

internal class ResponseAlreadyReceivedException(call: HttpClientCall) : IllegalStateException() {
    override val message: String = "Response already received: $call"
}
