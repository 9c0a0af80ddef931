/*
 * Manages the robots in a group. It can list the robots already in a group, search a page of
 * robots that can be selected, fetch one robot's info, add a robot without an approval step, and
 * remove a robot. Each method creates its own ImGroupNetModel and reports through an optional
 * ImCommCallback; a null callback is simply skipped. Failures are reported as null, except in
 * getRobotInfo, which reports nothing when the request fails.
 */
package com.oa8000.chat.chatPage.vm;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.oa8000.chat.chatPage.net.ImGroupNetModel;
import com.oa8000.chat.chatPage.net.params.ImGroupRobotResponse;
import com.oa8000.chat.msgReceiver.ImCommCallback;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

public class HtGroupRobotVM extends BaseViewModelMVVM {
    public HtGroupRobotVM(Application application) {
        super(application);
    }

    public void getRobotsInGroup(String groupId, ImCommCallback<List<ImGroupRobotResponse>> callback) {
        ImGroupNetModel netModel = new ImGroupNetModel();
        // An empty keyword is sent, so the request is not filtered by keyword.
        netModel.getRobotsInGroup(groupId, "").compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<List>() {
                    @Override
                    public void onResult(List data) {
                        // Starts with an empty list, so a null or empty response reaches the
                        // callback as an empty list, and null is left to mean failure.
                        List<ImGroupRobotResponse> robotList = new ArrayList<>();
                        if (data != null && !data.isEmpty()) {
                            // The untyped list is serialized with fastjson and parsed back so that
                            // each element becomes an ImGroupRobotResponse.
                            robotList = JSONObject.parseArray(JSONObject.toJSONString(data), ImGroupRobotResponse.class);
                        }
                        if (callback != null) {
                            callback.onResult(robotList);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }
                });
    }

    /**
     * page and pageSize are passed through unchanged, unlike the member and invite lists, which
     * convert the page to a row offset first.
     */
    public void getRobotsForSelect(String groupId, String keyword, Integer page, Integer pageSize, ImCommCallback<List<ImGroupRobotResponse>> callback) {
        ImGroupNetModel netModel = new ImGroupNetModel();
        netModel.getRobotsForSelect(groupId, keyword, page, pageSize).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<List>() {
                    @Override
                    public void onResult(List data) {
                        List<ImGroupRobotResponse> robotList = new ArrayList<>();
                        if (data != null && !data.isEmpty()) {
                            robotList = JSONObject.parseArray(JSONObject.toJSONString(data), ImGroupRobotResponse.class);
                        }
                        if (callback != null) {
                            callback.onResult(robotList);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }
                });
    }

    public void getRobotInfo(String robotId, ImCommCallback<ImGroupRobotResponse> callback) {
        ImGroupNetModel netModel = new ImGroupNetModel();
        netModel.getRobotInfo(robotId).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<ImGroupRobotResponse>() {
                    @Override
                    public void onResult(ImGroupRobotResponse data) {

                        if (callback != null) {
                            callback.onResult(data);
                        }
                    }

                    // No callback is made on failure, so the caller never hears back when this
                    // request fails.
                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    /**
     * Forwards the server's result on success and null on failure.
     */
    public void addRobotNoApply(String groupId, String robotId, ImCommCallback<Object> callback) {
        ImGroupNetModel netModel = new ImGroupNetModel();
        netModel.addRobotNoApply(groupId, robotId).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object data) {

                        if (callback != null) {
                            callback.onResult(data);
                        }
                    }

                    // On failure the callback is called with null.
                    @Override
                    public void onError(String msg) {
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }
                });
    }

    /**
     * Removes the robot from the group and reports the same way as addRobotNoApply: the server's
     * result on success, null on failure.
     */
    public void kickRobot(String groupId, String robotId, ImCommCallback<Object> callback) {
        ImGroupNetModel netModel = new ImGroupNetModel();
        netModel.kickRobot(groupId, robotId).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object data) {

                        if (callback != null) {
                            callback.onResult(data);
                        }
                    }

                    // On failure the callback is called with null.
                    @Override
                    public void onError(String msg) {
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }
                });
    }

}
