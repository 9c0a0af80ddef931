/*
 * Wraps an OkHttp RequestBody so that writing it reports upload progress as a percent; content
 * type and length come straight from the wrapped body.
 */
package com.oa8000.chat.msgHelper;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public final class MixedUploadBody extends RequestBody{
    public interface Progress { void changed(int percent); }

    private final RequestBody delegate;
    private final Progress progress;   // 回调：0~100

    public MixedUploadBody(RequestBody delegate, Progress progress) {
        this.delegate = delegate;
        this.progress = progress;
    }

    @Override public MediaType contentType() { return delegate.contentType(); }
    @Override public long contentLength() throws IOException { return delegate.contentLength(); }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // OkHttp uses -1 for an unknown length; any total of 0 or less makes every write report
        // 100.
        final long total = contentLength();
        Sink wrapped = new ForwardingSink(sink) {
            long sent = 0;
            int last = -1;
            @Override public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                sent += byteCount;
                // For example, total 1000 with 250 bytes sent gives 25; min caps the value at 100.
                int p = (total <= 0) ? 100 : (int) Math.min(100, sent * 100 / total);
                // Calls back only when the percent changes, so many small writes within one
                // percent give a single call.
                if (p != last) {
                    last = p;
                    if (progress != null) progress.changed(p);
                }
            }
        };
        BufferedSink buffered = Okio.buffer(wrapped);
        delegate.writeTo(buffered);
        // Pushes the bytes still held in the buffer through the counting sink; without it the last
        // bytes and final percents would not pass through here.
        buffered.flush();
    }
}
