/*
 * Sends a file taken from a content Uri to a remote service and stores the returned PDF in the app
 * cache, reporting the outcome through a PdfUtil.ConvertListener. The shared Ktor client is
 * assembled from a chain of extension functions, one per plugin: JSON content negotiation,
 * timeouts and header-level logging to Logcat. convert resolves the Uri to a File on the calling
 * thread. It then uploads that file as multipart form data on Dispatchers.IO and switches to
 * Dispatchers.Main for every listener callback made after the upload starts.
 */
package app.pdf

import android.content.Context
import android.net.Uri
import android.util.Log
import com.calbedor.mobileprinter.core.service.pdfconverter.PdfClient
import com.calbedor.mobileprinter.core.service.pdfconverter.PdfUtil
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.HttpTimeout.HttpTimeoutCapabilityConfiguration as HttpTimeoutConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation.Config as ContentNegotiationConfig
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.Logging.Config as LoggingConfig
import io.ktor.client.request.forms.FormBuilder
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.readBytes
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.kotlinx.json.json
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

object DocumentConverters {

    // Lazy initialization
    private val client: HttpClient by lazy { createClient() }

    private fun createClient() = HttpClient(OkHttp) {
        configureHttpClient()
    }

    private fun HttpClientConfig<*>.configureHttpClient() {
        install(ContentNegotiation) {
            configureContentNegotiation()
        }
        install(HttpTimeout) {
            configureHttpTimeout()
        }
        install(Logging) {
            configureLogging()
        }
    }

    private fun ContentNegotiationConfig.configureContentNegotiation() {
        json(
            Json {
                configureJson()
            }
        )
    }

    private fun JsonBuilder.configureJson() {
        ignoreUnknownKeys = true
        // Unknown keys in JSON responses are skipped, but strict syntax is still required.
        isLenient = false
    }

    private fun HttpTimeoutConfig.configureHttpTimeout() {
        // The request, socket and connect timeouts all use the same 360000 ms limit, so a slow
        // upload or conversion can hold a coroutine for up to six minutes per phase.
        requestTimeoutMillis = 360000 // 6 minutes
        socketTimeoutMillis = 360000
        connectTimeoutMillis = 360000
    }

    private fun LoggingConfig.configureLogging() {
        logger = Logger()
        // At HEADERS level, request and response lines and headers are logged, but bodies are not,
        // so file bytes never reach Logcat.
        level = LogLevel.HEADERS
    }

    // Custom Ktor logger implementation
    private class Logger : io.ktor.client.plugins.logging.Logger {
        override fun log(message: String) {
            Log.d("PdfKtor", message)
        }
    }

    fun convert(
        context: Context,
        uri: Uri,
        convertType: String,
        listener: PdfUtil.ConvertListener
    ) {
        // When the Uri cannot be turned into a File, onFailure runs at once on the caller's
        // thread, before any coroutine starts.
        val file = PdfUtil.getFileFromUri(context, uri)
        if (file == null) {
            listener.onFailure()
            return
        }

        // Each call makes its own scope, and the launched job is not returned, so the caller
        // cannot cancel a conversion that has started.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                Log.d("PdfConverterKtor", "Starting conversion for ${file.name} type=$convertType")

                // The path has no leading slash, so this URL is only well formed when
                // PdfClient.BASE_URL ends with one.
                val response: HttpResponse = client.post("${PdfClient.BASE_URL}api/v1/convert/file/pdf") {
                    setBody(
                        MultiPartFormDataContent(
                            formData {
                                addFileToForm(file, this)
                            }
                        )
                    )
                }

                Log.d("PdfConverterKtor", "Response status: ${response.status}")

                // Only an exact 200 counts as success; any other status, including other 2xx
                // codes, leads to onFailure.
                if (response.status == HttpStatusCode.OK) {
                    // The whole response body is held in memory before it is written out.
                    val bytes = response.readBytes()
                    // createTempFile adds its own unique characters after the prefix, so two calls
                    // in the same millisecond still get different files in cacheDir.
                    val tempFile = File.createTempFile("temp${System.currentTimeMillis()}", ".pdf", context.cacheDir)

                    FileOutputStream(tempFile).use { fos ->
                        fos.write(bytes)
                    }

                    // The listener is always called on the main thread, so it may touch UI
                    // directly.
                    withContext(Dispatchers.Main) {
                        listener.onSuccess(tempFile)
                    }
                } else {
                    Log.e("PdfConverterKtor", "Conversion failed with status: ${response.status}")
                    withContext(Dispatchers.Main) {
                        listener.onFailure()
                    }
                }
            } catch (e: Exception) {
                // Network errors, timeouts and file write errors all end here and are reported as
                // a plain onFailure with no cause.
                Log.e("PdfConverterKtor", "Exception during conversion", e)
                withContext(Dispatchers.Main) {
                    listener.onFailure()
                }
            }
        }
    }

    private fun addFileToForm(file: File, builder: FormBuilder) {
        // The whole source file is read into memory and sent as one byte array.
        val bytes = file.readBytes()
        val headers = Headers.build {
            append(HttpHeaders.ContentType, "application/octet-stream")
            append(HttpHeaders.ContentDisposition, "filename=\"${file.name}\"")
        }
        // The server reads this part under the name fileInput; the filename from the
        // Content-Disposition header is the File's name as returned by PdfUtil.
        builder.append("fileInput", bytes, headers)
    }
}
