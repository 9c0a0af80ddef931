/*
 * Stores the profile and settings of the logged-in user: identity, company and department, contact
 * numbers, roles, push and chat preferences, a file size limit and password-state flags. Two
 * nested classes hold grouped settings, reached through clientSetup and chatSetup: ClientSetUp for
 * push timing and weather display, and ChatSetUp for message-notification switches. The class has
 * no logic of its own; values go in through setters and come back unchanged from getters. Most
 * fields are object types and stay null until set. Only initPasswordFlg and weakFlg are
 * primitives, and they start as false.
 */
package com.oa8000.libcore.bean;

import java.util.List;

/**
 * 用户信息bean
 */

public class UserInformation {
    /**
     * Boolean, not boolean, so three states are possible: true, false, and null when the value was
     * never set.
     */
    private Boolean clearBadgeNumFlag;
    private String userId;
    private String token;
    private String userName;
    private String userShowId;
    private String headImg;
    private String staffSex;
    /**
     * Elements are untyped Objects, so callers must check and cast each one. The list is stored
     * and returned as the same reference, not copied.
     */
    private List<Object> roleAry;
    private String companyId;
    private String companyName;
    private String userPhone;
    private String rankInfo;
    private String mobilePhone;
    //是否开启消息推送时间
    private String allDayPush;
    //系统版本2.0"0",3.0"1",否则为0或null
    private String systemVersion;
    //客户端设置
    private ClientSetUp clientSetup;
    //单个文件限制(M)
    private Double singleFileSize;
    //聊天设置
    private ChatSetUp chatSetup;
    //能否修改用户信息
    private Boolean modify;
    //是否显示修改密码页的前端强标记（针对某些项目需求，XP安全登录项目使用）
    private String isUpdateFlag;
    //是否初始密码 init-password-flg=true 自动弹出修改密码界面
    private boolean initPasswordFlg;
    //是否是弱密码 weak-flg=true 自动弹出修改密码界面
    private boolean weakFlg;
    /**
     * postName, deptId and deptName are plain stored strings with no link to companyId or
     * companyName.
     */
    private String postName;
    private String deptId;
    private String deptName;

    /**
     * The value is a String, so compare it with equals rather than ==, and handle null first.
     */
    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserShowId() {
        return userShowId;
    }

    public void setUserShowId(String userShowId) {
        this.userShowId = userShowId;
    }

