/*
 * Shows a full-screen dimmed overlay with a bottom panel for a conversation share link, in two
 * stages. showExpire lets the user pick a validity of 0, 7 or 30 days and hands the choice to a
 * callback; showResult shows the generated URL with copy, forward and revoke actions. Both stages
 * build the panel the same way: beginPanel creates the shared panel field, addRow and addCancel
 * append to it, and finishPanel attaches the overlay to the host and animates it in. Every action,
 * and a tap on the backdrop, goes through dismiss, which animates out and detaches the overlay.
 */
package com.brarilin.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 生成会话分享链接 / 链接结果底部面板
 */
public class HTAIShareLinkSheet extends FrameLayout {

    /**
     * The value passed is one of the entries of the days array in showExpire.
     */
    public interface OnGenerate { void run(int expireDays); }   // 0=永久 7/30=天
    public interface OnAction { void run(); }

    /**
     * Holds the selected validity in days. It starts at 0, so the first segment is highlighted
     * when the sheet opens.
     */
    private int expireDays = 0;
    /**
     * Segment views in the same order as the days array; refreshSegs pairs them with days by
     * index.
     */
    private final List<TextView> segs = new ArrayList<>();

    public HTAIShareLinkSheet(Context c) { super(c); }

    /** 阶段一：选择有效期 */
    public void showExpire(ViewGroup host, OnGenerate onGenerate) {
        beginPanel(host, "生成会话链接");

        // 有效期分段
        LinearLayout seg = new LinearLayout(getContext());
        seg.setOrientation(LinearLayout.HORIZONTAL);
        int[] days = {0, 7, 30};
        String[] labels = {"永久", "7 天", "30 天"};
        for (int i = 0; i < 3; i++) {
            final int d = days[i];
            TextView s = new TextView(getContext());
            s.setText(labels[i]); s.setTextSize(13); s.setGravity(Gravity.CENTER);
            s.setPadding(0, dp(9), 0, dp(9));
            // A tap only stores the days value and restyles every segment; the sheet stays open
            // until generate or cancel.
            s.setOnClickListener(v -> { expireDays = d; refreshSegs(); });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            if (i > 0) lp.setMarginStart(dp(8));
            seg.addView(s, lp);
            segs.add(s);
        }
        addRow(seg, dp(16), 0, dp(16), dp(13));
        // Applies the first highlight before any tap; with the default 0, the "permanent" segment
        // is marked.
        refreshSegs();

        TextView tip = new TextView(getContext());
        tip.setText("⚠️ 链接中的图片和附件将一并公开，任何人凭链接均可查看，请勿分享敏感内容。");
        tip.setTextSize(11.5f); tip.setTextColor(0xFF8A5A00);
        tip.setLineSpacing(dp(2), 1);
        tip.setPadding(dp(10), dp(8), dp(10), dp(8));
        GradientDrawable tb = new GradientDrawable(); tb.setColor(0xFFFFF6E8);
        tb.setCornerRadius(dp(9)); tb.setStroke(dp(1), 0xFFFFDCA8); tip.setBackground(tb);
        addRow(tip, dp(16), 0, dp(16), dp(13));

        TextView gen = primaryButton("生成链接", () -> {
            // The chosen value is read into a local first, then the close animation starts and the
            // callback runs, so the callback may add new views to the host while this sheet fades
            // out.
            int d = expireDays; dismiss();
            if (onGenerate != null) onGenerate.run(d);
        });
        addRow(gen, dp(16), 0, dp(16), 0);
        // Only the expiry stage gets a cancel button; the result stage ends with a revoke row
        // instead.
        addCancel();
        finishPanel(host);
    }

