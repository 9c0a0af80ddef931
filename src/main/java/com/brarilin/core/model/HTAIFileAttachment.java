/*
 * Describes one file attached to a chat message, either a local file reached through an Android
 * Uri or a file held by a server (server ID and URL). Three static factories all feed one private
 * constructor, which supplies a placeholder name when none is given and derives the lowercase
 * extension once. The getters then build UI text from that extension, the isImage flag and the
 * size. fromUri is the only path that reads metadata from the device, through ContentResolver.
 */
package com.brarilin.core.model;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.format.Formatter;

import java.util.Arrays;

/**
 * 文件附件（纯数据模型，无网络和业务依赖）
 *
 * 字段语义：
 *   - fileName      显示用原始文件名
 *   - fileSize      文件大小（字节）；未知时为 0，UI 端显示时需兼容。
 *   - uri           Android Uri
 *   - extension     文件扩展名（不含圆点，统一小写）
 *   - serverId      服务端文件 ID
 *   - remoteURL     服务端文件 URL
 *   - isImage       是否为图片类文件（由调用方传入）
 *
 * 注意：
 *   1. 不持有 Context，需要 Context 的取值统一走静态 fromUri(Context, Uri) 入口。
 *   2. 取值策略：
 *      - 本地按 Uri 取文件名 / 大小用 ContentResolver
 *      - fileName 为空时兜底用 uri.getLastPathSegment()
 *      - fileSize 未知时填 0。
 */
public class HTAIFileAttachment {

    // ---- 字段 ----
    private final String  fileName;
    private final long    fileSize;
    private final Uri     uri;
    private final String  extension;
    private final String  serverId;
    private final String  remoteURL;
    private final boolean isImage;

    // ---- 构造（private，外部通过静态工厂创建） ----

    private HTAIFileAttachment(String fileName, long fileSize, Uri uri,
                               String serverId, String remoteURL, boolean isImage) {
        // A null name becomes a fixed placeholder, so parseExtension and getTypeLabel never
        // receive null. The placeholder has no dot, so its extension is "".
        this.fileName  = fileName != null ? fileName : "文件";
        this.fileSize  = fileSize;
        this.uri       = uri;
        // The extension is derived from the final name, for example "Report.PDF" gives "pdf".
        this.extension = parseExtension(this.fileName);
        this.serverId  = serverId;
        this.remoteURL = remoteURL;
        this.isImage   = isImage;
    }

    // ---- 静态工厂 ----

