package cn.org.bjca.baseutillib.networksdk.utils;

import android.content.Context;
import android.view.View;

import cn.org.bjca.baseutillib.networksdk.widget.BjcaDialog;
import cn.org.bjca.unifysdk.R;

/**
 * Dialog 工具类。
 */
public class DialogUtil {
    /**
     * 显示 SDK 内部通用提示弹窗。
     *
     * @param context Activity 上下文。
     * @param content 弹窗提示文案。
     * @param listener 确定按钮点击监听。
     */
    public static void showDialog(Context context, String content, View.OnClickListener listener) {
        // Empty title and empty left text keep the layout's default title and hide the left
        // button, so only a single OK button shows. The context must not be null, because it
        // resolves the OK label.
        showDialog(context, "", content, "", null, context.getString(R.string.bjca_nw_ok), listener);
    }

    /**
     * 显示 SDK 内部通用弹窗。
     *
     * @param context Activity 上下文。
     * @param title 弹窗标题。
     * @param content 弹窗内容。
     * @param leftString 左侧按钮文案，传空时仅显示右侧按钮。
     * @param leftListener 左侧按钮点击监听。
     * @param rightString 右侧按钮文案。
     * @param rightListener 右侧按钮点击监听。
     */
    public static void showDialog(Context context, String title, String content, String leftString, View.OnClickListener leftListener, String rightString, View.OnClickListener rightListener) {
        // Empty leftString hides the left button and its divider. See BjcaDialog.onCreate.
        BjcaDialog netWorkDialog = new BjcaDialog(context, title, content, leftString, rightString, leftListener, rightListener);
        netWorkDialog.show();
    }

    /**
     * 显示网络分析相关弹窗。
     * UI 样式和按钮行为与通用弹窗保持一致。
     */
    public static void showNetworkAnalysisDialog(Context context, String title, String content, String leftString, View.OnClickListener leftListener, String rightString, View.OnClickListener rightListener) {
        // Builds the same BjcaDialog as showDialog. A style change made in one method does not
        // carry over to the other.
        BjcaDialog netWorkDialog = new BjcaDialog(context, title, content, leftString, rightString, leftListener, rightListener);
        netWorkDialog.show();
    }
}
