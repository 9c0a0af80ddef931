/*
 * Converts between exact SignetCertAlgType constant names, enum values and short display labels.
 * Blank or unknown names parse to null, and a null value turns back into an empty string.
 */
package cn.org.bjca.signet.component.core.utils;

import cn.org.bjca.signet.component.core.enums.SignetCertAlgType;

/**
 * <p>算法常量转换
 *
 */
public final class CertAlgTypeUtils {

    public static SignetCertAlgType parseCertAlgType(String certAlgType) {
        if (certAlgType == null || certAlgType.length() == 0) {
            return null;
        }
        try {
            // valueOf needs the exact, case-sensitive constant name, so "signet_sm2" throws and
            // yields null.
            return SignetCertAlgType.valueOf(certAlgType);
        } catch (IllegalArgumentException ex) {
            return null;
        }
    }

    public static String certAlgTypeToName(SignetCertAlgType certAlgType) {
        if (certAlgType == null) return "";
        return certAlgType.name();
    }

    public static String certAlgTypeToLabel(SignetCertAlgType certAlgType) {
        if (certAlgType == SignetCertAlgType.Signet_SM2) {
            return "SM2";
        }
        if (certAlgType == SignetCertAlgType.Signet_RSA) {
            return "RSA";
        }
        // Null and any other constant get the same empty label.
        return "";
    }

}
