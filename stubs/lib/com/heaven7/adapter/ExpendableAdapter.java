// Stand-in for heaven7 adapter (com.heaven7.adapter): a RecyclerView adapter of expandable groups.
package com.heaven7.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.heaven7.adapter.util.ViewHelper2;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows header views, then each parent item followed by its children while it is expanded.
 * Row view types are layout ids; header rows use negative types.
 *
 * @param <T> the parent item type
 */
public class ExpendableAdapter<T extends SimpleExpendItem<?>> extends RecyclerView.Adapter<QuickRecycleViewAdapter2.ViewHolder> {

    private final ItemTypeDelegate<T> mTypeDelegate;
    private final List<T> mItems = new ArrayList<>();
    private final List<View> mHeaders = new ArrayList<>();
    private ItemBindDelegate<T> mBindDelegate;

    private final IExpendableManager<T> mManager = new IExpendableManager<T>() {
        @Override
        public List<T> getItems() {
            return mItems;
        }

        @Override
        public void setItems(List<T> items) {
            mItems.clear();
            mItems.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public void addItems(List<T> items) {
            mItems.addAll(items);
            notifyDataSetChanged();
        }
    };

    /**
     * @param delegate gives the layouts of parent and child rows
     * @param data     the initial parent items, may be null
     */
    public ExpendableAdapter(ItemTypeDelegate<T> delegate, List<T> data) {
        this.mTypeDelegate = delegate;
        if (data != null) {
            mItems.addAll(data);
        }
    }

    public void setItemBindDelegate(ItemBindDelegate<T> delegate) {
        this.mBindDelegate = delegate;
    }

    /**
     * Adds a view shown above all items.
     */
    public void addHeaderView(View view) {
        mHeaders.add(view);
        notifyDataSetChanged();
    }

    public IExpendableManager<T> getManager() {
        return mManager;
    }

    /**
     * Finds the row at a data position (position without headers).
     *
     * @return {parentPosition, childPosition}; childPosition is -1 for a parent row
     */
    private int[] locate(int dataPosition) {
        int index = 0;
        for (int p = 0, size = mItems.size(); p < size; p++) {
            if (index == dataPosition) {
                return new int[]{p, -1};
            }
            index++;
            T item = mItems.get(p);
            if (item.isExpended()) {
                int childCount = item.getChildItems().size();
                if (dataPosition < index + childCount) {
                    return new int[]{p, dataPosition - index};
                }
                index += childCount;
            }
        }
        throw new IndexOutOfBoundsException("position " + dataPosition);
    }

    @Override
    public int getItemCount() {
        int count = mHeaders.size();
        for (T item : mItems) {
            count += 1 + (item.isExpended() ? item.getChildItems().size() : 0);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaders.size()) {
            return -1 - position;
        }
        final int dataPosition = position - mHeaders.size();
        int[] loc = locate(dataPosition);
        T item = mItems.get(loc[0]);
        int parentLayout = mTypeDelegate.getItemLayoutId(item, dataPosition, loc[0]);
        return loc[1] < 0 ? parentLayout
                : mTypeDelegate.getChildItemLayoutId(item, dataPosition, parentLayout, loc[1]);
    }

    @NonNull
    @Override
    public QuickRecycleViewAdapter2.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = viewType < 0 ? mHeaders.get(-1 - viewType)
                : LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new QuickRecycleViewAdapter2.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QuickRecycleViewAdapter2.ViewHolder holder, int position) {
        if (position < mHeaders.size() || mBindDelegate == null) {
            return;
        }
        final int dataPosition = position - mHeaders.size();
        final Context context = holder.itemView.getContext();
        int[] loc = locate(dataPosition);
        T item = mItems.get(loc[0]);
        if (loc[1] < 0) {
            mBindDelegate.onBindParentData(this, context, position, loc[0], item, holder.getItemViewType(), holder.helper);
        } else {
            mBindDelegate.onBindChildData(this, context, dataPosition, holder.getItemViewType(), loc[1], item, loc[0], holder.helper);
        }
    }

    /**
     * Gives the layout ids of parent and child rows.
     */
    public static abstract class ItemTypeDelegate<T> {

        /**
         * Returns the layout of a parent row.
         */
        public abstract int getItemLayoutId(T item, int dataPosition, int parentPosition);

        /**
         * Returns the layout of a child row; itemLayoutId is the layout of its parent row.
         */
        public abstract int getChildItemLayoutId(T item, int dataPosition, int itemLayoutId, int childPosition);
    }

    /**
     * Binds parent and child rows.
     */
    public interface ItemBindDelegate<T extends SimpleExpendItem<?>> {

        void onBindParentData(ExpendableAdapter<T> adapter, Context context, int position, int parentPosition,
                              T item, int itemLayoutId, ViewHelper2 helper);

        void onBindChildData(ExpendableAdapter<T> adapter, Context context, int dataPosition, int itemLayoutId,
                             int childPosition, T parentItem, int parentPosition, ViewHelper2 helper);
    }
}
