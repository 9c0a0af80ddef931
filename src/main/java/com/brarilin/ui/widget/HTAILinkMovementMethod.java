/*
 * Routes taps on URL spans inside a TextView either to an optional LinkHandler or, when no handler
 * takes the link, to an ACTION_VIEW intent for the URL. onTouchEvent maps the touch point through
 * the widget's Layout to a character offset and looks for a URLSpan there. It consumes both the
 * down and the up event over a link, but acts only on the up. The shared instance from get() has
 * no handler, so it always uses the intent path.
 */
package com.brarilin.ui.widget;

import android.content.Intent;
import android.net.Uri;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class HTAILinkMovementMethod extends LinkMovementMethod {

    public interface LinkHandler {
        boolean onLinkClick(String url);
    }

    private final LinkHandler handler;

    /**
     * Built with a null handler, so every link tapped through get() goes straight to
     * startActivity.
     */
    private static final HTAILinkMovementMethod INSTANCE = new HTAILinkMovementMethod();

    public HTAILinkMovementMethod() {
        this(null);
    }

    public HTAILinkMovementMethod(LinkHandler handler) {
        this.handler = handler;
    }

    public static HTAILinkMovementMethod get() {
        return INSTANCE;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getActionMasked();
        // Move and cancel events are declined without calling super, so the base
        // LinkMovementMethod never handles any event for this widget.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return false;
        }

        Layout layout = widget.getLayout();
        if (layout == null) return false;
        // Converts view coordinates into layout coordinates by removing the padding and adding the
        // scroll offset; for example a touch at x=50 with 16 px left padding and no scroll gives
        // 34.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = layout.getLineForVertical(y);
        float lineLeft = layout.getLineLeft(line);
        float lineRight = layout.getLineRight(line);
        // Without this check, getOffsetForHorizontal snaps to the nearest character, so a tap in
        // the blank space after a short line could open a link at the line's end.
        if (x < lineLeft || x > lineRight) return false;
        int index = layout.getOffsetForHorizontal(line, x);

        URLSpan[] spans = buffer.getSpans(index, index, URLSpan.class);
        if (spans.length > 0) {
            if (action == MotionEvent.ACTION_UP) {
                // A handler returning true means it handled the link; false or no handler falls
                // through to the intent.
                if (handler == null || !handler.onLinkClick(spans[0].getURL())) {
                    try {
                        // Any exception from starting the activity, such as no app able to open
                        // the URI, is swallowed, so the tap then does nothing.
                        widget.getContext().startActivity(
                                new Intent(Intent.ACTION_VIEW, Uri.parse(spans[0].getURL())));
                    } catch (Exception ignored) {
                    }
                }
            }
            // Both down and up over a link return true, so the whole gesture is consumed and the
            // view does not treat it as a normal tap.
            return true;
        }
        return false;
    }
}
