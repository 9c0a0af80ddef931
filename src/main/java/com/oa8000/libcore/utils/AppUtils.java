/*
 * Static helpers for device identity, app package info, string encoding and screen form factor.
 * getUniqueID falls back in turn from the Android ID, to a UUID built from build properties, to a
 * random UUID. The Base64 helpers convert through the shared charset constant;
 * replaceSpecialDexAndDecode first turns transport tokens back into Base64 characters. oaEncode
 * and oaDecode shift every char by the same amount in opposite directions. The tablet checks
 * combine a physical diagonal estimate, the configuration's size class and a foldable feature
 * flag.
 */
package com.oa8000.libcore.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.util.UUID;

public class AppUtils {
    /**
     * Charset used by the one-argument decodeBase64String and by replaceSpecialDexAndEncode to
     * convert between strings and bytes.
     */
    static final String charSet = "UTF-8";

    /**
     * 获取设备的唯一标识
     * unique device id
     *
     * @param context 上下文
     * @return unique device id
     */
    public static String getUniqueID(Context context) {
        String id;
        // 依次采用AndroidId-->设备特征UUID-->随机生成UUID
        String androidId = getAndroidId(context);
        id = null;
        // An empty Android ID and the one listed value are skipped so the next fallback is used.
        // nameUUIDFromBytes builds a name-based UUID, so the same Android ID gives the same id on
        // every call.
        if (!TextUtils.isEmpty(androidId) && !"9774d56d682e549c".equals(androidId)) {
            try {
                id = UUID.nameUUIDFromBytes(androidId.getBytes("utf8")).toString();
            } catch (UnsupportedEncodingException e) {
            }
        }
        // Reached when the Android ID was unusable or could not be encoded. getUUID yields a
        // non-empty string whenever it returns, so the random branch below is only a last guard.
        if (TextUtils.isEmpty(id)) {
            //根据设备特征生成的 pseudo id
            id = getUUID();
        }
        if (TextUtils.isEmpty(id)) {
            //随机UUID
            id = UUID.randomUUID().toString();
        }
        return id;
    }

