package com.oa8000.document.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.document.R;
import com.oa8000.document.bean.DocRankLevelBean;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.oacontact.OaContactNetApi;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.roomdb.repository.ImContactRepository;
import com.oa8000.libcore.views.HeadImageView;

import java.util.List;

/**
 * Lists candidate users, each with a check mark from isCheck, a name and an avatar. The avatar
 * source depends on the server's chat flag. With chat on, the local contact repository supplies it
 * right away. Otherwise a network request loads the contact and updates the view in a callback,
 * and a view tag guards against stale results.
 */
public class DialogShareRoleSelectorAdapter extends BaseQuickAdapter<DocRankLevelBean, BaseViewHolder> {

    public DialogShareRoleSelectorAdapter(List<DocRankLevelBean> data) {
        super(R.layout.item_document_apply_role_select_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DocRankLevelBean docRankLevelBean) {
        if (docRankLevelBean.isCheck()) {
            holder.setImageResource(R.id.iv_check, R.mipmap.icon_select_blue);
        } else {
            holder.setImageResource(R.id.iv_check, R.mipmap.icon_un_select_blue);
        }
        holder.setText(R.id.docUserName, docRankLevelBean.getUserName());
        HeadImageView headImageView = (HeadImageView) holder.getView(R.id.docHeaderImg);
        // Tags the avatar with this row's bean so the asynchronous callback below can tell whether
        // the view has since been bound to another row.
        headImageView.setTag(R.id.docHeaderImg, docRankLevelBean);
        if (App.ServerInitBean().getUserChatFlag()) {
            //获取聊天头像信息
            ImContactRepository imContactRepository = new ImContactRepository(mContext);
            // Returns its result directly, so this lookup happens while the row is being bound.
            ImContact imContact = imContactRepository.getContactByUserId(docRankLevelBean.getUserId());
            // A contact without an avatar gets the same fallback as no contact: an avatar built
            // from the row's user id and name.
            if (imContact != null && !StringUtils.isEmpty(imContact.getAvatar())) {
                headImageView.showHeadImage(imContact.getUuid(), imContact.getName(), imContact.getAvatar());
            } else {
                headImageView.showHeadImage(docRankLevelBean.getUserId(), docRankLevelBean.getUserName());
            }
        } else {
            OaContactNetApi oaContactApi = new OaContactNetApi();
            oaContactApi.getContactBean(mContext, docRankLevelBean.getUserId(), res -> {
                // Compares by identity; if the recycled view now belongs to another bean, the late
                // result is dropped so it cannot overwrite that row's avatar.
                if (headImageView.getTag(R.id.docHeaderImg) != docRankLevelBean) {
                    return;
                }
                if (res != null) {
                    headImageView.showHeadImage(res.getUserId(), res.getPersonnelName(), res.getHeaderImg());
                } else {
                    headImageView.showHeadImage(docRankLevelBean.getUserId(), docRankLevelBean.getUserName());
                }
            });
        }
    }
}
