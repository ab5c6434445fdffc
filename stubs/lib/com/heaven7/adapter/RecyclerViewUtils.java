// Stand-in for heaven7 adapter (com.heaven7.adapter): RecyclerView helpers.
package com.heaven7.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Helpers for RecyclerView layout managers.
 */
public final class RecyclerViewUtils {

    private RecyclerViewUtils() {
    }

    /**
     * Creates a grid layout manager for the adapter. The adapter has no header or footer rows,
     * so every item takes one span.
     */
    public static GridLayoutManager createGridLayoutManager(QuickRecycleViewAdapter<?> adapter, Context context, int spanCount) {
        return new GridLayoutManager(context, spanCount);
    }
}
