/*
 * Eases a LoopView back by a stored offset. Each run moves totalScrollY by a tenth of what
 * remains, at least one unit toward zero, and posts message 1000. Once nothing remains, it calls
 * cancelFuture and posts 3000.
 */
package com.oa8000.libcore.views.loopview;

/**
 * Description: 循环滚动软件自动恢复TimerTask类 <br>
 */
final class SmoothScrollTimerTask implements Runnable {
	final LoopView loopView;
    int realTotalOffset;
    int realOffset;
    int offset;

    SmoothScrollTimerTask(LoopView loopview, int offset) {
        super();
        this.loopView = loopview;
        this.offset = offset;
        this.realTotalOffset = Integer.MAX_VALUE;
        this.realOffset = 0;
    }

    @Override
    public final void run() {
        // Integer.MAX_VALUE marks the first run, so offset is copied in only once; e.g. offset 25
        // steps by 2 (2.5 truncated) to 23, and below 10 each step is 1.
        if (realTotalOffset == Integer.MAX_VALUE) {
            realTotalOffset = offset;
        }
        realOffset = (int) ((float) realTotalOffset * 0.1F);
        if (realOffset == 0) {
            if (realTotalOffset < 0) {
                realOffset = -1;
            } else {
                realOffset = 1;
            }
        }
        if (Math.abs(realTotalOffset) <= 0) {
            loopView.cancelFuture();
            loopView.handler.sendEmptyMessage(3000);
        } else {
            loopView.totalScrollY = loopView.totalScrollY + realOffset;
            loopView.handler.sendEmptyMessage(1000);
            realTotalOffset = realTotalOffset - realOffset;
        }
    }
}
