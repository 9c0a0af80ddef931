/*
 * Keeps the app core's shared state: a lazily created singleton with a few IM connection fields,
 * static switches and paths, and static accessors that persist settings, login beans and tokens in
 * MMKV. Most feature checks decode the stored ImUserBean, read one key of its imConfig map and
 * turn the value into a boolean or number. They return false, 0 or a default when the user, the
 * map or the key is absent. Reading ServerInitBean() or calling saveServerInitBean also recomputes
 * the partner switches and IS_HAS_REPORT, so those statics are only current after one of those
 * calls. clearServer resets the in-memory connection state, databases and caches, while MMKV
 * values stay until they are overwritten.
 */
package com.oa8000.libcore.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oa8000.common.bean.ImPushNoticeBean;
import com.oa8000.common.constant.CoreConstant;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.common.utils.Utils;
import com.oa8000.libcore.R;
import com.oa8000.libcore.bean.AuthBean;
import com.oa8000.libcore.bean.ImUserBean;
import com.oa8000.libcore.bean.LoginBean;
import com.oa8000.libcore.bean.OaInitBean;
import com.oa8000.libcore.bean.ServerInitBean;
import com.oa8000.libcore.bean.UserInformation;
import com.oa8000.libcore.cache.ChatMemCache;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.roomdb.bean.LoginHistoryListBean;
import com.oa8000.libcore.roomdb.database.OaDatabase;
import com.oa8000.libcore.roomdb.database.OaImDatabase;
import com.oa8000.libcore.utils.AppUtils;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.MMKVUtils;
import com.oa8000.libcore.utils.StorageUtils;
import com.oa8000.libcore.utils.VersionControl;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 *
 * 核心服务全局变量管理工具类
 *
 */
public class App {
    /**
     * These instance fields sit on the one object returned by instance(). clearServer resets
     * IMServerReady and the static socket flag, but leaves the URLs, the token expiry and the two
     * talking IDs as they were.
     */
    public Boolean IMServerReady = false; //IM服务端和im-push服务端就绪标志
    public String IMPushServerURL = ""; //IM-PUSH服务地址
    public String IMVideoServerURL = ""; //IM -语音视频服务地址
    public int IMTokenExpireTime = 0;  //IM-PUSH服务Token 过期时间
    public String ImNowTalkingUUID = ""; //当前正在聊天的好友ID
    public String ImNowSecurityTalkingUUID = ""; //当前正在密级聊天的好友ID

    /**
     * Nested holder: the JVM initialises this class on the first instance() call, so App is
     * created lazily. Class initialisation runs once, so every caller on any thread gets the same
     * object.
     */
    private static class SingletonHolder {
        private static App INSTANCE = new App();
    }

    /**
     * App 获取单例方法
     *
     * @return
     */
    public static App instance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * Private, so the holder is the only place that creates App.
     */
    private App() {
    }

    /**
     * Resets the readiness flag on the singleton and the static socket flag first, so code that
     * checks them stops treating IM as connected. It then releases both Room database instances
     * and clears the chat and base memory caches. Nothing in MMKV is touched, so server URLs,
     * tokens and saved beans survive; deleteEraseLocalData calls this before removing files.
     */
    public static void clearServer() {
        //移除isImServerReady
        instance().IMServerReady = false;
        isSocketNetConnect = false;
        //销毁数据库缓存
        OaImDatabase.destroyOaDatabase();
        OaDatabase.destroyOaDatabase();
        //删除内存全局变量
        ChatMemCache.clearAll();
        HtBaseInstance.clearAll();
    }

    public static final String appVersionKey = "appV10";
    //更新APP版本，改这个key，再改msgCardVersion
    public static final String msgCardVersion = "_1.0"; //消息卡片key后缀

    /**
     * The accessors below do not read or write these four static fields. getManufacturer and the
     * token getters go to MMKV, so assigning a field does not change what the matching getter
     * returns.
     */
    public static String manufacturer;
    public static String deviceToken;
    public static String vendorDeviceToken;
    public static String cidDeviceToken;

    /**
     * Reads from MMKV and returns an empty string when nothing was stored; the three token getters
     * below follow the same rule with their own keys.
     */
    public static String getManufacturer() {
        return MMKVUtils.instance().decodeString(CoreConstant.CoreManufacturer, "");
    }

    public static void setManufacturer(String manufacturer) {
        MMKVUtils.instance().encode(CoreConstant.CoreManufacturer, manufacturer);
    }

    public static String getDeviceToken() {
        return MMKVUtils.instance().decodeString(CoreConstant.CoreDeviceToken, "");
    }

    public static void setDeviceToken(String deviceToken) {
        MMKVUtils.instance().encode(CoreConstant.CoreDeviceToken, deviceToken);
    }

    public static String getVendorDeviceToken() {
        return MMKVUtils.instance().decodeString(CoreConstant.CoreVendorDeviceToken, "");
    }

    public static void setVendorDeviceToken(String vendorDeviceToken) {
        MMKVUtils.instance().encode(CoreConstant.CoreVendorDeviceToken, vendorDeviceToken);
    }

    public static String getCidDeviceToken() {
        return MMKVUtils.instance().decodeString(CoreConstant.CoreCidDeviceToken, "");
    }

    public static void setCidDeviceToken(String cidDeviceToken) {
        MMKVUtils.instance().encode(CoreConstant.CoreCidDeviceToken, cidDeviceToken);
    }

    /**
     * Seven avatar color resource IDs, so valid indexes are 0 to 6; RandomColor below does not
     * index into this array.
     */
    public static final int[] COLORS = new int[]{
            R.color.head_image_primary, R.color.head_image_success, R.color.head_image_info,
            R.color.head_image_blue, R.color.head_image_orange, R.color.head_image_warm,
            R.color.head_image_danger};
    /**
     * 样式风格
     */
    public static String STYLE_TYPE = "BLUE";

    /**
     * h5门户标志
     */
    public static Integer isH5Protal = 0;//判断是否需要显示h5门户

    //发文时判断是否是机要文件,不需要拟稿人
    public static boolean ISDALIANJIANTOU = false;

    //新建文件中政务信箱
    public static boolean ISKADI = false;

    //客户定制版本标识
    public static boolean ISZLSFLAG = false;

    /**
     * Like the other partner switches in this block, this starts false and is reassigned from the
     * partner string on every ServerInitBean() read and every saveServerInitBean() call, so its
     * value is stale until one of those has run.
     */
    public static boolean shijikunpeng = false;
    public static boolean ISXIEHEYIYUAN = false;

    public static boolean ISFENGDI = false;

    public static boolean ISYIQI = false;

    public static boolean ISSHUIWUJU = false;

    public static boolean ISKMZLS = false;

    public static boolean ISDLKQYY = false;

    public static boolean ISTONGQIAO = false;

    public static boolean ISZXBDL = false;

    public static boolean ISZKJCK = false;

    public static boolean ISZJCYZH = false;

    public static boolean ISCYKJ = false;

    public static boolean ISSYGZW = false;
    public static boolean ISCHANGDI = false;
    public static boolean ISSHIJIANZX = false;
    /**
     * 聊天助手无房间时， 是否已请求过创建房间， 默认：否
     */
    public static boolean isNewChatOk = false;

    /**
     * 服务端聊天消息加密服务版本
     */
    public static String IMEncodeVersion = "";

    /**
     * 支持的最高加密版本
     */
    public static String IMEncodeVersionSupportMax = "MV01";

