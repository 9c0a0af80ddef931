/*
 * Holds one StringBuilder that callers append to. convert reads a whole stream as UTF-8 into a new
 * instance, 1024 characters at a time, and closes the stream even if reading fails.
 */
package com.oa8000.main.chat.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class Stringer {
    private StringBuilder builder;

    public Stringer() {
        this.builder = new StringBuilder();
    }

    public Stringer(String s) {
        this.builder = new StringBuilder(s);
    }

    public StringBuilder newBuilder() {
        // Clears and returns the same builder, so earlier references see the cleared content.
        builder.setLength(0);
        return builder;
    }


    public StringBuilder getBuilder() {
        return builder;
    }

public static Stringer convert(InputStream is) throws IOException {
    Stringer stringer = new Stringer();
    if (is != null) {
        char[] buf = new char[1024];
        try {
            Reader r = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            int l;
            while ((l = r.read(buf)) != -1) {
                stringer.getBuilder().append(buf, 0, l);
            }
        } finally {
            is.close();
        }
    }
    return stringer;
}
}
