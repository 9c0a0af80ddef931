package com.oa8000.common.model.file;

/**
 * Title: FileDirModel
 * Description: 文件目录对象
 *
 */
public class FileDirModel extends FileParentModel {
    /**
     * 关键字，用于全局搜索（预留）
     */
    private String keyWords;
    /**
     * 版本控制标记
     */
    private boolean versionControlFlg;
    /**
     * 完全控制权限
     */
    private String fullControlPermission;

    /**
     * 更新权限
     */
    private String updatePermission;

    /**
     * 查看权限
     */
    private String viewPermission;

    /**
     * 文件权限中人员部门名称
     */
    private String personnelDeptListName;

    /**
     * 完全控制权限名称
     */
    private String fullControlPermissionName;
    /**
     * 更新权限名称
     */
    private String updatePermissionName;
    /**
     * 查看权限名称
     */
    private String viewPermissionFlgName;

    /**
     * 下载权限标记
     */
    private boolean downloadPermissionFlg;

    /**
     * 完全控制权限标志
     */
    private boolean fullControlPermissionFlg;
    /**
     * 更新权限标志
     */
    private boolean updatePermissionFlg;
    /**
     * 查看权限标志
     */
    private boolean viewPermissionFlg;

    /**
     * 默认构造函数
     */
    public FileDirModel() {
    }

    /**
     * 带有父类信息的构造函数
     *
     * @param parent 父类信息
     */
    public FileDirModel(FileParentModel parent) {
        // Copies the parent's fields through FileParentModel's copy constructor, so parent must
        // not be null. The permission fields of this class start unset in the copy: null strings
        // and false flags.
        super(parent);
    }

    /**
     * 获取关键字，用于全局搜索（预留）
     *
     * @return 关键字，用于全局搜索（预留）
     */
    public String getKeyWords() {
        // Only stored and returned here; nothing in this class reads it.
        return keyWords;
    }

    /**
     * 设置关键字，用于全局搜索（预留）
     *
     * @param keyWords 关键字，用于全局搜索（预留）
     */
    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    /**
     * 获取版本控制标记
     *
     * @return 版本控制标记
     */
    public boolean isVersionControlFlg() {
        // A plain flag; this class attaches no behaviour to it.
        return versionControlFlg;
    }

    /**
     * 设置版本控制标记
     *
     * @param versionControlFlg 版本控制标记
     */
    public void setVersionControlFlg(boolean versionControlFlg) {
        this.versionControlFlg = versionControlFlg;
    }

    /**
     * 获取完全控制权限
     *
     * @return 完全控制权限
     */
    public String getFullControlPermission() {
        // This permission string and fullControlPermissionFlg are stored separately. Setting one
        // does not update the other, so callers must keep them consistent.
        return fullControlPermission;
    }

    /**
     * 设置完全控制权限
     *
     * @param fullControlPermission 完全控制权限
     */
    public void setFullControlPermission(String fullControlPermission) {
        this.fullControlPermission = fullControlPermission;
    }

    /**
     * 获取更新权限
     *
     * @return 更新权限
     */
    public String getUpdatePermission() {
        // Same as above: updatePermission and updatePermissionFlg are independent fields.
        return updatePermission;
    }

    /**
     * 设置更新权限
     *
     * @param updatePermission 更新权限
     */
    public void setUpdatePermission(String updatePermission) {
        this.updatePermission = updatePermission;
    }

    /**
     * 获取查看权限
     *
     * @return 查看权限
     */
    public String getViewPermission() {
        // Same as above: viewPermission and viewPermissionFlg are independent fields.
        return viewPermission;
    }

    /**
     * 设置查看权限
     *
     * @param viewPermission 查看权限
     */
    public void setViewPermission(String viewPermission) {
        this.viewPermission = viewPermission;
    }

    /**
     * 获取文件权限中人员部门名称
     *
     * @return 文件权限中人员部门名称
     */
    public String getPersonnelDeptListName() {
        return personnelDeptListName;
    }

    /**
     * 设置文件权限中人员部门名称
     *
     * @param personnelDeptListName 文件权限中人员部门名称
     */
    public void setPersonnelDeptListName(String personnelDeptListName) {
        this.personnelDeptListName = personnelDeptListName;
    }

    /**
     * 获取完全控制权限名称
     *
     * @return 完全控制权限名称
     */
    public String getFullControlPermissionName() {
        return fullControlPermissionName;
    }

    /**
     * 设置完全控制权限名称
     *
     * @param fullControlPermissionName 完全控制权限名称
     */
    public void setFullControlPermissionName(String fullControlPermissionName) {
        this.fullControlPermissionName = fullControlPermissionName;
    }

    /**
     * 获取更新权限名称
     *
     * @return 更新权限名称
     */
    public String getUpdatePermissionName() {
        return updatePermissionName;
    }

    /**
     * 设置更新权限名称
     *
     * @param updatePermissionName 更新权限名称
     */
    public void setUpdatePermissionName(String updatePermissionName) {
        this.updatePermissionName = updatePermissionName;
    }

    /**
     * 获取查看权限名称
     *
     * @return 查看权限名称
     */
    public String getViewPermissionFlgName() {
        // A String display name, separate from the boolean viewPermissionFlg despite the name.
        return viewPermissionFlgName;
    }

    /**
     * 设置查看权限名称
     *
     * @param viewPermissionFlgName 查看权限名称
     */
    public void setViewPermissionFlgName(String viewPermissionFlgName) {
        this.viewPermissionFlgName = viewPermissionFlgName;
    }

    /**
     * 获取下载权限标记
     *
     * @return 下载权限标记
     */
    public boolean isDownloadPermissionFlg() {
        // Unlike the other three permissions, download has only a flag and no permission string or
        // name.
        return downloadPermissionFlg;
    }

    /**
     * 设置下载权限标记
     *
     * @param downloadPermissionFlg 下载权限标记
     */
    public void setDownloadPermissionFlg(boolean downloadPermissionFlg) {
        this.downloadPermissionFlg = downloadPermissionFlg;
    }

    /**
     * 获取完全控制权限标记
     *
     * @return 完全控制权限标记
     */
    public boolean isFullControlPermissionFlg() {
        // Each flag is set on its own; none of them is derived from the permission strings above.
        return fullControlPermissionFlg;
    }

    /**
     * 设置完全控制权限标记
     *
     * @param fullControlPermissionFlg 完全控制权限标记
     */
    public void setFullControlPermissionFlg(boolean fullControlPermissionFlg) {
        this.fullControlPermissionFlg = fullControlPermissionFlg;
    }

    /**
     * 获取更新权限标记
     *
     * @return 更新权限标记
     */
    public boolean isUpdatePermissionFlg() {
        return updatePermissionFlg;
    }

    /**
     * 设置更新权限标记
     *
     * @param updatePermissionFlg 更新权限标记
     */
    public void setUpdatePermissionFlg(boolean updatePermissionFlg) {
        this.updatePermissionFlg = updatePermissionFlg;
    }

    /**
     * 获取查看权限标记
     *
     * @return 查看权限标记
     */
    public boolean isViewPermissionFlg() {
        return viewPermissionFlg;
    }

    /**
     * 设置查看权限标记
     *
     * @param viewPermissionFlg 查看权限标记
     */
    public void setViewPermissionFlg(boolean viewPermissionFlg) {
        this.viewPermissionFlg = viewPermissionFlg;
    }
}
