/*
 * Carries the state of one attachment for an H5 page: its file names and paths, permission flags,
 * uploader, and upload progress in vm. It also has a helper that formats a byte count as a size
 * label.
 */
package com.oa8000.common.model.file;

/**
 * H5的model
 */
public class FileToH5Model {
    // 文件图标动态文件路径
    public String fileImgPath;
    // 文件类型（例如apk、png）
    public String fileType;
    // 是否可以编辑文件flg，true可以编辑
    public boolean canEditFlg = false;
    // 是否可以预览文件flg，true可以预览
    public boolean canPreviewFlg = false;
    // 是否可以删除文件flg，true可以删除
    public boolean canDeleteFlg = false;
    // 是否可以移动到文件中心flg，true可以移动
    public boolean canMoveToSaveFlg = false;
    // 是否不可下载文件flg，true不可下载
    public boolean canNotDownLoadFlg = false;
    // 上传人员id
    public String uploadUserId = "";
    // 上传人员名称
    public String uploadUserName = "";
    //附件id
    public String detailId = "";
    //是否是刚上传
    public boolean justUploadFlg = false;
    //新增的时候，临时文件的id
    public String tempFileId = "";
    // 图表
    public FileToH5vm vm = new FileToH5vm();
    /**
     * 公共参数-文件id
     */
    public String fileId;

    /**
     * 公共参数-存放于服务器上的临时文件名称
     */
    public String tmpFileName;
    /**
     * 公共参数-存放于服务器上的真实文件名称
     */
    public String fileName;
    /**
     * 公共参数-文件名称和文件大小+单位(显示用)
     */
    public String fileNameAndSize;
    /**
     * 公共参数-文件全路径
     */
    public String fileFullPath;

    public int fileSize;

    public String fileLength;

    public String filePath;

    /**
     * Uses only its argument and returns the size in the largest unit it strictly exceeds, rounded
     * to two decimals. For example, 1536 gives "1.5K" and 2048 gives "2.0K", while exactly 1048576
     * stays in kilobytes as "1024.0K". At or below 1024 it returns whole bytes, such as "1024B".
     */
    public String getFileSize(long size) {

        if (size > 1024 * 1024 * 1024) {

            return Math.round(size / (1024.0 * 1024 * 1024) * 100) / 100.0 + "G";

        } else if (size > 1024 * 1024) {

            return Math.round(size / (1024.0 * 1024) * 100) / 100.0 + "M";

        } else if (size > 1024) {

            return Math.round(size / 1024.0 * 100) / 100.0 + "K";

        } else {

            return size + "B";

        }
    }
}
