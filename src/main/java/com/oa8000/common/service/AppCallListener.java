/*
 * Static slots, each null until assigned, from which any code can reach the registered listener
 * implementations.
 */
package com.oa8000.common.service;

public class AppCallListener {

    public static SendDocumentCallListener sendDocumentCallListener = null;

    public static SendBillsCallListener sendBillsCallListener = null;


    public static JumpModuleListener jumpModuleListener = null;

    public static SystemMsgCallListener systemMsgCallListener = null;
}
