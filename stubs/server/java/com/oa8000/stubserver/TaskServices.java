// Part of the OA server stand-in: Tasks, over the records of stubs/server/data/task.json.
package com.oa8000.stubserver;

/** Tasks. */
public final class TaskServices {

    private TaskServices() {
    }

    public static void register(OaStubServer server) {
    }
}
