// Stand-in for heaven7 util-v1 (com.heaven7.core.util): only the members the app calls.
package com.heaven7.core.util;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.heaven7.core.util.viewhelper.action.IViewGetter;

/**
 * Finds (and caches) child views of a root view and sets them up in a chain.
 */
public class ViewHelper {

    private final View mRoot;
    private final SparseArray<View> mViews = new SparseArray<>();

    public ViewHelper(View root) {
        this.mRoot = root;
    }

    /**
     * The child view with that id (cached after the first look-up), or null.
     */
    public View getView(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = mRoot.findViewById(id);
            if (view != null) {
                mViews.put(id, view);
            }
        }
        return view;
    }

    public ViewHelper setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    public ViewHelper setImageResource(int id, int resId) {
        ((ImageView) getView(id)).setImageResource(resId);
        return this;
    }

    /**
     * Shows the view when visible is true, otherwise sets it GONE.
     */
    public ViewHelper setVisibility(int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHelper setOnClickListener(int id, View.OnClickListener l) {
        getView(id).setOnClickListener(l);
        return this;
    }

    public ViewHelper setRootOnClickListener(View.OnClickListener l) {
        mRoot.setOnClickListener(l);
        return this;
    }

    /**
     * Hands the view with that id to getter, for set-ups the chain methods do not cover.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> ViewHelper performViewGetter(int id, IViewGetter<V> getter) {
        getter.onGotView((V) getView(id), this);
        return this;
    }

    /**
     * Loads an image url into an ImageView.
     */
    public interface IImageLoader {
        void load(String url, ImageView imageView);
    }
}
