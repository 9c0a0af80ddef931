/*
 * Saves a new mobile phone number for the current user through the userSettingService
 * doSavePersonalSetting call. Once the server accepts it, it shows a success toast, writes the
 * number into the locally cached user information, and closes the owning screen. The view model
 * keeps no result of its own, so the activity reference is the only link back to the UI.
 */
package com.oa8000.main.dashboard.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.bean.UserInformation;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.ApiDisposableObserver;
import com.oa8000.libcore.http.oa.netModel.OaNetModel;
import com.oa8000.libcore.http.oa.param.RequestBean;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.main.R;
import com.oa8000.main.dashboard.ui.ChangePhoneActivity;

public class ChangePhoneVM extends BaseViewModelMVVM {
    /**
     * This must be assigned before a save succeeds, because the success callback calls finish on
     * it with no null check.
     */
    public ChangePhoneActivity changePhoneActivity;
    private OaNetModel netModel = new OaNetModel();

    public ChangePhoneVM(@NonNull Application application) {
        super(application);
    }

    public void changePhoneNum(String newTel) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("userSettingService");
        requestBean.setMethodName("doSavePersonalSetting");
        requestBean.addParam("");
        requestBean.addParam("");
        requestBean.addParam("");
        requestBean.addParam("");
        // The new number is the fifth of fourteen positional values, and every other value is an
        // empty string, so each slot's meaning depends on its place in this sequence. Inserting or
        // removing a call shifts the number into a different slot.
        requestBean.addParam(newTel);
        requestBean.addParam("");
        requestBean.addParam("");
        requestBean.addParam("");
        requestBean.addParam("");
        requestBean.addParam("");
        requestBean.addParam("");
        requestBean.addParam("");
        requestBean.addParam("");
        requestBean.addParam("");
        netModel.doPost(requestBean)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(ChangePhoneVM.this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        // The toast is shown first, then the cache is updated, and only then is
                        // the activity finished, so the cached profile already holds the new
                        // number when the screen closes.
                        ToastUtils.showShort(mContext.getString(R.string.change_success));

                        //修改本地缓存
                        UserInformation userInformation = App.UserFullInformation();
                        userInformation.setMobilePhone(newTel);
                        App.saveUserFullInformation(userInformation);

                        changePhoneActivity.finish();
                    }
                });
    }
}
