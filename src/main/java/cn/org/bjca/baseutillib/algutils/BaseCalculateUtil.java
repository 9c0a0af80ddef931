/*
 * Static wrappers over ClientSecureAlg for hashing, an SM3-based MAC, signature and certificate
 * verification, a collaborative SM2 signing step, SM4 encryption and decryption, certificate
 * requests, key derivation and PKCS#7 envelopes. Most methods only map a HashAlgEnum or name to a
 * ClientSecureAlg.EnAlg index and append each array's length. No state is shared; SM3HashMac
 * builds on sm3Hash and XOR, and sm3ForSM2Sign and calcCollaborateSignStep2 rely on SEMSM2Util.
 */
package cn.org.bjca.baseutillib.algutils;

import cn.org.bjca.baseutillib.enums.HashAlgEnum;
import cn.org.bjca.baseutillib.exceptions.PkiException;
import cn.org.bjca.baseutillib.utils.StringUtil;
import cn.org.bjca.mssp.clientalg.android.ClientSecureAlg;

import java.math.BigInteger;
import java.security.PublicKey;
import java.security.SecureRandom;

public class BaseCalculateUtil {
    /**
     * Block size in bytes for SM3HashMac: longer keys are hashed first, and shorter ones are
     * zero-padded on the right.
     */
    private static final int BLOCK_LENGTH = 64;

    public static byte[] sm3Hash(byte[] data) {
        return hash("sm3", data);
    }

    /**
     * Computes an HMAC-style SM3 MAC. The inner hash covers kx XOR 0x36 bytes followed by the
     * message, and the outer hash covers kx XOR 0x5c bytes followed by that inner hash, giving a
     * 32-byte result.
     */
    public static byte[] SM3HashMac(String Message, String K2) {
        byte[] kx = new byte[BLOCK_LENGTH];
        byte[] ki = new byte[BLOCK_LENGTH];
        byte[] ko = new byte[BLOCK_LENGTH];

        if (StringUtil.base64Decode(K2).length > BLOCK_LENGTH) {
            // A decoded key over 64 bytes is replaced by its 32-byte SM3 hash, leaving the rest of
            // kx zero.
            byte[] temphash = sm3Hash(StringUtil.base64Decode(K2));
            System.arraycopy(temphash, 0, kx, 0, temphash.length);
        } else {
            System.arraycopy(StringUtil.base64Decode(K2), 0, kx, 0, StringUtil.base64Decode(K2).length);
        }

        for (int i = 0; i < BLOCK_LENGTH; i++) {
            ki[i] = 0x36;
            ko[i] = 0x5c;
        }
        byte[] ki2 = XOR(kx, ki);
        // Message.getBytes() uses the platform default charset, so for non-ASCII text the MAC
        // depends on that charset.
        byte[] temp1 = new byte[ki2.length + Message.getBytes().length];
        System.arraycopy(ki2, 0, temp1, 0, ki2.length);
        System.arraycopy(Message.getBytes(), 0, temp1, ki2.length, Message.getBytes().length);

        byte[] temphash2 = sm3Hash(temp1);
        byte[] mac2 = XOR(kx, ko);
        byte[] temp3 = new byte[temphash2.length + mac2.length];
        System.arraycopy(mac2, 0, temp3, 0, mac2.length);
        System.arraycopy(temphash2, 0, temp3, mac2.length, temphash2.length);

        byte[] hash3 = BaseCalculateUtil.sm3Hash(temp3);

        return hash3;

    }

