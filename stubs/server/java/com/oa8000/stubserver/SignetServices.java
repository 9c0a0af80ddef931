// Part of the OA server stand-in: The e-signature (Signet) server and the OA side of certificate activation, over the records of stubs/server/data/signet.json.
package com.oa8000.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.TBSCertificate;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.Date;

/**
 * The e-signature (Signet) server and the OA side of certificate activation. OA (systemSettingService,
 * systemDefineService.getUserData): each user's CA switch, one-time auth code and identity; a sign group holding
 * the data to sign, and its signature once signed. Signet server (MSSPServer/m2/* on the Signet address setting):
 * an auth code registers the OA user it belongs to; activation makes the user's RSA key, which the server holds
 * (the policy's certGenType SERVER: the client holds no share, so sign init hands it none to co-sign), and a
 * certificate for it issued by the server's own CA; sign finish signs the group's data with that key. A user's key
 * state is NORMAL, or PIN_LOCKED until the time its record's lockedUntil gives.
 */
public final class SignetServices {

    private static final String OK = "0";

    private SignetServices() {
    }

    public static void register(OaStubServer server) {
        Store store = server.store("signet");
        server.handle("systemSettingService", "getCaIsActivate", r -> fields(caUser(store, r.param(0)), "caIsActivate", "caIsOpen"));
        server.handle("systemSettingService", "getAuthCodeForPhoto", r -> {
            JsonObject user = caUser(store, r.param(0));
            return user.get("authCodeUsed").getAsBoolean() ? new JsonObject() : fields(user, "authCode");
        });
        server.handle("systemSettingService", "setCaIsActivate", r -> {
            caUser(store, r.param(0)).addProperty("caIsActivate", 1);
            return true;
        });
        server.handle("systemSettingService", "setCaAuthCodeIsUsed", r -> {
            caUser(store, r.param(0)).addProperty("authCodeUsed", true);
            return true;
        });
        server.handle("systemDefineService", "getUserData", r -> fields(caUser(store, Store.text(r.user, "userId")), "idNumber", "name"));
        server.handle("systemSettingService", "getSignGroupId", r -> {
            JsonObject user = caUser(store, r.param(0));
            String text = String.format(Store.text(store.settings(), "signText"), user.get("name").getAsString(), new Date());
            JsonObject group = new JsonObject();
            group.addProperty("userId", Store.text(user, "userId"));
            group.addProperty("memo", text);
            group.addProperty("data", Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)));
            return fields(store.save("signGroups", "signGroupId", "SG", group), "signGroupId");
        });
        server.handle("systemSettingService", "getBatchSignData", r -> {
            JsonObject group = store.find("signGroups", "signGroupId", r.param(0));
            if (group == null) {
                throw new OaStubServer.Refusal("No such sign group: " + r.param(0));
            }
            JsonObject reply = new JsonObject();
            reply.add("signData", group.get("signature"));
            return reply;
        });
        server.route("POST", "MSSPServer/m2/{action}", call -> signet(store, call.pathParam("action"), call.json()));
    }

    private static JsonObject signet(Store store, String action, JsonObject request) {
        JsonObject reply = new JsonObject();
        JsonObject user = "userlogin".equals(action) ? store.find("signetUsers", "msspID", Store.text(request, "msspID"))
                : store.find("signetUsers", "accessToken", Store.text(request, "accessToken"));
        if ("regwithauthcode".equals(action)) {
            JsonObject code = JsonParser.parseString(new String(Base64.getDecoder().decode(Store.text(request, "authCode")),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            String authCode = Store.text(code, "data");
            JsonObject caUser = store.where("caUsers", u -> authCode != null && authCode.equals(Store.text(u, "authCode"))
                    && !u.get("authCodeUsed").getAsBoolean()).stream().findFirst().orElse(null);
            if (caUser == null) {
                return error("0x80001001", "The auth code is not valid or has been used");
            }
            user = store.find("signetUsers", "userId", Store.text(caUser, "userId"));
            if (user == null) {
                user = new JsonObject();
                user.addProperty("userId", Store.text(caUser, "userId"));
                user.addProperty("name", Store.text(caUser, "name"));
                store.save("signetUsers", "msspID", "MSSP", user);
            }
            user.addProperty("accessToken", store.newId("AT"));
            reply.addProperty("msspID", Store.text(user, "msspID"));
            reply.addProperty("accessToken", Store.text(user, "accessToken"));
            reply.addProperty("name", Store.text(user, "name"));
            reply.addProperty("mobile", Store.text(caUser, "mobile"));
            reply.addProperty("appPolicy", store.settings().get("appPolicy").toString());
        } else if (user == null) {
            return error("0x80001004", "The user is not registered or the access token has expired");
        } else if ("useractive".equals(action)) {
            KeyPair keys = rsaKeys();
            user.addProperty("privateKey", Base64.getEncoder().encodeToString(keys.getPrivate().getEncoded()));
            user.addProperty("cert", certificate(keys, Store.text(user, "name")));
            user.addProperty("encPin", Store.text(request, "encPin4Back"));
            reply.add("userActiveResult", new JsonObject());
        } else if ("reqcert".equals(action)) {
            JsonObject certs = new JsonObject();
            certs.add(Store.text(store.settings().getAsJsonObject("appPolicy").getAsJsonArray("certPolicys").get(0).getAsJsonObject(), "id"), user.get("cert"));
            reply.add("certs", certs);
        } else if ("userlogin".equals(action)) {
            user.addProperty("accessToken", store.newId("AT"));
            reply.addProperty("accessToken", Store.text(user, "accessToken"));
            reply.addProperty("certStatus", "NORMAL");
            reply.addProperty("signImage", "");
        } else if ("getuserkeystate".equals(action)) {
            // the user's key: none before activation; PIN_LOCKED, with the seconds left, until its lockedUntil (ms)
            if (!user.has("privateKey")) {
                return error("0x80001005", "The user has no key yet: activate the certificate first");
            }
            long locked = user.has("lockedUntil") ? (user.get("lockedUntil").getAsLong() - System.currentTimeMillis()) / 1000 : 0;
            reply.addProperty("state", locked > 0 ? "PIN_LOCKED" : "NORMAL");
            reply.addProperty("lockTime", Math.max(locked, 0));
        } else if ("signinit".equals(action) || "signdatafinish".equals(action)) {
            JsonObject group = store.find("signGroups", "signGroupId", Store.text(request, "signDataGroupId"));
            if (group == null || !Store.text(group, "userId").equals(Store.text(user, "userId"))) {
                return error("0x80001010", "No such sign job for this user");
            }
            reply.addProperty("signDataGroupId", Store.text(group, "signGroupId"));
            reply.add("signDataInfos", new JsonArray());
            if ("signinit".equals(action)) {
                reply.addProperty("signType", "SIGN");
                reply.addProperty("algoPolicy", "SHA256withRSA");
                reply.addProperty("dataType", "CLEAR_DATA");
                reply.addProperty("memo", Store.text(group, "memo"));
            } else {
                group.addProperty("signature", sign(Store.text(user, "privateKey"), Base64.getDecoder().decode(Store.text(group, "data"))));
                JsonObject info = new JsonObject();
                info.addProperty("signDataJobID", Store.text(group, "signGroupId"));
                info.addProperty("signature", Store.text(group, "signature"));
                info.addProperty("errCode", OK);
                reply.getAsJsonArray("signDataInfos").add(info);
                reply.addProperty("cert", Store.text(user, "cert"));
                reply.addProperty("certStatus", "NORMAL");
            }
        } else {
            return error("0x80000001", "No such service: m2/" + action);
        }
        reply.addProperty("errCode", OK);
        return reply;
    }

    private static JsonObject caUser(Store store, String userId) {
        JsonObject user = store.find("caUsers", "userId", userId);
        if (user == null) {
            throw new OaStubServer.Refusal("No CA record for user " + userId);
        }
        return user;
    }

    private static JsonObject fields(JsonObject record, String... names) {
        JsonObject reply = new JsonObject();
        for (String name : names) {
            reply.add(name, record.get(name));
        }
        return reply;
    }

    private static JsonObject error(String code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errCode", code);
        reply.addProperty("errMsg", message);
        return reply;
    }

    private static KeyPair rsaKeys() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            return generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sign(String privateKey, byte[] data) {
        try {
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(privateKey)));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(key);
            signature.update(data);
            return Base64.getEncoder().encodeToString(signature.sign());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The server's CA key, made when the first certificate is issued. */
    private static final class Ca {
        static final KeyPair KEYS = rsaKeys();
    }

    /** An X.509 certificate (Base64 DER) for the key, issued and signed by the server's CA. */
    private static String certificate(KeyPair keys, String name) {
        try {
            AlgorithmIdentifier algorithm = new AlgorithmIdentifier(PKCSObjectIdentifiers.sha256WithRSAEncryption, DERNull.INSTANCE);
            long now = System.currentTimeMillis();
            V3TBSCertificateGenerator generator = new V3TBSCertificateGenerator();
            generator.setSerialNumber(new ASN1Integer(now));
            generator.setSignature(algorithm);
            generator.setIssuer(new X500Name("CN=Signet stand-in CA"));
            generator.setSubject(new X500Name("CN=" + name.replace(",", " ")));
            generator.setStartDate(new Time(new Date(now - 60_000)));
            generator.setEndDate(new Time(new Date(now + 365L * 24 * 3600 * 1000)));
            generator.setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(keys.getPublic().getEncoded()));
            TBSCertificate tbs = generator.generateTBSCertificate();
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(Ca.KEYS.getPrivate());
            signature.update(tbs.getEncoded());
            return Base64.getEncoder().encodeToString(new DERSequence(new ASN1Encodable[]{tbs, algorithm, new DERBitString(signature.sign())}).getEncoded());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
