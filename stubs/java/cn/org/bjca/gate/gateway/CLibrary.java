/*
 * Stand-in for BJCA's native SRP gateway library (loaded through JNA in the SDK; not available
 * here). srp_tcp_proxy_create_with_json opens a plain TCP relay on 127.0.0.1 to the host and port of
 * the setup JSON and writes the local port into the context holder; the SM2/TLS channel of the
 * native library is not rebuilt, so traffic is relayed as it is.
 */
package cn.org.bjca.gate.gateway;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.jna.ptr.IntByReference;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public interface CLibrary {

    CLibrary INSTANCE = new Relay();

    int srp_proxy_init();

    int srp_tcp_proxy_create_with_json(String initJson, IntByReference context);

    final class Relay implements CLibrary {

        @Override
        public int srp_proxy_init() {
            return 0;
        }

        /**
         * 0 on success; -1 for a setup without host, -2 when no local port can be opened. A port of
         * 0 or less (a URL without one) means 443.
         */
        @Override
        public int srp_tcp_proxy_create_with_json(String initJson, IntByReference context) {
            JsonObject init = JsonParser.parseString(initJson).getAsJsonObject();
            if (!init.has("host")) {
                return -1;
            }
            final String host = init.get("host").getAsString();
            final int port = init.has("port") && init.get("port").getAsInt() > 0 ? init.get("port").getAsInt() : 443;
            final ServerSocket server;
            try {
                server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            } catch (Exception e) {
                return -2;
            }
            context.setValue(server.getLocalPort());
            Thread acceptor = new Thread(() -> {
                while (!server.isClosed()) {
                    try {
                        Socket local = server.accept();
                        Socket remote = new Socket(host, port);
                        pipe(local.getInputStream(), remote.getOutputStream(), remote);
                        pipe(remote.getInputStream(), local.getOutputStream(), local);
                    } catch (Exception e) {
                        // a failed connection ends only that connection
                    }
                }
            });
            acceptor.setDaemon(true);
            acceptor.start();
            return 0;
        }

        private static void pipe(final InputStream in, final OutputStream out, final Socket closeWhenDone) {
            Thread t = new Thread(() -> {
                byte[] buffer = new byte[8192];
                try {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                        out.flush();
                    }
                } catch (Exception ignored) {
                } finally {
                    try {
                        closeWhenDone.close();
                    } catch (Exception ignored) {
                    }
                }
            });
            t.setDaemon(true);
            t.start();
        }
    }
}
