/*
 * Wraps meeting and common remote services as asynchronous calls. Each public method builds a
 * RequestBean naming a service, a method and positional parameters, and posts it through
 * RetrofitClient for the current App.ServerUrl(). The raw result goes through
 * RxUtils.observableToMain() and RxUtils.exceptionTransformer(), is converted into model objects,
 * and is handed to the ServiceCallback. Results arrive only through onResult, never as return
 * values. Callers share one instance from getInstance(), which is rebuilt whenever the logged-in
 * user id or the server URL differs from the values captured when it was constructed.
 */
package com.oa8000.libcore.cfragment.meeting;

import com.google.gson.Gson;
import com.oa8000.common.model.OaBasePageModel;
import com.oa8000.common.model.meeting.CommDeptUserModel;
import com.oa8000.common.model.meeting.MeetingAlertModel;
import com.oa8000.common.model.meeting.MeetingDetailModel;
import com.oa8000.common.model.meeting.MeetingResourceModel;
import com.oa8000.common.model.meeting.MeetingRoomModel;
import com.oa8000.common.model.meeting.MeetingTypeModel;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.ApiDisposableObserver;
import com.oa8000.libcore.http.RetrofitClient;
import com.oa8000.libcore.http.oa.param.PageBean;
import com.oa8000.libcore.http.oa.param.RequestBean;
import com.oa8000.libcore.http.oa.param.SortBean;
import com.oa8000.libcore.http.oa.service.OaNetService;
import com.oa8000.libcore.utils.RxUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


/**
 * Holds no per-request state; the two final fields only record which user and server the instance
 * was created for.
 */
public class MeetingCommNetApi {

    /**
     * Captured once in the constructor and compared by getInstance(); the requests themselves read
     * App.ServerUrl() again at call time.
     */
    private final String curUserId;
    private final String curServerUrl;
    /**
     * Shared instance, replaced rather than changed when the session changes.
     */
    private static MeetingCommNetApi mMeetingCommNetApi;

    private MeetingCommNetApi() {
        this.curUserId = App.UserId();
        this.curServerUrl = App.ServerUrl();
    }

    /**
     * Returns the cached instance unless App.UserId() or App.ServerUrl() no longer equals the
     * captured value; in that case a new one is built, so after switching accounts the next call
     * yields a fresh instance. The comparison calls equals on App's values, so they must be
     * non-null once an instance exists.
     */
    public static MeetingCommNetApi getInstance() {
        if (mMeetingCommNetApi == null) {
            mMeetingCommNetApi = new MeetingCommNetApi();
        } else {
            if (!App.UserId().equals(mMeetingCommNetApi.curUserId) || !App.ServerUrl().equals(mMeetingCommNetApi.curServerUrl)) {
                mMeetingCommNetApi = new MeetingCommNetApi();
            }
        }
        return mMeetingCommNetApi;
    }

