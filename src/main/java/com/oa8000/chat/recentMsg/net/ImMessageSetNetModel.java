/*
 * Builds Retrofit calls for recent-message session settings and for the desktop-client login
 * state, plus one pending-item count call. Each method creates a new RecentMsgService proxy. The
 * IM-server calls use JSONRetrofitClient with App.IMServerURL() and return the raw Observable, so
 * the caller chooses threads and handles errors. Only getHandleCount uses RetrofitClient with
 * App.ServerUrl(), sends the formatted login auth as a header, and applies the main-thread and
 * exception transformers.
 */
package com.oa8000.chat.recentMsg.net;

import com.oa8000.libcore.base.BaseModelMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.JSONRetrofitClient;
import com.oa8000.libcore.http.RetrofitClient;
import com.oa8000.libcore.utils.RxUtils;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ImMessageSetNetModel extends BaseModelMVVM {

    /**
     * The noDisturb argument fills the onTop path segment, so the pinned state travels in the URL
     * rather than in the body.
     */
    public Observable<String> onTopSession(final String type, final String uuid, final String noDisturb){
        // The PUT endpoint declares a @Body, so an empty JSON object is sent with App's JSON
        // content type.
        RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), "{}");
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(RecentMsgService.class)
                .onTopSession(type,uuid,noDisturb,requestBody);
    }
    /**
     * The type, uuid and flag become the segments of v1/{type}/{uuid}/noDisturb/{noDisturb}, and
     * the body is again just "{}".
     */
    public Observable<String> onNoDisturb(final String type, final String uuid, final String noDisturb){
        RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), "{}");
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(RecentMsgService.class)
                .noDisturb(type,uuid,noDisturb,requestBody);
    }
    public Observable<String> getPcLoginType(){
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(RecentMsgService.class)
                .getPcLoginType();
    }
    public Observable<String> loginOffInPhone(){
        // This POST sends a zero-length body labelled application/json, not "{}".
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), "");
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(RecentMsgService.class)
                .loginOffInPhone(requestBody);
    }
    /**
     * The type goes into the URL path, and the request is a POST with no body parameter.
     */
    public Observable<String> changePcLoginType(int type){
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), "{}");
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(RecentMsgService.class)
                .changePcLoginType(type);
    }
    public Observable<String> getChangePcLoginType(){
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(RecentMsgService.class)
                .getChangePcLoginType();
    }
    public Observable<String> getAllGroupInvites(){
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(RecentMsgService.class)
                .getAllGroupInvites();
    }

    /**
     * 消息提醒
     */
    public Observable getHandleCount() {
        // This goes to the main server, not the IM server, and needs the logged-in auth bean to
        // exist when it is called.
        return RetrofitClient.getInstance(App.ServerUrl()).create(RecentMsgService.class)
                .getHandleCount(App.LoginAuthBean().getFormatAuth())
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }
}
