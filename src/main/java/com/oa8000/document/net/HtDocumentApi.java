/*
 * Wraps the document-service requests of HtDocumentModel for screens and other callers. Each
 * request builds a fresh HtDocumentModel, subscribes to the returned stream with a decoding
 * observer, and hands the outcome on in one or more ways: to a ServiceCallback, to LiveEventBus
 * keys that signal list screens to reload, to a toast, or to finishing the hosting Activity, in a
 * combination that differs per method. The only shared state is the Context given to the
 * constructor. It is used for string resources and, in the create, update and save-as paths, cast
 * to Activity. Paged queries share one rule: an empty page, or a requested page number above the
 * server's page count, yields null; otherwise each raw item is round-tripped through fastjson into
 * its bean type. Several single-value checks read one key out of a response map, accept Integer or
 * String forms, and fall back to 0 or false.
 */
package com.oa8000.document.net;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.common.model.OaBasePageModel;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.KLog;
import com.oa8000.document.R;
import com.oa8000.document.bean.DirRankBean;
import com.oa8000.document.bean.DocDirInfoBean;
import com.oa8000.document.bean.DocFileConfigBean;
import com.oa8000.document.bean.DocFileRankApplyBean;
import com.oa8000.document.bean.DocFolderAttrBean;
import com.oa8000.document.bean.DocLogBean;
import com.oa8000.document.bean.DocOperateRightBean;
import com.oa8000.document.bean.DocOrgInnerSetResponse;
import com.oa8000.document.bean.DocOrgModuleBean;
import com.oa8000.document.bean.DocRankLevelBean;
import com.oa8000.document.bean.DocShareRankLevelBean;
import com.oa8000.document.bean.DocShareRecordBean;
import com.oa8000.document.bean.DocShareRightBean;
import com.oa8000.document.bean.DocTempFileBean;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.ChatVersionManager;
import com.oa8000.libcore.http.ApiDocDisposableObserver;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.http.oa.param.PageBean;
import com.oa8000.libcore.http.oa.param.SortBean;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.libcore.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Instances hold only the Context. Every request method creates its own HtDocumentModel and
 * observer, so separate calls share no model state and may be issued one after another on the same
 * instance.
 */
public class HtDocumentApi {

    /**
     * Used for string lookups in toasts and, after create, update and save-as succeed, cast to
     * Activity so the screen can be finished. It must therefore be an Activity whenever those
     * methods are used, or the cast throws ClassCastException inside the success handler.
     */
    private Context mContext;

    /**
     * Keeps the given Context as is; nothing is checked here, so a null or non-Activity context
     * only fails later, when a success handler touches it.
     */
    public HtDocumentApi(Context context) {
        this.mContext = context;
    }

    /**
     * Loads one page of the personal document tree under parentId and delivers either a decoded
     * DocDirInfoBean list or null. Null covers both an empty page and a page number beyond the
     * server's page count, so callers treat it as the end of paging. searchFit and
     * essentialModular are passed to the model unchanged.
     */
    public void personalFileList(PageBean pageModel, SortBean sortModel, String parentId, int dirType, String searchDirName
            , String uploadUserName, String uploadDateStart, String uploadDateEnd, String searchFileType, String fromWhere, String parentModuleId, String parentModuleLinkType, String essentialModular, int searchFit, ServiceCallback<List<DocDirInfoBean>> serviceCallback) {
        HtDocumentModel model = new HtDocumentModel();
        // The filter arguments are forwarded positionally and most share the String type, so
        // swapping two of them here would compile and silently send the wrong filter.
        model.personalFileList(pageModel, sortModel, parentId, dirType, searchDirName, uploadUserName, uploadDateStart, uploadDateEnd, searchFileType, fromWhere, parentModuleId, parentModuleLinkType, essentialModular, searchFit)
                .subscribe(new ApiDocDisposableObserver<OaBasePageModel>() {
                    @Override
                    public void onResult(OaBasePageModel oaBasePageModel) {
                        // The page list is typed List<Object>, so its items are not yet
                        // DocDirInfoBean instances and have to be converted below.
                        List<Object> docDirInfoBeans = oaBasePageModel.getPageList();
                        // A null or empty list ends here with a null result rather than an empty
                        // list, so callers must treat null as no rows.
                        if (docDirInfoBeans == null || docDirInfoBeans.size() <= 0) {
                            if (serviceCallback != null) {
                                serviceCallback.setResult(null);
                            }
                            return;
                        }
                        // pageModel must be non-null because it is dereferenced here. Example:
                        // with a pageCount of 3, page 3 is decoded, but page 4 yields null even if
                        // the server still sent rows, so a caller that keeps asking for the next
                        // page stops receiving data once it passes the count.
                        if (pageModel.getPageNum() <= oaBasePageModel.getPageCount()) {
                            List<DocDirInfoBean> modelList = new ArrayList<>();

                            for (int i = 0; i < docDirInfoBeans.size(); i++) {
                                // Each item is serialized back to JSON text and re-parsed as
                                // DocDirInfoBean with fastjson. This round trip maps whatever
                                // generic form the item has onto the bean's fields by name; fields
                                // with no matching key keep their defaults.
                                DocDirInfoBean bean = JSON.parseObject(JSON.toJSONString(docDirInfoBeans.get(i)), DocDirInfoBean.class);
                                modelList.add(bean);
                            }
                            if (serviceCallback != null) {
                                serviceCallback.setResult(modelList);
                            }
                        } else {
                            if (serviceCallback != null) {
                                serviceCallback.setResult(null);
                            }
                        }
                    }
                });
    }

    /**
     * Organization-side counterpart of personalFileList, with the same null-on-empty and
     * page-count rules. It has no essentialModular or searchFit parameters and always sends an
     * empty string as the model's last argument.
     */
    public void organizeFileList(PageBean pageModel, SortBean sortModel, String parentId, int dirType, String searchDirName
            , String uploadUserName, String uploadDateStart, String uploadDateEnd, String searchFileType, String fromWhere, String parentModuleId, String parentModuleLinkType, ServiceCallback<List<DocDirInfoBean>> serviceCallback) {
        HtDocumentModel model = new HtDocumentModel();
        model.organizeFileList(pageModel, sortModel, parentId, dirType, searchDirName, uploadUserName, uploadDateStart, uploadDateEnd, searchFileType, fromWhere, parentModuleId, parentModuleLinkType, "")
                .subscribe(new ApiDocDisposableObserver<OaBasePageModel>() {
                    @Override
                    public void onResult(OaBasePageModel oaBasePageModel) {
                        // Same raw List<Object> as in the personal list; it is converted item by
                        // item only after both guards pass.
                        List<Object> docDirInfoBeans = oaBasePageModel.getPageList();
                        if (docDirInfoBeans == null || docDirInfoBeans.size() <= 0) {
                            if (serviceCallback != null) {
                                serviceCallback.setResult(null);
                            }
                            return;
                        }
                        // Same page guard as above: a pageNum greater than getPageCount() produces
                        // null instead of the decoded rows.
                        if (pageModel.getPageNum() <= oaBasePageModel.getPageCount()) {
                            List<DocDirInfoBean> modelList = new ArrayList<>();

                            for (int i = 0; i < docDirInfoBeans.size(); i++) {
                                DocDirInfoBean bean = JSON.parseObject(JSON.toJSONString(docDirInfoBeans.get(i)), DocDirInfoBean.class);
                                modelList.add(bean);
                            }
                            if (serviceCallback != null) {
                                serviceCallback.setResult(modelList);
                            }
                        } else {
                            if (serviceCallback != null) {
                                serviceCallback.setResult(null);
                            }
                        }
                    }
                });
    }

