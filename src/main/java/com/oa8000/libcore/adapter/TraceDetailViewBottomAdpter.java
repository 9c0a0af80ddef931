/*
 * Binds every item of an action list to a bottom bar cell with a name and an icon, reusing
 * recycled cells through a ViewHolder kept in the tag. Unlike the paged button adapter, it shows
 * the whole list at once with no page offset.
 */
package com.oa8000.libcore.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oa8000.common.model.trace.TraceDetailMoreModel;
import com.oa8000.libcore.R;

import java.util.List;

public class TraceDetailViewBottomAdpter extends BaseAdapter {

    private Context context;

    //一共有多少数据
    private List<TraceDetailMoreModel> lists;

    public TraceDetailViewBottomAdpter(Context context, List<TraceDetailMoreModel> list) {
        this.context = context;
        this.lists = list;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public TraceDetailMoreModel getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        View view = convertView;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.trace_view_bottom_item, null);
            viewHolder.tv_name = view.findViewById(R.id.bottom_view_text);
            viewHolder.iv_nul = view.findViewById(R.id.bottom_view_img);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Null entries still take a cell but are left unbound, so a recycled cell keeps the text
        // and icon of its previous item.
        if (lists.get(position) != null) {
            // The text size is set on each bind to 10 in scale-independent pixels, overriding
            // whatever size the layout gives.
            viewHolder.tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            viewHolder.tv_name.setText("" + lists.get(position).getName());
            viewHolder.iv_nul.setImageResource(lists.get(position).getImage());
        }
        return view;
    }

    class ViewHolder {
        private TextView tv_name;
        private ImageView iv_nul;
    }

}
