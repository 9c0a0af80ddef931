/*
 * Maps image formats to integer codes, and getType scans values() to turn a code back into a
 * constant.
 */
package com.sellalia.imsdk.bean.message.elem;

import com.sellalia.imsdk.bean.message.SIMFormat;

/**
 * 图片类型
 * 
 *
 */

public enum SIMImageFormat implements SIMFormat{
	/**
	 * JPG
	 */
	JPG(1),
	/**
	 * PNG
	 */
	PNG(2),
	/**
	 * unknow
	 */
	UNKNOWN(0),;

	public final int type;

	SIMImageFormat(int type) {
		this.type = type;
	}

	@Override
	public int value() {
		return type;
	}


	/**
	 * Any code other than 1 or 2 returns UNKNOWN.
	 */
	public static SIMImageFormat getType(int type) {
		for(SIMImageFormat format : values()) {
			if(format.value() == type) {
				return format;
			}
		}
		return UNKNOWN;
	}
}
