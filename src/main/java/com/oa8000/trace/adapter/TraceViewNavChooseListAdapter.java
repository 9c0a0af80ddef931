/*
 * Binds a flat list of tree nodes to RecyclerView rows, drawing each node's selection colors, open
 * or closed icon, visibility and indentation from flags on its model. Tree structure is expressed
 * only through each item's level and show flag. Taps are passed back as plain positions through
 * OnItemClickListener.
 */
package com.oa8000.trace.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.common.model.trace.TraceViewSelectItemModel;
import com.oa8000.trace.R;

import java.util.List;

public class TraceViewNavChooseListAdapter extends RecyclerView.Adapter<TraceViewNavChooseListAdapter.ViewHolder> {
    private Context context;
    private int resourceId;
    private List<TraceViewSelectItemModel> dataList;
    private OnItemClickListener onItemClickListener;
    /**
     * A raw pixel step passed to setPadding, not converted from dp.
     */
    private int indentionbase = 80;// 缩进 单位

    public TraceViewNavChooseListAdapter(Context context, int resource, List<TraceViewSelectItemModel> objects) {
        this.context = context;
        this.resourceId = resource;
        this.dataList = objects;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView homeImg;
        LinearLayout trace_view_category_layout;
        RelativeLayout category_layout;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.treeText);
            homeImg = (ImageView) view.findViewById(R.id.homeImg);
            trace_view_category_layout = (LinearLayout) view.findViewById(R.id.variousList);
            category_layout = (RelativeLayout) view.findViewById(R.id.category_layout);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(resourceId, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TraceViewSelectItemModel traceViewSelectItemModel = dataList.get(position);
        holder.title.setText(traceViewSelectItemModel.getShowValue());

        // The chosen node gets the background color and main text color; every other node is reset
        // to white and black, which recycled holders need.
        if (traceViewSelectItemModel.isChooseFlg())
        {
            holder.category_layout.setBackgroundColor(ContextCompat.getColor(context, R.color.comm_color_background));
            holder.title.setTextColor(context.getResources().getColor(R.color.color_main));
        } else
        {
            holder.category_layout.setBackgroundColor(ContextCompat.getColor(context, R.color.white_color));
            holder.title.setTextColor(context.getResources().getColor(R.color.black_color));
        }
        if (traceViewSelectItemModel.isOpenFlg())
        {
            holder.homeImg.setImageResource(R.mipmap.open);
        }
        else
        {
            holder.homeImg.setImageResource(R.mipmap.close);
        }
        // Hidden nodes keep their position in the list but their content layout is GONE; shown
        // nodes are indented by level, so level 2 gets 160 pixels of left padding.
        if (traceViewSelectItemModel.isShowFlg()) {
            holder.trace_view_category_layout.setVisibility(View.VISIBLE);
            int level = traceViewSelectItemModel.getLevel();
            int paddingLeft = 0;
            paddingLeft = indentionbase * (level);
            holder.trace_view_category_layout.setPadding(0 + paddingLeft, 0, 0, 0);
        } else {
            holder.trace_view_category_layout.setVisibility(View.GONE);
        }

        // The position is the one captured at bind time, so after the list changes the adapter
        // must be notified for rows to be rebound with current positions; with no listener set,
        // taps do nothing.
        holder.itemView.setOnClickListener(view -> {
            if(onItemClickListener != null){
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (dataList == null)?0:dataList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * 点击回调接口
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
