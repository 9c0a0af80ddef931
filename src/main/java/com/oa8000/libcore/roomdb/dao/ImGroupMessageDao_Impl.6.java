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
 * Room DAO implementation. It builds ImGroupMessage rows from the IMGROUPMESSAGE table by reading
 * each column by name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ImGroupMessageDao_Impl implements ImGroupMessageDao {
    // Database that every query in this class runs against and takes its transactions from.
    private final RoomDatabase __db;


    // Returns one page of a conversation's messages of one type whose text contains the given
    // content, newest msg_id first. Rows with is_delete equal to 0 or NULL count as not deleted
    // and are included. Rows with any other is_delete value are excluded.
    @Override
    public List<ImGroupMessage> searchMessagesByType(String uuid, String content, Integer type, Integer startIndex, Integer pageSize) {
        // Placeholders are bound in SQL order: uuid, type, content, offset, count. This differs
        // from the parameter order, where content comes before type. LIMIT a, b in SQLite means
        // skip a rows, then return at most b. With startIndex 20 and pageSize 10, the call returns
        // the 21st to 30th matches, newest msg_id first.
        final String _sql = "SELECT * FROM IMGROUPMESSAGE WHERE (is_delete = 0 OR is_delete is null) AND uuid=? AND type=? AND msg_content LIKE '%' || ? || '%' ORDER BY msg_id DESC LIMIT ?, ?";
        // The argument count 5 must equal the number of ? in _sql. Adding a placeholder means
        // raising this number and adding a matching bind.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        // Bind indexes are 1-based, as SQLite requires.
        int _argIndex = 1;
        // A null uuid binds NULL, and uuid = NULL is never true in SQL. The result is then always
        // empty, not unfiltered.
        if (uuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uuid);
        }
        _argIndex = 2;
        // The same applies to type: a null type binds NULL and no row can match.
        if (type == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, type);
        }
        // Content goes into the third placeholder even though it is the second parameter. Moving
        // it would silently swap the type filter and the text filter. In SQLite, NULL || '%' is
        // NULL and LIKE NULL matches nothing, so a null content returns an empty list, not every
        // message. An empty content becomes '%%' and matches every non-null msg_content. Any % or
        // _ inside content keeps its LIKE meaning.
        _argIndex = 3;
        if (content == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, content);
        }
        _argIndex = 4;
        // A null startIndex binds NULL as the offset.
        if (startIndex == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, startIndex);
        }
        // SQLite treats a negative LIMIT count as no upper bound. A pageSize of -1 therefore
        // returns every match from startIndex onward.
        _argIndex = 5;
        if (pageSize == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, pageSize);
        }
        // Room checks here that this blocking call is not made from inside a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        // The query and every row read run inside one transaction. The cursor may fill its window
        // in several passes, and the transaction keeps getCount and the rows from one consistent
        // state of the table.
        __db.beginTransaction();
        try {
            // false means the cursor is read in place, not copied into memory first. No
            // cancellation signal is passed.
            Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                // Every column index is resolved once, before the loop. A missing column throws
                // here, before any row is built.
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
                // The list is sized from the row count. No match gives an empty list, never null.
                final List<ImGroupMessage> _result = new ArrayList<ImGroupMessage>(_cursor.getCount());
                // Each nullable column is checked with isNull first, so SQL NULL becomes a Java
                // null rather than 0 or an empty string.
                while (_cursor.moveToNext()) {
                    final ImGroupMessage _item;
                    _item = new ImGroupMessage();
                    final Long _tmpId;
                    // A NULL id stays null on the item rather than becoming 0.
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                    }
                    _item.setId(_tmpId);
                    // msg_id is the sort key. Rows whose msg_id is NULL are still returned and
                    // keep a null msgId.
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
                    // send_time is stored as text and turned into a date by ConverterFactory. The
                    // raw string, null included, is passed through unchanged.
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfSendTime)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfSendTime);
                    }
                    _item.setSendTime(ConverterFactory.fromStringToDate(_tmp));
                    // create_time goes through the same text-to-date converter as send_time.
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
                    // filePath and thumbnail are assigned as fields directly, not through setters.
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
                    // is_need_message_list is read without an isNull check. On Android a NULL
                    // column reads as 0 through getInt, so it becomes false and never null.
                    final boolean _tmpIsNeedMessageList;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfIsNeedMessageList);
                    _tmpIsNeedMessageList = _tmp_2 != 0;
                    _item.setNeedMessageList(_tmpIsNeedMessageList);
                    // indexNum is also read without an isNull check, so a NULL index_num arrives
                    // as 0.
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
                    // is_same keeps three states. NULL stays null, 0 becomes false, and any other
                    // value, such as 2, becomes true.
                    final Boolean _tmpIsSame;
                    final Integer _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfIsSame)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsSame);
                    }
                    if (_tmp_3 == null) {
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
                    // Because of the WHERE clause, every returned row has is_delete equal to 0 or
                    // null.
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
                // Success is marked only after every row is mapped. A failure while reading ends
                // the transaction without it.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                // The cursor is closed and the statement returned to Room's pool even when mapping
                // throws. _statement must not be touched after release.
                _cursor.close();
                _statement.release();
            }
        } finally {
            // This runs after the inner finally, so the cursor is already closed and the statement
            // released when the transaction ends.
            __db.endTransaction();
        }
    }

}
