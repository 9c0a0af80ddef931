/*
 * Keeps the SQLite file "signet.db" that holds one row per app id and user id pair in the
 * userinfos table, and moves it to schema version 4. A fresh install runs onCreate, which builds
 * the base table and then calls addStoreKeyAndPolicy. An older file goes through each onUpgrade
 * step from its version onward, so every path ends with the same columns. The upgrade steps also
 * move app-wide settings from the SignetConfigStore key-value store into per-app keys or into
 * table rows. The app id comes from the stored "APP_ID" config or else from the bundled
 * signet_config.json asset.
 */
package cn.org.bjca.signet.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import cn.org.bjca.signet.component.core.bean.params.CoreApiConfigBean;
import cn.org.bjca.signet.component.core.utils.JsonUtil2;
import cn.org.bjca.signet.component.core.utils.SignetConfigStore;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class UserDbHelper extends SQLiteOpenHelper {

    /**
     * One helper is shared per process; the Context from the first getInstance call is kept and
     * used for every asset and config read.
     */
    private static UserDbHelper instance;
    private Context context;

    private UserDbHelper(Context context) {
      // Version 4 is the current schema; onUpgrade handles files at versions 1 to 3.
      super(context, "signet.db", null, 4);
      this.context = context;
    }

    public static synchronized UserDbHelper getInstance(Context context) {
      if (instance == null) {
        instance = new UserDbHelper(context);
      }
      return instance;
    }

    /**
     * Base schema of 27 columns keyed by the (_APP_ID, _MSSP_ID) pair; _STORE_KEY_VER and
     * _APP_POLICY are not here because addStoreKeyAndPolicy adds them on both create and upgrade.
     */
    private String createTableSql = "CREATE TABLE  IF NOT EXISTS userinfos(_APP_ID VARCHAR(128),_MSSP_ID VARCHAR(128),_TOKEN VARCHAR(256),_RSA_SIGN_RANDOM VARCHAR(256),_RSA_AUTH_RANDOM VARCHAR(256),_SM2_SIGN_RANDOM VARCHAR(256),_SM2_AUTH_RANDOM VARCHAR(256),_RANDOM_PIN VARCHAR(256),_RSA_SIGN_CERT TEXT,_RSA_AUTH_CERT TEXT,_SM2_SIGN_CERT TEXT,_SM2_AUTH_CERT TEXT,_HANDWRITE_IMG TEXT,_USER_NAME VARCHAR(32),_ID_CARD_NUM VARCHAR(32),_USER_PHONE VARCHAR(16),_FINGER_IV VARCHAR(128),_FINGER_ENC_RESULT VARCHAR(128),_RSA_OFFLINE_SIGN_RANDOM VARCHAR(256),_RSA_OFFLINE_AUTH_RANDOM VARCHAR(256),_SM2_OFFLINE_SIGN_RANDOM VARCHAR(256),_SM2_OFFLINE_AUTH_RANDOM VARCHAR(256),_RSA_OFFLINE_SIGN_CERT TEXT,_RSA_OFFLINE_AUTH_CERT TEXT,_SM2_OFFLINE_SIGN_CERT TEXT,_SM2_OFFLINE_AUTH_CERT TEXT,_PRIVACY_READ_STATUS VARCHAR(32),PRIMARY KEY (_APP_ID,_MSSP_ID))";

    /**
     * Joins the asset's lines with no separator and parses the result as CoreApiConfigBean. On an
     * IOException the trace is printed and whatever text was read so far is still parsed.
     */
    private String readAppIdFromConfig() {
        String jsonStr = "";
        BufferedReader bufferedReader = null;
        try {
            AssetManager assets = context.getAssets();
            bufferedReader = new BufferedReader(new InputStreamReader(assets.open("signet_config.json")));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                jsonStr += line;
            }
            bufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return JsonUtil2.fromJson3(jsonStr, CoreApiConfigBean.class).getAppId();
    }

    /**
     * Copies a stored policy into rows of the current app that have no policy yet. The per-app key
     * "APP_POLICY_<appId>" is preferred over the legacy "APP_POLICY" key.
     */
    private void migrateAppPolicy(SQLiteDatabase db) {
        String appId = resolveAppId();
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        String policyData = SignetConfigStore.getSignetConfig(context, "APP_POLICY_" + appId);
        if (TextUtils.isEmpty(policyData)) {
            policyData = SignetConfigStore.getSignetConfig(context, "APP_POLICY");
        }
        if (TextUtils.isEmpty(policyData)) {
            return;
        }
        ContentValues cv = new ContentValues();
        cv.put("_APP_POLICY", policyData);
        // Example: with appId "A" and two rows for "A", one of them with a policy already set,
        // only the other row is updated and rows is 1. If no row matches, as on a fresh onCreate,
        // both config keys are kept for a later run.
        int rows = db.update("userinfos", cv, "_APP_ID = ? AND (_APP_POLICY IS NULL OR _APP_POLICY = '')", new String[]{appId});
        if (rows > 0) {
            SignetConfigStore.removeSignetConfig(context, "APP_POLICY_" + appId);
            SignetConfigStore.removeSignetConfig(context, "APP_POLICY");
        }
    }

    /**
     * The stored "APP_ID" config wins; the asset is read only when that value is empty.
     */
    private String resolveAppId() {
        String appId = SignetConfigStore.getSignetConfig(context, "APP_ID");
        if (!TextUtils.isEmpty(appId)) {
            return appId;
        }
        return readAppIdFromConfig();
    }

    private void addPrivacyColumn(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE userinfos ADD _PRIVACY_READ_STATUS VARCHAR(32)");
    }

    /**
     * Recreates the table through a temporary copy so that every existing row is rewritten under
     * the app id from the asset config. The legacy app-wide settings are then stored under that
     * same id.
     */
    private void rebuildTable(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE userinfos RENAME TO temp_userinfos");
        db.execSQL(createTableSql);
        String appId = readAppIdFromConfig();
        // The first select item is a quoted literal rather than a column, so each copied row gets
        // the config app id whatever its old _APP_ID was. Example: rows ("x", "u1") and ("y",
        // "u2") become ("A", "u1") and ("A", "u2") when the config id is "A".
        String columns = "'" + appId + "',_MSSP_ID,_TOKEN,_RSA_SIGN_RANDOM,_RSA_AUTH_RANDOM,_SM2_SIGN_RANDOM,_SM2_AUTH_RANDOM,_RANDOM_PIN,_RSA_SIGN_CERT,_RSA_AUTH_CERT,_SM2_SIGN_CERT,_SM2_AUTH_CERT,_HANDWRITE_IMG,_USER_NAME,_ID_CARD_NUM,_USER_PHONE,_FINGER_IV,_FINGER_ENC_RESULT,_RSA_OFFLINE_SIGN_RANDOM,_RSA_OFFLINE_AUTH_RANDOM,_SM2_OFFLINE_SIGN_RANDOM,_SM2_OFFLINE_AUTH_RANDOM,_RSA_OFFLINE_SIGN_CERT,_RSA_OFFLINE_AUTH_CERT,_SM2_OFFLINE_SIGN_CERT,_SM2_OFFLINE_AUTH_CERT,_PRIVACY_READ_STATUS";
        db.execSQL("INSERT INTO userinfos (_APP_ID,_MSSP_ID,_TOKEN,_RSA_SIGN_RANDOM,_RSA_AUTH_RANDOM,_SM2_SIGN_RANDOM,_SM2_AUTH_RANDOM,_RANDOM_PIN,_RSA_SIGN_CERT,_RSA_AUTH_CERT,_SM2_SIGN_CERT,_SM2_AUTH_CERT,_HANDWRITE_IMG,_USER_NAME,_ID_CARD_NUM,_USER_PHONE,_FINGER_IV,_FINGER_ENC_RESULT,_RSA_OFFLINE_SIGN_RANDOM,_RSA_OFFLINE_AUTH_RANDOM,_SM2_OFFLINE_SIGN_RANDOM,_SM2_OFFLINE_AUTH_RANDOM,_RSA_OFFLINE_SIGN_CERT,_RSA_OFFLINE_AUTH_CERT,_SM2_OFFLINE_SIGN_CERT,_SM2_OFFLINE_AUTH_CERT,_PRIVACY_READ_STATUS) SELECT " + columns + " FROM temp_userinfos");
        db.execSQL("DROP TABLE temp_userinfos");
        // Both legacy keys are renamed by appending the app id, and the old key is removed only
        // after the new one is written.
        String oldAppPolicy = SignetConfigStore.getSignetConfig(context, "APP_POLICY");
        if (!TextUtils.isEmpty(oldAppPolicy)) {
            SignetConfigStore.putSignetConfig(context, "APP_POLICY_" + appId, oldAppPolicy);
            SignetConfigStore.removeSignetConfig(context, "APP_POLICY");
        }
        String oldPrivacy = SignetConfigStore.getSignetConfig(context, "SHOW_PRIVACY_MODE");
        if (!TextUtils.isEmpty(oldPrivacy)) {
            SignetConfigStore.putSignetConfig(context, "SHOW_PRIVACY_MODE_" + appId, oldPrivacy);
            SignetConfigStore.removeSignetConfig(context, "SHOW_PRIVACY_MODE");
        }
    }

    /**
     * Adds the two columns missing from createTableSql, then fills _APP_POLICY from config; the
     * columns must exist before migrateAppPolicy updates them.
     */
    private void addStoreKeyAndPolicy(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE userinfos ADD _STORE_KEY_VER VARCHAR(8)");
        db.execSQL("ALTER TABLE userinfos ADD _APP_POLICY TEXT");
        migrateAppPolicy(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTableSql);
        addStoreKeyAndPolicy(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // older versions fall through to every later upgrade step
        switch (oldVersion) {
            // Version 1 lacks _PRIVACY_READ_STATUS, which rebuildTable selects from the old table,
            // so the column is added first. From version 2, only rebuildTable and
            // addStoreKeyAndPolicy run.
            case 1:
                addPrivacyColumn(db);
            case 2:
                rebuildTable(db);
            case 3:
                addStoreKeyAndPolicy(db);
                break;
        }
    }

}
