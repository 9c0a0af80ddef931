/*
 * View model for the message contact picker screen; it only passes the application to the base
 * class.
 */
package com.oa8000.main.contacts.oa.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.oa8000.libcore.base.BaseViewModelMVVM;

public class MsgContactVM extends BaseViewModelMVVM {

    public MsgContactVM(@NonNull Application application) {
        super(application);

    }


}
