/*
 * Groups what is returned for the company-internal viewer and organization control settings: an
 * access flag, the root of an organization tree, and a rank level with its name and end time. All
 * of these are set and read without processing.
 */
package com.oa8000.document.bean;

/**
 * 公司内部查看者设置及控制组织权限返回
 *
 */
public class DocOrgInnerSetResponse {

	private String accessFLag;
	
	private DocOrgLevelBean companyBean;
	
	/**
	 * An unset rankLevel reads as 0, while rankLevelName and rankEndTime read as null; rankEndTime
	 * is kept as an unparsed String.
	 */
	private int rankLevel;
	
	private String rankLevelName;
	
	private String rankEndTime;

	

	public String getAccessFLag() {
		
		return accessFLag;
	}

	public void setAccessFLag(String accessFLag) {
		
		this.accessFLag = accessFLag;
	}

	public DocOrgLevelBean getCompanyBean() {
		
		return companyBean;
	}

	public void setCompanyBean(DocOrgLevelBean companyBean) {
		
		this.companyBean = companyBean;
	}

	public int getRankLevel() {
		
		return rankLevel;
	}

	public void setRankLevel(int rankLevel) {
		
		this.rankLevel = rankLevel;
	}

	public String getRankLevelName() {
		
		return rankLevelName;
	}

	public void setRankLevelName(String rankLevelName) {
		
		this.rankLevelName = rankLevelName;
	}

	public String getRankEndTime() {
		
		return rankEndTime;
	}

	public void setRankEndTime(String rankEndTime) {
		
		this.rankEndTime = rankEndTime;
	}
	
	
}
