package com.zalderix.wl.owner.lib_common.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number text formatting.
 */
public final class FormatUtils {

    /**
     * Cuts the number to at most maxFraction fraction digits, e.g. ("12.345", 1) gives "12.3".
     */
    public static String maxFractionCount(String number, int maxFraction) {
        BigDecimal value = new BigDecimal(number);
        if (value.scale() <= maxFraction) {
            return value.toPlainString();
        }
        return value.setScale(maxFraction, RoundingMode.DOWN).toPlainString();
    }

    /**
     * Removes trailing zero texts of the fraction and a dangling dot, e.g. ("12.50", "0") gives
     * "12.5" and ("12.0", "0") gives "12".
     */
    public static String trimSuffixZero(String number, String zero) {
        if (number.indexOf('.') < 0) {
            return number;
        }
        while (number.endsWith(zero)) {
            number = number.substring(0, number.length() - zero.length());
        }
        if (number.endsWith(".")) {
            number = number.substring(0, number.length() - 1);
        }
        return number;
    }
}
