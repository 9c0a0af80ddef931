package com.oa8000.libcore.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

/**
 * A round head image: either a picture clipped to a circle, or a short text (such as the end of
 * a name) on a coloured disc.
 */
public class CircleImageView extends AppCompatImageView {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private String text;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
    }

    /** Shows text centred on a disc of bgColor, in textColor. */
    public void showTextImage(String text, int bgColor, int textColor) {
        this.text = text;
        bgPaint.setColor(bgColor);
        textPaint.setColor(textColor);
        setImageDrawable(null);
        invalidate();
    }

    public void removeText() {
        text = null;
        invalidate();
    }

    public void showImageResource(int resId) {
        removeText();
        setImageResource(resId);
    }

    /** Shows the picture at url, or without one the last two characters of the name. */
    public void setSingleImage(String name, String url) {
        if (TextUtils.isEmpty(url)) {
            String shown = name == null ? "" : name.length() > 2 ? name.substring(name.length() - 2) : name;
            showTextImage(shown, HeadImageView.colorOf(name), Color.WHITE);
        } else {
            removeText();
            Glide.with(getContext()).load(url).into(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        if (text != null) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, bgPaint);
            textPaint.setTextSize(r * 0.7f);
            canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
            return;
        }
        clip.reset();
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, r, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
