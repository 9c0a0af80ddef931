/*
 * Static lookup of user head images and department names by user ID, filled by reload and patched
 * by reloadOne. getUserImg checks the signed-in user's own image first, then the contact
 * repository, and only then the in-memory map. The writers are synchronized but the readers are
 * not.
 */
package com.oa8000.main.chat.util;

import android.content.Context;

import com.oa8000.common.utils.LoggerUtil;
import com.oa8000.libcore.bean.UserInformation;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.roomdb.bean.ContactBean;
import com.oa8000.libcore.roomdb.repository.ContactRepository;
import com.oa8000.main.chat.model.SimpleUserUser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserCache {

    private static String contactModel;
    private static boolean loadingFlag;
    private static Map<String, SimpleUserUser> userImgCache = null;

    public static String getUserImg(Context mActivity, String userId) {

        UserInformation userInfo = App.UserFullInformation();
        // For the signed-in user, a null or empty image falls through to the map rather than to
        // the repository.
        if(userId.equals(userInfo.getUserId())){
            if(userInfo.getHeadImg()!=null && !userInfo.getHeadImg().isEmpty()){
                return userInfo.getHeadImg();
            }
        }else{
            ContactRepository mRepository = new ContactRepository(mActivity);
            ContactBean bean = mRepository.selectContactByUserId(userId);
            // Any stored contact row is returned, even one with a null image, without consulting
            // the map.
            if (bean != null) {
                return bean.getHeaderImg();
            }
        }
        if (userImgCache == null) {
            return null;
        }
        SimpleUserUser userUser = userImgCache.get(userId);
        if (userUser == null) {
            return null;
        }
        return userUser.getHeadImg();

    }

    public static String getDeptName(String userId) {

        if (userImgCache == null) {
            return "";
        }
        SimpleUserUser userUser = userImgCache.get(userId);
        if (userUser == null) {
            return "";
        }
        return userUser.getDeptName();

    }

    /**
     * Only updates an existing entry; an unknown userId is ignored and nothing is added.
     */
    public static synchronized void reloadOne(String userId, String headImg) {
        if (userImgCache == null) {
            userImgCache = new HashMap<>();
        }

        SimpleUserUser userUser = userImgCache.get(userId);
        if (userUser == null) {
            return;
        }
        userUser.setHeadImg(headImg);
    }

    public static synchronized void reload(List<? extends SimpleUserUser> userUser) {

        loadingFlag = true;
        if (userImgCache == null) {
            userImgCache = new HashMap<>();
        }
        if (userUser != null) {
            for (SimpleUserUser user : userUser) {
                // Entries are keyed by userId, and a repeated ID replaces the earlier entry.
                // Entries missing from the list stay, since nothing is removed.
                userImgCache.put(user.getUserId(), new SimpleUserUser(user));
            }
        }
        LoggerUtil.e("userImgCache:" + userImgCache);
        loadingFlag = false;
    }

    public static String getContactModel() {
        return contactModel;
    }

    public static void setContactModel(String contactModel) {
        UserCache.contactModel = contactModel;
    }
}
