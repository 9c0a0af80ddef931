/*
 * Binds IM groups for selection; each row shows the group name, a group head and a check box. When
 * the row has no avatar, the group is looked up by uuid through a callback. The head view is
 * tagged with the item it was bound to, so that a late answer is ignored once the view has been
 * reused. A check-box tap posts the group uuid on im_select_contact or im_remove_contact according
 * to the check view's new state, without changing the group's own flag.
 */
package com.oa8000.chat.contactSelect.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.R;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.chat.view.GroupHeadImageView;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.cache.CachedContact;
import com.oa8000.libcore.roomdb.bean.ImGroup;
import com.oa8000.libcore.views.CheckView;

import java.util.List;

public class ContactGroupAdapter extends BaseQuickAdapter<ImGroup, BaseViewHolder> {

    public ContactGroupAdapter(int layoutResId, List<ImGroup> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImGroup item) {
        helper.setText(R.id.contactName, item.getName());
        GroupHeadImageView groupHead = helper.getView(R.id.contactHeader);
        // With no avatar on the row, the group is looked up by uuid. Its avatar is used if set,
        // otherwise its member heads, otherwise the default header. If the group is not found, the
        // default header is shown.
        groupHead.setTag(R.id.contactHeader, item);
        if (StringUtils.isEmpty(item.getAvatar())) {
            new ImSessionUtil(mContext).getImGroupByUuid(item.getUuid(), group -> {
                // If the view has since been bound to another group, the tag no longer matches
                // this item and the callback returns without drawing anything.
                if (groupHead.getTag(R.id.contactHeader) != item) {
                    return;
                }
                if (group != null) {
                    if (StringUtils.isEmpty(group.getAvator())) {
                        List<CachedContact> iconList = group.getPersonList();
                        // A group with no avatar shows its members' heads; a null or empty member
                        // list falls back to the default header.
                        if (iconList != null && iconList.size() > 0) {
                            groupHead.setContactData(iconList);
                        } else {
                            groupHead.setEmptyData(R.mipmap.default_user_header);
                        }
                    } else {
                        groupHead.setGroupImage(group.getAvator());
                    }
                } else {
                    groupHead.setEmptyData(R.mipmap.default_user_header);
                }
            });
        } else {
            groupHead.setGroupImage(item.getAvatar());
        }
        CheckView checkView = helper.getView(R.id.contactCheckView);
        checkView.setState(item.isChecked());
        checkView.setPopChooseClick(state -> {
            // Unlike the contact adapters, the channel here follows the new state reported by the
            // check view, not the item's stored flag.
            LiveEventBus.get(state.getState() ? "im_select_contact" : "im_remove_contact", String.class).post(item.getUuid());
        });
    }

    /**
     * This clears every group's flag and redraws all rows.
     */
    public void unSelectAll() {
        for (ImGroup group : getData()) {
            group.setChecked(false);
        }
        notifyDataSetChanged();
    }

}
