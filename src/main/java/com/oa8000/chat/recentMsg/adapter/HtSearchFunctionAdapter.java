/*
 * Binds function entries in chat search results; it only recognizes the "function_fold_group"
 * entry.
 */
package com.oa8000.chat.recentMsg.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.libcore.roomdb.bean.ImMessageSet;
import com.oa8000.libcore.views.CircleImageView;

import java.util.List;

/**
 * @描述
 * 查找最近消息相关功能adapter
 */
public class HtSearchFunctionAdapter extends BaseQuickAdapter<ImMessageSet, BaseViewHolder> {

    public HtSearchFunctionAdapter(int layoutResId, List<ImMessageSet> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ImMessageSet item) {
        // Only the fold-group entry gets the fold icon and the chat_msg_fold_group title; for any
        // other uuid this method sets nothing on the row.
        if("function_fold_group".equals(item.getUuid())){
            CircleImageView headerImg = helper.getView(R.id.chatUserHead);
            headerImg.showImageResource(R.mipmap.icon_fold_session);
            helper.setText(R.id.chatUserName, mContext.getString(R.string.chat_msg_fold_group));
        }
    }
}
