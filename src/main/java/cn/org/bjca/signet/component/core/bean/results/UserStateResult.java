package cn.org.bjca.signet.component.core.bean.results;

public class UserStateResult { }
