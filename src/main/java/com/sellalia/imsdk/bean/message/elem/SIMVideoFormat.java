/*
 * Maps video formats to the integer codes 1 to 5, with 0 for UNKNOWN, through the SIMFormat
 * value() method.
 */
package com.sellalia.imsdk.bean.message.elem;

import com.sellalia.imsdk.bean.message.SIMFormat;

/**
 *@Description : 视频类型
 *
 */

public enum SIMVideoFormat implements SIMFormat {
	/**
	 * AVI
	 */
	AVI(1),

	/**
	 * RM
	 */
	RM(2),

	/**
	 * RMVB
	 */
	RMVB(3),

	/**
	 * WMV
	 */
	WMV(4),

	/**
	 * MP4
	 */
	MP4(5),
	/**
	 * unknow
	 */
	UNKNOWN(0),;

	public final int type;

	SIMVideoFormat(int type) {
		this.type = type;
	}

	@Override
	public int value() {
		return type;
	}

	/**
	 * Scans values(); any code outside 1 to 5, such as 6, returns UNKNOWN.
	 */
	public static SIMVideoFormat getType(int type) {
		for(SIMVideoFormat format : values()) {
			if(format.value() == type) {
				return format;
			}
		}
		return UNKNOWN;
	}
}
