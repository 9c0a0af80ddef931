/*
 * Integer codes for message content kinds, from 1 for text through 17 for emoji. The codes are
 * written in hex but equal the decimal numbers shown in each comment, and 0 is not assigned.
 * Several kinds pack their fields into one string separated by |; for example, a location is
 * longitude|latitude|description, where the description may be empty.
 */
package com.sellalia.imsdk.bean.message;

/**
 * 消息类型
 * 文本消息是 1，图片是2，音频消息是3，文件消息是4，文件夹消息是5，视频消息是6，位置信息是7，小部件消息是8，提示消息是9，视频通话记录是10，消息回复建立是11，消息回复回复是12，转发消息是13,用户名片是14，消息名片是15，同类型消息是16，表情消息是17
 */
public final class MsgContentType {

    /**
     * The private constructor prevents instances, so the class serves only as a holder of
     * compile-time constants. Constants are inlined into callers at compile time, so changing a
     * code here also requires recompiling every class that uses it.
     */
    private MsgContentType() {

    }

    /**
     * 1
     * 文本消息
     */
    public static final int TEXT = 0x01;

    /**
     * 2
     * 图片消息
     */
    public static final int IMAGE = 0x02;

    /**
     * 3
     * 音频消息
     */
    public static final int AUDIO = 0x03;

    /**
     * 4
     * 文件消息
     */
    public static final int FILE = 0x04;

    /**
     * 5
     * 文件夹消息
     */
    public static final int FOLDER = 0x05;
    /**
     * 6
     * 视频消息
     */
    public static final int VIDEO = 0x06;

    /**
     * 7
     * 位置信息，结构为：经度|纬度|描述信息（可空）
     */
    public static final int LOCATION = 0x07;

    /**
     * 8
     * 小部件，结构为：[小部件ID]|[小部件标题]|[小部件内容(JSON格式)]
     */
    public static final int WIDGETS = 0x08;

    /**
     * 9
     * 提示消息
     */
    public static final int HINT = 0x09;

    /**
     * 10
     * 视频通话记录
     */
    public static final int MEDIA_CALL = 0x0A;
    /**
     * 11
     * 消息回复开始提示消息
     */
    public static final int REPLY_CREATE = 0x0B;

    /**
     * 12
     * 消息回复回复
     */
    public static final int REPLY_REPLY = 0x0C;

    /**
     * 13
     * 合并转发消息
     */
    public static final int MERGE = 0x0D;

    /**
     * 14
     * 用户名片，格式为：accountId|nickName|avatar|status
     */
    public static final int USER_CARD = 0x0E;

    /**
     * 15
     * 消息名片，格式为：contentType|content
     */
    public static final int MSG_CARD = 0x0F;
    /**
     * 16
     * 同类型消息连续发
     */
    public static final int MSG_TYPE_SAME = 0x10;
    /**
     * 17
     * 表情消息
     */
    public static final int MSG_TYPE_EMOJI = 0x11;

}
