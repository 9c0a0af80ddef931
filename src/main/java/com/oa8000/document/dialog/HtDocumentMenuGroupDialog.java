/*
 * Shows a bottom-anchored action menu for one document entry, which may be a file or a folder.
 * onCreate fills the header with an icon, the name, the size and the update time, then hides all
 * four action rows and asks the server for the user's operation rights. The rows appear only when
 * that answer reaches operateRank, which also decides which separators show. Click handlers are
 * bound straight away, but an item can't be tapped until operateRank makes it visible. Each action
 * opens a document screen or a follow-up dialog, or calls the download manager or rename API, and
 * may notify the optional OnItemMenuLister.
 */
package com.oa8000.document.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oa8000.common.utils.DateUtils;
import com.oa8000.common.utils.FileUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.document.R;
import com.oa8000.document.bean.DocDirInfoBean;
import com.oa8000.document.bean.DocOperateRightBean;
import com.oa8000.document.net.HtDocumentApi;
import com.oa8000.document.net.HtDocumentModel;
import com.oa8000.document.ui.HtDocumentFolderPermissionManagerActivity;
import com.oa8000.document.ui.HtDocumentLogActivity;
import com.oa8000.document.ui.HtDocumentPermissionManagerActivity;
import com.oa8000.document.ui.HtDocumentShareHistoryActivity;
import com.oa8000.document.ui.HtDocumentTranSaveActivity;
import com.oa8000.document.utils.DocumentDownloadManager;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.dialog.CommonTipsDialog;
import com.oa8000.libcore.dialog.InputDialog;
import com.oa8000.libcore.http.ApiDocDisposableObserver;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.StorageUtils;
import com.oa8000.libcore.utils.ToastUtils;

import java.io.File;
import java.util.Date;

/**
 * Every view field stays null until onCreate looks it up, so operateRank and the click handlers
 * depend on onCreate having run first.
 */
public class HtDocumentMenuGroupDialog extends Dialog {
    /**
     * The entry being acted on. The code tests getIs_dir() against 1 for folder paths and against
     * 0 for file paths. onCreate also overwrites its updateTime.
     */
    private DocDirInfoBean dirInfoBean;
    /**
     * Optional host callback. Each call site null-checks it at click time, so it may be set any
     * time before a tap.
     */
    private OnItemMenuLister onItemMenuLister;

    /**
     * First row: share, copy link, edit and download. onCreate sizes each of these items to the
     * same square.
     */
    private LinearLayout ll_first_layout;
    private LinearLayout docShareLayout;
    private LinearLayout docCopyLayout;
    private LinearLayout docEditLayout;
    private LinearLayout docDownloadLayout;

    /**
     * Second row: permission management and permission apply.
     */
    private LinearLayout ll_second_layout;
    private LinearLayout llRankManagerLayout;
    private LinearLayout llRankApplyLayout;

    /**
     * Third row: save-as (copy) and move, with one separator between them.
     */
    private LinearLayout ll_third_layout;
    private LinearLayout llSaveAsLayout;
    private LinearLayout llMoveToLayout;

    /**
     * Fourth row: rename, share history, info, log and delete. Its separators are worked out in
     * operateRank so that no separator is left without a visible neighbour.
     */
    private LinearLayout ll_fourth_layout;
    private LinearLayout llRenameLayout;
    private LinearLayout llShareHisLayout;
    private LinearLayout llInfoLayout;
    private LinearLayout llLogLayout;
    private LinearLayout llDeleteLayout;
    private View viewLineSaveMove;
    private View viewLineRename;
    private View viewLineShareHis;
    private View viewLineInfo;
    private View viewLineLogDelete;
    /**
     * Passed unchanged to queryOperateRight; it is not read anywhere else.
     */
    private String showType;

    /**
     * 全例构造
     */
    public HtDocumentMenuGroupDialog(Context context, DocDirInfoBean dirInfoBean, String showType) {
        // Only stores the arguments. No view work can happen here, because the layout is inflated
        // in onCreate.
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.dirInfoBean = dirInfoBean;
        this.showType = showType;
    }

