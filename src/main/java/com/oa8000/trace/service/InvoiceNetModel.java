/*
 * Builds the server requests behind the invoice screens. Each method fills a new RequestBean with
 * a service name ("invoicePageService" or "invoiceListService"), a method name and parameters
 * added one by one in a fixed order, then passes false to setWhiteListService. It returns the
 * Observable from a new OaNetModel's doPostMethodName. Nothing here subscribes; callers such as
 * InvoiceNetApi do. The two list queries also attach a sort bean and a page bean. No fields are
 * kept, so each call is independent.
 */
package com.oa8000.trace.service;

import com.oa8000.libcore.base.BaseModelMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.oa.netModel.OaNetModel;
import com.oa8000.libcore.http.oa.param.PageBean;
import com.oa8000.libcore.http.oa.param.RequestBean;
import com.oa8000.libcore.http.oa.param.SortBean;

import io.reactivex.Observable;

/**
 * 发票
 */
public class InvoiceNetModel  extends BaseModelMVVM {

    /**
     * 查询发票信息
     */
    public Observable<String> viewInvoiceData(String invoiceId, String userId) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("invoicePageService");
        requestBean.setMethodName("viewInvoiceData");
        // addParam takes no name, so only the order of the calls tells the values apart; swapping
        // these two lines would swap what is sent in the first and second positions.
        requestBean.addParam(invoiceId);
        requestBean.addParam(userId);
        requestBean.setWhiteListService(false);
        OaNetModel oaNetModel = new OaNetModel();
        Observable<String> observable = oaNetModel.doPostMethodName(requestBean);
        return observable;
    }

    /**
     *  上传发票图片
     */
    public Observable uploadInvoiceImage(String fileNames, String base64Files) {
        // Unlike the other methods, this one returns a raw Observable; InvoiceNetApi subscribes to
        // it with a List observer.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("invoicePageService");
        requestBean.setMethodName("uploadInvoiceImage");
        requestBean.addParam(fileNames);
        requestBean.addParam(base64Files);
        requestBean.setWhiteListService(false);
        OaNetModel oaNetModel = new OaNetModel();
        return oaNetModel.doPostMethodName(requestBean);
    }

    /**
     *  发票数据生成
     */
    public Observable<String> createInvoiceDataForUpLoad(Integer type, String invoiceCode, String invoiceNo, String invoiceDate,String invoiceAmount, String numbers) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("invoicePageService");
        requestBean.setMethodName("createInvoiceDataForUpLoad");
        // Six values in a fixed order, starting with the Integer type; an Integer that is null is
        // handed to addParam as it is.
        requestBean.addParam(type);
        requestBean.addParam(invoiceCode);
        requestBean.addParam(invoiceNo);
        requestBean.addParam(invoiceDate);
        requestBean.addParam(invoiceAmount);
        requestBean.addParam(numbers);

        requestBean.setWhiteListService(false);
        OaNetModel oaNetModel = new OaNetModel();
        return oaNetModel.doPostMethodName(requestBean);
    }


    /*
     * 获取所有发票类型
     */
    public Observable<String> getAllInvoiceType() {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("invoicePageService");
        requestBean.setMethodName("getAllInvoiceType");
        // Sends a single empty-string parameter, even though this query takes no input from the
        // caller.
        requestBean.addParam("");
        requestBean.setWhiteListService(false);
        OaNetModel oaNetModel = new OaNetModel();
        return oaNetModel.doPostMethodName(requestBean);
    }

    /**
     * 添加发票数据
     */
    public Observable<String> createInvoiceData(Integer invoiceType, Integer status, String invoiceCode,
                                                String invoiceNo, String invoiceDate, String invoiceAmount, String invoiceTax,
                                                String buyerName, String buyerTaxNo, String sellerName, String sellerTaxNo, String invoiceRecordJson,
                                                String invoiceItemName, String invoiceQuantity, String invoicePrice, String invoiceTaxRate,
                                                String invoiceCheckCode, String invoiceFilePath, String invoiceFileName) {
        // Nineteen values, in the order of the method's arguments, beginning with the two Integers
        // invoiceType and status and ending with the file path and file name.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("invoicePageService");
        requestBean.setMethodName("createInvoiceData");
        requestBean.addParam(invoiceType);
        requestBean.addParam(status);
        requestBean.addParam(invoiceCode);
        requestBean.addParam(invoiceNo);
        requestBean.addParam(invoiceDate);
        requestBean.addParam(invoiceAmount);
        requestBean.addParam(invoiceTax);
        requestBean.addParam(buyerName);
        requestBean.addParam(buyerTaxNo);
        requestBean.addParam(sellerName);
        requestBean.addParam(sellerTaxNo);
        requestBean.addParam(invoiceRecordJson);
        requestBean.addParam(invoiceItemName);
        requestBean.addParam(invoiceQuantity);
        requestBean.addParam(invoicePrice);
        requestBean.addParam(invoiceTaxRate);
        requestBean.addParam(invoiceCheckCode);
        requestBean.addParam(invoiceFilePath);
        requestBean.addParam(invoiceFileName);
        requestBean.setWhiteListService(false);
        OaNetModel oaNetModel = new OaNetModel();
        return oaNetModel.doPostMethodName(requestBean);
    }

    /**
     * 查询发票信息
     */
    public Observable<String> fetchInvoiceListByUserId(int page, String userId, String startDate, String endDate, String invoiceNo, String invoiceCode,
                                                       String status, Integer invoiceTypeId, Integer statusId, String buyerName, String sellerName,
                                                       String minAmount, String maxAmount, String keyword) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("invoiceListService");
        requestBean.setMethodName("fetchInvoiceListByUserId");
        // The sort bean and the second PageBean argument are fixed here, so callers choose only
        // the page number.
        SortBean sortBean = new SortBean("", "");
        PageBean pageBean = new PageBean(page, 30);
        requestBean.setSortBean(sortBean);
        requestBean.setPageBean(pageBean);

        requestBean.addParam(userId);
        requestBean.addParam(startDate);
        requestBean.addParam(endDate);
        requestBean.addParam(invoiceNo);
        requestBean.addParam(invoiceCode);
        requestBean.addParam(status);
        requestBean.addParam(invoiceTypeId);
        requestBean.addParam(statusId);
        requestBean.addParam(buyerName);
        requestBean.addParam(sellerName);
        requestBean.addParam(minAmount);
        requestBean.addParam(maxAmount);
        // App.ISXIEHEYIYUAN decides how many "0" values go before keyword: one when it is set, two
        // otherwise. Counting userId as first, the filters end at position 12, so keyword is the
        // 14th parameter with the flag and the 15th without it.
        if (App.ISXIEHEYIYUAN){
            requestBean.addParam("0");
        }else{
            requestBean.addParam("0");
            requestBean.addParam("0");
        }

        requestBean.addParam(keyword);

        requestBean.setWhiteListService(false);
        OaNetModel oaNetModel = new OaNetModel();
        return oaNetModel.doPostMethodName(requestBean);
    }
    /**
     * Same request shape as fetchInvoiceListByUserId, sent as fetchInvoiceListByDeptId with deptId
     * first. It adds no "0" values, so keyword is always the 13th parameter.
     */
    public Observable<String> fetchInvoiceListByDeptId(int page, String deptId, String startDate, String endDate, String invoiceNo, String invoiceCode,
                                                       String status, Integer invoiceTypeId, Integer statusId, String buyerName, String sellerName,
                                                       String minAmount, String maxAmount, String keyword) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("invoiceListService");
        requestBean.setMethodName("fetchInvoiceListByDeptId");
        SortBean sortBean = new SortBean("", "");
        // The same fixed page bean as the user query, so only the page number varies between
        // calls.
        PageBean pageBean = new PageBean(page, 30);
        requestBean.setSortBean(sortBean);
        requestBean.setPageBean(pageBean);

        requestBean.addParam(deptId);
        requestBean.addParam(startDate);
        requestBean.addParam(endDate);
        requestBean.addParam(invoiceNo);
        requestBean.addParam(invoiceCode);
        requestBean.addParam(status);
        requestBean.addParam(invoiceTypeId);
        requestBean.addParam(statusId);
        requestBean.addParam(buyerName);
        requestBean.addParam(sellerName);
        requestBean.addParam(minAmount);
        requestBean.addParam(maxAmount);

        requestBean.addParam(keyword);

        requestBean.setWhiteListService(false);
        OaNetModel oaNetModel = new OaNetModel();
        return oaNetModel.doPostMethodName(requestBean);
    }



}
