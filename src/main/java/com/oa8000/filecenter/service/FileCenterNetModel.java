package com.oa8000.filecenter.service;

import com.oa8000.libcore.base.BaseModelMVVM;
import com.oa8000.libcore.http.oa.netModel.OaNetModel;
import com.oa8000.libcore.http.oa.param.PageBean;
import com.oa8000.libcore.http.oa.param.RequestBean;
import com.oa8000.libcore.http.oa.param.SortBean;

import io.reactivex.Observable;

/**
 * Each method builds one RequestBean naming a remote service and method. The server binds the
 * parameters by position, so the order of addParam calls must match the server's method signature.
 * Every call uses a new OaNetModel.
 */
public class FileCenterNetModel extends BaseModelMVVM {


    /**
     * @param curUserId 当前用户id
     * @return
     */
    public Observable<String> getFileManager(String curUserId) {
        RequestBean requestBean = new RequestBean();

        requestBean.setServiceName("fileService");
        requestBean.setMethodName("getFileManager");
        // Sent as the only parameter; the caller in this package passes "".
        requestBean.addParam(curUserId);
        // Every fileService request in this class sets the whitelist flag to false.
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * @param type       类型
     * @param parentId   上级目录
     * @param isFileType 是否文件 0，1
     * @param title      标题
     * @return
     */
    public Observable<String> fetchDirTreeList(Integer type, String parentId, Integer isFileType, String title) {
        // Four slots in this order: type, parentId, isFileType, title.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("fileService");
        requestBean.setMethodName("fetchDirTreeList");
        requestBean.addParam(type);
        requestBean.addParam(parentId);
        requestBean.addParam(isFileType);
        requestBean.addParam(title);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);

    }

