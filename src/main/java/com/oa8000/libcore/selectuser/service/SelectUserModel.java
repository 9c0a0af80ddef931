/*
 * Wraps the server calls the user picker uses. Each method fills a new RequestBean with the
 * "commService" service, a remote method name and positional parameters. It sets the whitelist
 * flag to false and returns the Observable that a fresh OaNetModel produces from doPostMethodName.
 * Responses come back as raw strings that callers must parse. The class keeps no state between
 * calls.
 */
package com.oa8000.libcore.selectuser.service;

import com.oa8000.libcore.base.IModelMVVM;
import com.oa8000.libcore.http.oa.netModel.OaNetModel;
import com.oa8000.libcore.http.oa.param.RequestBean;

import io.reactivex.Observable;

public class SelectUserModel implements IModelMVVM {

    /**
     * Parameters are sent in the order they are added, so reordering these addParam calls changes
     * what each server argument receives.
     */
    public Observable<String> fetchAllUserList(String userNameStrSearch, String inputStr, Boolean aBoolean, String isAll) {
        RequestBean bean = new RequestBean();
        bean.setServiceName("commService");
        bean.setMethodName("fetchAllUserList");
        bean.addParam(userNameStrSearch);
        bean.addParam(inputStr);
        bean.addParam(aBoolean);
        bean.addParam(isAll);
        bean.setWhiteListService(false);
        OaNetModel model = new OaNetModel();
        return model.doPostMethodName(bean);
    }

    /**
     * Sends five values, with mark placed between inputStr and aBoolean.
     */
    public Observable<String> getAllCompanyList(String userNameStrSearch, String inputStr, String mark, Boolean aBoolean, String isAll) {
        RequestBean bean = new RequestBean();
        bean.setServiceName("commService");
        bean.setMethodName("getAllCompanyList");
        bean.addParam(userNameStrSearch);
        bean.addParam(inputStr);
        bean.addParam(mark);
        bean.addParam(aBoolean);
        bean.addParam(isAll);
        bean.setWhiteListService(false);
        OaNetModel model = new OaNetModel();
        return model.doPostMethodName(bean);
    }

    /**
     * Sends five values, beginning with parentPath.
     */
    public Observable<String> getDeptAndUserList(String parentPath, String deptIdStr, String userNameIdStr, Boolean aBoolean, String isAll) {
        RequestBean bean = new RequestBean();
        bean.setServiceName("commService");
        bean.setMethodName("getDeptAndUserList");
        bean.addParam(parentPath);
        bean.addParam(deptIdStr);
        bean.addParam(userNameIdStr);
        bean.addParam(aBoolean);
        bean.addParam(isAll);
        bean.setWhiteListService(false);
        OaNetModel model = new OaNetModel();
        return model.doPostMethodName(bean);
    }

    /**
     * Sends four values, beginning with name and admin.
     */
    public Observable<String> getDeptListByName(String name, String admin, Boolean aBoolean, String isAll) {
        RequestBean bean = new RequestBean();
        bean.setServiceName("commService");
        bean.setMethodName("getDeptListByName");
        bean.addParam(name);
        bean.addParam(admin);
        bean.addParam(aBoolean);
        bean.addParam(isAll);
        bean.setWhiteListService(false);
        OaNetModel model = new OaNetModel();
        return model.doPostMethodName(bean);
    }

    /**
     * Seven values are sent. The last two booleans go in a different order from the method
     * signature: isAllDisplaySubUserFlag is sent fifth and isDisplaySub sixth.
     */
    public Observable<String> getUserArrayAndSubByDeptId(String deptIdStr, String userNameStr, String testStr, boolean isDisplayUserFlag, boolean isDisplaySub, boolean isAllDisplaySubUserFlag, String isAll) {
        RequestBean bean = new RequestBean();
        bean.setServiceName("commService");
        bean.setMethodName("getUserArrayAndSubByDeptId");
        bean.addParam(deptIdStr);
        bean.addParam(userNameStr);
        bean.addParam(testStr);
        bean.addParam(isDisplayUserFlag);
        bean.addParam(isAllDisplaySubUserFlag);
        bean.addParam(isDisplaySub);
        bean.addParam(isAll);
        bean.setWhiteListService(false);
        OaNetModel model = new OaNetModel();
        return model.doPostMethodName(bean);
    }

