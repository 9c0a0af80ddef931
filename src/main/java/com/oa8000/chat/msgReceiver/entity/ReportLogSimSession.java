package com.oa8000.chat.msgReceiver.entity;


public class ReportLogSimSession {

}
