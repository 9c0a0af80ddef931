/*
 * Binds each HtPlatformTypesModel to one row of the unified to-do category list: the category
 * name, its item count in parentheses and a round icon loaded through Glide. The activity supplies
 * the list and refreshes it.
 */
package com.oa8000.main.platform.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.utils.GlideLoadUtils;
import com.oa8000.libcore.views.CircleImageView;
import com.oa8000.main.R;
import com.oa8000.main.platform.entity.HtPlatformTypesModel;

import java.util.List;

/**
 * <p>
 * Description: 统一待办适配器
 * </p>
 */
public class HtPlatformListAdapter extends BaseQuickAdapter<HtPlatformTypesModel, BaseViewHolder> {

    public HtPlatformListAdapter(int layoutResId, List<HtPlatformTypesModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HtPlatformTypesModel item) {
        helper.setText(R.id.platformName,item.getHandle_name());
        // The count is wrapped in parentheses, so a cnt of 7 shows as "(7)".
        helper.setText(R.id.platformNum,"("+ item.getCnt() +")");

        CircleImageView headImage = helper.getView(R.id.platformHeader);
        headImage.removeText();
        // The icon path is "system/" plus handle_icon, so "hnd_type_000001.png" becomes
        // "system/hnd_type_000001.png" before App.ImagePath resolves it. The default user header
        // image is the placeholder, and the final 0 is the corner argument.
        GlideLoadUtils.loadRoundCornerImg(headImage, App.ImagePath("system/"+item.getHandle_icon()),R.mipmap.default_user_header,0);
    }
}
