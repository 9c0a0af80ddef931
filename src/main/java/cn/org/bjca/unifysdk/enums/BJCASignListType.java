package cn.org.bjca.unifysdk.enums;

/**
 * 签章列表类型
 * 
 *
 */
public enum BJCASignListType {
	/**
	 * 已完成的任务
	 */
	BJCA_TASKSTATUS_FINISH,
	/**
	 * 过期的任务
	 */
	BJCA_TASKSTATUS_EXPIRE,
	/**
	 * 所有任务
	 */
	BJCA_TASKSTATUS_ALL,
	/**
	 * 预备签署的任务
	 */
	BJCA_TASKSTATUS_UNSIGN,
}
