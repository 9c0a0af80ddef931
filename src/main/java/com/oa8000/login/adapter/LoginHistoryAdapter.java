/*
 * Binds each login-history entry to a list row showing its server and login id, marks the row that
 * matches the entry passed to setSelectBean, and registers clicks on the row layout and its delete
 * view as child clicks.
 */
package com.oa8000.login.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.libcore.roomdb.bean.LoginHistoryListBean;
import com.oa8000.login.R;

import java.util.List;

public class LoginHistoryAdapter extends BaseQuickAdapter<LoginHistoryListBean, BaseViewHolder> {

    private LoginHistoryListBean selectBean;

    public LoginHistoryAdapter(int layoutResId, @Nullable List<LoginHistoryListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoginHistoryListBean item) {
        helper.setText(R.id.loginHistoryServer, item.getServer());
        helper.setText(R.id.loginHistoryAccount, item.getLoginId());
        // Matches on both login id and server by value, not by reference, so an equal bean loaded
        // separately still marks its row. When selectBean is null no row is marked. The selected
        // bean's login id and server must be non-null, because equals is called on them.
        boolean isSelect = selectBean != null && selectBean.getLoginId().equals(item.getLoginId()) && selectBean.getServer().equals(item.getServer());
        helper.setVisible(R.id.loginHistorySelectState, isSelect);
        helper.addOnClickListener(R.id.itemLayout, R.id.itemDelete);
    }

    /**
     * notifyDataSetChanged rebinds every visible row, which clears the old mark and draws the new
     * one.
     */
    public void setSelectBean(LoginHistoryListBean selectBean) {
        this.selectBean = selectBean;
        notifyDataSetChanged();
    }
}
