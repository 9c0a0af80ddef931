package com.oa8000.chat.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text on a round background of a given colour: the name placeholder of a head image.
 */
public class WithBackgroundTextView extends AppCompatTextView {
    public WithBackgroundTextView(Context context) {
        super(context);
    }

    public WithBackgroundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWithBackgroundColor(int color) {
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(color);
        setBackground(background);
    }
}
