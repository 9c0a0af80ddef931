/*
 * Builds the server calls behind the QR scan features. Each method fills a RequestBean with a
 * service name, a method name and positional parameters, marks it as not a whitelist service, and
 * posts it through a new OaNetModel. Each returns the response Observable without subscribing;
 * QRCodeScanNetApi subscribes to it. The server receives parameters in the order of the addParam
 * calls, so reordering those calls changes the request.
 */
package com.oa8000.libcore.zxing;

import com.oa8000.libcore.http.oa.netModel.OaNetModel;
import com.oa8000.libcore.http.oa.param.RequestBean;

import io.reactivex.Observable;

public class QRCodeScanModel {
    public Observable<String> trainSignIn(String trainjoinId, String latitudeLongitude){
        RequestBean request = new RequestBean();
        request.setServiceName("trainService");
        request.setMethodName("trainSignIn");
        request.addParam(trainjoinId);
        request.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(request);
    }

    public Observable<String> trainApply(String trainId){
        RequestBean request = new RequestBean();
        request.setServiceName("trainService");
        request.setMethodName("trainApply");
        request.addParam(trainId);

        request.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(request);
    }

    /**
     * Two parameters are sent, the register JSON first and the time second.
     */
    public Observable<String> registerPickUp(String registerJson, String registerTime){
        RequestBean request = new RequestBean();
        request.setServiceName("postOfficeService");
        request.setMethodName("registerPickUp");
        request.addParam(registerJson);
        request.addParam(registerTime);
        request.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(request);
    }

    /**
     * The user value goes first and the device value second, matching the order
     * getUserInfoByQrcode in QRCodeScanNetApi passes them.
     */
    public Observable<String> getUserInfoByQrcode(String user,String device){
        RequestBean request = new RequestBean();
        request.setServiceName("mobileService");
        request.setMethodName("getUserInfoByQrcode");
        request.addParam(user);
        request.addParam(device);
        request.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(request);
    }

    /**
     * Parameters are sent in the order meetingId, userId, qrcodeInfo.
     */
    public Observable<String> scanCodeMeeting(String meetingId,String userId,String qrcodeInfo){
        RequestBean request = new RequestBean();
        request.setServiceName("meetingService");
        request.setMethodName("scanCodeMeeting");
        request.addParam(meetingId);
        request.addParam(userId);
        request.addParam(qrcodeInfo);
        request.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(request);
    }

    public Observable<String> saveItemReport(String qrResult){
        RequestBean request = new RequestBean();
        request.setServiceName("systemSettingService");
        request.setMethodName("saveItemReport");
        request.addParam(qrResult);
        // Every report request carries this fixed second parameter after the scanned result.
        request.addParam("");
        request.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(request);
    }
}
