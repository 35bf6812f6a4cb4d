/*
 * Wraps a list of file descriptions as one response body.
 */
package files.model

data class FileListResponse(
    val files: List<FileInfo>
)
