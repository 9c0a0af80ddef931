// Part of the OA server stand-in: Dashboard, workbench, menus, system messages, address book, legacy chat, salary and assets, over the records of stubs/server/data/main.json.
package com.oa8000.stubserver;

/** Dashboard, workbench, menus, system messages, address book, legacy chat, salary and assets. */
public final class MainServices {

    private MainServices() {
    }

    public static void register(OaStubServer server) {
    }
}
