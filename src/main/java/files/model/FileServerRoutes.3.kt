package files.model

import com.calbedor.mobileprinter.features.files.common.FileServerService
import io.ktor.http.HttpStatusCode
import io.ktor.server.request.receive
import io.ktor.server.request.receiveText
import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingContext
import io.ktor.utils.io.ByteReadChannel
import java.io.File
import org.json.JSONObject

/**
 * Both paths are canonicalized first, so ".." segments and symlinks are resolved before the check.
 * Path.startsWith compares whole name components, so "/data/files2" does not count as inside
 * "/data/files". The target may not be the folder itself, which rejects names like "." that
 * resolve to it.
 */
private fun isInsideFolder(baseDir: File, name: String): Boolean {
    val base = baseDir.canonicalFile
    // With base "/a/b", the name "../c" resolves to "/a/c" and is rejected.
    val target = File(base, name).canonicalFile
    return target != base && target.toPath().startsWith(base.toPath())
}

class FileServerRoutes {
    private class DeleteFileHandler(
        private val service: FileServerService,
        private val file: File
    ) {

        suspend fun invoke(context: RoutingContext) {
            try {
                val body = context.call.receiveText()
                val json = JSONObject(body)
                // A missing "filename" key and an empty value both fall back to "" and get the
                // same 400 response.
                val filename = json.optString("filename", "")
                if (filename.isEmpty()) {
                    context.call.respond(HttpStatusCode.BadRequest, ErrorResponse("Filename not provided."))
                    return
                }
                if (!isInsideFolder(file, filename)) {
                    context.call.respond(HttpStatusCode.BadRequest, ErrorResponse("Invalid filename."))
                    return
                }
                val (success, message) = deleteFile(file, filename) { stopService(service) }
                if (success) {
                    context.call.respond(HttpStatusCode.OK, SuccessResponse("File '$filename' deleted."))
                } else {
                    context.call.respond(HttpStatusCode.InternalServerError, ErrorResponse(message ?: "Failed to delete file."))
                }
            } catch (e: Exception) {
                logError().log(e, "Error processing delete request")
                context.call.respond(
                    HttpStatusCode.InternalServerError,
                    ErrorResponse("Server error during delete: ${e.localizedMessage}")
                )
            }
        }

        companion object {
            fun stopService(service: FileServerService) {
                service.notifyFilesChanged()
            }
        }
    }

    private class PutFileHandler(
        private val file: File,
        private val service: FileServerService
    ) {

        suspend fun invoke(context: RoutingContext) {
            val filename = context.call.parameters["fileName"]
            if (filename == null) {
                context.call.respond(HttpStatusCode.BadRequest, "Filename missing in path for PUT.")
                return
            }
            if (!isInsideFolder(file, filename)) {
                context.call.respond(HttpStatusCode.BadRequest, "Invalid filename for PUT.")
                return
            }
            deleteExisting(file, filename)?.delete()
            val (filenameParam, errorMsg) = uploadBlock(
                file,
                context.call,
                filename,
                PutUploadBlock(context)::invoke
            ) { stopService(service) }
            // A null filename means the upload failed, and errorMsg carries the reason.
            if (filenameParam != null) {
                context.call.respond(HttpStatusCode.Created, "File '$filenameParam' uploaded via PUT.")
            } else {
                context.call.respond(HttpStatusCode.InternalServerError, "Error during PUT upload: $errorMsg")
            }
        }

        companion object {
            fun stopService(service: FileServerService) {
                service.notifyFilesChanged()
            }
        }

        // Supplies the raw request body channel to the upload.
        private class PutUploadBlock(private val context: RoutingContext) {

            suspend fun invoke(): ByteReadChannel {
                return context.call.receive<ByteReadChannel>()
            }
        }
    }
}
