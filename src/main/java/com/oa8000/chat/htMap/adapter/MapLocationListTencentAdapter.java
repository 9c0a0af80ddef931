/*
 * Binds each LocationPointTencent to a row of the layout id the caller passes in. The row shows
 * the point's name and address, and the selection marker follows the point's selected flag. The
 * base quick adapter calls convert once for each row it binds.
 */
package com.oa8000.chat.htMap.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.chat.htMap.entity.LocationPointTencent;

import java.util.List;

public class MapLocationListTencentAdapter extends BaseQuickAdapter<LocationPointTencent, BaseViewHolder> {

    public MapLocationListTencentAdapter(int itemViewBindingId, List<LocationPointTencent> data) {
        super(itemViewBindingId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LocationPointTencent info) {
        holder.setText(R.id.poiName, info.getName());
        holder.setText(R.id.poiAddress, info.getAddress());
        holder.setVisible(R.id.poiSelect, info.isSelected());
    }
}
