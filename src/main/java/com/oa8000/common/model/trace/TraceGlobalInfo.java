package com.oa8000.common.model.trace;

/**
 * 公文全局信息
 * 
 */
public class TraceGlobalInfo {
	/* 公文是否启用公文类别，0：否；1： 是 */
	public static int traceMark = 0;
}
