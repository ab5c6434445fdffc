// Stand-in for heaven7 Visitor (com.heaven7.java.visitor.collection): only the members the app calls.
package com.heaven7.java.visitor.collection;

import com.heaven7.java.visitor.FireIndexedVisitor;
import com.heaven7.java.visitor.PredicateVisitor;
import com.heaven7.java.visitor.ResultVisitor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Queries and transforms over a snapshot of a collection. Working on a copy lets visitors change
 * the source collection (e.g. finishing activities that remove themselves from a list).
 */
public class CollectionVisitService<T> {

    private final List<T> mList;

    CollectionVisitService(Collection<T> collection) {
        this.mList = new ArrayList<>(collection);
    }

    /**
     * The first element the predicate accepts, or null.
     */
    public T query(PredicateVisitor<T> predicate) {
        KeyValuePair<Integer, T> pair = queryIndex(null, predicate);
        return pair != null ? pair.getValue() : null;
    }

    /**
     * Index and element of the first element the predicate accepts, or null.
     */
    public KeyValuePair<Integer, T> queryIndex(Object param, PredicateVisitor<T> predicate) {
        for (int i = 0, size = mList.size(); i < size; i++) {
            T t = mList.get(i);
            if (Boolean.TRUE.equals(predicate.visit(t, param))) {
                return new KeyValuePair<>(i, t);
            }
        }
        return null;
    }

    /**
     * A service over the results of visitor for each element, in order.
     */
    public <R> CollectionVisitService<R> map(ResultVisitor<T, R> visitor) {
        List<R> out = new ArrayList<>(mList.size());
        for (T t : mList) {
            out.add(visitor.visit(t, null));
        }
        return new CollectionVisitService<>(out);
    }

    /**
     * Groups the elements by the key visitor returns; groups keep the order of first appearance.
     * The elements are taken as the visitor's element type E, so a service made from a List<?>
     * can be grouped with a typed visitor.
     */
    @SuppressWarnings("unchecked")
    public <E, K> MapVisitService<K, List<E>> groupService(ResultVisitor<E, K> keyVisitor) {
        Map<K, List<E>> map = new LinkedHashMap<>();
        for (T item : mList) {
            E t = (E) item;
            K key = keyVisitor.visit(t, null);
            List<E> group = map.get(key);
            if (group == null) {
                group = new ArrayList<>();
                map.put(key, group);
            }
            group.add(t);
        }
        return new MapVisitService<>(map);
    }

    /**
     * Visits every element with its index and the element count.
     */
    public CollectionVisitService<T> fireWithIndex(FireIndexedVisitor<T> visitor) {
        for (int i = 0, size = mList.size(); i < size; i++) {
            visitor.visit(null, mList.get(i), i, size);
        }
        return this;
    }

    /**
     * A new list of the elements.
     */
    public List<T> getAsList() {
        return new ArrayList<>(mList);
    }
}
