/*
 * A RecyclerView adapter whose rows have two sets of views, and the static
 * HtOfficeListActivity.OfficeListActivityShowDetail picks which set is shown on each bind. When
 * the flag is true, the two my_apply groups show the name, an approval state text, use_memo and
 * the purchase date, and the six office groups are hidden. When it is false, those groups are
 * hidden and the office groups show number, name, class, user, quantity and date. The list is held
 * by reference and read directly at bind time.
 */
package com.oa8000.office.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.common.model.office.OfficeListModel;
import com.oa8000.office.R;
import com.oa8000.office.ui.HtOfficeListActivity;

import java.util.List;

public class HtOfficeListAdapter extends RecyclerView.Adapter<HtOfficeListAdapter.MyHolder> {
    private Context context;
    private int resourceId;
    /**
     * The caller's list by reference; a null list gives a count of 0.
     */
    private List<OfficeListModel> list;


    public HtOfficeListAdapter(Context context, int resourceId, List<OfficeListModel> list) {
        this.context = context;
        this.resourceId = resourceId;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(resourceId, parent, false);
        return new MyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        OfficeListModel model = list.get(position);
        // Read on every bind, so a change to the flag affects only rows bound afterwards, e.g.
        // after notifyDataSetChanged.
        if (HtOfficeListActivity.OfficeListActivityShowDetail) {
            // Both view sets get their visibility on every bind because a holder can be reused
            // across the two modes.
            holder.my_apply_f.setVisibility(View.VISIBLE);
            holder.my_apply_s.setVisibility(View.VISIBLE);
            holder.office_num_L.setVisibility(View.GONE);
            holder.office_name_L.setVisibility(View.GONE);
            holder.office_cate_L.setVisibility(View.GONE);
            holder.office_user_L.setVisibility(View.GONE);
            holder.office_use_num_L.setVisibility(View.GONE);
            holder.office_use_time_L.setVisibility(View.GONE);

            holder.car_list_user.setText(model.office_name);

            // traceState 1 shows the passed text, 0 in approval and 2 not passed; any other value
            // leaves car_list_state as it was, so a reused row keeps its old text.
            if (model.traceState == 1) {
                holder.car_list_state.setText(context.getString(R.string.office_trace_state_passed));
            } else if (model.traceState == 0) {
                holder.car_list_state.setText(context.getString(R.string.office_trace_state_in_approval));
            } else if (model.traceState == 2) {
                holder.car_list_state.setText(context.getString(R.string.office_trace_state_not_passed));
            }
            // use_memo goes in car_list_use_time and the formatted purchase date in car_list_num.
            holder.car_list_use_time.setText(model.use_memo);
            // getTimeS is called on purchase_date in both modes, so a null purchase_date throws
            // NullPointerException here and below.
            holder.car_list_num.setText(model.purchase_date.getTimeS());
        } else {
            holder.my_apply_f.setVisibility(View.GONE);
            holder.my_apply_s.setVisibility(View.GONE);

            holder.office_num_L.setVisibility(View.VISIBLE);
            holder.office_name_L.setVisibility(View.VISIBLE);
            holder.office_cate_L.setVisibility(View.VISIBLE);
            holder.office_user_L.setVisibility(View.VISIBLE);
            holder.office_use_num_L.setVisibility(View.VISIBLE);
            holder.office_use_time_L.setVisibility(View.VISIBLE);

            holder.office_num.setText(model.office_number);
            holder.office_name.setText(model.office_name);
            holder.office_cate.setText(model.class_name);
            holder.office_user.setText(model.purchase_user_id);
            // String.valueOf turns the quantity into text; an int given straight to setText would
            // be read as a string resource id.
            holder.office_use_num.setText(String.valueOf(model.purchase_num));
            holder.office_use_time.setText(model.purchase_date.getTimeS());
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up both modes' views once per row view, so binding only sets visibility and text.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        TextView car_list_user, car_list_state, car_list_use_time, car_list_num;

        LinearLayout my_apply_f, my_apply_s;

        RelativeLayout office_num_L, office_name_L, office_cate_L, office_user_L, office_use_num_L, office_use_time_L;
        TextView office_num, office_name, office_cate, office_user, office_use_num, office_use_time;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            car_list_user = itemView.findViewById(R.id.car_list_user);
            car_list_state = itemView.findViewById(R.id.car_list_state);
            car_list_use_time = itemView.findViewById(R.id.car_list_use_time);
            car_list_num = itemView.findViewById(R.id.car_list_num);

            my_apply_f = itemView.findViewById(R.id.my_apply_f);
            my_apply_s = itemView.findViewById(R.id.my_apply_s);


            office_num_L = itemView.findViewById(R.id.office_num_L);
            office_num = itemView.findViewById(R.id.office_num);
            office_name_L = itemView.findViewById(R.id.office_name_L);
            office_name = itemView.findViewById(R.id.office_name);
            office_cate_L = itemView.findViewById(R.id.office_cate_L);
            office_cate = itemView.findViewById(R.id.office_cate);
            office_user_L = itemView.findViewById(R.id.office_user_L);
            office_user = itemView.findViewById(R.id.office_user);
            office_use_num_L = itemView.findViewById(R.id.office_use_num_L);
            office_use_num = itemView.findViewById(R.id.office_use_num);
            office_use_time_L = itemView.findViewById(R.id.office_use_time_L);
            office_use_time = itemView.findViewById(R.id.office_use_time);
        }
    }
}
