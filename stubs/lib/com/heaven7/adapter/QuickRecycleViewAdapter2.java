// Stand-in for heaven7 adapter (com.heaven7.adapter): a RecyclerView adapter with one layout per item.
package com.heaven7.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.heaven7.adapter.util.ViewHelper2;

import java.util.List;

/**
 * A RecyclerView adapter over a list whose items may use different layouts. The layout id is
 * the view type.
 *
 * @param <T> the item type
 */
public abstract class QuickRecycleViewAdapter2<T> extends RecyclerView.Adapter<QuickRecycleViewAdapter2.ViewHolder> {

    private final AdapterManager<T> mManager;

    /**
     * @param data the initial items, may be null
     */
    public QuickRecycleViewAdapter2(List<T> data) {
        mManager = new AdapterManager<T>(this, data);
    }

    public AdapterManager<T> getAdapterManager() {
        return mManager;
    }

    /**
     * Returns the layout id of the item at the position.
     */
    protected abstract int getItemLayoutId(int position, T item);

    /**
     * Binds the item to the views of its row.
     */
    protected abstract void onBindData(Context context, int position, T item, int itemLayoutId, ViewHelper2 helper);

    @Override
    public int getItemViewType(int position) {
        return getItemLayoutId(position, mManager.getItems().get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        onBindData(holder.itemView.getContext(), position, mManager.getItems().get(position),
                holder.getItemViewType(), holder.helper);
    }

    @Override
    public int getItemCount() {
        return mManager.getItemSize();
    }

    /**
     * A row view with its helper.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ViewHelper2 helper;

        public ViewHolder(View itemView) {
            super(itemView);
            helper = new ViewHelper2(itemView);
        }
    }
}
