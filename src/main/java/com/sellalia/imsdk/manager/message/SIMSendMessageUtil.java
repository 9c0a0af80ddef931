/*
 * Sends chat messages whose content may point at a local file, uploading that file first when
 * needed. sendMessageWithUpload reads the element through getLocalPath. With no path, or a path
 * starting with "http", it hands the message straight to SIMMessageManager; otherwise it queues
 * uploadAndSend on a shared worker pool. The worker checks that the file exists, builds an object
 * key with buildOssKey and uploads through OSSManager while reporting progress. It then rewrites
 * the element with the returned URL through fillUrlToElem and sends the message. The task id
 * counter and the executor are static and shared by every caller in the process.
 */
package com.sellalia.imsdk.manager.message;

import android.text.TextUtils;

import com.sellalia.imsdk.bean.message.SIMMessage;
import com.sellalia.imsdk.bean.message.elem.SIMFileElem;
import com.sellalia.imsdk.bean.message.elem.SIMImage;
import com.sellalia.imsdk.bean.message.elem.SIMImageElem;
import com.sellalia.imsdk.bean.message.elem.SIMImageFormat;
import com.sellalia.imsdk.bean.message.elem.SIMImageReqElem;
import com.sellalia.imsdk.bean.message.elem.SIMImageType;
import com.sellalia.imsdk.bean.message.elem.SIMVideoReqElem;
import com.sellalia.imsdk.bean.message.elem.SIMVoiceReqElem;
import com.sellalia.imsdk.listener.SIMValueCallBack;
import com.sellalia.imsdk.listener.UploadingListener;
import com.sellalia.imsdk.oss.OSSManager;
import com.sellalia.imsdk.oss.UploadResult;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * @Description: 发送消息工具类，提供先上传文件再发送消息的一体化操作。
 */
public class SIMSendMessageUtil {

    private static final String TAG = "SIM-SendUtil";

    /** 任务 ID 生成器，以当前时间为起点单调递增，保证每次发送消息使用唯一的 taskId */
    private static final AtomicLong TASK_ID_GEN = new AtomicLong(System.currentTimeMillis());

    /**
     * A fixed pool of three workers shared by all uploads, so at most three uploadAndSend calls
     * run together and the rest wait in the pool's unbounded queue.
     */
    private static final ExecutorService UPLOAD_EXECUTOR = Executors.newFixedThreadPool(3);

    /**
     * 发送消息，自动处理上传逻辑。
     * <p>
     * 如果消息包含本地文件（图片/语音/视频/文件），将先上传文件到 OSS，
     * 然后将返回的 URL 填充到消息 element 中再发送。
     * 如果消息不包含本地文件（纯文本/已有 URL），则直接发送。
     *
     * @param message    消息
     * @param callBack   消息回调（成功时返回已发送的消息）
     * @param listener   上传进度监听器（可为 null）
     */
    public static void sendMessageWithUpload(SIMMessage message,
                                              SIMValueCallBack<SIMMessage> callBack,
                                              UploadingListener listener) {
        // These null checks answer at once on the caller's thread with code -1; a null callBack
        // makes them silent.
        if (message == null) {
            if (callBack != null) callBack.onError(-1, "msg is null");
            return;
        }
        if (message.getMsgType() == null) {
            if (callBack != null) callBack.onError(-1, "msgType is null");
            return;
        }

        // 检查消息是否需要上传文件
        String localPath = getLocalPath(message);
        // startsWith("http") also matches "https", so any remote URL skips the upload and is sent
        // as is. A null or empty path means either no file element or a FILE element that already
        // has a download URL.
        if (TextUtils.isEmpty(localPath) || localPath.startsWith("http")) {
            // 无需上传或已有URL，直接发送
            SIMMessageManager.getInstance().sendMessage(message, callBack);
            return;
        }

        // 需要上传
        final long taskId = TASK_ID_GEN.getAndIncrement();
        // The method returns at once. Each id from getAndIncrement is unique in the process: if
        // the counter started at T, the first upload gets T and the next T+1. That id tags every
        // progress event of this upload, and all later callbacks, errors included, come from
        // threads other than the caller's.
        UPLOAD_EXECUTOR.execute(() -> uploadAndSend(message, localPath, taskId, callBack, listener));
    }

