/*
 * Binds location points to rows through BaseQuickAdapter. The base class creates the rows from the
 * given layout and calls convert for each item, which sets the point's name, its address and its
 * selection mark.
 */
package com.oa8000.trace.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.trace.R;
import com.oa8000.trace.ui.location.LocationPoint;

import java.util.List;

/**
 * 选择定位点位适配器
 */

public class LocationPointAdapter extends BaseQuickAdapter<LocationPoint, BaseViewHolder> {

    public LocationPointAdapter(int layoutResId, List<LocationPoint> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationPoint item) {
        helper.setText(R.id.tv_poi_name, item.getName());
        helper.setText(R.id.tv_poi_address, item.getAddress());
        // INVISIBLE rather than GONE keeps the mark's space, so the rows do not shift when the
        // selection moves.
        if (item.isSelected()) {
            helper.getView(R.id.iv_selected).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_selected).setVisibility(View.INVISIBLE);
        }
    }
}
