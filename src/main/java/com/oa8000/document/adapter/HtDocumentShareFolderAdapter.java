/*
 * Shows shared folders in the picker layout with only a folder icon and the display name. The
 * check box, more-button and size line are never set by convert, so they keep their layout state.
 */
package com.oa8000.document.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.common.utils.FileUtil;
import com.oa8000.document.R;
import com.oa8000.document.bean.DocShareFolderBean;

import java.util.List;

public class HtDocumentShareFolderAdapter extends BaseQuickAdapter<DocShareFolderBean, BaseViewHolder> {

    public HtDocumentShareFolderAdapter(List<DocShareFolderBean> data) {
        super(R.layout.item_document_selector_list, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, DocShareFolderBean item) {

        //默认显示为文件夹
        helper.setImageResource(R.id.docIcon, FileUtil.getNewFileIcon("folder"));
        helper.setText(R.id.docName, item.getDispName());
    }
}
