package app.files

import com.calbedor.mobileprinter.core.model.DriveFileModel

/**
 * The Drive files the app can print: the types that DriveRemoteSource.getDriveFilesIn lists
 * (any image, PDF, Word, text, OpenDocument text, RTF, PowerPoint, Excel). Folders are not files.
 */
object SupportedFileMatcher {
    /**
     * Exact strings: a type with parameters, such as "text/plain; charset=utf-8", does not match.
     */
    private val mimeTypes = setOf(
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

    /**
     * Any image subtype passes by its prefix. Other types pass only by an exact, case-sensitive
     * match.
     */
    fun isSupported(model: DriveFileModel): Boolean =
        model.mimeType.startsWith("image/") || model.mimeType in mimeTypes
}
