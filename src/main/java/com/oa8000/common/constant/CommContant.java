/*
 * Defines the sort strings asc and desc, the upper-case style names, and two int codes for loading
 * skin assets locally (0) or by download (1).
 */
package com.oa8000.common.constant;

public class CommContant {


    /**
     * 升序排列
     */
    public final static String SORT_ASC = "asc";

    /**
     * 降序排列
     */
    public final static String SORT_DESC = "desc";


    /**
     * Style values are upper case while the sort values are lower case, so String.equals against
     * them only matches that exact case.
     */
    public final static String STYLE_GREEN = "GREEN";
    /**
     * 蓝底白字
     */
    public final static String STYLE_BLUE = "BLUE";
    /**
     * 橙底白字
     */
    public final static String STYLE_ORANGE = "ORANGE";

    /**
     * 深蓝底白字
     */
    public final static String STYLE_VIOLET = "VIOLET";

    /**
     * 粉红底白字
     */
    public final static String STYLE_PINK = "PINK";


    public final static String STYLE_RED = "RED";

    /**
     * 皮肤源加载方式，本地
     */
    public final static int SKIN_ASSETS_TYPE_LOCAL = 0;

    /**
     * 皮肤源加载方式，下载
     */
    public final static int SKIN_ASSETS_TYPE_DOWNLOAD = 1;

}
