// Stand-in for SQLCipher's SQLiteDatabase: the app only loads its native libraries at start. The app's
// databases use the framework's SQLite (through Room), which needs no library loading, so this does nothing.
package net.sqlcipher.database;

import android.content.Context;

public class SQLiteDatabase {
    public static synchronized void loadLibs(Context context) {
    }
}
