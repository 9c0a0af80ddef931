/*
 * Holds in-memory snapshots of QA streams that are still generating, plus a ledger of stream keys
 * already closed by finish, error, eviction or expiry. Keys join conversation and stream id.
 * accept resolves each frame's conversation, drops stale or out-of-order frames, and replaces the
 * snapshot. Frames are dropped while no account is set. Every public method is synchronized on the
 * instance.
 */
package com.oa8000.chat.chatPage.qa;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * QA 临时流状态仓库（内存里的 会话+streamId→快照 仓库）。
 *
 * 快照保存某条流当前已累积的文字、是否仍在生成、上次更新时间以及所属会话。
 * 主要职责：
 *   1.  按 conversationId 归档流，供按会话取流块。
 *   2.  维护每条流的生命周期：活跃 / 完成或失败（最终态）/ 过期。
 *   一旦某条流进入完成或失败，再来的同 streamId 帧一律丢弃。
 *   3.  过期清理：5 分钟无更新的流判定为过期并结束。
 */
public final class QaStreamStore {
    /**
     * 流空闲超时：5 分钟无更新即视为过期。
     */
    static final long IDLE_TIMEOUT_MS = 5L * 60_000L;

    /**
     * Past this count, accept finishes the earliest-inserted active stream.
     */
    private static final int MAX_ACTIVE = 64;

    /**
     * The ledger is trimmed oldest first, so a stream closed more than 2048 closures ago is no
     * longer recognised as final.
     */
    private static final int MAX_COMPLETED = 2048;

    /**
     * 活跃流：尚未结束的流，按会话与 streamId 存放。
     */
    private final java.util.Map<String, Snapshot> active = new java.util.LinkedHashMap<>();

    /**
     * 最终态账本：已完成或失败的流，后续同 streamId 的帧直接拒收。
     */
    private final java.util.Map<String, Boolean> completed = new java.util.LinkedHashMap<>();

    /**
     * Holds the Uuid passed in by useAccount. accept compares it with chatId and drops every frame
     * while it is blank.
     */
    private String account;

    /**
     * clear resets account to null, so the new value is assigned afterwards.
     */
    public synchronized void useAccount(String nextAccount) {
        if (!Objects.equals(account, nextAccount)) {
            clear();
            account = nextAccount;
        }
    }

    public synchronized void clear() {
        active.clear();
        completed.clear();
        account = null;
    }

