/*
 * Wraps the ImRobotNetModel robot requests: listing, search, robot info, subscription setup and
 * cancel, adding to and removing from a group, and webhook robot configuration. Each method
 * subscribes to one request and passes the result to an ImCommCallback. Every method except the
 * two built-in webhook ones first switches delivery to the main thread and applies the exception
 * transformer. The four methods that change a group's robots post a group-detail reload event
 * before calling back. On error, the list, search, info and subscribe-init methods report null,
 * and every other method never invokes its callback.
 */
package com.oa8000.chat.robot.service;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.R;
import com.oa8000.chat.msgReceiver.ImCommCallback;
import com.oa8000.chat.robot.bean.HtWebhookRobotBean;
import com.oa8000.chat.robot.bean.ImRobotSubscribeBean;
import com.oa8000.chat.robot.bean.ImRobotSubscribeParamBean;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.Utils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.roomdb.bean.ImGroup;
import com.oa8000.libcore.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

public class ImRobotApiManager {

    /**
     * Posts a new ImGroup that carries only the uuid on the "im_group_detail_update_reload"
     * channel. A null or empty uuid posts nothing.
     */
    private void notifyGroupRobotsChanged(String groupUuid) {
        if (TextUtils.isEmpty(groupUuid)) {
            return;
        }
        // 通知群详情页刷新
        ImGroup updateImGroup = new ImGroup();
        updateImGroup.setUuid(groupUuid);
        LiveEventBus.get("im_group_detail_update_reload", ImGroup.class).post(updateImGroup);
    }

    /**
     * 机器人-获取机器人列表
     */
    public void robotGetMyRobots(final Context context, ImCommCallback<List<ImRobotSubscribeBean>> onCallback) {
        // The account id is read at call time, so the response is cached under the account that
        // was current when the request was made.
        String accountId = App.Uuid();
        new ImRobotNetModel().robotGetMyRobots().compose(RxUtils.observableToMain()).compose(RxUtils.exceptionTransformer()).subscribe(new ApiNonEncodeDisposableObserver<List>() {
            @Override
            public void onResult(List obj) {
                List<ImRobotSubscribeBean> mBeanList;
                if(obj == null){
                    mBeanList = new ArrayList<>();
                }else {
                    // The response arrives as a raw List, and a round trip through a JSON string
                    // maps each entry onto ImRobotSubscribeBean.
                    String json=JSONObject.toJSONString(obj);
                    mBeanList = JSONObject.parseArray(json, ImRobotSubscribeBean.class);
                }
                // RobotStore is replaced before the callback runs. A null response stores an empty
                // list, which clears the cached robots for this account.
                RobotStore.replace(context, accountId, mBeanList);
                if(onCallback!=null){
                    onCallback.onResult(mBeanList);
                }
            }

            @Override
            public void onError(String errorMessage) {
                // On failure RobotStore is left unchanged, and a null result lets callers tell an
                // error apart from an empty list.
                if (onCallback != null) {
                    onCallback.onResult(null);
                }
            }
        });
    }