    public String getUserName() {
        return userName;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getHeadImg() {
        return this.headImg;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getRankInfo() {
        return rankInfo;
    }

    public void setRankInfo(String rankInfo) {
        this.rankInfo = rankInfo;
    }

    public Boolean getClearBadgeNumFlag() {
        return clearBadgeNumFlag;
    }

    public void setClearBadgeNumFlag(Boolean clearBadgeNumFlag) {
        this.clearBadgeNumFlag = clearBadgeNumFlag;
    }

    public String getStaffSex() {
        return staffSex;
    }

    public void setStaffSex(String staffSex) {
        this.staffSex = staffSex;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public List<Object> getRoleAry() {
        return roleAry;
    }

    public void setRoleAry(List<Object> roleAry) {
        this.roleAry = roleAry;
    }

    public String getAllDayPush() {
        return allDayPush;
    }

    public void setAllDayPush(String allDayPush) {
        this.allDayPush = allDayPush;
    }

    public ClientSetUp getClientSetup() {
        return clientSetup;
    }

    public void setClientSetup(ClientSetUp clientSetup) {
        this.clientSetup = clientSetup;
    }

    /**
     * Null when unset. To compare it with a file length in bytes, scale it first: if binary
     * megabytes are meant, 2.0 × 1024 × 1024 = 2,097,152.
     */
    public Double getSingleFileSize() {
        return singleFileSize;
    }

    public void setSingleFileSize(Double singleFileSize) {
        this.singleFileSize = singleFileSize;
    }

    public ChatSetUp getChatSetup() {
        return chatSetup;
    }

    public void setChatSetup(ChatSetUp chatSetup) {
        this.chatSetup = chatSetup;
    }

    /**
     * Null when unset, so test it with Boolean.TRUE.equals(...) rather than by unboxing.
     */
    public Boolean getModify() {
        return modify;
    }

    public void setModify(Boolean modify) {
        this.modify = modify;
    }

    /**
     * A string flag, not a boolean. The get prefix plus the field name isUpdateFlag makes the bean
     * property name isUpdateFlag.
     */
    public String getIsUpdateFlag() {
        return isUpdateFlag;
    }

    public void setIsUpdateFlag(String isUpdateFlag) {
        this.isUpdateFlag = isUpdateFlag;
    }

    /**
     * Uses the is prefix of a primitive boolean property. It returns false both when explicitly
     * set false and when never set, so an unset value cannot be told apart.
     */
    public boolean isInitPasswordFlg() {
        return initPasswordFlg;
    }

    public void setInitPasswordFlg(boolean initPasswordFlg) {
        this.initPasswordFlg = initPasswordFlg;
    }

    /**
     * Same rule as initPasswordFlg: false when never set.
     */
    public boolean isWeakFlg() {
        return weakFlg;
    }

    public void setWeakFlg(boolean weakFlg) {
        this.weakFlg = weakFlg;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    /**
     * Non-static inner class: creating one with new needs an enclosing UserInformation (outer.new
     * ClientSetUp()), and each instance keeps a reference to that outer object. setClientSetup
     * accepts an instance built from any outer object.
     */
    public class ClientSetUp {
        /**
         * Separate from the outer userId field; the two can differ, and neither updates the other.
         */
        private String userId;
        /**
         * Integer flag; null when unset, and no range is checked here.
         */
        private Integer pushFlg;
        //推送开始时间
        private String pushStartTime;
        //推送结束时间
        private String pushEndTime;
        //标志位(flag)精确到秒
        private Integer flag;
        //背景title
        private String backState;
        //天气城市
        private String weatherCity;
        //天气开始时间
        private String weatherStartTime;
        //天气结束时间
        private String weatherEndTime;
        //是否自位删除推送信息(0:不删除/1:自动删除)
        private Integer autoRegistrationFlg;

        /**
         * The field comment lists 0 and 1, but the setter accepts any Integer or null, so callers
         * should not assume one of the two.
         */
        public Integer getAutoRegistrationFlg() {
            return autoRegistrationFlg;
        }

        public void setAutoRegistrationFlg(Integer autoRegistrationFlg) {
            this.autoRegistrationFlg = autoRegistrationFlg;
        }

        public String getBackState() {
            return backState;
        }

        public void setBackState(String backState) {
            this.backState = backState;
        }

        public Integer getFlag() {
            return flag;
        }

        public void setFlag(Integer flag) {
            this.flag = flag;
        }

        /**
         * Start and end times are plain strings; no format is checked here, and nothing checks
         * that pushStartTime comes before pushEndTime.
         */
        public String getPushEndTime() {
            return pushEndTime;
        }

        public void setPushEndTime(String pushEndTime) {
            this.pushEndTime = pushEndTime;
        }

        public Integer getPushFlg() {
            return pushFlg;
        }

        public void setPushFlg(Integer pushFlg) {
            this.pushFlg = pushFlg;
        }

        public String getPushStartTime() {
            return pushStartTime;
        }

        public void setPushStartTime(String pushStartTime) {
            this.pushStartTime = pushStartTime;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getWeatherCity() {
            return weatherCity;
        }

        public void setWeatherCity(String weatherCity) {
            this.weatherCity = weatherCity;
        }

        public String getWeatherEndTime() {
            return weatherEndTime;
        }

        public void setWeatherEndTime(String weatherEndTime) {
            this.weatherEndTime = weatherEndTime;
        }

        /**
         * Stored as text, with no parsing and no check that the start comes before weatherEndTime.
         */
        public String getWeatherStartTime() {
            return weatherStartTime;
        }

        public void setWeatherStartTime(String weatherStartTime) {
            this.weatherStartTime = weatherStartTime;
        }

    }

    /**
     * Also a non-static inner class, with the same construction rule as ClientSetUp. All five
     * settings are Integer flags that are null until set.
     */
    public class ChatSetUp {
        //接受手机消息通知
        private Integer acceptNotificationFlg;
        //接受手机消息通知
        private Integer acceptChatFromWapFlg;
        //群组提示处理
        private Integer groupRemindFlg;
        //群消息是否提示声音
        private Integer ringNotificationFlg;
        //接收客户端消息通知设置
        private Integer acceptChatFromClientFlg;

        /**
         * Stored independently of acceptChatFromWapFlg; setting one leaves the other unchanged.
         */
        public Integer getAcceptNotificationFlg() {
            return acceptNotificationFlg;
        }

        public void setAcceptNotificationFlg(Integer acceptNotificationFlg) {
            this.acceptNotificationFlg = acceptNotificationFlg;
        }

        public Integer getAcceptChatFromWapFlg() {
            return acceptChatFromWapFlg;
        }

        public void setAcceptChatFromWapFlg(Integer acceptChatFromWapFlg) {
            this.acceptChatFromWapFlg = acceptChatFromWapFlg;
        }

        public Integer getGroupRemindFlg() {
            return groupRemindFlg;
        }

        public void setGroupRemindFlg(Integer groupRemindFlg) {
            this.groupRemindFlg = groupRemindFlg;
        }

        public Integer getRingNotificationFlg() {
            return ringNotificationFlg;
        }

        public void setRingNotificationFlg(Integer ringNotificationFlg) {
            this.ringNotificationFlg = ringNotificationFlg;
        }

        /**
         * Null when never set, so unboxing it to int throws NullPointerException.
         */
        public Integer getAcceptChatFromClientFlg() {
            return acceptChatFromClientFlg;
        }

        public void setAcceptChatFromClientFlg(Integer acceptChatFromClientFlg) {
            this.acceptChatFromClientFlg = acceptChatFromClientFlg;
        }
    }

}