    /**
     * 按钮回调
     */
    public void setOnItemMenuLister(HtDocumentMenuGroupDialog.OnItemMenuLister onItemMenuLister) {
        this.onItemMenuLister = onItemMenuLister;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_ht_document_menu_layout_new);
        // The window is made full width and content height, and pinned to the bottom with a slide
        // animation. Clearing the decor padding lets MATCH_PARENT reach the screen edges.
        Window window = getWindow();
        window.setWindowAnimations(R.style.Animation_Bottom);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        findViewById(R.id.iv_back).setOnClickListener(view -> dismiss());
        // 头部显示内容
        if (dirInfoBean.getIs_dir() == 1) {
            ((ImageView)findViewById(R.id.docIcon)).setImageResource(FileUtil.getNewFileIcon("folder"));
        } else {
            // The extension is the text after the last dot, e.g. "report.v2.pdf" gives "pdf". A
            // null or empty name, or one without a dot, gets the icon for a null suffix.
            if (!StringUtils.isEmpty(dirInfoBean.getName()) && dirInfoBean.getName().contains(".")) {
                String suffixStr = dirInfoBean.getName().substring(dirInfoBean.getName().lastIndexOf(".") + 1);
                ((ImageView)findViewById(R.id.docIcon)).setImageResource(FileUtil.getNewFileIcon(suffixStr));
            } else {
                ((ImageView)findViewById(R.id.docIcon)).setImageResource(FileUtil.getNewFileIcon(null));
            }
        }
        ((TextView)findViewById(R.id.docName)).setText(dirInfoBean.getName());
        // This writes the formatted time ("yyyy-MM-dd HH:mm") back into the bean, so the caller's
        // object sees the new updateTime too.
        if (dirInfoBean.getModified_time() != null) {
            dirInfoBean.setUpdateTime(DateUtils.formateDate(dirInfoBean.getModified_time().currentDate(), "yyyy-MM-dd HH:mm"));
        }
        // Builds the info line as the size plus a space, then the localized "updated on" text. If
        // both parts are missing, the view is hidden instead.
        String docInfo = "";
        if (!StringUtils.isEmpty(dirInfoBean.getFinalFileSize())) {
            docInfo = docInfo + dirInfoBean.getFinalFileSize() + " ";
        }
        if (dirInfoBean.getUpdateTime() != null) {
            docInfo = docInfo + String.format(getContext().getString(R.string.common_file_updated_on), dirInfoBean.getUpdateTime());
        }
        if (!StringUtils.isEmpty(docInfo)) {
            ((TextView)findViewById(R.id.docInfo)).setText(docInfo);
        } else {
            findViewById(R.id.docInfo).setVisibility(View.GONE);
        }
        // Square side for the four first-row items: (screen width minus 60dp) / 4. For example, a
        // 1080px screen at density 3 gives (1080 − 180) / 4 = 225px.
        int parentWidth =  (int) ((ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dip2px(getContext(), 60.0F)) / 4.0);
        // 初始化控件
        ll_first_layout = findViewById(R.id.ll_first_layout);
        docShareLayout = findViewById(R.id.docShareLayout);
        docCopyLayout = findViewById(R.id.docCopyLayout);
        docEditLayout = findViewById(R.id.docEditLayout);
        docDownloadLayout = findViewById(R.id.docDownloadLayout);
        // Each layout-params cast assumes the item sits inside a LinearLayout. Width and height
        // are both set to parentWidth.
        LinearLayout.LayoutParams docShareParams = (LinearLayout.LayoutParams)docShareLayout.getLayoutParams();
        docShareParams.width = parentWidth;
        docShareParams.height = parentWidth;
        docShareLayout.setLayoutParams(docShareParams);
        LinearLayout.LayoutParams docCopyParams = (LinearLayout.LayoutParams)docCopyLayout.getLayoutParams();
        docCopyParams.width = parentWidth;
        docCopyParams.height = parentWidth;
        docCopyLayout.setLayoutParams(docCopyParams);
        LinearLayout.LayoutParams docEditParams = (LinearLayout.LayoutParams)docEditLayout.getLayoutParams();
        docEditParams.width = parentWidth;
        docEditParams.height = parentWidth;
        docEditLayout.setLayoutParams(docEditParams);
        LinearLayout.LayoutParams docDownloadParams = (LinearLayout.LayoutParams)docDownloadLayout.getLayoutParams();
        docDownloadParams.width = parentWidth;
        docDownloadParams.height = parentWidth;
        docDownloadLayout.setLayoutParams(docDownloadParams);

