/*
 * Binds the same car-use rows as the plain list for a management screen whose mode comes from
 * HtCarManageListActivity.getState(). In mode 1 the status text is hidden, and reject and send
 * buttons appear only where checkRank allows each one. A row tap in mode 1 opens the send screen
 * when the send right is held and does nothing otherwise. In any other mode the status shows and a
 * tap opens the detail screen. All three screens get the record's carUseId under "carId".
 */
package com.oa8000.car.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.car.R;
import com.oa8000.car.ui.HtCarDetailActivity;
import com.oa8000.car.ui.HtCarManageListActivity;
import com.oa8000.car.ui.HtCarRejectActivity;
import com.oa8000.car.ui.HtCarSendActivity;
import com.oa8000.common.model.car.CarListModel;
import com.oa8000.libcore.manager.OaBaseManager;

import java.util.List;

public class HtCarManageListAdapter extends RecyclerView.Adapter<HtCarManageListAdapter.MyHolder> {
	
    /**
     * Typed as the activity rather than a plain Context so that getState() can be called. It also
     * serves as the Context for inflating views, loading resources and starting screens.
     */
    private HtCarManageListActivity context;
	private int resourceId;
	private List<CarListModel> list;
	
    
	public HtCarManageListAdapter(HtCarManageListActivity context, int resourceId, List<CarListModel> list){
		super();
		this.context = context;
		this.resourceId=resourceId;
		this.list=list;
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
	public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
        final CarListModel carListModel = list.get(position);
        holder.car_list_user.setText(String.format("%s(%s)",carListModel.userList,context.getString(R.string.car_user)));
		// Unlike the plain list adapter there is no branch for 4, so a code of 4 shows the "other"
		// text here.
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
		}else {
			holder.car_list_state.setText(context.getString(R.string.commonOther));
			holder.car_list_state.setTextColor(ContextCompat.getColor(context,R.color.color_373737));
		}
		holder.car_list_use_time.setText(carListModel.duringTime);
		holder.car_list_num.setText(carListModel.driverName);
		
		// Pending list: show reject/send buttons according to the user's rights
		if (context.getState() == 1){
			holder.car_list_state.setVisibility(View.GONE);
			// This right gates car_list_state1, whose listener below opens the reject screen.
			if (OaBaseManager.checkRank("FUNCCar0100202")) {
				holder.car_list_state1.setVisibility(View.VISIBLE);
			} else {
				holder.car_list_state1.setVisibility(View.GONE);
			}
			// This right gates car_list_state2, which opens the send screen; the row tap below
			// checks the same code.
			if (OaBaseManager.checkRank("FUNCCar0100201")) {
				holder.car_list_state2.setVisibility(View.VISIBLE);
			} else {
				holder.car_list_state2.setVisibility(View.GONE);
			}
		}else {
			// Both branches set all three visibilities, so a recycled row does not keep the other
			// mode's buttons.
			holder.car_list_state.setVisibility(View.VISIBLE);
			holder.car_list_state1.setVisibility(View.GONE);
			holder.car_list_state2.setVisibility(View.GONE);
		}
		// The listeners are attached whether or not the buttons show, because a view that is GONE
		// cannot be tapped.
		holder.car_list_state2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, HtCarSendActivity.class);
				// The id goes in through a Bundle, while the detail intent below uses putExtra;
				// both end up as a String extra under "carId".
				Bundle bundle=new Bundle();
				bundle.putString("carId",carListModel.carUseId);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});
		holder.car_list_state1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,HtCarRejectActivity.class);
				Bundle bundle=new Bundle();
				bundle.putString("carId",carListModel.carUseId);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The mode is checked again at tap time, not taken from the bind, so a tap follows
				// the activity's current mode.
				if (context.getState() == 1){
					// Without this right a tap in mode 1 starts nothing, even though the row stays
					// clickable.
					if (OaBaseManager.checkRank("FUNCCar0100201")) {
						Intent intent = new Intent(context, HtCarSendActivity.class);
						Bundle bundle=new Bundle();
						bundle.putString("carId",carListModel.carUseId);
						intent.putExtras(bundle);
						context.startActivity(intent);
					}
				}else {
					Intent intent = new Intent(context, HtCarDetailActivity.class);
					intent.putExtra("carId",carListModel.carUseId);
					context.startActivity(intent);
				}
			}
		});
		
	}


	@Override
	public int getItemCount() {
		// A null list counts as zero rows.
		return list == null ? 0 : list.size();
	}


	 /**
	  * The holder caches the six text views, including both action buttons, so that binding does
	  * not look them up again.
	  */
	 static class MyHolder extends RecyclerView.ViewHolder {
    	TextView car_list_user;
    	TextView car_list_state;
    	TextView car_list_state2;
		TextView car_list_state1;
    	TextView car_list_use_time;
    	TextView car_list_num;

        public MyHolder(@NonNull View itemView) {
			super(itemView);
        	car_list_user = (TextView) itemView.findViewById(R.id.car_list_user);
        	car_list_state = (TextView) itemView.findViewById(R.id.car_list_state);
        	car_list_state2 = (TextView) itemView.findViewById(R.id.car_list_state2);
			car_list_state1 = (TextView) itemView.findViewById(R.id.car_list_state1);
        	car_list_use_time = (TextView) itemView.findViewById(R.id.car_list_use_time);
        	car_list_num = (TextView) itemView.findViewById(R.id.car_list_num);
		}
	  } 



}
