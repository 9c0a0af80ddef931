/*
 * Runs the client half of split-key signing and certificate enrollment, and encrypts and decrypts
 * strings with SM4. Key material is rebuilt by hashToPublicKey from the device IMEI, a random and
 * a third byte string. A tag containing "RSA" yields the raw SHA-1; any other tag yields an SM2
 * point. Enrollment needs buildCertParams first: it records generated randoms in
 * SignetConfigLoader's shared lists and settings map. completeCertRequest must then run in the
 * same process, so that computeSignature and deriveClientKey can find those randoms. The signing
 * methods combine the locally derived key with server-supplied parameters through SEMSM2Util or
 * ASymUtil, while encryptString and decryptString share the lazily built cachedKey.
 */
package cn.org.bjca.signet.component.core.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.org.bjca.baseutillib.algutils.ASymUtil;
import cn.org.bjca.baseutillib.algutils.BaseCalculateUtil;
import cn.org.bjca.baseutillib.algutils.SEMSM2Util;
import cn.org.bjca.baseutillib.algutils.SymKeyUtil;
import cn.org.bjca.baseutillib.utils.StringUtil;
import cn.org.bjca.signet.component.core.bean.params.CertParamRsa;
import cn.org.bjca.signet.component.core.bean.params.CertParamSm2;
import cn.org.bjca.signet.component.core.bean.params.CertPolicy;
import cn.org.bjca.signet.component.core.bean.params.RsaP10ParamBean;
import cn.org.bjca.signet.component.core.bean.params.SignDataInfos;
import cn.org.bjca.signet.component.core.bean.params.Sm2P10ParamBean;
import cn.org.bjca.signet.component.core.bean.protocols.BatchSignInitResponse;
import cn.org.bjca.signet.config.SignetConfigLoader;
import cn.org.bjca.signet.db.UserInfoStore;
import cn.org.bjca.signet.error.SignetException;

import lombok.SneakyThrows;

import java.io.ByteArrayInputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;
import java.util.Map;

public class SignetCryptoUtil {

    /**
     * Byte count for the randoms drawn on each signing call; it is public and mutable, so a change
     * affects every later call.
     */
    public static int randomLength = 16;

    /**
     * Built on first use by initKey and then kept for the life of the class. A later change to the
     * IMEI or the SEED_RANDOM config is not picked up until the class is reloaded.
     */
    private static byte[] cachedKey = null;
    /**
     * Passed beside the derived key to every SM4 call here; the encrypt and decrypt of each pair
     * must pass this same array for a round trip to work.
     */
    public static byte[] fixedKey = {(byte) 15, (byte) 14, (byte) 13, (byte) 12, (byte) 11, (byte) 10, (byte) 9, (byte) 8, (byte) 7, (byte) 6, (byte) 5, (byte) 4, (byte) 3, (byte) 2, (byte) 1, (byte) 0};

    // ---- Certificate request ----

    public static class CertRequestBundle {
        /**
         * To-be-signed body of the request; it must be handed back unchanged to packCertRequest.
         */
        public byte[] tbs;
        /**
         * Base64 of the P10 hash over the final public key and tbs.
         */
        public String hash;
        /**
         * Base64 of kG computed from privateRandom.
         */
        public String publicPoint;
        /**
         * 32-byte scalar whose point is publicPoint; the caller keeps it for the later signing
         * step.
         */
        public byte[] privateRandom;
        /**
         * 32 bytes that packCertRequest needs to recompute the same p10Point.
         */
        public byte[] seedRandom;
    }

    /**
     * Hashes IMEI || seedRand || userId into an SM2 point; the tag has no "RSA", so the point
     * branch applies. calcP combines that point with the server's base64 value to give the final
     * public key. The TBS is then built for that key with a subject such as deviceSeed "d1" and
     * tagSuffix "t" giving "CN=d1,OU=t,C=CN".
     */
    public static CertRequestBundle createP10Request(Context context, String deviceSeed, String tagSuffix, String userId, String serverSign)
    {
        byte[] deviceId = DeviceUtil.getImei(context).getBytes();
        byte[] seedRand = BaseCalculateUtil.generateRandom(32);
        byte[] p10Point = hashToPublicKey("_SM2_SIGN_RANDOM", deviceId, seedRand, userId.getBytes());

        byte[] finalPubKey = SEMSM2Util.calcP(p10Point, StringUtil.base64Decode(serverSign));
        byte[] tbsBytes = SEMSM2Util.generateP10Tbs(finalPubKey, String.format("CN=%s,OU=%s,C=CN", deviceSeed, tagSuffix));
        String hashBase64 = StringUtil.base64Encode(SEMSM2Util.getP10Hash(finalPubKey, tbsBytes));

        // This second random is drawn independently of seedRand; only its public point leaves the
        // bundle as text.
        byte[] keyMatRand = BaseCalculateUtil.generateRandom(32);
        String publicPointBase64 = StringUtil.base64Encode(SEMSM2Util.calckG(keyMatRand));

        CertRequestBundle bundle = new CertRequestBundle();
        bundle.tbs = tbsBytes;
        bundle.hash = hashBase64;
        bundle.publicPoint = publicPointBase64;
        bundle.privateRandom = keyMatRand;
        bundle.seedRandom = seedRand;
        return bundle;
    }

