/*
 * Wraps the file-center requests. Most public methods ask FileCenterNetModel for an Observable
 * carrying one request, move delivery to the main thread, apply the shared exception transformer,
 * and in onResult turn the raw reply into a typed value for the ServiceCallback. Replies are
 * serialized back to JSON with Gson, then either read key by key with org.json or mapped into
 * model classes by JsonUtil. getInstance caches one instance tied to the current user id and
 * server URL. Results reach callers only through the callback, after the request completes.
 */
package com.oa8000.filecenter.service;

import android.content.Context;

import com.google.gson.Gson;
import com.oa8000.common.model.OaBasePageModel;
import com.oa8000.common.model.file.FileDirModel;
import com.oa8000.common.model.file.FileLogModel;
import com.oa8000.common.model.file.FileModuleModel;
import com.oa8000.common.model.file.FileParentModel;
import com.oa8000.common.model.file.FileStorageModel;
import com.oa8000.common.model.file.ReportListModel;
import com.oa8000.common.model.file.VariableClassModel;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.Utils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.fileupload.service.FileUploadModel;
import com.oa8000.libcore.http.ApiDisposableObserver;
import com.oa8000.libcore.utils.RxUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 整体逻辑分层
 * 1、netModel构建请求参数
 * 2、netApi 发起网络请求
 */
public class FileCenterNetApi {

    /**
     * Cached instance handed out by getInstance. It is replaced, never changed in place, when the
     * user or server differs from the values it was built with.
     */
    private static FileCenterNetApi mFileCenterNetApi;
    private FileCenterNetModel model = new FileCenterNetModel();

    private Context mContext = Utils.getContext();

    /**
     * Captured once in the constructor and never updated. getInstance compares this and
     * curServerUrl with App to decide whether the cached instance is stale.
     */
    private final String curUserId;
    private final String curServerUrl;

    /**
     * The first call builds the instance. Later calls rebuild it when App.UserId() or
     * App.ServerUrl() no longer equals the captured value. For example, after switching to another
     * account, the next call drops the old object and returns a new one bound to the new user and
     * server.
     */
    public static FileCenterNetApi getInstance() {
        if (mFileCenterNetApi == null) {
            mFileCenterNetApi = new FileCenterNetApi();
        } else {
            // 用户或服务器变更时重新创建实例
            if (!App.UserId().equals(mFileCenterNetApi.curUserId)
                    || !App.ServerUrl().equals(mFileCenterNetApi.curServerUrl)) {
                mFileCenterNetApi = new FileCenterNetApi();
            }
        }
        return mFileCenterNetApi;
    }

    /**
     * Private so that getInstance is the only way to create the object, and the user and server
     * values are read exactly once per instance.
     */
    private FileCenterNetApi() {
        this.curUserId = App.UserId();
        this.curServerUrl = App.ServerUrl();
    }

