// Part of the OA server stand-in: Office supplies, over the records of stubs/server/data/office.json.
package com.oa8000.stubserver;

/** Office supplies. */
public final class OfficeServices {

    private OfficeServices() {
    }

    public static void register(OaStubServer server) {
    }
}
