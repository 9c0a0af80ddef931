/*
 * Builds and sends the document-center requests of the app. Each public method packs its arguments
 * into a fastjson object under fixed server keys and hands the result to one endpoint of
 * HtDocumentService. Methods that send a body first pass the JSON text through encodeParam, so
 * what goes over the wire is a one-key object whose "data" value holds the encoded payload, posted
 * as UTF-8 JSON along with the formatted login auth from App.LoginAuthBean(). The service is
 * created against App.ServerUrl() on each call, and the result passes through
 * RxUtils.observableToMain and then RxUtils.exceptionTransformer. The class holds no fields, so
 * calls share no state beyond what App supplies; transmitToFileCenter is the one path that skips
 * encoding, auth and both transformers and targets App.IMServerURL() instead.
 */
package com.oa8000.document.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.document.bean.DocTempFileBean;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.JSONRetrofitClient;
import com.oa8000.libcore.http.RetrofitClient;
import com.oa8000.libcore.http.oa.param.PageBean;
import com.oa8000.libcore.http.oa.param.SortBean;
import com.oa8000.libcore.utils.AppUtils;
import com.oa8000.libcore.utils.RxUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Has no fields. Each method builds its own client, service proxy and body, so instances carry
 * nothing from one call to the next.
 */
public class HtDocumentModel {


    /**
     * Takes no arguments and sets nothing, because every request reads its server address and auth
     * from App at call time.
     */
    public HtDocumentModel() {
    }


    /**
     * Turns a plain JSON string into the wire body used by the encoded requests. The text is run
     * through AppUtils.replaceSpecialDexAndEncode, converted to characters, and passed to
     * AppUtils.oaEncode with 17 as its second argument. The result is turned back into text with
     * String.valueOf, run through replaceSpecialDexAndEncode again, prefixed with the literal
     * "htoa" and stored under the single key "data". Callers in this class always pass
     * JSONObject.toJSONString output, which is at least "{}", so they never reach the empty
     * branch.
     */
    private String encodeParam(String param) {
        // Null or empty input short-circuits to the bare text "{}" with no "data" wrapper and no
        // encoding. In that case the body is a plain empty object rather than an encoded one.
        if (StringUtils.isEmpty(param)) {
            return "{}";
        }
        // Passes the unencoded request to KLog.json under the tag "zzc request" before any
        // transformation, so every id, name and right placed in the params reaches this call in
        // readable form.
        KLog.json("zzc request", param);
        JSONObject paramObject = new JSONObject();
        // The order matters: the first replaceSpecialDexAndEncode runs on the raw JSON and the
        // second on the oaEncode output, and the "htoa" prefix is added after both, so the prefix
        // itself is never encoded. Reordering any step changes the string that is sent. For input
        // {"dirId":"5"}, the result has the shape {"data":"htoa" followed by the twice-processed
        // text}.
        paramObject.put("data", "htoa" + AppUtils.replaceSpecialDexAndEncode(String.valueOf(AppUtils.oaEncode(AppUtils.replaceSpecialDexAndEncode(param).toCharArray(), 17))));
        // Serializing through fastjson escapes any quotes or backslashes inside the encoded text,
        // so the returned string is a well-formed one-key JSON object.
        return paramObject.toJSONString();
    }

