// Stand-in for kale CommonAdapter (kale.adapter.item): one row of a CommonRcvAdapter.
package kale.adapter.item;

import android.view.View;

/**
 * A row: it names its layout, finds its views once and then shows one data item at a time.
 *
 * @param <T> the data type
 */
public interface AdapterItem<T> {

    /**
     * Returns the layout inflated for this row.
     */
    int getLayoutResId();

    /**
     * Finds the views of the inflated layout.
     */
    void bindViews(View root);

    /**
     * Sets up the views once, after bindViews.
     */
    void setViews();

    /**
     * Shows the data of the position.
     */
    void handleData(T t, int position);
}
