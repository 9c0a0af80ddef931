package com.oa8000.main.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.oa8000.main.R;

/**
 * Tells that a newer app version exists. "Update" opens the app's page in the store; with
 * forceFlag 1 the dialog cannot be dismissed and has no "Later".
 */
public class AppUpdateDialog extends Dialog {

    public AppUpdateDialog(Context context, int forceFlag) {
        super(context);
        boolean force = forceFlag == 1;
        setContentView(R.layout.dialog_app_update);
        setCancelable(!force);
        setCanceledOnTouchOutside(!force);
        TextView later = findViewById(R.id.tv_update_later);
        later.setVisibility(force ? View.GONE : View.VISIBLE);
        later.setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_update_now).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // no store on the device: nothing to open
            }
            if (!force) {
                dismiss();
            }
        });
    }
}
