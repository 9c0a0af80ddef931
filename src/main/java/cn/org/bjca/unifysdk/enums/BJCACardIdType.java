package cn.org.bjca.unifysdk.enums;

/**
 * 申请证书证件类型
 * 
 *
 */
public enum BJCACardIdType {
	/**
	 * 身份证
	 */
	BJCA_SF,
	/**
	 * 护照
	 */
	BJCA_HZ,
	/**
	 * 港澳通行证
	 */
	BJCA_GA,
	/**
	 * 华侨港澳身份证
	 */
	BJCA_HQHZ,
	/**
	 * 港澳台通行证
	 */
	BJCA_GATX,
	/**
	 * 台湾通行证
	 */
	BJCA_TWTX,
	/**
	 * 回乡证
	 */
	BJCA_JL,
	/**
	 * 士兵证
	 */
	BJCA_SB,
	/**
	 * 警官证
	 */
	BJCA_JI,
	/**
	 * 军官证
	 */
	BJCA_JG,
	/**
	 * 台联证
	 */
	BJCA_TL,
	/**
	 * 外交部证件
	 */
	BJCA_BM,
/**
 * The semicolon ends the constant list; any field or method added must come after it.
 */
;

}
