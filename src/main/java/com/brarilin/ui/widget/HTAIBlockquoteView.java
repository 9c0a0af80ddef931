/*
 * Builds a quote block as a horizontal row, with a thin rounded bar view on the left and a
 * weighted TextView filling the rest. configure is called for each item to set the text, the bar's
 * left indent, the text's right padding and the bar color chosen from the nesting level.
 */
package com.brarilin.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 引用块（{@code > ...}）渲染：左侧一根灰色竖线 + 灰色次级文字；
 * 嵌套层级大于 1 时竖线颜色更浅。
 */
public class HTAIBlockquoteView extends LinearLayout {

    private static final int COLOR_TEXT = Color.GRAY;

    private final TextView textView;
    private final View_Bar bar;
    /**
     * Cached so the dp sizes in the constructor are computed from the display density once.
     */
    private final float density;

    public HTAIBlockquoteView(Context context) {
        this(context, null);
    }

    public HTAIBlockquoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (4 * density);
        setPadding(0, pad, 0, pad);

        bar = new View_Bar(context);
        // The bar is 3dp wide and stretched to the row's full height, so it spans every line of
        // the quote.
        addView(bar, new LayoutParams((int) (3 * density), LayoutParams.MATCH_PARENT));

        textView = new TextView(context);
        textView.setTextSize(15);
        textView.setTextColor(COLOR_TEXT);
        textView.setLineSpacing(0, 1.2f);
        // Lets clickable spans inside the prepared content respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Zero width with weight 1 gives the text all the space left after the bar and its margin.
        LayoutParams tlp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        tlp.leftMargin = (int) (10 * density);
        addView(textView, tlp);
    }

    /**
     * @param content     已转换好 Span 的块级内容
     * @param nestLevel   嵌套层级，大于 1 时竖线颜色更浅
     * @param indentLeft  竖线的左边距 px
     * @param trimEndPx   文字右侧内边距 px
     */
    public void configure(CharSequence content, int nestLevel, int indentLeft, int trimEndPx) {
        LayoutParams blp = (LayoutParams) bar.getLayoutParams();
        // Mutates the bar's existing layout params in place, so indentLeft shifts the bar and,
        // with it, the text.
        blp.leftMargin = indentLeft;
        textView.setPadding(0, 0, trimEndPx, 0);

        // 层级大于 1 时竖线颜色更浅，文字颜色不变
        bar.setBarColor(nestLevel <= 1 ? COLOR_TEXT_BAR : COLOR_TEXT_BAR_DEEP);
        textView.setText(content);
    }

    /**
     * Levels 1 and below, including 0 and negatives, use this darker grey; level 2 and above use
     * the lighter one below.
     */
    private static final int COLOR_TEXT_BAR = 0xFF999999;
    private static final int COLOR_TEXT_BAR_DEEP = 0xFFBBBBBB;

    /** 引用左侧的一根细竖线 */
    private static class View_Bar extends View {
        /**
         * One drawable is kept so that setBarColor only recolors it and keeps the 1.5dp corner
         * radius set in the constructor.
         */
        private final GradientDrawable gd = new GradientDrawable();
        View_Bar(Context ctx) {
            super(ctx);
            float d = ctx.getResources().getDisplayMetrics().density;
            gd.setCornerRadius(1.5f * d);
            setBackground(gd);
        }
        void setBarColor(int color) {
            gd.setColor(color);
        }
    }
}
