// Part of the OA server stand-in: Attendance, over the records of stubs/server/data/hrwork.json.
package com.oa8000.stubserver;

/** Attendance. */
public final class HrWorkServices {

    private HrWorkServices() {
    }

    public static void register(OaStubServer server) {
    }
}
