/*
 * Supplies the sticky letter-header decoration with the full contact list and with single contacts
 * looked up by data position.
 */
package com.oa8000.chat.contacts.im.adapter;

import com.oa8000.libcore.roomdb.bean.ImContact;

import java.util.List;

/**
 * <p>
 * 继承该类实现滚动时头部View的切换
 * </p>
 */

public interface OnHeaderContactListener {
    /**
     * 按照position获取数据
     */
    ImContact getContactBean(int position);

    List<ImContact> getAllContactBean();
}
