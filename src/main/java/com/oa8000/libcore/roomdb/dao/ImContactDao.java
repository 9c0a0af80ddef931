/*
 * Room data access for IMCONTACT rows. Besides varargs insert, update, delete and a full wipe, it
 * reads contacts by contact_uuid or contact_sim_account, either as whole rows or as one column
 * (name or uuid). It also searches contact_name by substring, with or without paging. Every lookup
 * returns a list, so no match gives an empty list and several matches give several entries. The
 * session query joins IMContactSessionBase to IMContact to list the contacts linked to one
 * session_id.
 */
package com.oa8000.libcore.roomdb.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.oa8000.libcore.roomdb.bean.ImContact;

import java.util.List;

/**
 * In the paged name search, pageNum is bound directly to OFFSET as a row count: keyword "li",
 * pageNum 20 and pageSize 10 skip the first 20 matches and return up to 10 more. The pattern is
 * '%' || keyword || '%', so an empty keyword matches every non-null name and a null keyword
 * matches none. The session query is a left join, so it yields one result row per session link.
 */
@Dao
public interface ImContactDao {

    /*
     * 插入联系人
     * */
    @Insert
    void insertContacts(ImContact... imContacts);

    /*
     * 更新联系人
     * */
    @Update
    void updateContacts(ImContact... imContacts);

    /*
     * 删除联系人
     * */
    @Delete
    void deleteContacts(ImContact... imContacts);

    /*
     * 删除所有联系人
     * */
    @Query("DELETE FROM IMCONTACT")
    void deleteAllContacts();

    /*
     * 获取所有联系人
     * */
    @Query("SELECT * FROM IMCONTACT ")
    List<ImContact> getAllContacts();

    /*
     * 根据contactUuid查询ImContact数据
     * */
    @Query("SELECT * FROM IMCONTACT WHERE contact_uuid=:contactUuid")
    List<ImContact> getContactByUuid(String contactUuid);

    /*
     * 根据contactSimAccount查询ImContact数据
     * */
    @Query("SELECT * FROM IMCONTACT WHERE contact_sim_account=:contactSimAccount")
    List<ImContact> getContactBySimAccount(String contactSimAccount);

    /*
     * 根据contactUuid查询联系人name数据
     * */
    @Query("SELECT contact_name FROM IMCONTACT WHERE contact_uuid=:contactUuid")
    List<String> getContactNameByUuid(String contactUuid);

    /*
     * 根据contactSimAccount查询联系人name数据
     * */
    @Query("SELECT contact_name FROM IMCONTACT WHERE contact_sim_account=:contactSimAccount")
    List<String> getContactNameBySimAccount(String contactSimAccount);

    /*
     * 根据contactSimAccount查询联系人uuid数据
     * */
    @Query("SELECT contact_uuid FROM IMCONTACT WHERE contact_sim_account=:contactSimAccount")
    List<String> getContactUuidBySimAccount(String contactSimAccount);

    /*
     * 根据名称模糊检索联系人
     * */
    @Query("SELECT * FROM IMCONTACT WHERE contact_name LIKE '%' || :keyword || '%' LIMIT :pageSize OFFSET :pageNum")
    List<ImContact> fuzzySearchByName(String keyword, Integer pageNum, Integer pageSize);

    /*
     * 根据名称模糊检索所有联系人
     * */
    @Query("SELECT * FROM IMCONTACT WHERE contact_name LIKE '%' || :keyword || '%'")
    List<ImContact> fuzzySearchAllByName(String keyword);

    /*
     * 根据sessionId查询会话中的联系人
     * */
    @Query("select IMContact.* from IMContactSessionBase as t1 left join IMContact on t1.CONTACT_UUID=IMContact.contact_uuid where SESSION_ID=:sessionId")
    List<ImContact> queryImContactBySessionId(String sessionId);

    /*
     * 查询在contactUuid中的联系人
     * */
    @Query("SELECT * FROM IMCONTACT WHERE contact_uuid IN (:contactUuids)")
    List<ImContact> getDeptContacts(String contactUuids);

}
