/*
 * Converts server certificate records into a map keyed by CertType. Each record's algo string is
 * normalised first, then mapped to one of four certificate types. Records whose algo is not
 * recognised are left out.
 */
package cn.org.bjca.signet.component.core.utils;

import cn.org.bjca.signet.component.core.bean.protocols.CertInfo;
import cn.org.bjca.signet.component.core.enums.CertType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CertTypeUtil {
    /**
     * Upper-cases and trims the string, then drops a trailing "_CERT". For example, "
     * sm2_auth_cert" becomes "SM2_AUTH_CERT" and then "SM2_AUTH". Anything outside the four
     * accepted values gives null.
     */
    private static String normalizeAlgo(String algo) {
        if (algo == null) {
            return null;
        }
        String value = algo.toUpperCase().trim();
        if (value.endsWith("_CERT")) {
            value = value.substring(0, value.length() - "_CERT".length());
        }
        if ("RSA_SIGN".equals(value)
                || "RSA_AUTH".equals(value)
                || "SM2_SIGN".equals(value)
                || "SM2_AUTH".equals(value)) {
            return value;
        }
        return null;
    }

    /**
     * Returns the value that comes first in the map's iteration order, or null for a null or empty
     * map. For a HashMap that order is not the order of insertion.
     */
    public static String firstValue(Map<String, String> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        for (String value : map.values()) {
            return value;
        }
        return null;
    }

    /**
     * Always returns a non-null map, which is empty for null or empty input. If two records map to
     * the same CertType, the later record's certificate replaces the earlier one.
     */
    public static HashMap<CertType, String> toCertMap(List<CertInfo> certList) {
        HashMap<CertType, String> certs = new HashMap<>();
        if (certList == null || certList.isEmpty()) {
            return certs;
        }
        for (CertInfo certInfo : certList) {
            CertType certType = getCertType(certInfo == null ? null : certInfo.getAlgo());
            if (certType != null) {
                certs.put(certType, certInfo.getCert());
            }
        }
        return certs;
    }

    /**
     * The string comparisons accept a null argument, so a null or unrecognised algo returns null.
     */
    private static CertType getCertType(String algo) {
        String normalized = normalizeAlgo(algo);
        if ("RSA_SIGN".equals(normalized)) {
            return CertType.RSA_SIGN_CERT;
        }
        if ("RSA_AUTH".equals(normalized)) {
            return CertType.RSA_AUTH_CERT;
        }
        if ("SM2_SIGN".equals(normalized)) {
            return CertType.SM2_SIGN_CERT;
        }
        if ("SM2_AUTH".equals(normalized)) {
            return CertType.SM2_AUTH_CERT;
        }
        return null;
    }
}
