// Stand-in for iFlytek's dictation recognizer (iFlytek speech SDK; no engine, no host). A session
// takes the audio the app writes and recognises nothing: on stopListening it ends with one last,
// empty result ({"sn":1,"ls":true,"ws":[]}). Parameters are kept. Callbacks arrive on the main looper.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    private RecognizerListener listener;

    private SpeechRecognizer() {
    }

    /** Returns null until SpeechUtility.createUtility has been called, as the SDK does. */
    public static SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        if (SpeechUtility.getUtility() == null) {
            return null;
        }
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (initListener != null) {
            recognizer.main.post(() -> initListener.onInit(ErrorCode.SUCCESS));
        }
        return recognizer;
    }

    /** A null value removes the parameter; PARAMS with null clears them all. */
    public synchronized boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            parameters.clear();
        } else if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public synchronized int startListening(RecognizerListener listener) {
        if (this.listener != null) {
            return ErrorCode.ERROR_ENGINE_BUSY;
        }
        this.listener = listener;
        main.post(listener::onBeginOfSpeech);
        return ErrorCode.SUCCESS;
    }

    public synchronized int writeAudio(byte[] buffer, int offset, int length) {
        if (listener == null) {
            return ErrorCode.ERROR_ENGINE_BUSY;
        }
        return ErrorCode.SUCCESS;
    }

    public synchronized void stopListening() {
        final RecognizerListener l = listener;
        listener = null;
        if (l != null) {
            main.post(() -> {
                l.onEndOfSpeech();
                l.onResult(new RecognizerResult("{\"sn\":1,\"ls\":true,\"bg\":0,\"ed\":0,\"ws\":[]}"), true);
            });
        }
    }

    public synchronized void cancel() {
        listener = null;
    }

    public synchronized boolean destroy() {
        listener = null;
        return true;
    }
}
