/*
 * Upload progress callback that pairs the message being sent with its latest upload result.
 */
package com.sellalia.imsdk.listener;

import com.sellalia.imsdk.bean.message.SIMMessage;
import com.sellalia.imsdk.oss.UploadResult;

public interface UploadingListener {
    void upLoading(SIMMessage message, UploadResult result);
}
