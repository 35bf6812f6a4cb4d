/*
 * Rewrites name-based android.resource URIs into id-based ones and returns null for any other URI.
 * It looks up the target package's resources to resolve the type and name to a numeric id.
 */
package app.fetch

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options

class AndroidResourceUriFetcher : ModelConverter<Uri, Uri> {

    override fun convert(data: Uri, options: Options): Uri? =
        if (isAndroidResourceUri(data)) toResourceUri(data, options) else null

    private fun isAndroidResourceUri(data: Uri): Boolean {

        return data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
                data.authority.isNullOrBlank().not() &&
                data.pathSegments.size == 2
    }

    private fun toResourceUri(data: Uri, options: Options): Uri {
        val authority = data.authority ?: ""

        // Resolves android.resource://<package>/<type>/<name> to android.resource://<package>/<id>
        val resources = options.context.packageManager.getResourcesForApplication(authority)

        val (resType, resName) = data.pathSegments
        val resId = resources.getIdentifier(resName, resType, authority)

        // getIdentifier returns 0 when nothing matches, and check then throws
        // IllegalStateException.
        check(resId != 0) { "Invalid android.resource URI: $data" }

        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$authority/$resId")
    }

}
