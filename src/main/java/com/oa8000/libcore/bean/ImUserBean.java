/*
 * Holds the user's IM profile together with switches that shape client features, such as
 * multi-device rules, file decryption levels, watermark and home page settings. Most members are
 * plain getters and setters. Two getters derive their values. getSimServerInfo parses the
 * simConfig JSON string into a SimServerInfo on first use and keeps the result. getMultiType falls
 * back to the imConfig map when its own field is zero. The inner classes SimServerInfo, HomeInfo,
 * DecryptRole and DecryptLevel group the nested parts.
 */
package com.oa8000.libcore.bean;

import com.google.gson.Gson;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.roomdb.bean.ImContact;

import java.util.List;
import java.util.Map;

public class ImUserBean {
    /**
     * Boxed, so it is null when absent, and unboxing it in a condition would throw
     * NullPointerException.
     */
    private Boolean independent;//独立数据中心
    private ImContact user;//个人信息
    /**
     * Raw JSON text; getSimServerInfo parses it into simServerInfo.
     */
    private String simConfig;//sim服务信息
    private String version; //8000版本
    private String userSig;//  imToken
    /**
     * Cache of the parsed simConfig. It stays null until getSimServerInfo is called while
     * simConfig is non-blank.
     */
    private SimServerInfo simServerInfo;
    /**
     * Boxed and possibly null, so comparing it with 1 after unboxing throws when the value is
     * absent.
     */
    private Integer admin; //是否是管理员 1是
    /**
     * getMultiType also reads the key "multiType" from this map when the multiType field is 0.
     */
    private Map<String, Object> imConfig;   //根据不同模块配置,用于授权码解析等
    public Boolean getIndependent() {
        return independent;
    }

    public void setIndependent(Boolean independent) {
        this.independent = independent;
    }

    public Integer getAdmin() {
        return admin;
    }

