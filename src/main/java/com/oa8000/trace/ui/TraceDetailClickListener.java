/*
 * Opens a TraceCommentDialog for the current trace instance when the detail screen's drag-touch
 * control gets a single click, and routes the dialog's choices back into TraceDetailActivity. The
 * listener reads and writes the activity's package-visible fields directly: mContext, traceData,
 * webViewInit and traceCommentDialog. Tags 0, 2 and 3 start the upload screen, the picture picker
 * and the camera with request codes 3, 4 and 5, and tag 1 reruns a script in the detail web view.
 */
package com.oa8000.trace.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.oa8000.libcore.fileupload.ui.UploadMainActivity;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.UploadUtils;
import com.oa8000.libcore.views.dragtouch.DragTouchListener;
import com.oa8000.trace.dialog.TraceCommentDialog;

class TraceDetailClickListener implements DragTouchListener.DragListener {

    final TraceDetailActivity traceDetailActivity;

    TraceDetailClickListener(TraceDetailActivity traceDetailActivity) {
        this.traceDetailActivity = traceDetailActivity;
    }

    @Override
    public void onSingleClick(View view) {
        // When clickLock returns true, the click is dropped before any dialog is built.
        if(SingleClickSync.clickLock(view)){
            return;
        }
        traceDetailActivity.traceCommentDialog = new TraceCommentDialog(traceDetailActivity.mContext, traceDetailActivity.traceData.getTraceInstanceIndexId());
        traceDetailActivity.traceCommentDialog.setOnItemClickListener((itemView, tag) -> {
            if(tag == 0){
                Intent changePwdActivity = new Intent(traceDetailActivity.mContext, UploadMainActivity.class);
                traceDetailActivity.startActivityForResult(changePwdActivity, 3);
            }
            // 刷新
            else if(tag == 1){
                traceDetailActivity.webViewInit.getWebView().loadUrl("javascript:refreshCommentArea()");
            }else if (tag == 2) {
                UploadUtils.pictureSelector(traceDetailActivity, UploadUtils.maxChooseImgNum, 4);
            } else if (tag == 3) {
                UploadUtils.uploadCameraFunction((Activity) traceDetailActivity.mContext, 5);
            }
        });
        traceDetailActivity.traceCommentDialog.show();
        // Clearing the field on dismiss keeps it null whenever no comment dialog is open.
        traceDetailActivity.traceCommentDialog.setOnDismissListener(dialogInterface -> {
            traceDetailActivity.traceCommentDialog = null;
        });
    }
}
