package com.sellalia.imsdk.bean.message.elem;

public enum SIMImageType {
	/**
	 * original image
	 */
	Original,
	/**
	 * large image
	 */
	Large,
	/**
	 * thumbnail
	 */
	Thumb,

	;

	/**
	 * The value is the declaration position (Original 0, Large 1, Thumb 2), so reordering the
	 * constants changes it.
	 */
	public int value() {
		return ordinal();
	}

}
