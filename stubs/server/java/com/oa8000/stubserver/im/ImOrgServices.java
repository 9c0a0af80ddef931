// Part of the OA server stand-in: the IM server's organisation (v1/org...): departments of the "orgs" records of
// stubs/server/data/im.json and the IM users in them (their orgId).
package com.oa8000.stubserver.im;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.oa8000.stubserver.Call;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.stubserver.Store;

import java.util.ArrayList;
import java.util.List;

/** Orgs: {orgId, name, parentId ("" for the company), order}. */
final class ImOrgServices {

    private static final String IM = "im/";

    private final ImServices im;
    private final Store store;

    private ImOrgServices(ImServices im, Store store) {
        this.im = im;
        this.store = store;
    }

    static void register(ImServices im, OaStubServer server) {
        ImOrgServices org = new ImOrgServices(im, server.store("im"));
        server.route("GET", IM + "v1/org/underling", call -> org.people(call, org.below(org.orgOf(im.me(call)), false)));
        server.route("GET", IM + "v1/org/{id}/emploees", call -> org.people(call, "ALL".equals(call.pathParam("id"))
                ? null : java.util.Collections.singletonList(org.org(call.pathParam("id")))));
        server.route("GET", IM + "v1/org/{id}", call -> ImServices.ok(org.dept(org.org(call.pathParam("id")), true)));
        // The same departments by company (one company here): v1/company/{c}/org/{id} and its people.
        server.route("GET", IM + "v1/company/{c}/org/{id}/emploees", call -> org.people(call, java.util.Collections.singletonList(org.org(call.pathParam("id")))));
        server.route("GET", IM + "v1/company/{c}/org/{id}", call -> ImServices.ok(org.dept(org.org(call.pathParam("id")), true)));
    }

    /** The IM users of the orgs (all users for null), as contacts of the caller, page "page" (from 1) of "size". */
    private JsonObject people(Call call, List<JsonObject> orgs) {
        JsonObject me = im.me(call);
        List<String> ids = new ArrayList<>();
        if (orgs != null) {
            orgs.forEach(org -> ids.add(ImServices.text(org, "orgId")));
        }
        List<JsonObject> users = store.where("users", user -> orgs == null || ids.contains(ImServices.text(user, "orgId")));
        JsonArray contacts = new JsonArray();
        for (JsonObject user : Store.page(users, Integer.parseInt(call.query.getOrDefault("page", "1")),
                Integer.parseInt(call.query.getOrDefault("size", "0")))) {
            contacts.add(im.contact(me, user));
        }
        return ImServices.ok(contacts);
    }

    /** A department as the app reads it (ImDept), its head count over its whole subtree, with its sub-departments. */
    private JsonObject dept(JsonObject org, boolean subs) {
        JsonObject dept = org.deepCopy();
        List<JsonObject> tree = below(org, true);
        dept.addProperty("numEmploye", store.where("users", user -> tree.stream()
                .anyMatch(o -> ImServices.text(o, "orgId").equals(ImServices.text(user, "orgId")))).size());
        if (subs) {
            JsonArray subOrgs = new JsonArray();
            for (JsonObject sub : store.where("orgs", o -> ImServices.text(org, "orgId").equals(ImServices.text(o, "parentId")))) {
                subOrgs.add(dept(sub, false));
            }
            dept.add("subOrgs", subOrgs);
        }
        return dept;
    }

    /** The departments under org (and org itself when self), at any depth. */
    private List<JsonObject> below(JsonObject org, boolean self) {
        List<JsonObject> found = new ArrayList<>();
        if (self) {
            found.add(org);
        }
        for (JsonObject sub : store.where("orgs", o -> ImServices.text(org, "orgId").equals(ImServices.text(o, "parentId")))) {
            found.addAll(below(sub, true));
        }
        return found;
    }

    /** The org of that id; "ROOT" is the company (the org without a parent). */
    private JsonObject org(String id) {
        JsonObject org = "ROOT".equals(id) ? store.find("orgs", "parentId", "") : store.find("orgs", "orgId", id);
        if (org == null) {
            throw new OaStubServer.Refusal(im.message("noOrg"));
        }
        return org;
    }

    private JsonObject orgOf(JsonObject user) {
        return org(ImServices.text(user, "orgId"));
    }
}
