package com.zalderix.wl.owner.android.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.EditText;

import com.heaven7.core.util.DimenUtil;

/**
 * Small view, text and device helpers.
 */
public final class CommonUtils {

    /**
     * Shows the hint of the edit text at 14sp, smaller than the typed text.
     */
    public static void setEditTextHintSize(EditText editText) {
        CharSequence hint = editText.getHint();
        if (hint == null) {
            return;
        }
        SpannableString ss = new SpannableString(hint);
        ss.setSpan(new AbsoluteSizeSpan(14, true), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new SpannedString(ss));
    }

    /**
     * True for a mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean phoneCheck(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * True when the text is acceptable, i.e. holds no emoji or pictographic symbols.
     */
    public static boolean hasEmojiFeedback(String text) {
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (cp > 0xFFFF || (cp >= 0x2600 && cp <= 0x27BF) || cp == 0xFE0F || cp == 0x200D) {
                return false;
            }
            i += Character.charCount(cp);
        }
        return true;
    }

    public static int dip2px(Context context, float dp) {
        return DimenUtil.dip2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * True when an active network is connected.
     */
    public static boolean hasConnectedNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
