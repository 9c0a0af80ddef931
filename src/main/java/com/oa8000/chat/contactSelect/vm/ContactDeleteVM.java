/*
 * Adds no fields or requests of its own and only hands the Application to BaseViewModelMVVM.
 */
package com.oa8000.chat.contactSelect.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.oa8000.libcore.base.BaseViewModelMVVM;

/**
 * 通讯录删除用户列表的ViewModel
 */
public class ContactDeleteVM extends BaseViewModelMVVM {
    public ContactDeleteVM(@NonNull Application application) {
        super(application);
    }
}
