/*
 * Presents a bottom-sheet action menu for one group file. It shows the file's name, size, download
 * count, owner and upload time, and offers rename, save to Downloads and delete. initView splits
 * the file name into a base name and an extension; the rename flow reuses these to prefill its
 * input and to re-append the extension to the new name. Save downloads the file through
 * ImSessionUtil, exports it to the Downloads folder and records the operation locally. A
 * successful rename is recorded the same way, and insertImGroupFile writes each record through
 * ImGroupFileRepository. Rename and delete go through ImGroupNetModel.
 */
package com.oa8000.chat.chatPage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.net.ImGroupNetModel;
import com.oa8000.chat.chatPage.net.params.ImGroupFileResponse;
import com.oa8000.chat.common.util.ChatUtils;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.dialog.CommonTipsDialog;
import com.oa8000.libcore.dialog.InputDialog;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.roomdb.bean.ImGroupFile;
import com.oa8000.libcore.roomdb.repository.ImGroupFileRepository;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.LoadingDialog;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.libcore.utils.ToastUtils;

import java.util.Date;

public class GroupFileMoreDialog extends Dialog {

    private ImGroupFileResponse imGroupFile;
    private String groupId;
    private Context context;
    /**
     * Holds the base name without its last extension; initView sets it and the rename input uses
     * it as its prefill.
     */
    private String fileName;
    /**
     * Holds the text after the last dot, or stays empty when the name has no dot; it is appended
     * back to the new name after a successful rename.
     */
    private String renameFileType;
    /**
     * This is the group position passed in by the caller. The values 100 and 99 show the delete
     * option for any file, not just the owner's.
     */
    private int groupPosition = 0;