    /**
     * Loads one meeting's details. The remark is decoded, and each of its src=" attributes is
     * prefixed with the current server URL.
     */
    public void getMeetingInfor(String param_meetingId, String param_meetingIndexId, final ServiceCallback<MeetingDetailModel> callback) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("meetingService");
        requestBean.setMethodName("getMeetingInfor");
        requestBean.addParam(param_meetingId);
        requestBean.addParam(param_meetingIndexId);
        // Every request in this class clears the white-list flag before posting.
        requestBean.setWhiteListService(false);
        RetrofitClient.getInstance(App.ServerUrl()).create(OaNetService.class).doPost(requestBean.formatRequestBody())
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).subscribe(new ApiDisposableObserver<Object>() {
            @Override
            public void onResult(Object result2) {
                // The observer delivers an untyped Object, so it is re-encoded with Gson and
                // parsed back into the target model.
                Gson gson = new Gson();
                String jsonString2 = gson.toJson(result2);
                MeetingDetailModel meetingModel=JsonUtil.toBean(jsonString2, MeetingDetailModel.class);
                // Null and empty remarks pass through unchanged; only a non-empty remark is
                // decoded and rewritten.
                if (meetingModel.getMeetingRemark()!=null && !meetingModel.getMeetingRemark().isEmpty()){
                    String contentStr = StringUtils.replaceOASpecialCharsDecode(meetingModel.getMeetingRemark());

                    // If decoding yields null, the model keeps its original encoded remark.
                    if (contentStr != null) {
                        StringBuilder contentStringBuilder = new StringBuilder(contentStr);
                        String theserverurl = App.ServerUrl();
                        // prefix every src=" attribute with the server URL
                        Pattern p = Pattern.compile("src=\"");
                        // The matcher scans a snapshot string, so inserting into the builder does
                        // not disturb find(). Match positions therefore stay in the original
                        // text's coordinates, which is why offset must be added.
                        Matcher m = p.matcher(contentStringBuilder.toString());
                        int offset = 0;
                        while (m.find()) {
                            // m.start() + 5 is the index just after the five characters src=". For
                            // example, <p><img src="/a.png"> has its match at 7, so the URL is
                            // inserted at 12, giving src="<server>/a.png". Earlier inserts shift
                            // later matches by offset.
                            contentStringBuilder.insert(m.start() + 5 + offset, theserverurl);
                            offset += theserverurl.length();
                        }
                        meetingModel.setMeetingRemark(contentStringBuilder.toString());
                    }
                }
                // The callback receives the model whether or not the remark was rewritten.
                callback.setResult(meetingModel);
            }
        });
    }

    /**
     * Submits a meeting. param_comm1 goes first, then thirteen fields read from
     * params_MeetingDetail, then the remaining arguments in declaration order. Arguments are
     * positional, so the order of the addParam calls must not change, and params_MeetingDetail
     * must be non-null.
     */
    public void sendMeetingIndex(int param_comm1, MeetingDetailModel params_MeetingDetail, String param_comm2, String param_comm3, int param_comm4, String param_comm5, String param_comm6, boolean param_comm7, String param_comm8, int param_comm9, int param_comm10, String param_comm11, int param_comm12, String param_comm13, String param_comm14, String param_comm15, int param_comm17, String param_comm18, final ServiceCallback<MeetingAlertModel> callback) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("meetingService");
        requestBean.setMethodName("sendMeetingIndex");
        requestBean.addParam(param_comm1);
        requestBean.addParam(params_MeetingDetail.getMeetingTopic());
        requestBean.addParam(params_MeetingDetail.getMeetingTypeId());
        requestBean.addParam(params_MeetingDetail.getStartTime());
        requestBean.addParam(params_MeetingDetail.getEndTime());
        requestBean.addParam(params_MeetingDetail.getCompereId());
        requestBean.addParam(params_MeetingDetail.getDeptId());
        requestBean.addParam(params_MeetingDetail.getContractId());
        requestBean.addParam(params_MeetingDetail.getContractTel());
        requestBean.addParam(params_MeetingDetail.getUserList());
        requestBean.addParam(params_MeetingDetail.getResourcePreparation());
        requestBean.addParam(params_MeetingDetail.getSummaryUserList());
        requestBean.addParam(params_MeetingDetail.getMeetingRoomName());
        requestBean.addParam(params_MeetingDetail.getMeetingRoomId());
        requestBean.addParam(param_comm2);
        requestBean.addParam(param_comm3);
        requestBean.addParam(param_comm4);
        requestBean.addParam(param_comm5);
        requestBean.addParam(param_comm6);
        requestBean.addParam(param_comm7);
        requestBean.addParam(param_comm8);
        requestBean.addParam(param_comm9);
        requestBean.addParam(param_comm10);
        requestBean.addParam(param_comm11);
        requestBean.addParam(param_comm12);
        requestBean.addParam(param_comm13);
        requestBean.addParam(param_comm14);
        requestBean.addParam(param_comm15);

        requestBean.addParam(param_comm17);
        requestBean.addParam(param_comm18);
        requestBean.setWhiteListService(false);
        RetrofitClient.getInstance(App.ServerUrl()).create(OaNetService.class).doPost(requestBean.formatRequestBody())
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).subscribe(new ApiDisposableObserver<Object>() {
            @Override
            public void onResult(Object result) {
                Gson gson = new Gson();
                String jsonString = gson.toJson(result);
                // The response is mapped to a MeetingAlertModel, the same type that
                // checkMeetingIndex returns.
                MeetingAlertModel model = JsonUtil.toBean(jsonString, MeetingAlertModel.class);
                callback.setResult(model);
            }
        });
    }

    /**
     * Fetches users for a department. Apart from the department id, every argument is a fixed
     * literal sent by position.
     */
    public void getUserArrayAndSubByDeptId(String param_deptId, final ServiceCallback<List<CommDeptUserModel>> callback) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("commService");
        requestBean.setMethodName("getUserArrayAndSubByDeptId");
        requestBean.addParam(param_deptId);
        requestBean.addParam("");
        requestBean.addParam("");
        requestBean.addParam(false);
        requestBean.addParam(false);
        requestBean.addParam(true);
        requestBean.addParam("");
        requestBean.setWhiteListService(false);
        RetrofitClient.getInstance(App.ServerUrl()).create(OaNetService.class).doPost(requestBean.formatRequestBody())
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).subscribe(new ApiDisposableObserver<Object>() {
            @Override
            public void onResult(Object result) {
                Gson gson = new Gson();
                String jsonString = gson.toJson(result);
                // jsonToArrayList parses the re-encoded response as a JSON array of
                // CommDeptUserModel.
                List<CommDeptUserModel> userModels = JsonUtil.jsonToArrayList(jsonString, CommDeptUserModel.class);
                callback.setResult(userModels);
            }
        });
    }


    /**
     * Searches meeting resources by keyword, with an empty sort field and direction, and asks for
     * page 1 with a page size of 1000, so up to 1000 items are requested in a single page.
     */
    public void queryMeetingResource(String param_keyWords, final ServiceCallback<OaBasePageModel<MeetingResourceModel>> callback) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("meetingService");
        requestBean.setMethodName("queryMeetingResource");
        requestBean.setSortBean(new SortBean("", ""));
        requestBean.setPageBean(new PageBean(1, 1000));
        requestBean.addParam(param_keyWords);
        requestBean.setWhiteListService(false);
        RetrofitClient.getInstance(App.ServerUrl()).create(OaNetService.class).doPost(requestBean.formatRequestBody())
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).subscribe(new ApiDisposableObserver<Object>() {
            @Override
            public void onResult(Object result2) {
                // The result is cast straight to a map; a response of any other shape throws
                // ClassCastException here.
                Map<String, Object> obj = (Map<String, Object>) result2;
                // mapToObject receives only the raw OaBasePageModel class, so it has no element
                // type. The page list is therefore re-encoded and parsed into typed
                // MeetingResourceModel items, which replace the original list.
                OaBasePageModel<MeetingResourceModel> model = (OaBasePageModel<MeetingResourceModel>) JsonUtil.instance().mapToObject(obj, OaBasePageModel.class);
                Gson gson = new Gson();
                String jsonString2 = gson.toJson(model.getPageList());
                List<MeetingResourceModel> list = JsonUtil.jsonToList(jsonString2, MeetingResourceModel.class);
                model.setPageList(list);
                callback.setResult(model);
            }
        });
    }

    /**
     * Lists meeting rooms matching param_roomName for today only. The same date string is sent as
     * both bounds of the range, after the current user id and before the literals -1 and 0.
     */
    public void queryMeetingRoom(String param_roomName, final ServiceCallback<List<MeetingRoomModel>> callback) {
        Date date = new Date();
        // getYear() counts from 1900 and getMonth() from 0, hence the two adjustments. No part is
        // zero-padded, so month index 2 and day 7 produce a string ending in -3-7.
        String timeStr = date.getYear() + 1900 + "-" + (date.getMonth() + 1) + "-" + date.getDate();
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("meetingService");
        requestBean.setMethodName("queryMeetingIndexListByWeek");
        requestBean.addParam(App.UserId());
        requestBean.addParam(timeStr);
        requestBean.addParam(timeStr);
        requestBean.addParam(-1);
        requestBean.addParam(0);
        requestBean.addParam(param_roomName);
        requestBean.setWhiteListService(false);
        RetrofitClient.getInstance(App.ServerUrl()).create(OaNetService.class).doPost(requestBean.formatRequestBody())
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).subscribe(new ApiDisposableObserver<Object>() {
            @Override
            public void onResult(Object result) {
                Gson gson = new Gson();
                String jsonString = gson.toJson(result);


                // Entries without a meetingRoomId are skipped, and roomDesc and roomDescIds are
                // set only when present.
                List<MeetingRoomModel> listModel = new ArrayList<>();
                JSONArray rsArray = null;
                // A JSONException ends parsing early but is swallowed. The callback still receives
                // the rooms added before the failure, or an empty list.
                try {
                    rsArray = new JSONArray(jsonString);
                    for (int i = 0; i < rsArray.length(); i++) {
                        MeetingRoomModel meetingRoomModel = new MeetingRoomModel();
                        JSONObject ob = rsArray.getJSONObject(i);
                        String tmp = JsonUtil.getJasonValue(ob, "meetingRoomId");
                        if (!StringUtils.isEmpty(tmp)) {
                            meetingRoomModel.setMeetingRoomId(tmp);
                            tmp = JsonUtil.getJasonValue(ob, "meetingRoomName");
                            meetingRoomModel.setRoomName(tmp);
                            tmp = JsonUtil.getJasonValue(ob, "roomDesc");
                            if (null != tmp) {
                                meetingRoomModel.setRoomDesc(tmp);
                            }
                            tmp = JsonUtil.getJasonValue(ob, "roomDescIds");
                            if (null != tmp) {
                                meetingRoomModel.setRoomDescIds(tmp);
                            }
                            listModel.add(meetingRoomModel);
                        }
                    }
                } catch (JSONException e) {
                }
                // listModel is created before parsing, so the callback gets a list and never null.
                callback.setResult(listModel);
            }
        });
    }

    /**
     * Fetches the class details for the literal code meetingType, leaving the three remaining
     * arguments empty, and maps them to MeetingTypeModel.
     */
    public void fetchClassDetailList(final ServiceCallback<List<MeetingTypeModel>> callback) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("commService");
        requestBean.setMethodName("fetchClassDetailList");
        requestBean.addParam("meetingType");
        requestBean.addParam("");
        requestBean.addParam("");
        requestBean.addParam("");
        requestBean.setWhiteListService(false);
        RetrofitClient.getInstance(App.ServerUrl()).create(OaNetService.class).doPost(requestBean.formatRequestBody())
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).subscribe(new ApiDisposableObserver<Object>() {
            @Override
            public void onResult(Object result) {
                Gson gson = new Gson();
                String jsonString = gson.toJson(result);
                List<MeetingTypeModel> listModel = JsonUtil.jsonToArrayList(jsonString, MeetingTypeModel.class);
                callback.setResult(listModel);
            }
        });
    }

    /**
     * Checks one meeting index; the second positional argument is always an empty string.
     */
    public void checkMeetingIndex(String meetingIndexId, final ServiceCallback<MeetingAlertModel> callback) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("meetingService");
        requestBean.setMethodName("checkMeetingIndex");
        requestBean.addParam(meetingIndexId);
        requestBean.addParam("");
        requestBean.setWhiteListService(false);
        RetrofitClient.getInstance(App.ServerUrl()).create(OaNetService.class).doPost(requestBean.formatRequestBody())
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).subscribe(new ApiDisposableObserver<Object>() {
            @Override
            public void onResult(Object result) {
                Gson gson = new Gson();
                String jsonString = gson.toJson(result);
                MeetingAlertModel model = JsonUtil.toBean(jsonString, MeetingAlertModel.class);
                callback.setResult(model);
            }
        });
    }
}
