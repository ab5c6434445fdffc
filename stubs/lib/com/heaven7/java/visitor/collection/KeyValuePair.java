// Stand-in for heaven7 Visitor (com.heaven7.java.visitor.collection): only the members the app calls.
package com.heaven7.java.visitor.collection;

/**
 * An immutable key and value.
 */
public final class KeyValuePair<K, V> {

    private final K key;
    private final V value;

    public KeyValuePair(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public K getKey() {
        return key;
    }

    public V getValue() {
        return value;
    }
}
