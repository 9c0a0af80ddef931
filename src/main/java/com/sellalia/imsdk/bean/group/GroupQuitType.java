/*
 * Quit modes coded by declaration order: FOREGROUND 0, BACKGROUND 1.
 */
package com.sellalia.imsdk.bean.group;

/**
 * 退出群组方式
 */
public enum  GroupQuitType {
    FOREGROUND,BACKGROUND;

    public int value() {
      return   ordinal();
    }
}
