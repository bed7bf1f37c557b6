package com.melsanor.opensource.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MathUtil {
    private static final String[] UNITS = {"", "K", "M", "B"};

    /**
     * Shortens a count with K, M or B and at most one decimal, e.g. "128000" to "128K" and
     * "1500000" to "1.5M".
     */
    public static String formatCount(String count) {
        // Non-numeric or null input throws.
        double value = Double.parseDouble(count);
        int unit = 0;
        // Rounding comes after the unit is chosen: 999999 gives "1000K"; beyond billions it stays
        // B.
        while (value >= 1000 && unit < UNITS.length - 1) {
            value /= 1000;
            unit++;
        }
        return new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.US)).format(value) + UNITS[unit];
    }
}
