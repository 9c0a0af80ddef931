/*
 * start runs a single pass on a new thread: run walks every NetworkDiagnosisItem in enum order,
 * marks each one CHECKING, posts a progress snapshot and then calls check, which sets that item to
 * success or to a failure code. Only copied lists are posted to the main-thread Handler, so a
 * callback never holds the list that the worker keeps changing. The canceled flag is volatile so
 * the worker sees a cancel made on the UI thread. It is read only between checks, so a probe that
 * is already running finishes first, for up to its timeout.
 */
package cn.org.bjca.baseutillib.networksdk.diagnosis;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.org.bjca.baseutillib.networksdk.config.NetworkConfig;
import cn.org.bjca.baseutillib.networksdk.model.RequestInfo;
import cn.org.bjca.baseutillib.networksdk.utils.NetworkUtil;
import cn.org.bjca.unifysdk.R;

import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Checks, one after the other on a worker thread, the local network, the DNS name of the failed
 * request, the service itself and the heartbeat URL; progress and the result are posted to the
 * main thread. A cancel stops before the next check and reports onCanceled.
 */
public class NetworkDiagnosisRunner {

    public interface Callback {
        void onProgress(NetworkDiagnosisProgress progress);

        void onComplete(NetworkDiagnosisResult result);

        void onCanceled(NetworkDiagnosisResult result);
    }

    private final Context context;
    private final RequestInfo requestInfo;
    private final NetworkConfig config;
    /**
     * Bound to the main looper, so all three callbacks run on the UI thread, whichever thread
     * called start.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean canceled = false;

    /**
     * errorCode and errorMessage describe the failure that led to the diagnosis; the checks do
     * not depend on them.
     */
    public NetworkDiagnosisRunner(Context context, RequestInfo requestInfo, NetworkConfig config, String errorCode, String errorMessage) {
        this.context = context;
        this.requestInfo = requestInfo;
        this.config = config;
    }

    public void cancel() {
        canceled = true;
    }

    public void start(final Callback callback) {
        new Thread(() -> run(callback)).start();
    }

    private void run(final Callback callback) {
        final List<NetworkDiagnosisItemResult> results = new ArrayList<>();
        // Every item starts as UNCHECKED, so a cancel reports the items it never reached with that
        // status.
        for (NetworkDiagnosisItem item : NetworkDiagnosisItem.values()) {
            results.add(new NetworkDiagnosisItemResult(item, NetworkDiagnosisStatus.UNCHECKED));
        }
        // Taken once, so progress, cancel and final results all carry the same report time.
        final String reportTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        // With no requestInfo the url is null: the DNS check then ends as invalid_address and the
        // service probe as connect_failed, because new URL(null) throws.
        String url = requestInfo == null ? null : requestInfo.getFullUrl();
        for (int i = 0; i < results.size(); i++) {
            if (canceled) {
                final NetworkDiagnosisResult result = new NetworkDiagnosisResult(true, copy(results), null, reportTime);
                handler.post(() -> callback.onCanceled(result));
                return;
            }
            NetworkDiagnosisItemResult itemResult = results.get(i);
            itemResult.setStatus(NetworkDiagnosisStatus.CHECKING);
            // The percentage counts the items finished before this one: with four items the third
            // (i = 2) reports 2 * 100 / 4 = 50, and 100 is never sent as progress.
            final NetworkDiagnosisProgress progress = new NetworkDiagnosisProgress(itemResult.getItem(), i * 100 / results.size(), copy(results), null, reportTime);
            handler.post(() -> callback.onProgress(progress));
            // Runs synchronously on the worker thread, which is where the blocking network calls
            // are allowed to happen.
            check(itemResult, url);
        }
        final NetworkDiagnosisResult result = new NetworkDiagnosisResult(false, copy(results), null, reportTime);
        handler.post(() -> callback.onComplete(result));
    }

    private void check(NetworkDiagnosisItemResult itemResult, String url) {
        String title = context.getString(R.string.bjca_nw_diag_failed_title);
        switch (itemResult.getItem()) {
            case LOCAL_NETWORK:
                // Only the device's connection state is read; nothing is sent over the network.
                if (NetworkUtil.isNetworkConnected(context)) {
                    itemResult.markSuccess();
                } else {
                    itemResult.markFailed("local_unavailable", title, context.getString(R.string.bjca_nw_diag_item_local));
                }
                break;
            case DNS_RESOLUTION:
                try {
                    // The resolved address is discarded; only whether resolution throws matters,
                    // so an unknown host becomes dns_failed.
                    InetAddress.getByName(new URL(url).getHost());
                    itemResult.markSuccess();
                } catch (java.net.MalformedURLException | NullPointerException e) {
                    itemResult.markFailed("invalid_address", title, context.getString(R.string.bjca_nw_diag_item_dns));
                } catch (Exception e) {
                    itemResult.markFailed("dns_failed", title, context.getString(R.string.bjca_nw_diag_item_dns));
                }
                break;
            case SERVICE_ACCESS:
                probe(itemResult, url, title, context.getString(R.string.bjca_nw_diag_item_service));
                break;
            case INTERNET_ACCESS:
                // With no heartbeat URL configured this item passes, so it can only fail when a
                // URL is set.
                String heartbeat = config == null ? null : config.getHeartbeatUrl();
                if (heartbeat == null || heartbeat.isEmpty()) {
                    itemResult.markSuccess();
                } else {
                    probe(itemResult, heartbeat, title, context.getString(R.string.bjca_nw_diag_item_internet));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Any HTTP answer below 500 counts as reachable; a 5xx is "response_failed", no answer
     * "connect_failed".
     */
    private void probe(NetworkDiagnosisItemResult itemResult, String url, String title, String message) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // One value serves as both connect and read timeout, 15000 ms when there is no config.
            int timeout = config == null ? 15000 : config.getConnectTimeout();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            // Opening the connection sends nothing; getResponseCode makes the request and waits
            // for the status line.
            int code = connection.getResponseCode();
            // A 404 or 401 still passes, since the server answered; a 503 fails.
            if (code < 500) {
                itemResult.markSuccess();
            } else {
                itemResult.markFailed("response_failed", title, message);
            }
        } catch (Exception e) {
            itemResult.markFailed("connect_failed", title, message);
        } finally {
            if (connection != null) {
                // Released on every path, including failures that happen after the connection
                // object exists.
                connection.disconnect();
            }
        }
    }

    /**
     * Each item goes through its own copy method, and the copies go into a new list, so each
     * callback gets a list separate from the worker's.
     */
    private static List<NetworkDiagnosisItemResult> copy(List<NetworkDiagnosisItemResult> results) {
        List<NetworkDiagnosisItemResult> copies = new ArrayList<>();
        for (NetworkDiagnosisItemResult result : results) {
            copies.add(result.copy());
        }
        return copies;
    }
}
