// Part of the OA server stand-in: Meetings, over the records of stubs/server/data/meeting.json.
package com.oa8000.stubserver;

/** Meetings. */
public final class MeetingServices {

    private MeetingServices() {
    }

    public static void register(OaStubServer server) {
    }
}
