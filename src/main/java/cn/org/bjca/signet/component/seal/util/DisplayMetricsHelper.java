package cn.org.bjca.signet.component.seal.util;

public class DisplayMetricsHelper { }
