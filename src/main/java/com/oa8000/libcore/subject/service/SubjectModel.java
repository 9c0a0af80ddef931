/*
 * Builds remote calls to the trace handling service for subject categories and subject keywords.
 * Each method fills a RequestBean with the service name, the method name and its two arguments in
 * call order. It marks the request as not a white-list service and returns the observable of the
 * raw string reply from OaNetModel.
 */
package com.oa8000.libcore.subject.service;

import com.oa8000.libcore.base.BaseModelMVVM;
import com.oa8000.libcore.http.oa.netModel.OaNetModel;
import com.oa8000.libcore.http.oa.param.RequestBean;

import io.reactivex.Observable;

/**
 * 作用：主题相关操作
 */
public class SubjectModel extends BaseModelMVVM {
    //获取科目大类
    public Observable<String> fetchKeyWordCategoryTreeList(final Integer subjectFlg, final String traceCategoryId) {

        RequestBean beans = new RequestBean();
        beans.setServiceName("traceHandleService");
        beans.setMethodName("fetchKeyWordCategoryTreeList");
        beans.addParam(subjectFlg);
        beans.addParam(traceCategoryId);
        beans.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(beans);
    }

    //获取科目小类
    public Observable<String> getTraceKeyList(final String traceKeyIds, final String traceCategoryIds) {

        RequestBean beans = new RequestBean();
        beans.setServiceName("traceHandleService");
        beans.setMethodName("getTraceKeyList");
        beans.addParam(traceKeyIds);
        beans.addParam(traceCategoryIds);
        beans.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(beans);
    }

}
