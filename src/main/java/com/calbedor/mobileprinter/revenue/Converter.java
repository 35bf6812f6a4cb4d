/*
 * Room type converters that store an ArrayList of strings as a single JSON text column and read it
 * back.
 */
package com.calbedor.mobileprinter.revenue;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class Converter {

  @TypeConverter
  public static String fromStrings(ArrayList<String> strings) {
    Gson gson = new Gson();
    String json = gson.toJson(strings);
    return json;
  }

  // Convert a JSON string back to ArrayList<String>
  @TypeConverter
  public static ArrayList<String> toStrings(String jsonString) {
    Gson gson = new Gson();
    // The TypeToken keeps the generic element type, so Gson yields strings and not untyped values.
    Type listType = new TypeToken<ArrayList<String>>() {}.getType();
    ArrayList<String> strings = gson.fromJson(jsonString, listType);
    // When Gson yields null, for example for a null column, an empty list is returned instead.
    return strings != null ? strings : new ArrayList<>();
  }
}
