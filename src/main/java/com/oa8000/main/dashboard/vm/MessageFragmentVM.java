/*
 * Loads unread messages from the network into local chat storage and removes entries from the
 * message list. Entries whose class type is a chat kind are deleted through ChatMessageManager by
 * chat id. Every other type is soft-deleted by setting a flag on its stored row through the
 * repository created in the constructor.
 */
package com.oa8000.main.dashboard.vm;

import android.app.Application;

import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.roomdb.bean.MsgMainDb;
import com.oa8000.libcore.roomdb.repository.MsgMainDbRepository;
import com.oa8000.main.chat.util.ChatMessageManager;
import com.oa8000.main.chat.util.ChatThreadManager;
import com.oa8000.main.service.MessageNetApi;

import java.util.List;

public class MessageFragmentVM extends BaseViewModelMVVM {

    private MsgMainDbRepository msgMainDbRepository;


    public MessageFragmentVM(Application application) {
        super(application);
        msgMainDbRepository = new MsgMainDbRepository(application);
    }


    public void fetchUnreadListByType(ServiceCallback<String> callback) {

        // The second argument is passed as an empty string.
        MessageNetApi.getInstance().fetchUnreadListByType(this.mContext, "", new ServiceCallback<List<MsgMainDb>>() {

            @Override
            public void setResult(List<MsgMainDb> result) {
                // Saving runs only for a non-empty list, so a null or empty result stores nothing.
                if (result != null && result.size() > 0) {
                    ChatThreadManager.getInstance(mContext).saveMsgSystemMsg2(result);
                    KLog.e("zzc", "fetchUnreadListByType 回调 " + result.size());
                }


                // The caller's callback gets an empty string in every case. It only signals that
                // the request finished and carries no data.
                callback.setResult("");

            }
        });
    }

    /**
     * 删除
     *
     * @param msgMainDb
     */
    public void deleteSystemMsgByClassType(MsgMainDb msgMainDb) {
       // The three chat class types are handled the same way, by deleting the chat by its chat id.
       if ("userMap".equals(msgMainDb.getClassType())) {
            new ChatMessageManager(mContext).deleteChatNew(msgMainDb.getChatId());
        }else if ("chatGroup".equals(msgMainDb.getClassType())) {
            new ChatMessageManager(mContext).deleteChatNew(msgMainDb.getChatId());
        }   else if ("chat".equals(msgMainDb.getClassType())) {
            new ChatMessageManager(mContext).deleteChatNew(msgMainDb.getChatId());
        } else {
            // 系统消息类型：标记为已删除
            MsgMainDb msgMainDbByType = msgMainDbRepository.getMsgMainDbByType(msgMainDb.getClassType());
            // The row is looked up again by class type rather than taken from the argument. If no
            // row exists, nothing happens. Otherwise the row stays in storage with its delete flag
            // set to 1.
            if (msgMainDbByType != null) {
                msgMainDbByType.setIsDeleteFlag(1);
                msgMainDbRepository.updateMsgMainDb(msgMainDbByType);
            }

        }
    }
}
