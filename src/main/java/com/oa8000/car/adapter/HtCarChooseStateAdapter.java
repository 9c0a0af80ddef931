/*
 * Shows one car's use records as rows of a time and a dispatch status, taking the carUseList of
 * the model handed in by HtCarChooseAdapter. Status code 2 maps to the dispatched text and 1 to
 * the waiting text.
 */
package com.oa8000.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.car.R;
import com.oa8000.common.model.car.CarUseListModel;

import java.util.List;

public class HtCarChooseStateAdapter extends RecyclerView.Adapter<HtCarChooseStateAdapter.MyHolder> {

    private Context context;
    private int resourceId;
    /**
     * The caller's list is kept by reference, so changes to it show only after a rebind or notify.
     */
    private List<CarUseListModel> list;


    public HtCarChooseStateAdapter(Context context, int resourceId, List<CarUseListModel> list) {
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
    public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {
        final CarUseListModel carUseListModel = list.get(position);
        // The time string is shown as given, with no formatting.
        holder.car_use_time.setText(carUseListModel.time);
        // Only states 2 and 1 set text. For any other value the text is cleared, so a
        // recycled row does not keep whatever it showed before.
        if (carUseListModel.currentState == 2) {
            holder.car_use_state.setText(context.getString(R.string.car_have_been_dispatched));
        } else if (carUseListModel.currentState == 1) {
            holder.car_use_state.setText(context.getString(R.string.car_wait_dispatched));
        } else {
            holder.car_use_state.setText("");
        }
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than an exception.
        return list == null ? 0 : list.size();
    }


    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        TextView car_use_time;
        TextView car_use_state;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            car_use_time = (TextView) itemView.findViewById(R.id.car_use_time);
            car_use_state = (TextView) itemView.findViewById(R.id.car_use_state);
        }
    }


}
