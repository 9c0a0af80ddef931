/*
 * String helpers for emptiness checks, the OA transport escaping of + and =, UTF-8 Base64, random
 * text, digit checks and a guess of Han versus Latin text. The escaping and Base64 methods return
 * null for null input rather than throwing.
 */
package com.oa8000.common.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public final class StringUtils {

    /**
     * 主要语言
     */
    public enum Language {
        CHINESE, ENGLISH
    }

    /**
     * Requires a length that is a multiple of 4, with at most two = of padding at the end. No
     * whitespace or line breaks are allowed, which matches the NO_WRAP output of
     * encodeBase64String.
     */
    private static final Pattern BASE64 = Pattern.compile("^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{2}==|[A-Za-z0-9+/]{3}=)?$");

    private StringUtils() {
    }

    /**
     * 判断字符串是否为null或长度为0
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * 判断字符串是否为null或全为空白字符
     */
    public static boolean isTrimEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * OA通讯特殊字符转义：+ 转为 x6x; ，= 转为 x7x;
     */
    public static String replaceOASpecialCharsEncode(String s) {
        if (s == null) {
            return null;
        }
        return s.replace("+", "x6x;").replace("=", "x7x;");
    }

    /**
     * OA通讯特殊字符还原：x6x; 还原为 + ，x7x; 还原为 =
     */
    public static String replaceOASpecialCharsDecode(String s) {
        if (s == null) {
            return null;
        }
        return s.replace("x6x;", "+").replace("x7x;", "=");
    }

    /**
     * 字符串BASE64编码（无换行）
     */
    public static String encodeBase64String(String s) {
        if (s == null) {
            return null;
        }
        // NO_WRAP keeps the output on one line, so it matches the BASE64 pattern.
        return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * 字符串BASE64解码，失败返回null
     */
    public static String decodeBase64String(String s) {
        if (s == null) {
            return null;
        }
        try {
            // DEFAULT decoding also accepts line breaks. Bad input throws
            // IllegalArgumentException, which becomes null, and invalid UTF-8 bytes are replaced
            // rather than rejected.
            return new String(Base64.decode(s, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * 是否为BASE64编码的字符串
     */
    public static boolean isBase64EncodeString(String s) {
        // The empty string would match the pattern, so it is rejected first.
        return !isEmpty(s) && BASE64.matcher(s).matches();
    }

    /**
     * 从给定字符中随机取length个组成字符串
     */
    public static String randomString(String chars, int length) {
        // An empty chars string makes nextInt(0) throw IllegalArgumentException; length 0 gives an
        // empty string, and a negative length throws from the StringBuilder.
        Random random = new Random();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    /**
     * 是否全为数字
     */
    public static boolean isNumeric(String s) {
        if (isEmpty(s)) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            // Character.isDigit also accepts non-ASCII digits such as full-width ones; signs and
            // decimal points fail, so "-1" and "1.5" are false.
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断文本的主要语言：汉字多于拉丁字母为中文，否则为英文
     */
    public static Language detectMainLanguage(String s) {
        int han = 0;
        int latin = 0;
        if (s != null) {
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                    han++;
                } else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                    latin++;
                }
            }
        }
        // Ties go to Chinese when any Han character occurs, so "OA系统" counts 2 and 2 and is
        // CHINESE; null, empty or digit-only text is ENGLISH.
        return han >= latin && han > 0 ? Language.CHINESE : Language.ENGLISH;
    }
}
