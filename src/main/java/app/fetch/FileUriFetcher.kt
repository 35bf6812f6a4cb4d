package app.fetch

import android.content.ContentResolver
import android.net.Uri
import coil.util.i_2
import java.io.File
import options.CacheOptions

/**
 * Maps [Uri]s with the 'file' scheme (or no scheme) and an absolute path to a [File].
 */
class FileUriFetcher: ModelConverter<Uri> {

    override fun convert(data: Uri, options: CacheOptions): File? {
        return if (!isFileUri(data)) null else toFile(data, options)
    }

    private fun isFileUri(data: Uri): Boolean {
        return !i_2.q(data) && (data.scheme == null || data.scheme == ContentResolver.SCHEME_FILE) &&
                data.path?.startsWith('/') == true && i_2.h(data) != null
    }

    private fun toFile(data: Uri, options: CacheOptions): File? {
        return when {
            // A 'file' Uri contributes only its path; a scheme-less Uri already passed the leading
            // '/' check, so its whole string serves as the path.
            data.scheme == ContentResolver.SCHEME_FILE -> data.path?.let { File(it) }
            else -> File(data.toString())
        }
    }
}
