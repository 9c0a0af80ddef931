/*
 * Static helpers for the device name sent in track info and for an MD5 hex digest of text.
 */
package com.sydezo.uprtc.android.sdk.utils;

import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class UStringUtil {

    /**
     * Device name announced as "dn" in track info, e.g. "Google Pixel 5".
     */
    public static String deviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The manufacturer is prefixed only when the model does not already begin with it, so the
        // brand is not doubled; if either field is null the model alone is returned, null
        // included.
        if (model != null && manufacturer != null && !model.startsWith(manufacturer)) {
            return manufacturer + " " + model;
        }
        return model;
    }

    /**
     * Lower-case hex md5 of the UTF-8 bytes; null stays null.
     */
    public static String md5sum(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // b & 0xff widens the signed byte to 0..255 so %02x always gives two digits: byte
                // -1 becomes ff and byte 10 becomes 0a, so a 16-byte digest yields 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
