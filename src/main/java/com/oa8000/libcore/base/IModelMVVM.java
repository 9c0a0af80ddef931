package com.oa8000.libcore.base;

/**
 * Model层相关方法
 */
public interface IModelMVVM {

    /**
     * ViewModel 清理时调用
     */
    void onCleared();
}
