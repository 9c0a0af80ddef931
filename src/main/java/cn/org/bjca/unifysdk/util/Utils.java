/*
 * Computes the SHA-256 digest of a string's UTF-8 bytes and writes it as lower-case hex, always 64
 * characters because the digest is 32 bytes.
 */
package cn.org.bjca.unifysdk.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Utils {

    /**
     * Lower-case hex of the SHA-256 of the UTF-8 text.
     */
    public static String getSHA256Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The mask gives 0..255, so each byte becomes exactly two digits: byte -1 becomes
                // 255 and prints ff, and byte 10 prints 0a.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide SHA-256, so this is rethrown unchecked instead of being
            // declared.
            throw new IllegalStateException(e);
        }
    }
}
