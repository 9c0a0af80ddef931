/*
 * Reveals a growing target text gradually. update swaps in each new cumulative text while keeping
 * only the still-matching shown prefix, and advance, called repeatedly, extends the visible end at
 * most once per 32 ms. The visible end is a UTF-16 index that never splits a surrogate pair, and
 * advance also keeps a \r\n pair together.
 */
package com.oa8000.chat.chatPage.qa;

/**
 * QA 文本逐字显示进度：把已收到的目标文本按固定节奏逐步展开。
 *
 * 只改变显示给用户的进度，不改动目标文本本身。
 */
public final class QaTextProgress {
    /**
     * 推进节流间隔（毫秒）。
     */
    public static final long FRAME_MS = 32L;

    /**
     * 每次推进的最大码点数。
     */
    private static final int MAX_STEP = 64;

    /**
     * 每次推进的最小码点数。
     */
    private static final int MIN_STEP = 1;

    /**
     * 动画目标：收到的最新完整累积文本。
     */
    private String target = "";

    /**
     * 已显示部分的结束位置（UTF-16 下标）。
     */
    private int visibleEnd;

    /**
     * 目标文本是否已是最终内容。
     */
    private boolean finished;

    /**
     * 上一次推进的时间，-1 表示尚未推进。
     */
    private long lastFrame = -1L;

    /**
     * 更新目标文本；已显示部分只保留与新文本相同的前缀。
     */
    public synchronized void update(String nextTarget, boolean nextFinished) {
        // 已结束后不再接受未结束的更新
        if (finished && !nextFinished) {
            // Once the text is final, only another final update can replace it.
            return;
        }
        String next = nextTarget == null ? "" : nextTarget;
        // Example: target "Hello" with visibleEnd 4 shows "Hell". For next "Help me", the loop
        // compares min(4, 7) = 4 chars, stops at 'l' versus 'p', and leaves reuse 3, so "Hel"
        // stays visible.
        int reuse = 0;
        int end = Math.min(visibleEnd, next.length());
        while (reuse < end && target.charAt(reuse) == next.charAt(reuse)) {
            reuse++;
        }
        // 不在代理对中间截断
        if (reuse > 0 && reuse < next.length()
                && Character.isHighSurrogate(next.charAt(reuse - 1))) {
            reuse--;
        }
        visibleEnd = reuse;
        target = next;
        finished = nextFinished;
    }

    /**
     * 按节流间隔推进显示位置，剩余越多步长越大。
     *
     * @return 本次是否推进了显示位置
     */
    public synchronized boolean advance(long now) {
        if (!hasPending()) {
            return false;
        }
        // The first call always advances because lastFrame starts at -1. Calls less than 32 ms
        // after the last advance return false.
        if (lastFrame >= 0 && now - lastFrame < FRAME_MS) {
            return false;
        }
        lastFrame = now;

        int tail = target.codePointCount(visibleEnd, target.length());
        // Roughly a sixth of the remaining code points, clamped to 1..64. A tail of 100 gives
        // 105/6 = 17, a tail of 3 gives 1, and a tail of 1000 gives 64.
        int step = Math.min(MAX_STEP, Math.max(MIN_STEP, (tail + 5) / 6));
        // Counting in code points moves past whole surrogate pairs.
        visibleEnd = target.offsetByCodePoints(visibleEnd, Math.min(step, tail));
        if (visibleEnd < target.length()
                && target.charAt(visibleEnd - 1) == '\r'
                && target.charAt(visibleEnd) == '\n') {
            // 不把 \r\n 拆开显示
            visibleEnd++;
        }
        return true;
    }

    public synchronized String visibleText() {
        return target.substring(0, visibleEnd);
    }

    /**
     * 显示部分是否仍短于目标文本。
     */
    public synchronized boolean hasPending() {
        return visibleEnd < target.length();
    }

    /**
     * 尚未结束或仍有未显示的文字。
     */
    public synchronized boolean isGenerating() {
        return !finished || hasPending();
    }

    /**
     * 已结束且全部文字均已显示。
     */
    public synchronized boolean isComplete() {
        return finished && !hasPending();
    }
}
