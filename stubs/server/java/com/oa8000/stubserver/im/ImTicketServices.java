// Part of the OA server stand-in: the IM server's web tickets (v1/ai/external/getTicket) for the pages the app opens.
package com.oa8000.stubserver.im;

import com.google.gson.JsonObject;
import com.oa8000.stubserver.OaStubServer;

import java.util.UUID;

/** A ticket is a fresh random key handed to the signed-in IM user, added by the app to the page's address. */
final class ImTicketServices {

    private ImTicketServices() {
    }

    static void register(ImServices im, OaStubServer server) {
        server.route("POST", "im/v1/ai/external/getTicket", call -> {
            JsonObject ticket = new JsonObject();
            ticket.add("uuid", im.me(call).get("uuid"));
            ticket.addProperty("ticket", UUID.randomUUID().toString().replace("-", ""));
            return ImServices.ok(ticket);
        });
    }
}
