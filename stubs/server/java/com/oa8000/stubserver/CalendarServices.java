// Part of the OA server stand-in: Calendar, over the records of stubs/server/data/calendar.json.
package com.oa8000.stubserver;

/** Calendar. */
public final class CalendarServices {

    private CalendarServices() {
    }

    public static void register(OaStubServer server) {
    }
}
