// Stand-in for heaven7 Visitor (com.heaven7.java.visitor): only the members the app calls.
package com.heaven7.java.visitor;

/**
 * Tests an element; param is the extra value passed to the service call (may be null).
 */
public interface PredicateVisitor<T> {
    Boolean visit(T t, Object param);
}