    /**
     * 从消息 element 中提取本地文件路径
     */
    private static String getLocalPath(SIMMessage message) {
        // Returns null for a null element, or for an element whose class does not match its
        // message type, so such messages are sent without any upload.
        if (message.getElem() == null) return null;

        switch (message.getMsgType()) {
            case IMAGE:
                if (message.getElem() instanceof SIMImageReqElem) {
                    return ((SIMImageReqElem) message.getElem()).getPath();
                }
                break;
            case VOICE:
                if (message.getElem() instanceof SIMVoiceReqElem) {
                    return ((SIMVoiceReqElem) message.getElem()).getPath();
                }
                break;
            case VIDEO:
                if (message.getElem() instanceof SIMVideoReqElem) {
                    return ((SIMVideoReqElem) message.getElem()).getVideoPath();
                }
                break;
            // A FILE element with a non-empty download URL counts as already uploaded, even if it
            // also holds a local path.
            case FILE:
                if (message.getElem() instanceof SIMFileElem) {
                    SIMFileElem fileElem = (SIMFileElem) message.getElem();
                    if (!TextUtils.isEmpty(fileElem.getDownUrl())) {
                        return null; // 已有URL，无需上传
                    }
                    return fileElem.getPath();
                }
                break;
            default:
                break;
        }
        return null;
    }

    /**
     * 后台线程：上传文件 -> 填充 URL -> 发送消息
     */
    private static void uploadAndSend(SIMMessage msg, String localPath, long taskId,
                                       SIMValueCallBack<SIMMessage> callBack,
                                       UploadingListener listener) {
        // The existence check runs on the worker thread. A missing file is therefore reported
        // through onError(-1, ...) after sendMessageWithUpload has returned, and the listener gets
        // no event at all.
        File file = new File(localPath);
        if (!file.exists()) {
            if (callBack != null) {
                callBack.onError(-1, "File not found: " + localPath);
            }
            return;
        }

        // 上传开始通知
        UploadResult startResult = new UploadResult();
        startResult.setTaskId(taskId);
        startResult.setPath(localPath);
        startResult.setPercent(0f);
        // The listener sees percent 0 before the upload and 1 only after the URL has been filled
        // in; values in between come unchanged from OSSManager.
        if (listener != null) listener.upLoading(msg, startResult);

        // 构造 OSS Key
        String ossKey = buildOssKey(msg, file);

        // 执行上传
        OSSManager.getInstance().upload(ossKey, localPath, taskId,
                percent -> {
                    // Each progress event gets a new UploadResult with the same taskId and path
                    // and the latest percent.
                    UploadResult result = new UploadResult();
                    result.setTaskId(taskId);
                    result.setPath(localPath);
                    result.setPercent(percent);
                    if (listener != null) listener.upLoading(msg, result);
                },
                new SIMValueCallBack<String>() {
                    @Override
                    public void onSuccess(String downloadUrl) {
                        // 上传成功：填充 URL 到 element
                        fillUrlToElem(msg, downloadUrl, file);

                        // 上传完成通知
                        UploadResult endResult = new UploadResult();
                        endResult.setTaskId(taskId);
                        endResult.setPath(localPath);
                        endResult.setUrl(downloadUrl);
                        endResult.setPercent(1f);
                        if (listener != null) listener.upLoading(msg, endResult);

                        // 发送消息
                        SIMMessageManager.getInstance().sendMessage(msg, callBack);
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (callBack != null) {
                            callBack.onError(code, "Upload failed: " + message);
                        }
                    }
                });
    }

