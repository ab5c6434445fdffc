/*
 * Each getter returns its list as parsed, which is null when the dictionary has no such key. The
 * class has no setters, so the fields are filled only by reflection-based parsing. The Item ids
 * are what ListDialog compares against its current value.
 */
package com.zalderix.wl.owner.android.common.entity;

import java.util.List;

/**
 * Dictionary of v1/dict; kept in Caches under "common". Each list holds {"id", "name"} items.
 */
public class CommonRes {

    private List<Item> transportUnitItems;
    private List<Item> transportType;
    private List<Item> payTypeItems;
    private List<Item> timeUnitItems;
    private List<Item> goodKindItems;
    private List<Item> goodTypeItems;
    private List<Item> exceptionItems;

    public List<Item> getTransportUnitItems() {
        return transportUnitItems;
    }

    public List<Item> getTransportType() {
        return transportType;
    }

    public List<Item> getPayTypeItems() {
        return payTypeItems;
    }

    public List<Item> getTimeUnitItems() {
        return timeUnitItems;
    }

    public List<Item> getGoodKindItems() {
        return goodKindItems;
    }

    public List<Item> getGoodTypeItems() {
        return goodTypeItems;
    }

    public List<Item> getExceptionItems() {
        return exceptionItems;
    }

    /**
     * One dictionary entry.
     */
    public static class Item {

        /**
         * ListDialog marks a row as current by calling equals on the caller's value with this id,
         * so the current value must be a String to match.
         */
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
