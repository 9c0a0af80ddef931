/*
 * Routes QA streaming control frames, from a chat tip or a raw payload, into one process-wide
 * QaStreamStore. It keeps a per-stream QaTextProgress keyed by conversation and stream id, and
 * posts the affected conversation on the LiveEventBus EVENT channel so observers refresh. State is
 * scoped to an account made of server URL and Uuid. handle, progress, finish and snapshots call
 * ensureAccount before touching state, so switching server or user wipes both maps. While active
 * streams remain, a main-looper task rechecks idle expiry every 60 seconds.
 */
package com.oa8000.chat.chatPage.qa;

import android.os.Handler;
import android.os.Looper;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.libcore.common.App;

public final class QaStreamManager {
    /**
     * The posted value is one conversation id when a single conversation changed, or "" after
     * expiry or clear, when any conversation may have changed.
     */
    public static final String EVENT = "im_qa_stream_changed";

    private static final QaStreamStore STORE = new QaStreamStore();

    /**
     * Insertion order lets handle evict the oldest key once the map exceeds 128. Re-putting an
     * existing key keeps its place, so eviction follows first creation, not the latest update.
     */
    private static final java.util.Map<String, QaTextProgress> PROGRESS = new java.util.LinkedHashMap<>();

    /**
     * Bound to the main looper, so EXPIRY always runs on the main thread, outside the class lock.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Rescheduling itself while the store still has active streams means an idle stream is
     * finished at the first check at or after five minutes of silence. That is between 300 and 360
     * seconds after its last update, depending on when the checks started.
     */
    private static final Runnable EXPIRY = new Runnable() {
        @Override
        public void run() {
            // Cleared before the check so that, if nothing is rescheduled, the next consumed frame
            // in handle can start a new cycle.
            expiryPending = false;
            if (STORE.expire(System.currentTimeMillis())) {
                LiveEventBus.get(EVENT).post("");
            }
            if (!STORE.isEmpty()) {
                expiryPending = true;
                MAIN.postDelayed(this, 60000L);
            }
        }
    };

    private static String currentAccount;

    /**
     * Read and written by EXPIRY on the main thread without the class lock, so volatile keeps the
     * flag visible across threads.
     */
    private static volatile boolean expiryPending;

    private QaStreamManager() {
    }

    /**
     * A newline joins the parts, so the same Uuid on another server counts as a different account.
     */
    private static String account() {
        return App.ServerUrl() + '\n' + App.Uuid();
    }

    /**
     * On a change, both maps are wiped first. STORE then receives only the Uuid, and its own
     * useAccount clears again only when its stored account differs, for example after its account
     * was reset to null.
     */
    private static synchronized void ensureAccount() {
        String account = account();
        if (!account.equals(currentAccount)) {
            STORE.clear();
            PROGRESS.clear();
            currentAccount = account;
        }
        STORE.useAccount(App.Uuid());
    }

    /**
     * 只处理 data.type=0 的 QA 控制帧。
     */
    public static boolean handleCustomTip(String tip) {
        // Any parse failure returns false. A missing "type" reads as 0 through fastjson's
        // getIntValue, so it is treated as a QA frame.
        try {
            com.alibaba.fastjson.JSONObject root = com.alibaba.fastjson.JSON.parseObject(tip);
            com.alibaba.fastjson.JSONObject data = root == null ? null : root.getJSONObject("data");
            return data != null && data.getIntValue("type") == 0 && handle(data.getString("payload"));
        } catch (RuntimeException ignored) {
            return false;
        }
    }

