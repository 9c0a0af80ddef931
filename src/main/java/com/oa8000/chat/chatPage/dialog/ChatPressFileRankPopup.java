package com.oa8000.chat.chatPage.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.net.ImMessageNetModel;
import com.oa8000.chat.msgReceiver.ImCommCallback;
import com.oa8000.libcore.http.ApiDocDisposableObserver;
import com.oa8000.libcore.utils.ScreenUtils;

import java.util.Map;

public class ChatPressFileRankPopup extends PopupWindow {
    private OnClickRankItemListener onClickRankItemListener;
    private int rankLevel;

    /**
     * 文件密级
     */
    public ChatPressFileRankPopup(Context context, int rankLevel) {
        super(context);
        this.rankLevel = rankLevel;
        initView(context);
    }

    public ChatPressFileRankPopup(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_long_press_more_popu, null);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setContentView(view);
        view.findViewById(R.id.tv_apply).setVisibility(View.GONE);
        view.findViewById(R.id.tv_edit).setVisibility(View.GONE);
        view.findViewById(R.id.tv_download).setVisibility(View.GONE);
        if (this.rankLevel <= 1) {
            view.findViewById(R.id.tv_apply).setVisibility(View.VISIBLE);
        } else if (this.rankLevel == 2) {
            view.findViewById(R.id.tv_apply).setVisibility(View.VISIBLE);
            checkDownloadOnlyForLocalMode(isDownloadOnly -> {
                if (isDownloadOnly) {
                    view.findViewById(R.id.tv_download).setVisibility(View.VISIBLE);
                }
            });
        } else {
            view.findViewById(R.id.tv_edit).setVisibility(View.VISIBLE);
            checkDownloadOnlyForLocalMode(isDownloadOnly -> {
                if (isDownloadOnly) {
                    view.findViewById(R.id.tv_download).setVisibility(View.VISIBLE);
                }
            });
        }
        view.findViewById(R.id.tv_apply).setOnClickListener(v -> {
            dismiss();
            if (onClickRankItemListener != null) {
                onClickRankItemListener.onRankItem(0);
            }
        });

        view.findViewById(R.id.tv_edit).setOnClickListener(v -> {
            dismiss();
            if (onClickRankItemListener != null) {
                onClickRankItemListener.onRankItem(3);
            }
        });

        view.findViewById(R.id.tv_download).setOnClickListener(v -> {
            dismiss();
            if (onClickRankItemListener != null) {
                onClickRankItemListener.onRankItem(2);
            }
        });
    }

    /**
     * 检查会话配置信息
     */
    private void checkDownloadOnlyForLocalMode(ImCommCallback<Boolean> callback) {
        new ImMessageNetModel().checkDownloadOnlyForLocalMode().subscribe(new ApiDocDisposableObserver<Map>() {
            @Override
            public void onResult(Map map) {
                Boolean isDownloadOnly = false;
                if (map != null && !map.isEmpty()) {
                    Boolean downloadOnly = (Boolean) map.get("localModeDownloadOnly");
                    isDownloadOnly = downloadOnly == null ? false : downloadOnly;
                }
                if (callback != null) {
                    callback.onResult(isDownloadOnly);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (callback != null) {
                    callback.onResult(false);
                }
            }
        });
    }


    public void showBottom(View view) {
        if (isShowing()) {
            dismiss();
        } else {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int screenHeight = ScreenUtils.getScreenHeight(view.getContext());
            if (location[1] + getMeasureHeight() * 2 >= screenHeight) {
                this.showAtLocation(view, Gravity.NO_GRAVITY, (int) (location[0] + view.getWidth() * 0.5 - getMeasuredWidth() * 0.5), location[1] - getMeasureHeight());
            } else {
                this.showAtLocation(view, Gravity.NO_GRAVITY, (int) (location[0] + view.getWidth() * 0.5 - getMeasuredWidth() * 0.5), location[1] + view.getHeight());
            }
        }
    }

    public void showTop(View view) {
        if (isShowing()) {
            dismiss();
        } else {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            this.showAtLocation(view, Gravity.NO_GRAVITY, (int) (location[0] + view.getWidth() * 0.5 - getMeasuredWidth() * 0.5), (int) (location[1] - getMeasureHeight() * 0.7));
        }
    }

    public int getMeasureHeight() {
        getContentView().measure(0, 0);
        return getContentView().getMeasuredHeight();
    }

    public int getMeasuredWidth() {
        getContentView().measure(0, 0);
        return getContentView().getMeasuredWidth();
    }

    public void setOnClickRankItemListener(OnClickRankItemListener onClickRankItemListener) {
        this.onClickRankItemListener = onClickRankItemListener;
    }

    public interface OnClickRankItemListener {
        void onRankItem(int rankItem);
    }
}
