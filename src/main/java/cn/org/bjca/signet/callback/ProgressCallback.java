/*
 * Start and stop signals for a progress indicator, each optionally carrying text.
 */
package cn.org.bjca.signet.callback;

public interface ProgressCallback {
    void start();

    void start(String tips);

    void stop();

    void stop(String message);
}
