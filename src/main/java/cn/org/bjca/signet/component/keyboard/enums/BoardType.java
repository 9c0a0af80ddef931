package cn.org.bjca.signet.component.keyboard.enums;

/**
 * Keyboards: NORMAL the password keyboard, NUMBER the PIN pad, FULL the keyboard with symbols,
 * BLACK the plain PIN pad.
 */
public enum BoardType {
    NORMAL,
    NUMBER,
    FULL,
    BLACK
}
