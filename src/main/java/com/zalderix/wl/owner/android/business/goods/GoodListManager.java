/*
 * Turns the server's list of allowed operation names for one goods source into button descriptors,
 * and paints that source's status badge. getOperators maps each known name to a label and a
 * Runnable. The Runnable either opens another screen through PublicApi or calls
 * GoodSourceApiService with the activity as its AppContext. Nothing runs until a button's perform
 * is called. setStateBackground builds a fresh rounded drawable on each call.
 */
package com.zalderix.wl.owner.android.business.goods;

import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zalderix.wl.owner.android.AppContext;
import com.zalderix.wl.owner.android.R;
import com.zalderix.wl.owner.android.data.GoodSourceApiService;
import com.zalderix.wl.owner.android.util.CommonUtils;
import com.zalderix.wl.owner.android.view.OperatorsLinearLayout;
import com.zalderix.wl.owner.lib_common.PublicApi;
import com.zalderix.wl.owner.lib_common.PublicApiManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Operator buttons and the status badge of a goods source, shared by the list and the detail.
 */
final class GoodListManager {

    /**
     * One button per operation name the server allows, in the server's order. Unknown names and
     * "share" (the detail screen's menu) get no button. The activity must be an AppContext.
     */
    static List<OperatorsLinearLayout.Operator> getOperators(final FragmentActivity activity, final String id,
                                                          final String sourceStatus, List<String> operations) {
        List<OperatorsLinearLayout.Operator> list = new ArrayList<>();
        // A null list yields an empty, mutable list rather than null, so callers can always
        // iterate the result.
        if (operations == null) {
            return list;
        }
        final PublicApi api = PublicApiManager.get().getPublicApi();
        // The cast runs before the loop, so a non-AppContext activity fails here even when the
        // list is empty or holds no network operation.
        final AppContext context = (AppContext) activity;
        for (String op : operations) {
            // Both locals are assigned once per branch, so each lambda captures this iteration's
            // values. The default branch skips to the next name without adding anything.
            final String text;
            final Runnable action;
            // A switch on a String throws NullPointerException on a null element, so the list must
            // not contain nulls.
            switch (op) {
                case "modify":
                    text = "修改";
                    action = () -> api.toModifyGoodSource(activity, id, sourceStatus);
                    break;
                case "copy":
                    text = "复制";
                    action = () -> api.toCopyGoodSource(activity, id);
                    break;
                case "delete":
                    text = "删除";
                    action = () -> GoodSourceApiService.delete(context, id);
                    break;
                case "upShelf":
                    text = "上架";
                    action = () -> GoodSourceApiService.upShelf(context, id);
                    break;
                case "downShelf":
                    text = "下架";
                    action = () -> GoodSourceApiService.downShelf(context, id);
                    break;
                case "statistics":
                    text = "统计";
                    action = () -> api.toStatistics(activity, id);
                    break;
                default:
                    continue;
            }
            // The anonymous operator only forwards perform to the captured action, and every
            // button uses the same item_operator layout.
            list.add(new OperatorsLinearLayout.AbstractOperator(text) {
                @Override
                public void perform() {
                    action.run();
                }

                @Override
                public int layoutId() {
                    return R.layout.item_operator;
                }
            });
        }
        return list;
    }

    /**
     * Rounded badge colour by status: "1" draft orange, "5" online green, others grey.
     */
    static void setStateBackground(TextView view, String sourceStatus) {
        // Holds a colour resource id, not a colour value; it is resolved against the view's
        // resources further down.
        int color;
        // The comparison starts from the literal, so a null status falls through to the grey
        // branch instead of throwing.
        if ("1".equals(sourceStatus)) {
            color = R.color.c_ff9e00;
        } else if ("5".equals(sourceStatus)) {
            color = R.color.c_33c376;
        } else {
            color = R.color.c_bbbbbb;
        }
        // A new drawable on each call means badges in recycled list rows never share one mutable
        // background.
        GradientDrawable d = new GradientDrawable();
        d.setColor(view.getResources().getColor(color));
        d.setCornerRadius(CommonUtils.dip2px(view.getContext(), 2));
        view.setBackground(d);
    }
}
