/*
 * ViewModel that only passes the Application to BaseViewModelMVVM and adds no state of its own.
 */
package com.oa8000.main.otherfunction.assets.vm;

import android.app.Application;

import com.oa8000.libcore.base.BaseViewModelMVVM;

public class AssetListActivityVM extends BaseViewModelMVVM {

    public AssetListActivityVM(Application application) {
        super(application);
    }
}
