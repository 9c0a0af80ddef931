package cn.org.bjca.signet.component.keyboard.enums;

public enum BoardType { }
