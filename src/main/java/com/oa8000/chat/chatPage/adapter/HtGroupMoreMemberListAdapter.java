/*
 * Shows the full member list of a group with avatar, department and role, and decides per row
 * whether a delete button appears. That decision combines three things: the member's group
 * position, the viewer's role from setGroupRole, and the group type from setGroupType. Rows
 * already bound keep their state until they are rebound, so the setters should run before binding
 * or be followed by a refresh. Delete, tap and long-press on the row reach the caller through the
 * library's child click listeners.
 */
package com.oa8000.chat.chatPage.adapter;

import androidx.annotation.NonNull;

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
 * @描述 群成员列表
 */
public class HtGroupMoreMemberListAdapter extends BaseQuickAdapter<ImContact, BaseViewHolder> {


    public HtGroupMoreMemberListAdapter(List<ImContact> data) {
        super(R.layout.item_group_members_list, data);
    }
    //当前用户在群中的角色：0 群主，1群管理员，2 群成员
    private int groupRole = 0;

    //为1时不显示删除按钮
    private int groupType = 2;

    /**
     * Only rows bound after this call use the new role. The role is read in convert when deciding
     * delete visibility for administrators and ordinary members.
     */
    public void setGroupRole(int groupRole) {
        //0 群主，1群管理员，2 群成员
        this.groupRole = groupRole;
    }

    /**
     * A value of 1 makes convert hide delete on every row, overriding the role rules.
     */
    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ImContact imContact) {
        baseViewHolder.setText(R.id.contactName, imContact.getName());
        CircleImageView contactHeader = baseViewHolder.getView(R.id.contactHeader);
        //如果用户头像存在，优先使用用户信息头像，其次是头像单独加载，再次是文字头像
        if (App.UserId().equals(imContact.getUuid()) && !StringUtils.isTrimEmpty(App.UserFullInformation().getHeadImg())) {
            contactHeader.removeText();
            GlideLoadUtils.loadRoundCornerImg(contactHeader ,App.ImagePath(App.UserFullInformation().getHeadImg()),
                    R.mipmap.default_user_header,0);
        } else if (StringUtils.isTrimEmpty(imContact.getAvatar())) {
            //大于2个字的只取最后两个字显示
            String contactName = imContact.getName();
            // A three-character name keeps its last two characters. Short, null or blank names are
            // shown as they are.
            if (!StringUtils.isTrimEmpty(contactName) && contactName.length() > 2) {
                contactName = contactName.substring(contactName.length()-2);
            }
            int res = App.RandomColor(imContact.getName());
            // The resource id from App.RandomColor on the full name is resolved through
            // Resources.getColor. The text colour is white.
            contactHeader.showTextImage(contactName, mContext.getResources().getColor(res),mContext.getResources().getColor(R.color.oa_white));
        } else {
            contactHeader.removeText();
            GlideLoadUtils.loadRoundCornerImg(contactHeader ,App.ImagePath(imContact.getAvatar()),
                    R.mipmap.default_user_header,0);
        }

        //部门名称
        if (!StringUtils.isEmpty(imContact.getOrgName())) {
            baseViewHolder.setText(R.id.contactDept,"(" + imContact.getOrgName() + ")");
        } else {
            baseViewHolder.setText(R.id.contactDept,"");
        }
        //角色：100和1是群主，99是管理员
        if(imContact.getGroupPosition() == 100 || imContact.getGroupPosition() == 1){
            baseViewHolder.setText(R.id.contactRole,mContext.getString(R.string.chat_group_owner));
            baseViewHolder.setGone(R.id.tv_delete,false);
        }else if(imContact.getGroupPosition() == 99){
            //0 群主，1群管理员，2 群成员
            baseViewHolder.setText(R.id.contactRole,mContext.getString(R.string.chat_group_administrator));
            // Only an owner viewer, role 0, may remove an administrator.
            if(groupRole == 0){
                baseViewHolder.setGone(R.id.tv_delete,true);
            }else {
                baseViewHolder.setGone(R.id.tv_delete,false);
            }

        }else{
            baseViewHolder.setText(R.id.contactRole,"");
            // Ordinary members can be removed by an owner or administrator viewer. A viewer with
            // role 2 sees no delete button.
            if(groupRole == 0 || groupRole == 1){
                //0 群主，1群管理员，2 群成员
                baseViewHolder.setGone(R.id.tv_delete,true);
            }else{
                baseViewHolder.setGone(R.id.tv_delete,false);
            }
        }

        // Checked after the role rules, so group type 1 hides delete even where a rule above
        // showed it, and no delete click is registered.
        if (groupType == 1) {
            baseViewHolder.setGone(R.id.tv_delete,false);
        } else {
            baseViewHolder.addOnClickListener(R.id.tv_delete);
        }
        // The row body registers both a long-click and a click, so the caller's listeners tell
        // them apart by listener type rather than view id.
        baseViewHolder.addOnLongClickListener(R.id.person_message);
        baseViewHolder.addOnClickListener(R.id.person_message);
    }
}
