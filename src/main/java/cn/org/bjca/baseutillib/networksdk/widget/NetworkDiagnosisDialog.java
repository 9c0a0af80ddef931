/*
 * A bottom-anchored dialog that starts a network diagnosis as soon as it is created and shows its
 * progress and outcome. onCreate binds the views, sizes the window and calls startDiagnosis. That
 * method resets the UI to the running state and starts a new runner, whose callbacks drive
 * showProgress and showComplete. The result screen offers done, plus retry when an item failed;
 * retry runs startDiagnosis again on the same dialog. Cancel, done and the runner's cancel
 * callback all end in notifyFinished, whose finishedNotified flag lets the listener fire at most
 * once per run.
 */
package cn.org.bjca.baseutillib.networksdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.org.bjca.baseutillib.networksdk.config.NetworkConfig;
import cn.org.bjca.baseutillib.networksdk.diagnosis.NetworkDiagnosisItem;
import cn.org.bjca.baseutillib.networksdk.diagnosis.NetworkDiagnosisItemResult;
import cn.org.bjca.baseutillib.networksdk.diagnosis.NetworkDiagnosisProgress;
import cn.org.bjca.baseutillib.networksdk.diagnosis.NetworkDiagnosisResult;
import cn.org.bjca.baseutillib.networksdk.diagnosis.NetworkDiagnosisRunner;
import cn.org.bjca.baseutillib.networksdk.diagnosis.NetworkDiagnosisStatus;
import cn.org.bjca.baseutillib.networksdk.model.RequestInfo;
import cn.org.bjca.unifysdk.R;

import java.util.Collections;
import java.util.List;

/**
 * 网络异常诊断弹窗。
 * <p>
 * 该弹窗只负责 UI 展示和交互，真正的网络探测由 {@link NetworkDiagnosisRunner} 执行。
 */
public class NetworkDiagnosisDialog extends Dialog {

    /** 诊断结束回调监听器。 */
    public interface FinishListener {
        /**
         * 诊断结束回调。
         *
         * @param result 诊断结果。
         */
        void onFinished(NetworkDiagnosisResult result);
    }

    /** 诊断所需的请求信息。 */
    private final RequestInfo requestInfo;
    /** 当前 SDK 配置。 */
    private final NetworkConfig config;
    /** 本次触发诊断的错误码。 */
    private final String errorCode;
    /** 本次触发诊断的错误文案。 */
    private final String errorMessage;
    /** 诊断结束后的业务回调。 */
    private final FinishListener finishListener;
    /** 后台探测执行器，取消时需要主动停止。 */
    private NetworkDiagnosisRunner runner;
    /** 防止重复回调结束事件。 */
    private boolean finishedNotified;

    /**
     * These view references are filled by bindViews in onCreate and are null before it, so no UI
     * method may run before the dialog has been created.
     */
    private TextView tvTitle;
    private TextView tvCurrent;
    private TextView tvProgressPercent;
    private ImageView ivMessageIcon;
    private TextView tvMessageTitle;
    private TextView tvMessageBody;
    private TextView tvFooter;
    private View llDiagItems;
    private ImageView ivLocalStatus;
    private ImageView ivDnsStatus;
    private ImageView ivServiceStatus;
    private ImageView ivInternetStatus;
    private ProgressBar progressBar;
    private Button btnLeft;
    private Button btnRight;