    /**
     * Creates a personal folder. On success it signals the personal folder list to reload and
     * closes the current screen. No callback is offered, so failures are handled only by whatever
     * ApiDocDisposableObserver does itself.
     */
    public void personalCreateDir(String dirName, String parentId, String remark, String fromWhere, String parentModuleId, String parentModuleLinkType, String essentialId, String essentialModular) {
        HtDocumentModel model = new HtDocumentModel();
        model.personalCreateDir(dirName, parentId, remark, fromWhere, parentModuleId, parentModuleLinkType, essentialId, essentialModular)
                .subscribe(new ApiDocDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object docDirInfoBeans) {
                        // The posted value is an empty string, so subscribers of this key receive
                        // only the signal, not the new folder's data. Posting happens before the
                        // Activity cast on the next line, so the signal goes out even if that cast
                        // were to fail.
                        LiveEventBus.get("doc_mine_document_folder_list_update").post("");
                        ((Activity) mContext).finish();
                    }
                });
    }

    /**
     * Variant of personalCreateDir that takes a folderId instead of the module and essential
     * fields. Its success path is identical: the personal reload signal, then finishing the
     * Activity.
     */
    public void personalCreateDirOld(String dirName, String parentId, String remark, String fromWhere, String folderId) {
        HtDocumentModel model = new HtDocumentModel();
        model.personalCreateDirOld(dirName, parentId, remark, fromWhere, folderId)
                .subscribe(new ApiDocDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object docDirInfoBeans) {
                        LiveEventBus.get("doc_mine_document_folder_list_update").post("");
                        ((Activity) mContext).finish();
                    }
                });
    }


    /**
     * Saves edited personal folder attributes for id, including the note, reference type, project,
     * client and validity fields. Like the create methods, it posts the personal folder reload
     * signal and finishes the Activity on success.
     */
    public void personalUpdateDir(String id, String dirName, String remark, String note, String referenceType, String projectName, String clientName, String dataValidity, String fromWhere) {
        HtDocumentModel model = new HtDocumentModel();
        model.personalUpdateDir(id, dirName, remark, note, referenceType, projectName, clientName, dataValidity, fromWhere)
                .subscribe(new ApiDocDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object docDirInfoBeans) {
                        LiveEventBus.get("doc_mine_document_folder_list_update").post("");
                        ((Activity) mContext).finish();
                    }
                });
    }

    /**
     * Variant of personalUpdateDir that sends only name, remark, referenceType and folderId. The
     * success handling is the same signal-then-finish sequence.
     */
    public void personalUpdateDirOld(String id, String dirName, String remark, String fromWhere, String referenceType, String folderId) {
        HtDocumentModel model = new HtDocumentModel();
        model.personalUpdateDirOld(id, dirName, remark, fromWhere, referenceType, folderId)
                .subscribe(new ApiDocDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object docDirInfoBeans) {
                        LiveEventBus.get("doc_mine_document_folder_list_update").post("");
                        ((Activity) mContext).finish();
                    }
                });
    }

    /**
     * Fetches the attributes of one personal folder. The observer is typed DocFolderAttrBean, so
     * the result reaches the callback already decoded, with no paging or conversion step.
     */
    public void personalDirInfo(String id, ServiceCallback<DocFolderAttrBean> serviceCallback) {
        HtDocumentModel model = new HtDocumentModel();
        model.personalDirInfo(id)
                .subscribe(new ApiDocDisposableObserver<DocFolderAttrBean>() {
                    @Override
                    public void onResult(DocFolderAttrBean docDirInfoBeans) {
                        if (serviceCallback != null) {
                            serviceCallback.setResult(docDirInfoBeans);
                        }
                    }
                });
    }

    /**
     * Pages through log entries for id filtered by infoType and returns DocLogBean lists under the
     * same rules as the file lists: null for an empty page or for a page past the count.
     */
    public void queryLogList(PageBean pageModel, SortBean sortModel, String id, String infoType, ServiceCallback<List<DocLogBean>> serviceCallback) {
        HtDocumentModel model = new HtDocumentModel();
        model.queryLogList(pageModel, sortModel, id, infoType)
                .subscribe(new ApiDocDisposableObserver<OaBasePageModel>() {
                    @Override
                    public void onResult(OaBasePageModel oaBasePageModel) {
                        List<Object> docLogBeans = oaBasePageModel.getPageList();
                        if (docLogBeans == null || docLogBeans.size() <= 0) {
                            if (serviceCallback != null) {
                                serviceCallback.setResult(null);
                            }
                            return;
                        }
                        // Example: if the server reports a pageCount of 0 but still returns rows,
                        // page 1 fails 1 <= 0 and the caller gets null rather than those rows.
                        if (pageModel.getPageNum() <= oaBasePageModel.getPageCount()) {
                            List<DocLogBean> modelList = new ArrayList<>();

                            for (int i = 0; i < docLogBeans.size(); i++) {
                                // Same serialize-then-parse round trip as for folders, here
                                // targeting DocLogBean.
                                DocLogBean bean = JSON.parseObject(JSON.toJSONString(docLogBeans.get(i)), DocLogBean.class);
                                modelList.add(bean);
                            }
                            if (serviceCallback != null) {
                                serviceCallback.setResult(modelList);
                            }
                        } else {
                            if (serviceCallback != null) {
                                serviceCallback.setResult(null);
                            }
                        }
                    }
                });
    }

    /**
     * Submits the metadata of a file (name, size, savePath, digest, tempFiles, secret level and
     * reference fields) into personal folder dirId. On success it shows a toast chosen by
     * finalReuseType and signals the personal folder list. The screen is not finished and there is
     * no callback.
     */
    public void personalUploadFile(String remark, String fileName, String fileSize, String dirId, String savePath, String note, String digest, List<DocTempFileBean> tempFiles, String fileSecretLevel, int finalReuseType, String referenceType, String projectName, String clientName, String dataValidity, String fromWhere) {
        HtDocumentModel model = new HtDocumentModel();
        model.personalUploadFile(remark, fileName, fileSize, dirId, savePath, note, digest, tempFiles, fileSecretLevel, finalReuseType, referenceType, projectName, clientName, dataValidity, fromWhere)
                .subscribe(new ApiDocDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        // A finalReuseType of 3 selects the upload-success tip; every other value,
                        // such as 0 or 1, shows the generic save-success text.
                        if (finalReuseType == 3) {
                            ToastUtils.showShort(mContext.getString(R.string.document_file_upload_success_tips));
                        } else {
                            ToastUtils.showShort(mContext.getString(R.string.commonSaveSuccess));
                        }
                        // Posted after the toast so that the personal folder list reloads to
                        // include the new entry.
                        LiveEventBus.get("doc_mine_document_folder_list_update").post("");
                    }
                });
    }

    /**
     * Organization counterpart of personalUploadFile. It takes the same parameters and uses the
     * same toast rule, but it signals the organization folder list instead.
     */
    public void organizeUploadFile(String remark, String fileName, String fileSize, String dirId, String savePath, String note, String digest, List<DocTempFileBean> tempFiles, String fileSecretLevel, int finalReuseType, String referenceType, String projectName, String clientName, String dataValidity, String fromWhere) {
        HtDocumentModel model = new HtDocumentModel();
        model.organizeUploadFile(remark, fileName, fileSize, dirId, savePath, note, digest, tempFiles, fileSecretLevel, finalReuseType, referenceType, projectName, clientName, dataValidity, fromWhere)
                .subscribe(new ApiDocDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        if (finalReuseType == 3) {
                            ToastUtils.showShort(mContext.getString(R.string.document_file_upload_success_tips));
                        } else {
                            ToastUtils.showShort(mContext.getString(R.string.commonSaveSuccess));
                        }
                        // Only the organization key is posted here, so a screen listening only on
                        // the personal key does not reload after an organization upload.
                        LiveEventBus.get("doc_org_document_folder_list_update").post("");
                    }
                });
    }

    /**
     * Creates an organization folder. The extended settings (stuffType, project and tender ids,
     * permissions, constructor fields, audit, attention, capacity and synchronization) are
     * forwarded unchanged to the model. On success it signals the organization folder list and
     * finishes the Activity.
     */
    public void organizeCreateDir(String dirName, String parentId, String remark, String fromWhere,
                                  String parentModuleId, String parentModuleLinkType, String essentialId, String essentialModular,
                                  String notes, int stuffType, String projectCode, int projectId, int tenderId, int projectPerm, String constructorType, String constructors, String buildMainCmp, String manager,
                                  int constructionPerm, int audit, int attentionFlg, int spaceCapacity, int synchronization) {
        HtDocumentModel model = new HtDocumentModel();
        model.organizeCreateDir(dirName, parentId, remark, fromWhere, parentModuleId, parentModuleLinkType, essentialId, essentialModular, notes, stuffType, projectCode, projectId, tenderId, projectPerm, constructorType, constructors, buildMainCmp, manager, constructionPerm, audit, attentionFlg, spaceCapacity, synchronization)
                .subscribe(new ApiDocDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object docDirInfoBeans) {
                        // The empty-string signal goes out before finish() is requested, mirroring
                        // the personal create path.
                        LiveEventBus.get("doc_org_document_folder_list_update").post("");
                        ((Activity) mContext).finish();
                    }
                });
    }

    /**
     * Saves edits to an organization folder. Several values are typed differently from
     * organizeCreateDir; for example tenderId and projectPerm are Strings here, so callers cannot
     * pass create-time int values without converting them.
     */
    public void organizeUpdateDir(String id, String dirName, String remark, String note, String referenceType,
                                  String projectName, String clientName, String dataValidity, String fromWhere, String tenderId,
                                  int stuffType, String projectCode, int projectId, int bulidMain, int subEngineerId, String bulidSubId, String projectPerm, String projectConstruction,
                                  String dirManagerId, int constructionPerm, int audit, int attentionFlg, int spaceCapacity, int synchronization) {
        HtDocumentModel model = new HtDocumentModel();
        // Forwards all 24 arguments in the same order as the method signature, so any change to
        // the model signature must be mirrored here argument by argument.
        model.organizeUpdateDir(id, dirName, remark, note, referenceType, projectName, clientName, dataValidity, fromWhere, tenderId, stuffType, projectCode, projectId, bulidMain, subEngineerId, bulidSubId, projectPerm, projectConstruction, dirManagerId, constructionPerm, audit, attentionFlg, spaceCapacity, synchronization)
                .subscribe(new ApiDocDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object docDirInfoBeans) {
                        // On success the organization folder list is signaled and the Activity is
                        // finished, the same sequence as organizeCreateDir.
                        LiveEventBus.get("doc_org_document_folder_list_update").post("");
                        ((Activity) mContext).finish();
                    }
                });
    }

    /**
     * Fetches organization folder attributes. isAuth is passed to the model as given, and the
     * decoded DocFolderAttrBean goes straight to the callback.
     */
    public void organizeDirInfo(String id, int isAuth, ServiceCallback<DocFolderAttrBean> serviceCallback) {
        HtDocumentModel model = new HtDocumentModel();
        model.organizeDirInfo(id, isAuth)
                .subscribe(new ApiDocDisposableObserver<DocFolderAttrBean>() {
                    @Override
                    public void onResult(DocFolderAttrBean docDirInfoBeans) {
                        if (serviceCallback != null) {
                            serviceCallback.setResult(docDirInfoBeans);
                        }
                    }
                });
    }

    /**
     * Sends dirId, uploadMode and fileDelIds as a personal delete request. On success the callback
     * receives an empty string. No onError is overridden, so this code never calls the callback on
     * failure.
     */
    public void personalDelete(String dirId, String uploadMode, String fileDelIds, ServiceCallback<String> serviceCallback) {
        HtDocumentModel model = new HtDocumentModel();
        model.personalDelete(dirId, uploadMode, fileDelIds)
                .subscribe(new ApiDocDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        if (serviceCallback != null) {
                            // The empty string only marks completion; callers should not read a
                            // meaning into its content.
                            serviceCallback.setResult("");
                        }
                    }
                });
    }

    /**
     * Organization counterpart of personalDelete, with the same empty-string success signal and no
     * callback on failure.
     */
    public void organizeDelete(String dirId, String uploadMode, String fileDelIds, ServiceCallback<String> serviceCallback) {
        HtDocumentModel model = new HtDocumentModel();
        model.organizeDelete(dirId, uploadMode, fileDelIds)
                .subscribe(new ApiDocDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        if (serviceCallback != null) {
                            serviceCallback.setResult("");
                        }
                    }
                });
    }

    /**
     * Renames item id to dirName in personal storage according to updateMode. There is no
     * callback; the only outcome is the reload signals below.
     */
    public void personalRename(String updateMode, String id, String dirName) {
        HtDocumentModel model = new HtDocumentModel();
        model.personalRename(updateMode, id, dirName)
                .subscribe(new ApiDocDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        // Signals two lists in sequence, first the one listening on the doc_late
                        // key, then the personal folder list; both payloads are empty strings.
                        LiveEventBus.get("doc_late_document_list_update").post("");
                        LiveEventBus.get("doc_mine_document_folder_list_update").post("");
                    }
                });
    }

    /**
     * Organization counterpart of personalRename. It posts the doc_late key and then the
     * organization folder key instead of the personal one.
     */
    public void organizeRename(String updateMode, String id, String dirName) {
        HtDocumentModel model = new HtDocumentModel();
        model.organizeRename(updateMode, id, dirName)
                .subscribe(new ApiDocDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        LiveEventBus.get("doc_late_document_list_update").post("");
                        LiveEventBus.get("doc_org_document_folder_list_update").post("");
                    }
                });
    }

    /**
     * Sends the personal save-as request for saveType and sourceDirId. moveFileFlg is forwarded to
     * the model and also picks the toast. On success the Activity is finished and then the
     * save/move success key is posted.
     */
    public void personalSaveAs(String saveType, String sourceDirId, String sendNoteType, int moveFileFlg) {
        HtDocumentModel model = new HtDocumentModel();
        model.personalSaveAs(saveType, sourceDirId, sendNoteType, moveFileFlg)
                .subscribe(new ApiDocDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        // A moveFileFlg of 0 shows the transmit-success text; any non-zero value,
                        // for example 1, shows the move-success text.
                        if (moveFileFlg == 0) {
                            ToastUtils.showShort(mContext.getString(R.string.common_transmit_success));
                        } else {
                            ToastUtils.showShort(mContext.getString(R.string.common_move_success));
                        }
                        ((Activity) mContext).finish();
                        // Posted after finish(). Calling finish() only asks for the screen to
                        // close, so this line still runs in the same callback.
                        LiveEventBus.get("doc_save_move_document_success").post("");
                    }
                });
    }

    /**
     * Organization counterpart of personalSaveAs with an extra dirType argument. The toast rule,
     * the finish, and the event order are the same.
     */
    public void organizeSaveAs(String saveType, String sourceDirId, String sendNoteType, int dirType, int moveFileFlg) {
        HtDocumentModel model = new HtDocumentModel();
        model.organizeSaveAs(saveType, sourceDirId, sendNoteType, dirType, moveFileFlg)
                .subscribe(new ApiDocDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        if (moveFileFlg == 0) {
                            ToastUtils.showShort(mContext.getString(R.string.common_transmit_success));
                        } else {
                            ToastUtils.showShort(mContext.getString(R.string.common_move_success));
                        }
                        ((Activity) mContext).finish();
                        LiveEventBus.get("doc_save_move_document_success").post("");
                    }
                });
    }

    /**
     * Shares the given fileIds or shareDirId with targets, forwarding the from value unchanged.
     * The callback receives "success" on success and "" on error, so callers must compare the
     * string rather than test for null.
     */
    public void shareFile(String targets, String shareContent, String shareDirId, int from, String fileIds, final ServiceCallback<String> serviceCallback) {
        HtDocumentModel model = new HtDocumentModel();
        model.shareFile(targets, shareContent, shareDirId, from, fileIds)
                .subscribe(new ApiDocDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        if (serviceCallback != null) {
                            serviceCallback.setResult("success");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first so that the base observer's own error handling
                        // still happens before the caller is told.
                        super.onError(e);
                        if (serviceCallback != null) {
                            serviceCallback.setResult("");
                        }
                    }
                });
    }

    /**
     * Forwards fileId with isSendMessage and always passes the literal "server" as the model's
     * third argument. The result protocol matches shareFile: "success" or "".
     */
    public void forwardFile(String fileId, String isSendMessage, final ServiceCallback<String> serviceCallback) {
        HtDocumentModel model = new HtDocumentModel();
        model.forwardFile(fileId, isSendMessage, "server")
                .subscribe(new ApiDocDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        if (serviceCallback != null) {
                            serviceCallback.setResult("success");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in shareFile, the base handling runs before the empty string is
                        // delivered.
                        super.onError(e);
                        if (serviceCallback != null) {
                            serviceCallback.setResult("");
                        }
                    }
                });
    }
    /**
     * Lists the user's share records through model.fetchMyShareFile, filtered by status, user,
     * date ranges, document name, client and project. Results are DocShareRecordBean lists under
     * the shared paging rules.
     */
    public void myShareRecord(PageBean pageModel, SortBean sortModel, int shareStatus, String userId, String getShareDateStart, String getShareDateEnd, String sendShareDate, String docName, String clientName, String projectName, ServiceCallback<List<DocShareRecordBean>> serviceCallback) {
        HtDocumentModel model = new HtDocumentModel();
        model.fetchMyShareFile(pageModel, sortModel, shareStatus, userId, getShareDateStart, getShareDateEnd, sendShareDate, docName, clientName, projectName)
                .subscribe(new ApiDocDisposableObserver<OaBasePageModel>() {
                    @Override
                    public void onResult(OaBasePageModel oaBasePageModel) {
                        List<Object> shareRecordBeans = oaBasePageModel.getPageList();
                        if (shareRecordBeans == null || shareRecordBeans.size() <= 0) {
                            if (serviceCallback != null) {
                                serviceCallback.setResult(null);
                            }
                            return;
                        }
                        // Page guard: a non-empty list for a page above getPageCount() is
                        // discarded and null is returned.
                        if (pageModel.getPageNum() <= oaBasePageModel.getPageCount()) {
                            List<DocShareRecordBean> modelList = new ArrayList<>();

                            for (int i = 0; i < shareRecordBeans.size(); i++) {
                                DocShareRecordBean bean = JSON.parseObject(JSON.toJSONString(shareRecordBeans.get(i)), DocShareRecordBean.class);
                                modelList.add(bean);
                            }
                            if (serviceCallback != null) {
                                serviceCallback.setResult(modelList);
                            }
                        } else {
                            if (serviceCallback != null) {
                                serviceCallback.setResult(null);
                            }
                        }
                    }
                });
    }

    /**
     * Returns share log rows for dirId within the share date range and infoType. It decodes into
     * the same DocShareRecordBean type as myShareRecord and follows the same null rules.
     */
    public void shareLog(PageBean pageModel, SortBean sortModel, String dirId, String shareDateStart, String shareDateEnd, String infoType, ServiceCallback<List<DocShareRecordBean>> serviceCallback) {
        HtDocumentModel model = new HtDocumentModel();
        model.shareLog(pageModel, sortModel, dirId, shareDateStart, shareDateEnd, infoType)
                .subscribe(new ApiDocDisposableObserver<OaBasePageModel>() {
                    @Override
                    public void onResult(OaBasePageModel oaBasePageModel) {
                        List<Object> shareRecordBeans = oaBasePageModel.getPageList();
                        if (shareRecordBeans == null || shareRecordBeans.size() <= 0) {
                            if (serviceCallback != null) {
                                serviceCallback.setResult(null);
                            }
                            return;
                        }
                        // Example: with a requested page of 2 and a pageCount of 2, the rows are
                        // decoded; with a pageCount of 1 the caller gets null.
                        if (pageModel.getPageNum() <= oaBasePageModel.getPageCount()) {
                            List<DocShareRecordBean> modelList = new ArrayList<>();

                            for (int i = 0; i < shareRecordBeans.size(); i++) {
                                DocShareRecordBean bean = JSON.parseObject(JSON.toJSONString(shareRecordBeans.get(i)), DocShareRecordBean.class);
                                modelList.add(bean);
                            }
                            if (serviceCallback != null) {
                                serviceCallback.setResult(modelList);
                            }
                        } else {
                            if (serviceCallback != null) {
                                serviceCallback.setResult(null);
                            }
                        }
                    }
                });
    }

    /**
     * Sends keyid to the open-check request. The response is received but not passed on, so no
     * value reaches the caller.
     */
    public void shareOpenCheck(String keyid) {
        HtDocumentModel model = new HtDocumentModel();
        model.shareOpenCheck(keyid)
                .subscribe(new ApiDocDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {

                    }
                });
    }

    /**
     * Requests share rights for idSet. The decoded DocShareRightBean is not passed on, so the
     * caller gets nothing back from this method.
     */
    public void shareRank(String idSet) {
        HtDocumentModel model = new HtDocumentModel();
        model.shareRank(idSet)
                .subscribe(new ApiDocDisposableObserver<DocShareRightBean>() {
                    @Override
                    public void onResult(DocShareRightBean docShareRightBean) {

                    }
                });
    }

    /**
     * Lists the organization modules as folder beans. The request depends on
     * ChatVersionManager.isHasV521Flag(): the paged request when it is true, the unpaged one
     * otherwise. Both branches convert each DocOrgModuleBean the same way. The callback is invoked
     * without null checks, so callers must pass a non-null one.
     */
    public void queryOrganize(final ServiceCallback<List<DocDirInfoBean>> serviceCallback) {
        if (ChatVersionManager.isHasV521Flag()) {
            HtDocumentModel model = new HtDocumentModel();
            // Only page 1 with a page size of 500 and an empty sort is requested, and no further
            // page is fetched, so modules beyond the first page are never read here.
            model.queryOrganizeV521(new PageBean(1, 500), new SortBean("", ""))
                    .subscribe(new ApiDocDisposableObserver<OaBasePageModel>() {
                        @Override
                        public void onResult(OaBasePageModel oaBasePageModel) {
                            // A null page model is handled explicitly in this branch and delivers
                            // null.
                            if (oaBasePageModel != null) {
                                List<Object> docDirInfoBeans = oaBasePageModel.getPageList();
                                if (docDirInfoBeans == null || docDirInfoBeans.size() <= 0) {
                                    serviceCallback.setResult(null);
                                    return;
                                }

                                // Because the requested page is fixed at 1, the usual pageNum
                                // check reduces to pageCount >= 1, and a count of 0 yields null.
                                if (1 <= oaBasePageModel.getPageCount()) {
                                    List<DocDirInfoBean> modelList = new ArrayList<>();

                                    for (int i = 0; i < docDirInfoBeans.size(); i++) {
                                        // Only dirId, moduleSerial and moduleName are read from
                                        // the module bean. The resulting DocDirInfoBean is marked
                                        // as a directory (is_dir 1), enabled and unchecked.
                                        DocOrgModuleBean bean = JSON.parseObject(JSON.toJSONString(docDirInfoBeans.get(i)), DocOrgModuleBean.class);
                                        DocDirInfoBean dbean = new DocDirInfoBean();
                                        dbean.setId(bean.getDirId());
                                        dbean.setIs_dir(1);
                                        // moduleSerial is turned into text by string
                                        // concatenation, so a serial of 3 becomes "3".
                                        dbean.setModalLinkType(bean.getModuleSerial() + "");
                                        dbean.setName(bean.getModuleName());
                                        dbean.setEnable(true);
                                        dbean.setChecked(false);
                                        modelList.add(dbean);
                                    }
                                    serviceCallback.setResult(modelList);
                                } else {
                                    serviceCallback.setResult(null);
                                }
                            } else {
                                serviceCallback.setResult(null);
                            }

                        }
                    });
        } else {
            // In this branch queryOrganize returns a plain list with no page wrapper, so there is
            // no page-count check.
            HtDocumentModel model = new HtDocumentModel();
            model.queryOrganize()
                    .subscribe(new ApiDocDisposableObserver<List>() {
                        @Override
                        public void onResult(List docDirInfoBeans) {
                            if (docDirInfoBeans == null || docDirInfoBeans.size() <= 0) {
                                serviceCallback.setResult(null);
                                return;
                            }

                            List<DocDirInfoBean> modelList = new ArrayList<>();

                            for (int i = 0; i < docDirInfoBeans.size(); i++) {
                                // Same field mapping as the paged branch, so both branches produce
                                // identical beans for the same module.
                                DocOrgModuleBean bean = JSON.parseObject(JSON.toJSONString(docDirInfoBeans.get(i)), DocOrgModuleBean.class);
                                DocDirInfoBean dbean = new DocDirInfoBean();
                                dbean.setId(bean.getDirId());
                                dbean.setIs_dir(1);
                                dbean.setModalLinkType(bean.getModuleSerial() + "");
                                dbean.setName(bean.getModuleName());
                                dbean.setEnable(true);
                                dbean.setChecked(false);
                                modelList.add(dbean);
                            }
                            serviceCallback.setResult(modelList);
                        }
                    });
        }
    }

    /**
     * Queries the operation rights for fileInfo and userId with importRightStatus, and hands the
     * decoded DocOperateRightBean straight to the callback.
     */
    public void queryOperateRight(int importRightStatus, String userId, String fileInfo, ServiceCallback<DocOperateRightBean> serviceCallback) {
        HtDocumentModel model = new HtDocumentModel();
        model.queryOperateRight(importRightStatus, userId, fileInfo)
                .subscribe(new ApiDocDisposableObserver<DocOperateRightBean>() {
                    @Override
                    public void onResult(DocOperateRightBean docOperateRightBean) {
                        if (serviceCallback != null) {
                            serviceCallback.setResult(docOperateRightBean);
                        }
                    }
                });
    }

    /**
     * Reads editOnlineMark from the server and stores it through App.setEditOnlineMark. There is
     * no callback, so readers must consult App after the response has arrived.
     */
    public void getEditOnlineMark() {
        HtDocumentModel model = new HtDocumentModel();
        model.getEditOnlineMark()
                .subscribe(new ApiDocDisposableObserver<Map>() {
                    @Override
                    public void onResult(Map map) {
                        // Defaults to 0, which is the value stored whenever the map is null, the
                        // key is missing, or the value cannot be read.
                        int result = 0;
                        if (map != null) {
                            try {
                                Object err = map.get("editOnlineMark");
                                // An Integer is used directly; anything else is cast to String and
                                // parsed, so "1" gives 1. A missing key makes parseInt(null)
                                // throw, and a non-String value such as a Double makes the cast
                                // throw; both are caught and leave 0.
                                if (err instanceof Integer)
                                    result = (int) err;
                                else
                                    result = Integer.parseInt((String) err);
                            } catch (Exception ignored) {
                            }
                        }
                        // Runs on every successful response, so a value that cannot be parsed
                        // overwrites any earlier mark with 0.
                        App.setEditOnlineMark(result);
                    }
                });
    }

    /**
     * Saves shareCtrlMark for fileId and userId and passes the raw, undecoded response object to
     * the callback.
     */
    public void saveFileShareCtrlMark(String fileId, String userId, int shareCtrlMark, ServiceCallback<Object> serviceCallback) {
        HtDocumentModel model = new HtDocumentModel();
        model.saveFileShareCtrlMark(fileId, userId, shareCtrlMark)
                .subscribe(new ApiDocDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                        if (serviceCallback != null) {
                            serviceCallback.setResult(result);
                        }
                    }
                });
    }

    /**
     * Loads the share-control configuration for fileId, already decoded as DocFileConfigBean, and
     * passes it through unchanged.
     */
    public void getFileShareCtrlMark(String fileId, ServiceCallback<DocFileConfigBean> serviceCallback) {
        HtDocumentModel model = new HtDocumentModel();
        model.getFileShareCtrlMark(fileId)
                .subscribe(new ApiDocDisposableObserver<DocFileConfigBean>() {
                    @Override
                    public void onResult(DocFileConfigBean result) {
                        if (serviceCallback != null) {
                            serviceCallback.setResult(result);
                        }
                    }
                });
    }

    /**
     * Reads the integer mark for fileId and userId and always delivers an int, using 0 when the
     * value cannot be read.
     */
    public void checkFileCtrl(String fileId, String userId, ServiceCallback<Integer> serviceCallback) {
        HtDocumentModel model = new HtDocumentModel();
        model.checkFileCtrl(fileId, userId)
                .subscribe(new ApiDocDisposableObserver<Map>() {
                    @Override
                    public void onResult(Map result) {
                        int mark = 0;
                        if (result != null) {
                            try {
                                Object err = result.get("mark");
                                // Integer values are used as is and String values are parsed, so
                                // "2" gives 2. Any other type or a missing key leaves 0, and an
                                // unparsable string such as "x" is caught and also gives 0.
                                if (err instanceof Integer) {
                                    mark = (int) err;
                                } else if (err instanceof String) {
                                    mark = Integer.parseInt((String) err);
                                }
                            } catch (Exception ignored) {
                            }
                        }
                        if (serviceCallback != null) {
                            serviceCallback.setResult(mark);
                        }
                    }
                });
    }

    /**
     * Creates a share for fileIds with a time window, rank level, user, state and capacity. The
     * boxed rankLevel and sharestate are forwarded as given, including null.
     */
    public void createFileShare(String fileIds, String startTime, Integer rankLevel, String userId, Integer sharestate, String endTime, int capacity, ServiceCallback<Object> serviceCallback) {
        HtDocumentModel model = new HtDocumentModel();
        model.createFileShare(fileIds, startTime, rankLevel, userId, sharestate, endTime, capacity)
                .subscribe(new ApiDocDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                        if (serviceCallback != null) {
                            serviceCallback.setResult(result);
                        }
                    }
                });
    }

    /**
     * Resolves the users for rankLevelInfo into DocRankLevelBean objects. A null or empty response
     * yields an empty list, never null.
     */
    public void getFileCtrlUserList(String rankLevelInfo, ServiceCallback<List<DocRankLevelBean>> serviceCallback) {
        HtDocumentModel model = new HtDocumentModel();
        model.getFileCtrlUserList(rankLevelInfo)
                .subscribe(new ApiDocDisposableObserver<List>() {
                    @Override
                    public void onResult(List result) {
                        List<DocRankLevelBean> list = new ArrayList<>();
                        // 将HashMap数据转为实体Bean集合
                        if (result != null && !result.isEmpty()) {
                            // The whole list is re-serialized once and parsed in a single
                            // parseArray call rather than item by item.
                            list = JSON.parseArray(JSON.toJSONString(result), DocRankLevelBean.class);
                        }
                        if (serviceCallback != null) {
                            serviceCallback.setResult(list);
                        }
                    }
                });
    }

    /**
     * Reads rankLevel for fileId and userId with the same rules as checkFileCtrl: Integer or
     * numeric String values are accepted, and everything else gives 0.
     */
    public void getFileRankLevel(String fileId, String userId, ServiceCallback<Integer> serviceCallback) {
        HtDocumentModel model = new HtDocumentModel();
        model.getFileRankLevel(fileId, userId)
                .subscribe(new ApiDocDisposableObserver<Map>() {
                    @Override
                    public void onResult(Map result) {
                        int rankLevel = 0;
                        if (result != null) {
                            try {
                                Object err = result.get("rankLevel");
                                if (err instanceof Integer) {
                                    rankLevel = (int) err;
                                } else if (err instanceof String) {
                                    rankLevel = Integer.parseInt((String) err);
                                }
                            } catch (Exception ignored) {
                            }
                        }
                        if (serviceCallback != null) {
                            serviceCallback.setResult(rankLevel);
                        }
                    }
                });
    }

    /**
     * Updates the rank detail of fileId for userId and passes the raw response to the callback.
     */
    public void updateFileRankDetail(String fileId, String userId, Integer rankLevel, String rankLevelInfo, ServiceCallback<Object> serviceCallback) {
        HtDocumentModel model = new HtDocumentModel();
        model.updateFileRankDetail(fileId, userId, rankLevel, rankLevelInfo)
                .subscribe(new ApiDocDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                        if (serviceCallback != null) {
                            serviceCallback.setResult(result);
                        }
                    }
                });
    }

    /**
     * Submits a rank application for fileId, with approvers in userNameIds, a remark, timeLimit
     * and baseUrl.
     */
    public void sendFileRankApply(String fileId, String userId, Integer rankLevel, String userNameIds, String remark, Integer timeLimit, String baseUrl, ServiceCallback<Object> serviceCallback) {
        HtDocumentModel model = new HtDocumentModel();
        model.sendFileRankApply(fileId, userId, rankLevel, userNameIds, remark, timeLimit, baseUrl)
                .subscribe(new ApiDocDisposableObserver<Map>() {
                    @Override
                    public void onResult(Map result) {
                        // The callback receives the response map only when it is non-null, so a
                        // null response leaves the caller with no callback at all.
                        if (result != null) {
                            try {
                                if (serviceCallback != null) {
                                    serviceCallback.setResult(result);
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    }
                });
    }

    /**
     * Records the decision (state and rankLevel) on application id, with deptManagerName, and
     * passes the raw response through.
     */
    public void dealFileRankApply(String id, Integer rankLevel, Integer state, String deptManagerName, ServiceCallback<Object> serviceCallback) {
        HtDocumentModel model = new HtDocumentModel();
        model.dealFileRankApply(id, rankLevel, state, deptManagerName)
                .subscribe(new ApiDocDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                        if (serviceCallback != null) {
                            serviceCallback.setResult(result);
                        }
                    }
                });
    }

    /**
     * Lists the users holding rankLevel on fileId. An empty or null response gives an empty list,
     * while an error gives null, so callers can tell a failure from no users.
     */
    public void getUserListByRankLevel(String fileId, Integer rankLevel, ServiceCallback<List<DocRankLevelBean>> serviceCallback) {
        HtDocumentModel model = new HtDocumentModel();
        model.getUserListByRankLevel(fileId, rankLevel)
                .subscribe(new ApiDocDisposableObserver<List>() {
                    @Override
                    public void onResult(List result) {
                        List<DocRankLevelBean> list = new ArrayList<>();
                        // 将HashMap数据转为实体Bean集合
                        if (result != null && !result.isEmpty()) {
                            // Same single parseArray conversion as in getFileCtrlUserList.
                            list = JSON.parseArray(JSON.toJSONString(result), DocRankLevelBean.class);
                        }
                        if (serviceCallback != null) {
                            serviceCallback.setResult(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (serviceCallback != null) {
                            serviceCallback.setResult(null);
                        }
                    }
                });
    }

    /**
     * Delivers true for any successful response without looking inside the map, and null on error.
     * Callers should therefore test for Boolean.TRUE; unboxing the result directly throws on null.
     */
    public void checkFileCtrlRank(String fileId, ServiceCallback<Boolean> serviceCallback) {
        HtDocumentModel model = new HtDocumentModel();
        model.checkFileCtrlRank(fileId)
                .subscribe(new ApiDocDisposableObserver<Map>() {
                    @Override
                    public void onResult(Map result) {
                        if (serviceCallback != null) {
                            serviceCallback.setResult(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (serviceCallback != null) {
                            serviceCallback.setResult(null);
                        }
                    }
                });
    }

    /**
     * Returns the raw directory rank map for fileId, or null on error. No keys are read here, so
     * interpreting the map is left to the caller.
     */
    public void getDirRankByFileId(String fileId, ServiceCallback<Map<String, Object>> serviceCallback) {
        HtDocumentModel model = new HtDocumentModel();
        model.getDirRankByFileId(fileId)
                .subscribe(new ApiDocDisposableObserver<Map>() {
                    @Override
                    public void onResult(Map result) {
                        if (serviceCallback != null) {
                            serviceCallback.setResult(result);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (serviceCallback != null) {
                            serviceCallback.setResult(null);
                        }
                    }
                });
    }

    /**
     * Takes pageNum and pageSize as plain ints instead of a PageBean. A null page model, an empty
     * list, a page above the count, and onError all deliver null.
     */
    public void fetchFileRankApply(int pageNum, int pageSize, String orgId, String startUpdateTime, String endUpdateTime, String docName, String dirName, ServiceCallback<List<DocFileRankApplyBean>> serviceCallback) {
        HtDocumentModel model = new HtDocumentModel();
        model.fetchFileRankApply(pageNum, pageSize, orgId, startUpdateTime, endUpdateTime, docName, dirName)
                .subscribe(new ApiDocDisposableObserver<OaBasePageModel>() {
                    @Override
                    public void onResult(OaBasePageModel oaBasePageModel) {
                        if (oaBasePageModel != null) {
                            List<Object> dshareRecordList = oaBasePageModel.getPageList();
                            if (dshareRecordList == null || dshareRecordList.size() <= 0) {
                                if (serviceCallback != null) {
                                    serviceCallback.setResult(null);
                                }
                                return;
                            }
                            // The check is written the other way round from the other paged
                            // methods but is equivalent: pageNum 2 with a pageCount of 2 is
                            // decoded, and pageNum 3 gives null.
                            if (pageNum > oaBasePageModel.getPageCount()) {
                                if (serviceCallback != null) {
                                    serviceCallback.setResult(null);
                                }
                            } else {
                                List<DocFileRankApplyBean> modelList = new ArrayList<>();
                                for (int i = 0; i < dshareRecordList.size(); i++) {
                                    // Each application row goes through the JSON round trip into
                                    // DocFileRankApplyBean.
                                    DocFileRankApplyBean bean = JSON.parseObject(JSON.toJSONString(dshareRecordList.get(i)), DocFileRankApplyBean.class);
                                    modelList.add(bean);
                                }
                                if (serviceCallback != null) {
                                    serviceCallback.setResult(modelList);
                                }
                            }
                        } else {
                            if (serviceCallback != null) {
                                serviceCallback.setResult(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (serviceCallback != null) {
                            serviceCallback.setResult(null);
                        }
                    }
                });
    }

    /**
     * Asks whether lowUserId holds lowRankLevel on fileId. The result has three states: true,
     * false when the answer is absent or negative, and null on error.
     */
    public void checkUserFileRank(String fileId, String lowUserId, Integer lowRankLevel, ServiceCallback<Boolean> serviceCallback) {
        HtDocumentModel model = new HtDocumentModel();
        model.checkUserFileRank(fileId, lowUserId, lowRankLevel)
                .subscribe(new ApiDocDisposableObserver<Map>() {
                    @Override
                    public void onResult(Map result) {
                        boolean hasRank = false;
                        if (result != null) {
                            try {
                                Object err = result.get("hasRank");
                                // Only a Boolean value is accepted; a String "true" or a number
                                // leaves hasRank false.
                                if (err instanceof Boolean) {
                                    hasRank = (Boolean) err;
                                }
                            } catch (Exception ignored) {
                            }
                        }
                        if (serviceCallback != null) {
                            serviceCallback.setResult(hasRank);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (serviceCallback != null) {
                            serviceCallback.setResult(null);
                        }
                    }
                });
    }

    /**
     * Removes the rank of lowUserId on fileId. The all flag is forwarded as given, and the raw
     * response map, or null on error, goes to the callback.
     */
    public void removeUserFileRank(String fileId, String lowUserId, Integer lowRankLevel,boolean all, ServiceCallback<Map<String, Object>> serviceCallback) {
        HtDocumentModel model = new HtDocumentModel();
        model.removeUserFileRank(fileId, lowUserId, lowRankLevel,all)
                .subscribe(new ApiDocDisposableObserver<Map>() {
                    @Override
                    public void onResult(Map result) {
                        if (serviceCallback != null) {
                            serviceCallback.setResult(result);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (serviceCallback != null) {
                            serviceCallback.setResult(null);
                        }
                    }
                });
    }

    /**
     * Loads the internal organization settings of fileId, already decoded as
     * DocOrgInnerSetResponse.
     */
    public void getFileOrgInnerSetting(String fileId, ServiceCallback<DocOrgInnerSetResponse> serviceCallback) {
        HtDocumentModel model = new HtDocumentModel();
        model.getFileOrgInnerSetting(fileId)
                .subscribe(new ApiDocDisposableObserver<DocOrgInnerSetResponse>() {
                    @Override
                    public void onResult(DocOrgInnerSetResponse result) {
                        if (serviceCallback != null) {
                            serviceCallback.setResult(result);
                        }
                    }
                });
    }

    /**
     * Saves the internal organization settings (onlyOfficerFlg, downStaffId, importrankid,
     * importpersonid) and passes the response map through unchanged.
     */
    public void saveFileOrgInnerSetting(String fileId, int onlyOfficerFlg, String downStaffId, Integer importrankid, String importpersonid,ServiceCallback<Map> serviceCallback) {
        HtDocumentModel model = new HtDocumentModel();
        model.saveFileOrgInnerSetting(fileId, onlyOfficerFlg, downStaffId,importrankid,importpersonid)
                .subscribe(new ApiDocDisposableObserver<Map>() {
                    @Override
                    public void onResult(Map result) {
                        if (serviceCallback != null) {
                            serviceCallback.setResult(result);
                        }
                    }
                });
    }

    /**
     * Lists the rank levels available to userId on fileId, with the same rules as the other list
     * lookups: an empty list on an empty response, null on error.
     */
    public void getRankLevelList(String fileId, String userId,ServiceCallback<List<DocShareRankLevelBean>> serviceCallback) {
        HtDocumentModel model = new HtDocumentModel();
        model.getRankLevelList(fileId, userId)
                .subscribe(new ApiDocDisposableObserver<List>() {
                    @Override
                    public void onResult(List result) {
                        List<DocShareRankLevelBean> list = new ArrayList<>();
                        // 将HashMap数据转为实体Bean集合
                        if (result != null && !result.isEmpty()) {
                            list = JSON.parseArray(JSON.toJSONString(result), DocShareRankLevelBean.class);
                        }
                        if (serviceCallback != null) {
                            serviceCallback.setResult(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (serviceCallback != null) {
                            serviceCallback.setResult(null);
                        }
                    }
                });
    }

    /**
     * A null DirRankBean produces no callback, and errors produce none either, so callers must not
     * rely on a reply arriving.
     */
    public void getDirInfo(String dirId, String infoType,ServiceCallback<DirRankBean> serviceCallback) {
        HtDocumentModel model = new HtDocumentModel();
        model.getDirInfo(dirId, infoType)
                .subscribe(new ApiDocDisposableObserver<DirRankBean>() {

                    @Override
                    public void onResult(DirRankBean result) {
                        if (result != null) {
                            if (serviceCallback != null) {
                                serviceCallback.setResult(result);
                            }
                        }
                    }
                });
    }

    /**
     * Reads hasFileCodeFlg for the folder of fileId and always delivers an int.
     */
    public void getDirInfoByFileId(String fileId, ServiceCallback<Integer> serviceCallback) {
        HtDocumentModel model = new HtDocumentModel();
        model.getDirInfoByFileId(fileId)
                .subscribe(new ApiDocDisposableObserver<Map>() {

                    @Override
                    public void onResult(Map result) {
                        int hasFileCodeFlg = 0;
                        if (result != null) {
                            try {
                                // The key is checked first, so a missing flag skips parsing and
                                // leaves 0.
                                if (result.containsKey("hasFileCodeFlg")) {
                                    Object err = result.get("hasFileCodeFlg");
                                    // An Integer is used directly. A Double is truncated, so 1.0
                                    // gives 1 and 2.9 gives 2. A String is parsed as a double
                                    // first, so "1.0" gives 1. Other types leave 0.
                                    if (err instanceof Integer) {
                                        hasFileCodeFlg = (int) err;
                                    } else if (err instanceof Double) {
                                        double d = (double) err;
                                        hasFileCodeFlg = (int) d;
                                    } else if (err instanceof String) {
                                        double d = Double.parseDouble((String) err);
                                        hasFileCodeFlg = (int) d;
                                    }
                                }
                            } catch (Exception ignored) {
                            }
                        }
                        if (serviceCallback != null) {
                            serviceCallback.setResult(hasFileCodeFlg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (serviceCallback != null) {
                            // Errors report 0, the same value as a missing flag, so the caller
                            // cannot tell the two apart.
                            serviceCallback.setResult(0);
                        }
                    }
                });
    }

    /**
     * Forwards the dirData payload with infoType, bkDir and uploadMode. The callback is called
     * only on success; onError just defers to the base observer.
     */
    public void saveDirRank(String dirId, String dirData, String infoType, String bkDir,int uploadMode,ServiceCallback<Object> serviceCallback) {
        HtDocumentModel model = new HtDocumentModel();
        model.saveDirRank(dirId, dirData, infoType, bkDir,uploadMode)
                .subscribe(new ApiDocDisposableObserver<Object>() {

                    @Override
                    public void onResult(Object result) {
                        if (serviceCallback != null) {
                            serviceCallback.setResult(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Saves the folder name, remark, uploadMode, majorLimit and fileCodes. As with saveDirRank, a
     * failure produces no callback from this code.
     */
    public void saveDirInfo(String dirId, String dirName, String dirRemark,int uploadMode ,int majorLimit,String fileCodes,ServiceCallback<Object> serviceCallback) {
        HtDocumentModel model = new HtDocumentModel();
        model.saveDirInfo(dirId, dirName, dirRemark,uploadMode ,majorLimit,fileCodes)
                .subscribe(new ApiDocDisposableObserver<Object>() {

                    @Override
                    public void onResult(Object result) {
                        if (serviceCallback != null) {
                            serviceCallback.setResult(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Fetches the pending rank application for fileId. The callback fires only on success, with
     * whatever DocFileRankApplyBean the observer decoded.
     */
    public void getFileRankApplyInfo(String fileId, ServiceCallback<DocFileRankApplyBean> serviceCallback) {
        HtDocumentModel model = new HtDocumentModel();
        model.getFileRankApplyInfo(fileId)
                .subscribe(new ApiDocDisposableObserver<DocFileRankApplyBean>() {

                    @Override
                    public void onResult(DocFileRankApplyBean result) {
                        if (serviceCallback != null) {
                            serviceCallback.setResult(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Returns false when the map is null, empty or lacks fileDownloadOnly; otherwise the value is
     * cast straight to Boolean. On error the callback is not invoked.
     */
    public void checkFileDownloadOnly(String fileId,ServiceCallback<Boolean> serviceCallback) {
        HtDocumentModel model = new HtDocumentModel();
        model.checkFileDownloadOnly(fileId)
                .subscribe(new ApiDocDisposableObserver<Map>() {
                    @Override
                    public void onResult(Map result) {
                        Boolean flag = false;
                        if(result != null && !result.isEmpty()){
                            Boolean flg = (Boolean)result.get("fileDownloadOnly");
                            if(flg != null){
                                flag = flg;
                            }
                        }
                        if (serviceCallback != null) {
                            serviceCallback.setResult(flag);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Passes the raw state list through without conversion, and gives no callback on error.
     */
    public void getFileRankApplyStateList(ServiceCallback<List> serviceCallback) {
        HtDocumentModel model = new HtDocumentModel();
        model.getFileRankApplyStateList()
                .subscribe(new ApiDocDisposableObserver<List>() {
                    @Override
                    public void onResult(List result) {
                        if (serviceCallback != null) {
                            serviceCallback.setResult(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 本地模式是否设置本地文件下载限制
     */
    public void checkDownloadOnlyForLocalMode(ServiceCallback<Boolean> serviceCallback){
        // Uses the same parsing as checkFileDownloadOnly but reads the key localModeDownloadOnly.
        // Here an error reports false, so the callback fires exactly once on either path.
        HtDocumentModel model = new HtDocumentModel();
        model.checkDownloadOnlyForLocalMode()
                .subscribe(new ApiDocDisposableObserver<Map>() {
                    @Override
                    public void onResult(Map result) {
                        Boolean flag = false;
                        if(result != null && !result.isEmpty()){
                            Boolean flg = (Boolean) result.get("localModeDownloadOnly");
                            if(flg != null){
                                flag = flg;
                            }
                        }
                        if (serviceCallback != null) {
                            serviceCallback.setResult(flag);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (serviceCallback != null) {
                            serviceCallback.setResult(false);
                        }
                    }
                });
    }

    /**
     * Requests creation of a file of docType under parentId with uploadMode. Only the first
     * element of the returned list is converted into a JSONObject through a serialize-and-parse
     * round trip. An empty list or an error delivers null.
     */
    public void createOfficeFile(String parentId, String docType, int uploadMode,ServiceCallback<JSONObject> serviceCallback) {
        HtDocumentModel model = new HtDocumentModel();
        model.createOfficeFile(parentId, docType, uploadMode)
                .subscribe(new ApiDocDisposableObserver<List>() {
                    @Override
                    public void onResult(List result) {
                        JSONObject json = null;
                        if(result != null && result.size() >0){
                            // Any elements after the first are ignored.
                            json = JSONObject.parseObject(JSONObject.toJSONString(result.get(0)));
                        }
                        if (serviceCallback != null) {
                            serviceCallback.setResult(json);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (serviceCallback != null) {
                            serviceCallback.setResult(null);
                        }
                    }
                });
    }

    /**
     * Requires ChatVersionManager.isHasV534Flag(); when it is false, the method logs and returns
     * without calling the callback. On success the callback receives "" and the save/move success
     * key is posted; on error the callback receives null.
     */
    public void transmitToFileCenter(String ofIds, String nfId, ServiceCallback<Object> serviceCallback) {
        if(!ChatVersionManager.isHasV534Flag()) {
            KLog.e("transmitToFileCenter===>该版本不支持此接口");
            return;
        }
        HtDocumentModel model = new HtDocumentModel();
        // Unlike every other method here, the stream goes through RxUtils.observableToMain() and
        // RxUtils.exceptionTransformer() and is consumed by ApiNonEncodeDisposableObserver, whose
        // onError receives a String message instead of a Throwable.
        model.transmitToFileCenter(ofIds, nfId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<Object>(){
                    @Override
                    public void onResult(Object result) {
                        // Logs the raw result at error level before notifying anyone.
                        KLog.e("transmitToFileCenter===>" + result);
                        if (serviceCallback != null) {
                            serviceCallback.setResult("");
                        }
                        // The callback is notified first; then the same key used by the save-as
                        // methods is posted.
                        LiveEventBus.get("doc_save_move_document_success").post("");
                    }

                    @Override
                    public void onError(String msg) {
                        // The error message is not passed on; null alone marks the failure.
                        if (serviceCallback != null) {
                            serviceCallback.setResult(null);
                        }
                    }
                });
    }
}
