/*
 * Binds each LinkAccountBean to one row of item_link_account_layout: a tick icon that follows the
 * checked flag, then the user, department and company names. The base adapter calls convert once
 * for each row it binds, using the list passed to the constructor.
 */
package com.oa8000.main.dashboard.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.main.R;
import com.oa8000.main.dashboard.entity.LinkAccountBean;

import java.util.List;

public class HtItemLinkAccountAdapter extends BaseQuickAdapter<LinkAccountBean, BaseViewHolder> {
    public HtItemLinkAccountAdapter(List<LinkAccountBean> list) {
        super(R.layout.item_link_account_layout, list);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    protected void convert(BaseViewHolder baseViewHolder, LinkAccountBean linkAccountBean) {
        // Both icons are set from isChecked() on every bind, so a reused row always matches its
        // current bean.
        baseViewHolder.setImageResource(R.id.item_link_account_checkbox, linkAccountBean.isChecked() ? R.mipmap.icon_select_blue : R.mipmap.icon_select_un_gray);
        baseViewHolder.setText(R.id.item_link_account_name, linkAccountBean.getUserName());
        // The department is wrapped in parentheses by string concatenation, so a null department
        // is shown as "(null)".
        baseViewHolder.setText(R.id.item_link_account_post, "(" + linkAccountBean.getDeptName() + ")");
        baseViewHolder.setText(R.id.item_link_account_company, linkAccountBean.getCompanyName());
    }
}
