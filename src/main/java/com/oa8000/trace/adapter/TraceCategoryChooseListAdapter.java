/*
 * Binds selectable category entries to a RecyclerView. onCreateViewHolder inflates the caller's
 * layout, and onBindViewHolder sets the title and its colours from each entry's choose flag. A tap
 * goes to the listener set through setOnItemClickListener, together with the bound position. The
 * adapter itself never changes any flag.
 */
package com.oa8000.trace.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.common.model.trace.TraceViewSelectItemModel;
import com.oa8000.common.service.OnItemClickListener;
import com.oa8000.trace.R;

import java.util.List;

public class TraceCategoryChooseListAdapter extends RecyclerView.Adapter<TraceCategoryChooseListAdapter.ViewHolder> {

    private Context context;
    private int resourceId;
    private List<TraceViewSelectItemModel> dataList;

    private OnItemClickListener onItemClickListener;

    public TraceCategoryChooseListAdapter(Context context, int resourceId, List<TraceViewSelectItemModel> dataList) {
        this.context = context;
        this.resourceId = resourceId;
        this.dataList = dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(resourceId, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final TraceViewSelectItemModel model = dataList.get(position);
        holder.title.setText(model.getShowValue());
        // Chosen entries get the background colour and the main text colour, and the others get
        // white with black text. Both branches set both colours, so a recycled holder loses its
        // old colours.
        if (model.isChooseFlg()) {
            holder.trace_view_category_layout.setBackgroundColor(ContextCompat.getColor(context, R.color.comm_color_background));
            holder.title.setTextColor(context.getResources().getColor(R.color.color_main));
        } else {
            holder.trace_view_category_layout.setBackgroundColor(ContextCompat.getColor(context, R.color.white_color));
            holder.title.setTextColor(context.getResources().getColor(R.color.black_color));
        }
        // The listener is checked at click time, so a listener set after binding still receives
        // taps. It is given the position captured at bind time.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.itemView, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows until data arrives.
        return dataList == null ? 0 : dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        LinearLayout trace_view_category_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder and then reused on every later bind.
            title = itemView.findViewById(R.id.trace_view_category_title);
            trace_view_category_layout = itemView.findViewById(R.id.trace_view_category_layout);
        }
    }

    /**
     * Can be set or replaced at any time. While it is null, taps are ignored.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
