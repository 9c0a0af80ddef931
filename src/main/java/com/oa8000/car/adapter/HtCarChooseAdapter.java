/*
 * Lists cars as rows, each with its number, a check box and a nested list of its use records bound
 * by HtCarChooseStateAdapter. Selection lives in the check flags of the models in the list passed
 * to the constructor, not in the views. A tap clears every flag, sets the tapped model from the
 * box, and redraws all rows so each one rereads its flag on bind. The caller can find the chosen
 * car by scanning that same list.
 */
package com.oa8000.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.car.R;
import com.oa8000.common.model.car.CarChooseModel;
import com.oa8000.libcore.views.CheckView;

import java.util.List;

public class HtCarChooseAdapter extends RecyclerView.Adapter<HtCarChooseAdapter.MyHolder> {

    private Context context;
    private int resourceId;
    private List<CarChooseModel> list;
    /**
     * Holds the nested adapter made by the most recent bind; every bind replaces it.
     */
    HtCarChooseStateAdapter htCarChooseStateAdapter;


    public HtCarChooseAdapter(Context context, int resourceId, List<CarChooseModel> list) {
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
        final CarChooseModel carChooseModel = list.get(position);
        // Single selection: clear every item, then apply the clicked view's state
        holder.popChooseView.setPopChooseClick(checkView -> {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).check = false;
            }
            // The box's own state is used rather than true, so what the box reports decides
            // whether this car becomes the one ticked car or none is.
            carChooseModel.check = checkView.getState();
            // A full redraw is needed because the row that was ticked before may sit in any other
            // holder.
            notifyDataSetChanged();
        });
        holder.office_num.setText(carChooseModel.carNum);
        // State is pushed from the model on every bind, so a recycled holder shows its new car's
        // flag.
        holder.popChooseView.setState(carChooseModel.check);
        // A new inner adapter and layout manager are set on each bind, since a recycled holder may
        // now show another car's use list.
        htCarChooseStateAdapter = new HtCarChooseStateAdapter(context, R.layout.item_car_choose_state, carChooseModel.carUseList);
        holder.rv_list.setLayoutManager(new LinearLayoutManager(context));
        holder.rv_list.setAdapter(htCarChooseStateAdapter);


    }


    @Override
    public int getItemCount() {
        // A null list gives an empty view instead of an exception.
        return list == null ? 0 : list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView office_num;
        CheckView popChooseView;
        RecyclerView rv_list;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            office_num = (TextView) itemView.findViewById(R.id.office_num);
            popChooseView = (CheckView) itemView.findViewById(R.id.selectView);
            rv_list = (RecyclerView) itemView.findViewById(R.id.rv_list);
            // A tap on the row's car number ticks it as a tap on the box does.
            itemView.setOnClickListener(v -> popChooseView.performClick());
        }
    }


}
