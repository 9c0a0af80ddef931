/*
 * Delegates the type and the length to the wrapped body. In writeTo, it passes the body's bytes
 * through a counting sink on their way to OkHttp's sink. Each write adds its size to a running
 * total, which is posted with the full length to the callback on the main thread.
 */
package com.oa8000.libcore.http.download;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Wraps a request body and reports the bytes written so far to its ProgressUploadCallBack.
 */
public class ProgressUploadRequestBody extends RequestBody {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final RequestBody requestBody;
    private final ProgressUploadCallBack<?> callBack;

    public ProgressUploadRequestBody(RequestBody requestBody, ProgressUploadCallBack<?> callBack) {
        this.requestBody = requestBody;
        this.callBack = callBack;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // May be -1 when the wrapped body's length is unknown.
        final long total = contentLength();
        // A new counter per call, so a body written again starts from zero.
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            private long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                final long done = written;
                if (callBack != null) {
                    MAIN.post(() -> callBack.progress(done, total));
                }
            }
        });
        requestBody.writeTo(counting);
        // Without this flush the last bytes stay in the buffer, neither reaching the real sink nor
        // being counted.
        counting.flush();
    }
}
