package com.ixvera.base.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Exact money arithmetic through BigDecimal (each double is taken by its decimal string). */
public class MoneyUtils {

    public static BigDecimal add(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b));
    }

    public static BigDecimal sub(double a, double b) {
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b));
    }

    public static BigDecimal mul(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b));
    }

    /** Two decimals, half up: 12.345 -> 12.35, 7 -> 7.00. */
    public static BigDecimal decimal2ByUp(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP);
    }

    /** An amount as shown: two decimals, "28.10". */
    public static String formatAmountAsString(BigDecimal amount) {
        return decimal2ByUp(amount).toPlainString();
    }
}
