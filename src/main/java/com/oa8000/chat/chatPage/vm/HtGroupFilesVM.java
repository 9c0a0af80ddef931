/*
 * Lists, sends and locally stores group files. getGroupFileList posts a server page, or null on
 * failure, to fileListLiveEvent. sendFileMsg saves the outgoing message locally in the Sending
 * state, adds it to recent contacts and uploads it through HIMMessageManager. Its success callback
 * stamps the server ids and records the file through insertImGroupFile, while its error callback
 * marks the message failed, and both broadcast it on im_group_message_saved. The remaining methods
 * read and delete the stored file records by group id.
 */
package com.oa8000.chat.chatPage.vm;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.net.ImGroupNetModel;
import com.oa8000.chat.chatPage.net.params.ImGroupFileResponse;
import com.oa8000.chat.msgHelper.HIMCallBack;
import com.oa8000.chat.msgHelper.HIMExtra;
import com.oa8000.chat.msgHelper.HIMMessage;
import com.oa8000.chat.msgHelper.HIMMessageManager;
import com.oa8000.chat.msgHelper.HIMResponseError;
import com.oa8000.chat.msgHelper.HIMResponseSuccess;
import com.oa8000.chat.recentMsg.utils.RecentContactUtil;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.event.SingleLiveEvent;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.roomdb.bean.ImGroupFile;
import com.oa8000.libcore.roomdb.bean.ImGroupMessage;
import com.oa8000.libcore.roomdb.constants.ImMessageContactType;
import com.oa8000.libcore.roomdb.constants.ImMessageDeliverStatus;
import com.oa8000.libcore.roomdb.constants.ImMessageState;
import com.oa8000.libcore.roomdb.repository.ImGroupFileRepository;
import com.oa8000.libcore.roomdb.repository.ImGroupMessageRepository;
import com.oa8000.libcore.utils.LoadingDialog;
import com.oa8000.libcore.utils.RxUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HtGroupFilesVM extends BaseViewModelMVVM {

    public HtGroupFilesVM(Application application) {super(application);}
    /**
     * Carries a list on success and null on failure, so observers must handle null.
     */
    public SingleLiveEvent<List<ImGroupFileResponse>> fileListLiveEvent = new SingleLiveEvent<>();

    /**
     * pageIndex and pageSize reach the request exactly as given; unlike the other paged calls, no
     * offset is computed here.
     */
    public void getGroupFileList(String groupId, int pageIndex, int pageSize) {
        new ImGroupNetModel().getGroupFileList(groupId, pageIndex, pageSize)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(HtGroupFilesVM.this)
                .subscribe(new ApiNonEncodeDisposableObserver<List<ImGroupFileResponse>>() {
            @Override
            public void onResult(List<ImGroupFileResponse> response) {
                // A fastjson round trip rebuilds the page as a new list of typed
                // ImGroupFileResponse objects.
                List<ImGroupFileResponse> list = JSONObject.parseArray(JSONObject.toJSONString(response), ImGroupFileResponse.class);
                fileListLiveEvent.postValue(list);
            }

            @Override
            public void onError(String message) {
                fileListLiveEvent.postValue(null);
            }
        });
    }

    /**
     * 好通群发送文件
     * @param imGroupMessage 消息实体
     * @param callback 回调onResult 为null表示发送失败
     */
    public void sendFileMsg(ImGroupMessage imGroupMessage, ServiceCallback<String> callback) {
        // The upload dialog stays up for the whole send and is dismissed in both the success and
        // the error callback.
        LoadingDialog progressDialog = new LoadingDialog(mContext);
        progressDialog.show(mContext.getString(R.string.common_uploading));
        imGroupMessage.setFromId(App.Uuid());
        imGroupMessage.setSendTime(new Date());
        imGroupMessage.setContactType(ImMessageContactType.Group);
        // The local msgId is the send time in milliseconds, so the message has an id before the
        // server replies. The same value is used as the HIMMessage id, and success replaces it
        // with the server's id.
        imGroupMessage.setMsgId(imGroupMessage.getSendTime().getTime());
        imGroupMessage.setDeliveryState(ImMessageDeliverStatus.Sending);
        imGroupMessage.setIsSenderFlag(1);
        imGroupMessage.setOtherReadFlag(0);
        imGroupMessage.setStatus(ImMessageState.NotRead);
        //类型文件
        imGroupMessage.setSimType(2);
        imGroupMessage.setPReaded(0);
        ImGroupMessageRepository groupMessageRepository = new ImGroupMessageRepository(mContext);
        // The message is stored before sending so it appears at once in the Sending state; both
        // callbacks later update this stored message.
        groupMessageRepository.insertImMessage(imGroupMessage);
        RecentContactUtil.instance(mContext).addRecentMessage(imGroupMessage);

        HIMMessage himMessage = new HIMMessage();
        himMessage.setPayload(imGroupMessage.getContent());
        himMessage.setToId(imGroupMessage.getUuid());
        himMessage.setFromId(imGroupMessage.getFromId());
        himMessage.setFilePath(imGroupMessage.getFilePath());
        // extraData is parsed as file metadata (HIMExtra.HIMExtraFile) and attached, and alts is
        // left as an empty list.
        himMessage.setExtra(JsonUtil.toBean(imGroupMessage.getExtraData(), HIMExtra.HIMExtraFile.class));
        himMessage.setAlts(new ArrayList<String>());
        himMessage.setMsgId(imGroupMessage.getMsgId()+"");
        HIMMessageManager himMessageManager = new HIMMessageManager();
        himMessageManager.htSendFileMessage(1, "100004", himMessage, new HIMCallBack() {
            @Override
            public void success(HIMResponseSuccess success) {
                // The server msgId becomes both the id and the send time, read as milliseconds, so
                // the stored time follows the server's value.
                imGroupMessage.setMsgId(success.getMsgId());
                imGroupMessage.setSendTime(new Date(success.getMsgId()));
                imGroupMessage.setPacketId(success.getSimMsgId());
                imGroupMessage.setSimAccount(success.getSimUserId());
                // fileKey is replaced only when the server returns a non-empty one; otherwise the
                // existing value stays.
                if(!StringUtils.isEmpty(success.getFileKey())){
                    imGroupMessage.setFileKey(success.getFileKey());
                }
                imGroupMessage.setDeliveryState(ImMessageDeliverStatus.HasSend);
                imGroupMessage.setPAll(success.getUnReadCnt());
                new ImGroupMessageRepository(mContext).updateImMessage(imGroupMessage);
                List<ImGroupMessage> list = new ArrayList<>();
                list.add(imGroupMessage);
                // The single message is wrapped in a list before broadcasting, the same form the
                // error path uses.
                LiveEventBus.get("im_group_message_saved").post(list);
                // The caller is notified before the file record is stored and the dialog is
                // dismissed.
                callback.setResult("success");
                insertImGroupFile(imGroupMessage);
                progressDialog.dismiss();
            }

            @Override
            public void error(HIMResponseError error) {
                imGroupMessage.setDeliveryState(ImMessageDeliverStatus.Failed);
                new ImGroupMessageRepository(mContext).updateImMessage(imGroupMessage);
                List<ImGroupMessage> list = new ArrayList<>();
                list.add(imGroupMessage);
                LiveEventBus.get("im_group_message_saved").post(list);
                callback.setResult(null);
                progressDialog.dismiss();
            }
        });
    }

    /**
     * 保存群文件到本地库
     * @param imMessage
     */
    public void insertImGroupFile(ImGroupMessage imMessage) {
        // Builds the local file record from the sent message. The group id comes from uuid, the
        // uploader from fromId and the upload time from msgId. Name and length come from the file
        // metadata in extraData.
        ImGroupFile imGroupFile = new ImGroupFile();
        imGroupFile.setGroupId(imMessage.getUuid());
        imGroupFile.setFileKey(imMessage.getFileKey());
        imGroupFile.setUuid(imMessage.getFromId());
        // Any exception while reading the user's name leaves owner unset, and the record is still
        // stored.
        try {
            imGroupFile.setOwner(App.ImUserInfo().getUser().getName());
        } catch (Exception ignored) {
        }
        HIMExtra.HIMExtraFile extraFile = JsonUtil.toBean(imMessage.getExtraData(), HIMExtra.HIMExtraFile.class);
        imGroupFile.setFilename(extraFile.getName());
        imGroupFile.setLength(extraFile.getLength());
        imGroupFile.setUploadTime(imMessage.getMsgId());
        imGroupFile.setDownloadNum(0);
        imGroupFile.setType(imMessage.getType());
        imGroupFile.setFileLocalPath(imMessage.getFilePath());
        imGroupFile.setFileLocalName(extraFile.getName());
        // The operation fields record the current user and the local clock time at insertion.
        imGroupFile.setOperationTime(System.currentTimeMillis());
        imGroupFile.setOperationType(1);
        imGroupFile.setOperationUuid(App.Uuid());
        try {
            imGroupFile.setOperationName(App.ImUserInfo().getUser().getName());
        } catch (Exception ignored) {
        }
        ImGroupFileRepository groupFileRepository = new ImGroupFileRepository(mContext);
        groupFileRepository.insertImGroupFile(imGroupFile);
    }

    /**
     * 从本地库读取
     * @param groupId
     * @return
     */
    public List<ImGroupFile> getImGroupFileHistoryList(String groupId, int startTime, int shineNumberOffset) {
        // startTime and shineNumberOffset are passed to the repository unchanged, and the result
        // is returned as is, with no filtering here.
        ImGroupFileRepository fileRepository = new ImGroupFileRepository(mContext);
        List<ImGroupFile> sourceList = fileRepository.getImGroupFileList(groupId, startTime, shineNumberOffset);
        return sourceList;
    }

    public void deleteImGroupFileAllByGroupId(String groupId) {
        // Deletes the group's stored file records through deleteImGroupFileAll.
        ImGroupFileRepository fileRepository = new ImGroupFileRepository(mContext);
        fileRepository.deleteImGroupFileAll(groupId);
    }
}
