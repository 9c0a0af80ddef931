package cn.org.bjca.baseutillib.utils;

import android.util.Base64;

public class StringUtil {

    public static boolean isEmpty(String value) {
        return value == null || value.trim().length() == 0;
    }

    public static boolean isBytesEmpty(byte[] value) {
        return value == null || value.length == 0;
    }

    /**
     * Case-insensitive: "SHA256withRSA" contains "sha256". A null on either side gives false.
     */
    public static boolean isContain(String value, String part) {
        if (value == null || part == null) {
            return false;
        }
        return value.toUpperCase().contains(part.toUpperCase());
    }

    /**
     * Base64 without line breaks; null gives null.
     */
    public static String base64Encode(byte[] data) {
        if (data == null) {
            return null;
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * Line breaks and blanks in the input are ignored; null gives null.
     */
    public static byte[] base64Decode(String data) {
        if (data == null) {
            return null;
        }
        return Base64.decode(data, Base64.DEFAULT);
    }
}
