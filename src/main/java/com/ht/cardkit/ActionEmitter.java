/*
 * Declares a single callback method that takes one HtCardAction.
 */
package com.ht.cardkit;

/**
 * 组件向控制器上报动作的最小接口。
 */
interface ActionEmitter {
    void emit(HtCardAction action);
}
