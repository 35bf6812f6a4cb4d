package app.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import com.galtano.bqsdk.interfaces.OnInitListener
import com.galtano.bqsdk.share.SharePreferenceManager

/**
 * App and screen facts for the SDK. Reached as AppInfoUtil.INSTANCE (Java), AppInfoUtil.instance
 * (Kotlin) and, for the screen height, AppInfoUtil.Companion.getScreenHeightDp (Java).
 */
class AppInfoUtil private constructor() {

    /**
     * Saves the package name, version name and screen resolution ("1080x2400") in the SDK
     * preferences. A package the system cannot find is reported through onInitFalse.
     */
    fun storeAppInfo(context: Context, listener: OnInitListener?) {
        val prefs = SharePreferenceManager.getInstance(context)
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            val metrics = context.resources.displayMetrics
            // A null versionName is stored as "".
            prefs.setAppVersion(packageInfo.versionName ?: "")
            // Pixels of the current orientation, so portrait and landscape give swapped values,
            // e.g. "2400x1080".
            prefs.setScreenRes("${metrics.widthPixels}x${metrics.heightPixels}")
            prefs.setAppPackage(context.packageName)
        } catch (e: PackageManager.NameNotFoundException) {
            // The lookup fails before anything is saved, so no preference changes. On success no
            // listener method is called.
            listener?.onInitFalse(e.localizedMessage ?: "App info not found")
        }
    }

    /** Height of the activity's display in dp. */
    fun getScreenHeightDp(activity: Activity): Int {
        val metrics = activity.resources.displayMetrics
        // For example, 2400 px at density 2.75 gives 872 dp; the result is truncated, not rounded.
        return (metrics.heightPixels / metrics.density).toInt()
    }

    companion object {
        @JvmField
        val INSTANCE = AppInfoUtil()

        /**
         * Kotlin-side name of the same single instance.
         */
        val instance: AppInfoUtil
            get() = INSTANCE

        fun getScreenHeightDp(activity: Activity): Int = INSTANCE.getScreenHeightDp(activity)
    }
}
