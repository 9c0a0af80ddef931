/*
 * An ImageView that clips its content to a shape with four separately rounded corners, or to a
 * circle when those corners don't fit, and always measures itself square. With a path,
 * showHeadImage loads an image through Glide. With no path, it clears the image so that onDraw
 * paints a solid background with up to two chars of the name centred on it. onLayout caches the
 * size that onDraw reads. The radius and text setters change shared fields and then invalidate, so
 * the next onDraw uses the new values.
 */
package com.oa8000.libcore.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.oa8000.libcore.R;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.utils.ConvertUtils;

/**
 * 圆角 ImageView
 */
public class CustomRoundAngleImageView extends AppCompatImageView {
    /**
     * Cached in onLayout and read by onDraw; both stay 0 until the first layout.
     */
    float width;
    float height;
    private int radius;
    private int leftTopRadius;
    private int rightTopRadius;
    private int rightBottomRadius;
    private int leftBottomRadius;
    /**
     * Text size as a fraction of the view width; 0.4 on a 100px wide view gives 40px.
     */
    private float mTextSize = 0.4f;
    private int mTextColor = Color.WHITE;
    /**
     * Cap in sp; a value of 0 or less leaves the text size uncapped.
     */
    private int mMaxTextSize = 0;
    /**
     * While empty, onDraw draws neither the background nor the text, only the image.
     */
    private String mText = "";
    /**
     * Starts as a color resource id from COLORS; showHeadImage replaces it with a resolved color
     * before it sets any text.
     */
    private int mBgColor = COLORS[0];

    private int defaultRadius = 0;

    // 水滴颜色列表
    public static final int[] COLORS = new int[]{
            R.color.head_image_primary,
            R.color.head_image_success,
            R.color.head_image_info,
            R.color.head_image_blue,
            R.color.head_image_orange,
            R.color.head_image_warm,
            R.color.head_image_danger
    };

    public CustomRoundAngleImageView(Context context) {
        super(context);
        init(context, null);
    }

