/*
 * Answers a session turn through the server. sendSession picks the newest user message and finds
 * the server conversation bound to the session through the loader, or creates one and passes its
 * id to the saver. upload then writes the message's images and attachments to cache files, uploads
 * them and deletes the copies. stream sends the text with the attachment ids and forwards tokens
 * and cards. turnSeq grows on each send and each cancel, so the create and upload callbacks of a
 * superseded turn return early. The rest API must be set before sending, or the turn fails at
 * once.
 */
package com.brarilin.core.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.brarilin.core.model.HTAIFileAttachment;
import com.brarilin.core.model.HTAIMessage;
import com.brarilin.core.model.HTAISession;
import com.brarilin.core.network.HTAIHTTPClient;
import com.brarilin.core.network.HTAIRestAPI;
import com.brarilin.core.util.HTAILog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Service backed by the AI server: each local session is bound to one server conversation
 * (created on its first turn, remembered through the id loader / saver), the turn's images and
 * files are uploaded first, then the answer is streamed.
 */
public class HTAIRemoteService implements HTAIService {

    public interface ConversationIdLoader {
        String load(String sessionId);
    }

    public interface ConversationIdSaver {
        void save(String sessionId, String conversationId);
    }

    private final String serverUrl;
    private final String apiKey;
    private final String userId;
    private HTAIRestAPI restAPI;
    private String appId;
    private Context context;
    private ConversationIdLoader conversationIdLoader;
    private ConversationIdSaver conversationIdSaver;

    /**
     * Handle of the running stream, kept so cancelCurrentRequest can stop it; the stream's finish
     * and error handlers clear it.
     */
    private HTAIHTTPClient.StreamHandle currentStream;
    /**
     * Completion callback of the turn in progress; complete takes it and clears it, so the turn is
     * reported at most once.
     */
    private CompletionCallback currentCompletion;
    /**
     * Turn counter: async callbacks compare it with the value they captured and drop the result
     * when a cancel or a newer send has moved it on.
     */
    private int turnSeq;

    public HTAIRemoteService(String serverUrl, String apiKey, String userId) {
        this.serverUrl = serverUrl;
        this.apiKey = apiKey;
        this.userId = userId;
    }

