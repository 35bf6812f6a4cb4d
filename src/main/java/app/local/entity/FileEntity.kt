/*
 * Describes one file; id defaults to 0 and time to construction-time epoch milliseconds.
 */
package app.local.entity

data class FileEntity(
    val id: Int = 0,
    val uri: String,
    val nameFile: String,
    val fileSize: String,
    val date: String,
    val time: Long = System.currentTimeMillis()
)
