/*
 * Turns URIs holding an absolute path, with the file scheme or no scheme, into a File and returns
 * null for anything else.
 */
package app.fetch

import android.content.ContentResolver
import android.net.Uri
import java.io.File
import coil.request.Options

/**
 * Maps [Uri]s with the 'file' scheme (or no scheme) and an absolute path to a [File].
 */
class FileUriFetcher: ModelConverter<Uri, File> {

    override fun convert(data: Uri, options: Options): File? {
        return if (!isFileUri(data)) null else toFile(data, options)
    }

    private fun isFileUri(data: Uri): Boolean {
        // This excludes file URIs whose first segment is android_asset and requires at least one
        // segment, so "/" alone is rejected.
        return !(data.scheme == ContentResolver.SCHEME_FILE && data.pathSegments.firstOrNull() == "android_asset") &&
                (data.scheme == null || data.scheme == ContentResolver.SCHEME_FILE) &&
                data.path?.startsWith('/') == true && data.pathSegments.firstOrNull() != null
    }

    private fun toFile(data: Uri, options: Options): File? {
        return when {
            // With the file scheme the decoded path is used; a scheme-less URI is used as its
            // string, so percent-escapes stay encoded.
            data.scheme == ContentResolver.SCHEME_FILE -> data.path?.let { File(it) }
            else -> File(data.toString())
        }
    }
}
