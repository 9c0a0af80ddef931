/*
 * Room DAO for the ContactBean table, offering observable LiveData reads and a plain list lookup
 * by user_id.
 */
package com.oa8000.libcore.roomdb.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.oa8000.libcore.roomdb.bean.ContactBean;

import java.util.List;

//Dao 数据访问对象(Data Access Object)
//需要一个DAO。DAO是一种数据访问模式，可将您的应用的数据层与数据交互联系性质分隔开。
//Room将为您的DAO中的每个函数执行所有必要的SQL操作
@Dao
public interface ContactDao {

    /**
     * Uses Room's default ABORT strategy, so inserting a contact whose primary key already exists
     * throws instead of replacing it.
     */
    @Insert
    void insertContacts(ContactBean... contactBeans);

    @Update
    void updateContacts(ContactBean... contactBeans);

    @Delete
    void deleteContacts(ContactBean... contactBeans);

    // 删除所有
    @Query("DELETE FROM ContactBean")
    void deleteAllContacts();

    /**
     * LiveData emits the sorted list again whenever the ContactBean table changes.
     */
    @Query("SELECT * from ContactBean ORDER BY userName ASC")
    LiveData<List<ContactBean>> getAllContacts();

    /**
     * Emits null when no contact has this user_id.
     */
    @Query("select * from ContactBean where user_id=:userId")
    LiveData<ContactBean> getContactByUserId(String userId);

    @Query("select * from ContactBean where user_id=:userId")
    List<ContactBean> selectContactByUserId(String userId);

}
