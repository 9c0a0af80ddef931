package cn.org.bjca.unifysdk.license;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads the items of a decoded licence, written as {@code <name>value</name>}.
 */
public class FormatConvertUtil {

    /**
     * The text between the first {@code <item>} and the following {@code </item>}, or "" when the
     * item is absent.
     */
    public static String getItemContent(String content, String item) {
        String open = "<" + item + ">";
        String close = "</" + item + ">";
        int start = content.indexOf(open);
        if (start < 0) {
            return "";
        }
        start += open.length();
        int end = content.indexOf(close, start);
        if (end < 0) {
            return "";
        }
        return content.substring(start, end);
    }

    /**
     * Licence dates are "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd"; anything else gives null.
     */
    public static Date Str2Date(String value) {
        if (value == null) {
            return null;
        }
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(pattern, Locale.US).parse(value.trim());
            } catch (ParseException ignored) {
            }
        }
        return null;
    }
}
