package com.oa8000.login.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Random;

/**
 * Slider puzzle image: a square hole at a random place on the image and a piece cut from it that
 * moves along the x axis as setMove(fraction) says. isTrue tells whether the piece sits on the hole.
 */
public class SlideImageView extends AppCompatImageView {

    private final Random random = new Random();
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Hole position as a fraction of the free width (0..1) and of the free height. */
    private double holeX;
    private double holeY;
    /** Piece position as a fraction of the free width, from setMove. */
    private double move;

    public SlideImageView(Context context) {
        this(context, null);
    }

    public SlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        holePaint.setColor(Color.argb(160, 0, 0, 0));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3);
        setReDraw();
    }

    /** Moves the piece to fraction (0..1) of the free width. */
    public void setMove(double fraction) {
        move = Math.max(0, Math.min(1, fraction));
        invalidate();
    }

    /** True when the piece lies within tolerance (a fraction of the piece size) of the hole. */
    public boolean isTrue(double tolerance) {
        int w = getWidth();
        int size = pieceSize();
        if (w <= 0 || size <= 0) {
            return Math.abs(move - holeX) < tolerance / 5;
        }
        double free = w - size;
        return Math.abs((move - holeX) * free) <= tolerance * size;
    }

    /** Places the hole at a new random spot and puts the piece back at the start. */
    public void setReDraw() {
        holeX = 0.4 + random.nextDouble() * 0.55;
        holeY = random.nextDouble();
        move = 0;
        invalidate();
    }

    private int pieceSize() {
        return Math.min(getWidth(), getHeight()) / 4;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = pieceSize();
        if (size <= 0) {
            return;
        }
        int left = (int) ((getWidth() - size) * holeX);
        int top = (int) ((getHeight() - size) * holeY);
        Rect hole = new Rect(left, top, left + size, top + size);
        int pieceLeft = (int) ((getWidth() - size) * move);
        RectF piece = new RectF(pieceLeft, top, pieceLeft + size, top + size);
        Drawable d = getDrawable();
        if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null) {
            Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
            float sx = bitmap.getWidth() / (float) getWidth();
            float sy = bitmap.getHeight() / (float) getHeight();
            Rect src = new Rect((int) (hole.left * sx), (int) (hole.top * sy), (int) (hole.right * sx), (int) (hole.bottom * sy));
            canvas.drawRect(hole, holePaint);
            canvas.drawBitmap(bitmap, src, piece, null);
        } else {
            canvas.drawRect(hole, holePaint);
        }
        canvas.drawRect(piece, borderPaint);
    }
}
