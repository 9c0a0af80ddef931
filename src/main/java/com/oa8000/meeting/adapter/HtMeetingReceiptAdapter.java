/*
 * Builds ListView rows for meeting receipt entries, one per MeetingReceiptDetailListModel held by
 * the ArrayAdapter base. getView inflates the row layout only when no recycled view is offered and
 * stores a ViewHolder in that view's tag; on reuse it reads the holder back. It then writes the
 * user name, the memo, the formatted time and a join or no-join label.
 */
package com.oa8000.meeting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.oa8000.common.model.meeting.MeetingReceiptDetailListModel;
import com.oa8000.meeting.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * HtMeetingReceiptAdapter
 *
 */

public class HtMeetingReceiptAdapter extends ArrayAdapter<MeetingReceiptDetailListModel> {

    private int resourceId;
    private Context context;

    public HtMeetingReceiptAdapter(Context context, int textViewResourceId, List<MeetingReceiptDetailListModel> receiptList) {
        super(context, textViewResourceId, receiptList);
        this.context = context;
        // Layout id kept for getView, which inflates it itself; the base class receives the same
        // id.
        resourceId = textViewResourceId;
    }

    class ViewHolder {
        TextView receiptName;
        TextView receiptMemo;
        TextView receiptIsJoin;
        TextView receiptTime;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MeetingReceiptDetailListModel receipt = getItem(position);
        View view;
        ViewHolder viewHolder;
        // The else branch relies on every view this adapter returns carrying its ViewHolder as the
        // tag, which this branch sets up.
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.receiptName = view.findViewById(R.id.meeting_receipt_item_name);
            viewHolder.receiptMemo = view.findViewById(R.id.meeting_receipt_item_memo);
            viewHolder.receiptIsJoin = view.findViewById(R.id.meeting_receipt_item_isjoin);
            viewHolder.receiptTime= view.findViewById(R.id.meeting_receipt_item_time);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.receiptName.setText(receipt.getUserName());
        viewHolder.receiptMemo.setText(receipt.getMemo());
        // A new formatter is made per call; the pattern yields a four-digit year, a two-digit
        // month and day, then a 24-hour hour and the minute.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        viewHolder.receiptTime.setText(formatter.format(receipt.getTime()));

        // Only receipt values 1 and 0 write this field. For any other value the field is
        // cleared.
        if (1 == receipt.getReceipt()) {
            viewHolder.receiptIsJoin.setText(context.getString(R.string.meetingJoin));
        } else if (receipt.getReceipt() == 0) {
            viewHolder.receiptIsJoin.setText(context.getString(R.string.meetingNoJoin));
        } else {
            viewHolder.receiptIsJoin.setText("");
        }

        return view;

    }
}
