/*
 * Renders each TraceCustomViewStripModel in pageList as a strip of two rows. The first row shows
 * up to two values styled by the phone field list, and the second up to three styled by the second
 * phone field list. The item's show list is flat, first-row values first and second-row values
 * after them, so second-row positions are offset by the first list's size. onBindViewHolder
 * records both list sizes, builds row views through addView only while a recycled holder's rows
 * are empty, then rewrites every text, the check view's visibility and its selected state. Item
 * taps reach the listener set with setOnItemClickListener with the bound position.
 */
package com.oa8000.trace.adapter;

import android.content.Context;
import android.graphics.Color;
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

public class TraceViewSelectionStripAdapter extends RecyclerView.Adapter<TraceViewSelectionStripAdapter.ViewHolder> {

    private int resourceId;//条目id
    private Context context;
    private boolean isSelect;//pop选中控件隐藏关注状态
    private List<TraceCustomViewStripModel> pageList;//数据
    private OnItemClickListener onItemClickListener;
    /**
     * Recomputed on every bind and read by addView to offset second-row indexes into the show
     * list.
     */
    private int firstLineSize;//第一行有多少个元素
    private int secondLineSize;//第二行有多少个元素
    private TraceCustomViewOverallModel traceCustomViewOverallModel;//所有的数据

