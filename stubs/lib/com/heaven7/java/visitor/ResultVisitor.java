// Stand-in for heaven7 Visitor (com.heaven7.java.visitor): only the members the app calls.
package com.heaven7.java.visitor;

/**
 * Maps an element to a result; param is the extra value passed to the service call (may be null).
 */
public interface ResultVisitor<T, R> {
    R visit(T t, Object param);
}