    /**
     * Draws length random bytes and base64-encodes them, so 32 bytes give a 44-character string.
     */
    public static String generateRandomBase64(int length) {
        byte[] random = BaseCalculateUtil.generateRandom(length);
        return StringUtil.base64Encode(random);
    }

    // ---- Data signing ----

    public static String signSingleData(Context context, BatchSignInitResponse.BatchUserSignDataGroupInitListBean.SignDataDetailBean signDataDetailBean,
                                         String signAlg, String certType, String inputType,
                                         String userId, String pin) throws SignetException
    {
        // Three checks run on the upper-cased, trimmed name: it must contain RSA or SM2, one of
        // SHA1, SHA256 or SM3, and WITH. realSignAlg still starts as the caller's original string.
        String realSignAlg = signAlg;
        if (!(signAlg.toUpperCase().trim().contains("RSA") || signAlg.toUpperCase().trim().contains("SM2"))) {
            throw new SignetException("0x12200001 :" + signAlg);
        }

        if (!(signAlg.toUpperCase().trim().contains("SHA1")|| signAlg.toUpperCase().trim().contains("SHA256")|| signAlg.toUpperCase().trim().contains("SM3"))) {
            throw new SignetException("0x12200001 :" + signAlg);
        }

        if (!signAlg.toUpperCase().trim().contains("WITH")) {
            throw new SignetException("0x12200001 :" + signAlg);
        }

        try {
            // Puts the hash first, so "RSAwithSHA256" upper-cases to "RSAWITHSHA256", splits into
            // ["RSA","SHA256"] and becomes "SHA256WITHRSA". Names that already start with the hash
            // keep the caller's casing, which is harmless because later tests upper-case.
            if (signAlg.toUpperCase().trim().startsWith("RSA") || signAlg.toUpperCase().trim().startsWith("SM2")) {
                String[] resSplit = signAlg.toUpperCase().trim().split("WITH");
                realSignAlg = resSplit[1] + "WITH" + resSplit[0];
            }
            String certStr = "";
            String seedRandom = "";
            // Chooses the stored certificate field and the random field from the algorithm family;
            // any certType other than AUTH, ignoring case, selects the SIGN fields.
            if (realSignAlg.toUpperCase().trim().contains("RSA")) {
                certStr = certType.equalsIgnoreCase("AUTH") ? "_RSA_AUTH_CERT" : "_RSA_SIGN_CERT";
                seedRandom = certType.equalsIgnoreCase("AUTH") ? "_RSA_AUTH_RANDOM" : "_RSA_SIGN_RANDOM";
            } else if (realSignAlg.toUpperCase().trim().contains("SM2")) {
                certStr = certType.equalsIgnoreCase("AUTH") ? "_SM2_AUTH_CERT" : "_SM2_SIGN_CERT";
                seedRandom = certType.equalsIgnoreCase("AUTH") ? "_SM2_AUTH_RANDOM" : "_SM2_SIGN_RANDOM";
            }

            // Base64 certificate of the user; the SM2 clear-data hash also takes it as input.
            String cert = UserInfoStore.getInstance(context).getField(userId, certStr);
            byte[] randomBytes = BaseCalculateUtil.generateRandom(randomLength);

            byte[] hash = null;
            // CLEAR_DATA means the data is raw and is hashed here. Any other inputType treats the
            // decoded data as the hash itself. The RSA hash name comes from stripping "WITH" and
            // "RSA", so "SHA256WITHRSA" becomes "SHA256".
            if (inputType.equalsIgnoreCase("CLEAR_DATA")) {

                byte[] sym_key = BaseCalculateUtil.generateRandom(randomLength);

                if (realSignAlg.toUpperCase().trim().contains("RSA")) {
                    hash = BaseCalculateUtil.hash(realSignAlg.toUpperCase().trim().replace("WITH", "").replace("RSA", "").trim(), StringUtil.base64Decode(signDataDetailBean.getData()));
                } else if (realSignAlg.toUpperCase().trim().contains("SM2")) {
                    hash = BaseCalculateUtil.sm3ForSM2Sign(cert,StringUtil.base64Decode(signDataDetailBean.getData()));
                }
            } else {
                hash = StringUtil.base64Decode(signDataDetailBean.getData());
            }

            // Parses the stored certificate as X.509 and passes the DER SubjectPublicKeyInfo of
            // its key to the RSA co-sign; the local key share comes from deriveRandomKey under the
            // random field name.
            if (realSignAlg.toUpperCase().trim().contains("RSA")) {
                byte[] certificate = StringUtil.base64Decode(cert);
                CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
                X509Certificate x509Cert = (X509Certificate) certFactory.generateCertificate(new ByteArrayInputStream(certificate));
                PublicKey pk = x509Cert.getPublicKey();
                //for rsa
                byte[] publicKeyStr = pk.getEncoded();
                byte[] realData = deriveRandomKey(context, userId, pin, seedRandom);
                // Copies the last 20 or 32 bytes of hash. For example, a 51-byte pre-hashed input
                // with SHA256 yields bytes 19..50. An input shorter than the digest makes
                // arraycopy throw, and that is wrapped below.
                byte[] digest = null;
                if (realSignAlg.toUpperCase().trim().contains("SHA1")) {
                    digest = new byte[20];
                    if (hash == null) {
                        throw new SignetException("0x12200000", "hash calculate error");
                    }
                    System.arraycopy(hash, hash.length - 20, digest, 0, 20);
                } else if (realSignAlg.toUpperCase().trim().contains("SHA256")) {
                    digest = new byte[32];
                    if (hash == null) {
                        throw new SignetException("0x12200000", "hash calculate error");
                    }
                    System.arraycopy(hash, hash.length - 32, digest, 0, 32);
                }
                // The algorithm name reaches ASymUtil lower-cased, for example "sha256withrsa".
                byte[] rsaSignature = ASymUtil.rsaSemSign(realSignAlg.toLowerCase().trim(), realData, publicKeyStr, digest);

                return StringUtil.base64Encode(rsaSignature);
            } else {
                // SM2 path: the server's base64 signParame is combined with the local key share
                // and the hash, and semsign2 returns three byte arrays.
                byte[] realData = deriveRandomKey(context, userId, pin, seedRandom);
                byte[] signParameBytes = StringUtil.base64Decode(signDataDetailBean.getSignParame());
                byte[][] signature = SEMSM2Util.semsign2(signParameBytes, realData, hash);
                String realDataStr = StringUtil.base64Encode(realData);
                // Joins the three parts as base64 separated by ";", the same layout
                // computeSignature splits apart.
                String result = StringUtil.base64Encode(signature[0]) + ";" +
                        StringUtil.base64Encode(signature[1]) + ";" + StringUtil.base64Encode(signature[2]);
                return result;
            }
        } catch (Exception e) {
            // Every failure, including the SignetExceptions raised inside the try, is rebuilt from
            // its message alone, so the cause is not attached.
            throw new SignetException(e.getMessage());
        }
    }

