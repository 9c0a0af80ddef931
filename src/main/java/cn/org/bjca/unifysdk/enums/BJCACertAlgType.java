package cn.org.bjca.unifysdk.enums;

/**
 * 
 * 证书算法枚举
 *
 */

public enum BJCACertAlgType {
	/**
	 * 国密算法
	 */
	BJCA_SM2,
	/**
	 * rsa算法
	 */
	BJCA_RSA,
	/**
	 * Ends the constant list; fields or methods added to this enum go below.
	 */
	;
}
