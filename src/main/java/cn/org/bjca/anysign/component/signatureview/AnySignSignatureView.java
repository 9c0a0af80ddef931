/*
 * Keeps one Path for all strokes and a StrokePointBuffer of sampled points; touch events extend
 * both, onDraw and getDrawing render the same path with the one shared Paint, and clearDrawing
 * resets both together. Because every stroke uses that single Paint, changing pen colour or size
 * restyles the strokes already drawn as well as later ones. A fixed size from setWidth and
 * setHeight replaces normal measuring only when both values are positive.
 */
package cn.org.bjca.anysign.component.signatureview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import cn.org.bjca.anysign.component.signatureview.view.BJCAAnySignXSSPoint;
import cn.org.bjca.anysign.component.signatureview.view.StrokePointBuffer;

import java.util.ArrayList;

/**
 * Hand-writing pad: each touch stroke is drawn with the pen colour and size and every point is
 * recorded; getDrawing returns the pad as a bitmap.
 */
public class AnySignSignatureView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final StrokePointBuffer buffer = new StrokePointBuffer();
    /**
     * Kept in a field because getDrawing paints it into the exported bitmap, which the view
     * background alone would not reach; while it stays transparent, the bitmap is transparent
     * wherever there is no stroke.
     */
    private int backgroundColor = Color.TRANSPARENT;
    private int width;
    private int height;

    public AnySignSignatureView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(Color.BLACK);
        // The default pen is 10 px wide, so each recorded point gets a radius of 5 until
        // setPenSize changes it.
        paint.setStrokeWidth(10);
    }

    public void setPenColor(int color) {
        paint.setColor(color);
        // The whole path is redrawn in the new colour, since the path keeps no colour of its own
        // for each stroke.
        invalidate();
    }

    public void setPenSize(int size) {
        paint.setStrokeWidth(size);
        invalidate();
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        super.setBackgroundColor(color);
    }

    public void setWidth(int width) {
        this.width = width;
        requestLayout();
    }

    public void setHeight(int height) {
        this.height = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both values must be positive: with width 300 and height 0, the layout's own measure is
        // used.
        if (width > 0 && height > 0) {
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Every point of every stroke since the last clear.
     */
    public ArrayList<BJCAAnySignXSSPoint> getPoints() {
        return buffer.getPoints();
    }

    public void clearDrawing() {
        path.reset();
        buffer.clear();
        invalidate();
    }

    public Bitmap getDrawing() {
        // Each side is at least 1 px because createBitmap rejects a zero size, which is the view's
        // size before its first layout.
        int w = Math.max(1, getWidth());
        int h = Math.max(1, getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(backgroundColor);
        canvas.drawPath(path, paint);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // The action is read unmasked, so secondary-pointer and cancel events fall to the default
        // branch and are not consumed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
            // UP also draws a last segment to where the finger lifted, so that point is drawn and
            // recorded too.
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                break;
            default:
                return false;
        }
        // Coordinates are truncated to int and the radius is half the current stroke width: width
        // 10 gives 5, and width 5 gives 2.
        buffer.addPoint((int) x, (int) y, (int) (paint.getStrokeWidth() / 2), event.getEventTime());
        invalidate();
        return true;
    }
}