    /**
     * The key is built before the empty check, so even empty input reads the IMEI and config on
     * first use. Null or empty gives "". Otherwise the input is base64-decoded and SM4-decrypted,
     * and the bytes are turned into a String with the default charset, matching encryptString's
     * getBytes.
     */
    public static String decryptString(Context context, String ciphertext) throws SignetException {
        if (cachedKey == null) {
            initKey(context);
        }
        if (TextUtils.isEmpty(ciphertext)) {
            return "";
        }

        try {
            byte[] raw = StringUtil.base64Decode(ciphertext);
            byte[] output = BaseCalculateUtil.sm4Decrypt(raw, fixedKey, cachedKey);
            return new String(output);
        } catch (Exception e) {
            throw new SignetException(e.getMessage());
        }
    }

    /**
     * Client half of an enrollment co-signature. With dataType HASH, rawData is already the
     * digest; otherwise the decoded data is SHA-1 hashed whatever the signMethod, and
     * completeCertRequest always passes "TEXT". A signMethod containing "RSA" takes the RSA path
     * and every other value takes SM2.
     */
    private static String computeSignature(Context context, String userId, String keyTag, String pin,
                                              String signMethod, String dataType,
                                              String rawData, String serverSignature, String certPem) throws SignetException {
        byte[] digest;
        byte[] signature;
        if (dataType.equalsIgnoreCase("HASH")) {
            digest = StringUtil.base64Decode(rawData);
        } else {
            digest = BaseCalculateUtil.hash("SHA1", StringUtil.base64Decode(rawData));
        }
        if (signMethod.contains("RSA")) {
            try {
                byte[] certBytes = StringUtil.base64Decode(certPem);
                // The key bytes are parsed as an RSA X509EncodedKeySpec and the generated key is
                // not kept, so this only checks that they parse. A failure becomes a
                // RuntimeException, and the outer catch turns it into a SignetException.
                X509EncodedKeySpec spec = new X509EncodedKeySpec(certBytes);
                KeyFactory kf = null;
                try {
                    kf = KeyFactory.getInstance("RSA");
                    kf.generatePublic(spec);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }

                // The cached client share is looked up by keyTag; the pin goes into
                // deriveClientKey's second string slot, which it hashes as the third part.
                byte[] keyMaterial = deriveClientKey(context, pin, keyTag);
                byte[] partialSig = ASymUtil.rsaSemSign(signMethod, keyMaterial, StringUtil.base64Decode(certPem), digest);

                // Merges the client's partial signature with the server's decoded partial
                // signature, using the same public key bytes.
                signature = ASymUtil.combileRSASign(partialSig, StringUtil.base64Decode(serverSignature), StringUtil.base64Decode(certPem));

            }catch (Exception e){
                throw new SignetException(e.getMessage());
            }
        } else {
            // serverSignature must hold three base64 parts joined by ";". With fewer parts,
            // indexing throws outside any try, so the error is not wrapped in a SignetException.
            String[] jsonArray = serverSignature.split(";");
            byte[] r = StringUtil.base64Decode(jsonArray[0]);
            byte[] s= StringUtil.base64Decode(jsonArray[1]);
            byte[] p= StringUtil.base64Decode(jsonArray[2]);

            byte[] keyMaterial = deriveClientKey(context, pin, keyTag);
            // On this path certPem carries whatever completeCertRequest passed, which is the
            // random from the settings map.
            signature = (SEMSM2Util.clientSemSign(r, s, p, StringUtil.base64Decode(certPem), keyMaterial));


        }
        return StringUtil.base64Encode(signature);
    }

