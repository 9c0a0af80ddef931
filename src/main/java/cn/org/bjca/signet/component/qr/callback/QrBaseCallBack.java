package cn.org.bjca.signet.component.qr.callback;

public interface QrBaseCallBack { }
