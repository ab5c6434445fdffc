/*
 * onBindData shows the provinces through showLevel at level 0. Each row click goes to onPick,
 * which stores the province or city in mProvince or mCity and then either lists that node's
 * children one level down or calls finish. finish copies the picks into the recorder and into the
 * context's query parameters, dismisses, and only then calls refreshByLocationType, so the refresh
 * reads the new parameters.
 */
package com.zalderix.wl.owner.android.common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalderix.wl.owner.android.App;
import com.zalderix.wl.owner.android.R;
import com.zalderix.wl.owner.android.common.entity.FindGoodQueryParams;
import com.zalderix.wl.owner.android.common.entity.LocationAsset;
import com.zalderix.wl.owner.android.common.entity.LocationRecorder;

import java.util.Collections;
import java.util.List;

/**
 * Region picker over assets/address.json: tapping a province lists its cities, a city its
 * counties, and a county (or a node without children) ends the pick. The result goes into the
 * context's query parameters, followed by refreshByLocationType().
 */
public class SelectLocationDialog extends CommonDialog {

    /**
     * Indexed by level; showLevel only gets levels 0 to 2, because onPick descends only while
     * level is below 2.
     */
    private static final String[] TITLES = {"请选择省份", "请选择城市", "请选择区县"};

    private final FilterGoodStateContext mContext;
    /**
     * A fresh recorder lets the blue highlight work without setLocationRecorder; finish writes
     * into whichever recorder is set, so a caller that passed one sees the new pick.
     */
    private LocationRecorder mRecorder = new LocationRecorder();
    private TextView mTv_title;
    private ViewGroup mItems;
    private LocationAsset mProvince;
    private LocationAsset mCity;

    /**
     * FindGoodQueryParams holds only start fields, so isStart (always true today) changes nothing.
     */
    public SelectLocationDialog(FilterGoodStateContext context, boolean isStart) {
        this.mContext = context;
    }

    /**
     * The recorder keeps the last pick between dialogs; its entries are shown in blue.
     */
    public void setLocationRecorder(LocationRecorder recorder) {
        this.mRecorder = recorder;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_location;
    }

    @Override
    public void onBindData(Context context, View contentView, Bundle bundle) {
        super.onBindData(context, contentView, bundle);
        mTv_title = contentView.findViewById(R.id.tv_title);
        mItems = contentView.findViewById(R.id.ll_items);
        // Null until App has loaded the asset.
        List<LocationAsset> provinces = App.getInstance().getLocationAssets();
        showLevel(0, provinces != null ? provinces : Collections.<LocationAsset>emptyList(), mRecorder.province);
    }

    /**
     * current is the recorder's entry for this level. A row is blue only when both ids are
     * non-null and equal. The rows are rebuilt in the same container on each level.
     */
    private void showLevel(final int level, List<LocationAsset> list, LocationAsset current) {
        mTv_title.setText(TITLES[level]);
        mItems.removeAllViews();
        for (final LocationAsset asset : list) {
            ListDialog.addRow(mItems, asset.getName(),
                    current != null && asset.getId() != null && asset.getId().equals(current.getId()),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onPick(level, asset);
                        }
                    });
        }
    }

    private void onPick(int level, LocationAsset asset) {
        List<LocationAsset> children = asset.getChildren();
        // Clearing mCity on a new province stops a city from an earlier province being written
        // when the new province ends the pick without cities.
        if (level == 0) {
            mProvince = asset;
            mCity = null;
        } else if (level == 1) {
            mCity = asset;
        }
        // For example, a province with a null or empty children list ends at level 0 with city and
        // county null, and a city without counties ends with only the county null.
        if (level < 2 && children != null && !children.isEmpty()) {
            showLevel(level + 1, children, level == 0 ? mRecorder.city : mRecorder.county);
            return;
        }
        // A county is passed only when it was picked at level 2.
        finish(level == 2 ? asset : null);
    }

    private void finish(LocationAsset county) {
        mRecorder.province = mProvince;
        mRecorder.city = mCity;
        mRecorder.county = county;
        // mProvince is set here because every path starts with a level 0 pick in onPick.
        FindGoodQueryParams params = mContext.getQueryParams();
        params.startProvince = mProvince.getName();
        params.startProvinceId = mProvince.getId();
        params.startCity = mCity != null ? mCity.getName() : null;
        params.startCityId = mCity != null ? mCity.getId() : null;
        params.startArea = county != null ? county.getName() : null;
        params.startAreaId = county != null ? county.getId() : null;
        dismiss();
        mContext.refreshByLocationType();
    }
}
