/*
 * Retrofit endpoint that posts a request body to a path given on each call and returns the
 * response as a string.
 */
package com.oa8000.libcore.zxing;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 二维码登录
 */

public interface QRCodeLoginService {
    @POST("{path}")
    Observable<String> imQrCode(
            @Path("path") String path,
            @Body RequestBody body
    );
}
