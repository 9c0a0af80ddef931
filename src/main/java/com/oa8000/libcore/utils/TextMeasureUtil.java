/*
 * Measures the drawn pixel width of a string using a new Paint set to a given text size and
 * typeface. The TextView overloads read size and typeface from the view, and measureTextViewWidth
 * also adds the view's horizontal padding.
 */
package com.oa8000.libcore.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * 文本测量工具
 */
public class TextMeasureUtil {
    /**
     * 通过传入文本和字体大小以及字体计算文本宽度
     *
     * @param text
     * @param size
     * @param font
     * @return
     */
    public static float measureTextWidth(String text, float size, Typeface font) {
        Paint paint = new Paint();
        paint.setTextSize(size);
        paint.setTypeface(font);
        return paint.measureText(text);
    }

    /**
     * 通过传入文本和样式计算文本宽度
     *
     * @param text
     * @return
     */
    public static float measureTextWidth(String text, TextView textView) {
        return measureTextWidth(text, textView.getTextSize(), textView.getTypeface());
    }

    /**
     * 通过传入textView计算文本宽度
     *
     * @param textView
     * @return
     */
    public static float measureTextViewWidth(TextView textView) {
        // Adds start and end padding to the measured text. For example, text measuring 100 with
        // padding 8 on each side gives 116.
        return measureTextWidth(textView.getText().toString(), textView.getTextSize(), textView.getTypeface()) + textView.getPaddingStart() + textView.getPaddingEnd();
    }

}
