// Stand-in for heaven7 adapter (com.heaven7.adapter): a parent item of ExpendableAdapter.
package com.heaven7.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A parent row that holds child items; the children are shown while it is expanded.
 *
 * @param <C> the child item type
 */
public class SimpleExpendItem<C> {

    private final List<C> mChildItems;
    private boolean mExpended;

    public SimpleExpendItem() {
        this(null);
    }

    /**
     * @param childItems the children, copied into a mutable list; may be null
     */
    public SimpleExpendItem(List<C> childItems) {
        mChildItems = childItems != null ? new ArrayList<C>(childItems) : new ArrayList<C>();
    }

    /**
     * Returns the mutable list of children.
     */
    public List<C> getChildItems() {
        return mChildItems;
    }

    public boolean isExpended() {
        return mExpended;
    }

    public void setExpended(boolean expended) {
        this.mExpended = expended;
    }
}
