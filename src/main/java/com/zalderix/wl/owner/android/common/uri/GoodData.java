package com.zalderix.wl.owner.android.common.uri;

/**
 * The goods item of a share link: its id and whether the link was for an online item.
 */
final class GoodData {

    private final String id;
    private final boolean online;

    GoodData(String id, boolean online) {
        this.id = id;
        this.online = online;
    }

    String getId() {
        return id;
    }

    boolean isOnline() {
        return online;
    }
}