    /**
     * 构造 OSS Key: {fromId}/{yyyy/MM}/{uuid}.{ext}
     */
    private static String buildOssKey(SIMMessage msg, File file) {
        // Keys group files by sender and upload month, with a random 32-hex-digit name. For
        // example, sender "u1" and file "clip.tar.mp4" give "u1/yyyy/MM/<uuid>.mp4", since the
        // suffix starts at the last dot. A name without a dot gets no suffix, and a null sender
        // becomes "unknown".
        String fromId = msg.getSender() != null ? msg.getSender() : "unknown";
        // The month comes from the device clock in its default time zone; Locale.US keeps the
        // digits ASCII.
        String datePath = new SimpleDateFormat("yyyy/MM", Locale.US).format(new Date());
        String uuid = UUID.randomUUID().toString().replace("-", "");
        String suffix = "";
        String name = file.getName();
        if (name.contains(".")) {
            suffix = name.substring(name.lastIndexOf('.'));
        }
        return fromId + "/" + datePath + "/" + uuid + suffix;
    }

    /**
     * 将上传返回的 URL 填充到消息 element 中
     */
    private static void fillUrlToElem(SIMMessage msg, String url, File file) {
        if (msg.getElem() == null) return;

        switch (msg.getMsgType()) {
            // IMAGE is the only case that replaces the element. The request element is dropped and
            // a new SIMImageElem takes its place, holding three entries (original, large, thumb)
            // that all point at the one uploaded object.
            case IMAGE: {
                // 图片需要创建 SIMImageElem（Req → Elem 转换）
                SIMImageElem imageElem = new SIMImageElem();
                imageElem.setImageFormat(detectImageFormat(file.getName()));

                // 原图
                SIMImage original = new SIMImage();
                original.setType(SIMImageType.Original);
                original.setUrl(url);
                original.setSize((int) file.length());
                imageElem.addImage(original);

                // 缩略图 URL（OSS 图片处理）
                SIMImage large = new SIMImage();
                large.setType(SIMImageType.Large);
                // Large and thumb carry no size. Their URLs only append a resize processing
                // parameter to the uploaded object, so nothing extra is uploaded.
                large.setUrl(url + "?x-oss-process=image/resize,l_720");
                imageElem.addImage(large);

                SIMImage thumb = new SIMImage();
                thumb.setType(SIMImageType.Thumb);
                thumb.setUrl(url + "?x-oss-process=image/resize,l_198");
                imageElem.addImage(thumb);

                msg.setElem(imageElem);
                break;
            }
            case VOICE:
                // Voice and video keep their request element and overwrite its local path field
                // with the remote URL, so that field holds a URL from here on.
                if (msg.getElem() instanceof SIMVoiceReqElem) {
                    ((SIMVoiceReqElem) msg.getElem()).setPath(url);
                }
                break;
            case VIDEO:
                if (msg.getElem() instanceof SIMVideoReqElem) {
                    ((SIMVideoReqElem) msg.getElem()).setVideoPath(url);
                }
                break;
            case FILE:
                if (msg.getElem() instanceof SIMFileElem) {
                    SIMFileElem fileElem = (SIMFileElem) msg.getElem();
                    fileElem.setDownUrl(url);
                    fileElem.setSize(file.length());
                    // A filename the caller gave is kept; only a null or empty one falls back to
                    // the local file's name.
                    if (fileElem.getFilename() == null || fileElem.getFilename().isEmpty()) {
                        fileElem.setFilename(file.getName());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Matches on the suffix, ignoring case: "A.JPEG" gives JPG, and "a.webp" gives UNKNOWN.
     */
    private static SIMImageFormat detectImageFormat(String filename) {
        if (filename == null) return SIMImageFormat.UNKNOWN;
        String lower = filename.toLowerCase();
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return SIMImageFormat.JPG;
        if (lower.endsWith(".png")) return SIMImageFormat.PNG;
        return SIMImageFormat.UNKNOWN;
    }
}
