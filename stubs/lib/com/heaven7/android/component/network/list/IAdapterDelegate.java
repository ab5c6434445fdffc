// Stand-in for android-app-components (heaven7): item access of a list adapter.
package com.heaven7.android.component.network.list;

import java.util.List;

/**
 * Gives {@link ListHelper} access to the items of the list adapter.
 */
public interface IAdapterDelegate {

    int getItemSize();

    void clearItems();

    @SuppressWarnings("rawtypes")
    void addItems(List list);

    @SuppressWarnings("rawtypes")
    void replaceAllItems(List list);
}
