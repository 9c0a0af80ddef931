// Stand-in for OkGo (com.lzy.okgo): the outcome of a request: its converted body (null after a failure).
package com.lzy.okgo.model;

public final class Response<T> {
    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
