/*
 * Carries one car-use record as public mutable fields with no logic: booked values, dispatch
 * values, actual duration and places, creation time, and state. Points in time use RecordTime,
 * while durations and mileage are kept as Strings that are already formatted.
 */
package com.oa8000.common.model.car;

import com.oa8000.common.entity.RecordTime;

/**
 * <p>Title: CarDetailModel</p>
 * <p>Description: 用车明细</p>
 *
 */
public class CarDetailModel {
	/**
	 * id
	 */
	public String bespeakCarCarId;
	/**
	 * 车号
	 */
	public String bespeakCarNum;
	/**
	 * 司机id、电话、姓名
	 */
	public String bespeakDriverId;
	public String bespeakDriverPhone;
	public String bespeakDriverName;
	/**
	 * 预约时间
	 */
	public RecordTime bespeakStartTime;
	public RecordTime bespeakEndTime;
	/**
	 * Stored as given; nothing here works it out from the start and end times.
	 */
	public String bespeakDuringTime;
	/**
	 * 预约里程
	 */
	public String bespeakDrivingMileage;
	/**
	 * 预约行车线路
	 */
	public String bespeakDrivingCircuit;
	/**
	 * id、名字
	 */
	public String sendDriverId;
	public String sendDriverName;
	/**
	 * 派车车辆id、车号、司机电话号码
	 */
	public String sendCarCarId;
	public String sendCarNum;
	public String sendDriverPhone;
	/**
	 * 派车时间
	 */
	public RecordTime sendTime;
    /**
     * 派车开始时间
     */
    public RecordTime sendStartTime;
    /**
     *  派车结束时间
     */
    public RecordTime sendEndTime;
	/**
	 * 派车合计时间
	 */
	public String sendDuringTime;
	/**
	 * 实际用时
	 */
	public String actualDuringTime;
	/**
	 * 实际起点、终点
	 */
	public String startPlace;
	public String endPlace;
	/**
	 * 创建时间
	 */
	public RecordTime createTime;
	/**
	 * 使用性质、 使用事由、当前状态
	 */
	public int useProperty;
	public String useReason;
	/**
	 * useProperty and currentState are plain ints, and this class checks no range for either.
	 */
	public int currentState;
	/**
	 * 乘车人id
	 */
	public String carUser;
	/**
	 * 派车人name
	 */
	public String sendCarUserName;
	/**
	 * 用户列表
	 */
	public String userIdList;
	/**
	 * 显示短信标记
	 */
	public String showSmsFlg;

}
