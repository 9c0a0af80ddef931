/*
 * Builds the app's folder layout on shared external storage, creates each folder, and caches the
 * absolute paths in static fields. The getters call initFileDir whenever their field is still
 * null, so the first such call creates every folder at once. The per-user database and chat
 * folders depend on App.IpStr() and App.UserFullInformation() at the moment initFileDir runs; if
 * either is missing, those fields stay null. If the SD card is unusable, initFileDir returns
 * before setting anything, and the getters return null. getImageOrVoicPath does not use these
 * fields; it builds paths from StorageUtils' chat cache folder.
 */
package com.oa8000.libcore.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.oa8000.common.constant.AppConfigConstant;
import com.oa8000.common.utils.FileUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.Utils;
import com.oa8000.libcore.common.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

public class HtFilePathUtils {
    private static String appRootDir;
    private static String downloadRootDir;
    private static String cacheDownloadDir;
    private static String imageDownloadDir;
    private static String fileDownloadDir;
    private static String dbDownloadDir;
    private static String dbDirWithoutIp;
    /**
     * 200 * 1024 * 1024 = 209,715,200 bytes, i.e. 200 MiB.
     */
    private static int freeSdSpaceNeededToCache = 200 * 1024 * 1024;
    private static String logDir;
    private static String signImgDir; //签章存储目录
    private static String signAudioDir; //签章语音存储目录
    private static String chatFileDir; //聊天文件存储目录


    /**
     * A null field triggers a full initFileDir. If initialization can't set the field, for example
     * when the SD card is unusable, this returns null and the next call tries again.
     */
    public static String getSignImgDir(Context context) {
        if (signImgDir == null) {
            initFileDir(context);
        }
        return signImgDir;
    }

    /**
     * chatFileDir is only set when both the server IP and the user info were present during
     * initFileDir. Until then, each call here re-runs the whole initialization.
     */
    public static String getChatFileDir(Context context) {
        if (chatFileDir == null) {
            initFileDir(context);
        }
        return chatFileDir;
    }


    public static String getSignAudioDir(Context context) {
        if (signAudioDir == null) {
            initFileDir(context);
        }
        return signAudioDir;
    }

