package com.oa8000.document.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.document.R;
import com.oa8000.document.bean.DocMenuBean;

import java.util.List;

/**
 * Shows permission categories as a row of titles, where only the title at selectPosition has its
 * text view in the selected state.
 */
public class HtDocSharePermissionTitleAdapter extends BaseQuickAdapter<DocMenuBean, BaseViewHolder> {

    /**
     * The first title starts as the selected one.
     */
    private int selectPosition = 0;

    public HtDocSharePermissionTitleAdapter(List<DocMenuBean> data) {
        super(R.layout.item_document_share_permission_title_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DocMenuBean docMenuBean) {
        // The selection is matched by the holder's adapter position, so it has to be updated
        // whenever items are inserted or removed ahead of it.
        if (holder.getAbsoluteAdapterPosition() == selectPosition) {
            holder.getView(R.id.textView).setSelected(true);
        } else {
            holder.getView(R.id.textView).setSelected(false);
        }
        holder.setText(R.id.textView, docMenuBean.getMenuName());
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Only records the index; a refresh of the adapter is needed before the highlight moves.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }
}
