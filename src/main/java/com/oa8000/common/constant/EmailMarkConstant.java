/*
 * Int markers for mail: 0 and 1 for receive and send, and 15001 to 15004 for time, contact, copy
 * and blind copy. The time and contact markers, 15001 and 15002, equal InformationMarkConstant's.
 */
package com.oa8000.common.constant;

public class EmailMarkConstant {

    /**
     * 接收
     */
    public static final int INTERNALMAILRECEIVE = 0;
    /**
     * 发送
     */
    public static final int INTERNALMAILSEND = 1;

    /**
     * 时间
     */
    public static final int INTERNALTIME = 15001;
    /**
     * 联系人
     */
    public static final int INTERNALMAILPERSON = 15002;


    /**
     * 抄送
     */
    public static final int INTERNALMAILCC = 15003;

    /**
     * 密送
     */
    public static final int INTERNALMAILBCC = 15004;

}
