package cn.org.bjca.signet.coss.enums;

public enum SignListType { }
