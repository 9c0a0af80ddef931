/*
 * Shows either a Glide-loaded picture or a text disc. showHeadImage chooses: a non-empty headImg
 * clears the text and loads the picture cropped to a circle. Otherwise it clears the image and
 * draws the last two characters of the name on a disc coloured by colorOf(id). The text field
 * decides what onDraw paints, so the picture paths here set it to null first.
 */
package com.oa8000.libcore.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

/**
 * A person's head image: the picture at the given address, or else the last two characters of
 * the name on a disc whose colour follows from the id.
 */
public class HeadImageView extends AppCompatImageView {
    private static final int[] COLORS = {0xFF3296FA, 0xFFFA6575, 0xFFF2B62D, 0xFF50B782, 0xFF8400FF};
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text;

    public HeadImageView(Context context) {
        this(context, null);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
    }

    static int colorOf(String key) {
        // The same key always gives the same colour, and a null key uses hash 0, the first colour.
        // A hash of 7 picks index 2. The method is package-visible, so CircleImageView colours its
        // discs the same way.
        return COLORS[Math.abs(key == null ? 0 : key.hashCode()) % COLORS.length];
    }

    public void showHeadImage(String id, String name) {
        showHeadImage(id, name, null);
    }

    public void showHeadImage(String id, String name, String headImg) {
        if (!TextUtils.isEmpty(headImg)) {
            text = null;
            Glide.with(getContext()).load(headImg).circleCrop().into(this);
            return;
        }
        setImageDrawable(null);
        // Names of three or more characters keep their last two, so "abcd" gives "cd"; shorter
        // names show whole, and null shows nothing.
        String shown = name == null ? "" : name.length() > 2 ? name.substring(name.length() - 2) : name;
        setTextAndColor(shown, colorOf(id));
    }

    public void setTextAndColor(String text, int color) {
        this.text = text;
        bgPaint.setColor(color);
        invalidate();
    }

    @Override
    public void setImageResource(int resId) {
        // Clearing the text lets onDraw fall back to drawing this resource image.
        text = null;
        super.setImageResource(resId);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (text == null) {
            super.onDraw(canvas);
            return;
        }
        // The disc fills the smaller side, and the text is 0.7 of the radius, centred by shifting
        // its baseline by half of ascent plus descent.
        float r = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, bgPaint);
        textPaint.setTextSize(r * 0.7f);
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
