/*
 * Shows rows of a custom view, where each row lays out one TextView column per phone field
 * described in the shared overall model. Columns are built once per holder from the field styles.
 * Each bind then fills them with the row's show values, sets the selection box from the row's
 * selected flag, and forwards taps with the view and position to the common OnItemClickListener.
 * The isSelect flag given to the constructor decides whether the selection box is visible at all.
 */
package com.oa8000.trace.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.common.model.trace.TraceCustomViewOverallModel;
import com.oa8000.common.model.trace.TraceCustomViewStripModel;
import com.oa8000.common.service.OnItemClickListener;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.libcore.views.CheckView;
import com.oa8000.trace.R;

import java.util.List;

public class TraceViewSelectionRollAdapter extends RecyclerView.Adapter<TraceViewSelectionRollAdapter.ViewHolder> {
    private Context mContext;
    private int resourceId;
    private boolean isSelect = true;
    private List<TraceCustomViewStripModel> pageList;
    /**
     * Supplies the phone field list; its styles size and color the columns, and addView writes
     * defaults back into it.
     */
    private TraceCustomViewOverallModel traceCustomViewOverallModel;
    private OnItemClickListener onItemClickListener;

    public TraceViewSelectionRollAdapter(Context mContext, int resourceId, boolean isSelect, List<TraceCustomViewStripModel> pageList, TraceCustomViewOverallModel traceCustomViewOverallModel) {
        this.mContext = mContext;
        this.resourceId = resourceId;
        this.isSelect = isSelect;
        this.pageList = pageList;
        this.traceCustomViewOverallModel = traceCustomViewOverallModel;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout a_line_roll;
        CheckView popChooseView;

        public ViewHolder(View view) {
            super(view);
            a_line_roll = (LinearLayout) view.findViewById(R.id.a_line_roll);
            popChooseView = view.findViewById(R.id.trace_roll_popchoose);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(resourceId, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        TraceCustomViewStripModel traceCustomViewStripModel = pageList.get(position);
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.itemView, position);
            }
        });
        // Columns are added only to an empty row layout, so a recycled holder keeps the columns it
        // already has, one per phone field.
        if (holder.a_line_roll.getChildCount() <= 0) {
            for (int i = 0; i < traceCustomViewOverallModel.getPhoneFieldList().size(); i++) {
                holder.a_line_roll.addView(addView(i));
            }
        }
        // Column i shows the i-th entry of the row's show list, so each strip needs at least as
        // many show entries as there are columns.
        for (int i = 0; i < holder.a_line_roll.getChildCount(); i++) {
            ((TextView) holder.a_line_roll.getChildAt(i)).setText(traceCustomViewStripModel.getShowList().get(i).getValue());
        }
        if (!isSelect) {
            holder.popChooseView.setVisibility(View.GONE);
        } else {
            holder.popChooseView.setVisibility(View.VISIBLE);
        }
        holder.popChooseView.setState(traceCustomViewStripModel.isSelectedFlg());
        // The box is not clickable, so taps on it fall through to the row's click listener.
        holder.popChooseView.setClickable(false);
    }

    @Override
    public int getItemCount() {
        return (pageList == null) ? 0 : pageList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 +
     * 0.5 = 28.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public TextView addView(int number) {
        TextView textView =new TextView(mContext);
        textView.setHeight(dip2px(mContext, JsonUtil.getObjectIntValue(traceCustomViewOverallModel.getPhoneFieldList().get(number).getStyle().getHeight())));
        textView.setWidth(dip2px(mContext, JsonUtil.getObjectIntValue(traceCustomViewOverallModel.getPhoneFieldList().get(number).getStyle().getWidth())));
        // An empty padding is replaced by "0" in the shared style itself, so later calls and other
        // rows see the stored default; the padding values are used as raw pixels.
        if("".equals(traceCustomViewOverallModel.getPhoneFieldList().get(number).getStyle().getPaddingLeft())){
            traceCustomViewOverallModel.getPhoneFieldList().get(number).getStyle().setPaddingLeft("0");
        }
        if("".equals(traceCustomViewOverallModel.getPhoneFieldList().get(number).getStyle().getPaddingRight())){
            traceCustomViewOverallModel.getPhoneFieldList().get(number).getStyle().setPaddingRight("0");
        }
        textView.setPadding(JsonUtil.getObjectIntValue(traceCustomViewOverallModel.getPhoneFieldList().get(number).getStyle().getPaddingLeft()), 0, JsonUtil.getObjectIntValue(traceCustomViewOverallModel.getPhoneFieldList().get(number).getStyle().getPaddingRight()), 0);
        // Color.parseColor throws IllegalArgumentException if the style's color string is not in a
        // format it recognizes.
        textView.setTextColor(Color.parseColor(traceCustomViewOverallModel.getPhoneFieldList().get(number).getStyle().getColor()));
        if("".equals(traceCustomViewOverallModel.getPhoneFieldList().get(number).getStyle().getFontSize())){
            traceCustomViewOverallModel.getPhoneFieldList().get(number).getStyle().setFontSize("16pt");
        }
        // 字号以 pt 给出，去掉单位后按 4/3 换算
        float textSize = Float.parseFloat(traceCustomViewOverallModel.getPhoneFieldList().get(number).getStyle().getFontSize().substring(0, traceCustomViewOverallModel.getPhoneFieldList().get(number).getStyle().getFontSize().length() - 2));
        textView.setTextSize((textSize / 3) * 4);
        // The column's index in the field list becomes its view id.
        textView.setId(number);
        return textView;
    }



}
