/*
 * Binds a list of contacts for deletion. Each row shows a circular avatar that falls back to a
 * coloured text badge, plus a check box, a disabled state and an organisation and role line. A
 * check-box tap first writes the new state onto the contact, then posts the whole ImContact
 * object: on im_select_contact when it is now checked, and on im_remove_contact when it is
 * cleared. Unlike the selection adapters, the listener receives the object itself rather than a
 * uuid.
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
import com.oa8000.libcore.utils.GlideLoadUtils;
import com.oa8000.libcore.views.CheckView;
import com.oa8000.libcore.views.CircleImageView;

import java.util.List;

public class ContactDeleteListAdapter extends BaseQuickAdapter<ImContact, BaseViewHolder> {

    public ContactDeleteListAdapter(int layoutResId, List<ImContact> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImContact item) {
        helper.setText(R.id.contactName, item.getName());
        CheckView checkView = helper.getView(R.id.contactCheckView);
        checkView.setState(item.isChecked());
        CircleImageView header = helper.getView(R.id.contactHeader);
        // With no avatar, the badge shows the last two characters of the name, so "Alexander"
        // gives "er"; names of two characters or fewer are shown whole. The badge colour comes
        // from App.RandomColor applied to the full name.
        if (StringUtils.isTrimEmpty(item.getAvatar())) {
            String name = item.getName();
            if (!StringUtils.isTrimEmpty(name) && name.length() > 2) {
                name = name.substring(name.length() - 2);
            }
            int color = App.RandomColor(item.getName());
            header.showTextImage(name, mContext.getResources().getColor(color),
                    mContext.getResources().getColor(R.color.oa_white));
        } else {
            // This clears any text badge left on the recycled view by an earlier item before the
            // image is loaded.
            header.removeText();
            GlideLoadUtils.loadRoundCornerImg(header, App.ImagePath(item.getAvatar()), R.mipmap.default_user_header, 0);
        }
        checkView.setPopChooseClick(state -> {
            // The flag is stored before posting, so the channel reflects the state after the tap.
            item.setChecked(state.getState());
            LiveEventBus.get(item.isChecked() ? "im_select_contact" : "im_remove_contact", ImContact.class).post(item);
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

        // The label is built as in the selection lists: org and role are joined with " - " and
        // wrapped in parentheses, or the label is empty when both are missing.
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
}
