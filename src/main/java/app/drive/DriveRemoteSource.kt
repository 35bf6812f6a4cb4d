/*
 * Wraps the HTTP calls used for Google sign-in and Drive browsing. Each public suspend method
 * takes a client from HttpClientProvider, shapes the request through small private URLBuilder or
 * HttpRequestBuilder extensions, and checks the status code. Every public method returns null
 * instead of throwing, both on a non-OK status and on any exception, which it logs with a per-call
 * tag. Two methods send an auth code and return a token string; the Drive methods take a bearer
 * token to list a folder or fetch a file's content. The context is read only for its package name.
 */
package app.drive

import android.content.Context
import app.files.SupportedFileMatcher
import app.drive.HttpClientProvider
import logging.AppLogger
import com.calbedor.mobileprinter.core.data.remote.dto.NetworkDriveFiles
import com.calbedor.mobileprinter.core.data.remote.dto.NetworkGoogleAccount
import com.calbedor.mobileprinter.core.model.DriveFileModel
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonObject

/**
 * Holds no mutable state; each call fetches its client from HttpClientProvider.
 */
class DriveRemoteSource(private val appContext: Context) {

    suspend fun getGoogleAccountInfo(token: String): NetworkGoogleAccount? {

        return withContext(Dispatchers.IO) {
            try {

                val client = HttpClientProvider.accountClient

                // Only the bearer header is added; no path segment or query parameter is set on
                // this request.
                val response = client.get {
                    configureAuthHeader(token)
                }

                AppLogger.tag("getGoogleAccountInfo")
                    .log(response.status.description)
                // Any status other than 200, including other 2xx codes, yields null; the body is
                // decoded into the account DTO only on OK.
                if (response.status == HttpStatusCode.OK) {
                    response.body<NetworkGoogleAccount>()
                } else {
                    null
                }
            } catch (e: Exception) {
                AppLogger.tag("getGoogleAccountInfo")
                    .log(e.stackTraceToString())
                null
            }
        }
    }

    suspend fun getGoogleAccessToken(authCode: String): String? {
        // Unlike the Drive and account calls, this request is not wrapped in
        // withContext(Dispatchers.IO), so it runs on the caller's dispatcher.
        return try {
            val client = HttpClientProvider.exchangeClient

            val response = client.get {
                url {
                    configureAtUrl()
                }
                // The auth code itself is sent as the bearer value, together with a JSON content
                // type.
                configureBearerHeaders(authCode)
            }

            AppLogger.tag("getGoogleAccessToken")
                .log(response.status.description)
            if (response.status == HttpStatusCode.OK) {
                // A lenient Json is built on every call and used to parse the raw text before the
                // one field is read.
                val json = Json {
                    configureJsonLenient()
                }

                val jsonObject = json.parseToJsonElement(response.bodyAsText()).jsonObject
                // If access_token is absent, !! throws, and the catch turns that into a null
                // return.
                val accessToken = json.decodeFromJsonElement<String>(jsonObject["access_token"]!!)
                accessToken

            } else {
                null
            }
        } catch (e: Exception) {

            AppLogger.tag("getGoogleAccessToken")
                .log(e.stackTraceToString())
            null
        }
    }

    /**
     * Lenient mode accepts relaxed JSON such as unquoted keys and string values.
     */
    private fun JsonBuilder.configureJsonLenient() {
        isLenient = true
    }


    suspend fun exchangeGoogleAuthCode(authCode: String): String? {
        return try {
            val client = HttpClientProvider.exchangeClient

            // The body is built as raw text with the auth code interpolated and is sent unchanged
            // under the JSON content type set below.
            val body = """
            {
              "authCode": "$authCode",
              "packageName": ${appContext.packageName}
            }
        """.trimIndent()

            val response = client.post {
                url {
                    configureUrlExchange()
                }
                configureJsonHeaders()
                setBody(body)
            }
            AppLogger.log("exchangeGoogleAuthCode: ${response.status.description}")
            if (response.status == HttpStatusCode.OK) {
                val json = Json {
                    configureJsonLenient()
                }

                val jsonObject = json.parseToJsonElement(response.bodyAsText()).jsonObject
                // A missing sessionJwt field throws from !! and ends in null through the catch.
                json.decodeFromJsonElement<String>(jsonObject["sessionJwt"]!!)
            } else {
                null
            }
        } catch (e: Exception) {

            AppLogger.log("exchangeGoogleAuthCode :${e.stackTraceToString()}")
            null
        }
    }


