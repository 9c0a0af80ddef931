/*
 * Runs paged searches over locally stored single-chat and group messages: by text, by message type
 * 4 with a data filter, and image-or-video messages. Each method queries its repository
 * synchronously on the calling thread, with offset page * 100 and limit 100. It posts the list to
 * queryImMessage for single chats or queryImGroupMessage for groups. All three single-chat
 * searches share one event, so an observer cannot tell which search produced a list.
 */
package com.oa8000.chat.chatPage.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.event.SingleLiveEvent;
import com.oa8000.libcore.roomdb.bean.ImGroupMessage;
import com.oa8000.libcore.roomdb.bean.ImMessage;
import com.oa8000.libcore.roomdb.repository.ImGroupMessageRepository;
import com.oa8000.libcore.roomdb.repository.ImMessageRepository;

import java.util.List;

public class HtChatSearchRecordVM extends BaseViewModelMVVM {
    //数据库
    private ImMessageRepository imMessageRepository;
    private ImGroupMessageRepository imGroupMessageRepository;
    /**
     * Posted by all three single-chat search methods.
     */
    public SingleLiveEvent<List<ImMessage>> queryImMessage;
    /**
     * Posted by all three group search methods.
     */
    public SingleLiveEvent<List<ImGroupMessage>> queryImGroupMessage;


    public HtChatSearchRecordVM(@NonNull Application application) {
        super(application);

        imMessageRepository = new ImMessageRepository(application);
        imGroupMessageRepository = new ImGroupMessageRepository(application);
        queryImMessage = new SingleLiveEvent<>();
        queryImGroupMessage = new SingleLiveEvent<>();


    }

    /**
     * 单聊消息模糊查询
     * @param messageUuid
     * @param messageText
     * @param page
     */
    public void fuzzySearchImMessage(String messageUuid,String messageText,int page){
        // 100 rows per page; page 3 reads rows from offset 300.
        int pageRow = 100;
        List<ImMessage> imMessageList =imMessageRepository.searchImMessage(messageUuid,messageText,page*pageRow,pageRow);
        queryImMessage.postValue(imMessageList);
    }

    /**
     * 单聊文件模糊查询
     * @param messageUuid
     */
    public void fuzzySearchImMessageFile(String messageUuid,String data,int page){
        int pageRow = 100;
        // Message type 4 is passed with the data filter; the repository does the matching.
        List<ImMessage> imMessageList =imMessageRepository.searchMessagesByType(messageUuid,data,4,page*pageRow,pageRow);
        queryImMessage.postValue(imMessageList);
    }

    /**
     * 单聊视频和图片模糊查询
     * @param messageUuid
     * @param page
     */
    public void fuzzySearchImMessageImageVideo(String messageUuid,int page){
        int pageRow = 100;
        // No text filter here; only the conversation and the page limit the result.
        List<ImMessage> imMessageList =imMessageRepository.searchMessagesByImageAndVideo(messageUuid,page*pageRow,pageRow);
        queryImMessage.postValue(imMessageList);
    }

    /**
     * 群聊消息模糊查询
     * @param messageUuid
     * @param messageText
     * @param page
     */
    public void fuzzySearchImGroupMessage(String messageUuid,String messageText,int page){
        int pageRow = 100;
        List<ImGroupMessage> imGroupMessageList =imGroupMessageRepository.searchImMessage(messageUuid,messageText,page*pageRow,pageRow);
        // The result size is logged before posting, so a null list from the repository would fail
        // here.
        KLog.e("zzc","群聊模糊查询"+imGroupMessageList.size());
        queryImGroupMessage.postValue(imGroupMessageList);
    }


    /**
     * 群聊文件模糊查询
     * @param messageUuid
     */
    public void fuzzySearchImGroupMessageFile(String messageUuid,String data,int page){
        int pageRow = 100;
        // Same type-4 query as the single-chat file search, run against group messages.
        List<ImGroupMessage> imGroupMessageList =imGroupMessageRepository.searchMessagesByType(messageUuid,data,4,page*pageRow,pageRow);
        queryImGroupMessage.postValue(imGroupMessageList);
    }

    /**
     * 群聊视频和图片模糊查询
     * @param messageUuid
     * @param page
     */
    public void fuzzySearchImGroupMessageImageVideo(String messageUuid,int page){
        int pageRow = 100;
        List<ImGroupMessage> imGroupMessageList =imGroupMessageRepository.searchMessagesByImageAndVideo(messageUuid,page*pageRow,pageRow);
        queryImGroupMessage.postValue(imGroupMessageList);

    }

}
