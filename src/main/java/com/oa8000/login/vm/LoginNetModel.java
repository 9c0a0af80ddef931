/*
 * Builds the DoLoginInit request for the server in App.ServerUrl(), with the same body and content
 * type that LoginHistoryVM sends to a given URL. It returns the call as an Observable, so the
 * request runs only when the caller subscribes.
 */
package com.oa8000.login.vm;

import com.oa8000.libcore.base.IModelMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.RetrofitClient;
import com.oa8000.login.service.LoginService;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginNetModel implements IModelMVVM {

    public Observable doServerInit(String language) {
        String requestJson = "{\"service\":\"DoLoginInitService\","
                + "\"method\":\"DoLoginInit\",\"language\":\"" + language + "\"}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), requestJson);
        return RetrofitClient.getInstance(App.ServerUrl())
                .create(LoginService.class).doLoginInit(requestBody);
    }

    @Override
    public void onCleared() {
    }


}
