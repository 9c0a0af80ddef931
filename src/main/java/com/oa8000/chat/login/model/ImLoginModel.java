/*
 * Wraps the IM logout and kick-log calls of ImLoginService on the IM server URL and returns them
 * unsubscribed. Each Observable yields a full retrofit2 Response, so callers can read the HTTP
 * status as well as the body.
 */
package com.oa8000.chat.login.model;

import com.oa8000.chat.login.service.ImLoginService;
import com.oa8000.libcore.base.IModelMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.JSONRetrofitClient;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ImLoginModel implements IModelMVVM {

    @Override
    public void onCleared() {
    }

    public Observable doImLogout() {
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImLoginService.class).doImLogout();
    }

    public Observable doImLogoutFront() {
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImLoginService.class).doImLogoutFront();
    }

    /**
     * The message string is sent verbatim as the body under the JSON content type; nothing here
     * serializes or checks it.
     */
    public Observable addKickLog(String message) {
        RequestBody companyParam = RequestBody.create(MediaType.parse(App.JsonContentType()), message);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImLoginService.class).addKickLog(companyParam);
    }
}
