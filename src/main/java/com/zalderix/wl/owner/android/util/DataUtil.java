/*
 * Resolves ids from the shared common resources to display names, and good kind names back to ids.
 * Each lookup builds its own HashMap from the matching DataManager list on its first call and
 * keeps it in a static field, so later changes to those lists are not seen by the map lookups.
 * getPayMethod() with no arguments is the only method that rereads its list on every call.
 */
package com.zalderix.wl.owner.android.util;

import com.zalderix.wl.owner.android.common.entity.CommonRes;
import com.zalderix.wl.owner.android.data.DataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class DataUtil {

    /**
     * Transport unit id to name; DisplayFormatter also reads this map through getTransportUnit.
     */
    private static HashMap<String, String> mTransportUnit;
    private static HashMap<String, String> mTransportType;
    private static HashMap<String, String> mPayMethod;
    private static HashMap<String, String> mTimeUnit;
    private static HashMap<String, String> mGoodKind;

    public static String getTransportUnit(String id) {
        // Built on the first call only; when two items share an id the later one wins, and an
        // unknown id returns null.
        if (mTransportUnit == null) {
            mTransportUnit = new HashMap<>();
            List<CommonRes.Item> types = DataManager.get().getCommonRes().getTransportUnitItems();
            for (int i = 0, size = types.size(); i < size; i++) {
                CommonRes.Item item = types.get(i);
                mTransportUnit.put(item.getId(), item.getName());
            }
        }
        return mTransportUnit.get(id);
    }

    public static String getTransportType(String id) {
        if (mTransportType == null) {
            mTransportType = new HashMap<>();
            List<CommonRes.Item> types = DataManager.get().getCommonRes().getTransportType();
            for (int i = 0, size = types.size(); i < size; i++) {
                CommonRes.Item item = types.get(i);
                mTransportType.put(item.getId(), item.getName());
            }
        }
        return mTransportType.get(id);
    }

    public static String getPayMethod(String id) {
        if (mPayMethod == null) {
            mPayMethod = new HashMap<>();
            List<CommonRes.Item> types = DataManager.get().getCommonRes().getPayTypeItems();
            for (int i = 0, size = types.size(); i < size; i++) {
                CommonRes.Item item = types.get(i);
                mPayMethod.put(item.getId(), item.getName());
            }
        }
        return mPayMethod.get(id);
    }

    /**
     * Unlike the lookup above, this reads the list on every call and returns a copy of it without
     * the first item named 货到付款; the cached dictionary keeps it.
     */
    public static List<CommonRes.Item> getPayMethod() {
        // The list is copied, so removing an item never changes DataManager's data.
        List<CommonRes.Item> items = new ArrayList<>(DataManager.get().getCommonRes().getPayTypeItems());
        for (CommonRes.Item item : items) {
            if (item.getName().equals("货到付款")) {
                // The break ends the loop before the iterator advances again, which after a
                // removal could throw ConcurrentModificationException.
                items.remove(item);
                break;
            }
        }
        return items;
    }

    public static String getTimeUnit(String id) {
        if (mTimeUnit == null) {
            mTimeUnit = new HashMap<>();
            List<CommonRes.Item> types = DataManager.get().getCommonRes().getTimeUnitItems();
            for (int i = 0, size = types.size(); i < size; i++) {
                CommonRes.Item item = types.get(i);
                mTimeUnit.put(item.getId(), item.getName());
            }
        }
        return mTimeUnit.get(id);
    }

    public static String getGoodKindId(String name) {
        if (mGoodKind == null) {
            // Keyed the other way round, name to id; when names repeat, the id of the last such
            // item is kept, and an unknown name returns null.
            mGoodKind = new HashMap<>();
            List<CommonRes.Item> types = DataManager.get().getCommonRes().getGoodKindItems();
            for (int i = 0, size = types.size(); i < size; i++) {
                CommonRes.Item item = types.get(i);
                mGoodKind.put(item.getName(), item.getId());
            }
        }
        return mGoodKind.get(name);
    }
}
