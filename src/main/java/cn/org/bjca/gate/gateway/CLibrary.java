package cn.org.bjca.gate.gateway;

public class CLibrary { }
