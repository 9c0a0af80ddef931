// Stand-in for iFlytek's engine init callback (iFlytek speech SDK).
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
