// Part of the OA server stand-in: the SIM WebSocket of the IM stand-in, on 127.0.0.1. Answers each command the
// IM SDK (com.sellalia.imsdk) sends with its packetId, signs connections in by the userSig the IM login handed out,
// and relays messages and notices to the addressee's open connections.
package com.oa8000.stubserver.im;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The SIM WebSocket: JSON frames keyed by "command", replies matched by "packetId" (result 200: done). */
final class SimSocketServer extends WebSocketServer {

    private final ImServices im;
    private final CountDownLatch started = new CountDownLatch(1);
    /** The simAccount each open connection signed in as. */
    private final Map<WebSocket, String> accounts = new ConcurrentHashMap<>();

    SimSocketServer(ImServices im) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.im = im;
        setReuseAddr(true);
    }

    /** Starts and waits until the port is bound; returns "ws://127.0.0.1:port". */
    String begin() {
        start();
        try {
            started.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return "ws://127.0.0.1:" + getPort();
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        accounts.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            started.countDown();
        }
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        JsonObject packet = JsonParser.parseString(text).getAsJsonObject();
        int command = packet.has("command") ? packet.get("command").getAsInt() : -1;
        JsonObject reply = new JsonObject();
        reply.addProperty("command", command);
        if (packet.has("packetId")) {
            reply.add("packetId", packet.get("packetId"));
        }
        reply.addProperty("result", 200);
        String account = accounts.get(conn);
        if (command == 1) {
            JsonObject user = im.userBySig(ImServices.text(packet, "userSig"));
            if (user == null || !ImServices.text(user, "simAccount").equals(ImServices.text(packet, "userId"))) {
                reply.addProperty("result", 200015);
                reply.addProperty("message", im.message("badSig"));
            } else {
                accounts.put(conn, ImServices.text(user, "simAccount"));
            }
        } else if (account == null) {
            reply.addProperty("result", 200015);
            reply.addProperty("message", im.message("notSignedIn"));
        } else if (command == 2) {
            accounts.remove(conn);
        } else if (command == 30) {
            reply.addProperty("command", 31);
            reply.add("data", im.packetsFor(account, packet.has("lastMsgTime") ? packet.get("lastMsgTime").getAsLong() : 0));
            reply.addProperty("lastPage", true);
        } else if (packet.has("receiver") && command != 0 && command != 7 && command != 32) {
            // Read marks, revokes, deletes, custom notices and friendship notices go on to the addressee as sent.
            packet.addProperty("sender", account);
            packet.remove("packetId");
            send(ImServices.text(packet, "receiver"), packet);
        }
        conn.send(reply.toString());
    }

    /** Sends the packet to every open connection of the simAccount; false when none is open. */
    boolean send(String simAccount, JsonObject packet) {
        boolean sent = false;
        for (Map.Entry<WebSocket, String> open : accounts.entrySet()) {
            if (open.getValue().equals(simAccount) && open.getKey().isOpen()) {
                open.getKey().send(packet.toString());
                sent = true;
            }
        }
        return sent;
    }

    void end() {
        try {
            stop(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
