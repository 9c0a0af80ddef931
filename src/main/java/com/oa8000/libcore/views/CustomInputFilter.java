/*
 * Limits typed or pasted text to maxLength units, counting each char below 128 as one unit and any
 * other char as two. filter works out the units left in the destination outside the range being
 * replaced. It rejects the input when those alone reach the limit, accepts it unchanged when the
 * total fits, and otherwise returns the incoming text cut down by sub to the room that is left.
 */
package com.oa8000.libcore.views;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

public class CustomInputFilter implements InputFilter {
    private int maxLength;

    public CustomInputFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
        if (TextUtils.isEmpty(charSequence)) {
            return null;
        }

        int curLength = getCurLength(charSequence);
        int desLength = 0;
        // desLength is what stays after the edit: the destination's units minus the units of the
        // dstart..dend range being replaced.
        if (spanned.length() != 0) {
            desLength = getCurLength(spanned) - getCurLength(spanned.subSequence(dstart, dend));
        }

        // 限制上限
        if (desLength >= maxLength) {
            return "";
        }
        int resultLength = curLength + desLength;
        if (spanned.length() == 0) {
            if (resultLength <= maxLength) {
                return null;
            } else {
                return sub(charSequence, maxLength);
            }
        } else {
            if (resultLength > maxLength) {
                // Example with maxLength 10 and eight ASCII chars already present: inserting two
                // non-ASCII chars gives 8 + 4 = 12 units, so sub keeps 2 units, which is the first
                // char.
                return sub(charSequence, maxLength - desLength);
            } else {
                return null;
            }
        }
    }

    /**
     * 按长度截取,非 ASCII 字符按 2 个长度计算
     */
    private CharSequence sub(CharSequence str, int len) {
        int lenCount = 0;
        int showCount = 0;
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) < 128) {
                lenCount += 1;
            } else {
                lenCount += 2;
            }
            showCount++;
            // Cuts right after the char that makes the running count reach len, or before one that would exceed it.
            if (len <= lenCount) {
                // Example with len 3: for "ab中" the running count goes 1, 2, 4, so the third char
                // is dropped and "ab" is kept.
                return str.subSequence(0, len < lenCount ? showCount - 1 : showCount);
            }
        }
        return str;
    }

    /**
     * 计算长度,非 ASCII 字符按 2 个长度计算
     */
    private int getCurLength(CharSequence charSequence) {
        if (charSequence == null) {
            return 0;
        }
        int curLength = 0;
        for (int i = 0; i < charSequence.length(); i++) {
            if (charSequence.charAt(i) < 128) {
                curLength += 1;
            } else {
                curLength += 2;
            }
        }
        return curLength;
    }
}
