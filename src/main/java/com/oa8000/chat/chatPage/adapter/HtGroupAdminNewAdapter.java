/*
 * Lists group members in one of two modes set at construction: managing admins or managing muted
 * members. A row whose uuid is the marker "addPersonForGroup" is shown as an add button with its
 * name. Other rows show the member's name, the organization in brackets, an avatar and an action
 * at the end. In admin mode the action is a remove label, shown only while groupRole is 0. In mute
 * mode the action is an unban label. For the avatar, the current user's own profile image comes
 * first, then the contact's avatar, and otherwise a text avatar.
 */
package com.oa8000.chat.chatPage.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.utils.GlideLoadUtils;
import com.oa8000.libcore.views.CircleImageView;

import java.util.List;

/**
 * 群管理新版adapter
 */
public class HtGroupAdminNewAdapter extends BaseQuickAdapter<ImContact, BaseViewHolder> {

    /**
     * 添加管理员
     */
    public static final int TYPE_ADD_ADMIN = 0;
    /**
     * 群禁言
     */
    public static final int TYPE_GROUP_MUTE = 1;

    /**
     * The mode never changes after construction. Any value other than the two constants leaves the
     * end action unchanged.
     */
    private int type;

    /**
     * 群身份，0时可移除
     */
    private int groupRole;

    public HtGroupAdminNewAdapter(List<ImContact> data, int type) {
        super(R.layout.item_group_admin_new_list, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImContact item) {
        // In this adapter library, setGone(id, true) makes the view visible and false hides it, so
        // the marker row shows only the add layout.
        if ("addPersonForGroup".equals(item.getUuid())) {
            helper.setGone(R.id.contactAddLayout, true);
            helper.setGone(R.id.person_message, false);
            helper.setText(R.id.contactAddText, item.getName());
            helper.addOnClickListener(R.id.contactAddLayout);
        } else {
            helper.setGone(R.id.contactAddLayout, false);
            helper.setGone(R.id.person_message, true);
            // The row and the action are registered as child clicks, so they reach the adapter's
            // child click listener with the row's position.
            helper.addOnClickListener(R.id.person_message, R.id.contactEnd);
            if (type == TYPE_ADD_ADMIN) {
                //管理员：群身份为0时显示移除
                if (groupRole == 0) {
                    helper.setGone(R.id.contactEnd, true);
                    helper.setText(R.id.contactEnd, mContext.getString(R.string.common_remove));
                } else {
                    helper.setGone(R.id.contactEnd, false);
                }
            } else if (type == TYPE_GROUP_MUTE) {
                //禁言：群成员里可取消禁言
                helper.setText(R.id.contactEnd, mContext.getString(R.string.chat_unban));
            }

            helper.setText(R.id.contactName, item.getName());
            if (!StringUtils.isEmpty(item.getOrgName())) {
                helper.setText(R.id.contactDept, "(" + item.getOrgName() + ")");
            } else {
                helper.setText(R.id.contactDept, "");
            }
            CircleImageView circImgView = helper.getView(R.id.contactHeader);
            // For the current user, the image from the loaded profile wins over the avatar on the
            // contact, so the user sees their own current picture.
            if (App.UserId().equals(item.getUuid()) && !StringUtils.isTrimEmpty(App.UserFullInformation().getHeadImg())) {
                circImgView.removeText();
                GlideLoadUtils.loadRoundCornerImg(circImgView, App.ImagePath(App.UserFullInformation().getHeadImg()), R.mipmap.default_user_header, 0);
            } else {
                if (StringUtils.isTrimEmpty(item.getAvatar())) {
                    //现在假如没有头像编号就使用名称的后两位
                    String substring = item.getName();
                    String name = item.getName();
                    // Names longer than two characters are cut to their last two; for example,
                    // "李四五" becomes "四五". Shorter names are shown whole.
                    if (!StringUtils.isTrimEmpty(name) && name.length() > 2) {
                        substring = name.substring(name.length() - 2);
                    }

                    int color = App.RandomColor(name);
                    circImgView.showTextImage(substring, mContext.getResources().getColor(color), mContext.getResources().getColor(R.color.oa_white));
                } else {
                    circImgView.removeText();
                    GlideLoadUtils.loadRoundCornerImg(circImgView, App.ImagePath(item.getAvatar()), R.mipmap.default_user_header, 0);
                }
            }
        }
    }

    /**
     * Nothing is refreshed here, so this should be called before the rows are bound, or followed
     * by a notify, for the remove label to update.
     */
    public void setGroupRole(int groupRole) {
        this.groupRole = groupRole;
    }
}
