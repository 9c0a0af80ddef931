/*
 * Binds each cell of the picker grid: a rounded-corner thumbnail from the image path and a check
 * box that mirrors the item's selected flag.
 */
package com.oa8000.libcore.imagePicker.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.common.bean.ImageBean;
import com.oa8000.libcore.R;
import com.oa8000.libcore.utils.GlideLoadUtils;

import java.util.List;

public class ImagePickerListAdapter extends BaseQuickAdapter<ImageBean,BaseViewHolder> {

    public ImagePickerListAdapter(int layoutResId, List<ImageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        GlideLoadUtils.loadRoundCornerImg(helper.getView(R.id.pickerImage),item.getPath(),R.mipmap.bg_img_defalut,2);
        helper.setChecked(R.id.pickerSelector,item.isSelected());
        // Taps on the check box are registered as child clicks, so they reach the adapter's child
        // click listener and not the item click listener.
        helper.addOnClickListener(R.id.pickerSelector);
    }
}