    /**
     * 从本地 Uri 构造附件（用户手动选文件、调系统相机结果等）
     *
     * @param context Context，用于取 ContentResolver；null 时退化为最小附件（仅 uri）
     * @param uri     文件 Uri；null 时同样退化为最小附件
     */
    public static HTAIFileAttachment fromUri(Context context, Uri uri) {
        // These stay null and 0 when context or uri is null, so the result then carries only the
        // uri and the placeholder name.
        String fileName = null;
        long   fileSize = 0L;

        if (context != null && uri != null) {
            // ContentResolver.query 返回 null 时跳过
            // 用 try-catch 吞异常（不想因附件名取值失败影响主流程）
            try {
                ContentResolver cr = context.getContentResolver();
                // A null projection returns all columns, but only DISPLAY_NAME and SIZE are read,
                // and only from the first row. An empty cursor leaves both defaults in place.
                Cursor cursor = cr.query(uri, null, null, null, null);
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            int nameIdx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                            int sizeIdx = cursor.getColumnIndex(OpenableColumns.SIZE);
                            if (nameIdx >= 0) {
                                fileName = cursor.getString(nameIdx);
                            }
                            // A missing or null SIZE column keeps fileSize at 0, which the display
                            // code treats as unknown.
                            if (sizeIdx >= 0 && !cursor.isNull(sizeIdx)) {
                                fileSize = cursor.getLong(sizeIdx);
                            }
                        }
                    } finally {
                        // Closed in finally, so the cursor is released even when reading a column
                        // throws; the outer catch then swallows that exception.
                        cursor.close();
                    }
                }
            } catch (Exception ignored) {
                // 取元信息失败不影响主流程（null 走兜底）
            }
            // fileName 为空时用 uri 末段兜底
            if (fileName == null) {
                // Fallback name from the Uri path, for example "photo.jpg" for a file Uri ending
                // in that segment. It can still be null, in which case the constructor's
                // placeholder applies.
                fileName = uri.getLastPathSegment();
            }
        }
        // Local attachments never carry a server ID or URL, and isImage is false, so their image
        // label comes only from the extension.
        return new HTAIFileAttachment(fileName, fileSize, uri, null, null, false);
    }

    /**
     * 标准工厂（预知文件名 / 大小）
     */
    public static HTAIFileAttachment of(String fileName, long fileSize, Uri uri) {
        return new HTAIFileAttachment(fileName, fileSize, uri, null, null, false);
    }

    /**
     * 从远端历史消息构建附件
     */
    public static HTAIFileAttachment remote(String fileName, long fileSize,
                                            String serverId, String remoteURL,
                                            boolean isImage) {
        // Remote attachments have no local Uri; the server ID and URL identify them instead.
        return new HTAIFileAttachment(fileName, fileSize, null, serverId, remoteURL, isImage);
    }

    // ---- Getters ----

    public String getFileName()  { return fileName; }
    public long   getFileSize()  { return fileSize; }
    public Uri    getUri()       { return uri; }
    public String getExtension() { return extension; }

    public String getServerId()  { return serverId; }
    public String getRemoteURL() { return remoteURL; }
    public boolean isImage()     { return isImage; }

    // ---- 辅助属性 ----

    /**
     * 缓存 key（serverId 优先，其次 remoteURL）。
     * 两者都为空时返回 null。
     */
    public String getCacheKey() {
        // Empty strings count as absent, and the server ID wins when both values are set.
        if (serverId != null && !serverId.isEmpty()) return serverId;
        if (remoteURL != null && !remoteURL.isEmpty()) return remoteURL;
        return null;
    }

    /**
     * UI 类型标签文案（按 isImage 与扩展名判断）。
     */
    public String getTypeLabel() {
        String ext = extension;
        // The isImage flag overrides the extension, so a "bin" file flagged as an image is still
        // labelled as an image. The checks run in order and the first match wins.
        boolean isImageExt = isImage || in(ext, "jpg", "jpeg", "png", "gif", "webp", "heic");
        boolean isDocExt   = in(ext, "doc", "docx", "rtf", "txt", "md");
        boolean isPdfExt   = ext.equals("pdf");
        boolean isSheetExt = in(ext, "xls", "xlsx", "csv");
        boolean isSlideExt = in(ext, "ppt", "pptx");
        boolean isZipExt   = in(ext, "zip", "rar", "7z", "tar", "gz");

        if (isImageExt)      return "图片";
        if (isDocExt)        return "文档";
        if (isPdfExt)        return "PDF";
        if (isSheetExt)      return "表格";
        if (isSlideExt)      return "演示";
        if (isZipExt)        return "压缩包";
        // An unlisted extension is shown in upper case ("apk" gives "APK"). An empty extension
        // falls through to the generic label.
        if (ext.length() > 0) return ext.toUpperCase();
        return "文件";
    }

    /**
     * 大小展示文案（大小未知或无 Context 时为空串）。
     */
    public String getDisplaySize(Context context) {
        // A size of 0 or less, or a null context, gives "", which tells getSubtitle to leave out
        // the separator.
        if (fileSize > 0 && context != null) {
            return Formatter.formatShortFileSize(context, fileSize);
        }
        return "";
    }

    /**
     * 副标签（类型标签 + 大小拼接）。
     */
    public String getSubtitle(Context context) {
        String sizeStr = getDisplaySize(context);
        // With a size the result is label, separator, size, for example "PDF · 1.2 MB"; without
        // one it is just "PDF".
        if (sizeStr.isEmpty()) return getTypeLabel();
        return getTypeLabel() + " · " + sizeStr;
    }

    // ---- 私有工具 ----

    /**
     * 提取文件扩展名（小写、不含圆点，无扩展名返回空串）。
     */
    private static String parseExtension(String fileName) {
        int idx = fileName.lastIndexOf('.');
        // idx < 0 || idx == length - 1 → ""
        if (idx < 0 || idx == fileName.length() - 1) return "";
        return fileName.substring(idx + 1).toLowerCase();
    }

    /**
     * value 是否为 options 之一。
     */
    private static boolean in(String value, String... options) {
        // The match is exact and case-sensitive. It works here because extensions are already
        // lowercased and every option is written in lower case.
        return Arrays.asList(options).contains(value);
    }
}
