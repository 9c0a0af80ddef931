/*
 * Builds the emoji board as an eight-column GridLayout from EmojiUtils' table, with a delete key
 * after the emoji. Each click calls the listener with the chosen entry, or calls onEmojiDelete for
 * the delete key. The listener is checked at click time, so it can be set after construction, and
 * clicks are ignored while it is null.
 */
package com.oa8000.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.oa8000.chat.R;

/**
 * The emoji board of the chat input: a grid of the emoji table with a delete key at the end.
 */
public class ExpressLayout extends GridLayout {
    private OnExpressSelListener onExpressSelListener;

    public ExpressLayout(Context context) {
        this(context, null);
    }

    public ExpressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The table has 8 emoji, so with 8 columns they fill the first row and the delete key
        // wraps alone onto a second row.
        setColumnCount(8);
        // The cell size is 36 dp in pixels. At density 3 it is 108 px.
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        for (EmojiBean bean : EmojiUtils.getEmojiList()) {
            ImageView item = new ImageView(context);
            item.setImageResource(bean.getEmojiRes());
            // The Chinese name is used as the accessible label.
            item.setContentDescription(bean.getEmojiName());
            // The lambda captures this loop's entry, so each cell reports its own emoji.
            item.setOnClickListener(v -> {
                if (onExpressSelListener != null) {
                    onExpressSelListener.onEmojiSelect(bean);
                }
            });
            // Each cell gets a fixed size-by-size layout copied from the plain ViewGroup
            // parameters.
            addView(item, new LayoutParams(new android.view.ViewGroup.LayoutParams(size, size)));
        }
        ImageView delete = new ImageView(context);
        delete.setImageResource(R.drawable.emoji_delete);
        delete.setContentDescription(context.getString(R.string.emoji_delete));
        delete.setOnClickListener(v -> {
            if (onExpressSelListener != null) {
                onExpressSelListener.onEmojiDelete();
            }
        });
        addView(delete, new LayoutParams(new android.view.ViewGroup.LayoutParams(size, size)));
    }

    public void setOnExpressSelListener(OnExpressSelListener onExpressSelListener) {
        this.onExpressSelListener = onExpressSelListener;
    }

    public interface OnExpressSelListener {
        void onEmojiSelect(EmojiBean emojiBean);

        void onEmojiDelete();
    }
}
