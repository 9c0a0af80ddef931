/*
 * Binds a search-result row for a chat: name, formatted match count and an avatar. A known avatar
 * path loads straight into the round image, with the path built differently for group ids. Without
 * one, a person's contact is fetched asynchronously and shown as a photo or as a two-character
 * text badge. A group is fetched asynchronously and shown as its avatar, a member collage or a
 * placeholder. The group callback checks a view tag so a late result does not paint a recycled
 * row.
 */
package com.oa8000.chat.recentMsg.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.chat.common.util.ChatUtils;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.chat.view.GroupHeadImageView;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.cache.CachedContact;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.roomdb.bean.ImSearchChatRecordBean;
import com.oa8000.libcore.utils.GlideLoadUtils;
import com.oa8000.libcore.views.CircleImageView;

import java.util.List;

/**
 * @描述
 * 查找最近消息
 */
public class HtSearchChatAdapter extends BaseQuickAdapter<ImSearchChatRecordBean, BaseViewHolder> {

    public HtSearchChatAdapter(int layoutResId, List<ImSearchChatRecordBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ImSearchChatRecordBean item) {
        helper.setText(R.id.chatUserName, item.getName());


        // The count fills the format argument of the chat_msg_search_message_number string.
        helper.setText(R.id.chatCount,String.format(mContext.getString(R.string.chat_msg_search_message_number),item.getCount()));
        // With an avatar on the record, only the single round image is shown and any text badge
        // left from a recycled row is cleared.
        if(!TextUtils.isEmpty(item.getAvatar())){
            helper.setGone(R.id.recentMsgHeader,true);
            helper.setGone(R.id.recentMsgGroupHeader,false);
            ((CircleImageView) helper.getView(R.id.recentMsgHeader)).removeText();
            if(!ChatUtils.isGroupId(item.getUuid())){
                GlideLoadUtils.loadRoundCornerImg((ImageView) helper.getView(R.id.recentMsgHeader), App.ImagePath(item.getAvatar()), R.mipmap.default_user_header, 0);
            }else{
                GlideLoadUtils.loadRoundCornerImg((ImageView) helper.getView(R.id.recentMsgHeader), App.GroupImagePath(item.getAvatar()), R.mipmap.default_user_header, 0);
            }
        }else {
            //显示图像
            if (!ChatUtils.isGroupId(item.getUuid())) {
                helper.setGone(R.id.recentMsgHeader, true);
                helper.setGone(R.id.recentMsgGroupHeader, false);
                ImSessionUtil imSessionUtil = new ImSessionUtil(mContext);
                imSessionUtil.getImContactByUuid(item.getUuid(), imContact -> {
                    CircleImageView headerImg = helper.getView(R.id.recentMsgHeader);
                    // A contact without an avatar gets a badge of its name's last two characters
                    // (for example "ABCDE" shows "DE"; names of two or fewer characters show
                    // whole), colored by App.RandomColor on the full name.
                    if(imContact != null){
                        if (StringUtils.isTrimEmpty(imContact.getAvator())) {
                            String text = imContact.getName();
                            String showText = text;
                            if (!StringUtils.isTrimEmpty(text) && text.length() > 2) {
                                int len = text.length();
                                showText = text.substring(len - 2);
                            }
                            int bg = App.RandomColor(text);
                            headerImg.showTextImage(showText, mContext.getResources().getColor(bg), mContext.getResources().getColor
                                    (R.color.oa_white));
                        } else {
                            headerImg.removeText();
                            GlideLoadUtils.loadRoundCornerImg((ImageView) helper.getView(R.id.recentMsgHeader), App.ImagePath(imContact.getAvator()), R.mipmap.default_user_header, 0);
                        }
                    }else{
                        String text = item.getName();
                        String showText = text;
                        if (!StringUtils.isTrimEmpty(text) && text.length() > 2) {
                            int len = text.length();
                            showText = text.substring(len - 2);
                        }
                        int bg = App.RandomColor(text);
                        headerImg.showTextImage(showText, mContext.getResources().getColor(bg), mContext.getResources().getColor
                                (R.color.oa_white));
                    }
                });
            } else {
                helper.setGone(R.id.recentMsgHeader, false);
                helper.setGone(R.id.recentMsgGroupHeader, true);
                ImSessionUtil imSessionUtil = new ImSessionUtil(mContext);
                // Tags the group view with this item so the asynchronous callback can tell whether
                // the view has since been rebound to another row.
                helper.getView(R.id.recentMsgGroupHeader).setTag(R.id.recentMsgGroupHeader, item);
                imSessionUtil.getImGroupByUuid(item.getUuid(), imGroupBean -> {
                    GroupHeadImageView groupHeadImg = helper.getView(R.id.recentMsgGroupHeader);
                    CircleImageView headerImg = helper.getView(R.id.recentMsgHeader);
                    // Identity comparison: if the recycled view now belongs to a different item,
                    // this late result is dropped.
                    if (groupHeadImg.getTag(R.id.recentMsgGroupHeader) != item) {
                        return;
                    }
                    if(imGroupBean != null) {
                        // A group avatar switches back to the single round image; otherwise the
                        // member collage stays visible.
                        if (!TextUtils.isEmpty(imGroupBean.getAvator())) {
                            helper.setGone(R.id.recentMsgHeader, true);
                            helper.setGone(R.id.recentMsgGroupHeader, false);
                            headerImg.removeText();
                            GlideLoadUtils.loadRoundCornerImg(headerImg, App.GroupImagePath(imGroupBean.getAvator()), R.mipmap.default_user_header, 0);
                        } else {
                            List<CachedContact> contactList = imGroupBean.getPersonList();
                            // The collage is set only when there is at least one member; an empty
                            // or null list leaves the view unchanged.
                            if (contactList != null && contactList.size() > 0) {
                                groupHeadImg.setContactData(contactList);
                            }
                        }
                    } else {
                        // No group found, so the collage view shows the default header image.
                        groupHeadImg.setEmptyData(R.mipmap.default_user_header);
                    }
                });
            }
        }
    }

}
