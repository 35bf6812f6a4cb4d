/*
 * Describes one listed file; every field except name and size defaults to empty.
 */
package files.model

data class FileInfo(
    val name: String,
    val size: Long,
    val formattedSize: String = "",
    val lastModified: String = "",
    val type: String = "",
    val downloadUrl: String = ""
)
