package com.oa8000.common.model.file;

import java.util.Date;

/**
 * Title: FileParentModel
 * Description: 文件父类对象
 *
 */
public class FileParentModel extends ParentFileModel {
    /**
     * 对应于表字段id，主键
     */
    protected String id;
    /**
     * boolean标记，判断是否为文件夹
     */
    protected boolean isDir;

    /**
     * boolean标记，标识该对象在该列表中是否被选中
     */
    protected boolean isSelected;

    /**
     * 对应于表字段name，文件夹名称
     */
    protected String name;
    /**
     * 对应于表字段modifiedTime，修改时间
     */
    protected Date modifiedTime;
    /**
     * 对应于表字段modifiedUserId，修改用户id
     */
    protected String modifiedUserId;
    /**
     * 对应于表字段modifiedUser，修改用户名称
     */
    protected String modifiedUser;
    /**
     * 对应于表字段order，排序
     */
    protected int order;
    /**
     * 对应于表字段path，树层级（对应于表tree中id，即fileDirId，便于修改根目录）
     */
    protected String path;
    /**
     * 对应于表字段hasFileCodeFlg，是否带有文档编号特征值。0表示不带文档编号，1表示带有文档编号
     */
    protected int hasFileCodeFlg;
    /**
     * 对应于表字段modifyTrig，文件修改触发
     */
    protected int modifyTrig;

    /**
     * 权限人员部门串
     */
    protected String personnelDeptList;

    /**
     * 父文件夹实例
     */
    private FileDirModel parentDirModel;

    /**
     * 默认构造函数
     */
    public FileParentModel() {
    }

    /**
     * 带父类参数的构造函数
     *
     * @param parent 父类参数
     */
    public FileParentModel(FileParentModel parent) {
        // parent must not be null. isSelected is not copied, so the copy starts unselected.
        this.id = parent.getId();
        this.isDir = parent.isDir();
        this.name = parent.name;
        // Only the reference is copied, so this object and parent share the same Date. Changing
        // that Date changes both.
        this.modifiedTime = parent.modifiedTime;
        this.modifiedUserId = parent.modifiedUserId;
        this.modifiedUser = parent.modifiedUser;
        this.order = parent.order;
        this.path = parent.path;
        this.hasFileCodeFlg = parent.hasFileCodeFlg;
        this.modifyTrig = parent.modifyTrig;
        this.personnelDeptList = parent.personnelDeptList;
        // The parent folder reference is shared with parent, not cloned.
        this.parentDirModel = parent.parentDirModel;
    }

    /**
     * 获取id
     *
     * @return id
     */
    public String getId() {
        return id;
    }

    /**
     * 设置id
     *
     * @param id id
     */
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getKey() {
        // Returns the same value as getId and getFileId.
        return id;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * 获取文件夹标记
     *
     * @return 文件夹标记
     */
    @Override
    public boolean isDir() {
        return isDir;
    }

    /**
     * 设置文件夹标记
     *
     * @param isDir 文件夹标记
     */
    public void setDir(boolean isDir) {
        this.isDir = isDir;
    }

    /**
     * 获取名称
     *
     * @return 名称
     */
    public String getName() {
        return name;
    }

    /**
     * 设置名称
     *
     * @param name 名称
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 获取修改时间
     *
     * @return 修改时间
     */
    @Override
    public Date getModifiedTime() {
        return modifiedTime;
    }

    /**
     * 设置修改时间
     *
     * @param modifiedTime 修改时间
     */
    public void setModifiedTime(Date modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    /**
     * 获取修改用户id
     *
     * @return 修改用户id
     */
    @Override
    public String getModifiedUserId() {
        return modifiedUserId;
    }

    /**
     * 设置修改用户id
     *
     * @param modifiedUserId 修改用户id
     */
    public void setModifiedUserId(String modifiedUserId) {
        this.modifiedUserId = modifiedUserId;
    }

    /**
     * 获取修改用户名称
     *
     * @return 修改用户名称
     */
    @Override
    public String getModifiedUser() {
        return modifiedUser;
    }

    /**
     * 设置修改用户名称
     *
     * @param modifiedUser 修改用户名称
     */
    public void setModifiedUser(String modifiedUser) {
        this.modifiedUser = modifiedUser;
    }

    /**
     * 获取排序
     *
     * @return 排序
     */
    public int getOrder() {
        return order;
    }

    /**
     * 设置排序
     *
     * @param order 排序
     */
    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * 获取树层级（对应于表tree中id，即fileDirId，便于修改根目录）
     *
     * @return 树层级
     */
    public String getPath() {
        return path;
    }

    /**
     * 设置树层级（对应于表tree中id，即fileDirId，便于修改根目录）
     *
     * @param path 树层级
     */
    public void setPath(String path) {
        this.path = path;
    }

    /**
     * 获取是否带有文档编号特征值
     *
     * @return 是否带有文档编号特征值
     */
    public int getHasFileCodeFlg() {
        return hasFileCodeFlg;
    }

    /**
     * 设置是否带有文档编号特征值
     *
     * @param hasFileCodeFlg 是否带有文档编号特征值
     */
    public void setHasFileCodeFlg(int hasFileCodeFlg) {
        this.hasFileCodeFlg = hasFileCodeFlg;
    }

    /**
     * 获取文件修改触发
     *
     * @return 文件修改触发
     */
    public int getModifyTrig() {
        return modifyTrig;
    }

    /**
     * 设置文件修改触发
     *
     * @param modifyTrig 文件修改触发
     */
    public void setModifyTrig(int modifyTrig) {
        this.modifyTrig = modifyTrig;
    }

    /**
     * 获取权限人员部门串
     *
     * @return 权限人员部门串
     */
    public String getPersonnelDeptList() {
        return personnelDeptList;
    }

    /**
     * 设置权限人员部门串
     *
     * @param personnelDeptList 权限人员部门串
     */
    public void setPersonnelDeptList(String personnelDeptList) {
        this.personnelDeptList = personnelDeptList;
    }

    /**
     * 获取父文件夹实例
     *
     * @return 父文件夹实例
     */
    public FileDirModel getParentDirModel() {
        return parentDirModel;
    }

    /**
     * 设置父文件夹实例
     *
     * @param parentDirModel 父文件夹实例
     */
    public void setParentDirModel(FileDirModel parentDirModel) {
        this.parentDirModel = parentDirModel;
    }

    @Override
    public boolean isLocal() {
        // Always false for this class.
        return false;
    }

    @Override
    public String getFileId() {
        // Returns id, the same value as getKey.
        return id;
    }

    @Override
    public String getFileName() {
        return name;
    }

    @Override
    public long getFileSize() {
        // Always 0; this class tracks no size.
        return 0;
    }

    @Override
    public String getFilePath() {
        // Always null; this class holds no local path.
        return null;
    }

    @Override
    public String getSuffix() {
        // The suffix is taken from name, after the last dot. "b.txt" gives "txt" and
        // "a.b.c" gives "c". A name without a dot gives null, and a trailing dot gives "".
        String suffix = null;
        if (name != null && name.indexOf(".") > -1) {
            int pos = name.lastIndexOf(".");
            suffix = name.substring(pos + 1);
        }
        return suffix;
    }
}
