/*
 * Carries one invoice's details between Android components as a Parcelable. The protected
 * constructor reads every field back from a Parcel in the exact order writeToParcel writes them,
 * and CREATOR calls that constructor when the system unparcels an instance. The fields come in two
 * sets: invoice-prefixed ones that hold totals as floats, and plain ones that hold amounts as
 * strings. Nothing in the class copies values between the two sets. getTime is the only method
 * that derives a value, turning the parcelable bill date into a year-month-day string.
 */
package com.oa8000.common.model.trace;

import android.os.Parcel;
import android.os.Parcelable;

import com.oa8000.common.entity.RecordTime;

import java.util.List;

/**
 * 功能说明：发票详情
 */
public class InvoiceDetailShowModel implements Parcelable {

    /**
     * 开票时间
     */
    public RecordTime invoiceBillDate;

    /**
     * 发票代码
     */
    public String invoiceCode;

    /**
     * 发票号码
     */
    public String invoiceNumber;

    /**
     * 发票校验码
     */
    public String invoiceCheckCode;

    /**
     * 创建方式
     */

    public String invoiceCreateType;

    /**
     * 发票id
     */
    public String invoiceId;

    /**
     * 销售方
     */
    public String invoiceSellers;

    /**
     * 采购方
     */

    public String invoicePurchaser;

    /**
     * 发票类型名称
     */
    public String invoiceTypeName;

    /**
     * 发票类型id
     */
    public String invoiceTypeId;

    /**
     * 发票总金额
     */
    public float invoiceTotalAmount;

    /**
     * 总税额
     */
    public float invoiceTotalTaxes;

    /**
     * 发票总价格
     */

    public float invoiceTotalPrice;

    /**
     * 发票是否为真
     */
    public int invoiceTrue;

    /**
     * 发票代码
     */
    public String code;

    /**
     * 开票时间
     */
    public String billDate;


    /**
     * 发票号码
     */
    public String number;


    /**
     * 校验码
     */
    public String checkCode;

    /**
     * 校验码后6位
     */
    public String checkCodeLastSix;

    /**
     * 销售方
     */
    public String seller;

    /**
     * 销售方 纳税人识别号
     */
    public String sellerTaxId;


    /**
     * 销售方 地址、 电话
     */
    public String sellerAddrTel;

    /**
     * 销售方 开户行及账号
     */
    public String sellerBankAccount;

    /**
     * 采购方
     */
    public String purchaser;


    /**
     * 采购方 纳税人识别号
     */
    public String purchaserTaxId;

    /**
     * 采购方 地址、 电话
     */
    public String purchaserAddrTel;

    /**
     * 采购方 开户行及账号
     */
    public String purchaserBankAccount;


    /**
     * 密文
     */
    public String ciphertext;


    /**
     * 备注
     */
    public String remark;


    /**
     * 发票金额
     */
    public String amount;

    /**
     * 发票税额
     */
    public String taxes;


    /**
     * 合计
     */
    public String price;


    /**
     * 发票类型名称
     */
    public String typeName;


    /**
     * 发票类型id
     */
    public String typeId;


    /**
     * 发票金额大写
     */
    public String amountBig;

    /**
     * 发票是否真
     */
    public int trueOrFalse;


    /**
     * Line items, written with writeList and read back with readArrayList using
     * InvoiceDetailItemsModel's class loader; a null list is written as a marker and comes back as
     * null.
     */
    public List<InvoiceDetailItemsModel> items;


    /**
     * Android's Parcel machinery looks this factory up by this exact public static name;
     * createFromParcel delegates to the Parcel constructor and newArray allocates an array of
     * nulls of the requested size.
     */
    public static final Creator<InvoiceDetailShowModel> CREATOR = new Creator<InvoiceDetailShowModel>() {
        @Override
        public InvoiceDetailShowModel createFromParcel(Parcel parcel) {
            return new InvoiceDetailShowModel(parcel);
        }

        @Override
        public InvoiceDetailShowModel[] newArray(int i) {
            return new InvoiceDetailShowModel[i];
        }
    };

