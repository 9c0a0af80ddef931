/*
 * Shows invoice line items in a list, one row per InvoiceDetailItemsModel, and copies its service
 * name, specification, price, quantity, total, tax rate and tax into text views. Each row is
 * inflated once and then recycled. A holder kept in the view tag means each later bind only sets
 * text.
 */
package com.oa8000.trace.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oa8000.common.model.trace.InvoiceDetailItemsModel;
import com.oa8000.trace.R;

import java.util.List;

public class InvoiceDetailDetailedAdapter extends BaseAdapter {
    private Context context;
    private List<InvoiceDetailItemsModel> pageList;

    public InvoiceDetailDetailedAdapter(Context context, List<InvoiceDetailItemsModel> list) {
        this.pageList = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Yields the list size. A null list throws here rather than counting as empty.
        return pageList.size() > 0 ? pageList.size() : 0;
    }

    @Override
    public InvoiceDetailItemsModel getItem(int i) {
        // There is no bounds check, because the list view only asks for positions below getCount.
        return pageList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        final InvoiceDetailItemsModel invoiceDetailItemsModel = getItem(position);
        final ViewHolder holder;
        if (convertView == null) {
            // Passing the parent with attachToRoot false lets the row take its layout params from
            // the list, while the list view itself adds the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_invoice_detail_list, viewGroup, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.norms = (TextView) convertView.findViewById(R.id.norms);
            holder.unit = (TextView) convertView.findViewById(R.id.unit);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.num = (TextView) convertView.findViewById(R.id.num);
            holder.amountMoney = (TextView) convertView.findViewById(R.id.amountMoney);
            holder.taxRate = (TextView) convertView.findViewById(R.id.taxRate);
            holder.taxPrice = (TextView) convertView.findViewById(R.id.taxPrice);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The text is set on every bind, because a recycled row still carries the values of the
        // item it showed last.
        holder.name.setText(invoiceDetailItemsModel.invoiceTaxableServiceName);
        holder.norms.setText(invoiceDetailItemsModel.specification);
        holder.price.setText(invoiceDetailItemsModel.price);
        holder.num.setText(invoiceDetailItemsModel.quantity);
        holder.amountMoney.setText(invoiceDetailItemsModel.total);
        holder.taxRate.setText(invoiceDetailItemsModel.tax_rate);
        holder.taxPrice.setText(invoiceDetailItemsModel.tax);
        return convertView;
    }

    class ViewHolder {
        TextView name;
        TextView norms;
        TextView unit;
        TextView price;
        TextView num;
        TextView amountMoney;
        TextView taxRate;
        TextView taxPrice;
    }
}
