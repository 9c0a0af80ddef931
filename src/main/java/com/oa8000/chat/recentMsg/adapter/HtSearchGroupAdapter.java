/*
 * Binds groups found by a search to list rows. Each row shows the group name and either the
 * group's avatar, loaded through the group image path, or a composite head drawn from the members
 * of an asynchronous group lookup. Row views are recycled, so the group view is tagged with its
 * item, and a late lookup result is dropped if the row now shows another group.
 */
package com.oa8000.chat.recentMsg.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.chat.view.GroupHeadImageView;
import com.oa8000.libcore.cache.CachedContact;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.roomdb.bean.ImGroup;
import com.oa8000.libcore.utils.GlideLoadUtils;
import com.oa8000.libcore.views.CircleImageView;

import java.util.List;

/**
 * Group rows of the message search: the group's name and its head (its own image, else its
 * members' heads).
 */
public class HtSearchGroupAdapter extends BaseQuickAdapter<ImGroup, BaseViewHolder> {

    public HtSearchGroupAdapter(int layoutResId, List<ImGroup> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ImGroup item) {
        helper.setText(R.id.chatUserName, item.getName());
        CircleImageView headerImg = helper.getView(R.id.recentMsgHeader);
        GroupHeadImageView groupHeadImg = helper.getView(R.id.recentMsgGroupHeader);
        if (!TextUtils.isEmpty(item.getAvatar())) {
            // In this adapter library setGone(id, true) makes the view visible and false hides it,
            // so only one of the two head views shows.
            helper.setGone(R.id.recentMsgHeader, true);
            helper.setGone(R.id.recentMsgGroupHeader, false);
            headerImg.removeText();
            GlideLoadUtils.loadRoundCornerImg(headerImg, App.GroupImagePath(item.getAvatar()), R.mipmap.default_user_header, 0);
        } else {
            helper.setGone(R.id.recentMsgHeader, false);
            helper.setGone(R.id.recentMsgGroupHeader, true);
            // Must be set before the lookup starts; the callback compares it with item by
            // identity, not by equals.
            groupHeadImg.setTag(R.id.recentMsgGroupHeader, item);
            new ImSessionUtil(mContext).getImGroupByUuid(item.getUuid(), cachedGroup -> {
                if (groupHeadImg.getTag(R.id.recentMsgGroupHeader) != item) {
                    return;
                }
                // A missing group and a group with an empty or null member list both show the
                // default head image.
                if (cachedGroup != null) {
                    List<CachedContact> contactList = cachedGroup.getPersonList();
                    if (contactList != null && contactList.size() > 0) {
                        groupHeadImg.setContactData(contactList);
                    } else {
                        groupHeadImg.setEmptyData(R.mipmap.default_user_header);
                    }
                } else {
                    groupHeadImg.setEmptyData(R.mipmap.default_user_header);
                }
            });
        }
    }
}
