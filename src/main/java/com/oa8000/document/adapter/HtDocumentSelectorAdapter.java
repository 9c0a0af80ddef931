/*
 * Binds a single-choice picker over folders and files. Only file rows show a check box; folders
 * with is_dir 1 or 2 show a folder icon and no box, and the more-button is visible only for is_dir
 * 1. Choosing a file clears every bean's checked flag, marks that one and redraws the whole list,
 * so picks made through the box leave at most one row checked.
 */
package com.oa8000.document.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.common.utils.FileUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.document.R;
import com.oa8000.document.bean.DocDirInfoBean;
import com.oa8000.libcore.views.CheckView;

import java.util.List;

public class HtDocumentSelectorAdapter extends BaseQuickAdapter<DocDirInfoBean, BaseViewHolder> {

    public HtDocumentSelectorAdapter(List<DocDirInfoBean> data) {
        super(R.layout.item_document_selector_list, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, DocDirInfoBean item) {
        // For is_dir 2 the more-button is only invisible and keeps its space, while the check box
        // and the size line are GONE.
        if (item.getIs_dir() == 2) {
            //获取文件夹格式图标
            helper.setImageResource(R.id.docIcon, FileUtil.getNewFileIcon("folder"));
            helper.setVisible(R.id.docMore, false);
            helper.setGone(R.id.checkView, false);
            helper.setGone(R.id.docSubName, false);
        } else if (item.getIs_dir() == 1) {
            helper.setImageResource(R.id.docIcon, FileUtil.getNewFileIcon("folder"));
            helper.setVisible(R.id.docMore, true);
            helper.setGone(R.id.checkView, false);
            helper.setGone(R.id.docSubName, false);
        } else {
            helper.setVisible(R.id.docMore, false);
            helper.setGone(R.id.checkView, true);
            //获取文件格式图标
            if (StringUtils.isEmpty(item.getName()) || !item.getName().contains(".")) {
                helper.setImageResource(R.id.docIcon, FileUtil.getNewFileIcon(null));
            } else {
                helper.setImageResource(R.id.docIcon, FileUtil.getNewFileIcon(item.getName().substring(item.getName().lastIndexOf(".") + 1)));
            }

            if (!StringUtils.isEmpty(item.getFinalFileSize())) {
                helper.setGone(R.id.docSubName, true);
                helper.setText(R.id.docSubName, item.getFinalFileSize());
            } else {
                helper.setGone(R.id.docSubName, false);
            }
        }

        helper.setText(R.id.docName, item.getName());

        CheckView checkView = helper.getView(R.id.checkView);
        checkView.setState(item.isChecked());
        // The click ignores the box's own state and always leaves the item checked, so tapping the
        // checked row again keeps it selected.
        checkView.setPopChooseClick(new CheckView.CheckViewListener() {
            @Override
            public void clickCall(CheckView checkView) {
                unSelectAll();
                item.setChecked(true);
                notifyDataSetChanged();
            }
        });

    }

    /**
     * Clears every bean's flag without redrawing; a caller outside the click handler must refresh
     * the list itself.
     */
    public void unSelectAll() {
        for (DocDirInfoBean bean : getData()) {
            bean.setChecked(false);
        }
    }
}
