/*
 * Builds Ktor clients on the OkHttp engine. Four of them are created as shared singletons, each
 * with its own fixed base address, on the first access to the object. createClient sets that base
 * for relative requests and installs JSON content negotiation that tolerates unknown keys and
 * loose syntax. It also logs request lines and headers to Logcat with the Authorization value
 * masked. Each client owns its own engine.
 */
package app.drive

import android.util.Log
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation.Config as ContentNegotiationConfig
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.Logging.Config as LoggingConfig
import io.ktor.http.HttpHeaders
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

object HttpClientProvider {
    
    
    val articleClient: HttpClient = createClient("https://articles.example/api/article/all/")

    val exchangeClient: HttpClient = createClient("https://auth.example/api/v2/auth/google/")
    
    
    val accountClient: HttpClient = createClient("https://www.googleapis.com/oauth2/v1/userinfo?alt=json")

    val driveClient: HttpClient = createClient("https://www.googleapis.com/drive/v3/files/")
    
    /**
     * Public, so callers can build further clients with the same plugins for another base.
     */
    fun createClient(base: String): HttpClient {
        return HttpClient(OkHttp) {
            configureHttpClient(base, this)
        }
    }
    
    private fun configureHttpClient(base: String, config: HttpClientConfig<*>) {
        config.apply {
            // Requests made with a relative URL are resolved against base, so callers pass only
            // the rest of the path.
            defaultRequest {
                configureDefaultRequest(base, this)
            }

            install(ContentNegotiation) {
                installContentNegotiation(this)
            }

            install(Logging) {
                installLogging(this)
            }
        }
    }
    
    private fun configureDefaultRequest(base: String, builder: DefaultRequest.DefaultRequestBuilder) {
        builder.apply {
            url(base)
        }

    }

    
    private fun installContentNegotiation(plugin: ContentNegotiationConfig) {
        plugin.json(Json {
            configureJson(this)
        })
    }
    
    private fun configureJson(builder: JsonBuilder) {
        builder.apply {
            // ignoreUnknownKeys lets response classes declare only the fields they read. isLenient
            // accepts unquoted keys and strings.
            ignoreUnknownKeys = true
            isLenient = true
        }
    }
    
    private fun installLogging(plugin: LoggingConfig) {
        plugin.apply {
            logger = HttpLogger()
            // HEADERS logs request lines and headers through Logcat, without bodies.
            level = LogLevel.HEADERS
            // Keep access tokens out of the log
            sanitizeHeader { header -> header == HttpHeaders.Authorization }
        }
    }
    
    /**
     * Messages go out at debug level under the tag "HttpClient", each prefixed with "log: ".
     */
    private class HttpLogger : Logger {
        override fun log(message: String) {
            Log.d("HttpClient", "log: $message")
        }
        
    }
    
}
