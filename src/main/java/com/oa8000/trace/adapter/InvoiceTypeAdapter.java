package com.oa8000.trace.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.oa8000.common.model.trace.InvoiceCategoryModel;

import java.util.List;

/**
 * Invoice type choices in a plain list: each row shows the type name in the row layout's text1.
 */
public class InvoiceTypeAdapter extends ArrayAdapter<InvoiceCategoryModel> {

    public InvoiceTypeAdapter(Context context, int resource, List<InvoiceCategoryModel> list) {
        super(context, resource, android.R.id.text1, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).invoice_type_name);
        return view;
    }
}
