// Stand-in for kale CommonAdapter (kale.adapter): a RecyclerView adapter that builds rows from AdapterItems.
package kale.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kale.adapter.item.AdapterItem;

/**
 * A RecyclerView adapter over a list the caller owns: after changing the list the caller calls
 * notifyDataSetChanged(). Each view holder gets its own AdapterItem from {@link #createItem(Object)}.
 *
 * @param <T> the data type
 */
public abstract class CommonRcvAdapter<T> extends RecyclerView.Adapter<CommonRcvAdapter.RcvHolder> {

    private final List<T> mData;
    /** the item types seen so far; the view type is the index in this list */
    private final List<Object> mTypes = new ArrayList<>();

    /**
     * @param data the list shown, kept by reference; may be null
     */
    public CommonRcvAdapter(List<T> data) {
        mData = data != null ? data : new ArrayList<T>();
    }

    /**
     * Returns the type of an item; items of one type share view holders. All items have one
     * type by default.
     */
    public Object getItemType(T t) {
        return -1;
    }

    /**
     * Creates the row for a type.
     */
    @NonNull
    public abstract AdapterItem createItem(Object type);

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object type = getItemType(mData.get(position));
        int index = mTypes.indexOf(type);
        if (index < 0) {
            mTypes.add(type);
            index = mTypes.size() - 1;
        }
        return index;
    }

    @NonNull
    @Override
    public RcvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterItem item = createItem(mTypes.get(viewType));
        View root = LayoutInflater.from(parent.getContext()).inflate(item.getLayoutResId(), parent, false);
        item.bindViews(root);
        item.setViews();
        return new RcvHolder(root, item);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RcvHolder holder, int position) {
        holder.item.handleData(mData.get(position), position);
    }

    /**
     * A row view with its AdapterItem.
     */
    public static class RcvHolder extends RecyclerView.ViewHolder {
        final AdapterItem item;

        RcvHolder(View itemView, AdapterItem item) {
            super(itemView);
            this.item = item;
        }
    }
}
