/*
 * Shows friend requests in both directions. Each row has a text avatar or image avatar for the
 * other party, the request message, and a colored status. Requests the user sent are marked with a
 * send icon, and their message is prefixed with a localized "I" label. The status wording depends
 * on direction only for pending requests. Delete taps and whole-row taps are both reported through
 * the adapter's child-click listener.
 */
package com.oa8000.chat.friend.adapter;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.chat.friend.bean.FriendApplyBean;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.utils.GlideLoadUtils;
import com.oa8000.libcore.views.CircleImageView;

import java.util.List;

public class NewFriendListAdapter extends BaseQuickAdapter<FriendApplyBean,BaseViewHolder> {


    public NewFriendListAdapter(List<FriendApplyBean> data) {
        super(R.layout.item_friend_new_list, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, FriendApplyBean item) {
        helper.setText(R.id.tv_name,item.getFrName());
        CircleImageView headImg = helper.getView(R.id.headImg);
        // Same avatar rule as the other contact lists: with no avatar URL, at most the last two
        // characters of the name are drawn on a color derived from the name; otherwise the image
        // is loaded.
        if(TextUtils.isEmpty(item.getFrAvatar())){
            String headText = item.getFrName();
            if(!StringUtils.isTrimEmpty(headText) && headText.length()>2){
                headText = headText.substring(headText.length()-2);
            }
            int hearBg = App.RandomColor(item.getFrName());
            headImg.showTextImage(headText,ContextCompat.getColor(mContext,hearBg),ContextCompat.getColor(mContext,R.color.oa_white));
        }else{
            headImg.removeText();
            GlideLoadUtils.loadRoundCornerImg(headImg, App.ImagePath(item.getFrAvatar()),R.mipmap.default_user_header,0);
        }

        // An isSend of exactly 1 marks a request sent by this user. Any other value is treated as
        // received.
        if (item.getIsSend() == 1) {
            helper.setText(R.id.tv_content, mContext.getString(R.string.friend_i) +": "+item.getContent());
            helper.setGone(R.id.iv_send,true);

            // Only the pending state (0) gets the highlight color. States 1 and 2 and every other
            // code are gray, and any code other than 0 to 2 shows as expired.
            switch (item.getApplyType()){
                case 0://待确认
                    helper.setText(R.id.tv_status,mContext.getString(R.string.friend_state_applying));
                    helper.setTextColor(R.id.tv_status,ContextCompat.getColor(mContext,R.color.color_3265F6));
                    break;
                case 1://已通过
                    helper.setText(R.id.tv_status,mContext.getString(R.string.friend_state_added));
                    helper.setTextColor(R.id.tv_status,ContextCompat.getColor(mContext,R.color.oa_gray_light));
                    break;
                case 2://已拒绝
                    helper.setText(R.id.tv_status,mContext.getString(R.string.oa_rejected));
                    helper.setTextColor(R.id.tv_status,ContextCompat.getColor(mContext,R.color.oa_gray_light));
                    break;
                default://已超期
                    helper.setText(R.id.tv_status,mContext.getString(R.string.friend_state_expired));
                    helper.setTextColor(R.id.tv_status,ContextCompat.getColor(mContext,R.color.oa_gray_light));
            }
        } else {
            // Because the content is joined to an empty string, a null content is displayed as the
            // literal text "null".
            helper.setText(R.id.tv_content, ""+item.getContent());
            helper.setGone(R.id.iv_send,false);

            // For received requests, the pending state reads as awaiting this user's confirmation,
            // not as "applying".
            switch (item.getApplyType()){
                case 0://待确认
                    helper.setText(R.id.tv_status,mContext.getString(R.string.friend_state_to_be_confirm));
                    helper.setTextColor(R.id.tv_status,ContextCompat.getColor(mContext,R.color.color_3265F6));
                    break;
                case 1://已通过
                    helper.setText(R.id.tv_status,mContext.getString(R.string.friend_state_added));
                    helper.setTextColor(R.id.tv_status,ContextCompat.getColor(mContext,R.color.oa_gray_light));
                    break;
                case 2://已拒绝
                    helper.setText(R.id.tv_status,mContext.getString(R.string.oa_rejected));
                    helper.setTextColor(R.id.tv_status,ContextCompat.getColor(mContext,R.color.oa_gray_light));
                    break;
                default://已超期
                    helper.setText(R.id.tv_status,mContext.getString(R.string.friend_state_expired));
                    helper.setTextColor(R.id.tv_status,ContextCompat.getColor(mContext,R.color.oa_gray_light));
            }
        }
        helper.addOnClickListener(R.id.tv_delete,R.id.item_apply_layout);
    }
}
