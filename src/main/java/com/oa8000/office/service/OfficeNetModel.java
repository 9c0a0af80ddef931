/*
 * Builds the remote-call requests for the office features. Each method fills a new RequestBean
 * with a service name, a server method name and positional parameters, and sometimes adds paging
 * and sorting. It marks the request as not white-listed and returns the Observable from a fresh
 * OaNetModel's doPostMethodName. All methods target officeService except getMsgObj, which targets
 * msgSystemMsgService. The class declares no fields, so its methods can be called in any order.
 */
package com.oa8000.office.service;

import com.oa8000.libcore.base.BaseModelMVVM;
import com.oa8000.libcore.http.oa.netModel.OaNetModel;
import com.oa8000.libcore.http.oa.param.PageBean;
import com.oa8000.libcore.http.oa.param.RequestBean;
import com.oa8000.libcore.http.oa.param.SortBean;

import io.reactivex.Observable;

public class OfficeNetModel extends BaseModelMVVM {

    /**
     * Request for the personal usage history; the caller supplies num as the first PageBean
     * argument, with 20 as the second, and the SortBean is empty.
     */
    public Observable<String> fetchyMyOfficeGoodsUseHistoryDetailList(
            String applUser,
            String officeName,
            String deptId,
            String startTime,
            String endTime,
            Integer useState,
            Integer num,
            String officeNumber) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("officeService");
        requestBean.setMethodName("fetchyMyOfficeGoodsUseHistoryDetailList");
        requestBean.setPageBean(new PageBean(num, 20));
        requestBean.setSortBean(new SortBean("", ""));
        // Parameters carry no names, so the sequence of these addParam calls is what tells them
        // apart; useState sits between endTime and officeNumber.
        requestBean.addParam(applUser);
        requestBean.addParam(officeName);
        requestBean.addParam(deptId);
        requestBean.addParam(startTime);
        requestBean.addParam(endTime);
        requestBean.addParam(useState);
        requestBean.addParam(officeNumber);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * Broader history request with the same paging and empty sort as the personal list, plus three
     * more parameters: moduleType, commitUserId and applFlag.
     */
    public Observable<String> fetchOfficeGoodsUseHistoryDetailList(
            String applUser,
            String officeName,
            String deptId,
            String startTime,
            String endTime,
            String useState,
            Integer moduleType,
            String commitUserId,
            String applFlag,
            Integer num,
            String officeNumber) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("officeService");
        requestBean.setMethodName("fetchOfficeGoodsUseHistoryDetailList");
        requestBean.setPageBean(new PageBean(num, 20));
        requestBean.setSortBean(new SortBean("", ""));
        requestBean.addParam(applUser);
        requestBean.addParam(officeName);
        requestBean.addParam(deptId);
        requestBean.addParam(startTime);
        requestBean.addParam(endTime);
        // Sent after the five filters: useState, moduleType, commitUserId, applFlag and finally
        // officeNumber, even though officeNumber is the last Java parameter before nothing else
        // and num is not sent as a parameter.
        requestBean.addParam(useState);
        requestBean.addParam(moduleType);
        requestBean.addParam(commitUserId);
        requestBean.addParam(applFlag);
        requestBean.addParam(officeNumber);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * Single-parameter request with no paging or sort bean.
     */
    public Observable<String> getOfficeTraceFlag(String applId) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("officeService");
        requestBean.setMethodName("getOfficeTraceFlag");
        requestBean.addParam(applId);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * The nine parameters are sent in signature order, and useState is the only Integer among
     * them.
     */
    public Observable<String> saveOfficeUse(String officeUseIndexId,
                                            String useUserId,
                                            Integer useState,
                                            String traceDetail,
                                            String auditorId,
                                            String useMemo,
                                            String startDate,
                                            String endDate,
                                            String applFlag) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("officeService");
        requestBean.setMethodName("saveOfficeUse");
        requestBean.addParam(officeUseIndexId);
        requestBean.addParam(useUserId);
        requestBean.addParam(useState);
        requestBean.addParam(traceDetail);
        requestBean.addParam(auditorId);
        requestBean.addParam(useMemo);
        requestBean.addParam(startDate);
        requestBean.addParam(endDate);
        requestBean.addParam(applFlag);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * applId is the only parameter; OfficeNetApi fills it with an office use id.
     */
    public Observable<String> getOfficeApplyWay(String applId) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("officeService");
        requestBean.setMethodName("getOfficeApplyWay");
        requestBean.addParam(applId);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * Unlike the history lists, paging is fixed at PageBean(1, 1000) and there is no page
     * argument, so callers cannot choose a page of this list; type is sent last.
     */
    public Observable<String> fetchOfficeGoodsTakeStockList(String applUserId,
                                                            String officeNumber,
                                                            String applFlag,
                                                            String flag,
                                                            String officeName,
                                                            String categoryId,
                                                            Integer applState,
                                                            String type) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("officeService");
        requestBean.setMethodName("fetchOfficeGoodsTakeStockList");
        requestBean.setSortBean(new SortBean("", ""));
        requestBean.setPageBean(new PageBean(1, 1000));
        requestBean.addParam(applUserId);
        requestBean.addParam(officeNumber);
        requestBean.addParam(applFlag);
        requestBean.addParam(flag);
        requestBean.addParam(officeName);
        requestBean.addParam(categoryId);
        requestBean.addParam(applState);
        requestBean.addParam(type);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * The Java name differs from the server method: this calls fetchOfficeForTrace with userId
     * first, then useId.
     */
    public Observable<String> getArrangeView(String userId, String useId) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("officeService");
        requestBean.setMethodName("fetchOfficeForTrace");
        requestBean.addParam(userId);
        requestBean.addParam(useId);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * Goes to msgSystemMsgService rather than officeService, with msgType sent before objId.
     */
    public Observable<String> getMsgObj(String msgType, String objId) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("msgSystemMsgService");
        requestBean.setMethodName("getMsgObj");
        requestBean.addParam(msgType);
        requestBean.addParam(objId);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }
}
