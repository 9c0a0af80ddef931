/*
 * Shows upload or download progress in a dialog that cannot be cancelled by back or by an outside
 * touch. A percent view is used when the total size is known (greater than 0), and an
 * indeterminate spinner otherwise. The layout is built in the constructors rather than onCreate,
 * so the setters can update views before show(). When showNumber is on, a text line shows the
 * total size and the amount moved so far. The cancel text calls an optional listener and then
 * dismisses the dialog.
 */
package com.oa8000.libcore.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oa8000.common.utils.FileUtil;
import com.oa8000.libcore.R;
import com.oa8000.libcore.views.PercentProgressView;

/**
 * 有百分比的进度框
 *
 */
public class PercentProgressDialog extends Dialog {

    /**
     * 显示百分比
     */
    private PercentProgressView percentProgressView;
    /**
     * 不显示百分比的progress
     */
    private ProgressBar progressNoSizeView;

    /**
     * 文件总大小
     */
    private long totalSize = 0;
    /**
     * 进度
     */
    private long process = 0;
    /**
     * 文件是否显示 0/0B
     */
    private boolean showNumFlag;

    /**
     * 显示具体大小或百分比情况的控件
     */
    private TextView downloadDetailtv;

    /**
     * 显示具体大小或百分比情况的控件
     */
    private RelativeLayout showDetailLayout;

    /**
     * 取消的btn
     */
    private TextView cancelBtntv;

    private Context context;

    /**
     * 是否是上传流程
     */
    private boolean uploadFlag;

    /**
     * 总的上传文件数量
     */
    private int totalUploadNum = 0;

    /**
     * 已经上传完成的文件数量
     */
    private int uploadNum = 0;

    public PercentProgressDialog(Context context) {
        super(context);
        this.context = context;
        // Only this constructor and the size constructor set totalSize before initLayout; the
        // other constructors start with 0 and show the spinner.
        initLayout();
    }

    public PercentProgressDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        initLayout();
    }

    public PercentProgressDialog(Context context, long totalSize) {
        super(context);
        this.context = context;
        this.totalSize = totalSize;
        initLayout();
    }

    protected PercentProgressDialog(Context context, boolean cancelable,
                                    DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        initLayout();
    }

    /**
     * 设置界面
     *
     */
    private void initLayout() {
        this.setContentView(R.layout.component_dialog_percent_progess);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        percentProgressView = (PercentProgressView) findViewById(R.id.percent_view);
        progressNoSizeView = (ProgressBar) findViewById(R.id.progress_no_size);
        // The spinner uses INVISIBLE rather than GONE for the percent view, so the percent view
        // keeps its layout space.
        if (totalSize > 0) {
            progressNoSizeView.setVisibility(View.GONE);
            percentProgressView.setVisibility(View.VISIBLE);
        } else {
            progressNoSizeView.setVisibility(View.VISIBLE);
            percentProgressView.setVisibility(View.INVISIBLE);
        }
        downloadDetailtv = (TextView) findViewById(R.id.down_load_detail);
        cancelBtntv = (TextView) findViewById(R.id.cancel_btn);
        cancelBtntv.setText(context.getString(R.string.oa_cancel));
        showDetailLayout = (RelativeLayout) findViewById(R.id.detail_show_layout);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        cancelBtntv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // The caller's listener runs before the dismiss, so it sees the dialog still open.
                if (onClickListener != null) {
                    onClickListener.onClick(arg0);
                }
                cancelAct();

            }
        });
    }

    private View.OnClickListener onClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private void cancelAct() {
        dismiss();
    }

    /**
     * 设置是否显示0/0B
     *
     * @param flag true/false
     */
    public void showNumber(boolean flag) {

        // Any exception from the view updates is swallowed.
        try {

            this.showNumFlag = flag;
            // Passing false only stores the flag; it does not hide a detail row that is already
            // visible.
            if (flag) {
                if (showDetailLayout != null) {
                    showDetailLayout.setVisibility(View.VISIBLE);
                }
                if (downloadDetailtv != null) {
                    downloadDetailtv.setText(getTotalText());
                }

            }
        } catch (Exception e) {
        }
    }

    /**
     * 设置是否是上传流程
     *
     * @param flag true 上传 false 下载
     */
    public void setUploadFlag(boolean flag) {
        this.uploadFlag = flag;
    }

    /**
     * 设置上传文件总数量
     *
     * @param totalNum 文件数量
     */
    public void setTotalUploadNum(int totalNum) {
        this.totalUploadNum = totalNum;
    }

    /**
     * 设置当前上传到第几个文件
     *
     * @param fileNum 文件序号
     */
    public void setUploadNum(int fileNum) {

        try {
            this.uploadNum = fileNum;
            // When showNumFlag is on, the detail text is refreshed.
            if (showNumFlag) {
                if (showDetailLayout != null) {
                    showDetailLayout.setVisibility(View.VISIBLE);
                }
                if (downloadDetailtv != null) {
                    downloadDetailtv.setText(getTotalText());
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 设置进度
     *
     * @param process 进度
     */
    public void setProcess(long process) {
        try {

            // Calls made while the dialog is not showing are dropped, and the progress value is
            // not stored either.
            if (isShowing()) {
                this.process = process;
                if (totalSize > 0) {
                    // For example, process 512 of totalSize 2048 gives 512*100/2048 = 25.
                    int result = (int) (process * 100 / totalSize);
                    // The bar only moves forward. A lower or equal percent changes nothing,
                    // including the detail text, so repeated calls at 25 leave the text on its
                    // earlier byte count.
                    if (percentProgressView.getProgress() < result) {
                        percentProgressView.setProgress(result);
                        if (showNumFlag) {
                            if (showDetailLayout != null) {
                                showDetailLayout.setVisibility(View.VISIBLE);
                            }
                            if (downloadDetailtv != null) {
                                downloadDetailtv.setText(getTotalText());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * 设置总大小
     *
     * @param total 总大小
     */
    public void setTotalSize(long total) {
        this.totalSize = total;
        // This switches between the spinner and the percent view but does not reset progress
        // already shown. Null checks keep it working even if the views are missing.
        if (totalSize > 0) {
            if (progressNoSizeView != null) {
                progressNoSizeView.setVisibility(View.GONE);
            }
            if (percentProgressView != null) {
                percentProgressView.setVisibility(View.VISIBLE);
            }
        } else {
            if (progressNoSizeView != null) {
                progressNoSizeView.setVisibility(View.VISIBLE);
            }
            if (percentProgressView != null) {
                percentProgressView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 获取总大小
     *
     * @return 总大小
     */
    public long getTotalSize() {
        return totalSize;
    }

    /**
     * 获得总量及已上传/已下载量的描述信息
     */
    private String getTotalText() {
        // The text joins resource strings with sizes formatted by FileUtil.fileSizeToString; only
        // the label between the two sizes depends on uploadFlag.
        if (uploadFlag) {
            return context.getString(R.string.commonTotal) + FileUtil.fileSizeToString(totalSize) +
                    context.getString(R.string.commonIsUpload) + FileUtil.fileSizeToString(process);
        } else {
            return context.getString(R.string.commonTotal) + FileUtil.fileSizeToString(totalSize) +
                    context.getString(R.string.commonIsDownload) + FileUtil.fileSizeToString(process);
        }
    }
}
