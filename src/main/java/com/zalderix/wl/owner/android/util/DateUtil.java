/*
 * Formats millisecond timestamps, normalizes date strings and parses them back into timestamps,
 * using the pattern constants below. Each call builds its own SimpleDateFormat, so that
 * non-thread-safe class is never shared between callers. All conversions use the device's default
 * time zone.
 */
package com.zalderix.wl.owner.android.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateUtil {

    public static final String TYPE0 = "yyyy-MM-dd HH:mm:ss";
    public static final String TYPE1 = "yyyy-MM-dd";
    public static final String TYPE2 = "yyyy年MM月dd日 HH:mm:ss";
    public static final String TYPE3 = "yyyy/MM/dd";
    public static final String TYPE4 = "MM月dd日 HH:mm";
    public static final String TYPE5 = "yyyy年MM月dd日 HH:mm";
    public static final String TYPE6 = "yyyy-MM-dd'T'HH:mm";
    public static final String TYPE7 = "yyyy年MM月dd日";
    public static final String TYPE8 = "HH:mm:ss";
    public static final String TYPE9 = "yyyy.MM.dd";
    public static final String TYPE10 = "MM月dd日";
    public static final String TYPE11 = "yyyy.MM.dd HH:mm";
    public static final String TYPE12 = "yyyy年M月d日 HH:mm";

    /**
     * This source-only annotation lets lint check that type arguments are one of these patterns;
     * other strings still compile and run.
     */
    @StringDef({TYPE0, TYPE1, TYPE2, TYPE3, TYPE4, TYPE5, TYPE6, TYPE7, TYPE8, TYPE9, TYPE10,TYPE11, TYPE12})
    @Retention(RetentionPolicy.SOURCE)
    @interface TYPE {}


    public static String getTime(@TYPE String type, long stamp) {
        // A zero stamp is treated as no value and shows "无" instead of the epoch.
        if (stamp == 0) {
            return "无";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(type);
        return sdf.format(new Date(stamp));
    }

    public static String getTime(@TYPE String type, String date) {
        if(TextUtils.isEmpty(date)){
            return "";
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(type);
            // Parsing and reformatting with the same pattern normalizes the text: for example, a
            // one-digit month parsed under MM comes back zero-padded. Any text that fails to parse
            // yields "".
            Date parsed = sdf.parse(date);
            return sdf.format(parsed);
        }catch (Exception e){
            return "";
        }
    }

    public static long dateToStamp(@TYPE String type, String s) throws ParseException {
        if (TextUtils.isEmpty(s)) {
            // Empty input returns 0, the value that getTime(String, long) shows as "无"; text that
            // cannot be parsed throws ParseException to the caller.
            return 0;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(type);
        Date date = simpleDateFormat.parse(s);
        return date.getTime();
    }
}
