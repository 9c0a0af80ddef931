/*
 * Lists chosen contacts, one row each, with name, head image and a remove button. BaseQuickAdapter
 * sends remove taps to the item child click listener.
 */
package com.oa8000.chat.chatPage.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.views.HeadImageView;

import java.util.List;

public class AtMemberDetailAdapter extends BaseQuickAdapter<ImContact, BaseViewHolder> {


    public AtMemberDetailAdapter(int layoutResId, List<ImContact> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImContact item) {
        helper.setText(R.id.tv_member_name, item.getName());
        HeadImageView headImageView = helper.getView(R.id.iv_head_picture);
        headImageView.showHeadImage(item.getUserId(), item.getName(), item.getAvatar());
        // The remove tap goes to the adapter's child click listener, and the row's position tells
        // it which contact to drop.
        helper.addOnClickListener(R.id.tv_remove);
    }

}
