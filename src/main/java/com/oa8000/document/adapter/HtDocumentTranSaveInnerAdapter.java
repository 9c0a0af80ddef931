/*
 * Binds a list of DocDirInfoBean rows into item_document_selector_list views and keeps at most one
 * of them checked. convert picks the icon and the arrow and checkbox visibility from is_dir, and
 * the checkbox enabled state and row background from isEnable. A checkbox click clears every row
 * through selectAll, checks the clicked row from the view's state, tells the optional listener and
 * redraws the whole list; getSelectItem then reads back the first checked row.
 */
package com.oa8000.document.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.common.utils.FileUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.document.R;
import com.oa8000.document.bean.DocDirInfoBean;
import com.oa8000.libcore.views.CheckView;

import java.util.List;

public class HtDocumentTranSaveInnerAdapter extends BaseQuickAdapter<DocDirInfoBean,BaseViewHolder> {


    public HtDocumentTranSaveInnerAdapter(List<DocDirInfoBean> data) {
        super(R.layout.item_document_selector_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DocDirInfoBean item) {
        CheckView checkView = helper.getView(R.id.checkView);
        checkView.setEnabled(item.isEnable());
        checkView.setState(item.isChecked());
        // is_dir 2 and 1 both get the folder icon; 2 hides the arrow and the checkbox, while 1
        // shows the arrow.
        if (item.getIs_dir() == 2) {
            helper.setImageResource(R.id.docIcon, FileUtil.getNewFileIcon("folder"));
            helper.setVisible(R.id.docMore, false);
            helper.setVisible(R.id.checkView, false);
        } else if (item.getIs_dir() == 1) {
            helper.setImageResource(R.id.docIcon, FileUtil.getNewFileIcon("folder"));
            helper.setVisible(R.id.docMore, true);
            helper.setGone(R.id.checkView, true);
        } else {
            helper.setVisible(R.id.docMore, false);
            helper.setVisible(R.id.checkView, false);
            // Any other is_dir is treated as a file, and the icon comes from the text after the
            // last dot, so "a.b.pdf" gives "pdf"; a null, empty or dotless name gets the icon for
            // null.
            if (!StringUtils.isEmpty(item.getName()) && item.getName().contains(".")) {
                String fileSubName = item.getName().substring(item.getName().lastIndexOf(".") + 1);
                helper.setImageResource(R.id.docIcon, FileUtil.getNewFileIcon(fileSubName));
            } else {
                helper.setImageResource(R.id.docIcon, FileUtil.getNewFileIcon(null));
            }
        }
        helper.setText(R.id.docName, item.getName());
        helper.setImageResource( R.id.docMore, R.mipmap.right_arrow);


        if(item.isEnable()){
            helper.itemView.setBackgroundResource(R.color.oa_white);
        }else{
            helper.itemView.setBackgroundResource(R.color.oa_gray_seg_bg);
        }
        checkView.setPopChooseClick(new CheckView.CheckViewListener() {
            @Override
            public void clickCall(CheckView checkView) {
                // Clearing every row first keeps the selection single: clicking row 3 after row 1
                // leaves only row 3 checked, if its view state is checked.
                selectAll(false);
                item.setChecked(checkView.getState());
                if(onSelectItemListener != null){
                    // getBindingAdapterPosition returns RecyclerView.NO_POSITION (-1) while the
                    // row is unbound, and that value is passed on unchanged.
                    onSelectItemListener.onSelectItem(checkView,helper.getBindingAdapterPosition());
                }
                // A full refresh is needed because the row that was checked before may be any
                // other row in the list.
                notifyDataSetChanged();
            }
        });
    }

    public void selectAll(boolean isSelect){
        for(DocDirInfoBean docDirInfoBean:getData()){
            docDirInfoBean.setChecked(isSelect);
        }
    }

    /**
     * Returns the first checked row in list order, or null when no row is checked.
     */
    public DocDirInfoBean getSelectItem() {
        for(DocDirInfoBean docDirInfoBean:getData()){
            if(docDirInfoBean.isChecked()){
                return docDirInfoBean;
            }
        }
        return null;
    }

    private OnSelectItemListener onSelectItemListener;

    public void setOnSelectItemListener(OnSelectItemListener onSelectItemListener){
        this.onSelectItemListener = onSelectItemListener;
    }

    public interface  OnSelectItemListener{
        void onSelectItem (View checkView,int position);
    }
}
