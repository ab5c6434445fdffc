// Stand-in for heaven7 adapter (com.heaven7.adapter): owns the items of a RecyclerView adapter.
package com.heaven7.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the item list of an adapter and notifies the adapter on every change.
 *
 * @param <T> the item type
 */
public class AdapterManager<T> {

    private final RecyclerView.Adapter<?> mAdapter;
    private final List<T> mItems;
    private final SelectHelper mSelectHelper = new SelectHelper();

    /**
     * @param adapter the adapter to notify
     * @param items   the initial items, may be null
     */
    public AdapterManager(RecyclerView.Adapter<?> adapter, List<T> items) {
        this.mAdapter = adapter;
        this.mItems = items != null ? new ArrayList<T>(items) : new ArrayList<T>();
    }

    public List<T> getItems() {
        return mItems;
    }

    public int getItemSize() {
        return mItems.size();
    }

    public void clearItems() {
        mItems.clear();
        mAdapter.notifyDataSetChanged();
    }

    public void addItems(List<T> items) {
        final int start = mItems.size();
        mItems.addAll(items);
        mAdapter.notifyItemRangeInserted(start, items.size());
    }

    public void replaceAllItems(List<T> items) {
        mItems.clear();
        mItems.addAll(items);
        mAdapter.notifyDataSetChanged();
    }

    public SelectHelper getSelectHelper() {
        return mSelectHelper;
    }

    /**
     * Flips the selected state of items that extend {@link BaseSelector}.
     */
    public class SelectHelper {

        /**
         * Flips the selected state of the item at the position and binds it again.
         */
        public void toggleSelect(int position) {
            T item = mItems.get(position);
            if (item instanceof BaseSelector) {
                BaseSelector selector = (BaseSelector) item;
                selector.setSelected(!selector.isSelected());
                mAdapter.notifyItemChanged(position);
            }
        }
    }
}
