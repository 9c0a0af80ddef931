/*
 * Writes and looks up system messages on a pool of five worker threads that each repository
 * instance creates for itself, reporting results through an optional Handler. Both methods return
 * at once, and the result arrives later as a Message whose what code names the operation,
 * delivered on the handler's thread.
 */
package com.oa8000.libcore.roomdb.repository;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.oa8000.libcore.roomdb.bean.ImSystemMessage;
import com.oa8000.libcore.roomdb.dao.ImSystemMessageDao;
import com.oa8000.libcore.roomdb.database.OaImDatabase;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImSystemMessageRepository {
    public static final int IM_SYSTEM_MESSAGE_INSERT = 0x30001;
    public static final int IM_SYSTEM_MESSAGE_UPDATE = 0x30002;
    public static final int IM_SYSTEM_MESSAGE_SEARCH = 0x30003;
    private ImSystemMessageDao systemMessageDao;
    private ExecutorService executorService;

    public ImSystemMessageRepository(Context context) {
        OaImDatabase db = OaImDatabase.getDatabase(context);
        systemMessageDao = db.getSystemMessageDao();
        executorService = Executors.newFixedThreadPool(5);
    }

    /**
     * Posts the inserted row ids as message.obj; with a null handler the insert still runs but
     * nothing is reported. A DAO exception stays in the discarded Future from submit, so no
     * message follows.
     */
    public void insertSystemMessage(final Handler handler, final ImSystemMessage... systemMessages){
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                List<Long> ids = systemMessageDao.insert(systemMessages);
                if (handler!=null){
                    Message message = new Message();
                    message.what = IM_SYSTEM_MESSAGE_INSERT;
                    message.obj = ids;
                    handler.sendMessage(message);
                }
            }
        });
    }

    public void searchSystemMessage(final Handler handler, final String oaMsgId){
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                List<ImSystemMessage> list = systemMessageDao.search(oaMsgId);

                // Posts only the first match; when nothing matches or the handler is null, no
                // message is sent at all.
                if (list!=null&&list.size()>0&&handler!=null){
                    Message message = new Message();
                    message.what = IM_SYSTEM_MESSAGE_SEARCH;
                    message.obj = list.get(0);
                    handler.sendMessage(message);
                }
            }
        });
    }

}