    /**
     * 接收一帧并更新快照。返回应当刷新的会话；返回 null 表示该帧被丢弃，
     * 包括同 stream 终态之后到达的旧帧。
     */
    public synchronized String accept(JSONObject frame, long now) {
        // Example: with account "u1", a frame with chatId "u1" and robotMuid "r9" is filed under
        // conversation "r9". A frame with no chatId for stream "s1", already active under "c2", is
        // filed under "c2".
        String streamId = frame.getString("streamId");
        if (empty(account) || empty(streamId)) {
            return null;
        }

        // 无 chatId 的错误终态以空会话记账，已记账的流直接拒收
        if (completed.containsKey(key("", streamId))) {
            return null;
        }

        String conversationId = frame.getString("chatId");
        String robotId = frame.getString("robotMuid");
        // chatId 是当前账号时，会话以机器人为准
        if (account.equals(conversationId)) {
            conversationId = robotId;
        }
        if (empty(conversationId)) {
            // Takes the first match in insertion order.
            for (Snapshot known : active.values()) {
                if (streamId.equals(known.streamId)) {
                    conversationId = known.conversationId;
                    break;
                }
            }
        }
        if (empty(conversationId)) {
            // 找不到所属会话
            if (frame.getBooleanValue("finished") && frame.getIntValue("error") != 0) {
                // 无 chatId 的错误终态显式闭合，防止后续晚到的帧再次激活该流
                remember(key("", streamId));
            }
            return null;
        }
        String accountKey = key(conversationId, streamId);
        if (completed.containsKey(accountKey)) {
            return null;
        }
        Snapshot previous = active.get(accountKey);
        // The snapshot is removed and the key recorded, yet the conversation is still returned so
        // the caller refreshes it.
        if (frame.getBooleanValue("finished") && frame.getIntValue("error") != 0) {
            // 错误终态直接结束该流
            finish(conversationId, streamId);
            return conversationId;
        }
        if (empty(robotId) && previous != null) {
            // 帧里没有 robotMuid 时沿用之前快照记录的
            robotId = previous.robotMuid;
        }
        // A new stream with no robot id in its frame is dropped.
        if (empty(robotId)) {
            return null;
        }
        String content = frame.getString("content");
        if (content == null) {
            if (!frame.getBooleanValue("finished")) {
                // 未结束且没有 content 的帧不更新快照
                return null;
            }
            // 结束帧没有 content 时沿用已有内容
            content = previous == null ? "" : previous.content;
        }
        // Example: the previous snapshot "Hello" is still generating. A frame with "Hel" (3 < 5)
        // is dropped, "Hello" again is accepted, and "Hello world" is accepted. A snapshot stored
        // as finished stays in active until finish or expiry and rejects everything after it.
        if (previous != null && (!previous.generating || content.length() < previous.content.length())) {
            // 已结束的流或内容回退的旧帧一律丢弃
            return null;
        }

        // A finished frame without an error is stored with generating false rather than closed.
        // Using now as updatedAt restarts the idle timer.
        active.put(accountKey, new Snapshot(conversationId, streamId, robotId, content,
                !frame.getBooleanValue("finished"), now));
        // The new key sits last, so the loop removes older streams and stops before reaching it.
        while (active.size() > MAX_ACTIVE) {
            Snapshot old = active.values().iterator().next();
            // 活跃流超过上限时结束最早的
            finish(old.conversationId, old.streamId);
        }
        return conversationId;
    }

    /**
     * Blank arguments are ignored, and repeating the call for the same key has no further effect.
     */
    public synchronized void finish(String conversationId, String streamId) {
        if (empty(conversationId) || empty(streamId)) {
            return;
        }
        String key = key(conversationId, streamId);
        active.remove(key);
        remember(key);
    }

    private void remember(String key) {
        completed.put(key, true);
        while (completed.size() > MAX_COMPLETED) {
            completed.remove(completed.keySet().iterator().next());
        }
    }

    /**
     * Iterates over a copy because finish removes entries from active. Example: updatedAt 1000 and
     * now 301000 give exactly 300000, which reaches the timeout and finishes the stream.
     */
    public synchronized boolean expire(long now) {
        boolean changed = false;
        for (Snapshot item : new ArrayList<>(active.values())) {
            if (now - item.updatedAt >= IDLE_TIMEOUT_MS) {
                changed = true;
                finish(item.conversationId, item.streamId);
            }
        }
        return changed;
    }

    /**
     * Returns a new list in insertion order. The snapshots in it are immutable.
     */
    public synchronized List<Snapshot> snapshots(String conversationId) {
        List<Snapshot> result = new ArrayList<>();
        for (Snapshot item : active.values()) {
            if (item.conversationId.equals(conversationId)) {
                result.add(item);
            }
        }
        return result;
    }

    public synchronized boolean isEmpty() {
        return active.isEmpty();
    }

    private static String key(String conversationId, String streamId) {
        // 会话与流 id 以换行拼接
        return conversationId + '\n' + streamId;
    }

    /**
     * Whitespace-only strings count as empty.
     */
    private static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * 一条流在某一时刻的完整快照（不可变）。
     */
    public static final class Snapshot {
        public final String conversationId;
        public final String streamId;
        public final String robotMuid;
        public final String content;
        public final boolean generating;
        public final long updatedAt;

        Snapshot(String conversationId, String streamId, String robotMuid, String content,
                 boolean generating, long updatedAt) {
            this.conversationId = conversationId;
            this.streamId = streamId;
            this.robotMuid = robotMuid;
            this.content = content;
            this.generating = generating;
            this.updatedAt = updatedAt;
        }
    }
}
