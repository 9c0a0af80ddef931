/*
 * Feeds a list view with forwarding records, one row per record, showing the sender name, the
 * forwarding time and the receiver list after a receiver label. Rows follow the view-holder
 * pattern. A row is inflated and its child views looked up only when no convertView is passed in,
 * and the holder is then stored as the view's tag. Later binds fetch the holder back and only
 * reset the three texts.
 */
package com.oa8000.trace.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oa8000.common.model.trace.TraceForwardingModel;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.trace.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 转发读阅列表
 */
public class TraceForwardAdapter extends BaseAdapter {

    /**
     * Replaced by the constructor's list, which is kept by reference. Changes made to the caller's
     * list show up once the list view is told to refresh.
     */
    private List<TraceForwardingModel> lists = new ArrayList<>();

    private Context context;

    public TraceForwardAdapter(Context context, List<TraceForwardingModel> list) {
        this.lists = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so an id follows the slot rather than the record
        // when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TraceForwardingModel traceForwardingModel = lists.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            // The recovery icon's listener is attached only here, when a new row is inflated, not
            // on every bind.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_trace_forwarding, null);
            viewHolder = new ViewHolder();
            viewHolder.userName = convertView.findViewById(R.id.userName);
            viewHolder.forwardTime = convertView.findViewById(R.id.forwardTime);
            viewHolder.receptionName = convertView.findViewById(R.id.receptionName);
            viewHolder.recovery = convertView.findViewById(R.id.recovery);// TODO 取回
            viewHolder.recovery.setOnClickListener(new View.OnClickListener() {

                String id = traceForwardingModel.getTrace_forward_detail_id();

                @Override
                public void onClick(View v) {
                    if (SingleClickSync.clickLock(v)) {

                    }
                }
            });
            convertView.setTag(viewHolder);
        } else {
            // A recycled row brings back the holder made when it was inflated, so findViewById
            // runs once per row view.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.userName.setText(traceForwardingModel.getUser_name());
        viewHolder.forwardTime.setText(traceForwardingModel.getCreate_time());
        viewHolder.receptionName.setText("接收人:" + traceForwardingModel.getReceive_user_list());
        return convertView;
    }

    private static class ViewHolder {
        TextView userName;
        TextView forwardTime;
        TextView receptionName;
        ImageView recovery;
    }
}
