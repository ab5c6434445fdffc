// Stand-in for heaven7 Java-base (com.heaven7.java.base.util): only the members the app calls.
package com.heaven7.java.base.util;

/**
 * File path helpers.
 */
public final class FileUtils {

    /**
     * The last segment of path, e.g. "a.png" for "/sdcard/x/a.png".
     */
    public static String getFileName(String path) {
        int index = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
        return path.substring(index + 1);
    }
}
