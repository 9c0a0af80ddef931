package cn.org.bjca.signet.component.core.utils;

public class JsonHelper { }
