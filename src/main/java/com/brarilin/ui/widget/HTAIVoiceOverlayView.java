package com.brarilin.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Full-screen overlay while the voice button is held: a level wave of the last samples and a hint
 * that turns red when releasing would cancel.
 */
public class HTAIVoiceOverlayView extends FrameLayout {

    private static final int SAMPLES = 32;
    private final float[] levels = new float[SAMPLES];
    private int head = 0;
    private boolean cancel = false;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextView hint;
    private final float density;
    private int backdropColor = 0xFFF5F5F5;

    public HTAIVoiceOverlayView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
        setClickable(true);
        hint = new TextView(context);
        hint.setTextSize(14);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        lp.bottomMargin = (int) (160 * density);
        addView(hint, lp);
        applyState();
    }

    public void setBackdropColor(int color) {
        backdropColor = color;
        applyState();
    }

    public void setCancel(boolean cancel) {
        if (this.cancel == cancel) return;
        this.cancel = cancel;
        applyState();
    }

    /** Adds one level sample, 0 to 1. */
    public void push(float level) {
        levels[head] = Math.max(0f, Math.min(1f, level));
        head = (head + 1) % SAMPLES;
        invalidate();
    }

    public void show(ViewGroup root) {
        if (getParent() != null) return;
        root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
    }

    private void applyState() {
        setBackgroundColor((backdropColor & 0x00FFFFFF) | 0xE6000000);
        hint.setText(cancel ? "松开手指，取消发送" : "松开发送，上滑取消");
        hint.setTextColor(cancel ? 0xFFE53935 : 0xFF666666);
        barPaint.setColor(cancel ? 0xFFE53935 : 0xFF3E7DF5);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float barW = 4 * density;
        float gap = 3 * density;
        float total = SAMPLES * barW + (SAMPLES - 1) * gap;
        float x = (getWidth() - total) / 2f;
        float cy = getHeight() / 2f;
        float maxH = 60 * density;
        for (int i = 0; i < SAMPLES; i++) {
            float lv = levels[(head + i) % SAMPLES];
            float h = Math.max(barW, lv * maxH);
            canvas.drawRoundRect(x, cy - h / 2, x + barW, cy + h / 2, barW / 2, barW / 2, barPaint);
            x += barW + gap;
        }
    }
}
