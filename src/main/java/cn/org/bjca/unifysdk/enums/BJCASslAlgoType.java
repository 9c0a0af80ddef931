/*
 * Lists the SSL channel algorithms: one-way RSA and two-way SM2.
 */
package cn.org.bjca.unifysdk.enums;

/**
 * 
 * SSL通道算法
 *
 */
public enum BJCASslAlgoType {
	/**
	 * RSA单向算法
	 */
	BJCA_SSL_RSA,
	/**
	 * 国密双向算法
	 */
	BJCA_SSL_SM2,
	;
}
