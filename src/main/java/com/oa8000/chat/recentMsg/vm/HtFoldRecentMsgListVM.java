/*
 * Backs the folded-conversations list and its per-conversation delete. getAllFoldList reads the
 * fold message sets from ImRecentMessageSetRepository and posts them through messageSetsLiveData,
 * and postValue lets it run off the main thread. deleteHistoryMsg hides the session through the IM
 * SDK, stores the newest message as a clear record, deletes the conversation's local messages from
 * the group or single store chosen by message type, and finally drops the recent-contact entry.
 */
package com.oa8000.chat.recentMsg.vm;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.sellalia.imsdk.bean.session.SIMSessionRequest;
import com.sellalia.imsdk.listener.SIMCallBack;
import com.sellalia.imsdk.manager.session.SIMSessionManager;
import com.oa8000.chat.recentMsg.utils.RecentContactUtil;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.roomdb.bean.ImClearMessage;
import com.oa8000.libcore.roomdb.bean.ImGroupMessage;
import com.oa8000.libcore.roomdb.bean.ImMessage;
import com.oa8000.libcore.roomdb.bean.ImMessageSet;
import com.oa8000.libcore.roomdb.repository.ImClearMessageRepository;
import com.oa8000.libcore.roomdb.repository.ImGroupMessageRepository;
import com.oa8000.libcore.roomdb.repository.ImMessageRepository;
import com.oa8000.libcore.roomdb.repository.ImRecentMessageSetRepository;

import java.util.ArrayList;
import java.util.List;

public class HtFoldRecentMsgListVM extends BaseViewModelMVVM {
    /**
     * The view observes this; each getAllFoldList call replaces it with the full fold list.
     */
    public MutableLiveData<List<ImMessageSet>> messageSetsLiveData = new MutableLiveData<List<ImMessageSet>>();


    /**
     * @param application:
     * @功能描述: 在有参构造器中, 必须将 application 参数传递
     */
    public HtFoldRecentMsgListVM(Application application) {
        super(application);
    }

    public void getAllFoldList() {
        List<ImMessageSet> allFoldMsgSets = new ImRecentMessageSetRepository(mContext).getAllFoldMsgSets();
        messageSetsLiveData.postValue(allFoldMsgSets);
    }

    public void deleteHistoryMsg(ImMessageSet imMessageSet) {
        SIMSessionRequest sIMSessionRequest = new SIMSessionRequest();
        sIMSessionRequest.setSessionId(imMessageSet.getSimAccount());
        // Security type is 0 here, whereas HtSecurityRecentMsgListVM sends 1 for secret chats.
        sIMSessionRequest.setSecurityType(0);
        sIMSessionRequest.setSessionType(imMessageSet.getMsgType());
        // The local deletion below runs straight away and does not wait for this call's outcome.
        SIMSessionManager.getInstance().hideSession(sIMSessionRequest, new SIMCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String des) {

            }
        });
        // 删除前保留最新一条消息作为清除记录
        if (imMessageSet.getMsgType().equals(ImMessageSet.MsgType.MsgTypeGroup)) {
            ImGroupMessageRepository imGroupMessageRepository = new ImGroupMessageRepository(mContext);
            // Called with the arguments 0 and 1, this returns at most one row, so a conversation
            // with no messages writes no clear record and is simply deleted.
            List<ImGroupMessage> imGroupMessages = imGroupMessageRepository.searchImMessage(imMessageSet.getUuid(), 0, 1);
            if (imGroupMessages != null && imGroupMessages.size() > 0) {
                ImClearMessageRepository imClearMessageRepository = new ImClearMessageRepository(mContext);
                ImClearMessage imClearMessage = imClearMessageRepository.changeMessageToClearMessage(imGroupMessages.get(0));
                List<ImClearMessage> imClearMessages = new ArrayList<>();
                imClearMessages.add(imClearMessage);
                // insertOrUpdateGroups takes a list, so the single clear record is wrapped in a
                // one-element list.
                imClearMessageRepository.insertOrUpdateGroups(imClearMessages);
            }
            // The clear record is written before this delete, because the message it copies is
            // gone afterwards.
            imGroupMessageRepository.deleteMessageByUuid(imMessageSet.getUuid(), null);
        } else {
            ImMessageRepository imMessageRepository = new ImMessageRepository(mContext);
            List<ImMessage> imMessages = imMessageRepository.searchImMessage(imMessageSet.getUuid(), 0, 1);
            if (imMessages != null && imMessages.size() > 0) {
                ImClearMessageRepository imClearMessageRepository = new ImClearMessageRepository(mContext);
                ImClearMessage imClearMessage = imClearMessageRepository.changeMessageToClearMessage(imMessages.get(0));
                List<ImClearMessage> imClearMessages = new ArrayList<>();
                imClearMessages.add(imClearMessage);
                imClearMessageRepository.insertOrUpdateGroups(imClearMessages);
            }
            imMessageRepository.deleteMessageByUuid(imMessageSet.getUuid(), null);
        }
        // Runs for both branches, after the messages are gone, so the recent list no longer shows
        // the conversation.
        RecentContactUtil.instance(mContext).deleteRecentMessage(imMessageSet.getUuid());
    }
}
