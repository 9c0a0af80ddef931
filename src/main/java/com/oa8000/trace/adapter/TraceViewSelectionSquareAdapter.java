/*
 * Renders each TraceCustomViewStripModel in pageList as a card of label/value rows. The labels and
 * their styling come from the shared overall model's phone field list, and the values come from
 * the item's show list at the same index. onBindViewHolder builds the rows once per recycled
 * holder through addView, then on every bind rewrites only the texts, the check view's visibility
 * and its selected state. Item taps go to the listener set with setOnItemClickListener, along with
 * the bound position. addView writes default paddings and font size back into the shared field
 * styles.
 */
package com.oa8000.trace.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.common.model.trace.TraceCustomViewOverallModel;
import com.oa8000.common.model.trace.TraceCustomViewStripModel;
import com.oa8000.common.service.OnItemClickListener;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.views.CheckView;
import com.oa8000.trace.R;

import java.util.List;

public class TraceViewSelectionSquareAdapter extends RecyclerView.Adapter<TraceViewSelectionSquareAdapter.ViewHolder> {

    private int resourceId;//条目id
    private Context context;
    private List<TraceCustomViewStripModel> pageList;//数据
    private boolean isSelect = true;
    private OnItemClickListener onItemClickListener;
    private TraceCustomViewOverallModel traceCustomViewOverallModel;//所有数据

