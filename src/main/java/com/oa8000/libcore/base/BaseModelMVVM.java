/*
 * Default Model for the MVVM layer; its onCleared hook does nothing, so subclasses override it
 * only when they need cleanup.
 */
package com.oa8000.libcore.base;

/**
 * MVVM Model基类
 */
public class BaseModelMVVM implements IModelMVVM {

    @Override
    public void onCleared() {
    }

}
