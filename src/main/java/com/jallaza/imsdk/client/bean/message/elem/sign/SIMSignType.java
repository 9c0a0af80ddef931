/*
 * The two sign actions that can be recorded.
 */
package com.jallaza.imsdk.client.bean.message.elem.sign;

public enum  SIMSignType {
     SIGN,// 签名
     CANCEL;// 签名取消
}
