/*
 * Shows a bottom-anchored dialog with one document or folder's icon, name and size/update line
 * above a list of actions the current user may take on it. onCreate fills the header and wires the
 * click handler. It then calls getOperateRight, which queries HtDocumentModel for the item's
 * rights. When the result arrives, either shareRank or operateRank (chosen by isShareFrom) refills
 * the shared docMenuBeanList and refreshes the adapter, so the action list stays empty until that
 * query answers. A click dispatches on the row's string menu id to a listener callback, a
 * download, an activity or another dialog, and every branch dismisses this dialog.
 */
package com.oa8000.document.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.common.utils.DateUtils;
import com.oa8000.common.utils.FileUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.document.R;
import com.oa8000.document.adapter.DialogMenuAdapter;
import com.oa8000.document.bean.DocDirInfoBean;
import com.oa8000.document.bean.DocMenuBean;
import com.oa8000.document.bean.DocOperateRightBean;
import com.oa8000.document.net.HtDocumentApi;
import com.oa8000.document.net.HtDocumentModel;
import com.oa8000.document.ui.HtDocumentLogActivity;
import com.oa8000.document.ui.HtDocumentPermissionManagerActivity;
import com.oa8000.document.ui.HtDocumentShareHistoryActivity;
import com.oa8000.document.ui.HtDocumentTranSaveActivity;
import com.oa8000.document.utils.DocumentDownloadManager;
import com.oa8000.libcore.dialog.CommonTipsDialog;
import com.oa8000.libcore.dialog.InputDialog;
import com.oa8000.libcore.http.ApiDocDisposableObserver;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.StorageUtils;
import com.oa8000.libcore.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 文件菜单dialog
 */

public class HtDocumentMenuDialog extends Dialog {
    public static final int SHARE_REQUEST_CODE = 1009;
    /**
     * Backing list handed to the adapter by reference; shareRank and operateRank clear and refill
     * this same instance, so reassigning the field would leave the adapter showing a stale list.
     */
    private List<DocMenuBean> docMenuBeanList = new ArrayList<>();
    private DialogMenuAdapter dialogMenuAdapter;
    private RecyclerView docMenuList;
    private OnItemMenuLister onItemMenuLister;
    private DocDirInfoBean dirInfoBean;
    /**
     * Not read locally; it is passed through unchanged as the third argument of queryOperateRight.
     */
    private String showType;
    private boolean isShareFrom;//true：按分享权限展示菜单，false：按操作权限展示菜单
    private boolean isFileEditHide;//是否不展示编辑文件