    public GroupFileMoreDialog(Context context, ImGroupFileResponse imGroupFile, String groupId, int groupPosition) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.context = context;
        this.imGroupFile = imGroupFile;
        this.groupId = groupId;
        this.groupPosition = groupPosition;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_group_file_more);
        setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.Animation_Bottom);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        setCancelable(true);
        // This later call overrides the earlier false setting, so tapping outside does close this
        // sheet.
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(view -> dismiss());
        fileName = "";
        renameFileType = "";
        if (!TextUtils.isEmpty(imGroupFile.getFilename())) {
            if (imGroupFile.getFilename().contains(".")) {
                // The name is split at the last dot: "report.v2.pdf" gives fileName "report.v2"
                // and renameFileType "pdf". A name with no dot keeps the whole name and an empty
                // extension, and ".gitignore" gives an empty base and the extension "gitignore".
                fileName = imGroupFile.getFilename().substring(0, imGroupFile.getFilename().lastIndexOf("."));
                renameFileType = imGroupFile.getFilename().substring(imGroupFile.getFilename().lastIndexOf(".") + 1);
            } else {
                fileName = imGroupFile.getFilename();
            }
        }
        // This local TextView shadows the fileName field, which keeps the base name for renaming.
        TextView fileName = findViewById(R.id.fileName);
        TextView fileSize = findViewById(R.id.fileSize);
        TextView fileDownloadCount = findViewById(R.id.fileDownloadCount);
        TextView fileOwner = findViewById(R.id.fileOwner);
        TextView fileUploadTime = findViewById(R.id.fileUploadTime);
        ImageView fileIcon = findViewById(R.id.fileIcon);
        fileName.setText(imGroupFile.getFilename());
        fileSize.setText(FileUtils.FormatFileSize(imGroupFile.getLength()));
        //类型为2的文件不显示下载次数
        if (2 == imGroupFile.getType()) {
            fileDownloadCount.setVisibility(View.GONE);
        } else {
            fileDownloadCount.setVisibility(View.VISIBLE);
            fileDownloadCount.setText(String.format(context.getString(R.string.chat_group_file_download_count), imGroupFile.getDownloadNum()));
        }
        fileOwner.setText(imGroupFile.getOwner());
        // uploadTime is used as epoch milliseconds when building the java.util.Date that is
        // formatted here.
        fileUploadTime.setText(String.format(context.getString(R.string.common_file_updated_on), DateUtils.getTimeStringAutoShort(new Date(imGroupFile.getUploadTime()), true)));
        fileIcon.setImageResource(ChatUtils.getFileIconByName(imGroupFile.getFilename()));
        findViewById(R.id.fileRename).setOnClickListener(view -> fileRenameDialogBox());
        findViewById(R.id.fileForward).setOnClickListener(view -> {

        });
        findViewById(R.id.fileCollection).setOnClickListener(view -> {

        });
        findViewById(R.id.fileSave).setOnClickListener(view -> {
            LoadingDialog loadingDialog = new LoadingDialog(context);
            loadingDialog.show(context.getString(R.string.common_downloading));
            // The callback receives the local path of the downloaded file, or null. On null,
            // nothing is exported or recorded, but the loading dialog and this sheet still close.
            new ImSessionUtil(context).downloadFileAlways(imGroupFile.getFileKey(), imGroupFile.getType(), imGroupFile.getFilename(), s -> {
                if (null != s) {
                    String downloadName = imGroupFile.getFilename();
                    String imgePath = FileUtils.exportToDownloads(getContext(), s, downloadName);
                    // If the export fails, only the loading dialog is hidden and this sheet stays
                    // open.
                    if (null == imgePath) {
                        ToastUtils.showShort(context.getString(R.string.download_fail));
                        loadingDialog.dismiss();
                        return;
                    }
                    // The save is recorded locally as operation type 2 with the downloaded path;
                    // newName is unused for this type.
                    insertImGroupFile(s, "", 2);
                    ToastUtils.showLong(String.format(context.getString(R.string.chat_group_file_save_tips), imgePath));
                }
                loadingDialog.dismiss();
                dismiss();
            });
        });
        //文件所有者改名
        if (App.Uuid().equals(imGroupFile.getUuid())) {
            findViewById(R.id.fileRename).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.fileRename).setVisibility(View.GONE);
        }
        //分组位置为100或99时，或文件所有者，可删除
        if (100 == groupPosition || 99 == groupPosition) {
            findViewById(R.id.fileDelete).setVisibility(View.VISIBLE);
        } else {
            if (App.Uuid().equals(imGroupFile.getUuid())) {
                findViewById(R.id.fileDelete).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.fileDelete).setVisibility(View.GONE);
            }
        }
        findViewById(R.id.fileDelete).setOnClickListener(view -> {
            // Deletion needs a second confirmation, and only the OK button sends the delete
            // request to the server.
            CommonTipsDialog dialog = new CommonTipsDialog.Builder(context)
                    .setTitle(context.getString(R.string.chat_group_file_delete_title_tips))
                    .setOkText(context.getString(R.string.oa_confirm), (view1, dialog1) -> {
                        deleteGroupFile(groupId, imGroupFile.getFileKey());
                        dialog1.dismiss();
                    })
                    .setCancelText(context.getString(R.string.oa_cancel), (view12, dialog12) -> dialog12.dismiss())
                    .setCancelable(true)
                    .setCancelOnTouchOutside(true)
                    .create();
            dialog.show();
        });

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Opens an input dialog prefilled with the base name, without its extension. A blank or
     * whitespace-only entry shows a toast and leaves both dialogs open. Otherwise the rename
     * request is sent and both dialogs close at once, without waiting for the server's reply.
     */
    private void fileRenameDialogBox() {
        InputDialog inputDialog = new InputDialog(context);
        inputDialog.setCancelable(true);
        inputDialog.setCanceledOnTouchOutside(true);
        inputDialog.setTitleStr(context.getString(R.string.common_file_rename));
        inputDialog.setShowSubTitle(false);
        inputDialog.setHintStr(getContext().getString(R.string.common_file_rename_hint));
        inputDialog.setMessage(fileName);
        inputDialog.setNoOnclickListener(context.getString(R.string.oa_cancel), inputDialog::dismiss);
        inputDialog.setYesOnclickListener(context.getString(R.string.oa_confirm), new InputDialog.onYesOnclickListener() {

            @Override
            public void onYesClick(String message) {
                if (StringUtils.isTrimEmpty(message)) {
                    ToastUtils.showShort(getContext().getString(R.string.common_file_rename_empty_tips));
                    return;
                } else {
                    renameGroupFile(groupId, imGroupFile.getFileKey(), message);
                }
                inputDialog.dismiss();
                dismiss();
            }
        });
        inputDialog.show();
    }

    /**
     * Sends the rename to the server and records the change locally only when the request
     * succeeds. The record uses operation type 3 and the new name with the stored extension
     * re-appended; for example, "summary" with type "pdf" becomes "summary.pdf".
     */
    public void renameGroupFile(String groupId, String fileKey, String newName) {
        new ImGroupNetModel().renameGroupFile(groupId, fileKey, newName)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        String fullName = newName;
                        if (!StringUtils.isEmpty(renameFileType)) {
                            fullName = newName + "." + renameFileType;
                        }
                        insertImGroupFile("", fullName, 3);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    /**
     * Deletes the file on the server and closes this sheet only after the request succeeds; no
     * local record is written for a delete.
     */
    public void deleteGroupFile(String groupId, String fileKey) {
        new ImGroupNetModel().delGroupFile(groupId, fileKey)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        dismiss();
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    /**
     * Builds an ImGroupFile record from the displayed file, adds who performed the operation and
     * when, and inserts it through the repository. Operation type 2 stores the original name and
     * local path, type 3 stores the new name, and any other type leaves the name unset.
     */
    public void insertImGroupFile(String s, String newName, int operationType) {
        ImGroupFile imGroupFileDb = new ImGroupFile();
        imGroupFileDb.setGroupId(groupId);
        imGroupFileDb.setFileKey(imGroupFile.getFileKey());
        imGroupFileDb.setUuid(imGroupFile.getUuid());
        imGroupFileDb.setOwner(imGroupFile.getOwner());
        imGroupFileDb.setOperationType(operationType);
        if (2 == operationType) {
            imGroupFileDb.setFilename(imGroupFile.getFilename());
            imGroupFileDb.setFileLocalPath(s);
            // The local name is everything after the last slash; for example, "/data/files/a.pdf"
            // gives "a.pdf".
            imGroupFileDb.setFileLocalName(s.substring(s.lastIndexOf("/") + 1));
        } else if (3 == operationType) {
            imGroupFileDb.setFilename(newName);
        }
        imGroupFileDb.setLength(imGroupFile.getLength());
        imGroupFileDb.setUploadTime(imGroupFile.getUploadTime());
        imGroupFileDb.setDownloadNum(imGroupFile.getDownloadNum());
        imGroupFileDb.setType(imGroupFile.getType());
        imGroupFileDb.setOperationTime(System.currentTimeMillis());
        imGroupFileDb.setOperationUuid(App.Uuid());
        // If the current user's info cannot be read, the exception is swallowed and the operation
        // name stays unset, so the record is still inserted.
        try {
            imGroupFileDb.setOperationName(App.ImUserInfo().getUser().getName());
        } catch (Exception e) {
        }
        ImGroupFileRepository groupFileRepository = new ImGroupFileRepository(context);
        groupFileRepository.insertImGroupFile(imGroupFileDb);
    }
}
