/*
 * Data holder for one registered asset as the detail screen receives it: identity, category,
 * source, production and invoice data, and keeper fields, with several dates held as RecordTime.
 * getTime turns one of those dates into zero-padded year-month-day text for display.
 */
package com.oa8000.main.otherfunction.assets.entity;

import android.content.Context;

import com.oa8000.common.entity.RecordTime;

public class AssetDetailModel {

    public double assetsResidual;  //残值率
    public String assetsRegisterId;
    public String assetsNum;  //资产编号
    public String assetsUseState;  //资产使用状态
    public String assetsName;  //资产名称
    public String assetsSource;  //资产来源
    public RecordTime productionStart;  //生产开始日期
    public RecordTime productionEnd;  //生产结束日期
    public String productionFactory;
    public int residualValue;  //预计残值
    public int depreciationPeriod; //折旧期限
    public String assetSite;  //放置地点
    public String assetsClassId; // 资产分类id
    public String assetsClassName;  //资产分类
    public String assetsParentClassId;  //父级资产分类id
    public String assetsParentClassName;  //父级资产分类名称
    public String assetsSpec;  //规格型号
    public String assetsBusinessState;  //使用情况
    public String voucherNumber;  //凭证编号
    public String projectName;  //归属项目
    public String invoiceAmount;  //发票金额
    public RecordTime invoiceDate;  //发票日期
    public String deptName;  //资产责任人部门
    public String assetsKeeperName;
    public String createUserId;
    public String createUserName;
    public String createTime;
    public String assetsInventoryDetailId;
    public boolean inventoryFlag;

    public RecordTime depreciationStartDate;
    public RecordTime yearInspectDate;
    public String keeperName;

    /**
     * Returns null for a null date. Otherwise it returns the year as given, then the month and the
     * day padded to two digits and joined by dashes.
     */
    public String getTime(Context context, RecordTime date) {
        String time = null;
        if (date != null) {
            String minute = date.getMinutes() + "";
            if (minute.length() < 2) {
                minute = "0" + minute;
            }

            // One is added to getMonth(), which treats months as counted from zero. For example, 0
            // becomes "01", 8 becomes "09" and 11 becomes "12".
            String month = date.getMonth() + 1 < 10 ? "0" + (date.getMonth() + 1) : (date.getMonth() + 1) + "";
            String day = date.getDate() < 10 ? "0" + date.getDate() : date.getDate() + "";
            // The year is printed unpadded, exactly as getYear() returns it.
            time = date.getYear() + "-" + month + "-" + day;
        }

        return time;
    }
}
