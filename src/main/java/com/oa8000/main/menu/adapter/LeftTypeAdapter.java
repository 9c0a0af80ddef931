/*
 * Supplies the left category column of the menu screen: one row per top-level menu item showing
 * its name. The row whose function id equals the stored selection is drawn with larger bold text,
 * a visible marker and a highlight background. The selection only changes through select(), which
 * the owning screen calls on taps and while the right list scrolls. Each change redraws every row.
 * The constructor keeps the caller's list reference, so the caller's later edits appear after
 * notifyDataSetChanged.
 */
package com.oa8000.main.menu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oa8000.common.entity.GrantMenuEntity;
import com.oa8000.main.R;

import java.util.List;

public class LeftTypeAdapter extends BaseAdapter {
    private Context context;

    /**
     * Function id of the highlighted row, compared in getView with each item's getFunctionId();
     * only select() reassigns it.
     */
    private String typeW = "";

    /**
     * Same list instance the owning screen clears and refills.
     */
    private List<GrantMenuEntity.QuickLinkItem> fatherMenuList;


    public LeftTypeAdapter(List<GrantMenuEntity.QuickLinkItem> listLeft, Context context) {
        this.fatherMenuList = listLeft;
        this.context = context;

    }

    /**
     * Stores the selected id and redraws all rows when it changed. Called both on a tap and while
     * the right list scrolls and lays out, so a redraw each time would leave this list unlaid
     * (its taps dropped) after the right list's layout.
     */
    public void select(String tW) {
        if (typeW.equals(tW)) {
            return;
        }
        this.typeW = tW;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return fatherMenuList == null ? 0 : fatherMenuList.size();
    }

    @Override
    public Object getItem(int position) {
        return fatherMenuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflate and look up child views only for a new row, caching them in the tag so recycled
        // rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_menu_left, null);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.isSelectFlag = (TextView) convertView.findViewById(R.id.isSelectFlag);
            holder.portal_menu_layout = (RelativeLayout) convertView.findViewById(R.id.portal_menu_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Concatenating with "" turns a null name into the text "null" instead of passing null to
        // setText.
        holder.tvName.setText("" + fatherMenuList.get(position).getFunctionName());

        // Selected style: for example, with typeW "12" only the item whose id is "12" gets 15sp
        // bold text, the marker and the highlight background.
        if (typeW.equals(fatherMenuList.get(position).getFunctionId())) {
            holder.tvName.setTextSize(15);
            holder.tvName.setTypeface(null, Typeface.BOLD);
            holder.isSelectFlag.setVisibility(View.VISIBLE);
            holder.portal_menu_layout.setBackgroundResource(R.mipmap.all_list_menu_radio);
        } else {
            // Unselected style: 13sp normal gray text, marker removed from layout and a plain
            // background color. Both branches reset size, typeface, marker and background because
            // recycled views keep the previous row's look.
            holder.tvName.setTextSize(13);
            holder.tvName.setTypeface(null, Typeface.NORMAL);
            holder.tvName.setTextColor(Color.parseColor("#666666"));
            holder.isSelectFlag.setVisibility(View.GONE);
            holder.portal_menu_layout.setBackgroundColor(context.getResources().getColor(R.color.common_color_back_new));
        }
        return convertView;
    }

    class ViewHolder {
        RelativeLayout portal_menu_layout;
        TextView tvName;
        TextView isSelectFlag;
    }
}
