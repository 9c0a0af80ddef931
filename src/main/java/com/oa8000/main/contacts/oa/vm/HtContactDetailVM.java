/*
 * View model for the contact detail screen; it adds no state or calls to the base class.
 */
package com.oa8000.main.contacts.oa.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.oa8000.libcore.base.BaseViewModelMVVM;

public class HtContactDetailVM extends BaseViewModelMVVM {

    public HtContactDetailVM(@NonNull Application application) {
        super(application);
    }


}
