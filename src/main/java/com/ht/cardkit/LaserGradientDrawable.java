/*
 * Paints a rounded rectangle with a horizontally mirrored linear gradient whose offset follows the
 * caller's phase. Bounds changes and phase changes both rebuild the shader, and draw builds one if
 * none exists yet.
 */
package com.ht.cardkit;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * 流光渐变：用横向 LinearGradient（TileMode.MIRROR 镜像平铺，接缝处连续）填充圆角矩形。
 * setPhase(0..1) 驱动渐变横向平移，0 到 1 恰好移过一个镜像周期（两个渐变段）。
 */
class LaserGradientDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] colors;
    private final float radius;
    private float phase = 0f;
    private int width, height;

    LaserGradientDrawable(int[] colors, float radius) {
        this.colors = colors;
        this.radius = radius;
    }

    void setPhase(float p) {
        this.phase = p;
        buildShader();
        invalidateSelf();
    }

    private void buildShader() {
        // Until bounds arrive, width is 0 and no shader is built; draw retries later.
        if (width <= 0) return;
        float kw = 2f * width;            // 渐变周期 2W
        // For example, width 300 gives a 600px span, and phase 0.5 starts it at -600.
        float off = -phase * 2f * kw;     // 按 phase 平移一个镜像周期（两个渐变段）的对应比例
        // Null positions spread the colors evenly over one kw span.
        paint.setShader(new LinearGradient(off, 0, off + kw, 0, colors, null, Shader.TileMode.MIRROR));
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        width = bounds.width();
        height = bounds.height();
        buildShader();
    }

    @Override
    public void draw(Canvas canvas) {
        if (paint.getShader() == null) buildShader();
        canvas.drawRoundRect(new RectF(getBounds()), radius, radius, paint);
    }

    @Override public void setAlpha(int alpha) { paint.setAlpha(alpha); }
    @Override public void setColorFilter(ColorFilter cf) { paint.setColorFilter(cf); }
    @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
}
