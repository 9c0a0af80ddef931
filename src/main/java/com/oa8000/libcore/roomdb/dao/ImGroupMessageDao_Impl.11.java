package com.oa8000.libcore.roomdb.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.oa8000.libcore.roomdb.bean.ImGroupMessage;
import com.oa8000.libcore.roomdb.convertors.ConverterFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Every query runs through the RoomDatabase held in __db. Each row of IMGROUPMESSAGE is mapped
 * field by field into a new ImGroupMessage.
 */
public final class ImGroupMessageDao_Impl implements ImGroupMessageDao {
  private final RoomDatabase __db;

  /**
   * Finds the group messages that are not deleted and match the given uuid and message id,
   * mapping each returned row into an ImGroupMessage.
   */
  @Override
  public List<ImGroupMessage> searchMessagesByUuidAndMsgId(final String uuid, final Long msgId) {
    try {
      // The soft-delete filter treats NULL as not deleted, so rows written before is_delete was
      // ever set still match. Because the other two conditions use "=", a null uuid or msgId is
      // bound as NULL, which never equals anything in SQL, so such a call always returns an empty
      // list. There is no ORDER BY, so callers must not rely on the order of the rows.
      final String _sql = "SELECT * FROM IMGROUPMESSAGE WHERE (is_delete = 0 OR is_delete is null) AND uuid=? AND msg_id=?";
      // The argument count 2 must match the two placeholders in the SQL. The statement comes from
      // a shared pool and has to be released afterwards.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      // SQLite binding indexes start at 1, so uuid fills the first "?" and msgId the second.
      int _argIndex = 1;
      if (uuid == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, uuid);
      }
      _argIndex = 2;
      if (msgId == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, msgId);
      }
      // Room rejects this blocking call when it is made from inside a suspending transaction,
      // before any transaction is opened here.
      __db.assertNotSuspendingTransaction();

