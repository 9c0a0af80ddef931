/*
 * Fetches the list of devices tied to a user and delivers it to the Signet activity, together with
 * a masked phone number and this device's IMEI. start() logs in through AutoLogin, and the token
 * from report goes to fetchDeviceList, which posts to "m2/getdevicelist". On errCode "0" each
 * device is copied with only name, date, id and IMEI, and the phone number is taken from the list
 * and masked. The IMEI lookup runs before delivery. A failure in that lookup, a non-"0" errCode, a
 * failed login or a transport failure each go to activity.deliverError instead of a result.
 */
package cn.org.bjca.signet.a.a.actions;

import android.text.TextUtils;

import cn.org.bjca.signet.component.core.activity.SignetCoreApiActivity;
import cn.org.bjca.signet.component.core.bean.params.DeviceInfo;
import cn.org.bjca.signet.component.core.bean.protocols.GetDeviceListResponse;
import cn.org.bjca.signet.component.core.bean.protocols.RequestBase;
import cn.org.bjca.signet.component.core.bean.results.DeviceListResult;
import cn.org.bjca.signet.component.core.utils.DeviceUtil;
import cn.org.bjca.signet.component.core.utils.ServerRequest;
import cn.org.bjca.signet.callback.ErrorCallback;
import cn.org.bjca.signet.callback.ResultCallback;
import cn.org.bjca.signet.error.SignetException;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备列表获取
 */
public class DeviceListFetcher {
    private final SignetCoreApiActivity activity;
    private final String msspId;

    /**
     * 构造函数
     *
     * @param activity Signet的activity
     * @param msspId   用户唯一标识,msspId
     */
    public DeviceListFetcher(SignetCoreApiActivity activity, String msspId) {
        // The loading indicator is shown at construction, before start() is called.
        activity.showLoading();
        this.activity = activity;
        this.msspId = msspId;
    }

    private void fetchDeviceList(String token) {
        RequestBase request = new RequestBase();
        request.setAccessToken(token);
        String uri = "m2/getdevicelist";
        ResultCallback<GetDeviceListResponse> callback = new ResultCallback<GetDeviceListResponse>() {
            @Override
            public void onSuccess(GetDeviceListResponse response) {
                if ("0".equalsIgnoreCase(response.getErrCode())) {
                    List<DeviceInfo> oldDevices = response.getDevices();
                    DeviceListResult result = new DeviceListResult();
                    // Stays null for an empty device list; the result then has no devices and a
                    // null mobile.
                    String mobile = null;
                    List<DeviceInfo> newDevices = new ArrayList<>();
                    for (DeviceInfo device : oldDevices) {
                        // Builds a new object holding only the four copied fields, so the mobile
                        // number and any other field the server sent do not reach the caller.
                        DeviceInfo newDevice = new DeviceInfo();
                        newDevice.setDeviceName(device.getDeviceName());
                        newDevice.setDate(device.getDate());
                        newDevice.setId(device.getId());
                        newDevice.setImei(device.getImei());
                        newDevices.add(newDevice);
                        // Overwritten on each pass, so the number that is kept comes from the last
                        // device in the list.
                        mobile = device.getMobile();
                    }
                    result.setDevices(newDevices);
                    // 手机号中间部分打码
                    if (!TextUtils.isEmpty(mobile)) {
                        // Keeps the first three and the last four characters. For example
                        // "13812345678" becomes "138" + "****" + "5678" = "138****5678".
                        mobile = mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
                    }
                    result.setMobile(mobile);
                    try {
                        // A RuntimeException from the IMEI lookup replaces the whole result with
                        // the generic error "0x12200000", even though the device list was fetched.
                        result.setDevOnlyMark(DeviceUtil.getImei(activity));
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        activity.deliverError("0x12200000",
                                e.getMessage());
                        return;
                    }
                    activity.deliverResult(result);
                } else {
                    activity.deliverError(response.getErrCode(), response.getErrMsg());
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                activity.deliverError(errCode, errMsg);
            }
        };
        ServerRequest.sendAsync(activity, uri, request, GetDeviceListResponse.class, callback);

    }

    public void start() {
        ErrorCallback callback = new ErrorCallback() {

            @Override
            public void report(String data) {
                // data is the token from AutoLogin; the device list is requested only after a
                // successful login.
                fetchDeviceList(data);
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                activity.deliverError(errCode, errMsg);
            }
        };
        new AutoLogin(activity, msspId, callback).login();
    }
}
