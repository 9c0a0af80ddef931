/*
 * Holds one line item of an invoice's detail as public string fields, including quantity, price,
 * total, tax rate and tax. It passes the item through a Parcel with every value kept as text.
 */
package com.oa8000.common.model.trace;

import android.os.Parcel;
import android.os.Parcelable;

public class InvoiceDetailItemsModel implements Parcelable {

    //发票详情里面items OCR数据
    public String name;
    public String invoiceTaxableServiceName;
    public String specification;
    //单位
    public String unit;
    //数量
    public String quantity;
    // 单价
    public String price;

    public String total;

    public String tax_rate;
    //税额
    public String tax;

    /**
     * The only declared constructor, so outside this package and its subclasses, instances come
     * from CREATOR. It reads the nine strings in the order writeToParcel writes them.
     */
    protected InvoiceDetailItemsModel(Parcel in) {
        name = in.readString();
        invoiceTaxableServiceName = in.readString();
        specification = in.readString();
        unit = in.readString();
        quantity = in.readString();
        price = in.readString();
        total = in.readString();
        tax_rate = in.readString();
        tax = in.readString();
    }

    /**
     * Nine writeString calls; a null field is written as null and read back as null. A new field
     * must go in at the same position here and in the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(invoiceTaxableServiceName);
        dest.writeString(specification);
        dest.writeString(unit);
        dest.writeString(quantity);
        dest.writeString(price);
        dest.writeString(total);
        dest.writeString(tax_rate);
        dest.writeString(tax);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<InvoiceDetailItemsModel> CREATOR = new Creator<InvoiceDetailItemsModel>() {
        @Override
        public InvoiceDetailItemsModel createFromParcel(Parcel in) {
            return new InvoiceDetailItemsModel(in);
        }

        @Override
        public InvoiceDetailItemsModel[] newArray(int size) {
            return new InvoiceDetailItemsModel[size];
        }
    };
}