    /**
     * 根据当前设备特征生成UUID
     *
     * @return pseudo id
     */
    private static String getUUID() {
        // Each build field adds the last digit of its length, so the prefix is "35" followed by 13
        // digits; for example, a BRAND of "google" (length 6) adds 6. Only lengths count, so
        // devices whose values have equal lengths share this prefix.
        String partition = "35" +
                Build.BOARD.length() % 10 + //主板
                Build.BRAND.length() % 10 + //系统定制商
                Build.CPU_ABI.length() % 10 + //cpu指令集
                Build.DEVICE.length() % 10 + //设备参数
                Build.DISPLAY.length() % 10 + //显示屏参数
                Build.HOST.length() % 10 + //HOST值
                Build.ID.length() % 10 + //修订版本列表
                Build.MANUFACTURER.length() % 10 + //硬件制造商
                Build.MODEL.length() % 10 + //型号
                Build.PRODUCT.length() % 10 + //产品名
                Build.TAGS.length() % 10 + //描述build的标签
                Build.TYPE.length() % 10 + //buildTYPE
                Build.USER.length() % 10; //USER值

        String serial;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                serial = Build.getSerial();//硬件序列号,有些手机会有SecurityException
            } else {
                serial = Build.SERIAL; //硬件序列号
            }
            // The UUID's high 64 bits come from the prefix's hashCode and its low 64 bits from the
            // serial's hashCode, each an int widened to long.
            return new UUID(partition.hashCode(), serial.hashCode()).toString();
        } catch (Exception exception) {
            // When reading the serial throws, for example a SecurityException, a fixed low half is
            // used, so the id still depends on the build prefix.
            return new UUID(partition.hashCode(), -905839116).toString();
        }
    }

    /**
     * 获取设备的 Android ID
     *
     * @param context 上下文
     * @return androidId
     */
    public static String getAndroidId(Context context) {
        String adid;
        adid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return adid;
    }

    /**
     * @return SERIAL
     */
    public static String getAndroidSerial() {
        return Build.SERIAL;
    }


    /**
     * macAddress
     *
     * @return mac地址，获取不到时返回 "02:00:00:00:00:02"
     */
    public static String getMacAddress() {
        String macSerial = "02:00:00:00:00:02";
        StringBuffer buf = new StringBuffer();
        try {
            // eth1 is tried before wlan0, and the first interface found is used even if its
            // address then comes back null.
            NetworkInterface networkInterface = NetworkInterface.getByName("eth1");
            if (networkInterface == null) {
                networkInterface = NetworkInterface.getByName("wlan0");
            }
            if (networkInterface == null) {
                return "02:00:00:00:00:02";
            }

            byte[] addr = networkInterface.getHardwareAddress();
            if (addr == null) {
                return "02:00:00:00:00:02";
            }
            for (byte b : addr) {
                // Each byte becomes two upper-case hex digits and a colon; for example, bytes 0x0A
                // and 0xFF give "0A:FF:", and the trailing colon is removed below.
                buf.append(String.format("%02X:", b));
            }
            if (buf.length() > 0) {
                buf.deleteCharAt(buf.length() - 1);
            }
            macSerial = buf.toString();

        } catch (SocketException e) {

        }
        return macSerial;
    }


    /**
     * 生成MD5 信息摘要
     *
     * @param original 待摘要字符
     * @return md5，失败时返回原字符
     */
    public static String makeMD5(String original) {
        String re = original;
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(original.getBytes());
            // Signum 1 makes the digest read as a positive number. toString(16) drops leading
            // zeros, so the result can be shorter than 32 hex digits. getBytes uses the platform
            // default charset.
            BigInteger bi = new BigInteger(1, messageDigest.digest());
            re = bi.toString(16);
        } catch (Exception e) {

        }

        // On any failure the input is returned unchanged; a null input throws inside the try, so
        // null comes back.
        return re;
    }

    /**
     * 获取APP版本名称
     * @param context 上下文
     * @return 版本名称
     */
    public static String getAppVersionName(Context context){
        // Depends on getPackageInfo succeeding; when it returns null this line throws
        // NullPointerException.
        return getPackageInfo(context).versionName;
    }


    /**
     * 获取APP版本号
     * @param context 上下文
     * @return 版本号
     */
    public static int getAppVersionCode(Context context){
        return getPackageInfo(context).versionCode;
    }

    /**
     * 获取PackageInfo
     *
     * @param context 上下文
     * @return PackageInfo 信息
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),PackageManager.GET_CONFIGURATIONS);
            return pi;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * 将后台传过来的字符串转义为正常字符串
     * <p>
     * 转义规则为：将x6x;还原为+，x7x;还原为=，再进行BASE64解码
     *
     * @param succContent 传输的字符串
     * @return 转义过后的字符串
     */
    public static String replaceSpecialDexAndDecode(String succContent) {
        if (succContent == null) {
            return null;
        }
        // The tokens are replaced before decoding so they become the Base64 characters + and =;
        // for example, "QQx7x;x7x;" becomes "QQ==".
        String str = succContent.replace("x6x;", "+");
        String str2 = str.replace("x7x;", "=");
        return decodeBase64String(str2);
    }

    /**
     * 字符串BASE64解密
     *
     * @param str 需要解密的的字符串
     * @return 解密过得字符串
     */
    public static String decodeBase64String(String str) {
        return decodeBase64String(str, charSet);
    }

    /**
     * 字符串BASE64解密
     *
     * @param str     需要解密的的字符串
     * @param charset 字符集
     * @return 解密过得字符串
     */
    public static String decodeBase64String(String str, String charset) {
        byte[] b;
        if (str == null) {
            return null;
        }
        Base64 base64 = new Base64();
        try {
            // A charset or decode failure returns null, the same as a null input, so callers
            // cannot tell the two cases apart.
            b = Base64.decode(str.getBytes(charset));
            return new String(b, charset);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 每个字符减去固定值
     * @param code 需要解密的字符
     * @param k 数字
     * @return 每个字符都减去固定值后的字符
     */
    public static char[] oaDecode(char[] code, int k) {
        // Shifts each char down by k, and the char cast wraps the value modulo 65536; for example,
        // 'd' (100) with k=3 becomes 'a' (97). oaEncode with the same k reverses it.
        int len = code.length;
        char[] res = new char[len];
        for (int i = 0; i < len; i++) {
            int ic = (int) code[i];
            ic = ic - k;
            res[i] = (char) ic;
        }
        return res;
    }

    /**
     * 将字符串BASE64编码并去掉换行符
     *
     * @param dialString 需要转码的字符串
     * @return 转码过后的字符串
     */
    public static String replaceSpecialDexAndEncode(String dialString) {
        // Null or blank input gives null rather than an encoded empty string.
        if (dialString == null || "".equals(dialString.trim())) {
            return null;
        }
        byte[] b;
        try {
            b = dialString.getBytes(charSet); //得到字节数组
            // Base64.DEFAULT wraps long output and ends it with a newline, so every newline is
            // stripped to return a single line.
            String content = new String(android.util.Base64.encode(b, android.util.Base64.DEFAULT));
            content = content.replace("\n","");
            return content;
        }catch (UnsupportedEncodingException e){
            return null;
        }
    }

    /**
     * 每个字符加上固定值
     * @param code 需要加密的字符
     * @param k 数字
     * @return 每个字符都加上固定值后的字符
     */
    public static char[] oaEncode(char[] code, int k) {
        int len = code.length;
        char[] res = new char[len];
        for (int i = 0; i < len; i++) {
            int ic = (int) code[i];
            ic = ic + k;
            res[i] = (char) ic;
        }
        return res;
    }

    /**
     * Returns false only for a null context, or for one that is, or directly wraps, a finishing or
     * destroyed Activity. Any other context, such as an Application, counts as valid. Only one
     * ContextWrapper level is unwrapped.
     */
    public static boolean assertValidRequest(Context context) {
        //如果传入context为null，防止空指针，返回false
        if (context == null) {
            return false;
        } else if (context instanceof Activity) {
            return (!isDestroy((Activity) context));
        } else if (context instanceof ContextWrapper && ((ContextWrapper) context).getBaseContext() instanceof Activity) {
            return (!isDestroy((Activity) ((ContextWrapper) context).getBaseContext()));
        } else {
            return true;
        }
    }

    public static boolean isDestroy(Activity mActivity) {
        if (mActivity == null) {
            return true;
        } else return mActivity.isFinishing() || mActivity.isDestroyed();
    }

    public static boolean isFoldableDevice(Context context) {
        PackageManager pm = context.getPackageManager();
        return pm.hasSystemFeature("android.hardware.type.foldable");
    }

    /**
     * Estimates the diagonal in inches from pixels divided by dpi; for example, 1200x1920 px at
     * 240 dpi gives sqrt(25+64), about 9.4, which counts as a tablet.
     */
    public static boolean isTabletBySize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        double screenInches = Math.sqrt(x + y); // 屏幕尺寸
        return screenInches >= 7.0; // 简单尺寸判断
    }

    public static boolean isTabletByConfig(Context context) {
        Configuration config = context.getResources().getConfiguration();
        // Requires the large or xlarge screen size class and a font scale of at most 1.2.
        return (config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE && config.fontScale <= 1.2f;
    }

    public static boolean isTabletAccurate(Context context) {
        // 非折叠屏且任一方法命中即可
        boolean matchPhysical = isTabletBySize(context);
        boolean matchConfig = isTabletByConfig(context);
        // A foldable device is never reported as a tablet, whatever the two size checks say.
        return !isFoldableDevice(context) && (matchPhysical || matchConfig);
    }
}
