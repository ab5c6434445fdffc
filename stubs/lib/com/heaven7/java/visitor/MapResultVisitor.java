// Stand-in for heaven7 Visitor (com.heaven7.java.visitor): only the members the app calls.
package com.heaven7.java.visitor;

import com.heaven7.java.visitor.collection.KeyValuePair;

/**
 * Maps a map entry to a result; param is the extra value passed to the service call (may be null).
 */
public interface MapResultVisitor<K, V, R> {
    R visit(KeyValuePair<K, V> pair, Object param);
}
