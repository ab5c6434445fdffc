package com.zalderix.wl.owner.android.common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalderix.wl.owner.android.R;
import com.zalderix.wl.owner.android.common.entity.CommonRes;

import java.util.List;

/**
 * A titled list of dictionary items. Tapping a row reports it to the listener and closes the
 * dialog; the row whose id equals the current data is shown in the theme blue.
 */
public class ListDialog extends CommonDialog {

    private String mTitle;
    private List<CommonRes.Item> mData;
    private Object mCurrent;
    private ItemClick mListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_list;
    }

    @Override
    public void onBindData(Context context, View contentView, Bundle bundle) {
        super.onBindData(context, contentView, bundle);
        ((TextView) contentView.findViewById(R.id.tv_title)).setText(mTitle);
        ViewGroup items = contentView.findViewById(R.id.ll_items);
        if (mData == null) {
            return;
        }
        for (final CommonRes.Item item : mData) {
            addRow(items, item.getName(), mCurrent != null && mCurrent.equals(item.getId()), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.itemOnClick(v, item);
                    }
                    // The listener may have dismissed already.
                    if (isShown()) {
                        dismiss();
                    }
                }
            });
        }
    }

    /** Adds a row that shows the text to the items, in blue when it is the current choice. */
    static void addRow(ViewGroup items, String text, boolean current, View.OnClickListener listener) {
        TextView row = (TextView) LayoutInflater.from(items.getContext()).inflate(R.layout.item_list_dialog, items, false);
        row.setText(text);
        if (current) {
            row.setTextColor(ContextCompat.getColor(items.getContext(), R.color.c_2a7af4));
        }
        row.setOnClickListener(listener);
        items.addView(row);
    }

    public interface ItemClick {
        void itemOnClick(View view, CommonRes.Item item);
    }

    public static class Builder {
        private String title;
        private List<CommonRes.Item> data;
        private Object currentData;
        private ItemClick listener;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setData(List<CommonRes.Item> data) {
            this.data = data;
            return this;
        }

        /**
         * The id of the item shown as current, or null.
         */
        public Builder setCurrentData(Object currentData) {
            this.currentData = currentData;
            return this;
        }

        public Builder setListener(ItemClick listener) {
            this.listener = listener;
            return this;
        }

        public ListDialog build() {
            ListDialog dialog = new ListDialog();
            dialog.mTitle = title;
            dialog.mData = data;
            dialog.mCurrent = currentData;
            dialog.mListener = listener;
            return dialog;
        }
    }
}
