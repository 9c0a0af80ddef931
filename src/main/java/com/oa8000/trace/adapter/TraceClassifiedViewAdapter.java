/*
 * Builds the rows of a classified view list: each item becomes a row with a choose icon and a
 * content area holding one TextView per shown field. The choose mode flag is shared by all rows
 * and is read only when getView runs. Rows already on screen keep their old look after
 * setPopChooseFlg until the list draws them again.
 */
package com.oa8000.trace.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oa8000.common.model.trace.TraceClassifiedViewModel;
import com.oa8000.common.model.trace.TraceCustomViewShowModel;
import com.oa8000.trace.R;

import java.util.List;

/**
 * Rows of a classified view: one line per shown field ("name: value"). In batch mode
 * (setPopChooseFlg(true)) each row shows whether it is chosen.
 */
public class TraceClassifiedViewAdapter extends ArrayAdapter<TraceClassifiedViewModel> {

    /**
     * Layout inflated for new rows; it must contain the trace_classified_choose image and the
     * trace_classified_content container that getView looks up.
     */
    private int resourceId;
    private boolean popChooseFlg;

    public TraceClassifiedViewAdapter(Context context, int resourceId, List<TraceClassifiedViewModel> list) {
        super(context, resourceId, list);
        this.resourceId = resourceId;
    }

    public void setPopChooseFlg(boolean popChooseFlg) {
        this.popChooseFlg = popChooseFlg;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
        }
        TraceClassifiedViewModel model = getItem(position);
        ImageView choose = convertView.findViewById(R.id.trace_classified_choose);
        // Visibility and image are set on every call, not only on inflation, because a recycled
        // row may still show another item's state.
        choose.setVisibility(popChooseFlg ? View.VISIBLE : View.GONE);
        choose.setImageResource(model.isChooseFlag() ? R.mipmap.trace_choose_yes : R.mipmap.trace_choose_no);
        LinearLayout content = convertView.findViewById(R.id.trace_classified_content);
        // A recycled row still holds the previous item's lines, so they are removed before this
        // item's lines are added.
        content.removeAllViews();
        if (model.getShowList() != null) {
            for (TraceCustomViewShowModel show : model.getShowList()) {
                TextView line = new TextView(getContext());
                String value = show.getValue() == null ? "" : show.getValue();
                // A field with show text "Amount" and a null value shows "Amount：". A field with
                // empty show text and value "12" shows just "12".
                line.setText(TextUtils.isEmpty(show.getShowText()) ? value : show.getShowText() + "：" + value);
                content.addView(line);
            }
        }
        return convertView;
    }
}