    /**
     * Finishes the request begun by createP10Request. It recomputes p10Point from the IMEI, the
     * bundle's seedRandom and userId, so all three must match the first call or a different point
     * results. signResults must hold three base64 parts in order; fewer make get() throw, wrapped
     * in SignetException.
     */
    public static String packCertRequest(
            Context context, String userId,
            byte[] tbs, byte[] keyMaterial, byte[] seedRandom,
            List<String> signResults) throws SignetException
    {
        try {
            byte[] deviceId = DeviceUtil.getImei(context).getBytes();
            byte[] p10Point = hashToPublicKey("_SM2_SIGN_RANDOM", deviceId, seedRandom, userId.getBytes());

            byte[] certReqBytes = SEMSM2Util.packCertReq(
                    tbs,
                    SEMSM2Util.clientSemSign(
                            StringUtil.base64Decode(signResults.get(0)),
                            StringUtil.base64Decode(signResults.get(1)),
                            StringUtil.base64Decode(signResults.get(2)),
                            keyMaterial, p10Point));
            return StringUtil.base64Encode(certReqBytes);
        } catch (Exception e) {
            throw new SignetException(e.getMessage());
        }
    }

    /**
     * warnings and notices are parallel lists filled by createClientCipher. Scanning from the end
     * makes the newest entry win: two enrollments cached under "_SM2_SIGN_RANDOM" return the
     * second random. Returns null when the purpose was never cached.
     */
    private static String lookupCachedRandom(String purpose) {
        for (int i = SignetConfigLoader.warnings.size() - 1; i >= 0; i--) {
            if (purpose.equals(SignetConfigLoader.warnings.get(i))) {
                return SignetConfigLoader.notices.get(i);
            }
        }
        return null;
    }

    /**
     * Packs the base64 TBS and signature with ASymUtil when signMethod contains "RSA"
     * (case-sensitive), otherwise with SEMSM2Util. Any failure is reported only as "Client Cipher
     * Error".
     */
    private static String encodeCertReq(String signMethod, String tbsStr, String signedData) throws SignetException {
        try {
            byte[] packedReq = signMethod.contains("RSA")
                    ? ASymUtil.packCertReq(StringUtil.base64Decode(tbsStr), StringUtil.base64Decode(signedData))
                    : SEMSM2Util.packCertReq(StringUtil.base64Decode(tbsStr), StringUtil.base64Decode(signedData));
            return StringUtil.base64Encode(packedReq);
        } catch (Exception e) {
            throw new SignetException("Client Cipher Error");
        }
    }

