/*
 * Shows invoices through an ArrayAdapter, with each row holding the seller, the date, a formatted
 * total, the number and a check box. popChooseFlg decides once, for the whole adapter, whether the
 * check boxes show. Ticking one stores the state in the model's isSelecter flag and redraws the
 * list.
 */
package com.oa8000.trace.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.oa8000.common.model.trace.InvoiceListModel;
import com.oa8000.libcore.views.CheckView;
import com.oa8000.trace.R;

import java.text.DecimalFormat;
import java.util.List;

public class InvoiceListAdapter extends ArrayAdapter<InvoiceListModel> {
    private int resourceId;
    private Context context;
    private boolean popChooseFlg;

    public InvoiceListAdapter(Context context, int textViewResourceId, boolean popChooseFlg, List<InvoiceListModel> objects) {
        // ArrayAdapter works on this list, so getCount and getItem come from the base class.
        super(context, textViewResourceId, objects);
        this.resourceId = textViewResourceId;
        this.context = context;
        this.popChooseFlg = popChooseFlg;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final InvoiceListModel invoiceListModel = getItem(position);
        final ViewHolder holder;
        if (convertView == null) {
            // getContext returns the context given to super, which is the same one kept in the
            // context field.
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
            holder = new ViewHolder();
            holder.popChoose = convertView.findViewById(R.id.popChoose);
            holder.seler = convertView.findViewById(R.id.seler);
            holder.time = convertView.findViewById(R.id.time);
            holder.price = convertView.findViewById(R.id.price);
            holder.num = convertView.findViewById(R.id.num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The listener is rebound each time, so the callback updates the item currently at this
        // row.
        holder.popChoose.setPopChooseClick(checkView -> {
            invoiceListModel.isSelecter = checkView.getState();
            notifyDataSetChanged();
        });

        if (popChooseFlg) {
            holder.popChoose.setVisibility(View.VISIBLE);
        } else {
            holder.popChoose.setVisibility(View.GONE);
        }
        // The state comes from the model, so a recycled row does not keep the tick of its last
        // item.
        holder.popChoose.setState(invoiceListModel.isSelecter);
        holder.time.setText(invoiceListModel.invoice_bill_date);
        holder.seler.setText(invoiceListModel.invoice_sellers);
        // A null or non-numeric total throws here. With the pattern #0.00#, 12.5 shows as 12.50
        // and 3 as 3.00.
        double price = Double.parseDouble(invoiceListModel.invoice_total_price);
        DecimalFormat decimalFormat = new DecimalFormat("#0.00#");
        holder.price.setText(String.valueOf(decimalFormat.format(price)));
        holder.num.setText(invoiceListModel.invoice_number);
        return convertView;
    }

    class ViewHolder {
        CheckView popChoose;
        TextView seler;
        TextView time;
        TextView price;
        TextView num;
    }
}
