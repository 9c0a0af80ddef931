/*
 * Draws a fixed-size attachment card inside a FrameLayout. The card is a white, rounded, outlined
 * column holding a file name of up to two lines, a spacer, and a bottom row with a blue block and
 * a one-line subtitle. An optional close icon sits at the top-right corner. configure fills both
 * texts from an attachment and toggles the close icon. Taps on the icon go to the OnRemoveListener
 * set through setOnRemoveListener, which decides what removal means.
 */
package com.brarilin.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarilin.R;
import com.brarilin.core.model.HTAIFileAttachment;

/**
 * 文件卡片：白底圆角描边 + 文件名 + 底部色块与副标题，右上角可选关闭按钮。
 */
public class HTAIFileCardView extends FrameLayout {

    /** 卡片尺寸 dp */
    public static final int CARD_WIDTH_DP = 200;
    /**
     * Total outer height; the card itself is 3dp shorter because of its top margin.
     */
    public static final int CARD_HEIGHT_DP = 80;

    private float density;
    private TextView nameText;
    private TextView subtitleText;
    private ImageView closeBtn;
    private OnRemoveListener onRemoveListener;

    /**
     * Called only on close-icon taps; the card does not remove itself.
     */
    public interface OnRemoveListener { void onRemove(); }

    public HTAIFileCardView(Context context) {
        super(context);
        init(context);
    }

    public HTAIFileCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;

        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        int padH = dp(12), padV = dp(10);
        card.setPadding(padH, padV, padH, padV);

        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFFFFFF);
        bg.setCornerRadius(dp(10));
        // 浅色描边，增强卡片边界
        bg.setStroke(Math.max(1, dp(0.5f)), 0x1F000000);
        card.setBackground(bg);

        // Height is CARD_HEIGHT_DP - 3 so that the card plus its 3dp top margin totals 80dp.
        LayoutParams cardLp = new LayoutParams(dp(CARD_WIDTH_DP), dp(CARD_HEIGHT_DP - 3));
        // 上、右各留 3dp
        cardLp.topMargin = dp(3);
        // The 3dp top and right margins leave room for the 18dp close icon, anchored at top-end,
        // to overlap the card's corner.
        cardLp.rightMargin = dp(3);
        card.setLayoutParams(cardLp);
        addView(card);

        // 文件名（最大 2 行，超出省略）
        nameText = new TextView(context);
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        nameText.setTextColor(0xFF1A1A1A);
        nameText.setMaxLines(2);
        nameText.setEllipsize(TextUtils.TruncateAt.END);
        card.addView(nameText, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // 占位撑开，把副标题行推到底部
        View spacer = new View(context);
        // Zero height with weight 1 takes all leftover vertical space, so the subtitle row sits at
        // the bottom however many lines the name uses.
        card.addView(spacer, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, 0, 1f));

        // 色块 + 副标题
        LinearLayout brandRow = new LinearLayout(context);
        brandRow.setOrientation(LinearLayout.HORIZONTAL);
        brandRow.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams brandLp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        brandLp.topMargin = dp(4);
        card.addView(brandRow, brandLp);

        View bar = new View(context);
        GradientDrawable barBg = new GradientDrawable();
        barBg.setColor(0xFF3B82F6);
        barBg.setCornerRadius(dp(3));
        bar.setBackground(barBg);
        LinearLayout.LayoutParams barLp = new LinearLayout.LayoutParams(dp(12), dp(14));
        barLp.setMarginEnd(dp(5));
        brandRow.addView(bar, barLp);

        subtitleText = new TextView(context);
        subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        subtitleText.setTextColor(0xFF8A8A8E);
        subtitleText.setMaxLines(1);
        subtitleText.setEllipsize(TextUtils.TruncateAt.END);
        brandRow.addView(subtitleText, new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // 关闭按钮，默认隐藏
        closeBtn = new ImageView(context);
        closeBtn.setImageResource(R.mipmap.htai_icon_close);
        LayoutParams closeLp = new LayoutParams(dp(18), dp(18));
        closeLp.gravity = Gravity.TOP | Gravity.END;
        closeBtn.setLayoutParams(closeLp);
        closeBtn.setVisibility(GONE);
        // A tap with no listener set does nothing.
        closeBtn.setOnClickListener(v -> {
            if (onRemoveListener != null) onRemoveListener.onRemove();
        });
        addView(closeBtn);
    }

    public void configure(HTAIFileAttachment attachment, boolean showRemove) {
        // attachment is dereferenced directly, so it must not be null.
        nameText.setText(attachment.getFileName());
        subtitleText.setText(attachment.getSubtitle(getContext()));
        closeBtn.setVisibility(showRemove ? VISIBLE : GONE);
    }

    public void setOnRemoveListener(OnRemoveListener l) {
        onRemoveListener = l;
    }

    private int dp(float v) {
        // Rounds to the nearest pixel: 12dp at density 2.75 is 33.0 + 0.5, giving 33px, and 10dp
        // at density 2.625 is 26.25 + 0.5, giving 26px.
        return (int) (v * density + 0.5f);
    }
}