    public CustomRoundAngleImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomRoundAngleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    /**
     * @param context      context
     * @param attributeSet 属性集
     */
    private void init(Context context, AttributeSet attributeSet) {
        // 从AttributeSet中获取设置的值
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.Custom_Round_Image_View);
        // 获得某个属性
        radius = typedArray.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_aiv_radius, defaultRadius);
        leftTopRadius = typedArray.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_aiv_left_top_radius, defaultRadius);
        rightTopRadius = typedArray.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_aiv_right_top_radius, defaultRadius);
        rightBottomRadius = typedArray.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_aiv_right_bottom_radius, defaultRadius);
        leftBottomRadius = typedArray.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_aiv_left_bottom_radius, defaultRadius);
        mTextSize = typedArray.getFloat(R.styleable.Custom_Round_Image_View_aiv_text_size, 0.4f);
        mTextColor = typedArray.getColor(R.styleable.Custom_Round_Image_View_aiv_text_color, Color.WHITE);
        mMaxTextSize = typedArray.getInt(R.styleable.Custom_Round_Image_View_aiv_max_text_size, 0);
        mText = "";
        // A corner left at 0, whether unset or set to 0, takes the shared radius, so no single
        // corner can stay square while the shared radius is non-zero.
        if (defaultRadius == leftTopRadius) {
            leftTopRadius = radius;
        }
        if (defaultRadius == rightTopRadius) {
            rightTopRadius = radius;
        }
        if (defaultRadius == rightBottomRadius) {
            rightBottomRadius = radius;
        }
        if (defaultRadius == leftBottomRadius) {
            leftBottomRadius = radius;
        }
        // 释放资源
        typedArray.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 角落矫正
        int radiusLeft = Math.max(leftTopRadius, leftBottomRadius);
        int radiusRight = Math.max(rightTopRadius, rightBottomRadius);
        int radiusWidth = radiusLeft + radiusRight;
        int radiusTop = Math.max(leftTopRadius, rightTopRadius);
        int radiusBottom = Math.max(leftBottomRadius, rightBottomRadius);
        int radiusHeight = radiusTop + radiusBottom;

        // Falls back to a circle when the larger left radius plus the larger right radius exceeds
        // the width, or when the top and bottom radii reach the height. Example: a 100px square
        // with all radii at 50 has radiusHeight 100, and height <= 100 picks the circle.
        if (width < radiusWidth || height <= radiusHeight) {
            // 开始将画布裁剪成圆形
            float pianyiX = width * 0.5f;
            float pianyiY = height * 0.5f;
            float radius = Math.min(pianyiX, pianyiY);
            Path path = new Path();
            path.addCircle(pianyiX, pianyiY, radius, Path.Direction.CW);
            canvas.clipPath(path);
        } else {
            Path path = new Path();
            // Runs clockwise from the top edge, and each corner is a quadratic curve that uses the
            // view's own corner point as its control point.
            path.moveTo(leftTopRadius, 0);
            path.lineTo(width - rightTopRadius, 0);
            path.quadTo(width, 0, width, rightTopRadius);
            path.lineTo(width, height - rightBottomRadius);
            path.quadTo(width, height, width - rightBottomRadius, height);
            path.lineTo(leftBottomRadius, height);
            path.quadTo(0, height, 0, height - leftBottomRadius);
            path.lineTo(0, leftTopRadius);
            path.quadTo(0, 0, leftTopRadius, 0);

            canvas.clipPath(path);
        }

        if (!TextUtils.isEmpty(mText)) {
            // Fills only the clipped area, so the background takes the same rounded or circular
            // shape.
            canvas.drawColor(mBgColor);
            Paint paint = new Paint();
            paint.setColor(mTextColor);
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.CENTER);
            float textSize = mTextSize * width;
            //限制最大字体大小
            paint.setTextSize(textSize);
            if (mMaxTextSize > 0) {
                // With mMaxTextSize 14, for example, the text is at most sp2px(14) tall however
                // wide the view is.
                float maxSize = ConvertUtils.sp2px(mMaxTextSize);
                if (textSize > maxSize) {
                    paint.setTextSize(maxSize);
                }
            }
            //垂直居中
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            float top = fontMetrics.top;
            float bottom = fontMetrics.bottom;
            // Shifts the baseline down from height / 2 by half the absolute sum of the font's top
            // and bottom extents, which centres the text box vertically.
            int baseLineY = (int) (height / 2.0 + Math.abs(top + bottom) / 2.0);
            canvas.drawText(mText, (float) (width / 2.0), baseLineY, paint);
        }
        // Draws the drawable after the text; the text path has already set the bitmap to null, so
        // no image covers the text.
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度使用宽度的测量规格,保持正方形
        int measureWidth = widthMeasureSpec;
        // Height also follows the width spec, so the view comes out as tall as it is wide.
        super.onMeasure(measureWidth, measureWidth);
    }

    public void showHeadImage(String showName, String path) {
        if (!TextUtils.isEmpty(path)) {
            mText = "";
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.default_user_header)
                    .centerCrop();
            // Clearing mText first stops onDraw from painting text and background under the loaded
            // image.
            Glide.with(getContext()).load(App.ImagePath(path)).apply(options).into(this);
        } else {
            // Cancels any pending Glide load so that it can't later replace the name with an
            // image.
            Glide.with(getContext()).clear(this);
            this.setImageBitmap(null);
            this.mText = getShowName(showName);
            this.mBgColor = getColor64A3EE();
            invalidate();
        }
    }

    public void setRadius(int radius) {
        this.radius = radius;
        leftTopRadius = radius;
        rightTopRadius = radius;
        rightBottomRadius = radius;
        leftBottomRadius = radius;
        invalidate();
    }

    /**
     * Parameters go left-top, right-top, left-bottom, right-bottom; the shared radius field is
     * left unchanged.
     */
    public void setRadius(int leftTopRadius, int rightTopRadius,
                          int leftBottomRadius, int rightBottomRadius) {
        this.leftTopRadius = leftTopRadius;
        this.rightTopRadius = rightTopRadius;
        this.leftBottomRadius = leftBottomRadius;
        this.rightBottomRadius = rightBottomRadius;
        invalidate();
    }

    /**
     * 设置文字的大小占View的宽度比例
     *
     * @param percent 百分比
     */
    public void setTextSize(float percent) {
        this.mTextSize = percent;
        invalidate();
    }

    /**
     * 设置文字的最大字体大小
     *
     * @param maxTextSize 字号
     */
    public void setMaxTextSize(int maxTextSize) {
        this.mMaxTextSize = maxTextSize;
        invalidate();
    }


    /**
     * 获取显示名称
     *
     * @param originName 名称
     * @return 名称
     */
    private String getShowName(String originName) {
        //排除 null
        if (originName == null || "".equals(originName)) {
            originName = "";
        }
        if (originName.length() > 2) {
            // Keeps the last two chars, so "abcd" shows "cd"; names of one or two chars pass
            // through as they are.
            originName = originName.substring(originName.length() - 2);
        }
        return originName;
    }

    /**
     * 获取颜色,根据种子取模,拿到一个角标,然后再取对应下标颜色
     *
     * @param seed 种子
     * @return 颜色值
     */
    public int getColorBySeed(String seed) {
        if (TextUtils.isEmpty(seed)) {
            return ContextCompat.getColor(getContext(), COLORS[0]);
        } else {
            // hashCode can be negative, so the remainder lies in -6..6, and Math.abs turns it into
            // a valid index 0..6; the same seed always gives the same color.
            return ContextCompat.getColor(getContext(), COLORS[Math.abs(seed.hashCode() % COLORS.length)]);
        }
    }

    /**
     * 获取头像背景颜色
     *
     * @return 颜色
     */
    public int getColor64A3EE() {
        // Resolves the color resource against the current context and returns a color int that
        // drawColor can use directly.
        return ContextCompat.getColor(getContext(), R.color.color_176AFF);
    }
}
