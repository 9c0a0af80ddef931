/*
 * Binds the user's document list, where is_dir picks the row style. Values 2 and 3 render as
 * folders with no more-button or check box, and 1 renders as a selectable folder with a badge at
 * rank 4. Any other value renders as a file with an extension icon, a size line and a badge at
 * rank 3 or 4. A shared selection-mode flag decides whether selectable rows show their check box,
 * and the box writes straight into the bean's checked flag, which the bulk helpers and
 * getCheckList read back.
 */
package com.oa8000.document.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.common.utils.FileUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.document.R;
import com.oa8000.document.bean.DocDirInfoBean;
import com.oa8000.libcore.views.CheckView;

import java.util.ArrayList;
import java.util.List;

public class HtDocumentMineAdapter extends BaseQuickAdapter<DocDirInfoBean, BaseViewHolder> {

    public HtDocumentMineAdapter(List<DocDirInfoBean> data) {
        super(R.layout.item_document_select_layout, data);
    }

    /**
     * Selection-mode flag; when it is true, only rows with is_dir 1 or a file value show their
     * check box. It is changed through setCheckState, which redraws all rows.
     */
    private boolean isCheckState;

    @Override
    protected void convert(BaseViewHolder helper, DocDirInfoBean item) {

        if (item.getIs_dir() == 2) {
            //获取文件夹格式图标
            helper.setImageResource(R.id.docIcon, FileUtil.getNewFileIcon("folder"));
            // Every branch sets the more-button, check box, badge and size line explicitly,
            // because recycled holders keep whatever the previous row left in them.
            helper.setVisible(R.id.docMore, false);
            helper.setGone(R.id.checkView, false);
            helper.setVisible(R.id.docRankName, false);
            helper.setText(R.id.docRankName, "");
            helper.setGone(R.id.docSubName, false);

        } else if (item.getIs_dir() == 1) {
            //获取文件夹格式图标
            helper.setImageResource(R.id.docIcon, FileUtil.getNewFileIcon("folder"));
            helper.setVisible(R.id.docMore, true);
            helper.setGone(R.id.checkView, isCheckState);
            helper.setGone(R.id.docSubName, false);
            //根据权限级别显示不同数据
            if (item.getRankLevel() == 4) {
                helper.setVisible(R.id.docRankName, true);
                helper.setText(R.id.docRankName, item.getRankName());
                helper.setBackgroundRes(R.id.docRankName, R.drawable.corners_50_dbe5fd);
                helper.setTextColor(R.id.docRankName, ContextCompat.getColor(mContext, R.color.color_276CDD));
            } else {
                helper.setVisible(R.id.docRankName, false);
                helper.setText(R.id.docRankName, "");
            }
        } else if (item.getIs_dir() == 3) {
            //获取文件夹格式图标
            helper.setImageResource(R.id.docIcon, FileUtil.getNewFileIcon("folder"));
            helper.setVisible(R.id.docMore, false);
            helper.setGone(R.id.checkView, false);
            helper.setVisible(R.id.docRankName, false);
            helper.setText(R.id.docRankName, "");
            helper.setGone(R.id.docSubName, false);
        } else {
            helper.setVisible(R.id.docMore, true);
            helper.setGone(R.id.checkView, isCheckState);
            //获取文件格式图标
            if (StringUtils.isEmpty(item.getName()) || !item.getName().contains(".")) {
                helper.setImageResource(R.id.docIcon, FileUtil.getNewFileIcon(null));
            } else {
                helper.setImageResource(R.id.docIcon, FileUtil.getNewFileIcon(item.getName().substring(item.getName().lastIndexOf(".") + 1)));
            }

            // Files show a badge at rank 3 or 4, each with its own background and text colour; any
            // other rank hides the badge and clears its text.
            if (item.getRankLevel() == 3) {
                helper.setVisible(R.id.docRankName, true);
                helper.setText(R.id.docRankName, item.getRankName());
                helper.setBackgroundRes(R.id.docRankName, R.drawable.corners_50_d8f4ea);
                helper.setTextColor(R.id.docRankName, ContextCompat.getColor(mContext, R.color.color_00B776));
            } else if (item.getRankLevel() == 4) {
                helper.setVisible(R.id.docRankName, true);
                helper.setText(R.id.docRankName, item.getRankName());
                helper.setBackgroundRes(R.id.docRankName, R.drawable.corners_50_dbe5fd);
                helper.setTextColor(R.id.docRankName, ContextCompat.getColor(mContext, R.color.color_276CDD));
            } else {
                helper.setVisible(R.id.docRankName, false);
                helper.setText(R.id.docRankName, "");
            }
            // An empty size sets the size line to GONE rather than invisible, so it takes no space
            // in the row.
            if (!StringUtils.isEmpty(item.getFinalFileSize())) {
                helper.setGone(R.id.docSubName, true);
                helper.setText(R.id.docSubName, item.getFinalFileSize());
            } else {
                helper.setGone(R.id.docSubName, false);
            }
        }

        helper.setText(R.id.docName, item.getName());
        // The more-button click is registered for every row, including the kinds that hide the
        // button.
        helper.addOnClickListener(R.id.docMore);

        CheckView checkView = helper.getView(R.id.checkView);
        checkView.setState(item.isChecked());
        // A fresh listener is set on each bind, so the check box always writes into the bean now
        // shown, not one from before recycling.
        checkView.setPopChooseClick(new CheckView.CheckViewListener() {
            @Override
            public void clickCall(CheckView checkView) {
                item.setChecked(checkView.getState());
            }
        });

    }

    /**
     * Turns selection mode on or off and redraws every row so the check boxes appear or vanish;
     * checked flags are left unchanged.
     */
    public void setCheckState(boolean checkState) {
        isCheckState = checkState;
        notifyDataSetChanged();
    }

    /**
     * Marks every row except is_dir 2 as checked, including is_dir 3 rows that show no check box,
     * then redraws.
     */
    public void setCheckAll() {
        for (DocDirInfoBean bean : getData()) {
            if (bean.getIs_dir() != 2) {
                bean.setChecked(true);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Clears the checked flag on all rows, with no is_dir exception, then redraws.
     */
    public void setUnCheckAll() {
        for (DocDirInfoBean bean : getData()) {
            bean.setChecked(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Collects checked rows in list order, leaving out is_dir 2 even if its flag is set; the
     * result is an empty list when nothing is checked.
     */
    public List<DocDirInfoBean> getCheckList() {
        List<DocDirInfoBean> list = new ArrayList<>();
        for (DocDirInfoBean bean : getData()) {
            if (bean.isChecked() && bean.getIs_dir() != 2) {
                list.add(bean);
            }
        }
        return list;
    }
}
