/*
 * True for null or zero-length text; whitespace-only text counts as non-empty.
 */
package cn.org.bjca.signet.component.qr.obf;

public class StringUtils {

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
