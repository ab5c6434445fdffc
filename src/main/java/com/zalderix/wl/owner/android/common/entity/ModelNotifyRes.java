package com.zalderix.wl.owner.android.common.entity;

/**
 * Body of a push message: {"extra": {"event": ".."}}.
 */
public class ModelNotifyRes {

    private Extra extra;

    public Extra getExtra() {
        return extra;
    }

    /**
     * Custom values of a push message; event "0" system, "1"/"2" account, "41" port quote.
     */
    public static class Extra {

        private String event;

        public String getEvent() {
            return event;
        }
    }
}
