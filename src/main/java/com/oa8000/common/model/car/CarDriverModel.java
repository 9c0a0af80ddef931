package com.oa8000.common.model.car;

/**
 * <p>Title: CarDriverModel</p>
 * <p>Description: 车辆安排信息：司机手机号</p>
 *
 */
public class CarDriverModel {
	/**
	 * 车辆
	 */
	public String carCarId;
	/**
	 * 姓名
	 */
	public String carDriverName;
	/**
	 * 司机电话
	 */
	public String phoneNum;
	/**
	 * 车辆司机
	 */
	public String carDriverId;
	/**
	 * 车号
	 */
	public String carNum;
	/**
	 * 司机电话
	 */
	public String driverPhone;
	/**
	 * id、姓名
	 */
	public String driverId;
	/**
	 * These sit beside carDriverName and carDriverId; nothing in this class keeps the two pairs in
	 * step.
	 */
	public String driverName;

}
