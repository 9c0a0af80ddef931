/*
 * Maps a numeric business code to a fixed Chinese fallback text; any code outside the six listed
 * cases gets a generic text carrying the number, so 500 gives 请求失败（500）.
 */
package com.brarilin.core.network;

/**
 * Fallback texts for business codes whose response carries no message.
 */
final class HTAIBizError {

    private HTAIBizError() {
    }

    static String messageForCode(int code) {
        switch (code) {
            case -1: return "服务端响应异常";
            case 401: return "登录已失效，请重新登录";
            case 403: return "无权访问";
            case 404: return "请求的资源不存在";
            case 30004: return "用户无法登录";
            case 54003: return "登录票据无效或已过期";
            default: return "请求失败（" + code + "）";
        }
    }
}
