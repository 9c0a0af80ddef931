/*
 * Sends each information-module request through InformationNetModel and runs the result through
 * the two RxUtils transformers. Most handlers convert the raw result back to JSON text with Gson,
 * parse it with JsonUtil or org.json, and pass a model to the ServiceCallback. A single cached
 * instance is shared and tied to the user id and server URL that were current when it was built.
 * getInstance replaces the instance when either of those changes, and destroyAll drops it. Parse
 * failures end differently from method to method: some callbacks get null, some get a partly
 * filled or empty result, and getMsgInfo routes the error to onError.
 */
package com.oa8000.information.service;

import com.google.gson.Gson;
import com.oa8000.common.entity.FileEntity;
import com.oa8000.common.entity.RecordTime;
import com.oa8000.common.model.OaBasePageModel;
import com.oa8000.common.model.information.InformationCategoryModel;
import com.oa8000.common.model.information.InformationConfigModel;
import com.oa8000.common.model.information.InformationDetailModel;
import com.oa8000.common.model.information.InformationDigestModel;
import com.oa8000.common.model.information.InformationPictureModel;
import com.oa8000.common.model.information.InformationPictureNewsModel;
import com.oa8000.common.model.information.InformationReceiveModel;
import com.oa8000.common.model.information.InformationSearchModel;
import com.oa8000.common.model.information.InformationSendModel;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.ApiDisposableObserver;
import com.oa8000.libcore.utils.RxUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InformationNetApi {

    // 当前登录用户id
    private final String curUserId;
    // 当前服务器地址
    private final String curServerUrl;
    /**
     * Shared cached instance. It is rebuilt by getInstance and cleared by destroyAll.
     */
    private static InformationNetApi mInformationNetApi;
    /**
     * Each instance owns its own request model, so a new one comes along whenever the instance is
     * rebuilt after an account or server change.
     */
    private final InformationNetModel model = new InformationNetModel();


    /**
     * Returns the cached instance unless App's current user id or server URL differs from the
     * values captured in the constructor. In that case a new instance replaces the cached one for
     * all later callers.
     */
    public static InformationNetApi getInstance() {
        if (mInformationNetApi == null) {
            mInformationNetApi = new InformationNetApi();
        } else {
            if (!App.UserId().equals(mInformationNetApi.curUserId)
                    || !App.ServerUrl().equals(mInformationNetApi.curServerUrl)) {
                //账户切换或服务器切换
                mInformationNetApi = new InformationNetApi();
            }
        }
        return mInformationNetApi;
    }

    /**
     * After this, the next getInstance call builds a new instance from App's current user id and
     * server URL.
     */
    public static void destroyAll() {
        mInformationNetApi = null;
    }

    /**
     * Captures the identity that getInstance later compares against. These values never change for
     * the life of the instance.
     */
    private InformationNetApi() {
        curUserId = App.UserId();
        curServerUrl = App.ServerUrl();
    }


    /**
     * 信息详情
     */
    public void getMsgInfo(String msgId, int msgType, final ServiceCallback<InformationDetailModel> callback) {
        // Builds the detail model field by field from the re-serialized JSON. callback must not be
        // null, because setResult is called on it without a check.
        model.getMsgInfo(msgId, msgType)
                .compose(RxUtils.<Object>observableToMain())
                .compose(RxUtils.<Object>exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object object) {
                        Gson gson = new Gson();
                        String json = gson.toJson(object);
                        KLog.e("getMsgInfo" + json);
                        // A JSONException here is reported through onError, like a failed request.
                        try {
                            InformationDetailModel informationDetailModel = new InformationDetailModel();
                            JSONObject jsonObject = new JSONObject(json);

                            informationDetailModel.setMsgTitle(JsonUtil.getJasonValue(jsonObject, "msgTitle"));
                            informationDetailModel.setSenderName(JsonUtil.getJasonValue(jsonObject, "senderName"));
                            informationDetailModel.setSender(JsonUtil.getJasonValue(jsonObject, "sender"));
                            informationDetailModel.setReceiverName(JsonUtil.getJasonValue(jsonObject, "receiverName"));
                            informationDetailModel.setReceiver(JsonUtil.getJasonValue(jsonObject, "receiver"));
                            informationDetailModel.setCategoryName(JsonUtil.getJasonValue(jsonObject, "categoryName"));
                            informationDetailModel.setCategoryId(JsonUtil.getJasonValue(jsonObject, "categoryId"));
                            informationDetailModel.setImportantFlg(JsonUtil.getJasonBooleanValue(jsonObject, "importantFlg"));
                            informationDetailModel.setAttachment(JsonUtil.getJasonValue(jsonObject, "attachment"));
                            informationDetailModel.setWordFlg(JsonUtil.getJasonBooleanValue(jsonObject, "wordFlg"));
                            informationDetailModel.setReceiverGroup(JsonUtil.getJasonValue(jsonObject, "receiverGroup"));
                            // The message body is run through the OA special-character decoder
                            // before it is stored, so the model holds the decoded text.
                            informationDetailModel.setMsgContent(StringUtils.replaceOASpecialCharsDecode(JsonUtil.getJasonValue(jsonObject, "msgContent")));
                            // sendDate and fileList arrive as nested JSON. Each is first read as
                            // text and then converted to a RecordTime bean or a FileEntity list by
                            // JsonUtil.
                            RecordTime recordTime = JsonUtil.toBean(JsonUtil.getJasonValue(jsonObject, "sendDate"), RecordTime.class);
                            List<FileEntity> fileEntityList = JsonUtil.jsonToArrayList(JsonUtil.getJasonValue(jsonObject, "fileList"), FileEntity.class);
                            informationDetailModel.setFileList(fileEntityList);
                            informationDetailModel.setSendDate(recordTime);
                            callback.setResult(informationDetailModel);

                        } catch (JSONException e) {
                            onError(e);
                        }

                    }
                });
    }


    /**
     * There is no field-by-field parsing here: the whole response is mapped onto
     * InformationConfigModel by JsonUtil.toBean.
     */
    public void getMsgConfigList(int moduleId, final ServiceCallback<InformationConfigModel> callback) {
        model.getMsgConfigList(moduleId)
                .compose(RxUtils.<Object>observableToMain())
                .compose(RxUtils.<Object>exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object object) {
                        Gson gson = new Gson();
                        String json = gson.toJson(object);
                        KLog.e("getMsgConfigList++" + json);
                        InformationConfigModel bean = JsonUtil.toBean(json, InformationConfigModel.class);
                        callback.setResult(bean);
                    }
                });

    }

    /**
     * 得到所有模块名称  获得我的信息模块 （权限）
     */
    public void fetchMsgModuleListForMy(final ServiceCallback<Map<Integer, String>> callback) {
        model.fetchMsgModuleListForMy()
                .compose(RxUtils.<Object>observableToMain())
                .compose(RxUtils.<Object>exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object object) {
                        Gson gson = new Gson();
                        String json = gson.toJson(object);
                        // Maps each module's moduleId to its moduleName. If two entries share a
                        // moduleId, the later name overwrites the earlier one, so [{moduleId 1,
                        // "A"}, {moduleId 1, "B"}] yields the single entry 1 → "B".
                        Map<Integer, String> mapModuleName = new HashMap<>();
                        KLog.e("Information+++" + json);
                        // A JSONException ends the loop silently, and the callback still receives
                        // whatever entries were added before the failure. If the root does not
                        // parse as an array, that is an empty map.
                        try {
                            JSONArray jsonArray = new JSONArray(json);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                KLog.e("//////////////////////////////" + JsonUtil.getJasonIntValue(jsonObject, "moduleId") + JsonUtil.getJasonValue(jsonObject, "moduleName"));
                                mapModuleName.put(JsonUtil.getJasonIntValue(jsonObject, "moduleId"), JsonUtil.getJasonValue(jsonObject, "moduleName"));
                            }
                        } catch (JSONException e) {
                        }

                        callback.setResult(mapModuleName);
                    }
                });

    }

    /**
     * 删除信息
     */
    public void deleteMsgList(String msgIds, String msgType, final ServiceCallback<String> callback) {
        // The callback gets the server's reply turned back into JSON text, unparsed, so the caller
        // has to interpret it.
        model.deleteMsgList(msgIds, msgType)
                .compose(RxUtils.<Object>observableToMain())
                .compose(RxUtils.<Object>exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object object) {
                        Gson gson = new Gson();
                        String json = gson.toJson(object);
                        callback.setResult(json);
                    }
                });

    }


    /**
     * 信息批量管理
     */
    public void updateMsgList(String msgIds, Integer msgType, Integer type, String valueMatter, final ServiceCallback<String> callback) {
        // All four arguments go to the model unchanged. As with delete, the reply reaches the
        // callback only as JSON text.
        model.updateMsgList(msgIds, msgType, type, valueMatter)
                .compose(RxUtils.<Object>observableToMain())
                .compose(RxUtils.<Object>exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object object) {
                        Gson gson = new Gson();
                        String json = gson.toJson(object);
                        callback.setResult(json);
                    }
                });
    }


    /**
     * 信息撤回
     */
    public void revokeMsg(String msgId, final ServiceCallback<String> callback) {
        // The reply is passed on as JSON text, not parsed.
        model.revokeMsg(msgId)
                .compose(RxUtils.<Object>observableToMain())
                .compose(RxUtils.<Object>exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object object) {
                        Gson gson = new Gson();
                        String json = gson.toJson(object);
                        callback.setResult(json);
                    }
                });

    }


    /**
     * 我的信息列表查询
     */
    public void fetchMsgList(InformationSearchModel informationSearchModel, int pageNo, int pageSize, int moduleType,
                             String truckType, String sortName, int orderMethod, final ServiceCallback<OaBasePageModel<InformationReceiveModel>> callback) {
        // Only the first seven arguments come from the caller; the three trailing ones are fixed.
        // The reply must be an object with a "PageList" array, and if it is missing, a
        // JSONException turns the result into null.
        model.fetchMsgList(informationSearchModel, pageNo, pageSize, moduleType, truckType, sortName, orderMethod,
                "", -1, "")
                .compose(RxUtils.<Object>observableToMain())
                .compose(RxUtils.<Object>exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object object) {
                        Gson gson = new Gson();
                        String json = gson.toJson(object);
                        List<InformationReceiveModel> mlist = new ArrayList<>();
                        OaBasePageModel<InformationReceiveModel> informationReceiveModelPageListResultObj = null;
                        try {
                            // The page object exists before any parsing, but a JSON failure
                            // discards it and hands the callback null.
                            informationReceiveModelPageListResultObj = new OaBasePageModel<>();

                            JSONObject js = new JSONObject(json);
                            informationReceiveModelPageListResultObj.setQueryTotalCount(JsonUtil.getJasonIntValue(js, "queryTotalCount"));
                            informationReceiveModelPageListResultObj.setPageCount(JsonUtil.getJasonIntValue(js, "pageCount"));
                            informationReceiveModelPageListResultObj.setPageNum(JsonUtil.getJasonIntValue(js, "pageNum"));
                            JSONArray jsonArray = js.getJSONArray("PageList");
                            KLog.e("Information+" + jsonArray);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                InformationReceiveModel informationReceiveModel = new InformationReceiveModel();
                                informationReceiveModel.setMsgTypeMark(JsonUtil.getJasonValue(jsonObject, "msgTypeMark"));
                                informationReceiveModel.setSenderName(JsonUtil.getJasonValue(jsonObject, "senderName"));
                                informationReceiveModel.setAuthorImgSrc(JsonUtil.getJasonValue(jsonObject, "authorImgSrc"));
                                informationReceiveModel.setReceiverName(JsonUtil.getJasonValue(jsonObject, "receiverName"));
                                informationReceiveModel.setMsgId(JsonUtil.getJasonValue(jsonObject, "msgId"));
                                informationReceiveModel.setSender(JsonUtil.getJasonValue(jsonObject, "sender"));
                                informationReceiveModel.setMsgTitle(JsonUtil.getJasonValue(jsonObject, "msgTitle"));
                                informationReceiveModel.setCreateTime(JsonUtil.getJasonValue(jsonObject, "createTime"));
                                informationReceiveModel.setReadFlg(JsonUtil.getJasonBooleanValue(jsonObject, "readFlg"));
                                informationReceiveModel.setCreateTime(JsonUtil.getJasonValue(jsonObject, "createTime"));
                                informationReceiveModel.setAttachmentFlg(JsonUtil.getJasonBooleanValue(jsonObject, "attachmentFlg"));
                                informationReceiveModel.setImportantFlg(JsonUtil.getJasonBooleanValue(jsonObject, "importantFlg"));
                                informationReceiveModel.setCategoryName(JsonUtil.getJasonValue(jsonObject, "categoryName"));

                                // sendDate must be a JSON object in every row. One row without it
                                // aborts the whole page and the callback receives null.
                                JSONObject js1 = jsonObject.getJSONObject("sendDate");
                                informationReceiveModel.setDate(JsonUtil.getJasonIntValue(js1, "date"));
                                informationReceiveModel.setHours(JsonUtil.getJasonIntValue(js1, "hours"));
                                informationReceiveModel.setMinutes(JsonUtil.getJasonIntValue(js1, "minutes"));
                                // The raw month and year fields are shifted before they are
                                // stored: month 0 becomes 1, and a year of 120 becomes 2020. Day,
                                // hours and minutes are stored as they arrive.
                                informationReceiveModel.setMonth(JsonUtil.getJasonIntValue(js1, "month") + 1);
                                informationReceiveModel.setYear(JsonUtil.getJasonIntValue(js1, "year") + 1900);
                                informationReceiveModel.setTime(JsonUtil.getJasonLongValue(js1, "time"));
                                // Each row is inserted at the front, so the page list comes out in
                                // the reverse of server order: rows A, B, C become C, B, A.
                                mlist.add(0, informationReceiveModel);
                            }
                            informationReceiveModelPageListResultObj.setPageList(mlist);
                        } catch (JSONException ignored) {
                            informationReceiveModelPageListResultObj = null;
                        }
                        callback.setResult(informationReceiveModelPageListResultObj);
                    }

                    // A failed request also ends with the callback receiving null, so callers see
                    // a network error and a parse failure the same way. This is the only place in
                    // the file where callback is checked for null.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (null != callback) {
                            callback.setResult(null);
                        }
                    }
                });
    }


    /**
     * 图文消息列表数据获取
     *
     * @param picClassId
     */
    public void fetchMsgPictureList(final int picClassId, String searchKey, final ServiceCallback<OaBasePageModel<InformationPictureNewsModel>> callback) {
        // The picture class and the search key are the only inputs from the caller; every other
        // argument is fixed. The pageNum for this request is not taken from the caller.
        model.fetchMsgPictureList("", picClassId, searchKey, "", "-1", "0", "")
                .compose(RxUtils.<Object>observableToMain())
                .compose(RxUtils.<Object>exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object object) {
                        Gson gson = new Gson();
                        String json = gson.toJson(object);
                        OaBasePageModel<InformationPictureNewsModel> informationPictureNewsModelPageListResultObj = null;
                        KLog.e("Information+++" + json);
                        try {
                            List<InformationPictureNewsModel> mlist = new ArrayList<>();
                            JSONObject js = new JSONObject(json);
                            // Created only after the root object parses. Any JSON failure
                            // delivers null.
                            // pageNum is not read for this list.
                            informationPictureNewsModelPageListResultObj = new OaBasePageModel<>();

                            informationPictureNewsModelPageListResultObj.setQueryTotalCount(JsonUtil.getJasonIntValue(js, "queryTotalCount"));
                            informationPictureNewsModelPageListResultObj.setPageCount(JsonUtil.getJasonIntValue(js, "pageCount"));
                            JSONArray jsonArray = js.getJSONArray("PageList");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                InformationPictureNewsModel informationPictureNewsModel = new InformationPictureNewsModel();
                                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                informationPictureNewsModel.setMsgPictureId(JsonUtil.getJasonValue(jsonObject, "msgPictureId"));
                                informationPictureNewsModel.setMsgTitle(JsonUtil.getJasonValue(jsonObject, "msgTitle"));
                                informationPictureNewsModel.setKeyWord(JsonUtil.getJasonValue(jsonObject, "keyWord"));
                                informationPictureNewsModel.setKeyWordName(JsonUtil.getJasonValue(jsonObject, "keyWordName"));
                                informationPictureNewsModel.setPictureType(JsonUtil.getJasonValue(jsonObject, "pictureType"));
                                informationPictureNewsModel.setPictureTypeName(JsonUtil.getJasonValue(jsonObject, "pictureTypeName"));
                                informationPictureNewsModel.setReceiver(JsonUtil.getJasonValue(jsonObject, "receiver"));
                                informationPictureNewsModel.setReceiverName(JsonUtil.getJasonValue(jsonObject, "receiverName"));
                                informationPictureNewsModel.setSenderName(JsonUtil.getJasonValue(jsonObject, "senderName"));
                                informationPictureNewsModel.setReadFlg(JsonUtil.getJasonIntValue(jsonObject, "readFlag"));//是否已读
                                informationPictureNewsModel.setMsgContent(StringUtils.replaceOASpecialCharsDecode(JsonUtil.getJasonValue(jsonObject, "msgContent")));
                                informationPictureNewsModel.setCreateDate(JsonUtil.toBean(JsonUtil.getJasonValue(jsonObject, "createDate"), RecordTime.class));
                                // Each row must have a "detailJsa" array. If a single row lacks
                                // it, the whole page becomes null.
                                JSONArray jsonArray2 = jsonObject.getJSONArray("detailJsa");
                                KLog.e("Information------" + jsonArray2);
                                List<InformationPictureModel> informationPictureModels = new ArrayList<>();
                                for (int k = 0; k < jsonArray2.length(); k++) {
                                    JSONObject jsonObject2 = (JSONObject) jsonArray2.get(k);
                                    InformationPictureModel informationPictureModel = new InformationPictureModel();
                                    informationPictureModel.setFullPath(JsonUtil.getJasonValue(jsonObject2, "fullPath"));
                                    // Rewrites the picture path by finding the first "htoa" in it
                                    // and inserting App's current server URL one character before
                                    // that match. For example, "/htoa/a.jpg" with server URL S
                                    // becomes S + "/htoa/a.jpg". A path with no "htoa" is kept as
                                    // it is.
                                    StringBuffer currentBuffer = new StringBuffer(informationPictureModel.getFullPath());
                                    String serverUrl = App.ServerUrl();
                                    Pattern pStr = Pattern.compile("htoa");
                                    Matcher m = pStr.matcher(currentBuffer.toString());
                                    if (m.find()) {
                                        currentBuffer = currentBuffer.insert(m.start() - 1, serverUrl);
                                    }
                                    informationPictureModel.setFullPath(currentBuffer.toString());
                                    informationPictureModel.setPictureContent(JsonUtil.getJasonValue(jsonObject2, "pictureContent"));
                                    informationPictureModel.setFileId(JsonUtil.getJasonValue(jsonObject2, "fileId"));
                                    informationPictureModels.add(informationPictureModel);
                                }
                                informationPictureNewsModel.setPictureModelList(informationPictureModels);
                                // Like fetchMsgList, this inserts each row at the front, so the
                                // list is reversed relative to the server order.
                                mlist.add(0, informationPictureNewsModel);
                            }
                            informationPictureNewsModelPageListResultObj.setPageList(mlist);
                        } catch (JSONException ignored) {
                            informationPictureNewsModelPageListResultObj = null;
                        }
                        callback.setResult(informationPictureNewsModelPageListResultObj);

                    }
                });
    }


    /**
     * 图文消息列表数据详情获取
     */
    public void getMsgPictureDetail(String msgPictureId, final ServiceCallback<InformationPictureNewsModel> callback) {
        model.getMsgPictureDetail(msgPictureId)
                .compose(RxUtils.<Object>observableToMain())
                .compose(RxUtils.<Object>exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object object) {
                        Gson gson = new Gson();
                        String json = gson.toJson(object);
                        KLog.e("Information+++" + json);
                        // Unlike the list methods, a JSONException here does not null the result.
                        // Because the model is created before parsing, the callback receives
                        // whatever fields were set before the failure, even an empty model if the
                        // root object fails to parse.
                        InformationPictureNewsModel informationPictureNewsModel = null;
                        try {
                            informationPictureNewsModel = new InformationPictureNewsModel();
                            JSONObject jsonObject = new JSONObject(json);
                            informationPictureNewsModel.setMsgPictureId(JsonUtil.getJasonValue(jsonObject, "msgPictureId"));
                            informationPictureNewsModel.setMsgTitle(JsonUtil.getJasonValue(jsonObject, "msgTitle"));
                            informationPictureNewsModel.setKeyWord(JsonUtil.getJasonValue(jsonObject, "keyWord"));
                            informationPictureNewsModel.setKeyWordName(JsonUtil.getJasonValue(jsonObject, "keyWordName"));
                            informationPictureNewsModel.setPictureType(JsonUtil.getJasonValue(jsonObject, "pictureType"));
                            informationPictureNewsModel.setPictureTypeName(JsonUtil.getJasonValue(jsonObject, "pictureTypeName"));
                            informationPictureNewsModel.setReceiver(JsonUtil.getJasonValue(jsonObject, "receiver"));
                            informationPictureNewsModel.setReceiverName(JsonUtil.getJasonValue(jsonObject, "receiverName"));
                            // senderId is read only here; the picture list handler does not set
                            // it.
                            informationPictureNewsModel.setSenderId(JsonUtil.getJasonValue(jsonObject, "senderId"));
                            informationPictureNewsModel.setSenderName(JsonUtil.getJasonValue(jsonObject, "senderName"));
                            informationPictureNewsModel.setMsgContent(StringUtils.replaceOASpecialCharsDecode(JsonUtil.getJasonValue(jsonObject, "msgContent")));
                            informationPictureNewsModel.setCreateDate(JsonUtil.toBean(JsonUtil.getJasonValue(jsonObject, "createDate"), RecordTime.class));
                            // If "detailJsa" is missing, parsing stops here and
                            // setPictureModelList is never called, but the model with its earlier
                            // fields is still delivered.
                            JSONArray jsonArray = jsonObject.getJSONArray("detailJsa");
                            KLog.e("Information------" + jsonArray);
                            List<InformationPictureModel> informationPictureModels = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject2 = (JSONObject) jsonArray.get(i);
                                InformationPictureModel informationPictureModel = new InformationPictureModel();
                                // Uses the same path rewrite as fetchMsgPictureList: App's server
                                // URL is inserted one character before the first "htoa", and paths
                                // without it are left unchanged.
                                informationPictureModel.setFullPath(JsonUtil.getJasonValue(jsonObject2, "fullPath"));
                                StringBuffer currentBuffer = new StringBuffer(informationPictureModel.getFullPath());
                                String serverUrl = App.ServerUrl();
                                Pattern pStr = Pattern.compile("htoa");
                                Matcher m = pStr.matcher(currentBuffer.toString());
                                if (m.find()) {
                                    currentBuffer = currentBuffer.insert(m.start() - 1, serverUrl);
                                }
                                informationPictureModel.setFullPath(currentBuffer.toString());
                                informationPictureModel.setPictureContent(JsonUtil.getJasonValue(jsonObject2, "pictureContent"));
                                informationPictureModel.setFileId(JsonUtil.getJasonValue(jsonObject2, "fileId"));
                                informationPictureModels.add(informationPictureModel);
                            }
                            informationPictureNewsModel.setPictureModelList(informationPictureModels);

                        } catch (JSONException ignored) {
                        }
                        callback.setResult(informationPictureNewsModel);
                    }
                });
    }


    /**
     * 图片新闻分类列表数据
     */
    public void fetchMsgPictureClass(final ServiceCallback<List<InformationCategoryModel>> callback) {
        // Both arguments are fixed empty strings. The whole reply is converted to a category list
        // by JsonUtil.jsonToArrayList.
        model.fetchMsgPictureClass("", "")
                .compose(RxUtils.<Object>observableToMain())
                .compose(RxUtils.<Object>exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object object) {
                        Gson gson = new Gson();
                        String json = gson.toJson(object);
                        List<InformationCategoryModel> httpSynResultObjMsgCategoryObj = JsonUtil.jsonToArrayList(json, InformationCategoryModel.class);
                        KLog.e("InformationCategoryModel++--++" + json);
                        callback.setResult(httpSynResultObjMsgCategoryObj);
                    }
                });
    }

    /**
     * 上传图片
     */
    public void uploadPicture(String path, final ServiceCallback<List<InformationDigestModel>> callback) {
        // The second argument is fixed empty, and the reply is converted to a list of digest
        // models.
        model.uploadPicture(path, "")
                .compose(RxUtils.<Object>observableToMain())
                .compose(RxUtils.<Object>exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object object) {
                        Gson gson = new Gson();
                        String json = gson.toJson(object);
                        List<InformationDigestModel> httpSynResultObjMsgDigestObj = JsonUtil.jsonToArrayList(json, InformationDigestModel.class);
                        KLog.e("InformationDigestModel++--++" + json);
                        callback.setResult(httpSynResultObjMsgDigestObj);
                    }
                });
    }


    /**
     * 图文消息保存
     */
    public void saveMsgPicture(String msgPictureId, String msgTitle,
                               String keyWord, String keyWordName, String pictureType,
                               String receiver, String msgContent, final ServiceCallback<Object> callback) {
        // Unlike most methods here, the raw result object is passed to the callback as it is, with
        // no Gson round trip. The trailing argument is fixed empty.
        model.saveMsgPicture(msgPictureId, msgTitle, keyWord, keyWordName, pictureType,
                receiver, msgContent, "")
                .compose(RxUtils.<Object>observableToMain())
                .compose(RxUtils.<Object>exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object object) {
                        callback.setResult(object);
                    }
                });
    }


    /**
     * 定时发送、存为草稿、保存并发送
     */
    public void saveMsg(int saveType, int msgType, InformationSendModel informationSendModel, final ServiceCallback<Object> callback) {

        // Clears cc and bcc on the caller's own model before the request is built, so the caller's
        // object still has them empty after this method returns. The raw result goes to the
        // callback unchanged.
        informationSendModel.setCc("");
        informationSendModel.setBcc("");
        model.saveMsg(saveType, msgType, informationSendModel, "")
                .compose(RxUtils.<Object>observableToMain())
                .compose(RxUtils.<Object>exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object object) {
                        callback.setResult(object);
                    }
                });
    }

}
