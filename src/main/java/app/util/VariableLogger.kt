package app.util

import android.util.Log

/**
 * Debug log of name=value pairs on one line.
 */
object VariableLogger {

    @JvmStatic
    fun logVariablesInline(tag: String, vararg pairs: Pair<String, Any?>) {
        // For example, ("a" to 1, "b" to null) logs "a=1, b=null".
        Log.d(tag, pairs.joinToString(", ") { (name, value) -> "$name=$value" })
    }
}
