// Part of the OA server stand-in: Car booking, over the records of stubs/server/data/car.json.
package com.oa8000.stubserver;

/** Car booking. */
public final class CarServices {

    private CarServices() {
    }

    public static void register(OaStubServer server) {
    }
}
