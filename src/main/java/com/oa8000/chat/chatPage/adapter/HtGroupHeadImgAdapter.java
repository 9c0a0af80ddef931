/*
 * Feeds a classic Android adapter view of group members from a list of ImContact items, reusing
 * inflated rows through a ViewHolder stored in the view tag. Each row first shows an owner or
 * administrator badge chosen from the member's group position. It then shows one of two things: an
 * add or delete action tile, picked by reserved uuid markers, or the member's name and head image.
 * The adapter keeps the caller's list reference and reads it directly on every call, so changes to
 * that list appear after the adapter is notified.
 */
package com.oa8000.chat.chatPage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oa8000.chat.R;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.views.HeadImageView;

import java.util.List;

/**
 * 群成员Gridview
 *
 */
public class HtGroupHeadImgAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference. getCount treats null as empty, but getItem and getView index into it
     * directly.
     */
    private List<ImContact> mList;

    public HtGroupHeadImgAdapter( Context mContext,List<ImContact> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so an item's id changes when items before it are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ImContact contact = mList.get(position);
        ViewHolder holder;
        // Child lookups run only when a row is first inflated; recycled rows take their holder
        // from the tag. Because rows are reused, every branch below must set visibility explicitly
        // to clear the previous member's state.
        if (convertView == null) {
            convertView = LayoutInflater.from( mContext).inflate(R.layout.item_group_add_headview, null);
            holder = new ViewHolder();
            holder.personName = convertView.findViewById(R.id.iv_head_name);
            holder.groupMaster = convertView.findViewById(R.id.group_master);
            holder.headImageView = convertView.findViewById(R.id.iv_head_picture);
            holder.addGroupPer = convertView.findViewById(R.id.addGroupPer);
            holder.addGroupPerReLayout = convertView.findViewById(R.id.addGroupPerReLayout);
            holder.headView = convertView.findViewById(R.id.headView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //100表示群主，99表示管理员
        if (contact.getGroupPosition().equals(100)) {
            holder.groupMaster.setVisibility(View.VISIBLE);
            holder.groupMaster.setText(mContext.getString(R.string.chat_group_owner));
            holder.groupMaster.setBackgroundResource(R.drawable.corners_50_f28723);
        } else if (contact.getGroupPosition().equals(99)) {
            holder.groupMaster.setVisibility(View.VISIBLE);
            holder.groupMaster.setText(mContext.getString(R.string.chat_group_administrator));
            holder.groupMaster.setBackgroundResource(R.drawable.corners_50_f2bb23);
        } else {
            // Any other position value hides the badge, so a recycled row does not keep an earlier
            // member's owner or admin label.
            holder.groupMaster.setVisibility(View.GONE);
        }
        //添加/删除标记显示对应按钮图片，否则显示群成员头像
        if ("addPersonForGroup".equals(contact.getUuid())) {
            //添加人员的UUID标记
            holder.headView.setVisibility(View.GONE);
            // The two marker items reuse the member row layout, so the head view is hidden and the
            // action layout shown. The name text is not set in this branch.
            holder.addGroupPerReLayout.setVisibility(View.VISIBLE);
            holder.addGroupPer.setImageResource(R.mipmap.add_person);
        } else if ("deletePersonForGroup".equals(contact.getUuid())) {
            //删除人员的UUID标记
            holder.headView.setVisibility(View.GONE);
            holder.addGroupPerReLayout.setVisibility(View.VISIBLE);
            holder.addGroupPer.setImageResource(R.mipmap.delete_person);
        } else {
            //群成员头像
            holder.headView.setVisibility(View.VISIBLE);
            // A real member resets the action layout to gone, undoing a marker row's state if this
            // view was recycled from one.
            holder.addGroupPerReLayout.setVisibility(View.GONE);
            holder.personName.setText(contact.getName());

            // A null, empty or whitespace-only avatar uses the two-argument overload, which passes
            // only the user id and name. Otherwise the avatar path is passed as well.
            if (StringUtils.isTrimEmpty(contact.getAvatar())) {
                //无头像时用名字生成头像
                holder.headImageView.showHeadImage(contact.getUserId(),contact.getName());
            } else {
                holder.headImageView.showHeadImage(contact.getUserId(),contact.getName(),contact.getAvatar());
            }
        }
        return convertView;
    }


    private static class ViewHolder {
        TextView personName;
        TextView groupMaster;
        HeadImageView headImageView;
        ImageView addGroupPer;
        ConstraintLayout headView;
        RelativeLayout addGroupPerReLayout;
    }


}
