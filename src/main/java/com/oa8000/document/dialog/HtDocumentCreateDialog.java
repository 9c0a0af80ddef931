/*
 * Full-width bottom dialog that offers upload and new-folder actions and, when a version flag and
 * the online-edit mark allow it, creation of blank docx, xlsx, pptx or txt files in a parent
 * folder. The upload and folder buttons call an optional listener and then dismiss. The create
 * buttons call createOfficeFile asynchronously, then open the returned file in
 * HtDocumentFileViewActivity and post a folder-list refresh event, choosing the "mine" or "org"
 * channel by module number. Creation does nothing unless the parent folder has a non-empty modal
 * link type.
 */
package com.oa8000.document.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.document.R;
import com.oa8000.document.bean.DocDirInfoBean;
import com.oa8000.document.net.HtDocumentApi;
import com.oa8000.document.ui.HtDocumentFileViewActivity;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.ChatVersionManager;

public class HtDocumentCreateDialog extends Dialog {

    /**
     * Target folder; when null, the subtitle keeps its layout text and the create buttons do
     * nothing.
     */
    private DocDirInfoBean parentDirInfo;
    private OnNewCreateListener onNewCreateListener;

    /**
     * Without a listener, the upload and folder buttons only close the dialog.
     */
    public HtDocumentCreateDialog(@NonNull Context context,DocDirInfoBean docDirInfoBean) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        parentDirInfo = docDirInfoBean;
    }

    public HtDocumentCreateDialog(@NonNull Context context,DocDirInfoBean docDirInfoBean,OnNewCreateListener onNewCreateListener) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        parentDirInfo = docDirInfoBean;
        this.onNewCreateListener = onNewCreateListener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ht_document_create_layout);
        Window window = getWindow();
        // Zero decor padding, MATCH_PARENT width, WRAP_CONTENT height and BOTTOM gravity make the
        // window a full-width sheet along the bottom edge, sized to its content.
        window.setWindowAnimations(R.style.Animation_Bottom);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        if (null != parentDirInfo) {
            TextView textView = findViewById(R.id.tv_sub_tips);
            // Shows the localized prefix, a space, then the folder name, for example prefix plus "
            // Reports".
            textView.setText(getContext().getString(R.string.document_create_to) + " " + parentDirInfo.getName());
        }
        // The create-file section is visible only when the version flag is set and the edit mark
        // equals exactly 1; any other mark value hides it.
        if(ChatVersionManager.isHasV520Flag() && App.getEditOnlineMark() == 1){
            findViewById(R.id.create_file_layout).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.create_file_layout).setVisibility(View.GONE);
        }
        findViewById(R.id.tvCancel).setOnClickListener(view-> dismiss());
        // The listener runs before dismiss, and the dialog dismisses even when no listener is set.
        findViewById(R.id.uploadImg).setOnClickListener(view-> {
            if(onNewCreateListener != null){
                onNewCreateListener.uploadImage();
            }
            dismiss();
        });
        findViewById(R.id.uploadVideo).setOnClickListener(view-> {
            if(onNewCreateListener != null){
                onNewCreateListener.uploadVideo();
            }
            dismiss();
        });
        findViewById(R.id.uploadFile).setOnClickListener(view-> {
            if(onNewCreateListener != null){
                onNewCreateListener.uploadFile();
            }
            dismiss();
        });
        findViewById(R.id.createFolder).setOnClickListener(view-> {
            if(onNewCreateListener != null){
                onNewCreateListener.createFolder();
            }
            dismiss();
        });
//        异步创建文件，然后打开编辑页面
        findViewById(R.id.createWord).setOnClickListener(view-> createFile("docx"));
        // These buttons do not dismiss the dialog themselves; it closes only inside the callback
        // when the result is non-null, so it stays open when the callback receives null.
        findViewById(R.id.createExcel).setOnClickListener(view-> createFile("xlsx"));
        findViewById(R.id.createPPT).setOnClickListener(view-> createFile("pptx"));
        findViewById(R.id.createTxt).setOnClickListener(view-> createFile("txt"));

    }

    private void createFile(String type){
        // Requires a parent folder with a non-empty modal link type; otherwise a tap does nothing.
        // parseInt throws NumberFormatException if that value is not an integer.
        if(parentDirInfo != null && !StringUtils.isEmpty(parentDirInfo.getModalLinkType())){
            String dirId = parentDirInfo.getId();
            int module = Integer.parseInt(parentDirInfo.getModalLinkType());
            new HtDocumentApi(getContext()).createOfficeFile(dirId, type, module, new ServiceCallback<JSONObject>() {
                @Override
                public void setResult(JSONObject result) {
                    if(result != null){
                        // A missing key leaves the extra as an empty string instead of null.
                        String fileStorageId = "";
                        if(result.containsKey("fileStorageId")){
                            fileStorageId = result.getString("fileStorageId");
                        }
                        String fileName = "";
                        if(result.containsKey("fileName")){
                            fileName = result.getString("fileName");
                        }
                        Intent officeIntent = new Intent(HtDocumentCreateDialog.this.getContext(), HtDocumentFileViewActivity.class);
                        officeIntent.putExtra("fileId", fileStorageId);
                        officeIntent.putExtra("fileName", fileName);
                        // A new blank file is opened, so the size shown is fixed at "0 B";
                        // operateType 1 is passed through to the activity unchanged.
                        officeIntent.putExtra("fileSize", "0 B");
                        officeIntent.putExtra("operateType", 1);
                        HtDocumentCreateDialog.this.getContext().startActivity(officeIntent);
                        // Module 6 refreshes the "mine" folder list; every other module posts to
                        // the "org" list. Both events carry an empty string.
                        if(module == 6){
                            LiveEventBus.get("doc_mine_document_folder_list_update").post("");
                        }else{
                            LiveEventBus.get("doc_org_document_folder_list_update").post("");
                        }
                        // Dismisses only after the activity has been started.
                        HtDocumentCreateDialog.this.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Every method has an empty default, so a caller overrides only the actions it supports; the
     * rest do nothing apart from the dismiss.
     */
    public interface OnNewCreateListener{
        default void uploadImage(){

        }
        default void uploadVideo(){

        }
        default void uploadFile(){

        }
        default void createFolder(){

        }
    }
}
