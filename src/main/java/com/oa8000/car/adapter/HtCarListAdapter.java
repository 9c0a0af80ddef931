/*
 * Binds car-use records into rows that show the users, a coloured status, the time span and the
 * driver name. A tap on a row opens HtCarDetailActivity with that record's carUseId. Each status
 * code gets both a text and a colour: -1 rejected in red, 1 waiting in blue, 2 dispatched and 3
 * finished in dark grey, 4 cancelled in red, and any other value the "other" text in dark grey.
 */
package com.oa8000.car.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.car.R;
import com.oa8000.car.ui.HtCarDetailActivity;
import com.oa8000.common.model.car.CarListModel;

import java.util.List;

public class HtCarListAdapter extends RecyclerView.Adapter<HtCarListAdapter.MyHolder> {

    private Context context;
    private int resourceId;
    /**
     * The caller's list is kept by reference, so edits to it appear only after a notify.
     */
    private List<CarListModel> list;


    public HtCarListAdapter(Context context, int resourceId, List<CarListModel> list) {
        this.context = context;
        this.resourceId = resourceId;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                resourceId, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        final CarListModel carListModel = list.get(position);
        // The users are followed by the car_user label in brackets; for example a userList of "X"
        // gives "X(" plus that label plus ")". userList goes through %s, so its toString decides
        // the text.
        holder.car_list_user.setText(String.format("%s(%s)",carListModel.userList,context.getString(R.string.car_user)));
        // Every branch sets both text and colour, so a recycled row never keeps the colour of the
        // status it showed before.
        if (carListModel.currentState == -1){
            holder.car_list_state.setText(context.getString(R.string.car_reject_dispatch_car));
            holder.car_list_state.setTextColor(ContextCompat.getColor(context,R.color.color_red));
        }else if (carListModel.currentState == 1){
            holder.car_list_state.setText(context.getString(R.string.car_wait_dispatched));
            holder.car_list_state.setTextColor(ContextCompat.getColor(context,R.color.color_379DE1));
        }else if (carListModel.currentState == 2){
            holder.car_list_state.setText(context.getString(R.string.car_have_been_dispatched));
            holder.car_list_state.setTextColor(ContextCompat.getColor(context,R.color.color_373737));
        }else if (carListModel.currentState == 3){
            holder.car_list_state.setText(context.getString(R.string.car_use_finish));
            holder.car_list_state.setTextColor(ContextCompat.getColor(context,R.color.color_373737));
        }else if (carListModel.currentState == 4){
            holder.car_list_state.setText(context.getString(R.string.common_cancelled));
            holder.car_list_state.setTextColor(ContextCompat.getColor(context,R.color.color_red));
        } else {
            holder.car_list_state.setText(context.getString(R.string.commonOther));
            holder.car_list_state.setTextColor(ContextCompat.getColor(context,R.color.color_373737));
        }
        holder.car_list_use_time.setText(carListModel.duringTime);
        // The view named car_list_num is given the driver's name.
        holder.car_list_num.setText(carListModel.driverName);
        // The listener is set again on each bind, so it captures the model for this position and
        // not the one a recycled holder showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HtCarDetailActivity.class);
                // carUseId is sent under the key "carId", the same key the manage list adapter
                // uses to open the detail screen.
                intent.putExtra("carId",carListModel.carUseId);
                context.startActivity(intent);
            }
        });

    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }


    /**
     * A static holder keeps no reference to the adapter; it only caches the four text views.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        TextView car_list_user;
        TextView car_list_state;
        TextView car_list_use_time;
        TextView car_list_num;


        public MyHolder(@NonNull View itemView) {
            super(itemView);
            car_list_user = (TextView) itemView.findViewById(R.id.car_list_user);
            car_list_state = (TextView) itemView.findViewById(R.id.car_list_state);
            car_list_use_time = (TextView) itemView.findViewById(R.id.car_list_use_time);
            car_list_num = (TextView) itemView.findViewById(R.id.car_list_num);
        }
    }

}
