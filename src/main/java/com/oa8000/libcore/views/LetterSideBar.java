/*
 * Draws a vertical index with each letter in an equal slice of the height, and maps touches to
 * those slices. onTouchEvent turns a touch's y into an index and reports it to the callback only
 * when it changes. It clears the highlight when the finger lifts, and onDraw colours the letter at
 * the same selected index.
 */
package com.oa8000.libcore.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A column of index letters; touching one reports its index and letter.
 */
public class LetterSideBar extends View {

    public interface ISideBarSelectCallBack {
        void onSelectStr(int index, String selectStr);
    }

    private String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ISideBarSelectCallBack callBack;
    private int selected = -1;

    public LetterSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The array is kept as given; an empty one draws nothing and ignores touches.
     */
    public void setDataResource(String[] letters) {
        this.letters = letters;
        invalidate();
    }

    public void setOnStrSelectCallBack(ISideBarSelectCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (letters.length == 0) {
            return;
        }
        float cell = (float) getHeight() / letters.length;
        // The text size is 80% of the cell height or of the width, whichever is smaller, so
        // letters fit in narrow and short bars alike.
        paint.setTextSize(Math.min(cell * 0.8f, getWidth() * 0.8f));
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == selected ? 0xFF3296FA : Color.DKGRAY);
            canvas.drawText(letters[i], getWidth() / 2f, cell * i + cell / 2 - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.length == 0) {
            return false;
        }
        // y is scaled to a slice: in a 270 high bar with 27 letters, y = 55 gives 5.5, truncated
        // to index 5 ("F").
        int index = (int) (event.getY() / getHeight() * letters.length);
        // Touches dragged above or below the bar clamp to the first or last letter.
        index = Math.max(0, Math.min(letters.length - 1, index));
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // A lift or cancel removes the highlight without a callback; since selected goes back
            // to -1, touching the same letter again reports it again.
            selected = -1;
        } else if (index != selected) {
            selected = index;
            if (callBack != null) {
                callBack.onSelectStr(index, letters[index]);
            }
        }
        invalidate();
        // Returning true keeps the following move events coming to this view.
        return true;
    }
}