    /**
     * Batch form of signSingleData with the same validation, name reordering and field selection.
     * The certificate is read once, and each element's signature is written into the caller's
     * list, which is returned as the same object. A failure aborts the batch, and earlier elements
     * keep the signatures already set.
     */
    public static List<SignDataInfos> signDataList(
            Context context,
            List<SignDataInfos> list,
            String signAlg,
            String certType,
            String inputType,
            String userId,
            String pin) throws SignetException
    {
        String realSignAlg = signAlg;
        if (!(signAlg.toUpperCase().trim().contains("RSA") || signAlg.toUpperCase().trim().contains("SM2"))) {
            throw new SignetException("0x12200001 :" + signAlg);
        }

        if (!(signAlg.toUpperCase().trim().contains("SHA1")|| signAlg.toUpperCase().trim().contains("SHA256")|| signAlg.toUpperCase().trim().contains("SM3"))) {
            throw new SignetException("0x12200001 :" + signAlg);
        }

        if (!signAlg.toUpperCase().trim().contains("WITH")) {
            throw new SignetException("0x12200001 :" + signAlg);
        }

        try {
            if (signAlg.toUpperCase().trim().startsWith("RSA") || signAlg.toUpperCase().trim().startsWith("SM2")) {
                String[] resSplit = signAlg.toUpperCase().trim().split("WITH");
                realSignAlg = resSplit[1] + "WITH" + resSplit[0];
            }
            String certStr = "";
            String seedRandom = "";

            if (realSignAlg.toUpperCase().trim().contains("RSA")) {
                certStr = certType.equalsIgnoreCase("AUTH") ? "_RSA_AUTH_CERT" : "_RSA_SIGN_CERT";
                seedRandom = certType.equalsIgnoreCase("AUTH") ? "_RSA_AUTH_RANDOM" : "_RSA_SIGN_RANDOM";
            } else if (realSignAlg.toUpperCase().trim().contains("SM2")) {
                certStr = certType.equalsIgnoreCase("AUTH") ? "_SM2_AUTH_CERT" : "_SM2_SIGN_CERT";
                seedRandom = certType.equalsIgnoreCase("AUTH") ? "_SM2_AUTH_RANDOM" : "_SM2_SIGN_RANDOM";
            }

            String cert = UserInfoStore.getInstance(context).getField(userId, certStr);
            // An empty list skips the loop, but the certificate lookup above still runs.
            for (int i = 0; i < list.size(); i++) {
                SignDataInfos signDataDetailBean = list.get(i);
                byte[] randomBytes = BaseCalculateUtil.generateRandom(randomLength);

                byte[] hash = null;
                if (inputType.equalsIgnoreCase("CLEAR_DATA")) {

                    byte[] sym_key = BaseCalculateUtil.generateRandom(randomLength);

                    if (realSignAlg.toUpperCase().trim().contains("RSA")) {
                        hash = BaseCalculateUtil.hash(realSignAlg.toUpperCase().trim().replace("WITH", "").replace("RSA", "").trim(), StringUtil.base64Decode(signDataDetailBean.getData()));
                    } else if (realSignAlg.toUpperCase().trim().contains("SM2")) {
                        hash = BaseCalculateUtil.sm3ForSM2Sign(cert,StringUtil.base64Decode(signDataDetailBean.getData()));
                    }
                } else {
                    hash = StringUtil.base64Decode(signDataDetailBean.getData());
                }
                String signSignString = "";
                if (realSignAlg.toUpperCase().trim().contains("RSA")) {
                    byte[] certificate = StringUtil.base64Decode(cert);
                    CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
                    X509Certificate x509Cert = (X509Certificate) certFactory.generateCertificate(new ByteArrayInputStream(certificate));
                    PublicKey pk = x509Cert.getPublicKey();
                    //for rsa
                    byte[] publicKeyStr = pk.getEncoded();
                    // The key share is derived again for each element, so every item pays for one
                    // decrypt of the stored random.
                    byte[] realData = deriveRandomKey(context, userId, pin, seedRandom);
                    byte[] digest = null;
                    if (realSignAlg.toUpperCase().trim().contains("SHA1")) {
                        digest = new byte[20];
                        if (hash == null) {
                            throw new SignetException("0x12200000", "hash calculate error");
                        }
                        System.arraycopy(hash, hash.length - 20, digest, 0, 20);
                    } else if (realSignAlg.toUpperCase().trim().contains("SHA256")) {
                        digest = new byte[32];
                        if (hash == null) {
                            throw new SignetException("0x12200000", "hash calculate error");
                        }
                        System.arraycopy(hash, hash.length - 32, digest, 0, 32);
                    }
                    byte[] rsaSignature = ASymUtil.rsaSemSign(realSignAlg.toLowerCase().trim(), realData, publicKeyStr, digest);

                    signSignString = StringUtil.base64Encode(rsaSignature);
                } else {
                    byte[] realData = deriveRandomKey(context, userId, pin, seedRandom);
                    byte[] signParameBytes = StringUtil.base64Decode(signDataDetailBean.getSignParame());
                    byte[][] signature = SEMSM2Util.semsign2(signParameBytes, realData, hash);
                    String realDataStr = StringUtil.base64Encode(realData);

                    String result = StringUtil.base64Encode(signature[0]) + ";" +
                            StringUtil.base64Encode(signature[1]) + ";" + StringUtil.base64Encode(signature[2]);
                    signSignString = result;
                }

                // Stores either a base64 RSA signature or the "a;b;c" SM2 triple on the element.
                signDataDetailBean.setSignature(signSignString);
            }

            return list;
        } catch (Exception e) {
            throw new SignetException(e.getMessage());
        }

    }

