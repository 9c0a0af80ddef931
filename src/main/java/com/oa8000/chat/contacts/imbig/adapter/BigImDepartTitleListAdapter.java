/*
 * Renders department names as single-line titles, painting the row at the last adapter position in
 * color_497CED and every earlier row in oa_gray_light.
 */
package com.oa8000.chat.contacts.imbig.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.chat.contacts.im.entity.ImDept;

import java.util.List;

public class BigImDepartTitleListAdapter extends BaseQuickAdapter<ImDept, BaseViewHolder> {

    public BigImDepartTitleListAdapter( List<ImDept> data) {
        super(R.layout.item_big_im_dept_title_list, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ImDept item) {

        viewHolder.setText(R.id.tv_title, item.getName());

        // Colour is decided only when a row is bound, so after a title is appended the previous
        // last row stays blue until it is rebound.
        if (viewHolder.getAbsoluteAdapterPosition() == getItemCount() - 1) {
            viewHolder.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, R.color.color_497CED));
        } else {
            viewHolder.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, R.color.oa_gray_light));
        }
    }
}
