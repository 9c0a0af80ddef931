/*
 * Lists group members as selectable rows for inviting contacts. Each row shows the name, a head
 * image and a CheckView whose tap is forwarded to the item-child click listener. Rows flagged
 * disabled are drawn checked and greyed, and the view disables them. Their taps are dropped before
 * reaching the listener.
 */
package com.oa8000.chat.chatPage.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.libcore.roomdb.bean.ImGroupMember;
import com.oa8000.libcore.views.CheckView;
import com.oa8000.libcore.views.HeadImageView;

import java.util.List;

/**
 * @描述 群添加联系人
 */
public class HtGroupInviteMemberAdapter extends BaseQuickAdapter<ImGroupMember, BaseViewHolder> {


    public HtGroupInviteMemberAdapter(int layoutResId, List<ImGroupMember> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ImGroupMember imGroupMember) {
        baseViewHolder.setText(R.id.tv_member_name, imGroupMember.getName())     ;
        HeadImageView headImageView = baseViewHolder.getView(R.id.iv_head_picture);
        headImageView.showHeadImage(imGroupMember.getUuid(),imGroupMember.getName(),imGroupMember.getAvatar());
        CheckView iv_check = baseViewHolder.getView(R.id.iv_check);
        // The click handler is reattached on every bind and checks isDisable when tapped. The
        // reported position is read at tap time rather than bind time.
        iv_check.setPopChooseClick(v -> {
            if (imGroupMember.isDisable()) {
                return;
            }
            if (getOnItemChildClickListener() != null) {
                getOnItemChildClickListener().onItemChildClick(HtGroupInviteMemberAdapter.this, iv_check, baseViewHolder.getBindingAdapterPosition());
            }
        });
         /*
        禁用状态优先级最高
         */
        if (imGroupMember.isDisable()) {
            // A disabled row shows as checked regardless of isChecked. Both branches set every
            // flag and the background, so a recycled row carries nothing over from its previous
            // member.
            iv_check.setEnabled(false);
            iv_check.setState(true);
            iv_check.setDisableFlag(true);
            baseViewHolder.itemView.setEnabled(false);
            baseViewHolder.itemView.setBackgroundResource(R.color.oa_gray_bright);
        }else {
            iv_check.setEnabled(true);
            iv_check.setState(imGroupMember.isChecked());
            iv_check.setDisableFlag(false);
            baseViewHolder.itemView.setEnabled(true);
            baseViewHolder.itemView.setBackgroundResource(R.color.white);
        }
    }
}
