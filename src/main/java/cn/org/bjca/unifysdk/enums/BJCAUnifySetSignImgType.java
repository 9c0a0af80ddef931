package cn.org.bjca.unifysdk.enums;

/**
 * 
 * 设置签章方式
 *
 */
public enum BJCAUnifySetSignImgType {
	/**
	 * 手写签章
	 */
	BJCA_SET_HANDWRITING,
	/**
	 * 图片签章
	 */
	BJCA_SET_PICTURE
}
