/*
 * Replaces a chat message TextView with a bubble that renders markdown. It copies the source's
 * text size, color, typeface and background, inserts itself right after the source in the same
 * parent and hides the source. Text arrives either as a finished string through render or through
 * a QaTextProgress that a 32 ms frame loop advances while it has pending text and the view is
 * attached. While generating, the tail from QaMarkdown.incompleteStart is shown as plain text in a
 * second TextView instead of being parsed. A render made while the enclosing RecyclerView sits
 * idle at its bottom makes the next layout change scroll the list so the last item stays fully
 * visible.
 */
package com.oa8000.chat.chatPage.qa;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarilin.ui.widget.HTAIMarkdownView;
import com.brarilin.ui.widget.HTAITableView;
import com.oa8000.chat.R;

final public class QaMarkdownView extends LinearLayout {
    /**
     * Set on every instance so the static helpers can find an existing bubble under a row root
     * with findViewWithTag and reuse it instead of adding another.
     */
    private static final String TAG = "qa_markdown_bubble";
    private final HTAIMarkdownView markdown;
    private final TextView unfinished;
    /**
     * Last text and generating flag passed to renderVisible; an identical pair is skipped, so
     * per-frame calls cost nothing when the visible text has not moved, and reset sets this to
     * null so the next render always runs.
     */
    private String rendered;
    private boolean renderedGenerating;
    /**
     * Set by a render while the list was idle and already following or unable to scroll further
     * down; cleared after one follow attempt, on reset or on detach.
     */
    private boolean followLayout;
    private QaTextProgress progress;
    /**
     * Keeps at most one frame callback posted at a time.
     */
    private boolean framePosted;

