// Stand-in for heaven7 Visitor (com.heaven7.java.visitor): only the members the app calls.
package com.heaven7.java.visitor;

/**
 * Visits each element with its index and the element count.
 */
public interface FireIndexedVisitor<T> {
    Void visit(Object param, T item, int index, int size);
}