    /**
     * 应用是否在前台
     */
    public static boolean IS_APP_FOREGROUND = false;

    /**
     * 是否已经报过框架版本
     */
    public static boolean IS_HAS_REPORT = true;
    /**
     * 是否已经登录
     */
    public static boolean IS_LOGIN = false;

    /**
     * 文件下载，打开后的地址
     */
    public static String shareFilePath = "";

    // ca是否开通
    public static boolean IsCaOpen = false;

    /**
     * 消息推送下载的文件列表
     */
    public static ImPushNoticeBean imPushNoticeBean = null;

    /**
     * 保存弹出确认对话框对象
     */
    public static Dialog logOutDialog = null;

    /**
     * 是否连接上了消息连接服务socket
     */
    public static boolean isSocketNetConnect = false;

    /**
     * 限制附件上传和下载大小限制管理员初始化
     */
    public static int singleFileSize = 0;
    /**
     * App根目录名
     */
    public static final String appPrefixPath = "OAapp";

    /**
     * Picks the multi-chat meeting server URL from imConfig: the nested multiChatMeeting entry
     * supplies serverUrlLocal when isLocal is true and serverUrl otherwise. Any missing map, key
     * or sub-key leaves the result empty. For example, {isLocal: true, multiChatMeeting:
     * {serverUrl: A}} returns an empty string, because the local key is absent and the other
     * branch is not tried.
     */
    public static String getChatCallUrl() {
        Map<String, Object> mapConfig = ImUserInfo().getImConfig();
        String imMeetUrl = "";
        if (mapConfig != null && !mapConfig.isEmpty()) {
            boolean isLocal = false;
            if (mapConfig.containsKey("isLocal")) {
                // isLocal stays false when the key is absent, so the remote serverUrl is the
                // default choice.
                isLocal = (boolean) mapConfig.get("isLocal");
            }
            if (mapConfig.containsKey("multiChatMeeting")) {
                // Serialising the nested value and parsing it back gives a JSONObject whatever
                // concrete type the map holds it as, such as a plain Map or a JSONObject.
                JSONObject jsonObject = JSONObject.parseObject(JSONObject.toJSONString(mapConfig.get("multiChatMeeting")));
                if (isLocal) {
                    if (jsonObject.containsKey("serverUrlLocal")) {
                        imMeetUrl = jsonObject.getString("serverUrlLocal");
                    }
                } else {
                    if (jsonObject.containsKey("serverUrl")) {
                        imMeetUrl = jsonObject.getString("serverUrl");
                    }
                }
            }
        }
        return imMeetUrl;
    }

