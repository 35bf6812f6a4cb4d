/*
 * Gson adapter that reads a JSON array as a List by deserializing each element to elementType
 * through the context. Null, JSON null or any non-array value yields an empty list rather than an
 * error.
 */
package app.drive

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class ListDeserializer(val elementType: Type) : JsonDeserializer<List<Any?>> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        ctx: JsonDeserializationContext
    ): List<Any?> {
        if (json == null || json.isJsonNull) return emptyList()
        if (json.isJsonArray) {
            return json.asJsonArray.map { element ->
                ctx.deserialize<Any?>(element, elementType)
            }
        }
        return emptyList()
    }
}
