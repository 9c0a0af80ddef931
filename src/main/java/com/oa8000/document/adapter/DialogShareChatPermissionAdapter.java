package com.oa8000.document.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.document.R;
import com.oa8000.document.bean.DocMenuBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * Lists share-permission choices as rows with an icon, a title and a subtitle, and shows a check
 * icon only on the row at selectPosition.
 */
public class DialogShareChatPermissionAdapter extends BaseQuickAdapter<DocMenuBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is checked until a caller changes it.
     */
    private int selectPosition = 0;

    public DialogShareChatPermissionAdapter(List<DocMenuBean> data) {
        super(R.layout.item_document_share_chat_permission_new, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, DocMenuBean docMenuBean) {
        // setVisible(false) makes the icon invisible but keeps its space, so row layouts do not
        // shift when the selection moves.
        if (holder.getAbsoluteAdapterPosition() == selectPosition) {
            holder.setVisible(R.id.shareToPermissionCheckedIcon, true);
        } else {
            holder.setVisible(R.id.shareToPermissionCheckedIcon, false);
        }
        holder.setText(R.id.shareToPermissionLabel, docMenuBean.getMenuName());
        holder.setText(R.id.shareToPermissionSubLabel, docMenuBean.getMenuSubName());
        holder.setImageResource(R.id.shareToPermissionIcon, docMenuBean.getMenuIconResId());
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Only stores the index; rows show the change after the caller refreshes the adapter.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }
}
