/*
 * Stand-in for BJCA's native client crypto library (libClientSecureAlg, a JNI wrapper that is not
 * available here). Hashes (SHA-1, SHA-256, SM3 and SM2's Z-value hash), RSA signature checks and
 * certificate-chain checks are computed in Java; SM2 public-key encryption and SM4-CBC are handed to
 * BouncyCastle. The co-signing operations of the native library throw UnsupportedOperationException.
 */
package cn.org.bjca.mssp.clientalg.android;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.crypto.params.ParametersWithRandom;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class ClientSecureAlg {

    public enum EnAlg {
        wpki_algor_hash_sha1(1),
        wpki_algor_hash_sha256(2),
        wpki_algor_hash_sm3(3),
        wpki_algor_sym_sm4_cbc(4);

        private final int index;

        EnAlg(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    private static final String SM2_A = "FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00000000FFFFFFFFFFFFFFFC";
    private static final String SM2_B = "28E9FA9E9D9F5E344D5A9E4BCF6509A7F39789F515AB8F92DDBCBD414D940E93";
    private static final String SM2_GX = "32C4AE2C1F1981195F9904466A39C9948FE30BBFF2660BE1715A4589334C74C7";
    private static final String SM2_GY = "BC3736A2F4F6779C59BDCEE36B692153D0A9877CC62A474002DF32E52139F0A0";

    public static byte[] hash(int alg, byte[] data, int length) {
        byte[] input = copy(data, length);
        try {
            if (alg == EnAlg.wpki_algor_hash_sha1.getIndex()) {
                return MessageDigest.getInstance("SHA-1").digest(input);
            }
            if (alg == EnAlg.wpki_algor_hash_sha256.getIndex()) {
                return MessageDigest.getInstance("SHA-256").digest(input);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return sm3(input);
    }

    public static byte[] sm3HashNoKey(byte[] data, int length) {
        return sm3(copy(data, length));
    }

    /**
     * SM3(Z || message), Z being SM2's hash of the signer id, the curve and the public key (64
     * bytes x||y, or 65 with the 04 prefix).
     */
    public static byte[] sm3HashWithKey(byte[] publicKey, int publicKeyLength, byte[] id, int idLength, byte[] message, int messageLength) {
        byte[] pub = copy(publicKey, publicKeyLength);
        if (pub.length == 65) {
            pub = java.util.Arrays.copyOfRange(pub, 1, 65);
        }
        int entl = idLength * 8;
        byte[] z = sm3(concat(new byte[]{(byte) (entl >> 8), (byte) entl}, copy(id, idLength),
                hex(SM2_A), hex(SM2_B), hex(SM2_GX), hex(SM2_GY), pub));
        return sm3(concat(z, copy(message, messageLength)));
    }

    /**
     * Checks a signature with the certificate's public key; SHA-1 and SHA-256 with RSA only.
     * byHash true means data is already the digest.
     */
    public static boolean asymmetricVerifyDataByHash(byte[] data, int dataLength, int alg, byte[] sign, int signLength, byte[] cert, int certLength) {
        return verify(true, copy(data, dataLength), alg, copy(sign, signLength), copy(cert, certLength));
    }

    public static boolean asymmetricVerifyData(byte[] data, int dataLength, int alg, byte[] sign, int signLength, byte[] cert, int certLength) {
        return verify(false, copy(data, dataLength), alg, copy(sign, signLength), copy(cert, certLength));
    }

    /**
     * True when cert is within its validity and signed by the root certificate's key.
     */
    public static Boolean evpValidateCert(byte[] cert, int certLength, int chainCount, byte[][] chain, int[] chainLengths,
                                          byte[] crl, int crlLength, int flags, byte[] root, int rootLength) {
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            X509Certificate x509 = (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(copy(cert, certLength)));
            X509Certificate ca = (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(copy(root, rootLength)));
            x509.checkValidity();
            x509.verify(ca.getPublicKey());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static byte[] calcClientSM2PublicFactor(byte[] data) {
        throw unavailable("calcClientSM2PublicFactor");
    }

    public static byte[] calcFullPublic(byte[] privateFactor, byte[] publicFactor) {
        throw unavailable("calcFullPublic");
    }

    public static byte[] calcPoint4Sign(byte[] k) {
        throw unavailable("calcPoint4Sign");
    }

    public static byte[] combineSM2Sign(byte[] tbs, byte[] privateFactor, byte[] k, byte[] r, byte[] g) {
        throw unavailable("combineSM2Sign");
    }

    public static byte[] semsign2(byte[] privateFactor, byte[] p, byte[] hash, byte[] k1, byte[] k2) {
        throw unavailable("semsign2");
    }

    public static byte[] generateP10Tbs(byte[] publicKey, int publicKeyLength, String dn) {
        throw unavailable("generateP10Tbs");
    }

    public static byte[] packP10ObjByAlg(int alg, byte[] tbs, int tbsLength, byte[] signature, int signatureLength) {
        throw unavailable("packP10ObjByAlg");
    }

    public static byte[] pkcs10(int alg, byte[] attributes, int attributesLength, byte[] factors, int factorsLength) {
        throw unavailable("pkcs10");
    }

    public static byte[] combineRSASign(byte[] c1, byte[] c2, byte[] c3) {
        throw unavailable("combineRSASign");
    }

    public static byte[] clientSHA1withRSA(byte[] factors, byte[] modulus, byte[] hash, int keySize) {
        throw unavailable("clientSHA1withRSA");
    }

    public static byte[] clientSHA256withRSA(byte[] factors, byte[] modulus, byte[] hash, int keySize) {
        throw unavailable("clientSHA256withRSA");
    }

    public static byte[] symmEncryptByAlg(int alg, int mode, byte[] iv, int ivLength, byte[] key, int keyLength, byte[] data, int dataLength) {
        return sm4(true, copy(iv, ivLength), copy(key, keyLength), copy(data, dataLength));
    }

    public static byte[] symmDecryptByAlg(int alg, int mode, byte[] iv, int ivLength, byte[] key, int keyLength, byte[] data, int dataLength) {
        return sm4(false, copy(iv, ivLength), copy(key, keyLength), copy(data, dataLength));
    }

    /** SM4 in CBC mode with PKCS#7 padding. */
    private static byte[] sm4(boolean encrypt, byte[] iv, byte[] key, byte[] data) {
        BufferedBlockCipher cipher = new PaddedBufferedBlockCipher(
                CBCBlockCipher.newInstance(new SM4Engine()));
        cipher.init(encrypt, new ParametersWithIV(new KeyParameter(key), iv));
        byte[] out = new byte[cipher.getOutputSize(data.length)];
        try {
            int length = cipher.processBytes(data, 0, data.length, out, 0);
            return java.util.Arrays.copyOf(out, length + cipher.doFinal(out, length));
        } catch (InvalidCipherTextException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static byte[] pbkdf(int alg, byte[] key, int keyLength, byte[] salt, int saltLength, int times, int length) {
        throw unavailable("pbkdf");
    }

    public static byte[] pkcs7EncryptEnvlope(byte[] data, int dataLength, byte[] cert, int certLength) {
        throw unavailable("pkcs7EncryptEnvlope");
    }

    /** SM2 encryption (C1C3C2) to the public point (65 bytes, 04 prefix). */
    public static byte[] asymmetricenc(byte[] publicKey, int publicKeyLength, byte[] data, int dataLength) {
        X9ECParameters curve = GMNamedCurves.getByName("sm2p256v1");
        ECDomainParameters domain = new ECDomainParameters(curve);
        SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
        engine.init(true, new ParametersWithRandom(new ECPublicKeyParameters(
                curve.getCurve().decodePoint(copy(publicKey, publicKeyLength)), domain), new java.security.SecureRandom()));
        try {
            return engine.processBlock(data, 0, dataLength);
        } catch (InvalidCipherTextException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static byte[] enc(byte[] data, byte[] otp) {
        throw unavailable("enc");
    }

    private static UnsupportedOperationException unavailable(String name) {
        return new UnsupportedOperationException("native ClientSecureAlg." + name + " is not available");
    }

    private static boolean verify(boolean byHash, byte[] data, int alg, byte[] sign, byte[] cert) {
        try {
            X509Certificate x509 = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(cert));
            if (!"RSA".equalsIgnoreCase(x509.getPublicKey().getAlgorithm())) {
                return false;
            }
            String digest = alg == EnAlg.wpki_algor_hash_sha1.getIndex() ? "SHA1" : "SHA256";
            if (byHash) {
                javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(javax.crypto.Cipher.DECRYPT_MODE, x509.getPublicKey());
                byte[] decoded = cipher.doFinal(sign);
                return decoded.length >= data.length && java.util.Arrays.equals(
                        java.util.Arrays.copyOfRange(decoded, decoded.length - data.length, decoded.length), data);
            }
            Signature signature = Signature.getInstance(digest + "withRSA");
            signature.initVerify(x509.getPublicKey());
            signature.update(data);
            return signature.verify(sign);
        } catch (Exception e) {
            return false;
        }
    }

    // ------------------------------------------------------------------ SM3 (GB/T 32905-2016)

    private static final int[] IV = {0x7380166f, 0x4914b2b9, 0x172442d7, 0xda8a0600, 0xa96f30bc, 0x163138aa, 0xe38dee4d, 0xb0fb0e4e};

    static byte[] sm3(byte[] message) {
        long bitLength = (long) message.length * 8;
        int padded = ((message.length + 9 + 63) / 64) * 64;
        byte[] m = new byte[padded];
        System.arraycopy(message, 0, m, 0, message.length);
        m[message.length] = (byte) 0x80;
        for (int i = 0; i < 8; i++) {
            m[padded - 1 - i] = (byte) (bitLength >>> (8 * i));
        }
        int[] v = IV.clone();
        int[] w = new int[68];
        int[] w1 = new int[64];
        for (int off = 0; off < padded; off += 64) {
            for (int j = 0; j < 16; j++) {
                w[j] = ((m[off + 4 * j] & 0xff) << 24) | ((m[off + 4 * j + 1] & 0xff) << 16)
                        | ((m[off + 4 * j + 2] & 0xff) << 8) | (m[off + 4 * j + 3] & 0xff);
            }
            for (int j = 16; j < 68; j++) {
                w[j] = p1(w[j - 16] ^ w[j - 9] ^ Integer.rotateLeft(w[j - 3], 15))
                        ^ Integer.rotateLeft(w[j - 13], 7) ^ w[j - 6];
            }
            for (int j = 0; j < 64; j++) {
                w1[j] = w[j] ^ w[j + 4];
            }
            int a = v[0], b = v[1], c = v[2], d = v[3], e = v[4], f = v[5], g = v[6], h = v[7];
            for (int j = 0; j < 64; j++) {
                int t = j < 16 ? 0x79cc4519 : 0x7a879d8a;
                int ss1 = Integer.rotateLeft(Integer.rotateLeft(a, 12) + e + Integer.rotateLeft(t, j % 32), 7);
                int ss2 = ss1 ^ Integer.rotateLeft(a, 12);
                int ff = j < 16 ? (a ^ b ^ c) : ((a & b) | (a & c) | (b & c));
                int gg = j < 16 ? (e ^ f ^ g) : ((e & f) | (~e & g));
                int tt1 = ff + d + ss2 + w1[j];
                int tt2 = gg + h + ss1 + w[j];
                d = c;
                c = Integer.rotateLeft(b, 9);
                b = a;
                a = tt1;
                h = g;
                g = Integer.rotateLeft(f, 19);
                f = e;
                e = tt2 ^ Integer.rotateLeft(tt2, 9) ^ Integer.rotateLeft(tt2, 17);
            }
            v[0] ^= a; v[1] ^= b; v[2] ^= c; v[3] ^= d; v[4] ^= e; v[5] ^= f; v[6] ^= g; v[7] ^= h;
        }
        byte[] out = new byte[32];
        for (int i = 0; i < 8; i++) {
            out[4 * i] = (byte) (v[i] >>> 24);
            out[4 * i + 1] = (byte) (v[i] >>> 16);
            out[4 * i + 2] = (byte) (v[i] >>> 8);
            out[4 * i + 3] = (byte) v[i];
        }
        return out;
    }

    private static int p1(int x) {
        return x ^ Integer.rotateLeft(x, 15) ^ Integer.rotateLeft(x, 23);
    }

    private static byte[] copy(byte[] data, int length) {
        return java.util.Arrays.copyOf(data, length);
    }

    private static byte[] hex(String hex) {
        byte[] bytes = new BigInteger(hex, 16).toByteArray();
        return bytes.length == 33 ? java.util.Arrays.copyOfRange(bytes, 1, 33) : bytes;
    }

    private static byte[] concat(byte[]... parts) {
        int length = 0;
        for (byte[] part : parts) {
            length += part.length;
        }
        byte[] out = new byte[length];
        int pos = 0;
        for (byte[] part : parts) {
            System.arraycopy(part, 0, out, pos, part.length);
            pos += part.length;
        }
        return out;
    }
}
