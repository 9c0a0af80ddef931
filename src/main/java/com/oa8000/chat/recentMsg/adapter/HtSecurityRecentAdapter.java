package com.oa8000.chat.recentMsg.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.libcore.roomdb.bean.ImMessageSetSecurity;

import java.util.List;

/**
 * Rows of the encrypted conversation list, drawn like the normal ones; the row and its clear
 * button are child clicks that the screen handles.
 */
public class HtSecurityRecentAdapter extends BaseQuickAdapter<ImMessageSetSecurity, BaseViewHolder> {

    public HtSecurityRecentAdapter(int layoutResId, List<ImMessageSetSecurity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ImMessageSetSecurity item) {
        RecentMsgListAdapter.bindRow(mContext, helper, item);
        helper.setGone(R.id.recentMsgTop, false);
        helper.setGone(R.id.recentMsgDisturb, false);
        helper.addOnClickListener(R.id.recentMsgContainer);
        helper.addOnClickListener(R.id.recentMsgClear);
    }
}
