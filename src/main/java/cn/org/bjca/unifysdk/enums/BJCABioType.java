package cn.org.bjca.unifysdk.enums;

/**
 * 
 * 生物识别方式枚举
 *
 */

public enum BJCABioType {
	/**
	 * 指纹
	 */
	BIOTYPE_FINGER,
	/**
	 * FaceID
	 */
	BIOTYPE_FACEID,
	/**
	 * 指纹和FaceID
	 */
	BIOTYPE_ALL,
}
