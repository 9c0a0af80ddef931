/*
 * Three equal-width tabs, where child i shows TITLES[i] and stands for FLAGS[i]. init builds the
 * tabs and highlights the given flag. A tap highlights the tapped tab and then reports its flag to
 * the callback.
 */
package com.oa8000.libcore.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oa8000.libcore.R;

/**
 * A filter of messages by read state: all (-1), unread (0) or read (1). The chosen one is
 * highlighted and handed to the callback.
 */
public class UnReadView extends LinearLayout {

    public interface UnReadCallInterface {
        void unReadClickCall(int readFlg);
    }

    /**
     * Must stay in the same order as TITLES, since choose compares child i against FLAGS[i].
     */
    private static final int[] FLAGS = {-1, 0, 1};
    private static final int[] TITLES = {R.string.unReadViewAll, R.string.unReadViewUnread, R.string.unReadViewRead};
    private UnReadCallInterface unReadCallInterface;

    public UnReadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void init(Context context, Integer readFlg) {
        removeAllViews();
        for (int i = 0; i < FLAGS.length; i++) {
            final int flag = FLAGS[i];
            TextView item = new TextView(context);
            item.setText(TITLES[i]);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, 16, 0, 16);
            item.setOnClickListener(v -> {
                choose(flag);
                if (unReadCallInterface != null) {
                    unReadCallInterface.unReadClickCall(flag);
                }
            });
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // null is treated as -1 (all). For example, init(context, 0) highlights the unread tab,
        // and a value not in FLAGS highlights none.
        choose(readFlg == null ? -1 : readFlg);
    }

    /**
     * Matches by flag value rather than position, so callers pass -1, 0 or 1.
     */
    private void choose(int readFlg) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(FLAGS[i] == readFlg ? 0xFF3296FA : Color.DKGRAY);
        }
    }

    public void setUnReadCallInterface(UnReadCallInterface unReadCallInterface) {
        this.unReadCallInterface = unReadCallInterface;
    }
}
