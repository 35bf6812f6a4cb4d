package com.calbedor.mobileprinter.data.remote;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Parses a JSON object into typeOfT using a new default Gson, the single-object partner of
 * RemoteListDeserializer.
 */
public class RemoteDeserializer<T> implements JsonDeserializer<T> {
    @Override
    public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A fresh Gson does not call back into this deserializer and ignores adapters registered
        // elsewhere. Input that is not a JSON object, such as an array or null, throws
        // IllegalStateException.
        return (new Gson()).fromJson(json.getAsJsonObject(), typeOfT);
    }
}
