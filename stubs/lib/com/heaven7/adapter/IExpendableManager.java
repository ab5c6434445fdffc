// Stand-in for heaven7 adapter (com.heaven7.adapter): item access of ExpendableAdapter.
package com.heaven7.adapter;

import java.util.List;

/**
 * Reads and changes the parent items of an ExpendableAdapter; every change refreshes the list.
 *
 * @param <T> the parent item type
 */
public interface IExpendableManager<T> {

    List<T> getItems();

    void setItems(List<T> items);

    void addItems(List<T> items);
}
