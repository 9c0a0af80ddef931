/*
 * Sends a JSON string by POST to the error-report URL taken from a NetworkConfig and returns true
 * only for a 2xx reply; a missing URL or any exception gives false.
 */
package cn.org.bjca.baseutillib.networksdk.core;

import cn.org.bjca.baseutillib.networksdk.config.NetworkConfig;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 简单的上报器：将 body（JSON）POST 到配置的错误上报地址。
 * 返回 true 表示上报成功（HTTP 2xx）。
 */
public class NetworkReporter {

    public static boolean upload(String body) {
        // Uses the config returned by NetworkConfig.getConfig() rather than one passed in by the
        // caller.
        return upload(body, NetworkConfig.getConfig());
    }

    public static boolean upload(String body, NetworkConfig config) {
        HttpURLConnection conn = null;
        try {
            String target = config != null ? config.getErrorReportUrl() : null;
            // With no config or an empty URL, this returns false without opening a connection.
            if (target == null || target.length() == 0) {
                return false;
            }
            URL url = new URL(target);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(config != null ? config.getConnectTimeout() : 10000);
            conn.setReadTimeout(config != null ? config.getReadTimeout() : 10000);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("Accept", "application/json");

            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            // A null body is sent as the empty JSON object "{}".
            String payload = body != null ? body : "{}";
            writer.write(payload);
            writer.flush();
            writer.close();
            os.close();

            int code = conn.getResponseCode();
            // Redirects, client errors and server errors all count as failure here; only 200–299
            // succeed.
            return code >= 200 && code < 300;
        } catch (Exception e) {
            // Every exception, including a malformed URL or a timeout, is reduced to false with no
            // detail kept.
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
