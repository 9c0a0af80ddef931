/*
 * RecyclerView adapter over a list of TraceViewSelectItemModel that the caller owns. Each bind
 * reads the model's level, open flag and chosen flag and draws the row from them. A row tap passes
 * the bound position to the listener. The adapter does no opening, closing or choosing itself: the
 * caller changes the models or the list and then notifies the adapter.
 */
package com.oa8000.trace.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.common.model.trace.TraceViewSelectItemModel;
import com.oa8000.common.service.OnItemClickListener;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.trace.R;

import java.util.List;

/**
 * Tree form of TraceCategoryChooseListAdapter: the rows of an expanded item follow it in the list,
 * each indented by its level, with an arrow that shows whether the item is open.
 */
public class TraceCategoryTreeChooseListAdapter extends RecyclerView.Adapter<TraceCategoryTreeChooseListAdapter.ViewHolder> {

    private Context context;
    private int resourceId;
    /**
     * This is the caller's list itself, not a copy. It may be null, which counts as empty.
     */
    private List<TraceViewSelectItemModel> dataList;

    private OnItemClickListener onItemClickListener;

    public TraceCategoryTreeChooseListAdapter(Context context, int resourceId, List<TraceViewSelectItemModel> dataList) {
        this.context = context;
        this.resourceId = resourceId;
        this.dataList = dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent supplies layout params but the view is not attached; RecyclerView attaches
        // it.
        View view = LayoutInflater.from(context).inflate(resourceId, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final TraceViewSelectItemModel model = dataList.get(position);
        holder.title.setText(model.getShowValue());
        // The indent is 15dp plus 20dp per level, converted to pixels: level 0 gives 15dp and
        // level 2 gives 55dp. The other three paddings are reset to 0.
        holder.trace_view_category_layout.setPadding((int) ScreenUtils.dip2px(context, 15 + 20 * model.getLevel()), 0, 0, 0);
        holder.arrow.setImageResource(model.isOpenFlg() ? R.mipmap.trace_tree_open : R.mipmap.trace_tree_close);
        // Both branches set the background and the text colour, so a recycled row never keeps the
        // chosen look of the item it showed before.
        if (model.isChooseFlg()) {
            holder.trace_view_category_layout.setBackgroundColor(ContextCompat.getColor(context, R.color.comm_color_background));
            holder.title.setTextColor(context.getResources().getColor(R.color.color_main));
        } else {
            holder.trace_view_category_layout.setBackgroundColor(ContextCompat.getColor(context, R.color.white_color));
            holder.title.setTextColor(context.getResources().getColor(R.color.black_color));
        }
        // The listener field is read when the row is tapped, not when it is bound, so a listener
        // set later still gets clicks. With none set, taps do nothing. The position passed is the
        // one this row was bound with.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.itemView, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView arrow;
        LinearLayout trace_view_category_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.trace_view_category_title);
            arrow = itemView.findViewById(R.id.trace_view_category_arrow);
            trace_view_category_layout = itemView.findViewById(R.id.trace_view_category_layout);
        }
    }

    /**
     * May be called at any time; passing null turns row clicks off.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
