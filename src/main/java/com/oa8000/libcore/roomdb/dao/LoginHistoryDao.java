/*
 * Declares the login history operations: batch insert, delete and update of LoginHistoryBean
 * records, removal of every record, and a LiveData list of all records.
 */
package com.oa8000.libcore.roomdb.dao;

import androidx.lifecycle.LiveData;

import com.oa8000.libcore.roomdb.bean.LoginHistoryBean;

import java.util.List;

public interface LoginHistoryDao {

    /**
     * 插入新的历史记录
     */
    void insertLoginHistory(LoginHistoryBean... bean);

    /**
     * 删除登录历史记录
     */
    void deleteLoginHistory(LoginHistoryBean... bean);

    /**
     * 更新登录历史记录
     */
    void updateLoginHistory(LoginHistoryBean... bean);

    /**
     * 清空所有历史记录
     */
    void deleteAllHistory();

    /**
     * 按id倒序查询所有历史记录
     */
    LiveData<List<LoginHistoryBean>> getAllHistories();


}
