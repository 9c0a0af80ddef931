/*
 * Binds an alphabetically grouped contact list for selection. A row shows its letter header only
 * when it is the first row with that letter, along with the name, avatar, check box, disabled
 * state and an organisation and role line. A check-box tap writes the new state onto the contact
 * and posts its uuid on im_select_contact or im_remove_contact. This keeps the stored flags
 * current, which getSelectUuidList reads back and unSelectAll clears.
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

import java.util.ArrayList;
import java.util.List;

public class ContactListViewAdapter extends BaseQuickAdapter<ImContact, BaseViewHolder> {

    private int contactType;

    public ContactListViewAdapter(int layoutResId, List<ImContact> data, int contactType) {
        super(layoutResId, data);
        this.contactType = contactType;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImContact item) {
        helper.setText(R.id.contactName, item.getName());

        //首字母显示与隐藏逻辑
        if (helper.getAbsoluteAdapterPosition() - getHeaderLayoutCount() == getPositionForLetter(item)) {
            helper.setGone(R.id.contactLetterWrapper, true);
            helper.setText(R.id.contactLetter, item.getLetter());
        } else {
            helper.setGone(R.id.contactLetterWrapper, false);
        }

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
            // The flag is stored before posting, so the channel follows the new state.
            item.setChecked(state.getState());
            LiveEventBus.get(item.isChecked() ? "im_select_contact" : "im_remove_contact", String.class).post(item.getUuid());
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

        // Org and role are joined with " - " and wrapped in parentheses, for example "(Sales -
        // Lead)". The label is empty when both are missing, and a whitespace-only role is dropped.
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

    /**
     * 根据item的首字母查询第一次出现的position
     */
    private int getPositionForLetter(ImContact contact) {
        // Each bound row scans the data from the start and compares letters without regard to
        // case, so "a" and "A" fall in one group. The result is -1 when nothing matches, and that
        // value never equals a data index. getLetter must be non-null for every item.
        for (int index = 0; index < getData().size(); index++) {
            if (getData().get(index).getLetter().equalsIgnoreCase(contact.getLetter())) {
                return index;
            }
        }
        return -1;
    }

    public void unSelectAll() {
        for (ImContact contact : getData()) {
            contact.setChecked(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the uuids of checked contacts in list order, or an empty list when none are checked.
     * It relies on the flags that the check-box handler keeps current.
     */
    public ArrayList<String> getSelectUuidList() {
        ArrayList<String> selectUuidList = new ArrayList<>();
        for (ImContact contact : getData()) {
            if (contact.isChecked()) {
                selectUuidList.add(contact.getUuid());
            }
        }
        return selectUuidList;
    }

}