    /** 阶段二：显示生成结果 */
    public void showResult(ViewGroup host, String url, String validText,
                           OnAction onCopyLink, OnAction onForward, OnAction onRevoke) {
        // When validText is null, the title falls back to the permanent-validity text.
        beginPanel(host, "链接已生成 · " + (validText != null ? validText : "永久有效"));

        TextView url_ = new TextView(getContext());
        // A null url is shown as an empty box rather than the text "null".
        url_.setText(url != null ? url : "");
        url_.setTextSize(11.5f); url_.setTextColor(0xFF5C6674);
        url_.setPadding(dp(12), dp(10), dp(12), dp(10));
        GradientDrawable ub = new GradientDrawable(); ub.setColor(0xFFF2F4F8);
        ub.setCornerRadius(dp(10)); url_.setBackground(ub);
        addRow(url_, dp(16), 0, dp(16), dp(12));

        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        // As with every action here, the sheet starts closing before the callback runs, and a null
        // callback only closes the sheet.
        TextView copy = secondaryButton("复制链接", () -> { dismiss(); if (onCopyLink != null) onCopyLink.run(); });
        row.addView(copy, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView fwd = primaryButton("转发…", () -> { dismiss(); if (onForward != null) onForward.run(); });
        LinearLayout.LayoutParams fp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        fp.setMarginStart(dp(9));
        row.addView(fwd, fp);
        addRow(row, dp(16), 0, dp(16), 0);

        TextView revoke = new TextView(getContext());
        revoke.setText("撤销分享"); revoke.setTextSize(12.5f); revoke.setTextColor(0xFFE53935);
        revoke.setGravity(Gravity.CENTER); revoke.setPadding(0, dp(12), 0, dp(2));
        revoke.setOnClickListener(v -> { dismiss(); if (onRevoke != null) onRevoke.run(); });
        // The revoke row takes zero margins, so it spans the full panel width.
        addRow(revoke, 0, 0, 0, 0);
        finishPanel(host);
    }

    /**
     * Rebuilds the background of each segment on every call. The segment whose days value matches
     * expireDays gets a tinted fill, a colored stroke and bold text; the others are reset to the
     * plain style.
     */
    private void refreshSegs() {
        int[] days = {0, 7, 30};
        for (int i = 0; i < segs.size(); i++) {
            boolean sel = days[i] == expireDays;
            TextView s = segs.get(i);
            GradientDrawable b = new GradientDrawable();
            b.setColor(sel ? 0xFFEAF1FF : 0xFFF2F4F8);
            b.setCornerRadius(dp(9));
            // dp rounds the result, so at density 2.0 this 1.4dp stroke becomes round(2.8) = 3 px.
            if (sel) b.setStroke(dp(1.4f), 0xFF3380F5);
            s.setBackground(b);
            s.setTextColor(sel ? 0xFF3380F5 : 0xFF5C6674);
            s.setTypeface(sel ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    // ---------- 公共容器 ----------
    private LinearLayout panel;
    private TextView primaryButton(String t, OnAction a) { return button(t, a, true); }
    private TextView secondaryButton(String t, OnAction a) { return button(t, a, false); }
    /**
     * Shared by both button styles: primary gets a white label on a filled accent background,
     * secondary a dark label on a light gray one.
     */
    private TextView button(String t, OnAction a, boolean primary) {
        TextView b = new TextView(getContext());
        b.setText(t); b.setTextSize(13); b.setTypeface(Typeface.DEFAULT_BOLD); b.setGravity(Gravity.CENTER);
        b.setPadding(0, dp(11), 0, dp(11));
        b.setTextColor(primary ? 0xFFFFFFFF : 0xFF171B22);
        GradientDrawable d = new GradientDrawable(); d.setColor(primary ? 0xFF3380F5 : 0xFFF2F4F8);
        d.setCornerRadius(dp(10)); b.setBackground(d);
        // A null action leaves the button clickable, but a tap then does nothing.
        b.setOnClickListener(v -> { if (a != null) a.run(); });
        return b;
    }

    /**
     * Must run before addRow, addCancel or finishPanel, since they all write into the panel it
     * creates. The overlay fills its host, and a tap on its dimmed backdrop dismisses the sheet.
     */
    private void beginPanel(ViewGroup host, String title) {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setBackgroundColor(0x6B0A0E14);
        setOnClickListener(v -> dismiss());
        panel = new LinearLayout(getContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        // Making the panel clickable consumes taps on it, so only taps outside the panel reach the
        // overlay's dismiss listener.
        panel.setClickable(true);
        GradientDrawable pb = new GradientDrawable();
        pb.setColor(0xFFFFFFFF);
        // GradientDrawable takes corner radii as x,y pairs for top-left, top-right, bottom-right
        // and bottom-left, so only the two top corners are rounded.
        pb.setCornerRadii(new float[]{dp(17), dp(17), dp(17), dp(17), 0, 0, 0, 0});
        panel.setBackground(pb);
        panel.setPadding(0, dp(16), 0, dp(12));

        TextView head = new TextView(getContext());
        head.setText(title); head.setTextSize(13.5f); head.setTypeface(Typeface.DEFAULT_BOLD);
        head.setTextColor(0xFF171B22); head.setGravity(Gravity.CENTER); head.setPadding(dp(16), 0, dp(16), dp(13));
        panel.addView(head, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Margins are given in pixels, and every row fills the panel width with its content height.
     */
    private void addRow(View v, int l, int t, int r, int b) {
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.setMargins(l, t, r, b);
        panel.addView(v, p);
    }

    private void addCancel() {
        TextView c = new TextView(getContext());
        c.setText("取消"); c.setTextSize(13.5f); c.setTypeface(Typeface.DEFAULT_BOLD);
        c.setTextColor(0xFF171B22); c.setGravity(Gravity.CENTER); c.setPadding(0, dp(11), 0, dp(11));
        GradientDrawable d = new GradientDrawable(); d.setColor(0xFFF2F4F8); d.setCornerRadius(dp(11));
        c.setBackground(d);
        c.setOnClickListener(v -> dismiss());
        addRow(c, dp(16), dp(13), dp(16), 0);
    }

    /**
     * The panel is pinned to the bottom of the overlay. It starts 240dp below its resting place
     * and slides up in 180 ms while the whole overlay fades in from fully transparent.
     */
    private void finishPanel(ViewGroup host) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        addView(panel, lp);
        host.addView(this);
        panel.setTranslationY(dp(240));
        panel.animate().translationY(0).setDuration(180).start();
        setAlpha(0f); animate().alpha(1f).setDuration(180).start();
    }

    /**
     * Slides the panel back down 240dp and fades the overlay in 150 ms. The overlay is removed
     * from its parent only in the fade's end action, so it stays attached and touchable until
     * then.
     */
    public void dismiss() {
        if (panel != null) panel.animate().translationY(dp(240)).setDuration(150).start();
        animate().alpha(0f).setDuration(150).withEndAction(() -> {
            ViewGroup p = (ViewGroup) getParent();
            if (p != null) p.removeView(this);
        }).start();
    }

    /**
     * Converts dp to whole pixels with rounding, e.g. 16dp at density 2.75 gives 44 px.
     */
    private int dp(float v) { return Math.round(v * getResources().getDisplayMetrics().density); }
}
