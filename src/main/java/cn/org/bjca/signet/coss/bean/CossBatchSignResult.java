package cn.org.bjca.signet.coss.bean;

public class CossBatchSignResult { }
