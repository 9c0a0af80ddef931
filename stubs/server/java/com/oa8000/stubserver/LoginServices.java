// Part of the OA server stand-in: Sign-in, sign-up, SMS codes, the Mine tab's account calls, uploads and downloads, over the records of stubs/server/data/login.json.
package com.oa8000.stubserver;

/** Sign-in, sign-up, SMS codes, the Mine tab's account calls, uploads and downloads. */
public final class LoginServices {

    private LoginServices() {
    }

    public static void register(OaStubServer server) {
    }
}
