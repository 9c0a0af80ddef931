package com.oa8000.common.model.car;

import java.io.Serializable;

/**
 * <p>Title: CarUseListModel</p>
 * <p>Description: 司机车辆使用信息</p>
 *
 */
public class CarUseListModel implements Serializable {
	/**
	 * id
	 */
	public String carUseId;
	/**
	 * 当前状态
	 */
	public int currentState;
	/**
	 * 司机名字
	 */
	public String driver;
	/**
	 * 司机id
	 */
	public String driverId;
	/**
	 * 司机电话
	 */
	public String driverPhone;
	/**
	 * 时间
	 */
	public String time;
	/**
	 * 用车人名字
	 */
	public String user;
}
