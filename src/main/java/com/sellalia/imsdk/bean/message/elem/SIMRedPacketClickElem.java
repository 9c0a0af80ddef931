package com.sellalia.imsdk.bean.message.elem;

/**
 * Element of a red packet click message.
 */
public class SIMRedPacketClickElem extends SIMElem {
}
