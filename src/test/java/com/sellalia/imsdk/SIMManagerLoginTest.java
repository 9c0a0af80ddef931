package com.sellalia.imsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sellalia.imsdk.result.SIMResult;
import com.sellalia.imsdk.config.SDKConfig;
import com.sellalia.imsdk.listener.SIMConnectListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class SIMManagerLoginTest {

    private ServerSocket server;

    @After
    public void tearDown() throws Exception {
        SIMManager.getInstance().logout();
        server.close();
    }

    /** Logs in the way SimSdkManager.initSimManager does, against an IM server on 127.0.0.1. */
    @Test
    public void loginReportsConnectSuccessWhenServerAcceptsLogin() throws Exception {
        server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        JsonObject[] loginPacket = new JsonObject[1];
        Thread imServer = new Thread(() -> {
            try (Socket socket = server.accept()) {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                OutputStream out = socket.getOutputStream();
                handshake(in, out);
                JsonObject login = JsonParser.parseString(readText(in)).getAsJsonObject();
                loginPacket[0] = login;
                JsonObject reply = new JsonObject();
                reply.addProperty("command", 1);
                reply.addProperty("packetId", login.get("packetId").getAsString());
                reply.addProperty("result", 200);
                writeText(out, reply.toString());
                while (in.read() != -1) {
                    // keep the connection open until the client closes it
                }
            } catch (Exception ignored) {
            }
        });
        imServer.start();

        String wsServer = "ws://127.0.0.1:" + server.getLocalPort();
        String[] ips = wsServer.split(":");
        int port = Integer.parseInt(ips[ips.length - 1]);
        SDKConfig config = new SDKConfig.Builder()
                .setHttpServer("http://127.0.0.1:" + port + "/")
                .setTcpServerHost(wsServer.replace(":" + port, ""))
                .setTcpServerPort(port)
                .setBundleId("com.oa8000.spirit.android_910")
                .create();
        Application app = RuntimeEnvironment.getApplication();
        SIMManager.getInstance().init(app, "app1", config);
        List<SIMConnectListener.ConnectState> states = new CopyOnWriteArrayList<>();
        SIMManager.getInstance().setSIMConnectListener((state, result) -> states.add(state));
        SIMManager.getInstance().login("u1", "sig1", null, null);

        long end = System.currentTimeMillis() + 10000;
        while (!states.contains(SIMConnectListener.ConnectState.CONNECT_SUCCESS) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(SIMConnectListener.ConnectState.CONNECTING, states.get(0));
        assertTrue(states.toString(), states.contains(SIMConnectListener.ConnectState.CONNECT_SUCCESS));
        assertEquals(1, loginPacket[0].get("command").getAsInt());
        assertEquals("app1", loginPacket[0].get("appId").getAsString());
        assertEquals("u1", loginPacket[0].get("userId").getAsString());
        assertEquals("sig1", loginPacket[0].get("userSig").getAsString());
    }

    /** A login the IM server refuses (signed in elsewhere) reports CONNECT_FAILED with the server's code and text. */
    @Test
    public void refusedLoginReportsConnectFailedWithTheServersResult() throws Exception {
        server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        Thread imServer = new Thread(() -> {
            try (Socket socket = server.accept()) {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                OutputStream out = socket.getOutputStream();
                handshake(in, out);
                JsonObject login = JsonParser.parseString(readText(in)).getAsJsonObject();
                JsonObject reply = new JsonObject();
                reply.addProperty("command", 1);
                reply.addProperty("packetId", login.get("packetId").getAsString());
                reply.addProperty("result", 900004);
                reply.addProperty("message", "Signed in on another device");
                writeText(out, reply.toString());
                while (in.read() != -1) {
                    // until the client closes
                }
            } catch (Exception ignored) {
            }
        });
        imServer.start();

        int port = server.getLocalPort();
        SDKConfig config = new SDKConfig.Builder()
                .setHttpServer("http://127.0.0.1:" + port + "/")
                .setTcpServerHost("ws://127.0.0.1")
                .setTcpServerPort(port)
                .setBundleId("com.oa8000.spirit.android_910")
                .create();
        SIMManager.getInstance().init(RuntimeEnvironment.getApplication(), "app1", config);
        SIMResult[] failed = new SIMResult[1];
        SIMManager.getInstance().setSIMConnectListener((state, result) -> {
            if (state == SIMConnectListener.ConnectState.CONNECT_FAILED) {
                failed[0] = result;
            }
        });
        SIMManager.getInstance().login("u1", "sig1", null, null);

        for (long end = System.currentTimeMillis() + 10000; failed[0] == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(900004, failed[0].getCode());
        assertEquals("Signed in on another device", failed[0].getMessage());
    }

    private static void handshake(DataInputStream in, OutputStream out) throws Exception {
        StringBuilder request = new StringBuilder();
        while (request.indexOf("\r\n\r\n") < 0) {
            request.append((char) in.readUnsignedByte());
        }
        String key = null;
        for (String line : request.toString().split("\r\n")) {
            if (line.toLowerCase().startsWith("sec-websocket-key:")) {
                key = line.substring(line.indexOf(':') + 1).trim();
            }
        }
        byte[] sha1 = MessageDigest.getInstance("SHA-1")
                .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1));
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + Base64.getEncoder().encodeToString(sha1) + "\r\n\r\n")
                .getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
    }

    /** Reads one masked client text frame. */
    private static String readText(DataInputStream in) throws Exception {
        in.readUnsignedByte();
        int len = in.readUnsignedByte() & 0x7f;
        if (len == 126) {
            len = in.readUnsignedShort();
        } else if (len == 127) {
            len = (int) in.readLong();
        }
        byte[] mask = new byte[4];
        in.readFully(mask);
        byte[] payload = new byte[len];
        in.readFully(payload);
        for (int i = 0; i < len; i++) {
            payload[i] ^= mask[i % 4];
        }
        return new String(payload, StandardCharsets.UTF_8);
    }

    private static void writeText(OutputStream out, String text) throws Exception {
        byte[] payload = text.getBytes(StandardCharsets.UTF_8);
        out.write(0x81);
        if (payload.length < 126) {
            out.write(payload.length);
        } else {
            out.write(126);
            out.write(payload.length >> 8);
            out.write(payload.length & 0xff);
        }
        out.write(payload);
        out.flush();
    }
}
