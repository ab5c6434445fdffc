// Stand-in for android-app-components (heaven7): a response that holds a list page.
package com.heaven7.android.component.network.list;

import java.util.List;

/**
 * A response that holds the items of a list page.
 */
public interface ListDataOwner {
    /** The items, or null. */
    List<?> getListData();
}
