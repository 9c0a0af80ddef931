/*
 * Wraps child chips left to right into rows with a 6dp gap. It can stop after maxLines rows and
 * then show a lazily created "+N人" label after the last shown chip. computeLayout measures each
 * chip, records the chip frames and the label frame, and sets visibleCount. onMeasure calls it,
 * and onLayout calls it again with the final width. The label sits among the children but is left
 * out of the chip list. Tapping it hands the hidden chips to the listener.
 */
package com.ht.cardkit;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** 简易流式布局：子 View 按行从左到右，放不下换下一行；可限制最大行数，溢出部分以 "+N人" 标签表示。 */
class FlexboxLayout extends ViewGroup {

    /** "+N人"点击回调：点击时传入当前未展示的 chip View 列表。 */
    interface OnMoreTapListener {
        void onMoreTap(List<View> hiddenChips);
    }

    /**
     * One {left, top, right, bottom} box per shown chip, in child order.
     */
    private int[][] frames = new int[0][];
    private int[] moreFrame;
    /**
     * 0 means no row limit.
     */
    private int maxLines = 0;
    /**
     * Index of the first hidden chip, or −1 when nothing overflows; the label's click handler
     * reads it when tapped.
     */
    private int visibleCount = -1;
    private TextView moreLabel;
    private OnMoreTapListener onMoreTap;

    FlexboxLayout(Context ctx) {
        super(ctx);
    }

    void setMaxLines(int maxLines) {
        this.maxLines = Math.max(0, maxLines);
    }

    void setOnMoreTapListener(OnMoreTapListener l) {
        this.onMoreTap = l;
    }

    /** 懒建 moreLabel 并绑点击（点击 → onMoreTap(溢出 chip 原 View)）。 */
    private TextView ensureMoreLabel() {
        if (moreLabel == null) {
            moreLabel = new TextView(getContext());
            moreLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            moreLabel.setTextColor(Color.parseColor("#3370FF"));
            moreLabel.setOnClickListener(v -> {
                if (onMoreTap == null || visibleCount < 0) return;
                List<View> hidden = new ArrayList<>();
                List<View> chips = itemChildren();
                // The hidden chips are those from visibleCount to the end, in child order.
                for (int i = visibleCount; i < chips.size(); i++) hidden.add(chips.get(i));
                if (!hidden.isEmpty()) onMoreTap.onMoreTap(hidden);
            });
            addView(moreLabel);
        }
        return moreLabel;
    }

    /** 数据区子项（排除 moreLabel）。 */
    private List<View> itemChildren() {
        List<View> out = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c != moreLabel) out.add(c);
        }
        return out;
    }

    /** 逐子测量→排布→溢出时放"+N人"，宽不够则缩减可见数；写入 frames/moreFrame/visibleCount，返内容高度。 */
    private int computeLayout(int maxW) {
        List<View> items = itemChildren();
        final int n = items.size();
        int gap = dp(6);

        int[][] sizes = new int[n][2];
        for (int i = 0; i < n; i++) {
            View c = items.get(i);
            // Chips are measured without constraint, so a chip wider than maxW keeps its full
            // width.
            c.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            sizes[i][0] = c.getMeasuredWidth();
            sizes[i][1] = c.getMeasuredHeight();
        }

        int x = 0, y = 0, rowH = 0, line = 1;
        int[][] tentative = new int[n][];
        // 裁切：maxLines 把行截断。
        boolean clipPending = maxLines > 0 && n > 1;
        int visible = 0;
        for (; visible < n; visible++) {
            int cw = sizes[visible][0], ch = sizes[visible][1];
            // The x > 0 check means the first chip of a row is always placed, even if it alone is
            // wider than maxW.
            if (x > 0 && x + cw > maxW) {
                line++;
                // Stops at the first chip that would open row maxLines + 1, leaving visible as the
                // number of chips that fit.
                if (clipPending && line > maxLines) break;
                x = 0;
                y += rowH + gap;
                rowH = 0;
            }
            tentative[visible] = new int[]{x, y, x + cw, y + ch};
            x += cw + gap;
            rowH = Math.max(rowH, ch);
        }
        int overflowCount = n - visible;

        // 布 moreLabel：排在第 visible-1 个 chip 右侧、与末行同行；放不下向前缩 visible 直至放得下。
        int moreW = 0, moreH = 0;
        if (overflowCount > 0) {
            TextView m = ensureMoreLabel();
            while (visible > 0) {
                String txt = "+" + (n - visible) + "人";
                // 文本没变时跳过 setText，避免重复触发 requestLayout。
                if (!txt.contentEquals(m.getText())) m.setText(txt);
                m.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                moreW = m.getMeasuredWidth();
                moreH = m.getMeasuredHeight();
                int startX = tentative[visible - 1][2] + gap;
                // Example: maxLines 1 with five chips, three of which fit. "+2人" is tried after
                // chip 3; if it does not fit, visible drops to 2 and "+3人" is tried after chip 2.
                // With one chip left, the label is placed even past maxW.
                if (startX + moreW <= maxW || visible == 1) break;
                visible--;
            }
            overflowCount = n - visible;
        }

        visibleCount = overflowCount > 0 ? visible : -1;

        frames = new int[visible][];
        System.arraycopy(tentative, 0, frames, 0, visible);

        if (overflowCount > 0 && visible > 0) {
            int[] prev = tentative[visible - 1];
            int prevH = prev[3] - prev[1];
            int startX = prev[2] + gap;
            // Centres the label vertically on the last shown chip; a label taller than that chip
            // is top-aligned instead.
            int startY = prev[1] + Math.max(0, (prevH - moreH) / 2);
            moreFrame = new int[]{startX, startY, startX + moreW, startY + moreH};
        } else {
            moreFrame = null;
        }

        // 有溢出时高度取可见 chip 与 moreLabel 的最大底边。
        int totalH = n > 0 ? y + rowH : 0;
        if (overflowCount > 0) {
            int chipMaxBottom = 0;
            for (int i = 0; i < visible; i++) chipMaxBottom = Math.max(chipMaxBottom, tentative[i][3]);
            // Once visible has shrunk, later rows no longer count, so the height is the lowest
            // bottom among the shown chips and the label.
            totalH = moreFrame != null ? Math.max(chipMaxBottom, moreFrame[3]) : chipMaxBottom;
        }
        return totalH;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxW = MeasureSpec.getSize(widthMeasureSpec);
        // A zero width falls back to 55% of the screen width. The height spec is ignored in favour
        // of the content height.
        if (maxW <= 0) maxW = (int) (getResources().getDisplayMetrics().widthPixels * 0.55f);
        int totalH = computeLayout(maxW);
        setMeasuredDimension(maxW, totalH);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxW = r - l;
        if (maxW <= 0) maxW = (int) (getResources().getDisplayMetrics().widthPixels * 0.55f);
        computeLayout(maxW);   // 按实际宽度重算 frames
        List<View> items = itemChildren();
        for (int i = 0; i < items.size(); i++)
            { View c = items.get(i); if (i < frames.length) c.layout(frames[i][0], frames[i][1], frames[i][2], frames[i][3]); else c.layout(0,0,0,0); }
        if (moreLabel != null) {
            // Without overflow the label stays a child but collapses to zero size.
            if (moreFrame != null) moreLabel.layout(moreFrame[0], moreFrame[1], moreFrame[2], moreFrame[3]);
            else moreLabel.layout(0, 0, 0, 0);
        }
    }

    private int dp(int v) {
        // Truncates to whole pixels.
        return (int) (v * getResources().getDisplayMetrics().density);
    }
}
