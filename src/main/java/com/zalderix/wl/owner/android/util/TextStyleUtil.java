package com.zalderix.wl.owner.android.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Fluent builder of styled text: create, add spans over parts of the text, build.
 */
public class TextStyleUtil {

    private final String mText;
    private final SpannableStringBuilder mBuilder;

    private TextStyleUtil(String text) {
        mText = text;
        mBuilder = new SpannableStringBuilder(text);
    }

    public static TextStyleUtil create(String text) {
        return new TextStyleUtil(text);
    }

    /**
     * Colours each target text: every occurrence when all is true, else the first one.
     */
    public TextStyleUtil setForegroundColorSpan(int color, boolean all, String... targets) {
        for (String target : targets) {
            int start = mText.indexOf(target);
            while (start >= 0) {
                mBuilder.setSpan(new ForegroundColorSpan(color), start, start + target.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = all ? mText.indexOf(target, start + target.length()) : -1;
            }
        }
        return this;
    }

    /**
     * Makes the first occurrence of target clickable in textView (which gets a link movement
     * method). On a click the view's tag is set to key before the listener runs, so one listener
     * can tell the parts apart. The span keeps the text colour and draws no underline.
     */
    public TextStyleUtil setClickableSpan(String target, final String key, TextView textView,
                                          final View.OnClickListener listener) {
        int start = mText.indexOf(target);
        if (start >= 0) {
            mBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    widget.setTag(key);
                    listener.onClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, start, start + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    public SpannableStringBuilder build() {
        return mBuilder;
    }
}