    /**
     * Key input is the IMEI, suffixed when the KEY_SEED_RANDOM preference is non-empty, then "#",
     * then the SEED_RANDOM config. SHA-1 gives 20 bytes and the first 16 become the SM4 key. The
     * suffix rule is the same one used by deriveRandomKey, createClientCipher and deriveClientKey.
     */
    private static void initKey(Context context) {
        String imei = DeviceUtil.getImei(context) ;

        imei = !TextUtils.isEmpty(SignetConfigStore.getDefaultPreference(context, "KEY_SEED_RANDOM"))? imei + "SIGNET_SDK2.1":imei;
        String seedRandom = SignetConfigStore.getSignetConfig(context, "SEED_RANDOM");
        StringBuilder sb = new StringBuilder();
        sb.append(imei).append("#").append(seedRandom);
        byte[] sha1 = BaseCalculateUtil.hash("SHA1", sb.toString().getBytes());
        cachedKey = new byte[16];
        System.arraycopy(sha1, 0, cachedKey, 0, 16);
    }

    /**
     * First step of enrollment: writes base64 JSON for the policy into mp under its id, and writes
     * nothing when the policy is neither RSA nor SM2. The tag argument becomes
     * createClientCipher's session bytes. signType should be exactly AUTH or SIGN, because
     * completeCertRequest maps other values to the opposite random tag.
     */
    public static void buildCertParams(Context context, String signPin, String tag, String userId, Map<String,String> mp, CertPolicy certPolicy
    ) throws SignetException {
        if (certPolicy.getAlgoPolicy().equalsIgnoreCase("RSA")) {
            CertParamRsa certParamRsa = new CertParamRsa();
            String realTag = certPolicy.getSignType().equalsIgnoreCase("AUTH") ? "_RSA_AUTH_RANDOM" : "_RSA_SIGN_RANDOM";

            certParamRsa.setEncPin(createClientCipher(context, userId, realTag, signPin, tag));
            byte[] bytes = JsonUtil2.toJson3(certParamRsa).getBytes();
            mp.put(certPolicy.getId(), StringUtil.base64Encode(bytes));
        } else if (certPolicy.getAlgoPolicy().equalsIgnoreCase("SM2")) {
            CertParamSm2 certParamSm2 = new CertParamSm2();
            String realTag = certPolicy.getSignType().equalsIgnoreCase("AUTH") ? "_SM2_AUTH_RANDOM" : "_SM2_SIGN_RANDOM";
            // A 32-byte SM2 scalar whose point kG is sent, while the scalar itself stays in the
            // shared settings map under the policy id for completeCertRequest.
            String random = generateRandomBase64(32);
            String publicRandom = StringUtil.base64Encode(SEMSM2Util.calckG(StringUtil.base64Decode(random)));
            certParamSm2.setSm2Parame(publicRandom);
            SignetConfigLoader.settings.put(certPolicy.getId(),random);
            certParamSm2.setSm2PubKey(createClientCipher(context, userId, realTag, signPin, tag));
            mp.put(certPolicy.getId(), StringUtil.base64Encode(JsonUtil2.toJson3(certParamSm2).getBytes()));
        }
    }

