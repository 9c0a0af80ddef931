/*
 * Self-drawn round check box: a click flips the checked state unless the box is disabled, tells
 * the listener, and redraws. onDraw draws a gray outline circle when the box is unchecked. When it
 * is checked, onDraw draws a filled circle with a white check mark on it. The fill is red, or gray
 * while the box is disabled. Sizes are kept in dp and turned into pixels with dip2px.
 */
package com.oa8000.libcore.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.oa8000.libcore.R;

/**
 * 勾选框，自绘
 */
public class CheckView extends View {

    private Context mContext;
    private Paint mPaint;//外圈绘制
    private Paint fillPaint;//内部填充
    private Paint fillDisablePaint;//按钮不可点击时，内部填充
    private Paint choosePaint;//勾勾
    private boolean chooseFlg = false;//选中状态，默认未选中
    private boolean disableFlag = false;
    /**
     * Radius in dp, turned into pixels at draw time; the check mark's offsets are fractions of it.
     */
    private float radial = 9;//半径
    /**
     * Outline width in dp; the filled circle uses radial minus this, which is 8.5 dp with the
     * defaults.
     */
    private float strokeWidth = 0.5f;//外圈的宽度
    private float chooseStrokeWidth = 2.0f;//勾勾的宽度

    /**
     * Refreshed from the view's own size on every draw, so these are the view's size and not the
     * screen's.
     */
    private int screenHeight;
    private int screenWidth;
    private int color_2 = 0;
    private Path path;

    private CheckViewListener viewClickInterface;

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.mContext = context;
        init();
    }

    /**
     * The color is only stored for getColor; init still takes every paint color from resources.
     */
    public CheckView(Context context, AttributeSet attrs, int color) {
        super(context, attrs);

        this.mContext = context;
        color_2 = color;
        init();
    }

    public int getColor() {
        return color_2;
    }

    public void setColor(int color) {
        color_2 = color;
    }

    private void init() {
        mPaint = new Paint();
        fillPaint = new Paint();
        fillDisablePaint = new Paint();
        choosePaint = new Paint();
        path = new Path();

        mPaint.setAntiAlias(true);
        fillPaint.setAntiAlias(true);
        fillDisablePaint.setAntiAlias(true);
        choosePaint.setAntiAlias(true);

        mPaint.setColor(ContextCompat.getColor(mContext, R.color.oa_gray_A));

        fillPaint.setColor(ContextCompat.getColor(mContext, R.color.oa_red));

        fillDisablePaint.setColor(ContextCompat.getColor(mContext, R.color.oa_gray_A));

        choosePaint.setColor(ContextCompat.getColor(mContext, R.color.oa_white));

        mPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStyle(Paint.Style.FILL);
        fillDisablePaint.setStyle(Paint.Style.FILL);
        choosePaint.setStyle(Paint.Style.STROKE);

        // Stroke widths are turned into pixels once, here: 0.5 dp at density 2 gives (int)(1.0 +
        // 0.5) = 1 px.
        mPaint.setStrokeWidth(dip2px(mContext, strokeWidth));
        choosePaint.setStrokeWidth(dip2px(mContext, chooseStrokeWidth));

        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // A disabled box keeps its state and sends no callback.
                if (disableFlag) {
                    return;
                }

                // The state flips before the listener runs, so clickCall sees the new value
                // through getState.
                chooseFlg = !chooseFlg;

                if (viewClickInterface != null) {
                    viewClickInterface.clickCall(CheckView.this);
                }
                invalidate();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        screenWidth = getWidth();
        screenHeight = getHeight();

        if (chooseFlg) {
            //填充
            if (disableFlag) {
                // Checked and disabled shows a gray fill in place of red, so the check mark stays
                // visible.
                canvas.drawCircle(screenWidth / 2, screenHeight / 2, dip2px(mContext, (radial - strokeWidth)), fillDisablePaint);
            } else {
                canvas.drawCircle(screenWidth / 2, screenHeight / 2, dip2px(mContext, (radial - strokeWidth)), fillPaint);
            }

            //勾选
            path.reset();
            // Check mark polyline: from left of center, down to just left of center, then up to
            // the right. With radial 9 the offsets are 5, 4 and 3 dp, so it starts 5 dp left of
            // the center.
            path.moveTo(screenWidth / 2 - dip2px(mContext, 5 * radial / 9), screenHeight / 2);
            path.lineTo(screenWidth / 2 - dip2px(mContext, 1), screenHeight / 2 + dip2px(mContext, 4 * radial / 9));
            path.lineTo(screenWidth / 2 + dip2px(mContext, 5 * radial / 9), screenHeight / 2 - dip2px(mContext, 3 * radial / 9));

            canvas.drawPath(path, choosePaint);
        } else {
            // Unchecked shows an outline only, at the full radial radius, with no fill.
            canvas.drawCircle(screenWidth / 2, screenHeight / 2, dip2px(mContext, radial), mPaint);
        }


    }

    /**
     * Rounds dp to whole pixels by adding 0.5 before truncating; 9 dp at density 3 gives 27.5,
     * which becomes 27.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 设置选择状态
     *
     * @param state
     */
    public void setState(boolean state) {
        // Sets the state without calling the listener, unlike a click, and works even while the
        // box is disabled.
        chooseFlg = state;
        invalidate();
    }

    public boolean getState() {
        return chooseFlg;
    }

    public boolean isDisableFlag() {
        return disableFlag;
    }

    /**
     * Leaves the checked state as it is; it only changes the fill color and blocks clicks.
     */
    public void setDisableFlag(boolean disableFlag) {
        this.disableFlag = disableFlag;
        invalidate();
    }

    /**
     * Replaces any earlier listener; null stops callbacks.
     */
    public void setPopChooseClick(CheckViewListener isListener) {
        this.viewClickInterface = isListener;
    }

    /**
     * CheckView回调接口
     */
    public interface CheckViewListener {

        /**
         * Called after each enabled click with the box whose state just flipped.
         */
        void clickCall(CheckView checkView);
    }
}
