/*
 * Drives one scan on the main looper while decoding runs on its own "decode" thread. The
 * constructor starts the preview and asks CameraManager for one preview frame, which arrives at
 * decodeHandler; decode then posts DECODE_SUCCEEDED or DECODE_FAILED back to this handler. A
 * failure asks for the next frame, so at most one frame is in flight at a time. A success clears
 * running, and every later message is then ignored. quitSynchronously must be called before the
 * camera is released.
 */
package com.oa8000.libcore.zxing.decoding;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.oa8000.libcore.zxing.QRcodeActivity;
import com.oa8000.libcore.zxing.camera.CameraManager;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * Runs the scan: starts the preview, decodes preview frames on a worker thread one at a time,
 * and hands the first code read to the scan screen's handleDecode.
 */
public final class CaptureActivityHandler extends Handler {
    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;

    private final QRcodeActivity activity;
    /**
     * Only decode touches reader, and decode runs only on this thread, so the reader is never used
     * by two threads at once.
     */
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean running = true;

    public CaptureActivityHandler(QRcodeActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // A null or empty format list sets no POSSIBLE_FORMATS hint, so the reader keeps its own
        // default format set.
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        // The thread must be started before the handler is built on it, because getLooper waits
        // for the looper of a running thread.
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                decode((byte[]) msg.obj, msg.arg1, msg.arg2);
            }
        };
        // Preview must be started before requestFrame, because requestPreviewFrame does nothing
        // unless the camera is previewing.
        CameraManager.get().startPreview();
        requestFrame();
    }

    private void requestFrame() {
        if (running) {
            // CameraManager sends the frame to decodeHandler with width as arg1, height as arg2
            // and the bytes as obj, which is what the decode thread's handleMessage unpacks.
            CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
            activity.drawViewfinder();
        }
    }

    private void decode(byte[] data, int width, int height) {
        try {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(CameraManager.get().buildLuminanceSource(data, width, height)));
            Result result = reader.decodeWithState(bitmap);
            // This handler runs on the main looper, so obtainMessage here carries the result from
            // the decode thread to the main thread.
            obtainMessage(DECODE_SUCCEEDED, result).sendToTarget();
        } catch (ReaderException e) {
            obtainMessage(DECODE_FAILED).sendToTarget();
        } finally {
            // The reset runs after both a hit and a miss, so no state from one frame carries into
            // the next.
            reader.reset();
        }
    }

    @Override
    public void handleMessage(Message message) {
        // After a success or a quit, results still in the queue are dropped, so handleDecode runs
        // at most once.
        if (!running) {
            return;
        }
        if (message.what == DECODE_SUCCEEDED) {
            running = false;
            activity.handleDecode((Result) message.obj, null);
        } else if (message.what == DECODE_FAILED) {
            requestFrame();
        }
    }

    public void quitSynchronously() {
        running = false;
        CameraManager.get().stopPreview();
        // The decode thread gets up to 500 ms to finish its current frame. Any result it posts is
        // then removed, and running is already false, so nothing reaches the activity afterwards.
        decodeThread.quit();
        try {
            decodeThread.join(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }
}
