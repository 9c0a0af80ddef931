/*
 * Encrypts data for one embedded public key through native ClientSecureAlg routines. encPin hashes
 * the PIN first and encryptByOTP first encrypts with the OTP, and both then pass the result
 * through asymmetricEncrypt.
 */
package cn.org.bjca.baseutillib.algutils;

import cn.org.bjca.baseutillib.utils.StringUtil;
import cn.org.bjca.mssp.clientalg.android.ClientSecureAlg;

public class SymKeyUtil {
    private static String pubData = "MFkwEwYHKoZIzj0CAQYIKoEcz1UBgi0DQgAE5d5jboJWvV5d+f6JtARodj0daIXPHdVxjc0uBC7eSLxKG1KboH8r94Abd1/EYLxLsZqJ24OqwIRBOELnpG6cIw==";
    public static byte[] asymmetricEncrypt(byte[] data){
        // The embedded key is decoded again on every call; nothing is cached.
        byte[] srcPublicKey =  StringUtil.base64Decode(pubData);
        // skip the 26-byte X.509 header to get the 65-byte public point
        byte[] desPublicKey = new byte[65];
        System.arraycopy(srcPublicKey, 26, desPublicKey, 0, 65);
        return ClientSecureAlg.asymmetricenc(desPublicKey,desPublicKey.length,data,data.length);
    }
    public static String encPin(String pin){
        byte[] pinHash = ClientSecureAlg.sm3HashNoKey(pin.getBytes(), pin.getBytes().length);
        return StringUtil.base64Encode(asymmetricEncrypt(pinHash));
    }
    public static byte[] encryptByOTP(byte[] data, byte[] otp) throws Exception {
        byte[] temp = ClientSecureAlg.enc(data, otp);
        // An empty native result becomes a checked Exception instead of reaching the asymmetric
        // step.
        if (StringUtil.isBytesEmpty(temp)) {
            throw new Exception("encrypt by otp return empty");
        } else {
            temp = asymmetricEncrypt(temp);
            return temp;
        }
    }
}
