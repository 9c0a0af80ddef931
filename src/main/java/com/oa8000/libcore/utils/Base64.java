package com.oa8000.libcore.utils;

/**
 * Base64 of the standard alphabet, as text without line breaks.
 */
public class Base64 {

    public static byte[] decode(byte[] source) {
        return android.util.Base64.decode(source, android.util.Base64.DEFAULT);
    }

    public static byte[] decode(String source) {
        return android.util.Base64.decode(source, android.util.Base64.DEFAULT);
    }

    public static String encodeBytes(byte[] source) {
        return android.util.Base64.encodeToString(source, android.util.Base64.NO_WRAP);
    }
}
