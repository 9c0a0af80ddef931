package cn.org.bjca.signet.coss.interfaces;

public interface CossGetCertCallBack { }
