/*
 * Binds each ImContact to a contact row: the name, an avatar, and a bracketed department and role
 * label, with the letter-index section hidden on every row.
 */
package com.oa8000.chat.contacts.imbig.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.views.GroupHeadCornerView;

import java.util.List;

//人员列表的适配器类
public class BigImContactListAdapter extends BaseQuickAdapter<ImContact, BaseViewHolder> {
    private int contactType = 0;

    public BigImContactListAdapter(int layoutResId, List<ImContact> data, int contactType) {
        super(layoutResId, data);
        this.contactType = contactType;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImContact item) {
        helper.setText(R.id.contactName, item.getName());
        helper.setGone(R.id.contactLetterWrapper, false);
        GroupHeadCornerView headView = helper.getView(R.id.contactHeader);
        // The logged-in user's own row takes the head image from the user's profile when that
        // image is not blank; any other row, or a blank profile image, falls back to the contact's
        // own avatar.
        if (App.UserId().equals(item.getUuid()) && !StringUtils.isTrimEmpty(App.UserFullInformation().getHeadImg())) {
            headView.setSingleImage(item.getName(), App.UserFullInformation().getHeadImg());
        } else
            headView.setSingleImage(item.getName(), item.getAvatar());

        // Org name is tested with isEmpty but role with isTrimEmpty, so a blank role is dropped.
        // Example: org Sales and role Manager give (Sales - Manager), no org gives (Manager), and
        // neither gives an empty label.
        String deptName = "";
        if (!StringUtils.isEmpty(item.getOrgName())) {
            deptName = item.getOrgName();
            if (!StringUtils.isTrimEmpty(item.getRoleName())) {
                deptName = deptName + " - " + item.getRoleName();
            }
        } else if (!StringUtils.isTrimEmpty(item.getRoleName())) {
            deptName = item.getRoleName();
        }
        if (!StringUtils.isEmpty(deptName)) {
            deptName = "(" + deptName + ")";
        }
        helper.setText(R.id.contactDept, deptName);
    }
}
