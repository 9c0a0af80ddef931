/*
 * Encrypts and decrypts strings with AES and carries the ciphertext as Base64; it also has Base64
 * and radix-conversion helpers. Encryption goes from string to UTF-8 bytes, through
 * AES/ECB/PKCS5Padding, to Base64 with Android's DEFAULT flags, and decryption runs the same steps
 * backwards. The one-argument aesEncrypt and aesDecrypt use the class key and turn any exception
 * into ""; the two-argument forms let exceptions through. RequestBean calls the one-argument
 * aesEncrypt when the init bean asks for encrypted request data.
 */
package com.oa8000.libcore.http.oa.param;

import android.util.Base64;

import java.math.BigInteger;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

public class Aes {

    /**
     * SecretKeySpec receives this string's getBytes() result, so its byte length sets the key
     * size: 16 bytes means AES-128, and a length other than 16, 24 or 32 makes cipher.init throw.
     */
    private static final String KEY = "YOUR_AES_KEY_16B";
    /**
     * ECB takes no IV, so each cipher.init below needs only the key.
     */
    private static final String ALGORITHMSTR = "AES/ECB/PKCS5Padding";

    public static String aesDecrypt(String content) {
        try {
            // Any failure, such as bad Base64 or bad padding, gives "", but null or empty input
            // gives null, because the two-argument form returns null without throwing.
            return aesDecrypt(content, KEY);
        } catch (Exception e) {
            return "";
        }
    }

    public static String aesEncrypt(String content) {
        try {
            // On failure the caller gets "" rather than an exception, so an encryption error
            // cannot be told apart from encrypting nothing.
            return aesEncrypt(content, KEY);
        } catch (Exception e) {
            return "";
        }
    }

    private static char[] oaEncode(char sources_str[], int secret_key) {
        int i = 0;
        int sources_str_length = sources_str.length;
        char ret[] = new char[sources_str_length];
        int secret_key_ = secret_key;

        for (; i < sources_str_length; i++) {
            int target_char = sources_str[i] + secret_key_;
            ret[i] = (char) target_char;
        }

        return ret;
    }

    /**
     * 二进制转字符串
     *
     * @param bytes
     * @param num 进制
     */
    public static String binary(byte[] bytes, int num) {
        // Signum 1 reads the bytes as an unsigned magnitude, so {0xFF} with num 16 gives "ff"
        // rather than a negative number; leading zero bytes leave no leading zeros.
        BigInteger bi = new BigInteger(1, bytes);
        return bi.toString(num);
    }

    public static String base64Encode(byte[] bytes) {
        // DEFAULT flags wrap long output with newline characters and end it with one.
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    public static byte[] base64Decode(String base64Code) throws Exception {
        byte[] result = null;

        // A null or empty string gives null rather than an exception, so callers must check for
        // null.
        if (base64Code != null && !"".equals(base64Code)) {
            result = Base64.decode(base64Code.getBytes(), Base64.DEFAULT);
        }

        return result;
    }

    /**
     * AES Bytes
     *
     * @param content         要加密的字符串
     * @param encryptPassword 加密密钥
     * @return byte数组
     * @throws Exception
     */
    public static byte[] aesEncryptToBytes(String content, String encryptPassword) throws Exception {
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
        keyGenerator.init(128);

        Cipher cipher = Cipher.getInstance(ALGORITHMSTR);
        // The key bytes come from getBytes() in the platform charset, while the plaintext below is
        // encoded as UTF-8 explicitly.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(encryptPassword.getBytes(), "AES"));

        // PKCS5 pads to 16-byte blocks: "测试" is 6 UTF-8 bytes, padded to 16 cipher bytes, which
        // become 24 Base64 characters.
        byte[] encryptStr = cipher.doFinal(content.getBytes("utf-8"));
        return encryptStr;
    }

    /**
     * AES Encrypt
     *
     * @param content         要加密的字符串
     * @param encryptPassword 加密密钥
     * @return String
     * @throws Exception
     */
    public static String aesEncrypt(String content, String encryptPassword) throws Exception {
        return base64Encode(aesEncryptToBytes(content, encryptPassword));
    }

    /**
     * AES Bytes
     *
     * @param encryptBytes    要解密的byte数组
     * @param decryptPassword 解密密钥
     * @return String
     * @throws Exception
     */
    public static String aesDecryptByBytes(byte[] encryptBytes, String decryptPassword) throws Exception {
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
        keyGenerator.init(128);

        Cipher cipher = Cipher.getInstance(ALGORITHMSTR);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(decryptPassword.getBytes(), "AES"));

        byte[] decryptBytes = cipher.doFinal(encryptBytes);
        // Decodes with the default charset, which is UTF-8 on Android and so matches the UTF-8
        // used when encrypting.
        return new String(decryptBytes);
    }

    /**
     * AES Decrypt
     *
     * @param encryptStr      要解密的字符串
     * @param decryptPassword 解密密钥
     * @return String
     * @throws Exception
     */
    public static String aesDecrypt(String encryptStr, String decryptPassword) throws Exception {
        byte[] bBytes = null;

        // Null or empty input skips decoding and returns null.
        if (encryptStr != null && !"".equals(encryptStr)) {
            bBytes = base64Decode(encryptStr);
        }

        String result = null;

        if (bBytes != null) {
            result = aesDecryptByBytes(bBytes, decryptPassword);
        }

        return result;
    }

    /**
     * Round-trips a sample string with the class key; both results are discarded.
     */
    public static void main(String args[]) throws Exception {
        // 加密
        String aStr = aesEncrypt("测试", KEY);
        aesDecrypt(aStr, KEY);
    }
}