    /**
     * 解析 QA 文本帧并更新进度。解析失败只忽略该帧。
     *
     * @return true 表示 payload 已作为 QA 控制帧消费。
     */
    public static synchronized boolean handle(String payload) {
        com.alibaba.fastjson.JSONObject frame;
        try {
            // Returns false only for unparseable payloads or a kind other than "qa_stream". Once
            // the kind matches, the result is true even when the store drops the frame or an
            // exception is swallowed.
            frame = com.alibaba.fastjson.JSON.parseObject(payload);
        } catch (RuntimeException ignored) {
            return false;
        }
        if (frame == null || !"qa_stream".equals(frame.getString("kind"))) {
            return false;
        }
        // Called only after the kind check, so unrelated payloads never trigger an account reset.
        ensureAccount();
        try {
            QaStreamStore store = STORE;
            // A null result means the frame was dropped: no progress change and no event.
            String conversation = store.accept(frame, System.currentTimeMillis());
            if (conversation != null) {
                String key = progressKey(conversation, frame.getString("streamId"));
                if (frame.getBooleanValue("finished") && frame.getIntValue("error") != 0) {
                    // 错误终态是最终态，不再保留逐字进度。
                    PROGRESS.remove(key);
                } else {
                    // No snapshot is found when accept has just finished the stream. A normal
                    // finished frame keeps its snapshot with generating false, so progress
                    // receives the final text.
                    for (QaStreamStore.Snapshot item : store.snapshots(conversation)) {
                        if (item.streamId.equals(frame.getString("streamId"))) {
                            QaTextProgress progress = PROGRESS.get(key);
                            if (progress == null) {
                                progress = new QaTextProgress();
                                PROGRESS.put(key, progress);
                            }
                            progress.update(item.content, !item.generating);
                            break;
                        }
                    }
                    while (PROGRESS.size() > 128) {
                        // 限制进度表大小，移除最早加入的条目。
                        PROGRESS.remove(PROGRESS.keySet().iterator().next());
                    }
                }
                LiveEventBus.get(EVENT).post(conversation);
            }
        } catch (RuntimeException ignored) {
            // 损坏的 QA 帧只丢弃。
        }
        // A consumed frame starts the expiry check only when none is already pending.
        if (!expiryPending && !STORE.isEmpty()) {
            expiryPending = true;
            MAIN.postDelayed(EXPIRY, 60000L);
        }
        return true;
    }

    /**
     * Returns null for an empty stream id, an unknown key, or completed progress. A completed
     * entry is removed on the first such read, so every later read also gets null.
     */
    public static synchronized QaTextProgress progress(String conversationId, String streamId) {
        if (streamId == null || streamId.isEmpty()) {
            return null;
        }
        ensureAccount();
        // conversationId must be the same string accept returned, which is the robot id when the
        // frame's chatId equaled the account.
        String key = progressKey(conversationId, streamId);
        QaTextProgress progress = PROGRESS.get(key);
        if (progress != null && progress.isComplete()) {
            PROGRESS.remove(key);
            return null;
        }
        return progress;
    }

    private static String progressKey(String conversationId, String streamId) {
        return conversationId + '\n' + streamId;
    }

    /**
     * 结束 content 中 streamId 对应的临时流。
     */
    public static synchronized void finish(String conversationId, String content) {
        // Only marks the stream final in the store, so later frames with that id are rejected.
        // PROGRESS is left untouched and no event is posted.
        String streamId = QaMarkdown.streamId(content);
        if (streamId.isEmpty()) {
            return;
        }
        ensureAccount();
        STORE.finish(conversationId, streamId);
    }

    public static synchronized java.util.List<QaStreamStore.Snapshot> snapshots(String conversationId) {
        ensureAccount();
        QaStreamStore store = STORE;
        // Expiring before listing hides streams idle for five minutes even if EXPIRY has not run
        // yet, but no event is posted for them.
        store.expire(System.currentTimeMillis());
        return store.snapshots(conversationId);
    }

    /**
     * 清空所有流状态与进度，并通知刷新。
     */
    public static synchronized void clear() {
        // Setting currentAccount to null makes the next ensureAccount record the account again,
        // and removeCallbacks cancels any pending expiry check.
        STORE.clear();
        PROGRESS.clear();
        currentAccount = null;
        MAIN.removeCallbacks(EXPIRY);
        expiryPending = false;
        LiveEventBus.get(EVENT).post("");
    }
}
