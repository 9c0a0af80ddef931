/*
 * Paints its own backdrop as a speech bubble: a white rounded rectangle inset by LEG on every
 * side, plus a triangular leg in that margin. setBubbleParams picks the side and the offset along
 * it, then redraws. The offset runs from the left edge for TOP and BOTTOM, and from the top edge
 * for LEFT and RIGHT.
 */
package com.oa8000.libcore.views.bubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout drawn as a bubble: a rounded white body with a leg on the side given by
 * setBubbleParams, at the given offset along that side.
 */
public class BubbleRelativeLayout extends RelativeLayout {

    public enum BubbleLegOrientation {
        TOP, LEFT, RIGHT, BOTTOM, NONE
    }

    /**
     * Leg length, and also the padding on every side, so children stay inside the body and the
     * margin is left free for the leg.
     */
    private static final int LEG = 20;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private BubbleLegOrientation orientation = BubbleLegOrientation.LEFT;
    private float offset;

    public BubbleRelativeLayout(Context context) {
        this(context, null);
    }

    public BubbleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default; this turns drawing on so the bubble is painted.
        setWillNotDraw(false);
        paint.setColor(Color.WHITE);
        setPadding(LEG, LEG, LEG, LEG);
    }

    public void setBubbleParams(BubbleLegOrientation orientation, float offset) {
        this.orientation = orientation;
        this.offset = offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Children are drawn after onDraw, so the bubble always lies beneath them.
        float w = getWidth(), h = getHeight();
        canvas.drawRoundRect(LEG, LEG, w - LEG, h - LEG, 12, 12, paint);
        path.reset();
        switch (orientation) {
            case TOP:
                // Each leg is a triangle 2*LEG wide with its base on the body edge, centred on the
                // offset, and its tip on the view edge. For example, TOP with offset 100 runs from
                // (80,20) up to (100,0) and back to (120,20).
                path.moveTo(offset - LEG, LEG); path.lineTo(offset, 0); path.lineTo(offset + LEG, LEG);
                break;
            case BOTTOM:
                path.moveTo(offset - LEG, h - LEG); path.lineTo(offset, h); path.lineTo(offset + LEG, h - LEG);
                break;
            case LEFT:
                path.moveTo(LEG, offset - LEG); path.lineTo(0, offset); path.lineTo(LEG, offset + LEG);
                break;
            case RIGHT:
                path.moveTo(w - LEG, offset - LEG); path.lineTo(w, offset); path.lineTo(w - LEG, offset + LEG);
                break;
            // NONE leaves the path empty, so only the body is drawn.
            default:
                break;
        }
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
