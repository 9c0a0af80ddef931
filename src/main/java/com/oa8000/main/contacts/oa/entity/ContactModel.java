/*
 * Serializable data holder for one contact, covering identity, phones, emails, addresses, web
 * pages and selection flags, mostly as plain getter/setter pairs with no validation. Six accessors
 * override ObjectModel methods (the check flag, concern flag and pinyin pairs), so code typed
 * against ObjectModel reads and writes these fields here. Accessor names do not always match field
 * names: getId and getName drop the m prefix, while getmUserShowId and getmBirthday keep it.
 */
package com.oa8000.main.contacts.oa.entity;

import com.oa8000.main.chat.model.ObjectModel;

import java.io.Serializable;

public class ContactModel extends ObjectModel implements Serializable {

	/**
	 * Every String field starts null, and no accessor substitutes a default, so callers must
	 * handle null.
	 */
	private String mId;

	private String mName;

	private String mFullName;

	private String mUserShowId;

	private String mPhone;

	private String mBizPhone;

	private String mEmail;

	private String mDep;

	private String mBussinessEmail;

	private String mBirthday;

	/**
	 * Kept as an int rather than a boolean; isSelected returns the raw value, so callers compare
	 * it to a number themselves.
	 */
	private int mIsSelected;

	/**
	 * Stored by reference: getPhotoByte and setPhotoByte hand over the same array, and it is part
	 * of this object's serialized form, so a large photo enlarges every serialized copy.
	 */
	private byte[] photoByte;

	/**
	 * 头像
	 */
	private String imagePath;

	/**
	 * 个人邮箱
	 */
	private String othersEmail;

	/**
	 * 地址
	 */
	private String address;

	/**
	 * 联系电话
	 */
	private String homePhone;

	/**
	 * 工作住址
	 */
	private String workAddress;

	/**
	 * 个人备注
	 */
	private String personalMemo;

	/**
	 * 其他电话
	 */
	private String othersPhone;

	/**
	 * 个人主页
	 */
	private String personalWeb;

	/**
	 * 业务主页
	 */
	private String bussinessWeb;

	/**
	 * 个人传真机
	 */
	private String personalFox;

	/**
	 * 个人公司
	 */
	private String personalCompany;

	/**
	 * 业务邮政编码
	 */
	private String bussinessPostCode;

	/**
	 * 个人邮政编码
	 */
	private String personalPostCode;
	/**
	 * 是否子公司 1为子公司
	 */
	private int isSonCompany;

	/**
	 * 称呼
	 */
	private String appellation;

	/**
	 * 所属部门id
	 */
	private String deptId;

	/**
	 * 首字母
	 */
	private String firstLetter;

	/**
	 * 是否是分割线
	 */
	private String showPyTitleflg;

	/**
	 * 是否置顶联系人
	 */
	private boolean TopPerson = false;

	/**
	 * 角色名称
	 */
	private String personalRoleName;

	/**
	 * TopPerson starts false, so a contact is not pinned unless setTopPerson(true) is called.
	 */
	public boolean isTopPerson() {
		return TopPerson;
	}

	public void setTopPerson(boolean topPerson) {
		TopPerson = topPerson;
	}

	/**
	 * The flag is a String, not a boolean; these accessors pass it through unchanged, so its
	 * allowed values are set by the callers.
	 */
	public String getShowPyTitleflg() {
		return showPyTitleflg;
	}

	public void setShowPyTitleflg(String showPyTitleflg) {
		this.showPyTitleflg = showPyTitleflg;
	}

