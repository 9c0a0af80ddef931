/*
 * Wraps XXPermissions in a builder that can also float a tip banner at the top of the screen while
 * the system permission prompt is open. A chain starts with with(), which resets the stored
 * permissions and tips. It then names permissions with permission(), mediaReadPermissions() or
 * albumWritePermission(), may set tips with showWindowTips(), and ends with request(). One shared
 * instance holds this state, so each chain must begin with with(). The main-thread timerHandler
 * uses whatever context and tips the instance holds when its message runs.
 */
package com.oa8000.libcore.utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.common.utils.Utils;
import com.oa8000.libcore.R;

import java.util.Collections;
import java.util.List;

public class XXPermissionsUtil {

    private Context mContext;
    private Handler mHandler;
    private Runnable mRunnable;
    private String[] permissions;
    private boolean platformStoragePermissions;
    private String tipTitle;
    private String tipSubTitle;

    private XXPermissions xxPermissions;
    private View permissionView;
    /**
     * Created on the first getInstance() call and then returned to every caller.
     */
    private static XXPermissionsUtil mXXPermissionsUtil;

    private XXPermissionsUtil() {
    }

    public static XXPermissionsUtil getInstance() {
        if (mXXPermissionsUtil == null) {
            mXXPermissionsUtil = new XXPermissionsUtil();
        }
        return mXXPermissionsUtil;
    }

    public XXPermissionsUtil with(Context context) {
        this.mContext = context;
        this.permissions = new String[]{};
        this.platformStoragePermissions = false;
        this.tipTitle = null;
        this.tipSubTitle = null;
        // with() must run before any permission method, because those add permissions to this
        // XXPermissions object.
        xxPermissions = XXPermissions.with(context);
        return this;
    }

    public XXPermissionsUtil permission(String... permission) {
        this.permissions = permission;
        // A call with no arguments leaves permissions empty and adds nothing, which request() then
        // treats as already granted.
        if(permissions.length > 0) {
            xxPermissions.permission(permissions);
        }
        return this;
    }

    public XXPermissionsUtil mediaReadPermissions(boolean images, boolean video) {
        // Set even when no permission is named; request() then calls unchecked() on the
        // XXPermissions object.
        platformStoragePermissions = true;
        if (!images && !video) {
            // When neither kind is asked for, nothing is requested and request() reports an
            // immediate grant.
            return permission();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (images && video) {
                return permission("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
            } else {
                return permission(images ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_MEDIA_VIDEO");
            }
        } else {
            return permission("android.permission.READ_EXTERNAL_STORAGE");
        }
    }

    public XXPermissionsUtil albumWritePermission() {
        platformStoragePermissions = true;
        // From Android 10 on no permission is named, so request() grants at once without a prompt.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return permission("android.permission.WRITE_EXTERNAL_STORAGE");
        } else {
            return permission();
        }
    }

    public XXPermissionsUtil showWindowTips(String title, String subTitle){
        tipTitle = title;
        tipSubTitle = subTitle;
        return this;
    }

    public void request(final OnPermissionCallback callback) {
        // With no permissions, the callback gets an empty list with allGranted true at once, with
        // no prompt and no tip.
        if (permissions.length == 0) {
            if (callback != null) {
                callback.onGranted(Collections.emptyList(), true);
            }
            return;
        }

        // 权限检查
        if (!XXPermissions.isGranted(mContext, permissions) && !StringUtils.isTrimEmpty(tipTitle)) {
            // The tip is posted only when something is still missing and a non-blank title was
            // set. The 10 ms delay lets a quick result cancel it before it appears.
            timerHandler.sendEmptyMessageDelayed(1, 10);
        }

        if (platformStoragePermissions) {
            xxPermissions.unchecked();
        }

        // 申请权限
        xxPermissions.request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                // 取消显示权限框
                timerHandler.removeMessages(1);
                // Removing message 1 first keeps a pending tip from showing after the result;
                // message 2 then closes any tip already on screen.
                timerHandler.sendEmptyMessage(2);
                if (callback != null) {
                    callback.onGranted(permissions, allGranted);
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean allGranted) {
                // 取消显示权限框
                timerHandler.removeMessages(1);
                timerHandler.sendEmptyMessage(2);
                if (callback != null) {
                    callback.onDenied(permissions, allGranted);
                }
            }
        });
    }

    /**
     * Bound to the main looper so the banner is added and removed on the UI thread; what 1 shows
     * the tip and what 2 closes it.
     */
    private Handler timerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // The tip is shown only when AppUtils.assertValidRequest accepts the stored
                // context.
                if (AppUtils.assertValidRequest(mContext)) {
                    windowTips(mContext, tipTitle, tipSubTitle);
                }
            } else if (msg.what == 2) {
                closeWindowTips();
            }
        }
    };


    public void windowTips(Context context, String title, String subTitle) {
        try{
            // Any earlier banner is removed first, so permissionView holds at most one banner.
            closeWindowTips();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            permissionView = LayoutInflater.from(context).inflate(R.layout.window_float_permission_tips, null);

            TextView titleText = (TextView) permissionView.findViewById(R.id.title);
            TextView dateText = (TextView) permissionView.findViewById(R.id.subTitle);
            titleText.setText(title);
            dateText.setText(subTitle);

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            // The banner takes no touches or focus, so taps pass through to the permission prompt
            // and the screen beneath.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            params.format = PixelFormat.TRANSPARENT;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.TOP;
            params.windowAnimations = R.style.popupWindowAnimTop;

            windowManager.addView(permissionView, params);
        }catch (Exception e){

        }
    }

    public void closeWindowTips() {
        try{
            if (permissionView != null) {
                // Removal uses the window service from Utils.getContext(), not the context the
                // banner was added with.
                WindowManager windowManager = (WindowManager) Utils.getContext().getSystemService(Context.WINDOW_SERVICE);
                windowManager.removeView(permissionView);
                permissionView = null;
                // Blanking the tips keeps a later request() from posting a tip until
                // showWindowTips sets them again.
                tipTitle = "";
                tipSubTitle = "";
            }
        }catch (Exception e){

        }
    }


}
