/*
 * Reads and writes user records in the userinfos table, always filtered by the "APP_ID" stored in
 * config, with the user id as _MSSP_ID. Column names are checked against fixed sets: one of
 * allowed columns, one whose values are encrypted at rest, and one of certificate columns. A
 * reference count shares one writable SQLiteDatabase: each operation calls openDatabase, which
 * opens it on the first reference, and release in a finally block, which closes it when the count
 * returns to zero. Encrypted values go through SignetCryptoUtil, with a random-based variant used
 * only when a caller passes a random and the row's _STORE_KEY_VER is "2".
 */
package cn.org.bjca.signet.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.org.bjca.signet.component.core.utils.SignetConfigStore;
import cn.org.bjca.signet.component.core.utils.SignetCryptoUtil;
import cn.org.bjca.signet.error.SignetException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class UserInfoStore {

    private static UserInfoStore instance;
    /**
     * Number of operations currently holding the shared database; a 0 to 1 change opens it and a 1
     * to 0 change closes it.
     */
    private AtomicInteger refCount = new AtomicInteger();
    private SQLiteDatabase database;
    private final UserDbHelper dbHelper;
    private Set<String> allowedFields;    //SDK所允许设置的属性
    private Set<String> encryptedFields;  //采用加密方式存储的属性
    private Set<String> certFields;       //证书属性 特殊处理（空值跳过）
    private Context context;

    /**
     * Makes sure the table exists, since onCreate is called by hand when sqlite_master has no
     * userinfos entry. The handle used for this check is closed directly, outside the reference
     * count.
     */
    private UserInfoStore(Context context) {
         this.dbHelper = UserDbHelper.getInstance(context);
         this.context = context;
         initFieldSets();
         SQLiteDatabase localAPPDatabase = dbHelper.getWritableDatabase();
         Cursor cursor = localAPPDatabase.query(
                    "sqlite_master",new String[]{"name"}, "type='table' AND name=?",
                    new String[]{"userinfos"},
                    null,null,null);
         if(cursor.getCount()<=0)
         {
             dbHelper.onCreate(localAPPDatabase);
         }
         cursor.close();
         localAPPDatabase.close();
    }

    public static synchronized UserInfoStore getInstance(Context context) {
        if (instance == null) {
            instance = new UserInfoStore(context);
        }
        return instance;
    }

    private void initFieldSets() {
        // Each set is filled only when it is null or empty, so a repeated call leaves the existing
        // sets unchanged.
        if (encryptedFields == null || encryptedFields.size() == 0) {
            encryptedFields = new HashSet<>();
            encryptedFields.add("_RSA_SIGN_RANDOM");
            encryptedFields.add("_RSA_AUTH_RANDOM");
            encryptedFields.add("_SM2_SIGN_RANDOM");
            encryptedFields.add("_SM2_AUTH_RANDOM");
            encryptedFields.add("_RANDOM_PIN");
            encryptedFields.add("_RSA_OFFLINE_SIGN_RANDOM");
            encryptedFields.add("_RSA_OFFLINE_AUTH_RANDOM");
            encryptedFields.add("_SM2_OFFLINE_SIGN_RANDOM");
            encryptedFields.add("_SM2_OFFLINE_AUTH_RANDOM");
        }
        if (certFields == null || certFields.size() == 0) {
            certFields = new HashSet<>();
            certFields.add("_RSA_SIGN_CERT");
            certFields.add("_RSA_AUTH_CERT");
            certFields.add("_SM2_SIGN_CERT");
            certFields.add("_SM2_AUTH_CERT");
        }
        if (allowedFields == null || allowedFields.size() == 0) {
            allowedFields = new HashSet<>();
            allowedFields.add("_APP_ID");
            allowedFields.add("_MSSP_ID");
            allowedFields.add("_TOKEN");
            allowedFields.add("_RSA_SIGN_RANDOM");
            allowedFields.add("_RSA_AUTH_RANDOM");
            allowedFields.add("_SM2_SIGN_RANDOM");
            allowedFields.add("_SM2_AUTH_RANDOM");
            allowedFields.add("_RSA_OFFLINE_SIGN_RANDOM");
            allowedFields.add("_RSA_OFFLINE_AUTH_RANDOM");
            allowedFields.add("_SM2_OFFLINE_SIGN_RANDOM");
            allowedFields.add("_SM2_OFFLINE_AUTH_RANDOM");
            allowedFields.add("_RANDOM_PIN");
            allowedFields.add("_RSA_SIGN_CERT");
            allowedFields.add("_RSA_AUTH_CERT");
            allowedFields.add("_SM2_SIGN_CERT");
            allowedFields.add("_SM2_AUTH_CERT");
            allowedFields.add("_RSA_OFFLINE_SIGN_CERT");
            allowedFields.add("_RSA_OFFLINE_AUTH_CERT");
            allowedFields.add("_SM2_OFFLINE_SIGN_CERT");
            allowedFields.add("_SM2_OFFLINE_AUTH_CERT");
            allowedFields.add("_HANDWRITE_IMG");
            allowedFields.add("_USER_NAME");
            allowedFields.add("_ID_CARD_NUM");
            allowedFields.add("_USER_PHONE");
            allowedFields.add("_FINGER_IV");
            allowedFields.add("_FINGER_ENC_RESULT");
            allowedFields.add("_PRIVACY_READ_STATUS");
            allowedFields.add("_STORE_KEY_VER");
            allowedFields.add("_APP_POLICY");
        }
    }

    /**
     * _RANDOM_PIN is stored encrypted but is excluded here, so it never takes the random-based
     * path and always uses decryptString or encryptString.
     */
    private boolean isEncrypted(String fieldName) {
        return encryptedFields.contains(fieldName) && !"_RANDOM_PIN".equals(fieldName);
    }

    /**
     * Runs a full getField call with its own openDatabase and release, so callers evaluate it
     * before opening their own reference.
     */
    private boolean isKeyVersionV2(String userId) {
        return "2".equals(getField(userId, "_STORE_KEY_VER"));
    }

    /**
     * Checks only the four online certificate columns in certFields that the cursor actually
     * contains. The offline certificate columns never count.
     */
    private boolean isCertPresent(Cursor cursor) {
        if (cursor == null) {
            return false;
        }
        for (String certField : certFields) {
            int columnIndex = cursor.getColumnIndex(certField);
            if (columnIndex >= 0) {
                String certValue = cursor.getString(columnIndex);
                if (!TextUtils.isEmpty(certValue)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void insertUserRow(SQLiteDatabase database, String userId, String appId) {
        // OR IGNORE makes a repeat insert for an existing (_APP_ID, _MSSP_ID) pair a no-op instead
        // of a primary-key error.
        database.execSQL("INSERT OR IGNORE INTO userinfos ( _MSSP_ID,_APP_ID) values(?,?)", new Object[]{userId, appId});
    }

    /**
     * Returns "" for an empty user id, an empty or unknown column, a missing row, or a SQL or
     * decryption exception, which is only printed. Encrypted columns are decrypted with
     * decryptString.
     */
    public String getField(String userId, String fieldName) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(fieldName) || !allowedFields.contains(fieldName)) {
            return "";
        }
        String fieldValue = "";
        String appId = SignetConfigStore.getSignetConfig(context,"APP_ID");
        SQLiteDatabase database = openDatabase();
        Cursor cursor = database.query("userinfos", new String[]{fieldName}, "_APP_ID =? AND _MSSP_ID =? ", new String[]{appId, userId}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                fieldValue = cursor.getString(cursor.getColumnIndex(fieldName));
                if (encryptedFields.contains(fieldName) && !TextUtils.isEmpty(fieldValue)) {
                    fieldValue = SignetCryptoUtil.decryptString(context, fieldValue);
                }
            }
        } catch(Exception e) {
            System.out.println("数据库异常：" + e.getMessage());
        } finally {
            cursor.close();
            release();
        }
        return fieldValue;
    }

    public String getAppPolicy(String userId) {
        return getField(userId, "_APP_POLICY");
    }

    public String getDecryptedField(String userId, String fieldName, String random) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(fieldName) || !allowedFields.contains(fieldName)) {
            return "";
        }
        String fieldValue = "";
        // Example: reading _RSA_SIGN_RANDOM with a non-empty random for a user whose
        // _STORE_KEY_VER is "2" uses decryptWithRandom; the same call with version "1" or with
        // _RANDOM_PIN uses decryptString.
        boolean useRandom = !TextUtils.isEmpty(random) && isEncrypted(fieldName) && isKeyVersionV2(userId);
        String appId = SignetConfigStore.getSignetConfig(context,"APP_ID");
        SQLiteDatabase database = openDatabase();
        Cursor cursor = database.query("userinfos", new String[]{fieldName}, "_APP_ID =? AND _MSSP_ID =? ", new String[]{appId, userId}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                fieldValue = cursor.getString(cursor.getColumnIndex(fieldName));
                if (encryptedFields.contains(fieldName) && !TextUtils.isEmpty(fieldValue)) {
                    if (useRandom) {
                        fieldValue = SignetCryptoUtil.decryptWithRandom(context, userId, random, fieldValue);
                    } else {
                        fieldValue = SignetCryptoUtil.decryptString(context, fieldValue);
                    }
                }
            }
        } catch(Exception e) {
            System.out.println("数据库异常：" + e.getMessage());
        } finally {
            cursor.close();
            release();
        }
        return fieldValue;
    }

    /**
     * Must be paired with exactly one earlier openDatabase. Example: two overlapping operations
     * take the count to 1 and then 2; the first release leaves 1, and only the second closes the
     * database.
     */
    public synchronized void release() {
        if(refCount.decrementAndGet() == 0) {
            database.close();
        }
    }

    /**
     * An empty user id returns without touching the database; any SQL failure is rethrown as
     * SignetException.
     */
    public synchronized void deleteUser(String userId) throws SignetException {
        if(TextUtils.isEmpty(userId)) {
            return;
        }
        try {
            String appId = SignetConfigStore.getSignetConfig(context,"APP_ID");
            SQLiteDatabase database = openDatabase();
            database.execSQL("DELETE FROM userinfos WHERE _MSSP_ID = ? AND _APP_ID = ?",new String[]{userId, appId});
        } catch (Exception e) {
            throw new SignetException(e.getMessage());
        } finally {
            release();
        }
    }

    /**
     * Encrypts the value before writing it, using the random-based scheme under the same
     * conditions as getDecryptedField. An empty value is written as is, and a row that does not
     * exist is left absent, since this only updates.
     */
    public synchronized void updateField(String userId, String fieldName, String value, String random) throws SignetException {
        if(!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(fieldName)) {
            allowedFields.contains(fieldName);
        }
        // This is computed before openDatabase because isKeyVersionV2 opens and releases its own
        // reference.
        boolean useRandom = !TextUtils.isEmpty(random) && isEncrypted(fieldName) && isKeyVersionV2(userId);
        // the column name is concatenated into the SQL, so only known columns are accepted
        if (!allowedFields.contains(fieldName)) {
            throw new SignetException("invalid field: " + fieldName);
        }
        try {
            if(encryptedFields.contains(fieldName) && !TextUtils.isEmpty(value)) {
                if (useRandom) {
                    value = SignetCryptoUtil.encryptWithRandom(context, userId, random, value);
                } else {
                    value = SignetCryptoUtil.encryptString(context, value);
                }
            }
            String sql = "UPDATE userinfos SET " + fieldName + " = ?  WHERE _MSSP_ID = ? AND _APP_ID = ? ";
            Object[] params = new Object[]{value, userId, SignetConfigStore.getSignetConfig(context,"APP_ID")};
            SQLiteDatabase database = openDatabase();
            database.execSQL(sql,params);
        } catch (Exception e) {
            throw new SignetException(e.getMessage());
        } finally {
            release();
        }
    }

    /**
     * Callers must call release once for every call to this method, or the database stays open;
     * calls while the count is above 1 reuse the same handle.
     */
    public synchronized SQLiteDatabase openDatabase() {
        if(refCount.incrementAndGet() == 1) {
            database = dbHelper.getWritableDatabase();
        }
        return database;
    }

    /**
     * Maps user id to user name for the current app, listing only rows with a non-empty online
     * certificate. The app id is read through the passed context rather than the stored one.
     */
    public HashMap<String,String> getUserNames(Context context) {
        HashMap<String,String> map = new HashMap<>();
        String appId = SignetConfigStore.getSignetConfig(context,"APP_ID");
        SQLiteDatabase database = openDatabase();
        Cursor cursor = database.query("userinfos", new String[]{"_MSSP_ID", "_USER_NAME", "_RSA_SIGN_CERT", "_RSA_AUTH_CERT", "_SM2_SIGN_CERT", "_SM2_AUTH_CERT"}, "_APP_ID =? ", new String[]{appId}, null, null, null);
        while (cursor.moveToNext()) {
            String userId = cursor.getString(cursor.getColumnIndex("_MSSP_ID"));
            if (isCertPresent(cursor)) {
                map.put(userId, cursor.getString(cursor.getColumnIndex("_USER_NAME")));
            }
        }
        cursor.close();
        release();
        return map;
    }

    /**
     * Does nothing when either argument is empty; the policy is stored unencrypted.
     */
    public synchronized void setAppPolicy(String userId, String policy) throws SignetException {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(policy)) {
            return;
        }
        try {
            String appId = SignetConfigStore.getSignetConfig(context, "APP_ID");
            SQLiteDatabase database = openDatabase();
            // Creates the row if it is missing so that the following UPDATE always has a target.
            insertUserRow(database, userId, appId);
            String sql = "UPDATE userinfos SET _APP_POLICY = ? WHERE _MSSP_ID = ? AND _APP_ID = ? ";
            Object[] params = new Object[]{policy, userId, appId};
            database.execSQL(sql, params);
        } catch (Exception e) {
            throw new SignetException(e.getMessage());
        } finally {
            release();
        }
    }

    /**
     * Unlike updateField, an encrypted column is always written with encryptString, whatever the
     * key version.
     */
    public synchronized void setField(String userId, String fieldName, String value) throws SignetException {
        if(!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(fieldName)) {
            allowedFields.contains(fieldName);
        }
        // the column name is concatenated into the SQL, so only known columns are accepted
        if (!allowedFields.contains(fieldName)) {
            throw new SignetException("invalid field: " + fieldName);
        }
        try {
            String newValue = value;
            if(encryptedFields.contains(fieldName) && !TextUtils.isEmpty(value)) {
                newValue = SignetCryptoUtil.encryptString(context, value);
            }
            String sql = "UPDATE userinfos SET " + fieldName + " = ?  WHERE _MSSP_ID = ? AND _APP_ID = ? ";
            Object[] params = new Object[]{newValue, userId, SignetConfigStore.getSignetConfig(context,"APP_ID")};
            SQLiteDatabase database = openDatabase();
            database.execSQL(sql,params);
        } catch (Exception e) {
            throw new SignetException(e.getMessage());
        } finally {
            release();
        }
    }

    /**
     * True only when a row exists for this user under the current config app id.
     */
    public synchronized boolean hasUser(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        String appId = SignetConfigStore.getSignetConfig(context,"APP_ID");
        SQLiteDatabase database = openDatabase();
        Cursor cursor = database.query("userinfos", new String[]{"_MSSP_ID"}, "_APP_ID =? AND _MSSP_ID =? ", new String[]{appId, userId}, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        release();
        return count > 0;
    }

    /**
     * The hasUser check and the insert run under the same monitor, since synchronized is
     * reentrant. Together with OR IGNORE, this keeps a repeat call from adding a duplicate row.
     */
    public synchronized void insertUser(String userId) throws SignetException {
        if(!TextUtils.isEmpty(userId)) {
            if(!this.hasUser(userId)) {
                try {
                    String appId = SignetConfigStore.getSignetConfig(context,"APP_ID");
                    SQLiteDatabase database = openDatabase();
                    insertUserRow(database, userId, appId);
                } catch (Exception e) {
                    throw new SignetException(e.getMessage());
                } finally {
                    release();
                }
            }
        }
    }

    public boolean hasCertificate(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        String appId = SignetConfigStore.getSignetConfig(context,"APP_ID");
        SQLiteDatabase database = openDatabase();
        Cursor cursor = database.query("userinfos", new String[]{"_RSA_SIGN_CERT", "_RSA_AUTH_CERT", "_SM2_SIGN_CERT", "_SM2_AUTH_CERT"}, "_APP_ID =? AND _MSSP_ID =? ", new String[]{appId,userId}, null, null, null,null);
        // False when no row exists, because moveToFirst fails before isCertPresent runs.
        boolean hasCert = cursor.moveToFirst() && isCertPresent(cursor);
        cursor.close();
        release();
        return hasCert;
    }

}
