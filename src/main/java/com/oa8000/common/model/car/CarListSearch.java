/*
 * Holds the search conditions for the dispatched-car list, on top of CommSearch, and every text
 * filter starts as an empty string. The one combined time value, userCarTime, feeds startTime and
 * endTime: both getters split it again through getCombinedCondition each time it is non-empty.
 */
package com.oa8000.common.model.car;

import com.oa8000.common.model.CommSearch;

/**
 * <p>Title: CarListSearch</p>
 * <p>Description:已派车列表查询条件 </p>
 *
 */
public class CarListSearch extends CommSearch{
	private static final String TAG = "CarListSearch";
	/**
	 * 用车人
	 */
	private String user = "";
	/**
	 * 司机
	 */
	private String driver = "";
	/**
	 * 时间
	 */
	private String startTime = "";
	private String endTime = "";
	/**
	 * 车牌号
	 */
	private String carNum = "";
	
	private String userCarTime = "";
	public String getUserCarTime() {
		return userCarTime;
	}

	public void setUserCarTime(String userCarTime) {
		this.userCarTime = userCarTime;
	}

	/**
	 * 用车人
	 */
	public String getUser() {

		return user;
	}
	
	public void setUser(String user) {
		this.user = user;
	}

	/**
	 * 司机
	 */
	public String getDriver() {
		return driver;
	}
	
	public void setDriver(String driver) {
		this.driver = driver;
	}

	/**
	 * 车牌号
	 */
	public String getCarNum() {
		return carNum;
	}

	public void setCarNum(String carNum) {
		this.carNum = carNum;
	}
	
	/**
	 * Copies entries 0 and 1 of the array from getCombinedCondition into startTime and endTime.
	 */
	public void setDate1(String date1) {
		String dateArray[] = getCombinedCondition(date1);
		startTime = dateArray[0];
		endTime = dateArray[1];
	}

	public String getStartTime() {
		
		if(null != userCarTime && userCarTime.length() > 0){
			setDate1(userCarTime);
		}
		
		return startTime;
	}
	
	/**
	 * Ignores its argument, so startTime changes only through setDate1, here and in setEndTime
	 * alike.
	 */
	public void setStartTime(String startTime) {
	}

	public String getEndTime() {
		
		if(null != userCarTime && userCarTime.length() > 0){
			setDate1(userCarTime);
		}
		
		return endTime;
	}
	
	public void setEndTime(String endTime) {
	}
}
