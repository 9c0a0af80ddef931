// Part of the OA server stand-in: the IM server's reports of a chat (v1/complaint/...), over the "complaintTags"
// and "complaints" records of stubs/server/data/im.json.
package com.oa8000.stubserver.im;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oa8000.stubserver.Call;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.stubserver.Store;

/** A report: the complaint's JSON text (complainant, respondent, complaintContent, complaintTag), its pictures' count. */
final class ImComplaintServices {

    private ImComplaintServices() {
    }

    static void register(ImServices im, OaStubServer server) {
        Store store = server.store("im");
        server.route("GET", "im/v1/complaint/get/tag", call -> {
            im.me(call);
            return ImServices.ok(toArray(store));
        });
        server.route("POST", "im/v1/complaint/saveNoPics", call -> save(im, store, call, Store.text(call.json(), "complaint"), 0));
        server.route("POST", "im/v1/complaint/save", call -> {
            String complaint = null;
            int pictures = 0;
            for (Call.Part part : call.parts()) {
                if (part.fileName == null && "complaint".equals(part.name)) {
                    complaint = part.text();
                } else if (part.fileName != null) {
                    pictures++;
                }
            }
            return save(im, store, call, complaint, pictures);
        });
    }

    private static JsonArray toArray(Store store) {
        JsonArray tags = new JsonArray();
        store.all("complaintTags").forEach(tags::add);
        return tags;
    }

    /** Keeps the caller's report of another user with at least one reason. */
    private static Object save(ImServices im, Store store, Call call, String text, int pictures) {
        JsonObject me = im.me(call);
        JsonObject complaint = JsonParser.parseString(text).getAsJsonObject();
        if (im.user("uuid", Store.text(complaint, "respondent")) == null || complaint.getAsJsonArray("complaintTag").size() == 0) {
            return ImServices.error(im.message("noReason"));
        }
        complaint.add("complainant", me.get("uuid"));
        complaint.addProperty("pictures", pictures);
        store.save("complaints", "id", "C", complaint);
        return ImServices.ok(null);
    }
}
