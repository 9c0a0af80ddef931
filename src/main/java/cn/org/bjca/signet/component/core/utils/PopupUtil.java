/*
 * Shows the SDK's pop-ups: a loading dialog, a confirm dialog and a full-screen privacy panel. The
 * panel is built by PrivacyDialogBuilder, placed in a PopupWindow, and shown through a main-thread
 * post. Several methods cast the Context to Activity, so callers must pass an Activity. A touch
 * outside the panel closes it and also finishes the hosting activity.
 */
package cn.org.bjca.signet.component.core.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import cn.org.bjca.signet.R;
import cn.org.bjca.signet.dialog.ConfirmDialog;
import cn.org.bjca.signet.dialog.LoadingDialog2;

/**
 *  弹框工具类
 */
public class PopupUtil {

    /**
     * 加载进度条
     */
    public static LoadingDialog2 showProgressDialog(Context context) {
        // The dialog is shown at once and returned, so the caller must dismiss it when the work
        // ends.
        LoadingDialog2 loadingDialog2 = new LoadingDialog2(context);
        loadingDialog2.show();
        return loadingDialog2;
    }

    public static void showPopupMenu(final Context context, int viewType) {

        // The view is built before the finishing check, so a finishing activity still pays for
        // inflation but shows nothing.
        final View popupView = PrivacyDialogBuilder.buildPrivacyDialog(context, viewType);

        if (((Activity) context).isFinishing()) {
            return;
        }

        // The window fills the screen. The true focusable flag given here is overridden by
        // setFocusable(false) below.
        final PopupWindow privacy_protocol = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        privacy_protocol.setTouchInterceptor(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                // Consumes any touch outside the panel's own width and height. For example, a
                // touch at y -5 or at x greater than getWidth() returns true and goes no further.
                if (event.getY() < 0 || event.getY() > popupView.getHeight() || event.getX() < 0 || event.getX() > popupView.getWidth()) {
                    return true;
                }
                return false;
            }
        });
        privacy_protocol.setTouchable(true);
        privacy_protocol.setFocusable(false);
        privacy_protocol.setOutsideTouchable(false);
        // isBottom is false here, so the panel is shown centred.
        PopupUtil.showPopupWindow(privacy_protocol,popupView, context, false);

        // 关闭按钮
        ImageButton iv_close = popupView.findViewById(1342177286);
        // The close button only dismisses the popup and leaves the activity running, unlike a
        // touch outside.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                privacy_protocol.dismiss();
            }
        });
    }

    /**
     * 弹出确认框
     * @param context 上下文
     * @param title 标题
     * @param onClickListener 回调
     */
    public static void showConfirmDialog(Context context, String title, View.OnClickListener onClickListener) {
        // Only the title and the confirm label text are filled in. The two other text slots are
        // empty and one listener slot is null, so just the given listener is wired.
        ConfirmDialog dialog = new ConfirmDialog(
                context,
                "",
                title,
                "",
                context.getString(R.string.bjca_signet_confirm),
                null,
                onClickListener);
        dialog.show();
    }

    private static void showPopupWindow(final PopupWindow popupWindow, View view, final Context context, boolean isBottom) {
        // PopupWindow keeps one touch interceptor, so this one takes the place of any set before,
        // such as the bounds check in showPopupMenu. An ACTION_OUTSIDE touch closes the popup and
        // finishes the activity.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    ((Activity) context).finish();
                    return true;
                }
                return false;
            }
        });
        popupWindow.update();
        final View anchor = view;
        Handler handler = new Handler(Looper.getMainLooper());
        // Showing is posted to the main thread and the activity state is checked again when it
        // runs. The activity may have started finishing, or lost its window, in the meantime.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // 各种状态判断
                if (((Activity) context).isFinishing() || ((Activity) context).getWindow() == null) {
                    return;
                }
                final int[] location = new int[2];
                // The vertical offset is the anchor's top in its window plus its height. A top of
                // 100 and a height of 50 give an offset of 150 pixels.
                anchor.getLocationInWindow(location);

                if (isBottom) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // On API 24 and above the bottom-gravity window gets the anchor-based
                        // offset. Older versions use offset 0.
                        popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, location[1] + anchor.getHeight()); //针对7.0及以上
                    } else {
                        popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
                } else {
                    popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, location[1] + anchor.getHeight());
                }
            }
        });
    }
}