    /**
     * Second step: map holds the server's JSON per policy id. The RSA path co-signs the TBS with
     * the cached client share, merges it with the server signature and packs it. The SM2 path
     * passes the scalar saved by buildCertParams into computeSignature. The base64 request goes
     * into output under the same id.
     */
    public static void completeCertRequest(Context context, String userId, String signPin,
                                    Map<String,String> map, CertPolicy certPolicy, Map<String,String> output) throws SignetException {

        if (certPolicy.getAlgoPolicy().equalsIgnoreCase("RSA")) {
            RsaP10ParamBean rsaP10ParamBean = JsonUtil2.fromJson3(map.get(certPolicy.getId()),RsaP10ParamBean.class);
            String signature = computeSignature(context, userId,
                    certPolicy.getSignType().equalsIgnoreCase("SIGN") ? "_RSA_SIGN_RANDOM" : "_RSA_AUTH_RANDOM",
                    signPin, rsaP10ParamBean.getRsaSignAlg(), "TEXT", rsaP10ParamBean.getRsaTBSCertReq(), rsaP10ParamBean.getRsaServerSign(), rsaP10ParamBean.getRsaPubKey() );
            String request = encodeCertReq(rsaP10ParamBean.getRsaSignAlg(), rsaP10ParamBean.getRsaTBSCertReq(), signature);
            output.put(certPolicy.getId(), request);
        } else if (certPolicy.getAlgoPolicy().equalsIgnoreCase("SM2")) {
            Sm2P10ParamBean sm2P10ParamBean = JsonUtil2.fromJson3(map.get(certPolicy.getId()),Sm2P10ParamBean.class);
            String realTag = certPolicy.getSignType().equalsIgnoreCase("SIGN") ? "_SM2_SIGN_RANDOM" : "_SM2_AUTH_RANDOM";
            String rand = SignetConfigLoader.settings.get(certPolicy.getId());
            String signature = computeSignature(context, userId, realTag, signPin,"SM2","TEXT", sm2P10ParamBean.getSm2TBSCertReq(), sm2P10ParamBean.getSm2ServerSign(), rand );
            String request = encodeCertReq("SM2", sm2P10ParamBean.getSm2TBSCertReq(), signature);
            output.put(certPolicy.getId(), request);
        }
    }

    /**
     * PBKDF over SM3 of the pin, salted with APP_ID + userId + IMEI, 1024 iterations, 32 bytes, of
     * which the first 16 become the SM4 key; a different user or device gives a different key.
     */
    private static byte[] derivePinKey(Context context, String userId, String pin) {
        String appId = SignetConfigStore.getSignetConfig(context, "APP_ID");
        String imei = DeviceUtil.getImei(context);
        StringBuilder sb = new StringBuilder();
        sb.append(appId);
        sb.append(userId);
        sb.append(imei);
        String salt = sb.toString();
        byte[] derived = BaseCalculateUtil.pbkdfSm3(pin.getBytes(), salt.getBytes(), 1024, 32);
        byte[] keyBytes = new byte[16];
        System.arraycopy(derived, 0, keyBytes, 0, 16);
        return keyBytes;
    }

    /**
     * Reads the random stored under tag for userId, decrypted with the pin. It then hashes IMEI ||
     * random || pin, giving 20 SHA-1 bytes for RSA tags and an SM2 point for others.
     */
    private static byte[] deriveRandomKey(Context context, String userId, String pin, String tag) {
        String randomData = UserInfoStore.getInstance(context).getDecryptedField(userId, tag, pin);

        String imei = DeviceUtil.getImei(context) ;
        imei = !TextUtils.isEmpty(SignetConfigStore.getDefaultPreference(context, "KEY_SEED_RANDOM"))? imei + "SIGNET_SDK2.1":imei;

        String realRandom = randomData;

        return hashToPublicKey(tag, imei.getBytes(), StringUtil.base64Decode(realRandom), pin.getBytes());
    }

    /**
     * Wraps any SymKeyUtil failure into a SignetException carrying its message.
     */
    private static byte[] encryptByOtp(String pin, byte[] oriRandom) throws SignetException {
        try {
            return SymKeyUtil.encryptByOTP(pin.getBytes(), oriRandom);
        } catch (Exception e) {
            throw new SignetException(e.getMessage());
        }
    }

    /**
     * Concatenates the three parts in order; lengths 15, 32 and 6 give a 53-byte buffer. The SHA-1
     * of that buffer is returned as-is when algo contains "RSA" (case-sensitive), otherwise it is
     * turned into an SM2 point. A null part throws NullPointerException.
     */
    private static byte[] hashToPublicKey(String algo, byte[] part1, byte[] part2, byte[] part3) {
        byte[] combined = new byte[part1.length + part2.length + part3.length];
        System.arraycopy(part1, 0, combined, 0, part1.length);
        System.arraycopy(part2, 0, combined, part1.length, part2.length);
        System.arraycopy(part3, 0, combined, part1.length + part2.length, part3.length);
        return algo.contains("RSA") ? BaseCalculateUtil.hash("SHA1",combined) : SEMSM2Util.generateSM2PublicKeyPoint(BaseCalculateUtil.hash("SHA1",combined));
    }

