package com.oa8000.document.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.document.R;
import com.oa8000.document.bean.DocRankLevelBean;
import com.oa8000.libcore.views.HeadImageView;

import java.util.List;

/**
 * Lists the users and groups a document is shared with, and the permission levels each one holds.
 * File managers get a fixed admin label and a disabled manager chip. Other rows show one chip for
 * each rank detail at levels 1 to 4, each with its end time; the chips are enabled and their
 * dropdown icons shown only when isManager is set. Taps on the four chip layouts go to the
 * adapter's child-click listener. setManager and setRankItem only store values, so the list has to
 * be refreshed afterwards.
 */
public class HtDocSharePermissionMgListAdapter extends BaseQuickAdapter<DocRankLevelBean, BaseViewHolder> {

    /**
     * Only whether this is null is read here: null hides the role line on rows that are not file
     * managers.
     */
    private Integer rankItem = null;

    /**
     * Enables the chips and shows their dropdown icons; it is false until setManager is called.
     */
    private boolean isManager = false;

    public HtDocSharePermissionMgListAdapter(List<DocRankLevelBean> data) {
        super(R.layout.item_document_permission_manager_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DocRankLevelBean docRankLevelBean) {
        // Group entries get their name prefixed with the bracketed group label from resources.
        if (docRankLevelBean.isGroup()) {
            holder.setText(R.id.docUserName, "[" + mContext.getString(R.string.document_group) + "] " + docRankLevelBean.getUserName());
        } else {
            holder.setText(R.id.docUserName, docRankLevelBean.getUserName());
        }
        HeadImageView headImageView = (HeadImageView) holder.getView(R.id.docHeaderImg);
        headImageView.showHeadImage(docRankLevelBean.getUserId(), docRankLevelBean.getUserName(), docRankLevelBean.getUserHeaderImg());
        // The file-manager branch shows only the manager chip, disabled, with its date removed and
        // its icon invisible, and the admin label as the role text.
        if (docRankLevelBean.isFileManager()) {
            holder.setGone(R.id.docPermissionShowLayout, false);
            holder.setGone(R.id.docPermissionDownLayout, false);
            holder.setGone(R.id.docPermissionEditLayout, false);
            holder.setGone(R.id.docPermissionManagerLayout, true);
            holder.setEnabled(R.id.docPermissionManagerLayout, false);
            holder.setGone(R.id.docMgDate, false);
            holder.setVisible(R.id.docMgDownIcon, false);
            holder.setGone(R.id.docUserRole, true);
            holder.setText(R.id.docUserRole, mContext.getString(R.string.document_doc_admin));
        } else {
            if (this.rankItem == null) {
                holder.setGone(R.id.docUserRole, false);
            } else {
                holder.setGone(R.id.docUserRole, true);
            }
            // All four chips start hidden because views are recycled, and a row must not keep
            // chips from an earlier binding; a null or empty detail list leaves them all hidden.
            holder.setGone(R.id.docPermissionShowLayout, false);
            holder.setGone(R.id.docPermissionDownLayout, false);
            holder.setGone(R.id.docPermissionEditLayout, false);
            holder.setGone(R.id.docPermissionManagerLayout, false);
            holder.setEnabled(R.id.docPermissionShowLayout, isManager);
            holder.setEnabled(R.id.docPermissionDownLayout, isManager);
            holder.setEnabled(R.id.docPermissionEditLayout, isManager);
            holder.setEnabled(R.id.docPermissionManagerLayout, isManager);
            if (docRankLevelBean.getFileRankDetailBeanList() != null && !docRankLevelBean.getFileRankDetailBeanList().isEmpty()) {
                for (DocRankLevelBean.DocRankDetail rankLevel : docRankLevelBean.getFileRankDetailBeanList()) {
                    // Each detail reveals the chip for its level; details at levels 1 and 3 show
                    // the view and edit chips with their end times, while download and manage stay
                    // hidden. Other level values show no chip but still set the role text.
                    if (rankLevel.getRankLevel() ==  1) {
                        holder.setGone(R.id.docPermissionShowLayout, true);
                        holder.setVisible(R.id.docShowDownIcon, isManager);
                        holder.setText(R.id.docShowDate, rankLevel.getRankEndTime());
                    } else if (rankLevel.getRankLevel() == 2) {
                        holder.setGone(R.id.docPermissionDownLayout, true);
                        holder.setVisible(R.id.docDownDownIcon, isManager);
                        holder.setText(R.id.docDownDate, rankLevel.getRankEndTime());
                    } else if (rankLevel.getRankLevel() == 3) {
                        holder.setGone(R.id.docPermissionEditLayout, true);
                        holder.setVisible(R.id.docEditDownIcon, isManager);
                        holder.setText(R.id.docEditDate, rankLevel.getRankEndTime());
                    } else if (rankLevel.getRankLevel() == 4) {
                        holder.setGone(R.id.docPermissionManagerLayout, true);
                        // Shown again here because the file-manager branch removes this date view,
                        // and the view may be reused for this row.
                        holder.setGone(R.id.docMgDate, true);
                        holder.setVisible(R.id.docMgDownIcon, isManager);
                        holder.setText(R.id.docMgDate, rankLevel.getRankEndTime());
                    }
                    // Overwritten for each detail, so the role line shows the creator of the last
                    // detail in the list.
                    holder.setText(R.id.docUserRole, String.format(mContext.getString(R.string.document_by_user_add), rankLevel.getCreateUserName()));
                }
            }
        }
        // Registered on every row; on file-manager rows the manager chip is disabled and does not
        // respond to taps.
        holder.addOnClickListener(R.id.docPermissionShowLayout);
        holder.addOnClickListener(R.id.docPermissionDownLayout);
        holder.addOnClickListener(R.id.docPermissionEditLayout);
        holder.addOnClickListener(R.id.docPermissionManagerLayout);
    }

    public void setRankItem(Integer rankItem) {
        this.rankItem = rankItem;
    }

    public void setManager(boolean manager) {
        isManager = manager;
    }
}
