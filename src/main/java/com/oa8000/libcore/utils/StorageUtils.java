/*
 * Builds per-account directory paths under the app's external files folder, or the internal files
 * folder when that is unavailable, creates the folders and caches the paths in static fields.
 * initFileDir fills the chat tree (OA8000/<domain>/<user>/chat/...) and the legacy path, and
 * initAppDbFileDir fills the oa tree (OA8000/<domain>/<user>/oa/...). Most getters re-run the
 * matching init only when the current user id is blank, the cached path is blank, or the cached
 * path does not contain that id. clearAllPath empties every field, so the next getter rebuilds
 * them for the new account. Legacy helpers look up files kept in an older layout under public
 * external storage.
 */
package com.oa8000.libcore.utils;

import android.content.Context;
import android.os.Environment;

import com.oa8000.common.utils.StringUtils;
import com.oa8000.common.utils.Utils;
import com.oa8000.libcore.common.App;

import java.io.File;

/**
 * 存储路径工具
 */
public class StorageUtils {
    /**
     * Each path stays null until its init method runs. It becomes null when makeDirectory fails,
     * and it keeps its previous value when init returns early because storage is not mounted.
     */
    private static String APP_CACHE_PATH = null; // 主路径
    private static String APP_CACHE_AUDIO = null;
    private static String APP_CACHE_IMAGE = null;
    private static String APP_CACHE_VIDEO = null;
    private static String APP_CACHE_FILE = null;
    private static String APP_CACHE_USER_DB = null;
    private static String APP_CACHE_MSG_CARD = null;
    private static String APP_CACHE_EMOTICON = null;// 表情
    private static String APP_CACHE_OA_DB = null; // OA DB文件
    private static String APP_CACHE_OA_FILE = null;
    private static String APP_CACHE_OA_CHAT = null;
    private static String APP_CACHE_OA_SIGN_IMG = null;
    private static String APP_CACHE_OA_SIGN_AUDIO = null;
    private static String APP_CACHE_OA_CAMERA = null;

    /**
     * Only initFileDir sets this field. Before that, the legacy getters concatenate null and
     * return strings beginning with "null".
     */
    private static String OLD_APP_CACHE_PATH = null; // 老版本地址


