/*
 * Turns meeting server requests and in-meeting chat sends into callback-style calls for the rest
 * of the app. Most methods build a fresh ImChatMeetingModel and take the observable it returns for
 * one request. They apply RxUtils.observableToMain and then RxUtils.exceptionTransformer, and
 * subscribe an observer that forwards the outcome to a ServiceCallback. The four
 * meetingMessageSend methods instead copy fields of a ChatMeetingChatMsgBean into an HIMMessage
 * and hand it to a new HIMMessageManager. The class has no fields, so calls share no state and
 * need no order. What a failure delivers differs per method: null, the string "error", false, the
 * error text, or no callback at all.
 */
package com.oa8000.chat.chatMeeting.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oa8000.chat.chatMeeting.entity.ChatMeetingChatMsgBean;
import com.oa8000.chat.chatMeeting.entity.ChatMeetingDtoResponse;
import com.oa8000.chat.chatMeeting.entity.ChatMeetingHistoryInfoBean;
import com.oa8000.chat.chatMeeting.entity.ChatMeetingMuteResponse;
import com.oa8000.chat.chatMeeting.entity.ChatMeetingPersonBean;
import com.oa8000.chat.chatMeeting.entity.ReserveMeetingBean;
import com.oa8000.chat.msgHelper.HIMCallBack;
import com.oa8000.chat.msgHelper.HIMExtra;
import com.oa8000.chat.msgHelper.HIMMessage;
import com.oa8000.chat.msgHelper.HIMMessageManager;
import com.oa8000.chat.msgHelper.HIMResponseError;
import com.oa8000.chat.msgHelper.HIMResponseSuccess;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.common.ChatVersionManager;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.http.ApiNotToastDisposableObserver;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.libcore.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Each public method stands alone. In every method that checks it, the callback argument may be
 * null, and the call still sends its request.
 */