    /**
     * Sends an empty string as the model's only request parameter. The callback receives "" when
     * the reply has no fileManager key or cannot be parsed as a JSON object.
     */
    public void getFileManager(final ServiceCallback<String> call) {
        model.getFileManager("")
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object s) {
                        //转化成json字符串
                        String str = new Gson().toJson(s);
                        String manager = "";
                        JSONObject json = null;
                        try {
                            // The Gson round trip turns whatever object the observer received back
                            // into JSON text, so org.json can look up single keys.
                            json = new JSONObject(str);
                            if (json.has("fileManager")) {
                                manager = JsonUtil.getJasonValue(json, "fileManager");
                            }
                        } catch (JSONException e) {
                        }
                        call.setResult(manager);
                    }
                });
    }

    /**
     * The result is a positional four-element list rather than a model object, so callers must
     * read it by index.
     */
    public void fetchDirTreeList(Integer fileType, String parentId, Integer isShowFileFlag, String pathVariable, final ServiceCallback<List<Object>> call) {
        model.fetchDirTreeList(fileType, parentId, isShowFileFlag, pathVariable)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object data) {
                        //转化成json字符串
                        String str = new Gson().toJson(data);
                        List<Object> topList = new ArrayList<>();
                        String strId = "";
                        boolean downloadPermission = false;
                        boolean updatePermission = false;
                        boolean viewPermission = false;
                        JSONObject json = null;
                        try {
                            // The reply must be a JSON array, and only its first element is read.
                            // An empty array makes get(0) throw JSONException, which is swallowed,
                            // so the callback still gets "" and three false flags.
                            JSONArray ary = new JSONArray(str);
                            json = new JSONObject(ary.get(0).toString());
                            strId = JsonUtil.getJasonValue(json, "commonDirId");
                            downloadPermission = JsonUtil.getJasonBooleanValue(json, "downloadPermissionFlg");
                            updatePermission = JsonUtil.getJasonBooleanValue(json, "updatePermissionFlg");
                            viewPermission = JsonUtil.getJasonBooleanValue(json, "viewPermissionFlg");
                        } catch (JSONException e) {

                        }
                        // Fixed order: index 0 is the directory id, 1 the download flag, 2 the
                        // update flag, 3 the view flag. Reordering these adds breaks every caller
                        // that reads by index.
                        topList.add(strId);
                        topList.add(downloadPermission);
                        topList.add(updatePermission);
                        topList.add(viewPermission);
                        call.setResult(topList);
                    }
                });
    }

    /**
     * Unlike the other methods, this one goes through FileUploadModel with the fixed arguments 1
     * and null, not through this class's model field.
     */
    public void fetchDirListForOtherSave(final ServiceCallback<List<FileModuleModel>> call) {
        FileUploadModel fileUploadModel = new FileUploadModel();
        fileUploadModel.fetchDirListForOtherSave(1, null)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object data) {
                        // Uses JsonUtil's shared Gson instead of a new one, then maps the array
                        // text straight into FileModuleModel entries.
                        String str = JsonUtil.instance().getGson().toJson(data);
                        ArrayList<FileModuleModel> moduleList = JsonUtil.jsonToArrayList(str, FileModuleModel.class);
                        call.setResult(moduleList);
                    }
                });
    }

    /**
     * Forwards the five arguments in order. The callback gets the reply's path value, or "" if the
     * reply is not a JSON object.
     */
    public void getViewZipFilePath(String remark, String path, String pathVariable, Integer moduleId, String dirId, final ServiceCallback<String> call) {
        model.getViewZipFilePath(remark, path, pathVariable, moduleId, dirId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object data) {
                        String str = new Gson().toJson(data);
                        String strPath = "";
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(str);
                            strPath = JsonUtil.getJasonValue(jsonObject, "path");
                        } catch (JSONException e) {
                        }
                        call.setResult(strPath);
                    }
                });
    }

    /**
     * For each array entry, builds a FileParentModel with isDir, name and path, then wraps it as a
     * FileStorageModel (files, which also get size and image path) or a FileDirModel
     * (directories). If any entry fails to parse, the JSONException is swallowed and the callback
     * is not called at all.
     */
    public void fetchViewFileList(String parentId, String fileIcon, final ServiceCallback<List<FileParentModel>> call) {
        model.fetchViewFileList(parentId, fileIcon)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object data) {
                        JSONArray jsonArray = null;
                        String str = new Gson().toJson(data);
                        try {
                            jsonArray = new JSONArray(str);
                            int count = jsonArray.length();
                            boolean isDir = false;
                            List<FileParentModel> list = new LinkedList<FileParentModel>();
                            for (int i = 0; i < count; i++) {
                                JSONObject json = jsonArray.getJSONObject(i);
                                isDir = JsonUtil.getJasonBooleanValue(json, "isDir");
                                FileParentModel fileInfo = new FileParentModel();
                                fileInfo.setDir(isDir);
                                fileInfo.setName(JsonUtil.getJasonValue(json, "name"));
                                fileInfo.setPath(JsonUtil.getJasonValue(json, "path"));
                                FileParentModel itemModel;
                                if (!isDir) {
                                    // This local named model hides the model field inside this
                                    // branch only.
                                    FileStorageModel model = new FileStorageModel(fileInfo);
                                    model.setSize(JsonUtil.getJasonLongValue(json, "fileSize"));
                                    model.setImgPath(JsonUtil.getJasonValue(json, "imgPath"));
                                    itemModel = model;
                                } else {
                                    FileDirModel dirModel = new FileDirModel(fileInfo);
                                    itemModel = dirModel;
                                }
                                list.add(itemModel);
                            }
                            call.setResult(list);
                        } catch (JSONException e) {
                        }

                    }
                });

    }

    /**
     * pageIndex is passed as the page number, and the model requests 20 rows per page. The
     * curUserId and curServerUrl parameters are the method's own arguments, not this instance's
     * fields.
     */
    public void fetchFileLogList(String fileId, String logType, int pageIndex, final String curUserId, final String curServerUrl, final ServiceCallback<OaBasePageModel<FileLogModel>> call) {
        model.fetchFileLogList(fileId, logType, pageIndex, curUserId, curServerUrl)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object data) {
                        String str = new Gson().toJson(data);
                        // toBean is given only the raw OaBasePageModel class, so its page list
                        // elements are untyped. Steps 211–212 serialize that list again and parse
                        // it with FileLogModel.class to get typed entries.
                        OaBasePageModel<FileLogModel> pageModel = JsonUtil.toBean(str, OaBasePageModel.class);
                        ArrayList<FileLogModel> list = (ArrayList<FileLogModel>) pageModel.getPageList();
                        str = new Gson().toJson(list);
                        List<FileLogModel> logList = JsonUtil.jsonToList(str, FileLogModel.class);
                        if (!logList.isEmpty()) {
                            long operateTime;
                            for (int i = 0, count = logList.size(); i < count; i++) {
                                FileLogModel logModel = logList.get(i);
                                // A missing operate time becomes 0, and the check below then skips
                                // formatting, leaving that entry's show time unset.
                                operateTime = logModel.getOperateTime() != null ? logModel.getOperateTime().getTime() : 0l;
                                if (operateTime != 0l) {
                                    // The display pattern is month-day hour:minute, with no year
                                    // and no seconds.
                                    logModel.setOperateShowTime(DateUtils.formateDate(new Date(operateTime), "MM-dd HH:mm"));
                                }
                            }
                        }
                        // Replaces the untyped list with the typed, formatted one before handing
                        // the page back.
                        pageModel.setPageList(logList);
                        call.setResult(pageModel);
                    }
                });
    }

    /**
     * Forwards the three arguments in order. On the model side this request targets commService,
     * not fileService, and the reply array is mapped into VariableClassModel entries.
     */
    public void fetchVariableClassDataByKey(String classKey, String classSelectStr, String type, final ServiceCallback<List<VariableClassModel>> call) {
        model.fetchVariableClassDataByKey(classKey, classSelectStr, type)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object data) {
                        String str = new Gson().toJson(data);
                        ArrayList<VariableClassModel> list = JsonUtil.jsonToArrayList(str, VariableClassModel.class);
                        call.setResult(list);
                    }
                });
    }

    /**
     * The server reply is passed to the callback unchanged. Interpreting it is left to the caller.
     */
    public void rename(String path, Integer id, String oldName, String newName, final ServiceCallback<Object> call) {
        model.rename(path, id, oldName, newName)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object data) {
                        call.setResult(data);
                    }
                });
    }

    /**
     * Reduces the reply to a status string: "fail" or "success".
     */
    public void saveFile(String userId, String parentId, String fileName, String path, String fileSize, String criticalFlag, String keyWord, String fileId, Integer operationType, String actualFile, String contentType, final ServiceCallback<String> call) {
        model.saveFile(userId, parentId, fileName, path, fileSize, criticalFlag, keyWord, fileId, operationType, actualFile, contentType)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object data) {
                        String str = new Gson().toJson(data);
                        String result = "success";
                        try {
                            JSONObject obj = new JSONObject(str);
                            // Only a true sameFlag yields "fail". A missing flag, or a reply that
                            // is not a JSON object, still reports "success".
                            if (JsonUtil.getJasonBooleanValue(obj, "sameFlag")) {
                                result = "fail";
                            }
                        } catch (JSONException e) {
                        }
                        call.setResult(result);

                    }
                });
    }

    /**
     * All 23 arguments go to the model in this exact order, and the model adds them to the request
     * in the same order. Inserting or swapping one shifts every parameter after it.
     */
    public void saveDir(String dirType, String dirId, String dirName, String createUserId, String orderNo, String memo, String deptId, String roles, Integer isPublic, Integer isInherit, String parentId, Integer isPrivilege, Integer delFlag, Integer isPermit, String responseUser, String adminMemo, String createFlag, String newDirName, Integer updateFlag, Integer deleteFlag, Integer downloadFlag, Integer isDirAdmin, String pathVariable, final ServiceCallback<Object> call) {

        model.saveDir(dirType, dirId, dirName, createUserId, orderNo, memo, deptId, roles, isPublic, isInherit, parentId, isPrivilege, delFlag, isPermit, responseUser, adminMemo, createFlag, newDirName, updateFlag, deleteFlag, downloadFlag, isDirAdmin, pathVariable)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object data) {
                        call.setResult(data);
                    }
                });

    }

    /**
     * Reports "success" for any reply that reaches onResult, without reading its content.
     */
    public void deleteFileAndDir(String dirId, String fileId, String fileName, String pathVariable, final ServiceCallback<String> call) {
        model.deleteFileAndDir(dirId, fileId, fileName, pathVariable)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object data) {
                        call.setResult("success");
                    }
                });

    }

    /**
     * The twelve arguments are passed by position to the model. The model fixes the page size at
     * 15, sends -1 when isFilePerson is null, and adds four constant parameters of its own.
     */
    public void fetchDirAndFileListForPage(Integer pageNum, String parentId, Integer isFilePerson, String searchKey, String allFilePerson, String creator, String startTime, String endTime, String dirId, String status, String sortDir, String currentUserId, final ServiceCallback<OaBasePageModel<ReportListModel>> call) {
        model.fetchDirAndFileListForPage(pageNum, parentId, isFilePerson, searchKey, allFilePerson, creator, startTime, endTime, dirId, status, sortDir, currentUserId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object data) {
                        // Same raw-page round trip as in fetchFileLogList: the untyped page list
                        // is serialized again and parsed with ReportListModel.class.
                        String str = new Gson().toJson(data);
                        OaBasePageModel<ReportListModel> pageModel = JsonUtil.toBean(str, OaBasePageModel.class);
                        ArrayList<ReportListModel> list = (ArrayList<ReportListModel>) pageModel.getPageList();
                        str = new Gson().toJson(list);
                        List<ReportListModel> reportList = JsonUtil.jsonToList(str, ReportListModel.class);
                        for (int i = 0; i < reportList.size(); i++) {
                            // Stamps the caller's parentId on every entry, so each item carries
                            // the id of the listing that produced it.
                            reportList.get(i).setParent_Id(parentId);
                        }
                        pageModel.setPageList(reportList);
                        call.setResult(pageModel);
                    }
                });
    }

    public void getReportUrl(String moduleId, String reportId, final ServiceCallback<String> call) {
        model.getReportUrl(moduleId, reportId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object data) {
                        Map<String, String> urlMap;
                        String str = new Gson().toJson(data);
                        // Parses the reply into an untyped Map. If the reply has no url key, the
                        // callback receives null.
                        urlMap = JsonUtil.toBean(str, Map.class);
                        String url = urlMap.get("url");

                        call.setResult(url);

                    }
                });

    }
}