      // The read runs inside a transaction so that every row comes from one consistent state of
      // the table, even when the cursor fetches rows in several windows. Nothing is written, so
      // commit versus rollback changes no data.
      __db.beginTransaction();
      try {
        // false asks for the cursor not to be copied into memory, and null means the query has no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each index is looked up once by name, before the loop, so SELECT * does not tie the
          // code to column order. getColumnIndexOrThrow fails here if the table lacks any of these
          // columns, before a single row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
          final int _cursorIndexOfOaMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "oa_msg_id");
          final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_id");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_content");
          final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
          final int _cursorIndexOfIsSenderFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sender_flag");
          final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_type");
          final int _cursorIndexOfDeliveryState = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_state");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfReadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "read_flag");
          final int _cursorIndexOfOtherReadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "other_read_flag");
          final int _cursorIndexOfFileKey = CursorUtil.getColumnIndexOrThrow(_cursor, "file_key");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
          final int _cursorIndexOfExtraData = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_data");
          final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "send_time");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfIsTimeMark = CursorUtil.getColumnIndexOrThrow(_cursor, "is_time_mark");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfMessageSaveTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "message_save_timestamp");
          final int _cursorIndexOfAudioToword = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_toword");
          final int _cursorIndexOfIsTraceWait = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trace_wait");
          final int _cursorIndexOfSimAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_account");
          final int _cursorIndexOfSerialId = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_id");
          final int _cursorIndexOfSimType = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_type");
          final int _cursorIndexOfPacketId = CursorUtil.getColumnIndexOrThrow(_cursor, "packet_id");
          final int _cursorIndexOfUnreadNum = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_num");
          final int _cursorIndexOfIsNeedMessageList = CursorUtil.getColumnIndexOrThrow(_cursor, "is_need_message_list");
          final int _cursorIndexOfIndexNum = CursorUtil.getColumnIndexOrThrow(_cursor, "index_num");
          final int _cursorIndexOfPReaded = CursorUtil.getColumnIndexOrThrow(_cursor, "p_readed");
          final int _cursorIndexOfPAll = CursorUtil.getColumnIndexOrThrow(_cursor, "p_all");
          final int _cursorIndexOfReplyInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_info");
          final int _cursorIndexOfReplyRootMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_root_msg_id");
          final int _cursorIndexOfReplyParentMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_parent_msg_id");
          final int _cursorIndexOfAlts = CursorUtil.getColumnIndexOrThrow(_cursor, "alts");
          final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
          final int _cursorIndexOfUpdateMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "update_msg_id");
          final int _cursorIndexOfGroupExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "group_extra");
          final int _cursorIndexOfMsgExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_extra");
          final int _cursorIndexOfIsSame = CursorUtil.getColumnIndexOrThrow(_cursor, "is_same");
          final int _cursorIndexOfUpdateFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "update_flg");
          final int _cursorIndexOfSameId = CursorUtil.getColumnIndexOrThrow(_cursor, "same_id");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
          final int _cursorIndexOfRealSender = CursorUtil.getColumnIndexOrThrow(_cursor, "real_sender");
          // The list is sized from the row count. When no row matches, an empty list is returned,
          // never null.
          final List<ImGroupMessage> _result = new ArrayList<ImGroupMessage>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ImGroupMessage _item = new ImGroupMessage();
            final Long _tmpId;
            // Nullable columns are checked with isNull first, because getLong and getInt would
            // turn NULL into 0 and make a missing id look like id 0.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final Long _tmpMsgId;
            if (_cursor.isNull(_cursorIndexOfMsgId)) {
              _tmpMsgId = null;
            } else {
              _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
            }
            _item.setMsgId(_tmpMsgId);
            final String _tmpOaMsgId;
            if (_cursor.isNull(_cursorIndexOfOaMsgId)) {
              _tmpOaMsgId = null;
            } else {
              _tmpOaMsgId = _cursor.getString(_cursorIndexOfOaMsgId);
            }
            _item.setOaMsgId(_tmpOaMsgId);
            final String _tmpFromId;
            if (_cursor.isNull(_cursorIndexOfFromId)) {
              _tmpFromId = null;
            } else {
              _tmpFromId = _cursor.getString(_cursorIndexOfFromId);
            }
            _item.setFromId(_tmpFromId);
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            _item.setUuid(_tmpUuid);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            _item.setContent(_tmpContent);
            final String _tmpPayload;
            if (_cursor.isNull(_cursorIndexOfPayload)) {
              _tmpPayload = null;
            } else {
              _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
            }
            _item.setPayload(_tmpPayload);
            final Integer _tmpIsSenderFlag;
            if (_cursor.isNull(_cursorIndexOfIsSenderFlag)) {
              _tmpIsSenderFlag = null;
            } else {
              _tmpIsSenderFlag = _cursor.getInt(_cursorIndexOfIsSenderFlag);
            }
            _item.setIsSenderFlag(_tmpIsSenderFlag);
            final Integer _tmpContactType;
            if (_cursor.isNull(_cursorIndexOfContactType)) {
              _tmpContactType = null;
            } else {
              _tmpContactType = _cursor.getInt(_cursorIndexOfContactType);
            }
            _item.setContactType(_tmpContactType);
            final Integer _tmpDeliveryState;
            if (_cursor.isNull(_cursorIndexOfDeliveryState)) {
              _tmpDeliveryState = null;
            } else {
              _tmpDeliveryState = _cursor.getInt(_cursorIndexOfDeliveryState);
            }
            _item.setDeliveryState(_tmpDeliveryState);
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            _item.setStatus(_tmpStatus);
            final Integer _tmpReadFlag;
            if (_cursor.isNull(_cursorIndexOfReadFlag)) {
              _tmpReadFlag = null;
            } else {
              _tmpReadFlag = _cursor.getInt(_cursorIndexOfReadFlag);
            }
            _item.setReadFlag(_tmpReadFlag);
            final Integer _tmpOtherReadFlag;
            if (_cursor.isNull(_cursorIndexOfOtherReadFlag)) {
              _tmpOtherReadFlag = null;
            } else {
              _tmpOtherReadFlag = _cursor.getInt(_cursorIndexOfOtherReadFlag);
            }
            _item.setOtherReadFlag(_tmpOtherReadFlag);
            final String _tmpFileKey;
            if (_cursor.isNull(_cursorIndexOfFileKey)) {
              _tmpFileKey = null;
            } else {
              _tmpFileKey = _cursor.getString(_cursorIndexOfFileKey);
            }
            _item.setFileKey(_tmpFileKey);
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            _item.setFileName(_tmpFileName);
            final String _tmpExtraData;
            if (_cursor.isNull(_cursorIndexOfExtraData)) {
              _tmpExtraData = null;
            } else {
              _tmpExtraData = _cursor.getString(_cursorIndexOfExtraData);
            }
            _item.setExtraData(_tmpExtraData);
            final String _tmpSendTime;
            if (_cursor.isNull(_cursorIndexOfSendTime)) {
              _tmpSendTime = null;
            } else {
              _tmpSendTime = _cursor.getString(_cursorIndexOfSendTime);
            }
            final java.util.Date _tmpSendTimeDate;
            // Dates are stored as text and converted by ConverterFactory. A NULL column is passed
            // to the converter as null rather than skipped, so the converter's result for null is
            // what the item receives.
            _tmpSendTimeDate = ConverterFactory.fromStringToDate(_tmpSendTime);
            _item.setSendTime(_tmpSendTimeDate);
            final String _tmpCreateTime;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreateTime = null;
            } else {
              _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
            }
            final java.util.Date _tmpCreateTimeDate;
            _tmpCreateTimeDate = ConverterFactory.fromStringToDate(_tmpCreateTime);
            _item.setCreateTime(_tmpCreateTimeDate);
            final Integer _tmpIsTimeMark;
            if (_cursor.isNull(_cursorIndexOfIsTimeMark)) {
              _tmpIsTimeMark = null;
            } else {
              _tmpIsTimeMark = _cursor.getInt(_cursorIndexOfIsTimeMark);
            }
            _item.setIsTimeMark(_tmpIsTimeMark);
            // filePath and thumbnail are assigned as fields rather than through setters. A rename
            // of either field must be matched here.
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _item.filePath = null;
            } else {
              _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _item.thumbnail = null;
            } else {
              _item.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            final String _tmpMessageSaveTimestamp;
            if (_cursor.isNull(_cursorIndexOfMessageSaveTimestamp)) {
              _tmpMessageSaveTimestamp = null;
            } else {
              _tmpMessageSaveTimestamp = _cursor.getString(_cursorIndexOfMessageSaveTimestamp);
            }
            _item.setMessageSaveTimestamp(_tmpMessageSaveTimestamp);
            final String _tmpAudioToWord;
            if (_cursor.isNull(_cursorIndexOfAudioToword)) {
              _tmpAudioToWord = null;
            } else {
              _tmpAudioToWord = _cursor.getString(_cursorIndexOfAudioToword);
            }
            _item.setAudioToWord(_tmpAudioToWord);
            final String _tmpIsTraceWait;
            if (_cursor.isNull(_cursorIndexOfIsTraceWait)) {
              _tmpIsTraceWait = null;
            } else {
              _tmpIsTraceWait = _cursor.getString(_cursorIndexOfIsTraceWait);
            }
            _item.setIsTraceWait(_tmpIsTraceWait);
            final String _tmpSimAccount;
            if (_cursor.isNull(_cursorIndexOfSimAccount)) {
              _tmpSimAccount = null;
            } else {
              _tmpSimAccount = _cursor.getString(_cursorIndexOfSimAccount);
            }
            _item.setSimAccount(_tmpSimAccount);
            final String _tmpSerialId;
            if (_cursor.isNull(_cursorIndexOfSerialId)) {
              _tmpSerialId = null;
            } else {
              _tmpSerialId = _cursor.getString(_cursorIndexOfSerialId);
            }
            _item.setSerialId(_tmpSerialId);
            final Integer _tmpSimType;
            if (_cursor.isNull(_cursorIndexOfSimType)) {
              _tmpSimType = null;
            } else {
              _tmpSimType = _cursor.getInt(_cursorIndexOfSimType);
            }
            _item.setSimType(_tmpSimType);
            final String _tmpPacketId;
            if (_cursor.isNull(_cursorIndexOfPacketId)) {
              _tmpPacketId = null;
            } else {
              _tmpPacketId = _cursor.getString(_cursorIndexOfPacketId);
            }
            _item.setPacketId(_tmpPacketId);
            final Integer _tmpUnreadNum;
            if (_cursor.isNull(_cursorIndexOfUnreadNum)) {
              _tmpUnreadNum = null;
            } else {
              _tmpUnreadNum = _cursor.getInt(_cursorIndexOfUnreadNum);
            }
            _item.setUnreadNum(_tmpUnreadNum);
            final boolean _tmpIsNeedMessageList;
            // This column is read without a NULL check. SQLite's getInt returns 0 for NULL, so a
            // NULL is_need_message_list becomes false rather than failing.
            _tmpIsNeedMessageList = _cursor.getInt(_cursorIndexOfIsNeedMessageList) != 0;
            _item.setNeedMessageList(_tmpIsNeedMessageList);
            final int _tmpIndexNum;
            // Like is_need_message_list, a NULL index_num is read as 0 because the field is a
            // primitive int and has no null state.
            _tmpIndexNum = _cursor.getInt(_cursorIndexOfIndexNum);
            _item.indexNum = _tmpIndexNum;
            final Integer _tmpPReaded;
            if (_cursor.isNull(_cursorIndexOfPReaded)) {
              _tmpPReaded = null;
            } else {
              _tmpPReaded = _cursor.getInt(_cursorIndexOfPReaded);
            }
            _item.setPReaded(_tmpPReaded);
            final Integer _tmpPAll;
            if (_cursor.isNull(_cursorIndexOfPAll)) {
              _tmpPAll = null;
            } else {
              _tmpPAll = _cursor.getInt(_cursorIndexOfPAll);
            }
            _item.setPAll(_tmpPAll);
            final String _tmpReplyInfo;
            if (_cursor.isNull(_cursorIndexOfReplyInfo)) {
              _tmpReplyInfo = null;
            } else {
              _tmpReplyInfo = _cursor.getString(_cursorIndexOfReplyInfo);
            }
            _item.setReplyInfo(_tmpReplyInfo);
            final Long _tmpReplyRootMsgId;
            if (_cursor.isNull(_cursorIndexOfReplyRootMsgId)) {
              _tmpReplyRootMsgId = null;
            } else {
              _tmpReplyRootMsgId = _cursor.getLong(_cursorIndexOfReplyRootMsgId);
            }
            _item.setReplyRootMsgId(_tmpReplyRootMsgId);
            final Long _tmpReplyParentMsgId;
            if (_cursor.isNull(_cursorIndexOfReplyParentMsgId)) {
              _tmpReplyParentMsgId = null;
            } else {
              _tmpReplyParentMsgId = _cursor.getLong(_cursorIndexOfReplyParentMsgId);
            }
            _item.setReplyParentMsgId(_tmpReplyParentMsgId);
            final String _tmpAlts;
            if (_cursor.isNull(_cursorIndexOfAlts)) {
              _tmpAlts = null;
            } else {
              _tmpAlts = _cursor.getString(_cursorIndexOfAlts);
            }
            _item.setAlts(_tmpAlts);
            final String _tmpDomain;
            if (_cursor.isNull(_cursorIndexOfDomain)) {
              _tmpDomain = null;
            } else {
              _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
            }
            _item.setDomain(_tmpDomain);
            final Long _tmpUpdateMsgId;
            if (_cursor.isNull(_cursorIndexOfUpdateMsgId)) {
              _tmpUpdateMsgId = null;
            } else {
              _tmpUpdateMsgId = _cursor.getLong(_cursorIndexOfUpdateMsgId);
            }
            _item.setUpdateMsgId(_tmpUpdateMsgId);
            final String _tmpGroupExtra;
            if (_cursor.isNull(_cursorIndexOfGroupExtra)) {
              _tmpGroupExtra = null;
            } else {
              _tmpGroupExtra = _cursor.getString(_cursorIndexOfGroupExtra);
            }
            _item.setGroupExtra(_tmpGroupExtra);
            final String _tmpMsgExtra;
            if (_cursor.isNull(_cursorIndexOfMsgExtra)) {
              _tmpMsgExtra = null;
            } else {
              _tmpMsgExtra = _cursor.getString(_cursorIndexOfMsgExtra);
            }
            _item.setMsgExtra(_tmpMsgExtra);
            final Integer _tmpIsSameValue;
            if (_cursor.isNull(_cursorIndexOfIsSame)) {
              _tmpIsSameValue = null;
            } else {
              _tmpIsSameValue = _cursor.getInt(_cursorIndexOfIsSame);
            }
            final Boolean _tmpIsSame;
            // is_same keeps three states. NULL stays null, 0 becomes false, and any other integer
            // becomes true, so both 1 and 2 read as true.
            if(_tmpIsSameValue == null) {
              _tmpIsSame = null;
            } else {
              _tmpIsSame = _tmpIsSameValue != 0;
            }
            _item.setSame(_tmpIsSame);
            final Integer _tmpUpdateFlg;
            if (_cursor.isNull(_cursorIndexOfUpdateFlg)) {
              _tmpUpdateFlg = null;
            } else {
              _tmpUpdateFlg = _cursor.getInt(_cursorIndexOfUpdateFlg);
            }
            _item.setUpdateFlg(_tmpUpdateFlg);
            final String _tmpSameId;
            if (_cursor.isNull(_cursorIndexOfSameId)) {
              _tmpSameId = null;
            } else {
              _tmpSameId = _cursor.getString(_cursorIndexOfSameId);
            }
            _item.setSameId(_tmpSameId);
            // Because of the WHERE clause, this value is only ever 0 or null in rows returned
            // here. A row with is_delete = 1 never reaches this point.
            final Integer _tmpIs_delete;
            if (_cursor.isNull(_cursorIndexOfIsDelete)) {
              _tmpIs_delete = null;
            } else {
              _tmpIs_delete = _cursor.getInt(_cursorIndexOfIsDelete);
            }
            _item.setIs_delete(_tmpIs_delete);
            final String _tmpRealSender;
            if (_cursor.isNull(_cursorIndexOfRealSender)) {
              _tmpRealSender = null;
            } else {
              _tmpRealSender = _cursor.getString(_cursorIndexOfRealSender);
            }
            _item.setRealSender(_tmpRealSender);
            _result.add(_item);
          }
          // Success is marked only after every row has been mapped. If any mapping step throws,
          // endTransaction ends the transaction without this mark.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // The cursor is closed and the statement handed back before endTransaction runs in the
          // outer finally. This happens on both the return path and the exception path.
          _cursor.close();
          _statement.release();
        }
      } finally {
        __db.endTransaction();
      }
    } catch (Throwable _throwable) {
      // Any failure, from binding through mapping, is caught here and the result of rethrow$ is
      // thrown to the caller.
      throw rethrow$(_throwable);
    }
  }
}
