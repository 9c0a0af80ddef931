/*
 * Answers whether the server's system version, read from App.ServerInitBean(), is at or above
 * fixed thresholds; each getter passes one constant to checkVersion. Missing server info or an
 * empty version counts as below every threshold.
 */
package com.oa8000.libcore.utils;

import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.common.App;

/**
 * 控制版本高低, 便于扩展
 */
public class VersionControl {

    private static final String VERSIONNUM803 = "8.03";
    private static final String VERSIONNUM804 = "8.04";
    private static final String VERSIONNUM805 = "8.05";
    private static final String VERSIONNUM806 = "8.06";
    private static final String VERSIONNUM808 = "8.08";
    private static final String VERSIONNUM809 = "8.09";
    private static final String VERSIONNUM810 = "8.10";
    private static final String VERSIONNUM811 = "8.11";
    private static final String VERSIONNUM812 = "8.12";
    private static final String VERSIONNUM901 = "9.01";
    private static final String VERSIONNUM902 = "9.02";
    private static final String VERSIONNUM910 = "9.10";
	/**
	 * It has a single segment, so any server version whose first segment is 10 or more passes.
	 */
	private static final String VERSIONNUM10 = "10";
	private static final String VERSIONNUM1020 = "10.20";
	private static final String VERSIONNUM1030 = "10.30";

	

	/**
	 * 是否大于等于8.03版本
	 * @return
     */
	public static boolean get803VersionRank() {
		return checkVersion(VERSIONNUM803);
	}

	/**
	 * 是否大于等于8.04版本
	 * @return
     */
	public static boolean get804VersionRank() {
		return checkVersion(VERSIONNUM804);
	}

	/**
	 * 是否大于等于8.05版本
	 *
	 * @return
	 */
	public static boolean get805VersionRank() {
		return checkVersion(VERSIONNUM805);
	}

	/**
	 * 是否大于等于8.06版本
	 * @return
     */
	public static boolean get806VersionRank() {
		return checkVersion(VERSIONNUM806);
	}


	/**
	 * 是否大于等于8.08版本
	 *
	 * @return
	 */
	public static boolean get808VersionRank() {
		return checkVersion(VERSIONNUM808);
	}

	/**
	 * 是否大于等于8.09版本
	 * @return
     */
	public static boolean get809VersionRank() {
		return checkVersion(VERSIONNUM809);
	}
	/**
	 * 是否大于等于8.10版本
	 * @return
     */
	public static boolean get810VersionRank() {
		return checkVersion(VERSIONNUM810);
	}

    /**
     * 是否大于等于8.11版本
     * @return
     */
    public static boolean get811VersionRank() {
        return checkVersion(VERSIONNUM811);
    }

	/**
	 * 是否大于等于8.12版本
	 * @return
	 */
	public static boolean get812VersionRank() {
		return checkVersion(VERSIONNUM812);
	}

	/**
	 * 是否大于等于9.01版本
	 *
	 * @return
	 */
	public static boolean get901VersionRank() { return checkVersion(VERSIONNUM901); }

	/**
	 * 是否大于等于9.02版本
	 *
	 * @return
	 */
	public static boolean get902VersionRank() { return checkVersion(VERSIONNUM902); }


	/**
	 * 是否大于等于9.10版本
	 *
	 * @return
	 */
	public static boolean get903VersionRank() { return checkVersion(VERSIONNUM910); }

	/**
	 * 是否大于等于10.20版本
	 *
	 * @return
	 */
	public static boolean get1020VersionRank() { return checkVersion(VERSIONNUM1020); }

	/**
	 * 是否大于等于10.30版本
	 *
	 * @return
	 */
	public static boolean get1030VersionRank() { return checkVersion(VERSIONNUM1030); }

	/**
	 * 是否小于10版本
	 */
	public static boolean get9OrBeforeVersionRank() {
		// checkVersion also returns false when no server version is known, so this returns true in
		// that case too; "9.10" gives true and "10.20" gives false.
		return !checkVersion(VERSIONNUM10);
	}



	//版本号1.01。以.为分隔，一位位与服务器版本号进行大小比较
	//如果服务器版本号大于等于传入的版本号，返回true
	//否则，返回false
	public static boolean checkVersion(String ourVerion){
		// Segments compare as integers, not as decimals. Server "8.9" against "8.10" compares 8
		// with 8, then 9 with 10, giving false. "9.10" against "9.02" gives true because 10 > 2.
		if (App.ServerInitBean()!=null){
			String serverVersion = App.ServerInitBean().getSystemVersion();
            if (serverVersion != null && !"".equals(serverVersion)) {
				String[] ourSplitVerion = serverVersion.split("\\.");
				String[] checkVersionSplit = ourVerion.split("\\.");
                // Only the leading segments that both versions have are compared here; any extra
                // segments are settled by the length rule below.
                int length = ourSplitVerion.length <= checkVersionSplit.length ? ourSplitVerion.length : checkVersionSplit.length;
                for (int i = 0; i < length; i++) {
                    // A segment that is not a plain integer throws NumberFormatException, which is
                    // not caught here.
                    int serverVersionSplit = Integer.parseInt(ourSplitVerion[i]);
					int nowVersion =  Integer.parseInt(checkVersionSplit[i]);
					if (serverVersionSplit > nowVersion){
						return true;
					}else if (serverVersionSplit < nowVersion) {
						return false;
					}
				}
				// When every shared segment matches, the server passes unless it has fewer
				// segments: "10" against "10.20" is false, "10.20" against "10" is true, and equal
				// lengths are true.
				return !(ourSplitVerion.length < checkVersionSplit.length);
			}else {
				KLog.e("TAG","没获取到当前版本号");
			}
		}else {
			KLog.e("TAG","serverInfo为空");
		}
		// Reached only when the server info or its version is missing.
		return false;
    }
}
