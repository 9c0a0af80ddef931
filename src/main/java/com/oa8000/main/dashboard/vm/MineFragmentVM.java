/*
 * Backs the personal screen: checks for an app update, compares version strings, reads and sets
 * the large-font option, and loads the department tree. Each network method builds a fresh
 * OaNetModel request, moves results to the main thread, maps exceptions, and hands the Disposable
 * to this ViewModel. It then reports through a ServiceCallback, sending null or false on failure.
 * The fragment reference is stored by configViewModel, and the user is read once when the
 * ViewModel is built.
 */
package com.oa8000.main.dashboard.vm;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.bean.UserInformation;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.ApiDisposableObserver;
import com.oa8000.libcore.http.oa.netModel.OaNetModel;
import com.oa8000.libcore.http.oa.param.RequestBean;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.main.dashboard.entity.AppUpdateBean;
import com.oa8000.main.dashboard.entity.LinkAccountBean;
import com.oa8000.main.dashboard.ui.fragments.MineFragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class MineFragmentVM extends BaseViewModelMVVM {
    /**
     * Stays null until configViewModel is called.
     */
    public MineFragment mineFragment;
    /**
     * Evaluated once, at construction.
     */
    public UserInformation user = App.UserFullInformation();

    public MineFragmentVM(Application application) {
        super(application);
    }

    public void configViewModel(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    /**
     * 检查更新应用
     *
     * @param callback
     */
    public void checkAppUpdate(ServiceCallback<AppUpdateBean> callback) {

        OaNetModel oaNetModel = new OaNetModel();

        // doOnSubscribe(this) passes this ViewModel as the Consumer that receives the
        // subscription's Disposable. The same chain is used in every method below.
        oaNetModel.getLatestVersion()
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new Observer<Object>() {
                               @Override
                               public void onSubscribe(Disposable d) {

                               }

                               @Override
                               public void onNext(Object object) {
                                   AppUpdateBean appUpdateBean = null;
                                   try {
                                       // The response is expected as a JSON string whose "appV10"
                                       // object maps onto AppUpdateBean. A failed cast or parse
                                       // lands in the catch and reports null.
                                       String jsonStr = (String) object;
                                       KLog.e("zzc", "getLatestVersion() jsonStr=" + jsonStr);

                                       JSONObject obj = JSONObject.parseObject(jsonStr);
                                       JSONObject appInfo = obj.getJSONObject("appV10");

                                       appUpdateBean = JSONObject.toJavaObject(appInfo, AppUpdateBean.class);
                                       KLog.e("zzc", "getLatestVersion() appUpdateBean=" + appUpdateBean);

                                       // The callback sits inside the try, so an exception thrown
                                       // by the callback itself causes a second call with null.
                                       callback.setResult(appUpdateBean);

                                   } catch (Exception e) {
                                       callback.setResult(null);
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   // A network error reports null, the same as a parse failure, so
                                   // callers cannot tell the two apart.
                                   callback.setResult(null);
                               }

                               @Override
                               public void onComplete() {

                               }
                           }
                );
    }

    /**
     * Returns false only when the new version is strictly higher in its first, second or third
     * numeric part; otherwise it returns true. A non-numeric part throws NumberFormatException,
     * which is not caught here. Example: newVer "2.1.0;notes" with oldVersion "2.0.5" gives majors
     * equal and minor 1 > 0, so false.
     */
    public boolean checkVersion(String newVer, String oldVersion) {

        String[] splits = newVer.split(";");

        String newV = "";

        // The version is taken only when newVer contains a ';'. A plain "2.1.0" leaves newV empty,
        // so the method returns true.
        if (splits.length > 1) {
            newV = splits[0];

        }

        if (newV == null || "".equals(newV)) {
            return true;
        }

        String[] newSplit = newV.split("\\.");
        String[] oldSplit = oldVersion.split("\\.");

        // A higher minor part does not count when the major part is lower. For example, "1.9"
        // against "2.0" falls through every check and returns true.
        if (newSplit.length > 0 && oldSplit.length > 0 && Integer.parseInt(newSplit[0]) > Integer.parseInt(oldSplit[0])) {
            return false;
        }
        if (newSplit.length > 1 && oldSplit.length > 1 && Integer.parseInt(newSplit[0]) == Integer.parseInt(oldSplit[0]) && Integer.parseInt(newSplit[1]) > Integer.parseInt(oldSplit[1])) {
            return false;
        }

        if (newSplit.length > 2 && oldSplit.length > 2 && Integer.parseInt(newSplit[0]) == Integer.parseInt(oldSplit[0]) && Integer.parseInt(newSplit[1]) == Integer.parseInt(oldSplit[1]) && Integer.parseInt(newSplit[2]) > Integer.parseInt(oldSplit[2])) {
            return false;
        }

        return true;

    }

    /**
     * 查询大字是否开启
     */
    public void getH5BigFont(ServiceCallback<Boolean> callback) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("commService");
        requestBean.setMethodName("getH5BigFont");
        OaNetModel oaNetModel = new OaNetModel();
        oaNetModel.doPost(requestBean)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object object) {
                        try {
                            String jsonStr = (String) object;
                            final JSONObject    obj  = JSONObject.parseObject(jsonStr);
                            // fastjson's getInteger returns null for a missing "flag" key.
                            // Unboxing it then throws inside the try, which reports false.
                            int    flag = obj.getInteger("flag");

                            callback.setResult(flag == 1);

                        } catch (Exception e) {
                            callback.setResult(false);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs before the callback gets false.
                        super.onError(e);
                        callback.setResult(false);

                    }
                });

    }

    /**
     * 设置大字
     */
    public void setH5BigFont(boolean isChecked, ServiceCallback<Boolean> callback) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("commService");
        requestBean.setMethodName("setH5BigFont");
        // The option is sent as the string "1" or "0".
        requestBean.addParam(isChecked ? "1" : "0");

        OaNetModel oaNetModel = new OaNetModel();

        oaNetModel.doPost(requestBean)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object object) {
                        // Any result counts as success; the response body is not inspected.
                        callback.setResult(true);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.setResult(false);

                    }
                });

    }

    /**
     * 获取所有组织树
     *
     * @param deptId
     * @param customName
     */
    public void getAllDeptList(String deptId, String customName, ServiceCallback<List<LinkAccountBean>> callback) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("hrService");
        requestBean.setMethodName("getAllDeptList");
        requestBean.addParam(deptId);
        requestBean.addParam(customName);

        OaNetModel oaNetModel = new OaNetModel();

        oaNetModel.doPost(requestBean)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<List>() {
                    @Override
                    public void onResult(List result) {
                        List<LinkAccountBean> data = null;

                        if (result != null && result.size() > 0) {
                            // The raw list is serialized back to JSON and parsed again into typed
                            // LinkAccountBean items. A null or empty result leaves data null.
                            data = JSONObject.parseArray(JSONObject.toJSONString(result), LinkAccountBean.class);
                        }

                        if (null != callback) {
                            callback.setResult(data);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Unlike the large-font methods, this onError does not call super.onError.
                        // It only reports null.
                        if (null != callback) {
                            callback.setResult(null);
                        }
                    }
                });
    }
}
