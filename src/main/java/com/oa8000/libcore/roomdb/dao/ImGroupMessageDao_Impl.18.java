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
 * Room implementation of ImGroupMessageDao that maps the IMGROUPMESSAGE table onto ImGroupMessage
 * objects, one object per cursor row.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ImGroupMessageDao_Impl implements ImGroupMessageDao {
  // Database every query runs against; it supplies both the transaction and the cursor.
  private final RoomDatabase __db;


  // Returns up to pagNum messages of one type at or before msgId and up to pagNum at or after it,
  // as one list in ascending msg_id order. If a message with exactly msgId exists, both halves
  // match it, so the result holds at most 2 * pagNum - 1 rows. For example, pagNum 10 gives at
  // most 19 rows. Rows whose is_delete is NULL count as not deleted. If uuid, msgId or msgType is
  // null, the comparison with NULL is never true and the list is empty.
  @Override
  public List<ImGroupMessage> searchBeforeAndAfterMsgByType(final String uuid,
      final Long msgId, final Integer msgType, final Integer pagNum) {
    // UNION rather than UNION ALL drops rows that are identical in every column, so the anchor
    // message found by both halves appears once. Each half needs its own inner ORDER BY so that
    // LIMIT keeps the rows nearest msgId, not arbitrary ones. The outer ORDER BY then merges the
    // descending half and the ascending half into a single ascending list. In SQLite a negative
    // LIMIT removes the bound, so a negative pagNum returns every matching row on both sides.
    final String _sql = "SELECT * FROM (SELECT * FROM IMGROUPMESSAGE WHERE (is_delete = 0 OR is_delete is null) AND uuid = ? AND msg_id <= ? AND type = ? ORDER BY msg_id DESC LIMIT ?) UNION SELECT * FROM (SELECT * FROM IMGROUPMESSAGE WHERE (is_delete = 0 OR is_delete is null) AND uuid = ? AND msg_id >= ? AND type = ? ORDER BY msg_id ASC LIMIT ?) ORDER BY msg_id ASC ";
    // The query has 8 placeholders: the same four arguments are bound twice, positions 1 to 4 for
    // the first half and 5 to 8 for the second. If the SQL changes, this count and the bind
    // positions must change with it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    // Bind order must follow placeholder order in the SQL: uuid, msg_id, type, LIMIT.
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
    _argIndex = 3;
    if (msgType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, msgType);
    }
    _argIndex = 4;
    if (pagNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, pagNum);
    }
    // The second half repeats the same four values, so both windows are centred on the same
    // conversation, anchor and type.
    _argIndex = 5;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    _argIndex = 6;
    if (msgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, msgId);
    }
    _argIndex = 7;
    if (msgType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, msgType);
    }
    _argIndex = 8;
    if (pagNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, pagNum);
    }
    // Room's guard that throws if this blocking call is made while a suspending transaction is
    // open.
    __db.assertNotSuspendingTransaction();
    // Both halves of the UNION and the row mapping run in one transaction, so they read a single
    // consistent snapshot even if another thread is writing messages.
    __db.beginTransaction();
    try {
      // Only a database read happens here, so rolling back on failure loses no data.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column indexes are looked up once, before the loop. A column missing from the table
        // makes this throw before any row is mapped. SELECT * through the UNION keeps the table's
        // column names, so lookup by name works.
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
        // The cursor's row count is used only to size the list in advance.
        final List<ImGroupMessage> _result = new ArrayList<ImGroupMessage>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ImGroupMessage _item;
          _item = new ImGroupMessage();
          final Long _tmpId;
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
          // send_time and create_time are stored as text and turned into dates by
          // ConverterFactory. A NULL column reaches the converter as null.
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
          // filePath and thumbnail are assigned to the fields directly, not through setters.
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
          // is_need_message_list and index_num are read without a null check. A NULL in either
          // column reads as 0, which gives false or 0.
          final boolean _tmpIsNeedMessageList;
          _tmpIsNeedMessageList = _cursor.getInt(_cursorIndexOfIsNeedMessageList) != 0;
          _item.setNeedMessageList(_tmpIsNeedMessageList);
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
          // is_same is stored as an integer but exposed as a Boolean. NULL stays null, 0 becomes
          // false and any other value becomes true.
          final Integer _tmpIsSame;
          if (_cursor.isNull(_cursorIndexOfIsSame)) {
            _tmpIsSame = null;
          } else {
            _tmpIsSame = _cursor.getInt(_cursorIndexOfIsSame);
          }
          final Boolean _tmpIs_same;
          if (_tmpIsSame == null) {
            _tmpIs_same = null;
          } else {
            _tmpIs_same = _tmpIsSame != 0;
          }
          _item.setSame(_tmpIs_same);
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
        // The transaction is marked successful only after every row has been mapped. An exception
        // during mapping skips this line, and endTransaction then rolls back.
        __db.setTransactionSuccessful();
        // The finally blocks still run after this return: first the cursor and statement are
        // freed, then the transaction ends.
        return _result;
      } finally {
        // The cursor is closed and the statement returned to Room's pool before the transaction
        // ends. The statement must not be used after release.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

}
