// Part of the OA server stand-in: The e-signature (Signet) server and the OA side of certificate activation, over the records of stubs/server/data/signet.json.
package com.oa8000.stubserver;

/** The e-signature (Signet) server and the OA side of certificate activation. */
public final class SignetServices {

    private SignetServices() {
    }

    public static void register(OaStubServer server) {
    }
}
