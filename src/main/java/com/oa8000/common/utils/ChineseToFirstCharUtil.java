/*
 * Returns the lowercase first letter of a text's first character, using ICU transliteration for
 * Han characters.
 */
package com.oa8000.common.utils;

import android.icu.text.Transliterator;

/**
 * 取文字的拼音首字母
 */
public final class ChineseToFirstCharUtil {

    /**
     * Built on first use and then reused by later calls rather than rebuilt.
     */
    private static Transliterator transliterator;

    private ChineseToFirstCharUtil() {
    }

    /**
     * 首字的首字母（小写）；字母原样返回，汉字取拼音首字母，其它字符返回 ""
     */
    public static String getFirstLetter(String text) {
        if (text == null || text.trim().isEmpty()) {
            return "";
        }
        // Trimming first skips leading spaces; only one UTF-16 unit is taken.
        String first = text.trim().substring(0, 1);
        char c = first.charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return first.toLowerCase();
        }
        try {
            if (transliterator == null) {
                // Han-Latin turns the character into pinyin and Latin-ASCII strips tone marks, so
                // 中 gives zhong and then z.
                transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            String latin = transliterator.transliterate(first);
            char l = latin.isEmpty() ? 0 : Character.toLowerCase(latin.charAt(0));
            // Digits and punctuation transliterate to non-letters and so give an empty string.
            return l >= 'a' && l <= 'z' ? String.valueOf(l) : "";
        } catch (RuntimeException e) {
            return "";
        }
    }
}
