/*
 * Wraps the file requests of FileUploadModel and turns their replies into models, preview strings,
 * opened viewer screens or local downloads. Each request method builds a new FileUploadModel and
 * passes its Observable through RxUtils' observableToMain and exceptionTransformer. An
 * ApiDisposableObserver then parses the reply and hands the value to a ServiceCallback. The two
 * listing methods re-serialize the reply and map each JSON entry to a FileStorageModel or a
 * FileDirModel according to is_dir. viewFileAction and viewFileOnly choose getFileInfor,
 * getFilePreviewPath or downloadFile by file type and start a picture, content or PDF activity
 * with the string they get back.
 */
package com.oa8000.libcore.fileupload.service;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.oa8000.common.entity.FileEntity;
import com.oa8000.common.model.OaBasePageModel;
import com.oa8000.common.model.file.FileDirModel;
import com.oa8000.common.model.file.FileParentModel;
import com.oa8000.common.model.file.FileStorageModel;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.R;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.dialog.BottomDialog;
import com.oa8000.libcore.dialog.PercentProgressDialog;
import com.oa8000.libcore.http.ApiDisposableObserver;
import com.oa8000.libcore.http.download.ProgressCallBack;
import com.oa8000.libcore.manager.FileDownloadManager;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.libcore.utils.StorageUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.utils.VersionControl;
import com.oa8000.libcore.views.viewpicture.HtViewContentActivity;
import com.oa8000.libcore.views.viewpicture.HtViewPdfActivity;
import com.oa8000.libcore.views.viewpicture.HtViewPictureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class has no fields, so every call is independent and each request method builds its own
 * FileUploadModel; callers can use one instance or many without any order of calls.
 */
public class FileUploadApi {

