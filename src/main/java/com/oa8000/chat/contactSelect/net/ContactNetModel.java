/*
 * Builds requests to the IM server for contact and department lookups. Each method creates a
 * ContactService from JSONRetrofitClient for App.IMServerURL() and returns that service's
 * Observable as a raw type. Callers receive the response body as a String and must subscribe
 * before the request is sent.
 */
package com.oa8000.chat.contactSelect.net;

import com.oa8000.chat.contactSelect.service.ContactService;
import com.oa8000.libcore.base.IModelMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.JSONRetrofitClient;

import io.reactivex.Observable;

public class ContactNetModel implements IModelMVVM {

    /**
     * Holds no subscriptions or caches, so there is nothing to release here.
     */
    @Override
    public void onCleared() {
    }

    public io.reactivex.Observable searchAll(Integer start, Integer limit) {
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ContactService.class).queryContacts(start, limit);
    }

    public io.reactivex.Observable searchDeptContacts(String deptId, Integer start, Integer limit) {
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ContactService.class).queryDeptContacts(deptId, start, limit);
    }

    public io.reactivex.Observable searchSubContacts(Integer start, Integer limit) {
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ContactService.class).querySubContacts(start, limit);
    }

    public io.reactivex.Observable searchOrgDept(String departId) {
        ContactService contactService = JSONRetrofitClient.getImJsonInstance(App.IMServerURL())
                .create(ContactService.class);
        return contactService.queryOrgDepts(departId);
    }

}
