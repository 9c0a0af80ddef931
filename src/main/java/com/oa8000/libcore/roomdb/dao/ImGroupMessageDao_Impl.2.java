package com.oa8000.libcore.roomdb.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.oa8000.libcore.roomdb.bean.ImGroupMessage;
import com.oa8000.libcore.roomdb.convertors.ConverterFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ImGroupMessageDao on top of a RoomDatabase. Every write below binds its arguments,
 * runs one statement in its own transaction and then hands the statement back. The single query
 * returns freshly built ImGroupMessage objects, one per row.
 */
public final class ImGroupMessageDao_Impl implements ImGroupMessageDao {
  private final RoomDatabase __db;

  /**
   * Each SharedSQLiteStatement holds one reusable compiled statement. acquire() must always be
   * paired with release(), or later callers cannot reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMessage;

  private final SharedSQLiteStatement __preparedStmtOfSetMessageHasReadByUuid;

  private final SharedSQLiteStatement __preparedStmtOfSetSubMessagesHasReadByMsgId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessageByUuid;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessageByMsgId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessageBySimMsgId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessageByMsgIdLocal;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessageBySimMsgIdLocal;

  @Override
  public void deleteAllMessage() {
    // Room throws here if a suspending transaction is active, because this blocking call could not
    // take part in it.
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts. Everything after this point sits
    // inside try/finally so the statement is always released.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMessage.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // This runs only after the update returns. If executeUpdateDelete throws, endTransaction
      // rolls the change back instead of committing.
      __db.setTransactionSuccessful();
    } finally {
      // The transaction is ended before the statement is released, so the statement is not handed
      // to another caller while it still belongs to an open transaction.
      __db.endTransaction();
      __preparedStmtOfDeleteAllMessage.release(_stmt);
    }
  }

  @Override
  public void setMessageHasReadByUuid(String uuid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetMessageHasReadByUuid.acquire();
    // A null uuid is bound as SQL NULL rather than rejected, so the call still runs.
    if (uuid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, uuid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetMessageHasReadByUuid.release(_stmt);
    }
  }

  @Override
  public void setSubMessagesHasReadByMsgId(String uuid, Long oaMsgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetSubMessagesHasReadByMsgId.acquire();
    // Positions 1 and 2 follow the order of the placeholders in this statement's SQL. Swapping the
    // two binds would match on the wrong columns.
    if (uuid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, uuid);
    }
    if (oaMsgId == null) {
      _stmt.bindNull(2);
    } else {
      // oaMsgId is a Long here and is bound as an integer. In searchAiCardCandidates the value
      // compared with oa_msg_id is bound as a string.
      _stmt.bindLong(2, oaMsgId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetSubMessagesHasReadByMsgId.release(_stmt);
    }
  }

  @Override
  public void deleteMessageByUuid(String uuid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageByUuid.acquire();
    if (uuid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, uuid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMessageByUuid.release(_stmt);
    }
  }

  @Override
  public void deleteMessageByMsgId(String uuid, Long msgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageByMsgId.acquire();
    if (uuid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, uuid);
    }
    if (msgId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindLong(2, msgId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMessageByMsgId.release(_stmt);
    }
  }

  @Override
  public void deleteMessageBySimMsgId(String uuid, String simMsgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageBySimMsgId.acquire();
    if (uuid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, uuid);
    }
    if (simMsgId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, simMsgId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMessageBySimMsgId.release(_stmt);
    }
  }

  @Override
  public void deleteMessageByMsgIdLocal(String uuid, Long msgId) {
    __db.assertNotSuspendingTransaction();
    // This uses its own shared statement, separate from deleteMessageByMsgId, even though the
    // bindings are identical.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageByMsgIdLocal.acquire();
    if (uuid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, uuid);
    }
    if (msgId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindLong(2, msgId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMessageByMsgIdLocal.release(_stmt);
    }
  }

  @Override
  public void deleteMessageBySimMsgIdLocal(String uuid, String simMsgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageBySimMsgIdLocal.acquire();
    if (uuid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, uuid);
    }
    if (simMsgId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, simMsgId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMessageBySimMsgIdLocal.release(_stmt);
    }
  }

  /**
   * Returns the type-50 rows of one uuid whose oa_msg_id equals currentOaMsgId or whose extra_data
   * contains currentSimMsgId anywhere as a substring. Rows are ordered by msg_id, oldest first. If
   * no row matches, the result is an empty list, never null.
   */
  @Override
  public List<ImGroupMessage> searchAiCardCandidates(String uuid, String currentOaMsgId,
      String currentSimMsgId) {
    // In SQL, NULL never equals anything. A null uuid or currentOaMsgId therefore matches no row
    // on that term. A null currentSimMsgId makes instr() yield NULL, so that branch of the OR is
    // never true.
    final String _sql = "SELECT * FROM IMGROUPMESSAGE WHERE uuid=? AND type=50 AND (oa_msg_id=? OR instr(extra_data, ?)>0) ORDER BY msg_id ASC";
    // The 3 must equal the number of placeholders in _sql. The query object comes from a shared
    // pool and goes back to it in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    // Each index is set explicitly so the bind positions stay tied to the placeholder order in
    // _sql.
    _argIndex = 2;
    if (currentOaMsgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentOaMsgId);
    }
    _argIndex = 3;
    if (currentSimMsgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentSimMsgId);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory, and null means no cancellation signal is
    // used. The cursor must therefore stay open while rows are read and is closed only in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up once, before the loop. Because the query uses SELECT *, any
      // of these names missing from the table makes getColumnIndexOrThrow throw before a single
      // row is read.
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
      final int _cursorIndexOfAudioToWord = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_toword");
      final int _cursorIndexOfIsTraceWait = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trace_wait");
      final int _cursorIndexOfSimAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_account");
      final int _cursorIndexOfSerialId = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_id");
      final int _cursorIndexOfSimType = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_type");
      final int _cursorIndexOfPacketId = CursorUtil.getColumnIndexOrThrow(_cursor, "packet_id");
      final int _cursorIndexOfUnreadNum = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_num");
      final int _cursorIndexOfNeedMessageList = CursorUtil.getColumnIndexOrThrow(_cursor, "is_need_message_list");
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
      final int _cursorIndexOfSame = CursorUtil.getColumnIndexOrThrow(_cursor, "is_same");
      final int _cursorIndexOfUpdateFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "update_flg");
      final int _cursorIndexOfSameId = CursorUtil.getColumnIndexOrThrow(_cursor, "same_id");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
      final int _cursorIndexOfRealSender = CursorUtil.getColumnIndexOrThrow(_cursor, "real_sender");
      // The list is sized to the row count up front to avoid growing it during the loop.
      final List<ImGroupMessage> _result = new ArrayList<ImGroupMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ImGroupMessage _item = new ImGroupMessage();
        final Long _tmpId;
        // isNull is checked first because getLong and getInt return 0 for a NULL column. Without
        // the check, a NULL would be indistinguishable from a real zero.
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
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSendTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSendTime);
        }
        // send_time is stored as text. The raw string, or null, is passed to
        // ConverterFactory.fromStringToDate, and whatever that returns is stored.
        _item.setSendTime(ConverterFactory.fromStringToDate(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(ConverterFactory.fromStringToDate(_tmp_1));
        final Integer _tmpIsTimeMark;
        if (_cursor.isNull(_cursorIndexOfIsTimeMark)) {
          _tmpIsTimeMark = null;
        } else {
          _tmpIsTimeMark = _cursor.getInt(_cursorIndexOfIsTimeMark);
        }
        _item.setIsTimeMark(_tmpIsTimeMark);
        // filePath and thumbnail are assigned directly as fields, not through setters.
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
        if (_cursor.isNull(_cursorIndexOfAudioToWord)) {
          _tmpAudioToWord = null;
        } else {
          _tmpAudioToWord = _cursor.getString(_cursorIndexOfAudioToWord);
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
        // This column is read without a null check. A NULL value gives getInt 0, so it becomes
        // false.
        _item.setNeedMessageList(_cursor.getInt(_cursorIndexOfNeedMessageList) != 0);
        // Like the line above, a NULL index_num is read as 0 rather than null.
        _item.indexNum = _cursor.getInt(_cursorIndexOfIndexNum);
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
        // is_same keeps three states: NULL stays null, 0 becomes false, and any other value
        // becomes true. For example, a stored value of 2 gives true.
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSame)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfSame);
        }
        final Boolean _tmpSame;
        if (_tmp_2 == null) {
          _tmpSame = null;
        } else {
          _tmpSame = _tmp_2 != 0;
        }
        _item.setSame(_tmpSame);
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
        // The setter keeps its underscore name; it stores the nullable is_delete value as is.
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
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool. Both happen even when
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
