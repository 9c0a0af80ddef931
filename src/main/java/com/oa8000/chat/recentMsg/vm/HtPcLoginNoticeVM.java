/*
 * Runs the two network actions of the PC login notice screen through ImMessageSetNetModel. Each
 * request is composed with RxUtils for thread delivery and error mapping and bound to this view
 * model via doOnSubscribe(this), then on success fires a one-shot SingleLiveEvent carrying the
 * string "success". On error nothing is posted, so the view receives no event.
 */
package com.oa8000.chat.recentMsg.vm;

import android.app.Application;

import com.oa8000.chat.recentMsg.net.ImMessageSetNetModel;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.event.SingleLiveEvent;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.utils.RxUtils;

/**
 * 功能描述: pc端登陆通知界面控制类
 */
public class HtPcLoginNoticeVM extends BaseViewModelMVVM {
    private ImMessageSetNetModel imMessageSetNetModel;
    /**
     * One-shot signals; observers only need to know the call succeeded, not the value.
     */
    public SingleLiveEvent<Object> loginOffInPhoneLiveEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Object> changePcLoginTypeLiveEvent = new SingleLiveEvent<>();

    public HtPcLoginNoticeVM(Application application) {
        super(application);
        imMessageSetNetModel = new ImMessageSetNetModel();
    }

    public void loginOffInPhone(){
        imMessageSetNetModel.loginOffInPhone()
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<String>() {
                    @Override
                    public void onResult(String bean) {
                        // setValue, unlike postValue, has to be called on the main thread.
                        loginOffInPhoneLiveEvent.setValue("success");
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    /**
     * pcLoginType is forwarded unchanged to the network model, and the success event carries no
     * echo of it.
     */
    public void changePcLoginType(int pcLoginType){
        imMessageSetNetModel.changePcLoginType(pcLoginType)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<String>() {
                    @Override
                    public void onResult(String bean) {
                        changePcLoginTypeLiveEvent.setValue("success");
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }
}