    public void setAdmin(Integer admin) {
        this.admin = admin;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSimConfig() {
        return simConfig;
    }

    public void setSimConfig(String simConfig) {
        this.simConfig = simConfig;
    }

    public ImContact getUser() {
        return user;
    }

    public void setUser(ImContact user) {
        this.user = user;
    }

    private int versionFlg; //0本地版 1外发版 2其他版本
    private DecryptRole decryptRole;    //文件解密对象
    private String multiAppId;          //多端状态同步强指定的appId，例如固定ios不会显示安卓在线
    private boolean hideMyComputer;     //隐藏我的电脑功能入口
    private boolean hideMyPhone;
    private boolean hidePCOnline;       //不显示PC在线登录端
    private boolean encodeClientDB;     //客户端本地DB加密，启用登录及自动登录时DB密钥生成
    private boolean haveWatermark;      //开启水印功能，启用登录及进入主页需要显示水印
    private int userCntFlg;
    /**
     * Null means unset, and getSecurityDelayTime reports that case as -1.
     */
    private Integer securityDelayTime;
    private int fileCenter;
    private int fileCenterOnline;
    private int prohibitDeptTalk;//IM禁止群聊对象 0 不禁止 1 禁止个人对个人聊天 2 禁止群 3个人聊天、群聊都禁止
    private HomeInfo homeInfo;
    private boolean canMeeting;// true 表示部分人可以看到我的会议
    private int oaOff;// 是否可以使用OA待办 0.可以 1.不可以
    private int multiControl;           //多端控制，1不允许多端登录 0条件登录
    private int multiType;              //多端控制密级，0默认密级以登录者密级优先，1最大密级优先，2最小密级优先
    private int canDelLocDta;           //是否在退出和解绑的时候删除本地数据 0删除 1不删除
    private boolean hideChangePw;       //是否隐藏修改密码
    private boolean onlyFriend;
    private boolean showComplaint;//是否显示投诉与举报click

    public Map<String, Object> getImConfig() {
        return imConfig;
    }

    public void setImConfig(Map<String, Object> imConfig) {
        this.imConfig = imConfig;
    }

    public SimServerInfo getSimServerInfo() {
        // Parses only once. After a successful parse, later setSimConfig calls leave the cached
        // object unchanged unless setSimServerInfo(null) clears it. A simConfig that
        // StringUtils.isTrimEmpty judges empty skips Gson, and the method returns the current
        // field, which is null if nothing was set.
        if (simServerInfo == null && !StringUtils.isTrimEmpty(simConfig)) {
            Gson gson = JsonUtil.instance().getGson();
            simServerInfo = gson.fromJson(simConfig, SimServerInfo.class);
        }
        return simServerInfo;
    }

    public void setSimServerInfo(SimServerInfo simServerInfo) {
        this.simServerInfo = simServerInfo;
    }

    /**
     * Non-static inner class holding the server addresses parsed from simConfig. Each instance
     * belongs to an enclosing ImUserBean.
     */
    public class SimServerInfo{
        private String wsServer;     //注册服务器
        private String packetId;
        private String webServer;
        private String appId;
        private String bundleId;
        private String baseServer;   //IM服务器地址
        public String getWsServer() {
            return wsServer;
        }
        public void setWsServer(String wsServer) {
            this.wsServer = wsServer;
        }
        public String getPacketId() {
            return packetId;
        }
        public void setPacketId(String packetId) {
            this.packetId = packetId;
        }
        public String getWebServer() {
            return webServer;
        }
        public void setWebServer(String webServer) {
            this.webServer = webServer;
        }
        public String getAppId() {
            return appId;
        }
        public void setAppId(String appId) {
            this.appId = appId;
        }
        public String getBundleId() {
            return bundleId;
        }
        public void setBundleId(String bundleId) {
            this.bundleId = bundleId;
        }
        public String getBaseServer() {
            return baseServer;
        }
        public void setBaseServer(String baseServer) {
            this.baseServer = baseServer;
        }
    }

    public int getVersionFlg() {
        return versionFlg;
    }

    public void setVersionFlg(int versionFlg) {
        this.versionFlg = versionFlg;
    }

    public DecryptRole getDecryptRole() {
        return decryptRole;
    }

    public void setDecryptRole(DecryptRole decryptRole) {
        this.decryptRole = decryptRole;
    }

    public String getMultiAppId() {
        return multiAppId;
    }

    public void setMultiAppId(String multiAppId) {
        this.multiAppId = multiAppId;
    }

    public boolean isHideMyComputer() {
        return hideMyComputer;
    }

    public void setHideMyComputer(boolean hideMyComputer) {
        this.hideMyComputer = hideMyComputer;
    }

    public boolean isHideMyPhone() {
        return hideMyPhone;
    }

    public void setHideMyPhone(boolean hideMyPhone) {
        this.hideMyPhone = hideMyPhone;
    }

    public boolean isHidePCOnline() {
        return hidePCOnline;
    }

    public void setHidePCOnline(boolean hidePCOnline) {
        this.hidePCOnline = hidePCOnline;
    }

    public boolean isEncodeClientDB() {
        return encodeClientDB;
    }

    public void setEncodeClientDB(boolean encodeClientDB) {
        this.encodeClientDB = encodeClientDB;
    }

    public boolean isHaveWatermark() {
        return haveWatermark;
    }

    public void setHaveWatermark(boolean haveWatermark) {
        this.haveWatermark = haveWatermark;
    }

    public int getUserCntFlg() {
        return userCntFlg;
    }

    public void setUserCntFlg(int userCntFlg) {
        this.userCntFlg = userCntFlg;
    }

    public Integer getSecurityDelayTime() {
        // Example: if the value was never set, the field is null and this returns -1. A stored 30
        // returns 30.
        return securityDelayTime == null ? -1 : securityDelayTime;
    }

    public void setSecurityDelayTime(Integer securityDelayTime) {
        this.securityDelayTime = securityDelayTime;
    }

    public int getFileCenter() {
        return fileCenter;
    }

    public void setFileCenter(int fileCenter) {
        this.fileCenter = fileCenter;
    }

    public int getFileCenterOnline() {
        return fileCenterOnline;
    }

    public void setFileCenterOnline(int fileCenterOnline) {
        this.fileCenterOnline = fileCenterOnline;
    }

    public int getProhibitDeptTalk() {
        return prohibitDeptTalk;
    }

    public void setProhibitDeptTalk(int prohibitDeptTalk) {
        this.prohibitDeptTalk = prohibitDeptTalk;
    }

    public HomeInfo getHomeInfo() {
        return homeInfo;
    }

    public void setHomeInfo(HomeInfo homeInfo) {
        this.homeInfo = homeInfo;
    }

    public boolean isCanMeeting() {
        return canMeeting;
    }

    public void setCanMeeting(boolean canMeeting) {
        this.canMeeting = canMeeting;
    }

    public int getOaOff() {
        return oaOff;
    }

    public void setOaOff(int oaOff) {
        this.oaOff = oaOff;
    }

    public int getMultiControl() {
        return multiControl;
    }

    public void setMultiControl(int multiControl) {
        this.multiControl = multiControl;
    }

    public int getMultiType() {
        // A non-zero field wins. Zero also means not set, so a real value of 0 always falls
        // through to imConfig.
        if(multiType != 0){
            return multiType;
        }
        if(imConfig != null && imConfig.containsKey("multiType")){
            Object obj = imConfig.get("multiType");
            // An Integer is returned without being stored in the field, so every call repeats the
            // map lookup.
            if(obj instanceof Integer){
                return (int) obj;
            }else {
                try {
                    // Any other Number is truncated and stored. For example, a Double 2.0, the
                    // type Gson gives numbers inside a Map<String, Object>, becomes 2 and is
                    // cached for later calls.
                    multiType = ((Number) obj).intValue();
                }catch (Exception e){
                    // A null map value (NullPointerException) and a non-number such as a String
                    // (ClassCastException) both end up here and leave the field at 0.
                    multiType = 0;
                }
            }
        }
        return multiType;
    }

    public void setMultiType(int multiType) {
        this.multiType = multiType;
    }

    public int getCanDelLocDta() {
        return canDelLocDta;
    }

    public void setCanDelLocDta(int canDelLocDta) {
        this.canDelLocDta = canDelLocDta;
    }

    public boolean isHideChangePw() {
        return hideChangePw;
    }

    public void setHideChangePw(boolean hideChangePw) {
        this.hideChangePw = hideChangePw;
    }

    public boolean isOnlyFriend() {
        return onlyFriend;
    }

    public void setOnlyFriend(boolean onlyFriend) {
        this.onlyFriend = onlyFriend;
    }

    public boolean isShowComplaint() {
        return showComplaint;
    }

    public void setShowComplaint(boolean showComplaint) {
        this.showComplaint = showComplaint;
    }

    /**
     * Inner class grouping homeType, appId and moduleId for the homeInfo field.
     */
    public class HomeInfo{
        private int homeType;
        private String appId;
        private String moduleId;
        public int getHomeType() {
            return homeType;
        }
        public void setHomeType(int homeType) {
            this.homeType = homeType;
        }
        public String getAppId() {
            return appId;
        }
        public void setAppId(String appId) {
            this.appId = appId;
        }
        public String getModuleId() {
            return moduleId;
        }
        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }
    }

    /**
     * Decryption settings: a version string, a list of DecryptLevel pairs, and isAll kept as an
     * int rather than a boolean.
     */
    public class DecryptRole{
        private int isAll;  //是否所有文件均需流式
        private String decryptVersion;
        private List<DecryptLevel> decryptLevels;
        public int getIsAll() {
            return isAll;
        }
        public void setIsAll(int isAll) {
            this.isAll = isAll;
        }
        public String getDecryptVersion() {
            return decryptVersion;
        }
        public void setDecryptVersion(String decryptVersion) {
            this.decryptVersion = decryptVersion;
        }
        public List<DecryptLevel> getDecryptLevels() {
            return decryptLevels;
        }
        public void setDecryptLevels(List<DecryptLevel> decryptLevels) {
            this.decryptLevels = decryptLevels;
        }
    }

    /**
     * One level and category pair in the DecryptRole list. Both are plain ints that this class
     * does not range-check.
     */
    public class DecryptLevel{
        private int level;
        private int category;
        public int getLevel() {
            return level;
        }
        public void setLevel(int level) {
            this.level = level;
        }
        public int getCategory() {
            return category;
        }
        public void setCategory(int category) {
            this.category = category;
        }
    }
}
