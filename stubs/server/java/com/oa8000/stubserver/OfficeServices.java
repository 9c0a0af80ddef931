// Part of the OA server stand-in: Office supplies, over the records of stubs/server/data/office.json.
package com.oa8000.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Office supplies (officeService): goods with their stock, and requests (uses) of a user with their items and
 * traceState (0 in approval, 1 approved, 2 rejected). A request asks for no more than the stock; approving it
 * takes its items from the stock. A request waiting reaches the "managers" as a system message; its approval or
 * rejection reaches the applicant.
 */
public final class OfficeServices {

    private OfficeServices() {
    }

    public static void register(OaStubServer server) {
        Store store = server.store("office");
        JsonObject text = store.settings();
        server.handle("officeService", "getOfficeTraceFlag", r -> field("officeTraceFlag", text))
                .handle("officeService", "getOfficeApplyWay", r -> field("officeApplyWay", text))
                .handle("officeService", "fetchOfficeGoodsTakeStockList", r -> wrap(InformationServices.page(
                        store.where("goods", g -> InformationServices.contains(g, "office_name", r.param(0))), r, "PageList")))
                .handle("officeService", "fetchyMyOfficeGoodsUseHistoryDetailList", r -> rows(store, r, false))
                .handle("officeService", "fetchOfficeGoodsUseHistoryDetailList", r -> rows(store, r, true))
                .handle("officeService", "fetchOfficeForTrace", r -> {
                    JsonObject use = use(store, text, r.param(0));
                    JsonObject view = new JsonObject();
                    view.add("officeUseIndexId", use.get("office_use_index_id"));
                    view.add("useUserId", use.get("use_user_id"));
                    view.add("userUserName", use.get("use_user_name"));
                    view.add("useDate", use.get("useDate"));
                    view.add("goodsName", use.get("goodsName"));
                    view.add("useMemo", use.get("use_memo"));
                    view.addProperty("rejectReason", "");
                    JsonArray details = new JsonArray();
                    for (JsonElement item : use.getAsJsonArray("items")) {
                        JsonObject goods = store.find("goods", "office_goods_id", Store.text(item.getAsJsonObject(), "office_goods_id"));
                        JsonObject detail = new JsonObject();
                        detail.add("officeGoodsId", goods.get("office_goods_id"));
                        detail.add("officeNumber", goods.get("office_number"));
                        detail.add("officeName", goods.get("office_name"));
                        detail.add("officeCategoryName", goods.get("class_name"));
                        detail.add("officeSpec", goods.get("office_spec"));
                        detail.add("officeUnit", goods.get("office_unit"));
                        detail.add("purchaseNum", item.getAsJsonObject().get("inNum"));
                        details.add(detail);
                    }
                    view.add("detaiJsa", details);
                    return view;
                })
                .handle("officeService", "saveOfficeUse", r -> {
                    JsonArray items = JsonParser.parseString(r.param(1)).getAsJsonArray();
                    int state = Integer.parseInt(r.param(2));
                    if (state >= 0) {
                        for (JsonElement item : items) {
                            JsonObject goods = store.find("goods", "office_goods_id", Store.text(item.getAsJsonObject(), "office_goods_id"));
                            int stock = goods.get("inventory_num").getAsInt();
                            if (item.getAsJsonObject().get("inNum").getAsInt() > stock) {
                                throw new OaStubServer.Refusal(String.format(text.get("noStock").getAsString(), stock, Store.text(goods, "office_name")));
                            }
                        }
                    }
                    JsonObject use;
                    if (InformationServices.empty(r.param(6))) {
                        use = new JsonObject();
                        use.add("use_user_id", r.user.get("userId"));
                        use.add("use_user_name", r.user.get("userName"));
                        use.addProperty("useDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                        use.addProperty("time", System.currentTimeMillis());
                        store.save("uses", "office_use_index_id", "OU", use);
                    } else {
                        use = use(store, text, r.param(6));
                    }
                    use.add("items", items);
                    use.addProperty("goodsName", r.param(5));
                    use.addProperty("use_memo", new String(Base64.getMimeDecoder().decode(String.valueOf(r.param(3)).replace("#@#", "")),
                            StandardCharsets.UTF_8));
                    use.addProperty("traceState", state < 0 ? 2 : state);
                    for (JsonElement item : state == 1 ? items : new JsonArray()) {
                        JsonObject goods = store.find("goods", "office_goods_id", Store.text(item.getAsJsonObject(), "office_goods_id"));
                        goods.addProperty("inventory_num", goods.get("inventory_num").getAsInt() - item.getAsJsonObject().get("inNum").getAsInt());
                    }
                    // a request waiting goes to the managers, a decision to the applicant
                    String me = Store.text(r.user, "userId");
                    String to = state == 0 ? Store.text(text, "managers") : Store.text(use, "use_user_id");
                    for (String userId : to.split(";")) {
                        if (!userId.isEmpty() && !userId.equals(me)) {
                            JsonObject link = new JsonObject();
                            link.add("linkId", use.get("office_use_index_id"));
                            MainServices.addSystemMessage(server, userId, "office", Store.text(use, "goodsName"), String.format(
                                    Store.text(text, state == 0 ? "requested" : "decided"), Store.text(r.user, "userName")), link, System.currentTimeMillis());
                        }
                    }
                    return use.get("office_use_index_id");
                });
    }

    /** One row per item of the user's requests (only approved or rejected ones for the history) whose goods match the search. */
    private static JsonArray rows(Store store, OaStubServer.Request r, boolean history) {
        List<JsonObject> uses = store.where("uses", u -> Store.text(r.user, "userId").equals(Store.text(u, "use_user_id"))
                && (!history || u.get("traceState").getAsInt() != 0));
        uses.sort(Comparator.comparing((JsonObject u) -> u.get("time").getAsLong()).reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject use : uses) {
            for (JsonElement item : use.getAsJsonArray("items")) {
                JsonObject row = store.find("goods", "office_goods_id", Store.text(item.getAsJsonObject(), "office_goods_id")).deepCopy();
                row.add("purchase_num", item.getAsJsonObject().get("inNum"));
                row.add("traceState", use.get("traceState"));
                row.add("use_memo", use.get("use_memo"));
                row.add("goods_name", use.get("goodsName"));
                row.add("office_use_index_id", use.get("office_use_index_id"));
                row.add("purchase_user_id", use.get("use_user_id"));
                row.add("purchase_date", InformationServices.date(use.get("time").getAsLong()));
                if (InformationServices.contains(row, "office_name", r.param(0))) {
                    rows.add(row);
                }
            }
        }
        return wrap(InformationServices.page(rows, r, "pageList"));
    }

    private static JsonObject use(Store store, JsonObject text, String id) {
        JsonObject use = store.find("uses", "office_use_index_id", id);
        if (use == null) {
            throw new OaStubServer.Refusal(text.get("gone").getAsString());
        }
        return use;
    }

    /** The page as the only member of an array, the form the office lists are read in. */
    private static JsonArray wrap(JsonObject page) {
        JsonArray reply = new JsonArray();
        reply.add(page);
        return reply;
    }

    private static JsonObject field(String key, JsonObject text) {
        JsonObject reply = new JsonObject();
        reply.add(key, text.get(key));
        return reply;
    }
}
