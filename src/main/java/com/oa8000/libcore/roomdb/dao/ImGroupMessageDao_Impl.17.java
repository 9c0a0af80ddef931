package com.oa8000.libcore.roomdb.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.oa8000.libcore.roomdb.bean.ImMessage;
import com.oa8000.libcore.roomdb.bean.ImSearchChatRecordBean;
import com.oa8000.libcore.roomdb.convertors.ConverterFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Room implementation of ImGroupMessageDao. Each query binds its arguments, reads the rows inside
 * a transaction, and maps every row by hand into a bean.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ImGroupMessageDao_Impl implements ImGroupMessageDao {
  // The database that all statements here are acquired for and run against.
  private final RoomDatabase __db;

  // Returns the newest live message of one conversation with the given sim type, as a list of zero
  // or one element.
  @Override
  public List<ImMessage> searchSimTypeMessages(String oaUuid, Integer simType) {
    // Null is_delete counts as not deleted. Rows without a serial_id are skipped. ORDER BY msg_id
    // DESC with LIMIT 0, 1 keeps only the row with the highest msg_id.
    final String _sql = "SELECT * FROM IMGROUPMESSAGE WHERE (is_delete = 0 OR is_delete is null) AND uuid = ? AND sim_type=? AND serial_id NOT NULL ORDER BY msg_id DESC LIMIT 0, 1";
    // The count of 2 must match the number of placeholders in the SQL above.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Binding null makes "uuid = ?" compare against NULL, which is never true in SQL, so a null
    // oaUuid always gives an empty list.
    if (oaUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, oaUuid);
    }
    _argIndex = 2;
    // As with uuid, a null simType matches no row rather than rows whose sim_type is null.
    if (simType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, simType);
    }
    // Fails fast if this blocking call is made inside a coroutine-based Room transaction on this
    // thread.
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction. It is marked successful only after every row is mapped,
    // and the outer finally always ends it, even when mapping throws.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up by name once, before the loop. A column missing from the
        // table throws here instead of giving wrong values later.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
        final int _cursorIndexOfOaMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "oa_msg_id");
        final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_id");
        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfMsgContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_content");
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
        final int _cursorIndexOfSame = CursorUtil.getColumnIndexOrThrow(_cursor, "is_same");
        final int _cursorIndexOfUpdateFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "update_flg");
        final int _cursorIndexOfSameId = CursorUtil.getColumnIndexOrThrow(_cursor, "same_id");
        final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
        final int _cursorIndexOfRealSender = CursorUtil.getColumnIndexOrThrow(_cursor, "real_sender");
        // Sized from the row count, which is at most 1 here because of the LIMIT.
        final List<ImMessage> _result = new ArrayList<ImMessage>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ImMessage _item;
          _item = new ImMessage();
          final Long _tmpId;
          // Every nullable column follows the same pattern: check isNull first, because getLong or
          // getInt on a NULL cell cannot be told apart from a stored 0.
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
          if (_cursor.isNull(_cursorIndexOfMsgContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _cursor.getString(_cursorIndexOfMsgContent);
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
          // Dates are stored as text and parsed by ConverterFactory. Null handling is left to that
          // converter.
          final Date _tmpSendTime = ConverterFactory.fromStringToDate(_tmp);
          _item.setSendTime(_tmpSendTime);
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfCreateTime)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfCreateTime);
          }
          final Date _tmpCreateTime = ConverterFactory.fromStringToDate(_tmp_1);
          _item.setCreateTime(_tmpCreateTime);
          final Integer _tmpIsTimeMark;
          if (_cursor.isNull(_cursorIndexOfIsTimeMark)) {
            _tmpIsTimeMark = null;
          } else {
            _tmpIsTimeMark = _cursor.getInt(_cursorIndexOfIsTimeMark);
          }
          _item.setIsTimeMark(_tmpIsTimeMark);
          // filePath and thumbnail are written straight to the fields rather than through setters.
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
          // is_need_message_list and index_num are read without a null check, so those columns are
          // expected to hold a value in every row. Any nonzero value maps to true.
          final boolean _tmpIsNeedMessageList;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsNeedMessageList);
          _tmpIsNeedMessageList = _tmp_2 != 0;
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
          // is_same keeps three states: NULL stays null, 0 becomes false, and any other integer
          // becomes true (for example 2 gives true).
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfSame)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfSame);
          }
          final Boolean _tmpIsSame;
          if(_tmp_3 == null) {
          	_tmpIsSame = null;
          } else {
          _tmpIsSame = _tmp_3 != 0;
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
        // Reached only when the loop finishes without an exception, so a failed mapping leaves the
        // transaction unmarked.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed before the statement goes back to Room's pool, and both happen even
        // if mapping fails.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Searches group messages whose content contains the given text. It returns one row per group
  // that has a match, carrying the group's uuid, name, avatar, match count and a message id.
  @Override
  public List<ImSearchChatRecordBean> fuzzySearchMessages(String content, Integer type,
      Integer limit, Integer Offset) {
    // The comma join with the uuid equality keeps only messages whose uuid exists in ImGroup. LIKE
    // with the text between two % signs is a substring match. In SQLite it is case-insensitive
    // only for ASCII, and any % or _ inside content acts as a wildcard. Since msg_Id is neither
    // grouped nor aggregated, SQLite takes it from one of the group's matching rows, and ORDER BY
    // sorts the groups by that value.
    final String _sql = "SELECT ImGroup.uuid, ImGroup.name, ImGroup.avatar, COUNT(*) as count, msg_Id as msgId FROM IMGROUPMESSAGE,ImGroup WHERE ImGroupMessage.uuid = ImGroup.uuid AND msg_content LIKE '%' || ? || '%' AND ImGroupMessage.type=? AND (is_delete = 0 OR is_delete is null) GROUP BY ImGroup.uuid ORDER BY msg_id DESC LIMIT ?, ?";
    // Four placeholders, bound in order: content, type, then the two LIMIT values.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // A null content makes the whole pattern NULL, so nothing matches. An empty string makes the
    // pattern '%%', which matches every non-null msg_content.
    if (content == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, content);
    }
    _argIndex = 2;
    // A null type matches no row, because "type = NULL" is never true.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, type);
    }
    // limit is bound to the first LIMIT placeholder and Offset to the second, in the same order as
    // the parameters.
    _argIndex = 3;
    if (limit == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, limit);
    }
    _argIndex = 4;
    if (Offset == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, Offset);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Columns are read by position 0 to 4, so the order of the SELECT list must stay uuid,
        // name, avatar, count, msgId.
        final List<ImSearchChatRecordBean> _result = new ArrayList<ImSearchChatRecordBean>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ImSearchChatRecordBean _item;
          _item = new ImSearchChatRecordBean();
          final String _tmpUuid;
          if (_cursor.isNull(0)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _cursor.getString(0);
          }
          _item.setUuid(_tmpUuid);
          final String _tmpName;
          if (_cursor.isNull(1)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(1);
          }
          _item.setName(_tmpName);
          final String _tmpAvatar;
          if (_cursor.isNull(2)) {
            _tmpAvatar = null;
          } else {
            _tmpAvatar = _cursor.getString(2);
          }
          _item.setAvatar(_tmpAvatar);
          final String _tmpCount;
          // COUNT(*) is an integer, but it is read as text, so a group with 3 matches gives the
          // string "3". COUNT(*) is never NULL here, because each group has at least one row.
          if (_cursor.isNull(3)) {
            _tmpCount = null;
          } else {
            _tmpCount = _cursor.getString(3);
          }
          _item.setCount(_tmpCount);
          final Long _tmpMsgId;
          if (_cursor.isNull(4)) {
            _tmpMsgId = null;
          } else {
            _tmpMsgId = _cursor.getLong(4);
          }
          _item.setMsgId(_tmpMsgId);
          _result.add(_item);
        }
        // As above, the transaction is marked successful only after every row is mapped. Otherwise
        // endTransaction rolls it back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }
}
