// Stand-in for heaven7 Java-base (com.heaven7.java.base.util): only the members the app calls.
package com.heaven7.java.base.util;

import java.lang.reflect.Field;

/**
 * Reads and writes fields by name, private ones and those of superclasses included.
 */
public final class ReflectUtils {

    public static void setVirtualFieldValue(String fieldName, Object value, Object receiver) {
        try {
            findField(receiver.getClass(), fieldName).set(receiver, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Object getVirtualFieldValue(Object receiver, String fieldName) {
        try {
            return findField(receiver.getClass(), fieldName).get(receiver);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The first declared field with that name, searching from clazz up the superclass chain.
     */
    private static Field findField(Class<?> clazz, String fieldName) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // try the superclass
            }
        }
        throw new IllegalArgumentException("no field '" + fieldName + "' in " + clazz.getName());
    }
}
