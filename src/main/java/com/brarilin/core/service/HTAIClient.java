/*
 * Validates user input, wraps it as a user message, and appends that message plus an empty
 * streaming assistant placeholder to the caller's HTAISession. It then hands the whole session to
 * the pluggable HTAIService. The four sendText overloads funnel into the seven-argument one, and
 * sendVoice builds its own message; both then share dispatchUserMessage, while regenerate repeats
 * only the placeholder-and-send step. Each service callback is re-posted to the main looper, where
 * chunks are appended to the placeholder before the caller's callback sees them, so the session's
 * last assistant message holds the text streamed so far. Validation failures also arrive
 * asynchronously through the completion callback, not as thrown exceptions.
 */
package com.brarilin.core.service;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.brarilin.core.model.HTAIConfig;
import com.brarilin.core.model.HTAIFileAttachment;
import com.brarilin.core.model.HTAIMessage;
import com.brarilin.core.model.HTAISession;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 对话客户端：校验输入后把用户消息与 AI 占位消息加入调用方传入的 {@link HTAISession}，
 * 交给 {@link HTAIService} 发送，并把各回调切回主线程。
 * <p>
 * 会话历史完全由调用方在内存中维护，本类不做任何持久化。
 */
public class HTAIClient {
    /**
     * Messages paired with CODE_NO_SERVICE and CODE_EMPTY_INPUT, delivered inside an HTAIException
     * through the completion callback.
     */
    public final static String ERROR_NO_SERVICE = "未配置 AI 服务，请传入 HTAIService 实现。";
    public final static String ERROR_EMPTY_INPUT = "消息内容不能为空。";
    public final static int CODE_NO_SERVICE = 1001;
    public final static int CODE_EMPTY_INPUT = 1002;

    /**
     * Error handed to CompletionCallback for local validation failures; getCode returns one of the
     * CODE_ constants above.
     */
    public static class HTAIException extends Exception {
        private final int code;
        public HTAIException(int code, String message) {
            super(message);
            this.code = code;
        }
        public int getCode() { return code; }
    }

    private final HTAIConfig config;
    private HTAIService service;
    /**
     * Bound to the main looper so callbacks reach the caller on the UI thread whichever thread the
     * service uses.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public HTAIClient(HTAIConfig config, HTAIService service) {
        this.config = config;
        this.service = service;
    }

    public HTAIConfig getConfig() { return config; }
    public HTAIService getService() { return service; }
    /**
     * Affects only later calls: requests already dispatched keep the service they were sent to,
     * while cancelCurrentRequest reads the field at call time and targets the new one.
     */
    public void setService(HTAIService svc) { this.service = svc; }

    // ------------------------------------------------------------------
    // 发送消息（携带的会话历史由调用方在内存维护，SDK 不做任何持久化）
    // ------------------------------------------------------------------

    /**
     * 发送用户文本消息（图片与附件均为 null）。
     *
     * @param text             用户输入
     * @param session          本次会话
     * @param chunkCallback    每收到一个 chunk 回调一次
     * @param completionCallback 全部回答完毕回调
     */
    public void sendText(String text, HTAISession session,
                         HTAIService.ChunkCallback chunkCallback,
                         HTAIService.CompletionCallback completionCallback) {
        this.sendText(text, null, session, chunkCallback, completionCallback);
    }

    /**
     * 发送用户文本消息（支持多张图片，附件为 null）。
     */
    public void sendText(String text, List<Bitmap> images, HTAISession session,
                         HTAIService.ChunkCallback chunkCallback,
                         HTAIService.CompletionCallback completionCallback) {
        this.sendText(text, images, null, session, chunkCallback, completionCallback);
    }

    /**
     * 发送用户文本消息（支持多张图片 + 多个文件附件），不处理卡片回调。
     */
    public void sendText(String text, List<Bitmap> images, List<HTAIFileAttachment> files,
                         HTAISession session,
                         HTAIService.ChunkCallback chunkCallback,
                         HTAIService.CompletionCallback completionCallback) {
        // A null cardCallback still lets card events be posted to the main thread, where they are
        // dropped.
        sendText(text, images, files, session, chunkCallback, completionCallback, null);
    }

