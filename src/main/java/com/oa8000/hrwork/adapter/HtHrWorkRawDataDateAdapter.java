/*
 * Shows one row per group of raw punch records. Each item is itself a list of HrWorkRawDataModel,
 * and its row holds a MyListView driven by a new HtHrWorkRawDataAdapter for that list.
 */
package com.oa8000.hrwork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oa8000.common.model.hrwork.HrWorkRawDataModel;
import com.oa8000.hrwork.R;
import com.oa8000.libcore.views.MyListView;

import java.util.List;

/**
 * description：连接数据（日期以及考勤数据）
 **/
public class HtHrWorkRawDataDateAdapter extends ArrayAdapter {
    private int resourceId;
    private Context context;

    private MyListView listView;
    private HtHrWorkRawDataAdapter adapter;


    public HtHrWorkRawDataDateAdapter(@NonNull Context context, int resource, @NonNull List objects) {
        super(context, resource, objects);
        this.resourceId = resource;
        this.context = context;
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Unchecked cast from the raw item type; an item with another element type fails only
        // later, when the inner adapter reads its elements.
        List<HrWorkRawDataModel> list1 = (List<HrWorkRawDataModel>) getItem(position);
        adapter = new HtHrWorkRawDataAdapter(context, R.layout.item_hrwork_historical_pop_two, list1);
        // A row is inflated and a new inner adapter is made on every call; convertView is not
        // reused.
        convertView = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
        listView = convertView.findViewById(R.id.hrwork_historical_pop_item_listview);
        listView.setAdapter(adapter);
        return convertView;
    }
}
