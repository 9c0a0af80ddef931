package cn.org.bjca.signet.component.qr.consts;

public interface QrConst { }