    /**
     * [预览压缩包文件时调用此接口，获取解压后文件路径]
     *
     * @param filePath  服务器存储文件保存地址
     * @param fileName  原文件名
     * @param isPDF     文件创建时间
     * @param fileSize  文件大小
     * @param fileKey   文件id
     * @return
     */
    public Observable<String> getViewZipFilePath(String filePath, String fileName, String isPDF, Integer fileSize, String fileKey) {
        // The server reads these five values by position, whatever the parameter names and
        // descriptions here say.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("fileService");
        requestBean.setMethodName("getViewZipFilePath");
        requestBean.addParam(filePath);
        requestBean.addParam(fileName);
        requestBean.addParam(isPDF);
        requestBean.addParam(fileSize);
        requestBean.addParam(fileKey);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * fetchViewFileList  预览压缩包界面调用此接口，查询压缩包内文件和目录列表
     *
     * @param filePath 服务器存储文件保存地址
     * @param fileName 原文件名
     * @return
     */
    public Observable<String> fetchViewFileList(String filePath, String fileName) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("fileService");
        requestBean.setMethodName("fetchViewFileList");
        requestBean.addParam(filePath);
        requestBean.addParam(fileName);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * fetchFileLogList  查看附件修改记录与下载记录接口
     *
     * @param fileType        文件类型
     * @param status          { 附件对应的的图标
     *                        }      修改留痕状态
     * @param num             0,当为0的时候随机取一条数据，否则取分页
     * @param ownerId         上级目录
     * @param currentUserId   当前用户id
     * @return
     */
    public Observable<String> fetchFileLogList(String fileType, String status, int num, String ownerId, String currentUserId) {
        // Pages hold 20 entries, and num is passed as the page number.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("fileService");
        requestBean.setMethodName("fetchFileLogList");
        //分页
        requestBean.setPageBean(new PageBean(num, 20));
        //排序
        SortBean sortBean = new SortBean(fileType, status);
        // The first two arguments go into the sort bean, not the parameter list. Only ownerId and
        // currentUserId are sent as positional parameters.
        requestBean.setSortBean(sortBean);
        requestBean.addParam(ownerId);
        requestBean.addParam(currentUserId);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * rename 文件夹改名
     *
     * @param fileGUID  文件路径
     * @param id        id
     * @param fileName  文件名
     * @param _tempName 原始文件名称
     * @return
     */
    public Observable<String> rename(String fileGUID, Integer id, String fileName, String _tempName) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("fileService");
        requestBean.setMethodName("rename");
        // Four slots in this order: fileGUID, id, fileName, _tempName.
        requestBean.addParam(fileGUID);
        requestBean.addParam(id);
        requestBean.addParam(fileName);
        requestBean.addParam(_tempName);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * saveFile 新建确认查重样式
     *
     * @param userId      用户id
     * @param parentId    parentId 上级目录
     * @param fileName    新名字
     * @param path        文件路径
     * @param fileSize    文件大小
     * @param criticalFlag isModifyMark 是否修改批注 1是 0否
     * @param keyWord      标签   formId 表单id
     * @param fileId       文件id
     * @param operationType 0保存文件 1修改文件
     * @param actualFile   操作类型
     * @param contentType  选择类型
     * @return
     */
    public Observable<String> saveFile(String userId, String parentId, String fileName, String path,
                                       String fileSize, String criticalFlag, String keyWord, String fileId,
                                       Integer operationType, String actualFile, String contentType) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("fileService");
        requestBean.setMethodName("saveFile");
        // Eleven slots. The doc text for some parameters disagrees with their names, so the slot
        // order is what counts.
        requestBean.addParam(userId);
        requestBean.addParam(parentId);
        requestBean.addParam(fileName);
        requestBean.addParam(path);
        requestBean.addParam(fileSize);
        requestBean.addParam(criticalFlag);
        requestBean.addParam(keyWord);
        requestBean.addParam(fileId);
        requestBean.addParam(operationType);
        requestBean.addParam(actualFile);
        requestBean.addParam(contentType);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * saveDir 新建文件夹
     *
     * @param dirType      目录类型
     * @param dirId        目录id：修改
     * @param dirName      目录名称
     * @param createUserId 设置管理员
     * @param orderNo      排序
     * @param memo         描述
     * @param deptId       权限人员部门id
     * @param roles        权限角色
     * @param isPublic     公开
     * @param isInherit    是否权限查看继承父级目录权限
     * @param parentId     上级目录
     * @param isPrivilege  设置管理员状态
     * @param delFlag      限制人员
     * @param isPermit     开启人员群组
     * @param responseUser 权限人员
     * @param adminMemo    管理员描述
     * @param createFlag   新建
     * @param newDirName   修改目录名
     * @param updateFlag   修改
     * @param deleteFlag   删除
     * @param downloadFlag 下载
     * @param isDirAdmin   是否目录管理员
     * @param pathVariable 服务器存储文件保存地址
     * @return
     */
    public Observable<String> saveDir(String dirType, String dirId, String dirName, String createUserId, String orderNo, String memo, String deptId, String roles, Integer isPublic, Integer isInherit, String parentId, Integer isPrivilege, Integer delFlag, Integer isPermit, String responseUser, String adminMemo, String createFlag, String newDirName, Integer updateFlag, Integer deleteFlag, Integer downloadFlag, Integer isDirAdmin, String pathVariable) {
        // Twenty-three slots in declaration order. Adding, removing or reordering one shifts every
        // later slot on the server side.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("fileService");
        requestBean.setMethodName("saveDir");
        requestBean.addParam(dirType);
        requestBean.addParam(dirId);
        requestBean.addParam(dirName);
        requestBean.addParam(createUserId);
        requestBean.addParam(orderNo);
        requestBean.addParam(memo);
        requestBean.addParam(deptId);
        requestBean.addParam(roles);
        requestBean.addParam(isPublic);
        requestBean.addParam(isInherit);
        requestBean.addParam(parentId);
        requestBean.addParam(isPrivilege);
        requestBean.addParam(delFlag);
        requestBean.addParam(isPermit);
        requestBean.addParam(responseUser);
        requestBean.addParam(adminMemo);
        requestBean.addParam(createFlag);
        requestBean.addParam(newDirName);
        requestBean.addParam(updateFlag);
        requestBean.addParam(deleteFlag);
        requestBean.addParam(downloadFlag);
        requestBean.addParam(isDirAdmin);
        requestBean.addParam(pathVariable);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * deleteFileAndDir 删除文件夹
     *
     * @param id       列表数据的id
     * @param path     服务器存储文件保存地址
     * @param isDir    是否文件夹
     * @param userId   当前用户id
     * @return
     */
    public Observable<String> deleteFileAndDir(String id, String path, String isDir, String userId) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("fileService");
        requestBean.setMethodName("deleteFileAndDir");
        // Four slots in this order: id, path, isDir, userId.
        requestBean.addParam(id);
        requestBean.addParam(path);
        requestBean.addParam(isDir);
        requestBean.addParam(userId);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * 进入各个界面的敲示页面
     *
     * @param currentPage   当前页码
     * @param queryFilePerson  选择类型
     * @param keyWords      标签
     * @param isFilePerson 文件类型
     * @param fileOwner 文件创建人
     * @param createDateStart 开始时间
     * @param createDateEnd 结束时间
     * @param modulename 模块名
     * @param parentId file/mobile/parentId
     * @param pullDirection 排序
     * @param isDirection 是否小报表
     * @return
     */
    public Observable<String> fetchDirAndFileListForPage(Integer currentPage, String queryFilePerson, Integer isFilePerson,
                                                         String keyWords, String fileType, String fileOwner, String createDateStart, String createDateEnd,
                                                         String modulename, String parentId, String pullDirection, String isDirection) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("fileService");
        requestBean.setMethodName("fetchDirAndFileListForPage");
        // The sort bean is always empty, and pages hold 15 entries.
        SortBean sortBean = new SortBean("", "");
        requestBean.setSortBean(sortBean);
        requestBean.setPageBean(new PageBean(currentPage,15));
        requestBean.addParam(queryFilePerson);
        // A null isFilePerson is sent as -1, so this slot is never null.
        requestBean.addParam(isFilePerson == null ? -1 : isFilePerson);
        requestBean.addParam(keyWords);
        requestBean.addParam(fileType);
        requestBean.addParam(fileOwner);
        requestBean.addParam(createDateStart);
        requestBean.addParam(createDateEnd);
        requestBean.addParam(modulename);
        requestBean.addParam(parentId);
        requestBean.addParam(pullDirection);
        // The constants 0, 1 and "" always fill slots 11 to 13, which keeps isDirection in slot
        // 14. Inserting or removing anything before it moves it.
        requestBean.addParam(0);
        requestBean.addParam(1);
        requestBean.addParam("");
        requestBean.addParam(isDirection);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * 进入各个界面的敲示页面
     *
     * @param type      类型
     * @param fileId  文件id
     * @return
     */
    public Observable<String> getReportUrl(String type, String fileId) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("fileService");
        requestBean.setMethodName("getReportUrl");
        requestBean.addParam(type);
        requestBean.addParam(fileId);
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * Unlike the other methods, this targets commService and does not set the whitelist flag,
     * leaving RequestBean's default.
     */
    public Observable<String> fetchVariableClassDataByKey(String type,String key,String path) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("commService");
        requestBean.setMethodName("fetchVariableClassDataByKey");
        requestBean.addParam(type);
        requestBean.addParam(key);
        requestBean.addParam(path);
        return new OaNetModel().doPostMethodName(requestBean);
    }
}