        ll_second_layout = findViewById(R.id.ll_second_layout);
        llRankManagerLayout = findViewById(R.id.llRankManagerLayout);
        llRankApplyLayout = findViewById(R.id.llRankApplyLayout);

        ll_third_layout = findViewById(R.id.ll_third_layout);
        llSaveAsLayout = findViewById(R.id.llSaveAsLayout);
        llMoveToLayout = findViewById(R.id.llMoveToLayout);

        ll_fourth_layout = findViewById(R.id.ll_fourth_layout);
        llRenameLayout = findViewById(R.id.llRenameLayout);
        llShareHisLayout = findViewById(R.id.llShareHisLayout);
        llInfoLayout = findViewById(R.id.llInfoLayout);
        llLogLayout = findViewById(R.id.llLogLayout);
        llDeleteLayout = findViewById(R.id.llDeleteLayout);
        viewLineSaveMove = findViewById(R.id.viewLineSaveMove);
        viewLineRename = findViewById(R.id.viewLineRename);
        viewLineShareHis = findViewById(R.id.viewLineShareHis);
        viewLineInfo = findViewById(R.id.viewLineInfo);
        viewLineLogDelete = findViewById(R.id.viewLineLogDelete);
        // All rows start hidden, so no action shows before the rights are known. If the rights
        // query never yields a result, the rows stay hidden.
        ll_first_layout.setVisibility(View.GONE);
        ll_second_layout.setVisibility(View.GONE);
        ll_third_layout.setVisibility(View.GONE);
        ll_fourth_layout.setVisibility(View.GONE);