    public NetworkDiagnosisDialog(Context context,
                                  RequestInfo requestInfo,
                                  NetworkConfig config,
                                  String errorCode,
                                  String errorMessage,
                                  FinishListener finishListener) {
        // The constructor only stores the request details and listener. Diagnosis starts in
        // onCreate, which Dialog calls when show() first creates the dialog.
        super(context, R.style.BJCA_NW_BottomDialogTheme);
        this.requestInfo = requestInfo;
        this.config = config;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.finishListener = finishListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bjca_nw_network_diagnosis_dialog);
        // Views must be bound before startDiagnosis, because resetRunningUi writes to them
        // straight away.
        bindViews();
        configureWindow();
        // With the back key and outside taps disabled, the user leaves only through the buttons,
        // and each button path reports a result to the listener.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        startDiagnosis();
    }

    /**
     * 绑定弹窗内全部控件引用。
     */
    private void bindViews() {
        tvTitle = findViewById(R.id.tv_diag_title);
        tvCurrent = findViewById(R.id.tv_diag_current);
        tvProgressPercent = findViewById(R.id.tv_diag_progress_percent);
        ivMessageIcon = findViewById(R.id.iv_diag_message_icon);
        tvMessageTitle = findViewById(R.id.tv_diag_message_title);
        tvMessageBody = findViewById(R.id.tv_diag_message_body);
        tvFooter = findViewById(R.id.tv_diag_footer);
        llDiagItems = findViewById(R.id.ll_diag_items);
        ivLocalStatus = findViewById(R.id.iv_diag_local_status);
        ivDnsStatus = findViewById(R.id.iv_diag_dns_status);
        ivServiceStatus = findViewById(R.id.iv_diag_service_status);
        ivInternetStatus = findViewById(R.id.iv_diag_internet_status);
        progressBar = findViewById(R.id.progress_diag);
        btnLeft = findViewById(R.id.btn_diag_left);
        btnRight = findViewById(R.id.btn_diag_right);
    }

    /**
     * 设置窗口底部展开和宽度全屏。
     */
    private void configureWindow() {
        Window window = getWindow();
        // Without a window the method returns and the theme's own window attributes stay in
        // effect.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Full width with bottom gravity anchors the dialog to the foot of the screen across its
        // whole width, unlike BjcaDialog's 80% width.
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    /**
     * 重置弹窗到诊断中状态，并支持重新诊断时复用。
     */
    private void startDiagnosis() {
        // The flag is cleared on every run, so a diagnosis started by retry can still report once.
        finishedNotified = false;
        resetRunningUi();
        // Each call builds a fresh runner from the same request, config and error details.
        // Replacing the field makes cancelDiagnosis stop the current run, not an earlier one.
        runner = new NetworkDiagnosisRunner(getContext(), requestInfo, config, errorCode, errorMessage);
        runner.start(new NetworkDiagnosisRunner.Callback() {
            @Override
            public void onProgress(NetworkDiagnosisProgress progress) {
                showProgress(progress);
            }

            @Override
            public void onComplete(NetworkDiagnosisResult result) {
                showComplete(result);
            }

            @Override
            public void onCanceled(NetworkDiagnosisResult result) {
                notifyFinished(result);
            }
        });
    }

    /**
     * 恢复诊断中的界面样式。
     * 诊断中隐藏 message 区，只显示
     * title / current / percent / progress 和四个检测项。
     */
    private void resetRunningUi() {
        // Every visibility, label and listener is set explicitly because retry arrives here from
        // the result screen, where showComplete switched them the other way.
        tvTitle.setText(R.string.bjca_nw_diag_running_title);
        tvCurrent.setVisibility(View.VISIBLE);
        tvProgressPercent.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        ivMessageIcon.setVisibility(View.GONE);
        tvMessageTitle.setVisibility(View.GONE);
        tvMessageBody.setVisibility(View.GONE);
        llDiagItems.setVisibility(View.VISIBLE);
        btnLeft.setVisibility(View.GONE);
        btnRight.setText(R.string.bjca_nw_diag_cancel);
        // Replaces the done listener left by an earlier result screen, so while a run is in
        // progress the right button cancels.
        btnRight.setOnClickListener(v -> cancelDiagnosis());
        setStatus(ivLocalStatus, NetworkDiagnosisStatus.UNCHECKED);
        setStatus(ivDnsStatus, NetworkDiagnosisStatus.UNCHECKED);
        setStatus(ivServiceStatus, NetworkDiagnosisStatus.UNCHECKED);
        setStatus(ivInternetStatus, NetworkDiagnosisStatus.UNCHECKED);
        // Null arguments show the fetching text in place of the IP and an empty time until
        // progress updates supply real values.
        updateFooter(null, null);
    }

    /**
     * 停止探测并用取消结果关闭弹窗。
     */
    private void cancelDiagnosis() {
        // runner is null only before the first start. Cancelling stops the background probing
        // before the dialog closes.
        if (runner != null) {
            runner.cancel();
        }
        // A locally built cancel result is reported right away instead of waiting for the runner.
        // It uses true as its first argument, an empty item list and two nulls.
        closeWithResult(new NetworkDiagnosisResult(true, Collections.emptyList(), null, null));
    }

    /**
     * 消费探测步骤回调并刷新状态。
     */
    private void showProgress(NetworkDiagnosisProgress progress) {
        // A null update is ignored, so the last displayed state remains.
        if (progress == null) {
            return;
        }
        tvCurrent.setText(getContext().getString(R.string.bjca_nw_diag_current_format, getItemName(progress.getCurrentItem())));
        // The same percent value feeds both the progress bar and the formatted percent label,
        // which keeps the two in step.
        progressBar.setProgress(progress.getProgressPercent());
        tvProgressPercent.setText(getContext().getString(R.string.bjca_nw_diag_percent_format, progress.getProgressPercent()));
        updateItemStatuses(progress.getItemResults());
        // The footer is refreshed on every update, so the fetching text gives way to the IP as
        // soon as an update carries one.
        updateFooter(progress.getPublicIp(), progress.getReportTime());
    }

    /**
     * 消费最终诊断结果并切换到失败状态或成功状态。
     */
    private void showComplete(NetworkDiagnosisResult result) {
        // Hides the running views and the item list and shows the message area in their place.
        tvCurrent.setVisibility(View.GONE);
        tvProgressPercent.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        ivMessageIcon.setVisibility(View.VISIBLE);
        tvMessageTitle.setVisibility(View.VISIBLE);
        tvMessageBody.setVisibility(View.VISIBLE);
        llDiagItems.setVisibility(View.GONE);
        updateItemStatuses(result.getItemResults());
        updateFooter(result.getPublicIp(), result.getReportTime());

        // The first failed item decides the whole screen. When no item failed, the success layout
        // appears and only the done button remains.
        NetworkDiagnosisItemResult firstFailure = result.getFirstFailedItem();
        if (firstFailure == null) {
            tvTitle.setText(R.string.bjca_nw_diag_success_title);
            ivMessageIcon.setImageResource(R.drawable.bjca_nw_diag_status_success);
            tvMessageTitle.setText(R.string.bjca_nw_diag_success_subtitle);
            tvMessageBody.setText(R.string.bjca_nw_diag_success_message);
            btnLeft.setVisibility(View.GONE);
            btnRight.setText(R.string.bjca_nw_diag_done);
            // Done closes the dialog and reports this run's full result, not the empty cancel
            // result.
            btnRight.setOnClickListener(v -> closeWithResult(result));
            return;
        }

        // The title and message line come from the failed item itself. The body adds a fixed
        // explanation that getFailureDetail picks by item and error type.
        tvTitle.setText(firstFailure.getErrorTitle());
        ivMessageIcon.setImageResource(R.drawable.bjca_nw_diag_message_error);
        tvMessageTitle.setText(firstFailure.getErrorMessage());
        tvMessageBody.setText(getFailureDetail(firstFailure));
        btnLeft.setVisibility(View.VISIBLE);
        btnLeft.setText(R.string.bjca_nw_diag_retry);
        // Retry restarts the diagnosis on the same dialog without dismissing it. The listener has
        // not been notified yet, so the run that follows still reports exactly once.
        btnLeft.setOnClickListener(v -> startDiagnosis());
        btnRight.setText(R.string.bjca_nw_diag_done);
        btnRight.setOnClickListener(v -> closeWithResult(result));
    }

    /**
     * 刷新四个检测项的状态图标。
     */
    private void updateItemStatuses(List<NetworkDiagnosisItemResult> itemResults) {
        // A null list leaves every icon unchanged. Results whose item has no matching view are
        // skipped, so a list may cover any subset of the items in any order.
        if (itemResults == null) {
            return;
        }
        for (NetworkDiagnosisItemResult item : itemResults) {
            ImageView statusView = getStatusView(item.getItem());
            if (statusView != null) {
                setStatus(statusView, item.getStatus());
            }
        }
    }

    /**
     * 设置单个检测项状态，加载中通过旋转动画体现“进行中”。
     */
    private void setStatus(ImageView imageView, NetworkDiagnosisStatus status) {
        // Clearing first stops a rotation left over from CHECKING; without this, a success or
        // failure icon would keep spinning.
        imageView.clearAnimation();
        switch (status) {
            case CHECKING:
                imageView.setImageResource(R.drawable.bjca_nw_diag_status_loading);
                imageView.startAnimation(createLoadingAnimation());
                break;
            case SUCCESS:
                imageView.setImageResource(R.drawable.bjca_nw_diag_status_success);
                break;
            case FAILED:
                imageView.setImageResource(R.drawable.bjca_nw_diag_status_failed);
                break;
            case UNCHECKED:
            // UNCHECKED and any status not listed above both show the unchecked icon.
            default:
                imageView.setImageResource(R.drawable.bjca_nw_diag_status_unchecked);
                break;
        }
    }

    /**
     * 创建线性匀速循环动画。
     */
    private RotateAnimation createLoadingAnimation() {
        // Pivots at half the view's width and height, so the icon turns in place about its center.
        RotateAnimation animation = new RotateAnimation(0, 360,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        // Makes one full turn every 900 ms at constant speed and repeats until setStatus clears
        // the animation.
        animation.setDuration(900);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        return animation;
    }

    /**
     * 根据诊断项返回状态图标视图。
     */
    private ImageView getStatusView(NetworkDiagnosisItem item) {
        // A null or unrecognized item maps to no view, and updateItemStatuses skips it.
        if (item == null) {
            return null;
        }
        switch (item) {
            case LOCAL_NETWORK:
                return ivLocalStatus;
            case DNS_RESOLUTION:
                return ivDnsStatus;
            case SERVICE_ACCESS:
                return ivServiceStatus;
            case INTERNET_ACCESS:
                return ivInternetStatus;
            default:
                return null;
        }
    }

    /**
     * 获取诊断项展示名称。
     */
    private String getItemName(NetworkDiagnosisItem item) {
        // A null current item falls back to the local network name, the same as the LOCAL_NETWORK
        // case.
        if (item == null) {
            return getContext().getString(R.string.bjca_nw_diag_item_local);
        }
        switch (item) {
            case DNS_RESOLUTION:
                return getContext().getString(R.string.bjca_nw_diag_item_dns);
            case SERVICE_ACCESS:
                return getContext().getString(R.string.bjca_nw_diag_item_service);
            case INTERNET_ACCESS:
                return getContext().getString(R.string.bjca_nw_diag_item_internet);
            case LOCAL_NETWORK:
            default:
                return getContext().getString(R.string.bjca_nw_diag_item_local);
        }
    }

    /**
     * 根据失败项补充详细文字说明。
     */
    private String getFailureDetail(NetworkDiagnosisItemResult item) {
        if (item == null || item.getItem() == null) {
            return "";
        }
        switch (item.getItem()) {
            case LOCAL_NETWORK:
                return getContext().getString(R.string.bjca_nw_diag_err_local_detail);
            case DNS_RESOLUTION:
                // Within DNS, the error type "invalid_address" gets its own explanation; any other
                // type, including null, gets the general DNS text, since equals is called on the
                // literal.
                if ("invalid_address".equals(item.getErrorType())) {
                    return getContext().getString(R.string.bjca_nw_diag_err_invalid_address_detail);
                }
                return getContext().getString(R.string.bjca_nw_diag_err_dns_detail);
            case SERVICE_ACCESS:
                // Service access splits on "response_failed" in the same way; every other type
                // gets the connection-detail text.
                if ("response_failed".equals(item.getErrorType())) {
                    return getContext().getString(R.string.bjca_nw_diag_err_service_response_detail);
                }
                return getContext().getString(R.string.bjca_nw_diag_err_service_connect_detail);
            case INTERNET_ACCESS:
                return getContext().getString(R.string.bjca_nw_diag_err_internet_detail);
            default:
                return "";
        }
    }

    /**
     * 更新底部公网 IP 和上报时间。
     */
    private void updateFooter(String publicIp, String reportTime) {
        // A null IP shows the fetching text and a null time becomes empty. For example, (null,
        // null) formats the footer with the fetching text and an empty string.
        String ip = publicIp == null ? getContext().getString(R.string.bjca_nw_fetching) : publicIp;
        String time = reportTime == null ? "" : reportTime;
        tvFooter.setText(getContext().getString(R.string.bjca_nw_diag_footer_format, ip, time));
    }

    /**
     * 关闭弹窗并通知业务方。
     */
    private void closeWithResult(NetworkDiagnosisResult result) {
        // Notifying before dismiss means the listener runs while the dialog is still on screen.
        // Repeated taps report only once, because the second call finds the flag already set.
        notifyFinished(result);
        dismiss();
    }

    /**
     * 保证诊断结束回调只触发一次。
     */
    private void notifyFinished(NetworkDiagnosisResult result) {
        // The first call wins. Later calls from cancel, done or the runner's cancel callback are
        // ignored until startDiagnosis clears the flag.
        if (finishedNotified) {
            return;
        }
        finishedNotified = true;
        if (finishListener != null) {
            finishListener.onFinished(result);
        }
    }
}
