package com.oa8000.libcore.bean;

import java.util.Map;

/**
 *
 * OA初始化信息
 */

public class OaInitBean {
	private String doCodeFlag;

	/**
	 * userChatFlag and portalH5Flag are boxed and stay null when never set, so unboxing them
	 * without a null check throws.
	 */
	private Boolean userChatFlag;

	private Integer portalH5Flag;

	/**
	 * The field name starts with capitals. With field-based serialization, as Gson does, the key
	 * is IMConfig, not the iMConfig the accessor comments use.
	 */
	private Map<String, Object> IMConfig;

	/**
	 * @return the doCodeFlag
	 */
	public String getDoCodeFlag() {
		return doCodeFlag;
	}

	/**
	 * @param doCodeFlag
	 *            the doCodeFlag to set
	 */
	public void setDoCodeFlag(String doCodeFlag) {
		this.doCodeFlag = doCodeFlag;
	}

	/**
	 * @return the userChatFlag
	 */
	public Boolean getUserChatFlag() {
		return userChatFlag;
	}

	/**
	 * @param userChatFlag
	 *            the userChatFlag to set
	 */
	public void setUserChatFlag(Boolean userChatFlag) {
		this.userChatFlag = userChatFlag;
	}

	/**
	 * @return the portalH5Flag
	 */
	public Integer getPortalH5Flag() {
		return portalH5Flag;
	}

	/**
	 * @param portalH5Flag
	 *            the portalH5Flag to set
	 */
	public void setPortalH5Flag(Integer portalH5Flag) {
		this.portalH5Flag = portalH5Flag;
	}

	/**
	 * @return the iMConfig
	 */
	public Map<String, Object> getIMConfig() {
		return IMConfig;
	}

	/**
	 * @param iMConfig
	 *            the iMConfig to set
	 */
	public void setIMConfig(Map<String, Object> iMConfig) {
		IMConfig = iMConfig;
	}

}
