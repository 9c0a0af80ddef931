/*
 * Lists invoice summaries, each with a check box, and shows the date, the number and two amounts
 * formatted to two or three decimals. Ticking a box writes the new state into the model's
 * isSelecter flag and redraws the list. The selection therefore lives in the shared data list
 * rather than in the recycled rows.
 */
package com.oa8000.trace.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oa8000.common.model.trace.InvoiceTempListModel;
import com.oa8000.libcore.views.CheckView;
import com.oa8000.trace.R;

import java.text.DecimalFormat;
import java.util.List;

public class InvoiceDetailListAdapter extends BaseAdapter {
    private Context context;
    private List<InvoiceTempListModel> pageList;
    private int resourceId;

    public InvoiceDetailListAdapter(Context context, int textViewResourceId, List<InvoiceTempListModel> pageList) {
        this.resourceId = textViewResourceId;
        this.context = context;
        this.pageList = pageList;
    }

    @Override
    public int getCount() {
        return pageList.size() > 0 ? pageList.size() : 0;
    }

    @Override
    public InvoiceTempListModel getItem(int position) {
        return pageList.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        final InvoiceTempListModel invoiceTempListModel = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            // The layout id comes from the caller, so that layout must contain the popChoose, all,
            // time, price and num views.
            convertView = LayoutInflater.from(context).inflate(resourceId, viewGroup, false);
            holder = new ViewHolder();
            holder.popChoose = convertView.findViewById(R.id.popChoose);
            holder.all = convertView.findViewById(R.id.all);
            holder.time = convertView.findViewById(R.id.time);
            holder.price = convertView.findViewById(R.id.price);
            holder.num = convertView.findViewById(R.id.num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The listener is replaced on every bind, so a tap updates the model now shown in this row
        // and not one the recycled row showed before.
        holder.popChoose.setPopChooseClick(checkView -> {
            invoiceTempListModel.isSelecter = checkView.getState();
            notifyDataSetChanged();
        });
        // The check state comes from the model on each bind, so a recycled row shows its own
        // item's choice.
        holder.popChoose.setState(invoiceTempListModel.isSelecter);

        // Each optional field falls back to empty text, so a recycled row does not keep the
        // previous item's value.
        if(invoiceTempListModel.invoiceDate != null){
            holder.time.setText(invoiceTempListModel.invoiceDate.v);
        } else {
            holder.time.setText("");
        }
        if(invoiceTempListModel.invoiceTotalPrice != null){
            // Throws on a non-numeric value. The pattern #0.00# gives at least one integer digit
            // and two or three fraction digits, so 5.1 shows as 5.10 and 1234.5678 as 1234.568.
            double price = Double.parseDouble(invoiceTempListModel.invoiceTotalPrice.v);
            DecimalFormat decimalFormat = new DecimalFormat("#0.00#");
            holder.all.setText(decimalFormat.format(price));
        } else {
            holder.all.setText("");
        }
        if(invoiceTempListModel.invoiceTotalAmount != null){
            // Uses the same parse and #0.00# pattern as the total price above, so an amount of 7
            // shows as 7.00 in the price view.
            double price = Double.parseDouble(invoiceTempListModel.invoiceTotalAmount.v);
            DecimalFormat decimalFormat = new DecimalFormat("#0.00#");
            holder.price.setText(decimalFormat.format(price));
        } else {
            holder.price.setText("");
        }
        if(invoiceTempListModel.invoiceNumber != null){
            holder.num.setText(invoiceTempListModel.invoiceNumber.v);
        } else {
            holder.num.setText("");
        }


        return convertView;
    }

    class ViewHolder {
        CheckView popChoose;
        TextView all;
        TextView time;
        TextView price;
        TextView num;
    }
}
