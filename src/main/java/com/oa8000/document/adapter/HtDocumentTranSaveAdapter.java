/*
 * Binds a folder picker for saving, where every row uses the same folder icon and a check box
 * enabled, checked and shown according to the bean's enable and checked flags. Tapping the box
 * copies its state into the bean and redraws only that row.
 */
package com.oa8000.document.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.document.R;
import com.oa8000.document.bean.DocDirInfoBean;
import com.oa8000.libcore.views.CheckView;

import java.util.List;

public class HtDocumentTranSaveAdapter extends BaseQuickAdapter<DocDirInfoBean, BaseViewHolder> {

    public HtDocumentTranSaveAdapter(List<DocDirInfoBean> data) {
        super(R.layout.item_document_selector_list, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, DocDirInfoBean item) {

        CheckView checkView = helper.getView(R.id.checkView);
        checkView.setEnabled(item.isEnable());
        checkView.setState(item.isChecked());

        if (item.getIs_dir() == 1) {//文件夹显示单选框
            helper.setGone(R.id.checkView, true);
        } else {
            helper.setVisible(R.id.checkView, false);
        }

        helper.setImageResource(R.id.docIcon, R.mipmap.icon_doc_upload_folder);
        helper.setText(R.id.docName, item.getName());
        // The check box ends up visible exactly when the item is enabled, because this sets its
        // visibility again after the folder test above.
        if (item.isEnable()) {
            helper.setVisible(R.id.checkView, true);
        } else {
            helper.setVisible(R.id.checkView, false);
        }
        checkView.setPopChooseClick(clickedCheckView -> {
            item.setChecked(clickedCheckView.getState());
            // The position is read at click time, so the row redrawn is the one the holder shows
            // now.
            notifyItemChanged(helper.getAbsoluteAdapterPosition());
        });

    }

}
