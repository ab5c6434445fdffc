package com.zalderix.wl.owner.android.common.event;

/**
 * Posted after the addresses changed.
 */
public class EventAddress {
}
