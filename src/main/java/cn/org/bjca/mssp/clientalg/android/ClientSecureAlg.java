package cn.org.bjca.mssp.clientalg.android;

public class ClientSecureAlg { }
