package com.oa8000.document.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.document.R;
import com.oa8000.document.bean.DocMenuBean;

import java.util.List;

/**
 * Shows text options as a list where only the row at selectPosition has its text view in the
 * selected state, which selector resources can style.
 */
public class DialogShareChatTextAdapter extends BaseQuickAdapter<DocMenuBean, BaseViewHolder> {

    /**
     * 0 by default, so the first option is selected at first.
     */
    private int selectPosition = 0;

    public DialogShareChatTextAdapter(List<DocMenuBean> data) {
        super(R.layout.item_document_share_chat_text, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DocMenuBean folderBean) {
        if (holder.getAbsoluteAdapterPosition() == selectPosition) {
            holder.getView(R.id.textView).setSelected(true);
        } else {
            holder.getView(R.id.textView).setSelected(false);
        }
        holder.setText(R.id.textView, folderBean.getMenuName());
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Stores the index only; the caller has to refresh the adapter before the highlight moves.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }
}
