/*
 * Turns the invoice requests built by InvoiceNetModel into callback calls. Every method makes a
 * fresh InvoiceNetModel, applies RxUtils.observableToMain and RxUtils.exceptionTransformer to the
 * returned Observable, and subscribes an ApiDisposableObserver. Its onResult hands a value to
 * ServiceCallback.setResult and skips the call when callback is null. The two list queries and the
 * type query write the untyped reply back to JSON with Gson and parse it into typed models. The
 * upload call passes the reply on as a JSON string, and both create calls pass it on unchanged. No
 * state is kept between calls.
 */
package com.oa8000.trace.service;

import com.google.gson.Gson;
import com.oa8000.common.model.OaBasePageModel;
import com.oa8000.common.model.trace.InvoiceCategoryModel;
import com.oa8000.common.model.trace.InvoiceListModel;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.libcore.http.ApiDisposableObserver;
import com.oa8000.libcore.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 发票
 */
public class InvoiceNetApi {
    /**
     * 查询所有发票
     */
    public void fetchInvoiceListByUserId(int pageNum, String userId, String startDate, String endDate, String invoiceNo, String invoiceCode,
                                         String status, Integer invoiceTypeId, Integer statusId, String buyerName, String sellerName,
                                         String minAmount, String maxAmount, String keyword, final ServiceCallback<OaBasePageModel<InvoiceListModel>> callback) {
        // Paging comes from pageNum; the filter values are forwarded unchanged and in this order
        // to InvoiceNetModel, which places them in the request.
        new InvoiceNetModel().fetchInvoiceListByUserId(pageNum, userId, startDate, endDate, invoiceNo, invoiceCode, status, invoiceTypeId, statusId, buyerName, sellerName,
                minAmount, maxAmount, keyword)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {

                    @Override
                    public void onResult(Object response) {
                        try {
                            // The reply arrives as an untyped Object, so it is turned back into
                            // JSON text and parsed as an array. A reply that is not a JSON array
                            // throws JSONException, which is caught below and leaves the callback
                            // uncalled.
                            String json = JsonUtil.instance().getGson().toJson(response);
                            JSONArray jsonA = new JSONArray(json);
                            // Only element 0 is read, as the page wrapper, and any further
                            // elements are ignored; an empty array makes get(0) throw
                            // JSONException, which is handled the same way. Example: a one-element
                            // array whose element reports page 2 of 5 yields a model reporting
                            // page 2 of 5 with that element's rows.
                            OaBasePageModel oaBaseApproveModel = JsonUtil.toBean(jsonA.get(0).toString(), OaBasePageModel.class);
                            // A new typed model is built instead of reusing the raw one, because
                            // the raw model is read without an element type for its list.
                            OaBasePageModel<InvoiceListModel> pageModel = new OaBasePageModel<>();
                            pageModel.setPageCount(oaBaseApproveModel.getPageCount());
                            pageModel.setPageNum(oaBaseApproveModel.getPageNum());
                            pageModel.setQueryTotalCount(oaBaseApproveModel.getQueryTotalCount());
                            // The raw list elements are serialized again and rebuilt as
                            // InvoiceListModel objects; the three counters above are copied across
                            // as they are.
                            pageModel.setPageList(JsonUtil.jsonToArrayList(new Gson().toJson(oaBaseApproveModel.getPageList()), InvoiceListModel.class));

                            if (callback != null) {
                                callback.setResult(pageModel);
                            }
                        } catch (JSONException e) {
                            // 防止数据异常
                        }
                    }

                });
    }

    /**
     * Same steps as fetchInvoiceListByUserId, with deptId in place of userId and the department
     * query on InvoiceNetModel.
     */
    public void fetchInvoiceListByDeptId(int pageNum, String deptId, String startDate, String endDate, String invoiceNo, String invoiceCode,
                                         String status, Integer invoiceTypeId, Integer statusId, String buyerName, String sellerName,
                                         String minAmount, String maxAmount, String keyword, final ServiceCallback<OaBasePageModel<InvoiceListModel>> callback) {
        // The reply is decoded exactly as in the user query: element 0 is taken as the page
        // wrapper and its list is rebuilt as InvoiceListModel objects. A reply that is not an
        // array, or an empty one, throws JSONException, and the callback is not called.
        new InvoiceNetModel().fetchInvoiceListByDeptId(pageNum, deptId, startDate, endDate, invoiceNo, invoiceCode, status, invoiceTypeId, statusId, buyerName, sellerName,
                minAmount, maxAmount, keyword)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {

                    @Override
                    public void onResult(Object response) {
                        try {
                            String json = JsonUtil.instance().getGson().toJson(response);
                            JSONArray jsonA = new JSONArray(json);
                            OaBasePageModel oaBaseApproveModel = JsonUtil.toBean(jsonA.get(0).toString(), OaBasePageModel.class);
                            OaBasePageModel<InvoiceListModel> pageModel = new OaBasePageModel<>();
                            pageModel.setPageCount(oaBaseApproveModel.getPageCount());
                            pageModel.setPageNum(oaBaseApproveModel.getPageNum());
                            pageModel.setQueryTotalCount(oaBaseApproveModel.getQueryTotalCount());
                            pageModel.setPageList(JsonUtil.jsonToArrayList(new Gson().toJson(oaBaseApproveModel.getPageList()), InvoiceListModel.class));

                            if (callback != null) {
                                callback.setResult(pageModel);
                            }
                        } catch (JSONException e) {
                            // 防止数据异常
                        }
                    }


                });
    }


    /**
     *  上传发票图片
     */
    public void uploadInvoiceImage(String fileNames, String base64Files, final ServiceCallback<String> callback) {
        // The file names and contents each travel as a single string; InvoiceNetModel adds them as
        // the request's two parameters in this order.
        new InvoiceNetModel().uploadInvoiceImage(fileNames, base64Files)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<List>() {

                    @Override
                    public void onResult(List list) {
                        // A null list yields "[]", so the callback always receives a JSON array
                        // string and never null.
                        String agencyStr= "[]";
                        if (list!=null){
                            agencyStr=JsonUtil.instance().getGson().toJson(list);
                        }
                        if (callback != null) {
                            callback.setResult(agencyStr);
                        }
                    }


                });
    }
    /**
     *  发票数据生成
     */
    public void createInvoiceDataForUpLoad(Integer type, String invoiceCode, String invoiceNo, String invoiceDate,String invoiceAmount, String numbers, final ServiceCallback<Object> callback) {
        // The server's reply reaches the callback unchanged, without parsing.
        new InvoiceNetModel().createInvoiceDataForUpLoad(type, invoiceCode, invoiceNo, invoiceDate, invoiceAmount, numbers)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {

                    @Override
                    public void onResult(Object stringReturnData) {
                        if (callback != null) {
                            callback.setResult(stringReturnData);
                        }
                    }


                });
    }

    /*
     * 获取所有发票类型
     */
    public void fetchInvoiceTypeList(final ServiceCallback<List<InvoiceCategoryModel>> callback) {
        new InvoiceNetModel().getAllInvoiceType()
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {

                    @Override
                    public void onResult(Object stringReturnData) {
                        try {
                            // The round trip through JSONArray requires the reply to be an array.
                            // A non-array throws JSONException and the callback is not called,
                            // while an empty array gives an empty list.
                            String json = JsonUtil.instance().getGson().toJson(stringReturnData);
                            JSONArray jsonA=new JSONArray(json);
                            ArrayList<InvoiceCategoryModel>list= JsonUtil.jsonToArrayList(jsonA.toString(), InvoiceCategoryModel.class);
                            if (callback != null) {
                                callback.setResult(list);
                            }
                        } catch (JSONException e) {
                            // 防止数据异常
                        }

                    }


                });
    }

    /**
     * 添加数据
     */
    public void createInvoiceData(Integer invoiceType, Integer status, String invoiceCode,
                                  String invoiceNo, String invoiceDate, String invoiceAmount, String invoiceTax,
                                  String buyerName, String buyerTaxNo, String sellerName, String sellerTaxNo, String invoiceRecordJson,
                                  String invoiceItemName, String invoiceQuantity, String invoicePrice, String invoiceTaxRate,
                                  String invoiceCheckCode, final String invoiceFilePath, final String invoiceFileName, final ServiceCallback<Object> callback) {
        // All nineteen values are forwarded in the order they are declared, and the reply goes to
        // the callback unparsed.
        new InvoiceNetModel().createInvoiceData(invoiceType, status, invoiceCode, invoiceNo, invoiceDate, invoiceAmount, invoiceTax, buyerName, buyerTaxNo,
                sellerName, sellerTaxNo, invoiceRecordJson, invoiceItemName, invoiceQuantity, invoicePrice, invoiceTaxRate, invoiceCheckCode, invoiceFilePath, invoiceFileName)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {

                    @Override
                    public void onResult(Object response) {
                        if (callback != null) {
                            callback.setResult(response);
                        }
                    }
                });
    }
}
