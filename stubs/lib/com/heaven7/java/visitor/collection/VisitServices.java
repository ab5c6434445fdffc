// Stand-in for heaven7 Visitor (com.heaven7.java.visitor.collection): only the members the app calls.
package com.heaven7.java.visitor.collection;

import java.util.Collection;

/**
 * Entry point of the visit services.
 */
public final class VisitServices {

    /**
     * A service over a snapshot of collection, in its iteration order.
     */
    public static <T> CollectionVisitService<T> from(Collection<T> collection) {
        return new CollectionVisitService<>(collection);
    }
}
