/*
 * Wraps each remote file call in a RequestBean that names a service and a method, appends the
 * arguments as positional parameters, marks the request as not on the white list, and posts it
 * through a new OaNetModel. Every method returns the Observable<String> from doPostMethodName, so
 * nothing is sent or parsed here and the caller decides how to subscribe and decode. The class
 * holds no state, so its methods can be called in any order. Parameters are matched by position,
 * so the order of the addParam calls is part of each remote method's contract.
 */
package com.oa8000.libcore.fileupload.service;

import com.oa8000.libcore.http.oa.netModel.OaNetModel;
import com.oa8000.libcore.http.oa.param.PageBean;
import com.oa8000.libcore.http.oa.param.RequestBean;
import com.oa8000.libcore.http.oa.param.SortBean;

import io.reactivex.Observable;

/**
 * 上传文件api接口
 **/
public class FileUploadModel {

    /**
     * Sends the signature image to mobileService.saveSignImg as two parameters, the file name
     * followed by its Base64 content.
     */
    public Observable<String> uploadSignImg(String fileName, String fileBase64) {
        RequestBean request = new RequestBean();
        request.setServiceName("mobileService");
        request.setMethodName("saveSignImg");
        request.addParam(fileName);
        request.addParam(fileBase64);
        request.setWhiteListService(false);
        return (new OaNetModel()).doPostMethodName(request);
    }

    /**
     * Same shape as uploadSignImg, but targets mobileService.saveAudio.
     */
    public Observable<String> uploadAudio(String fileName, String fileBase64) {
        RequestBean request = new RequestBean();
        request.setServiceName("mobileService");
        request.setMethodName("saveAudio");
        request.addParam(fileName);
        request.addParam(fileBase64);
        request.setWhiteListService(false);
        return (new OaNetModel()).doPostMethodName(request);
    }

    /**
     * Passes limit first and moduleName second to fileService.fetchDirListForOtherSave.
     */
    public Observable<String> fetchDirListForOtherSave(int limit, String moduleName) {
        RequestBean request = new RequestBean();
        request.setServiceName("fileService");
        request.setMethodName("fetchDirListForOtherSave");
        request.addParam(limit);
        request.addParam(moduleName);
        request.setWhiteListService(false);
        return (new OaNetModel()).doPostMethodName(request);
    }

    public Observable<String> fetchDirAndFileList(String dirId, Integer moduleLink, String keyWord, String createTimeStart, String createTimeEnd, String createUser, String tagInfo,
                                                  String fileType, String userId, String fileSuffix, String shareType) {
        RequestBean request = new RequestBean();
        request.setServiceName("fileService");
        request.setMethodName("fetchDirAndFileList");
        // The string ternaries pass each value through unchanged, so a null argument still goes
        // out as null; only moduleLink is replaced, with -1 when null.
        request.addParam(dirId == null?null:dirId);
        request.addParam(moduleLink == null?-1:moduleLink);
        request.addParam(keyWord == null?null:keyWord);
        request.addParam(createTimeStart == null?null:createTimeStart);
        request.addParam(createTimeEnd == null?null:createTimeEnd);
        request.addParam(createUser == null?null:createUser);
        request.addParam(tagInfo == null?null:tagInfo);
        request.addParam(fileType == null?null:fileType);
        request.addParam(userId == null?null:userId);
        request.addParam(fileSuffix == null?null:fileSuffix);
        request.addParam(shareType == null?null:shareType);
        request.setWhiteListService(false);
        return (new OaNetModel()).doPostMethodName(request);
    }

    /**
     * Paged form of fetchDirAndFileList: it adds an empty SortBean and a PageBean built from
     * pageNum and 20, and sends fourteen parameters.
     */
    public Observable<String> fetchDirAndFileListForPage(Integer pageNum,String dirId, Integer moduleLink, String keyWord, String createTimeStart, String createTimeEnd, String createUser, String tagInfo,
                                                  String fileType, String userId, String fileSuffix, String shareType) {
        RequestBean request = new RequestBean();
        request.setServiceName("fileService");
        request.setMethodName("fetchDirAndFileListForPage");
        request.setSortBean(new SortBean("",""));
        request.setPageBean(new PageBean(pageNum,20));
        request.addParam(dirId == null?null:dirId);
        // A null moduleLink becomes -1; FileCenterSelectFragment passes null whenever it lists the
        // inside of a directory.
        request.addParam(moduleLink == null?-1:moduleLink);
        request.addParam(keyWord == null?null:keyWord);
        request.addParam(createTimeStart == null?null:createTimeStart);
        request.addParam(createTimeEnd == null?null:createTimeEnd);
        request.addParam(createUser == null?null:createUser);
        request.addParam(tagInfo == null?null:tagInfo);
        request.addParam(fileType == null?null:fileType);
        request.addParam(userId == null?null:userId);
        request.addParam(fileSuffix == null?null:fileSuffix);
        // These three fixed values (0, 0 and an empty string) sit between fileSuffix and
        // shareType, so shareType travels as the fourteenth parameter; removing or reordering them
        // would shift it.
        request.addParam(0);
        request.addParam(0);
        request.addParam("");
        request.addParam(shareType == null?null:shareType);
        request.setWhiteListService(false);
        return (new OaNetModel()).doPostMethodName(request);
    }


    public Observable<String> getFilePreviewPath(String fileId, String fileSuffix, String filePath) {
        RequestBean request = new RequestBean();
        request.setServiceName("fileService");
        request.setMethodName("getFilePreviewPath");
        request.addParam(fileId);
        request.addParam(fileSuffix);
        request.addParam(filePath);
        request.setWhiteListService(false);
        return (new OaNetModel()).doPostMethodName(request);
    }

    /**
     * Sends six parameters: fileId, fileSuffix, then four empty strings that fill the remaining
     * positions.
     */
    public Observable<String> getFileInfor(String fileId, String fileSuffix) {
        RequestBean request = new RequestBean();
        request.setServiceName("fileService");
        request.setMethodName("getFileInfor");
        request.addParam(fileId);
        request.addParam(fileSuffix);
        request.addParam("");
        request.addParam("");
        request.addParam("");
        request.addParam("");
        request.setWhiteListService(false);
        return (new OaNetModel()).doPostMethodName(request);
    }

    /**
     * moduleLink and moduleDir are passed as given, including null, unlike the fetch methods,
     * which default moduleLink to -1.
     */
    public Observable<String> download(String fileName, Integer moduleLink, String moduleDir) {
        RequestBean request = new RequestBean();
        request.setServiceName("fileService");
        request.setMethodName("download");
        request.addParam(fileName);
        request.addParam(moduleLink);
        request.addParam(moduleDir);
        request.setWhiteListService(false);
        return (new OaNetModel()).doPostMethodName(request);
    }

}
