/*
 * Empty view model that serves as the type argument for both QR screens.
 */
package com.oa8000.libcore.zxing;

import android.app.Application;

import com.oa8000.libcore.base.BaseViewModelMVVM;

public class QRcodeVM extends BaseViewModelMVVM {

    public QRcodeVM(Application application) {
        super(application);
    }
}
