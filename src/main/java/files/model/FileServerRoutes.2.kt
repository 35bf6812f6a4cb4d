package files.model

import android.util.Log
import com.calbedor.mobileprinter.features.files.common.FileServerService
import io.ktor.http.content.PartData
import io.ktor.http.content.forEachPart
import app.routing.ApplicationCall
import io.ktor.server.request.receiveMultipart
import io.ktor.server.response.respond
import io.ktor.server.response.respondText
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import mu.KotlinLogging
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import r7.s0_2

internal object FileServerRoutes {
    private val logger = KotlinLogging.logger {}

    fun File.getFileList(log: String): List<FileInfo> {
        logger.info(">>> $log")
        // listFiles() returns null when the path is not a readable directory; orEmpty() turns that
        // into an empty list. Only direct children are listed.
        return this.listFiles().orEmpty().map {
            FileInfo(
                name = it.name,
                size = it.length(),
            )
        }
    }

    suspend fun ApplicationCall.pathFile(directory: File, pathName: String, log: String) {
        logger.info(">>> $log -> $pathName")
        val canonicalDir = directory.canonicalPath
        // canonicalFile resolves "..", "." and symlinks, so the prefix check below compares real
        // locations rather than the raw request text.
        val requestedFile = File(directory, pathName).canonicalFile

        // A pathName such as "../other" resolves above canonicalDir and is refused before anything
        // is read or listed.
        if (!requestedFile.path.startsWith(canonicalDir)) {
            respond(s0_2.c.d(), "Access denied.")
            return
        }

        when {
            requestedFile.isDirectory -> {
                // It's a directory, so respond with its contents
                respond(requestedFile.getFileList("Browse directory: $pathName"))
            }

            requestedFile.isFile -> {
                // It's a file, so respond with the file for download
                respond(requestedFile)
            }

            else -> {
                // Not a file or directory, invalid request
                respond(s0_2.c.y(), "Requested item not found.")
            }
        }
    }

    fun Route.initRoutes(service: FileServerService) {
        // The directory is resolved once, when routes are registered, not on each request.
        val directory = service.getServerDirectory()
        get("/files/list-root") {
            logger.info(">>> Root file list requested.")
            call.respond(directory.getFileList("Root file listing"))
        }

        get("/files/info/{pathName}") {
            val pathName = call.parameters["pathName"]
                ?: return@get call.respond(s0_2.c.d(), "No file name specified.")
            call.pathFile(directory, pathName, "File info request")
        }

        get("/files/download/{filename}") {
            val filename = call.parameters["filename"]
                ?: return@get call.respond(s0_2.c.d(), "No file name specified.")

            logger.info(">>> Download requested for: $filename")

            val requestedFile = File(directory, filename)

            // Security check: ensure the file is within the server directory
            if (!requestedFile.canonicalPath.startsWith(directory.canonicalPath)) {
                return@get call.respond(s0_2.c.d(), "Access denied.")
            }

            // Directories pass the containment check but get the not-found response, because only
            // regular files are served.
            if (requestedFile.exists() && requestedFile.isFile) {
                call.respond(requestedFile)
            } else {
                call.respond(s0_2.c.y(), "File not found.")
            }
        }

        // Route to zip and download all files
        get("/files/zip-all") {
            try {
                val files = collectFiles(directory)
                if (files.isEmpty()) {
                    return@get call.respond(s0_2.c.v(), "No files to zip.")
                }

                // The timestamp has one-second resolution, so two requests in the same second get
                // the same archive name.
                val zipFileName = "transfer_files_${
                    SimpleDateFormat(
                        "yyyyMMdd_HHmmss",
                        Locale.getDefault()
                    ).format(Date())
                }.zip"

                call.respond(ZipDownloadContent(zipFileName, files))
            } catch (e: Exception) {
                logger.error(e) { "Error zipping files" }
                call.respond(s0_2.c.o(), ErrorResponse("Error creating zip archive: ${e.localizedMessage}"))
            }
        }

        // Route to handle file uploads
        post("/files/upload") {
            var fileCount = 0
            val uploadedFiles = mutableListOf<String>()

            try {
                // Long.MAX_VALUE removes the size cap on individual multipart fields.
                val multipart = call.receiveMultipart(formFieldLimit = Long.MAX_VALUE)

                multipart.forEachPart { part ->
                    when (part) {
                        is PartData.FormItem -> {
                            logger.info("Form item: ${part.name} = ${part.value}")
                        }

                        is PartData.FileItem -> {
                            val originalFileName = part.originalFileName ?: "uploaded_file"
                            logger.info("Receiving file: $originalFileName")

                            val (savedFileName, status) = saveUpload(
                                directory,
                                call,
                                originalFileName,
                                { part.provider() }
                            ) { service.onFileUploaded() }

                            // A null name means the save failed, so it is logged and not counted.
                            if (savedFileName != null) {
                                uploadedFiles.add(savedFileName)
                                fileCount++
                            } else {
                                logger.warn("Upload failed for $originalFileName: $status")
                            }
                        }

                        else -> {}
                    }
                    // Every part is disposed after handling, including form items and unmatched
                    // kinds, so each part's resources are released before the next is read.
                    part.dispose()
                }

                // Uploads with only form items, or where every file failed, get the error
                // response.
                if (fileCount > 0) {
                    call.respondText("Successfully uploaded: ${uploadedFiles.joinToString(", ")}")
                } else {
                    call.respond(s0_2.c.d(), "No files were uploaded or upload failed.")
                }
            } catch (e: Exception) {
                Log.d("Exception", "ktorServer: ${e.message}")
                call.respond(s0_2.c.o(), "Upload error: ${e.localizedMessage}")
            }
        }

    }

}
