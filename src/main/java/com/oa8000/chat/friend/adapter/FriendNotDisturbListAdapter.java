/*
 * Binds each contact to a row of the not-disturb list, showing the name, an avatar and a move
 * control. When the contact has no avatar URL, the avatar is drawn as text: up to the last two
 * characters of the name, over a background color derived from the name. Otherwise Glide loads the
 * image and any previously drawn text is cleared.
 */
package com.oa8000.chat.friend.adapter;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.utils.GlideLoadUtils;
import com.oa8000.libcore.views.CircleImageView;

import java.util.List;

public class FriendNotDisturbListAdapter extends BaseQuickAdapter<ImContact, BaseViewHolder> {

    public FriendNotDisturbListAdapter(List<ImContact> mDataList) {
        super(R.layout.item_friend_not_disturb_list, mDataList);
    }
    @Override
    protected void convert(BaseViewHolder helper, ImContact item) {
        helper.setText(R.id.tv_name,item.getName());
        CircleImageView headImg = helper.getView(R.id.headImg);
        if(TextUtils.isEmpty(item.getAvatar())){
            String headText = item.getName();
            if(!StringUtils.isTrimEmpty(headText) && headText.length()>2){
                // Names longer than two characters keep only their last two; for example "王小明"
                // becomes "小明". Shorter or blank names are used as they are.
                headText = headText.substring(headText.length()-2);
            }
            int hearBg = App.RandomColor(item.getName());
            headImg.showTextImage(headText,ContextCompat.getColor(mContext,hearBg),ContextCompat.getColor(mContext,R.color.oa_white));
        }else{
            // Row views are recycled, so text drawn for an earlier contact must be removed before
            // the image loads.
            headImg.removeText();
            GlideLoadUtils.loadRoundCornerImg(headImg, App.ImagePath(item.getAvatar()),R.mipmap.default_user_header,0);
        }

        // Taps on the move control are delivered to the adapter's item-child click listener.
        helper.addOnClickListener(R.id.tv_move);
    }

}
