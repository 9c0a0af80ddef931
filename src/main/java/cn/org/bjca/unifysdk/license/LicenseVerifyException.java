package cn.org.bjca.unifysdk.license;

/**
 * Thrown by LicenseChecker when the licence file is missing, unreadable, badly signed, issued for
 * another app or expired; the message says which.
 */
public class LicenseVerifyException extends Exception {

    public LicenseVerifyException(String message) {
        super(message);
    }
}
