// Stand-in for Umeng push (com.umeng.message): only the members the app calls.
package com.umeng.message;

/**
 * Alias tracking types.
 */
public final class UTrack {

    /**
     * Outcome of an alias call.
     */
    public interface ICallBack {
        void onMessage(boolean success, String msg);
    }
}
