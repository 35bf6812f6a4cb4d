/*
 * Keeps two counters per position and converts a map of them to and from a JSON object string
 * keyed by position, each value an object with freeRewardNumberCount and freeNumberUseCount.
 * MembershipManager.createStoreMap builds the initial zeroed map, and parsing the output of
 * serializeStoreMap gives back the same counters.
 */
package app.membership;

import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MembershipStore {
    public int freeRewardNumberCount;
    public int freeNumberUseCount;

    public MembershipStore(int freeRewardNumberCount, int freeNumberUseCount) {
        this.freeRewardNumberCount = freeRewardNumberCount;
        this.freeNumberUseCount = freeNumberUseCount;
    }

    public int getFreeNumberUseCount() {
        return freeNumberUseCount;
    }

    public int getFreeRewardNumberCount() {
        return freeRewardNumberCount;
    }

    public void setFreeNumberUseCount(int freeNumberUseCount) {
        this.freeNumberUseCount = freeNumberUseCount;
    }

    public void setFreeRewardNumberCount(int freeRewardNumberCount) {
        this.freeRewardNumberCount = freeRewardNumberCount;
    }

    /**
     * Writes one nested object per entry; a null map or a null value throws NullPointerException.
     * Example: key "p1" with counters 1 and 2 becomes
     * {"p1":{"freeRewardNumberCount":1,"freeNumberUseCount":2}}, with key order following HashMap
     * iteration.
     */
    public static String serializeStoreMap(HashMap<String, MembershipStore> dataMap) throws JSONException {
        JSONObject jsonObject = new JSONObject();

        for (Map.Entry<String, MembershipStore> entry : dataMap.entrySet()) {
            String key = entry.getKey();
            MembershipStore value = entry.getValue();
            JSONObject jsonValue = new JSONObject();
            jsonValue.put("freeRewardNumberCount", value.getFreeRewardNumberCount());
            jsonValue.put("freeNumberUseCount", value.getFreeNumberUseCount());
            jsonObject.put(key, jsonValue);
        }

        return jsonObject.toString();
    }

    /**
     * Counts are read with getInt, so a missing count or a non-object value throws JSONException
     * instead of defaulting to 0.
     */
    public static HashMap<String, MembershipStore> parseStoreMap(String jsonString) throws JSONException {
        HashMap<String, MembershipStore> dataMap = new HashMap<>();
        JSONObject jsonObject = new JSONObject(jsonString);
        // The raw input is logged at error level once it has parsed as an object.
        Log.e("JSON", jsonString);
        for (Iterator<String> iterator = jsonObject.keys(); iterator.hasNext(); ) {
            String key = iterator.next();
            JSONObject jsonValue = jsonObject.getJSONObject(key);
            int freeRewardNumberCount = jsonValue.getInt("freeRewardNumberCount");
            int freeNumberUseCount = jsonValue.getInt("freeNumberUseCount");
            MembershipStore storeValue = new MembershipStore(freeRewardNumberCount, freeNumberUseCount);
            dataMap.put(key, storeValue);
        }

        return dataMap;
    }

    @Override
    public String toString() {
        return "MemberShipStore{" +
                "freeRewardNumberCount=" + freeRewardNumberCount +
                ", freeNumberUseCount=" + freeNumberUseCount +
                '}';
    }
}
