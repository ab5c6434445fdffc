/*
 * Shared string keys: five numbered argument keys and one key for finishing earlier activities.
 */
package com.zalderix.wl.owner.android;

public interface Constants {
    String ARG1 = "arg1";
    String ARG2 = "arg2";
    String ARG3 = "arg3";
    String ARG4 = "arg4";
    String ARG5 = "arg5";
    String KEY_FINISH_PRE_ACTIVITIES = "finish_pre_acs";
}
