// Part of the OA server stand-in: Workflow: templates, instances, steps, opinions, circulation, invoices, views, over the records of stubs/server/data/trace.json.
package com.oa8000.stubserver;

/** Workflow: templates, instances, steps, opinions, circulation, invoices, views. */
public final class TraceServices {

    private TraceServices() {
    }

    public static void register(OaStubServer server) {
    }
}
