// Stand-in for OpenCV's WeChat QR code detector (OpenCV contrib for Android; no model is run): it keeps
// the model files it is built with and decodes nothing, answering every image with an empty list.
package org.opencv.wechat_qrcode;

import org.opencv.core.Mat;

import java.util.ArrayList;
import java.util.List;

public class WeChatQRCode {
    final String detectorPrototxt, detectorCaffeModel, superResolutionPrototxt, superResolutionCaffeModel;

    public WeChatQRCode() {
        this("", "", "", "");
    }

    public WeChatQRCode(String detectorPrototxt, String detectorCaffeModel, String superResolutionPrototxt, String superResolutionCaffeModel) {
        this.detectorPrototxt = detectorPrototxt;
        this.detectorCaffeModel = detectorCaffeModel;
        this.superResolutionPrototxt = superResolutionPrototxt;
        this.superResolutionCaffeModel = superResolutionCaffeModel;
    }

    public List<String> detectAndDecode(Mat img) {
        return new ArrayList<>();
    }
}
