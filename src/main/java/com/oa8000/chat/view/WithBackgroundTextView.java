package com.oa8000.chat.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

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
        // A half cell of a group head is twice as tall as wide: its disc stays round, centred, with the letter on it.
        int inset = Math.max(0, getLayoutParams().height - getLayoutParams().width) / 2;
        setBackground(new InsetDrawable(background, 0, inset, 0, inset));
        setGravity(Gravity.CENTER);
    }
}
