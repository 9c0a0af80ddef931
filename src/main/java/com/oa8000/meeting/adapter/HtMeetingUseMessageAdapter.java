/*
 * Fills ListView rows for meeting usage messages with the topic, the time and the compere's name.
 * getView reuses a ViewHolder1 stored in the view tag, writes the topic and time at once and
 * clears the person text. When a compere id is present, it asks OaContactNetApi for the contact
 * and fills the person text in the callback. The model is also stored as a tag on the person
 * TextView, so a callback that returns after the row was reused for another model is ignored.
 */
package com.oa8000.meeting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oa8000.common.model.meeting.MeetingUseMessageModel;
import com.oa8000.libcore.oacontact.OaContactNetApi;
import com.oa8000.libcore.roomdb.bean.ContactBean;
import com.oa8000.meeting.R;

import java.util.List;

/**
 * HtMeetingUseMessageAdapter
 *
 */

public class HtMeetingUseMessageAdapter extends BaseAdapter {


    private List<MeetingUseMessageModel> messageList;
    /**
     * Row layout id supplied by the caller and inflated for each new row.
     */
    private int resource;
    private Context mContext;
    class ViewHolder1 {
        TextView mettingTitleContent;
        TextView meetingTimeTitleContent;
        TextView mettingPerTitleContent;
    }

    public HtMeetingUseMessageAdapter(Context context, int textViewResourceId, List<MeetingUseMessageModel> objects) {
        this.resource = textViewResourceId;
        this.messageList = objects;
        this.mContext= context;
    }

    @Override
    public int getCount() {
        return messageList.size();
    }

    @Override
    public Object getItem(int position) {
        return messageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MeetingUseMessageModel model = messageList.get(position);
        ViewHolder1 holder;
        View view;
        if(convertView == null){
            holder = new ViewHolder1();
            view = LayoutInflater.from(mContext).inflate(resource, parent, false);
            holder.mettingTitleContent = view.findViewById(R.id.mettingTitleContent);
            holder.meetingTimeTitleContent = view.findViewById(R.id.meetingTimeTitleContent);
            holder.mettingPerTitleContent = view.findViewById(R.id.mettingPerTitleContent);
            view.setTag(holder);
        }else{
            holder = (ViewHolder1) convertView.getTag();
            view = convertView;
            view.setTag(holder);
        }
        holder.mettingTitleContent.setText(model.getMeetingTopic());
        holder.meetingTimeTitleContent.setText(model.getTime());
        // Cleared before the lookup, so a recycled row never shows the previous row's compere
        // while the new result is pending.
        holder.mettingPerTitleContent.setText("");
        // Keyed tag records which model this row currently shows; the callback compares against it
        // by reference.
        holder.mettingPerTitleContent.setTag(R.id.mettingPerTitleContent, model);
        if(model.getCompereId() != null && !"".equals(model.getCompereId())){
            // Looks up the compere asynchronously and shows "name [dept]"
            OaContactNetApi oaContactNetApi = new OaContactNetApi();
            oaContactNetApi.getContactBean(mContext,model.getCompereId(),(ContactBean bean)->{
                // Identity check: if the row was rebound to another model before the lookup
                // returned, this result belongs to the old row and is dropped.
                if(holder.mettingPerTitleContent.getTag(R.id.mettingPerTitleContent) != model){
                    return;
                }
                // A null bean yields an empty string; a null department leaves just the personnel
                // name, without brackets.
                String perName="";
                if(bean != null){
                    perName = bean.getPersonnelName();
                    if(bean.getDeptName() != null){
                        perName += " ["+bean.getDeptName()+"]";
                    }
                }
                holder.mettingPerTitleContent.setText(perName);
            });
        }
        return view;
    }
}
