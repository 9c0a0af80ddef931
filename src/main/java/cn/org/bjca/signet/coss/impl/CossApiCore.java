package cn.org.bjca.signet.coss.impl;

public class CossApiCore { }
