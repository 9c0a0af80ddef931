package cn.org.bjca.signet.component.keyboard.activity;

public class SignetKeyBoardApi { }
