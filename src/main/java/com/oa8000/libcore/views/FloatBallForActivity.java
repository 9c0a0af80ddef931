/*
 * A draggable floating ball whose whole look is one bitmap, drawn at its top-left corner and
 * measured at exactly that bitmap's size. The bitmap comes from a resource, from a resource with
 * text drawn on it (optionally rescaled), or from a filled circle with text drawn on it; each
 * setter stores the result and updates width and height, then requests layout and a redraw.
 * Dragging does not move this view: it scrolls its parent by the finger delta, bounded by the
 * screen size and by the optional limits from setMoveRange. A touch that ends where it started,
 * with no movement, counts as a click.
 */
package com.oa8000.libcore.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.R;
import com.oa8000.libcore.utils.ConvertUtils;
import com.oa8000.libcore.utils.ScreenUtils;

public class FloatBallForActivity extends View {

    private Paint ballPaint;
    private int lastX;
    private int lastY;
    /**
     * Optional drag limits in raw screen pixels; a value of 0 or below turns that side's limit
     * off.
     */
    private int left = 0;
    private int right = 0;
    private int top = 0;
    private int bottom = 0;
    /**
     * Defaults only; init and every setter replace both with the current bitmap's size, which
     * onMeasure reports.
     */
    public int width= 100;
    public int height= 100;
    private Bitmap bitmap;
    private String text = "50%";
    private int bitmapId;
    private Paint textPaint;
    private boolean isDrag;
    private int startX;
    private int startY;
    private boolean movedFlag;
    /**
     * 屏幕宽度
     */
    private int screenWidth;
    /**
     * 屏幕高度
     */
    private int sreenHeight;

    /**
     * Screen size is read before init because the drag bounds in onTouchEvent compare raw touch
     * positions against it.
     */
    public FloatBallForActivity(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        screenWidth = ScreenUtils.getScreenWidth(context);
        sreenHeight = ScreenUtils.getScreenHeight(context);
        init();
    }

    public FloatBallForActivity(Context context, AttributeSet attrs) {
        super(context, attrs);
        screenWidth = ScreenUtils.getScreenWidth(context);
        sreenHeight = ScreenUtils.getScreenHeight(context);
        init();
    }

    public FloatBallForActivity(Context context) {
        super(context);
        screenWidth = ScreenUtils.getScreenWidth(context);
        sreenHeight = ScreenUtils.getScreenHeight(context);
        init();
    }

