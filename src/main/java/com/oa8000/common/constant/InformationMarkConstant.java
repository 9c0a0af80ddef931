/*
 * Markers for information items. Receive and send are 1 and 2, unlike EmailMarkConstant's 0 and 1.
 * System, time, contact, digest and image are 15000 to 15005, skipping 15003. INFORMATIONDELETE is
 * the only String member, "delete".
 */
package com.oa8000.common.constant;

public class InformationMarkConstant {

    /**
     * 系统
     */
    public static final int INFORMATIONDMESSAGESYS = 15000;
    /**
     * 接收
     */
    public static final int INFORMATIONRECEIVE = 1;
    /**
     * 发送
     */
    public static final int INFORMATIONSEND = 2;

    /**
     * 时间
     */
    public static final int INFORMATIONTIME = 15001;
    /**
     * 联系人
     */
    public static final int INFORMATIONPERSON = 15002;

    /**
     * 摘要
     */
    public static final int INFORMATIONDIGEST = 15004;
    /**
     * 删除
     */
    public static final String INFORMATIONDELETE = "delete";

    /**
     * 图片
     */
    public static final int INFORMATIONIMG = 15005;

}
