/*
 * Reads values from the Firebase Remote Config singleton, either directly or by treating a config
 * string as a JSON object and picking out one field. Each JSON overload fetches the raw string,
 * parses it with org.json and reads with the opt* methods, so a missing field gives the type's
 * default instead of an exception, while a parse failure is caught and mapped to a fixed fallback.
 */
package com.calbedor.mobileprinter.firebase;

import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfig {
    private static final String TAG = "RemoteConfig";

    public static String getString(String key) {
        return FirebaseRemoteConfig.getInstance().getString(key);
    }

    /**
     * Example: if the value under key is {"name":"A"}, path "name" gives "A" and path "x" gives an
     * empty string; a value that is not a JSON object also ends in an empty string through the
     * catch.
     */
    public static String getString(String key, String path) {
        String remoteValue = FirebaseRemoteConfig.getInstance().getString(key);
        try {
            JSONObject jsonObject = new JSONObject(remoteValue);
            return jsonObject.optString(path);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d(TAG, "getString: e "+e.getMessage());
            return "";
        }
    }

    /**
     * Reads one level deeper: for {"a":{"b":"x"}}, path "a" and path2 "b" return "x"; if path is
     * absent or is not an object, optJSONObject gives null and the empty string is returned.
     */
    public static String getString(String key, String path, String path2) {
        String remoteValue = FirebaseRemoteConfig.getInstance().getString(key);
        try {
            JSONObject jsonObject = new JSONObject(remoteValue);
            JSONObject pathObject =  jsonObject.optJSONObject(path);
            if (pathObject != null){
                return pathObject.optString(path2);
            }else {
                return "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean getBoolean(String key) {
        return FirebaseRemoteConfig.getInstance().getBoolean(key);
    }

    public static boolean getBoolean(String key, String path) {
        String remoteValue = FirebaseRemoteConfig.getInstance().getString(key);
        try {
            JSONObject jsonObject = new JSONObject(remoteValue);
            return jsonObject.optBoolean(path);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static long getLong(String key) {
        return FirebaseRemoteConfig.getInstance().getLong(key);
    }

    public static long getLong(String key, String path) {
        String remoteValue = FirebaseRemoteConfig.getInstance().getString(key);
        Log.d(TAG, "jsonString: " + remoteValue);
        try {
            JSONObject jsonObject = new JSONObject(remoteValue);
            return jsonObject.optLong(path);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d(TAG, "e: " + e.getMessage());
            return 0;
        }
    }

    /**
     * Unlike getLong, a parse failure returns 60, but a parseable object without the field still
     * returns 0 from optLong.
     */
    public static long getMinLoadTime(String key, String path) {
        String remoteValue = FirebaseRemoteConfig.getInstance().getString(key);
        try {
            JSONObject jsonObject = new JSONObject(remoteValue);
            return jsonObject.optLong(path);
        } catch (JSONException e) {
            e.printStackTrace();
            return 60;
        }
    }
}
