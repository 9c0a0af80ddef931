/*
 * View model for the map search screen; it holds only a single-event loading flag that observers
 * can react to.
 */
package com.oa8000.chat.amap.vm;

import android.app.Application;

import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.event.SingleLiveEvent;

public class MapSearchVM extends BaseViewModelMVVM {

    public SingleLiveEvent<Boolean> showLoading = new SingleLiveEvent<>();
    public MapSearchVM(Application application) {
        super(application);
    }

}
