/*
 * Integer result codes in three non-overlapping ranges: ForS 301–307, ForC 201–212, and top-level
 * 0–9, so any value names exactly one constant. Interface fields are implicitly public static
 * final.
 */
package com.jallaza.imsdk.client.result;

public interface SIMCode {

    /**
     * ForS.EXCEPTION is 305 and ForC.EXCEPTION is 210, so the enclosing interface must be named to
     * pick the right one.
     */
    public interface ForS {
        int RESPONSE_FOR_UNLOGIN = 301;
        int RESPONSE_FOR_LOGIN = 302;
        int RESPONSE_SUCCESS = 303;
        int RESPONSE_FAIL = 304;
        int EXCEPTION = 305;
        int LOGOUT_OK = 306;
        int RESPONSE_NULL = 307;
    }

    public interface ForC {
        int BREOKEN_CONNECT_TO_SERVER=201;     //通信连接断开，需要重新连接
        int BAD_CONNECT_TO_SERVER=202;    //通信链接不通畅，需要检测信号是否良好
        int CLIENT_SDK_NO_INITIALED=203;        //没有调用SDK初始化工具直接登录，请先调用SDK初始化工具
        int LOCAL_NETWORK_NOT_WORKING=204;   //网络功能不正常，请检查GPRS/WIFI功能 或者  请检查网络连接
        int TO_SERVER_NET_INFO_NOT_SETUP=205;  //还没有初始化向服务器连接的资料，请确认登录时设定网络资料
        int COMMON_SOCKET_NULL = 206;        //socket为空 无法发送消息
        int PARAM_NULL = 207;       //参数为空 请检查参数
        int LOCAL_SESSION_OK =208;           //找到有效会话
        int LOCAL_SESSION_FAIL =209;         //没有有效会话，请重新登录
        int EXCEPTION =210;         //内部错误
        int PERMISSION_DEND =211;      //权限错误
        int NO_ACK =212;      //没有ack回调

    }

    /**
     * Zero means a send succeeded; every other top-level value marks a distinct outcome.
     */
    int COMMON_SEND_OK =0;         // 发送成功
    int COMMON_NO_LOGIN =1;          // 还没有登录，请登录
    int COMMON_UNKNOW_ERROR =2;     // 未知内部错误
    int COMMON_DATA_SEND_FAIL=3;    //数据发送错误
    int COMMON_INVALID_DATA=4;  // 无效信令
    int COMMON_RECEIVE_OK=5;        //收数据释放锁
    int COMMON_DATA_RECEIVE_FAIL=6;   //收等待ack超时
    int CONNECT_KICKED_OFF=7;   //被踢
    int UPLOAD_FILE_OK =8;   //上传文件成功
    int DOWN_LOAD_FILE_OK =9;   //下载文件成功
}
