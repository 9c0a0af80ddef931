/*
 * Empty view model for both viewer activities; it only passes the Application to its base class.
 */
package com.oa8000.libcore.views.viewpicture;

import android.app.Application;

import androidx.annotation.NonNull;

import com.oa8000.libcore.base.BaseViewModelMVVM;

/**
 * 描 述 ：HtViewPictureVM
 */

public class HtViewPictureVM extends BaseViewModelMVVM {

    public HtViewPictureVM(@NonNull Application application) {
        super(application);
    }
}
