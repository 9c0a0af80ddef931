/*
 * RSA helpers that delegate to ClientSecureAlg. rsaSemSign takes the digest name from the
 * signature algorithm. rsaSignHash then reads the key size from the encoded public key, cuts the
 * supplied hash down to its bare digest length, and calls the matching client-side signing
 * routine.
 */
package cn.org.bjca.baseutillib.algutils;

import cn.org.bjca.mssp.clientalg.android.ClientSecureAlg;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

public class ASymUtil {

    public static byte[] combileRSASign(byte[] c1, byte[] c2, byte[] c3) {
        return ClientSecureAlg.combineRSASign(c1, c2, c3);
    }

    public static byte[] packCertReq(byte[] certSubject, byte[] factor) {
        // Unlike BaseCalculateUtil.packCertReq, the hash index here is always SHA-256.
        return ClientSecureAlg.packP10ObjByAlg(ClientSecureAlg.EnAlg.wpki_algor_hash_sha256.getIndex(), certSubject, certSubject.length, factor, factor.length);
    }

    public static byte[] rsaSemSign(String signAlg, byte[] factors, byte[] modulus, byte[] msg) {
        // The split is case-sensitive: "sha256withRSA" gives "sha256", but "SHA256WithRSA" does
        // not split, and the whole string is then rejected as an unknown hash.
        return rsaSignHash(signAlg.split("with")[0], msg, factors, modulus);
    }

    private static byte[] rsaSignHash(final String hashAlg, byte[] hashCode, byte[] factors, byte[] modulus) {
        // The modulus argument must be a DER X.509 public key encoding; parse failures are
        // rethrown as RuntimeException.
        X509EncodedKeySpec bobPubKeySpec = new X509EncodedKeySpec(modulus);
        PublicKey pubKey;
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            pubKey = keyFactory.generatePublic(bobPubKeySpec);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        RSAPublicKey pubkey = (RSAPublicKey) pubKey;
        // Bit length of the key's modulus, e.g. 2048 for a 2048-bit key, passed on as the key
        // size.
        int keySize = pubkey.getModulus().bitLength();
        if (hashAlg.equalsIgnoreCase("sha1")) {
            if (hashCode.length != 20 && hashCode.length != 35) {
                throw new RuntimeException("sha1 hash length must  20");
            }
            if (hashCode.length == 20) {
            } else if (hashCode.length == 35) {
                byte[] newhash = new byte[20];
                // A 35-byte input has 15 leading bytes before the 20-byte digest, and only the
                // last 20 are kept (35 - 15 = 20).
                System.arraycopy(hashCode, 15, newhash, 0, 20);
                hashCode = newhash;
            } else {
                hashCode = null;
            }

            return ClientSecureAlg.clientSHA1withRSA(factors, modulus, hashCode, keySize);
        }
        if (hashAlg.equalsIgnoreCase("sha256")) {

            if (hashCode.length != 32 && hashCode.length != 51) {
                throw new RuntimeException("sha1 hash length must  20");
            }
            if (hashCode.length == 32) {

            } else if (hashCode.length == 51) {
                byte[] newhash = new byte[32];
                // Likewise, a 51-byte input keeps bytes 19 to 50, the 32-byte digest (51 - 19 =
                // 32).
                System.arraycopy(hashCode, 19, newhash, 0, 32);
                hashCode = newhash;
            } else {
                hashCode = null;
            }
            return ClientSecureAlg.clientSHA256withRSA(factors, modulus, hashCode, keySize);

        }
        throw new RuntimeException("hashalg must use sha1 or sha256,now is " + hashAlg);
    }

}
