/*
 * Turns a JSON array into the requested list type.
 */
package com.calbedor.mobileprinter.data.remote;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class RemoteListDeserializer<T> implements JsonDeserializer<T> {
    @Override
    public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A bare Gson avoids re-entering this adapter, so elements use default reflection;
        // non-array input throws IllegalStateException.
        return (new Gson()).fromJson(json.getAsJsonArray(), typeOfT);
    }
}
