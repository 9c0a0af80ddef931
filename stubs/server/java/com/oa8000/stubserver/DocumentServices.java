// Part of the OA server stand-in: Document centre, legacy file centre and report centre, over the records of stubs/server/data/documents.json.
package com.oa8000.stubserver;

/** Document centre, legacy file centre and report centre. */
public final class DocumentServices {

    private DocumentServices() {
    }

    public static void register(OaStubServer server) {
    }
}
