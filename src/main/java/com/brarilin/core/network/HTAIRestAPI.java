/*
 * Wraps each AI-server endpoint as one method that builds a JSON body or query map and hands the
 * shared HTAIHTTPClient a RawCallback made by one of four adapters. none reports only the error,
 * object parses a JSONObject, and paged parses a bare array or a {list,total} object; list is
 * paged with the total dropped. The adapters pass a transport error straight through, return a
 * JSONException from parsing as the error, and do nothing when the caller's callback is null.
 * Streaming chat and downloads bypass the adapters and return the client's own handle and
 * callbacks.
 */
package com.brarilin.core.network;

import com.brarilin.core.util.HTAIJson;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The AI server's REST endpoints on top of {@link HTAIHTTPClient}. Results come back on the main
 * thread, already turned into DTOs.
 */
public class HTAIRestAPI {

    /** A page of a list, with the server's total count. */
    public interface PagedCallback<T> {
        /**
         * On error list is null and total is 0; on success total is the server's "total", or the
         * list size when that is absent.
         */
        void onResult(List<T> list, int total, Exception error);
    }

    /** Public switches of the front end. */
    public static class PublicConfig {
        /**
         * Each flag is false when its section is missing from the response.
         */
        public boolean billingEnabled;
        public String currency;
        public boolean shareEnabled;
    }

    /**
     * A parser may throw JSONException; the adapters catch it and report it as the callback's
     * error.
     */
    private interface Parser<T> {
        T parse(JSONObject json) throws JSONException;
    }

    /**
     * Every endpoint path below starts with this prefix.
     */
    private static final String BASE = "/api/frontend";

    /**
     * Every request goes through this one client, which getHttp also exposes to callers.
     */
    private final HTAIHTTPClient http;

    public HTAIRestAPI(HTAIHTTPClient http) {
        this.http = http;
    }

    public HTAIHTTPClient getHttp() {
        return http;
    }

    // MARK: - Auth

    public void login(String loginId, String password, HTAICallback<HTAILoginResult> cb) {
        JSONObject body = new JSONObject();
        // The login id is sent under the key "username".
        put(body, "username", loginId);
        put(body, "password", password);
        http.post(BASE + "/auth/login", body, object(HTAILoginResult::from, cb));
    }

    public void loginByTicket(String ticket, HTAICallback<HTAILoginResult> cb) {
        JSONObject body = new JSONObject();
        put(body, "ticket", ticket);
        http.post(BASE + "/auth/ticket-login", body, object(HTAILoginResult::from, cb));
    }

    public void logout(HTAICallback<Void> cb) {
        // Sends an empty JSON object as the body; none ignores any data the server returns.
        http.post(BASE + "/auth/logout", new JSONObject(), none(cb));
    }

    public void publicConfig(HTAICallback<PublicConfig> cb) {
        http.get(BASE + "/public-config", null, object(j -> {
            PublicConfig c = new PublicConfig();
            JSONObject billing = j.optJSONObject("billing");
            // Enabled is true only when "billing" is an object whose "enabled" is true; with no
            // billing section, currency is null as well.
            c.billingEnabled = billing != null && billing.optBoolean("enabled", false);
            c.currency = billing != null ? HTAIJson.optStr(billing, "currency") : null;
            JSONObject share = j.optJSONObject("share");
            c.shareEnabled = share != null && share.optBoolean("enabled", false);
            return c;
        }, cb));
    }

    // MARK: - Conversations

    public void conversations(HTAICallback<List<HTAIConversationDTO>> cb) {
        // Sends no query; list accepts either a bare array or an object with "list".
        http.get(BASE + "/conversations", null, list(HTAIConversationDTO::from, cb));
    }

    public void conversations(int page, int pageSize, PagedCallback<HTAIConversationDTO> cb) {
        // page and pageSize go out as query parameters through pageQuery.
        http.get(BASE + "/conversations", pageQuery(page, pageSize), paged(HTAIConversationDTO::from, cb));
    }

    /** Creates a server conversation for an agent and returns its id. */
    public void createConversation(String agentId, String title, HTAICallback<String> cb) {
        JSONObject body = new JSONObject();
        put(body, "agentId", agentId);
        put(body, "title", title);
        // The parser returns "conversationId", or "id" when the first is absent; if neither exists
        // the callback gets a null id with no error.
        http.post(BASE + "/conversations", body, object(j -> {
            String id = HTAIJson.optStr(j, "conversationId");
            return id != null ? id : HTAIJson.optStr(j, "id");
        }, cb));
    }

    public void renameConversation(String conversationId, String title, HTAICallback<Void> cb) {
        JSONObject body = new JSONObject();
        put(body, "title", title);
        // Sends only the title as the body of a PUT on the conversation's path.
        http.put(BASE + "/conversations/" + conversationId, body, none(cb));
    }

    public void deleteConversation(String conversationId, HTAICallback<Void> cb) {
        // Deletes by path alone; none reports just the error.
        http.delete(BASE + "/conversations/" + conversationId, none(cb));
    }

    public void messages(String conversationId, HTAICallback<List<HTAIMessageDTO>> cb) {
        http.get(BASE + "/conversations/" + conversationId + "/messages", null, list(HTAIMessageDTO::from, cb));
    }

