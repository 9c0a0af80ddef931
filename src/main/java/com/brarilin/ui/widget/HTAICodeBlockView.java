/*
 * Renders a code snippet as a rounded grey bubble: a toolbar with an optional uppercase language
 * label and a copy button, then a horizontally scrollable monospace text area. configure stores
 * the full code and language. When the code exceeds the line limit, it shows only the first lines
 * with a fade overlay and a footer. Both the copy action and the footer use the stored full code
 * rather than the shortened text, and the footer opens the detail activity with it.
 */
package com.brarilin.ui.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarilin.ui.HTAICodeDetailActivity;

/**
 * 代码块气泡：顶部工具栏（语言标签 + 复制），下方等宽代码区，超过
 * {@link #COLLAPSE_MAX_LINES} 行时折叠并显示「查看完整内容」。
 */
public class HTAICodeBlockView extends LinearLayout {

    private static final int COLOR_BG = 0xFFE8E8EA;
    private static final int COLOR_TEXT = 0xFF1A1A1A;
    private static final int COLOR_LINK = 0xFF1E6FE0;
    private static final int COLOR_SECONDARY = 0xFF888888;
    /**
     * Maximum number of visible lines before folding; with 16, code that splits into 17 elements
     * folds.
     */
    private static final int COLLAPSE_MAX_LINES = 16;

    private TextView langLabel, copyButton, codeView;
    private TextView expandFooter;
    private View fadeView;

    /**
     * Full code as last passed to configure, never null. Copy and the footer read it, so using
     * them before configure gives an empty string.
     */
    private String code = "";
    private String language;

    public HTAICodeBlockView(Context context) {
        super(context);
        init(context);
    }

    public HTAICodeBlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;

        setOrientation(VERTICAL);

        GradientDrawable bubbleBg = new GradientDrawable();
        bubbleBg.setColor(COLOR_BG);
        float radius = 8 * density;
        bubbleBg.setCornerRadius(radius);
        setBackground(bubbleBg);

        int padding = (int) (12 * density);
        // Top padding equals the corner radius, while the other sides use the 12dp padding.
        setPadding(padding, (int) radius, padding, padding);

        // 顶部工具栏：语言标签 + 复制
        LinearLayout toolbar = new LinearLayout(context);
        toolbar.setOrientation(HORIZONTAL);
        toolbar.setGravity(Gravity.CENTER_VERTICAL);

        langLabel = new TextView(context);
        langLabel.setTextSize(11);
        langLabel.setTextColor(COLOR_SECONDARY);
        toolbar.addView(langLabel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        copyButton = new TextView(context);
        copyButton.setText("复制");
        copyButton.setTextSize(11);
        copyButton.setTextColor(COLOR_LINK);
        copyButton.setPadding((int) (6 * density), (int) (2 * density),
                (int) (2 * density), (int) (2 * density));
        // copyCode reads the code field at click time, so it copies whatever configure set last.
        copyButton.setOnClickListener(v -> copyCode());
        toolbar.addView(copyButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        addView(toolbar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // 代码区：横向可滚动 + 纵向限行折叠
        FrameLayout codeContainer = new FrameLayout(context);

        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        // Fill viewport makes short code stretch to the bubble width while long lines still scroll
        // sideways.
        scrollView.setFillViewport(true);

        codeView = new TextView(context);
        codeView.setTypeface(Typeface.MONOSPACE);
        codeView.setTextSize(13);
        codeView.setTextColor(COLOR_TEXT);
        // Selection covers the visible text only; when the code is folded, the hidden lines can be
        // reached only through copy or the footer.
        codeView.setTextIsSelectable(true);
        scrollView.addView(codeView, new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        codeContainer.addView(scrollView, new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // 底部渐隐遮罩，提示内容被折叠（透明→气泡底色）
        fadeView = new View(context);
        // The start color is the bubble color with zero alpha, so the overlay fades from clear
        // into the background over its 24dp height.
        GradientDrawable fadeGd = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0x00E8E8EA, COLOR_BG});
        fadeView.setBackground(fadeGd);
        fadeView.setVisibility(GONE);
        FrameLayout.LayoutParams fadeLp = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, (int) (24 * density), Gravity.BOTTOM);
        // The overlay is added after the scroll view, so it draws on top of the code at the
        // container's bottom edge.
        codeContainer.addView(fadeView, fadeLp);

        LayoutParams codeLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        codeLp.topMargin = (int) (4 * density);
        addView(codeContainer, codeLp);

        // 「查看完整内容」底栏，默认隐藏
        expandFooter = new TextView(context);
        expandFooter.setText("查看完整内容");
        expandFooter.setTextSize(13);
        expandFooter.setTextColor(COLOR_SECONDARY);
        expandFooter.setGravity(Gravity.CENTER);
        expandFooter.setPadding(0, (int) (10 * density), 0, (int) (2 * density));
        expandFooter.setVisibility(GONE);
        expandFooter.setOnClickListener(v ->
                HTAICodeDetailActivity.start(getContext(), code, language));
        addView(expandFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void configure(String code, String language) {
        this.code = code == null ? "" : code;
        this.language = language;
        // A null or empty language hides the label; otherwise the label shows the language
        // uppercased.
        boolean hasLang = language != null && !language.isEmpty();
        langLabel.setText(hasLang ? language.toUpperCase() : "");
        langLabel.setVisibility(hasLang ? VISIBLE : GONE);

        // Limit -1 keeps trailing empty strings, so a trailing newline counts as a line. For
        // example, 16 lines ending in "\n" split into 17 elements and fold, hiding only the empty
        // last one.
        String[] lines = this.code.split("\n", -1);
        boolean folded = lines.length > COLLAPSE_MAX_LINES;
        if (folded) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < COLLAPSE_MAX_LINES; i++) {
                if (i > 0) sb.append("\n");
                sb.append(lines[i]);
            }
            codeView.setText(sb.toString());
        } else {
            codeView.setText(this.code);
        }
        // Both fold indicators are set together, so a reused view that was folded resets when it
        // is given shorter code.
        fadeView.setVisibility(folded ? VISIBLE : GONE);
        expandFooter.setVisibility(folded ? VISIBLE : GONE);
    }

    private void copyCode() {
        ClipboardManager cm = (ClipboardManager)
                getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // Copies the full stored code, even when the view shows the folded text.
            cm.setPrimaryClip(ClipData.newPlainText("code", code));
            // 视觉反馈：按钮短暂切换为「已复制」
            copyButton.setText("已复制");
            copyButton.setTextColor(0xFF2E9E4F);
            // After 1.5 seconds the button reverts to its normal text and link color; each tap
            // schedules its own revert.
            postDelayed(() -> {
                copyButton.setText("复制");
                copyButton.setTextColor(COLOR_LINK);
            }, 1500);
            Toast.makeText(getContext(),
                    "已复制到剪贴板", Toast.LENGTH_SHORT).show();
        }
    }
}