    /**
     * Joins year, month and day with dashes, adding one to getMonth so a month value of 0 prints
     * as 1; no part is zero-padded, so month 8 and day 5 end the string with -9-5.
     */
    public String getTime() {
        if (invoiceBillDate != null) {
            String minutes = invoiceBillDate.getMinutes() + "";
            if (minutes.length() < 2) {
                minutes = "0" + minutes;
            }
            return invoiceBillDate.getYear()
                    + "-"
                    + (invoiceBillDate.getMonth() + 1)
                    + "-"
                    + invoiceBillDate.getDate();
        }
        // Without a bill date callers get null, not an empty string.
        return null;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened form holds no file descriptors.
        return 0;
    }

    /**
     * Leaves every reference field null and every number 0.
     */
    public InvoiceDetailShowModel() {
    }

    /**
     * A Parcel carries no field names, so any added, removed or reordered field must change this
     * constructor and writeToParcel identically, or every later value is read from the wrong
     * position.
     */
    protected InvoiceDetailShowModel(Parcel in) {
        // RecordTime's class loader lets the nested Parcelable be found; a null written by
        // writeParcelable comes back as null.
        invoiceBillDate = in.readParcelable(RecordTime.class.getClassLoader());
        invoiceCode = in.readString();
        invoiceNumber = in.readString();
        invoiceCheckCode = in.readString();
        invoiceCreateType = in.readString();
        invoiceId = in.readString();
        invoiceSellers = in.readString();
        invoicePurchaser = in.readString();
        invoiceTypeName = in.readString();
        invoiceTypeId = in.readString();
        // Three floats and then an int follow the first block of strings; reading them in another
        // order or as other types would throw off all later reads.
        invoiceTotalAmount = in.readFloat();
        invoiceTotalTaxes = in.readFloat();
        invoiceTotalPrice = in.readFloat();
        invoiceTrue = in.readInt();
        code = in.readString();
        billDate = in.readString();
        number = in.readString();
        checkCode = in.readString();
        checkCodeLastSix = in.readString();
        seller = in.readString();
        sellerTaxId = in.readString();
        sellerAddrTel = in.readString();
        sellerBankAccount = in.readString();
        purchaser = in.readString();
        purchaserTaxId = in.readString();
        purchaserAddrTel = in.readString();
        purchaserBankAccount = in.readString();
        ciphertext = in.readString();
        remark = in.readString();
        amount = in.readString();
        taxes = in.readString();
        price = in.readString();
        typeName = in.readString();
        typeId = in.readString();
        amountBig = in.readString();
        trueOrFalse = in.readInt();
        // Last value in the stream, matching the final writeList.
        items = in.readArrayList(InvoiceDetailItemsModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flags i are passed through so the nested RecordTime is flattened under the same
        // write mode.
        parcel.writeParcelable(invoiceBillDate, i);
        parcel.writeString(invoiceCode);
        parcel.writeString(invoiceNumber);
        parcel.writeString(invoiceCheckCode);
        parcel.writeString(invoiceCreateType);
        parcel.writeString(invoiceId);
        parcel.writeString(invoiceSellers);
        parcel.writeString(invoicePurchaser);
        parcel.writeString(invoiceTypeName);
        parcel.writeString(invoiceTypeId);
        parcel.writeFloat(invoiceTotalAmount);
        parcel.writeFloat(invoiceTotalTaxes);
        parcel.writeFloat(invoiceTotalPrice);
        parcel.writeInt(invoiceTrue);
        parcel.writeString(code);
        parcel.writeString(billDate);
        parcel.writeString(number);
        parcel.writeString(checkCode);
        parcel.writeString(checkCodeLastSix);
        parcel.writeString(seller);
        parcel.writeString(sellerTaxId);
        parcel.writeString(sellerAddrTel);
        parcel.writeString(sellerBankAccount);
        parcel.writeString(purchaser);
        parcel.writeString(purchaserTaxId);
        parcel.writeString(purchaserAddrTel);
        parcel.writeString(purchaserBankAccount);
        parcel.writeString(ciphertext);
        parcel.writeString(remark);
        parcel.writeString(amount);
        parcel.writeString(taxes);
        parcel.writeString(price);
        parcel.writeString(typeName);
        parcel.writeString(typeId);
        parcel.writeString(amountBig);
        parcel.writeInt(trueOrFalse);
        // writeList writes each element with writeValue, so every item must be a type a Parcel can
        // write, such as a Parcelable.
        parcel.writeList(items);
    }

}
