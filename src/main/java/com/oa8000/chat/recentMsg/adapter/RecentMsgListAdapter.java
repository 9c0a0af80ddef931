/*
 * Binds conversations to list rows. convert fills each row through bindRow and then wires the row,
 * pin, mute and clear views to the listener; bindRow is static, so the encrypted conversation list
 * reuses the same drawing without these listeners. A head comes from the avatar if one is set,
 * from an asynchronous member lookup for groups, or from a text image of the name for single
 * chats.
 */
package com.oa8000.chat.recentMsg.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.chat.view.GroupHeadImageView;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.emoji.EmojiUtils;
import com.oa8000.libcore.cache.CachedContact;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.roomdb.bean.ImMessageSet;
import com.oa8000.libcore.utils.GlideLoadUtils;
import com.oa8000.libcore.views.CircleImageView;

import java.util.List;

/**
 * Rows of the conversation list: head, name, last message, time, unread count, and the swipe
 * menu (pin, mute, clear) that the listener handles.
 */
public class RecentMsgListAdapter extends BaseQuickAdapter<ImMessageSet, BaseViewHolder> {

    /**
     * May be null; every click handler checks it before calling, so clicks are then ignored.
     */
    private final RecentMsgListListener listener;

    public RecentMsgListAdapter(int layoutResId, List<ImMessageSet> data, RecentMsgListListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ImMessageSet item) {
        bindRow(mContext, helper, item);
        // Listeners are replaced on each bind, and the position is read when clicked, so it
        // follows moves made after binding; getAdapterPosition can return -1 when the row is no
        // longer in the adapter.
        helper.getView(R.id.recentMsgContainer).setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item, helper.getAdapterPosition());
            }
        });
        helper.getView(R.id.recentMsgTop).setOnClickListener(v -> {
            if (listener != null) {
                listener.onTopClick(item, helper.getAdapterPosition());
            }
        });
        helper.getView(R.id.recentMsgDisturb).setOnClickListener(v -> {
            if (listener != null) {
                listener.onDisturbClick(item, helper.getAdapterPosition());
            }
        });
        helper.getView(R.id.recentMsgClear).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClearClick(item, helper.getAdapterPosition());
            }
        });
    }

    /**
     * Fills one conversation row; shared with the encrypted conversation list.
     */
    static void bindRow(Context mContext, BaseViewHolder helper, ImMessageSet item) {
        // Sets no click listeners; each calling adapter attaches its own afterwards.
        String uuid = item.getUuid();
        String name = item.getName();
        String avatar = item.getAvatar();
        String content = item.getMsgContent();
        Integer unReadNum = item.getUnReadNum();
        Integer noDisturb = item.getNoDisturb();
        helper.setText(R.id.chatUserName, name);
        // The last message is turned into emoji text sized at 14 scaled pixels, for example 42 px
        // at a scaledDensity of 3; null content shows as empty text.
        helper.setText(R.id.recentMsgContent, content == null ? ""
                : EmojiUtils.text2Emoji(mContext, content, mContext.getResources().getDisplayMetrics().scaledDensity * 14));
        helper.setText(R.id.chatSendTime, item.getSendTime() == null ? "" : DateUtils.getTimeStringAutoShort(item.getSendTime(), true));
        // A null count is taken as 0, which hides the badge; 5 shows "5" and 150 shows "99+".
        int unread = unReadNum == null ? 0 : unReadNum;
        helper.setGone(R.id.chatMsgUnreadNum, unread > 0);
        helper.setText(R.id.chatMsgUnreadNum, unread > 99 ? "99+" : String.valueOf(unread));
        // Null or 0 means not muted; any other value shows the mute icon and offers the unmute
        // action.
        boolean muted = noDisturb != null && noDisturb != 0;
        helper.setGone(R.id.recentMsgDisturbIcon, muted);
        // An onTop of 0 offers pin, and any other value offers unpin.
        helper.setText(R.id.recentMsgTop, item.getOnTop() == 0L ? R.string.chat_msg_set_top : R.string.chat_msg_cancel_top);
        helper.setText(R.id.recentMsgDisturb, muted ? R.string.chat_msg_cancel_disturb : R.string.chat_msg_set_disturb);

        CircleImageView headerImg = helper.getView(R.id.recentMsgHeader);
        GroupHeadImageView groupHeadImg = helper.getView(R.id.recentMsgGroupHeader);
        boolean isGroup = ImMessageSet.MsgType.MsgTypeGroup.equals(item.getMsgType());
        // A non-empty avatar wins for both kinds; group avatars resolve through the group image
        // path and others through the user image path.
        if (!TextUtils.isEmpty(avatar)) {
            helper.setGone(R.id.recentMsgHeader, true);
            helper.setGone(R.id.recentMsgGroupHeader, false);
            headerImg.removeText();
            GlideLoadUtils.loadRoundCornerImg(headerImg, isGroup ? App.GroupImagePath(avatar) : App.ImagePath(avatar),
                    R.mipmap.default_user_header, 0);
        } else if (isGroup) {
            helper.setGone(R.id.recentMsgHeader, false);
            helper.setGone(R.id.recentMsgGroupHeader, true);
            // A null lookup result leaves the group head view as it was.
            new ImSessionUtil(mContext).getImGroupByUuid(uuid, cachedGroup -> {
                if (cachedGroup != null) {
                    List<CachedContact> contactList = cachedGroup.getPersonList();
                    if (contactList != null && contactList.size() > 0) {
                        groupHeadImg.setContactData(contactList);
                    } else {
                        groupHeadImg.setEmptyData(R.mipmap.default_user_header);
                    }
                }
            });
        } else {
            helper.setGone(R.id.recentMsgHeader, true);
            helper.setGone(R.id.recentMsgGroupHeader, false);
            String text = name;
            String showText = text;
            // The last two characters of the name stand in for a missing head image.
            if (!StringUtils.isTrimEmpty(text) && text.length() > 2) {
                // For example "Alexander" shows "er"; a blank name, or one of one or two
                // characters, shows unchanged.
                showText = text.substring(text.length() - 2);
            }
            headerImg.showTextImage(showText, mContext.getResources().getColor(App.RandomColor(text)),
                    mContext.getResources().getColor(R.color.oa_white));
        }
    }

    /**
     * Each callback gets the bound item and the adapter position read at click time.
     */
    public interface RecentMsgListListener {
        void onItemClick(ImMessageSet imMessageSet, int position);

        void onDisturbClick(ImMessageSet imMessageSet, int position);

        void onTopClick(ImMessageSet imMessageSet, int position);

        void onClearClick(ImMessageSet imMessageSet, int position);
    }
}
