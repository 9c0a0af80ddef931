package com.oa8000.document.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.document.R;
import com.oa8000.document.bean.DocOrgLevelBean;
import com.oa8000.libcore.utils.ScreenUtils;

import java.util.List;

/**
 * Shows organisation entries as a flat list: the department name, a checkbox image from isFlag,
 * and a left indent that grows with the entry's level to show the hierarchy.
 */
public class HtDocOrgCompanyAdapter extends BaseQuickAdapter<DocOrgLevelBean, BaseViewHolder> {

    public HtDocOrgCompanyAdapter(List<DocOrgLevelBean> data) {
        super(R.layout.item_document_org_company_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DocOrgLevelBean docOrgLevelBean) {
        holder.setText(R.id.item_org_name, docOrgLevelBean.getDeptName());
        if (docOrgLevelBean.isFlag()) {
            holder.setImageResource(R.id.item_checkbox, R.mipmap.check_checked);
        } else {
            holder.setImageResource(R.id.item_checkbox, R.mipmap.select_un);
        }
        // Each level adds 10dp of indent; level 3 gives 3 times the pixel value of 10dp, and level
        // 0 gives none. setPadding also sets the top, right and bottom padding to 0.
        holder.getView(R.id.item_org_name).setPadding(docOrgLevelBean.getLevel() * (int) ScreenUtils.dip2px(mContext, 10) , 0,0,0);
    }
}
