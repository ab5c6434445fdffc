// Stand-in for heaven7 adapter (com.heaven7.adapter): a RecyclerView adapter with one item layout.
package com.heaven7.adapter;

import java.util.List;

/**
 * A RecyclerView adapter over a list whose items all use one layout.
 *
 * @param <T> the item type
 */
public abstract class QuickRecycleViewAdapter<T> extends QuickRecycleViewAdapter2<T> {

    private final int mItemLayoutId;

    /**
     * @param itemLayoutId the layout of every row
     * @param data         the initial items, may be null
     */
    public QuickRecycleViewAdapter(int itemLayoutId, List<T> data) {
        super(data);
        this.mItemLayoutId = itemLayoutId;
    }

    @Override
    protected int getItemLayoutId(int position, T item) {
        return mItemLayoutId;
    }
}
