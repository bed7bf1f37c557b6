package com.melsanor.opensource.utils;

public class StringUtil {

    public static boolean isEmpty(CharSequence str) {
        // Whitespace-only text counts as not empty.
        return str == null || str.length() == 0;
    }

    /**
     * Null-safe equals; two nulls are the same.
     */
    public static boolean isSame(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
