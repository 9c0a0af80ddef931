/*
 * Maps voice formats to integer codes, AMR as 1 and MP3 as 2, through the SIMFormat value()
 * method.
 */
package com.sellalia.imsdk.bean.message.elem;

import com.sellalia.imsdk.bean.message.SIMFormat;

/**
 * 音频类型
 *
 */

public enum SIMVoiceFormat implements SIMFormat{
	/**
	 * AMR
	 */
	AMR(1),
	/**
	 * MP3
	 */
	MP3(2),
	/**
	 * UNKNOWN
	 */
	UNKNOWN(0),;

	public final int type;

	SIMVoiceFormat(int type) {
		this.type = type;
	}

	@Override
	public int value() {
		return type;
	}

	/**
	 * A code with no match, such as 3, returns UNKNOWN.
	 */
	public static SIMVoiceFormat getType(int type) {
		for(SIMVoiceFormat format : values()) {
			if(format.value() == type) {
				return format;
			}
		}
		return UNKNOWN;
	}
}
