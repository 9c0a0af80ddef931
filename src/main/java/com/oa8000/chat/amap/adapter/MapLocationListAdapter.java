/*
 * Binds each LocationPoint to a list row. Its name and address fill two text views, and the
 * selection mark is visible only when the item's selected flag is set. The row layout comes from
 * the constructor.
 */
package com.oa8000.chat.amap.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.chat.amap.entity.LocationPoint;

import java.util.List;

/**
 * 地图定位列表适配器
 */
public class MapLocationListAdapter extends BaseQuickAdapter<LocationPoint, BaseViewHolder> {
    public MapLocationListAdapter(int layoutResId, List<LocationPoint> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LocationPoint item) {
        holder.setText(R.id.poiName,item.getName());
        holder.setText(R.id.poiAddress,item.getAddress());
        holder.setVisible(R.id.poiSelect,item.isSelected());
    }
}
