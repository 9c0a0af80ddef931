/*
 * Binds MoreSelectModel items in a BaseQuickAdapter list, showing each item's text and a CheckView
 * that mirrors its selected flag.
 */
package com.oa8000.libcore.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.common.model.MoreSelectModel;
import com.oa8000.libcore.R;
import com.oa8000.libcore.views.CheckView;

import java.util.List;

public class SelectKeyAdapter extends BaseQuickAdapter<MoreSelectModel, BaseViewHolder> {

    public SelectKeyAdapter(int layoutResId, List<MoreSelectModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreSelectModel model) {
        helper.setText(R.id.more_trace_path_title, model.getText());
        CheckView chooseView = helper.getView(R.id.more_trace_path_choose);
        chooseView.setState(model.isSelected());
        // A click flips the model's flag instead of reading the box, then redraws all rows so each
        // box is reset from its model.
        chooseView.setPopChooseClick(v -> {
            model.setSelected(!model.isSelected());
            notifyDataSetChanged();
        });

    }

}