    public TraceViewSelectionSquareAdapter(Context context, int resourceId, boolean isSelect, List<TraceCustomViewStripModel> pageList, TraceCustomViewOverallModel traceCustomViewOverallModel) {
        this.traceCustomViewOverallModel = traceCustomViewOverallModel;
        this.context = context;
        this.isSelect = isSelect;
        this.resourceId = resourceId;
        this.pageList = pageList;
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(resourceId, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * 数据绑定
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TraceCustomViewStripModel pageModel = pageList.get(position);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.itemView, position);
            }
        });
        // Holders are recycled, so rows are built only while the container is empty. A reused
        // holder keeps its rows and styles, so the field list must not shrink between binds: the
        // loop below indexes it by row count.
        if (holder.traceViewSqureMessage.getChildCount() <= 0) {
            for (int j = 0; j < traceCustomViewOverallModel.getPhoneFieldList().size(); j++) {
                LinearLayout linearLayout = new LinearLayout(context);
                // Each row holds the label view first and the value view second, and the loop
                // below reads them back by child index 0 and 1, so this order must hold.
                linearLayout.addView(addView(j, pageModel, true));
                linearLayout.addView(addView(j, pageModel, false));
                holder.traceViewSqureMessage.addView(linearLayout);
            }
        }
        // Texts are reset on every bind because a reused holder still shows its previous item.
        // showList is read at index i without a check, so it needs at least as many entries as
        // there are rows.
        for (int i = 0; i < holder.traceViewSqureMessage.getChildCount(); i++) {
            ((TextView) ((LinearLayout) holder.traceViewSqureMessage.getChildAt(i)).getChildAt(0)).setText(traceCustomViewOverallModel.getPhoneFieldList().get(i).getShowText());
            ((TextView) ((LinearLayout) holder.traceViewSqureMessage.getChildAt(i)).getChildAt(1)).setText(pageModel.getShowList().get(i).getValue());
            // The value view's layout params are set to wrap content in both directions and
            // assigned again so the change takes effect.
            ViewGroup.LayoutParams ll = ((TextView) ((LinearLayout) holder.traceViewSqureMessage.getChildAt(i)).getChildAt(1)).getLayoutParams();
            ll.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            ll.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            ((TextView) ((LinearLayout) holder.traceViewSqureMessage.getChildAt(i)).getChildAt(1)).setLayoutParams(ll);
        }
        if (!isSelect) {
            holder.popChooseView.setVisibility(View.GONE);
        } else {
            holder.popChooseView.setVisibility(View.VISIBLE);
        }
        holder.popChooseView.setState(pageModel.isSelectedFlg());
        // The check view only mirrors isSelectedFlg, and with clicking off, taps are left to the
        // item view's listener.
        holder.popChooseView.setClickable(false);

    }

    /**
     * 获取数据长度
     */
    @Override
    public int getItemCount() {
        return pageList == null ? 0 : pageList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout traceViewSqureMessage;
        CheckView popChooseView;

        public ViewHolder(View view) {
            super(view);
            traceViewSqureMessage = (LinearLayout) view.findViewById(R.id.trace_view_squre_message);
            popChooseView = (CheckView) view.findViewById(R.id.trace_choose);//pop选中控件隐藏关注状态
        }
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    //动态创建子控件区域

    //dp转px
    public static int dip2px(Context context, float dpValue) {
        // Rounds half up: 15 dp at density 1.5 gives 22.5 + 0.5 = 23.0, cast to 23 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    //创建方块样式中的textview，flag为true时为标题
    public TextView addView(int j, TraceCustomViewStripModel pageModel, boolean flag) {
        TextView textView = new TextView(context);
        textView.setHeight(dip2px(context, JsonUtil.getObjectIntValue(traceCustomViewOverallModel.getPhoneFieldList().get(j).getStyle().getHeight())));//设置标题高度
        // The label (flag true) is centered vertically and gets the style width in dp; the value
        // is left-aligned with no fixed width. No text is set here; onBindViewHolder sets it.
        if (flag) {
            textView.setGravity(Gravity.CENTER_VERTICAL);
        } else {
            textView.setGravity(Gravity.LEFT);
        }
        if (flag) {
            textView.setWidth(dip2px(context, JsonUtil.getObjectIntValue(traceCustomViewOverallModel.getPhoneFieldList().get(j).getStyle().getWidth())));//设置标题宽度
        }
        // An empty padding is written back as "0" into the shared style, so later views built from
        // this field reuse it. Paddings go to setPadding as pixels, without dip2px.
        if ("".equals(traceCustomViewOverallModel.getPhoneFieldList().get(j).getStyle().getPaddingLeft())) {
            traceCustomViewOverallModel.getPhoneFieldList().get(j).getStyle().setPaddingLeft("0");
        }
        if ("".equals(traceCustomViewOverallModel.getPhoneFieldList().get(j).getStyle().getPaddingRight())) {
            traceCustomViewOverallModel.getPhoneFieldList().get(j).getStyle().setPaddingRight("0");
        }
        textView.setPadding(JsonUtil.getObjectIntValue(traceCustomViewOverallModel.getPhoneFieldList().get(j).getStyle().getPaddingLeft()), 0, JsonUtil.getObjectIntValue(traceCustomViewOverallModel.getPhoneFieldList().get(j).getStyle().getPaddingRight()), 0);//设置标题左右边距
        // Color.parseColor throws IllegalArgumentException if the style color is not a recognized
        // color string.
        textView.setTextColor(Color.parseColor(traceCustomViewOverallModel.getPhoneFieldList().get(j).getStyle().getColor()));//设置字体颜色
        if ("".equals(traceCustomViewOverallModel.getPhoneFieldList().get(j).getStyle().getFontSize())) {
            traceCustomViewOverallModel.getPhoneFieldList().get(j).getStyle().setFontSize("16pt");
        }
        // The last two characters are dropped as a unit suffix and the number is scaled by 4/3 in
        // setTextSize's default sp unit: "16pt" becomes 16 / 3 * 4 ≈ 21.3. A size shorter than two
        // characters makes substring throw.
        textView.setTextSize((Float.parseFloat(traceCustomViewOverallModel.getPhoneFieldList().get(j).getStyle().getFontSize().substring(0, (traceCustomViewOverallModel.getPhoneFieldList().get(j).getStyle().getFontSize().length() - 2)))/3) * 4);//设置标题字体大小
        // Requires showList to have an entry at index j.
        KLog.e("title1+++>" + pageModel.getShowList().get(j).getValue());
        return textView;
    }
}
