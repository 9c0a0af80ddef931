package com.oa8000.libcore.base;

/**
 * MVVM度View基类 action
 */

public interface IBaseViewMVVM {

    /**
     * 初始化参数
     */
    void initParam();

    /**
     * 初始化数据
     */
    void initData();

    /**
     * 布局监听
     */
    void initViewObservable();

    /**
     * 当重新加载内容时
     */
    void onContentReload();
}
