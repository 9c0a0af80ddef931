/*
 * Renders markdown as a vertical stack of block views inside an inner column, with a thin blinking
 * cursor view after it while text is streaming. render parses the text into blocks and keeps every
 * leading view whose block is unchanged. When only the last block differs it updates that view in
 * place; otherwise it rebuilds every view from the first difference onward. While streaming with
 * blank text it shows a typing-dots view instead of blocks. setStyle forces a full rebuild, and
 * updateCursor, called from render and from the attach and visibility callbacks, starts or stops
 * the cursor animation.
 */
package com.brarilin.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarilin.core.markdown.HTAIMarkdownBlock;
import com.brarilin.core.markdown.HTAIMarkdownParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HTAIMarkdownView extends MaxWidthColumn {

    public interface OnLinkClickListener {
        boolean onLinkClick(String url);
    }

    /**
     * Immutable settings; setStyle compares them field by field, so a new instance with equal
     * values does not trigger a rebuild.
     */
    public static final class Style {
        public final float textSizeSp;
        public final int textColor;
        public final int linkColor;
        public final int cursorColor;
        public final Typeface typeface;

        public Style(float textSizeSp, int textColor, int linkColor, int cursorColor,
                     Typeface typeface) {
            // The NaN check is needed on its own because NaN <= 0 is false.
            if (textSizeSp <= 0 || Float.isNaN(textSizeSp) || Float.isInfinite(textSizeSp))
                throw new IllegalArgumentException("textSizeSp must be positive and finite");
            this.textSizeSp = textSizeSp;
            this.textColor = textColor;
            this.linkColor = linkColor;
            this.cursorColor = cursorColor;
            this.typeface = typeface;
        }
    }

    /**
     * The default 15sp is also the reference size that styledText scales inline size spans
     * against.
     */
    private Style style = new Style(15f, 0xFF1A1A1A, 0xFF1E6FE0, 0xFF1A1A1A, null);
    private final MaxWidthColumn blocksView;
    private final View cursor;
    private HTAITypingDotsView dots;
    /**
     * Blocks currently on screen, index-aligned with blocksView's children; it stays empty while
     * the dots view is the only child.
     */
    private List<HTAIMarkdownBlock> blocks = new ArrayList<>();
    private String markdown = "";
    private boolean streaming;
    private ValueAnimator cursorAnimator;
    private OnLinkClickListener linkListener;
    /**
     * The lambda reads linkListener at click time, so a listener set after the labels exist still
     * takes effect; with no listener it returns false and the movement method opens the URL
     * itself.
     */
    private final HTAILinkMovementMethod links =
            new HTAILinkMovementMethod(url -> linkListener != null && linkListener.onLinkClick(url));

    public HTAIMarkdownView(Context context) {
        this(context, null);
    }

    public HTAIMarkdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        blocksView = new MaxWidthColumn(context);
        addView(blocksView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        cursor = new View(context);
        // The cursor is a 2x16 dp sibling placed after blocksView, hidden until updateCursor shows
        // it.
        addView(cursor, new LinearLayout.LayoutParams(dp(2), dp(16)));
        cursor.setVisibility(View.GONE);
    }

    public void setStyle(Style style) {
        Objects.requireNonNull(style, "style");
        // An equal style returns early, avoiding a full rebuild of every block view.
        if (this.style.textSizeSp == style.textSizeSp
                && this.style.textColor == style.textColor
                && this.style.linkColor == style.linkColor
                && this.style.cursorColor == style.cursorColor
                && Objects.equals(this.style.typeface, style.typeface)) {
            return;
        }
        this.style = style;
        // Clearing is required because prefix reuse in render compares only block content, not
        // style, so unchanged blocks would otherwise keep the old size and colors.
        clearBlocks();
        render(markdown, streaming);
    }

    public void setOnLinkClickListener(OnLinkClickListener l) {
        linkListener = l;
    }

    public String getMarkdown() {
        return markdown;
    }

    public boolean isStreaming() {
        return streaming;
    }

    public void render(String markdown, boolean streaming) {
        // Null is stored as an empty string, so later trim() calls never see null.
        this.markdown = markdown != null ? markdown : "";
        this.streaming = streaming;

        if (streaming && this.markdown.trim().isEmpty()) {
            // The dots view is created only once per blank-streaming phase; later calls just
            // recolor it.
            if (dots == null) {
                clearBlocks();
                dots = new HTAITypingDotsView(getContext());
                blocksView.addView(dots);
            }
            dots.setDotColor(style.textColor);
        } else {
            // Leaving the dots phase clears everything, so blocks is empty, prefix becomes 0 and
            // every block view is built fresh.
            if (dots != null) clearBlocks();

            List<HTAIMarkdownBlock> parsed =
                    HTAIMarkdownParser.parseBlocks(this.markdown);
            // An empty parse still yields one block with empty text, so the column always has at
            // least one child to diff against.
            if (parsed.isEmpty()) {
                HTAIMarkdownBlock b = new HTAIMarkdownBlock();
                b.attributedText = "";
                parsed.add(b);
            }

            // Counts the leading blocks equal to what is shown; for old [A, B, C] and new [A, B,
            // C'] the count is 2, which equals parsed.size() - 1 with equal sizes, so C' is tried
            // in place on child 2.
            int prefix = 0;
            while (prefix < blocks.size()
                    && prefix < parsed.size()
                    && sameBlock(blocks.get(prefix), parsed.get(prefix))) {
                prefix++;
            }

            // Only the last block changed: update it in place, otherwise rebuild from the first difference.
            if (prefix != parsed.size() - 1
                    || blocks.size() != parsed.size()
                    || !updateBlock(blocksView.getChildAt(prefix), parsed.get(prefix))) {
                // For old [A, B, C] and new [A, X], prefix is 1, so two views are removed and X is
                // added at index 1; when nothing changed, prefix equals both sizes, so nothing is
                // removed or added.
                if (prefix < blocksView.getChildCount()) {
                    blocksView.removeViews(prefix, blocksView.getChildCount() - prefix);
                }
                // Passing the index lets makeBlock leave the top margin off the first block.
                for (int i = prefix; i < parsed.size(); i++) {
                    blocksView.addView(makeBlock(parsed.get(i), i));
                }
            }
            // Stored so the next render diffs against exactly what is now shown.
            blocks = parsed;
        }
        updateCursor();
    }

    /**
     * Returns the view to its empty, non-streaming state and hides the cursor.
     */
    public void reset() {
        markdown = "";
        streaming = false;
        clearBlocks();
        updateCursor();
    }

    private void clearBlocks() {
        blocksView.removeAllViews();
        blocks = new ArrayList<>();
        // Nulling dots makes the next blank streaming render create a fresh dots view.
        dots = null;
    }

    private View makeBlock(HTAIMarkdownBlock block, int index) {
        View v;
        LinearLayout.LayoutParams lp;
        switch (block.type) {
            case CODE: {
                HTAICodeBlockView code = new HTAICodeBlockView(getContext());
                v = code;
                lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                code.configure(block.codeText, block.language);
                break;
            }
            case HR: {
                v = new View(getContext());
                v.setBackgroundColor(0xFFD8D8D8);
                lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        dp(1));
                break;
            }
            case BLOCKQUOTE: {
                HTAIBlockquoteView quote = new HTAIBlockquoteView(getContext());
                v = quote;
                lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // The text goes through styledText; configureQuoteLinks then applies the text
                // size, typeface and link handling to the quote's TextView children.
                quote.configure(styledText(block.attributedText), block.quoteDepth, 0, 0);
                configureQuoteLinks(quote);
                break;
            }
            case TABLE: {
                HTAITableView table = new HTAITableView(getContext());
                v = table;
                lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                table.configure(block.tableHeaders, block.tableRows);
                break;
            }
            // Text and every type not listed above become a plain TextView styled from the current
            // Style.
            default:
                TextView label = new TextView(getContext());
                v = label;
                lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                label.setTextSize(style.textSizeSp);
                label.setTextColor(style.textColor);
                label.setTypeface(style.typeface);
                label.setLineSpacing(0, 1.2f);
                configureLinks(label);
                label.setText(styledText(block.attributedText));
                break;
        }
        // The first block has no top margin; rules get 8 dp above and below, and every other block
        // gets 4 dp above.
        if (index > 0) {
            lp.topMargin = dp(block.type == HTAIMarkdownBlock.Type.HR ? 8 : 4);
        }
        if (block.type == HTAIMarkdownBlock.Type.HR) {
            lp.bottomMargin = dp(8);
        }
        v.setLayoutParams(lp);
        return v;
    }

    /**
     * Clickable and long-clickable are cleared after setMovementMethod, because that call can
     * switch them back on.
     */
    private void configureLinks(TextView label) {
        label.setLinkTextColor(style.linkColor);
        label.setMovementMethod(links);
        label.setClickable(false);
        label.setLongClickable(false);
    }

    /**
     * Only direct TextView children of the quote are styled; deeper descendants are left as the
     * quote built them.
     */
    private void configureQuoteLinks(ViewGroup quote) {
        for (int i = 0; i < quote.getChildCount(); i++) {
            View child = quote.getChildAt(i);
            if (!(child instanceof TextView)) continue;
            TextView label = (TextView) child;
            label.setTextSize(style.textSizeSp);
            label.setTypeface(style.typeface);
            configureLinks(label);
        }
    }

    /**
     * Works on a copy, so the parsed block's own text keeps its original sizes for later sameText
     * comparisons. Each AbsoluteSizeSpan is rescaled by textSizeSp / 15 and keeps its range, flags
     * and dip setting; a 20 size at textSizeSp 18 becomes round(20 * 18 / 15) = 24.
     */
    private CharSequence styledText(CharSequence source) {
        SpannableStringBuilder text = new SpannableStringBuilder(source == null ? "" : source);
        int end = text.length();
        AbsoluteSizeSpan[] spans = text.getSpans(0, end, AbsoluteSizeSpan.class);
        for (AbsoluteSizeSpan span : spans) {
            int start = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);
            int flags = text.getSpanFlags(span);
            text.removeSpan(span);
            text.setSpan(new AbsoluteSizeSpan(
                    Math.round(span.getSize() * style.textSizeSp / 15f), span.getDip()),
                    start, spanEnd, flags);
        }
        return text;
    }

    /**
     * Only text and code blocks can be updated in place; false makes render rebuild the view
     * instead. Text keeps the label's existing style, which holds because a style change clears
     * all views.
     */
    private boolean updateBlock(View view, HTAIMarkdownBlock block) {
        if (block.type == HTAIMarkdownBlock.Type.TEXT && view instanceof TextView) {
            ((TextView) view).setText(styledText(block.attributedText));
            return true;
        }
        if (block.type == HTAIMarkdownBlock.Type.CODE && view instanceof HTAICodeBlockView) {
            HTAICodeBlockView code = (HTAICodeBlockView) view;
            code.configure(block.codeText, block.language);
            return true;
        }
        return false;
    }

    /**
     * Two blocks count as the same only when type, code, language, quote depth, table data and
     * styled text all match.
     */
    private static boolean sameBlock(HTAIMarkdownBlock left, HTAIMarkdownBlock right) {
        return left.type == right.type
                && Objects.equals(left.codeText, right.codeText)
                && Objects.equals(left.language, right.language)
                && left.quoteDepth == right.quoteDepth
                && Objects.equals(left.tableHeaders, right.tableHeaders)
                && Objects.equals(left.tableRows, right.tableRows)
                && sameText(left.attributedText, right.attributedText);
    }

    /**
     * Characters must match first, and then the spans are compared pair by pair in getSpans order,
     * including range and flags; plain strings have no spans.
     */
    private static boolean sameText(CharSequence left, CharSequence right) {
        if (!TextUtils.equals(left, right)) return false;
        Object[] leftSpans = left instanceof Spanned
                ? ((Spanned) left).getSpans(0, left.length(), Object.class)
                : new Object[0];
        Object[] rightSpans = right instanceof Spanned
                ? ((Spanned) right).getSpans(0, right.length(), Object.class)
                : new Object[0];
        if (leftSpans.length != rightSpans.length) return false;
        for (int i = 0; i < leftSpans.length; i++) {
            // These casts only run when both span arrays are non-empty, which needs both sides to
            // be Spanned.
            Spanned l = (Spanned) left;
            Spanned r = (Spanned) right;
            if (l.getSpanStart(leftSpans[i]) != r.getSpanStart(rightSpans[i])
                    || l.getSpanEnd(leftSpans[i]) != r.getSpanEnd(rightSpans[i])
                    || l.getSpanFlags(leftSpans[i]) != r.getSpanFlags(rightSpans[i])
                    || !sameSpan(leftSpans[i], rightSpans[i])) return false;
        }
        return true;
    }

    /**
     * Spans must share a class, and known types are then compared by their data. Strikethrough and
     * underline carry none, so a class match is enough. Any other span type compares unequal, so a
     * block containing one is never counted as unchanged.
     */
    private static boolean sameSpan(Object left, Object right) {
        if (left.getClass() != right.getClass()) return false;
        if (left instanceof StyleSpan) {
            return ((StyleSpan) left).getStyle() == ((StyleSpan) right).getStyle();
        }
        if (left instanceof AbsoluteSizeSpan) {
            AbsoluteSizeSpan a = (AbsoluteSizeSpan) left;
            AbsoluteSizeSpan b = (AbsoluteSizeSpan) right;
            return a.getSize() == b.getSize() && a.getDip() == b.getDip();
        }
        if (left instanceof ForegroundColorSpan) {
            return ((ForegroundColorSpan) left).getForegroundColor()
                    == ((ForegroundColorSpan) right).getForegroundColor();
        }
        if (left instanceof BackgroundColorSpan) {
            return ((BackgroundColorSpan) left).getBackgroundColor()
                    == ((BackgroundColorSpan) right).getBackgroundColor();
        }
        if (left instanceof TypefaceSpan) {
            return Objects.equals(((TypefaceSpan) left).getFamily(),
                    ((TypefaceSpan) right).getFamily());
        }
        if (left instanceof URLSpan) {
            return Objects.equals(((URLSpan) left).getURL(), ((URLSpan) right).getURL());
        }
        return left instanceof StrikethroughSpan || left instanceof UnderlineSpan;
    }

    /**
     * Rounds to whole pixels with a floor of 1; at density 2.625, 2 dp gives round(5.25) = 5 px.
     */
    private int dp(int value) {
        return Math.max(1,
                Math.round(value * getResources().getDisplayMetrics().density));
    }

    private void updateCursor() {
        if (cursor == null) return;
        // The cursor shows only while streaming non-blank text, never alongside the dots.
        boolean visible = streaming && dots == null && !markdown.trim().isEmpty();
        cursor.setBackgroundColor(style.cursorColor);
        cursor.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The infinite animation is cancelled whenever the cursor is hidden or the view is off
        // screen, so it does not keep running unseen.
        if (!visible || !isAttachedToWindow() || !isShown()
                || getWindowVisibility() != View.VISIBLE) {
            stopCursor();
            return;
        }
        // Created only once; repeated calls while visible leave the running animator alone.
        if (cursorAnimator == null) {
            // Fades alpha from 1 to 0 over 600 ms and back, so one full blink takes 1.2 s.
            cursorAnimator = ObjectAnimator.ofFloat(cursor, "alpha", 1f, 0f);
            cursorAnimator.setDuration(600);
            cursorAnimator.setRepeatMode(ValueAnimator.REVERSE);
            cursorAnimator.setRepeatCount(ValueAnimator.INFINITE);
            cursorAnimator.start();
        }
    }

    private void stopCursor() {
        if (cursorAnimator != null) {
            cursorAnimator.cancel();
            cursorAnimator = null;
        }
        // Restores full opacity so a cursor shown again later does not start half faded.
        if (cursor != null) cursor.setAlpha(1f);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateCursor();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator before the view leaves the window.
        stopCursor();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Visibility changes on this view or an ancestor re-check isShown() and can start or stop
        // the blink.
        updateCursor();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        updateCursor();
    }
}
