/*
 * Shows a list of CalendarShareEntity items in a RecyclerView, each row inflated from the layout
 * id given to the constructor. Each row is filled with the decoded memo, start and end time, user
 * name and status text. The status number picks the status colour, and a tap on a row is passed as
 * its position to an optional OnItemClickListener. The list is kept by reference and may be null,
 * which shows as an empty list.
 */
package com.oa8000.calendar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.calendar.Entity.CalendarShareEntity;
import com.oa8000.calendar.R;
import com.oa8000.libcore.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class CalendarShareItemAdapter extends RecyclerView.Adapter<CalendarShareItemAdapter.ViewHolder> {

    private Context context;
    /**
     * Layout resource inflated for every row; it must contain the five TextView ids looked up in
     * ViewHolder.
     */
    private int resourceId;
    private List<CalendarShareEntity> pageList;

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView calendarContent;
        TextView calendarStart;
        TextView calendarOver;
        TextView calendarFenpei;
        TextView calendarStatus;

        public ViewHolder(View view) {
            super(view);
            calendarContent = (TextView) view.findViewById(R.id.calendar_content);
            calendarStart = (TextView) view.findViewById(R.id.calendar_start);
            calendarOver = (TextView) view.findViewById(R.id.calendar_over);
            calendarFenpei = (TextView) view.findViewById(R.id.calendar_fenpei);
            calendarStatus = (TextView) view.findViewById(R.id.calendar_status);
        }
    }

    public CalendarShareItemAdapter(Context context, int resourceId, List<CalendarShareEntity> calendarShareEntityList) {
        this.context = context;
        this.resourceId = resourceId;
        this.pageList = calendarShareEntityList;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Read at tap time, so a listener set after rows are bound still receives their clicks.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public CalendarShareItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final CalendarShareItemAdapter.ViewHolder holder;
        View view;
        // Passing parent with attachToRoot false lets the row take the parent's layout params
        // while RecyclerView adds the view itself.
        view = LayoutInflater.from(context).inflate(resourceId, parent, false);
        holder = new CalendarShareItemAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(CalendarShareItemAdapter.ViewHolder holder, final int i) {
        // With a null list or a position past its end, the holder is left unchanged.
        if (pageList != null && pageList.size() > i) {
            final CalendarShareEntity info = pageList.get(i);
            holder.calendarContent.setText(AppUtils.replaceSpecialDexAndDecode(info.getMemo()));
            // Start and end are shown as year-month-day hours:minutes in the default locale.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            holder.calendarStart.setText(sdf.format(info.getStartTime().currentDate()));
            holder.calendarOver.setText(sdf.format(info.getOverTime().currentDate()));
            holder.calendarFenpei.setText(info.getUserName());
            holder.calendarStatus.setText(info.getCalendarStatusText());

            // Status 1 is green, 4 red, and 0, 2, 3 or any other value gray.
            if (info.getCalendarStatus() == 0 || info.getCalendarStatus() == 2 || info.getCalendarStatus() == 3) {
                holder.calendarStatus.setTextColor(context.getColor(R.color.oa_gray_hint));
            } else if (info.getCalendarStatus() == 1) {
                holder.calendarStatus.setTextColor(context.getColor(R.color.oa_green));
            } else if (info.getCalendarStatus() == 4) {
                holder.calendarStatus.setTextColor(context.getColor(R.color.oa_red));
            } else {
                holder.calendarStatus.setTextColor(context.getColor(R.color.oa_gray_hint));
            }
            // The click reports the position this row had when it was bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(i);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        if (pageList == null){
            return 0;
        }
        return pageList.size();
    }
}
