/*
 * Static wrappers over native ClientSecureAlg routines, plus Java-side helpers that draw random
 * scalars, read a certificate's public key and decode an EC key. Most methods pass byte arrays
 * straight through and add the length arguments the native calls take. semsign2 draws two values
 * with genRandom, calls the native routine and splits its output into three unsigned integers.
 * getP10Hash and sm3ForSM2 make the same keyed hash call with the same fixed 16-byte string and
 * differ only in where the point bytes come from.
 */
package cn.org.bjca.baseutillib.algutils;

import cn.org.bjca.baseutillib.exceptions.PkiException;
import cn.org.bjca.mssp.clientalg.android.ClientSecureAlg;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public class SEMSM2Util {
    /**
     * Exclusive upper bound for genRandom; it is public and not final, so reassigning it changes
     * the range of every later draw.
     */
    public static BigInteger n = new BigInteger("FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFF7203DF6B21C6052B53BBF40939D54123",16);
    public static byte[] calcP(byte[] pri, byte[] pub){
        return ClientSecureAlg.calcFullPublic(pri,pub);
    }
    public static  byte[] calckG(byte[] k){

        return ClientSecureAlg.calcPoint4Sign(k);
    }
    public static byte[] clientSemSign(byte[] tbs,byte[] pri,byte[] k ,byte[] r, byte[] g){
        return ClientSecureAlg.combineSM2Sign(tbs,pri,k,r,g);
    }
    /**
     * rSize counts bytes: with 32, each draw takes 256 random bits, and any value at or above n is
     * rejected and drawn again with a newly built SecureRandom.
     */
    public static BigInteger genRandom(int rSize){
        BigInteger random = BigInteger.ZERO;
        // draw until the value lies in [1, n-1]
        do {
            random = new BigInteger(8 * rSize, new SecureRandom());
        }while (random.equals(BigInteger.ZERO) || random.compareTo(n) >= 0);
        return random;
    }
    public static byte[] generateP10Tbs(byte[] P,String jbtDn){
        return ClientSecureAlg.generateP10Tbs(P, P.length, jbtDn);
    }
    public static byte[] generateSM2PublicKeyPoint(byte[] publicKeyH){
        return ClientSecureAlg.calcClientSM2PublicFactor(publicKeyH);
    }
    public static byte[] getP10Hash(byte[] P,byte[] mean){
        return ClientSecureAlg.sm3HashWithKey(P, P.length, "1234567812345678".getBytes(), "1234567812345678".getBytes().length, mean, mean.length);
    }
    public static PublicKey getPubFromCert(byte[] cert){
        X509Certificate x509Cert = null;
        CertificateFactory certificateFactory = null;
        try {
            certificateFactory = CertificateFactory.getInstance("X.509");
            x509Cert = (X509Certificate) certificateFactory
                    .generateCertificate(new ByteArrayInputStream(cert));
        } catch (CertificateException e) {
            // A malformed certificate surfaces as an unchecked IllegalArgumentException that wraps
            // the CertificateException.
            throw new IllegalArgumentException(e);
        }
        return x509Cert.getPublicKey();
    }

    public static byte[] packCertReq(byte[] P,byte[] signed){
        return ClientSecureAlg.packP10ObjByAlg(ClientSecureAlg.EnAlg.wpki_algor_hash_sm3.getIndex(),P,P.length,signed,signed.length);
    }
    public static byte[][] semsign2(byte[] pri, byte[] P, byte[] hash) {
        // toByteArray gives two's-complement bytes, so k and g may be 33 bytes long when the top
        // bit is set, or shorter when leading bytes are zero.
        byte[] k = genRandom(32).toByteArray();
        byte[] g = genRandom(32).toByteArray();
        byte[] semResult = ClientSecureAlg.semsign2(pri, P, hash, k, g);
        // the native result holds three consecutive 33-byte values
        byte[] r = new byte[33];
        byte[] s = new byte[33];
        byte[] sk = new byte[33];

        System.arraycopy(semResult, 0, r, 0, 33);
        System.arraycopy(semResult, 33, s, 0, 33);
        System.arraycopy(semResult, 66, sk, 0, 33);
        byte[][] result = new byte[3][];
        // Reading each slice as unsigned and then calling toByteArray drops leading zero bytes and
        // keeps one zero byte only when the top bit is set. For example, a slice starting 00 00 8F
        // yields bytes starting 00 8F.
        result[0] = new BigInteger(1, r).toByteArray();
        result[1] = new BigInteger(1, s).toByteArray();
        result[2] = new BigInteger(1, sk).toByteArray();
        return result;
    }
    public static byte[] sm3ForSM2(PublicKey publicKey,byte[] message) throws PkiException {
        // skip the 26-byte X.509 header to get the 65-byte public point
        byte[] keyByte = new byte[65];
        // The copy takes bytes 26 to 90 of getEncoded, so an encoding shorter than 91 bytes makes
        // arraycopy throw IndexOutOfBoundsException.
        System.arraycopy(publicKey.getEncoded(), 26, keyByte, 0, 65);
        return ClientSecureAlg.sm3HashWithKey(keyByte, keyByte.length, "1234567812345678".getBytes(), "1234567812345678".getBytes().length, message, message.length);
    }

    public static PublicKey toPublicKey(byte[] data) throws NoSuchAlgorithmException,
            NoSuchProviderException, InvalidKeySpecException {
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(data);
        KeyFactory keyFactory;
        // A provider named MSSP must already be registered, or getInstance throws
        // NoSuchProviderException.
        keyFactory = KeyFactory.getInstance("EC", "MSSP");
        PublicKey publicKey = keyFactory.generatePublic(keySpec);
        return publicKey;
    }
}
