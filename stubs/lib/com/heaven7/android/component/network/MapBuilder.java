// Stand-in for android-app-components (heaven7): builds request parameters.
package com.heaven7.android.component.network;

import java.util.HashMap;

/**
 * Builds a parameter map by chained pairs.
 */
public class MapBuilder {

    private final HashMap<String, Object> map = new HashMap<>();

    /** Puts the pair, replacing an earlier value of the key. */
    public MapBuilder pair(String key, Object value) {
        map.put(key, value);
        return this;
    }

    public HashMap<String, Object> getMap() {
        return map;
    }
}
