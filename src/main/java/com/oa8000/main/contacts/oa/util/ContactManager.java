/*
 * Converts a Room ContactBean into the ContactModel the contact pages display. It copies ID, name,
 * department, pinyin, phone and company, and marks the result as not pinned.
 */
package com.oa8000.main.contacts.oa.util;

import android.content.Context;

import com.oa8000.libcore.roomdb.bean.ContactBean;
import com.oa8000.main.contacts.oa.entity.ContactModel;

public class ContactManager {

    private Context context;

    public ContactManager(Context context){
        this.context = context;
    }


    /**
     *@Function 数据库实体转换为页面实体
     *@param contactDB db实体
     * @return 页面实体
     */
    public ContactModel dbToModel(ContactBean contactDB){
        ContactModel contact =new ContactModel();
        contact.setId(contactDB.getUserId());
        contact.setName(contactDB.getPersonnelName());
        contact.setDep(contactDB.getDeptName());
        // The stored pinyin goes into the first-letter field, so letter grouping depends on what
        // personnelPy holds.
        contact.setFirstLetter(contactDB.getPersonnelPy());
        contact.setPhone(contactDB.getUserPhone());
        contact.setPersonalCompany(contactDB.getCompanyName());
        // Every converted contact starts unpinned, whatever the database row held.
        contact.setTopPerson(false);
        return contact;
    }


}
