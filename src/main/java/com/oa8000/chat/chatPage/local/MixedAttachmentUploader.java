/*
 * Uploads one mixed-message attachment as a multipart form that pairs an encoded JSON envelope
 * with the file bytes and, for images, a thumbnail. upload defers building the request until
 * subscription, runs it on a shared pool of three threads and delivers the outcome to the caller's
 * HIMCallBack on the main thread. buildBody assembles the form parts for upload. The returned
 * Disposable is the observer itself, so disposing it stops delivery to the callback.
 */
package com.oa8000.chat.chatPage.local;

import android.content.Context;

import com.oa8000.chat.msgHelper.HIMCallBack;
import com.oa8000.chat.msgHelper.HIMChatMessageService;
import com.oa8000.chat.msgHelper.HIMResponseError;
import com.oa8000.chat.msgHelper.HIMResponseSuccess;
import com.oa8000.chat.msgHelper.MixedUploadBody;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.ChatVersionManager;
import com.oa8000.libcore.http.ApiNotToastDisposableObserver;
import com.oa8000.libcore.http.JSONRetrofitClient;
import com.oa8000.libcore.utils.IMEncodeVersionUtil;
import com.oa8000.libcore.utils.ImageUtils;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** Sends one encoded mixed envelope and the original attachment bytes. */
public final class MixedAttachmentUploader {
    /**
     * Shared by all calls: at most three uploads build and send at once, and later ones queue
     * behind them.
     */
    private static final Scheduler UPLOADS =
            Schedulers.from(Executors.newFixedThreadPool(3));

    private MixedAttachmentUploader() {
    }

    public static Disposable upload(Context context, String toId,
                                    LocalMixedMessage.Attachment attachment,
                                    MixedUploadBody.Progress progress,
                                    HIMCallBack callback) {
        // The deferred work captures only the application context, not the caller's context.
        Context applicationContext = context.getApplicationContext();
        // defer postpones the file checks, encoding and request until subscription on an upload
        // thread; anything thrown inside ends the stream with an error instead of sending a
        // request.
        Observable observable = Observable.defer(() -> {
            File file = attachment.file(applicationContext);
            if (!file.isFile()) {
                throw new IOException("Attachment file is missing");
            }
            if (toId == null || toId.trim().isEmpty()) {
                throw new IllegalArgumentException("Missing toId");
            }
            Map<String, Object> message = new HashMap<>();
            message.put("toId", toId);
            // Images are sent as type 2 and other files as type 4. payload stays empty because the
            // content travels in the file part.
            message.put("type", attachment.isImage() ? 2 : 4);
            message.put("payload", "");
            message.put("sendDeviceId", App.LoginBean().getDeviceUUID());
            Map<String, Object> extra = new HashMap<>();
            if (attachment.isImage()) {
                // Image config is merged first, so the length and name put afterwards replace any
                // keys of the same name that it contains.
                extra.putAll(ImageUtils.getImageConfig(file.getAbsolutePath()));
            }
            extra.put("length", file.length());
            extra.put("name", attachment.name);
            message.put("extra", extra);
            // The envelope is serialised with Gson, passed through IMEncodeVersionUtil, and sent
            // as the "msg" form field.
            String encryptedMessage = IMEncodeVersionUtil.getEncodeString(
                    JsonUtil.instance().getGson().toJson(message));
            MultipartBody body = buildBody(encryptedMessage, attachment, file,
                    attachment.isImage() ? attachment.thumbnailFile(applicationContext) : null,
                    progress);

            String serverUrl = App.IMServerURL();
            // The separate file server is used only when the V515 flag is set and its URL is not
            // blank; otherwise the main IM URL is used.
            HIMChatMessageService service = JSONRetrofitClient.getImJsonInstance(
                    ChatVersionManager.isHasV515Flag()
                    && !StringUtils.isTrimEmpty(App.IMServerFileURL())
                    ? App.IMServerFileURL() : serverUrl)
                    .create(HIMChatMessageService.class);
            return attachment.isImage()
                    ? service.uploadMixedImage(body) : service.uploadMixedFile(body);
        });
        ApiNotToastDisposableObserver<HIMResponseSuccess> observer =
                new ApiNotToastDisposableObserver<HIMResponseSuccess>() {
                    @Override
                    public void onError(String message) {
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Server failures are wrapped into an HIMResponseError so the callback
                        // receives a code and a message.
                        HIMResponseError error = new HIMResponseError();
                        error.setCode(code);
                        error.setMsg(msg);
                        callback.error(error);
                    }

                    @Override
                    public void onResult(HIMResponseSuccess result) {
                        // A response without a non-blank fileKey goes to the error path with code
                        // 0, so callback.success only ever receives results that carry a fileKey.
                        if (result == null || result.getFileKey() == null
                                || result.getFileKey().trim().isEmpty()) {
                            onError(0, "Upload response has no fileKey");
                        } else {
                            callback.success(result);
                        }
                    }
                };
        // observeOn moves the result handling to the main thread, so callback methods can update
        // views such as the tray's overlays.
        observable.subscribeOn(UPLOADS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        return observer;
    }

    /**
     * Form parts: "msg" carries the envelope, "image" or "file" carries the bytes, and images add
     * a "thumbnail" part. A null mimeType falls back to application/octet-stream, and
     * MixedUploadBody wraps the main part so progress is reported as it is written.
     */
    static MultipartBody buildBody(String encodedMessage,
                                   LocalMixedMessage.Attachment attachment,
                                   File body, File thumbnail,
                                   MixedUploadBody.Progress progress) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("msg", encodedMessage)
                .addFormDataPart(attachment.isImage() ? "image" : "file", attachment.name,
                        new MixedUploadBody(RequestBody.create(MediaType.parse(
                                attachment.mimeType == null
                                        ? "application/octet-stream" : attachment.mimeType),
                                body), progress));
        if (attachment.isImage()) {
            // An image without an existing thumbnail file throws; inside upload's defer this
            // becomes a stream error rather than a partial form.
            if (thumbnail == null || !thumbnail.isFile()) {
                throw new IllegalArgumentException("Missing thumbnail");
            }
            builder.addFormDataPart("thumbnail", thumbnail.getName(),
                    RequestBody.create(MediaType.parse("image/jpeg"), thumbnail));
        }
        return builder.build();
    }
}
