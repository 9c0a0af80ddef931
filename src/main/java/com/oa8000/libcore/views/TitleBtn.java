/*
 * Builds a horizontal strip of equal-width title TextViews from TitleBtnModel entries. A tap
 * recolours the strip so only the tapped title is highlighted, then passes that entry's flag to
 * the callback. Nothing is highlighted until a title is tapped or setChooseTitleBtn is called.
 */
package com.oa8000.libcore.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oa8000.common.model.TitleBtnModel;

import java.util.List;

/**
 * A row of tab titles; clicking one marks it chosen and hands its flag to the callback.
 */
public class TitleBtn extends LinearLayout {

    public interface TitleCallInterface {
        void titleCall(String titleBtnFlg);
    }

    private List<TitleBtnModel> list;
    private TitleCallInterface titleCallInterface;

    public TitleBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void init(Context context, List<TitleBtnModel> list) {
        this.list = list;
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final int index = i;
            TextView title = new TextView(context);
            title.setText(list.get(i).getTitleName());
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, 20, 0, 20);
            title.setOnClickListener(v -> {
                setChooseTitleBtn(index);
                if (titleCallInterface != null) {
                    // Reads the flag by index from the list stored at init time, so it matches the
                    // title that was tapped.
                    titleCallInterface.titleCall(this.list.get(index).getTitleFlg());
                }
            });
            // Width 0 with weight 1 splits the row equally among the titles.
            addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /**
     * Child i matches list entry i because init adds one child per entry in order. An index out of
     * range leaves every title grey.
     */
    public void setChooseTitleBtn(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == index ? 0xFF3296FA : Color.DKGRAY);
        }
    }

    public void setTitleCallInterface(TitleCallInterface titleCallInterface) {
        this.titleCallInterface = titleCallInterface;
    }
}