        // 查询权限并设置点击事件
        getOperateRight();
        // Listeners are bound before the asynchronous rights result arrives, and each reads
        // dirInfoBean when tapped.
        onClickItem();
    }

    /**
     * 初始化组织操作权限
     */
    private void getOperateRight() {
        // The server gets dirKind 1 for a folder and 2 for a file. Only onResult is handled here,
        // and it passes the rights to operateRank.
        int dirKind = dirInfoBean.getIs_dir() == 1 ? 1 : 2;
        String fileStorageId = dirInfoBean.getId();
        new HtDocumentModel().queryOperateRight(dirKind, fileStorageId, showType)
                .subscribe(new ApiDocDisposableObserver<DocOperateRightBean>() {
                    @Override
                    public void onResult(DocOperateRightBean docOperateRightBean) {
                        operateRank(docOperateRightBean);
                    }
                });
    }

    /**
     * 权限设置
     *
     * @param docOperateRightBean
     */
    private void operateRank(DocOperateRightBean docOperateRightBean) {
        // isFile means is_dir equals 0, and the branches below depend on it.
        boolean isFile = (dirInfoBean.getIs_dir() == 0);

        // 分享、分享链接
        docShareLayout.setVisibility(docOperateRightBean.isAccessRight() ? View.VISIBLE : View.GONE);
        docCopyLayout.setVisibility(View.VISIBLE);
        // 编辑，权限设置，转存，剪切，下载，重命名，分享记录，文件信息，操作日志，删除
        if (App.getEditOnlineMark() == 1) {
            docEditLayout.setVisibility((isFile && docOperateRightBean.isUpdateRight()) ? View.VISIBLE : View.GONE);
        } else {
            docEditLayout.setVisibility(View.GONE);
        }
        docDownloadLayout.setVisibility((isFile && docOperateRightBean.isDownLoadRight()) ? View.VISIBLE : View.GONE);
        ll_first_layout.setVisibility(View.VISIBLE);

        // For a file, manage follows the control right and apply follows the apply right, and the
        // row shows if either is granted. For a folder, apply never shows, and manage needs the
        // all-rights flag and a modalLinkType other than "6".
        if (isFile) {
            llRankManagerLayout.setVisibility(docOperateRightBean.isCtrlRight() ? View.VISIBLE : View.GONE);
            llRankApplyLayout.setVisibility(docOperateRightBean.isApplyRight() ? View.VISIBLE : View.GONE);
            if (docOperateRightBean.isCtrlRight() || docOperateRightBean.isApplyRight()) {
                ll_second_layout.setVisibility(View.VISIBLE);
            } else {
                ll_second_layout.setVisibility(View.GONE);
            }
        } else {
            llRankApplyLayout.setVisibility(View.GONE);
            if (!"6".equals(dirInfoBean.getModalLinkType()) && docOperateRightBean.isAllRight()) {
                llRankManagerLayout.setVisibility(View.VISIBLE);
                ll_second_layout.setVisibility(View.VISIBLE);
            } else {
                llRankManagerLayout.setVisibility(View.GONE);
                ll_second_layout.setVisibility(View.GONE);
            }
        }

        // Save-as and move follow the copy and move rights. Their separator shows only when both
        // are visible.
        llSaveAsLayout.setVisibility(docOperateRightBean.isCopyRight() ? View.VISIBLE : View.GONE);
        llMoveToLayout.setVisibility(docOperateRightBean.isMoveRight() ? View.VISIBLE : View.GONE);
        // Share history is offered for files only.
        if (isFile) {
            llShareHisLayout.setVisibility(docOperateRightBean.isShareLogRight() ? View.VISIBLE : View.GONE);
        } else {
            llShareHisLayout.setVisibility(View.GONE);
        }
        llRenameLayout.setVisibility(docOperateRightBean.isRenameRight() ? View.VISIBLE : View.GONE);
        llInfoLayout.setVisibility(docOperateRightBean.isPropertyRight() ? View.VISIBLE : View.GONE);
        llLogLayout.setVisibility(docOperateRightBean.isLogRight() ? View.VISIBLE : View.GONE);
        llDeleteLayout.setVisibility(docOperateRightBean.isDeleteRight() ? View.VISIBLE : View.GONE);

        if (docOperateRightBean.isCopyRight() || docOperateRightBean.isMoveRight()) {
            ll_third_layout.setVisibility(View.VISIBLE);
            if (docOperateRightBean.isCopyRight() && docOperateRightBean.isMoveRight()) {
                viewLineSaveMove.setVisibility(View.VISIBLE);
            } else {
                viewLineSaveMove.setVisibility(View.GONE);
            }
        } else {
            ll_third_layout.setVisibility(View.GONE);
        }

        // The fourth row shows if any of its five items is visible. The getVisibility checks read
        // the values set just above, so those assignments must come first.
        if (llRenameLayout.getVisibility() != View.GONE || llShareHisLayout.getVisibility() != View.GONE ||
                llInfoLayout.getVisibility() != View.GONE  || llLogLayout.getVisibility() != View.GONE  || llDeleteLayout.getVisibility() != View.GONE) {
            ll_fourth_layout.setVisibility(View.VISIBLE);
            // All separators start visible and are hidden according to their neighbours. Then a
            // cascade from delete backwards hides trailing separators. For example, with only
            // rename and info visible, only viewLineShareHis stays visible.
            viewLineRename.setVisibility(View.VISIBLE);
            viewLineShareHis.setVisibility(View.VISIBLE);
            viewLineInfo.setVisibility(View.VISIBLE);
            viewLineLogDelete.setVisibility(View.VISIBLE);
            if (llShareHisLayout.getVisibility() == View.GONE) viewLineRename.setVisibility(View.GONE);
            if (llRenameLayout.getVisibility() == View.GONE) viewLineShareHis.setVisibility(View.GONE);
            if (llInfoLayout.getVisibility() == View.GONE) viewLineInfo.setVisibility(View.GONE);
            if (llLogLayout.getVisibility() == View.GONE) viewLineLogDelete.setVisibility(View.GONE);
            if (llDeleteLayout.getVisibility() == View.GONE) {
                viewLineLogDelete.setVisibility(View.GONE);
                if (llLogLayout.getVisibility() == View.GONE) {
                    viewLineInfo.setVisibility(View.GONE);
                    if (llInfoLayout.getVisibility() == View.GONE) {
                        viewLineShareHis.setVisibility(View.GONE);
                        if (llRenameLayout.getVisibility() == View.GONE) viewLineRename.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            ll_fourth_layout.setVisibility(View.GONE);
        }
    }


    /**
     * 点击事件集合
     */
    private void onClickItem() {
        // 分享
        docShareLayout.setOnClickListener(view -> {
            // A folder only gets a toast and the menu stays open. A file notifies the host, which
            // does the sharing.
            if (dirInfoBean.getIs_dir() == 1) {
                ToastUtils.showCustomViewShort(getContext().getString(R.string.document_menu_share_not_support_tips));
            } else {
                if (onItemMenuLister!= null) {
                    onItemMenuLister.onShareClick();
                }
                dismiss();
            }
        });

        // 复制链接 -- 默认不支持
        docCopyLayout.setOnClickListener(view -> {
            // Always a toast; the menu is not dismissed.
            ToastUtils.showCustomViewShort(getContext().getString(R.string.document_menu_link_not_support_tips));
        });

        // 编辑
        docEditLayout.setOnClickListener(view -> {
            if (onItemMenuLister!= null) {
                onItemMenuLister.onEditClick();
            }
            dismiss();
        });

        // 下载
        docDownloadLayout.setOnClickListener(view -> {
            // For a folder, the zip download gets a link type parsed from modalLinkType, or 0 if
            // that is blank. Text that isn't numeric makes Integer.parseInt throw
            // NumberFormatException.
            if (dirInfoBean.getIs_dir() == 1) {
                // 压缩下载
                int dirLinkType = 0;
                if (!StringUtils.isTrimEmpty(dirInfoBean.getModalLinkType())) {
                    dirLinkType = Integer.parseInt(dirInfoBean.getModalLinkType());
                }
                new DocumentDownloadManager(getContext()).downloadZipFolder(dirInfoBean.getId(),
                        "", dirLinkType, dirInfoBean.getParent_id());
            } else {
                // 文件下载
                Date date = new Date();
                // The file goes under the app cache path, then the current year, then the month.
                // The final path comes from getFileNamePlus with that folder and the entry's name.
                String targetDir = StorageUtils.getAppFileCachePath(getContext()) + File.separator + DateUtils.getYear(date) + File.separator + DateUtils.getMonth(date);
                String filePath = FileUtils.getFileNamePlus(targetDir, dirInfoBean.getName());
                DocumentDownloadManager manager = new DocumentDownloadManager(getContext());
                // A progress dialog is shown starting at 0 before the download begins.
                manager.showDialog(0L);
                manager.downloadFile(dirInfoBean.getId(), targetDir, filePath);
            }
            // The host is notified after the download has been started, in both branches.
            if (onItemMenuLister!= null) {
                onItemMenuLister.onDownloadClick();
            }
            dismiss();
        });

        // 权限管理
        llRankManagerLayout.setOnClickListener(view -> {
            // A file opens the permission screen with its id. A folder whose modalLinkType isn't
            // "6" opens the folder screen with the whole bean as a parcelable. The menu closes
            // either way.
            if (dirInfoBean.getIs_dir() == 0) {
                // 文件权限管理
                Intent intent = new Intent(getContext(), HtDocumentPermissionManagerActivity.class);
                intent.putExtra("fileId", dirInfoBean.getId());
                getContext().startActivity(intent);
            } else {
                // 文件夹权限管理
                if (!"6".equals(dirInfoBean.getModalLinkType())) {
                    Intent intent = new Intent(getContext(), HtDocumentFolderPermissionManagerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("dirInfo", dirInfoBean);
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);
                }
            }
            dismiss();
        });

        // 申请权限
        llRankApplyLayout.setOnClickListener(view -> {
            // The apply dialog opens only for files; for any other entry the tap just closes the
            // menu.
            if (dirInfoBean.getIs_dir() == 0) {
                new HtDocumentSharePermissionApplyDialog(getContext(), dirInfoBean, "").show();
            }
            dismiss();
        });

        // 转存
        llSaveAsLayout.setOnClickListener(view -> {
            if (onItemMenuLister!= null) {
                onItemMenuLister.onSaveToClick();
            }
            // 复制
            Intent intent = new Intent(getContext(), HtDocumentTranSaveActivity.class);
            // isMoveFlag 0 asks the transfer screen for a copy. The move handler below sends 1 to
            // the same screen.
            intent.putExtra("isMoveFlag", 0);
            if (!StringUtils.isTrimEmpty(dirInfoBean.getModalLinkType())) {
                // moduleLink is added only for a non-blank modalLinkType. The same
                // NumberFormatException rule as for download applies.
                intent.putExtra("moduleLink", Integer.parseInt(dirInfoBean.getModalLinkType()));
            }
            // Exactly one of fileId and dirId carries the id, and the other is an empty string,
            // depending on whether the entry is a folder.
            intent.putExtra("fileId", dirInfoBean.getIs_dir() == 1 ? "" : dirInfoBean.getId());
            intent.putExtra("dirId", dirInfoBean.getIs_dir() == 1 ? dirInfoBean.getId() : "");
            getContext().startActivity(intent);
            dismiss();
        });

        // 剪切
        llMoveToLayout.setOnClickListener(view -> {
            if (onItemMenuLister!= null) {
                onItemMenuLister.onMoveToClick();
            }
            // 剪切
            Intent intent = new Intent(getContext(), HtDocumentTranSaveActivity.class);
            intent.putExtra("isMoveFlag", 1);
            if (!StringUtils.isTrimEmpty(dirInfoBean.getModalLinkType())) {
                intent.putExtra("moduleLink", Integer.parseInt(dirInfoBean.getModalLinkType()));
            }
            intent.putExtra("fileId", dirInfoBean.getIs_dir() == 1 ? "" : dirInfoBean.getId());
            intent.putExtra("dirId", dirInfoBean.getIs_dir() == 1 ? dirInfoBean.getId() : "");
            getContext().startActivity(intent);
            dismiss();
        });

        // 重命名
        llRenameLayout.setOnClickListener(view -> {
            // The host is told before the rename dialog opens. The new dialog is built from the
            // context, so it survives this menu being dismissed right after.
            if (onItemMenuLister!= null) {
                onItemMenuLister.onRenameClick();
            }
            fileRenameDialogBox();
            dismiss();
        });

        // 分享记录
        llShareHisLayout.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), HtDocumentShareHistoryActivity.class);
            intent.putExtra("fileId", dirInfoBean.getId());
            getContext().startActivity(intent);
            dismiss();
        });

        // 文件信息
        llInfoLayout.setOnClickListener(view -> {
            // Info only notifies the host; this class opens no screen for it.
            if (onItemMenuLister!= null) {
                onItemMenuLister.onInfoClick();
            }
            dismiss();
        });

        // 操作日志
        llLogLayout.setOnClickListener(view -> {
            if (onItemMenuLister!= null) {
                onItemMenuLister.onLogClick();
            }
            Intent intent = new Intent(getContext(), HtDocumentLogActivity.class);
            intent.putExtra("fileStorageId", dirInfoBean.getId());
            // parentDirId is the id of the last element of dispPath. It is omitted when the path
            // is null or empty.
            if (dirInfoBean.getDispPath() != null && dirInfoBean.getDispPath().size() > 0) {
                intent.putExtra("parentDirId", dirInfoBean.getDispPath().get(dirInfoBean.getDispPath().size() - 1).getDispPathId());
            }
            getContext().startActivity(intent);
            dismiss();
        });

        // 删除
        llDeleteLayout.setOnClickListener(view -> {
            // The confirmation dialog is shown and this menu is dismissed at once. onDeleteClick
            // fires only from the OK button; cancel just closes the confirmation.
            new CommonTipsDialog.Builder(getContext()).setTitle(getContext().getString(R.string.deleteSure))
                    .setCancelText(getContext().getString(R.string.oa_cancel), (view1, myDialog) -> {
                        myDialog.dismiss();
                    })
                    .setOkText(getContext().getString(R.string.oa_confirm), (view1, myDialog) -> {
                        if (onItemMenuLister!= null) {
                            onItemMenuLister.onDeleteClick();
                        }
                        myDialog.dismiss();
                    })
                    .setCancelable(true)
                    .setCancelOnTouchOutside(true)
                    .create().show();
            dismiss();
        });
    }

    /**
     * 文件、文件夹重命名
     */
    public void fileRenameDialogBox() {
        // getName() must not be null here. With a dot, the name is split at the last dot, e.g.
        // "plan.final.docx" gives oldName "plan.final", and only that base name is pre-filled.
        String oldName;
        String newName;
        if (dirInfoBean.getName().contains(".")) {
            oldName = dirInfoBean.getName().substring(0, dirInfoBean.getName().lastIndexOf("."));
            newName = dirInfoBean.getName().substring(dirInfoBean.getName().lastIndexOf(".") + 1);
        } else {
            oldName = dirInfoBean.getName();
        }
        InputDialog replacementNameDialog = new InputDialog(getContext());
        replacementNameDialog.setCancelable(true);
        replacementNameDialog.setCanceledOnTouchOutside(true);
        replacementNameDialog.setTitleStr(getContext().getString(R.string.common_file_rename));
        replacementNameDialog.setShowSubTitle(false);
        replacementNameDialog.setHintStr(getContext().getString(R.string.common_file_rename_hint));
        replacementNameDialog.setMessage(oldName);
        replacementNameDialog.setNoOnclickListener(getContext().getString(R.string.oa_cancel), R.color.color_ff4444, () -> {
            replacementNameDialog.dismiss();
        });

        // Blank or whitespace-only input shows a toast and keeps the dialog open. Otherwise the
        // rename request goes out and the dialog closes.
        replacementNameDialog.setYesOnclickListener(getContext().getString(R.string.oa_confirm), newInputStr -> {
            if (StringUtils.isTrimEmpty(newInputStr)) {
                ToastUtils.showShort(getContext().getString(R.string.common_file_rename_empty_tips));
            } else {
                // Type "6" uses the personal rename call, and anything else uses the organization
                // call. The second argument is "0" for a folder and "1" for a file.
                if ("6".equals(dirInfoBean.getModalLinkType())) {
                    // 个人文档重命名
                    new HtDocumentApi(getContext()).personalRename(dirInfoBean.getId(), (dirInfoBean.getIs_dir() == 1 ? "0" : "1"), newInputStr);
                } else {
                    // 协同文档重命名
                    new HtDocumentApi(getContext()).organizeRename(dirInfoBean.getId(), (dirInfoBean.getIs_dir() == 1 ? "0" : "1"), newInputStr);
                }
                replacementNameDialog.dismiss();
            }
        });
        replacementNameDialog.show();
    }

    /**
     * item点击回调
     */
    public interface OnItemMenuLister {
        void onShareClick();

        void onEditClick();

        void onDownloadClick();

        void onSaveToClick();

        void onMoveToClick();

        void onRenameClick();

        void onInfoClick();

        void onLogClick();

        void onDeleteClick();
    }
}