    public void messages(String conversationId, int page, int pageSize, PagedCallback<HTAIMessageDTO> cb) {
        http.get(BASE + "/conversations/" + conversationId + "/messages", pageQuery(page, pageSize),
                paged(HTAIMessageDTO::from, cb));
    }

    /**
     * Streams the agent's answer to one user turn (SSE). attachmentIds are the ids returned by
     * {@link #uploadAttachments}.
     */
    public HTAIHTTPClient.StreamHandle streamChat(String conversationId, String agentId, String content,
                                                  List<String> attachmentIds,
                                                  HTAIHTTPClient.TokenCallback onToken,
                                                  HTAIHTTPClient.DoneCallback onDone,
                                                  HTAIHTTPClient.StreamErrorCallback onError,
                                                  HTAIHTTPClient.CardCallback onCard) {
        JSONObject body = new JSONObject();
        put(body, "agentId", agentId);
        put(body, "content", content);
        // A null or empty list leaves the key out entirely, so the server sees no attachmentIds at
        // all.
        if (attachmentIds != null && !attachmentIds.isEmpty()) put(body, "attachmentIds", new JSONArray(attachmentIds));
        // The four callbacks go straight to the client without an adapter, and the returned handle
        // comes from streamPost.
        return http.streamPost(BASE + "/conversations/" + conversationId + "/chat", body,
                onToken, onDone, onError, onCard);
    }

    public void submitCardAction(String conversationId, String cardInstanceId, String action,
                                 JSONObject payload, HTAICallback<JSONObject> cb) {
        JSONObject body = new JSONObject();
        put(body, "cardInstanceId", cardInstanceId);
        put(body, "action", action);
        put(body, "payload", payload);
        // Goes through postAction, not post, and uses an identity parser, so the callback gets the
        // response object unchanged; non-object data still yields the 响应格式错误 error.
        http.postAction(BASE + "/conversations/" + conversationId + "/card-actions", body,
                object(j -> j, cb));
    }

    // MARK: - Share

    public void createShare(String conversationId, int expiresInDays, List<String> attachmentIds,
                            HTAICallback<HTAIShareResult> cb) {
        JSONObject body = new JSONObject();
        put(body, "expiresInDays", expiresInDays);
        // Unlike streamChat, only null omits the key here; an empty list is sent as [].
        if (attachmentIds != null) put(body, "attachmentIds", new JSONArray(attachmentIds));
        http.post(BASE + "/conversations/" + conversationId + "/shares", body, object(HTAIShareResult::from, cb));
    }

    public void revokeShare(String shareToken, HTAICallback<Void> cb) {
        // Revokes by share token, not by conversation id.
        http.delete(BASE + "/shares/" + shareToken, none(cb));
    }

    // MARK: - Agents

    public void agents(HTAICallback<List<HTAIAgentDTO>> cb) {
        http.get(BASE + "/agents", null, list(HTAIAgentDTO::from, cb));
    }

    // MARK: - User

    public void userStats(HTAICallback<HTAIUserStats> cb) {
        http.get(BASE + "/user/stats", null, object(HTAIUserStats::from, cb));
    }

    public void wallet(HTAICallback<HTAIWallet> cb) {
        http.get(BASE + "/wallet", null, object(HTAIWallet::from, cb));
    }

    public void walletTransactions(String filter, int page, int pageSize, PagedCallback<HTAIWalletTx> cb) {
        // pageQuery builds a new map on every call, so adding filter changes only this request.
        Map<String, Object> q = pageQuery(page, pageSize);
        // A null or empty filter is not sent at all.
        if (filter != null && !filter.isEmpty()) q.put("filter", filter);
        http.get(BASE + "/wallet/transactions", q, paged(HTAIWalletTx::from, cb));
    }

    /** Null fields are left unchanged on the server. */
    public void updateProfile(String nickname, String avatarPath, HTAICallback<Void> cb) {
        JSONObject body = new JSONObject();
        // Each null argument leaves its key out of the body; avatarPath is sent under the key
        // "avatarUrl".
        if (nickname != null) put(body, "nickname", nickname);
        if (avatarPath != null) put(body, "avatarUrl", avatarPath);
        http.put(BASE + "/user/profile", body, none(cb));
    }

    public void changePassword(String oldPassword, String newPassword, HTAICallback<Void> cb) {
        JSONObject body = new JSONObject();
        put(body, "oldPassword", oldPassword);
        put(body, "newPassword", newPassword);
        http.put(BASE + "/user/password", body, none(cb));
    }

    /** Uploads an avatar image and returns its server path. */
    public void uploadUserAvatar(File file, HTAICallback<String> cb) {
        // Sends the one file in a multipart upload under the form field "file".
        http.uploadFiles(Collections.singletonList(file), "file", BASE + "/user/avatar", (data, error) -> {
            if (cb == null) return;
            if (error != null) { cb.onResult(null, error); return; }
            // From an object response the path is its "url" field; any other non-null data is
            // turned into text with String.valueOf, and null data gives a null path with no error.
            if (data instanceof JSONObject) cb.onResult(HTAIJson.optStr((JSONObject) data, "url"), null);
            else cb.onResult(data != null ? String.valueOf(data) : null, null);
        });
    }