    /**
     * Loads the default ball image; all three constructors call this, so width and height always
     * match a real bitmap before the first measure.
     */
    public void init() {
        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.trace_switch_form);
        bitmap = Bitmap.createBitmap(bitmap);
        height = bitmap.getHeight();
        width = bitmap.getWidth();
    }

    /**
     * @param src      原图片
     * @param shuiyin  文字
     * @param textSize 字体大小
     * @param color    字体颜色
     * @param x        起始位置
     * @param y        起始位置
     * @param recycle  是否回收
     * @return 带文字的新图片
     */
    public static Bitmap addTextWatermark(Bitmap src, String shuiyin, int textSize, int color, float x, float y, boolean recycle) {
        // The source is copied as a mutable bitmap in its own config, because only a mutable
        // bitmap can back a Canvas; x and y are passed to drawText, so y is the text baseline, not
        // its top.
        Bitmap ret = src.copy(src.getConfig(), true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Canvas canvas = new Canvas(ret);
        paint.setColor(color);
        paint.setTextSize(textSize);
        Rect bounds = new Rect();
        paint.getTextBounds(shuiyin, 0, shuiyin.length(), bounds);
        canvas.drawText(shuiyin, x, y, paint);
        // The source is recycled only on request and only once; callers here pass true, so the
        // freshly decoded resource bitmap is released after the copy.
        if (recycle && !src.isRecycled())
            src.recycle();
        return ret;
    }

    /**
     * Scales on each axis separately, so the aspect ratio is not kept: a 200x100 image zoomed to
     * 60x60 gets factors 0.3 and 0.6. The result uses the source's config.
     */
    private static Bitmap zoomImg2(Bitmap bm, int newWidth, int newHeight) {
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        Matrix matrix = new Matrix();
        matrix.postScale(newWidth * 1.0f / width, newHeight * 1.0f / height,
                0, 0);
        Bitmap newbm = Bitmap
                .createBitmap(newWidth, newHeight, bm.getConfig());
        Canvas canvas = new Canvas(newbm);
        canvas.drawBitmap(bm, matrix, new Paint());
        // 创建新图片
        return newbm;
    }

    /**
     * 设置悬浮球图片
     *
     * @param id
     */
    public void setBitmap(int id) {

        // Same as init but with a caller-chosen resource; requestLayout is needed because
        // onMeasure reports the new bitmap's size.
        bitmap = BitmapFactory.decodeResource(getResources(), id);
        bitmap = Bitmap.createBitmap(bitmap);
        height = bitmap.getHeight();
        width = bitmap.getWidth();
        requestLayout();
        invalidate();

    }

    /**
     * 设置悬浮球图片
     *
     * @param id
     */
    public void setBitmap(int id, String text) {

        Bitmap bm = BitmapFactory.decodeResource(getResources(), id);
        // White 30px text starts one fifth of the way across, with its baseline four sevenths of
        // the way down: on a 140x140 image that is x 28, baseline 80.
        bm = addTextWatermark(bm, text, 30, Color.WHITE, bm.getWidth() / 5, bm.getHeight() * 4 / 7, true);
        bitmap = Bitmap.createBitmap(bm);
        height = bitmap.getHeight();
        width = bitmap.getWidth();
        requestLayout();
        invalidate();

    }

    /**
     * Draws the text at the resource's own size, then scales the whole image to a square of twice
     * the text size, so the text is resized with it: textSize 30 gives a 60x60 ball.
     */
    public void setBitmap(int id, String text, int textSize) {

        Bitmap bm = BitmapFactory.decodeResource(getResources(), id);
        bm = addTextWatermark(bm, text, textSize, Color.WHITE, bm.getWidth() / 5, bm.getHeight() * 4 / 7, true);
        bm = zoomImg2(bm, textSize * 2, textSize * 2);
        bitmap = Bitmap.createBitmap(bm);
        height = bitmap.getHeight();
        width = bitmap.getWidth();
        requestLayout();
        invalidate();

    }


    /**
     * 设置悬浮球图片
     *
     * @param id
     */
    public void setBitmap(int id, String text, int textSize, int imgSizeWidth, int imgSizeHeight) {

        Bitmap bm = BitmapFactory.decodeResource(getResources(), id);
        // Copied as ARGB_8888, which zoomImg2 keeps, then scaled on each axis to exactly
        // imgSizeWidth x imgSizeHeight, larger or smaller than the resource.
        bm = bm.copy(Bitmap.Config.ARGB_8888, true);
        bm = zoomImg2(bm, imgSizeWidth, imgSizeHeight);
        // The text is drawn after scaling, so textSize is in the final bitmap's pixels and the
        // position is a fraction of imgSizeWidth and imgSizeHeight.
        bm = addTextWatermark(bm, text, textSize, Color.WHITE, bm.getWidth() / 5, bm.getHeight() * 4 / 7, true);

        bitmap = Bitmap.createBitmap(bm);
        height = bitmap.getHeight();
        width = bitmap.getWidth();
        requestLayout();
        invalidate();

    }

    /**
     * 用文本生成图片
     */
    public void fromText(String str) {

        // The ball's radius is the 20dp font size divided by 0.8: if dp2px(20) returns 60, the
        // radius is 75 and the bitmap is 150x150.
        float fontSize = ConvertUtils.dp2px(20);

        int blurRadius = (int) (fontSize / 0.8f);

        Bitmap textBitmap = Bitmap.createBitmap(blurRadius * 2, blurRadius * 2, Bitmap.Config.ARGB_4444);
        // 创建一个Canvas对象
        Canvas canvas = new Canvas(textBitmap);

        Paint mPaint = new Paint();

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPaint.setColor(getResources().getColor(R.color.color_main));


        canvas.drawCircle(blurRadius, blurRadius, blurRadius, mPaint);

        // The text is drawn at 0.7 of the base font size, 42px in the 60px example.
        float fontSize1 = fontSize * 0.35f;

        mPaint.setTextSize(fontSize1 * 2);
        mPaint.setColor(getResources().getColor(R.color.white_color));
        mPaint.setTextAlign(Paint.Align.CENTER);

        Paint.FontMetrics fm = mPaint.getFontMetrics();

        textPaint = new TextPaint();
        textPaint.setColor(Color.parseColor("#ffffff"));
        textPaint.setTextSize(fontSize1 * 2);

        textPaint.setAntiAlias(true);
        // StaticLayout wraps the string at 300px wide, and it is drawn from the translated origin
        // rather than from the circle's centre.
        StaticLayout layout = new StaticLayout(str, (TextPaint) textPaint, 300, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
        canvas.save();
        //居中显示
        canvas.translate(
                (float) (Math.abs(fm.top + fm.bottom) * 1.1),
                (float) (Math.abs(fm.top + fm.bottom) * 0.7)
        );
        //这里会根据StaticLayout 的高度进行自动的换行
        layout.draw(canvas);
        canvas.restore();

        bitmap = Bitmap.createBitmap(textBitmap);

        height = bitmap.getHeight();
        width = bitmap.getWidth();
        requestLayout();
        invalidate();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs from the parent are ignored; the view is always exactly as large as
        // its bitmap.
        setMeasuredDimension(width, height);
    }


    @Override
    protected void onDraw(Canvas canvas) {

        canvas.drawBitmap(bitmap, 0, 0, null);
        // Called on every draw, so the ball is raised above its siblings each time it is redrawn.
        bringToFront();
    }

    public void setDragState(boolean isDraged) {
        isDrag = isDraged;
        invalidate();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Raw coordinates are used because the parent scrolls during the drag, which would shift
        // view-relative coordinates under the finger.
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        int dx = 0;
        int dy = 0;
        switch (event.getAction()) {
            // lastX/lastY track the previous event for the deltas; startX/startY keep the press
            // point for the click test in ACTION_UP.
            case MotionEvent.ACTION_DOWN:
                lastX = rawX;
                lastY = rawY;
                startX = rawX;
                startY = rawY;
                break;
            case MotionEvent.ACTION_MOVE:

                // Horizontal movement is allowed only while the finger keeps half the ball on
                // screen: with width 100 on a 1080px screen, rawX must be 50 to 1030. With right
                // set to 800, rawX must also be at most 750.
                if ((rawX <= (screenWidth - width / 2)) && (rawX >= (width / 2))) {
                    dx = 0;
                    if ((right <= 0) || ((rawX + width / 2) <= right)) {
                        if ((left <= 0) || ((rawX - width / 2) >= left)) {
                            dx = rawX - lastX;
                        }
                    }
                }

                // The same test vertically, using screen height and the top and bottom limits;
                // when a test fails the delta stays 0 for that axis only.
                if ((rawY <= sreenHeight - height / 2) && rawY >= height / 2) {
                    dy = 0;
                    if ((bottom <= 0) || ((rawY + height / 2) <= bottom)) {
                        if (top <= 0 || ((rawY - height / 2) >= top)) {
                            dy = rawY - lastY;
                        }
                    }
                }

                moveView(dx, dy);
                // The last position is updated even when a delta was blocked, so the next move is
                // measured from the current finger and does not jump.
                lastX = rawX;
                lastY = rawY;

                if (dy != 0 || dx != 0) {
                    movedFlag = true;
                }
                break;
            case MotionEvent.ACTION_UP:

                KLog.e("rawX===>" + rawX);
                KLog.e("lastX===>" + startX);
                KLog.e("rawY===>" + rawY);
                KLog.e("lastY===>" + startY);
                KLog.e("movedFlag===>" + movedFlag);

                // A click needs both no applied movement and the same press and release point, so
                // a drag that returns to its start does not click.
                if (!movedFlag && startX == rawX && startY == rawY) {
                    performClick();
                }
                movedFlag = false;
                break;
            default:

        }
        // Returns true for every action so this view keeps receiving the move and up events of the
        // gesture.
        return true;
    }

    /**
     * The parent's content is scrolled by the negative delta, so the ball appears to follow the
     * finger; the parent must be a View, or the cast fails.
     */
    private void moveView(int dx, int dy) {
        View vp = (View) getParent();
        vp.scrollBy(-dx, -dy);
    }


    /**
     * 限定浮夸球的位置范围
     *
     * @param l
     * @param t
     * @param r
     * @param b
     */
    public void setMoveRange(Integer l, Integer t, Integer r, Integer b) {
        // A null argument keeps that side's current limit, so sides can be updated one at a time.
        if (l != null) {
            this.left = l;
        }
        if (t != null) {
            this.top = t;
        }
        if (r != null) {
            this.right = r;
        }
        if (b != null) {
            this.bottom = b;
        }

    }
}
