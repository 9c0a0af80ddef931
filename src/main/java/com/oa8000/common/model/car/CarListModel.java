/*
 * Holds one row of a car-use list as public mutable fields, with no logic. Its start, end and
 * duration are already Strings, and only the dispatch and creation times use RecordTime.
 */
package com.oa8000.common.model.car;

import com.oa8000.common.entity.RecordTime;

/**
 * <p>Title: CarListModel</p>
 * <p>Description: 用车列表model</p>
 *
 */

public class CarListModel {
	/**
	 * 用车id、司机姓名、车牌号
	 */
	public String carUseId;
	public String driverName;
	public String carNum;
	/**
	 * 用车人
	 */
	public String sendCarUserName;
	/**
	 * 时间、事由、性质
	 */
	public String startTime;
	/**
	 * Kept as Strings, so no time parsing happens in this class.
	 */
	public String endTime;
	public String duringTime;
	/**
	 * 使用事由
	 */
	public String useReason;
	public String useProperty;
	/**
	 * 乘车人
	 */
	public String userList;
	/**
	 * 派车时间
	 */
	public RecordTime sendTime;
	/**
	 * 创建时间
	 */
	public RecordTime createTime;
	/**
	 * 车辆id
	 */
	public String carCarId;
	/**
	 * 司机id、电话
	 */
	public String carCarDriver;
	public String carCarDriverPhone;
	public int currentState;
    /**
     * 驾驶员电话
     */
    public String driverPhone;
    /**
     * 昨天标志
     */
    public int yesterdayFlag;
}
