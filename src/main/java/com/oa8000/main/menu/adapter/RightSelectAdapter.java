/*
 * Builds the right column: one row per category, with a header text and a grid of that category's
 * items. Each bind gives the row a fresh QuickMenuBtnAdapter over the category's data. It also
 * attaches a click listener that opens the tapped item through JumpMenuManager, with
 * SingleClickSync guarding against repeated taps. A row's header is hidden when the row above has
 * the same function id, so consecutive rows of one category show a single title.
 */
package com.oa8000.main.menu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oa8000.common.entity.GrantMenuEntity;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.views.MyGridView;
import com.oa8000.main.R;
import com.oa8000.main.menu.manager.JumpMenuManager;

import java.util.List;

public class RightSelectAdapter extends BaseAdapter {
    private Context context;
    /**
     * Points at the grid adapter made by the latest getView call; each bind replaces it.
     */
    private QuickMenuBtnAdapter adapter;
    private List<GrantMenuEntity.QuickLinkItem> menuList;


    public RightSelectAdapter(List<GrantMenuEntity.QuickLinkItem> menuList, Context context) {
        // Keeps the caller's list reference; the owning screen refills it in place.
        this.menuList = menuList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return menuList.size();
    }

    @Override
    public Object getItem(int position) {
        return menuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_menu_right, null);
            holder.tvType = (TextView) convertView.findViewById(R.id.tvType);
            holder.menuBtn = (MyGridView) convertView.findViewById(R.id.menu_btn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvType.setText("" + menuList.get(position).getFunctionName());

        String functionIdW = menuList.get(position).getFunctionId();

        // Set on every bind so a recycled grid opens items of the row now shown at this position;
        // position1 indexes that row's getData().
        holder.menuBtn.setOnItemClickListener((parent1, view, position1, id) -> {
            // 防止重复点击
            if (SingleClickSync.clickLock(view)) {
                return;
            }
            GrantMenuEntity.QuickLinkItem quickNM = menuList.get(position).getData().get(position1);
            JumpMenuManager.JumpToModule(context, quickNM);
        });

        // New adapter per bind, listing this category's data.
        adapter = new QuickMenuBtnAdapter(menuList.get(position).getData(), context);
        holder.menuBtn.setAdapter(adapter);

        // Row 0 always shows its header. Later rows hide it when their id equals the row above:
        // ids "A","A","B" show headers on rows 0 and 2 only.
        if (position == 0) {
            holder.tvType.setVisibility(View.VISIBLE);
        } else {
            String functionIdWBefore = menuList.get(position - 1).getFunctionId();

            if (functionIdW.equals(functionIdWBefore)) {
                holder.tvType.setVisibility(View.GONE);
            } else {
                holder.tvType.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    class ViewHolder {
        TextView tvType;
        MyGridView menuBtn;
    }


}
