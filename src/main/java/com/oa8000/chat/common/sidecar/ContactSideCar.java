/*
 * Keeps one shared helper per logged-in user and server, and uses it to fetch contact or group
 * details from the server when the in-memory chat cache lacks them. Callers get the helper through
 * instance(), which swaps in a new one whenever the current user id or server URL changes.
 * onCleared drops the held instance so the next call builds a fresh one.
 */
package com.oa8000.chat.common.sidecar;

import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.common.utils.Utils;
import com.oa8000.libcore.cache.ChatMemCache;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.HtBaseInstance;
import com.oa8000.libcore.roomdb.constants.ImMessageContactType;

public class ContactSideCar extends HtBaseInstance {

    private static ContactSideCar INSTANCE;
    private static String curUserId;
    private static String curImSeverUrl;

    private ContactSideCar() {
    }

    @Override
    public void onCleared() {
        INSTANCE = null;
    }

    /**
     * Builds a new instance when none exists or when the App user id or server URL differs from
     * the recorded pair, so a user or server switch never reuses the old helper. App.UserId() and
     * App.ServerUrl() must not be null here, as equals is called on them.
     */
    public static ContactSideCar instance(){
        if(INSTANCE == null
                || !App.UserId().equals(curUserId)
                || !App.ServerUrl().equals(curImSeverUrl)){
            INSTANCE = new ContactSideCar();
            curUserId = App.UserId();
            curImSeverUrl = App.ServerUrl();
        }
        return INSTANCE;
    }

    /**
     * Fetches the conversation target by its type, contact or group, and then the sender, each
     * only when ChatMemCache has no entry. Contact types matching neither branch skip the first
     * fetch. The API callbacks are empty, so nothing is returned to the caller.
     */
    public void downloadGroupAndContact(final int contactType, String contactUuid, String senderUuid){
        if(ImMessageContactType.Contact.intValue() == contactType){
            if(ChatMemCache.getContact(contactUuid) == null){
                ImSessionUtil imSessionUtil = new ImSessionUtil(Utils.getApplication().getApplicationContext());
                imSessionUtil.getImContactByUuidToApi(contactUuid, contact -> {});
            }
        }else if(ImMessageContactType.Group.intValue() == contactType){
            if(ChatMemCache.getGroup(contactUuid) == null){
                ImSessionUtil imSessionUtil = new ImSessionUtil(Utils.getApplication().getApplicationContext());
                imSessionUtil.getImGroupByUuidToApi(contactUuid, group -> {});
            }
        }
        // Runs for every contact type, including ones matched by neither branch above.
        if(ChatMemCache.getContact(senderUuid) == null){
            ImSessionUtil imSessionUtil = new ImSessionUtil(Utils.getApplication().getApplicationContext());
            imSessionUtil.getImContactByUuidToApi(senderUuid, contact -> {});
        }
    }
}
