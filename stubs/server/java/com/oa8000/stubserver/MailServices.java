// Part of the OA server stand-in: Mail, over the records of stubs/server/data/mail.json.
package com.oa8000.stubserver;

/** Mail. */
public final class MailServices {

    private MailServices() {
    }

    public static void register(OaStubServer server) {
    }
}
