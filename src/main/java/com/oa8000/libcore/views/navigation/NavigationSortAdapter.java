/*
 * A list adapter for sort options: each row shows a SortModel title with a descending and an
 * ascending toggle, drawn from the model's order type. Tapping a toggle changes the model's order
 * type, tells NavigationList about the change, calls the sort callback and redraws the list. Each
 * model's order type must be non-null because equals is called on it directly.
 */
package com.oa8000.libcore.views.navigation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oa8000.libcore.R;
import com.oa8000.libcore.views.navigation.sort.SortModel;

import java.util.List;

public class NavigationSortAdapter extends ArrayAdapter<SortModel> {
    private Context context;
    private NavigationList.NavigationListInterface navigationListCall;
    private NavigationList navigationList;
    /**
     * 子项布局id
     */
    private int resourceId;
    public NavigationSortAdapter(Context context,
                                 NavigationList navigationList,
                                 int resource, List<SortModel> objects,
                                 NavigationList.NavigationListInterface navigationListCall) {
        super(context, resource, objects);
        this.context = context;
        this.navigationListCall=navigationListCall;
        this.navigationList=navigationList;
        resourceId = resource;
    }

    /**
     * Reuses the row's ViewHolder through the view tag, so findViewById runs only when a new row
     * is inflated.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final SortModel model = getItem(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.title = convertView.findViewById(R.id.text);
            viewHolder.sortChooseDown=convertView.findViewById(R.id.sort_choose_down);
            viewHolder.sortChooseUp=convertView.findViewById(R.id.sort_choose_up);
            viewHolder.chooseDownImg=convertView.findViewById(R.id.choose_down_img);
            viewHolder.chooseUpImg=convertView.findViewById(R.id.choose_up_img);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (NavigationSortAdapter.ViewHolder) convertView.getTag();
        }
        // Only "asc" and "desc" light an arrow; any other value, including the empty string set
        // when a sort is cancelled, shows both arrows unselected.
        if(model.getOrderType().equals("asc")){
            viewHolder.chooseDownImg.setImageResource(R.mipmap.unchoose_down);
            viewHolder.chooseUpImg.setImageResource(R.mipmap.choose_up);
        }else if(model.getOrderType().equals("desc")){
            viewHolder.chooseDownImg.setImageResource(R.mipmap.choose_down);
            viewHolder.chooseUpImg.setImageResource(R.mipmap.unchoose_up);
        }else{
            viewHolder.chooseDownImg.setImageResource(R.mipmap.unchoose_down);
            viewHolder.chooseUpImg.setImageResource(R.mipmap.unchoose_up);
        }
        // Listeners are attached on every bind, so a recycled row always acts on the model and
        // position it currently shows.
        viewHolder.sortChooseDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle rule: with "desc" already set, a tap clears it to ""; from any other
                // state it becomes "desc".
                navigationList.clickSortHidden();
                //再次点击已选中的降序则取消排序
                if(model.getOrderType().equals("desc")){
                    model.setOrderType("");
                }else{
                    model.setOrderType("desc");
                }
                // The model is updated first, then NavigationList's copy, then the callback, so
                // the callback sees the new order type; navigationListCall must be non-null here.
                navigationList.setSortModelList(position,model.getOrderType());
                navigationListCall.onSortClick(position,model);
                // Redrawing reruns getView for visible rows, so both arrows reflect the new order
                // type.
                notifyDataSetChanged();
            }
        });
        viewHolder.sortChooseUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as the descending toggle, for "asc"; a tap here replaces any "desc" on
                // this row.
                navigationList.clickSortHidden();
                //再次点击已选中的升序则取消排序
                if(model.getOrderType().equals("asc")){
                    model.setOrderType("");
                }else{
                    model.setOrderType("asc");
                }
                navigationList.setSortModelList(position,model.getOrderType());
                navigationListCall.onSortClick(position,model);
                notifyDataSetChanged();
            }
        });
        viewHolder.title.setText(model.getTitle());
        return convertView;
    }

    /**
     * Holds the row views found at inflation, stored as the row's tag for reuse.
     */
    class ViewHolder {
        TextView title ;
        LinearLayout sortChooseDown;
        LinearLayout sortChooseUp;
        ImageView chooseDownImg;
        ImageView chooseUpImg;
    }
}
