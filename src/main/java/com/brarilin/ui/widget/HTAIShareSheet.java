/*
 * Shows a dimmed full-screen overlay with a bottom panel holding a title, a horizontally scrolling
 * row of share targets and a cancel button. The caller supplies the targets as Item objects;
 * items() only returns an empty list for it to fill. show builds the whole panel, attaches the
 * overlay to the host and slides the panel up. Tapping a target closes the sheet and then runs
 * that target's action. dismiss reverses the animation and detaches the overlay.
 */
package com.brarilin.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 转发/分享面板：可横向滚动的分享目标图标行。
 * 仅承载 UI 与回调，具体分享动作由上层注入。
 */
public class HTAIShareSheet extends FrameLayout {

    /** 一个分享目标 */
    public static class Item {
        /**
         * A drawable resource id, shown centered inside the icon tile.
         */
        public final int iconRes;
        /**
         * An ARGB fill color for the rounded tile behind the icon.
         */
        public final int bgColor;
        public final String label;
        /**
         * May be null, in which case a tap only closes the sheet.
         */
        public final Runnable action;
        public Item(int iconRes, int bgColor, String label, Runnable action) {
            this.iconRes = iconRes; this.bgColor = bgColor; this.label = label; this.action = action;
        }
    }

    public HTAIShareSheet(Context c) { super(c); }

    /**
     * items must not be null because the loop iterates it directly; an empty list gives an empty
     * row. A null title falls back to a default heading.
     */
    public void show(ViewGroup host, String title, List<Item> items) {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setBackgroundColor(0x6B0A0E14);
        setOnClickListener(v -> dismiss());

        panel = new LinearLayout(getContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable pb = new GradientDrawable();
        pb.setColor(0xFFFFFFFF);
        pb.setCornerRadii(new float[]{dp(17), dp(17), dp(17), dp(17), 0, 0, 0, 0});
        panel.setBackground(pb);
        panel.setPadding(0, dp(16), 0, dp(12));
        // Consumes taps on the panel so that they do not reach the backdrop listener that
        // dismisses the sheet.
        panel.setClickable(true);

        TextView head = new TextView(getContext());
        head.setText(title != null ? title : "分享");
        head.setTextSize(13.5f); head.setTypeface(Typeface.DEFAULT_BOLD);
        head.setTextColor(0xFF171B22); head.setGravity(Gravity.CENTER);
        head.setPadding(0, 0, 0, dp(13));
        panel.addView(head, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        HorizontalScrollView hs = new HorizontalScrollView(getContext());
        hs.setHorizontalScrollBarEnabled(false);
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(dp(16), 0, dp(16), dp(4));
        // Targets appear left to right in list order, and the scroll view lets a long list run
        // past the screen edge.
        for (Item it : items) row.addView(makeIcon(it));
        hs.addView(row);
        panel.addView(hs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView cancel = new TextView(getContext());
        cancel.setText("取消"); cancel.setTextSize(13.5f); cancel.setTypeface(Typeface.DEFAULT_BOLD);
        cancel.setTextColor(0xFF171B22); cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(0, dp(11), 0, dp(11));
        GradientDrawable cb = new GradientDrawable(); cb.setColor(0xFFF2F4F8); cb.setCornerRadius(dp(11));
        cancel.setBackground(cb);
        cancel.setOnClickListener(v -> dismiss());
        LinearLayout.LayoutParams cp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cp.setMargins(dp(16), dp(13), dp(16), 0);
        panel.addView(cancel, cp);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        addView(panel, lp);
        // The host receives the overlay on top of its existing children, and the overlay fills it.
        host.addView(this);

        // The panel starts 220dp below its resting place and slides up while the overlay fades in,
        // both over 180 ms.
        panel.setTranslationY(dp(220));
        panel.animate().translationY(0).setDuration(180).start();
        setAlpha(0f); animate().alpha(1f).setDuration(180).start();
    }

    /**
     * Set by show and read by dismiss. If dismiss runs before show, it is still null, so only the
     * fade runs.
     */
    private LinearLayout panel;

    /**
     * Each target is a clickable column with a 46dp rounded icon tile above its label. Its 16dp
     * right padding spaces the columns, so the last one ends 32dp from the edge once the row's own
     * 16dp end padding is added.
     */
    private View makeIcon(Item it) {
        LinearLayout col = new LinearLayout(getContext());
        col.setOrientation(LinearLayout.VERTICAL);
        col.setGravity(Gravity.CENTER_HORIZONTAL);
        col.setPadding(0, 0, dp(16), 0);
        col.setClickable(true);
        // The sheet begins closing before the action runs, so an action that opens another view
        // does so while this sheet fades out.
        col.setOnClickListener(v -> { dismiss(); if (it.action != null) it.action.run(); });

        ImageView icon = new ImageView(getContext());
        icon.setImageResource(it.iconRes);
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        GradientDrawable b = new GradientDrawable();
        b.setColor(it.bgColor); b.setCornerRadius(dp(14));
        icon.setBackground(b);
        col.addView(icon, new LinearLayout.LayoutParams(dp(46), dp(46)));

        TextView label = new TextView(getContext());
        label.setText(it.label); label.setTextSize(11); label.setTextColor(0xFF5C6674); label.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp2.topMargin = dp(7);
        col.addView(label, lp2);
        return col;
    }

    /**
     * The panel slides down 220dp and the overlay fades in 150 ms. The overlay leaves its parent
     * only when the fade ends.
     */
    public void dismiss() {
        if (panel != null) {
            panel.animate().translationY(dp(220)).setDuration(150).start();
        }
        animate().alpha(0f).setDuration(150).withEndAction(() -> {
            ViewGroup p = (ViewGroup) getParent();
            if (p != null) p.removeView(this);
        }).start();
    }

    /** 返回空的分享目标列表，由上层填充 */
    public static List<Item> items() {
        // A new mutable list is created on each call, so callers can add to it freely.
        List<Item> list = new ArrayList<>();
        return list;
    }

    /**
     * Rounds to whole pixels, e.g. 46dp at density 3.0 gives 138 px.
     */
    private int dp(float v) { return Math.round(v * getResources().getDisplayMetrics().density); }
}
