/*
 * Binds recent chat sessions into rows that show a name, an avatar and a check box, for picking
 * contacts. A group's avatar comes from the session or from a lookup by uuid. A one-to-one avatar
 * comes from a contact lookup, and the user's own session is shown as a fixed 'my computer' entry.
 * Ticking or unticking a box posts the session uuid on the im_select_contact or im_remove_contact
 * event, and unSelectAll clears every flag and redraws.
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
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.roomdb.bean.ImMessageSet;
import com.oa8000.libcore.views.CheckView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 最近聊天 头像+复选框 adapter
 */
public class ContactRecentAdapter extends BaseQuickAdapter<ImMessageSet, BaseViewHolder> {


    public ContactRecentAdapter(int layoutResId, List<ImMessageSet> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ImMessageSet item) {
        helper.setText(R.id.contactName, item.getName());
        GroupHeadImageView headImageView = helper.getView(R.id.contactHeader);
        // The tag records which item the view now shows. The group callback below draws only while
        // the tag still holds this item, so a row that was recycled for another item before the
        // lookup returned is not overwritten.
        headImageView.setTag(R.id.contactHeader, item);
        // Groups, and any session with a blank uuid, take this branch, but only the group type
        // draws an avatar in it. For example, a single session with a blank uuid leaves the head
        // view as it was.
        if (!item.getMsgType().equals(ImMessageSet.MsgType.MsgTypeSingle) || StringUtils.isTrimEmpty(item.getUuid())) {
            if (item.getMsgType().equals(ImMessageSet.MsgType.MsgTypeGroup)) {
                if (StringUtils.isEmpty(item.getAvatar())) {
                    // The group has no avatar of its own, so it is looked up by uuid. A stored
                    // avatar wins; otherwise member heads are drawn, or the default image when
                    // there are no members, or when the group is not found.
                    new ImSessionUtil(mContext).getImGroupByUuid(item.getUuid(), cachedGroup -> {
                        if (headImageView.getTag(R.id.contactHeader) != item) {
                            return;
                        }
                        if (cachedGroup != null) {
                            if (StringUtils.isEmpty(cachedGroup.getAvator())) {
                                List<CachedContact> users = cachedGroup.getPersonList();
                                if (users != null && users.size() > 0) {
                                    headImageView.setContactData(users);
                                } else {
                                    //为空，无成员信息
                                    headImageView.setEmptyData(R.mipmap.default_user_header);
                                }
                            } else {
                                //有头像
                                headImageView.setGroupImage(cachedGroup.getAvator());
                            }
                        } else {
                            headImageView.setEmptyData(R.mipmap.default_user_header);
                        }
                    });
                } else {
                    headImageView.setGroupImage(item.getAvatar());
                }
            }
        } else {
            // A single session with the user's own uuid is shown as the 'my computer' entry, which
            // replaces the name set above.
            if (App.Uuid().equals(item.getUuid())) {
                headImageView.setEmptyData(R.mipmap.my_computer);
                helper.setText(R.id.contactName, R.string.my_computer);
            } else {
                new ImSessionUtil(mContext).getImContactByUuid(item.getUuid(), cachedContact -> {
                    if (cachedContact != null) {
                        List<CachedContact> contactList = new ArrayList<>();
                        contactList.add(cachedContact);
                        headImageView.setContactData(contactList);
                    } else {
                        headImageView.setEmptyData(R.mipmap.default_user_header);
                    }
                });
            }
        }
        CheckView popChoose = helper.getView(R.id.contactCheckView);
        popChoose.setState(item.isChecked());
        // The event is chosen from the box state after the click: checking posts im_select_contact
        // and unchecking posts im_remove_contact. The item's checked flag is not changed here.
        popChoose.setPopChooseClick((popChoose1) ->
                LiveEventBus
                        .get(popChoose1.getState() ? "im_select_contact" : "im_remove_contact", String.class)
                        .post(item.getUuid()));
    }

    /**
     * Clears every checked flag and rebinds all rows, so each box is redrawn unchecked; no remove
     * events are posted.
     */
    public void unSelectAll() {
        for (ImMessageSet item : getData()) {
            item.setChecked(false);
        }
        notifyDataSetChanged();
    }
}
