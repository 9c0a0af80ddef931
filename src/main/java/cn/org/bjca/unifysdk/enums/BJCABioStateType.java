package cn.org.bjca.unifysdk.enums;

/**
 * 
 * 生物识别状态枚举
 *
 */
public enum BJCABioStateType {
	/**
	 * 开启
	 */
	open,
	/**
	 * 关闭
	 */
	close
}
