/*
 * Shows Markdown messages in a companion view inserted right after a given TextView, and switches
 * back to that TextView for other messages. bind finds the companion by using the TextView itself
 * as its tag, creates and inserts it once, copies padding, text style and selectability, renders,
 * then hides the TextView. hide resets and hides the companion but leaves it in the parent, so the
 * next bind reuses it. onMeasure caps the height with the limit bind stores.
 */
package com.oa8000.chat.chatPage.qa;

import android.content.Context;
import android.text.method.MovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarilin.ui.widget.HTAIMarkdownView;
import com.oa8000.chat.R;

/** Markdown host view placed right after a plain TextView. */
public final class QaMarkdownContentView extends HTAIMarkdownView {
    private int maxHeightPx;

    /**
     * Private, so instances come only from bind, which always sets the tag link to its TextView.
     */
    private QaMarkdownContentView(Context context) {
        super(context);
    }

    /** Renders Markdown into a host after the compatibility TextView, hiding it only on success. */
    public static boolean bind(TextView compat, String text, Object extra, int maxHeightDp) {
        if (!QaMarkdown.isMarkdown(extra)) {
            hide(compat);
            return false;
        }
        // compat must already sit in a ViewGroup; the lookup uses compat itself as the tag, which
        // ties one host to one TextView.
        ViewGroup parent = (ViewGroup) compat.getParent();
        QaMarkdownContentView md = (QaMarkdownContentView) parent.findViewWithTag(compat);
        if (md == null) {
            md = new QaMarkdownContentView(compat.getContext());
            md.setTag(compat);
            parent.addView(md, parent.indexOfChild(compat) + 1,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // dp to px, for example 200dp at density 2.0 gives 400px; a value of 0 or less turns off
        // the cap in onMeasure.
        md.maxHeightPx = Math.round(maxHeightDp * compat.getResources().getDisplayMetrics().density);
        md.setPadding(compat.getPaddingLeft(), compat.getPaddingTop(),
                compat.getPaddingRight(), compat.getPaddingBottom());
        // Text size is converted back from px to sp via scaledDensity, for example 32px at 2.0
        // gives 16.
        md.setStyle(new HTAIMarkdownView.Style(
                compat.getTextSize() / compat.getResources().getDisplayMetrics().scaledDensity,
                compat.getCurrentTextColor(),
                compat.getResources().getColor(R.color.color_main),
                compat.getCurrentTextColor(),
                compat.getTypeface()));
        md.render(text, false);
        QaMarkdownView.styleBlocks(md);
        // Copy selectability to each rendered TextView while keeping its own movement method.
        if (md.getChildAt(0) instanceof ViewGroup) {
            ViewGroup blocks = (ViewGroup) md.getChildAt(0);
            for (int i = 0; i < blocks.getChildCount(); i++) {
                if (blocks.getChildAt(i) instanceof TextView) {
                    TextView rendered = (TextView) blocks.getChildAt(i);
                    // setTextIsSelectable replaces a TextView's movement method, so it is read
                    // before the call and restored after it.
                    MovementMethod current = rendered.getMovementMethod();
                    rendered.setTextIsSelectable(compat.isTextSelectable());
                    rendered.setMovementMethod(current);
                }
            }
        }
        compat.setVisibility(View.GONE);
        md.setVisibility(View.VISIBLE);
        md.requestLayout();
        return true;
    }

    public static void hide(TextView compat) {
        // A null or detached TextView is ignored, so hide can be called before any bind.
        if (compat == null || !(compat.getParent() instanceof ViewGroup)) {
            return;
        }
        QaMarkdownContentView md = (QaMarkdownContentView)
                ((ViewGroup) compat.getParent()).findViewWithTag(compat);
        if (md != null) {
            md.reset();
            md.setVisibility(View.GONE);
        }
        compat.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Caps only the height: with a 400px limit, 600px of content measures as 400px while the
        // width is unchanged.
        if (maxHeightPx > 0 && getMeasuredHeight() > maxHeightPx) {
            setMeasuredDimension(getMeasuredWidth(), maxHeightPx);
        }
    }
}
