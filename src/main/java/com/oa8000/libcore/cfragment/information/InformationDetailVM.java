/*
 * View model for the message detail screen, able to fetch a message on its own. getMsgInfo builds
 * the same msgService request as InformationCommNetApi.getMsgInfo, with the parameters in the same
 * order. It hands the subscription to this view model through doOnSubscribe. The JSON response is
 * then mapped field by field into an InformationDetailModel for the callback.
 */
package com.oa8000.libcore.cfragment.information;

import android.app.Application;

import com.google.gson.Gson;
import com.oa8000.common.entity.FileEntity;
import com.oa8000.common.entity.RecordTime;
import com.oa8000.common.model.information.InformationDetailModel;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.ApiDisposableObserver;
import com.oa8000.libcore.http.RetrofitClient;
import com.oa8000.libcore.http.oa.param.RequestBean;
import com.oa8000.libcore.http.oa.service.OaNetService;
import com.oa8000.libcore.utils.RxUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InformationDetailVM extends BaseViewModelMVVM {

    public InformationDetailVM(Application application) {
        super(application);
    }

    /**
     * The parameter order must match the server method: id, empty string, true, page mark, empty
     * string.
     */
    public void getMsgInfo(String msgId, int informationPageMark, ServiceCallback<InformationDetailModel> mGetMsgInforeslt) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("msgService");
        requestBean.setMethodName("getMsgInfo");
        requestBean.addParam(msgId);
        requestBean.addParam("");
        requestBean.addParam(true);
        requestBean.addParam(informationPageMark);
        requestBean.addParam("");
        requestBean.setWhiteListService(false);
        // This view model is used as the doOnSubscribe consumer, so it receives the Disposable
        // when the request starts, unlike the singleton version of this call.
        RetrofitClient.getInstance(App.ServerUrl()).create(OaNetService.class).doPost(requestBean.formatRequestBody())
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Object>() {

                    @Override
                    public void onResult(Object m) {
                        Gson gson = new Gson();
                        // The observer is typed Object, so the response is serialized back to JSON
                        // text to be read by key.
                        String jsonData = gson.toJson(m);
                        KLog.e("getMsgInfo" + jsonData);
                        try {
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
                            // Only the body is decoded with replaceOASpecialCharsDecode; sendDate
                            // and fileList below are parsed from nested JSON strings.
                            showContentList.setMsgContent(StringUtils.replaceOASpecialCharsDecode(JsonUtil.getJasonValue(jsonData2, "msgContent")));
                            RecordTime sendDate = JsonUtil.toBean(JsonUtil.getJasonValue(jsonData2, "sendDate"), RecordTime.class);
                            List<FileEntity> fileList = JsonUtil.jsonToArrayList(JsonUtil.getJasonValue(jsonData2, "fileList"), FileEntity.class);
                            showContentList.setFileList(fileList);
                            showContentList.setSendDate(sendDate);
                            // If JSON parsing fails, the callback is never invoked, so callers get
                            // no result at all rather than null.
                            mGetMsgInforeslt.setResult(showContentList);
                        } catch (JSONException e) {
                        }

                    }
                });
    }
}
