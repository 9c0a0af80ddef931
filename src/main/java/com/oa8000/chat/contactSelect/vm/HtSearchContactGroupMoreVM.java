/*
 * Holds no state and issues no requests; its constructor only forwards the Application to
 * BaseViewModelMVVM.
 */
package com.oa8000.chat.contactSelect.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.oa8000.libcore.base.BaseViewModelMVVM;

/**
 * 类描述  ：人员列表的ViewModel
 */
public class HtSearchContactGroupMoreVM extends BaseViewModelMVVM {


    public HtSearchContactGroupMoreVM(@NonNull Application application) {
        super(application);
    }
}
