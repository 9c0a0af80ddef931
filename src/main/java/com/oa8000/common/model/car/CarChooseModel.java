package com.oa8000.common.model.car;

import java.io.Serializable;
import java.util.List;

/**
 * <p>Title: CarChooseModel</p>
 * <p>Description: 用车查询中带了车号的用车信息model。</p>
 *
 */
public class CarChooseModel implements Serializable {
	/**
	 * 车辆id
	 */
	public String carCarId;
	/**
	 * 车号
	 */
	public String carNum;
	/**
	 * 状态标记
	 */
	public boolean check;
	/**
	 * 司机
	 */
	public String driver;
	/**
	 * 司机id
	 */
	public String driverId;
	/**
	 * 司机车辆使用信息
	 */
	public List<CarUseListModel> carUseList;
	/**
	 * 司机电话
	 */
	public String driverPhone;

}