    /**
     * SM4 encryption with the device-bound cached key
     */
    public static String encryptString(Context context, String input) throws SignetException {
        // As in decryptString, the key is built before the empty check; the SM4 output is
        // base64-encoded, so decryptString reverses it exactly.
        if (cachedKey == null) {
            initKey(context);
        }
        if (TextUtils.isEmpty(input)) {
            return "";
        }

        try {
            byte[] raw = input.getBytes();
            byte[] encrypted = BaseCalculateUtil.symEncSm4(raw, fixedKey, cachedKey);
            return StringUtil.base64Encode(encrypted);
        } catch (Exception e) {
            throw new SignetException(e.getMessage());
        }
    }

    /**
     * SM4 decryption with a key derived from the user id and pin
     */
    @SneakyThrows
    public static String decryptWithRandom(Context context, String userId, String purpose, String ciphertext) {
        // SneakyThrows lets the SignetException escape without a throws clause. Decryption only
        // succeeds with the same userId and purpose used in encryptWithRandom, because
        // derivePinKey hashes purpose where it takes the pin.
        if (TextUtils.isEmpty(ciphertext)) {
            return "";
        }
        try {
            byte[] keyBytes = derivePinKey(context, userId, purpose);
            byte[] raw = StringUtil.base64Decode(ciphertext);
            byte[] output = BaseCalculateUtil.sm4Decrypt(raw, fixedKey, keyBytes);
            return new String(output);
        } catch (Exception e) {
            throw new SignetException(e.getMessage());
        }

    }

    /**
     * Draws a 32-byte seed and appends purpose, the base64 seed and sessionKey to the three shared
     * lists so deriveClientKey can find the seed by purpose. It then hashes IMEI || seed ||
     * sessionKey. An RSA tag OTP-encrypts the 20-byte hash with the pin; an SM2 tag turns it into
     * a point first. A tag containing SM2 selects the SM2 result.
     */
    private static String createClientCipher(Context context, String userId, String purpose, String pin, String sessionKey) throws SignetException {
        String imei = DeviceUtil.getImei(context) ;
        imei = !TextUtils.isEmpty(SignetConfigStore.getDefaultPreference(context, "KEY_SEED_RANDOM"))? imei + "SIGNET_SDK2.1":imei;
        byte[] base = imei.getBytes();
        String tag = purpose;
        String encodedRandom = generateRandomBase64(32);
        byte[] seed = StringUtil.base64Decode(encodedRandom);
        byte[] sessionData = sessionKey.getBytes();

        // cache the random so the later client signature can rebuild the same key
        SignetConfigLoader.warnings.add(purpose);
        SignetConfigLoader.notices.add(StringUtil.base64Encode(seed));
        SignetConfigLoader.pendingKeys.add(sessionKey);

        byte[] hashed = hashToPublicKey(tag,base,seed,sessionData);

        byte[] result = null;

        byte[] rsaKey = null;
        if(tag.contains("RSA")){
            rsaKey = encryptByOtp(pin, hashed);
        }

        byte[] sm2Param = null;
        if(tag.contains("SM2")){
            sm2Param = encryptByOtp(pin, SEMSM2Util.generateSM2PublicKeyPoint(hashed));
        }

        result = tag.contains("SM2") ? sm2Param:rsaKey;

        return StringUtil.base64Encode(result);
    }

    /**
     * Fails with a SignetException when createClientCipher has recorded nothing for purpose.
     * Otherwise it rebuilds the hash with the same IMEI rule and cached seed, but its third part
     * is the userId argument.
     */
    private static byte[] deriveClientKey(Context context, String userId, String purpose) throws SignetException{
        String seedStr = lookupCachedRandom(purpose);
        if(TextUtils.isEmpty(seedStr)){
            throw new SignetException("0x12200000", "client key random not cached: " + purpose);
        }

        String imei = DeviceUtil.getImei(context) ;
        imei = !TextUtils.isEmpty(SignetConfigStore.getDefaultPreference(context, "KEY_SEED_RANDOM"))? imei + "SIGNET_SDK2.1":imei;

        return hashToPublicKey(purpose, imei.getBytes(), StringUtil.base64Decode(seedStr),userId.getBytes());
    }

    /**
     * SM4 encryption with a key derived from the user id and pin
     */
    @SneakyThrows
    public static String encryptWithRandom(Context context, String userId, String purpose, String plaintext) {
        // Empty or null plaintext returns "" without deriving a key; otherwise derivePinKey uses
        // purpose as its pin input and the SM4 result is base64-encoded.
        if (TextUtils.isEmpty(plaintext)) {
            return "";
        }
        try {
            byte[] keyBytes = derivePinKey(context, userId, purpose);
            byte[] encrypted = BaseCalculateUtil.symEncSm4(plaintext.getBytes(), fixedKey, keyBytes);
            return StringUtil.base64Encode(encrypted);
        } catch (Exception e) {
            throw new SignetException(e.getMessage());
        }
    }

}
