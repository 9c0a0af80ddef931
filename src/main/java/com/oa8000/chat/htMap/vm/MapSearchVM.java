/*
 * Holds one public showLoading SingleLiveEvent<Boolean> and passes the Application straight to
 * BaseViewModelMVVM; there is no other state or logic.
 */
package com.oa8000.chat.htMap.vm;

import android.app.Application;

import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.event.SingleLiveEvent;

public class MapSearchVM extends BaseViewModelMVVM {

    public SingleLiveEvent<Boolean> showLoading = new SingleLiveEvent<>();

    public MapSearchVM(Application application) {
        super(application);
    }
}
