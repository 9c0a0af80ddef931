/*
 * Deletes one secret-chat conversation. It asks the IM SDK to hide the session with security type
 * 1 and always the single-chat session type, removes the local ImMessageSetSecurity row, then
 * posts the conversation on the LiveEventBus key that HtSecurityRecentMsgListActivity observes, so
 * that screen reloads its list.
 */
package com.oa8000.chat.recentMsg.vm;

import android.app.Application;

import com.sellalia.imsdk.bean.session.SIMSessionRequest;
import com.sellalia.imsdk.listener.SIMCallBack;
import com.sellalia.imsdk.manager.session.SIMSessionManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.roomdb.bean.ImMessageSet;
import com.oa8000.libcore.roomdb.bean.ImMessageSetSecurity;
import com.oa8000.libcore.roomdb.repository.ImMessageSetSecurityRepository;

public class HtSecurityRecentMsgListVM extends BaseViewModelMVVM {

    /**
     * @param application:
     * @功能描述: 在有参构造器中, 必须将 application 参数传递
     */
    public HtSecurityRecentMsgListVM(Application application) {
        super(application);
    }

    public void deleteHistoryMsg(ImMessageSetSecurity imMessageSet) {
        SIMSessionRequest sIMSessionRequest = new SIMSessionRequest();
        sIMSessionRequest.setSessionId(imMessageSet.getSimAccount());
        // Security type 1 marks the secret-chat session, where HtFoldRecentMsgListVM sends 0.
        sIMSessionRequest.setSecurityType(1);
        // The session type is fixed to single chat, because this path only handles one-to-one
        // secret conversations.
        sIMSessionRequest.setSessionType(ImMessageSet.MsgType.MsgTypeSingle);
        SIMSessionManager.getInstance().hideSession(sIMSessionRequest, new SIMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String des) {
            }
        });
        // The local row is deleted without waiting for the hideSession result.
        ImMessageSetSecurityRepository imMessageSetRepository = new ImMessageSetSecurityRepository(mContext);
        imMessageSetRepository.deleteMessageSets(imMessageSet);
        // This post comes after the delete, so listeners that reload from the repository no longer
        // see the row.
        LiveEventBus
                .get("im_p2p_message_security_unread_num")
                .post(imMessageSet);
    }
}