    // MARK: - Attachments

    /** Uploads chat attachments and returns their ids, in the files' order. */
    public void uploadAttachments(List<File> files, HTAICallback<List<String>> cb) {
        // All files go out in one upload under the form field "files".
        http.uploadFiles(files, "files", BASE + "/attachments", (data, error) -> {
            if (cb == null) return;
            if (error != null) { cb.onResult(null, error); return; }
            List<String> ids = new ArrayList<>();
            // A response that is not an array gives an empty id list, not an error.
            JSONArray arr = data instanceof JSONArray ? (JSONArray) data : null;
            for (int i = 0; arr != null && i < arr.length(); i++) {
                JSONObject o = arr.optJSONObject(i);
                String id = o != null ? HTAIJson.optStr(o, "id") : null;
                // Entries that are not objects or have no "id" are skipped, so with three files
                // and one id missing the list holds two ids and no longer lines up by position
                // with the files.
                if (id != null) ids.add(id);
            }
            cb.onResult(ids, null);
        });
    }

    public void downloadAttachment(String attachmentId, String fileName, HTAIHTTPClient.DownloadCallback cb) {
        // Delegates to the client's download; the callback type is the client's own, and no
        // adapter is used.
        http.download(BASE + "/attachments/" + attachmentId + "/download", fileName, cb);
    }

    // MARK: - Helpers

    private static Map<String, Object> pageQuery(int page, int pageSize) {
        // LinkedHashMap keeps insertion order: page, then pageSize, then any keys the caller adds.
        Map<String, Object> q = new LinkedHashMap<>();
        q.put("page", page);
        q.put("pageSize", pageSize);
        return q;
    }

    private static void put(JSONObject o, String key, Object value) {
        try {
            // Under org.json rules a null value leaves the key out, so login with a null password
            // sends no password key; a JSONException from put is dropped and the request goes out
            // without that key.
            o.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    private static HTAIHTTPClient.RawCallback none(HTAICallback<Void> cb) {
        // Success arrives as (null, null); whatever data came back is ignored.
        return (data, error) -> { if (cb != null) cb.onResult(null, error); };
    }

    private static <T> HTAIHTTPClient.RawCallback object(Parser<T> parser, HTAICallback<T> cb) {
        return (data, error) -> {
            // With no callback the response is dropped, though the request has already run.
            if (cb == null) return;
            if (error != null) { cb.onResult(null, error); return; }
            // Any non-object data, such as an array, or null with no error, becomes an error
            // carrying a fixed message.
            if (!(data instanceof JSONObject)) { cb.onResult(null, new Exception("响应格式错误")); return; }
            try {
                cb.onResult(parser.parse((JSONObject) data), null);
            } catch (JSONException e) {
                // A parse failure is reported through the callback instead of being thrown on the
                // calling thread.
                cb.onResult(null, e);
            }
        };
    }

    private static <T> List<T> parseArray(JSONArray arr, Parser<T> parser) throws JSONException {
        List<T> out = new ArrayList<>();
        // A null array gives an empty list, and entries that are not objects are skipped; one
        // entry the parser rejects makes the whole list fail.
        for (int i = 0; arr != null && i < arr.length(); i++) {
            JSONObject o = arr.optJSONObject(i);
            if (o != null) out.add(parser.parse(o));
        }
        return out;
    }

    /** A list answer is either a JSON array or an object with "list" (and "total"). */
    private static <T> HTAIHTTPClient.RawCallback list(Parser<T> parser, HTAICallback<List<T>> cb) {
        // Reuses paged and drops the total, so the list and error pass through unchanged.
        return paged(parser, (list, total, error) -> { if (cb != null) cb.onResult(list, error); });
    }

    private static <T> HTAIHTTPClient.RawCallback paged(Parser<T> parser, PagedCallback<T> cb) {
        return (data, error) -> {
            if (cb == null) return;
            // An error yields a null list and a total of 0.
            if (error != null) { cb.onResult(null, 0, error); return; }
            try {
                if (data instanceof JSONArray) {
                    List<T> l = parseArray((JSONArray) data, parser);
                    // A bare array carries no total, so its length is used: three objects give a
                    // total of 3.
                    cb.onResult(l, l.size(), null);
                } else if (data instanceof JSONObject) {
                    JSONObject o = (JSONObject) data;
                    List<T> l = parseArray(o.optJSONArray("list"), parser);
                    // A missing "list" gives an empty list, and the total falls back to its size:
                    // {"total":42} gives an empty list with 42, while {"list":[a,b]} gives 2.
                    cb.onResult(l, o.optInt("total", l.size()), null);
                } else {
                    // Data that is neither an array nor an object, such as null with no error, is
                    // treated as an empty result with no error.
                    cb.onResult(new ArrayList<>(), 0, null);
                }
            } catch (JSONException e) {
                // A parser failure on any entry discards the entries already parsed and reports a
                // null list.
                cb.onResult(null, 0, e);
            }
        };
    }
}
