/*
 * Binds each NavigationTitleModel to a title tab row via BaseQuickAdapter. A selected item gets
 * the underline and the color_176AFF text color, and an unselected one gets light gray text.
 * NavigationListNew.setNavigationList moves the selected flags and calls notifyDataSetChanged.
 */
package com.oa8000.libcore.views.navigation;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.common.model.NavigationTitleModel;
import com.oa8000.libcore.R;

import java.util.List;

/**
 * 导航标题列表adapter
 */

public class NavigationListTitleAdapter extends BaseQuickAdapter<NavigationTitleModel, BaseViewHolder> {


    public NavigationListTitleAdapter(List<NavigationTitleModel> pendingDataModel) {
        super(R.layout.component_navigation_title_list_item, pendingDataModel);
    }

    @Override
    protected void convert(BaseViewHolder helper, NavigationTitleModel itemModel) {
        // 标题
        helper.setText(R.id.item_name, itemModel.getTitleName());
        helper.setVisible(R.id.item_line, itemModel.isSelectedFlg());
        if (itemModel.isSelectedFlg()) {
            helper.setTextColor(R.id.item_name, ContextCompat.getColor(mContext, R.color.color_176AFF));
        } else {
            helper.setTextColor(R.id.item_name, ContextCompat.getColor(mContext, R.color.oa_gray_light));
        }
    }

}
