/*
 * Feeds one page of a paged grid of action buttons. Each instance covers the slice of the shared
 * list that belongs to page mIndex, with mPargerSize buttons per page. A position inside the page
 * becomes a list index by adding mIndex * mPargerSize. getItem, getItemId and getView all use that
 * same offset.
 */
package com.oa8000.libcore.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oa8000.common.model.trace.TraceDetailMoreModel;
import com.oa8000.libcore.R;

import java.util.List;

public class TraceDetailMoreButtonAdpter extends BaseAdapter {

    private Context context;
    //一共有多少数据
    private List<TraceDetailMoreModel> lists;
    //当前是第几个View
    private int mIndex;
    //每个ViewPage多少个
    private int mPargerSize;

    public TraceDetailMoreButtonAdpter(Context context, List<TraceDetailMoreModel> lists, int mCurrent, int mPargerSize) {
        this.context = context;
        this.lists = lists;
        this.mIndex = mCurrent;
        this.mPargerSize = mPargerSize;
    }

    /**
     * Full pages hold mPargerSize buttons and the last page holds the rest. For example, with 10
     * buttons and 8 per page, page 0 gives 8 and page 1 gives 10 - 1 * 8 = 2.
     */
    @Override
    public int getCount() {
        // 判断数据源是不是属于最后一页的数据源
        return lists.size() <= (mIndex + 1) * mPargerSize ? lists.size() - mIndex
                * mPargerSize : mPargerSize;
    }

    @Override
    public TraceDetailMoreModel getItem(int position) {
        return lists.get(position + mIndex * mPargerSize);
    }

    @Override
    public long getItemId(int position) {
        // Ids are indexes into the whole list, so they stay distinct across pages.
        return position + mIndex * mPargerSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        View view = convertView;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.trace_bottom_menu_item, null);
            viewHolder.tv_name = view.findViewById(R.id.trace_template_name);
            viewHolder.iv_nul = view.findViewById(R.id.trace_template_picture);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        int mPosition = position + mIndex * mPargerSize;
        // Prefixing "" makes the name a string, so a null name shows as the text null.
        viewHolder.tv_name.setText("" + lists.get(mPosition).getName());
        viewHolder.iv_nul.setImageResource(lists.get(mPosition).getImage());
        return view;
    }

    public static class ViewHolder {
        private TextView tv_name;
        private ImageView iv_nul;
    }

}
