package cn.org.bjca.gate.gateway.utils;

public class JsonUtil { }