    /**
     * Relative paths are composed first and only prefixed with the external storage root once the
     * SD check passes. Calling this again recreates the folders and overwrites every field it
     * reaches.
     */
    public static void initFileDir(Context context) {
        //相对App的根目录
        String appDir = File.separator + AppConfigConstant.APP_DIR_NAME + File.separator;
        //下载根目录
        KLog.e("FileUtil_conte=====" + context);
        // For package com.example.app this yields /<APP_DIR_NAME>/download/com.example.app/, so
        // each app package gets its own download tree.
        String downDir = appDir + "download" + File.separator + context.getPackageName() + File.separator;
        //图片下载目录
        String imgDownDir = downDir + "images" + File.separator;
        //文件下载目录
        String fileDownDir = downDir + "files" + File.separator;
        //缓存下载目录
        String cachePathDir = appDir + "cache" + File.separator;
        //数据库下载目录
        String dbPathDir = appDir + "db" + File.separator;
        //日志下载目录
        String logPathDir = appDir + "log" + File.separator;
        //签章图片
        String signImgPathDir = appDir + "signImg" + File.separator;
        //签章语音
        String signAudioPath = appDir + "signAudio" + File.separator;
        //IP目录做准备
        String ipDir = null;
        // The IP segment only exists when App.IpStr() is non-empty; everything keyed by user
        // depends on it.
        if (!TextUtils.isEmpty(App.IpStr())) {
            ipDir = appDir + App.IpStr() + File.separator;
        }
        //用户id目录做准备
        String userPathLedgeDir = null;
        // A user folder needs both an IP folder and loaded user info, giving
        // /<APP_DIR_NAME>/<ip>/<userId>/.
        if (ipDir != null && App.UserFullInformation() != null) {
            userPathLedgeDir = ipDir + App.UserFullInformation().getUserId() + File.separator;
        }
        //数据库目录目录做准备
        String dbUserDir = null;
        if (userPathLedgeDir != null) {
            // The user database folder sits under db/ rather than under the IP folder, but it is
            // still only built when the IP and the user are both known.
            dbUserDir = dbPathDir + App.UserFullInformation().getUserId() + File.separator;
        }
        //聊天文件目录
        String outDir = null;
        if (userPathLedgeDir != null) {
            // Chat files go under the IP/user folder, so different servers and users get separate
            // chat folders.
            outDir = userPathLedgeDir + "chat" + File.separator;
        }

        try {
            // Returning here leaves every field as it was, which is null on the first call.
            if (!FileUtil.isCanUseSD()) {
                return;
            }
            // An empty type resolves to the top of shared external storage, so all folders sit
            // directly under it.
            File sdDir = Environment.getExternalStoragePublicDirectory("");
            FileUtil.makeDirectory(sdDir.getAbsolutePath() + appDir);//SD卡上存放数据的目录
            // appRootDir stores the composed path itself, not the return value of makeDirectory.
            appRootDir = sdDir.getAbsolutePath() + appDir;
            KLog.e("FileUtil", "appRootDir==>" + appRootDir);

            //下载根目录
            downloadRootDir = FileUtil.makeDirectory(sdDir.getAbsolutePath() + downDir);
            KLog.e("FileUtil", "downloadRootDir create successfull:" + downloadRootDir);
            //缓存下载目录
            cacheDownloadDir = FileUtil.makeDirectory(sdDir.getAbsolutePath() + cachePathDir);
            KLog.e("FileUtil", "cacheDownloadDir create successfull:" + cacheDownloadDir);
            //图片下载目录
            imageDownloadDir = FileUtil.makeDirectory(sdDir.getAbsolutePath() + imgDownDir);
            KLog.e("FileUtil", "imageDownloadDir create successfull:" + imageDownloadDir);
            //文件下载目录
            fileDownloadDir = FileUtil.makeDirectory(sdDir.getAbsolutePath() + fileDownDir);
            KLog.e("FileUtil", "fileDownloadDir create successfull:" + fileDownloadDir);
            //数据库下载目录
            if (dbUserDir != null) {
                dbDownloadDir = FileUtil.makeDirectory(sdDir.getAbsolutePath() + dbUserDir);
                KLog.e("FileUtil", "dbDownloadDir create successfull:" + dbDownloadDir);
            }
            //数据库下载目录
            if (dbPathDir != null) {
                dbDirWithoutIp = FileUtil.makeDirectory(sdDir.getAbsolutePath() + dbPathDir);
                KLog.e("FileUtil", "dbDirWithoutIp create successfull:" + dbDirWithoutIp);
            }
            //日志目录
            logDir = FileUtil.makeDirectory(sdDir.getAbsolutePath() + logPathDir);
            KLog.e("FileUtil", "logDir create successfull:" + logDir);
            //签章图片
            signImgDir = FileUtil.makeDirectory(sdDir.getAbsolutePath() + signImgPathDir);
            KLog.e("FileUtil", "signImgDir create successfull:" + signImgDir);
            //签章语音
            signAudioDir = FileUtil.makeDirectory(sdDir.getAbsolutePath() + signAudioPath);
            KLog.e("FileUtil", "signAudioDir create successfull:" + signAudioDir);
            //聊天文件目录
            if (outDir != null) {
                chatFileDir = FileUtil.makeDirectory(sdDir.getAbsolutePath() + outDir);
                KLog.e("FileUtil", "chatFileDir create successfull:" + chatFileDir);
            }
            //创建错误日志文件
            File f = new File(logDir + File.separator + "htoaError.log");
            // Opening a PrintStream in append mode creates htoaError.log if missing and keeps
            // existing entries.
            new PrintStream(new FileOutputStream(f, true)).close();
        } catch (Exception e) {
            // Any exception during creation is logged and swallowed. Fields assigned before the
            // failure keep their new values, and the rest stay null.
            KLog.e("Create Dir Error");
        }
    }

    /**
     * 获取聊天中的图片或者语音路径
     *
     * @param fileName
     * @return
     */
    public static String getImageOrVoicPath(String fileName) {
        // mkdirs runs on the parent directory of the path, so the chat cache directory exists
        // for the file. The same path string is returned either way.
        File file = new File(StorageUtils.getAppChatCachePath(Utils.getContext()) + "/" + fileName);
        // Only the parent folder is created; the file itself is left for the caller to write.
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        }
        // The path is recomputed from StorageUtils rather than taken from file.getPath().
        return StorageUtils.getAppChatCachePath(Utils.getContext()) + "/" + fileName;
    }
}
