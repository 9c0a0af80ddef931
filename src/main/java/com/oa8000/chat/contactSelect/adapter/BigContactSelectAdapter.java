/*
 * Binds a flat list of IM contacts for selection. Each row shows the name, avatar, a check box, a
 * disabled state and an organisation and role line. A check-box tap only posts the contact's uuid
 * on im_select_contact or im_remove_contact, chosen from the current check flag, and leaves the
 * flag for the listener to update. unSelectAll clears every flag and redraws the list.
 */
package com.oa8000.chat.contactSelect.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.R;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.views.CheckView;
import com.oa8000.libcore.views.GroupHeadCornerView;

import java.util.List;

public class BigContactSelectAdapter extends BaseQuickAdapter<ImContact, BaseViewHolder> {
    public BigContactSelectAdapter(int layoutResId, List<ImContact> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImContact item) {
        helper.setText(R.id.contactName, item.getName());
        helper.setGone(R.id.contactLetterWrapper, false);
        CheckView checkView = helper.getView(R.id.contactCheckView);
        checkView.setState(item.isChecked());
        GroupHeadCornerView header = helper.getView(R.id.contactHeader);
        // The signed-in user's own non-blank profile head image takes priority. Otherwise the
        // contact's stored avatar is used.
        if (App.UserId().equals(item.getUuid()) && !StringUtils.isTrimEmpty(App.UserFullInformation().getHeadImg())) {
            header.setSingleImage(item.getName(), App.UserFullInformation().getHeadImg());
        } else {
            header.setSingleImage(item.getName(), item.getAvatar());
        }
        checkView.setPopChooseClick(state -> {
            // The channel follows the flag before the tap, so an unchecked contact posts
            // im_select_contact.
            LiveEventBus.get(item.isChecked() ? "im_remove_contact" : "im_select_contact", String.class).post(item.getUuid());
        });
        if (item.isDisable()) {
            helper.setBackgroundColor(R.id.person_message, ContextCompat.getColor(mContext, R.color.color_grey));
            helper.itemView.setEnabled(false);
            checkView.setEnabled(false);
        } else {
            helper.itemView.setEnabled(true);
            checkView.setEnabled(true);
            helper.setBackgroundColor(R.id.person_message, ContextCompat.getColor(mContext, R.color.oa_white));
        }

        // Org "Sales" with role "Lead" gives "(Sales - Lead)", org alone gives "(Sales)", role
        // alone gives "(Lead)", and neither gives an empty string. The org is tested with isEmpty
        // and the role with isTrimEmpty, so a whitespace-only role is dropped.
        String department = "";
        if (!StringUtils.isEmpty(item.getOrgName())) {
            department = item.getOrgName();
            if (!StringUtils.isTrimEmpty(item.getRoleName())) {
                department = department + " - " + item.getRoleName();
            }
        } else {
            if (!StringUtils.isTrimEmpty(item.getRoleName())) {
                department = item.getRoleName();
            }
        }
        if (!StringUtils.isEmpty(department)) {
            department = "(" + department + ")";
        }
        helper.setText(R.id.contactDept, department);
    }

    public void unSelectAll() {
        for (ImContact contact : getData()) {
            contact.setChecked(false);
        }
        notifyDataSetChanged();
    }

}