    /**
     * 发送用户文本消息（支持多张图片 + 多个文件附件 + 卡片回调）。
     * <p>文本去除首尾空白后为空且没有图片和附件时，以 {@link #CODE_EMPTY_INPUT} 报错。</p>
     *
     * @param cardCallback 卡片回调；传 {@code null} 即本次不处理卡片事件。
     */
    public void sendText(String text, List<Bitmap> images, List<HTAIFileAttachment> files,
                         HTAISession session,
                         HTAIService.ChunkCallback chunkCallback,
                         HTAIService.CompletionCallback completionCallback,
                         HTAIService.CardCallback cardCallback) {
        // Checked first, so a missing service is reported even when the input is also empty.
        if (service == null) {
            postError(completionCallback, CODE_NO_SERVICE, ERROR_NO_SERVICE);
            return;
        }
        // Null and empty lists count the same, so an empty image list with blank text is rejected.
        boolean hasImages = images != null && !images.isEmpty();
        boolean hasFiles = files != null && !files.isEmpty();
        // Example: text "  " with no images or files trims to "" and yields CODE_EMPTY_INPUT; " hi
        // " is sent as "hi"; with one image, blank text is accepted and "" is sent.
        String t = text == null ? "" : text.trim();
        if (t.isEmpty() && !hasImages && !hasFiles) {
            postError(completionCallback, CODE_EMPTY_INPUT, ERROR_EMPTY_INPUT);
            return;
        }
        // The three-argument factory is used only when there is something to attach; plain text
        // takes the single-argument form.
        HTAIMessage userMsg = (hasImages || hasFiles)
                ? HTAIMessage.userMessage(t, images, files)
                : HTAIMessage.userMessage(t);
        dispatchUserMessage(userMsg, session, chunkCallback, completionCallback, cardCallback);
    }

    /**
     * 发送一条语音消息：录音文件作为唯一附件，内容为空文本并带上时长。
     *
     * @param file                录音文件
     * @param duration            录音时长
     * @param session             本次会话
     * @param chunkCallback       每收到一个 chunk 回调一次
     * @param completionCallback  全部回答完毕回调
     * @param cardCallback        卡片回调；传 {@code null} 即本次不处理卡片事件。
     */
    public void sendVoice(File file, double duration,
                          HTAISession session,
                          HTAIService.ChunkCallback chunkCallback,
                          HTAIService.CompletionCallback completionCallback,
                          HTAIService.CardCallback cardCallback) {
        if (service == null) {
            postError(completionCallback, CODE_NO_SERVICE, ERROR_NO_SERVICE);
            return;
        }
        // A missing recording file is reported as empty input, code 1002.
        if (file == null) {
            postError(completionCallback, CODE_EMPTY_INPUT, ERROR_EMPTY_INPUT);
            return;
        }
        // 包装为单一附件传递
        HTAIFileAttachment attachment = HTAIFileAttachment.of(file.getName(), file.length(), Uri.fromFile(file));
        List<HTAIFileAttachment> attachments = new ArrayList<>();
        attachments.add(attachment);
        // Empty text with the recording as sole attachment; the duration is set before the message
        // is added to the session.
        HTAIMessage msg = HTAIMessage.userMessage("", null, attachments);
        msg.setVoiceDuration(duration);
        dispatchUserMessage(msg, session, chunkCallback, completionCallback, cardCallback);
    }

