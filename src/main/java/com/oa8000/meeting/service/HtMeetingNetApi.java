/*
 * Wraps the meeting server requests that HtMeetingNetModel returns as observables and turns their
 * untyped results into meeting models for the caller. Each request method passes its arguments,
 * plus some fixed blank or flag values, to a model method. It moves delivery to the main thread
 * with RxUtils.observableToMain, applies RxUtils.exceptionTransformer, and subscribes an
 * ApiDisposableObserver. Inside onResult the raw object is mostly serialized to JSON with Gson and
 * read back as the target class before it reaches ServiceCallback.setResult. One instance is
 * shared and is rebuilt whenever the logged-in user id or the server URL differs from the one it
 * was built with.
 */
package com.oa8000.meeting.service;

import com.google.gson.Gson;
import com.oa8000.common.model.OaBasePageModel;
import com.oa8000.common.model.meeting.CommDeptUserModel;
import com.oa8000.common.model.meeting.MeetingAlertModel;
import com.oa8000.common.model.meeting.MeetingDetailModel;
import com.oa8000.common.model.meeting.MeetingListSearchModel;
import com.oa8000.common.model.meeting.MeetingModel;
import com.oa8000.common.model.meeting.MeetingReceiptDetailModel;
import com.oa8000.common.model.meeting.MeetingReceiptModel;
import com.oa8000.common.model.meeting.MeetingResourceModel;
import com.oa8000.common.model.meeting.MeetingRoomModel;
import com.oa8000.common.model.meeting.MeetingSaveReceiptModel;
import com.oa8000.common.model.meeting.MeetingSignRecordModel;
import com.oa8000.common.model.meeting.MeetingSummaryListModel;
import com.oa8000.common.model.meeting.MeetingSummaryModel;
import com.oa8000.common.model.meeting.MeetingTypeModel;
import com.oa8000.common.model.meeting.MeetingUseMessageModel;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.ApiDisposableObserver;
import com.oa8000.libcore.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide entry point for meeting requests; obtain it through getInstance, since the
 * constructor is private.
 */
public class HtMeetingNetApi {

    /**
     * Cached shared instance that getInstance returns; replaced, not mutated, when the session
     * identity changes.
     */
    private static HtMeetingNetApi mHtMeetingNetApi;
    /**
     * Request source for every method here; each new instance gets its own model, so a user or
     * server switch also discards the old model.
     */
    private final HtMeetingNetModel model = new HtMeetingNetModel();

    /**
     * User id captured once at construction; getInstance compares it with the live App.UserId() to
     * decide whether this instance is stale.
     */
    private final String curUserId = App.UserId();
    /**
     * Server URL captured at construction, used only by getInstance as the second staleness check
     * next to curUserId.
     */
    private final String curServerUrl = App.ServerUrl();

    /**
     * Kept private so getInstance, and its user and server check, is the only way to get an
     * instance.
     */
    private HtMeetingNetApi() {
    }

    /**
     * Builds the instance on first use. Later calls keep it only while both App.UserId() and
     * App.ServerUrl() still equal the values captured at construction. For example, after a switch
     * from user A to user B, the next call finds "B" unequal to curUserId "A" and returns a new
     * instance with a new model.
     */
    public static HtMeetingNetApi getInstance() {
        if (mHtMeetingNetApi == null) mHtMeetingNetApi = new HtMeetingNetApi();
        else if (!App.UserId().equals(mHtMeetingNetApi.curUserId) || !App.ServerUrl().equals(mHtMeetingNetApi.curServerUrl))
            mHtMeetingNetApi = new HtMeetingNetApi();
        // Returns either the cached instance or the one just created; callers should not keep the
        // result across a login or server change.
        return mHtMeetingNetApi;
    }


