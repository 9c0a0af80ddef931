/*
 * Binds a mixed list for picking contacts from a department tree. Type 0 rows show a department
 * with an open or closed icon and a staff count. Type 1 rows show a member with a check box,
 * avatar, role and disabled state. A check-box tap does not change the item; it posts the member's
 * user id on the im_select_contact or im_remove_contact bus channel, so a listener must update the
 * flag and refresh the list. unSelectAll clears every member's flag and redraws all rows.
 */
package com.oa8000.chat.contactSelect.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.R;
import com.oa8000.chat.contacts.im.entity.BigImDeptBean;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.views.CheckView;
import com.oa8000.libcore.views.GroupHeadCornerView;
import com.oa8000.libcore.views.tree.entity.DeptUser;

import java.util.List;

public class BigContactDeptSelectAdapter extends BaseMultiItemQuickAdapter<BigImDeptBean, BaseViewHolder> {
    public BigContactDeptSelectAdapter(List<BigImDeptBean> data) {
        super(data);
        // Type 0 maps to the department row layout and type 1 to the member row layout, so each
        // BigImDeptBean must report one of these two types.
        addItemType(0, R.layout.item_tree_dept);
        addItemType(1, R.layout.item_contact_select);
    }

    @Override
    protected void convert(BaseViewHolder helper, BigImDeptBean item) {
        if (helper.getItemViewType() == 0) {
            // A null expand flag counts as collapsed and shows the closed icon.
            if (item.getDept().getExpand() == null || !item.getDept().getExpand()) {
                helper.setImageResource(R.id.deptTreeIcon, R.mipmap.close);
            } else {
                helper.setImageResource(R.id.deptTreeIcon, R.mipmap.open);
            }
            helper.setText(R.id.deptTreeName, item.getDept().getName());
            // A null or zero count leaves the count text empty; a department with 12 staff shows
            // "(12)".
            if (item.getDept().getNumEmploye() != null && item.getDept().getNumEmploye() != 0) {
                helper.setText(R.id.deptNum, "(" + item.getDept().getNumEmploye() + ")");
            } else {
                helper.setText(R.id.deptNum, "");
            }
        } else {
            helper.setText(R.id.contactName, item.getDeptUser().getName());
            // The letter header is always hidden in this list.
            helper.setGone(R.id.contactLetterWrapper, false);
            CheckView checkView = helper.getView(R.id.contactCheckView);
            checkView.setState(item.getDeptUser().isCheck());
            GroupHeadCornerView header = helper.getView(R.id.contactHeader);
            // For the signed-in user with a non-blank profile head image, that image is used
            // directly. Anyone else is resolved through the IM contact lookup.
            if (App.UserId().equals(item.getDeptUser().getUserId()) && !StringUtils.isTrimEmpty(App.UserFullInformation().getHeadImg())) {
                header.setSingleImage(item.getDeptUser().getName(), App.UserFullInformation().getHeadImg());
            } else {
                // The lookup answers through a callback that draws onto the header captured for
                // this bind. A contact that is not found, or has a blank avatar, gets a header
                // built from the member's name with no image.
                new ImSessionUtil(mContext).getImContactByUuid(item.getDeptUser().getUserId(), contact -> {
                    if (contact != null && !StringUtils.isTrimEmpty(contact.getAvator())) {
                        header.setSingleImage(contact.getName(), contact.getAvator());
                    } else {
                        header.setSingleImage(item.getDeptUser().getName(), null);
                    }
                });
            }
            checkView.setPopChooseClick(state -> {
                // The channel depends on the flag before the tap: an unchecked member posts
                // im_select_contact and a checked one posts im_remove_contact. The flag itself is
                // left for the listener to change.
                LiveEventBus.get(item.getDeptUser().isCheck() ? "im_remove_contact" : "im_select_contact", String.class).post(item.getDeptUser().getUserId());
            });
            // Both branches set the background and the enabled state, because a recycled row view
            // keeps whatever the last item bound to it set.
            if (item.getDeptUser().isDisable()) {
                helper.setBackgroundColor(R.id.person_message, ContextCompat.getColor(mContext, R.color.color_grey));
                helper.itemView.setEnabled(false);
                checkView.setEnabled(false);
            } else {
                helper.itemView.setEnabled(true);
                checkView.setEnabled(true);
                helper.setBackgroundColor(R.id.person_message, ContextCompat.getColor(mContext, R.color.oa_white));
            }

            // A blank role shows nothing; otherwise the role is wrapped in parentheses, for
            // example "(Manager)".
            if (!StringUtils.isTrimEmpty(item.getDeptUser().getRoleName())) {
                helper.setText(R.id.contactDept, "(" + item.getDeptUser().getRoleName() + ")");
            } else {
                helper.setText(R.id.contactDept, "");
            }
        }
    }

    public void unSelectAll() {
        for (BigImDeptBean item : getData()) {
            DeptUser deptUser = item.getDeptUser();
            // Department rows carry no user, so only member rows get their flag cleared.
            if (deptUser != null) {
                deptUser.setCheck(false);
            }
        }
        notifyDataSetChanged();
    }
}
