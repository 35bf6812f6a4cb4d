/*
 * Serves one folder over HTTP with Ktor: listing, single and zipped download, multipart and PUT
 * upload, delete, and a browser page from the app's assets. initRoutes reads the folder once from
 * FileServerService and registers the /files routes inline, while /, /ping and the /api routes go
 * to small handler classes built anew for each request. Uploads and deletes pass through
 * saveUpload and deleteFile, which report the outcome as a pair and call back into the service
 * only after the disk change succeeded. Request names are checked against the canonical folder
 * before disk access in the delete, PUT, info and /files/download routes, and zip downloads are
 * streamed into the response instead of being built as a file first.
 */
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
import io.ktor.http.content.PartData
import io.ktor.http.content.forEachPart
import io.ktor.http.content.streamProvider
import io.ktor.http.headersOf
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.call
import io.ktor.server.auth.UserIdPrincipal
import io.ktor.server.auth.UserPasswordCredential
import io.ktor.server.http.content.resolveResource
import io.ktor.server.request.receive
import io.ktor.server.request.receiveMultipart
import io.ktor.server.request.receiveText
import io.ktor.server.response.respond
import io.ktor.server.response.respondFile
import io.ktor.server.response.respondText
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.put
import io.ktor.util.AttributeKey
import io.ktor.util.pipeline.PipelineContext
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.jvm.javaio.copyTo
import io.ktor.utils.io.jvm.javaio.toByteReadChannel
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
import mu.KotlinLogging
import org.json.JSONObject

/** A route handler's context: Ktor 2's name for what Ktor 3 calls RoutingContext. */
typealias RoutingContext = PipelineContext<Unit, ApplicationCall>

/**
 * Resolves the name against the canonical folder and accepts it only if it lands strictly below
 * it, after following ".." and symbolic links. With folder /data, "a.txt" and "sub/a.txt" pass,
 * "../x" becomes /x and fails, and "." or "sub/.." resolve to /data itself and fail on the
 * inequality.
 */
private fun isInsideFolder(baseDir: File, name: String): Boolean {
    val base = baseDir.canonicalFile
    val target = File(base, name).canonicalFile
    // Path.startsWith compares whole name elements, so a sibling such as /data2/x is not taken as
    // inside /data.
    return target != base && target.toPath().startsWith(base.toPath())
}

object FileServerRoutes {

    /**
     * Tag for the android.util.Log debug line of the file-list handler.
     */
    private const val TAG = "KtorError"

    /**
     * Shared by every nested handler class and by the route blocks.
     */
    private val logger = KotlinLogging.logger {}

    // Keys used by call.attributes
    private val AttrIsZipRequestKey = AttributeKey<Boolean>("isZipRequest")

    class InternalErrorHandler {

        // Logs the failure at warn level and answers with a plain-text 500 that carries the
        // exception's message.
        suspend fun handleError(call: ApplicationCall, cause: Throwable) {
            logger.warn("Unhandled error: ${cause.localizedMessage}")
            call.respondText("500: ${cause.localizedMessage}", status = HttpStatusCode.InternalServerError)
        }
    }

    class NotFoundHandler {
        /**
         * The body always reads 404, whatever status the caller passes; the status itself is sent
         * as given.
         */
        suspend fun handleNotFound(call: ApplicationCall, status: HttpStatusCode) {
            call.respondText("404: Page Not Found", status = status)
        }
    }

