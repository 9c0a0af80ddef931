/*
 * Shows a list of classified settings, each row with a check box, a name and a sort handle, and
 * lets callers reorder the list they passed in. exchange swaps two positions and removeItem moves
 * an item to the front, and each is followed by a redraw. The check box writes its state back into
 * the model's choosed flag.
 */
package com.oa8000.trace.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oa8000.common.model.trace.TraceClassifiedSettingModel;
import com.oa8000.libcore.views.CheckView;
import com.oa8000.trace.R;

import java.util.Collections;
import java.util.List;

/**
 * ClassName: PluginListAdapter. <br/>
 * (插件适配器)
 */
public class PluginListAdapter extends BaseAdapter {
    /**
     * 插件列表
     */
    private List<TraceClassifiedSettingModel> list;

    /**
     * 上下文
     */
    private Context mContext;

    private boolean isShowSortImg = false;

    /**
     * 拖动更新
     */
    public boolean exchange(int mFrom, int mTo) {
        boolean exchangeResult = false;
        // Both positions are first read as items and then located again with indexOf, so the swap
        // acts on the first element equal to each. An out-of-range position throws here.
        TraceClassifiedSettingModel temp1 = getPlugin(mFrom);
        TraceClassifiedSettingModel temp2 = getPlugin(mTo);

        int num1 = list.indexOf(temp1);
        int num2 = list.indexOf(temp2);
        // indexOf gives -1 only if the item is absent. In that case no swap happens and the method
        // returns false.
        if (num1 != -1 && num2 != -1) {
            Collections.swap(list, num1, num2);
            exchangeResult = true;
        }
        if (!exchangeResult) {
            num1 = list.indexOf(temp1);
            num2 = list.indexOf(temp2);
            if (num1 != -1 && num2 != -1) {
                Collections.swap(list, num1, num2);
                exchangeResult = true;
            }
        }
        // Redraws only after a real swap, so a failed exchange leaves the list view as it was.
        if (exchangeResult) {
            notifyDataSetChanged();
        }
        return exchangeResult;
    }

    /**
     * 数据更新
     */
    public void addItem(TraceClassifiedSettingModel item) {
        notifyDataSetChanged();
    }

    /**
     * 删除数据
     */
    public void removeItem(TraceClassifiedSettingModel item) {
        // Removing the item and then inserting it at index 0 moves it to the top. For example, [A,
        // B, C] with C becomes [C, A, B]. An item that was absent is still added at the top.
        list.remove(item);

        list.add(0, item);

        notifyDataSetChanged();
    }

    public PluginListAdapter(Context context, List<TraceClassifiedSettingModel> pluginList, boolean isShowSortImg) {
        super();
        mContext = context;
        this.isShowSortImg = isShowSortImg;
        // The list is kept by reference, so exchange and removeItem also change the caller's list.
        list = pluginList;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public TraceClassifiedSettingModel getItem(int num) {
        return list.get(num);
    }

    /**
     * 取得插件
     */
    private TraceClassifiedSettingModel getPlugin(int num) {
        return list.get(num);
    }

    @Override
    public long getItemId(int location) {
        return location;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_trace_classified_approval_list_setting, null);
            //实例化viewHolder对象，复用view
            viewHolder = new ViewHolder();
            viewHolder.mName = view.findViewById(R.id.dl_plugin_name);
            viewHolder.sortImg = view.findViewById(R.id.dl_plugin_icon);
            viewHolder.popChoose = view.findViewById(R.id.popChoose);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        final TraceClassifiedSettingModel item = getItem(i);

        // The state is set from the model on every bind, so a recycled row shows its own item's
        // choice.
        if (item.isChoosed()) {
            viewHolder.popChoose.setState(true);
        } else {
            viewHolder.popChoose.setState(false);
        }
        // The listener is rebound on every bind, so the tap writes to the item now shown and not
        // to the row's earlier item.
        viewHolder.popChoose.setPopChooseClick(checkView -> {
            item.setChoosed(checkView.getState());
            notifyDataSetChanged();
        });

        // The handle's visibility follows each item's own flag.
        if (item.isShowSortImg()) {
            viewHolder.sortImg.setVisibility(View.VISIBLE);
        } else {
            viewHolder.sortImg.setVisibility(View.GONE);
        }
        viewHolder.mName.setText(item.getText());
        //不使用系统查找列表焦点
        ViewGroup vg = (ViewGroup) view;
        // Without this, a focusable child such as the check box could take the row's focus and
        // keep the list from handling clicks on the row itself.
        vg.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return view;
    }

    private class ViewHolder {
        public TextView mName;
        public LinearLayout sortImg;
        public CheckView popChoose;
    }
}
