/*
 * Shows a full-width dialog at the bottom of the screen for writing a comment on the trace
 * instance whose id is passed in, with optional attached files. Sending checks the text and asks
 * for confirmation in a DeleteDialog. It then turns the attachment list into JSON and saves
 * through TraceNetApi, showing a LoadingDialog until the response callback closes everything. The
 * attach buttons only report the tapped view to the registered OnItemClickListener with a code (0
 * file, 2 photo, 3 camera, and 1 after a successful save). The caller hands chosen files back
 * through setFileModelList.
 */
package com.oa8000.trace.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.oa8000.common.entity.FileEntity;
import com.oa8000.common.service.OnItemClickListener;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.dialog.DeleteDialog;
import com.oa8000.libcore.utils.LoadingDialog;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.showattachment.ShowAttachmentView;
import com.oa8000.trace.R;
import com.oa8000.trace.service.TraceNetApi;

import java.util.ArrayList;
import java.util.List;

public class TraceCommentDialog extends Dialog {

    /**
     * 文件参数实体
     */
    private List<FileEntity> fileModelList = new ArrayList<>();

    /**
     * 文件展示
     */
    private ShowAttachmentView showAttachmentView;

    /**
     * Assigned at the end of onCreate; the send handler reads it only on a click, which comes
     * after that assignment.
     */
    private EditText inputEdit;

    /**
     * 点击监听事件
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Passed unchanged to saveCommentForPhone as the instance the comment is saved against.
     */
    private String traceInstanceIndexId;

    public TraceCommentDialog(@NonNull Context context, String traceInstanceIndexId) {
        super(context,  R.style.Theme_Light_NoTitle_Dialog);
        this.traceInstanceIndexId = traceInstanceIndexId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.Animation_Bottom);
        // Removing the decor padding together with MATCH_PARENT width lets the dialog span the
        // whole screen width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        //底部显示
        window.setGravity(Gravity.BOTTOM);

        setContentView(R.layout.dialog_trace_comment);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        //取消按钮点击事件
        findViewById(R.id.close).setOnClickListener(v->{
            dismiss();
        });

        //发送按钮点击事件
        findViewById(R.id.sendBtn).setOnClickListener(v->{
            //输入内容
            String content = inputEdit.getText().toString();

            // Empty input shows a hint toast and returns before any confirmation dialog is built.
            if (StringUtils.isEmpty(content)){
                ToastUtils.showShortSafe(R.string.common_input_content_hint);
                return;
            }

            //显示提交提示框
            DeleteDialog dialog = new DeleteDialog(getContext());
            dialog.setMessage(getContext().getString(R.string.traceSubmitConfirm));
            dialog.setCancelable(true);
            dialog.setNoOnclickListener(getContext().getString(R.string.oa_cancel), ()->{
                dialog.dismiss();
            });
            //确认提交
            dialog.setYesOnclickListener(getContext().getString(R.string.oa_confirm), ()->{
                //附件转JSON
                String fileListJson = fileModelList.size()>0?JSON.toJSONString(fileModelList):"";

                //显示加载框
                LoadingDialog loadingDialog = new LoadingDialog(getContext());
                // fileListJson is empty text, not an empty JSON array, when no file is attached.
                // The loading dialog stays up until the save callback runs.
                loadingDialog.show();

                //保存评论
                TraceNetApi.getInstance().saveCommentForPhone(traceInstanceIndexId, content, fileListJson, response->{
                    // Code 1 tells the listener the comment was saved; v here is the send button.
                    if (onItemClickListener!=null){
                        onItemClickListener.onItemClick(v, 1);
                    }
                    loadingDialog.dismiss();
                    dismiss();
                });

                // The confirmation closes at once, while the loading dialog and this dialog close
                // only inside the save callback.
                dialog.dismiss();
            });
            dialog.show();

        });

        //上传文件点击事件
        findViewById(R.id.fileUploadBtn).setOnClickListener(v->{
            if(onItemClickListener != null){
                onItemClickListener.onItemClick(v, 0);
            }
        });

        //上传照片点击事件
        findViewById(R.id.imageUploadBtn).setOnClickListener(v->{
            if (onItemClickListener!=null){
                onItemClickListener.onItemClick(v, 2);
            }
        });

        //拍照点击事件
        findViewById(R.id.cameraUploadBtn).setOnClickListener(v->{
            if (onItemClickListener!=null){
                onItemClickListener.onItemClick(v, 3);
            }
        });

        //输入框
        inputEdit = findViewById(R.id.inputEdit);

        //附件展示
        showAttachmentView = findViewById(R.id.showAttachmentView);
        showAttachmentView.setDeleteFlg(true);
    }

    public void setFileModelList(List<FileEntity> fileModelList) {
        // Files are appended rather than replaced, so repeated calls build up the list and a file
        // passed twice shows twice. Call this only after onCreate, since showAttachmentView is
        // found there and is null before.
        this.fileModelList.addAll(fileModelList);
        this.showAttachmentView.setFileModelList(this.fileModelList);
    }

    /**
     * Returns the live list, so changes the caller makes to it change what is sent.
     */
    public List<FileEntity> getFileModelList() {
        return fileModelList;
    }

    /**
     * 按钮点击事件
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Null is allowed; each click path checks for it before calling.
        this.onItemClickListener = onItemClickListener;
    }

}