    public void setRestAPI(HTAIRestAPI restAPI) { this.restAPI = restAPI; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setContext(Context context) { this.context = context; }
    public void setConversationIdLoader(ConversationIdLoader l) { this.conversationIdLoader = l; }
    public void setConversationIdSaver(ConversationIdSaver s) { this.conversationIdSaver = s; }

    @Override
    public void sendSession(HTAISession session, ChunkCallback chunkCallback, CompletionCallback completionCallback) {
        sendSession(session, chunkCallback, completionCallback, null);
    }

    @Override
    public void sendSession(HTAISession session, ChunkCallback chunkCallback,
                            CompletionCallback completionCallback, CardCallback cardCallback) {
        currentCompletion = completionCallback;
        // Captured before the async create call, so its callback can tell whether this turn is
        // still the current one.
        final int seq = ++turnSeq;
        HTAIMessage user = null;
        List<HTAIMessage> msgs = session.getMessages();
        // Scans backwards so the newest user message is the turn; for [USER a, ASSISTANT, USER b,
        // placeholder] it picks b.
        for (int i = msgs.size() - 1; i >= 0; i--) {
            if (msgs.get(i).getRole() == HTAIMessage.Role.USER) { user = msgs.get(i); break; }
        }
        // The last message is taken as the assistant placeholder, which later receives the
        // server's message id.
        HTAIMessage placeholder = session.getLastMessage();
        if (user == null || restAPI == null) {
            complete(new Exception("没有可发送的消息"));
            return;
        }
        final HTAIMessage turn = user;
        String sessionId = session.getSessionID();
        // A stored id continues the same server conversation; null or empty means none is bound
        // yet, so one is created below.
        String convId = conversationIdLoader != null ? conversationIdLoader.load(sessionId) : null;
        if (convId != null && !convId.isEmpty()) {
            upload(convId, turn, placeholder, chunkCallback, cardCallback);
            return;
        }
        restAPI.createConversation(appId, session.getTitle(), (id, error) -> {
            // A cancel or newer send in the meantime changed turnSeq, so this result belongs to an
            // old turn and is dropped.
            if (seq != turnSeq) return;
            if (error != null || id == null) {
                HTAILog.e("创建会话失败 %s", error != null ? error.getMessage() : "");
                complete(error != null ? error : new Exception("创建会话失败"));
                return;
            }
            // The id is saved before uploading, so the next turn reuses this conversation even if
            // this turn fails later.
            if (conversationIdSaver != null) conversationIdSaver.save(sessionId, id);
            upload(id, turn, placeholder, chunkCallback, cardCallback);
        });
    }

    private void upload(String convId, HTAIMessage turn, HTAIMessage placeholder,
                        ChunkCallback chunkCallback, CardCallback cardCallback) {
        // null means a file could not be prepared (filesOf already removed its copies); an empty
        // list means nothing to upload, which is also the result when no context is set.
        List<File> files = filesOf(turn);
        if (files == null) {
            turn.setSendFailed(true);
            complete(new Exception("附件准备失败"));
            return;
        }
        if (files.isEmpty()) {
            stream(convId, turn, placeholder, null, chunkCallback, cardCallback);
            return;
        }
        // Read again here because the upload callback must be checked against the turn that
        // started it.
        final int seq = turnSeq;
        restAPI.uploadAttachments(files, (ids, error) -> {
            // The temporary copies are deleted before the stale check, so they are removed whether
            // or not the turn is still current.
            for (File f : files) deleteUpload(f);
            if (seq != turnSeq) return;
            if (error != null) {
                turn.setSendFailed(true);
                complete(error);
                return;
            }
            stream(convId, turn, placeholder, ids, chunkCallback, cardCallback);
        });
    }

    private void stream(String convId, HTAIMessage turn, HTAIMessage placeholder, List<String> attachmentIds,
                        ChunkCallback chunkCallback, CardCallback cardCallback) {
        // Tokens reach the chunk callback as non-final chunks; on finish the server ids go onto
        // the placeholder and the user message, an empty final chunk is sent, and the turn
        // completes without error.
        currentStream = restAPI.streamChat(convId, appId, turn.getContent(), attachmentIds,
                token -> { if (chunkCallback != null) chunkCallback.onChunk(token, false); },
                (messageId, userMessageId) -> {
                    currentStream = null;
                    if (placeholder != null && messageId != null) placeholder.setServerMessageId(messageId);
                    if (userMessageId != null) turn.setServerMessageId(userMessageId);
                    if (chunkCallback != null) chunkCallback.onChunk("", true);
                    complete(null);
                },
                error -> {
                    currentStream = null;
                    complete(error);
                },
                (card, cardInstanceId, rev) -> {
                    if (cardCallback != null) cardCallback.onCard(card, cardInstanceId, rev);
                });
    }

    @Override
    public void cancelCurrentRequest() {
        // The handle is read and cleared, and turnSeq is bumped so pending create and upload
        // callbacks drop out. The stream is then cancelled, and the waiting caller gets a cancel
        // error, or nothing if the turn already completed.
        HTAIHTTPClient.StreamHandle h = currentStream;
        currentStream = null;
        turnSeq++;
        if (h != null) h.cancel();
        complete(new Exception("已取消"));
    }

    /** Reports the end of the current turn once. */
    private void complete(Exception error) {
        // Taking and clearing the callback makes any later call a no-op until the next sendSession
        // stores a new one; the message argument is always null here.
        CompletionCallback cb = currentCompletion;
        currentCompletion = null;
        if (cb != null) cb.onComplete(null, error);
    }

    /**
     * Each attachment copy sits in its own att_ folder, which is removed with it; images sit
     * directly in the upload folder, whose name does not start with att_, so that folder is kept.
     */
    private static void deleteUpload(File f) {
        f.delete();
        File p = f.getParentFile();
        if (p != null && p.getName().startsWith("att_")) p.delete();
    }

    /** The turn's images and files as local files: images as JPEG, Uris copied into the cache; null if one cannot be prepared. */
    private List<File> filesOf(HTAIMessage msg) {
        List<File> out = new ArrayList<>();
        if (context == null) return out;
        // All copies go under the upload folder in the app's cache directory.
        File dir = new File(context.getCacheDir(), "HTAIUpload");
        if (!dir.exists()) dir.mkdirs();
        try {
            if (msg.getImages() != null) {
                for (Bitmap b : msg.getImages()) {
                    // createTempFile gives each image a unique name in the upload folder; it is
                    // written as JPEG at quality 85.
                    File f = File.createTempFile("img_", ".jpg", dir);
                    try (OutputStream os = new FileOutputStream(f)) {
                        b.compress(Bitmap.CompressFormat.JPEG, 85, os);
                    }
                    out.add(f);
                }
            }
            if (msg.getAttachments() != null) {
                for (HTAIFileAttachment a : msg.getAttachments()) {
                    Uri uri = a.getUri();
                    if (uri == null) continue;
                    // A fresh att_ folder for each attachment lets the copy keep its own file
                    // name, even when two attachments share a name; getName keeps only the last
                    // part of that name.
                    File sub = new File(dir, "att_" + UUID.randomUUID());
                    sub.mkdirs();
                    File f = new File(sub, a.getFileName() != null ? new File(a.getFileName()).getName() : "file");
                    try (InputStream is = context.getContentResolver().openInputStream(uri);
                         OutputStream os = new FileOutputStream(f)) {
                        // When the resolver gives no stream, the attachment is skipped and not
                        // added to the list.
                        if (is == null) continue;
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = is.read(buf)) != -1) os.write(buf, 0, n);
                    }
                    out.add(f);
                }
            }
        } catch (Exception e) {
            // Any failure discards the copies made so far and returns null, which fails the whole
            // turn.
            HTAILog.e("附件准备失败 %s", e.getMessage());
            for (File f : out) deleteUpload(f);
            return null;
        }
        return out;
    }
}