	public String getFirstLetter() {
		return firstLetter;
	}

	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}

	public String getmUserShowId() {
		return mUserShowId;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getPersonalMemo() {
		return personalMemo;
	}

	public void setPersonalMemo(String personalMemo) {
		this.personalMemo = personalMemo;
	}

	public String getOthersPhone() {
		return othersPhone;
	}

	public void setOthersPhone(String othersPhone) {
		this.othersPhone = othersPhone;
	}

	public String getPersonalWeb() {
		return personalWeb;
	}

	public void setPersonalWeb(String personalWeb) {
		this.personalWeb = personalWeb;
	}

	public String getBussinessWeb() {
		return bussinessWeb;
	}

	public void setBussinessWeb(String bussinessWeb) {
		this.bussinessWeb = bussinessWeb;
	}

	public String getPersonalFox() {
		return personalFox;
	}

	public void setPersonalFox(String personalFox) {
		this.personalFox = personalFox;
	}

	public String getPersonalCompany() {
		return personalCompany;
	}

	public void setPersonalCompany(String personalCompany) {
		this.personalCompany = personalCompany;
	}

	public String getOthersEmail() {
		return othersEmail;
	}

	public void setOthersEmail(String othersEmail) {
		this.othersEmail = othersEmail;
	}

	public String getPersonalPostCode() {
		return personalPostCode;
	}

	public void setPersonalPostCode(String personalPostCode) {
		this.personalPostCode = personalPostCode;
	}

	public String getBussinessPostCode() {
		return bussinessPostCode;
	}

	public void setBussinessPostCode(String bussinessPostCode) {
		this.bussinessPostCode = bussinessPostCode;
	}

	/**
	 * Neither accessor checks the value, so numbers other than the documented one pass through
	 * unchanged.
	 */
	public int getIsSonCompany() {
		return isSonCompany;
	}

	public void setIsSonCompany(int isSonCompany) {
		this.isSonCompany = isSonCompany;
	}

	public String getAppellation() {
		return appellation;
	}

	public void setAppellation(String appellation) {
		this.appellation = appellation;
	}

	public void setmUserShowId(String mUserShowId) {
		this.mUserShowId = mUserShowId;
	}

	public String getmBussinessEmail() {
		return mBussinessEmail;
	}

	public void setmBussinessEmail(String mBussinessEmail) {
		this.mBussinessEmail = mBussinessEmail;
	}

	public String getmBirthday() {
		return mBirthday;
	}

	public void setmBirthday(String mBirthday) {
		this.mBirthday = mBirthday;
	}

	public String getId() {
		return mId;
	}

	public void setId(String id) {
		this.mId = id;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		this.mName = name;
	}

	public String getPhone() {
		return mPhone;
	}

	public void setPhone(String phone) {
		this.mPhone = phone;
	}

	public String getDeptId() {
		return deptId;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	public String getEmail() {
		return mEmail;
	}

	public void setEmail(String mEmail) {
		this.mEmail = mEmail;
	}

	public String getFullName() {
		return mFullName;
	}

	public void setFullName(String fullName) {
		this.mFullName = fullName;
	}

	public String getBizPhone() {
		return mBizPhone;
	}

	public void setBizPhone(String bizPhone) {
		this.mBizPhone = bizPhone;
	}

	public String getDep() {
		return mDep;
	}

	public void setDep(String dep) {
		this.mDep = dep;
	}

	public int isSelected() {
		return mIsSelected;
	}

	public void setIsSelected(int isSelected) {
		this.mIsSelected = isSelected;
	}

	/**
	 * 是否选中
	 */
	private boolean checkFlg;

	/**
	 * photoUrl is held beside imagePath and photoByte; the class does not link the three, so each
	 * must be set on its own.
	 */
	private String photoUrl;

	/**
	 * 关注标识
	 */
	private boolean concernFlg;

	/**
	 * Implements ObjectModel's check-flag accessor with this class's own checkFlg field, which is
	 * independent of mIsSelected and of concernFlg.
	 */
	@Override
	public boolean isCheckFlg() {
		return checkFlg;
	}

	@Override
	public void setCheckFlg(boolean checkFlg) {
		this.checkFlg = checkFlg;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	/**
	 * Like the check flag, the concern flag is stored only in this object's concernFlg and starts
	 * false.
	 */
	@Override
	public boolean isConcernFlg() {
		return concernFlg;
	}

	@Override
	public void setConcernFlg(boolean concernFlg) {
		this.concernFlg = concernFlg;
	}

	public byte[] getPhotoByte() {
		return photoByte;
	}

	public void setPhotoByte(byte[] photoByte) {
		this.photoByte = photoByte;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getHomePhone() {
		return homePhone;
	}

	public void setHomePhone(String homePhone) {
		this.homePhone = homePhone;
	}

	public String getWorkAddress() {
		return workAddress;
	}

	public void setWorkAddress(String workAddress) {
		this.workAddress = workAddress;
	}

	/**
	 * The pinyin accessors read and write the pinYin field declared near the end of the class; it
	 * stays null until setmPy is called.
	 */
	@Override
    public String getmPy() {
        return pinYin;
    }

    @Override
    public void setmPy(String pinYin) {
        this.pinYin = pinYin;
    }

	public String getPersonalRoleName() {
		return personalRoleName;
	}

	public void setPersonalRoleName(String personalRoleName) {
		this.personalRoleName = personalRoleName;
	}

	/**
	 * Static accessor for the fixed serialVersionUID below.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	private String pinYin;

	/**
	 * A fixed value lets stored serialized instances load after compatible field changes; changing
	 * it makes those instances fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 7605224741264877680L;
}
