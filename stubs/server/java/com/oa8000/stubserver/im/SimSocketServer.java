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
    /** The simAccount each open connection signed in as, and its terminal (0 mobile, 1 PC). */
    private final Map<WebSocket, String> accounts = new ConcurrentHashMap<>();
    private final Map<WebSocket, Integer> terminals = new ConcurrentHashMap<>();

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
        terminals.remove(conn);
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
                terminals.put(conn, packet.has("terminal") ? packet.get("terminal").getAsInt() : 0);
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

    /** Whether the simAccount has an open connection from the terminal. */
    boolean online(String simAccount, int terminal) {
        for (Map.Entry<WebSocket, String> open : accounts.entrySet()) {
            if (open.getValue().equals(simAccount) && terminals.get(open.getKey()) == terminal && open.getKey().isOpen()) {
                return true;
            }
        }
        return false;
    }

    /** Sends the kick notice (command 5) to the simAccount's connections from the terminal and closes them. */
    boolean kick(String simAccount, int terminal) {
        boolean kicked = false;
        for (Map.Entry<WebSocket, String> open : accounts.entrySet()) {
            if (open.getValue().equals(simAccount) && terminals.get(open.getKey()) == terminal) {
                JsonObject notice = new JsonObject();
                notice.addProperty("command", 5);
                notice.addProperty("terminal", terminal);
                open.getKey().send(notice.toString());
                open.getKey().close();
                kicked = true;
            }
        }
        return kicked;
    }

    void end() {
        try {
            stop(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
