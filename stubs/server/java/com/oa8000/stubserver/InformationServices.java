// Part of the OA server stand-in: Notices and picture news, over the records of stubs/server/data/information.json.
package com.oa8000.stubserver;

/** Notices and picture news. */
public final class InformationServices {

    private InformationServices() {
    }

    public static void register(OaStubServer server) {
    }
}
