// Stand-in for iFlytek's recognition result (iFlytek speech SDK): the result text as JSON.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String json;

    public RecognizerResult(String json) {
        this.json = json;
    }

    public String getResultString() {
        return json;
    }

    @Override
    public String toString() {
        return json;
    }
}
