package logging

import android.util.Log

/**
 * The app's debug log over android.util.Log: plain lines under one tag, or lines under a tag of
 * the caller's choice through [tag].
 */
object AppLogger {
    private const val TAG = "AppLogger"

    /** The logger itself, for callers that write `AppLogger.logger.tag(...)`. */
    val logger: AppLogger
        get() = this

    fun tag(tag: String): Tagged = Tagged(tag)

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun d(message: String) = log(message)

    fun error(throwable: Throwable, message: String) {
        Log.e(TAG, message, throwable)
    }

    /** Writes its lines under one tag. */
    class Tagged(private val tag: String) {
        fun log(message: String) {
            Log.d(tag, message)
        }
    }
}
