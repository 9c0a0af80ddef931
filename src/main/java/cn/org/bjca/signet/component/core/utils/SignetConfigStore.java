/*
 * Stores string settings in a private SIGNET_CONFIG preference file and in the default shared
 * preferences, and migrates per-user data into UserInfoStore. Migration decrypts the stored user
 * list, splits it into JSON records and inserts each msspID. It then copies each user's plain info
 * fields and decrypted key fields, reading each value under the map key followed by the msspID.
 * Both static maps stay empty until loadConfiguration fills them.
 */
package cn.org.bjca.signet.component.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import cn.org.bjca.signet.component.core.bean.params.ParamUserRef;
import cn.org.bjca.signet.db.UserInfoStore;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SignetConfigStore {

    /**
     * Maps a default-preference key prefix to a UserInfoStore field name. These values are copied
     * without decryption.
     */
    public static final  Map<String,String> userInfoKeys = new HashMap<String,String>();
    /**
     * Same shape as userInfoKeys, but these values are decrypted before storing.
     */
    public static final  Map<String,String> signetKeyNames = new HashMap<String,String>();

    public static String getSignetConfig(Context context, String key) {
        SharedPreferences mPrefs = context.getSharedPreferences("SIGNET_CONFIG", Context.MODE_PRIVATE);
        return mPrefs.getString(key, "");
    }

    /**
     * 将默认配置中保存的数据解密后迁移到各用户的存储中
     */
    public static void loadConfiguration(Context context) {

        signetKeyNames.put("KEY_LOGIN_RSA", "_RSA_AUTH_RANDOM");
        signetKeyNames.put("KEY_SIGN_RSA", "_RSA_SIGN_RANDOM");
        signetKeyNames.put("KEY_LOGIN_SM2", "_SM2_AUTH_RANDOM");
        signetKeyNames.put("KEY_SIGN_SM2", "_SM2_SIGN_RANDOM");
        signetKeyNames.put("KEY_LOGIN_RANDOM", "_RANDOM_PIN");
        userInfoKeys.put("KEY_USER_NAME_INFO", "_USER_NAME");
        userInfoKeys.put("KEY_USER_IDNUM_INFO", "_ID_CARD_NUM");
        signetKeyNames.put("KEY_FINGER_IV", "_FINGER_IV");
        signetKeyNames.put("KEY_FINGER_ENC_RESULT", "_FINGER_ENC_RESULT");
        signetKeyNames.put("KEY_ACCESS_TOKEN", "_TOKEN");
        // This shares the "_USER_NAME" field with KEY_USER_NAME_INFO. Because the decrypted loop
        // runs last, this key's value ends up stored.
        signetKeyNames.put("KEY_USER_NAME", "_USER_NAME");
        signetKeyNames.put("KEY_SIGN_IMAGE", "_HANDWRITE_IMG");
        signetKeyNames.put("KEY_USER_MOBILE", "_USER_PHONE");
        signetKeyNames.put("RSA_LOGIN_CERT", "_RSA_AUTH_CERT");
        signetKeyNames.put("RSA_SIGN_CERT", "_RSA_SIGN_CERT");
        signetKeyNames.put("SM2_LOGIN_CERT", "_SM2_AUTH_CERT");
        signetKeyNames.put("SM2_SIGN_CERT", "_SM2_SIGN_CERT");

        try {
            // The seed is copied without decryption.
            putSignetConfig(context, "SEED_RANDOM", getDefaultPreference(context, "KEY_SEED_RANDOM"));
            String encAppPolicy = getDefaultPreference(context, "APP_POLICY");
            String appPolicy = SignetCryptoUtil.decryptString(context, encAppPolicy);
            putSignetConfig(context, "APP_POLICY", appPolicy);
            String encUserList = getDefaultPreference(context, "KEY_USER_LIST");
            String userList = SignetCryptoUtil.decryptString(context, encUserList);
            // An empty list stops here, after APP_POLICY has already been written and before it is
            // removed.
            if (TextUtils.isEmpty(userList)) return;

            // Drops any text before the first "{". With no "{" the substring throws, and the catch
            // below absorbs it.
            int index = userList.indexOf("{");

            userList = userList.substring(index, userList.length());
            String[] data;
            // Records are joined by "&&", so "{a}&&{b}" gives two JSON records.
            if (userList.contains("&&")) {
                data = userList.split("&&");
            } else {
                data = new String[]{userList};
            }
            // The set keeps one entry per msspID for the copy loops, though insertUser still runs
            // for every record.
            Set<String> msspIDs = new HashSet<String>();
            for (String d : data) {
                ParamUserRef userRef = JsonUtil2.fromJson3 (d, ParamUserRef.class);

                UserInfoStore.getInstance(context).insertUser(userRef.getMsspID());

                msspIDs.add(userRef.getMsspID());
            }
            for (String msspID : msspIDs) {
                UserInfoStore.getInstance(context).setAppPolicy(msspID, appPolicy);

                for (String key : userInfoKeys.keySet()) {
                    // The lookup key is the prefix plus the ID, for example "KEY_USER_NAME_INFO"
                    // followed by the msspID.
                    UserInfoStore.getInstance(context).setField(msspID, userInfoKeys.get(key), getDefaultPreference(context, key + msspID));
                }

            }
            for (String msspID : msspIDs) {
                for (String key : signetKeyNames.keySet()) {
                    UserInfoStore.getInstance(context).setField(msspID, signetKeyNames.get(key), SignetCryptoUtil.decryptString(context, getDefaultPreference(context,key + msspID)));
                }
            }

            // APP_POLICY leaves SIGNET_CONFIG only after every user has received a non-empty
            // policy.
            if (!TextUtils.isEmpty(appPolicy)) {
                removeSignetConfig(context, "APP_POLICY");
            }


        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    public static String getDefaultPreference(Context context, String key) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        return mPrefs.getString(key, "");
    }

    public static void putSignetConfig(Context context, String key, String value) {
        SharedPreferences mPrefs = context.getSharedPreferences("SIGNET_CONFIG", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(key, value);
        // commit writes synchronously, and its success result is ignored.
        editor.commit();

    }

    public static void putDefaultPreference(Context context, String key, String value) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(key, value);
        editor.commit();

    }

    public static void removeSignetConfig(Context context,String key) {
        SharedPreferences pref = context.getSharedPreferences("SIGNET_CONFIG", Context.MODE_PRIVATE);
        // As with the put methods, removal is committed synchronously and its result ignored.
        pref.edit().remove(key).commit();
    }



}
