/*
 * Lists invoice categories, each with a check box, and makes the choice exclusive. A tap clears
 * isSelected on every category, sets it on the tapped one and redraws, so after any tap exactly
 * one category is chosen and each row shows its own flag.
 */
package com.oa8000.trace.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oa8000.common.model.trace.InvoiceCategoryModel;
import com.oa8000.libcore.views.CheckView;
import com.oa8000.trace.R;

import java.util.List;

public class InvoiceSelectAdapter extends BaseAdapter {
    private List<InvoiceCategoryModel> list;
    private Context context;

    public InvoiceSelectAdapter(Context context, List<InvoiceCategoryModel> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size() > 0 ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the layout params of the row layout's root are not
            // applied.
            convertView = View.inflate(context, R.layout.item_invoice_select, null);
            holder = new ViewHolder();
            holder.invoiceTitle = convertView.findViewById(R.id.invoice_title);
            holder.invoicePopchoose = convertView.findViewById(R.id.invoice_popchoose);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final InvoiceCategoryModel invoiceCategoryModel = list.get(position);
        holder.invoiceTitle.setText(invoiceCategoryModel.invoice_type_name);
        holder.invoicePopchoose.setOnClickListener(checkView -> {
            // Clearing every flag first keeps only one set. For example, with A chosen, tapping C
            // clears A and leaves only C set.
            for (int i = 0; i < list.size(); i++) {
                list.get(i).isSelected = false;
            }
            invoiceCategoryModel.isSelected = true;
            notifyDataSetChanged();
        });
        // Set from the model on each bind, because a recycled row would otherwise show an old
        // tick.
        holder.invoicePopchoose.setState(invoiceCategoryModel.isSelected);
        return convertView;
    }

    class ViewHolder {
        TextView invoiceTitle;
        CheckView invoicePopchoose;
    }
}
