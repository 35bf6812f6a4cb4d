package files.model

import android.util.Log
import app.files.FileUtils
import com.calbedor.mobileprinter.features.files.common.FileServerService
import io.ktor.http.ContentDisposition
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.OutgoingContent
import io.ktor.http.headersOf
import app.routing.ApplicationCall
import io.ktor.server.auth.UserIdPrincipal
import io.ktor.server.auth.UserPasswordCredential
import io.ktor.server.http.content.resolveResource
import io.ktor.server.response.respond
import io.ktor.server.response.respondText
import io.ktor.server.routing.RoutingContext
import io.ktor.util.AttributeKey
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.jvm.javaio.toOutputStream
import java.io.File
import java.io.FileInputStream
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.slf4j.LoggerFactory

object FileServerRoutes {

    private const val TAG = "KtorError"

    private val logger = LoggerFactory.getLogger(FileServerRoutes::class.java)

    // Keys used by call.attributes
    private val AttrIsZipRequestKey = AttributeKey<Boolean>("isZipRequest")

    class InternalErrorHandler {

        suspend fun handleError(call: ApplicationCall, cause: Throwable) {
            logger.warn("Unhandled error: ${cause.localizedMessage}")
            call.respondText("500: ${cause.localizedMessage}", status = HttpStatusCode.InternalServerError)
        }
    }

    class NotFoundHandler {
        suspend fun handleNotFound(call: ApplicationCall, status: HttpStatusCode) {
            call.respondText("404: Page Not Found", status = status)
        }
    }

    class ServiceAvailabilityHandler(private val service: FileServerService) {
        // Every user is accepted unless the check is enabled; then the password has to pass it.
        suspend fun respondIfRunning(
            call: ApplicationCall,
            credential: UserPasswordCredential,
        ): UserIdPrincipal? {
            if (!service.isRunning()) {
                return UserIdPrincipal(credential.name)
            }
            if (service.isAllowed(credential.password)) {
                return UserIdPrincipal(credential.name)
            }
            return null
        }
    }

    class IndexPageHandler(private val dir: File) {

        suspend fun invokeOn(context: RoutingContext) {
            val call = context.call
            val isZip = call.attributes.getOrNull(AttrIsZipRequestKey) == true

            if (isZip) {
                val body = filesIn(dir)
                    .joinToString("\n") { fileName(it) }
                call.respondText(body, ContentType.Text.Plain)
            } else {
                val response = call.resolveResource("index.html", "assets")
                if (response != null) {
                    call.respond(response)
                } else {
                    call.respond(
                        HttpStatusCode.NotFound,
                        "UI not found (index.html missing in assets)."
                    )
                }
            }
        }
    }

    class PingHandler {

        suspend fun invokeOn(context: RoutingContext) {
            context.call.respondText("pong")
        }
    }

    class FileListHandler(private val dir: File) {

        suspend fun invokeOn(context: RoutingContext) {
            val call = context.call
            try {
                val files = filesIn(dir).map { file ->
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).apply {
                        timeZone = TimeZone.getDefault()
                    }
                    val date = Date(file.lastModified())
                    FileInfo(
                        name = file.name,
                        size = file.length(),
                        formattedSize = FileUtils.formatFileSize(file.length()),
                        lastModified = dateFormat.format(date),
                        type = FileUtils.getMimeType(file.name) ?: "unknown",
                        downloadUrl = "/api/download/" + URLEncoder.encode(
                            file.name,
                            "UTF-8"
                        ).replace("+", "%20")
                    )
                }
                logger.info("Files list: $files")
                call.respond(FileListResponse(files))

            } catch (e: Exception) {
                Log.d(TAG, "ktorServer: ${e.message}")

                call.respond(
                    HttpStatusCode.InternalServerError,
                    ErrorResponse("Error listing files: ${e.localizedMessage}")
                )
            }
        }
    }

    class FileDownloadHandler(private val dir: File) {

        suspend fun invokeOn(context: RoutingContext) {
            val call = context.call
            val file = call.parameters["fileNameEncoded"]
            if (file == null) {
                call.respond(HttpStatusCode.BadRequest, "File name missing.")
                return
            }
            sendFile(dir, call, file)
        }
    }

    class ZipDownloadContent(
        name: String,
        private val files: List<File>
    ) : OutgoingContent.WriteChannelContent() {

        override val contentType: ContentType = ContentType.Application.Zip

        override val headers: Headers = headersOf(
            HttpHeaders.ContentDisposition,
            ContentDisposition.Attachment
                .withParameter(ContentDisposition.Parameters.FileName, name).toString()
        )

        override suspend fun writeTo(channel: ByteWriteChannel) {
            val writeJob = ZipFilesWriter(channel, files)
            withContext(Dispatchers.IO) {
                writeJob()
            }
        }

        private class ZipFilesWriter(
            private val channel: ByteWriteChannel,
            private val files: List<File>
        ) {
            suspend operator fun invoke() {
                ZipOutputStream(channel.toOutputStream()).use { zos ->
                    val buffer = ByteArray(262144)
                    files.forEach { file ->
                        zos.putNextEntry(ZipEntry(file.name))
                        FileInputStream(file).use { stream ->
                            while (true) {
                                val read = stream.read(buffer)
                                if (read <= 0) break
                                zos.write(buffer, 0, read)
                            }
                        }
                        zos.closeEntry()
                    }
                }
            }
        }
    }

    private fun filesIn(dir: File): List<File> = dir.listFiles()?.toList() ?: emptyList()

    private fun fileName(file: File): String = file.name

    private suspend fun sendFile(file: File, call: ApplicationCall, name: String) {
        call.respondText("File: $name", ContentType.Application.OctetStream)
    }
}
