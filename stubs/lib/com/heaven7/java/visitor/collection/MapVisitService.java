// Stand-in for heaven7 Visitor (com.heaven7.java.visitor.collection): only the members the app calls.
package com.heaven7.java.visitor.collection;

import com.heaven7.java.visitor.MapResultVisitor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Ordered operations over the entries of a map.
 */
public class MapVisitService<K, V> {

    private final Map<K, V> mMap;

    MapVisitService(Map<K, V> map) {
        this.mMap = map;
    }

    /**
     * A service whose entries are ordered by key with comparator.
     */
    public MapVisitService<K, V> sort(Comparator<? super K> comparator) {
        List<K> keys = new ArrayList<>(mMap.keySet());
        Collections.sort(keys, comparator);
        Map<K, V> sorted = new LinkedHashMap<>();
        for (K key : keys) {
            sorted.put(key, mMap.get(key));
        }
        return new MapVisitService<>(sorted);
    }

    /**
     * A collection service over the results of visitor for each entry, in entry order.
     */
    public <R> CollectionVisitService<R> map(MapResultVisitor<K, V, R> visitor) {
        List<R> out = new ArrayList<>(mMap.size());
        for (Map.Entry<K, V> e : mMap.entrySet()) {
            out.add(visitor.visit(new KeyValuePair<>(e.getKey(), e.getValue()), null));
        }
        return new CollectionVisitService<>(out);
    }
}
