package com.oa8000.libcore.views.textview;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

import com.oa8000.common.utils.KLog;

/**
 * A LinkMovementMethod, reached through a single lazily created instance, that tells short presses
 * from long ones on a LongClickableSpan by the time between down and up. A down on such a span
 * records the time; an up within 500 ms calls onClick, otherwise onLongClick, and both events are
 * consumed. A touch off any LongClickableSpan clears the selection and falls through to the base
 * class. lastClickTime lives on the shared instance, so all text views using it share one
 * timestamp.
 */
public class MyLinkMovementMethod extends LinkMovementMethod {
    private static MyLinkMovementMethod sInstance;
    private long lastClickTime;
    private static final long CLICK_DELAY = 500;

    public static MyLinkMovementMethod getInstance() {
        // Created on the first call and returned to every later caller.
        if (sInstance == null)
            sInstance = new MyLinkMovementMethod();
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP||action == MotionEvent.ACTION_DOWN) {
            KLog.e("zzctest","点击"+action);
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Removing padding and adding scroll turns view coordinates into layout coordinates so
            // the character offset under the finger can be found.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            LongClickableSpan[] spans = buffer.getSpans(off, off, LongClickableSpan.class);

            if (spans.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    // Example: down at 2000 ms and up at 2300 ms gives 300 < 500, a click; up at
                    // 2600 ms gives 600, a long press.
                    if (System.currentTimeMillis() - lastClickTime < CLICK_DELAY) {
                        KLog.e("zzctest","点击");
                        spans[0].onClick(widget);
                    } else {
                        KLog.e("zzctest","长按");
                        spans[0].onLongClick(widget);
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    lastClickTime = System.currentTimeMillis();
                }

                // Consumed so the base class neither selects nor clicks the span again.
                return true;
            } else {
                // Off a span, any selection is cleared, and then the base class handles the event.
                Selection.removeSelection(buffer);
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
