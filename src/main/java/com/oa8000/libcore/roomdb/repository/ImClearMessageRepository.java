/*
 * Keeps records of cleared messages in OaImDatabase, matched by uuid. Each method here runs
 * synchronously on the caller's thread. insertOrUpdateGroups upserts a list by looking up each
 * uuid first and moving the stored id onto existing matches. changeMessageToClearMessage builds a
 * record from a base message, ready to pass into that upsert.
 */
package com.oa8000.libcore.roomdb.repository;

import android.content.Context;

import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.roomdb.bean.ImClearMessage;
import com.oa8000.libcore.roomdb.dao.ImClearMessageDao;
import com.oa8000.libcore.roomdb.database.OaImDatabase;

import java.util.ArrayList;
import java.util.List;

public class ImClearMessageRepository {

    private Context mContext;
    private ImClearMessageDao imClearMessageDao;

    public ImClearMessageRepository(Context context) {
        this.mContext = context;
        OaImDatabase db = OaImDatabase.getDatabase(mContext);
        imClearMessageDao = db.getImClearMessageDao();
    }

    /**
     * Returns the first record with the uuid. No match and a failed query both give null, and the
     * upsert below treats either as new.
     */
    public ImClearMessage getImClearMessageByUuid(String uuid) {
        try {
            List<ImClearMessage> dbs = imClearMessageDao.queryImClearMessageByUuid(uuid);
            if (dbs != null && dbs.size() > 0) {
                return dbs.get(0);
            }
        } catch (Exception e) {
        }
        return null;
    }

    /***
     * 插入或者更新清除消息记录
     * @param list
     */
    public void insertOrUpdateGroups(List<ImClearMessage> list) {
        // Lookups happen for every bean before any write, so two absent beans with the same uuid
        // are both inserted. A null list throws inside the try and is ignored, so nothing is
        // written.
        try {
            List<ImClearMessage> insertList = new ArrayList<>();
            List<ImClearMessage> updateList = new ArrayList<>();
            for (ImClearMessage bean : list) {
                ImClearMessage db = getImClearMessageByUuid(bean.getUuid());
                if (db == null) {
                    insertList.add(bean);
                } else {
                    // Mutates the caller's bean so the update targets the existing row's primary
                    // key instead of creating a new one.
                    bean.setId(db.getId());
                    updateList.add(bean);
                }
            }
            if (insertList.size() > 0) {
                imClearMessageDao.insertImClearMessage(insertList.toArray(new ImClearMessage[]{}));
            }
            if (updateList.size() > 0) {
                imClearMessageDao.updateImClearMessage(updateList.toArray(new ImClearMessage[]{}));
            }
        } catch (Exception e) {
        }
    }

    /**
     * <p>Description: ImBaseMessage转ImClearMessage</p>
     *
     * @param baseMessage
     */
    public ImClearMessage changeMessageToClearMessage(ImBaseMessage baseMessage) {
        // Only these seven fields are copied and the rest keep the new object's defaults. A null
        // baseMessage throws here, because this method has no catch.
        ImClearMessage clearMessage = new ImClearMessage();
        clearMessage.setMsgId(baseMessage.getMsgId());
        clearMessage.setUuid(baseMessage.getUuid());
        clearMessage.setType(baseMessage.getType());
        clearMessage.setContactType(baseMessage.getContactType());
        clearMessage.setFromId(baseMessage.getFromId());
        clearMessage.setPacketId(baseMessage.getPacketId());
        clearMessage.setSerialId(baseMessage.getSerialId());
        return clearMessage;
    }
}