    /**
     * Queries recently handled documents, filtered by operation type, name, creator and two date
     * ranges. The parameter names differ from the wire keys: fileName goes out as name,
     * createPerson as createPersonIdStr, and authStartTime and authEndTime as accessTimeStart and
     * accessTimeEnd. Renaming a parameter therefore never changes the request, but editing a key
     * string does.
     */
    public Observable queryRecently(String type,
                                    String fileName,
                                    String createPerson,
                                    String createStartTime,
                                    String createEndTime,
                                    String authStartTime,
                                    String authEndTime,
                                    SortBean sortBean) {
        // A fresh JSONObject per call; fastjson's default JSONObject keeps its keys in a HashMap,
        // so the key order in the sent text is not fixed.
        JSONObject paramObject = new JSONObject();
        paramObject.put("operateType", type);
        paramObject.put("name", fileName);
        paramObject.put("createPersonIdStr", createPerson);
        paramObject.put("createTimeStart", createStartTime);
        paramObject.put("createTimeEnd", createEndTime);
        paramObject.put("accessTimeStart", authStartTime);
        paramObject.put("accessTimeEnd", authEndTime);
        // The SortBean is stored as an object, not as text, so fastjson writes its bean properties
        // as a nested JSON object inside the payload before encoding.
        paramObject.put("sortModel", sortBean);


        // Encoding happens only after every key is put; a put added below this line would not
        // reach the server.
        String encodeParam = encodeParam(paramObject.toJSONString());
        // The body text is the wrapped {"data":...} string from encodeParam, declared as UTF-8
        // JSON, and okhttp writes the string using that charset.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);


        // A new service proxy is built from App.ServerUrl() on each call, and the auth string is
        // read from App.LoginAuthBean() at this moment, so a changed server address or login is
        // picked up by the next call. The returned Observable is raw, and subscribers must know
        // the response type that HtDocumentService declares.
        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).queryRecently(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());

    }

    /**
     * Sends only the auth string, with no body, so there is nothing to encode; the result still
     * passes through the same two RxUtils transformers in the same order.
     */
    public Observable queryShareByMe() {
        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).queryShareByMe(App.LoginAuthBean().getFormatAuth())
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());

    }

    /**
     * Lists the shared folders and files under parentId, which is sent as parentDirId. A null
     * parentId leaves the key out entirely, because fastjson skips null values when serializing by
     * default; this holds for every nullable argument in this class.
     */
    public Observable queryShareDirAndFile(String parentId) {
        JSONObject paramObject = new JSONObject();
        paramObject.put("parentDirId", parentId);

        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);

        // Follows the construction pattern shared by the encoded calls: service proxy, current
        // auth, encoded body, then observableToMain followed by exceptionTransformer.
        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).queryShareDirAndFile(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }


    /**
     * Sends the folderId argument under the key ownerId and parentId under parentDirId, then posts
     * both to queryShareFolderMe.
     */
    public Observable queryShareFolderMe(String folderId, String parentId) {
        JSONObject paramObject = new JSONObject();
        paramObject.put("ownerId", folderId);
        paramObject.put("parentDirId", parentId);

        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);

        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).queryShareFolderMe(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }


    /**
     * Like the other body-less calls, this sends only the auth string to its endpoint.
     */
    public Observable queryShareMeUser() {

        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).queryShareMeUser(App.LoginAuthBean().getFormatAuth())
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }


    /**
     * Pages through a folder of the personal file area, using name, keyword, date-range and person
     * filters. pageBean and sortBean are nested as objects. The two int arguments always appear in
     * the JSON because primitives cannot be null, while any null String filter is dropped. The
     * payload matches organizeFileList key for key, apart from the extra searchSonFlag.
     */
    public Observable personalFileList(PageBean pageBean,
                                       SortBean sortBean,
                                       String parentDirId,
                                       int moduleLink,
                                       String name,
                                       String keyWords,
                                       String createStartTime,
                                       String createEndTime,
                                       String updateStartTime,
                                       String updateEndTime,
                                       String createPersonIdStr,
                                       String updatePersonIdStr,
                                       String fileFirst,
                                       int searchSonFlag) {

        JSONObject paramObject = new JSONObject();
        paramObject.put("pageModel", pageBean);
        paramObject.put("sortModel", sortBean);
        paramObject.put("parentDirId", parentDirId);
        // moduleLink is an int, so a caller that has no module still sends 0 rather than omitting
        // the key.
        paramObject.put("moduleLink", moduleLink);
        paramObject.put("name", name);
        paramObject.put("keyWords", keyWords);
        paramObject.put("createStartTime", createStartTime);
        paramObject.put("createEndTime", createEndTime);
        paramObject.put("updateStartTime", updateStartTime);
        paramObject.put("updateEndTime", updateEndTime);
        paramObject.put("createPersonIdStr", createPersonIdStr);
        paramObject.put("updatePersonIdStr", updatePersonIdStr);
        paramObject.put("fileFirst", fileFirst);
        // searchSonFlag is the only key that separates this request from organizeFileList's, and
        // it is sent as a number.
        paramObject.put("searchSonFlag", searchSonFlag);


        // A null pageBean simply leaves pageModel out of the encoded text, and the same applies to
        // a null sortBean and sortModel.
        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);

        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).personalFileList(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }

    /**
     * Posts baseCommondDirId together with the file and folder id lists to personalSaveAs. Both
     * lists travel as single strings, so any joining of several ids is the caller's job.
     * moveFileFlg is passed through unchanged as an int and is always present.
     */
    public Observable personalSaveAs(String baseCommondDirId,
                                     String fileIdList,
                                     String dirIdList,
                                     int moveFileFlg) {

        JSONObject paramObject = new JSONObject();
        paramObject.put("baseCommondDirId", baseCommondDirId);
        paramObject.put("fileIdList", fileIdList);
        paramObject.put("dirIdList", dirIdList);
        paramObject.put("moveFileFlg", moveFileFlg);

        // The id lists are encoded as part of the JSON text, so any separators inside them go
        // through the same two replace passes as everything else.
        String encodeParam = encodeParam(paramObject.toJSONString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);
        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).personalSaveAs(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }


    /**
     * Sends both delete id lists as plain strings, with parentDirId alongside; any of the three
     * left null is omitted from the payload.
     */
    public Observable personalDelete(String deleteFileIdList, String deleteDirIdList, String parentDirId) {
        JSONObject paramObject = new JSONObject();
        paramObject.put("deleteFileIdList", deleteFileIdList);
        paramObject.put("deleteDirIdList", deleteDirIdList);
        paramObject.put("parentDirId", parentDirId);

        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);

        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).personalDelete(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }


    /**
     * Creates a personal folder from its name, keyword, parent id and five right strings. Each
     * right is passed through as text with no checking here, so their format is set entirely by
     * the server's contract.
     */
    public Observable personalCreateDir(String dirName,
                                        String keyWord,
                                        String allRight,
                                        String parentDirId,
                                        String viewRight,
                                        String updateRight,
                                        String viewDownLoadRight,
                                        String updateDownLoadRight) {
        JSONObject paramObject = new JSONObject();
        paramObject.put("dirName", dirName);
        paramObject.put("keyWord", keyWord);
        paramObject.put("allRight", allRight);
        paramObject.put("parentDirId", parentDirId);
        paramObject.put("viewRight", viewRight);
        paramObject.put("updateRight", updateRight);
        paramObject.put("viewDownLoadRight", viewDownLoadRight);
        paramObject.put("updateDownLoadRight", updateDownLoadRight);


        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);


        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).personalCreateDir(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }


    /**
     * Sends a reduced set of folder fields, without allRight and the two download rights, to the
     * same personalCreateDir endpoint that personalCreateDir uses. Only the keys present in the
     * JSON differ, and the missing ones are absent rather than sent as empty values.
     */
    public Observable personalCreateDirOld(String dirName,
                                           String keyWord,
                                           String parentDirId,
                                           String viewRight,
                                           String updateRight) {
        JSONObject paramObject = new JSONObject();
        paramObject.put("dirName", dirName);
        paramObject.put("keyWord", keyWord);
        paramObject.put("parentDirId", parentDirId);
        paramObject.put("viewRight", viewRight);
        paramObject.put("updateRight", updateRight);

        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);


        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).personalCreateDir(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }


    /**
     * Updates an existing personal folder. It sends the same keys as personalCreateDir plus dirId,
     * which identifies the folder to change.
     */
    public Observable personalUpdateDir(String dirId,
                                        String dirName,
                                        String keyWord,
                                        String allRight,
                                        String parentDirId,
                                        String viewRight,
                                        String updateRight,
                                        String viewDownLoadRight,
                                        String updateDownLoadRight) {

        JSONObject paramObject = new JSONObject();
        paramObject.put("dirId", dirId);
        paramObject.put("dirName", dirName);
        paramObject.put("keyWord", keyWord);
        paramObject.put("allRight", allRight);
        paramObject.put("parentDirId", parentDirId);
        paramObject.put("viewRight", viewRight);
        paramObject.put("updateRight", updateRight);
        paramObject.put("viewDownLoadRight", viewDownLoadRight);
        paramObject.put("updateDownLoadRight", updateDownLoadRight);

        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);


        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).personalUpdateDir(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }

    /**
     * Like personalCreateDirOld, this sends only dirId, name, keyword, parent and the view and
     * update rights. It posts them to the same personalUpdateDir endpoint as personalUpdateDir.
     */
    public Observable personalUpdateDirOld(String dirId,
                                           String dirName,
                                           String keyWord,
                                           String parentDirId,
                                           String viewRight,
                                           String updateRight) {


        JSONObject paramObject = new JSONObject();
        paramObject.put("dirId", dirId);
        paramObject.put("dirName", dirName);
        paramObject.put("keyWord", keyWord);
        paramObject.put("parentDirId", parentDirId);
        paramObject.put("viewRight", viewRight);
        paramObject.put("updateRight", updateRight);

        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);


        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).personalUpdateDir(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }


    /**
     * Fetches one personal folder by dirId. Even this single-key object goes through encodeParam,
     * just like the larger payloads.
     */
    public Observable personalDirInfo(String dirId) {

        JSONObject paramObject = new JSONObject();
        paramObject.put("dirId", dirId);

        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);


        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).personalDirInfo(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }


    /**
     * Renames a file or folder through one id field. The type string, sent as "type", is passed
     * through unvalidated alongside fileOrDirId and newName.
     */
    public Observable personalRename(String fileOrDirId, String type, String newName) {

        JSONObject paramObject = new JSONObject();
        paramObject.put("fileOrDirId", fileOrDirId);
        paramObject.put("type", type);
        paramObject.put("newName", newName);

        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);


        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).personalRename(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }


    /**
     * Registers an uploaded file in the personal area. Unlike organizeUploadFile, this method puts
     * the attachment list in as a List, so fastjson writes it as a nested JSON array of
     * DocTempFileBean objects rather than as a quoted string.
     */
    public Observable personalUploadFile(String fileShowName,
                                         String fileStorageById,
                                         String commonDirId,
                                         String extName,
                                         String keyWord,
                                         String fileCode,
                                         String fileRuleId,
                                         List<DocTempFileBean> attachmentList,
                                         String temFileName,
                                         int actionType,
                                         String viewRight,
                                         String viewDownLoadRight,
                                         String updateRight,
                                         String updateDownloadRight,
                                         String allRight) {


        JSONObject paramObject = new JSONObject();
        paramObject.put("fileShowName", fileShowName);
        paramObject.put("fileStorageById", fileStorageById);
        paramObject.put("commonDirId", commonDirId);
        paramObject.put("extName", extName);
        paramObject.put("keyWord", keyWord);
        paramObject.put("fileCode", fileCode);
        paramObject.put("fileRuleId", fileRuleId);
        // An empty list is sent as [], while a null list drops the attachment key entirely.
        paramObject.put("attachment", attachmentList);
        paramObject.put("temFileName", temFileName);
        paramObject.put("actionType", actionType);
        paramObject.put("viewRight", viewRight);
        paramObject.put("viewDownLoadRight", viewDownLoadRight);
        paramObject.put("updateRight", updateRight);
        // This key spells "Download" with a lowercase l, whereas the folder calls use
        // updateDownLoadRight. JSON keys are case-sensitive, so the two spellings are different
        // keys.
        paramObject.put("updateDownloadRight", updateDownloadRight);
        paramObject.put("allRight", allRight);

        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);

        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).personalUploadFile(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }


    /**
     * Calls queryOrganize with only the auth string. queryOrganizeV521 calls a separate endpoint
     * and does send paging and sorting.
     */
    public Observable queryOrganize() {

        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).queryOrganize(App.LoginAuthBean().getFormatAuth())
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }

    /**
     * Sends only the paging and sorting objects, nested as pageModel and sortModel, to
     * queryOrganizeV521.
     */
    public Observable queryOrganizeV521(PageBean pageBean, SortBean sortBean) {
        JSONObject paramObject = new JSONObject();
        paramObject.put("pageModel", pageBean);
        paramObject.put("sortModel", sortBean);

        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);


        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).queryOrganizeV521(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }

    /**
     * Uses the same paging, sorting and filter keys as personalFileList, minus searchSonFlag, and
     * posts them to organizeFileList.
     */
    public Observable organizeFileList(PageBean pageBean,
                                       SortBean sortBean,
                                       String parentDirId,
                                       int moduleLink,
                                       String name,
                                       String keyWords,
                                       String createStartTime,
                                       String createEndTime,
                                       String updateStartTime,
                                       String updateEndTime,
                                       String createPersonIdStr,
                                       String updatePersonIdStr,
                                       String fileFirst) {

        JSONObject paramObject = new JSONObject();
        paramObject.put("pageModel", pageBean);
        paramObject.put("sortModel", sortBean);
        paramObject.put("parentDirId", parentDirId);
        paramObject.put("moduleLink", moduleLink);
        paramObject.put("name", name);
        paramObject.put("keyWords", keyWords);
        paramObject.put("createStartTime", createStartTime);
        paramObject.put("createEndTime", createEndTime);
        paramObject.put("updateStartTime", updateStartTime);
        paramObject.put("updateEndTime", updateEndTime);
        paramObject.put("createPersonIdStr", createPersonIdStr);
        paramObject.put("updatePersonIdStr", updatePersonIdStr);
        paramObject.put("fileFirst", fileFirst);

        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);

        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).organizeFileList(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }

    /**
     * Mirrors personalSaveAs but adds moduleLink, giving five keys: the base folder, both id
     * lists, the module link and moveFileFlg. Both int values are always sent.
     */
    public Observable organizeSaveAs(String baseCommondDirId,
                                     String fileIdList,
                                     String dirIdList,
                                     int moduleLink,
                                     int moveFileFlg) {

        JSONObject paramObject = new JSONObject();
        paramObject.put("baseCommondDirId", baseCommondDirId);
        paramObject.put("fileIdList", fileIdList);
        paramObject.put("dirIdList", dirIdList);
        paramObject.put("moduleLink", moduleLink);
        paramObject.put("moveFileFlg", moveFileFlg);

        String encodeParam = encodeParam(paramObject.toJSONString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);
        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).organizeSaveAs(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }


    /**
     * Sends the same three keys as personalDelete, but to the organizeDelete endpoint.
     */
    public Observable organizeDelete(String deleteFileIdList, String deleteDirIdList, String parentDirId) {
        JSONObject paramObject = new JSONObject();
        paramObject.put("deleteFileIdList", deleteFileIdList);
        paramObject.put("deleteDirIdList", deleteDirIdList);
        paramObject.put("parentDirId", parentDirId);

        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);

        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).organizeDelete(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }


    /**
     * Creates a folder with the full set of settings: the right strings, personnelRight, the awok
     * type and user list, rule ids, checkbox ids, verPreShowValue and a row of int flags. Every
     * int argument is always sent, so a caller has no way to leave one of them out.
     */
    public Observable organizeCreateDir(String dirName,
                                        String keyWord,
                                        String allRight,
                                        String personnelRight,
                                        String parentDirId,
                                        String viewRight,
                                        String updateRight,
                                        String viewDownLoadRight,
                                        String updateDownLoadRight,
                                        int awokType,
                                        String awokUserlist,
                                        int fileCodeCheckedFlg,
                                        int verFlagFlg,
                                        int printRightFlg,
                                        String fileRuleId,
                                        String foldersRuleId,
                                        String checkBoxIdList,
                                        String verPreShowValue,
                                        int personnelFileFlg,
                                        int deptFileFlag,
                                        int fileShareFlg,
                                        int updateChildFoldersFlg,
                                        int downRightFlg) {
        JSONObject paramObject = new JSONObject();
        paramObject.put("dirName", dirName);
        paramObject.put("keyWord", keyWord);
        paramObject.put("allRight", allRight);
        paramObject.put("personnelRight", personnelRight);
        paramObject.put("parentDirId", parentDirId);
        paramObject.put("viewRight", viewRight);
        paramObject.put("updateRight", updateRight);
        paramObject.put("viewDownLoadRight", viewDownLoadRight);
        paramObject.put("updateDownLoadRight", updateDownLoadRight);
        // awokType and awokUserlist are passed as given; nothing here checks that the list agrees
        // with the type.
        paramObject.put("awokType", awokType);
        paramObject.put("awokUserlist", awokUserlist);
        paramObject.put("fileCodeCheckedFlg", fileCodeCheckedFlg);
        paramObject.put("verFlagFlg", verFlagFlg);
        paramObject.put("printRightFlg", printRightFlg);
        paramObject.put("fileRuleId", fileRuleId);
        paramObject.put("foldersRuleId", foldersRuleId);

        // checkBoxIdList and verPreShowValue are strings passed through as they are, while the
        // five flags that follow are ints and so are always present.
        paramObject.put("checkBoxIdList", checkBoxIdList);
        paramObject.put("verPreShowValue", verPreShowValue);
        paramObject.put("personnelFileFlg", personnelFileFlg);
        paramObject.put("deptFileFlag", deptFileFlag);
        paramObject.put("fileShareFlg", fileShareFlg);
        paramObject.put("updateChildFoldersFlg", updateChildFoldersFlg);
        paramObject.put("downRightFlg", downRightFlg);


        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);


        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).organizeCreateDir(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }


    /**
     * Registers an uploaded file through organizeUploadFile, using the same fifteen keys as
     * personalUploadFile. The only difference is how attachment is encoded.
     */
    public Observable organizeUploadFile(String fileShowName,
                                         String fileStorageById,
                                         String commonDirId,
                                         String extName,
                                         String keyWord,
                                         String fileCode,
                                         String fileRuleId,
                                         List<DocTempFileBean> attachmentList,
                                         String temFileName,
                                         int actionType,
                                         String viewRight,
                                         String viewDownLoadRight,
                                         String updateRight,
                                         String updateDownloadRight,
                                         String allRight) {

        JSONObject paramObject = new JSONObject();
        paramObject.put("fileShowName", fileShowName);
        paramObject.put("fileStorageById", fileStorageById);
        paramObject.put("commonDirId", commonDirId);
        paramObject.put("extName", extName);
        paramObject.put("keyWord", keyWord);
        paramObject.put("fileCode", fileCode);
        paramObject.put("fileRuleId", fileRuleId);
        // Here the list is serialized first, so attachment holds a JSON string and ends up quoted
        // and escaped inside the outer JSON. The result looks like "attachment":"[{...}]" rather
        // than "attachment":[{...}]. A null list becomes the text null instead of a missing key.
        paramObject.put("attachment", JSON.toJSONString(attachmentList));
        paramObject.put("temFileName", temFileName);
        paramObject.put("actionType", actionType);
        paramObject.put("viewRight", viewRight);
        paramObject.put("viewDownLoadRight", viewDownLoadRight);
        paramObject.put("updateRight", updateRight);
        paramObject.put("updateDownloadRight", updateDownloadRight);
        paramObject.put("allRight", allRight);

        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);


        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).organizeUploadFile(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }


    /**
     * Updates a folder with the same twenty-three settings as organizeCreateDir, plus dirId as the
     * target.
     */
    public Observable organizeUpdateDir(String dirId,
                                        String dirName,
                                        String keyWord,
                                        String allRight,
                                        String personnelRight,
                                        String parentDirId,
                                        String viewRight,
                                        String updateRight,
                                        String viewDownLoadRight,
                                        String updateDownLoadRight,

                                        int awokType,
                                        String awokUserlist,
                                        int fileCodeCheckedFlg,
                                        int verFlagFlg,
                                        int printRightFlg,
                                        String fileRuleId,
                                        String foldersRuleId,

                                        String checkBoxIdList,
                                        String verPreShowValue,
                                        int personnelFileFlg,
                                        int deptFileFlag,
                                        int fileShareFlg,
                                        int updateChildFoldersFlg,
                                        int downRightFlg) {

        JSONObject paramObject = new JSONObject();
        paramObject.put("dirId", dirId);
        paramObject.put("dirName", dirName);
        paramObject.put("keyWord", keyWord);
        paramObject.put("allRight", allRight);
        paramObject.put("personnelRight", personnelRight);
        paramObject.put("parentDirId", parentDirId);
        paramObject.put("viewRight", viewRight);
        paramObject.put("updateRight", updateRight);
        paramObject.put("viewDownLoadRight", viewDownLoadRight);
        paramObject.put("updateDownLoadRight", updateDownLoadRight);

        paramObject.put("awokType", awokType);
        paramObject.put("awokUserlist", awokUserlist);
        paramObject.put("fileCodeCheckedFlg", fileCodeCheckedFlg);
        paramObject.put("verFlagFlg", verFlagFlg);
        paramObject.put("printRightFlg", printRightFlg);
        paramObject.put("fileRuleId", fileRuleId);
        paramObject.put("foldersRuleId", foldersRuleId);

        paramObject.put("checkBoxIdList", checkBoxIdList);
        paramObject.put("verPreShowValue", verPreShowValue);
        paramObject.put("personnelFileFlg", personnelFileFlg);
        paramObject.put("deptFileFlag", deptFileFlag);
        paramObject.put("fileShareFlg", fileShareFlg);
        paramObject.put("updateChildFoldersFlg", updateChildFoldersFlg);
        paramObject.put("downRightFlg", downRightFlg);

        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);

        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).organizeUpdateDir(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());

    }


    /**
     * Fetches a folder's details. The int argument is sent under the key moduleName, and because
     * it is a primitive it is always present.
     */
    public Observable organizeDirInfo(String dirId, int moduleName) {
        JSONObject paramObject = new JSONObject();
        paramObject.put("dirId", dirId);
        paramObject.put("moduleName", moduleName);

        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);

        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).organizeDirInfo(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }

    /**
     * Sends the same payload as personalRename, with the dirOrFileId argument sent as fileOrDirId,
     * and posts it to organizeRename.
     */
    public Observable organizeRename(String dirOrFileId, String type, String newName) {

        JSONObject paramObject = new JSONObject();
        paramObject.put("fileOrDirId", dirOrFileId);
        paramObject.put("type", type);
        paramObject.put("newName", newName);

        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);

        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).organizeRename(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }

    /**
     * Pages through the log entries, sending fileStorageId and parentDirId side by side. Either
     * one may be null, and a null value is then left out.
     */
    public Observable queryLogList(PageBean pageBean, SortBean sortBean, String fileStorageId, String parentDirId) {

        JSONObject paramObject = new JSONObject();
        paramObject.put("pageModel", pageBean);
        paramObject.put("sortModel", sortBean);
        paramObject.put("fileStorageId", fileStorageId);
        paramObject.put("parentDirId", parentDirId);

        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);

        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).queryLogList(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }


    /**
     * isDir is sent as an int flag, and the item id travels under the generic key id together with
     * showType.
     */
    public Observable queryOperateRight(int isDir, String dirOrFileId, String showType) {
        JSONObject paramObject = new JSONObject();
        paramObject.put("isDir", isDir);
        paramObject.put("id", dirOrFileId);
        paramObject.put("showType", showType);


        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);

        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).queryOperateRight(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }


    /**
     * Sends the folder and file id lists, moduleLink and parentDirId to zipDownload. This method
     * only builds the request; the response type is whatever HtDocumentService declares.
     */
    public Observable zipDownload(String dirIdList, String fileIdList, int moduleLink, String parentDirId) {
        JSONObject paramObject = new JSONObject();
        paramObject.put("dirIdList", dirIdList);
        paramObject.put("fileIdList", fileIdList);
        paramObject.put("moduleLink", moduleLink);
        paramObject.put("parentDirId", parentDirId);


        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);


        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).zipDownload(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }


    /**
     * The fileId argument is sent as fileStorageById, the same key personalUploadFile uses for the
     * stored file.
     */
    public Observable fileDownload(String fileId) {
        JSONObject paramObject = new JSONObject();
        paramObject.put("fileStorageById", fileId);

        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);

        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).fileDownload(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }

    /**
     * 文件、文件夹分享
     *
     * @param mySharedId   我的分享主键ID
     * @param fileId       要分享的文件或文件夹ID主键
     * @param userId       分享给人员ID
     * @param rankLevel    分享的权限密级
     * @param rankEndTime  分享的有效时间
     */
    public Observable shareFile(String mySharedId, String fileId, String userId, int rankLevel, String rankEndTime) {
        // The argument names differ from the keys: mySharedId becomes shareLogId, userId becomes
        // userIdList and rankEndTime becomes endTime.
        JSONObject paramObject = new JSONObject();
        paramObject.put("shareLogId", mySharedId);//我的分享主键ID
        paramObject.put("fileId", fileId);//要分享的文件或文件夹ID主键
        paramObject.put("userIdList", userId);//分享给人员ID
        paramObject.put("rankLevel", rankLevel);//分享的权限密级
        paramObject.put("endTime", rankEndTime);//分享的有效时间

        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);

        // rankLevel is an int, so it is always present in this share request, while a null
        // rankEndTime drops endTime.
        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).shareFile(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }

    /***
     * 文件转发
     * @param fileId 转发文件的ID
     * @param userId 转发给某人
     * @param sendDeviceId 转发终端id
     */
    public Observable forwardFile(String fileId, String userId, String sendDeviceId) {
        // userId goes out under userIdList, so one id or a caller-joined list both travel in the
        // same string field.
        JSONObject paramObject = new JSONObject();
        paramObject.put("fileId", fileId);//转发文件的fileId
        paramObject.put("userIdList", userId);//转发给某人
        paramObject.put("sendDeviceId", sendDeviceId);//终端id

        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);

        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).forwardFile(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }

    /**
     * 查询我的分享列表
     *
     * @param filterType 查询类型
     * @param fileName   文件名称
     */
    public Observable myShareRecord(PageBean pageBean, SortBean sortBean, int filterType, String fileName) {
        // filterType is renamed queryType on the wire, and the paging and sorting objects are
        // nested as they are elsewhere.
        JSONObject paramObject = new JSONObject();
        paramObject.put("pageModel", pageBean);
        paramObject.put("sortModel", sortBean);
        paramObject.put("queryType", filterType);
        paramObject.put("fileName", fileName);

        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);

        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).myShareRecord(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }

    /**
     * 分享接收列表
     *
     * @param fileName 文件名
     * @param fileId   文件夹或文件的主键ID
     * @param userId   分享或接收人员ID
     * @param usId     我的分享或分享接收的主键ID
     */
    public Observable shareLog(PageBean pageBean, SortBean sortBean, String fileName, String fileId, String userId, String usId) {
        // All six values are sent under their own names, and any of the four strings may be null
        // and is then left out.
        JSONObject paramObject = new JSONObject();
        paramObject.put("pageModel", pageBean);
        paramObject.put("sortModel", sortBean);
        paramObject.put("fileName", fileName);
        paramObject.put("fileId", fileId);
        paramObject.put("userId", userId);
        paramObject.put("usId", usId);

        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);

        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).shareLog(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }

    /**
     * 分享打开检查
     *
     * @param mySharedId 我的分享记录主键ID
     */
    public Observable shareOpenCheck(String mySharedId) {
        // Sends the single key shareLogId, the same key that shareFile fills from its mySharedId
        // argument.
        JSONObject paramObject = new JSONObject();
        paramObject.put("shareLogId", mySharedId);


        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);

        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).shareOpenCheck(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }

    /**
     * 通过权限主键id，获取权限细节信息（密级操作权限）
     *
     * @param shareLogId 权限主键id
     */
    public Observable shareRank(String shareLogId) {
        // Sends the same one-key payload as shareOpenCheck, but posts it to shareRank.
        JSONObject paramObject = new JSONObject();
        paramObject.put("shareLogId", shareLogId);


        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);


        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).shareRank(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }

    /**
     * 获取在线编辑标志
     */
    public Observable getEditOnlineMark() {
        // Sends no body, only the auth string.
        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).getEditOnlineMark(App.LoginAuthBean().getFormatAuth())
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }

    /**
     * 根据类型保存权限控制参数
     *
     * @param fileId         文件Id 或 文件夹id 主键id
     * @param shareCtrlKey   权限控制项的主键Key
     * @param shareCtrlValue 权限控制项的值
     */
    public Observable saveFileShareCtrlMark(String fileId, String shareCtrlKey, int shareCtrlValue) {
        // shareCtrlValue is an int, so it is always present, while a null fileId or shareCtrlKey
        // is dropped.
        JSONObject paramObject = new JSONObject();
        paramObject.put("fileId", fileId);//文件Id
        paramObject.put("shareCtrlKey", shareCtrlKey);//权限控制项的主键Key
        paramObject.put("shareCtrlValue", shareCtrlValue);//权限控制项的值

        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);


        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).saveFileShareCtrlMark(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }


    /**
     * 获取文件的权限控制参数
     */
    public Observable getFileShareCtrlMark(String fileId) {
        // Sends a single-key request in which fileId is the only input.
        JSONObject paramObject = new JSONObject();
        paramObject.put("fileId", fileId);//文件ID

        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);


        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).getFileShareCtrlMark(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }

    /**
     * 检查当前交互的文件是否在使用状态中（编辑、下载、在线编辑、打印等）
     *
     * @param fileId 当前文件ID
     * @param userId 当前用户ID
     */
    public Observable checkFileCtrl(String fileId, String userId) {
        // Sends both the file id and the user id explicitly in the body, in addition to the auth
        // string that goes with every call.
        JSONObject paramObject = new JSONObject();
        paramObject.put("fileId", fileId);//文件ID
        paramObject.put("userId", userId);//当前用户ID

        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);


        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).checkFileCtrl(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }

    // 以下为密级接口

    /**
     * 设置文件（夹）的分享权限
     *
     * @param fileId 文件（夹）id
     * @param isFile 是否为文件
     */
    public Observable createFileShare(String parentId, String fileId, Integer isFile, String sharedUserIdList, Integer rankLevel, String validFlag, int sendMsg) {
        // Mixes boxed and primitive arguments: isFile and rankLevel are Integer and are left out
        // when null, while sendMsg is an int and is always sent.
        JSONObject paramObject = new JSONObject();
        paramObject.put("parentId", parentId);
        paramObject.put("fileId", fileId);
        paramObject.put("isFile", isFile);
        paramObject.put("sharedUserIdList", sharedUserIdList);
        paramObject.put("rankLevel", rankLevel);//密级控制
        paramObject.put("validFlag", validFlag);//密级控制，有效期
        paramObject.put("sendMsg",sendMsg);

        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);

        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).createFileShare(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }


    /**
     * 获取文件的操作方与非操作方用户集合
     * @param fileId
     */
    public Observable getFileCtrlUserList(String fileId) {
        // Sends only fileId; the structure of the response comes from HtDocumentService.
        JSONObject paramObject = new JSONObject();
        paramObject.put("fileId", fileId);

        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);
        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).getFileCtrlUserList(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());

    }

    /**
     * 获取文件操作用户权限
     *
     * @param fileId 文件（夹）id
     * @param userid 文件操作用户
     */
    public Observable getFileRankLevel(String fileId, String userid) {
        // The parameter userid is sent under the camel-case key userId.
        JSONObject paramObject = new JSONObject();
        paramObject.put("fileId", fileId);
        paramObject.put("userId", userid);

        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);

        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).getFileRankLevel(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }

    /**
     * 修改密级和有效期
     *
     * @param detailId  用户主键
     * @param indexId   文件夹或者文件的主键ID
     * @param rankLevel 用户操作库密级
     * @param validFlag 用户操作库密级有效期
     */
    public Observable updateFileRankDetail(String detailId, String indexId, Integer rankLevel, String validFlag) {
        // rankLevel is boxed, so passing null omits it; the request can then carry only the ids
        // and validFlag.
        JSONObject paramObject = new JSONObject();
        paramObject.put("detailId", detailId);
        paramObject.put("indexId", indexId);
        paramObject.put("rankLevel", rankLevel);
        paramObject.put("validFlag", validFlag);
        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);

        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).updateFileRankDetail(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }


    /**
     * 发送密级申请（isFile固定为1）
     *
     * @param fileId         申请的文件或文件夹主键ID
     * @param targetUserId   申请的目标用户
     * @param applyRankLevel 申请的权限密级
     * @param applyValidFlag 申请的有效期
     * @param applyMemo      申请的说明
     * @param sendMsgFlag    是否发送消息
     * @param createUserId   作为detailId提交
     */
    public Observable sendFileRankApply(String fileId, String targetUserId, Integer applyRankLevel, String applyValidFlag, String applyMemo, Integer sendMsgFlag, String createUserId) {
        // Builds the apply request from seven caller values plus one constant.
        JSONObject paramObject = new JSONObject();
        paramObject.put("fileId", fileId);
        paramObject.put("targetUserId", targetUserId);
        paramObject.put("applyRankLevel", applyRankLevel);
        paramObject.put("applyValidFlag", applyValidFlag);
        paramObject.put("applyMemo", applyMemo);
        paramObject.put("sendMsgFlag", sendMsgFlag);
        // isFile is fixed at 1 for every apply, whatever fileId refers to.
        paramObject.put("isFile", 1);
        paramObject.put("detailId",createUserId);
        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);

        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).sendFileRankApply(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }


    /**
     * 处理申请密级
     *
     * @param fileRankApplyId 申请流水主键ID
     * @param applyState      申请状态
     * @param applyRankLevel  处理后的安全级别
     * @param rankEndTime     处理后的结束时间
     */
    public Observable dealFileRankApply(String fileRankApplyId, Integer applyState, Integer applyRankLevel, String rankEndTime) {
        // applyState and applyRankLevel are boxed, so either can be null and is then left out of
        // the payload.
        JSONObject paramObject = new JSONObject();
        paramObject.put("fileRankApplyId", fileRankApplyId);
        paramObject.put("applyState", applyState);
        paramObject.put("applyRankLevel", applyRankLevel);
        paramObject.put("rankEndTime", rankEndTime);
        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);

        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).dealFileRankApply(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }


    /**
     * 获取密级人员数据
     *
     * @param fileId
     * @param rankLevel
     */
    public Observable getUserListByRankLevel(String fileId, Integer rankLevel) {
        // Sends both fileId and rankLevel; a null rankLevel drops that key.
        JSONObject paramObject = new JSONObject();
        paramObject.put("fileId", fileId);
        paramObject.put("rankLevel", rankLevel);
        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);

        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).getUserListByRankLevel(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }


    /**
     * 检查文件的操作密级
     *
     * @param fileId
     */
    public Observable checkFileCtrlRank(String fileId) {
        // Posts a single fileId payload to checkFileCtrlRank.
        JSONObject paramObject = new JSONObject();
        paramObject.put("fileId", fileId);

        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);

        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).checkFileCtrlRank(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }


    /**
     * 根据文件ID获取所在文件夹的密级
     *
     * @param fileId
     */
    public Observable getDirRankByFileId(String fileId) {
        // Posts a single fileId payload to getDirRankByFileId.
        JSONObject paramObject = new JSONObject();
        paramObject.put("fileId", fileId);

        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);

        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).getDirRankByFileId(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }

    /**
     * 密级申请列表接口
     *
     * @param pageNum
     * @param pageSize
     * @param fileName   文件名称
     * @param applyUserId  申请人
     * @param createTimeStart 申请时间（开始时间）
     * @param createTimeEnd 申请时间（结束时间）
     * @param applyState    申请状态
     */
    public Observable fetchFileRankApply(int pageNum, int pageSize, String fileName, String applyUserId, String createTimeStart, String createTimeEnd, String applyState) {
        // Paging here uses two plain ints, pageNum and pageSize, instead of the nested PageBean
        // used elsewhere, so both are always sent. For page 2 with 20 items per page, the payload
        // carries "pageNum":2 and "pageSize":20. applyState is a String here, while
        // dealFileRankApply takes it as an Integer.
        JSONObject paramObject = new JSONObject();
        paramObject.put("pageNum", pageNum);
        paramObject.put("pageSize", pageSize);
        paramObject.put("fileName", fileName);
        paramObject.put("applyUserId", applyUserId);
        paramObject.put("createTimeStart", createTimeStart);
        paramObject.put("createTimeEnd", createTimeEnd);
        paramObject.put("applyState", applyState);

        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);

        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).fetchFileRankApply(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }


    /**
     * 选人的时候勾选的人是否有操作权限
     *
     * @param fileId
     */
    public Observable checkUserFileRank(String fileId,String userId,Integer rank) {
        // rank is sent as rankLevel, and a null string or a null Integer is left out of the
        // payload.
        JSONObject paramObject = new JSONObject();
        paramObject.put("fileId", fileId);
        paramObject.put("userId", userId);
        paramObject.put("rankLevel", rank);

        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);

        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).checkUserFileRank(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }

    /**
     * 取消用户操作与非操作权限接口
     *
     * @param fileId  作为detailId提交
     * @param userId 作为indexId提交
     * @param rank   要取消的用户主控密级
     * @param cancelShare  是否取消该文件的分享
     */
    public Observable removeUserFileRank(String fileId, String userId, Integer rank, boolean cancelShare) {
        JSONObject paramObject = new JSONObject();
        paramObject.put("detailId", fileId);
        paramObject.put("indexId", userId);
        paramObject.put("rankLevel", rank);
        // cancelShare adds the key only when it is true, with the text "1"; when it is false the
        // key is absent rather than set to "0".
        if (cancelShare){
            paramObject.put("cancelShare","1");
        }

        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);

        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).removeUserFileRank(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }

    /**
     * 查询文件分享主控内部外部接口
     *
     * @param fileId
     */
    public Observable getFileOrgInnerSetting(String fileId) {
        // Posts a single fileId payload to getFileOrgInnerSetting.
        JSONObject paramObject = new JSONObject();
        paramObject.put("fileId", fileId);

        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);

        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).getFileOrgInnerSetting(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }

    /**
     * 保存文件分享主控的内部外部接口
     *
     * @param fileId  文件ID
     * @param accessFLag  访问标志
     * @param companyIds 单位主键
     * @param rankLevel  分享的密级
     * @param rankEndTime  分享的密级有效期
     */
    public Observable saveFileOrgInnerSetting(String fileId, int accessFLag, String companyIds, Integer rankLevel, String rankEndTime) {
        // The key accessFLag has a capital L, matching the parameter. JSON keys are
        // case-sensitive, so changing the spelling changes which key is sent.
        JSONObject paramObject = new JSONObject();
        paramObject.put("fileId", fileId);
        paramObject.put("accessFLag", accessFLag);
        paramObject.put("companyIds", companyIds);
        paramObject.put("rankLevel", rankLevel);
        paramObject.put("rankEndTime", rankEndTime);

        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);

        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).saveFileOrgInnerSetting(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }

    /**
     * 分享列表数据接口.
     *
     * @param queryType   查询类型
     * @param fileName 文件名
     * @param keyWord 关键字
     * @param creatorId 创建人
     * @param userFromId 分享人
     * @param userToId    接收人
     * @param startDate    开始时间
     * @param endDate    结束时间
     */
    public Observable fetchMyShareFile(PageBean pageBean,
                                       SortBean sortBean,
                                       int queryType,
                                       String fileName,
                                       String keyWord,
                                       String creatorId,
                                       String userFromId,
                                       String userToId,
                                       String startDate,
                                       String endDate) {

        // Builds two objects. paramObject holds queryType and fileName and is turned into text
        // first; that text is then stored as the string value jsonStr inside the outer param
        // object.
        JSONObject paramObject = new JSONObject();
        paramObject.put("queryType", queryType);
        paramObject.put("fileName", fileName);
        JSONObject param = new JSONObject();
        // pageModel and sortModel sit on the outer object, not inside jsonStr, so paging and
        // sorting appear at the top level of the payload.
        param.put("pageModel", pageBean);
        param.put("sortModel", sortBean);
        // Stored as a string, so the inner JSON is quoted and escaped in the final payload, for
        // example "jsonStr":"{\"queryType\":1,...}". It is serialized at this point, so any later
        // put to paramObject would not appear.
        param.put("jsonStr", paramObject.toJSONString());


        // fileName therefore appears twice with the same value: once inside jsonStr and once at
        // the top level.
        param.put("fileName", fileName);
        param.put("keyWords", keyWord);
        param.put("creator", creatorId);
        param.put("userFrom", userFromId);
        param.put("userTo", userToId);
        param.put("shareDateStart", startDate);
        param.put("shareDateEnd", endDate);
        // otherData is always present, unlike the null filters above, which are dropped.
        param.put("otherData", "");//其它参数


        // Only the outer object is encoded; jsonStr rides inside it as text that was already
        // serialized.
        String encodeParam = encodeParam(param.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);


        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).fetchMyShareFile(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }


    /**
     * 分享文件密级等级.
     *
     * @param fileId 文件ID
     * @param userId 用户ID
     */
    public Observable getRankLevelList(String fileId,String userId) {
        // Sends fileId and userId to getRankLevelList.
        JSONObject paramObject = new JSONObject();
        paramObject.put("fileId", fileId);
        paramObject.put("userId", userId);

        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);

        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).getRankLevelList(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());


    }

    /**
     * 获取文件夹属性.
     *
     * @param updateType 为空时不提交
     */
    public Observable getDirInfo(String dirId,String updateType) {
        JSONObject paramObject = new JSONObject();
        paramObject.put("dirId", dirId);
        if (!StringUtils.isEmpty(updateType)){
            // The argument goes out under the short key prt.
            paramObject.put("prt",updateType);
        }


        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);

        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).getDirInfo(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());


    }

    /**
     * 获取文件属性.
     *
     * @param fileId 文件ID
     */
    public Observable getDirInfoByFileId(String fileId) {
        // The only input is a file id, sent as fileId.
        JSONObject paramObject = new JSONObject();
        paramObject.put("fileId", fileId);


        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);

        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).getDirInfoByFileId(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());

    }

    /**
     * 保存文件夹权限.
     *
     * @param dirId 要设置权限的文件夹ID
     * @param ctrlIds 用户控制人
     * @param editIds  编辑人员
     * @param viewIds   查看人员
     * @param downRight   下载权限
     */
    public Observable saveDirRank(String dirId,String ctrlIds,String editIds, String viewIds,int downRight) {
        // The three id lists are plain strings, and downRight is an int that is always sent.
        JSONObject paramObject = new JSONObject();
        paramObject.put("dirId", dirId);
        paramObject.put("ctrlIds", ctrlIds);
        paramObject.put("editIds", editIds);
        paramObject.put("viewIds", viewIds);
        paramObject.put("downRight", downRight);


        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);

        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).saveDirRank(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());


    }

    /**
     * 保存文件夹属性.
     *
     * @param dirId 文件夹ID
     * @param keyWord 关键字
     * @param dirName  文件夹名字
     * @param fileCodeFlag   文件编码标志
     * @param remindType    提醒类型
     * @param remindUserIds    提醒人员ID
     */
    public Observable saveDirInfo(String dirId,String keyWord,String dirName,int fileCodeFlag,int remindType, String remindUserIds) {
        // fileCodeFlag and remindType are ints and always present, while remindUserIds may be null
        // and is then left out.
        JSONObject paramObject = new JSONObject();
        paramObject.put("dirId", dirId);
        paramObject.put("keyWord", keyWord);
        paramObject.put("dirName", dirName);
        paramObject.put("fileCodeFlag", fileCodeFlag);
        paramObject.put("remindType", remindType);
        paramObject.put("remindUserIds", remindUserIds);


        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);

        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).saveDirInfo(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());


    }

    /**
     * 查询密级文件详情
     *
     * @param detailId 详情ID
     */
    public Observable getFileRankApplyInfo(String detailId) {
        // The detailId argument is sent as applyDetailId.
        JSONObject paramObject = new JSONObject();
        paramObject.put("applyDetailId", detailId);


        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);

        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).getFileRankApplyInfo(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());


    }

    /**
     * 检查当前文件下载权限
     */
    public Observable checkFileDownloadOnly(String fileId) {
        // Posts a single fileId payload to checkFileDownloadOnly.
        JSONObject paramObject = new JSONObject();
        paramObject.put("fileId", fileId);


        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);

        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).checkFileDownloadOnly(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());


    }


    /**
     * 所有申请密级的状态列表
     */
    public Observable getFileRankApplyStateList() {

        // A body-less call that sends only the auth string.
        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).getFileRankApplyStateList(App.LoginAuthBean().getFormatAuth())
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());


    }

    /**
     * 强制源文件文件点击下载，不让查看原文件接口
     */
    public Observable checkDownloadOnlyForLocalMode() {

        // A body-less call that sends only the auth string.
        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).checkDownloadOnlyForLocalMode(App.LoginAuthBean().getFormatAuth())
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());


    }

    /**
     * OA和移动APP在内网外网状态下文档中心权限的控制接口
     */
    public Observable checkInnerExternalNet(int mode) {


        // mode is an int, so it is always in the payload, including when it is 0.
        JSONObject paramObject = new JSONObject();
        paramObject.put("mode", mode);


        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);

        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).checkInnerExternalNet(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());

    }


    /**
     * 创建文档
     *
     * @param dirId            文件夹ID
     * @param fileType          文件类型
     * @param fileModule   文件所属模块
     */
    public Observable createOfficeFile(String dirId, String fileType, int fileModule) {
        // dirId and fileType are strings, while fileModule is an int and is always sent.
        JSONObject paramObject = new JSONObject();
        paramObject.put("dirId", dirId);
        paramObject.put("fileType", fileType);
        paramObject.put("fileModule", fileModule);

        String encodeParam = encodeParam(paramObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeParam);

        return RetrofitClient.getInstance(App.ServerUrl()).create(HtDocumentService.class).createOfficeFile(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }

    /**
     * 转存文档中心
     *
     * @param fileKey            附件ID
     * @param dirId 转存文件夹ID
     */
    public Observable transmitToFileCenter(String fileKey, String dirId) {
        // Uses a plain String map instead of a JSONObject and serializes it directly, with no
        // encodeParam step. The body is therefore readable JSON such as
        // {"fileKey":"a1","dirId":"d9"}.
        Map<String, String> map = new HashMap<>();
        map.put("fileKey", fileKey);
        map.put("dirId",dirId);
        // The content type comes from App.JsonContentType() rather than from the literal used by
        // the other methods.
        RequestBody body = RequestBody.create(MediaType.parse(App.JsonContentType()), JSON.toJSONString(map));
        // Goes to App.IMServerURL() through JSONRetrofitClient and passes no auth argument. It
        // returns the service Observable without RxUtils.observableToMain or exceptionTransformer,
        // so callers receive it untransformed.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(HtDocumentService.class).transmitToFileCenter(body);
    }
}
