package com.oa8000.document.adapter;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.document.R;
import com.oa8000.document.bean.DocDirInfoBean;

import java.util.List;

/**
 * Shows folder names in list order, coloring the last entry with a highlight color and all earlier
 * entries gray.
 */
public class HtDocumentFolderTitleAdapter extends BaseQuickAdapter<DocDirInfoBean, BaseViewHolder> {

    public HtDocumentFolderTitleAdapter(List<DocDirInfoBean> data) {
        super(R.layout.item_document_folder_title_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DocDirInfoBean folderBean) {
        holder.setText(R.id.tv_title,folderBean.getName());
        // Every row sets its color in both branches, so a recycled view never keeps the highlight
        // from the row it showed before.
        if(holder.getAbsoluteAdapterPosition()==getItemCount()-1){//处于最后一项
            holder.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, R.color.color_497CED));
        }else{
            holder.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, R.color.oa_gray_light));
        }
    }
}