    public TraceViewSelectionStripAdapter(Context context, int resourceId, boolean isSelect, List<TraceCustomViewStripModel> pageList, TraceCustomViewOverallModel traceCustomViewOverallModel) {
        this.resourceId = resourceId;
        this.context = context;
        this.isSelect = isSelect;
        this.pageList = pageList;
        this.traceCustomViewOverallModel = traceCustomViewOverallModel;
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
        // Both sizes must be set before addView runs, because second-row views take their initial
        // text from showList at firstLineSize + j.
        firstLineSize = traceCustomViewOverallModel.getPhoneFieldList().size();
        secondLineSize = traceCustomViewOverallModel.getPhoneFieldListSecond().size();
        if (holder.trace_strip_firstline.getChildCount() <= 0) {
            // At most two first-row views are created, however many first-row fields exist.
            if (firstLineSize > 0) {
                holder.trace_strip_firstline.addView(addView(0, true, pageModel));
            }
            if (firstLineSize > 1) {
                holder.trace_strip_firstline.addView(addView(1, true, pageModel));
            }
        }
        // The second row gets at most three views, for fields 0, 1 and 2 of the second list.
        if (holder.second_line.getChildCount() <= 0) {
            if (secondLineSize > 0) {
                holder.second_line.addView(addView(0, false, pageModel));
            }
            if (secondLineSize > 1) {
                holder.second_line.addView(addView(1, false, pageModel));
            }
            if (secondLineSize > 2) {
                holder.second_line.addView(addView(2, false, pageModel));
            }
        }
        // Texts are rewritten on every bind because a reused holder still shows its previous item.
        // Unlike addView, these reads have no size check, so showList must cover every shown
        // field.
        if (firstLineSize > 0) {
            ((TextView) holder.trace_strip_firstline.getChildAt(0)).setText(pageModel.getShowList().get(0).getValue());
        }
        if (firstLineSize > 1) {
            ((TextView) holder.trace_strip_firstline.getChildAt(1)).setText(pageModel.getShowList().get(1).getValue());
        }
        // Second-row values start after all first-row entries, counting fields that got no view.
        // With 3 first-row and 2 second-row fields, the first row shows indexes 0 and 1, index 2
        // is skipped, and the second row shows 3 and 4.
        if (secondLineSize > 0) {
            ((TextView) holder.second_line.getChildAt(0)).setText(pageModel.getShowList().get(firstLineSize).getValue());
        }
        if (secondLineSize > 1) {
            ((TextView) holder.second_line.getChildAt(1)).setText(pageModel.getShowList().get(firstLineSize + 1).getValue());
        }
        if (secondLineSize > 2) {
            ((TextView) holder.second_line.getChildAt(2)).setText(pageModel.getShowList().get(firstLineSize + 2).getValue());
        }
        if (!isSelect) {
            holder.popChooseView.setVisibility(View.GONE);
        } else {
            holder.popChooseView.setVisibility(View.VISIBLE);
        }
        holder.popChooseView.setState(pageModel.isSelectedFlg());
        // The check view only reflects isSelectedFlg, and with clicking off, taps are left to the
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

        LinearLayout second_line;
        LinearLayout trace_strip_firstline;
        CheckView popChooseView;

        public ViewHolder(View view) {
            super(view);
            second_line = (LinearLayout) view.findViewById(R.id.second_line);
            trace_strip_firstline = (LinearLayout) view.findViewById(R.id.trace_strip_firstline);
            popChooseView = (CheckView) view.findViewById(R.id.trace_strip_popchoose);//pop选中控件隐藏关注状态
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    //动态创建子控件区域

    //dp转px
    public static int dip2px(Context context, float dpValue) {
        // Rounds half up: 12 dp at density 3.0 gives 36.0 + 0.5 = 36.5, cast to 36 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    //创建条带样式中的textview
    public TextView addView(int j, boolean flag, TraceCustomViewStripModel model) {
        //屏幕宽度
        int width = context.getResources().getDisplayMetrics().widthPixels;
        TextView textView;
        if (flag) {
            textView = new TextView(context);
            // Style width is a percentage of the screen width: "30" on a 1080 px screen gives 1080
            // * 30 / 100 = 324.0. Float.parseFloat throws NumberFormatException on an empty or
            // non-numeric width.
            double widthResult = width * Float.parseFloat(traceCustomViewOverallModel.getPhoneFieldList().get(j).getStyle().getWidth()) / 100;//按屏幕宽度百分比计算宽度
            textView.setHeight(dip2px(context, JsonUtil.getObjectIntValue(traceCustomViewOverallModel.getPhoneFieldList().get(j).getStyle().getHeight())));//设置标题高度
            // The double boxes to a Double, which is a Number, so getIntValue truncates it: 324.7
            // becomes 324.
            textView.setWidth(getIntValue(widthResult));//设置标题宽度
            // An empty padding is written back as "0" into the shared style, so later views from
            // this field reuse it. Paddings go to setPadding as pixels, without dip2px.
            if ("".equals(traceCustomViewOverallModel.getPhoneFieldList().get(j).getStyle().getPaddingLeft())) {
                traceCustomViewOverallModel.getPhoneFieldList().get(j).getStyle().setPaddingLeft("0");
            }
            if ("".equals(traceCustomViewOverallModel.getPhoneFieldList().get(j).getStyle().getPaddingRight())) {
                traceCustomViewOverallModel.getPhoneFieldList().get(j).getStyle().setPaddingRight("0");
            }
            textView.setPadding(JsonUtil.getObjectIntValue(traceCustomViewOverallModel.getPhoneFieldList().get(j).getStyle().getPaddingLeft()), 0, JsonUtil.getObjectIntValue(traceCustomViewOverallModel.getPhoneFieldList().get(j).getStyle().getPaddingRight()), 0);//设置标题左右边距
            // Color.parseColor throws IllegalArgumentException if the style color is not a
            // recognized color string.
            textView.setTextColor(Color.parseColor(traceCustomViewOverallModel.getPhoneFieldList().get(j).getStyle().getColor()));//设置字体颜色
            if ("".equals(traceCustomViewOverallModel.getPhoneFieldList().get(j).getStyle().getFontSize())) {
                traceCustomViewOverallModel.getPhoneFieldList().get(j).getStyle().setFontSize("16pt");
            }
            // The last two characters are dropped as a unit suffix and the number is scaled by 4/3
            // in sp: "16pt" becomes 16 / 3 * 4 ≈ 21.3. A size shorter than two characters makes
            // substring throw.
            textView.setTextSize((Float.parseFloat(traceCustomViewOverallModel.getPhoneFieldList().get(j).getStyle().getFontSize().substring(0, (traceCustomViewOverallModel.getPhoneFieldList().get(j).getStyle().getFontSize().length() - 2))) / 3) * 4);
            // First-row views get ids 0 and 1, and second-row views get j + 2, that is 2, 3 and 4,
            // so ids within one item do not collide.
            textView.setId(j);
            // The initial text is guarded against a short show list and left empty;
            // onBindViewHolder then sets the text again.
            if (model.getShowList().size() > j) {
                KLog.e("title1+++>" + model.getShowList().get(j).getValue());
                textView.setText(model.getShowList().get(j).getValue());
            } else {
                textView.setText("");
            }
        } else {
            textView = new TextView(context);
            double widthResult = width * Float.parseFloat(traceCustomViewOverallModel.getPhoneFieldListSecond().get(j).getStyle().getWidth()) / 100;//按屏幕宽度百分比计算宽度
            textView.setHeight(dip2px(context, JsonUtil.getObjectIntValue(traceCustomViewOverallModel.getPhoneFieldListSecond().get(j).getStyle().getHeight())));//设置标题高度
            textView.setWidth(getIntValue(widthResult));//设置标题宽度
            if ("".equals(traceCustomViewOverallModel.getPhoneFieldListSecond().get(j).getStyle().getPaddingLeft())) {
                traceCustomViewOverallModel.getPhoneFieldListSecond().get(j).getStyle().setPaddingLeft("0");
            }
            if ("".equals(traceCustomViewOverallModel.getPhoneFieldListSecond().get(j).getStyle().getPaddingRight())) {
                traceCustomViewOverallModel.getPhoneFieldListSecond().get(j).getStyle().setPaddingRight("0");
            }
            textView.setPadding(JsonUtil.getObjectIntValue(traceCustomViewOverallModel.getPhoneFieldListSecond().get(j).getStyle().getPaddingLeft()), 0, JsonUtil.getObjectIntValue(traceCustomViewOverallModel.getPhoneFieldListSecond().get(j).getStyle().getPaddingRight()), 0);//设置标题左右边距
            textView.setTextColor(Color.parseColor(traceCustomViewOverallModel.getPhoneFieldListSecond().get(j).getStyle().getColor()));//设置字体颜色
            if ("".equals(traceCustomViewOverallModel.getPhoneFieldListSecond().get(j).getStyle().getFontSize())) {
                traceCustomViewOverallModel.getPhoneFieldListSecond().get(j).getStyle().setFontSize("16pt");
            }
            textView.setTextSize((Float.parseFloat(traceCustomViewOverallModel.getPhoneFieldListSecond().get(j).getStyle().getFontSize().substring(0, (traceCustomViewOverallModel.getPhoneFieldListSecond().get(j).getStyle().getFontSize().length() - 2))) / 3) * 4);
            textView.setId(+j + 2);
            // The second-row value sits after all first-row entries, so it is read at
            // firstLineSize + j: with firstLineSize 2, j = 1 reads index 3.
            if (model.getShowList().size() > firstLineSize + j) {
                KLog.e("title2+++>" + model.getShowList().get(firstLineSize + j).getValue());
                textView.setText(model.getShowList().get(j + firstLineSize).getValue());
            } else {
                textView.setText("");
            }
        }
        return textView;
    }

    //Object转int类型
    public static int getIntValue(Object value) {
        // Any Number is truncated by intValue. Anything else, null included since instanceof is
        // false for null, yields -1.
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return -1;
    }

}
