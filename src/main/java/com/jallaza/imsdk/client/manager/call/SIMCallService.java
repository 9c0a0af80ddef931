package com.jallaza.imsdk.client.manager.call;

import com.jallaza.imsdk.client.bean.call.SIMCall;
import com.jallaza.imsdk.client.listener.SIMCallBack;
import com.jallaza.imsdk.client.listener.SIMValueCallBack;

import java.util.Map;

/**
 * Audio/video call operations. Results arrive only through the supplied callbacks.
 */
public interface SIMCallService {

    /**
     * 音视频梯话呼叫
     *
     * @param call 呼叫信息
     * @param callBack 回调
     */
    void call(SIMCall call, SIMCallBack callBack);


    /**
     * 通过groupId 获取视频会议所有人员列表
     *
     * @param callBack
     */
    void getVideoGroupUsers(String groupId, SIMValueCallBack<Map> callBack);


}
