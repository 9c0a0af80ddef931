/*
 * A RecyclerView adapter that lists office items with their number, name, class, spec, unit and
 * stock count, each with a CheckView. Ticking a row sets the model's check field and adds the
 * model to accomplishList, and unticking removes it, so the caller's list collects the chosen
 * items. model.check also restores each row's tick when a view is reused.
 */
package com.oa8000.office.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.common.model.office.OfficeChooseModel;
import com.oa8000.libcore.views.CheckView;
import com.oa8000.office.R;

import java.util.List;

public class HtOfficeChooseAdapter extends RecyclerView.Adapter<HtOfficeChooseAdapter.MyHolder> {
    private List<OfficeChooseModel> showList;
    private Context context;
    private int resourceId;
    /**
     * The caller's list, changed in place as rows are ticked and unticked.
     */
    private List<OfficeChooseModel> accomplishList;

    public HtOfficeChooseAdapter(Context context, int resourceId, List<OfficeChooseModel> showList, List<OfficeChooseModel> accomplishList) {
        this.context = context;
        this.resourceId = resourceId;
        this.showList = showList;
        this.accomplishList = accomplishList;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(resourceId, parent, false);
        return new MyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        OfficeChooseModel model = showList.get(position);
        // Set on every bind so the listener holds the model now shown, not one from an earlier use
        // of this view.
        holder.popChooseView.setPopChooseClick((view) -> {
            if (view.getState()) {
                model.check = view.getState();
                accomplishList.add(model);
            } else {
                // List.remove(Object) takes out the first element equal to the model under its
                // equals method.
                accomplishList.remove(model);
                model.check = view.getState();
            }
        });
        holder.office_num.setText(model.office_number);
        holder.office_name.setText(model.office_name);
        holder.office_cate.setText(model.class_name);
        holder.office_guige.setText(model.office_spec);
        holder.office_compony.setText(model.office_unit);
        // String.valueOf turns the count into text; an int given straight to setText would be read
        // as a string resource id.
        holder.office_allnum.setText(String.valueOf(model.inventory_num));
        // Restores the tick from the model so a reused view does not keep the previous row's
        // state.
        holder.popChooseView.setState(model.check);
    }

    @Override
    public int getItemCount() {
        return showList == null ? 0 : showList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        TextView office_num, office_name, office_cate, office_guige, office_compony;
        TextView office_allnum;
        CheckView popChooseView;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            office_num = itemView.findViewById(R.id.office_num);
            office_name = itemView.findViewById(R.id.office_name);
            office_cate = itemView.findViewById(R.id.office_cate);
            office_guige = itemView.findViewById(R.id.office_guige);
            office_compony = itemView.findViewById(R.id.office_compony);
            office_allnum = itemView.findViewById(R.id.office_allnum);
            popChooseView = itemView.findViewById(R.id.selectView);
            // A tap on the row's name ticks it as a tap on the box does.
            itemView.setOnClickListener(v -> popChooseView.performClick());
        }
    }
}