    suspend fun getDriveFileRawData(model: DriveFileModel, token: String): HttpResponse? {
        return withContext(Dispatchers.IO) {
            try {
                // Unsupported models return null before any network call is made.
                if (!SupportedFileMatcher.isSupported(model)) return@withContext null
                val client = HttpClientProvider.driveClient

                val response = client.get {
                    url {
                        configureFileUrl(model)
                    }
                    configureAuthHeader(token)
                }

                // The response is returned without its body being read here, so the caller reads
                // the content; non-OK responses become null.
                if (response.status == HttpStatusCode.OK) response else null
            } catch (e: Exception) {
                AppLogger.tag("getDriveFileRawData")
                    .log(e.stackTraceToString())
                null
            }

        }
    }

    /**
     * For id "abc" this appends /abc to the client's path and adds alt=media, so Drive returns the
     * file's content rather than its metadata.
     */
    private fun URLBuilder.configureFileUrl(model: DriveFileModel) {
        appendPathSegments(model.id)
        parameters.append("alt", "media")
    }

    private fun HttpRequestBuilder.configureAuthHeader(token: String) {
        headers {
            append(HttpHeaders.Authorization, "Bearer $token")
        }
    }

    private fun URLBuilder.configureUrlExchange() {
        // Shares the exchange client with configureAtUrl; only the path segment differs between
        // the two calls.
        appendPathSegments("exchange")
    }


    private fun URLBuilder.configureAtUrl() {
        appendPathSegments("at")
    }

    private fun HttpRequestBuilder.configureJsonHeaders() {
        headers {
            append(HttpHeaders.ContentType, "application/json")
        }
    }

    suspend fun getDriveFilesIn(
        token: String,
        parentId: String?
    ): NetworkDriveFiles? {
        return withContext(Dispatchers.IO) {
            try {

                // These types decide which files are listed; folders are added separately in the
                // query so subfolders still appear.
                val mimeTypes = listOf(
                    "image/*",
                    "application/pdf",
                    "application/msword",
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                    "text/plain",
                    "application/vnd.oasis.opendocument.text",
                    "application/rtf",
                    "application/vnd.ms-powerpoint",
                    "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                    "application/vnd.ms-excel",
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
                )

                // For the first two entries this yields "mimeType contains 'image' or
                // mimeType='application/pdf'".
                val mimeTypeQuery = mimeTypes.joinToString(" or ") { describeMimeType(it) }
                // A null parentId lists the top level through the 'root' alias.
                val pathQuery = if (parentId == null) {
                    "'root' in parents"
                } else {
                    "'$parentId' in parents"
                }

                // The parentheses keep each or-list grouped, so trashed=false and the parent
                // filter apply to every alternative, giving e.g. trashed=false and ('root' in
                // parents) and (... or mimeType='application/vnd.google-apps.folder').
                val query = "trashed=false and " +
                        "($pathQuery) and " +
                        "($mimeTypeQuery or mimeType='application/vnd.google-apps.folder')"


                val client = HttpClientProvider.driveClient

                val response = client.get {
                    configureAuthHeader(token)
                    url {
                        configureFileQuery(query)
                    }
                }
                // Non-OK responses return null before any decoding is attempted.
                if (response.status != HttpStatusCode.OK) {
                    return@withContext null
                }
                response.body<NetworkDriveFiles>()
            } catch (e: Exception) {
                AppLogger.tag("getDriveFilesIn")
                    .log(e.stackTraceToString())
                null
            }

        }
    }

    // Wildcard types such as "image/*" match on their prefix.
    private fun describeMimeType(mimeType: String): String {
       if(mimeType.endsWith("/*")){
           return "mimeType contains '${mimeType.substringBefore("/*")}'"
       }
        // Exact types are compared with equality inside single quotes.
        return "mimeType='${mimeType}'"
    }

    private fun URLBuilder.configureFileQuery(query: String) {
        parameters.append(
            "q",query
        )
        // Restricts the response to these per-file properties inside the files list.
        parameters.append(
            "fields",
            "files(id,name,mimeType,size,modifiedTime,fullFileExtension,thumbnailLink)"
        )
    }

    /**
     * Used only by getGoogleAccessToken; it sets both headers in one block, whereas the other
     * calls add only the auth header or only the content type.
     */
    private fun HttpRequestBuilder.configureBearerHeaders(token: String) {
        headers {
            append(HttpHeaders.ContentType, "application/json")
            append(HttpHeaders.Authorization, "Bearer $token")
        }
    }


}
