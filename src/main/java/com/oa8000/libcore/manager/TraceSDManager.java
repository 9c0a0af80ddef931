/*
 * Builds, shows and submits the state of a trace page. getTraceInitDataByTracePageMark parses the
 * flag JSON into a TraceInitData, then requests the attachment list and hands the filled object to
 * the caller's callback only once that request answers. That object then drives getYesButtonModel
 * and getTraceViewButtomMenu, which pick buttons by its page mark and flags. doTrace reads its
 * file list back when saving. Both network methods go through one shared DoTraceModel, switch
 * results with observableToMain and pass what arrives in onResult to their callbacks.
 */
package com.oa8000.libcore.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.oa8000.common.entity.FileEntity;
import com.oa8000.common.model.trace.TraceActivityInterface;
import com.oa8000.common.model.trace.TraceData;
import com.oa8000.common.model.trace.TraceDetailMoreModel;
import com.oa8000.common.model.trace.TraceInitData;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.R;
import com.oa8000.libcore.dotrace.service.DoTraceModel;
import com.oa8000.libcore.http.ApiDisposableObserver;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.libcore.views.tracedetail.TraceDetailViewBottomMenu;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 跟踪共用方法类
 */
public class TraceSDManager {
    /**
     * Used only to resolve button label strings.
     */
    private Context context;

    /**
     * Created once per manager and shared by getAttachmentsList and saveSystemInstanceData.
     */
    private DoTraceModel doTraceModel;

    public TraceSDManager(Context context) {
        this.context = context;
        doTraceModel = new DoTraceModel();
    }

    /**
     * 初始化跟踪页面，通过跟踪页面标示判断数据，并保存到TraceInitData进行返回
     * 获取附件列表
     *
     * @param callback
     * @param traceInstanceIndexId
     * @param traceTemplateDictId
     * @param tracePageMark
     * @param currentType
     * @param dicJsonStr
     */
    public void getTraceInitDataByTracePageMark(ServiceCallback callback, String traceInstanceIndexId, String traceTemplateDictId,
                                                int tracePageMark, String currentType, String dicJsonStr, String extraParam) {
        // Final so the anonymous attachment callback below can fill in the file list after the
        // asynchronous request returns.
        final TraceInitData traceInitData = new TraceInitData();
        traceInitData.setTraceInstanceIndexId(traceInstanceIndexId);
        traceInitData.setTraceTemplateDictId(traceTemplateDictId);
        traceInitData.setTracePageMark(tracePageMark);
        // These defaults (null names, html5Flag false) are what end up in traceInitData if parsing
        // stops early.
        String openFileName = null;
        String fileName = null;
        boolean html5Flag = false;
        try {
            // If dicJsonStr is null or not valid JSON this throws, every flag below is skipped and
            // the defaults stay; the attachment request still runs.
            JSONObject jsonObject = new JSONObject(dicJsonStr);
            html5Flag = JsonUtil.getJasonBooleanValue(jsonObject, "html5Flag");
            // docFlag counts only in "update" or "view" mode; in any other mode existFileEditFlg
            // is left untouched.
            if (("update".equals(currentType) || "view".equals(currentType))) {
                if (JsonUtil.getJasonBooleanValue(jsonObject, "docFlag")) {
                    traceInitData.setExistFileEditFlg(true);
                }
            }
            boolean attachmentFlag = JsonUtil.getJasonBooleanValue(jsonObject, "attachmentFlag");
            // Upload permission is recorded only for page mark 88; for other marks the flag is
            // left as it was.
            if (tracePageMark == 88) {
                traceInitData.setUploadAttachmentFlg(attachmentFlag);
            }
            // officeJso is read only when attachments are enabled, so with attachmentFlag false
            // both file names stay null.
            if (attachmentFlag) {
                String officeJson = JsonUtil.getJasonValue(jsonObject, "officeJso");
                if (!StringUtils.isEmpty(officeJson)) {
                    // The decoded text must parse as a JSON object; if it does not, the exception
                    // leaves openFileName and fileName null.
                    officeJson = StringUtils.replaceOASpecialCharsDecode(officeJson);
                    JSONObject officeJsonObject = new JSONObject(officeJson);
                    openFileName = JsonUtil.getJasonValue(officeJsonObject, "openFileName");
                    fileName = JsonUtil.getJasonValue(officeJsonObject, "fileName");
                }
            }
        } catch (Exception error) {
        }
        // Applied after the try so the values are set whether or not parsing succeeded.
        traceInitData.setHtml5Flag(html5Flag);
        traceInitData.setOpenFileName(openFileName);
        traceInitData.setOpenFileName(openFileName);
        traceInitData.setFileName(fileName);

        // The caller's callback is invoked from inside this response, so the result is always
        // delivered asynchronously.
        getAttachmentsList(new ServiceCallback() {
            @Override
            public void setResult(Object serviceData) {
                try {
                    // serviceData is the Gson-serialized string that getAttachmentsList produces.
                    JSONObject attachmentObject = new JSONObject((String) serviceData);
                    // A missing "attachmentList" key gives an empty list rather than null, so
                    // doTrace's loop sees an empty list.
                    if (attachmentObject.has("attachmentList")) {
                        traceInitData.setFileListJson(JsonUtil.jsonToArrayList(attachmentObject.getJSONArray("attachmentList").toString(),
                                FileEntity.class));
                    } else {
                        traceInitData.setFileListJson(new LinkedList<FileEntity>());
                    }
                } catch (JSONException e) {
                }
                // Called even when the response JSON is malformed; in that case the file list is
                // simply left unset.
                callback.setResult(traceInitData);
            }
        }, traceInstanceIndexId, traceTemplateDictId, extraParam);
    }

