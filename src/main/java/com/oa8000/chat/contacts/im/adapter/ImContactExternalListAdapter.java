/*
 * Binds external contacts into rows showing the name, an avatar and an optional organisation and
 * role label, with the letter index wrapper always hidden. The avatar is the signed-in user's
 * profile image when the row is that user. A contact with no avatar gets a text image built from
 * the name, and any other contact shows its own image. Taps on the message and delete child views
 * are passed to the adapter's child click listener.
 */
package com.oa8000.chat.contacts.im.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.utils.GlideLoadUtils;
import com.oa8000.libcore.views.CircleImageView;

import java.util.List;

public class ImContactExternalListAdapter extends BaseQuickAdapter<ImContact, BaseViewHolder> {

    public ImContactExternalListAdapter(int layoutResId, List<ImContact> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ImContact item) {

        holder.setText(R.id.contactName, item.getName());

        holder.getAbsoluteAdapterPosition();
        getHeaderLayoutCount();
        // 头字母不显示
        holder.setGone(R.id.contactLetterWrapper, false);

        CircleImageView personImageHeader = holder.getView(R.id.contactHeader);
        // 默认头像生成
        // 我,有头像,则使用自己的头像
        if (App.UserId().equals(item.getUuid()) && !StringUtils.isTrimEmpty(App.UserFullInformation().getHeadImg())) {
            // The view may be reused from a row that took the text-image branch, so that text is
            // removed before the photo is loaded.
            personImageHeader.removeText();
            GlideLoadUtils.loadRoundCornerImg(personImageHeader, App.ImagePath(App.UserFullInformation().getHeadImg())
                    , R.mipmap.default_user_header, 0);
        }   // 无头像，则随机创建一个文字图片
        else if (StringUtils.isTrimEmpty(item.getAvatar())) {
            String name = item.getName();
            String showStr = name;
            // Names longer than two characters show only their last two, e.g. a five-character
            // name shows its fourth and fifth characters. Blank names and names of one or two
            // characters are shown unchanged.
            if (!StringUtils.isTrimEmpty(name) && name.length() > 2) {
                showStr = name.substring(name.length() - 2);
            }

            // App.RandomColor is given the name and returns a colour resource id, which is then
            // resolved through the context's resources together with the white text colour.
            int randomBgColor = App.RandomColor(name);
            int title_font_color = R.color.oa_white;
            personImageHeader.showTextImage(showStr, mContext.getResources().getColor(randomBgColor)
                    , mContext.getResources().getColor(title_font_color));
        }   // 有人员头像，则展示
        else {
            personImageHeader.removeText();
            GlideLoadUtils.loadRoundCornerImg(personImageHeader, App.ImagePath(item.getAvatar()),
                    R.mipmap.default_user_header, 0);
        }

        // Builds "(org - role)", "(org)" or "(role)"; when neither is present the label stays
        // empty and gets no parentheses. The org check uses isEmpty while the role check uses
        // isTrimEmpty, so an all-space org name still counts as present.
        String deptStr = "";
        if (!StringUtils.isEmpty(item.getOrgName())) {
            deptStr = item.getOrgName();
            if (!StringUtils.isTrimEmpty(item.getRoleName())) {
                deptStr = deptStr + " - " + item.getRoleName();
            }
        } else if (!StringUtils.isTrimEmpty(item.getRoleName())) {
            deptStr = item.getRoleName();
        }

        if (!StringUtils.isEmpty(deptStr)) {
            deptStr = "(" + deptStr + ")";
        }
        holder.setText(R.id.contactDept, deptStr);

        // Registering these ids sends their taps to the adapter's child click listener instead of
        // the whole-row click.
        holder.addOnClickListener(R.id.person_message);
        holder.addOnClickListener(R.id.tv_delete);
    }

    /**
     * 添加头页头字母显示
     *
     * @param item 携带的字母信息
     * @return 返回第一次出现该字母的index
     */

    private int getPositionForLetter(ImContact item) {

        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getLetter().equalsIgnoreCase(item.getLetter())) {
                return i;
            }
        }
        return -1;
    }
}
