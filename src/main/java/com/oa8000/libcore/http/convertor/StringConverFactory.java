/*
 * Offers converters to Retrofit only for String bodies. Responses declared as String or Object are
 * read out whole as a String, and String request bodies are sent as UTF-8 plain text.
 */
package com.oa8000.libcore.http.convertor;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converter that hands response bodies over as the plain String the observers decode,
 * and sends String bodies as text.
 */
public class StringConverFactory extends Converter.Factory {

    private static final MediaType TEXT = MediaType.parse("text/plain; charset=UTF-8");

    public static StringConverFactory create() {
        return new StringConverFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returning null lets Retrofit try the next registered factory, so other types need one of
        // their own.
        if (type != String.class && type != Object.class) {
            return null;
        }
        // string() reads the whole body into memory and closes it.
        return (Converter<ResponseBody, String>) ResponseBody::string;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        if (type != String.class) {
            return null;
        }
        // The media type fixes the charset to UTF-8 for the encoded text.
        return (Converter<String, RequestBody>) value -> RequestBody.create(TEXT, value);
    }
}
