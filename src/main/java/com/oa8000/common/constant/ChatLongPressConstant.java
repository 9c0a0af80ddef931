/*
 * Gives each chat long-press action an int code. The codes run consecutively from 0x3E9 (1001) for
 * copy to 0x3FA (1018) for report forward, so all 18 are distinct. CHAT_TYPE_PIN is written with a
 * lower-case f but still equals 0x3F5 (1013). A new action must not reuse any value in that range.
 */
package com.oa8000.common.constant;

public class ChatLongPressConstant {

    // 复制
    public static final int CHAT_TYPE_COPY = 0X3E9;
    // 转发
    public static final int CHAT_TYPE_FORWARD = 0X3EA;
    // 多选
    public final static int CHAT_TYPE_MULTI_SELECT = 0X3EB;
    // 回复
    public static final int CHAT_TYPE_REPLY = 0X3EC;
    // 收藏
    public static final int CHAT_TYPE_COLLECT = 0X3ED;
    // 打开
    public final static int CHAT_TYPE_OPEN = 0X3EE;
    // 删除
    public final static int CHAT_TYPE_DELETE = 0X3EF;
    // 撤回
    public final static int CHAT_TYPE_REVOKE = 0X3F0;
    // 保存
    public final static int CHAT_TYPE_SAVE = 0X3F1;
    // 转文字
    public static final int CHAT_TYPE_TURN_TEXT = 0X3F2;
    // 置顶
    public static final int CHAT_TYPE_TOP = 0X3F3;
    // 分享
    public final static int CHAT_TYPE_SHARE = 0X3F4;
    // 钉住
    public final static int CHAT_TYPE_PIN = 0X3f5;
    // 表情
    public static final int CHAT_TYPE_ADD_EMOJI = 0X3F6;
    // 撤回并发上一条
    public final static int CHAT_TYPE_REVOKE_PLUS_ONE = 0X3F7;
    // 撤回全部并发上一条
    public final static int CHAT_TYPE_REVOKE_ALL_PLUS_ONE = 0X3F8;
    //翻译功能接口
    public final static int CHAT_TYPE_TRANSLATE = 0X3F9;
    //报表转发接口
    public final static int CHAT_TYPE_TRANSMIT_SAVE = 0X3FA;

}