public class ImChatMeetingApiNet {
    /**
     * Requests a new meeting number. On success the string goes to the callback; a failure leaves
     * the callback uncalled, so callers must not block waiting for it.
     */
    public void getMeetingNo(final ServiceCallback<String> callback) {
        ImChatMeetingModel imChatMeetingModel = new ImChatMeetingModel();
        // The observer passed to subscribe is not kept in a field, so nothing in this class can
        // cancel the request once it is sent. The same pattern repeats in each model-backed method
        // below.
        imChatMeetingModel.getMeetingNo()
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<String>(){
                    @Override
                    public void onResult(final String meetingNo) {
                        // The null check lets a caller fire the request without caring about the
                        // answer.
                        if (callback != null) {
                            callback.setResult(meetingNo);
                        }
                    }
                    @Override
                    public void onError(String msg) {
                        //空callback
                    }
                });
    }

    /**
     * Creates a meeting at once, passing every argument unchanged to
     * ImChatMeetingModel.fastCreate. The response object arrives on success and null on failure,
     * so a null result is how callers detect that creation did not happen.
     */
    public void fastCreate(String meetingNo, String password, String nickName, List<String> userIds, String poster, int confType, int callType, int maxMember,
                           final ServiceCallback<ChatMeetingDtoResponse> callback) {
        ImChatMeetingModel imChatMeetingModel = new ImChatMeetingModel();
        imChatMeetingModel.fastCreate(meetingNo, password, nickName, userIds, poster, confType, callType, maxMember)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<ChatMeetingDtoResponse>() {
                    @Override
                    public void onResult(final ChatMeetingDtoResponse response) {
                        if (callback != null) {
                            callback.setResult(response);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // Reporting null here, instead of staying silent, means the callback fires
                        // on failure as well as on success.
                        if (callback != null) {
                            callback.setResult(null);
                        }
                    }
                });
    }

    /**
     * Fetches the room for a meeting id; only success reaches the callback.
     */
    public void getRoomId(String meetingId, final ServiceCallback<ChatMeetingDtoResponse> callback) {
        ImChatMeetingModel chatMeetingModel = new ImChatMeetingModel();
        chatMeetingModel.getRoomId(meetingId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<ChatMeetingDtoResponse>() {
                    @Override
                    public void onResult(final ChatMeetingDtoResponse response) {
                        if (callback != null) {
                            callback.setResult(response);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        //空方法,
                    }
                });
    }

    /**
     * Sends an invitation carrying msg to the users in userId for the given meeting. This method,
     * the two info methods and meetingCheckIsBusy subscribe with ApiNotToastDisposableObserver
     * rather than ApiNonEncodeDisposableObserver.
     */
    public void meetingInvite(String meetingId, String meetingNo, String msg, List<String> userId, final ServiceCallback<Map> callback) {
        ImChatMeetingModel imChatMeetingModel = new ImChatMeetingModel();
        imChatMeetingModel.meetingInvite(meetingId, meetingNo, msg, userId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNotToastDisposableObserver<Map>() {
                    @Override
                    public void onResult(final Map map) {
                        if (callback != null) {
                            callback.setResult(map);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // On failure the callback is never called. The error text is shown as a
                        // long toast through ToastUtils.showLongSafe, so the caller learns of the
                        // failure only through the UI.
                        ToastUtils.showLongSafe(msg);
                    }
                });
    }

    /**
     * Joins an existing meeting identified by meetingId and meetingNo with the given password,
     * types and nickname. The response comes back on success and null on failure, the same as
     * fastCreate, so one handler can serve both create and join.
     */
    public void meetingJoin(String meetingId, String meetingNo, String poster, String password, int confType, int callType, String nickName, final ServiceCallback<ChatMeetingDtoResponse> callback) {
        ImChatMeetingModel imChatMeetingModel = new ImChatMeetingModel();
        imChatMeetingModel.meetingJoin(meetingId, meetingNo, poster, password, confType, callType, nickName)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<ChatMeetingDtoResponse>() {
                    @Override
                    public void onResult(final ChatMeetingDtoResponse response) {
                        if (callback != null) {
                            callback.setResult(response);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (callback != null) {
                            callback.setResult(null);
                        }
                    }
                });
    }

    /**
     * Sends the leave request. Success passes whatever object the server returned, and failure
     * passes the literal string "error".
     */
    public void meetingLeave(String meetingId, String poster, String roomId, final ServiceCallback<Object> callback) {
        ImChatMeetingModel imChatMeetingModel = new ImChatMeetingModel();
        imChatMeetingModel.meetingLeave(meetingId, poster, roomId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(final Object response) {
                        if (callback != null) {
                            callback.setResult(response);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // Because a successful response is an arbitrary Object, callers recognise
                        // failure by comparing the result with "error".
                        if (callback != null) {
                            callback.setResult("error");
                        }
                    }
                });
    }

    /**
     * Sends the meeting-over request for meetingId and roomId, using the same "error" convention
     * as meetingLeave for failures.
     */
    public void meetingOver(String meetingId, String poster, String roomId, final ServiceCallback<Object> callback) {
        ImChatMeetingModel imChatMeetingModel = new ImChatMeetingModel();
        imChatMeetingModel.meetingOver(meetingId, poster, roomId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(final Object response) {
                        if (callback != null) {
                            callback.setResult(response);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (callback != null) {
                            callback.setResult("error");
                        }
                    }
                });
    }


    /**
     * The callback is typed Object because it receives two kinds of value: a
     * ChatMeetingDtoResponse on success, or the error message String on failure. Callers must
     * check the runtime type before using the result.
     */
    public void meetingGetInfo(String meetingId, String poster, String roomId, final ServiceCallback<Object> callback) {
        ImChatMeetingModel imChatMeetingModel = new ImChatMeetingModel();
        imChatMeetingModel.meetingGetInfo(meetingId, poster, roomId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNotToastDisposableObserver<ChatMeetingDtoResponse>() {
                    @Override
                    public void onResult(final ChatMeetingDtoResponse dtoResponse) {
                        if (callback != null) {
                            callback.setResult(dtoResponse);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // Example: if the request fails with message "timeout",
                        // callback.setResult("timeout") runs, and a caller casting straight to
                        // ChatMeetingDtoResponse would throw ClassCastException.
                        if (callback != null) {
                            callback.setResult(msg);
                        }
                    }
                });
    }

    /**
     * Asks the server for the host flag of meetingId and roomId. Failure is reported as false, so
     * an error and a real "not host" answer look the same to the caller.
     */
    public void meetingIsHost(String meetingId, String poster, String roomId, final ServiceCallback<Boolean> callback) {
        ImChatMeetingModel imChatMeetingModel = new ImChatMeetingModel();
        imChatMeetingModel.meetingIsHost(meetingId, poster, roomId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<Boolean>() {
                    @Override
                    public void onResult(final Boolean isHost) {
                        if (callback != null) {
                            callback.setResult(isHost);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (callback != null) {
                            callback.setResult(false);
                        }
                    }
                });
    }

    /**
     * Sends a host change from oldHost to newHost. The server's object goes to the callback on
     * success, and nothing is reported on failure.
     */
    public void meetingChangeHost(String meetingId, String poster, String oldHost, String newHost, final ServiceCallback<Object> callback) {
        ImChatMeetingModel imChatMeetingModel = new ImChatMeetingModel();
        imChatMeetingModel.meetingChangeHost(meetingId, poster, oldHost, newHost)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(final Object o) {
                        if (callback != null) {
                            callback.setResult(o);
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    /**
     * Fetches one page of meeting participants, with status (an Integer that may be null), search
     * text, pageNo and pageSize passed unchanged. The callback sees three cases: a typed list; an
     * empty list when the server returns null or no rows; and null when the request fails.
     */
    public void meetingGetUserList(String meetingId, String poster, String roomId, Integer status, String search, int pageNo, int pageSize, final ServiceCallback<List<ChatMeetingPersonBean>> callback) {
        ImChatMeetingModel imChatMeetingModel = new ImChatMeetingModel();
        imChatMeetingModel.meetingGetUserList(meetingId, poster, roomId, status, search, pageNo, pageSize)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<List>() {
                    @Override
                    public void onResult(final List list) {
                        // The observer is declared with a raw List, so the elements are whatever
                        // the JSON layer produced, not ChatMeetingPersonBean objects.
                        if (list != null && list.size() > 0) {
                            // Serialising the list back to JSON text and parsing it with
                            // JSONObject.parseArray rebinds each element to ChatMeetingPersonBean.
                            // For example, a list of two objects gives two beans whose matching
                            // fields are filled.
                            String raw = JSONObject.toJSONString(list);
                            List<ChatMeetingPersonBean> personBeanList = JSONObject.parseArray(raw, ChatMeetingPersonBean.class);
                            if (callback != null) {
                                callback.setResult(personBeanList);
                            }
                        } else {
                            if (callback != null) {
                                // A new empty list, not null, lets callers iterate without a check
                                // and still tell an empty page from a failure.
                                callback.setResult(new ArrayList<ChatMeetingPersonBean>());
                            }
                        }

                    }

                    @Override
                    public void onError(String msg) {
                        // null here is the only failure signal, since an empty page is never null.
                        if (callback != null) {
                            callback.setResult(null);
                        }
                    }
                });
    }

    /**
     * Creates a reserved meeting for userIds. The title, start and end times as longs, repeat type
     * and the two type codes all go to the model unchanged. The callback hears only of success.
     */
    public void meetingReserveCreate(String meetingId, String poster, String roomId, List<String> userIds, String title, long meetingStartTime, long meetingEndTime, int meetingRepeatType, int calltype, int confType, final ServiceCallback<Object> callback) {
        ImChatMeetingModel imChatMeetingModel = new ImChatMeetingModel();
        imChatMeetingModel.meetingReserveCreate(meetingId, poster, roomId, userIds, title, meetingStartTime, meetingEndTime, meetingRepeatType, calltype, confType)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(final Object response) {
                        if (callback != null) {
                            callback.setResult(response);
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    /**
     * Starts a reserved meeting and passes the resulting ChatMeetingDtoResponse to the callback; a
     * failure delivers nothing.
     */
    public void meetingReserveBegin(String meetingId, String poster, String roomId, final ServiceCallback<ChatMeetingDtoResponse> callback) {
        ImChatMeetingModel chatMeetingModel = new ImChatMeetingModel();
        chatMeetingModel.meetingReserveBegin(meetingId, poster, roomId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<ChatMeetingDtoResponse>() {
                    @Override
                    public void onResult(final ChatMeetingDtoResponse response) {
                        if (callback != null) {
                            callback.setResult(response);
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    /**
     * Sends a kick request for the user ids in kickUids, with the given kickType, for meetingId
     * and roomId.
     */
    public void meetingKickoff(String meetingId, String poster, String roomId, List<String> kickUids, int kickType, final ServiceCallback<Object> callback) {
        ImChatMeetingModel imChatMeetingModel = new ImChatMeetingModel();
        imChatMeetingModel.meetingKickoff(meetingId, poster, roomId, kickUids, kickType)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(final Object o) {
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    /**
     * Loads one page from meetingGetMy as ReserveMeetingBean objects. It uses the same JSON round
     * trip and the same three outcomes as meetingGetUserList: a typed list, an empty list, or null
     * on failure.
     */
    public void meetingGetMy(int pageNo, int pageSize, final ServiceCallback<List<ReserveMeetingBean>> callback) {
        ImChatMeetingModel imChatMeetingModel = new ImChatMeetingModel();
        imChatMeetingModel.meetingGetMy(pageNo, pageSize)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<List>() {
                    @Override
                    public void onResult(final List list) {
                        if (list != null && list.size() > 0) {
                            // Same round trip: for example, pageSize 10 with 3 rows returned gives
                            // a list of 3 ReserveMeetingBean objects.
                            String raw = JSONObject.toJSONString(list);
                            List<ReserveMeetingBean> meetingBeanList = JSONObject.parseArray(raw, ReserveMeetingBean.class);
                            if (callback != null) {
                                callback.setResult(meetingBeanList);
                            }
                        } else {
                            if (callback != null) {
                                callback.setResult(new ArrayList<ReserveMeetingBean>());
                            }
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (callback != null) {
                            callback.setResult(null);
                        }
                    }
                });
    }

    /**
     * Identical in shape to meetingGetMy except that it calls meetingGetMyHistory on the model, so
     * both share the same null and empty-list rules.
     */
    public void meetingGetMyHistory(int pageNo, int pageSize, final ServiceCallback<List<ReserveMeetingBean>> callback) {
        ImChatMeetingModel imChatMeetingModel = new ImChatMeetingModel();
        imChatMeetingModel.meetingGetMyHistory(pageNo, pageSize)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<List>() {
                    @Override
                    public void onResult(final List list) {
                        if (list != null && list.size() > 0) {
                            String raw = JSONObject.toJSONString(list);
                            List<ReserveMeetingBean> meetingBeanList = JSONObject.parseArray(raw, ReserveMeetingBean.class);
                            if (callback != null) {
                                callback.setResult(meetingBeanList);
                            }
                        } else {
                            if (callback != null) {
                                callback.setResult(new ArrayList<ReserveMeetingBean>());
                            }
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (callback != null) {
                            callback.setResult(null);
                        }
                    }
                });
    }

    /**
     * Fetches the history detail for meetingId as a ChatMeetingHistoryInfoBean, or null on
     * failure.
     */
    public void meetingGetHistoryInfo(String meetingId, final ServiceCallback<ChatMeetingHistoryInfoBean> callback) {
        ImChatMeetingModel imChatMeetingModel = new ImChatMeetingModel();
        imChatMeetingModel.meetingGetHistoryInfo(meetingId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<ChatMeetingHistoryInfoBean>() {
                    @Override
                    public void onResult(final ChatMeetingHistoryInfoBean chatMeetingHistoryInfoBean) {
                        if (callback != null) {
                            callback.setResult(chatMeetingHistoryInfoBean);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (callback != null) {
                            callback.setResult(null);
                        }
                    }
                });
    }

    /**
     * Sends the cancel request, following the "error"-on-failure convention of meetingLeave and
     * meetingOver.
     */
    public void meetingCancel(String meetingId, String poster, String roomId, final ServiceCallback<Object> callback) {
        ImChatMeetingModel imChatMeetingModel = new ImChatMeetingModel();
        imChatMeetingModel.meetingCancel(meetingId, poster, roomId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(final Object response) {
                        if (callback != null) {
                            callback.setResult(response);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (callback != null) {
                            callback.setResult("error");
                        }
                    }
                });
    }

    /**
     * Sends the history-delete request for meetingId alone; failure passes "error" as in
     * meetingCancel.
     */
    public void meetingHisDelete(String meetingId, final ServiceCallback<Object> callback) {
        ImChatMeetingModel imChatMeetingModel = new ImChatMeetingModel();
        imChatMeetingModel.meetingHisDelete(meetingId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(final Object response) {
                        if (callback != null) {
                            callback.setResult(response);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (callback != null) {
                            callback.setResult("error");
                        }
                    }
                });
    }

    /**
     * Same two-type result as meetingGetInfo: a ChatMeetingDtoResponse on success and the error
     * text String on failure, through a callback typed Object.
     */
    public void meetingGetAndHisInfo(String meetingId, String poster, String roomId, final ServiceCallback<Object> callback) {
        ImChatMeetingModel imChatMeetingModel = new ImChatMeetingModel();
        imChatMeetingModel.meetingGetAndHisInfo(meetingId, poster, roomId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNotToastDisposableObserver<ChatMeetingDtoResponse>() {
                    @Override
                    public void onResult(final ChatMeetingDtoResponse dtoResponse) {
                        if (callback != null) {
                            callback.setResult(dtoResponse);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (callback != null) {
                            callback.setResult(msg);
                        }
                    }
                });
    }

    /**
     * Sends the all-mute value for the meeting. isAllMute goes to the model unchanged, and only
     * success reaches the callback.
     */
    public void meetingAllMuteSet(String meetingId, int isAllMute, final ServiceCallback<Object> callback) {
        ImChatMeetingModel imChatMeetingModel = new ImChatMeetingModel();
        imChatMeetingModel.meetingAllMuteSet(meetingId, isAllMute)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(final Object o) {
                        if (callback != null) {
                            callback.setResult(o);
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    /**
     * Sends audio and video status values for meetingId. Both are Integer and are passed as given,
     * including null; only success reaches the callback.
     */
    public void meetingChangeMyMultimedia(String meetingId, Integer audioStatus, Integer videoStatus, final ServiceCallback<Object> callback) {
        ImChatMeetingModel imChatMeetingModel = new ImChatMeetingModel();
        imChatMeetingModel.meetingChangeMyMultimedia(meetingId, audioStatus, videoStatus)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(final Object o) {
                        if (callback != null) {
                            callback.setResult(o);
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    /**
     * Fetches the mute list. Success always delivers a non-null list, and null appears only on
     * failure.
     */
    public void meetingGetMuteList(final ServiceCallback<List<ChatMeetingMuteResponse>> callback) {
        ImChatMeetingModel imChatMeetingModel = new ImChatMeetingModel();
        imChatMeetingModel.meetingGetMuteList()
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<List>() {
                    @Override
                    public void onResult(final List list) {
                        // Starting from an empty ArrayList means a null or empty server answer
                        // still yields an empty list. The variable is replaced only when there are
                        // rows to parse.
                        List<ChatMeetingMuteResponse> result = new ArrayList<>();
                        if (list != null && !list.isEmpty()) {
                            String raw = JSONObject.toJSONString(list);
                            result = JSONObject.parseArray(raw, ChatMeetingMuteResponse.class);
                        }
                        if (callback != null) {
                            callback.setResult(result);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (callback != null) {
                            callback.setResult(null);
                        }
                    }
                });
    }

    /**
     * Sends audio and video status for hostId in meetingId, and reports the "msg" entry of the
     * reply map.
     */
    public void meetingHostChangeMedia(String meetingId, String hostId, Integer audioStatus, Integer videoStatus, final ServiceCallback<String> callback) {
        ImChatMeetingModel imChatMeetingModel = new ImChatMeetingModel();
        imChatMeetingModel.meetingHostChangeMedia(meetingId, hostId, audioStatus, videoStatus)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<Map>() {
                    @Override
                    public void onResult(final Map map) {
                        // When the map is null or empty the callback is never called, and failures
                        // are silent too, so the callback may not fire at all.
                        if (map != null && !map.isEmpty()) {
                            // The cast needs the "msg" value to be a String. A missing key gives
                            // null, and a value of another type would throw ClassCastException
                            // inside onResult.
                            String msg = (String) map.get("msg");
                            if (callback != null) {
                                callback.setResult(msg);
                            }
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    /**
     * Fetches one participant's details as ChatMeetingPersonBean, or null on failure.
     */
    public void meetingGetUserInfo(String meetingId, String poster, final ServiceCallback<ChatMeetingPersonBean> callback) {
        ImChatMeetingModel imChatMeetingModel = new ImChatMeetingModel();
        imChatMeetingModel.meetingGetUserInfo(meetingId, poster)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<ChatMeetingPersonBean>() {
                    @Override
                    public void onResult(final ChatMeetingPersonBean bean) {
                        if (callback != null) {
                            callback.setResult(bean);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (callback != null) {
                            callback.setResult(null);
                        }
                    }
                });
    }


    /**
     * Asks whether the room is busy. The callback receives either the literal "next" or the name
     * carried by one specific error code.
     */
    public void meetingCheckIsBusy(String roomId, final ServiceCallback<String> callback) {
        // When ChatVersionManager.isHasV530Flag() is false, no request is made and "next" is
        // delivered synchronously, before this method returns.
        if(ChatVersionManager.isHasV530Flag()) {
            ImChatMeetingModel imChatMeetingModel = new ImChatMeetingModel();
            imChatMeetingModel.meetingCheckIsBusy(roomId)
                    .compose(RxUtils.observableToMain())
                    .compose(RxUtils.exceptionTransformer())
                    .subscribe(new ApiNotToastDisposableObserver<Object>() {
                        @Override
                        public void onResult(final Object o) {
                            // Any successful answer, whatever its content, maps to "next".
                            if (callback != null) {
                                callback.setResult("next");
                            }
                        }

                        // This overload gets the error code together with a name. Only code 21
                        // forwards that name and every other code maps to "next", so a result
                        // other than "next" comes only from code 21.
                        @Override
                        public void onError(int code, String name) {
                            // Example: code 21 with name "Room A" gives callback.setResult("Room
                            // A"), while code 500 gives "next".
                            if (code == 21) {
                                if (callback != null) {
                                    callback.setResult(name);
                                }
                            } else {
                                if (callback != null) {
                                    callback.setResult("next");
                                }
                            }
                        }

                        @Override
                        public void onError(String msg) {

                        }
                    });
        } else {
            if (callback != null) {
                callback.setResult("next");
            }
        }
    }

    //region 文字消息
    public void meetingMessageGet(String meetingId, Integer msgType,  int pageNo, int askNum, int returnNum, final ServiceCallback<List<ChatMeetingChatMsgBean>> callback) {
        // Fetches one page of messages for meetingId, with msgType as an Integer that may be null.
        // Every path here calls callback.setResult without a null check, so the callback must not
        // be null.
        ImChatMeetingModel imChatMeetingModel = new ImChatMeetingModel();
        // The third argument is askNum multiplied by returnNum: askNum 3 and returnNum 20 send 60.
        // Both are ints, so a product above Integer.MAX_VALUE wraps to a negative value.
        imChatMeetingModel.meetingMessageGet(meetingId, msgType, pageNo, askNum * returnNum, returnNum)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<List>() {
                    @Override
                    public void onResult(final List list) {
                        List<ChatMeetingChatMsgBean> result = new ArrayList<>();
                        // The JSON round trip turns each raw element into a
                        // ChatMeetingChatMsgBean.
                        if (list != null && !list.isEmpty()) {
                            String raw = JSONObject.toJSONString(list);
                            result = JSONObject.parseArray(raw, ChatMeetingChatMsgBean.class);
                            callback.setResult(result);
                        } else {
                            // An empty or null answer gives null here, not an empty list, so null
                            // means either "no messages" or "request failed".
                            callback.setResult(null);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        callback.setResult(null);
                    }
                });
    }

    /**
     * Asks the server to recall message msgId sent by from. A successful answer is not passed on;
     * only failure calls the callback, with null.
     */
    public void meetingMessageSendRecall(String meetingId, String from, String msgId, final ServiceCallback<Object> callback) {
        ImChatMeetingModel imChatMeetingModel = new ImChatMeetingModel();
        imChatMeetingModel.meetingMessageSendRecall(meetingId, from, msgId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {

                    }

                    @Override
                    public void onError(String msg) {
                        // Called without a null check, so the callback must be non-null for the
                        // failure path.
                        callback.setResult(null);
                    }
                });
    }

    /**
     * Sends a text message through HIMMessageManager rather than ImChatMeetingModel. The
     * HIMMessage is built from the bean, with msgContent as payload, roomId as target and
     * senderUid as sender.
     */
    public void meetingMessageSendText(ChatMeetingChatMsgBean msg, final ServiceCallback<Object> callback) {
        HIMMessage sdkMsg = new HIMMessage();
        sdkMsg.setPayload(msg.getMsgContent());
        sdkMsg.setToId(msg.getRoomId());
        sdkMsg.setFromId(msg.getSenderUid());
        // An empty alts list is set rather than left null.
        sdkMsg.setAlts(new ArrayList<String>());
        // msgContent2 holds JSON for the extra data, parsed into HIMExtra.HIMExtraText. With
        // fastjson a null string gives a null extra, and malformed JSON throws before anything is
        // sent.
        sdkMsg.setExtra(JSON.parseObject(msg.getMsgContent2(), HIMExtra.HIMExtraText.class));
        // The message id is the bean's time value as decimal text, e.g. 123456789 becomes
        // "123456789", so two messages with the same time value share an id.
        sdkMsg.setMsgId(msg.getMsgTimeLong()+"");

        HIMMessageManager managerChat = new HIMMessageManager();
        // The first argument 3 and the type string are literals. Each send method uses its own
        // string: "100001" here, "100004" for files, "100002" for images and "100006" for video.
        managerChat.htSendMessage(3, "100001", sdkMsg, new HIMCallBack() {
            @Override
            public void success(HIMResponseSuccess success) {
                KLog.e("meeting","sendText---"+success);
                if (callback != null) {
                    // Only the text sender hands the HIMResponseSuccess to the callback; the file,
                    // image and video senders pass null on success.
                    callback.setResult(success);
                }
            }

            @Override
            public void error(HIMResponseError responseError) {
                if (callback != null) {
                    // On error the callback gets null, so callers tell success from failure by
                    // whether the result is null.
                    callback.setResult(null);
                }
            }
        });
    }

    /**
     * Sends a file message. It works like the text sender but also sets filePath, parses
     * msgContent2 into HIMExtra.HIMExtraFile, and goes through htSendFileMessage instead of
     * htSendMessage.
     */
    public void meetingMessageSendFile(ChatMeetingChatMsgBean msg, String filePath, final ServiceCallback<Object> callback) {
        HIMMessage sdkMsg = new HIMMessage();
        sdkMsg.setPayload(msg.getMsgContent());
        sdkMsg.setToId(msg.getRoomId());
        sdkMsg.setFromId(msg.getSenderUid());
        sdkMsg.setFilePath(filePath);
        sdkMsg.setExtra(JSON.parseObject(msg.getMsgContent2(), HIMExtra.HIMExtraFile.class));
        sdkMsg.setAlts(new ArrayList<String>());
        sdkMsg.setMsgId(msg.getMsgTimeLong()+"");

        HIMMessageManager managerChat = new HIMMessageManager();
        managerChat.htSendFileMessage(3, "100004", sdkMsg, new HIMCallBack() {
            // Success and error both deliver null, so the callback only signals that the send
            // finished, not how it ended.
            @Override
            public void success(HIMResponseSuccess success) {
                if (callback != null) {
                    callback.setResult(null);
                }
            }

            @Override
            public void error(HIMResponseError responseError) {
                if (callback != null) {
                    callback.setResult(null);
                }
            }
        });
    }

    /**
     * Sends an image message with filePath as the file and morePath as the thumbnail path. Unlike
     * the other three senders it sets no extra from msgContent2, and it goes through htSendMessage
     * with a file path set.
     */
    public void meetingMessageSendImage(ChatMeetingChatMsgBean msg, String filePath, String morePath, final ServiceCallback<Object> callback) {
        HIMMessage sdkMsg = new HIMMessage();
        sdkMsg.setPayload(msg.getMsgContent());
        sdkMsg.setToId(msg.getRoomId());
        sdkMsg.setFromId(msg.getSenderUid());
        sdkMsg.setFilePath(filePath);
        sdkMsg.setThumbPath(morePath);
        sdkMsg.setAlts(new ArrayList<String>());
        sdkMsg.setMsgId(msg.getMsgTimeLong()+"");

        HIMMessageManager managerChat = new HIMMessageManager();
        managerChat.htSendMessage(3, "100002", sdkMsg, new HIMCallBack() {
            @Override
            public void success(HIMResponseSuccess success) {
                // As with files, both outcomes pass null.
                if (callback != null) {
                    callback.setResult(null);
                }
            }

            @Override
            public void error(HIMResponseError responseError) {
                if (callback != null) {
                    callback.setResult(null);
                }
            }
        });
    }

    /**
     * Sends a video message with the file and thumbnail paths set as in the image sender, plus
     * extra data parsed from msgContent2 into HIMExtra.HIMExtraVideo.
     */
    public void meetingMessageSendVideo(ChatMeetingChatMsgBean msg, String filePath, String morePath, final ServiceCallback<Object> callback) {
        HIMMessage sdkMsg = new HIMMessage();
        sdkMsg.setPayload(msg.getMsgContent());
        sdkMsg.setToId(msg.getRoomId());
        sdkMsg.setFromId(msg.getSenderUid());
        sdkMsg.setFilePath(filePath);
        sdkMsg.setThumbPath(morePath);
        // Parsing happens before sending, so malformed msgContent2 throws here and htSendMessage
        // is never reached.
        sdkMsg.setExtra(JSON.parseObject(msg.getMsgContent2(), HIMExtra.HIMExtraVideo.class));
        sdkMsg.setAlts(new ArrayList<String>());
        sdkMsg.setMsgId(msg.getMsgTimeLong()+"");

        HIMMessageManager managerChat = new HIMMessageManager();
        managerChat.htSendMessage(3, "100006", sdkMsg, new HIMCallBack() {
            @Override
            public void success(HIMResponseSuccess success) {
                // Both outcomes pass null, so callers learn only that the send ended.
                if (callback != null) {
                    callback.setResult(null);
                }
            }

            @Override
            public void error(HIMResponseError responseError) {
                if (callback != null) {
                    callback.setResult(null);
                }
            }
        });
    }



}
