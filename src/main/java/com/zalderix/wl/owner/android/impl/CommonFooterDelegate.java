/*
 * Supplies the footer view for a pull-to-refresh list and switches its look by loading state.
 * prepareFooterView inflates the footer layout once, binds its progress bar and label, and hides
 * it. setState must only be called after that, since it touches the root view and the bound views.
 * getState returns the last value passed to setState.
 */
package com.zalderix.wl.owner.android.impl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalderix.wl.owner.android.R;
import com.heaven7.android.component.loading.AppLoadingComponent;
import com.heaven7.android.pullrefresh.FooterDelegate;

public class CommonFooterDelegate implements FooterDelegate {

    private View mRootView;
    /**
     * Starts at STATE_NORMAL, which matches the hidden footer right after inflation.
     */
    private int mState = AppLoadingComponent.STATE_NORMAL;

    @BindView(R.id.pb)
    ProgressBar mPb;
    @BindView(R.id.tv_state)
    TextView mTv_state;

    @Override
    public void prepareFooterView(ViewGroup viewGroup) {
        // The null check makes later calls reuse the first inflated view, so inflation and binding
        // happen only once.
        if (mRootView == null) {
            // attachToRoot is false, so the view takes the parent's layout params but is not added
            // to it here.
            mRootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.footer_pull_layout, viewGroup, false);
            ButterKnife.bind(this, mRootView);
            mRootView.setVisibility(View.GONE);
        }
    }

    @Override
    public View getView() {
        return mRootView;
    }

    @Override
    public void setState(int state) {
        // The state is stored before the switch, so an unknown value is still recorded even though
        // the default case then throws.
        this.mState = state;
        switch (state) {
            // 加载完成
            case AppLoadingComponent.STATE_THE_END:
                mRootView.setVisibility(View.VISIBLE);
                mPb.setVisibility(View.GONE);
                mTv_state.setText(R.string.loading_end);
                break;

            // 加载中
            case AppLoadingComponent.STATE_LOADING:
                mRootView.setVisibility(View.VISIBLE);
                mPb.setVisibility(View.VISIBLE);
                mTv_state.setText(R.string.list_footer_loading);
                break;

            // 网络错误
            case AppLoadingComponent.STATE_NETWORK_ERROR:
                mRootView.setVisibility(View.VISIBLE);
                mPb.setVisibility(View.GONE);
                mTv_state.setText(R.string.list_footer_network_error);
                break;

            // 隐藏
            case AppLoadingComponent.STATE_NORMAL:
                // Normal hides the whole footer; the progress bar and text keep whatever they last
                // showed.
                mRootView.setVisibility(View.GONE);
                break;

            default:
                throw new IllegalArgumentException("wrong state = " + state);
        }
    }

    @Override
    public int getState() {
        return mState;
    }
}
