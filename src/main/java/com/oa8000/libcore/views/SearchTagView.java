/*
 * Shows tag words that flow into wrapping rows. setHotWordContents rebuilds one TextView per word,
 * each with its colour and its own click handler. onMeasure and onLayout walk the children with
 * the same wrapping rule, so the measured height matches where the tags are placed. A row breaks
 * when the next tag would pass the width, unless that tag would be first in its row.
 */
package com.oa8000.libcore.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * Search tags laid out in wrapping rows; a click on a tag hands its view, position and word to
 * the listener.
 */
public class SearchTagView extends ViewGroup {

    /**
     * color holds a colour resource id, which ContextCompat.getColor resolves when the tag is
     * built, not a packed colour value.
     */
    public static class HotWord {
        public String hotWord;
        public int color;
        public String id;

        public HotWord(String hotWord, int color, String id) {
            this.hotWord = hotWord;
            this.color = color;
            this.id = id;
        }
    }

    public interface OnItemClickListener {
        void onClick(View item, int position, HotWord word);
    }

    private OnItemClickListener itemClickListener;

    public SearchTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** Shows the words; each word's colour is a colour resource. */
    public void setHotWordContents(List<HotWord> words) {
        // Clears the previous tags so repeated calls replace them rather than append.
        removeAllViews();
        for (int i = 0; i < words.size(); i++) {
            // Final copies of the index and word let each click lambda report its own tag.
            final int position = i;
            final HotWord word = words.get(i);
            TextView tag = new TextView(getContext());
            tag.setText(word.hotWord);
            tag.setTextColor(ContextCompat.getColor(getContext(), word.color));
            tag.setPadding(24, 12, 24, 12);
            tag.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onClick(v, position, word);
                }
            });
            addView(tag);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Breaks the row when this tag would overflow. The x > 0 test puts a tag wider than
            // the view at the start of a row rather than leaving an empty row above it. Example:
            // with width 300 and tags 120, 120 and 100 wide, the first two share row 0 (x = 240),
            // and the third would reach 340, so it wraps.
            if (x + child.getMeasuredWidth() > width && x > 0) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth();
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Height is the last row's top plus that row's height, resolved against the parent's
        // constraint; the width always takes the full size given.
        setMeasuredDimension(width, resolveSize(y + rowHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Must repeat onMeasure's wrapping rule exactly, or tags would be placed outside the
            // measured height.
            if (x + child.getMeasuredWidth() > width && x > 0) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