    /**
     * Adds the user message and then the placeholder, so the session the service receives ends
     * with an empty assistant message.
     */
    private void dispatchUserMessage(final HTAIMessage userMsg, final HTAISession session,
                                     final HTAIService.ChunkCallback chunkCallback,
                                     final HTAIService.CompletionCallback completionCallback,
                                     final HTAIService.CardCallback cardCallback) {
        // 添加用户消息到会话
        session.addMessage(userMsg);
        // 创建 AI 助手占位消息
        final HTAIMessage assistantMsg = HTAIMessage.assistantMessage("");
        // Stays true until a final chunk or the completion arrives, marking the reply as in
        // progress.
        assistantMsg.setStreaming(true);
        session.addMessage(assistantMsg);

        service.sendSession(
                session,
                (chunk, isFinal) -> mainHandler.post(() -> {
                    assistantMsg.appendContent(chunk);
                    if (isFinal) assistantMsg.setStreaming(false);
                    if (chunkCallback != null) chunkCallback.onChunk(chunk, isFinal);
                }),
                (msg, error) -> mainHandler.post(() -> {
                    // Cleared again here so an error or cancellation that never sent a final chunk
                    // still ends streaming.
                    assistantMsg.setStreaming(false);
                    // When the service passes no message the placeholder is returned;
                    // HTAILocalDemoService passes null, so its callers get the placeholder with
                    // the accumulated text.
                    if (completionCallback != null) completionCallback.onComplete(msg != null ? msg : assistantMsg, error);
                }),
                (card, extra, pairId) -> mainHandler.post(() -> {
                    if (cardCallback != null) cardCallback.onCard(card, extra, pairId);
                })
        );
    }

    /**
     * Without a completion callback the error is dropped; otherwise it is posted, so even
     * synchronous validation errors arrive on a later main-thread turn.
     */
    private void postError(HTAIService.CompletionCallback completionCallback, int code, String message) {
        if (completionCallback == null) return;
        mainHandler.post(() -> completionCallback.onComplete(null, new HTAIException(code, message)));
    }

    /**
     * 重新生成回答：在会话末尾追加新的 AI 占位消息，并以当前会话重新请求。
     * 不处理卡片回调。
     */
    public void regenerate(HTAISession session,
                           HTAIService.ChunkCallback chunkCallback,
                           HTAIService.CompletionCallback completionCallback) {
        regenerate(session, chunkCallback, completionCallback, null);
    }

    /**
     * 重新生成回答：在会话末尾追加新的 AI 占位消息，并以当前会话重新请求。
     * 会话为空时以 {@link #CODE_EMPTY_INPUT} 报错。
     *
     * @param cardCallback 卡片回调；传 {@code null} 即本次不处理卡片事件。
     */
    public void regenerate(HTAISession session,
                           HTAIService.ChunkCallback chunkCallback,
                           HTAIService.CompletionCallback completionCallback,
                           HTAIService.CardCallback cardCallback) {
        if (service == null) {
            postError(completionCallback, CODE_NO_SERVICE, ERROR_NO_SERVICE);
            return;
        }
        // No user message is added here, so the service re-reads the existing history with a fresh
        // placeholder appended after whatever message was last.
        if (session.size() == 0) {
            postError(completionCallback, CODE_EMPTY_INPUT,
                    ERROR_EMPTY_INPUT);
            return;
        }

        // 创建新的 AI 消息占位，准备重新生成
        HTAIMessage assistantMsg = HTAIMessage.assistantMessage("");
        assistantMsg.setStreaming(true);
        session.addMessage(assistantMsg);

        // Same callback wiring as dispatchUserMessage.
        service.sendSession(
                session,
                (chunk, isFinal) -> mainHandler.post(() -> {
                    assistantMsg.appendContent(chunk);
                    if (isFinal) assistantMsg.setStreaming(false);
                    if (chunkCallback != null) chunkCallback.onChunk(chunk, isFinal);
                }),
                (msg, error) -> mainHandler.post(() -> {
                    assistantMsg.setStreaming(false);
                    if (completionCallback != null) completionCallback.onComplete(msg != null ? msg : assistantMsg, error);
                }),
                (card, extra, pairId) -> mainHandler.post(() -> {
                    if (cardCallback != null) cardCallback.onCard(card, extra, pairId);
                })
        );
    }

    /** 取消当前发送请求。 */
    public void cancelCurrentRequest() {
        // Read once into a local so a concurrent setService(null) cannot make the null check
        // stale.
        HTAIService svc = this.service;
        if (svc != null) svc.cancelCurrentRequest();
    }
}
