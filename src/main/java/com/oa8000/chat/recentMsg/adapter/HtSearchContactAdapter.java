/*
 * Binds a contact search row: name, a bracketed department and role label, and an avatar. The
 * current user's own entry is shown as the "my computer" item with a fixed icon. Other contacts
 * get a photo, or a two-character text badge when they have no avatar.
 */
package com.oa8000.chat.recentMsg.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.utils.GlideLoadUtils;
import com.oa8000.libcore.views.CircleImageView;

import java.util.List;

public class HtSearchContactAdapter extends BaseQuickAdapter<ImContact, BaseViewHolder> {

    public HtSearchContactAdapter(int layoutResId, List<ImContact> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ImContact item) {

        //userName
        helper.setText(R.id.chatUserName, item.getName());

        //部门
        String contactDept = "";
        // Examples: org "Sales" with role "Manager" gives "(Sales - Manager)", only role "Manager"
        // gives "(Manager)", and neither gives an empty label. Org is tested with isEmpty, role
        // with isTrimEmpty.
        if(!StringUtils.isEmpty(item.getOrgName())){
            contactDept = item.getOrgName();
            if(!StringUtils.isTrimEmpty(item.getRoleName())){
                contactDept += " - " + item.getRoleName();
            }
        }else{
            if(!StringUtils.isTrimEmpty(item.getRoleName())) {
                contactDept = item.getRoleName();
            }
        }
        if(!StringUtils.isEmpty(contactDept)){
            contactDept = "(" + contactDept + ")";
        }
        helper.setText(R.id.contactDept, contactDept);


        CircleImageView headerImg = helper.getView(R.id.chatUserHead);
        String myUuid = App.UserFullInformation().getUserId();
        // Any uuid containing the user's id is treated as the user's own entry, and the name set
        // above is overwritten with the my_computer string.
        if (item.getUuid().contains(myUuid)) {
            headerImg.showImageResource(R.mipmap.my_computer);
            helper.setText(R.id.chatUserName, R.string.my_computer);
        } else {
            if (StringUtils.isTrimEmpty(item.getAvatar())) {
                // No avatar: the badge shows the name's last two characters (for example "ABCDE"
                // shows "DE"), with a background color from App.RandomColor on the full name.
                String text = item.getName();
                String showText = text;
                if (!StringUtils.isTrimEmpty(text) && text.length() > 2) {
                    int len = text.length();
                    showText = text.substring(len - 2);
                }
                int bg = App.RandomColor(text);
                headerImg.showTextImage(showText, mContext.getResources().getColor(bg), mContext.getResources().getColor
                        (R.color.oa_white));
            } else {
                // Clears any badge text left from a recycled row before loading the photo.
                headerImg.removeText();
                GlideLoadUtils.loadRoundCornerImg(headerImg, App.ImagePath(item.getAvatar()),R.mipmap.default_user_header,0);
            }
        }

    }

}
