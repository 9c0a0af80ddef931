/*
 * Fills one list row per day of sign records from HrWorkDateSignModel. Each row shows the work
 * date, the sign-in and sign-out times or an absent text, and two status lines. A status line is
 * black when its status value is "0" and red otherwise. Rows are recycled through a ViewHolder
 * kept in the view's tag, so every field is set again on each call.
 */
package com.oa8000.hrwork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oa8000.common.model.hrwork.HrWorkDateSignModel;
import com.oa8000.hrwork.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * description：考勤本地打卡记录时间的适配器
 **/
public class HtHrWorkDateSignAdapter extends ArrayAdapter<HrWorkDateSignModel> {

    /**
     * 设置日期格式
     */
    private SimpleDateFormat sf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * 设置时间格式
     */
    private SimpleDateFormat sf2 = new SimpleDateFormat("HH:mm", Locale.getDefault());

    /**
     * Row layout inflated for new rows; it must contain the five sign_record_item views looked up
     * below.
     */
    private int resourceId;
    private Context context;

    public HtHrWorkDateSignAdapter(@NonNull Context context, int resource, @NonNull List<HrWorkDateSignModel> objects) {
        super(context, resource, objects);
        this.context = context;
        resourceId = resource;
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        HrWorkDateSignModel hrWorkDateSignModel = getItem(position);
        ViewHolder viewHolder;
        // A new row is inflated and its five TextViews are found once; a recycled row gets them
        // back from its tag. This holds only when convertView came from this adapter.
        if (null == convertView) {
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.workDate = (TextView) convertView.findViewById(R.id.sign_record_item_workdate);
            viewHolder.stratDate = (TextView) convertView.findViewById(R.id.sign_record_item_starttime);
            viewHolder.endDate = (TextView) convertView.findViewById(R.id.sign_record_item_endtime);
            viewHolder.startType = (TextView) convertView.findViewById(R.id.sign_record_item_starttime_type);
            viewHolder.endType = (TextView) convertView.findViewById(R.id.sign_record_item_endtime_type);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.workDate.setText(sf1.format(hrWorkDateSignModel.getWorkDateTime()));
        // A null start time shows the absent text. Otherwise the row shows the time from
        // getStratDateTime as HH:mm, then the sign-in label in parentheses, e.g. "08:59(" + label
        // + ")".
        if (hrWorkDateSignModel.getStartTime() == null) {
            viewHolder.stratDate.setText(R.string.hrworkAbsent);
        } else {
            viewHolder.stratDate.setText(sf2.format(hrWorkDateSignModel.getStratDateTime()) + "("
                    + convertView.getResources().getString(R.string.hrworkSignIn) + ")");
        }
        // Same rule for sign-out, using getEndTime for the check and getEndDateTime for the shown
        // time.
        if (hrWorkDateSignModel.getEndTime() == null) {
            viewHolder.endDate.setText(R.string.hrworkAbsent);
        } else {
            viewHolder.endDate.setText(sf2.format(hrWorkDateSignModel.getEndDateTime()) + "("
                    + convertView.getResources().getString(R.string.hrworkSignOut) + ")");
        }

        // Statuses are compared as strings, so only the exact text "0" gives black; null, "1" or
        // any other value gives red. Both branches set a color because a recycled row would
        // otherwise keep the color of its last item.
        if ("0".equals(hrWorkDateSignModel.getCheckinStatusInt())) {
            viewHolder.startType.setTextColor(context.getResources().getColor(R.color.text_black));
        } else {
            viewHolder.startType.setTextColor(context.getResources().getColor(R.color.text_red));
        }
        if ("0".equals(hrWorkDateSignModel.getCheckoutStatusInt())) {
            viewHolder.endType.setTextColor(context.getResources().getColor(R.color.text_black));
        } else {
            viewHolder.endType.setTextColor(context.getResources().getColor(R.color.text_red));
        }
        // Each status line joins the sign-in or sign-out label, a colon and the status text; a
        // null status shows as "null" through string concatenation.
        viewHolder.startType.setText(convertView.getResources().getString(R.string.hrworkSignIn) + ":"
                + hrWorkDateSignModel.getCheckinStatus());
        viewHolder.endType.setText(convertView.getResources().getString(R.string.hrworkSignOut) + ":"
                + hrWorkDateSignModel.getCheckoutStatus());
        return convertView;
    }

    /**
     * Caches the five TextViews of a row so that findViewById runs only when the row is first
     * inflated.
     */
    class ViewHolder {
        TextView workDate;
        TextView stratDate;
        TextView endDate;
        TextView startType;
        TextView endType;
    }

}
