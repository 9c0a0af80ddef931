package com.sellalia.imsdk.bean.message.elem;

/**
 * 消息element 抽象类
 * 
 *消息element : 指的是消息内容的载体.
 *
 *一个消息可能包含文本，图像，声音，视频，位置等.
 *
 *由于不同的内容承载着不同的字段属性信息，因此将内容分为不同的element.
 *
 *一个消息对象可能包含一种或者多种element类型.
 */


public abstract class SIMElem {

}
