/*
 * Holds the full name of the app's custom MIPUSH_RECEIVE permission.
 */
package com.zalderix.wl.owner.android;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.zalderix.wl.owner.android.permission.MIPUSH_RECEIVE";
  }
}