    /**
     * 获取保存按钮的数据内容
     *
     * @param traceInitData
     * @return
     */
    public TraceDetailMoreModel getYesButtonModel(TraceInitData traceInitData) {
        // Stays null for any page mark other than 88, so callers must handle a null button.
        TraceDetailMoreModel detailMoreModel = null;
        int expendIconId = R.mipmap.trace_send_out;
        int tracePageMark = traceInitData.getTracePageMark();
        String buttonText = null;
        String actionCode = null;
        if (tracePageMark == 88) {
            //存稿
            buttonText = context.getString(R.string.traceSave);
            actionCode = "SAVE";
        }
        if (actionCode != null && buttonText != null) {
            detailMoreModel = new TraceDetailMoreModel(expendIconId, buttonText, actionCode);
        }
        return detailMoreModel;
    }

    /**
     * 添加页面底部按钮
     *
     * @param traceDetailViewBottomMenu
     * @param traceInitData
     */
    public void getTraceViewButtomMenu(TraceDetailViewBottomMenu traceDetailViewBottomMenu, TraceInitData traceInitData) {
        // When no branch matches, the menu is still given an empty list, which clears any earlier
        // buttons.
        List<TraceDetailMoreModel> detailMoreModels = new ArrayList<TraceDetailMoreModel>();
        //存稿模式
        if (traceInitData.getTracePageMark() == 88) {
            if (traceInitData.isUploadAttachmentFlg()) {
                detailMoreModels.add(new TraceDetailMoreModel(R.mipmap.trace_upload, context.getString(R.string.traceUpload), "ATTACHMENT"));
            }
        } else if (traceInitData.getTracePageMark() == 99) {
            if (traceInitData.isExistFileEditFlg()) {
                detailMoreModels.add(new TraceDetailMoreModel(R.mipmap.trace_view_text_bottom, context.getString(R.string.traceEditText), "EDITTEXT"));
            }
        }
        traceDetailViewBottomMenu.setViewBottomButtonList(detailMoreModels);
    }

    /**
     * 接收页面传入的需要保存的数据
     *
     * @param traceActivity
     * @param traceData
     * @param traceInitData
     */
    public void doTrace(TraceActivityInterface traceActivity, TraceData traceData, TraceInitData traceInitData) {
        // Only entities flagged with deleteFlg are sent. For example, three files with one flagged
        // produce a one-element JSON array, and no files produce "[]".
        List<FileEntity> fileEntities = new ArrayList<>();
        if (traceInitData.getFileListJson() != null && !traceInitData.getFileListJson().isEmpty()) {
            fileEntities.clear();
            for (int i = 0; i < traceInitData.getFileListJson().size(); i++) {
                FileEntity fileEntity = traceInitData.getFileListJson().get(i);
                if (fileEntity.isDeleteFlg()) {
                    fileEntities.add(fileEntity);
                }
            }
        }
        traceData.setFileListJson(JsonUtil.instance().getGson().toJson(fileEntities));
        // Without a commit code the data goes back to the activity through getEntityData; with one
        // it is saved at once.
        if (traceData.getCommitCode() == null) {
            traceActivity.getEntityData(traceData);
        } else {
            // backToTodo is false and extraParam empty here; the activity finishes only when the
            // save result arrives.
            saveSystemInstanceData(traceData.getCommitCode(), traceData.getFileListJson(),
                    traceData.getTraceTemplateDictId(), traceData.getTraceInstanceIndexId(),
                    false, "", (ServiceCallback<Object>) o -> traceActivity.backForFinish());
            // Cleared right after the request starts, not when it completes, so the next doTrace
            // call goes through getEntityData again.
            traceData.setCommitCode(null);
        }

    }

    /**
     * The response object is re-serialized with Gson into a JSON string, which callers then parse
     * with org.json.
     */
    public void getAttachmentsList(ServiceCallback<String> callback, String traceInstanceIndex,
                                   String traceTemplateDictId, String extraParam) {
        doTraceModel
                .getAttachmentsList(traceInstanceIndex, traceTemplateDictId, extraParam)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        Gson gson = new Gson();
                        String data = gson.toJson(o);
                        callback.setResult(data);
                    }
                });
    }

    /**
     * The server result is passed to the callback unchanged.
     */
    public void saveSystemInstanceData(String commitCode, String fileList, String traceTemplateDictId,
                                       String traceInstanceIndex, Boolean backToTodo, String extraParam, ServiceCallback<Object> callback) {
        doTraceModel
                .saveSystemInstanceData(commitCode, fileList, traceTemplateDictId, traceInstanceIndex, backToTodo, extraParam)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        callback.setResult(o);
                    }
                });
    }
}
