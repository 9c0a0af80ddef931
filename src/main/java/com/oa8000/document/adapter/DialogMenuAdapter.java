/*
 * Fills a dialog menu from DocMenuBean items, showing each item's name and icon, with a divider
 * under every row except the last.
 */
package com.oa8000.document.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.document.R;
import com.oa8000.document.bean.DocMenuBean;

import java.util.List;

public class DialogMenuAdapter extends BaseQuickAdapter<DocMenuBean, BaseViewHolder> {

    public DialogMenuAdapter( List<DocMenuBean> data) {
        super(R.layout.item_dialog_menu_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DocMenuBean docMenuBean) {
        holder.setText(R.id.tvName, docMenuBean.getMenuName());
        holder.setImageResource(R.id.ivIcon, docMenuBean.getMenuIconResId());
        // With this holder, setGone(id, false) removes the view and true shows it; with three
        // items, rows 0 and 1 keep the divider and row 2 loses it.
        if(holder.getAbsoluteAdapterPosition() >= getItemCount() - 1){
            holder.setGone(R.id.vLine, false);
        } else {
            holder.setGone(R.id.vLine, true);
        }
    }
}
