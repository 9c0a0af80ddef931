// Stand-in for Tencent MMKV (native key-value store): a real store of typed values per id, kept in a
// file under <filesDir>/mmkv, so a new instance in the same process and files dir reads back what was
// encoded. Only the members the app calls.
package com.tencent.mmkv;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class MMKV {
    private static final String DEFAULT_ID = "mmkv.default";
    private static final Map<String, MMKV> OPEN = new HashMap<>();
    private static String rootDir;

    private File file;
    private final Map<String, Object> values = new HashMap<>();

    private MMKV(File file) {
        this.file = file;
        load();
    }

    public static String initialize(Context context) {
        String root = new File(context.getFilesDir(), "mmkv").getAbsolutePath();
        synchronized (OPEN) {
            // Another files dir is another start of the app (the host starts each run afresh): instances the
            // app still holds read that dir's files from now on.
            if (rootDir != null && !rootDir.equals(root)) {
                for (MMKV kv : OPEN.values()) {
                    synchronized (kv) {
                        kv.file = new File(root, kv.file.getName());
                        kv.values.clear();
                        kv.load();
                    }
                }
            }
            rootDir = root;
        }
        return rootDir;
    }

    public static MMKV defaultMMKV() {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        File f = new File(rootDir, DEFAULT_ID);
        synchronized (OPEN) {
            MMKV kv = OPEN.get(f.getPath());
            // A cached instance whose file is gone (files dir wiped) starts over from the file.
            if (kv == null || (!f.exists() && !kv.values.isEmpty())) {
                kv = new MMKV(f);
                OPEN.put(f.getPath(), kv);
            }
            return kv;
        }
    }

    public boolean encode(String key, String value) {
        return put(key, value);
    }

    public boolean encode(String key, int value) {
        return put(key, value);
    }

    public boolean encode(String key, long value) {
        return put(key, value);
    }

    public boolean encode(String key, boolean value) {
        return put(key, value);
    }

    public boolean encode(String key, Parcelable value) {
        if (value == null) {
            return put(key, null);
        }
        Parcel p = Parcel.obtain();
        try {
            value.writeToParcel(p, 0);
            return put(key, p.marshall());
        } finally {
            p.recycle();
        }
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public synchronized String decodeString(String key, String defaultValue) {
        // A value stored under a different type returns the default here. Real MMKV does not do
        // this, because its file keeps no type with a value.
        Object v = values.get(key);
        return v instanceof String ? (String) v : defaultValue;
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public synchronized int decodeInt(String key, int defaultValue) {
        Object v = values.get(key);
        return v instanceof Integer ? (Integer) v : defaultValue;
    }

    public synchronized long decodeLong(String key) {
        Object v = values.get(key);
        return v instanceof Long ? (Long) v : 0L;
    }

    public synchronized boolean decodeBool(String key) {
        Object v = values.get(key);
        return v instanceof Boolean && (Boolean) v;
    }

    @SuppressWarnings("unchecked")
    public <T> T decodeParcelable(String key, Class<T> tClass) {
        byte[] bytes;
        synchronized (this) {
            Object v = values.get(key);
            if (!(v instanceof byte[])) {
                return null;
            }
            bytes = (byte[]) v;
        }
        Parcel p = Parcel.obtain();
        try {
            p.unmarshall(bytes, 0, bytes.length);
            p.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            return creator.createFromParcel(p);
        } catch (ReflectiveOperationException e) {
            return null;
        } finally {
            p.recycle();
        }
    }

    private synchronized boolean put(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        // Every change rewrites the whole file here, while real MMKV appends each change to a
        // memory-mapped file.
        return save();
    }

    // File format: count, then per entry key, type tag and value.
    private boolean save() {
        file.getParentFile().mkdirs();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeInt(values.size());
            for (Map.Entry<String, Object> e : values.entrySet()) {
                out.writeUTF(e.getKey());
                Object v = e.getValue();
                if (v instanceof String) {
                    byte[] b = ((String) v).getBytes("UTF-8");
                    out.writeByte('S');
                    out.writeInt(b.length);
                    out.write(b);
                } else if (v instanceof Integer) {
                    out.writeByte('I');
                    out.writeInt((Integer) v);
                } else if (v instanceof Long) {
                    out.writeByte('L');
                    out.writeLong((Long) v);
                } else if (v instanceof Boolean) {
                    out.writeByte('B');
                    out.writeBoolean((Boolean) v);
                } else {
                    byte[] b = (byte[]) v;
                    out.writeByte('P');
                    out.writeInt(b.length);
                    out.write(b);
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private void load() {
        if (!file.exists()) {
            return;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            int n = in.readInt();
            for (int i = 0; i < n; i++) {
                String key = in.readUTF();
                int type = in.readByte();
                Object v;
                if (type == 'S' || type == 'P') {
                    byte[] b = new byte[in.readInt()];
                    in.readFully(b);
                    v = type == 'S' ? new String(b, "UTF-8") : b;
                } else if (type == 'I') {
                    v = in.readInt();
                } else if (type == 'L') {
                    v = in.readLong();
                } else {
                    v = in.readBoolean();
                }
                values.put(key, v);
            }
        } catch (IOException e) {
            values.clear();
        }
    }
}
