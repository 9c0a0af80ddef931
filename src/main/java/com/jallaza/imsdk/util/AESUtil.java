/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using one fixed key and
 * IV, and carries ciphertext as Base64 text with no line wrapping. encrypt throws on failure,
 * while decrypt logs the input and returns null.
 */
package com.jallaza.imsdk.util;

import sdk.internal.core.base.common.CommonUtil;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {

    public static final String TAG = "AESUtil";

    /**
     * The bytes of this string are used directly as the IV, and CBC needs exactly 16 of them, so a
     * different length makes cipher.init fail.
     */
    public static final String sIv = "0102030405060708";
    /**
     * AES accepts only 16, 24 or 32 key bytes. Both methods share this key, so changing it makes
     * earlier ciphertext undecryptable.
     */
    public static final String sKey = "YOUR_AES_KEY_16B";

    public static String decrypt(String encrypted) {
        try {
            IvParameterSpec iv = new IvParameterSpec(sIv.getBytes(Charset.defaultCharset()));
            SecretKeySpec skeySpec = new SecretKeySpec(sKey.getBytes("ASCII"), "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);

            // 先用base64解密
            byte[] encrypted1 = Base64.decode(encrypted, Base64.NO_WRAP);
            try {
                // A wrong key or corrupted input usually fails the padding check, which the inner
                // catch turns into a null result.
                byte[] original = cipher.doFinal(encrypted1);
                return new String(original, Charset.defaultCharset());
            } catch (Exception e) {
                CommonUtil.error(TAG, "" + encrypted);
                e.printStackTrace();
            }
        } catch (Exception ex) {
            CommonUtil.error(TAG, "" + encrypted);
            ex.printStackTrace();
        }
        return null;
    }

    public static String encrypt(String value)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        IvParameterSpec iv = new IvParameterSpec(sIv.getBytes(Charset.defaultCharset()));

        SecretKeySpec skeySpec = new SecretKeySpec(sKey.getBytes(Charset.defaultCharset()), "AES");

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);

        // Padding rounds the output up to whole 16-byte blocks, e.g. the 3 bytes of "223" become
        // one 16-byte block, which encodes to 24 Base64 characters.
        byte[] encrypted = cipher.doFinal(value.getBytes(Charset.defaultCharset()));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    /**
     * Does a round trip, encrypting a sample value and then decrypting it, and logs both results.
     */
    public static void main(String[] args) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String ESN = "223";
        String encryptESN = AESUtil.encrypt(ESN);
        CommonUtil.debug(TAG, encryptESN);
        String s = decrypt(encryptESN);
        CommonUtil.debug(TAG, s);
    }
}
