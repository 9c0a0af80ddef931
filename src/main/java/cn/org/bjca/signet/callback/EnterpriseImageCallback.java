/*
 * Delivers the loaded list of enterprise images, or an error code and message on failure.
 */
package cn.org.bjca.signet.callback;

import cn.org.bjca.signet.component.core.bean.params.EnterPriseImage;

import java.util.List;

public interface EnterpriseImageCallback {
    void onImagesLoaded(List<EnterPriseImage> images);
    void onFailure(String errCode, String errMsg);
}
