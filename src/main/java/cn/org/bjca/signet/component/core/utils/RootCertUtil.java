/*
 * Reads the bundled root certificate asset as text and strips its PEM header and footer. What is
 * left is the Base64 body that ServerRequest.setupTrustedKeystore expects. It also tells whether
 * the user store holds a certificate under a key.
 */
package cn.org.bjca.signet.component.core.utils;

import android.content.Context;
import android.content.res.AssetManager;

import cn.org.bjca.signet.db.UserInfoStore;

import java.io.IOException;
import java.io.InputStream;

public class RootCertUtil {

    public static String readRootCert(Context context) throws IOException {
        AssetManager assets = context.getResources().getAssets();
        InputStream inputStream = assets.open("bjcaroot.cer");
        try {

        // The buffer is sized by available(), and a single read fills it from the asset stream.
        int lenght = inputStream.available();
        byte[] bytes = new byte[lenght];
        inputStream.read(bytes);

        // The markers are removed and the text trimmed, but the line breaks inside the Base64 body
        // stay. Base64.DEFAULT decoding later ignores them.
        return new String(bytes, "UTF-8").replace("-----BEGIN CERTIFICATE-----", "").replace("-----END CERTIFICATE-----", "").trim();
        } finally {
            // The stream is closed in finally, so it is released even when reading or decoding
            // throws.
            inputStream.close();
        }
    }

    public static boolean hasValue(Context context, String key) {
        return UserInfoStore.getInstance(context).hasCertificate(key);
    }

}
