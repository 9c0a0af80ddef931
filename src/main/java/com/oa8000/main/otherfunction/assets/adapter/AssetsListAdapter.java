/*
 * RecyclerView adapter that inflates the layout resource given at construction for each row of a
 * list of InformationReceiveModel. The row count follows the list it holds.
 */
package com.oa8000.main.otherfunction.assets.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.common.model.information.InformationReceiveModel;
import com.oa8000.common.service.OnItemClickListener;

import java.util.List;

public class AssetsListAdapter extends RecyclerView.Adapter<AssetsListAdapter.ViewHolder> {

    private Context context;
    private int resourceId;
    private List<InformationReceiveModel> list;

    private OnItemClickListener onItemClickListener;

    private boolean popChooseFlg;

    public AssetsListAdapter(Context context, int resourceId, List<InformationReceiveModel> list) {
        this.context = context;
        this.resourceId = resourceId;
        // The list is kept by reference, so the caller can change it and notify the adapter
        // without building a new one.
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Passing false for attachToRoot uses the parent only for layout parameters, because
        // RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(context).inflate(resourceId, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than throwing.
        return null == list ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView num;
        TextView bigCategory;
        TextView smallCategory;
        EditText contentMessage;
        TextView name;
        TextView status;
        TextView normal;
        TextView lose;
        TextView destory;
        TextView other;

        public ViewHolder(@NonNull View view) {
            super(view);
        }
    }
}
