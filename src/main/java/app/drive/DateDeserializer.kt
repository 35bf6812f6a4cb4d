/*
 * Converts a JSON date value into a java.util.Date for Gson. It accepts a numeric UNIX timestamp
 * in seconds or milliseconds, a string in one of four UTC patterns, or a string of digits as a
 * last resort. Any other value yields null.
 */
package app.drive

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import java.lang.reflect.Type
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateDeserializer : JsonDeserializer<Date?> {
    /**
     * Every pattern reads as UTC, so the trailing 'Z' is matched as a literal character. Longer
     * patterns come first because parse accepts a matching prefix, and the date-only pattern would
     * read a full timestamp and drop its time.
     */
    val dateFormats = listOf<DateFormat>(
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US),
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US),
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US),
        SimpleDateFormat("yyyy-MM-dd", Locale.US)
    ).also { formats ->
        formats.forEach { format ->
            format.timeZone = TimeZone.getTimeZone("UTC")
        }
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Date? {
        if (json == null || json.isJsonNull) return null
        
        // A JSON object or array is not a primitive, so Gson throws here instead of returning
        // null.
        val primitive: JsonPrimitive = json.asJsonPrimitive
        
        // Handle UNIX timestamp (number)
        if (primitive.isNumber) {
            val timestamp = primitive.asLong
            // Convert seconds to milliseconds if needed
            val milliSeconds = if (timestamp < 1_000_000_000_000L) 
                timestamp * 1000 
            else 
                timestamp
            return Date(milliSeconds)
        }
        
        // Handle string dates
        if (primitive.isString) {
            val dateString = primitive.asString
            
            // Try all date formats
            for (format in dateFormats) {
                try {
                    // The first pattern that parses wins, and a ParseException moves on to the
                    // next one.
                    return format.parse(dateString)
                } catch (e: Exception) {
                    // Continue trying other formats
                }
            }

            // Fall back to a UNIX timestamp written as a string
            val number = dateString.toLongOrNull()
            if (number != null) {
                // Convert seconds to milliseconds if needed
                val milliSeconds = if (number < 1_000_000_000_000L)
                    number * 1000
                else
                    number
                return Date(milliSeconds)
            }
        }
        
        // Booleans, and strings that match no pattern and are not integers, end up here.
        return null
    }
}
