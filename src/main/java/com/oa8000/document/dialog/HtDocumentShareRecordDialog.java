/*
 * Shows a share record as a full-width sheet anchored to the bottom of the screen. The dialog can
 * be dismissed by touching outside it, by the back key, or by its update button.
 */
package com.oa8000.document.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.oa8000.document.R;
import com.oa8000.document.bean.DocShareRecordBean;

public class HtDocumentShareRecordDialog extends Dialog {
    private DocShareRecordBean shareRecordBean;

    public HtDocumentShareRecordDialog(@NonNull Context context, DocShareRecordBean shareRecordBean) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.shareRecordBean = shareRecordBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ht_document_share_record_layout);
        Window window = getWindow();
        window.setWindowAnimations(R.style.Animation_Bottom);
        // Clearing the decor padding lets the MATCH_PARENT width reach both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // The update button only closes the dialog.
        findViewById(R.id.tv_update).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {

        });
    }
}
