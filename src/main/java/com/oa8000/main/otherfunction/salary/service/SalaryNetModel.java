/*
 * Builds the three salaryService requests as RequestBeans and returns the Observable from
 * OaNetModel.doPost without subscribing. SalaryNetApi does the subscribing and handles the
 * results.
 */
package com.oa8000.main.otherfunction.salary.service;

import com.oa8000.libcore.http.oa.netModel.OaNetModel;
import com.oa8000.libcore.http.oa.param.PageBean;
import com.oa8000.libcore.http.oa.param.RequestBean;
import com.oa8000.libcore.http.oa.param.SortBean;

import io.reactivex.Observable;

/**
 * 薪资 网络请求
 */
public class SalaryNetModel{


    private OaNetModel netModel = new OaNetModel();

    /**
     * 检查薪资密码
     * @param loginPassword
     * @return
     */
    public Observable<String> checkSalaryPersonPassword(String loginPassword) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("salaryService");
        requestBean.setMethodName("checkSalaryPersonPassword");
        requestBean.addParam(loginPassword);
        // The password is followed by an empty second argument.
        requestBean.addParam("");
        return netModel.doPost(requestBean);
    }

    /**
     * 企业人员薪资信息列表
     * @param page
     * @param salaryBillId
     * @return
     */
    public Observable<String> checkSalaryInfoList(int page, String salaryBillId) {
        RequestBean requestBean = new RequestBean();
        // The page size is fixed at 20 here, whereas in persionSalaryInfoList the caller chooses
        // it.
        int pageSize = 20;
        requestBean.setServiceName("salaryService");
        requestBean.setMethodName("checkSalaryInfoList");
        requestBean.setPageBean(new PageBean(page, pageSize));
        // An empty SortBean pair is sent, as in persionSalaryInfoList.
        requestBean.setSortBean(new SortBean("", ""));
        // Eight arguments follow in this order: the bill id, five empty strings, the int 1, and a
        // final empty string.
        requestBean.addParam(salaryBillId);
        requestBean.addParam("");
        requestBean.addParam("");
        requestBean.addParam("");
        requestBean.addParam("");
        requestBean.addParam("");
        requestBean.addParam(1);
        requestBean.addParam("");
        return netModel.doPost(requestBean);
    }

    /**
     * 个人工资单列表
     * @param page
     * @return
     */
    public Observable<String> persionSalaryInfoList(int page, int pageSize, String yearMonth) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("salaryService");
        requestBean.setMethodName("persionSalaryInfoList");
        // page and pageSize go into the PageBean, and yearMonth is the first argument; the list
        // screen always passes yearMonth empty.
        requestBean.setPageBean(new PageBean(page, pageSize));
        requestBean.setSortBean(new SortBean("", ""));
        requestBean.addParam(yearMonth);
        requestBean.addParam("");
        return netModel.doPost(requestBean);
    }
}