    public QaMarkdownView(Context context, TextView source) {
        super(context);
        setTag(TAG);
        setOrientation(VERTICAL);
        markdown = new HTAIMarkdownView(context);
        markdown.setStyle(new HTAIMarkdownView.Style(
                source.getTextSize() / getResources().getDisplayMetrics().scaledDensity,
                source.getCurrentTextColor(),
                getResources().getColor(R.color.color_main),
                source.getCurrentTextColor(),
                source.getTypeface()
        ));
        unfinished = new TextView(context);
        // TextView.setTextSize(float) reads sp, so the source's pixel size is divided by
        // scaledDensity to keep it equal, e.g. 42px at scaledDensity 3 becomes 14sp.
        unfinished.setTextSize(source.getTextSize() / getResources().getDisplayMetrics().scaledDensity);
        unfinished.setTextColor(source.getCurrentTextColor());
        unfinished.setLineSpacing(dp(2), 1.3f);
        addView(markdown, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(unfinished, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (source.getBackground() != null && source.getBackground().getConstantState() != null) {
            // mutate on a fresh drawable from the constant state gives the bubble its own drawable
            // state, so changes to it do not reach the source's background.
            setBackground(source.getBackground().getConstantState().newDrawable().mutate());
        }
        boolean right = source.getId() == R.id.chatTextContentR;
        // The right-side bubble gets 14dp left and 18dp right padding, the left-side bubble the
        // mirror of that.
        setPadding(dp(right ? 14 : 18), dp(14), dp(right ? 18 : 14), dp(14));
        addOnLayoutChangeListener((view, l, t, r, b, ol, ot, or, ob) -> {
            if (!followLayout) return;
            RecyclerView list = recycler();
            if (list != null) {
                // Removing before posting keeps one pending follow even when several layout passes
                // happen in a row.
                list.removeCallbacks(followScroll);
                list.post(followScroll);
            }
        });
    }

    private final Runnable followScroll = this::followBottomAfterLayout;

    /**
     * Runs once per follow: it gives up if the view is detached, the list is missing, scrolling or
     * has no layout manager or adapter, and it retries on the next animation frame while either
     * the list or the bubble still waits for layout.
     */
    private void followBottomAfterLayout() {
        if (!followLayout) return;
        RecyclerView list = recycler();
        if (!isAttachedToWindow() || list == null || list.getScrollState() != RecyclerView.SCROLL_STATE_IDLE
                || list.getLayoutManager() == null || list.getAdapter() == null) {
            followLayout = false;
            return;
        }
        if (list.isLayoutRequested() || isLayoutRequested()) {
            list.removeCallbacks(followScroll);
            list.postOnAnimation(followScroll);
            return;
        }
        View last = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
        if (last != null) {
            // Distance the last adapter item's bottom sits below the list's padded bottom, e.g.
            // height 1000, bottom padding 20 and item bottom 1100 give 120 pixels to scroll; if
            // that item has no view, nothing scrolls but following still ends.
            int overflow = last.getBottom() - (list.getHeight() - list.getPaddingBottom());
            if (overflow > 0) {
                list.scrollBy(0, overflow);
            }
        }
        followLayout = false;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private int selectionInset;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int screen = getResources().getDisplayMetrics().widthPixels;
        // Width cap is the smaller of 600dp and screen width minus 76dp and the selection inset,
        // never below 1; at density 3 on a 1080px screen with the check box shown that is
        // min(1800, 1080 - 228 - 90) = 762px.
        int max = Math.max(1, Math.min(dp(600), screen - dp(76) - selectionInset));
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        // An unspecified width or one wider than the cap becomes AT_MOST the cap; narrower specs
        // are passed through unchanged.
        int adjusted = mode == MeasureSpec.UNSPECIFIED || size > max
                ? MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST)
                : widthMeasureSpec;
        super.onMeasure(adjusted, heightMeasureSpec);
    }

    /**
     * Walks the direct children of the markdown view's first child, if that is a ViewGroup, and
     * applies compact line spacing to text views, a permanent horizontal scrollbar and 4dp bottom
     * padding to tables, and a 12dp top margin to every child but the first. Each setter runs only
     * when the value differs, because this runs on every render and setLayoutParams requests a new
     * layout.
     */
    static void styleBlocks(HTAIMarkdownView root) {
        final float density = root.getResources().getDisplayMetrics().density;
        final int compactSpacing = Math.round(2f * density);
        final int tablePadding = Math.round(4f * density);
        if (!(root.getChildAt(0) instanceof ViewGroup)) {
            return;
        }
        ViewGroup container = (ViewGroup) root.getChildAt(0);
        for (int index = 0; index < container.getChildCount(); index++) {
            View child = container.getChildAt(index);
            if (child instanceof TextView) {
                TextView text = (TextView) child;
                if (text.getLineSpacingExtra() != compactSpacing || text.getLineSpacingMultiplier() != 1.3f) {
                    text.setLineSpacing(compactSpacing, 1.3f);
                }
            }
            if (child instanceof HTAITableView) {
                child.setHorizontalScrollBarEnabled(true);
                child.setScrollbarFadingEnabled(false);
                if (child.getPaddingBottom() != tablePadding) {
                    child.setPadding(0, 0, 0, tablePadding);
                }
            }
            if (child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                int spacing = index == 0 ? 0 : Math.round(12f * density);
                if (params.topMargin != spacing) {
                    params.topMargin = spacing;
                    child.setLayoutParams(params);
                }
            }
        }
    }

    /**
     * Stops any frame loop and drops the progress so a fixed string replaces animated text.
     */
    public void render(String value, boolean generating) {
        stopFrames();
        progress = null;
        renderVisible(value, generating);
    }

    public void setProgress(QaTextProgress value) {
        progress = value;
        // The current visible text is shown at once; the loop then continues only if the progress
        // still has pending text.
        renderVisible(value.visibleText(), value.isGenerating());
        postFrame();
    }

    private void postFrame() {
        // No frame is posted while detached; onAttachedToWindow calls this again to resume.
        if (framePosted || progress == null || !progress.hasPending() || !isAttachedToWindow()) {
            return;
        }
        framePosted = true;
        postDelayed(frame, 32L);
    }

    private void stopFrames() {
        removeCallbacks(frame);
        framePosted = false;
    }

    private final Runnable frame = () -> {
        // Cleared first so the postFrame call at the end of this run can post the next frame.
        framePosted = false;
        if (progress == null || !isAttachedToWindow()) return;
        progress.advance(SystemClock.uptimeMillis());
        renderVisible(progress.visibleText(), progress.isGenerating());
        postFrame();
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (progress != null) {
            // Frames were stopped while detached, so the progress may be ahead of what was last
            // drawn.
            renderVisible(progress.visibleText(), progress.isGenerating());
        }
        postFrame();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopFrames();
        RecyclerView list = recycler();
        if (list != null) {
            // A follow posted on the list would otherwise still run after this view left the
            // window.
            list.removeCallbacks(followScroll);
        }
        followLayout = false;
        super.onDetachedFromWindow();
    }

    private RecyclerView recycler() {
        ViewParent parent = getParent();
        while (parent != null && !(parent instanceof RecyclerView)) {
            parent = parent.getParent();
        }
        return parent instanceof RecyclerView ? (RecyclerView) parent : null;
    }

    /**
     * Picks the parse boundary: when not generating start is -1 and everything goes to markdown;
     * when generating, start 0 hides the markdown and shows all text plain with no gap, start 10
     * renders the first 10 characters as markdown and the rest plain with a 12dp gap, and -1
     * renders all as markdown with the streaming flag set.
     */
    private void renderVisible(String value, boolean generating) {
        if (value == null) value = "";
        if (value.equals(rendered) && generating == renderedGenerating) {
            return;
        }
        RecyclerView list = recycler();
        // Decided before the new text changes the bubble's height, so whether the list was at its
        // bottom reflects the old layout.
        followLayout = list != null && list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                && (followLayout || !list.canScrollVertically(1));
        rendered = value;
        renderedGenerating = generating;
        int start = generating ? QaMarkdown.incompleteStart(value) : -1;
        markdown.setVisibility(start == 0 ? GONE : VISIBLE);
        markdown.render(start < 0 ? value : value.substring(0, start), generating && start < 0);
        styleBlocks(markdown);
        unfinished.setVisibility(start >= 0 ? VISIBLE : GONE);
        int top = start > 0 ? dp(12) : 0;
        if (unfinished.getPaddingTop() != top) {
            unfinished.setPadding(0, top, 0, 0);
        }
        unfinished.setText(start >= 0 ? value.substring(start) : "");
        if (actionContainer != null) {
            // Binding again after every render lets the forwarded listeners reach whatever
            // children the render left in the tree.
            bindActions(actionContainer, selecting);
        }
    }

    public void reset() {
        stopFrames();
        progress = null;
        // Null makes the next render run even with the same text, and dropping the container stops
        // renders from rebinding actions.
        rendered = null;
        actionContainer = null;
        followLayout = false;
        markdown.reset();
        unfinished.setText("");
    }

    /**
     * Resets and hides the bubble under root, then makes the plain text views visible again.
     */
    public static void hide(View root) {
        QaMarkdownView bubble = (QaMarkdownView) root.findViewWithTag(TAG);
        if (bubble != null) {
            bubble.reset();
            bubble.setVisibility(GONE);
        }
        restorePlain(root);
    }

    public static QaMarkdownView bind(View root, TextView source, String value, boolean generating) {
        QaMarkdownView bubble = obtain(root, source);
        bubble.render(value, generating);
        return bubble;
    }

    public static QaMarkdownView bindProgress(View root, TextView source, QaTextProgress value) {
        QaMarkdownView bubble = obtain(root, source);
        bubble.setProgress(value);
        return bubble;
    }

    /**
     * Reuses the tagged bubble under root or creates one, sets the 30dp selection inset when the
     * check view is visible, and moves the bubble into the source's parent right after the source
     * only when its parent differs. A bubble already in that parent keeps its place and margins.
     */
    private static QaMarkdownView obtain(View root, TextView source) {
        ViewGroup parent = (ViewGroup) source.getParent();
        QaMarkdownView bubble = (QaMarkdownView) root.findViewWithTag(TAG);
        if (bubble == null) {
            bubble = new QaMarkdownView(root.getContext(), source);
        }
        View check = root.findViewById(R.id.checkView);
        bubble.selectionInset = check != null && check.getVisibility() == VISIBLE ? bubble.dp(30) : 0;
        if (bubble.getParent() != parent) {
            if (bubble.getParent() != null) {
                ((ViewGroup) bubble.getParent()).removeView(bubble);
            }
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Left-side bubbles get a 6dp gap above; the right-side one gets none.
            params.topMargin = source.getId() == R.id.chatTextContentR ? 0 : bubble.dp(6);
            parent.addView(bubble, parent.indexOfChild(source) + 1, params);
        }
        source.setVisibility(GONE);
        bubble.setVisibility(VISIBLE);
        return bubble;
    }

    private View actionContainer;
    private boolean selecting;

    public void bindActions(View container, boolean selectionMode) {
        // Leaving selection mode drops the forwarding and builds the blocks again, so the code
        // blocks get their own copy and expand clicks back.
        if (selecting && !selectionMode) {
            clearClicks(this);
            String text = markdown.getMarkdown();
            boolean streaming = markdown.isStreaming();
            markdown.reset();
            markdown.render(text, streaming);
            styleBlocks(markdown);
        }
        actionContainer = container;
        selecting = selectionMode;
        // The bubble's own click listener is cleared here and set again below only in selection
        // mode.
        setOnClickListener(null);
        bindActions(this, container, selectionMode);
    }

    private static void restorePlain(View root) {
        // Each of the three content views found under root is made visible, whichever one the
        // bubble had hidden.
        int[] ids = {R.id.chatTextContentL, R.id.chatTextContentR, R.id.chatTextReplyContentL};
        for (int id : ids) {
            View view = root.findViewById(id);
            if (view != null) {
                view.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Recurses over the whole subtree: long clicks are always forwarded to the container, clicks
     * only in selection mode, and outside it the children's own click listeners are left as they
     * are.
     */
    private static void bindActions(View target, View container, boolean selectionMode) {
        target.setOnLongClickListener(v -> container.performLongClick());
        if (selectionMode) {
            target.setOnClickListener(v -> container.performClick());
        }
        if (target instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) target;
            for (int i = 0; i < group.getChildCount(); i++) {
                bindActions(group.getChildAt(i), container, selectionMode);
            }
        }
    }

    /**
     * Removes click listeners from the view and all its descendants, so no forwarding click
     * survives the rebuild.
     */
    private static void clearClicks(View target) {
        target.setOnClickListener(null);
        if (target instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) target;
            for (int i = 0; i < group.getChildCount(); i++) {
                clearClicks(group.getChildAt(i));
            }
        }
    }

}
