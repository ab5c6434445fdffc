// Stand-in for heaven7 adapter (com.heaven7.adapter): the selectable base of list items.
package com.heaven7.adapter;

/**
 * A list item with a selected flag; AdapterManager.SelectHelper flips it.
 */
public class BaseSelector {

    private boolean mSelected;

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean selected) {
        this.mSelected = selected;
    }
}