    /**
     * Requests one directory listing filtered by the given arguments and delivers every entry as a
     * FileParentModel subtype. Nothing is returned directly; the list reaches paramCallback only
     * from onResult, after the observable has passed through RxUtils' main-thread and exception
     * transformers.
     */
    public void fetchDirAndFileList(String dirId, Integer orderType, String fileType, String extJshkWryId, String searchBeginDate, String searchEndDate,
                                    String centerId, String ownerKey, String departmentName, String externalId, String parallel, final ServiceCallback<List<FileParentModel>> paramCallback) {

        FileUploadModel fileUploadModel = new FileUploadModel();

        // The twelve filter arguments are forwarded to the model in the order they are declared
        // here, so reordering parameters on either side must be done in both.
        fileUploadModel.fetchDirAndFileList(dirId, orderType, fileType, extJshkWryId, searchBeginDate, searchEndDate,
                centerId, ownerKey, departmentName, externalId, parallel)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                        try {
                            KLog.e("zzc", "fetchDirAndFileList result " + result);
                            // The untyped result is written back to JSON with fastjson and parsed
                            // again with org.json so each entry can be read by key through
                            // JsonUtil. The reply must be a JSON array; anything else makes the
                            // JSONArray constructor throw, which the catch turns into an empty
                            // list.
                            String jaData = JSON.toJSONString(result);

                            JSONArray jsonArray = new JSONArray(
                                    jaData);
                            int jalength = jsonArray.length();
                            List<FileParentModel> dataList = new LinkedList<>();
                            for (int i = 0; i < jalength; i++) {
                                JSONObject jsData1 = jsonArray.getJSONObject(i);

                                boolean isDir = false;
                                // Only an is_dir value of exactly 1, as read by getJasonIntValue,
                                // marks a folder; any other value builds a file entry.
                                if (JsonUtil.getJasonIntValue(jsData1, "is_dir") == 1) {
                                    isDir = true;
                                }

                                FileParentModel fileParent;

                                // The fields common to files and folders are set once on a plain
                                // FileParentModel, which is then handed to the FileStorageModel or
                                // FileDirModel constructor, so the shared mapping is not written
                                // twice per branch.
                                FileParentModel fileParentModel = new FileParentModel();
                                fileParentModel.setDir(isDir);
                                fileParentModel.setId(JsonUtil.getJasonValue(jsData1, "id"));
                                fileParentModel.setName(JsonUtil.getJasonValue(jsData1, "name"));
                                // modified_time is turned into a date by JsonUtil, while the user
                                // id and user name stay strings as the server sends them.
                                fileParentModel.setModifiedTime(JsonUtil.getDateByJasonValue(jsData1, "modified_time"));
                                fileParentModel.setModifiedUserId(JsonUtil.getJasonValue(jsData1, "modified_user_id"));
                                fileParentModel.setModifiedUser(JsonUtil.getJasonValue(jsData1, "modified_user"));
                                // order, has_file_code_flg and modify_trig are read as ints;
                                // personnel_dept_list stays a string.
                                fileParentModel.setOrder(JsonUtil.getJasonIntValue(jsData1, "order"));
                                fileParentModel.setHasFileCodeFlg(JsonUtil.getJasonIntValue(jsData1, "has_file_code_flg"));
                                fileParentModel.setModifyTrig(JsonUtil.getJasonIntValue(jsData1, "modify_trig"));
                                fileParentModel.setPersonnelDeptList(JsonUtil.getJasonValue(jsData1, "personnel_dept_list"));

                                if (!isDir) {
                                    // Files read size as a long, so sizes beyond int range are
                                    // kept; download_count, unlike size, is kept as a string.
                                    FileStorageModel fileStorageModel = new FileStorageModel(fileParentModel);
                                    fileStorageModel.setTopic(JsonUtil.getJasonValue(jsData1, "topic"));
                                    fileStorageModel.setSize(JsonUtil.getJasonLongValue(jsData1, "size"));
                                    fileStorageModel.setFileCode(JsonUtil.getJasonValue(jsData1, "file_code"));
                                    fileStorageModel.setDownloadCount(JsonUtil.getJasonValue(jsData1, "download_count"));

                                    // The link fields and imgPath are read with their camel-case
                                    // key names, unlike the snake-case keys above, and must match
                                    // the server's spelling exactly.
                                    fileStorageModel.setLinkType(JsonUtil.getJasonValue(jsData1, "linkType"));
                                    fileStorageModel.setLinkId(JsonUtil.getJasonValue(jsData1, "linkId"));
                                    fileStorageModel.setModalLinkType(JsonUtil.getJasonValue(jsData1, "modalLinkType"));
                                    fileStorageModel.setImgPath(JsonUtil.getJasonValue(jsData1, "imgPath"));

                                    fileParent = fileStorageModel;
                                } else {
                                    FileDirModel fileDirModel = new FileDirModel(fileParentModel);
                                    //文件夹部分属性
                                    fileDirModel.setKeyWords(JsonUtil.getJasonValue(jsData1, "key_words"));
                                    // The version-control flag and the four permission flags are
                                    // read as booleans, while the permission values and their
                                    // display names are kept as strings.
                                    fileDirModel.setVersionControlFlg(JsonUtil.getJasonBooleanValue(jsData1, "versionControlFlg"));

                                    fileDirModel.setFullControlPermission(JsonUtil.getJasonValue(jsData1, "fullControlPermission"));
                                    fileDirModel.setUpdatePermission(JsonUtil.getJasonValue(jsData1, "updatePermission"));
                                    fileDirModel.setViewPermission(JsonUtil.getJasonValue(jsData1, "viewPermission"));

                                    fileDirModel.setPersonnelDeptListName(JsonUtil.getJasonValue(jsData1,"personnel_dept_listName"));
                                    fileDirModel.setFullControlPermissionName(JsonUtil.getJasonValue(jsData1, "fullControlPermissionName"));
                                    fileDirModel.setUpdatePermissionName(JsonUtil.getJasonValue(jsData1, "updatePermissionName"));
                                    fileDirModel.setViewPermissionFlgName(JsonUtil.getJasonValue(jsData1, "viewPermissionFlgName"));
                                    fileDirModel.setDownloadPermissionFlg(JsonUtil.getJasonBooleanValue(jsData1, "downloadPermissionFlg"));
                                    fileDirModel.setFullControlPermissionFlg(JsonUtil.getJasonBooleanValue(jsData1, "fullControlPermissionFlg"));
                                    fileDirModel.setUpdatePermissionFlg(JsonUtil.getJasonBooleanValue(jsData1, "updatePermissionFlg"));
                                    fileDirModel.setViewPermissionFlg(JsonUtil.getJasonBooleanValue(jsData1, "viewPermissionFlg"));

                                    fileParent = fileDirModel;
                                }


                                // Entries are appended in array index order, so the list keeps the
                                // server's ordering.
                                dataList.add(fileParent);
                            }

                            // The callback gets the list only if the whole array parses. On a
                            // JSONException it gets an empty list, never a partial one.
                            paramCallback.setResult(dataList);
                        } catch (JSONException e) {
                            paramCallback.setResult(new LinkedList<>());
                        }
                    }
                });
    }


    /**
     * Paged form of fetchDirAndFileList: the reply is a page object whose pageList holds the same
     * kind of entries, and the mapped list replaces that pageList before the page goes to
     * paramCallback. The filter arguments follow page and parentDirId in the same order as the
     * unpaged call.
     */
    public void fetchDirAndFileListForPage(Integer page, String parentDirId, Integer orderType, String fileType,
                                           String extJshkWryId, String searchBeginDate, String searchEndDate,
                                           String centerId, String ownerKey, String departmentName, String externalId,
                                           String parallel,final ServiceCallback<OaBasePageModel<FileParentModel>> paramCallback) {

        FileUploadModel fileUploadModel = new FileUploadModel();

        fileUploadModel.fetchDirAndFileListForPage(page, parentDirId, orderType, fileType, extJshkWryId, searchBeginDate, searchEndDate,
                centerId, ownerKey, departmentName, externalId, parallel)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {

                        // Gson writes the raw result to JSON and JsonUtil.toBean fills an
                        // OaBasePageModel from it. The class literal carries no element type, so
                        // the page list is serialized again below and mapped entry by entry
                        // instead of being used as is.
                        String json=new Gson().toJson(result);
                        OaBasePageModel<FileParentModel> oaBasePageModel =
                                JsonUtil.toBean(json,OaBasePageModel.class);
                        // When the page has no list, Gson writes the text null, the JSONArray
                        // constructor then throws JSONException, and the catch below is what
                        // delivers the page.
                        String dataJson = new Gson().toJson(
                                (ArrayList<FileParentModel>) oaBasePageModel.getPageList());

                        try {
                            KLog.e("zzc", "fetchDirAndFileList result " + json);
                            String jaData = dataJson;

                            JSONArray jsonArray = new JSONArray(
                                    jaData);
                            int jalength = jsonArray.length();
                            List<FileParentModel> dataList = new LinkedList<>();
                            for (int i = 0; i < jalength; i++) {
                                JSONObject jsData1 = jsonArray.getJSONObject(i);

                                boolean isDir = false;
                                if (JsonUtil.getJasonIntValue(jsData1, "is_dir") == 1) {
                                    isDir = true;
                                }

                                FileParentModel fileParent;

                                // The mapping from here to the add call is the same as in
                                // fetchDirAndFileList; a key added or renamed in one copy has to
                                // be changed in the other for both lists to carry the same fields.
                                FileParentModel fileParentModel = new FileParentModel();
                                fileParentModel.setDir(isDir);
                                fileParentModel.setId(JsonUtil.getJasonValue(jsData1, "id"));
                                fileParentModel.setName(JsonUtil.getJasonValue(jsData1, "name"));
                                fileParentModel.setModifiedTime(JsonUtil.getDateByJasonValue(jsData1, "modified_time"));
                                fileParentModel.setModifiedUserId(JsonUtil.getJasonValue(jsData1, "modified_user_id"));
                                fileParentModel.setModifiedUser(JsonUtil.getJasonValue(jsData1, "modified_user"));
                                fileParentModel.setOrder(JsonUtil.getJasonIntValue(jsData1, "order"));
                                fileParentModel.setHasFileCodeFlg(JsonUtil.getJasonIntValue(jsData1, "has_file_code_flg"));
                                fileParentModel.setModifyTrig(JsonUtil.getJasonIntValue(jsData1, "modify_trig"));
                                fileParentModel.setPersonnelDeptList(JsonUtil.getJasonValue(jsData1, "personnel_dept_list"));

                                if (!isDir) {
                                    FileStorageModel fileStorageModel = new FileStorageModel(fileParentModel);
                                    fileStorageModel.setTopic(JsonUtil.getJasonValue(jsData1, "topic"));
                                    fileStorageModel.setSize(JsonUtil.getJasonLongValue(jsData1, "size"));
                                    fileStorageModel.setFileCode(JsonUtil.getJasonValue(jsData1, "file_code"));
                                    fileStorageModel.setDownloadCount(JsonUtil.getJasonValue(jsData1, "download_count"));

                                    fileStorageModel.setLinkType(JsonUtil.getJasonValue(jsData1, "linkType"));
                                    fileStorageModel.setLinkId(JsonUtil.getJasonValue(jsData1, "linkId"));
                                    fileStorageModel.setModalLinkType(JsonUtil.getJasonValue(jsData1, "modalLinkType"));
                                    fileStorageModel.setImgPath(JsonUtil.getJasonValue(jsData1, "imgPath"));

                                    fileParent = fileStorageModel;
                                } else {
                                    FileDirModel fileDirModel = new FileDirModel(fileParentModel);
                                    //文件夹部分属性
                                    fileDirModel.setKeyWords(JsonUtil.getJasonValue(jsData1, "key_words"));
                                    fileDirModel.setVersionControlFlg(JsonUtil.getJasonBooleanValue(jsData1, "versionControlFlg"));

                                    fileDirModel.setFullControlPermission(JsonUtil.getJasonValue(jsData1, "fullControlPermission"));
                                    fileDirModel.setUpdatePermission(JsonUtil.getJasonValue(jsData1, "updatePermission"));
                                    fileDirModel.setViewPermission(JsonUtil.getJasonValue(jsData1, "viewPermission"));

                                    fileDirModel.setPersonnelDeptListName(JsonUtil.getJasonValue(jsData1,"personnel_dept_listName"));
                                    fileDirModel.setFullControlPermissionName(JsonUtil.getJasonValue(jsData1, "fullControlPermissionName"));
                                    fileDirModel.setUpdatePermissionName(JsonUtil.getJasonValue(jsData1, "updatePermissionName"));
                                    fileDirModel.setViewPermissionFlgName(JsonUtil.getJasonValue(jsData1, "viewPermissionFlgName"));
                                    fileDirModel.setDownloadPermissionFlg(JsonUtil.getJasonBooleanValue(jsData1, "downloadPermissionFlg"));
                                    fileDirModel.setFullControlPermissionFlg(JsonUtil.getJasonBooleanValue(jsData1, "fullControlPermissionFlg"));
                                    fileDirModel.setUpdatePermissionFlg(JsonUtil.getJasonBooleanValue(jsData1, "updatePermissionFlg"));
                                    fileDirModel.setViewPermissionFlg(JsonUtil.getJasonBooleanValue(jsData1, "viewPermissionFlg"));

                                    fileParent = fileDirModel;
                                }

                                dataList.add(fileParent);
                            }

                            // Only pageList is replaced, so the page's other fields reach
                            // paramCallback as toBean parsed them.
                            oaBasePageModel.setPageList(dataList);

                            // On a JSONException the callback gets the page with no list.
                            paramCallback.setResult(oaBasePageModel);
                        } catch (JSONException e) {
                            oaBasePageModel.setPageList(null);
                            paramCallback.setResult(oaBasePageModel);
                        }
                    }
                });
    }


    /**
     * method：获取查看文件路径
     * param：fileId 文件id
     * param：fileName 文件名称
     * param：fileType 文件类型
     */
    public void getFilePreviewPath(String fileId, String fileName, String fileType, final ServiceCallback<String> paramCallback) {

        // Asks the server how to preview one file and reduces the reply to a single string for the
        // viewers. For doc, docx, pdf and url replies that string is App.ServerUrl() followed by
        // the returned path. For a fileContent reply it is the decoded text itself.
        FileUploadModel fileUploadModel = new FileUploadModel();

        fileUploadModel.getFilePreviewPath(fileId, fileName, fileType)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                        try {
                            // The result is serialized with Gson and parsed as a JSONObject so the
                            // branches can test which keys the reply contains.
                            String jaData = new Gson().toJson(result);

                            JSONObject jsonObject = new JSONObject(
                                    jaData);

                            String urlStr="";
                            // url holds the file type passed in, not an address; it only chooses
                            // which reply key is read.
                            String url=fileType;

                            // The type is matched as a substring of "doc;docx", so both "doc" and
                            // "docx" take this branch, and the branch also needs the fileViewPath
                            // key. Branches are tried in order fileViewPath, openFileName, url,
                            // fileContent, and the first match wins.
                            if("doc;docx".contains(url) && jsonObject.has("fileViewPath")){
                                String fileViewPath =JsonUtil.getJasonValue(jsonObject,"fileViewPath");
                                // A non-empty path is appended to App.ServerUrl() to form a full
                                // address; an empty value is passed through unchanged instead of
                                // yielding the bare server address.
                                if(!StringUtils.isEmpty(fileViewPath)) {
                                    urlStr = App.ServerUrl() + fileViewPath;
                                }else{
                                    urlStr = fileViewPath;
                                }
                            }else if("pdf".equals(url) && jsonObject.has("openFileName")){
                                String openFileName =JsonUtil.getJasonValue(jsonObject,"openFileName");
                                if(!StringUtils.isEmpty(openFileName)){
                                    String server=App.ServerUrl();
                                    urlStr = server+openFileName;
                                }else{
                                    urlStr = openFileName;
                                }
                            }else if(jsonObject.has("url")){
                                String openFileName =JsonUtil.getJasonValue(jsonObject,"url");
                                if(!StringUtils.isEmpty(openFileName)){
                                    String server=App.ServerUrl();
                                    urlStr = server+openFileName;
                                }else{
                                    urlStr = openFileName;
                                }
                            }else if(jsonObject.has("fileContent")){
                                String contentJson = JsonUtil.getJasonValue(jsonObject,"fileContent");
                                //处理特殊字符
                                urlStr= StringUtils.replaceOASpecialCharsDecode(contentJson);
                            }

                            // When no key matched, the callback still fires, with an empty string.
                            paramCallback.setResult(urlStr);
                        } catch (JSONException e) {

                        }
                    }
                });
    }

    /**
     * method：获取查看文件路径
     * param：companyId 单位id
     * param：fileId 文件id
     * param：url 文件类型
     * param：paramCallback 回调
     */
    public void getFileInfor(String companyId, String fileId, String url, final ServiceCallback<String> paramCallback) {

        // Looks up a file by company id and file id and reduces the reply to one string. The url
        // parameter carries the file type, not an address, and picks which reply key is read.
        // viewFileAction and viewFileOnly call this instead of getFilePreviewPath when
        // get812VersionRank is true and a company id is present.
        FileUploadModel fileUploadModel = new FileUploadModel();

        fileUploadModel.getFileInfor(companyId, fileId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                        try {
                            String jaData = new Gson().toJson(result);

                            JSONObject jsonObject = new JSONObject(
                                    jaData);

                            String urlStr="";
                            // Same prefix rules as getFilePreviewPath, but the pdf test is a
                            // substring match against "pdf;" and there is no url fallback. A reply
                            // with only a url key therefore yields an empty string.
                            if("doc;docx".contains(url) && jsonObject.has("fileViewPath")){
                                String fileViewPath =JsonUtil.getJasonValue(jsonObject,"fileViewPath");
                                if(!StringUtils.isEmpty(fileViewPath)) {
                                    urlStr = App.ServerUrl() + fileViewPath;
                                }else{
                                    urlStr = fileViewPath;
                                }
                            }else if("pdf;".contains(url) && jsonObject.has("openFileName")){
                                String openFileName =JsonUtil.getJasonValue(jsonObject,"openFileName");
                                if(!StringUtils.isEmpty(openFileName)){
                                    String server=App.ServerUrl();
                                    urlStr = server+openFileName;
                                }else{
                                    urlStr = openFileName;
                                }
                            }else if(jsonObject.has("fileContent")){
                                String contentJson = JsonUtil.getJasonValue(jsonObject,"fileContent");
                                //处理特殊字符
                                urlStr= StringUtils.replaceOASpecialCharsDecode(contentJson);
                            }

                            // As in getFilePreviewPath, the callback receives an empty string when
                            // no branch matched.
                            paramCallback.setResult(urlStr);
                        } catch (JSONException e) {

                        }
                    }
                });
    }

    /**
     * method：查看文件
     */
    public void viewFileAction(Context mContext, FileEntity fileEntity) {
        // Blank id, type and temp name become empty strings, so the contains and equals checks
        // below never see null. The type is lower-cased, so "PDF" and "pdf" are routed alike.
        String fileId = "";
        if (StringUtils.isEmpty(fileEntity.getFileId())) {
            fileId = "";
        } else {
            fileId = fileEntity.getFileId();
        }
        String fileType = "";
        if (StringUtils.isEmpty(fileEntity.getFileType())) {
            fileType = "";
        } else {
            fileType = fileEntity.getFileType().toLowerCase();
        }
        String tempFileName = "";
        if (StringUtils.isEmpty(fileEntity.getTempFileName())) {
            tempFileName = "";
        } else {
            tempFileName = fileEntity.getTempFileName();
        }
        // The parent folder id is passed to getFileInfor as the company id; a null or empty value
        // rules out the first route.
        String companyId = fileEntity.getParentFoledId();

        // Three routes. With get812VersionRank true, a doc, docx or pdf with a company id opens
        // straight from getFileInfor without a menu. An empty or unsupported type is downloaded
        // with mode 0. Any other supported type shows a menu of internal preview, download with
        // mode 1, or download with mode 0.
        if (VersionControl.get812VersionRank() && !StringUtils.isEmpty(fileType) && "doc;docx;pdf".contains(fileType)
                && companyId != null && !"".equals(companyId)) {

            // fileType is reassigned above, so it is not effectively final and cannot be captured
            // by the anonymous callback; this final copy can.
            final String url = fileType;

            getFileInfor(companyId, fileId, fileType, new ServiceCallback<String>() {
                @Override
                public void setResult(String result) {
                    Intent intent;
                    // For doc and docx, a result containing "html" opens in HtViewContentActivity
                    // under the upper-case URL extra; any other doc result, and every pdf, opens
                    // in HtViewPdfActivity under the lower-case url extra.
                    if ("doc;docx".contains(url)){
                        if (result.contains("html")) {
                            intent = new Intent(mContext, HtViewContentActivity.class);
                            intent.putExtra("URL", result);
                            mContext.startActivity(intent);
                        } else {
                            intent = new Intent(mContext, HtViewPdfActivity.class);
                            intent.putExtra("url", result);
                            mContext.startActivity(intent);
                        }
                    }else{
                        intent = new Intent(mContext, HtViewPdfActivity.class);
                        intent.putExtra("url", result);
                        mContext.startActivity(intent);
                    }

                }
            });
        } else if (StringUtils.isEmpty(fileType) || !"jpeg;png;jpg;bmp;gif;html;htm;txt;java;pdf;doc;docx".contains(fileType)) {
            // Reached when the type is empty or not a substring of the supported list; for example
            // "zip" fails the check, so the file is downloaded with mode 0 instead of previewed.
            downloadFile(mContext, fileEntity, 0);
        } else {

            // Final copies of the reassigned locals, needed because the menu lambda and the
            // callback inside it capture them.
            final String fileIdFinal = fileId;
            final String tempFileNameFinal = tempFileName;
            final String fileTypeFinal = fileType;

            // The menu titles come from string resources; setIsClickDismiss(true) closes the
            // dialog once an entry is clicked.
            new BottomDialog.Builder(mContext).
                    setTitle(mContext.getString(R.string.common_file_view_type)).
                    addMenu(mContext.getString(R.string.common_file_view_type_internal), v -> {

                // The internal preview fetches the string only after the menu entry is tapped, so
                // no request is sent if the user picks a download instead.
                getFilePreviewPath(fileIdFinal, tempFileNameFinal, fileTypeFinal, new ServiceCallback<String>() {
                    @Override
                    public void setResult(String result) {

                        Intent intent;
                        // Picture types are matched by substring against "jpeg;png;jpg;bmp;gif"
                        // and open in HtViewPictureActivity with the result as URL.
                        if ("jpeg;png;jpg;bmp;gif".contains(fileTypeFinal)) {
                            intent = new Intent(mContext, HtViewPictureActivity.class);
                            intent.putExtra("URL", result);
                            mContext.startActivity(intent);
                        } else if ("doc".equals(fileTypeFinal) || "docx".equals(fileTypeFinal)) {
                            // A doc or docx preview whose string ends with ".pdf" goes to the PDF
                            // viewer; any other string is shown as a page in
                            // HtViewContentActivity.
                            if (result.endsWith(".pdf")) {
                                intent = new Intent(mContext, HtViewPdfActivity.class);
                                intent.putExtra("url", result);
                                mContext.startActivity(intent);
                            } else {
                                intent = new Intent(mContext, HtViewContentActivity.class);
                                intent.putExtra("URL", result);
                                mContext.startActivity(intent);
                            }
                        } else if ("html".equals(fileTypeFinal) || "htm".equals(fileTypeFinal)
                                || "txt".equals(fileTypeFinal) || "java".equals(fileTypeFinal)) {
                            // For html, htm, txt and java the string is the decoded fileContent
                            // text from getFilePreviewPath, so it goes under the content extra
                            // instead of a URL extra.
                            intent = new Intent(mContext, HtViewContentActivity.class);
                            intent.putExtra("content", result);
                            mContext.startActivity(intent);
                        } else {
                            // The remaining supported type reaching this point is pdf, which opens
                            // in HtViewPdfActivity under the lower-case url extra.
                            intent = new Intent(mContext, HtViewPdfActivity.class);
                            intent.putExtra("url", result);
                            mContext.startActivity(intent);
                        }

                    }
                });
            }).
                    addMenu(mContext.getString(R.string.common_file_view_type_other), v -> {
                        // The second entry downloads with mode 1 and the third with mode 0, the
                        // same mode used for unsupported types; downloadFile passes the mode
                        // unchanged to FileDownloadManager.
                        downloadFile(mContext, fileEntity, 1);
                    }).
                    addMenu(mContext.getString(R.string.common_file_view_type_other_share), v -> {
                        downloadFile(mContext, fileEntity, 0);
                    }).
                    setIsClickDismiss(true).create().show();
        }
    }

    /**
     * method：查看文件（不提供下载），结果通过回调返回是否可查看
     */
    public void viewFileOnly(Context mContext, FileEntity fileEntity,
                             final ServiceCallback<Boolean> paramCallback1) {
        // Same routing as viewFileAction, but it never shows a menu or downloads. The optional
        // callback gets true after a viewer activity has been started and false when the type
        // cannot be previewed. It is null-checked each time, so callers may pass null.
        String fileId = "";
        if (StringUtils.isEmpty(fileEntity.getFileId())) {
            fileId = "";
        } else {
            fileId = fileEntity.getFileId();
        }
        String fileType = "";
        if (StringUtils.isEmpty(fileEntity.getFileType())) {
            fileType = "";
        } else {
            fileType = fileEntity.getFileType().toLowerCase();
        }
        String tempFileName = "";
        if (StringUtils.isEmpty(fileEntity.getTempFileName())) {
            tempFileName = "";
        } else {
            tempFileName = fileEntity.getTempFileName();
        }
        String companyId = fileEntity.getParentFoledId();

        if (VersionControl.get812VersionRank() && !StringUtils.isEmpty(fileType) && "doc;docx;pdf".contains(fileType)
                && companyId != null && !"".equals(companyId)) {

            final String url = fileType;

            // The get812VersionRank route reports true only after the matching activity has been
            // started inside the getFileInfor callback.
            getFileInfor(companyId, fileId, fileType, new ServiceCallback<String>() {
                @Override
                public void setResult(String result) {
                    Intent intent;
                    if ("doc;docx".contains(url)){
                        if (result.contains("html")) {
                            intent = new Intent(mContext, HtViewContentActivity.class);
                            intent.putExtra("URL", result);
                            mContext.startActivity(intent);
                        } else {
                            intent = new Intent(mContext, HtViewPdfActivity.class);
                            intent.putExtra("url", result);
                            mContext.startActivity(intent);
                        }
                    }else{
                        intent = new Intent(mContext, HtViewPdfActivity.class);
                        intent.putExtra("url", result);
                        mContext.startActivity(intent);
                    }

                    if (paramCallback1 != null) {
                        paramCallback1.setResult(true);
                    }
                }
            });
        } else if (StringUtils.isEmpty(fileType) || !
                "jpeg;png;jpg;bmp;gif;html;htm;txt;java;pdf;doc;docx".contains(fileType)) {
            // Unsupported or empty types report false at once, without any request to the server.
            if (paramCallback1 != null) {
                paramCallback1.setResult(false);
            }
        } else {

            final String fileIdFinal = fileId;
            final String tempFileNameFinal = tempFileName;
            final String fileTypeFinal = fileType;

            // Supported types preview directly through getFilePreviewPath, with the same activity
            // choice as the internal-preview menu entry of viewFileAction.
            getFilePreviewPath(fileIdFinal, tempFileNameFinal, fileTypeFinal, new ServiceCallback<String>() {
                @Override
                public void setResult(String result) {

                    Intent intent;
                    if ("jpeg;png;jpg;bmp;gif".contains(fileTypeFinal)) {
                        intent = new Intent(mContext, HtViewPictureActivity.class);
                        intent.putExtra("URL", result);
                        mContext.startActivity(intent);
                    } else if ("doc".equals(fileTypeFinal) || "docx".equals(fileTypeFinal)) {
                        if (result.endsWith(".pdf")) {
                            intent = new Intent(mContext, HtViewPdfActivity.class);
                            intent.putExtra("url", result);
                            mContext.startActivity(intent);
                        } else {
                            intent = new Intent(mContext, HtViewContentActivity.class);
                            intent.putExtra("URL", result);
                            mContext.startActivity(intent);
                        }
                    } else if ("html".equals(fileTypeFinal) || "htm".equals(fileTypeFinal)
                            || "txt".equals(fileTypeFinal) || "java".equals(fileTypeFinal)) {
                        intent = new Intent(mContext, HtViewContentActivity.class);
                        intent.putExtra("content", result);
                        mContext.startActivity(intent);
                    } else {
                        intent = new Intent(mContext, HtViewPdfActivity.class);
                        intent.putExtra("url", result);
                        mContext.startActivity(intent);
                    }

                    // true is reported after startActivity, so the caller learns the file was
                    // opened for viewing only once a viewer has been launched.
                    if (paramCallback1 != null) {
                        paramCallback1.setResult(true);
                    }
                }
            });
        }
    }

    /**
     * 文件下载选项
     */
    public void downloadFile(final Context mContext, final FileEntity fileEntity, final int mType) {

        // The actual file name is preferred and the file name is used when it is blank;
        // baseFileName then drops any directory part, so "a/b/report.pdf" is saved as "report.pdf"
        // directly in filePath.
        String imgFileName = StringUtils.isTrimEmpty(fileEntity.getActualFileName()) ?
                fileEntity.getFileName() : fileEntity.getActualFileName();
        imgFileName = baseFileName(imgFileName);

        // Names longer than 85 characters keep only their last 84, which keeps the extension; for
        // a 100-character name, substring(16) keeps characters 16 to 99.
        if (imgFileName.length() > 85) {
            imgFileName = imgFileName.substring(imgFileName.length() - 84);
        }

        Date date = new Date();
        String filePath = fileEntity.getDownloadPath();

        boolean isDeleteFile = false;
        // A download path of exactly "temp" is mapped to the temp folder of the app file cache and
        // flagged; clearTempFile with a blank sonPath deletes that same folder.
        if ("temp".equals(filePath)) {
            isDeleteFile = true;
            filePath = StorageUtils.getAppFileCachePath(mContext) + File.separator + filePath;
        } else if (StringUtils.isEmpty(filePath) || !filePath.contains(StorageUtils.getFileCachePath(mContext))) {
            filePath = StorageUtils.getAppFileCachePath(mContext) + File.separator + DateUtils.getYear(date)
                    + File.separator + DateUtils.getMonth(date);
        }

        // The target is filePath plus the shortened base name, the same two values later passed to
        // downloadFile.
        String filePathAndName = filePath + File.separator + imgFileName;
        File mFile = new File(filePathAndName);

        // A file already at the target path is deleted before the download begins; the boolean
        // returned by delete is not checked.
        if (mFile.exists()) {
            mFile.delete();
        }

        // For temp downloads a separate download request is also sent with type 0, an empty move
        // type and no callback; download skips a null callback, so its result is dropped.
        if (isDeleteFile) {
            download(fileEntity.getFileId(), 0, "", null);
        }

        // The manager shows its progress dialog sized by the entity's file size and then downloads
        // into filePath under imgFileName, with mType forwarded unchanged.
        FileDownloadManager fileDownloadManager = new FileDownloadManager(mContext);

        fileDownloadManager.showDialog(fileEntity.getFileSize());

        fileDownloadManager.downloadFile(fileEntity, filePath, imgFileName, mType);
    }

    /**
     * 清理临时文件
     */
    public void clearTempFile(Context mContext, String sonPath) {
        // Deletes one folder under the app file cache together with everything in it, defaulting
        // to "temp" when sonPath is blank or only whitespace.
        String tempPath = "";
        if (StringUtils.isTrimEmpty(sonPath)) {
            tempPath = StorageUtils.getAppFileCachePath(mContext) + File.separator + "temp";
        } else {
            tempPath = StorageUtils.getAppFileCachePath(mContext) + File.separator + sonPath;
        }
        // delFiles removes the folder itself as well as its contents, and the boolean it returns
        // is ignored here.
        delFiles(new File(tempPath));
    }

    /**
     * Deletes a file, or a directory tree depth first, since File.delete only removes empty
     * directories. The result reflects only the last delete on f: a failed child delete leaves the
     * directory non-empty, so false comes back, and null input returns false.
     */
    public boolean delFiles(File f) {
        if (f == null)
            return false;
        if (f.isDirectory()) {
            // listFiles returns null for I/O errors, so the null check keeps the recursion from
            // failing and f.delete is still attempted.
            File[] list = f.listFiles();
            if (list != null && list.length > 0)
                for (File file : list) {
                    delFiles(file);
                }
        }
        return f.delete();
    }

    /**
     * 上传语音文件
     */
    public void uploadAudio(String webDir, String fileName, ServiceCallback<Object> paramCallback) {

        // Uploads an audio file and passes the server's result to the callback unparsed; unlike
        // download, the callback is used without a null check, so it must be non-null.
        FileUploadModel fileUploadModel = new FileUploadModel();

        fileUploadModel.uploadAudio(webDir, fileName)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                        paramCallback.setResult(result);
                    }
                });
    }

    /**
     * 根据Url打开文件
     */
    public static void openFileByUrl(Context mContext, String url, String openFileName) {

        // openFileName holds a file type here and is matched as a substring of the list. Types
        // outside it, and an empty type, go to FileUtils.openFile with url treated as a local
        // path; "jpeg" and "pdf", for example, are not in the list.
        if (StringUtils.isEmpty(openFileName) || !"png;jpg;bmp;gif;html;htm;txt;java".
                contains(openFileName)) {
            FileUtils.openFile(mContext, new File(url));
            return;
        }

        Intent intent;
        // The picture check uses "png;jpg;bmp;gif", which lacks jpeg unlike the check in
        // viewFileAction; such types open in HtViewPictureActivity with url under the upper-case
        // URL extra.
        if ("png;jpg;bmp;gif".contains(openFileName)) {
            intent = new Intent(mContext, HtViewPictureActivity.class);
            intent.putExtra("URL", url);
            mContext.startActivity(intent);
        } else if ("xls".equals(openFileName) || "xlsx".equals(openFileName)
                || "doc".equals(openFileName) || "docx".equals(openFileName)) {
            intent = new Intent(mContext, HtViewContentActivity.class);
            intent.putExtra("URL", url);
            mContext.startActivity(intent);
        } else if ("html".equals(openFileName) || "htm".equals(openFileName) ||
                "txt".equals(openFileName) || "java".equals(openFileName)) {
            // For the text types url is passed as the content extra, so the caller is expected to
            // pass the text itself as url.
            intent = new Intent(mContext, HtViewContentActivity.class);
            intent.putExtra("content", url);
            mContext.startActivity(intent);
        }
    }

    /**
     * 根据下载获取URL
     */
    public static void getUrlByDownload(Context mContext, final FileEntity fileEntity, final ServiceCallback<String> paramCallback) {

        // Downloads a file into the current year and month folder of the app cache and hands its
        // full local path to the callback once the transfer succeeds. Unlike downloadFile it
        // ignores the entity's download path and does not delete an existing file first. The name
        // follows the same rules, preferring the actual file name and dropping directory parts.
        String imgFileName = StringUtils.isTrimEmpty(fileEntity.getActualFileName()) ?
                fileEntity.getFileName() : fileEntity.getActualFileName();
        imgFileName = baseFileName(imgFileName);

        if (imgFileName.length() > 85) {
            // As in downloadFile, names over 85 characters keep only their last 84, so the
            // extension survives.
            imgFileName = imgFileName.substring(imgFileName.length() - 84);
        }

        Date date = new Date();
        // The folder is always the current year and month under the app file cache, whatever the
        // entity's download path says.
        String filePath = StorageUtils.getAppFileCachePath(mContext) + File.separator + DateUtils.getYear(date)
                + File.separator + DateUtils.getMonth(date);
        String filePathAndName = filePath + File.separator + imgFileName;

        // The dialog takes the file size as its total and is fed byte counts from progress below;
        // showNumber(true) and setUploadFlag(false) are set before show.
        final PercentProgressDialog progressDialog = new PercentProgressDialog(mContext, fileEntity.getFileSize());
        progressDialog.showNumber(true);
        progressDialog.setUploadFlag(false);
        progressDialog.show();

        FileDownloadManager fileDownloadManager = new FileDownloadManager(mContext);
        // The callback is told the same folder and name that make up filePathAndName, so the path
        // reported in onSuccess is the one the download was told to write to.
        fileDownloadManager.downloadFile(fileEntity, new ProgressCallBack<ResponseBody>(mContext, filePath, imgFileName) {
            @Override
            public void onSuccess(ResponseBody ret) {
                // On success the dialog is closed before the callback runs, so the caller can open
                // the file at once.
                progressDialog.dismiss();
                paramCallback.setResult(filePathAndName);
            }

            @Override
            public void progress(long progress, long total) {
                progressDialog.setProcess(progress);
            }

            @Override
            public void onError(Throwable e) {
                // On failure a toast is shown and the dialog closed, but paramCallback is never
                // called, so callers cannot rely on it to learn about errors.
                ToastUtils.showShort(mContext.getString(R.string.download_fail));
                progressDialog.dismiss();
            }
        });
    }

    /**
     * 取文件名的最后一段，不含目录部分
     */
    private static String baseFileName(String name) {
        // null passes through unchanged, so callers then see null instead of a name.
        if (name == null) {
            return null;
        }
        // File.getName keeps the text after the last separator, so "dir/sub/a.txt" gives "a.txt".
        String base = new File(name).getName();
        // A bare "." or ".." would name the target folder or its parent, so either is replaced by
        // "_".
        if (".".equals(base) || "..".equals(base)) {
            return "_";
        }
        return base;
    }

    /**
     * 下载文件
     */
    public void download(String id, Integer type, String onMoveType, ServiceCallback<Object> paramCallback) {

        // Sends a download request for one file id with type and onMoveType forwarded unchanged. A
        // null callback is allowed and drops the result, which is how downloadFile uses it for
        // temp paths.
        FileUploadModel fileUploadModel = new FileUploadModel();

        fileUploadModel.download(id, type, onMoveType)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                        if(paramCallback!=null){
                            paramCallback.setResult(result);
                        }
                    }
                });
    }

}