    /**
     * The output has a's length. A shorter b is right-aligned with leading zeros, so a={1,2,3} and
     * b={7} give {1,2,4}; a longer b has only its first a.length bytes used.
     */
    public static byte[] XOR(byte[] a, byte[] b) {
        byte[] out = new byte[a.length];
        if (a.length > b.length) {
            byte[] b2 = new byte[a.length];
            System.arraycopy(b, 0, b2, b2.length - b.length, b.length);
            b = b2;
        }
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) (a[i] ^ b[i]);
        }
        return out;

    }

    public static byte[] hash(String algoritm, byte[] data) {
        ClientSecureAlg.EnAlg hashAlg = ClientSecureAlg.EnAlg.wpki_algor_hash_sm3;
        // SHA1 is tested before SHA256 via StringUtil.isContain on the enum's text; any other
        // name, including sm3, falls through to SM3.
        if (StringUtil.isContain(algoritm, HashAlgEnum.SHA1.toString())) {
            hashAlg = ClientSecureAlg.EnAlg.wpki_algor_hash_sha1;
        } else if (StringUtil.isContain(algoritm, HashAlgEnum.SHA256.toString())) {
            hashAlg = ClientSecureAlg.EnAlg.wpki_algor_hash_sha256;
        }
        return ClientSecureAlg.hash(hashAlg.getIndex(), data, data.length);
    }

    //sm2签名前的sm3 hash操作
    public static byte[] sm3ForSM2Sign(String cert, byte[] data) throws PkiException {
        // Only errors from sm3ForSM2 are caught, and they are rethrown as a new PkiException with
        // the same code and message. Errors from certificate parsing propagate unchanged.
        PublicKey pkcs10 = SEMSM2Util.getPubFromCert(StringUtil.base64Decode(cert));
        try {
            return SEMSM2Util.sm3ForSM2(pkcs10, data);
        } catch (PkiException e) {
            throw new PkiException(e.getErrCode(), e.getMessage());
        }

    }

    //非对称验签
    public static boolean asymmetricVerifyData(boolean isSign, byte[] data, HashAlgEnum alg, byte[] sign, byte[] cert) {
        ClientSecureAlg.EnAlg hashAlg;
        // SHA1 and SHA256 map directly, every other constant uses SM3, and a null alg throws
        // NullPointerException at the switch.
        switch (alg) {
            case SHA1:
                hashAlg = ClientSecureAlg.EnAlg.wpki_algor_hash_sha1;
                break;
            case SHA256:
                hashAlg = ClientSecureAlg.EnAlg.wpki_algor_hash_sha256;
                break;
            default:
                hashAlg = ClientSecureAlg.EnAlg.wpki_algor_hash_sm3;
        }

        // isSign selects asymmetricVerifyDataByHash, otherwise asymmetricVerifyData; both get the
        // same data, algorithm index, signature and certificate, each with its length.
        if (isSign) {
            return ClientSecureAlg.asymmetricVerifyDataByHash(data, data.length, hashAlg.getIndex(), sign, sign.length, cert, cert.length);
        } else {
            return ClientSecureAlg.asymmetricVerifyData(data, data.length, hashAlg.getIndex(), sign, sign.length, cert, cert.length);
        }
    }

    //证书验证
    public static Boolean evpValidateCert(byte[] cert, String rootCert) {
        // Passes the certificate and the Base64-decoded root certificate; every other slot gets
        // zero or an empty array.
        return ClientSecureAlg.evpValidateCert(cert,
                cert.length,
                0,
                new byte[][]{},
                new int[]{},
                new byte[]{},
                0,
                0,
                StringUtil.base64Decode(rootCert),
                StringUtil.base64Decode(rootCert).length);
    }

    //计算协同签名步骤一
    public static byte[] calcClientSM2PublicFactor(byte[] data) {
        return ClientSecureAlg.calcClientSM2PublicFactor(data);
    }

    //计算协同签名步骤二
    public static byte[][] calcCollaborateSignStep2(byte[] d, byte[] digest, byte[] data) { //返回结果byte[][] 0 signv0, 1 signr1, 2 signs3
        // Two fresh 32-byte randoms from SEMSM2Util.genRandom are passed in. The result must hold
        // at least 99 bytes, which are read as three consecutive 33-byte fields.
        byte[] rssv = ClientSecureAlg.semsign2(d, digest, data, SEMSM2Util.genRandom(32).toByteArray(), SEMSM2Util.genRandom(32).toByteArray());
        byte[] signv0 = new byte[33];
        System.arraycopy(rssv, 0, signv0, 0, signv0.length);
        byte[] signr1 = new byte[33];
        System.arraycopy(rssv, signv0.length, signr1, 0, signr1.length);
        byte[] signs3 = new byte[33];
        System.arraycopy(rssv, signv0.length + signr1.length, signs3, 0, signs3.length);
        BigInteger p1 = new BigInteger(1, signv0);
        BigInteger p2 = new BigInteger(1, signr1);
        BigInteger p3 = new BigInteger(1, signs3);
        // toByteArray gives the minimal signed form, so lengths vary: a field starting 00 00 12
        // shrinks to 31 bytes, while one starting 00 85 stays at 33 bytes to keep a zero sign
        // byte.
        byte[] newsignv0 = p1.toByteArray();
        byte[] newsignr1 = p2.toByteArray();
        byte[] newsigns3 = p3.toByteArray();
        return new byte[][]{newsignv0, newsignr1, newsigns3};
    }

    //sm4解密
    public static byte[] sm4Decrypt(byte[] encData, byte[] k3, byte[] kiv) {
        return ClientSecureAlg.symmDecryptByAlg(ClientSecureAlg.EnAlg.wpki_algor_sym_sm4_cbc.getIndex(), 1, kiv, kiv.length, k3, k3.length, encData, encData.length);
    }

    /**
     * Unlike ASymUtil.packCertReq, the digest follows hashAlg: SHA1 or SHA256 when named, SM3 for
     * any other constant.
     */
    public static byte[] packCertReq(byte[] attributes, byte[] factors, HashAlgEnum hashAlg) {
        ClientSecureAlg.EnAlg enAlg;
        switch (hashAlg) {
            case SHA1:
                enAlg = ClientSecureAlg.EnAlg.wpki_algor_hash_sha1;
                break;
            case SHA256:
                enAlg = ClientSecureAlg.EnAlg.wpki_algor_hash_sha256;
                break;
            default:
                enAlg = ClientSecureAlg.EnAlg.wpki_algor_hash_sm3;
        }
        return ClientSecureAlg.pkcs10(enAlg.getIndex(), attributes, attributes.length, factors, factors.length);
    }

    public static byte[] generateRandom(int length) {
        // A zero length returns an empty array; a negative one throws NegativeArraySizeException.
        SecureRandom sr = new SecureRandom();
        byte[] random = new byte[length];
        sr.nextBytes(random);
        return random;
    }

    public static byte[] symEncSm4(byte[] k2, byte[] k, byte[] nonce) {
        ClientSecureAlg.EnAlg symAlg = ClientSecureAlg.EnAlg.wpki_algor_sym_sm4_cbc;
        // nonce, k and k2 fill the slots where sm4Decrypt passes kiv, k3 and encData, so k2 is the
        // data encrypted under k.
        return ClientSecureAlg.symmEncryptByAlg(symAlg.getIndex(),
                1,
                nonce,
                nonce.length,
                k,
                k.length,
                k2,
                k2.length);
    }

    public static byte[] calckG(byte[] ms2kg) {
        // Same native call as calcClientSM2PublicFactor.
        return ClientSecureAlg.calcClientSM2PublicFactor(ms2kg);
    }

    public static byte[] pbkdfSm3(byte[] key, byte[] nonce, int times, int length) {
        return ClientSecureAlg.pbkdf(ClientSecureAlg.EnAlg.wpki_algor_hash_sm3.getIndex(),
                key,
                key.length,
                nonce,
                nonce.length,
                times,
                length);
    }

    public static byte[] pkcs7EncryptEnvlope(byte[] data, byte[] derCert) {
        return ClientSecureAlg.pkcs7EncryptEnvlope(data,
                data.length,
                derCert,
                derCert.length);
    }

    /**
     * Unlike XOR, bytes are left-aligned, and the longer array itself is overwritten and returned:
     * data1={1,2,3} with data2={7} turns data1 into {6,2,3}. If one side is null or empty, the
     * other argument is returned unchanged.
     */
    public static byte[] xor(byte[] data1, byte[] data2) {
        if (data1 == null || data1.length <= 0) {
            return data2;
        }
        if (data2 == null || data2.length <= 0) {
            return data1;
        }
        byte[] out = null;
        if (data1.length >= data2.length) {
            out = data1;
        } else {
            out = data2;
        }
        int len = Math.min(data1.length, data2.length);
        byte[] compares = data2;
        int i = 0;
        while (i < len) { //长数据异或短数据  较少字节时用到
            out[i] = (byte) (data1[i] ^ compares[i]);
            i++;
        }
        return out;
    }
}