    /**
     * Leaves isFileEditHide at false and isShareFrom at false, so the menu is built from operate
     * rights by operateRank.
     */
    public HtDocumentMenuDialog(@NonNull Context context, @NonNull DocDirInfoBean dirInfoBean, String showType) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.dirInfoBean = dirInfoBean;
        this.showType = showType;
        isShareFrom = false;
    }

    public HtDocumentMenuDialog(@NonNull Context context, @NonNull DocDirInfoBean dirInfoBean, String showType, boolean isShareFrom, boolean isFileEditHide) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.dirInfoBean = dirInfoBean;
        this.showType = showType;
        this.isShareFrom = isShareFrom;
        this.isFileEditHide = isFileEditHide;
    }

    /**
     * The listener is optional: every callback call is null-checked, and each action's own work
     * (rename dialog, download, activity start) runs whether or not a listener is set.
     */
    public void setOnItemMenuLister(OnItemMenuLister onItemMenuLister) {
        this.onItemMenuLister = onItemMenuLister;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ht_document_menu_list);
        // Full width, wrap-content height and bottom gravity, with the decor padding zeroed, make
        // the dialog span the screen edge to edge along the bottom, entering with the
        // Animation_Bottom style.
        Window window = getWindow();
        window.setWindowAnimations(R.style.Animation_Bottom);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        findViewById(R.id.iv_back).setOnClickListener(v -> this.dismiss());
        // The icon is a folder when is_dir is 1; otherwise the text after the last dot is the type
        // key, e.g. "plan.v2.docx" gives "docx". A name with no dot, or an empty name, passes null
        // to getNewFileIcon.
        if (dirInfoBean.getIs_dir() == 1) {
            ((ImageView) findViewById(R.id.docIcon)).setImageResource(FileUtil.getNewFileIcon("folder"));
        } else if (!StringUtils.isEmpty(dirInfoBean.getName())
                && dirInfoBean.getName().contains(".")) {
            String suffix = dirInfoBean.getName().substring(dirInfoBean.getName().lastIndexOf(".") + 1);
            ((ImageView) findViewById(R.id.docIcon)).setImageResource(FileUtil.getNewFileIcon(suffix));
        } else {
            ((ImageView) findViewById(R.id.docIcon)).setImageResource(FileUtil.getNewFileIcon(null));
        }
        ((TextView) findViewById(R.id.docName)).setText(dirInfoBean.getName());
        // The formatted modification time is written back onto dirInfoBean, so the caller's bean
        // also gains an updateTime.
        if (dirInfoBean.getModified_time() != null) {
            dirInfoBean.setUpdateTime(DateUtils.formateDate(dirInfoBean.getModified_time().currentDate(), "yyyy-MM-dd HH:mm"));
        }
        // Size and update text are joined with a space, e.g. size "2.1MB" plus a time gives "2.1MB
        // " followed by the formatted "updated on" string; when both are absent the info row is
        // hidden.
        String info = "";
        if (!StringUtils.isEmpty(dirInfoBean.getFinalFileSize())) {
            info += dirInfoBean.getFinalFileSize() + " ";
        }
        if (dirInfoBean.getUpdateTime() != null) {
            info += String.format(getContext().getString(R.string.common_file_updated_on), dirInfoBean.getUpdateTime());
        }
        if (!StringUtils.isEmpty(info)) {
            ((TextView) findViewById(R.id.docInfo)).setText(info);
        } else {
            findViewById(R.id.docInfo).setVisibility(View.GONE);
        }
        docMenuList = findViewById(R.id.docMenuList);
        dialogMenuAdapter = new DialogMenuAdapter(docMenuBeanList);
        docMenuList.setLayoutManager(new LinearLayoutManager(getContext()));
        docMenuList.setAdapter(dialogMenuAdapter);
        docMenuList.setNestedScrollingEnabled(false);
        // Looks up the tapped row by position in docMenuBeanList and switches on its string id;
        // these ids are assigned in shareRank and operateRank, so the two sides must use the same
        // codes.
        dialogMenuAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (docMenuBeanList.get(position).getMenuId()) {
                case "1"://编辑
                    if (onItemMenuLister != null) {
                        onItemMenuLister.onEditClick();
                    }
                    dismiss();
                    break;
                // The rename input dialog is a separate dialog, opened just before this menu
                // closes, so it stays on screen after dismiss.
                case "2"://重命名
                    if (onItemMenuLister != null) {
                        onItemMenuLister.onRenameClick();
                    }
                    fileRenameDialogBox();
                    dismiss();
                    break;
                case "3"://属性
                    if (onItemMenuLister != null) {
                        onItemMenuLister.onInfoClick();
                    }
                    dismiss();
                    break;
                // Folders are fetched as a zip; a blank modalLinkType means 0, and a non-numeric
                // one would make parseInt throw.
                case "4"://下载
                    if (dirInfoBean.getIs_dir() == 1) {
                        //下载文件夹
                        int moduleLinkType = 0;
                        if (!StringUtils.isTrimEmpty(dirInfoBean.getModalLinkType())) {
                            moduleLinkType = Integer.parseInt(dirInfoBean.getModalLinkType());
                        }
                        DocumentDownloadManager downloadTask = new DocumentDownloadManager(getContext());
                        downloadTask.downloadZipFolder(dirInfoBean.getId(), "", moduleLinkType, dirInfoBean.getParent_id());

                    } else {
                        //下载文件
                        Date date = new Date();
                        String filePath = StorageUtils.getAppFileCachePath(getContext()) + File.separator
                                + DateUtils.getYear(date) + File.separator
                                + DateUtils.getMonth(date);
                        String newFilePath = FileUtils.getFileNamePlus(filePath, dirInfoBean.getName());
                        DocumentDownloadManager downloadTask = new DocumentDownloadManager(getContext());
                        // The progress dialog is shown before downloadFile starts, so it covers
                        // the whole transfer.
                        downloadTask.showDialog(0);
                        downloadTask.downloadFile(dirInfoBean.getId(), filePath, newFilePath);
                    }
                    if (onItemMenuLister != null) {
                        onItemMenuLister.onDownloadClick();
                    }
                    dismiss();
                    break;
                // Save-to and move-to open the same activity and differ only in isMoveFlag, 0 for
                // save and 1 for move; exactly one of fileId and dirId carries the item id, and
                // the other is an empty string.
                case "5"://保存到
                    if (onItemMenuLister != null) {
                        onItemMenuLister.onSaveToClick();
                    }
                    Intent saveIntent = new Intent(getContext(), HtDocumentTranSaveActivity.class);
                    saveIntent.putExtra("isMoveFlag", 0);
                    if (!StringUtils.isTrimEmpty(dirInfoBean.getModalLinkType())) {
                        saveIntent.putExtra("moduleLink", Integer.parseInt(dirInfoBean.getModalLinkType()));
                    }
                    saveIntent.putExtra("fileId", dirInfoBean.getIs_dir() == 1 ? "" : dirInfoBean.getId());
                    saveIntent.putExtra("dirId", dirInfoBean.getIs_dir() == 1 ? dirInfoBean.getId() : "");

                    getContext().startActivity(saveIntent);
                    dismiss();
                    break;
                case "6"://移动到
                    if (onItemMenuLister != null) {
                        onItemMenuLister.onMoveToClick();
                    }
                    Intent moveIntent = new Intent(getContext(), HtDocumentTranSaveActivity.class);
                    moveIntent.putExtra("isMoveFlag", 1);
                    if (!StringUtils.isTrimEmpty(dirInfoBean.getModalLinkType())) {
                        moveIntent.putExtra("moduleLink", Integer.parseInt(dirInfoBean.getModalLinkType()));
                    }
                    moveIntent.putExtra("fileId", dirInfoBean.getIs_dir() == 1 ? "" : dirInfoBean.getId());
                    moveIntent.putExtra("dirId", dirInfoBean.getIs_dir() == 1 ? dirInfoBean.getId() : "");

                    getContext().startActivity(moveIntent);
                    dismiss();
                    break;
                case "7"://日志
                    if (onItemMenuLister != null) {
                        onItemMenuLister.onLogClick();
                    }
                    Intent logIntent = new Intent(getContext(), HtDocumentLogActivity.class);
                    logIntent.putExtra("fileStorageId", dirInfoBean.getId());
                    // The parent folder is taken as the last entry of dispPath; the extra is
                    // omitted when the path is null or empty.
                    if (dirInfoBean.getDispPath() != null && dirInfoBean.getDispPath().size() > 0) {
                        logIntent.putExtra("parentDirId", dirInfoBean.getDispPath().get(dirInfoBean.getDispPath().size() - 1).getDispPathId());
                    }
                    getContext().startActivity(logIntent);
                    dismiss();
                    break;
                // Only a confirmation is shown here and the menu closes at once; onDeleteClick
                // fires only from the OK button, while cancel just closes the confirmation.
                case "8"://删除
                    CommonTipsDialog commonTipsDialog = new CommonTipsDialog.Builder(getContext())
                            .setTitle(getContext().getString(R.string.deleteSure))
                            .setCancelText(getContext().getString(R.string.oa_cancel), (button, cancelDialog) -> cancelDialog.dismiss())
                            .setOkText(getContext().getString(R.string.oa_confirm), (button, okDialog) -> {
                                if (onItemMenuLister != null) {
                                    onItemMenuLister.onDeleteClick();
                                }
                                okDialog.dismiss();
                            })
                            .setCancelable(true)
                            .setCancelOnTouchOutside(true)
                            .create();
                    commonTipsDialog.show();
                    dismiss();
                    break;
                case "9"://分享
                    if (onItemMenuLister != null) {
                        onItemMenuLister.onShareClick();
                    }
                    dismiss();
                    break;
                // Share history, like the permission apply and permission manager cases below, has
                // no listener callback.
                case "10":
                    Intent shareHistoryIntent = new Intent(getContext(), HtDocumentShareHistoryActivity.class);
                    shareHistoryIntent.putExtra("fileId", dirInfoBean.getId());
                    getContext().startActivity(shareHistoryIntent);
                    dismiss();
                    break;
                // The menu is dismissed before the apply dialog is shown.
                case "11":
                    dismiss();
                    HtDocumentSharePermissionApplyDialog shareDialog = new HtDocumentSharePermissionApplyDialog(getContext(), dirInfoBean, "");
                    shareDialog.show();
                    break;
                case "12":
                    Intent permissionManagerIntent = new Intent(getContext(), HtDocumentPermissionManagerActivity.class);
                    permissionManagerIntent.putExtra("fileId", dirInfoBean.getId());
                    getContext().startActivity(permissionManagerIntent);
                    dismiss();
                    break;
                // An id not handled above only closes the menu.
                default:
                    dismiss();
                    break;
            }
        });
        // The rights query starts last, after the adapter is attached, so its asynchronous result
        // can refresh a list that is already bound.
        getOperateRight();
    }


    /**
     * 重命名文件
     */
    public void fileRenameDialogBox() {
        // Splits at the last dot so only the base name is prefilled, e.g. "plan.final.txt" gives
        // fileName "plan.final" and fileSuffix "txt".
        String fileName = "";
        String fileSuffix = "";//后缀名
        if (dirInfoBean.getName().contains(".")) {
            fileName = dirInfoBean.getName().substring(0, dirInfoBean.getName().lastIndexOf("."));
            fileSuffix = dirInfoBean.getName().substring(dirInfoBean.getName().lastIndexOf(".") + 1);
        } else {
            fileName = dirInfoBean.getName();
        }
        InputDialog mInputDialog = new InputDialog(getContext());
        mInputDialog.setCancelable(true);
        mInputDialog.setCanceledOnTouchOutside(true);
        mInputDialog.setTitleStr(getContext().getString(R.string.common_file_rename));
        mInputDialog.setShowSubTitle(false);
        mInputDialog.setHintStr(getContext().getString(R.string.common_file_rename_hint));
        mInputDialog.setMessage(fileName);
        mInputDialog.setNoOnclickListener(getContext().getString(R.string.oa_cancel), R.color.color_ff4444, mInputDialog::dismiss);
        // Blank or whitespace-only input shows a toast and keeps the dialog open. Otherwise
        // modalLinkType "6" calls the personal rename API and any other value calls the
        // organisation one, with "0" sent for a folder and "1" for a file. The dialog is dismissed
        // right after the API call is made.
        mInputDialog.setYesOnclickListener(getContext().getString(R.string.oa_confirm), newFileName -> {
            if (StringUtils.isTrimEmpty(newFileName)) {
                ToastUtils.showShort(getContext().getString(R.string.common_file_rename_empty_tips));
            } else {
                if ("6".equals(dirInfoBean.getModalLinkType())) {
                    new HtDocumentApi(getContext()).personalRename(dirInfoBean.getId(), dirInfoBean.getIs_dir() == 1 ? "0" : "1", newFileName);
                } else {
                    new HtDocumentApi(getContext()).organizeRename(dirInfoBean.getId(), dirInfoBean.getIs_dir() == 1 ? "0" : "1", newFileName);
                }
                mInputDialog.dismiss();
            }
        });
        mInputDialog.show();
    }

    /**
     * The item type, the item id and showType go to queryOperateRight; onResult then picks
     * share-based or operate-based menu building.
     */
    private void getOperateRight() {
        // 1：文件夹，2：文件
        int type = dirInfoBean.getIs_dir() == 1 ? 1 : 2;
        String id = dirInfoBean.getId();
        HtDocumentModel model = new HtDocumentModel();
        model.queryOperateRight(type, id, showType).subscribe(new ApiDocDisposableObserver<DocOperateRightBean>() {
            @Override
            public void onResult(DocOperateRightBean data) {
                if (isShareFrom) {
                    shareRank(data);
                } else {
                    operateRank(data);
                }
            }
        });
    }

    /**
     * Builds the menu from share rights. File-only rows come first: edit (skipped when
     * isFileEditHide is set), share, share history, rights manager and apply. Download and save-to
     * follow for both files and folders. Rename, property, move, log and delete are never offered
     * here; a folder with download and copy rights shows just "download zip" and "save to".
     */
    private void shareRank(DocOperateRightBean data) {
        docMenuBeanList.clear();
        // This test is against 0, while other branches test is_dir against 1, so the file-only
        // rows appear only when is_dir is exactly 0.
        if (dirInfoBean.getIs_dir() == 0) {
            if (!isFileEditHide && data.isUpdateRight()) {
                docMenuBeanList.add(new DocMenuBean("1", getContext().getString(R.string.document_menu_edit), R.mipmap.icon_doc_menu_edit));
            }
            if (data.isAccessRight()) {
                docMenuBeanList.add(new DocMenuBean("9", getContext().getString(R.string.document_menu_share), R.mipmap.icon_doc_menu_share));
            }
            if (data.isShareLogRight()) {
                docMenuBeanList.add(new DocMenuBean("10", getContext().getString(R.string.document_menu_share_history), R.mipmap.icon_doc_menu_share_history));
            }
            if (data.isCtrlRight() || data.isAllRight()) {
                docMenuBeanList.add(new DocMenuBean("12", getContext().getString(R.string.document_menu_rank_manager), R.mipmap.icon_doc_manager));
            }
            if (data.isApplyRight()) {
                docMenuBeanList.add(new DocMenuBean("11", getContext().getString(R.string.document_menu_rank_apply), R.mipmap.icon_doc_menu_edit));
            }
        }
        // The same id "4" is used for both labels; the click handler, not the label, decides file
        // versus zip download from is_dir.
        if (data.isDownLoadRight()) {
            if (dirInfoBean.getIs_dir() == 0) {
                docMenuBeanList.add(new DocMenuBean("4", getContext().getString(R.string.common_download), R.mipmap.icon_doc_menu_download));
            } else {
                docMenuBeanList.add(new DocMenuBean("4", getContext().getString(R.string.document_menu_download_zip), R.mipmap.icon_doc_menu_download));
            }
        }
        if (data.isCopyRight()) {
            docMenuBeanList.add(new DocMenuBean("5", getContext().getString(R.string.document_menu_save_to), R.mipmap.icon_doc_menu_copy));
        }
        dialogMenuAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the menu from operate rights, and the order of the checks is the row order. Unlike
     * shareRank, edit is offered for folders too and isFileEditHide is not consulted. For example,
     * a file with only update, rename and delete rights shows Edit, Rename, Delete.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void operateRank(DocOperateRightBean data) {
        docMenuBeanList.clear();
        if (data.isUpdateRight()) {
            docMenuBeanList.add(new DocMenuBean("1", getContext().getString(R.string.document_menu_edit), R.mipmap.icon_doc_menu_edit));
        }

        if (dirInfoBean.getIs_dir() == 0) {
            if (data.isAccessRight()) {
                docMenuBeanList.add(new DocMenuBean("9", getContext().getString(R.string.document_menu_share), R.mipmap.icon_doc_menu_share));
            }
            if (data.isShareLogRight()) {
                docMenuBeanList.add(new DocMenuBean("10", getContext().getString(R.string.document_menu_share_history), R.mipmap.icon_doc_menu_share_history));
            }
            // Either control or full rights unlock the rights manager row.
            if (data.isCtrlRight() || data.isAllRight()) {
                docMenuBeanList.add(new DocMenuBean("12", getContext().getString(R.string.document_menu_rank_manager), R.mipmap.icon_doc_menu_edit));
            }
            if (data.isApplyRight()) {
                docMenuBeanList.add(new DocMenuBean("11", getContext().getString(R.string.document_menu_rank_apply), R.mipmap.icon_doc_menu_edit));
            }
        }

        if (data.isRenameRight()) {
            docMenuBeanList.add(new DocMenuBean("2", getContext().getString(R.string.common_file_rename), R.mipmap.icon_doc_menu_rename));
        }
        if (data.isPropertyRight()) {
            docMenuBeanList.add(new DocMenuBean("3", getContext().getString(R.string.document_menu_info), R.mipmap.icon_doc_menu_info));
        }
        if (data.isDownLoadRight()) {
            if (dirInfoBean.getIs_dir() == 0) {
                docMenuBeanList.add(new DocMenuBean("4", getContext().getString(R.string.common_download), R.mipmap.icon_doc_menu_download));
            } else {
                docMenuBeanList.add(new DocMenuBean("4", getContext().getString(R.string.document_menu_download_zip), R.mipmap.icon_doc_menu_download));
            }
        }
        if (data.isCopyRight()) {
            docMenuBeanList.add(new DocMenuBean("5", getContext().getString(R.string.document_menu_save_to), R.mipmap.icon_doc_menu_copy));
        }
        if (data.isMoveRight()) {
            docMenuBeanList.add(new DocMenuBean("6", getContext().getString(R.string.document_menu_move_to), R.mipmap.icon_doc_menu_move));
        }
        // Log and delete rows exist only in this operate-rights menu.
        if (data.isLogRight()) {
            docMenuBeanList.add(new DocMenuBean("7", getContext().getString(R.string.document_menu_log), R.mipmap.icon_doc_menu_log));
        }
        if (data.isDeleteRight()) {
            docMenuBeanList.add(new DocMenuBean("8", getContext().getString(R.string.delete), R.mipmap.icon_doc_menu_delete));
        }
        dialogMenuAdapter.notifyDataSetChanged();
    }

    /**
     * Callbacks fire before this dialog dismisses; share history, permission apply and permission
     * manager have no callback.
     */
    public interface OnItemMenuLister {

        void onRenameClick();

        void onDownloadClick();

        void onEditClick();

        void onSaveToClick();

        void onDeleteClick();

        void onMoveToClick();

        void onInfoClick();

        void onLogClick();

        void onShareClick();

    }
}