    /**
     * 机器人 - 搜索机器人
     */
    public void robotGetRobots5_3_1(String groupUuid, String queryParams, int pageNumber, int pageSize, ImCommCallback<List<ImRobotSubscribeBean>> onCallback) {
        // Converts a 1-based page number into a row offset, e.g. page 3 with size 20 gives 40, and
        // page 1 gives 0.
        int i = (pageNumber - 1) * pageSize;
        new ImRobotNetModel().robotGetRobots5_3_1(groupUuid, queryParams,i,pageSize).compose(RxUtils.observableToMain()).compose(RxUtils.exceptionTransformer()).subscribe(new ApiNonEncodeDisposableObserver<List>() {
            @Override
            public void onResult(List obj) {
                List<ImRobotSubscribeBean> mBeanList = new ArrayList<>();
                // A null or empty response keeps the fresh empty list, so "no results" yields an
                // empty list while a failure yields null.
                if(obj != null && obj.size() > 0){
                    String json=JSONObject.toJSONString(obj);
                    mBeanList = JSONObject.parseArray(json, ImRobotSubscribeBean.class);
                }
                if(onCallback!=null){
                    onCallback.onResult(mBeanList);
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (onCallback != null) {
                    onCallback.onResult(null);
                }
            }
        });
    }

    /**
     * 机器人-获取机器人信息
     */
    public void robotGetInfo(String grpUuid, String robotId, ImCommCallback<ImRobotSubscribeBean> onCallback) {
        new ImRobotNetModel().robotGetInfo(grpUuid, robotId).compose(RxUtils.observableToMain()).compose(RxUtils.exceptionTransformer()).subscribe(new ApiNonEncodeDisposableObserver<ImRobotSubscribeBean>() {
            @Override
            public void onResult(ImRobotSubscribeBean obj) {
                if(onCallback!=null){
                    // A reply with no robot id counts as not found and is reported as null, just
                    // like an error.
                    if(obj != null && !TextUtils.isEmpty(obj.getRobotId())){
                        onCallback.onResult(obj);
                    }else{
                        onCallback.onResult(null);
                    }

                }
            }

            @Override
            public void onError(String errorMessage) {
                if (onCallback != null) {
                    onCallback.onResult(null);
                }
            }
        });
    }

    /**
     * 机器人 - 机器人订阅初始化
     */
    public void robotSubscribeInit(String grpUuid, String robotId, ImCommCallback<ImRobotSubscribeParamBean> onCallback) {
        new ImRobotNetModel().robotSubscribeInit(grpUuid, robotId).compose(RxUtils.observableToMain()).compose(RxUtils.exceptionTransformer()).subscribe(new ApiNonEncodeDisposableObserver<ImRobotSubscribeParamBean>() {
            @Override
            public void onResult(ImRobotSubscribeParamBean obj) {
                if (onCallback != null) {
                    onCallback.onResult(obj);
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (onCallback != null) {
                    onCallback.onResult(null);
                }
            }
        });
    }

    /**
     * 机器人-设置机器人订阅参数
     */
    public void robotSubscribeSet(String groupUuid, ImRobotSubscribeParamBean robotParam,ImCommCallback<String> onCallback) {
        // Every field of robotParam is sent, so robotParam must not be null.
        new ImRobotNetModel().robotSubscribeSet(robotParam.getId(), groupUuid, robotParam.getRobotId(), robotParam.getDateDiff(),
                robotParam.getStartTime(), robotParam.getEndTime(), robotParam.getRepeatType(), robotParam.getRepeatMonth(),
                robotParam.getRepeatDate(), robotParam.getRepeatWeek(), robotParam.getRepeatHour(), robotParam.getRepeatMinute(),
                robotParam.getTimeZoneKey(), robotParam.getTimeZoneValue(), robotParam.getSubscribeParms()).compose(RxUtils.observableToMain()).compose(RxUtils.exceptionTransformer()).subscribe(new ApiNonEncodeDisposableObserver<String>() {
            @Override
            public void onResult(String obj) {
                // 通知群详情页刷新
                notifyGroupRobotsChanged(groupUuid);
                KLog.e("zzc","robotSubscribeSet() "+obj);
                if (onCallback != null) {
                    onCallback.onResult(obj);
                }
            }

            @Override
            public void onError(String errorMessage) {
            }
        });
    }

    /**
     * 机器人 - 取消机器人订阅
     */
    public void robotSubscribeCancel(String subscribeId,String groupUuid, ImCommCallback<String> onCallback) {
        new ImRobotNetModel().robotSubscribeCancel(subscribeId,groupUuid).compose(RxUtils.observableToMain()).compose(RxUtils.exceptionTransformer()).subscribe(new ApiNonEncodeDisposableObserver<String>() {
            @Override
            public void onResult(String obj) {
                // 通知群详情页刷新
                notifyGroupRobotsChanged(groupUuid);
                KLog.e("zzc","robotSubscribeSet() "+obj);
                if (onCallback != null) {
                    onCallback.onResult(obj);
                }
            }

            @Override
            public void onError(String errorMessage) {
            }
        });
    }

    /**
     * 机器人-拉机器人入群
     */
    public void robotAddToGroup(String subscribeId,String groupUuid, ImCommCallback<String> onCallback) {
        // This map step runs before observableToMain, so it runs on the thread where the request
        // emits. Only String payloads are inspected, and only code -189 has its msg replaced with
        // the localized "entry not allowed" text. Every other payload passes through unchanged.
        new ImRobotNetModel().robotAddToGroup(subscribeId,groupUuid).map(obj->{
            if(obj instanceof String){
                JSONObject json = JSONObject.parseObject((String)obj);
                if(json != null){
                    // getIntValue returns 0 when "code" is missing, so such payloads are never
                    // rewritten.
                    int code = json.getIntValue("code");
                    // 错误码 -189：替换为本地化的不允许入群提示
                    if(code==-189){
                        json.put("msg",Utils.getContext().getString(R.string.robot_entry_not_allowed));
                        obj = json.toJSONString();
                    }
                }
            }
            return obj;
        }).compose(RxUtils.observableToMain()).compose(RxUtils.exceptionTransformer()).subscribe(new ApiNonEncodeDisposableObserver<String>() {
            @Override
            public void onResult(String obj) {
                // 通知群详情页刷新
                notifyGroupRobotsChanged(groupUuid);
                KLog.e("zzc","robotSubscribeSet() "+obj);
                if (onCallback != null) {
                    // The callback receives the string after the -189 rewrite, not the raw server
                    // reply.
                    onCallback.onResult(obj);
                }
            }

            @Override
            public void onError(String errorMessage) {
            }
        });
    }

    /**
     * 机器人-提取机器人出群
     */
    public void robotKickFromGroup(String subscribeId,String groupUuid, ImCommCallback<String> onCallback) {
        // On success the group reload event is posted, just as after an add.
        new ImRobotNetModel().robotKickFromGroup(subscribeId,groupUuid).compose(RxUtils.observableToMain()).compose(RxUtils.exceptionTransformer()).subscribe(new ApiNonEncodeDisposableObserver<String>() {
            @Override
            public void onResult(String obj) {
                // 通知群详情页刷新
                notifyGroupRobotsChanged(groupUuid);
                KLog.e("zzc","robotSubscribeSet() "+obj);
                if (onCallback != null) {
                    onCallback.onResult(obj);
                }
            }

            @Override
            public void onError(String errorMessage) {
            }
        });
    }

    /**
     * WebHook机器人-获取基础信息
     */
    public void robotWebhookBase(String grpUuid, ImCommCallback<ImRobotSubscribeBean> onCallback) {
        // None of the webhook methods post a group reload event. They only log and forward the
        // result.
        new ImRobotNetModel().robotWebhookBase(grpUuid).compose(RxUtils.observableToMain()).compose(RxUtils.exceptionTransformer()).subscribe(new ApiNonEncodeDisposableObserver<ImRobotSubscribeBean>() {
            @Override
            public void onResult(ImRobotSubscribeBean obj) {
                KLog.e("zzc","robotSubscribeSet() "+obj);
                if (onCallback != null) {
                    onCallback.onResult(obj);
                }
            }

            @Override
            public void onError(String errorMessage) {
            }
        });
    }

    /**
     * WebHook机器人-初始化
     */
    public void robotWebhookInit(String grpUuid, String robotId, String accessUrl, ImCommCallback<ImRobotSubscribeBean> onCallback) {
        // accessUrl is passed to the request as given, with no local check here.
        new ImRobotNetModel().robotWebhookInit(grpUuid,robotId,accessUrl).compose(RxUtils.observableToMain()).compose(RxUtils.exceptionTransformer()).subscribe(new ApiNonEncodeDisposableObserver<ImRobotSubscribeBean>() {
            @Override
            public void onResult(ImRobotSubscribeBean obj) {
                KLog.e("zzc","robotSubscribeSet() "+obj);
                if (onCallback != null) {
                    onCallback.onResult(obj);
                }
            }

            @Override
            public void onError(String errorMessage) {
            }
        });
    }

    /**
     * WebHook机器人-更新签名key
     */
    public void robotWebhookSign(ImCommCallback<ImRobotSubscribeBean> onCallback) {
        // Takes no group id, and the bean in the response is forwarded unchanged.
        new ImRobotNetModel().robotWebhookSign().compose(RxUtils.observableToMain()).compose(RxUtils.exceptionTransformer()).subscribe(new ApiNonEncodeDisposableObserver<ImRobotSubscribeBean>() {
            @Override
            public void onResult(ImRobotSubscribeBean obj) {
                KLog.e("zzc","robotSubscribeSet() "+obj);
                if (onCallback != null) {
                    onCallback.onResult(obj);
                }
            }

            @Override
            public void onError(String errorMessage) {
            }
        });
    }

    /**
     * WebHook机器人-获取详情
     */
    public void robotWebhookInfo(String grpUuid, ImCommCallback<ImRobotSubscribeBean> onCallback) {
        new ImRobotNetModel().robotWebhookInfo(grpUuid).compose(RxUtils.observableToMain()).compose(RxUtils.exceptionTransformer()).subscribe(new ApiNonEncodeDisposableObserver<ImRobotSubscribeBean>() {
            @Override
            public void onResult(ImRobotSubscribeBean obj) {
                KLog.e("zzc","robotSubscribeSet() "+obj);
                if (onCallback != null) {
                    onCallback.onResult(obj);
                }
            }

            @Override
            public void onError(String errorMessage) {
            }
        });
    }

    /**
     * 内置webhook机器人-查询配置
     */
    public void webhookBuiltinGet(int botId, String grpUuid, final ImCommCallback<HtWebhookRobotBean> onCallback) {
        // Without the two compose steps, the callback runs on whatever thread the model emits on,
        // and the exception transformer is not applied.
        new ImRobotNetModel().webhookBuiltinGet(botId, grpUuid).subscribe(new ApiNonEncodeDisposableObserver<HtWebhookRobotBean>() {
            @Override
            public void onResult(HtWebhookRobotBean obj) {
                if (onCallback != null) {
                    onCallback.onResult(obj);
                }
            }

            @Override
            public void onError(String errorMessage) {
            }
        });
    }

    /**
     * 内置webhook机器人-开关
     */
    public void webhookBuiltinToggle(int botId, String grpUuid, int openState, final ImCommCallback<Object> onCallback) {
        // The callback is typed Object but receives the String response. A failed toggle is
        // ignored and never reaches the callback.
        new ImRobotNetModel().webhookBuiltinToggle(botId, grpUuid, openState).subscribe(new ApiNonEncodeDisposableObserver<String>() {
            @Override
            public void onResult(String obj) {
                if (onCallback != null) {
                    onCallback.onResult(obj);
                }
            }

            @Override
            public void onError(String errorMessage) {
            }
        });
    }
}
