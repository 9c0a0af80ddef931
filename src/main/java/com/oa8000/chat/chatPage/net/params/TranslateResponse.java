/*
 * Holds an int result code and a raw, untyped List of text entries, and result reads 0 and text
 * null until they are set.
 */
package com.oa8000.chat.chatPage.net.params;

import java.util.List;

public class TranslateResponse {
    private int result;
    private List text;

    public int getResult() {
        return result;
    }

    public List getText() {
        return text;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setText(List text) {
        this.text = text;
    }
}
