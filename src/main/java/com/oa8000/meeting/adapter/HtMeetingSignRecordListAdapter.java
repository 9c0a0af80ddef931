/*
 * Shows one ListView row per MeetingSignRecordModel, with the signer's name and sign time. getView
 * reuses convertView when one is given and keeps the child views in a static ViewHolder stored as
 * the view tag. A blank sign time is replaced with the meetingUnSign string.
 */
package com.oa8000.meeting.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oa8000.common.model.meeting.MeetingSignRecordModel;
import com.oa8000.meeting.R;

import java.util.List;

/**
 * HtMeetingSignRecordListAdapter
 *
 */
public class HtMeetingSignRecordListAdapter extends BaseAdapter {
    /**
     * List shared by reference; getCount reads its size directly, so it must not be null.
     */
    private List<MeetingSignRecordModel> list;
    private Context context;
    static class ViewHolder{
        TextView signName;
        TextView signTime;
        RelativeLayout divideLine;
    }

    public HtMeetingSignRecordListAdapter(Context context, List<MeetingSignRecordModel> list){
        this.list=list;
        this.context=context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MeetingSignRecordModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MeetingSignRecordModel model=getItem(position);
        HtMeetingSignRecordListAdapter.ViewHolder holder;
        if (convertView == null){
            // Inflated with a null parent, so no parent is used to resolve the layout params of
            // the row's root.
            convertView=View.inflate(context, R.layout.item_meeting_sign_record_list,null);
            holder=new HtMeetingSignRecordListAdapter.ViewHolder();
            holder.signName=convertView.findViewById(R.id.meeting_sign_name);
            holder.signTime=convertView.findViewById(R.id.meeting_sign_time);
            holder.divideLine=convertView.findViewById(R.id.meeting_sign_divide_line);
            convertView.setTag(holder);
        }else {
            holder=(HtMeetingSignRecordListAdapter.ViewHolder) convertView.getTag();
        }

        holder.signName.setText(model.getSignName());
        String signTime= model.getSignTime();
        // TextUtils.isEmpty treats null and an empty string alike, so both show the unsigned text.
        if (TextUtils.isEmpty(signTime)){
            signTime=context.getString(R.string.meetingUnSign);
        }
        holder.signTime.setText(signTime);
        // The divider is made visible on every bind, so no row hides it.
        holder.divideLine.setVisibility(View.VISIBLE);
        return convertView;
    }
}