    /**
     * 获取会议跟踪标志
     *
     * @param callback ServiceCallback<String>
     */
    public void getMeetingTraceFlag(ServiceCallback<String> callback) {
        // The model call takes one string argument; an empty string is passed here, and the
        // callback receives only the meetingTraceFlag text.
        model.getMeetingTraceFlag("")
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    // onResult runs on the main thread because of observableToMain earlier in the
                    // chain, so the callback may touch UI directly.
                    @Override
                    public void onResult(Object o) {
                        // If the result cannot be read as a JSON object, the exception is
                        // swallowed and callback.setResult is never called, so the caller gets no
                        // answer.
                        try {
                            // Converts the untyped result to JSON text and then to an org.json
                            // object so a single key can be read without a model class.
                            JSONObject jsonObject = new JSONObject(new Gson().toJson(o));
                            // Only the meetingTraceFlag key is read; any other fields in the
                            // response are ignored.
                            String meetingTraceFlag = JsonUtil.getJasonValue(jsonObject, "meetingTraceFlag");

                            // Hands the flag to the caller as a String, in the form returned by
                            // JsonUtil.getJasonValue.
                            callback.setResult(meetingTraceFlag);
                        } catch (JSONException e) {
                        }
                    }
                });
    }

    /**
     * 分页查询年度会议室
     *
     * @param pageNo            pageNo
     * @param pageSize          pageSize
     * @param flagSearch        flagSearch
     * @param status            status
     * @param meetingCompere    meetingCompere
     * @param year              year
     * @param listSearchModel   listSearchModel
     * @param userId            userId
     * @param callback          ServiceCallback<OaBasePageModel<MeetingModel>>
     */
    public void queryMeetingIndexForPage(int pageNo, int pageSize, int flagSearch, int status,int meetingCompere, int year,
                                         MeetingListSearchModel listSearchModel,String userId ,
                                         final ServiceCallback<OaBasePageModel<MeetingModel>> callback) {
        // All paging, filter and year arguments pass through unchanged, together with the search
        // model and the user id given by the caller rather than curUserId.
        model.queryMeetingIndexForPage(pageNo, pageSize, flagSearch, status,meetingCompere, year, listSearchModel, userId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        // The cast requires the response to arrive as a Map; the page wrapper is
                        // built from it, but its pageList items are still untyped at this point.
                        OaBasePageModel oaBasePageModel = JsonUtil.instance().mapToObject((Map) o, OaBasePageModel.class);
                        // Logs the untyped list at error level for tracing; this does not change
                        // the result.
                        KLog.e("queryMeetingIndexForPage","list:"+oaBasePageModel.getPageList());
                        // Serializes the untyped page items back to JSON text so they can be
                        // parsed again as a typed list.
                        String jsonStr = new Gson().toJson(oaBasePageModel.getPageList());
                        // Logs the JSON text that the next line parses into MeetingModel objects.
                        KLog.e("queryMeetingIndexForPage","jsonStr:"+jsonStr);
                        // Replaces the untyped list with MeetingModel items; the raw
                        // OaBasePageModel type is what allows this list to be set.
                        oaBasePageModel.setPageList(JsonUtil.jsonToArrayList(jsonStr, MeetingModel.class));
                        // Delivers the page with its original paging fields and the list now typed
                        // as MeetingModel.
                        callback.setResult(oaBasePageModel);
                    }
                });
    }

    /**
     * 获取年度会议室详情
     *
     * @param meetingId         meetingId
     * @param userId            userId
     * @param callback          ServiceCallback<MeetingDetailModel>
     */
    public void getMeetingInfor(String meetingId,String userId,
                                final ServiceCallback<MeetingDetailModel> callback) {
        // Requests one meeting's detail for the given meeting and user ids.
        model.getMeetingInfor(meetingId, userId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        // Gson round trip into MeetingDetailModel; the remark is rewritten below
                        // before delivery.
                        MeetingDetailModel meetingRoom = JsonUtil.toBean((new Gson().toJson(o)),MeetingDetailModel.class);
                        // Rewriting happens only for a non-null, non-empty remark; otherwise the
                        // model is delivered unchanged.
                        if(meetingRoom.getMeetingRemark()!=null&&!meetingRoom.getMeetingRemark().isEmpty()){
                            // Decodes OA special-character escapes first so that src=" sequences
                            // in the HTML become visible to the pattern below.
                            String temp = StringUtils.replaceOASpecialCharsDecode(meetingRoom.getMeetingRemark());
                            // If decoding returns null, the remark keeps its encoded form.
                            if(temp != null) {
                                // Insertions go into this builder, while the matcher below scans a
                                // separate string copy of its starting text.
                                StringBuilder builder = new StringBuilder(temp);
                                // Reads the live server URL at this moment rather than
                                // curServerUrl, so it reflects the current App setting.
                                String serverUrl = App.ServerUrl();
                                // The pattern is the literal src=" of 5 characters, which is why 5
                                // is added to each match start below.
                                String Pattern_Src="src=\"";
                                Pattern p_src = Pattern.compile(Pattern_Src);
                                // The matcher runs over a string taken before any insertion, so
                                // its match positions do not shift as the builder grows.
                                Matcher m_src = p_src.matcher(builder.toString());
                                // 在每个 src=" 之后插入服务器地址
                                int offset = 0;
                                while (m_src.find()) {
                                    // Inserts right after the opening quote, so a relative path
                                    // such as /a.png becomes the server URL followed by /a.png.
                                    builder.insert(m_src.start() + 5 + offset, serverUrl);
                                    // Without this adjustment, every insertion after the first
                                    // would land inside text shifted by earlier insertions.
                                    offset += serverUrl.length();
                                }
                                // Stores the rewritten HTML back into the model that the caller
                                // receives.
                                meetingRoom.setMeetingRemark(builder.toString());
                            }
                        }

                        // Called whether or not the remark was rewritten.
                        callback.setResult(meetingRoom);
                    }
                });
    }

    /**
     * 再次发送会议
     *
     * @param userId                userId
     * @param meetingId             meetingId
     * @param transmitSendType      transmitSendType
     */
    public void saveTransmit(String userId,String meetingId,String transmitSendType) {
        // The server result is received and discarded; there is no callback, so the caller cannot
        // learn whether the resend succeeded.
        model.saveTransmit(userId,meetingId,transmitSendType)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                    }
                });
    }

    /**
     * 取消会议
     *
     * @param userId            userId
     * @param meetingId         meetingId
     * @param cancelSendType    cancelSendType
     * @param callback          callback
     */
    public void cancelMeetingIndex(String userId,int meetingId,String cancelSendType,
                                final ServiceCallback<MeetingAlertModel> callback) {
        // Unlike most methods here, meetingId is an int; it is passed to the model with the send
        // type for the cancel notice.
        model.cancelMeetingIndex(userId, meetingId, cancelSendType)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        // The cancel response is read as a MeetingAlertModel, the same result type
                        // used by finish, delete, send and save summary.
                        MeetingAlertModel resultModel = JsonUtil.toBean((new Gson().toJson(o)),MeetingAlertModel.class);
                        // Delivers the alert model for the caller to read and show.
                        callback.setResult(resultModel);
                    }
                });
    }

    /**
     * 结束会议
     *
     * @param meetingId             meetingId
     * @param userId                userId
     * @param callback              ServiceCallback<MeetingAlertModel>
     */
    public void finishMeetingIndex(String meetingId,String userId,
                                final ServiceCallback<MeetingAlertModel> callback) {
        // Argument order is meetingId then userId, the reverse of delMeetingIndex and
        // cancelMeetingIndex.
        model.finishMeetingIndex(meetingId, userId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        // Gson round trip into MeetingAlertModel, in the same way as
                        // cancelMeetingIndex.
                        MeetingAlertModel resultModel = JsonUtil.toBean((new Gson().toJson(o)),MeetingAlertModel.class);
                        callback.setResult(resultModel);
                    }
                });
    }

    /**
     * 删除会议
     *
     * @param userId                userId
     * @param meetingId             meetingId
     * @param callback              ServiceCallback<MeetingAlertModel>
     */
    public void delMeetingIndex(String userId,String meetingId,
                                   final ServiceCallback<MeetingAlertModel> callback) {
        // Argument order is userId then meetingId, matching the model's delMeetingIndex call.
        model.delMeetingIndex(userId,meetingId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        // The delete result is read as a MeetingAlertModel and passed on without
                        // further checks.
                        MeetingAlertModel resultModel = JsonUtil.toBean((new Gson().toJson(o)),MeetingAlertModel.class);
                        callback.setResult(resultModel);
                    }
                });
    }

    /**
     * 保存回执
     *
     * @param userId                userId
     * @param receiptDetailModel    MeetingReceiptDetailModel
     * @param callback              ServiceCallback<MeetingSaveReceiptModel>
     */
    public void saveReceipt(String userId,MeetingReceiptDetailModel receiptDetailModel,
                            final ServiceCallback<MeetingSaveReceiptModel> callback) {
        // Sends the caller's receipt detail model for the given user.
        model.saveReceipt(userId,receiptDetailModel)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        // The save response is typed as MeetingSaveReceiptModel, not the alert
                        // model the other write calls use.
                        MeetingSaveReceiptModel receiptModel = JsonUtil.toBean((new Gson().toJson(o)),MeetingSaveReceiptModel.class);
                        callback.setResult(receiptModel);
                    }
                });
    }

    /**
     * 获取回执详情
     *
     * @param receiptId             receiptId
     * @param callback              callback
     */
    public void fetchMeetingReceipt(String receiptId,
                                final ServiceCallback<MeetingReceiptDetailModel> callback) {
        // The model method takes a second string argument; it is always passed empty here.
        model.fetchMeetingReceipt(receiptId,"")
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        // Gson round trip into the detailed receipt model; the same class is the
                        // input type of saveReceipt.
                        MeetingReceiptDetailModel receiptModel = JsonUtil.toBean((new Gson().toJson(o)),MeetingReceiptDetailModel.class);

                        callback.setResult(receiptModel);
                    }
                });
    }

    /**
     * 获取回执信息
     *
     * @param receiptId              receiptId
     * @param callback              callback
     */
    public void getReceiptInfor(String receiptId,
                                    final ServiceCallback<MeetingReceiptModel> callback) {
        // Like fetchMeetingReceipt, the second model argument is an empty string, but the result
        // is the summary-level MeetingReceiptModel.
        model.getReceiptInfor(receiptId,"")
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        // Read as MeetingReceiptModel and delivered unchanged.
                        MeetingReceiptModel receiptModel = JsonUtil.toBean((new Gson().toJson(o)),MeetingReceiptModel.class);

                        callback.setResult(receiptModel);
                    }
                });
    }

    /**
     * 发送会议信息
     *
     * @param sendType          sendType
     * @param detailModel       MeetingDetailModel
     * @param receiptId         receiptId
     * @param receiptTime       receiptTime
     * @param receiptAddress    receiptAddress
     * @param interviewTimeStr  interviewTimeStr
     * @param endTimeStr        endTimeStr
     * @param callback          ServiceCallback<MeetingAlertModel>
     */
    public void sendMeetingIndex(int sendType, MeetingDetailModel detailModel, String receiptId , String receiptTime,
                                 int receiptAddress, String receiptContact,String receiptContactPhone,
                                 boolean transmitIsSchedule, String transmitScheduleTypeId, int informTime,int ifNote,
                                 String noteContent,int informManager, String informManagerTime, String interviewTimeStr,
                                 String endTimeStr,int ifContinue,String userId, final ServiceCallback<MeetingAlertModel> callback) {
        // All eighteen values go to the model in the order of this method's own parameters; keep
        // both lists in step when adding a field.
        model.sendMeetingIndex(sendType,detailModel,receiptId,receiptTime,receiptAddress,receiptContact,receiptContactPhone,
                transmitIsSchedule,transmitScheduleTypeId,informTime,ifNote,noteContent,informManager,informManagerTime,
                interviewTimeStr,endTimeStr,ifContinue,userId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        // The send response is read as a MeetingAlertModel.
                        MeetingAlertModel sendIndexModel = JsonUtil.toBean((new Gson().toJson(o)),MeetingAlertModel.class);
                        callback.setResult(sendIndexModel);
                    }
                });

    }

    /**
     * 获取部门用户和下级部门
     *
     * @param id    id
     * @param callback ServiceCallback<List<CommDeptUserModel>>
     */
    public void getUserArrayAndSubByDeptId(String id, final ServiceCallback<List<CommDeptUserModel>> callback) {
        // Only the department id varies; the remaining string and boolean arguments are fixed
        // values that the model receives on every call.
        model.getUserArrayAndSubByDeptId(id, "", "", false, false,
                true, "").compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        // The response is expected to be a JSON array, parsed directly as a list
                        // of CommDeptUserModel.
                        List<CommDeptUserModel> commDeptUserModels = JsonUtil.jsonToArrayList((new Gson().toJson(o)), CommDeptUserModel.class);

                        callback.setResult(commDeptUserModels);
                    }
                });
    }

    /**
     * 分页查询会议资源
     *
     * @param userId        userId
     * @param callback      ServiceCallback<OaBasePageModel<MeetingResourceModel>>
     */
    public void queryMeetingResource(String userId, final ServiceCallback<OaBasePageModel<MeetingResourceModel>> callback) {
            // Takes only the user id, so the page number and size come from the model or the
            // server.
            model.queryMeetingResource(userId)
                    .compose(RxUtils.observableToMain())
                    .compose(RxUtils.exceptionTransformer())
                    .subscribe(new ApiDisposableObserver<Object>() {
                        @Override
                        public void onResult(Object o) {
                            // Requires the response to be a Map, as in queryMeetingIndexForPage;
                            // pageList is typed in the next step.
                            OaBasePageModel oaBasePageModel = JsonUtil.instance().mapToObject((Map) o, OaBasePageModel.class);

                            // The raw pageList is turned into MeetingResourceModel items through
                            // a Gson round trip, as the other page queries do.
                            oaBasePageModel.setPageList(JsonUtil.jsonToArrayList(new Gson().toJson(oaBasePageModel.getPageList()),MeetingResourceModel.class));

                            // Delivers the page with MeetingResourceModel items.
                            callback.setResult(oaBasePageModel);
                        }
                    });
    }

    /**
     * 根据日期获取会议使用情况
     *
     * @param weekDayParam      weekDayParam
     * @param callback      ServiceCallback<List<MeetingRoomModel>>
     */
    public void queryMeetingRoom(String weekDayParam, final ServiceCallback<List<MeetingRoomModel>> callback) {
        // Delegates to the model's week-based meeting list request, passing the date text
        // unchanged.
        model.queryMeetingIndexListByWeek(weekDayParam)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        // Rooms are built by hand from org.json values, not through a Gson class
                        // conversion.
                        JSONArray jsonArray;
                        ArrayList<MeetingRoomModel> rslt = new ArrayList<>();//创建变量rslt,rslt为ArrayList型变量
                        // Re-serializes the untyped result so it can be parsed as a JSON array.
                        String stResponse = (new Gson().toJson(o));//创建变量stResponse,通过Json包赋值获取到数据
                        // A JSONException here or midway stops the loop, but rslt keeps the rooms
                        // read so far and is still delivered, possibly empty.
                        try {
                            jsonArray = new JSONArray(stResponse);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                MeetingRoomModel meetingRoomModel = new MeetingRoomModel();

                                // Fails with JSONException if an array element is not an object,
                                // which ends parsing at that element.
                                JSONObject jsonObjectLoop = jsonArray.getJSONObject(i);
                                meetingRoomModel.setMeetingRoomId(JsonUtil.getJasonValue(jsonObjectLoop, "meetingRoomId"));
                                // The server key meetingRoomName fills the model's roomName field.
                                meetingRoomModel.setRoomName(JsonUtil.getJasonValue(jsonObjectLoop, "meetingRoomName"));

                                String roomDesc = JsonUtil.getJasonValue(jsonObjectLoop, "roomDesc");
                                // When the value is null, the setter is skipped and the model
                                // keeps its own default for roomDesc.
                                if (roomDesc != null) {
                                    meetingRoomModel.setRoomDesc(roomDesc);
                                }
                                String roomDescIds = JsonUtil.getJasonValue(jsonObjectLoop, "roomDescIds");
                                // The same null rule as roomDesc applies to roomDescIds.
                                if (roomDescIds != null) {
                                    meetingRoomModel.setRoomDescIds(roomDescIds);
                                }
                                rslt.add(meetingRoomModel);
                            }
                        } catch (JSONException e) {
                        }
                        // Always called after the loop, even after a parse failure.
                        callback.setResult(rslt);
                    }
                });
    }

    /**
     * 获取会议类型
     *
     * @param callback      ServiceCallback<List<MeetingTypeModel>>
     */
    public void fetchClassDetailList(final ServiceCallback<List<MeetingTypeModel>> callback) {
        // Meeting types are returned as a plain array with no paging wrapper.
        model.fetchClassDetailList()
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        // Gson round trip straight to a MeetingTypeModel list.
                        List<MeetingTypeModel> infors = JsonUtil.jsonToArrayList(new Gson().toJson(o), MeetingTypeModel.class);
                        callback.setResult(infors);
                    }
                });
    }

    /**
     * 查询会议室使用记录
     *
     * @param roomId        roomId
     * @param fromTime      fromTime
     * @param endTime       endTime
     * @param callback      ServiceCallback<List<MeetingUseMessageModel>>
     */
    public void queryRoomUseList(String roomId, String fromTime,String endTime,final ServiceCallback<List<MeetingUseMessageModel>> callback) {
        // The room id and time bounds are passed as strings, unchanged.
        model.queryRoomUseList(roomId,fromTime,endTime)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        // Each array element becomes one MeetingUseMessageModel.
                        List<MeetingUseMessageModel> infors = JsonUtil.jsonToArrayList(new Gson().toJson(o), MeetingUseMessageModel.class);
                        callback.setResult(infors);
                    }
                });
    }

    /**
     * 获取会议签到详情列表
     *
     * @param meetingId         meetingId
     * @param pageNo            pageNo
     * @param searchParam       searchParam
     * @param callback          ServiceCallback<OaBasePageModel<MeetingSignRecordModel>>
     */
    public void fetchMeetingSignUserList(String meetingId, int pageNo, String searchParam,
                                         final ServiceCallback<OaBasePageModel<MeetingSignRecordModel>> callback) {
        // Requests one page of sign-in records for the meeting, filtered by searchParam.
        model.fetchMeetingSignUserList(meetingId,pageNo,searchParam)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        String stResponse = (new Gson().toJson(o));//创建变量stResponse,通过Json包赋值获取到数据
                        ArrayList<MeetingSignRecordModel> rslt = new ArrayList<>();
                        JSONArray jsonArray;
                        // Starts empty, so a parse failure still delivers a page object.
                        OaBasePageModel oaBasePageModel = new OaBasePageModel();

                        // Any JSONException outside the per-field blocks lands in the empty catch
                        // below, and the partly filled page is still delivered.
                        try {
                            JSONObject jsonObject = new JSONObject(stResponse);

                            // Read before the list, so pageCount survives even when PageList is
                            // missing.
                            int pageCount = JsonUtil.getJasonIntValue(jsonObject, "pageCount");
                            oaBasePageModel.setPageCount(pageCount);
                            // The key here is PageList with a capital P; if it is absent, no list
                            // is set on the page.
                            jsonArray = jsonObject.getJSONArray("PageList");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObjectLoop = jsonArray.getJSONObject(i);
                                MeetingSignRecordModel signRecordModel = new MeetingSignRecordModel();
                                // Each field has its own catch, so one record without userName
                                // still appears, with an empty name, instead of ending the loop.
                                try {
                                    signRecordModel.setSignName(jsonObjectLoop.getString("userName"));
                                } catch (JSONException e) {
                                    signRecordModel.setSignName("");
                                }
                                try {
                                    // userTime maps to signTime and falls back to an empty string
                                    // in the same way.
                                    signRecordModel.setSignTime(jsonObjectLoop.getString("userTime"));
                                } catch (JSONException e) {
                                    signRecordModel.setSignTime("");
                                }
                                rslt.add(signRecordModel);
                            }
                            // The list is set only if every element was read without an outer
                            // failure.
                            oaBasePageModel.setPageList(rslt);
                        } catch (JSONException e) {
                        }
                        // Reached in every case, with the full or partial page.
                        callback.setResult(oaBasePageModel);
                    }
                });
    }

    /**
     * 获取会议总结列表
     *
     * @param userId        userId
     * @param searchKey     searchKey
     * @param pageNo        pageNo
     * @param meetingId     meetingId
     * @param callback      ServiceCallback<OaBasePageModel<MeetingSummaryListModel>>
     */
    public void queryMeetingSummary(String userId,String searchKey,int pageNo, String meetingId,
                                    final ServiceCallback<OaBasePageModel<MeetingSummaryListModel>> callback) {
        // The user id, search key, page number and meeting id go to the model unchanged.
        model.queryMeetingSummary( userId,searchKey,pageNo, meetingId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        // Uses toBean on the JSON text rather than mapToObject, so no Map cast is
                        // needed here.
                        OaBasePageModel oaBasePageModel = JsonUtil.toBean((new Gson().toJson(o)),OaBasePageModel.class);
                        // A second Gson round trip turns the untyped pageList into
                        // MeetingSummaryListModel items.
                        oaBasePageModel.setPageList(JsonUtil.jsonToArrayList((new Gson().toJson(oaBasePageModel.getPageList())),MeetingSummaryListModel.class));

                        callback.setResult(oaBasePageModel);
                    }
                });
    }

    /**
     * 获取总结详情
     *
     * @param meetingSummaryId      meetingSummaryId
     * @param userId                userId
     * @param callback              ServiceCallback<MeetingSummaryModel>
     */
    public void getMeetingSummaryInfor(String meetingSummaryId,String userId,
                                       final ServiceCallback<MeetingSummaryModel> callback) {
        // Requests one summary's detail for the given summary and user ids.
        model.getMeetingSummaryInfor(meetingSummaryId,userId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        // Gson round trip into MeetingSummaryModel, delivered without
                        // post-processing.
                        MeetingSummaryModel summaryModel = JsonUtil.toBean((new Gson().toJson(o)),MeetingSummaryModel.class);

                        callback.setResult(summaryModel);
                    }
                });

    }

    /**
     * 保存会议总结
     *
     * @param userId                userId
     * @param status                status
     * @param sequenceNumber        sequenceNumber
     * @param summaryName           summaryName
     * @param summaryRemark         summaryRemark
     * @param summaryHtTxtId        summaryHtTxtId
     * @param summaryType           summaryType
     * @param summaryHtId           summaryHtId
     * @param reportAttaName        reportAttaName
     * @param reportAttaSize        reportAttaSize
     * @param reportAttaUrl         reportAttaUrl
     * @param reportAttaPath        reportAttaPath
     * @param jsonStr               jsonStr
     * @param oldName               oldName
     * @param newName               newName
     * @param callback              ServiceCallback<MeetingAlertModel>
     */
    public void saveMeetingSummary(String userId,boolean status,String sequenceNumber,String summaryName,String summaryRemark,
                                   String summaryHtTxtId,int summaryType,String summaryHtId,String reportAttaName,String reportAttaSize,
                                   String reportAttaUrl,String reportAttaPath,String jsonStr,String oldName,
                                   String newName,final ServiceCallback<MeetingAlertModel> callback) {
        // Fifteen values pass through in this method's parameter order; the attachment fields and
        // jsonStr go to the model without any check.
        model.saveMeetingSummary(userId,status,sequenceNumber,summaryName,summaryRemark,summaryHtTxtId,summaryType,summaryHtId,reportAttaName,
                reportAttaSize,reportAttaUrl,reportAttaPath,jsonStr,oldName,newName)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        // The save result is read as a MeetingAlertModel, as in the other write
                        // calls.
                        MeetingAlertModel alertModel = JsonUtil.toBean((new Gson().toJson(o)),MeetingAlertModel.class);

                        callback.setResult(alertModel);
                    }
                });

    }
    
}
