package com.oa8000.libcore.roomdb.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.oa8000.libcore.roomdb.bean.ImGroupMessage;
import com.oa8000.libcore.roomdb.convertors.ConverterFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Room DAO implementation that reads ImGroupMessage rows. Each query binds its arguments, reads
 * the cursor inside a transaction, and maps every column onto a new entity by column name.
 */
public final class ImGroupMessageDao_Impl implements ImGroupMessageDao {
  private final RoomDatabase __db;

  /**
   * Returns the messages in group groupId whose reply_parent_msg_id equals replyParentMsgId,
   * oldest msg_id first. Rows flagged deleted and rows of type 9 are left out. An empty list,
   * never null, comes back when nothing matches.
   */
  @Override
  public List<ImGroupMessage> searchReplyMessagesByRPMsgId(final String groupId,
      final Long replyParentMsgId) {
    // A row counts as not deleted when is_delete is 0 or NULL, so both values must be kept as
    // meaning "live". Comparing with "=" never matches NULL in SQL, so a null groupId or
    // replyParentMsgId yields an empty list rather than every row.
    final String _sql = "SELECT * FROM IMGROUPMESSAGE WHERE (is_delete = 0 OR is_delete is null) AND uuid=? AND reply_parent_msg_id=? AND type != 9 ORDER BY msg_id ASC";
    // The count of 2 must equal the number of "?" placeholders in _sql. Adding a condition means
    // raising it and binding the new index.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // SQLite bind indexes start at 1: index 1 is uuid and index 2 is reply_parent_msg_id, in the
    // order they appear in _sql.
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    _argIndex = 2;
    if (replyParentMsgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, replyParentMsgId);
    }
    // Room checks that this blocking call is allowed on the current thread before opening its own
    // transaction.
    __db.assertNotSuspendingTransaction();
    // The reads run in a transaction so the column lookup and every row come from one consistent
    // view of the table. Nothing is written, so ending without success only discards the read.
    __db.beginTransaction();
    try {
      // false means the cursor is used as returned, without being copied first. null means the
      // query cannot be cancelled.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // SELECT * gives no fixed column order, so each index is found by name. A renamed or
        // dropped column makes this throw before any row is read.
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
        final int _cursorIndexOfIsSame = CursorUtil.getColumnIndexOrThrow(_cursor, "is_same");
        final int _cursorIndexOfUpdateFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "update_flg");
        final int _cursorIndexOfSameId = CursorUtil.getColumnIndexOrThrow(_cursor, "same_id");
        final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
        final int _cursorIndexOfRealSender = CursorUtil.getColumnIndexOrThrow(_cursor, "real_sender");
        // Sized from the row count up front so the list does not grow while the rows are added.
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
          // send_time is stored as text and turned into a Date by ConverterFactory. The column and
          // the converter must agree on the text format. A NULL column is passed to the converter
          // as null.
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfSendTime)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfSendTime);
          }
          final Date _tmpSendTime;
          _tmpSendTime = ConverterFactory.fromStringToDate(_tmp);
          _item.setSendTime(_tmpSendTime);
          // create_time follows the same text-to-Date rule as send_time.
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfCreateTime)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfCreateTime);
          }
          final Date _tmpCreateTime;
          _tmpCreateTime = ConverterFactory.fromStringToDate(_tmp_1);
          _item.setCreateTime(_tmpCreateTime);
          final Integer _tmpIsTimeMark;
          if (_cursor.isNull(_cursorIndexOfIsTimeMark)) {
            _tmpIsTimeMark = null;
          } else {
            _tmpIsTimeMark = _cursor.getInt(_cursorIndexOfIsTimeMark);
          }
          _item.setIsTimeMark(_tmpIsTimeMark);
          // filePath and thumbnail are assigned straight to fields, not through setters, so any
          // logic in a setter is not applied here.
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
          // is_need_message_list is read with no null check and kept as a primitive boolean. Any
          // nonzero value is true, e.g. 1 or 2 gives true and 0 gives false. A NULL here cannot
          // come back as null.
          final boolean _tmpIsNeedMessageList;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfNeedMessageList);
          _tmpIsNeedMessageList = _tmp_2 != 0;
          _item.setNeedMessageList(_tmpIsNeedMessageList);
          // index_num is also read as a primitive with no null check, so the entity never sees
          // null for it.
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
          final Integer _tmpIsSame;
          if (_cursor.isNull(_cursorIndexOfIsSame)) {
            _tmpIsSame = null;
          } else {
            _tmpIsSame = _cursor.getInt(_cursorIndexOfIsSame);
          }
          // is_same keeps three states: NULL stays null, 0 becomes false, and any other value
          // becomes true. For example, 2 gives true.
          final Boolean _tmpIsSame_1;
          if (_tmpIsSame == null) {
            _tmpIsSame_1 = null;
          } else {
            _tmpIsSame_1 = _tmpIsSame != 0;
          }
          _item.setSame(_tmpIsSame_1);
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
          // is_delete is copied back unchanged. The WHERE clause already limits it to 0 or NULL
          // for rows returned here.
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
        // This is marked successful only after every row has been mapped. An exception while
        // reading skips it, and endTransaction then rolls back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed even when mapping throws, so the underlying query resources are not
        // held open.
        _cursor.close();
        // Release hands the statement back to Room's shared pool, so _statement must not be
        // touched after this line.
        _statement.release();
      }
    } finally {
      // This runs after the inner finally, so the transaction ends only once the cursor is closed
      // and the statement released.
      __db.endTransaction();
    }
  }
}