    //群会议最大人数，默认10
    public static int getGroupMeetingUserMaxCnt() {
        // Returns the imConfig value when it is numeric: an Integer as is, and any other Number
        // through intValue, which truncates, so 12.9 gives 12 and a Long 20 gives 20. A String
        // such as "20" is not parsed and, like a missing key or map, yields the default 10.
        Map<String, Object> mapConfig = ImUserInfo().getImConfig();
        if (mapConfig != null && !mapConfig.isEmpty()) {
            if (mapConfig.containsKey("groupMeetingUserMaxCnt")) {
                Object object = mapConfig.get("groupMeetingUserMaxCnt");
                if (object instanceof Integer) {
                    return (Integer) object;
                } else if (object instanceof Number) {
                    try {
                        return ((Number) object).intValue();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        return 10;
    }

    public static void setCheckAppUpdateTime() {
        // Records today's date as yyyy-MM-dd in the device's default time zone. Because only the
        // date is kept, calls at 23:59 and at 00:01 the next day store different values.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String currentTime = format.format(new Date());
        MMKVUtils.instance().encode(CoreConstant.CheckAppUpdateTime, currentTime);
    }


    public static String getCheckAppUpdateTime() {
        return MMKVUtils.instance().decodeString(CoreConstant.CheckAppUpdateTime, "");
    }

    /**
     * True whenever the stored date differs from today's, including when nothing was stored yet.
     * Once callers pair it with setCheckAppUpdateTime, the update check runs at most once per
     * calendar day.
     */
    public static boolean isNeedCheckUpdate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String currentTime = format.format(new Date());
        return !currentTime.equals(getCheckAppUpdateTime());
    }

    //存储语音会议 A端开始会议 返回的uprtcAppId
    public static void setUPRtcAppId(String upRtcAppId) {
        // Stored under one fixed key with no user suffix, so every account on the device shares
        // the value until it is overwritten; getUPRtcAppId returns an empty string before any
        // save.
        MMKVUtils.instance().encode(CoreConstant.CoreUPRtcAppId, upRtcAppId);
    }

    public static String getUPRtcAppId() {
        return MMKVUtils.instance().decodeString(CoreConstant.CoreUPRtcAppId, "");
    }

    //存储语音会议 A端开始会议 返回的uprtcAppSecret
    public static void setUPRtcAppSecret(String upRtcAppSecret) {
        // Same storage rule as the app id: one device-wide key, read back as an empty string when
        // unset.
        MMKVUtils.instance().encode(CoreConstant.CoreUPRtcAppSecret, upRtcAppSecret);
    }

    public static String getUPRtcAppSecret() {
        return MMKVUtils.instance().decodeString(CoreConstant.CoreUPRtcAppSecret, "");
    }

    public static void setCheckAppNotificationTime() {
        // Month-level twin of setCheckAppUpdateTime: with the yyyy-MM pattern, every day of one
        // month stores the same value.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        String currentTime = format.format(new Date());
        MMKVUtils.instance().encode(CoreConstant.CheckAppNotificationTime, currentTime);
    }


    public static String getCheckAppNotificationTime() {
        return MMKVUtils.instance().decodeString(CoreConstant.CheckAppNotificationTime, "");
    }

    /**
     * True when the stored month differs from the current one or nothing is stored, so after
     * setCheckAppNotificationTime the notification check repeats at most once a month.
     */
    public static boolean isNeedCheckNotification() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        String currentTime = format.format(new Date());
        return !currentTime.equals(getCheckAppNotificationTime());
    }

    /**
     * 是否显示关联账号
     *
     * @return true：显示， false：不显示
     */
    public static boolean isHaveLinkAccount() {
        // Evaluated left to right. ServerInitBean() runs first and, as a side effect, reassigns
        // ISCYKJ from the stored partner, so the ISCYKJ read on the right is current. When the
        // user chat flag is true, the right side is not evaluated and the result is false.
        // Otherwise, either the version rank check or the CYKJ partner makes it true.
        return !App.ServerInitBean().getUserChatFlag() &&
                (VersionControl.get1030VersionRank() || ISCYKJ);
    }

    /**
     * 体验版本免费授权xy，动态授权标志
     *
     * @return true有，false没有
     */
    public static boolean isImHaveXy() {
        // Most imConfig switches below share this pattern: the value counts as on only when it is
        // the Integer 1 or a String that Integer.parseInt reads as 1. So 1, "1" and "01" give
        // true, while 0, "2", " 1" (parseInt does not trim), "yes", a Long 1, a Double 1.0 or a
        // Boolean give false. On API 24 and up getOrDefault is used, but containsKey has already
        // passed, so both branches return the stored value.
        ImUserBean imUserInfo = ImUserInfo();
        if (null == imUserInfo) return false;
        Map<String, Object> mapConfig = ImUserInfo().getImConfig();
        if (mapConfig != null && !mapConfig.isEmpty() && mapConfig.containsKey("imHaveXy")) {
            Object object = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? mapConfig.getOrDefault("imHaveXy", 0) : mapConfig.get("imHaveXy");
            if (object instanceof Integer) {
                int num = (int) object;
                if (num == 1) {
                    return true;
                } else {
                    return false;
                }
            } else if (object instanceof String) {
                try {
                    int num = Integer.parseInt((String) object);
                    if (num == 1) {
                        return true;
                    } else {
                        return false;
                    }
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 是否显示表情
     *
     * @return true有，false没有
     */
    public static boolean isImHaveEmoji() {
        // Reads imHaveEmoji with the same Integer-or-parsable-String rule as isImHaveXy; an
        // unparsable String such as "on" is caught and counts as off.
        ImUserBean imUserInfo = ImUserInfo();
        if (null == imUserInfo) return false;
        Map<String, Object> mapConfig = ImUserInfo().getImConfig();
        if (mapConfig != null && !mapConfig.isEmpty() && mapConfig.containsKey("imHaveEmoji")) {
            Object object = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? mapConfig.getOrDefault("imHaveEmoji", 0) : mapConfig.get("imHaveEmoji");
            if (object instanceof Integer) {
                int num = (int) object;
                if (num == 1) {
                    return true;
                } else {
                    return false;
                }
            } else if (object instanceof String) {
                try {
                    int num = Integer.parseInt((String) object);
                    if (num == 1) {
                        return true;
                    } else {
                        return false;
                    }
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 是否显示机器人
     *
     * @return true有，false没有
     */
    public static boolean isImHaveRobot() {
        // Robot switch from imHaveRobot. A missing ImUserBean, an empty imConfig or an absent key
        // all return false before any type check.
        ImUserBean imUserInfo = ImUserInfo();
        if (null == imUserInfo) return false;
        Map<String, Object> mapConfig = ImUserInfo().getImConfig();
        if (mapConfig != null && !mapConfig.isEmpty() && mapConfig.containsKey("imHaveRobot")) {
            Object object = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? mapConfig.getOrDefault("imHaveRobot", 0) : mapConfig.get("imHaveRobot");
            if (object instanceof Integer) {
                int num = (int) object;
                if (num == 1) {
                    return true;
                } else {
                    return false;
                }
            } else if (object instanceof String) {
                try {
                    int num = Integer.parseInt((String) object);
                    if (num == 1) {
                        return true;
                    } else {
                        return false;
                    }
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 是否显示pin加密
     *
     * @return true有，false没有
     */
    public static boolean isImHavePin() {
        // Reads imHavePin with the same conversion. A value stored as a Long 1 falls through both
        // instanceof checks and ends at the final false.
        ImUserBean imUserInfo = ImUserInfo();
        if (null == imUserInfo) return false;
        Map<String, Object> mapConfig = ImUserInfo().getImConfig();
        if (mapConfig != null && !mapConfig.isEmpty() && mapConfig.containsKey("imHavePin")) {
            Object object = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? mapConfig.getOrDefault("imHavePin", 0) : mapConfig.get("imHavePin");
            if (object instanceof Integer) {
                int num = (int) object;
                if (num == 1) {
                    return true;
                } else {
                    return false;
                }
            } else if (object instanceof String) {
                try {
                    int num = Integer.parseInt((String) object);
                    if (num == 1) {
                        return true;
                    } else {
                        return false;
                    }
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 是否开启实时翻译
     *
     * @return true
     */
    public static boolean isImTranslate() {
        // Despite the key name translateType, only the value 1 means on; a type 2 or any other
        // number returns false.
        ImUserBean imUserInfo = ImUserInfo();
        if (null == imUserInfo) return false;
        Map<String, Object> mapConfig = ImUserInfo().getImConfig();
        if (mapConfig != null && !mapConfig.isEmpty() && mapConfig.containsKey("translateType")) {
            Object object = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? mapConfig.getOrDefault("translateType", 0) : mapConfig.get("translateType");
            if (object instanceof Integer) {
                int num = (int) object;
                if (num == 1) {
                    return true;
                } else {
                    return false;
                }
            } else if (object instanceof String) {
                try {
                    int num = Integer.parseInt((String) object);
                    if (num == 1) {
                        return true;
                    } else {
                        return false;
                    }
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 是否显示对外平台
     *
     * @return true有，false没有
     */
    public static boolean isImExternalPlatform() {
        // Reads imExternalPlatform with the shared rule: an Integer 1 or the String "1" switches
        // it on, and anything else switches it off.
        ImUserBean imUserInfo = ImUserInfo();
        if (null == imUserInfo) return false;
        Map<String, Object> mapConfig = ImUserInfo().getImConfig();
        if (mapConfig != null && !mapConfig.isEmpty() && mapConfig.containsKey("imExternalPlatform")) {
            Object object = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? mapConfig.getOrDefault("imExternalPlatform", 0) : mapConfig.get("imExternalPlatform");
            if (object instanceof Integer) {
                int num = (int) object;
                if (num == 1) {
                    return true;
                } else {
                    return false;
                }
            } else if (object instanceof String) {
                try {
                    int num = Integer.parseInt((String) object);
                    if (num == 1) {
                        return true;
                    } else {
                        return false;
                    }
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 群聊天是否支持音视频
     *
     * @return true支持, false不支持
     */
    public static boolean isImGroupMultiMedia() {
        // Returns false if the key is present but mapped to null, because null is neither an
        // Integer nor a String.
        ImUserBean imUserInfo = ImUserInfo();
        if (null == imUserInfo) return false;
        Map<String, Object> mapConfig = ImUserInfo().getImConfig();
        if (mapConfig != null && !mapConfig.isEmpty() && mapConfig.containsKey("imGroupMultiMedia")) {
            Object object = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? mapConfig.getOrDefault("imGroupMultiMedia", 0) : mapConfig.get("imGroupMultiMedia");
            if (object instanceof Integer) {
                int num = (int) object;
                if (num == 1) {
                    return true;
                } else {
                    return false;
                }
            } else if (object instanceof String) {
                try {
                    int num = Integer.parseInt((String) object);
                    if (num == 1) {
                        return true;
                    } else {
                        return false;
                    }
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 是否开启数据抹除
     *
     * @return
     */
    public static boolean isErase() {
        // Reads isErase with the shared 1-means-on rule; it only reports the switch and deletes
        // nothing itself.
        ImUserBean imUserInfo = ImUserInfo();
        if (null == imUserInfo) return false;
        Map<String, Object> mapConfig = ImUserInfo().getImConfig();
        if (mapConfig != null && !mapConfig.isEmpty() && mapConfig.containsKey("isErase")) {
            Object object = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? mapConfig.getOrDefault("isErase", 0) : mapConfig.get("isErase");
            if (object instanceof Integer) {
                int num = (int) object;
                if (num == 1) {
                    return true;
                } else {
                    return false;
                }
            } else if (object instanceof String) {
                try {
                    int num = Integer.parseInt((String) object);
                    if (num == 1) {
                        return true;
                    } else {
                        return false;
                    }
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 是否缩减群聊，配置中存在该项即为开启
     *
     * @return
     */
    public static boolean isCurtailGroup() {
        ImUserBean imUserInfo = ImUserInfo();
        if (null == imUserInfo) return false;
        Map<String, Object> mapConfig = ImUserInfo().getImConfig();
        // Unlike the switches above, only the key's presence matters: {isCurtailGroup: 0}, or even
        // a null value, still returns true.
        return mapConfig != null && !mapConfig.isEmpty() && mapConfig.containsKey("isCurtailGroup");
    }

    /**
     * 直接抹除本地数据， 删除根目录和旧版本缓存文件
     *
     * @return true 标识成功， false 标识失败
     */
    public static boolean deleteEraseLocalData(Context context) {
        // Wipes local storage. It falls back to the application context from Utils when AppUtils
        // rejects the given one. It runs clearServer so the database instances and caches are
        // released before their files go. It then deletes the parent of the storage root and the
        // legacy cache directory.
        boolean isDelete;
        if (!AppUtils.assertValidRequest(context)) {
            context = Utils.getContext();
        }
        clearServer();
        // getParentFile moves one level up, so the whole folder that contains the root path is
        // deleted, not only the root itself.
        File rootFile = new File(StorageUtils.getRootPath(context)).getParentFile();

        KLog.e("zzc", "deleteEraseLocalData 抹除数据 rootFile:" + rootFile.getAbsolutePath());
        isDelete = FileUtils.deleteFiles(rootFile);
        KLog.e("zzc", "deleteEraseLocalData 抹除数据 rootFile isDelete:" + isDelete);

        //兼容老版本删除
        File oldAppCacheFile = new File(StorageUtils.getOldAppCachePath());
        KLog.e("zzc", "deleteEraseLocalData 抹除数据 oldAppCacheFile:" + oldAppCacheFile.getAbsolutePath());
        // Runs even when the first deletion failed.
        boolean delete = FileUtils.deleteFiles(oldAppCacheFile);
        KLog.e("zzc", "deleteEraseLocalData 抹除数据 oldAppCacheFile isDelete:" + delete);
        // The result is true only when both deletions report success; a failure in either one
        // makes it false.
        if (!delete) {
            isDelete = false;
        }
        return isDelete;
    }

    /**
     * 是否开启房间
     *
     * @return true有，false没有
     */
    public static boolean isImHaveRoom() {
        // Reads imHaveRoom with the shared Integer-or-String rule. A String "1.0" throws in
        // parseInt and counts as off.
        ImUserBean imUserInfo = ImUserInfo();
        if (null == imUserInfo) return false;
        Map<String, Object> mapConfig = ImUserInfo().getImConfig();
        if (mapConfig != null && !mapConfig.isEmpty() && mapConfig.containsKey("imHaveRoom")) {
            Object object = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? mapConfig.getOrDefault("imHaveRoom", 0) : mapConfig.get("imHaveRoom");
            if (object instanceof Integer) {
                int num = (int) object;
                if (num == 1) {
                    return true;
                } else {
                    return false;
                }
            } else if (object instanceof String) {
                try {
                    int num = Integer.parseInt((String) object);
                    if (num == 1) {
                        return true;
                    } else {
                        return false;
                    }
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 是否开启会议 (imConfig key imHaveMeeting, 1 on)
     *
     * @return true有，false没有
     */
    public static boolean isImHaveMeeting() {
        ImUserBean imUserInfo = ImUserInfo();
        // Converts through String.valueOf instead of checking types, so an Integer 1, a Long 1 or
        // the String "1" all turn it on. A Double 1.0 becomes "1.0" and stays off, and a missing
        // key gives null and returns false. It needs no isEmpty check, because get on an empty map
        // returns null.
        if (null == imUserInfo || imUserInfo.getImConfig() == null) return false;
        Object object = imUserInfo.getImConfig().get("imHaveMeeting");
        return object != null && "1".equals(String.valueOf(object));
    }

    /**
     * 消息撤回过期时间
     *
     * @return 过期时间，未配置时为0
     */
    public static int getRecallExpireTime() {
        // Returns the configured number itself rather than a flag. An Integer passes through and a
        // String is parsed, so "120" gives 120 and "abc" gives 0. A Long or any other type also
        // gives 0, as does a missing user, map or key.
        ImUserBean imUserInfo = ImUserInfo();
        if (null == imUserInfo) return 0;
        Map<String, Object> mapConfig = ImUserInfo().getImConfig();
        if (mapConfig != null && !mapConfig.isEmpty() && mapConfig.containsKey("recallExpireTime")) {
            Object object = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? mapConfig.getOrDefault("recallExpireTime", 0) : mapConfig.get("recallExpireTime");
            if (object instanceof Integer) {
                return (int) object;
            } else if (object instanceof String) {
                try {
                    return Integer.parseInt((String) object);
                } catch (Exception e) {
                    return 0;
                }
            }
        }
        return 0;
    }


    /**
     * 是否使用删除消息http请求
     *
     * @return delMsgHttpFlg true:调http请求删除消息 false：调删除socket接口删除消息
     */
    public static boolean isDelMsgHttpFlg() {
        // Only 1 or "1" returns true. Any other value, type or absence returns false, which the
        // doc above maps to deletion through the socket interface.
        ImUserBean imUserInfo = ImUserInfo();
        if (null == imUserInfo) return false;
        Map<String, Object> mapConfig = ImUserInfo().getImConfig();
        if (mapConfig != null && !mapConfig.isEmpty() && mapConfig.containsKey("delMsgHttpFlg")) {
            Object object = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? mapConfig.getOrDefault("delMsgHttpFlg", 0) : mapConfig.get("delMsgHttpFlg");
            if (object instanceof Integer) {
                int num = (int) object;
                if (num == 1) {
                    return true;
                } else {
                    return false;
                }
            } else if (object instanceof String) {
                try {
                    int num = Integer.parseInt((String) object);
                    if (num == 1) {
                        return true;
                    } else {
                        return false;
                    }
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 是否支持im扩展消息
     *
     * @return imMsgExpand true:支持 false：不支持
     */
    public static boolean isImMsgExpand() {
        // Same conversion. Integer.parseInt accepts a leading plus sign, so "+1" parses to 1 and
        // also counts as on.
        ImUserBean imUserInfo = ImUserInfo();
        if (null == imUserInfo) return false;
        Map<String, Object> mapConfig = ImUserInfo().getImConfig();
        if (mapConfig != null && !mapConfig.isEmpty() && mapConfig.containsKey("imMsgExpand")) {
            Object object = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? mapConfig.getOrDefault("imMsgExpand", 0) : mapConfig.get("imMsgExpand");
            if (object instanceof Integer) {
                int num = (int) object;
                if (num == 1) {
                    return true;
                } else {
                    return false;
                }
            } else if (object instanceof String) {
                try {
                    int num = Integer.parseInt((String) object);
                    if (num == 1) {
                        return true;
                    } else {
                        return false;
                    }
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 是否支持Im客户端行为上报
     *
     * @return imClientReport true:支持 false：不支持
     */
    public static boolean isImClientReport() {
        // Reads imClientReport with the shared rule. Negative values such as -1 and larger ones
        // such as 10 are simply not 1 and return false.
        ImUserBean imUserInfo = ImUserInfo();
        if (null == imUserInfo) return false;
        Map<String, Object> mapConfig = ImUserInfo().getImConfig();
        if (mapConfig != null && !mapConfig.isEmpty() && mapConfig.containsKey("imClientReport")) {
            Object object = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? mapConfig.getOrDefault("imClientReport", 0) : mapConfig.get("imClientReport");
            if (object instanceof Integer) {
                int num = (int) object;
                if (num == 1) {
                    return true;
                } else {
                    return false;
                }
            } else if (object instanceof String) {
                try {
                    int num = Integer.parseInt((String) object);
                    if (num == 1) {
                        return true;
                    } else {
                        return false;
                    }
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 是否支持IM内部信息不允许复制到别处
     *
     * @return imCopyOutside true:支持 false：不支持
     */
    public static boolean isImCopyOutside() {
        // A missing ImUserBean or config returns false, exactly like an explicit 0.
        ImUserBean imUserInfo = ImUserInfo();
        if (null == imUserInfo) return false;
        Map<String, Object> mapConfig = ImUserInfo().getImConfig();
        if (mapConfig != null && !mapConfig.isEmpty() && mapConfig.containsKey("imCopyOutside")) {
            Object object = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? mapConfig.getOrDefault("imCopyOutside", 0) : mapConfig.get("imCopyOutside");
            if (object instanceof Integer) {
                int num = (int) object;
                if (num == 1) {
                    return true;
                } else {
                    return false;
                }
            } else if (object instanceof String) {
                try {
                    int num = Integer.parseInt((String) object);
                    if (num == 1) {
                        return true;
                    } else {
                        return false;
                    }
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 是否支持IM设备管理item显示
     * <p>
     * 接收到true 显示设备管理
     *
     * @return isShowDeviceUnbind
     */
    public static boolean isShowDeviceUnbind() {
        // Only the Integer 1 or a String parsing to 1 turns it on; a Boolean value matches neither
        // instanceof branch and returns false.
        ImUserBean imUserInfo = ImUserInfo();
        if (null == imUserInfo) return false;
        Map<String, Object> mapConfig = ImUserInfo().getImConfig();
        if (mapConfig != null && !mapConfig.isEmpty() && mapConfig.containsKey("isShowDeviceUnbind")) {
            Object object = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? mapConfig.getOrDefault("isShowDeviceUnbind", 0) : mapConfig.get("isShowDeviceUnbind");
            if (object instanceof Integer) {
                int num = (int) object;
                if (num == 1) {
                    return true;
                } else {
                    return false;
                }
            } else if (object instanceof String) {
                try {
                    int num = Integer.parseInt((String) object);
                    if (num == 1) {
                        return true;
                    } else {
                        return false;
                    }
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 是否显示AI图标
     * <p>
     * 接收到true 显示AI图标
     *
     * @return isShowAi
     */
    public static boolean isShowAi() {
        // Looser than the other switches. Any Number is compared as a double, so Integer 1, Long 1
        // and Double 1.0 all return true, while 1.5 does not. A String is trimmed first, so " 1 "
        // is on but "01" is off. Other types, including Boolean, return false.
        ImUserBean imUserInfo = ImUserInfo();
        if (null == imUserInfo) return false;
        Map<String, Object> mapConfig = ImUserInfo().getImConfig();
        if (mapConfig != null && !mapConfig.isEmpty() && mapConfig.containsKey("isShowAi")) {
            Object object = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? mapConfig.getOrDefault("isShowAi", 0) : mapConfig.get("isShowAi");
            if (object instanceof Number) {
                return ((Number) object).doubleValue() == 1.0;
            } else if (object instanceof String) {
                return "1".equals(((String) object).trim());
            }
        }
        return false;
    }

    /**
     * 是否支持IMwebhook
     *
     * @return true有，false没有
     */
    public static boolean isImHaveWebhook() {
        // Reads imHaveWebhook with the shared Integer-or-parsable-String rule; a parse failure is
        // caught and yields false rather than throwing.
        ImUserBean imUserInfo = ImUserInfo();
        if (null == imUserInfo) return false;
        Map<String, Object> mapConfig = ImUserInfo().getImConfig();
        if (mapConfig != null && !mapConfig.isEmpty() && mapConfig.containsKey("imHaveWebhook")) {
            Object object = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? mapConfig.getOrDefault("imHaveWebhook", 0) : mapConfig.get("imHaveWebhook");
            if (object instanceof Integer) {
                int num = (int) object;
                if (num == 1) {
                    return true;
                } else {
                    return false;
                }
            } else if (object instanceof String) {
                try {
                    int num = Integer.parseInt((String) object);
                    if (num == 1) {
                        return true;
                    } else {
                        return false;
                    }
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 指定服务器上的指定账号是否需要预检上报
     *
     * @return true有，false没有
     */
    public static boolean isCheckReportPre() {
        // Both conditions must hold. The stored server URL must contain one fixed address
        // fragment, and the current IM account must appear, by String.contains, in one fixed
        // semicolon-separated list. Any other server returns false without looking at the account.
        if (ServerUrl().contains("10.10.246.3")
                && "A_643;A_417;A_419;A_651;A_673;A_835;A_837;A_839;A_841;A_843;A_781;A_779;A_803;A_403".contains(getImSimAccount())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 设置IM消息删除状态
     *
     * @param status
     */
    public static void saveDeleteMsgStatus(int status) {
        // The key carries the current IM uuid as a suffix, so each IM user keeps a separate
        // status. When no IM user is stored, Uuid() returns an empty string and the key ends with
        // a bare underscore.
        MMKVUtils.instance().encode(CoreConstant.CoreImMsgDeleteStatus + "_" + Uuid(), status);
    }

    /**
     * 获取IM消息删除状态，默认1
     *
     * @return 删除状态
     */
    public static int IsDeleteMsgStatus() {
        // Looks up the same per-uuid key; a user with nothing saved gets 1.
        return MMKVUtils.instance().decodeInt(CoreConstant.CoreImMsgDeleteStatus + "_" + Uuid(), 1);
    }

    /**
     * 设置登录跳转H5地址
     *
     * @param url
     */
    public static void setTestLoginH5Url(String url) {
        // Device-wide key, not tied to any user or server.
        MMKVUtils.instance().encode("Login_h5_url", url);
    }

    public static String getTestLoginH5Url() {
        // Falls back to a fixed default address when nothing has been saved.
        return MMKVUtils.instance().decodeString("Login_h5_url", "https://h5login.example:21951/xtelf/#/loginPage");
    }

    public static String IpStr() {
        String ip = ServerUrl().toLowerCase();
        if (ip.contains("//")) {
            String[] ips = ip.split("//");
            ip = ips[1];
        }
        ip = ip.replace(".", "");
        return ip.replace(":", "");
    }

    /**
     * 服务器地址为空时隐藏聊天
     *
     * @return
     */
    public static boolean IsHideChat() {
        // True when StringUtils.isEmpty accepts the stored server URL; an unset URL is read back
        // as the empty default.
        if (StringUtils.isEmpty(ServerUrl())) {
            return true;
        }
        return false;
    }

    /////////////////////////  MMKV设置相关 ///////////////////////////

    /**
     * 获取语言
     *
     * @return language
     */
    public static String language() {
        // Returns an empty string when no language has been saved.
        return MMKVUtils.instance().decodeString(CoreConstant.CoreLocalLanguage, "");
    }

    /**
     * 保存语言
     *
     * @param language
     */
    public static void saveLanguage(String language) {
        MMKVUtils.instance().encode(CoreConstant.CoreLocalLanguage, language);
    }

    /**
     * 保存服务器地址
     *
     * @param serverUrl
     */
    public static void saveServerUrl(String serverUrl) {
        // Only persists the URL. The partner switches and IS_HAS_REPORT keep their old values
        // until ServerInitBean() is next read or saveServerInitBean is called.
        MMKVUtils.instance().encode(CoreConstant.CoreServerURL, serverUrl);
    }

    /**
     * 获取服务器地址
     *
     * @return 服务器地址
     */
    public static String ServerUrl() {
        // Empty string when unset. IpStr, IsHideChat, isCheckReportPre and the report flag in
        // ServerInitBean() all derive from this value on each call.
        return MMKVUtils.instance().decodeString(CoreConstant.CoreServerURL, "");
    }

    /**
     * 保存IM消息服务器地址
     *
     * @param IMServerUrl
     */
    public static void saveIMServerURL(String IMServerUrl) {
        MMKVUtils.instance().encode(CoreConstant.CoreIMServerURL, IMServerUrl);
    }

    /**
     * 获取IM消息服务器地址
     *
     * @return IM消息服务器地址
     */
    public static String IMServerURL() {
        // GroupImagePath uses this as its base when the file URL is not in use.
        return MMKVUtils.instance().decodeString(CoreConstant.CoreIMServerURL, "");
    }

    /**
     * 保存IM消息服务器文件地址
     *
     * @param IMServerFileURL
     */
    public static void saveIMServerFileURL(String IMServerFileURL) {
        // When the V515 flag is set and this URL is non-blank, it takes precedence: over the IM
        // server URL in GroupImagePath and over the main server URL in ImagePath.
        MMKVUtils.instance().encode(CoreConstant.CoreIMServerFileURL, IMServerFileURL);
    }

    /**
     * 获取IM消息服务器文件地址
     *
     * @return IM消息服务器文件地址
     */
    public static String IMServerFileURL() {
        return MMKVUtils.instance().decodeString(CoreConstant.CoreIMServerFileURL, "");
    }

    /**
     * 保存IM消息服务器Token
     *
     * @param IMToken
     */
    public static void saveIMToken(String IMToken) {
        // Stored under one device-wide key; IMToken() returns an empty string until a token is
        // saved.
        MMKVUtils.instance().encode(CoreConstant.CoreIMToken, IMToken);
    }

    /**
     * 获取IM消息服务器Token
     *
     * @return IM消息服务器Token
     */
    public static String IMToken() {
        return MMKVUtils.instance().decodeString(CoreConstant.CoreIMToken, "");
    }

    public static OaInitBean OaInitBean() {
        // Decoded afresh on every call; getIsH5Protal calls this up to twice per call.
        return MMKVUtils.instance().decodeParcelable(CoreConstant.CoreServerInitInfo, OaInitBean.class);
    }

    /**
     * 保存服务器初始化信息
     *
     * @param oaInitBean
     */
    public static void saveOaInitBean(OaInitBean oaInitBean) {
        // Updates the in-memory isH5Protal before persisting, so readers of the static field see
        // the new flag at once; a null portal flag resets it to 0. The bean must not be null,
        // since its getter is called first.
        if (oaInitBean.getPortalH5Flag() != null) {
            isH5Protal = oaInitBean.getPortalH5Flag();
        } else {
            isH5Protal = 0;
        }
        MMKVUtils.instance().encode(CoreConstant.CoreServerInitInfo, oaInitBean);
    }

    public static ServerInitBean ServerInitBean() {
        // Reading has side effects: each call decodes the stored bean, then reassigns every
        // partner switch and IS_HAS_REPORT. The partner strings are distinct even when case is
        // ignored, so one partner sets at most one switch to true and clears the rest. Most
        // comparisons are case-sensitive, so "kadi" does not set ISKADI, while the last two use
        // equalsIgnoreCase, so "CHANGDI" sets ISCHANGDI.
        ServerInitBean serverInitBeanNext = MMKVUtils.instance().decodeParcelable(CoreConstant.CoreLoginServerInfo, ServerInitBean.class);
        ISDALIANJIANTOU = serverInitBeanNext.getPartner().equals("JTfLAG");
        ISXIEHEYIYUAN = serverInitBeanNext.getPartner().equals("XIEHEFlag");
        shijikunpeng = serverInitBeanNext.getPartner().equals("SHJKPFlag");
        ISZLSFLAG = serverInitBeanNext.getPartner().equals("ZLSFlag");
        ISKADI = serverInitBeanNext.getPartner().equals("Kadi");
        ISFENGDI = serverInitBeanNext.getPartner().equals("FengDi");
        ISYIQI = serverInitBeanNext.getPartner().equals("YiQi");
        ISSHUIWUJU = serverInitBeanNext.getPartner().equals("ShuiWuJu");
        ISKMZLS = serverInitBeanNext.getPartner().equals("KMZLS");
        ISDLKQYY = serverInitBeanNext.getPartner().equals("DLKQYY");
        ISTONGQIAO = serverInitBeanNext.getPartner().equals("TongQiao");
        ISZXBDL = serverInitBeanNext.getPartner().equals("ZXBDL");
        ISZKJCK = serverInitBeanNext.getPartner().equals("ZKJCK");
        ISZJCYZH = serverInitBeanNext.getPartner().equals("ZJCYZH");
        ISCYKJ = serverInitBeanNext.getPartner().equals("CYKJ");
        ISSYGZW = serverInitBeanNext.getPartner().equals("SYGZW");
        ISCHANGDI = serverInitBeanNext.getPartner().equalsIgnoreCase("changdi");
        ISSHIJIANZX = serverInitBeanNext.getPartner().equalsIgnoreCase("shijianZX");

        // 根据服务器地址判断是否需要上报
        if (ServerUrl().contains("imdemo.example")) {
            // Rederived from the current server URL on every read, overwriting any value a caller
            // assigned earlier.
            App.IS_HAS_REPORT = true;
        } else {
            App.IS_HAS_REPORT = false;
        }
        return serverInitBeanNext;
    }

    /**
     * 保存服务器扫码登录返回初始化信息
     *
     * @param serverInitBean
     */
    public static void saveServerInitBean(ServerInitBean serverInitBean) {
        // Computes the same switches from the bean being saved, before it is written, so they are
        // current even if ServerInitBean() is never read afterwards. The partner string must be
        // non-null, because equals is called on it.
        ISDALIANJIANTOU = serverInitBean.getPartner().equals("JTfLAG");
        ISXIEHEYIYUAN = serverInitBean.getPartner().equals("XIEHEFlag");
        shijikunpeng = serverInitBean.getPartner().equals("SHJKPFlag");
        ISZLSFLAG = serverInitBean.getPartner().equals("ZLSFlag");
        ISKADI = serverInitBean.getPartner().equals("Kadi");
        ISFENGDI = serverInitBean.getPartner().equals("FengDi");
        ISYIQI = serverInitBean.getPartner().equals("YiQi");
        ISSHUIWUJU = serverInitBean.getPartner().equals("ShuiWuJu");
        ISKMZLS = serverInitBean.getPartner().equals("KMZLS");
        ISDLKQYY = serverInitBean.getPartner().equals("DLKQYY");
        ISTONGQIAO = serverInitBean.getPartner().equals("TongQiao");
        ISZXBDL = serverInitBean.getPartner().equals("ZXBDL");
        ISZKJCK = serverInitBean.getPartner().equals("ZKJCK");
        ISZJCYZH = serverInitBean.getPartner().equals("ZJCYZH");
        ISCYKJ = serverInitBean.getPartner().equals("CYKJ");
        ISSYGZW = serverInitBean.getPartner().equals("SYGZW");
        ISCHANGDI = serverInitBean.getPartner().equalsIgnoreCase("changdi");
        ISSHIJIANZX = serverInitBean.getPartner().equalsIgnoreCase("shijianZX");
        // 根据服务器地址判断是否需要上报
        if (ServerUrl().contains("imdemo.example")) {
            App.IS_HAS_REPORT = true;
        } else {
            App.IS_HAS_REPORT = false;
        }
        // Persisted last, after the switches have been set from it.
        MMKVUtils.instance().encode(CoreConstant.CoreLoginServerInfo, serverInitBean);
    }

    public static AuthBean LoginAuthBean() {
        return MMKVUtils.instance().decodeParcelable(CoreConstant.CoreCurrentUserAuth, AuthBean.class);
    }

    /**
     * 保存当前登陆信息组织信息
     *
     * @param authBean
     */
    public static void saveLoginAuthBean(AuthBean authBean) {
        MMKVUtils.instance().encode(CoreConstant.CoreCurrentUserAuth, authBean);
    }

    public static LoginBean LoginBean() {
        return MMKVUtils.instance().decodeParcelable(CoreConstant.CoreCurrentUserInfo, LoginBean.class);
    }

    /**
     * 保存当前登陆Token信息
     *
     * @param loginBean
     */
    public static void saveLoginBean(LoginBean loginBean) {
        MMKVUtils.instance().encode(CoreConstant.CoreCurrentUserInfo, loginBean);
    }

    /**
     * 获取当前用户部门信息
     *
     * @return
     */
    public static UserInformation UserFullInformation() {
        return MMKVUtils.instance().decodeParcelable(CoreConstant.CoreLoginUserDetailInfo, UserInformation.class);
    }

    /**
     * 保存用户部门信息
     *
     * @param userInformation
     */
    public static void saveUserFullInformation(UserInformation userInformation) {
        MMKVUtils.instance().encode(CoreConstant.CoreLoginUserDetailInfo, userInformation);
    }

    /**
     * 保存用户ImPush信息
     *
     * @param imUserBean
     */
    public static void saveImUserInfo(ImUserBean imUserBean) {
        MMKVUtils.instance().encode(CoreConstant.CoreImUserInfo, imUserBean);
    }

    /**
     * 获取用户ImPush信息
     *
     * @return
     */
    public static ImUserBean ImUserInfo() {
        // Every feature check above calls this, so each check decodes the bean from MMKV afresh
        // and sees the latest saveImUserInfo write.
        return MMKVUtils.instance().decodeParcelable(CoreConstant.CoreImUserInfo, ImUserBean.class);
    }

    /**
     * 保存退出登录状态
     *
     * @param status
     */
    public static void saveIsLogout(boolean status) {
        MMKVUtils.instance().encode(CoreConstant.CoreIsLogoutStatus, status);
    }

    /**
     * 获取退出登录状态
     *
     * @return IsLogoutStatus
     */
    public static boolean IsLogoutStatus() {
        return MMKVUtils.instance().decodeBool(CoreConstant.CoreIsLogoutStatus);
    }


    /**
     * 保存服务器历史登录信息
     *
     * @param loginHistoryListBean
     */
    public static void saveLoginHistory(LoginHistoryListBean loginHistoryListBean) {
        // Ignores a null bean, or one that is missing its server, login ID or password, so partial
        // entries are never added.
        if (loginHistoryListBean == null) {
            return;
        }
        if (StringUtils.isEmpty(loginHistoryListBean.getServer()) || StringUtils.isEmpty(loginHistoryListBean.getLoginId()) || StringUtils.isEmpty(loginHistoryListBean.getPassword())) {
            return;
        }
        // Merges by server plus login ID. A match updates the stored password in place and keeps
        // the list order; otherwise the entry is appended at the end. For example, with
        // [(s1,u1,p1)], saving (s1,u1,p2) leaves one entry with p2, while saving (s1,u2,p3) gives
        // two entries.
        List<LoginHistoryListBean> loginHistoryBeanList = getLoginHistory();
        boolean isSame = false;
        if (loginHistoryBeanList.size() > 0) {
            for (LoginHistoryListBean config : loginHistoryBeanList) {
                // Stored entries lacking any of the three fields are skipped during matching, but
                // they stay in the list and are written back.
                if (StringUtils.isEmpty(config.getServer()) || StringUtils.isEmpty(config.getLoginId()) || StringUtils.isEmpty(config.getPassword())) {
                    continue;
                }
                if (loginHistoryListBean.getServer().equals(config.getServer())
                        && loginHistoryListBean.getLoginId().equals(config.getLoginId())) {
                    if (!loginHistoryListBean.getPassword().equals(config.getPassword())) {
                        config.setPassword(loginHistoryListBean.getPassword());//密码更新
                    }
                    isSame = true;
                    // Stops at the first match, so if the list already holds duplicates, only the
                    // earliest one is updated.
                    break;// 设置标记跳出循环
                }
            }
        }
        if (!isSame) {// 未找到相同服务器和账号的配置
            loginHistoryBeanList.add(loginHistoryListBean); //追加配置
        }
        // The whole list is rewritten as one JSON array string under a single key.
        MMKVUtils.instance().encode(CoreConstant.CoreLoginHistoryInfo, JSON.toJSONString(loginHistoryBeanList));
    }

    /**
     * 保存服务器历史登录信息列表
     *
     * @param loginHistoryListBeans
     */
    public static void saveLoginHistoryList(List<LoginHistoryListBean> loginHistoryListBeans) {
        // Replaces the stored history wholesale. Null is turned into an empty list, so passing
        // null clears the history instead of failing.
        if (loginHistoryListBeans == null) {
            loginHistoryListBeans = new ArrayList<>();
        }
        MMKVUtils.instance().encode(CoreConstant.CoreLoginHistoryInfo, JSON.toJSONString(loginHistoryListBeans));
    }

    public static List<LoginHistoryListBean> getLoginHistory() {
        // Starts as an empty ArrayList, so when nothing is stored the caller gets a list it can
        // append to, as saveLoginHistory does.
        List<LoginHistoryListBean> result = new ArrayList();
        String loginHistoryJson = MMKVUtils.instance().decodeString(CoreConstant.CoreLoginHistoryInfo);
        if (!StringUtils.isEmpty(loginHistoryJson)) {
            result = JSON.parseArray(loginHistoryJson, LoginHistoryListBean.class);
        }
        return result;
    }

    public static String Uuid() {
        // Empty string when there is no stored IM user or the bean has no user; otherwise the
        // contact's uuid.
        ImUserBean im = ImUserInfo();
        if (im == null) return "";
        ImContact user = im.getUser();
        if (user == null) return "";
        return user.getUuid();
    }

    /**
     * 获取用户ID
     *
     * @return
     */
    public static String UserId() {
        // Reads the same key as UserFullInformation directly and returns an empty string when that
        // bean is missing.
        UserInformation user = MMKVUtils.instance().decodeParcelable(CoreConstant.CoreLoginUserDetailInfo, UserInformation.class);
        if (user == null) return "";
        return user.getUserId();
    }

    /**
     * 获取IM用户ID
     *
     * @return
     */
    public static String getImUserId() {

        // Reads from the IM contact, which is a different stored bean from the UserInformation
        // that UserId() uses.
        ImUserBean im = ImUserInfo();
        if (im == null) return "";
        ImContact user = im.getUser();
        if (user == null) return "";
        return user.getUserId();

    }

    /**
     * 获取用户IM账号
     *
     * @return
     */
    public static String getImSimAccount() {

        // Empty string when no IM user is stored; isCheckReportPre compares this account against
        // its fixed list.
        ImUserBean im = ImUserInfo();
        if (im == null) return "";
        ImContact user = im.getUser();
        if (user == null) return "";
        return user.getSimAccount();

    }


    public static String ImagePath(String headUrl) {
        // Returns null for a blank head URL. Otherwise the base is the IM file server URL when the
        // V515 flag is set and that URL is non-blank, else the main server URL. The head-image
        // path from ServerInitBean() and then headUrl follow, joined without adding or removing
        // slashes: base B, path /img/ and a.png give B/img/a.png. Calling ServerInitBean() here
        // also refreshes the partner switches.
        if (StringUtils.isTrimEmpty(headUrl)) return null;
        if (ChatVersionManager.isHasV515Flag() && !StringUtils.isTrimEmpty(App.IMServerFileURL())) {
            return App.IMServerFileURL() + ServerInitBean().getHeadImgPath() + headUrl;
        } else {
            return App.ServerUrl() + ServerInitBean().getHeadImgPath() + headUrl;
        }
    }


    // 获取群聊头像url

    public static String GroupImagePath(String headUrl) {
        // Same base choice as ImagePath, except that the fallback is the IM server URL.
        String IMServerURL;
        if (ChatVersionManager.isHasV515Flag() && !StringUtils.isTrimEmpty(App.IMServerFileURL())) {
            IMServerURL = App.IMServerFileURL();
        } else {
            IMServerURL = App.IMServerURL();
        }
        String url;
        // Adds exactly one slash before v1/group/avatar: base X/ gives X/v1/group/avatar, and base
        // X gives the same.
        if (IMServerURL.endsWith("/")) {
            url = IMServerURL + "v1/group/avatar";
        } else {
            url = IMServerURL + "/v1/group/avatar";
        }
        // Likewise ensures one slash before headUrl: g1.png and /g1.png both give
        // .../avatar/g1.png.
        if (headUrl != null && headUrl.startsWith("/")) {
            url += headUrl;
        } else {
            url += ("/" + headUrl);
        }
        return url;
    }


    public static int RandomColor(String tem) {
        // Ignores its argument and returns the same color resource for every input.
        return R.color.color_176AFF;
    }

    /*
     * @Description: 保存未读数
     * @param num 消息数
     */
    public static void saveNewFriendUnreadNum(int num) {
        MMKVUtils.instance().encode(CoreConstant.FriendNewFriendUnreadNum, num);
    }

    /*
     * @Description: 获取未读数
     */
    public static int getNewFriendUnreadNum() {
        return MMKVUtils.instance().decodeInt(CoreConstant.FriendNewFriendUnreadNum);
    }

    /*
     * @Description: 保存未读数
     * @param num 消息数
     */
    public static void saveMyOrganizeInviteUnreadNum(int num) {
        MMKVUtils.instance().encode(CoreConstant.MyOrganizeInviteUnreadNum, num);
    }

    /*
     * @Description: 获取未读数
     */
    public static int getMyOrganizeInviteUnreadNum() {
        return MMKVUtils.instance().decodeInt(CoreConstant.MyOrganizeInviteUnreadNum);
    }

    public static int getContactsAllUnreadNum() {
        // Sum of the new-friend and organisation-invite counts, read afresh from MMKV on each
        // call.
        return getNewFriendUnreadNum() + getMyOrganizeInviteUnreadNum();
    }

    /*
     * @Description: 保存底部跳转fragment
     * @param index 页面索引
     */
    public static void saveSwitchFragmentIndex(int index) {
        MMKVUtils.instance().encode(CoreConstant.SwitchFragmentIndex, index);
    }

    /*
     * @Description: 获取底部跳转tab
     */
    public static int getSwitchFragmentIndex() {
        // Returns -1 when no index has been saved.
        return MMKVUtils.instance().decodeInt(CoreConstant.SwitchFragmentIndex, -1);
    }

    /**
     * @Description: 保存当前文件ca是否开通
     */
    public static void setCaIsActivate(String openOld, String newFilepath) {
        // Stores newFilepath under a key suffixed with openOld. getCaIsActivate reads it back with
        // the same suffix, so each openOld value has its own entry.
        MMKVUtils.instance().encode(CoreConstant.CaIsActivate + "_" + openOld, newFilepath);
    }

    public static String getCaIsActivate(String openOld) {
        return MMKVUtils.instance().decodeString(CoreConstant.CaIsActivate + "_" + openOld);
    }

    /**
     * @Description: 保存在线编辑标记
     */
    public static void setEditOnlineMark(int mark) {
        MMKVUtils.instance().encode(CoreConstant.DocumentIsEditOnlineMark, mark);
    }

    public static int getEditOnlineMark() {
        return MMKVUtils.instance().decodeInt(CoreConstant.DocumentIsEditOnlineMark);
    }

    /**
     * 是否开启用户控台
     *
     * @return
     */
    public static boolean IsOpenUserCntFlag() {
        ImUserBean im = ImUserInfo();
        if (im == null) return false;
        // True for any positive userCntFlg; zero, negative values or no stored IM user give false.
        return im.getUserCntFlg() > 0 ? true : false;
    }

    /*
     * 是否引入文件中转站
     *
     * @return
     */
    public static boolean IsHaveFileCenterFlag() {
        ImUserBean im = ImUserInfo();
        if (im == null) return false;
        // Requires both the V445 version flag and a fileCenter value of exactly 1. The version
        // check comes after the null check, so it is skipped when no IM user is stored.
        if (!ChatVersionManager.isHasV445Flag()) {
            return false;
        }
        return im.getFileCenter() == 1 ? true : false;
    }

    public static boolean IsProhibitDeptTalkFlag() {
        ImUserBean im = ImUserInfo();
        if (im == null) return false;
        // Department talk is prohibited only for a non-executive user: prohibitDeptTalk must be 1,
        // the user must exist, and isExecutiveModel must be non-null and 0. A null
        // isExecutiveModel therefore returns false.
        return im.getProhibitDeptTalk() == 1 && im.getUser() != null && im.getUser().getIsExecutiveModel() != null && im.getUser().getIsExecutiveModel() == 0;
    }

    public static int IsHomeTypeFlag() {
        ImUserBean im = ImUserInfo();
        // Returns 0 when there is no IM user or no home info; otherwise the stored home type.
        if (im == null || im.getHomeInfo() == null) return 0;
        return im.getHomeInfo().getHomeType();
    }

    public static boolean IsOpenChatMeetingFlag() {
        ImUserBean im = ImUserInfo();
        if (im == null) return false;
        return im.isCanMeeting();
    }

    public static boolean IsExternalUserFlag() {
        // Each ImUserInfo() call decodes from MMKV anew, so up to three decodes happen before
        // isExternalUserFlag is read.
        return ImUserInfo() != null && ImUserInfo().getUser() != null && ImUserInfo().getUser().isExternalUserFlag();
    }

    /**
     * 是否是仅好友模式
     */
    public static boolean IsOnlyFriendFlag() {
        return ImUserInfo() != null && ImUserInfo().isOnlyFriend();
    }

    public static Integer getIsH5Protal() {
        // Refreshes the static isH5Protal from the stored OaInitBean with the same null-to-0 rule
        // as saveOaInitBean, then returns it, so the field also changes as a side effect of
        // reading.
        if (App.OaInitBean().getPortalH5Flag() != null) {
            App.isH5Protal = App.OaInitBean().getPortalH5Flag();
        } else {
            App.isH5Protal = 0;
        }
        return App.isH5Protal;
    }

    public static String FormUrlEncodeContentType() {
        // Fixed media type strings for request bodies; JsonContentType below is the JSON
        // counterpart of this form-encoded one.
        return "application/x-www-form-urlencoded";
    }

    public static String JsonContentType() {
        return "application/json";
    }


}
