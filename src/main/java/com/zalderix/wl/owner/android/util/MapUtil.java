/*
 * Copies the top-level members of a Gson JsonObject into a HashMap, and provides a HashMap
 * subclass whose append method returns the map so puts can be chained.
 */
package com.zalderix.wl.owner.android.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

public final class MapUtil {

    public static HashMap<String, Object> jo2HashMap(JsonObject jo) throws JSONException {
        HashMap<String, Object> map = get();
        Set<Map.Entry<String, JsonElement>> entries = jo.entrySet();
        // An object with no members returns the new empty map.
        if (entries.isEmpty()) {
            return map;
        }
        for (Map.Entry<String, JsonElement> entry : entries) {
            // Values stay JsonElement instances, so nested objects and arrays are not converted.
            map.put(entry.getKey(), entry.getValue());
        }
        return map;
    }

    public static CustomerHashMap get() {
        return new CustomerHashMap();
    }

    public static class CustomerHashMap extends HashMap<String, Object> {

        /**
         * For example, get().append("a", 1).append("b", 2) builds a two-entry map.
         */
        public CustomerHashMap append(String key, Object value) {
            put(key, value);
            return this;
        }
    }
}
