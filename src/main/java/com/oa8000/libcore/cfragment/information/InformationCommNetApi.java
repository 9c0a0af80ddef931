/*
 * Builds remote requests for the message module and delivers parsed results through
 * ServiceCallback. Each public method fills a RequestBean with a service name, a method name and
 * positional parameters, then posts it through OaNetService from RetrofitClient for the current
 * App.ServerUrl(). The result passes through RxUtils.observableToMain and
 * RxUtils.exceptionTransformer, and onResult turns the untyped response back into JSON with Gson
 * before mapping it into a model. A single shared instance is tied to the user id and server URL
 * it captured; getInstance replaces it when either changes. Results only ever arrive through the
 * callback, never as a return value.
 */
package com.oa8000.libcore.cfragment.information;

import com.google.gson.Gson;
import com.oa8000.common.entity.FileEntity;
import com.oa8000.common.entity.RecordTime;
import com.oa8000.common.model.information.InformationCategoryModel;
import com.oa8000.common.model.information.InformationConfigModel;
import com.oa8000.common.model.information.InformationDefaultTitleModel;
import com.oa8000.common.model.information.InformationDetailModel;
import com.oa8000.common.model.information.InformationSendModel;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.ApiDisposableObserver;
import com.oa8000.libcore.http.RetrofitClient;
import com.oa8000.libcore.http.oa.param.RequestBean;
import com.oa8000.libcore.http.oa.service.OaNetService;
import com.oa8000.libcore.utils.RxUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InformationCommNetApi
{
    /**
     * Captured once in the constructor and never changed; getInstance compares these with the live
     * App values to decide whether the cached instance is stale.
     */
    private final String curUserId;
    private final String curServerUrl;
    /**
     * Cached instance shared by all callers; it is replaced rather than updated when the account
     * or server changes, because the snapshot fields are final.
     */
    private static InformationCommNetApi mInformationCommNetApi;

    /**
     * Private so that instances come only from getInstance, which relies on this snapshot of the
     * current user and server.
     */
    private InformationCommNetApi()
    {
        this.curUserId = App.UserId();
        this.curServerUrl = App.ServerUrl();
    }

    /**
     * Creates the instance on first use, then rebuilds it whenever App.UserId() or App.ServerUrl()
     * differs from the snapshot; for example, logging in as another user discards the old
     * instance. The snapshot serves only this check, since every request method reads
     * App.ServerUrl() again.
     */
    public static InformationCommNetApi getInstance()
    {

        if (mInformationCommNetApi == null)
        {
            mInformationCommNetApi = new InformationCommNetApi();
        } else
        {
            if (!App.UserId().equals(mInformationCommNetApi.curUserId) || !App.ServerUrl().equals(mInformationCommNetApi.curServerUrl))
            {
                //切换账户或服务器后，更新实例
                mInformationCommNetApi = new InformationCommNetApi();
            }
        }
        return mInformationCommNetApi;
    }

    /**
     * Fetches one message by id and copies the response into an InformationDetailModel field by
     * field. The five positional parameters must stay in the order the server method expects:
     * message id, empty string, true, page mark, empty string. The callback receives null when the
     * response cannot be read as a JSON object.
     */
    public void getMsgInfo(String msgId, int informationPageMark, ServiceCallback<InformationDetailModel> mGetMsgInforeslt)
    {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("msgService");
        requestBean.setMethodName("getMsgInfo");
        requestBean.addParam(msgId);
        requestBean.addParam("");
        requestBean.addParam(true);
        requestBean.addParam(informationPageMark);
        requestBean.addParam("");
        requestBean.setWhiteListService(false);
        RetrofitClient.getInstance(App.ServerUrl()).create(OaNetService.class).doPost(requestBean.formatRequestBody())
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>()
                {

                    @Override
                    public void onResult(Object m)
                    {
                        Gson gson = new Gson();
                        // The observer is typed Object, so the response is serialized back to JSON
                        // text before JSONObject can read it by key.
                        String jsonData = gson.toJson(m);
                        KLog.e("getMsgInfo" + jsonData);
                        try
                        {
                            InformationDetailModel showContentList = new InformationDetailModel();
                            JSONObject jsonData2 = new JSONObject(jsonData);
                            showContentList.setMsgTitle(JsonUtil.getJasonValue(jsonData2, "msgTitle"));
                            showContentList.setSenderName(JsonUtil.getJasonValue(jsonData2, "senderName"));
                            showContentList.setSender(JsonUtil.getJasonValue(jsonData2, "sender"));
                            showContentList.setReceiverName(JsonUtil.getJasonValue(jsonData2, "receiverName"));
                            showContentList.setReceiver(JsonUtil.getJasonValue(jsonData2, "receiver"));
                            showContentList.setCategoryName(JsonUtil.getJasonValue(jsonData2, "categoryName"));
                            showContentList.setCategoryId(JsonUtil.getJasonValue(jsonData2, "categoryId"));
                            showContentList.setImportantFlg(JsonUtil.getJasonBooleanValue(jsonData2, "importantFlg"));
                            showContentList.setAttachment(JsonUtil.getJasonValue(jsonData2, "attachment"));
                            showContentList.setWordFlg(JsonUtil.getJasonBooleanValue(jsonData2, "wordFlg"));
                            showContentList.setReceiverGroup(JsonUtil.getJasonValue(jsonData2, "receiverGroup"));
                            // Only the message body is passed through replaceOASpecialCharsDecode;
                            // the other text fields are stored exactly as returned.
                            showContentList.setMsgContent(StringUtils.replaceOASpecialCharsDecode(JsonUtil.getJasonValue(jsonData2, "msgContent")));
                            // sendDate and fileList are nested values read as strings and then
                            // converted by JsonUtil into a RecordTime and a list of FileEntity.
                            RecordTime sendDate = JsonUtil.toBean(JsonUtil.getJasonValue(jsonData2, "sendDate"), RecordTime.class);
                            List<FileEntity> fileList = JsonUtil.jsonToArrayList(JsonUtil.getJasonValue(jsonData2, "fileList"), FileEntity.class);
                            showContentList.setFileList(fileList);
                            showContentList.setSendDate(sendDate);
                            mGetMsgInforeslt.setResult(showContentList);
                        } catch (JSONException e)
                        {
                            // A parse failure is reported as a null result, so callers must check
                            // for null before using the model.
                            mGetMsgInforeslt.setResult(null);
                        }

                    }
                });
    }

    /**
     * Requests the category list for the given classify type, with a fixed second parameter of 1
     * and a trailing empty string. The whole response is treated as an array and converted in one
     * step by JsonUtil.jsonToArrayList.
     */
    public void getMsgCategoryList(int classifyType, ServiceCallback<List<InformationCategoryModel>> informationCategoryList)
    {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("msgService");
        requestBean.setMethodName("getMsgCategoryList");
        requestBean.addParam(classifyType);
        requestBean.addParam(1);
        requestBean.addParam("");
        requestBean.setWhiteListService(false);
        RetrofitClient.getInstance(App.ServerUrl()).create(OaNetService.class).doPost(requestBean.formatRequestBody())
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>()
                {

                    @Override
                    public void onResult(Object m)
                    {
                        Gson gson = new Gson();
                        String jsonData = gson.toJson(m);
                        KLog.e("getMsgCategoryList++--++" + jsonData);
                        // The cast is unchecked; the element type comes only from the class
                        // argument given to jsonToArrayList.
                        List<InformationCategoryModel> informationCategoryModels = (List<InformationCategoryModel>) JsonUtil.jsonToArrayList(jsonData, InformationCategoryModel.class);
                        informationCategoryList.setResult(informationCategoryModels);
                    }
                });
    }

    /**
     * Fetches the message configuration, sending showBcc as the first parameter, and binds the
     * whole response to InformationConfigModel through JsonUtil.toBean.
     */
    public void getMsgConfigList(int showBcc, ServiceCallback<InformationConfigModel> informationConfig)
    {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("msgService");
        requestBean.setMethodName("getMsgConfigList");
        requestBean.addParam(showBcc);
        requestBean.addParam("");
        requestBean.setWhiteListService(false);
        RetrofitClient.getInstance(App.ServerUrl()).create(OaNetService.class).doPost(requestBean.formatRequestBody())
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>()
                {

                    @Override
                    public void onResult(Object m)
                    {
                        Gson gson = new Gson();
                        String jsonData = gson.toJson(m);
                        InformationConfigModel informationConfigModel = JsonUtil.toBean(jsonData, InformationConfigModel.class);
                        informationConfig.setResult(informationConfigModel);
                    }
                });
    }

    /**
     * Saves or sends a message with twenty-four positional parameters, built from sendType,
     * saveType and the model in the exact order the server's saveMsg expects. Inserting or moving
     * one addParam call shifts every later argument. This is the only method here that also
     * forwards errors, so the callback receives either the server response or a Throwable and must
     * tell them apart by type.
     */
    public void saveMsg(int sendType, int saveType, InformationSendModel informationSendModel, ServiceCallback<Object> informationResult)
    {
        // Cc and bcc are cleared on the caller's own model, so the passed object is changed. The
        // request also sends empty strings in those slots, the sixth and seventh parameters.
        informationSendModel.setCc("");
        informationSendModel.setBcc("");
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("msgService");
        requestBean.setMethodName("saveMsg");
        requestBean.addParam(sendType);
        // The attachment list goes to the server as a JSON string, not as a structured object.
        requestBean.addParam(new Gson().toJson(informationSendModel.getAttachment()));
        requestBean.addParam(informationSendModel.getMsgTitle());
        requestBean.addParam(informationSendModel.getMsgContent());
        requestBean.addParam(informationSendModel.getReceiver());
        requestBean.addParam("");
        requestBean.addParam("");
        requestBean.addParam(informationSendModel.getImportantFlg());
        requestBean.addParam(informationSendModel.getNeedReplyFlg());
        requestBean.addParam(informationSendModel.getAllowCommentFlg());
        requestBean.addParam(saveType);
        requestBean.addParam(informationSendModel.getDelaySendFlg());
        requestBean.addParam(informationSendModel.getSendDate());
        requestBean.addParam(informationSendModel.isSendFlg());
        requestBean.addParam(informationSendModel.getMsgId());
        requestBean.addParam(informationSendModel.getCategoryId());
        requestBean.addParam(informationSendModel.getFolderId());
        requestBean.addParam(informationSendModel.isTraceFlag());
        requestBean.addParam(informationSendModel.getSubmitType());
        requestBean.addParam(informationSendModel.getTraceParamJsonStr());
        requestBean.addParam(informationSendModel.getCoverPicture());
        requestBean.addParam(informationSendModel.isSendMessageFlag());
        requestBean.addParam(informationSendModel.getHtmlFilePath());
        // Trailing empty string, matching the last parameter of the other requests.
        requestBean.addParam("");
        requestBean.setWhiteListService(false);
        RetrofitClient.getInstance(App.ServerUrl()).create(OaNetService.class).doPost(requestBean.formatRequestBody())
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>()
                {

                    @Override
                    public void onResult(Object message)
                    {
                        informationResult.setResult(message);
                    }

                    @Override
                    public void onError(Throwable throwable)
                    {
                        // super.onError runs first so the base observer's handling still happens
                        // before the Throwable is handed to the callback as its result.
                        super.onError(throwable);
                        informationResult.setResult(throwable);
                    }
                });
    }

    /**
     * Asks systemSettingService for the default title with a single empty-string parameter and
     * binds the response to InformationDefaultTitleModel.
     */
    public void fetchDefaultTitle(ServiceCallback<InformationDefaultTitleModel> informationDefaultTitle)
    {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("systemSettingService");
        requestBean.setMethodName("fetchDefaultTitle");
        requestBean.addParam("");
        requestBean.setWhiteListService(false);
        RetrofitClient.getInstance(App.ServerUrl()).create(OaNetService.class).doPost(requestBean.formatRequestBody())
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>()
                {
                    @Override
                    public void onResult(Object m)
                    {
                        Gson gson = new Gson();
                        String jsonData = gson.toJson(m);
                        KLog.e("fetchDefaultTitle" + jsonData);
                        InformationDefaultTitleModel informationDefaultTitleModel = JsonUtil.toBean(jsonData, InformationDefaultTitleModel.class);
                        informationDefaultTitle.setResult(informationDefaultTitleModel);
                    }
                });
    }

    /**
     * Asks commService to build message content from an uploaded file, passing the module tag
     * "msg" and receiverGroup as the third parameter. The response's content and path are decoded
     * with replaceOASpecialCharsDecode and stored as msgContent and htmlFilePath on a new
     * InformationSendModel; its other fields keep their defaults. A response that is not a JSON
     * object yields null.
     */
    public void getContentMemoByUploadFile(String receiverGroup, ServiceCallback<InformationSendModel> uploadFile)
    {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("commService");
        requestBean.setMethodName("getContentMemoByUploadFile");
        requestBean.addParam("msg");
        requestBean.addParam("");
        requestBean.addParam(receiverGroup);
        requestBean.addParam("");
        requestBean.setWhiteListService(false);
        RetrofitClient.getInstance(App.ServerUrl()).create(OaNetService.class).doPost(requestBean.formatRequestBody())
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>()
                {
                    @Override
                    public void onResult(Object m)
                    {
                        Gson gson = new Gson();
                        String jsonData = gson.toJson(m);
                        try
                        {
                            JSONObject jsonData2 = new JSONObject(jsonData);
                            InformationSendModel informationSendModel = new InformationSendModel();
                            String content = JsonUtil.getJasonValue(jsonData2, "content");
                            String path = JsonUtil.getJasonValue(jsonData2, "path");
                            informationSendModel.setMsgContent(StringUtils.replaceOASpecialCharsDecode(content));
                            informationSendModel.setHtmlFilePath(StringUtils.replaceOASpecialCharsDecode(path));
                            uploadFile.setResult(informationSendModel);
                        } catch (JSONException e)
                        {
                            uploadFile.setResult(null);
                        }
                    }
                });
    }
}
