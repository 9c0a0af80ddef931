/*
 * Binds one folder row of the image picker: folder name, image count, a marker shown only for the
 * selected folder, and a cover thumbnail taken from the first image in the folder.
 */
package com.oa8000.libcore.imagePicker.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.common.bean.FolderBean;
import com.oa8000.common.bean.ImageBean;
import com.oa8000.libcore.R;
import com.oa8000.libcore.utils.GlideLoadUtils;

import java.util.List;

public class ImagePickerFolderListAdapter extends BaseQuickAdapter<FolderBean,BaseViewHolder> {

    public ImagePickerFolderListAdapter(int layoutResId, List<FolderBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FolderBean item) {
        helper.setText(R.id.pickerFolderName,item.getName());
        // A null image list is shown as a count of zero, so a folder without a list still renders,
        // e.g. "0张".
        helper.setText(R.id.pickerFolderNumber,item.getImageList() == null ? "0张" : item.getImageList().size()+"张");
        helper.setVisible(R.id.pickerFolderState,item.isSelected());
        // Only a non-empty list gives a cover, which is loaded with rounded corners; otherwise the
        // default image is set directly, which also clears any cover left from a recycled row.
        if (item.getImageList() != null && item.getImageList().size() > 0){
            ImageBean imageBean = item.getImageList().get(0);
            GlideLoadUtils.loadRoundCornerImg(helper.getView(R.id.pickerFolderImage),imageBean.getPath(),R.mipmap.bg_img_defalut,2);
        }
        else {
            ((ImageView)helper.getView(R.id.pickerFolderImage)).setImageResource(R.mipmap.bg_img_defalut);
        }
    }
}
