/*
 * Binds each NavigationTitleModel to a sub-title row via BaseQuickAdapter. The row shows the title
 * name, shows the underline only when the item is selected, and colors the text dark gray when it
 * is selected and light gray otherwise.
 */
package com.oa8000.libcore.views.navigation;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.common.model.NavigationTitleModel;
import com.oa8000.libcore.R;

import java.util.List;

/**
 * 导航子标题列表adapter
 */

public class NavigationListSubTitleAdapter extends BaseQuickAdapter<NavigationTitleModel, BaseViewHolder> {


    public NavigationListSubTitleAdapter(List<NavigationTitleModel> pendingDataModel) {
        super(R.layout.component_navigation_sub_title_list_item, pendingDataModel);
    }

    @Override
    protected void convert(BaseViewHolder helper, NavigationTitleModel itemModel) {
        // 标题
        helper.setText(R.id.item_name, itemModel.getTitleName());
        // The underline and the text color both follow the same isSelectedFlg, so after a
        // selection changes the list needs a refresh to redraw both.
        helper.setVisible(R.id.item_line, itemModel.isSelectedFlg());
        if (itemModel.isSelectedFlg()) {
            helper.setTextColor(R.id.item_name, ContextCompat.getColor(mContext, R.color.oa_gray_dark));
        } else {
            helper.setTextColor(R.id.item_name, ContextCompat.getColor(mContext, R.color.oa_gray_light));
        }
    }

}