    /**
     * Decides whether basic-auth credentials are accepted, returning a principal named after the
     * credential's user name.
     */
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
            // Reached only when the service is running and isAllowed rejected the password.
            return null
        }
    }

    /**
     * Serves the browser page, or a plain-text list of names when the request carries the zip
     * attribute.
     */
    class IndexPageHandler(private val dir: File) {

        suspend fun invokeOn(context: RoutingContext) {
            val call = context.call
            // An absent attribute reads as null and so counts as false, which gives the HTML page.
            val isZip = call.attributes.getOrNull(AttrIsZipRequestKey) == true

            if (isZip) {
                // One name per line for every entry of the folder, subfolders included; an empty
                // or unreadable folder gives an empty body.
                val body = filesIn(dir)
                    .joinToString("\n") { fileName(it) }
                call.respondText(body, ContentType.Text.Plain)
            } else {
                // Looks up index.html in the assets resource package; null means it is not
                // packaged.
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

    /**
     * Liveness check that answers with the text pong.
     */
    class PingHandler {

        suspend fun invokeOn(context: RoutingContext) {
            context.call.respondText("pong")
        }
    }

    /**
     * Builds the JSON listing behind the browser page's /api/files route.
     */
    class FileListHandler(private val dir: File) {

        suspend fun invokeOn(context: RoutingContext) {
            val call = context.call
            try {
                // Any exception while reading the entries skips the listing and is answered by the
                // catch block below.
                val files = filesIn(dir).map { file ->
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).apply {
                        timeZone = TimeZone.getDefault()
                    }
                    val date = Date(file.lastModified())
                    // The link URL-encodes the name and swaps the "+" that URLEncoder writes for a
                    // space into "%20": "my file.pdf" becomes "/api/download/my%20file.pdf", while
                    // a real "+" in a name was already encoded as "%2B" and is untouched.
                    // Unrecognised MIME types show as "unknown".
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
                // Android debug log, separate from the KotlinLogging logger used elsewhere.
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
            // Ktor decodes the path segment, so "my%20file.pdf" arrives here as "my file.pdf".
            val file = call.parameters["fileNameEncoded"]
            if (file == null) {
                call.respond(HttpStatusCode.BadRequest, "File name missing.")
                return
            }
            // Passes the folder and the name to Ktor's respondFile, which resolves the name under
            // the folder.
            sendFile(dir, call, file)
        }
    }

    /**
     * Response body that zips the given files on the fly, announced as an application/zip
     * attachment with the given file name.
     */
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

        /**
         * Zip and file streams block, so the writer runs on the IO dispatcher while Ktor drains
         * the channel.
         */
        override suspend fun writeTo(channel: ByteWriteChannel) {
            val writeJob = ZipFilesWriter(channel, files)
            withContext(Dispatchers.IO) {
                writeJob()
            }
        }

        /**
         * Writes each file as one zip entry named by its bare file name, copying through one
         * reused 256 KiB buffer.
         */
        private class ZipFilesWriter(
            private val channel: ByteWriteChannel,
            private val files: List<File>
        ) {
            suspend operator fun invoke() {
                // Closing the ZipOutputStream writes the archive's central directory and closes
                // the channel's stream, so the zip is complete only when use ends.
                ZipOutputStream(channel.toOutputStream()).use { zos ->
                    val buffer = ByteArray(262144)
                    files.forEach { file ->
                        zos.putNextEntry(ZipEntry(file.name))
                        FileInputStream(file).use { stream ->
                            while (true) {
                                // read returns -1 at end of file, which ends the loop; each pass
                                // writes only the bytes actually read.
                                val read = stream.read(buffer)
                                if (read <= 0) break
                                zos.write(buffer, 0, read)
                            }
                        }
                        // Ends the entry so its size and checksum are recorded before the next
                        // file starts.
                        zos.closeEntry()
                    }
                }
            }
        }
    }

    /**
     * listFiles gives null when the path is not a readable folder; that case becomes an empty
     * list.
     */
    private fun filesIn(dir: File): List<File> = dir.listFiles()?.toList() ?: emptyList()

    private fun fileName(file: File): String = file.name

    /**
     * Here file is the folder and name the entry inside it, matching respondFile's base-folder
     * form.
     */
    private suspend fun sendFile(file: File, call: ApplicationCall, name: String) {
        call.respondFile(file, name)
    }

    // The regular files of the folder, the ones a zip can hold.
    private fun collectFiles(dir: File): List<File> = filesIn(dir).filter { it.isFile }

    // Writes an upload into the folder under the last part of its name; gives the saved name, or
    // null and the reason.
    private suspend fun saveUpload(
        dir: File,
        call: ApplicationCall,
        name: String,
        provider: suspend () -> ByteReadChannel,
        onSaved: () -> Unit
    ): Pair<String?, String?> = try {
        // Only the last part of the name is kept, so "../../x.txt" or "sub/x.txt" is written as
        // x.txt directly in the folder; an existing file of that name is overwritten.
        val target = File(dir, File(name).name)
        // The body channel is fetched only after the target is chosen, so a failing provider is
        // caught below like a write error.
        val channel = provider()
        // Copies the whole channel into the file on the IO dispatcher; use closes the file stream
        // even when the copy throws.
        withContext(Dispatchers.IO) { target.outputStream().use { channel.copyTo(it) } }
        // Runs only after the copy completed, so a failed upload never notifies.
        onSaved()
        target.name to null
    } catch (e: Exception) {
        // A failure in the provider, the copy or the callback gives a null name plus the
        // exception's message.
        null to e.localizedMessage
    }

    /**
     * Gives the entry under that name only if something, file or folder, exists there.
     */
    private fun deleteExisting(dir: File, name: String): File? = File(dir, name).takeIf { it.exists() }

    // Deletes a file of the folder; gives whether it went, or the reason it did not.
    private fun deleteFile(dir: File, name: String, onDeleted: () -> Unit): Pair<Boolean, String?> {
        val target = File(dir, name)
        // A missing name or a folder comes back with a message naming it.
        if (!target.isFile) return false to "File '$name' not found."
        // A real file that could not be deleted comes back with no message; callers supply their
        // own text.
        if (!target.delete()) return false to null
        // The callback fires only once the file is actually gone.
        onDeleted()
        return true to null
    }

    /**
     * Hands back the shared ErrorLog object so callers log with the throwable attached.
     */
    private fun logError() = ErrorLog

    private object ErrorLog {
        fun log(e: Throwable, message: String) = logger.error(message, e)
    }

    /**
     * Fills only name and size, leaving the other fields at their empty defaults; a path that is
     * not a readable folder gives an empty list.
     */
    fun File.getFileList(log: String): List<FileInfo> {
        logger.info(">>> $log")
        return this.listFiles().orEmpty().map {
            FileInfo(
                name = it.name,
                size = it.length(),
            )
        }
    }

    /**
     * Answers a request for a path under directory: a folder gives its listing, a file is sent
     * as-is, and anything else gets 404.
     */
    suspend fun ApplicationCall.pathFile(directory: File, pathName: String, log: String) {
        logger.info(">>> $log -> $pathName")
        val canonicalDir = directory.canonicalPath
        // canonicalFile follows "..", so "../secret" resolves outside the folder and is refused
        // next, while names inside subfolders pass.
        val requestedFile = File(directory, pathName).canonicalFile

        // The check is element-wise as in isInsideFolder, but here the folder itself passes, so
        // "." lists the root.
        if (!requestedFile.toPath().startsWith(canonicalDir)) {
            respond(HttpStatusCode.BadRequest, "Access denied.")
            return
        }

        when {
            // Folders are tested first; a path that is neither, such as a missing name, falls to
            // the 404 branch.
            requestedFile.isDirectory -> {
                // It's a directory, so respond with its contents
                respond(requestedFile.getFileList("Browse directory: $pathName"))
            }

            requestedFile.isFile -> {
                // It's a file, so respond with the file for download
                respondFile(requestedFile)
            }

            else -> {
                // Not a file or directory, invalid request
                respond(HttpStatusCode.NotFound, "Requested item not found.")
            }
        }
    }

    /**
     * The folder is read from the service once, here, and captured by every route below.
     */
    fun Route.initRoutes(service: FileServerService) {
        val directory = service.getServerDirectory()
        get("/files/list-root") {
            logger.info(">>> Root file list requested.")
            // Top level only; subfolders appear as entries but are not descended into.
            call.respond(directory.getFileList("Root file listing"))
        }

        get("/files/info/{pathName}") {
            // return@get ends the handler right after the 400 is sent.
            val pathName = call.parameters["pathName"]
                ?: return@get call.respond(HttpStatusCode.BadRequest, "No file name specified.")
            call.pathFile(directory, pathName, "File info request")
        }

        get("/files/download/{filename}") {
            val filename = call.parameters["filename"]
                ?: return@get call.respond(HttpStatusCode.BadRequest, "No file name specified.")

            logger.info(">>> Download requested for: $filename")

            // The check below uses the canonical form, but the file sent is the name as given
            // under the folder, which resolves to the same file.
            val requestedFile = File(directory, filename)

            // Security check: ensure the file is within the server directory
            if (!requestedFile.canonicalFile.toPath().startsWith(directory.canonicalPath)) {
                return@get call.respond(HttpStatusCode.BadRequest, "Access denied.")
            }

            // Testing both exists and isFile turns a missing name and a folder name alike into
            // 404.
            if (requestedFile.exists() && requestedFile.isFile) {
                call.respondFile(requestedFile)
            } else {
                call.respond(HttpStatusCode.NotFound, "File not found.")
            }
        }

        // Route to zip and download all files
        get("/files/zip-all") {
            // Failures while choosing the files or building the response turn into a 500 with an
            // ErrorResponse.
            try {
                // Only regular files go into the archive; subfolders are skipped, and when none
                // remain no archive is made.
                val files = collectFiles(directory)
                if (files.isEmpty()) {
                    return@get call.respond(HttpStatusCode.NoContent, "No files to zip.")
                }

                // The name carries the local time as yyyyMMdd_HHmmss, so downloads in different
                // seconds get different names.
                val zipFileName = "transfer_files_${
                    SimpleDateFormat(
                        "yyyyMMdd_HHmmss",
                        Locale.getDefault()
                    ).format(Date())
                }.zip"

                // Nothing is zipped yet; the archive is written while the response streams.
                call.respond(ZipDownloadContent(zipFileName, files))
            } catch (e: Exception) {
                logger.error(e) { "Error zipping files" }
                call.respond(HttpStatusCode.InternalServerError, ErrorResponse("Error creating zip archive: ${e.localizedMessage}"))
            }
        }

        // Route to handle file uploads
        post("/files/upload") {
            // fileCount and uploadedFiles grow together, once per saved file.
            var fileCount = 0
            val uploadedFiles = mutableListOf<String>()

            try {
                val multipart = call.receiveMultipart()

                // Parts are handled one at a time in arrival order; form fields are only logged.
                multipart.forEachPart { part ->
                    when (part) {
                        is PartData.FormItem -> {
                            logger.info("Form item: ${part.name} = ${part.value}")
                        }

                        is PartData.FileItem -> {
                            // A file part without a name is saved as uploaded_file, overwriting
                            // any earlier file of that name.
                            val originalFileName = part.originalFileName ?: "uploaded_file"
                            logger.info("Receiving file: $originalFileName")

                            // A single file's errors are caught inside saveUpload, so the
                            // remaining parts are still read; the service is told once per saved
                            // file.
                            val (savedFileName, status) = saveUpload(
                                directory,
                                call,
                                originalFileName,
                                { part.streamProvider().toByteReadChannel() }
                            ) { service.onFileUploaded() }

                            if (savedFileName != null) {
                                uploadedFiles.add(savedFileName)
                                fileCount++
                            } else {
                                logger.warn("Upload failed for $originalFileName: $status")
                            }
                        }

                        else -> {}
                    }
                    // Releases each part's resources after use, whatever its kind.
                    part.dispose()
                }

                // Succeeds if at least one file was saved and lists the saved names; files that
                // failed are only logged.
                if (fileCount > 0) {
                    call.respondText("Successfully uploaded: ${uploadedFiles.joinToString(", ")}")
                } else {
                    call.respond(HttpStatusCode.BadRequest, "No files were uploaded or upload failed.")
                }
            } catch (e: Exception) {
                // Errors outside saveUpload, such as a malformed multipart body, end the request
                // with a 500.
                Log.d("Exception", "ktorServer: ${e.message}")
                call.respond(HttpStatusCode.InternalServerError, "Upload error: ${e.localizedMessage}")
            }
        }

        // The browser page and its API, served by the handlers above
        get("/") { IndexPageHandler(directory).invokeOn(this) }
        get("/ping") { PingHandler().invokeOn(this) }
        get("/api/files") { FileListHandler(directory).invokeOn(this) }
        get("/api/download/{fileNameEncoded}") { FileDownloadHandler(directory).invokeOn(this) }
        // Delete reads a JSON body and PUT reads the raw body, each through a handler class built
        // per request.
        post("/api/delete") { DeleteFileHandler(service, directory).invoke(this) }
        put("/api/upload/{fileName}") { PutFileHandler(directory, service).invoke(this) }

    }

    /**
     * Deletes one file named in a JSON body such as {"filename":"a.txt"} and tells the service
     * once it is gone.
     */
    private class DeleteFileHandler(
        private val service: FileServerService,
        private val file: File
    ) {

        suspend fun invoke(context: RoutingContext) {
            try {
                val body = context.call.receiveText()
                // Malformed JSON throws here and is answered by the catch block with a 500; a
                // missing key reads as "" through optString and gets 400.
                val json = JSONObject(body)
                val filename = json.optString("filename", "")
                if (filename.isEmpty()) {
                    context.call.respond(HttpStatusCode.BadRequest, ErrorResponse("Filename not provided."))
                    return
                }
                // Names that resolve outside the folder or to the folder itself are refused before
                // anything is deleted.
                if (!isInsideFolder(file, filename)) {
                    context.call.respond(HttpStatusCode.BadRequest, ErrorResponse("Invalid filename."))
                    return
                }
                // A name that is a folder or missing comes back as a failure with a message and is
                // answered with 500.
                val (success, message) = deleteFile(file, filename) { notifyFilesChanged(service) }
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
            /**
             * Reached only through deleteFile's callback, after the file is gone.
             */
            fun notifyFilesChanged(service: FileServerService) {
                service.notifyFilesChanged()
            }
        }
    }

    /**
     * Handles PUT uploads: the raw request body becomes the file named in the path.
     */
    private class PutFileHandler(
        private val file: File,
        private val service: FileServerService
    ) {

        suspend fun invoke(context: RoutingContext) {
            // Ktor decodes the path segment, so "my%20file.txt" arrives as "my file.txt".
            val filename = context.call.parameters["fileName"]
            if (filename == null) {
                context.call.respond(HttpStatusCode.BadRequest, "Filename missing in path for PUT.")
                return
            }
            // Same containment rule as delete: names that resolve outside the folder or to the
            // folder itself get 400.
            if (!isInsideFolder(file, filename)) {
                context.call.respond(HttpStatusCode.BadRequest, "Invalid filename for PUT.")
                return
            }
            // Removes whatever exists under that name before the upload is written.
            deleteExisting(file, filename)?.delete()
            // The body is read through PutUploadBlock only inside saveUpload; success answers 201
            // with the name that was actually saved.
            val (filenameParam, errorMsg) = saveUpload(
                file,
                context.call,
                filename,
                PutUploadBlock(context)::invoke
            ) { notifyFilesChanged(service) }
            if (filenameParam != null) {
                context.call.respond(HttpStatusCode.Created, "File '$filenameParam' uploaded via PUT.")
            } else {
                context.call.respond(HttpStatusCode.InternalServerError, "Error during PUT upload: $errorMsg")
            }
        }

        companion object {
            fun notifyFilesChanged(service: FileServerService) {
                service.notifyFilesChanged()
            }
        }

        // Supplies the raw request body channel to the upload.
        private class PutUploadBlock(private val context: RoutingContext) {

            /**
             * Receives the request body as a ByteReadChannel, so saveUpload copies it to disk as
             * it arrives.
             */
            suspend fun invoke(): ByteReadChannel {
                return context.call.receive<ByteReadChannel>()
            }
        }
    }
}
