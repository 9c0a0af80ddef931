/*
 * Fills each row of the friend list with a name, an avatar, and a department line built from the
 * organization and role names. It also wires the message and delete controls. The signed-in user's
 * own row prefers the head image from the user's full profile. Other rows use the contact's avatar
 * URL, or fall back to a text avatar built from the name.
 */
package com.oa8000.chat.friend.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.utils.GlideLoadUtils;
import com.oa8000.libcore.views.CircleImageView;

import java.util.List;

public class MyFriendListAdapter extends BaseQuickAdapter<ImContact,BaseViewHolder> {

    public MyFriendListAdapter(List<ImContact> mDataList) {
        super(R.layout.item_friend_my_list, mDataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImContact item) {
        helper.setText(R.id.contactName,item.getName());
        // Passing false to setGone hides the letter header on every row, so this list never shows
        // alphabet section headers.
        helper.setGone(R.id.contactLetterWrapper,false);
        CircleImageView contactHeader =  helper.getView(R.id.contactHeader);
        String headText = "";
        //头像
        if(App.UserId().equals(item.getUuid()) && !StringUtils.isTrimEmpty(App.UserFullInformation().getHeadImg())){
            contactHeader.removeText();
            GlideLoadUtils.loadRoundCornerImg(contactHeader,App.ImagePath(App.UserFullInformation().getHeadImg()),R.mipmap.default_user_header,0);
        }else if(StringUtils.isTrimEmpty(item.getAvatar())){
            headText = item.getName();
            if(!StringUtils.isTrimEmpty(headText) && headText.length()>2){
                headText = headText.substring(headText.length()-2);
            }
            int hearBg = App.RandomColor(item.getName());
            contactHeader.showTextImage(headText,mContext.getResources().getColor(hearBg),mContext.getResources().getColor(R.color.oa_white));
        }else {
            contactHeader.removeText();
            GlideLoadUtils.loadRoundCornerImg(contactHeader, App.ImagePath(item.getAvatar()),R.mipmap.default_user_header,0);
        }
        //单位部门
        String orgName = "";
        if(!StringUtils.isEmpty(item.getOrgName())){
            orgName = item.getOrgName();
            if(!StringUtils.isTrimEmpty(item.getRoleName())){
                orgName+=" - "+item.getRoleName();
            }
        }else if(!StringUtils.isTrimEmpty(item.getRoleName())){
            orgName = item.getRoleName();
        }
        if(!StringUtils.isEmpty(orgName)){
            orgName="("+orgName+")";
        }
        helper.setText(R.id.contactDept,orgName);
        helper.addOnClickListener(R.id.person_message);
        helper.addOnClickListener(R.id.tv_delete);
    }

    /**
     * Scans the current data from the start. It returns the index of the first contact whose
     * letter equals the given contact's letter, ignoring case, or -1 when none does.
     */
    private int getPositionForLetter(ImContact item) {
        int position = -1;
        for (int index = 0; index < this.getData().size(); index++) {
            if (getData().get(index).getLetter().equalsIgnoreCase(item.getLetter())) {
                position = index;
                break;
            }
        }
        return position;
    }
}
