// Stand-in for heaven7 Java-base (com.heaven7.java.base.util): only the members the app calls.
package com.heaven7.java.base.util;

import java.util.Collection;

/**
 * Emptiness checks that treat null as empty.
 */
public final class Predicates {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
}
