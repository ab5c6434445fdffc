/*
 * Holds goods data parsed from a share URI until an activity asks to handle it, then opens the
 * goods detail screen once and clears the data.
 */
package com.zalderix.wl.owner.android.common.uri;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.zalderix.wl.owner.android.Constants;
import com.zalderix.wl.owner.android.business.goods.MyGoodDetailActivity;
import com.heaven7.android.util2.LauncherIntent;
import com.heaven7.core.util.Toaster;

public final class UriResolver {

    private static GoodData sGoodData;

    public static void parseData(Uri data)  {
        if(data != null){
           String id = data.getQueryParameter("id");
           String online = data.getQueryParameter("online");
           // Both id and online must be non-empty; otherwise any earlier stored value is left
           // unchanged. online counts as true only when it equals "1", so "true" gives false.
           if(!TextUtils.isEmpty(id) && !TextUtils.isEmpty(online)){
                sGoodData = new GoodData(id, "1".equals(online));
           }
        }
    }
    public static boolean handleUri(Activity activity){
        if(sGoodData != null){
            Toaster.show(activity, "UriResolver not impl now.");
            new LauncherIntent.Builder()
                    .setClass(activity, MyGoodDetailActivity.class)
                    .putExtra(Constants.ARG1, sGoodData.getId())
                    .putExtra(Constants.ARG2, sGoodData.isOnline())
                    .build().startActivity();
            // The data is cleared so the same goods detail opens only once.
            sGoodData = null;
            return true;
        }
        return false;
    }
}
