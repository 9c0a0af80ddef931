/*
 * Converts between SignetCertLevelType constants and their exact names. Blank or unknown input
 * parses to null, null converts back to an empty string, and both output methods return the same
 * name.
 */
package cn.org.bjca.signet.component.core.utils;

import cn.org.bjca.signet.component.core.enums.SignetCertLevelType;

/**
 * <p>证书级别转换
 *
 */
public final class CertLevelTypeUtils {

    public static SignetCertLevelType parseCertLevelType(String certLevelType) {
        if ((certLevelType == null) || (certLevelType.length() == 0)) {
            return null;
        }
        try {
            // A lower-case or space-padded name throws here and ends up as null.
            return SignetCertLevelType.valueOf(certLevelType);
        } catch (IllegalArgumentException ex) {
            return null;
        }
    }

    public static String certLevelTypeToName(SignetCertLevelType certLevel) {
        if (certLevel == null) return "";
        return certLevel.name();
    }

    public static String certLevelTypeToString(SignetCertLevelType certLevel) {
        if (certLevel == null) return "";
        return certLevel.name();
    }
}
