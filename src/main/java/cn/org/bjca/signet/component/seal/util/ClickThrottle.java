/*
 * Accepts at most one trigger per 1000 ms. isIntervalElapsed records the time only on acceptance,
 * and the first call passes because the stored time starts at zero.
 */
package cn.org.bjca.signet.component.seal.util;

public class ClickThrottle {
    private static long lastTriggerTime;

    public static boolean isIntervalElapsed() {
        long now = System.currentTimeMillis();
        if (now - lastTriggerTime > 1000) {
            // 更新上次触发SDK入口的时间
            lastTriggerTime = now;
            return true;
        }
        return false;
    }
}
