/*
 * Turns numeric strings or doubles into fixed-decimal text: two places for prices and three for
 * weights.
 */
package com.zalderix.wl.owner.android.util;

import java.text.DecimalFormat;

public final class FormatUtil {

    /**
     * 保留2位小数的金额
     */
    public static String priceTrans(String value) {
        try {
            // Null or non-numeric input makes Double.valueOf throw, and the caught exception
            // becomes "??" instead of propagating; weightTrans does the same.
            return priceTrans(Double.valueOf(value));
        } catch (Exception e) {
            return "??";
        }
    }

    public static String priceTrans(double value) {
        return getFormat2Decimal(value);
    }


    /**
     * 重量保留3位小数
     */
    public static String weightTrans(String value) {
        try {
            return weightTrans(Double.valueOf(value));
        } catch (Exception e) {
            return "??";
        }
    }

    public static String weightTrans(double value) {
        return getFormat3Decimal(value);
    }

    public static String getFormat2Decimal(double value) {
        // At least one integer digit and exactly two fraction digits, rounded half-even by
        // DecimalFormat's default: 0.5 gives "0.50" and 3.456 gives "3.46". The decimal separator
        // follows the default locale.
        DecimalFormat decimalFormat = new DecimalFormat("#########0.00");
        return decimalFormat.format(value);
    }

    public static String getFormat3Decimal(double value) {
        DecimalFormat decimalFormat = new DecimalFormat("#########0.000");
        return decimalFormat.format(value);
    }
}
