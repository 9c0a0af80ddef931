/*
 * Lists recent message conversations, one MsgMainDb per row, each with an avatar, title, content
 * preview, time and unread badge. Chat and userMap rows get a text avatar built from the title and
 * colored by App.RandomColor. Every other class type gets a fixed catalog icon chosen by
 * getPicByType. Taps on the delete control and on the row body are exposed as child clicks, so the
 * hosting screen handles both opening and removing a conversation.
 */
package com.oa8000.main.dashboard.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.roomdb.bean.MsgMainDb;
import com.oa8000.libcore.views.CircleImageView;
import com.oa8000.main.R;

import java.util.List;

public class MsgListAdapter extends BaseQuickAdapter<MsgMainDb, BaseViewHolder> {
    public MsgListAdapter(List<MsgMainDb> list) {
        super(R.layout.item_old_recent_msg_list, list);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    protected void convert(BaseViewHolder baseViewHolder, MsgMainDb msgMainDb) {
        // A null item returns before anything is bound, so the row keeps whatever it showed
        // before, and its child clicks are not registered.
        if (msgMainDb == null) {
            return;
        }
        // Registering both ids lets the base adapter's child-click callback tell a delete tap from
        // a tap that opens the conversation.
        baseViewHolder.addOnClickListener(R.id.msgDelete);
        baseViewHolder.addOnClickListener(R.id.msgClBody);
        CircleImageView circleImageView = (CircleImageView) baseViewHolder.getView(R.id.msgHead);
        // For chat rows the avatar text is the last two characters of the title. For example,
        // "ABCDE" (length 5) gives substring(3) = "DE". Blank titles and titles of two characters
        // or fewer are passed through whole. The background color comes from the full title, not
        // the shortened text.
        if ("chat".equals(msgMainDb.getClassType())) {
            String title = msgMainDb.getTitle();
            String str;
            if (!StringUtils.isTrimEmpty(title) && title.length() > 2) {
                str = title.substring(title.length() - 2);
            } else {
                str = title;
            }
            circleImageView.showTextImage(str, ContextCompat.getColor(this.mContext, App.RandomColor(title)), ContextCompat.getColor(this.mContext, R.color.oa_white));
        } else if ("userMap".equals(msgMainDb.getClassType())) {
            String title2 = msgMainDb.getTitle();
            String str2;
            if (!StringUtils.isTrimEmpty(title2) && title2.length() > 2) {
                str2 = title2.substring(title2.length() - 2);
            } else {
                str2 = title2;
            }
            circleImageView.showTextImage(str2, ContextCompat.getColor(this.mContext, App.RandomColor(title2)), ContextCompat.getColor(this.mContext, R.color.oa_white));
        } else {
            // getPicByType returns 0 only for an empty type, and then no icon is set on the
            // avatar.
            int picByType = getPicByType(msgMainDb.getClassType());
            if (picByType != 0) {
                circleImageView.showImageResource(picByType);
            }
        }
        baseViewHolder.setText(R.id.msgTitle, msgMainDb.getTitle());
        baseViewHolder.setText(R.id.msgContent, msgMainDb.getContent());
        baseViewHolder.setText(R.id.msgTime, msgMainDb.getCreateTimeString());
        int unReadNum = msgMainDb.getUnReadNum();
        // The real count is written first and replaced below only when it is 100 or more.
        baseViewHolder.setText(R.id.msgUnreadNum, String.valueOf(unReadNum));
        // A count of zero or less hides the badge, 1 to 99 shows the number, and 100 or more shows
        // "99+". For example, 150 is displayed as "99+".
        if (unReadNum <= 0) {
            baseViewHolder.setGone(R.id.msgUnreadNum, false);
        } else if (unReadNum < 100) {
            baseViewHolder.setGone(R.id.msgUnreadNum, true);
        } else {
            baseViewHolder.setText(R.id.msgUnreadNum, "99+");
            baseViewHolder.setGone(R.id.msgUnreadNum, true);
        }
    }

    /**
     * Maps a message class type to a catalog icon in two steps: a string switch turns the type
     * into an index, then an index switch returns the mipmap. Empty input returns 0. Any
     * unrecognised non-empty type falls to index -1 and gets the custom catalog icon. headNews and
     * picNews share the topline icon. Matching is case-sensitive.
     */
    private int getPicByType(String str) {
        if (StringUtils.isEmpty(str)) {
            return 0;
        }
        int c;
        switch (str) {
            case "headNews":
                c = 0;
                break;
            case "notice":
                c = 1;
                break;
            case "communication":
                c = 2;
                break;
            case "picNews":
                c = 3;
                break;
            case "file":
                c = 4;
                break;
            case "mail":
                c = 5;
                break;
            case "news":
                c = 6;
                break;
            case "work":
                c = 7;
                break;
            case "other":
                c = 8;
                break;
            case "trace":
                c = 9;
                break;
            case "document":
                c = 10;
                break;
            case "message":
                c = 11;
                break;
            case "hrstaff":
                c = 12;
                break;
            case "administration":
                c = 13;
                break;
            default:
                c = -1;
                break;
        }
        switch (c) {
            case 0:
                return R.mipmap.msg_catalog_topline;
            case 1:
                return R.mipmap.msg_catalog_notice;
            case 2:
                return R.mipmap.msg_catalog_communicate;
            case 3:
                return R.mipmap.msg_catalog_topline;
            case 4:
                return R.mipmap.msg_catalog_papers;
            case 5:
                return R.mipmap.msg_catalog_mail;
            case 6:
                return R.mipmap.msg_catalog_news;
            case 7:
                return R.mipmap.msg_catalog_work;
            case 8:
                return R.mipmap.msg_catalog_other;
            case 9:
                return R.mipmap.msg_catalog_trace;
            case 10:
                return R.mipmap.msg_catalog_document;
            case 11:
                return R.mipmap.msg_catalog_infrom;
            case 12:
                return R.mipmap.msg_catalog_hr;
            case 13:
                return R.mipmap.msg_catalog_administration;
            default:
                return R.mipmap.msg_catalog_custom;
        }
    }
}
