/*
 * Renders organization invitations as rows: the invite text as a title, plus a status badge whose
 * label, text color and rounded background follow the invite's applyType code. The badge is
 * clickable and reported through the adapter's child-click listener.
 */
package com.oa8000.chat.friend.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.chat.friend.bean.MyOrganizeInviteBean;

import java.util.List;

public class MyOrganizeListAdapter extends BaseQuickAdapter<MyOrganizeInviteBean,BaseViewHolder> {

    /**
     * Kept separately from the inherited mContext and used for most color and string lookups
     * below. Both are used in the pending case.
     */
    private Context context;
    public MyOrganizeListAdapter(Context context,List<MyOrganizeInviteBean> datas) {
        super(R.layout.item_my_organize_list,datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrganizeInviteBean item) {
        helper.setText(R.id.tv_org_title,item.getInviteContent());
        // The codes are 0 pending, 1 joined, 2 rejected and 3 expired. Any other value sets
        // nothing, so the badge keeps whatever it last showed.
        switch (item.getApplyType()){
            case 0://待确认
                helper.setText(R.id.tv_org_status,mContext.getString(R.string.friend_state_to_be_confirm));
                helper.setTextColor(R.id.tv_org_status, ContextCompat.getColor(context,R.color.color_276CDD));
                helper.setBackgroundRes(R.id.tv_org_status,R.drawable.corners_50_dbe5fd);
                break;
            case 1://已加入
                helper.setText(R.id.tv_org_status,"已加入");
                helper.setTextColor(R.id.tv_org_status, ContextCompat.getColor(context,R.color.color_00B776));
                helper.setBackgroundRes(R.id.tv_org_status,R.drawable.corners_50_d8f4ea);
                break;
            case 2://已拒绝
                helper.setText(R.id.tv_org_status,context.getString(R.string.oa_rejected));
                helper.setTextColor(R.id.tv_org_status, ContextCompat.getColor(context,R.color.color_ff4444));
                helper.setBackgroundRes(R.id.tv_org_status,R.drawable.corners_50_ffd5dd);
                break;
            case 3://已超期
                helper.setText(R.id.tv_org_status,"已超期");
                helper.setTextColor(R.id.tv_org_status, ContextCompat.getColor(context,R.color.color_ff4444));
                helper.setBackgroundRes(R.id.tv_org_status,R.drawable.corners_50_ffd5dd);
                break;
        }
        helper.addOnClickListener(R.id.tv_org_status);
    }


}
