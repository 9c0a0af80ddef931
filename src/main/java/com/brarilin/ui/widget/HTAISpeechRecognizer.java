/*
 * Declares an asynchronous contract for turning a recorded audio file into text.
 */
package com.brarilin.ui.widget;

import java.io.File;

/**
 * 语音转写协议。
 */
public interface HTAISpeechRecognizer {
    interface Callback { void onResult(String text, Exception error); }
    /** 转写本地录音文件，结果经回调返回 */
    void transcribe(File file, Callback cb);
}
