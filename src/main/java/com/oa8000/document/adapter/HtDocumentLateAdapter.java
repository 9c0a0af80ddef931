/*
 * Binds document list rows of four kinds. Each bean's item type picks the layout registered in the
 * constructor, and convert branches on the same type to fill it. Recently viewed files get an icon
 * from the name's extension and a size, module and time subtitle. Share rows show the sharer's
 * avatar, fetched from the contact service when the bean carries no image, and permission-apply
 * rows show the applicant and the request text. Row and more-button clicks are registered with the
 * adapter, so the host receives them through its child-click listener.
 */
package com.oa8000.document.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.common.utils.FileUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.document.R;
import com.oa8000.document.bean.DocFileRankApplyBean;
import com.oa8000.document.bean.DocumentBean;
import com.oa8000.libcore.oacontact.OaContactNetApi;
import com.oa8000.libcore.views.HeadImageView;

import java.util.List;

/**
 * 文件中心列表
 */
public class HtDocumentLateAdapter extends BaseMultiItemQuickAdapter<DocumentBean, BaseViewHolder> {

    /**
     * Item-type codes; each bean must report one of these, since only these four are mapped to
     * layouts below and handled in convert.
     */
    public static final int DOC_LATE_TYPE = 101;
    public static final int DOC_SHARE_TYPE = 102;
    public static final int DOC_NOTICE_TYPE = 103;
    public static final int DOC_SHARE_APPLY_TYPE = 104;

    public HtDocumentLateAdapter(List<DocumentBean> data) {
        super(data);
        addItemType(DOC_LATE_TYPE, R.layout.item_document_late_list);
        addItemType(DOC_SHARE_TYPE, R.layout.item_document_share_list);
        // Notice rows reuse the recent-file layout, but convert fills only their location line.
        addItemType(DOC_NOTICE_TYPE, R.layout.item_document_late_list);
        addItemType(DOC_SHARE_APPLY_TYPE, R.layout.item_document_permission_apply_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, DocumentBean item) {
        switch (helper.getItemViewType()) {
            case DOC_LATE_TYPE:
                helper.addOnClickListener(R.id.itemLayout);
                helper.addOnClickListener(R.id.docMore);
                // Names with no dot fall back to the generic icon; otherwise the text after the
                // last dot is the extension, so "plan.v2.docx" gives "docx".
                if (StringUtils.isEmpty(item.getName()) || !item.getName().contains(".")) {
                    //获取文件格式图标
                    helper.setImageResource(R.id.docIcon, FileUtil.getNewFileIcon(null));
                } else {
                    //获取文件格式图标
                    helper.setImageResource(R.id.docIcon, FileUtil.getNewFileIcon(item.getName().substring(item.getName().lastIndexOf(".") + 1)));
                }

                helper.setText(R.id.docName, item.getName());

                // The subtitle reads size, module, relative view time, then the fixed suffix. For
                // size "1.2M" and module "A" it becomes "1.2M A · <time> <suffix>", and the size
                // and its space are dropped when the size is empty.
                String recentLookTime = DateUtils.getTimeStringDiff(item.getCompareMin(), item.getOperateTime());
                String subStr = item.getModuleName() + " · " + recentLookTime + " " + mContext.getString(R.string.document_recent_look);
                if (!StringUtils.isEmpty(item.getFinalFileSize())) {
                    subStr = item.getFinalFileSize() + " " + subStr;
                }
                helper.setText(R.id.docLocation, subStr);
                break;
            case DOC_SHARE_TYPE:
                helper.addOnClickListener(R.id.itemLayout);
                HeadImageView headImageView = helper.getView(R.id.docHeaderImg);
                // Tagging the avatar view with its bean lets the async contact callback tell
                // whether the recycled view now belongs to another row.
                headImageView.setTag(R.id.docHeaderImg, item);
                if (StringUtils.isEmpty(item.getHeaderImg())) {
                    OaContactNetApi oaContactNetApi = new OaContactNetApi();
                    oaContactNetApi.getContactBean(mContext, item.getUserId(), contactBean -> {
                        // The update is skipped if the view was rebound while the lookup ran, so a
                        // late reply cannot paint the wrong avatar.
                        if (headImageView.getTag(R.id.docHeaderImg) == item) {
                            if (contactBean != null) {
                                headImageView.showHeadImage(contactBean.getUserId(), contactBean.getPersonnelName(), contactBean.getHeaderImg());
                            } else {
                                // When no contact is found, the avatar is drawn from the bean's
                                // own id and name without an image.
                                headImageView.showHeadImage(item.getUserId(), item.getUserName());
                            }
                        }
                    });
                } else {
                    headImageView.showHeadImage(item.getUserId(), item.getUserName(), item.getHeaderImg());
                }
                helper.setText(R.id.docName, item.getUserName());
                break;
            case DOC_NOTICE_TYPE:
                helper.setText(R.id.docLocation, "组织文档 · 下载中心 昨天 13:15 更新过");
                break;
            case DOC_SHARE_APPLY_TYPE:
                helper.addOnClickListener(R.id.itemLayout);
                // This type requires a non-null apply bean, because it is read here without a
                // check.
                DocFileRankApplyBean docFileRankApplyBean = item.getDocFileRankApplyBean();
                HeadImageView applyHeadImageView = helper.getView(R.id.docHeaderImg);
                applyHeadImageView.showHeadImage(docFileRankApplyBean.getApplyUserId(), docFileRankApplyBean.getApplyUserName(), docFileRankApplyBean.getHeaderImg());
                helper.setText(R.id.docApplyName, docFileRankApplyBean.getApplyUserName());
                helper.setText(R.id.docApplyTime, docFileRankApplyBean.getLastTime());
                // The format string takes the file name first and the requested rank name second.
                helper.setText(R.id.docApplyContent, String.format(mContext.getString(R.string.document_apply_type_content), docFileRankApplyBean.getFileName(), docFileRankApplyBean.getApplyRankLevelName()));
                helper.setText(R.id.docApplyState, docFileRankApplyBean.getApplyStateName());
                break;
        }
    }
}
