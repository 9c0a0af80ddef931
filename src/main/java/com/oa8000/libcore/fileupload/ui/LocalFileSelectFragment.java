/*
 * Loads a page's data only when its layout is ready and the page is visible to the user, as a
 * ViewPager reports through setUserVisibleHint. Subclasses call onCreateView(Bundle) after binding
 * their views and implement startLoading. startLoading runs again every time the page becomes
 * visible. stopLoad is called when the page is hidden after a load.
 */
package com.oa8000.libcore.fileupload.ui;

import android.os.Bundle;

import com.oa8000.common.model.file.LocalFileModel;

/**
 * 本地选择文件基类
 */
public abstract class LocalFileSelectFragment extends FileSelectFragment<LocalFileModel> {
    protected boolean isInit = false;//是否初始化布局完成
    protected boolean isLoad = false;//是否已加载
    protected int tag;
    protected int mode;
    protected String fileTypeLimit;//扩展名限制

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        Bundle bundle = getArguments();
        // Arguments are required here; tag defaults to 1 and mode to 0.
        tag = bundle.getInt("tag", 1);
        mode = bundle.getInt("mode", 0);
        fileTypeLimit = bundle.getString("fileTypeLimit");
        // Set before the check so that a page already visible loads immediately.
        isInit = true;
        isCanLoadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    //布局初始化完成后，视图对用户可见时加载数据，不可见时停止加载
    private void isCanLoadData() {
        if (!isInit) {
            return;
        }
        if (getUserVisibleHint()) {
            startLoading();
            isLoad = true;
        } else {
            // stopLoad does nothing unless a subclass overrides it.
            if (isLoad) {
                stopLoad();
            }
        }
    }

    /**
     * 开始加载
     * 具体的实现方法。
     */
    protected abstract void startLoading();


    /**
     * 停止加载
     */
    protected void stopLoad() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so that a recreated view waits for its own onCreateView before loading.
        isInit = false;
        isLoad = false;
    }
}
