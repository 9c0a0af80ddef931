/*
 * Each method builds a fresh RequestBean for carService, adds its arguments with addParam, calls
 * setWhiteListService(false) and posts the bean through a new OaNetModel. HtCarNetApi subscribes
 * to the returned Observable and parses its string. No state is kept between calls.
 */
package com.oa8000.car.service;

import com.oa8000.libcore.http.oa.netModel.OaNetModel;
import com.oa8000.libcore.http.oa.param.PageBean;
import com.oa8000.libcore.http.oa.param.RequestBean;

import io.reactivex.Observable;

/**
 * Client for the remote "carService". Each method sends one call, named by setMethodName, and
 * returns the raw response as an Observable. Parameters are positional, in the order of the
 * method's arguments.
 */
public class HtCarNetModel {

    /**
     * 用车列表 (paged, 15 a page)
     */
    public Observable<String> fetchCarUseDetailList(String searchKey, String user, String driver, String carNum, String startTime, String endTime, Integer listType, Integer state, Integer sendFlag, Integer pageNum, String otherData) {
        // A new RequestBean per call, so no parameters carry over from an earlier request.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("carService");
        requestBean.setMethodName("fetchCarUseDetailList");
        // The server reads values by position and most are Strings, so swapping two addParam lines
        // still compiles but sends values into the wrong slots.
        requestBean.addParam(searchKey);
        requestBean.addParam(user);
        requestBean.addParam(driver);
        requestBean.addParam(carNum);
        requestBean.addParam(startTime);
        requestBean.addParam(endTime);
        requestBean.addParam(listType);
        requestBean.addParam(state);
        requestBean.addParam(sendFlag);
        // Paging goes in the page bean with a fixed size of 15, apart from addParam, and pageNum
        // is passed unchanged; otherData is still the tenth value added.
        requestBean.setPageBean(new PageBean(pageNum, 15));
        requestBean.addParam(otherData);
        // Set to false on every call in this class.
        requestBean.setWhiteListService(false);
        // A new OaNetModel per request; the Observable it returns carries the raw response string.
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * 某日可选车辆及其用车情况
     */
    public Observable<String> fetchCarUseList(String searchKey, String currentDate, Integer type) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("carService");
        requestBean.setMethodName("fetchCarUseList");
        requestBean.addParam(searchKey);
        // currentDate is sent as the caller's string; no format is applied here.
        requestBean.addParam(currentDate);
        requestBean.addParam(type);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * 用车详情
     */
    public Observable<String> fetchCarUse(String carUseId, Integer type, String otherData) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("carService");
        requestBean.setMethodName("fetchCarUse");
        requestBean.addParam(carUseId);
        requestBean.addParam(type);
        requestBean.addParam(otherData);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * 司机列表
     */
    public Observable<String> getCarDriverList(String searchKey) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("carService");
        requestBean.setMethodName("getCarDriverList");
        requestBean.addParam(searchKey);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * 当前用户是否车辆管理员
     */
    public Observable<String> getCarManagerFlag() {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("carService");
        // No addParam call: the request carries only the service and method names.
        requestBean.setMethodName("getCarManagerFlag");
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * 用车流程标志
     */
    public Observable<String> getCarTraceFlag(String otherData) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("carService");
        requestBean.setMethodName("getCarTraceFlag");
        requestBean.addParam(otherData);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * Sends the message id, then otherData; HtCarNetApi.getMsgObj hands the reply string on
     * unquoted.
     */
    public Observable<String> getMsgObj(String msgId, String otherData) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("carService");
        requestBean.setMethodName("getMsgObj");
        requestBean.addParam(msgId);
        requestBean.addParam(otherData);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * 取消用车
     */
    public Observable<String> cancelUseCar(String carUseId) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("carService");
        requestBean.setMethodName("cancelUseCar");
        // Only the id is sent, with no otherData, unlike refuseCarUse.
        requestBean.addParam(carUseId);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * 驳回用车
     */
    public Observable<String> refuseCarUse(String carUseId, String reason, String otherData) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("carService");
        requestBean.setMethodName("refuseCarUse");
        // The order is id, reason, then otherData.
        requestBean.addParam(carUseId);
        requestBean.addParam(reason);
        requestBean.addParam(otherData);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * 保存用车申请或派车
     */
    public Observable<String> saveCarUse(String carUseId, String useUserIdList, String reason, Integer useProperty, String carCarId, String selectDriver, String sendDriverPhone, String drivingCircuit, String drivingMileage, Integer state, String startDate, String endDate, Boolean saveFlg, Boolean sysMessageFlg, String applyCarIdStr, Boolean traceFlag, String submitType, String traceParamJsonStr, Integer directFlag, String startPlace, String endPlace, String otherData) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("carService");
        requestBean.setMethodName("saveCarUse");
        // Twenty-two values, in exactly the order of the arguments and of HtCarNetApi.saveCarUse;
        // a null Boolean or Integer argument is passed to addParam as it is.
        requestBean.addParam(carUseId);
        requestBean.addParam(useUserIdList);
        requestBean.addParam(reason);
        requestBean.addParam(useProperty);
        requestBean.addParam(carCarId);
        requestBean.addParam(selectDriver);
        requestBean.addParam(sendDriverPhone);
        requestBean.addParam(drivingCircuit);
        requestBean.addParam(drivingMileage);
        requestBean.addParam(state);
        requestBean.addParam(startDate);
        requestBean.addParam(endDate);
        // saveFlg, sysMessageFlg and traceFlag sit at positions 13, 14 and 16; keep them aligned
        // with the server when adding values.
        requestBean.addParam(saveFlg);
        requestBean.addParam(sysMessageFlg);
        requestBean.addParam(applyCarIdStr);
        requestBean.addParam(traceFlag);
        requestBean.addParam(submitType);
        requestBean.addParam(traceParamJsonStr);
        requestBean.addParam(directFlag);
        requestBean.addParam(startPlace);
        requestBean.addParam(endPlace);
        // otherData is the last value here, as in every other call in this class that takes it.
        requestBean.addParam(otherData);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }
}
