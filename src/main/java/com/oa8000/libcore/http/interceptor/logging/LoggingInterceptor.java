/*
 * Logs each HTTP call in an OkHttp interceptor made by the nested Builder. intercept writes the
 * request line, then lets the chain run and times it, then writes the response line with the
 * milliseconds taken. The interceptor keeps a reference to its Builder rather than copying its
 * settings, and every call reads them again, so changing that Builder after build changes what
 * later calls log.
 */
package com.oa8000.libcore.http.interceptor.logging;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Logs requests and responses when loggable: the first line at BASIC, the headers too at HEADERS,
 * the bodies too at BODY. Each goes to the logger named by its tag at the log type given.
 */
public class LoggingInterceptor implements Interceptor {

    private final Builder builder;

    private LoggingInterceptor(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Nothing is built or logged while loggable is false, which is the Builder's default, or
        // while the level is NONE; the request then goes on as it came.
        if (!builder.loggable || builder.level == Level.NONE) {
            return chain.proceed(request);
        }
        StringBuilder req = new StringBuilder(request.method()).append(' ').append(request.url());
        // Headers are added for every level past BASIC, because NONE has already returned above.
        if (builder.level != Level.BASIC) {
            req.append('\n').append(request.headers());
        }
        if (builder.level == Level.BODY && request.body() != null) {
            // The request body is copied into an okio Buffer and read as UTF-8 text, whatever its
            // content type says.
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            req.append('\n').append(buffer.readUtf8());
        }
        JulLogger.log(builder.type, builder.requestTag, req.toString());

        // nanoTime measures the elapsed span, and the integer division truncates it to whole
        // milliseconds, so 2,999,999 ns logs as 2ms.
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long ms = (System.nanoTime() - start) / 1000000;
        StringBuilder res = new StringBuilder().append(response.code()).append(' ').append(response.message())
                .append(' ').append(response.request().url()).append(" (").append(ms).append("ms)");
        if (builder.level != Level.BASIC) {
            res.append('\n').append(response.headers());
        }
        // Only text bodies are read. string() loads the whole body and consumes it, so the
        // response is rebuilt with a new body that holds the same text and media type; without
        // this the caller would get a body that is already used up.
        if (builder.level == Level.BODY && response.body() != null && isText(response.body().contentType())) {
            MediaType type = response.body().contentType();
            String body = response.body().string();
            res.append('\n').append(body);
            response = response.newBuilder().body(ResponseBody.create(type, body)).build();
        }
        JulLogger.log(builder.type, builder.responseTag, res.toString());
        return response;
    }

    /**
     * A null media type counts as not text. For example, application/json; charset=utf-8 has
     * subtype json and is logged, while image/png is not.
     */
    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        String subtype = type.subtype();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("html") || subtype.contains("x-www-form-urlencoded");
    }

    /**
     * Defaults are loggable false, level BASIC, log type android.util.Log.DEBUG and the tags
     * Request and Response; each setter returns the Builder so calls can be chained.
     */
    public static class Builder {
        private boolean loggable;
        private Level level = Level.BASIC;
        private int type = android.util.Log.DEBUG;
        private String requestTag = "Request";
        private String responseTag = "Response";

        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        /**
         * Log type, one of android.util.Log's levels.
         */
        public Builder log(int type) {
            this.type = type;
            return this;
        }

        public Builder request(String tag) {
            this.requestTag = tag;
            return this;
        }

        public Builder response(String tag) {
            this.responseTag = tag;
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
