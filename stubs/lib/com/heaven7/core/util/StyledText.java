// Stand-in for heaven7 util-v1 (com.heaven7.core.util): only the members the app calls.
package com.heaven7.core.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Chained builder of styled text; it is itself the CharSequence handed to TextView.setText.
 */
public class StyledText extends SpannableStringBuilder {

    @Override
    public StyledText append(CharSequence text) {
        super.append(text);
        return this;
    }

    /**
     * Appends text drawn in the given color (an ARGB value, not a resource id).
     */
    public StyledText appendForeground(CharSequence text, int color) {
        return appendSpan(text, new ForegroundColorSpan(color));
    }

    /**
     * Appends text drawn at the given size in dip.
     */
    public StyledText appendDip(CharSequence text, int sizeDip) {
        return appendSpan(text, new AbsoluteSizeSpan(sizeDip, true));
    }

    private StyledText appendSpan(CharSequence text, Object span) {
        int start = length();
        super.append(text);
        setSpan(span, start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