    /**
     * 判断SDCard是否存在【当没有外挂SD卡时，内置ROM也被识别为存在sd卡】
     *
     * @return
     */
    public static boolean isSdCardEnable() {
        // Any exception from the state query is reported as storage not available.
        try {
            return Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED);

        } catch (Exception e) {
            return false;
        }
    }


    /**
     * 判断文件夹是否存在，不存在创建文件夹
     *
     * @param path 文件夹路径
     * @return 成功返回文件夹路径，失败返回null
     */
    private static String makeDirectory(String path) {
        // Returns the path when the entry already exists or mkdirs succeeds. Returns null when
        // creation fails or throws, so callers that store the result can end up holding null.
        String directoryReturn = null;
        try {
            boolean isSuccess = true;
            File file = new File(path);
            if (!file.exists()) {
                // mkdirs also creates any missing parent folders, so a deep path such as
                // OA8000/<domain>/<user>/chat/audio needs only one call.
                isSuccess = file.mkdirs();
            }
            if (isSuccess) {
                directoryReturn = file.getPath();
            }
        } catch (Exception e) {
        }
        return directoryReturn;
    }
    // ======================================================================旧路径

    /**
     * 获取app之前的主目录路径。
     *
     * @return
     */
    public static String getOldAppCachePath() {
        return OLD_APP_CACHE_PATH;
    }

    /**
     * 获取老版本文件路径 文件
     *
     * @return
     */
    public static String getOldAppCacheFile() {
        return OLD_APP_CACHE_PATH + File.separator + "file";
    }

    /**
     * 获取老版本视频文件路径
     *
     * @return
     */
    public static String getOldAppCacheVideo() {
        return OLD_APP_CACHE_PATH + File.separator + "video";
    }

    /**
     * 获取老版本音频文件路径
     *
     * @return
     */
    public static String getOldAppCacheAudio() {
        return OLD_APP_CACHE_PATH + File.separator + "audio";
    }

    /**
     * 获取老版本图片文件路径
     *
     * @return
     */
    public static String getOldAppCacheImage() {
        return OLD_APP_CACHE_PATH + File.separator + "image";
    }

    // ======================================================================IM相关



    /**
     * 获取rootPath
     *
     * @return
     */
    public static String getRootPath(Context context) {
        // The userId check ties the cache to the current account. For example, a cached
        // ".../u1/chat" with user "u2" fails contains() and triggers a rebuild. A blank user id
        // forces initFileDir on every call, which then uses the "oa8000_default" folder.
        String userId = App.UserId();

        if (StringUtils.isTrimEmpty(userId)
                || StringUtils.isTrimEmpty(APP_CACHE_PATH)
                || !APP_CACHE_PATH.contains(userId)) {
            initFileDir(context);
        }
        return APP_CACHE_PATH;
    }

    /**
     * 获取音频文件路径
     *
     * @return
     */
    public static String getAudioCachePath(Context context) {
        String userId = App.UserId();

        if (StringUtils.isTrimEmpty(userId)
                || StringUtils.isTrimEmpty(APP_CACHE_AUDIO)
                || !APP_CACHE_AUDIO.contains(userId)) {
            initFileDir(context);
        }

        return APP_CACHE_AUDIO;
    }

    /**
     * 获取图片文件路径
     *
     * @return
     */
    public static String getImageCachePath(Context context) {
        String userId = App.UserId();

        if (StringUtils.isTrimEmpty(userId)
                || StringUtils.isTrimEmpty(APP_CACHE_IMAGE)
                || !APP_CACHE_IMAGE.contains(userId)) {
            initFileDir(context);
        }

        return APP_CACHE_IMAGE;
    }

    /**
     * 获取表情文件路径
     *
     * @return
     */
    public static String getEmoticonCachePath(Context context) {
        String userId = App.UserId();

        if (StringUtils.isTrimEmpty(userId)
                || StringUtils.isTrimEmpty(APP_CACHE_EMOTICON)
                || !APP_CACHE_EMOTICON.contains(userId)) {
            initFileDir(context);
        }
        return APP_CACHE_EMOTICON;
    }

    /**
     * 获取视频文件路径
     *
     * @return
     */
    public static String getVideoCachePath(Context context) {
        String userId = App.UserId();

        if (StringUtils.isTrimEmpty(userId)
                || StringUtils.isTrimEmpty(APP_CACHE_VIDEO)
                || !APP_CACHE_VIDEO.contains(userId)) {
            initFileDir(context);
        }
        return APP_CACHE_VIDEO;
    }

    /**
     * 获取文件路径
     *
     * @return
     */
    public static String getFileCachePath(Context context) {
        String userId = App.UserId();

        if (StringUtils.isTrimEmpty(userId)
                || StringUtils.isTrimEmpty(APP_CACHE_FILE)
                || !APP_CACHE_FILE.contains(userId)) {
            initFileDir(context);
        }
        return APP_CACHE_FILE;
    }

    /**
     * 获取自定义消息卡片路径
     *
     * @return
     */
    public static String getMsgCardCachePath(Context context) {
        String userId = App.UserId();

        if (StringUtils.isTrimEmpty(userId)
                || StringUtils.isTrimEmpty(APP_CACHE_MSG_CARD)
                || !APP_CACHE_MSG_CARD.contains(userId)) {
            initFileDir(context);
        }
        return APP_CACHE_MSG_CARD;
    }

    /**
     * 获取数据库文件路径
     *
     * @return
     */
    public static String getDbCachePath(Context context) {

        // Unlike the other getters, this calls initFileDir unconditionally, so every call rebuilds
        // and re-checks all chat paths.
        initFileDir(context);

        return APP_CACHE_USER_DB;
    }


    /*
     * 获取Android/包名/file/oa/db路径
     */
    public static String getAppDbCachePath(Context context) {

        // Always re-runs initAppDbFileDir, so the whole oa tree is rebuilt on each call.
        initAppDbFileDir(context);

        return APP_CACHE_OA_DB;
    }

    /*
     * 获取Android/包名/file/oa/file路径
     */
    public static String getAppFileCachePath(Context context) {
        String userId = App.UserId();

        if (StringUtils.isTrimEmpty(userId)
                || StringUtils.isTrimEmpty(APP_CACHE_OA_FILE)
                || !APP_CACHE_OA_FILE.contains(userId)) {
            initAppDbFileDir(context);
        }

        return APP_CACHE_OA_FILE;
    }

    /*
     * 获取Android/包名/file/oa/chat路径
     */
    public static String getAppChatCachePath(Context context) {
        String userId = App.UserId();

        if (StringUtils.isTrimEmpty(userId)
                || StringUtils.isTrimEmpty(APP_CACHE_OA_CHAT)
                || !APP_CACHE_OA_CHAT.contains(userId)) {
            initAppDbFileDir(context);
        }

        return APP_CACHE_OA_CHAT;
    }

    /*
     * 获取Android/包名/file/oa/chat/headImage路径
     */
    public static String getAppChatCacheImagePath(Context context) {
        String userId = App.UserId();

        if (StringUtils.isTrimEmpty(userId)
                || StringUtils.isTrimEmpty(APP_CACHE_OA_CHAT)
                || !APP_CACHE_OA_CHAT.contains(userId)) {
            initAppDbFileDir(context);
        }

        // The headImage subfolder is appended but never created here. If the chat path is still
        // null, the result starts with "null".
        return APP_CACHE_OA_CHAT + File.separator + "headImage";
    }

    /*
     * 获取Android/包名/file/oa/signImg路径
     */
    public static String getAppSignImgCachePath(Context context) {
        String userId = App.UserId();

        if (StringUtils.isTrimEmpty(userId)
                || StringUtils.isTrimEmpty(APP_CACHE_OA_SIGN_IMG)
                || !APP_CACHE_OA_SIGN_IMG.contains(userId)) {
            initAppDbFileDir(context);
        }

        return APP_CACHE_OA_SIGN_IMG;
    }


    /*
     * 获取Android/包名/file/oa/signAudio路径
     */
    public static String getAppSignAudioCachePath(Context context) {
        String userId = App.UserId();

        if (StringUtils.isTrimEmpty(userId)
                || StringUtils.isTrimEmpty(APP_CACHE_OA_SIGN_AUDIO)
                || !APP_CACHE_OA_SIGN_AUDIO.contains(userId)) {
            initAppDbFileDir(context);
        }

        return APP_CACHE_OA_SIGN_AUDIO;
    }

    /*
     * 获取Android/包名/file/oa/camera(相机扫描出来的文件)路径
     */
    public static String getAppCameraCachePath(Context context) {
        String userId = App.UserId();

        if (StringUtils.isTrimEmpty(userId)
                || StringUtils.isTrimEmpty(APP_CACHE_OA_CAMERA)
                || !APP_CACHE_OA_CAMERA.contains(userId)) {
            initAppDbFileDir(context);
        }

        return APP_CACHE_OA_CAMERA;
    }


    /**
     * 初始化Android/包名/file/OA8000/域名/用户/oa 文件夹
     *
     * @param context
     */
    public static void initAppDbFileDir(Context context) {
        // 获得当前账号的服务器地址
        String url = App.ServerUrl();

        // The folder name comes from UserFullInformation() here, but initFileDir uses UserId().
        // The getters compare cached paths against UserId().
        String name = null;
        if (StringUtils.isTrimEmpty(App.UserId())) {
            name = "oa8000_default";
        } else {
            name = App.UserFullInformation().getUserId();
        }

        String domainName = null;

        if (null != url && url.contains("//")) {
            domainName = url.substring(url.lastIndexOf("//") + 2)
                    .replace(".", "").replace(":", "");
        } else {// 没有域名时
            // With no usable URL the user name stands in for the domain, giving
            // OA8000/<name>/<name>/oa.
            domainName = name;
        }

        // 拼接路径
        String APP_DIR = StorageUtils.getExternalRootPath(context)
                + File.separator + "OA8000";

        String path = APP_DIR + File.separator + domainName;

        // 拼接路径
        String oaPath = path + File.separator + name + File.separator
                + "oa";

        //拼接数据库路径
        String dbPath = oaPath + File.separator + "db";

        //拼接文件路径
        String filePath = oaPath + File.separator + "file";

        //拼接聊天文件路径
        String chatImgPath = oaPath + File.separator + "chat";

        //拼接签名图片路径
        String signImgPath = oaPath + File.separator + "signImg";

        //拼接签名声音路径
        String signAudioPath = oaPath + File.separator + "signAudio";

        //拼接相机扫描出来的图片路径
        String cameraPath = oaPath + File.separator + "camera";

        // The paths are built first, but nothing is created or assigned unless storage reports
        // mounted, even though getExternalRootPath could fall back to internal storage.
        if (!isSdCardEnable()) {
            return;
        }
        //获取数据库文件路径
        APP_CACHE_OA_DB = makeDirectory(dbPath);
        //获取文件文件路径
        APP_CACHE_OA_FILE = makeDirectory(filePath);
        //获取聊天文件路径
        APP_CACHE_OA_CHAT = makeDirectory(chatImgPath);
        //获取签名图片路径
        APP_CACHE_OA_SIGN_IMG = makeDirectory(signImgPath);
        //获取签名声音路径
        APP_CACHE_OA_SIGN_AUDIO = makeDirectory(signAudioPath);
        //获取相机扫描出来的图片路径
        APP_CACHE_OA_CAMERA = makeDirectory(cameraPath);
    }


    /**
     * 初始化新Sdcard下默认DIR
     *
     * @param context
     */
    public static void initFileDir(Context context) {
        // Every exception is swallowed. Fields assigned before the failure keep their new values,
        // and the rest keep their old ones.
        try {
            // 获得当前账号的服务器地址
            String url = App.ServerUrl();

            String name = null;
            if (StringUtils.isTrimEmpty(App.UserId())) {
                name = "oa8000_default";
            } else {
                name = App.UserId();
            }

            String domainName = null;

            if (null != url && url.contains("//")) {
                domainName = url.substring(url.lastIndexOf("//") + 2)
                        .replace(".", "").replace(":", "");
            } else {// 没有域名时
                domainName = name;
            }

            // 获取老版本的路径
            String oldAppCachePath = Environment
                    .getExternalStoragePublicDirectory("").getAbsolutePath();
            // Built before the mounted check, so the legacy root is set even when the new folders
            // are not created. Layout: <public storage>/htspirit/httalk/<domain>/<App.Uuid()>.
            OLD_APP_CACHE_PATH = oldAppCachePath + File.separator + "htspirit/httalk"
                    + File.separator + domainName + File.separator
                    + App.Uuid();

            // 拼接路径
            String APP_DIR = StorageUtils.getExternalRootPath(context)
                    + File.separator + "OA8000";

            String path = APP_DIR + File.separator + domainName;

            // 拼接路径
            String chatPath = path + File.separator + name + File.separator + "chat";

            //拼接音频文件路径
            String audioPath = chatPath + File.separator + "audio";

            //拼接图片文件路径
            String imagePath = chatPath + File.separator + "image";

            //拼接视频文件路径
            String videoPath = chatPath + File.separator + "video";

            //拼接文件路径
            String filePath = chatPath + File.separator + "file";

            //拼接数据库路径
            String dbPath = chatPath + File.separator + "db";

            //拼接自定义消息卡片路径

            String msgCardPath = chatPath + File.separator + "msgCard";

            //拼接表情路径
            String emoticon = chatPath + File.separator + "emoticon";
            // 检查路径
            if (!isSdCardEnable()) {
                // Returning here leaves all chat fields as they were. A getter whose field is
                // still blank will then call initFileDir again on its next call.
                return;
            }
            // Each assignment takes makeDirectory's result, so a failed folder sets its field to
            // null while the other folders are still attempted.
            APP_CACHE_PATH = makeDirectory(chatPath);
            APP_CACHE_AUDIO = makeDirectory(audioPath);
            APP_CACHE_IMAGE = makeDirectory(imagePath);
            APP_CACHE_VIDEO = makeDirectory(videoPath);
            APP_CACHE_FILE = makeDirectory(filePath);
            //获取数据库文件路径
            APP_CACHE_USER_DB = makeDirectory(dbPath);
            //获取自定义消息卡片路径
            APP_CACHE_MSG_CARD = makeDirectory(msgCardPath);
            //获取表情文件路径
            APP_CACHE_EMOTICON = makeDirectory(emoticon);
        } catch (Exception e) {

        }
    }


    /**
     * 获取Android/包名/file路径
     *
     * @param context
     * @return String Android/包名/file路径
     */
    public static String getExternalRootPath(Context context) {
        // A context that fails AppUtils.assertValidRequest is replaced with Utils.getContext()
        // before any storage call uses it.
        if (!AppUtils.assertValidRequest(context))
            context = Utils.getContext();

        // Uses the app-specific external folder from getExternalFilesDir(null) when storage is
        // mounted and the call returns non-null. Otherwise it falls back to the internal files
        // folder.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File file = context.getExternalFilesDir(null);
            if (file != null) {
                return file.getAbsolutePath();
            }
        }

        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * 获取老版本中的文件名
     *
     * @param fileType
     * @param messageId
     * @param fileName
     * @return
     */
    public static String getOldFilePath(int fileType, long messageId, String fileName) {
        // Every legacy type resolves inside the old "file" folder and returns the path only if
        // FileUtils.isFileNotNull accepts it, otherwise null. Type 3 maps to
        // "<messageId>_audio.wav", and any type other than 3 or 4 maps to the bare messageId.
        String filePat = null;
        // 3: 音频, 4: 文件
        if (3 == fileType) {
            filePat = StorageUtils.getOldAppCacheFile() + File.separator + messageId + "_audio.wav";
            if (FileUtils.isFileNotNull(filePat)) {
                return filePat;
            }
        } else if (4 == fileType) {
            // 防止用户改文件名元文件后缀进行处理
            String ab = StorageUtils.getOldAppCacheFile() + File.separator;
            if (!StringUtils.isTrimEmpty(fileName)) {//老文件库文件是没有路径字段的,老版本文件名定义仅字符串
                // Keeps the name up to and including the first dot: "report.pdf" gives "report.".
                // A name with no dot gives indexOf -1, so substring(0, 0) is empty and the path
                // ends at the folder separator.
                String ra = fileName.substring(0, fileName.indexOf(".") + 1);
                filePat = ab + ra;
            } else {
                filePat = ab + messageId;
            }
            if (FileUtils.isFileNotNull(filePat)) {
                return filePat;
            }
        } else {
            filePat = StorageUtils.getOldAppCacheFile() + File.separator + messageId;
            if (FileUtils.isFileNotNull(filePat)) {
                return filePat;
            }
        }
        return null;
    }

    /**
     * 获取下载地址
     * @param context
     * @return
     */
    public static String getAppDownloadPath(Context context){
        // Creates <root>/Download under the app folder if it is missing. Returns null if it cannot
        // be created.
        String downloadFilePaom = makeDirectory(getExternalRootPath(context)
                + File.separator + Environment.DIRECTORY_DOWNLOADS);
        return downloadFilePaom;
    }

    /**
     * 切换用户后，清楚静态路径
     */
    public static void clearAllPath() {
        // Every cached field is reset, including the legacy root, so the blank check in each
        // getter forces a rebuild for the next account.
        APP_CACHE_PATH = null;
        APP_CACHE_AUDIO = null;
        APP_CACHE_IMAGE = null;
        APP_CACHE_VIDEO = null;
        APP_CACHE_FILE = null;
        APP_CACHE_USER_DB = null;
        APP_CACHE_MSG_CARD = null;
        APP_CACHE_OA_DB = null;
        APP_CACHE_OA_FILE = null;
        APP_CACHE_OA_CHAT = null;
        OLD_APP_CACHE_PATH = null;
        APP_CACHE_EMOTICON = null;
        APP_CACHE_OA_SIGN_IMG = null;
        APP_CACHE_OA_SIGN_AUDIO = null;
        APP_CACHE_OA_CAMERA = null;
    }

    public static String getEmoticonMyCollectionPath(Context context) {
        // Creates the subfolder on demand under the emoticon path. If that path is null, the
        // folder is built from a string starting with "null".
        return makeDirectory(getEmoticonCachePath(context) + File.separator + "myCollection");
    }

    public static String getEmoticonShopPath(Context context) {
        return makeDirectory(getEmoticonCachePath(context) + File.separator + "shop");
    }

    public static String getEmoticonZipPath(Context context, String zipName) {
        // zipName is used as-is, so a name containing separators creates nested folders.
        return makeDirectory(getEmoticonCachePath(context) + File.separator + zipName);
    }
}
