/*
 * Runs the QR scan requests and hands each result to a ServiceCallback. One shared instance holds
 * a QRCodeScanModel plus the user id and server URL read when it was built; getInstance replaces
 * it whenever either App value has changed. Each request method first checks that App.ServerUrl()
 * is non-empty and that App.IsLogoutStatus() returns true; otherwise it returns without sending
 * anything or calling back. Accepted requests go through the model, the two RxUtils transformers
 * and an ApiDisposableObserver whose onResult turns the response into a string for the callback.
 * imQrCode instead posts straight to the IM server and ignores the reply.
 */
package com.oa8000.libcore.zxing;

import com.google.gson.Gson;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.ApiDisposableObserver;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.http.JSONRetrofitClient;
import com.oa8000.libcore.utils.RxUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class QRCodeScanNetApi {
    private static QRCodeScanNetApi mQRCodeScanNetApi;
    private final QRCodeScanModel model;
    /**
     * Kept only so that getInstance can tell when the user or server has changed since this
     * instance was built.
     */
    private final String curUserId;
    private final String curServerUrl;

    private QRCodeScanNetApi() {
        model = new QRCodeScanModel();

        curUserId = App.UserId();
        curServerUrl = App.ServerUrl();
    }

    public static QRCodeScanNetApi getInstance(){
        if (mQRCodeScanNetApi == null){
            mQRCodeScanNetApi = new QRCodeScanNetApi();
        }else {
            // A cached instance built for another user id or server URL is swapped for a fresh
            // one. For example, if the instance was made for user A and App.UserId() now gives B,
            // this call returns a new instance holding B.
            if (!App.UserId().equals(mQRCodeScanNetApi.curUserId)
                    || !App.ServerUrl().equals(mQRCodeScanNetApi.curServerUrl)){
                mQRCodeScanNetApi = new QRCodeScanNetApi();
            }
        }
        return mQRCodeScanNetApi;
    }

    public void trainSignIn(String trainjoinId,String latitudeLongitude,final ServiceCallback<String> callback){
        // Both conditions must hold or nothing is sent, and callback is never called, so callers
        // cannot count on a reply.
        if(!StringUtils.isEmpty(App.ServerUrl()) && App.IsLogoutStatus()){
            model.trainSignIn(trainjoinId,latitudeLongitude).compose(RxUtils.<Object>observableToMain())
                    .compose(RxUtils.<Object>exceptionTransformer())
                    .subscribe(new ApiDisposableObserver<Object>() {
                        @Override
                        public void onResult(Object obj) {
                            // The response object is re-serialized to a JSON string with Gson
                            // before reaching the callback; trainApply, registerPickUp and
                            // getUserInfoByQrcode follow the same pattern.
                            String result = new Gson().toJson(obj);
                            callback.setResult(result);
                        }
                    });
        }
    }

    public void trainApply(String trainId, final ServiceCallback<String> callback){
        if(!StringUtils.isEmpty(App.ServerUrl()) && App.IsLogoutStatus()){
            model.trainApply(trainId).compose(RxUtils.<Object>observableToMain())
                    .compose(RxUtils.<Object>exceptionTransformer())
                    .subscribe(new ApiDisposableObserver<Object>() {
                        @Override
                        public void onResult(Object obj) {
                            String result = new Gson().toJson(obj);
                            callback.setResult(result);
                        }
                    });
        }
    }

    public void registerPickUp(String registerJson,String registerTime,final ServiceCallback<String> callback){
        if(!StringUtils.isEmpty(App.ServerUrl()) && App.IsLogoutStatus()){
            model.registerPickUp(registerJson,registerTime).compose(RxUtils.<Object>observableToMain())
                    .compose(RxUtils.<Object>exceptionTransformer())
                    .subscribe(new ApiDisposableObserver<Object>() {
                        @Override
                        public void onResult(Object obj) {
                            String result = new Gson().toJson(obj);
                            callback.setResult(result);
                        }
                    });
        }
    }

    public void getUserInfoByQrcode(String userId,String deviceId,final ServiceCallback<String> callback){
        if(!StringUtils.isEmpty(App.ServerUrl()) && App.IsLogoutStatus()){
            model.getUserInfoByQrcode(userId,deviceId).compose(RxUtils.<Object>observableToMain())
                    .compose(RxUtils.<Object>exceptionTransformer())
                    .subscribe(new ApiDisposableObserver<Object>() {
                        @Override
                        public void onResult(Object obj) {
                            String result = new Gson().toJson(obj);
                            callback.setResult(result);
                        }
                    });
        }
    }

    public void scanCodeMeeting(String meetingId,String userId,String qrcodeInfo,final ServiceCallback<String> callback){
        if(!StringUtils.isEmpty(App.ServerUrl()) && App.IsLogoutStatus()){
            model.scanCodeMeeting(meetingId,userId,qrcodeInfo).compose(RxUtils.<Object>observableToMain())
                    .compose(RxUtils.<Object>exceptionTransformer())
                    .subscribe(new ApiDisposableObserver<Object>() {
                        @Override
                        public void onResult(Object obj) {
                            // Starts empty, so the callback receives an empty string when the
                            // response has no alertMsg, has an empty one, or fails to parse as
                            // JSON.
                            String realInfo = "";
                            String result = new Gson().toJson(obj);
                            try {
                                // Example: a response that serializes to {"alertMsg":"Signed in"}
                                // yields Signed in, while {"code":1} falls back to the empty
                                // default passed to getJasonValue.
                                JSONObject object = new JSONObject(result);
                                String alertMsg = JsonUtil.getJasonValue(object,"alertMsg", "");
                                if(!"".equals(alertMsg)){
                                    realInfo = alertMsg;
                                }
                            } catch (JSONException e) {
                            }
                            callback.setResult(realInfo);
                        }
                    });
        }
    }

    public void saveItemReport(String itemReportJson,final ServiceCallback<String> callback){
        if(!StringUtils.isEmpty(App.ServerUrl()) && App.IsLogoutStatus()){
            model.saveItemReport(itemReportJson).compose(RxUtils.<Object>observableToMain())
                    .compose(RxUtils.<Object>exceptionTransformer())
                    .subscribe(new ApiDisposableObserver<Object>() {
                        @Override
                        public void onResult(Object obj) {
                            // Unlike the other methods, this one passes obj.toString() instead of
                            // Gson JSON, so the string's form depends on the response object's own
                            // toString.
                            callback.setResult(obj.toString());
                        }
                    });
        }
    }

    public void imQrCode(String qrCode){
        // Gated on the IM server URL rather than App.ServerUrl(), but with the same
        // App.IsLogoutStatus() check.
        if(!StringUtils.isEmpty(App.IMServerURL()) && App.IsLogoutStatus()){
            // The body is always an empty JSON object, {}, sent as application/json.
            RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"),new JSONObject().toString());

            // The QR code becomes part of the client's base URL: for code abc, the base is
            // App.IMServerURL() followed by abc/.
            JSONRetrofitClient.getImJsonInstance(App.IMServerURL() + qrCode + "/").create(QRCodeLoginService.class)
                    .imQrCode("",jsonBody)
                    .compose(RxUtils.<Object>observableToMain())
                    .compose(RxUtils.<Object>exceptionTransformer())
                    .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                        @Override
                        public void onResult(Object obj) {
                        }

                        @Override
                        public void onError(String msg) {
                        }
                    });
        }
    }

}
