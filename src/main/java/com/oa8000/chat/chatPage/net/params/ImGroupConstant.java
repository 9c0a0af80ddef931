/*
 * Defines string codes from G001 up to G014 that name individual group settings, so callers
 * compare or send these constants instead of literal codes. The class holds only constants.
 */
package com.oa8000.chat.chatPage.net.params;

/**
 * 群设置常量
 */
public class ImGroupConstant {

    //修改群名称
    public final static String GROUP_SET_G001_CHANGE_NAME = "G001";
    public final static String GROUP_SET_G002_ALT_ALL = "G002";
    //是否屏蔽退群消息
    public final static String GROUP_SET_G003_QUIT_MSG = "G003";
    //是否屏蔽移除群成员消息
    public final static String GROUP_SET_G004_REMOVE_MSG = "G004";
    //开启全体禁言
    public final static String GROUP_SET_G005_MUTE = "G005";
    //是否开启不可加好友
    public final static String GROUP_SET_G006_FORBIDDEN_FRIEND = "G006";
    //是否开启阅读状态隐藏
    public final static String GROUP_SET_G007_HIDE_READ = "G007";
    //是否开启仅邀请入群
    public final static String GROUP_SET_G009_ONLY_INVITE = "G009";
    //是否开启禁止发送文件
    public final static String GROUP_SET_G010_FORBIDDEN_FILE = "G010";
    //是否开启禁止添加机器人
    public final static String GROUP_SET_G011_ADD_ROBOT = "G011";
    //退群成员消息是否保留
    public final static String GROUP_SET_G014_QUIT_DELETE_MSG = "G014";


    /**
     * These two sit apart from the described settings but use the same G-number code scheme, so a
     * new setting must pick a code not already taken in this class.
     */
    public final static String GROUP_SET_G012_PIN = "G012";
    public final static String GROUP_SET_G013_CURTAIL = "G013";
}
