/*
 * Binds organisation module rows as a folder icon plus the module name, with no click wiring,
 * selection or state, so rows differ only by name.
 */
package com.oa8000.document.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.common.utils.FileUtil;
import com.oa8000.document.R;
import com.oa8000.document.bean.DocOrgModuleBean;

import java.util.List;

public class HtDocumentOrgAdapter extends BaseQuickAdapter<DocOrgModuleBean, BaseViewHolder> {

    public HtDocumentOrgAdapter(List<DocOrgModuleBean> data) {
        super(R.layout.item_document_org_moudle_list, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, DocOrgModuleBean item) {

        //默认显示为文件夹
        helper.setImageResource(R.id.docIcon, FileUtil.getNewFileIcon("folder"));
        helper.setText(R.id.docName, item.getModuleName());
    }
}