    /**
     * Sends five values: three strings, then the boolean, then isAll.
     */
    public Observable<String> getPostList(String name, String postName, String testStr, boolean isAllDisplaySubUserFlag, String isAll) {
        RequestBean bean = new RequestBean();
        bean.setServiceName("commService");
        bean.setMethodName("getPostList");
        bean.addParam(name);
        bean.addParam(postName);
        bean.addParam(testStr);
        bean.addParam(isAllDisplaySubUserFlag);
        bean.addParam(isAll);
        bean.setWhiteListService(false);
        OaNetModel model = new OaNetModel();
        return model.doPostMethodName(bean);
    }

    /**
     * A fixed empty string is sent after the three caller values, making four parameters.
     */
    public Observable<String> getUserGroupUserList(String bean1, String bean2, String bean3) {
        RequestBean bean = new RequestBean();
        bean.setServiceName("commService");
        bean.setMethodName("getUserGroupUserList");
        bean.addParam(bean1);
        bean.addParam(bean2);
        bean.addParam(bean3);
        bean.addParam("");
        bean.setWhiteListService(false);
        OaNetModel model = new OaNetModel();
        return model.doPostMethodName(bean);
    }

    /**
     * The single caller value is followed by a fixed empty string.
     */
    public Observable<String> getUserGroupListByName(String bean1) {
        RequestBean bean = new RequestBean();
        bean.setServiceName("commService");
        bean.setMethodName("getUserGroupListByName");
        bean.addParam(bean1);
        bean.addParam("");
        bean.setWhiteListService(false);
        OaNetModel model = new OaNetModel();
        return model.doPostMethodName(bean);
    }

    /**
     * Takes no input and always sends the fixed pair 1 and "".
     */
    public Observable<String> getUserCount() {
        RequestBean bean = new RequestBean();
        bean.setServiceName("commService");
        bean.setMethodName("getUserCount");
        bean.addParam(1);
        bean.addParam("");
        bean.setWhiteListService(false);
        OaNetModel model = new OaNetModel();
        return model.doPostMethodName(bean);
    }

    /**
     * Sends seven values, with fixed false, true, false placed between keyWord1 and testStr.
     */
    public Observable<String> getUserListBySearchModel(String username, String keyWord, String keyWord1, String testStr) {
        RequestBean bean = new RequestBean();
        bean.setServiceName("commService");
        bean.setMethodName("getUserListBySearchModel");
        bean.addParam(username);
        bean.addParam(keyWord);
        bean.addParam(keyWord1);
        bean.addParam(false);
        bean.addParam(true);
        bean.addParam(false);
        bean.addParam(testStr);
        bean.setWhiteListService(false);
        OaNetModel model = new OaNetModel();
        return model.doPostMethodName(bean);
    }

    /**
     * Sends three values: bean1, flag and isAll.
     */
    public Observable<String> getTracePostList(String bean1, Boolean flag, String isAll) {
        RequestBean bean = new RequestBean();
        bean.setServiceName("commService");
        bean.setMethodName("getTracePostList");
        bean.addParam(bean1);
        bean.addParam(flag);
        bean.addParam(isAll);
        bean.setWhiteListService(false);
        OaNetModel model = new OaNetModel();
        return model.doPostMethodName(bean);
    }

    /**
     * Same three-value shape as getTracePostList; only the remote method name differs.
     */
    public Observable<String> getTracePostListByName(String bean1, Boolean flag, String isAll) {
        RequestBean bean = new RequestBean();
        bean.setServiceName("commService");
        bean.setMethodName("getTracePostListByName");
        bean.addParam(bean1);
        bean.addParam(flag);
        bean.addParam(isAll);
        bean.setWhiteListService(false);
        OaNetModel model = new OaNetModel();
        return model.doPostMethodName(bean);
    }

    /**
     * Same three-value shape, addressed to getPostListByName.
     */
    public Observable<String> getPostListByName(String bean1, Boolean flag, String isAll) {
        RequestBean bean = new RequestBean();
        bean.setServiceName("commService");
        bean.setMethodName("getPostListByName");
        bean.addParam(bean1);
        bean.addParam(flag);
        bean.addParam(isAll);
        bean.setWhiteListService(false);
        OaNetModel model = new OaNetModel();
        return model.doPostMethodName(bean);
    }


    /**
     * Left empty because each call creates its own bean and OaNetModel and nothing is held here to
     * release.
     */
    @Override
    public void onCleared() {

    }
}
