// Part of the OA server stand-in: Workflow: templates, instances, steps, opinions, circulation, invoices, views, over the records of stubs/server/data/trace.json.
package com.oa8000.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BiPredicate;

/**
 * Workflow: templates, instances, steps, opinions, circulation, invoices, views. An application made from a
 * template (getCreatTraceInstanceIndexData) is a draft (state -1) until it is sent; then each step of its path
 * waits on its handler (state 1) until the last step is approved (2) or one is disagreed with (3). Sending back
 * to the start gives -3, cancelling -2. Every handling adds a record to the instance's history (the circulation
 * record); readers, forwards and followers are lists on the instance that the lists read.
 */
public final class TraceServices {

    private static final String H = "traceHandleService";
    private static final String V = "traceViewService";
    private static final String D = "systemDefineService";

    private TraceServices() {
    }

    public static void register(OaStubServer server) {
        Store s = server.store("trace");
        Flow f = new Flow(server, s);
        // Templates and paths.
        server.handle(V, "getTraceTemplateCategoryList", r -> s.all("categories"))
                .handle(V, "getTraceTemplateList", r -> s.where("templates", t -> (Store.text(t, "traceMark").equals(markOf(r.param(2)))
                        || "0".equals(markOf(r.param(2))) && "-100".equals(Store.text(t, "traceMark"))) // web templates are applied for beside the others
                        && has(Store.text(t, "templateTitle"), r.param(0)) && (empty(r.param(1)) || r.param(1).equals(Store.text(t, "traceCategoryId")))))
                .handle(V, "getTraceAskAgentTemplateList", r -> {
                    // The templates whose owners let me apply for them, each with its owner.
                    JsonArray reply = new JsonArray();
                    for (JsonObject a : s.where("agents", a -> me(r).equals(Store.text(a, "agentId")))) {
                        JsonObject t = f.template(Store.text(a, "traceTemplateDictId")).deepCopy();
                        t.addProperty("ownerId", Store.text(a, "ownerId"));
                        t.addProperty("ownerName", Store.text(server.user("userId", Store.text(a, "ownerId")), "userName"));
                        reply.add(t);
                    }
                    return reply;
                })
                .handle(V, "getWaitTraceTemplateList", r -> f.countByTemplate(r, (t, i) -> f.waits(i, r)))
                .handle(V, "getFinishTraceTemplateList", r -> f.countByTemplate(r, (t, i) -> f.finishedFor(i, r)))
                .handle(H, "getTraceTemplateDictPathList", r -> {
                    JsonArray paths = f.template(r.param(0)).getAsJsonArray("paths");
                    return obj("pathCount", paths.size(), "pathJsonAry", paths);
                })
                .handle(H, "getTraceTemplateDictIdByTraceMark", r -> Store.text(f.template(r.param(0)), "traceTemplateDictId"))
                .handle(H, "getCreatTraceInstanceIndexData", f::create)
                .handle(H, "getInitDataForMoreTraceUserRoleForPlugCreate", r -> {
                    // the roles the user (param 0, else the caller) applies in: the post in the department
                    JsonObject user = empty(r.param(0)) ? r.user : server.user("userId", r.param(0));
                    JsonArray roles = new JsonArray();
                    roles.add(obj("roleId", Store.text(user, "deptId"), "roleName", Store.text(user, "deptName") + " " + Store.text(user, "postName")));
                    return obj("traceUserRoleList", roles);
                });
        // Lists: general search, template, template category, title, start date (the end date follows it)
        // and applicant as the app sends them for each list.
        f.list("getTraceInstanceIndexByMeList", 0, 1, 2, 8, 5, -1, (i, r) -> me(r).equals(Store.text(i, "create_user_id")));
        f.list("getTraceInstanceIndexByWaitList", 0, 1, 2, 7, 4, 8, f::waits);
        f.list("getTraceInstanceIndexByFinishList", 0, 1, 2, 8, 5, 9, f::finishedFor);
        f.list("getTraceInstanceIndexByHandleList", 0, 1, 2, 7, 4, 8, (i, r) -> contains(i, "handledBy", me(r)));
        f.list("getTraceInstanceIndexByReadList", 1, 0, -1, 8, 3, 9, (i, r) -> f.reader(i, me(r)) != null);
        f.list("getTraceInstanceIndexByViewList", 0, 1, 2, 7, 5, -1, (i, r) -> f.forward(i, me(r)) != null);
        f.list("getTraceInstanceIndexByMarkList", 0, 2, 3, 9, 6, -1, (i, r) -> contains(i, "focus", me(r)));
        f.list("fetchTraceInstanceIndexInFormBtn", -1, 0, -1, -1, 1, -1, (i, r) -> state(i) > 0);
        f.list("getTraceInstanceIndexByTracePostList", 0, 1, 2, 8, 5, -1, (i, r) -> f.sameDept(i, r) && state(i) == 1);
        f.list("getTraceInstanceIndexByTracePostFinishList", 0, 1, 2, 8, 5, -1, (i, r) -> f.sameDept(i, r) && state(i) >= 2);
        // The count of a same-post list: type "1" the applied flows (the first list), "2" the approved ones.
        server.handle(V, "tracePostInfoDetail", r -> obj("count", s.where("instances", i -> f.sameDept(i, r) && ("1".equals(r.param(0)) ? state(i) == 1 : state(i) >= 2)).size()));
        // Opening an item.
        server.handle(H, "checkNeedLoginCheck", r -> obj("checkLogin", f.template(Store.text(f.instance(r.param(0)), "trace_template_dict_id")).has("checkLogin") ? 1 : 0))
                .handle(H, "doWaitingCheckLogin", r -> obj("alertMsg", Store.text(r.user, "password").equals(r.param(1)) ? "OK" : "NO"))
                .handle(H, "getTraceInstanceIndexById", r -> {
                    JsonObject i = f.instance(r.param(0));
                    return obj("traceInstanceIndexId", Store.text(i, "trace_instance_index_id"), "traceTitle", Store.text(i, "trace_title"),
                            "traceMark", i.get("trace_mark"), "currentTraceState", state(i), "externalModulesId", i.get("external_modules_id"),
                            "isWaitFlg", f.waits(i, r));
                })
                .handle(H, "checkStateChangeOrNot", r -> f.waits(f.instance(r.param(0)), r) ? obj("type", 1)
                        : obj("type", 0, "info", msg(s, "alreadyHandled")))
                .handle("systemSettingService", "fetchTraceInfo", r -> obj("TraceSettingFlg", "0"))
                // The workbench's counts of a module (param 0): waiting on me, and handed to me and not read.
                .handle(V, "getWaitApproveCount", r -> count(s, "waitApproveCount", r, f::waits))
                .handle(V, "getWaitReadCount", r -> count(s, "waitReadCount", r, (i, q) -> f.reader(i, me(q)) != null && !f.reader(i, me(q)).get("read").getAsBoolean()));
        int[] marks = {0, 1, 2, 3, 4, 6, 8};
        String[] inits = {"Creat", "Me", "Wait", "Finish", "Handle", "Read", "ViewOnly"};
        for (int k = 0; k < marks.length; k++) {
            int mark = marks[k];
            server.handle(H, "getTraceInitDataFor" + inits[k], r -> f.initData(f.instance(r.param(0)), mark, r));
        }
        // Handling: each action the detail screen sends.
        server.handle(H, "doCreatSendTrace", r -> f.send(r, true))
                .handle(H, "doCreateSendFreeOrderTrace", r -> f.send(r, true))
                .handle(H, "doCreatSaveTrace", r -> f.send(r, false))
                .handle(H, "doCreateSaveFreeOrderTrace", r -> f.send(r, false))
                .handle(H, "doWaitingSaveTrace", r -> f.saveForm(f.handled(r), r.param(1)) == null ? null : obj("alertMsg", msg(s, "saved")))
                .handle(H, "doWaitingSendTrace", f::decide)
                .handle(H, "doWaitingSendTraceForFreeOrderTrace", f::decide)
                .handle(H, "doWaitingFinishFreePath", r -> f.finish(f.handled(r), r, 2, r.param(8)))
                .handle(H, "doWaitingHandleGoOnNextStep", f::decide)
                .handle(H, "getTracePathMessageForPhone", f::backSteps)
                .handle(H, "doWaitingBackToSelectStep", r -> f.back(r, r.param(9)))
                .handle(H, "doWaitingBackToLastStep", r -> f.back(r, null))
                .handle(H, "doWaitingAddPath", r -> f.addSigner(r, r.param(9), r.param(8)))
                .handle(H, "doWaitingAddBQPath", r -> f.addSigner(r, r.params().get(r.params().size() - 2).getAsString(), ""))
                .handle(H, "doWaitingSecretary", r -> f.handOut(r, 10))
                .handle(H, "doWaitingHandout", r -> f.handOut(r, 9))
                .handle(H, "doWaitingHandleSendToUser", r -> f.handOut(r, 11))
                .handle(H, "doHandOut", r -> f.handOut(r, 1))
                .handle(H, "doReadHandout", r -> f.read(f.instance(r.param(0)), r, r.param(1)))
                .handle(V, "doBatchRead", r -> f.read(f.instance(r.param(0)), r, ""))
                .handle(H, "doTranspond", f::transpond)
                .handle(V, "traceForwardReceived", f::forwardReceived)
                .handle(H, "doMeCancelMyTrace", f::cancel)
                .handle(H, "doFinishBackTrace", f::revoke)
                .handle(H, "doMeDeleteMyTrace", f::delete)
                .handle(H, "saveTracePathForFreeOrderPath", r -> {
                    // the free-order path the applicant set: the users (";" between ids) who handle it, in turn
                    JsonArray users = new JsonArray();
                    for (String id : String.valueOf(r.param(1)).split(";")) {
                        if (server.user("userId", id) != null) {
                            users.add(id);
                        }
                    }
                    if (users.size() == 0) {
                        throw new OaStubServer.Refusal(msg(s, "noPath"));
                    }
                    f.instance(r.param(0)).add("freePath", users);
                    return new JsonObject();
                })
                .handle(H, "saveAttachmentFile", r -> obj("fileId", r.param(0), "fileName", r.param(1)))
                .handle(H, "getTraceTraceViewHistoryList", r -> f.instance(r.param(0)).getAsJsonArray("history"));
        // List operations.
        server.handle(V, "doBatchTrace", r -> f.batch(r, r.param(0), "1".equals(r.param(1)) ? 1 : 0, r.param(2)))
                .handle(V, "doBatchTraceNo910", r -> f.batch(r, r.param(0), 0, r.param(1)))
                .handle(H, "doAllReadAlready", f::readAll)
                .handle(V, "doMassAttention", r -> f.follow(r, r.param(0), true))
                .handle(V, "doCancelMark", r -> f.follow(r, r.param(0), false))
                .handle(V, "doSendReminder", f::remind);
        // Comments, quick phrases, votes.
        server.handle("templateSqlService", "saveCommentForPhone", f::comment)
                .handle("templateSqlService", "fetchInitDataForQuicklyIdeaList", r -> s.all("quickIdeas"))
                .handle("traceBbsService", "getTraceVoteInfo", r -> f.vote(r, false))
                .handle("traceBbsService", "doVote", r -> f.vote(r, true))
                .handle("traceBbsService", "reVote", r -> f.vote(r, true));
        // Signatures: the uploaded image or audio becomes the opinion's signature.
        server.handle("mobileService", "saveSignImg", TraceServices::uploaded)
                .handle("mobileService", "saveAudio", TraceServices::uploaded);
        // Subject keywords.
        server.handle(H, "fetchKeyWordCategoryTreeList", r -> s.all("keywordCategories"))
                .handle(H, "getTraceKeyList", r -> s.where("keywords", k -> empty(r.param(0)) || r.param(0).equals(Store.text(k, "traceCategoryId"))));
        Views.register(server, s, f);
        Invoices.register(server, s);
        // The form of an instance and its flow chart as pages.
        server.route("GET", "OAapp/jsp/trace/httraceformshow.jsp", c -> html(f.formPage(c.query.get("traceInstanceIndexId"), c.query.get("tracePageMark"),
                c.query.get("traceTemplateDictId"))))
                .route("GET", "OAapp/upload/trace/{file}", c -> f.officialText(c.pathParam("file").replace(".txt", "")))
                .route("GET", "OAapp/jsp/trace/httrace0202.jsp", c -> html(f.chartPage(c.query.get("traceInstanceIndexId"))))
                .route("POST", "OAapp/v1/open-api/trace/get-open-parm", c -> {
                    // The body is {"data": "htoa" + the JSON, Base64, shifted by 17 and Base64 again}.
                    String data = c.json().get("data").getAsString().substring(4).replace("x6x;", "+").replace("x7x;", "=");
                    char[] chars = new String(java.util.Base64.getDecoder().decode(data), StandardCharsets.UTF_8).toCharArray();
                    for (int k = 0; k < chars.length; k++) {
                        chars[k] = (char) (chars[k] - 17);
                    }
                    String json = new String(java.util.Base64.getDecoder().decode(new String(chars).replace("x6x;", "+").replace("x7x;", "=")), StandardCharsets.UTF_8);
                    JsonObject t = f.template(Store.text(JsonParser.parseString(json).getAsJsonObject(), "trace_template_dict_id"));
                    // The reply's data is read as Base64 of the JSON {title, hideHead}.
                    String parm = obj("title", Store.text(t, "templateTitle"), "hideHead", t.has("hideHead") && t.get("hideHead").getAsBoolean()).toString();
                    return obj("code", "200000", "data", java.util.Base64.getEncoder().encodeToString(parm.getBytes(StandardCharsets.UTF_8)));
                });
    }

    /**
     * Views: a user's classified view of a template (its chosen columns over the flows of the
     * template that wait on, or were finished for, the user) and the custom views of the "views" records that a
     * form looks data up in.
     */
    private static final class Views {
        static void register(OaStubServer server, Store s, Flow f) {
            server.handle(D, "getTreeViewInfo", r -> custom(s, r.param(0)).get("info"))
                    .handle(D, "getPhoneSet", r -> obj("queryData", custom(s, r.param(0)).get("phoneSet").toString()))
                    .handle(D, "getTraceTreeViewSelectData", r -> {
                        // (tree view, parent asked for, 2 for the whole tree at once): the view's tree settings over its rows
                        JsonObject tree = custom(s, r.param(0)).getAsJsonObject("tree").deepCopy();
                        tree.add("dataList", custom(s, r.param(0)).get("rows"));
                        return tree;
                    })
                    .handle(D, "getDataListForTree", r -> custom(s, r.param(0)).get("rows"))
                    .handle(D, "getInitViewDataForPhoneByTemplateIdAndUserId", r -> {
                        JsonObject v = s.find("savedViews", "key", r.param(0) + "/" + me(r));
                        return v == null ? obj("isExist", false) : obj("isExist", true, "viewId", Store.text(v, "viewId"),
                                "viewCondition", obj("traceInstanceIndexId", Store.text(v, "indexId"), "showFields", v.get("showFields")).toString());
                    })
                    .handle(V, "getTraceViewSetCanUseField", r -> {
                        JsonArray fields = new JsonArray();
                        fields.add(obj("fieldName", "trace_title", "text", msg(s, "titleColumn")));
                        fields.add(obj("fieldName", "create_user_name", "text", msg(s, "applicant")));
                        for (JsonElement e : f.template(r.param(0)).getAsJsonArray("fields")) {
                            fields.add(obj("fieldName", Store.text(e.getAsJsonObject(), "name"), "text", Store.text(e.getAsJsonObject(), "label")));
                        }
                        return obj("indexId", r.param(1), "data", fields);
                    })
                    .handle(D, "saveMacroViewForPhone", r -> {
                        // (view id, title, chosen columns in Base64, template, a flow of it)
                        String key = r.param(3) + "/" + me(r);
                        JsonObject v = s.find("savedViews", "key", key);
                        JsonElement fields = JsonParser.parseString(new String(java.util.Base64.getDecoder().decode(r.param(2)), StandardCharsets.UTF_8));
                        if (v == null) {
                            v = s.save("savedViews", "viewId", "MV", obj("key", key, "templateId", r.param(3), "userId", me(r)));
                        }
                        v.addProperty("title", r.param(1));
                        v.addProperty("indexId", r.param(4));
                        v.add("showFields", fields);
                        return obj("viewId", Store.text(v, "viewId"));
                    })
                    .handle(D, "findViewBtnData", r -> obj("showFields", s.find("savedViews", "viewId", r.param(0)).get("showFields")))
                    .handle(D, "fetchMarcoViewData", r -> {
                        JsonObject v = s.find("savedViews", "viewId", r.param(0));
                        List<JsonObject> rows = new ArrayList<>();
                        if (v == null) {
                            JsonObject view = custom(s, r.param(0));
                            JsonObject asked = empty(r.param(1)) ? new JsonObject()
                                    : JsonParser.parseString(new String(java.util.Base64.getDecoder().decode(r.param(1)), StandardCharsets.UTF_8)).getAsJsonObject();
                            view.getAsJsonArray("rows").forEach(e -> {
                                if (holds(view, e.getAsJsonObject(), asked)) {
                                    rows.add(e.getAsJsonObject());
                                }
                            });
                        } else {
                            boolean finished = new String(java.util.Base64.getDecoder().decode(r.param(1)), StandardCharsets.UTF_8).contains("'true'");
                            for (JsonObject i : s.all("instances")) {
                                if (Store.text(v, "templateId").equals(Store.text(i, "trace_template_dict_id")) && (finished ? f.finishedFor(i, r) : f.waits(i, r))) {
                                    JsonObject row = i.getAsJsonObject("form").deepCopy();
                                    row.add("trace_instance_index_id", i.get("trace_instance_index_id"));
                                    row.add("trace_title", i.get("trace_title"));
                                    row.add("create_user_name", i.get("create_user_name"));
                                    rows.add(row);
                                }
                            }
                        }
                        JsonObject page = pageOf(rows, r);
                        page.add("PageList", page.remove("pageList"));
                        return page;
                    })
                    .handle(V, "getTraceIndexForFormBtn", r -> f.row(f.instance(r.param(0)), r))
                    .handle(D, "getAttachmentsList", r -> obj("attachmentList", empty(r.param(0)) ? new JsonArray() : array(f.instance(r.param(0)), "attachments")))
                    .handle(D, "saveSystemInstanceData", r -> {
                        // A document-mode record: its form saved without a path, new when it has no id yet and stored once its form passes.
                        JsonObject i = empty(r.param(3)) ? obj("trace_template_dict_id", r.param(2),
                                "trace_title", Store.text(f.template(r.param(2)), "templateTitle"), "trace_mark", 3, "create_user_id", me(r),
                                "create_user_name", Store.text(r.user, "userName"), "trace_start_time", now(), "end_time", now(),
                                "current_trace_state", 2, "path", "", "step", 0, "form", new JsonObject(), "history", new JsonArray()) : f.instance(r.param(3));
                        JsonObject missing = f.saveForm(i, r.param(0));
                        if (missing != null) {
                            throw new OaStubServer.Refusal(Store.text(missing, "alertMsg"));
                        }
                        if (empty(r.param(3))) {
                            s.save("instances", "trace_instance_index_id", "TI", i);
                        }
                        i.add("attachments", JsonParser.parseString(empty(r.param(1)) ? "[]" : r.param(1)));
                        return obj("traceInstanceIndexId", Store.text(i, "trace_instance_index_id"));
                    });
        }

        /** Whether each term asked for (the query fields' queryValue) is in one of the row's fields that the view's queryCondition names. */
        private static boolean holds(JsonObject view, JsonObject row, JsonObject asked) {
            for (JsonElement term : asked.has("queryFields") ? asked.getAsJsonArray("queryFields") : new JsonArray()) {
                String value = Store.text(term.getAsJsonObject(), "queryValue");
                boolean found = value == null;
                for (JsonElement condition : view.getAsJsonObject("phoneSet").getAsJsonArray("queryCondition")) {
                    for (JsonElement field : condition.getAsJsonObject().getAsJsonArray("queryFields")) {
                        found |= value != null && String.valueOf(Store.text(row, Store.text(field.getAsJsonObject(), "fieldName"))).contains(value);
                    }
                }
                if (!found) {
                    return false;
                }
            }
            return true;
        }

        private static JsonObject custom(Store s, String id) {
            JsonObject v = s.find("views", "viewId", id);
            return v != null ? v : s.all("views").get(0);
        }
    }

    /**
     * Invoices of an expense form: my and my department's invoices, manual entry, and OCR of an uploaded
     * picture as a plain reading of the fields its file name gives ("code_number_date_amount.jpg").
     */
    private static final class Invoices {
        static void register(OaStubServer server, Store s) {
            server.handle("invoiceListService", "fetchInvoiceListByUserId", r -> list(s, r, "userId", me(r)))
                    .handle("invoiceListService", "fetchInvoiceListByDeptId", r -> list(s, r, "deptId", Store.text(r.user, "deptId")))
                    .handle("invoicePageService", "viewInvoiceData", r -> s.find("invoices", "invoice_id", r.param(0)))
                    .handle("invoicePageService", "getAllInvoiceType", r -> s.all("invoiceTypes"))
                    .handle("invoicePageService", "uploadInvoiceImage", r -> {
                        String[] f = String.valueOf(r.param(0)).replaceAll("^.*/|\\.[^.]*$", "").split("_");
                        JsonArray read = new JsonArray();
                        read.add(obj("code", f[0], "number", f.length > 1 ? f[1] : "", "billDate", f.length > 2 ? f[2] : "",
                                "amount", f.length > 3 ? f[3] : "", "typeId", "1", "trueOrFalse", 1));
                        return read;
                    })
                    .handle("invoicePageService", "createInvoiceDataForUpLoad", r -> {
                        JsonArray saved = new JsonArray();
                        for (JsonElement e : JsonParser.parseString(r.param(1)).getAsJsonArray()) {
                            JsonObject d = e.getAsJsonObject();
                            saved.add(save(s, r, Store.text(d, "typeId"), Store.text(d, "code"), Store.text(d, "number"), Store.text(d, "billDate"),
                                    Store.text(d, "amount"), Store.text(d, "taxes"), Store.text(d, "purchaser"), Store.text(d, "seller"), Store.text(d, "remark")));
                        }
                        return saved;
                    })
                    .handle("invoicePageService", "createInvoiceData", r -> save(s, r, r.param(2), r.param(4), r.param(5), r.param(3), r.param(12),
                            r.param(13), r.param(9), r.param(7), r.param(11)));
        }

        private static Object list(Store s, OaStubServer.Request r, String owner, String value) {
            JsonArray reply = new JsonArray();
            reply.add(pageOf(s.where("invoices", i -> value.equals(Store.text(i, owner)) && has(Store.text(i, "invoice_number"), r.param(3))), r));
            return reply;
        }

        private static JsonObject save(Store s, OaStubServer.Request r, String type, String code, String number, String date, String amount,
                                       String taxes, String purchaser, String seller, String remark) {
            if (empty(number)) {
                throw new OaStubServer.Refusal(msg(s, "invoiceIncomplete"));
            }
            JsonObject t = s.find("invoiceTypes", "invoice_type_id", type);
            return s.save("invoices", "invoice_id", "INV", obj("userId", me(r), "deptId", Store.text(r.user, "deptId"),
                    "invoice_code", code, "invoice_number", number, "invoice_bill_date", date, "invoice_total_amount", amount, "invoice_total_price", amount,
                    "invoice_total_taxes", taxes, "invoice_purchaser", purchaser, "invoice_sellers", seller, "invoice_true", "1",
                    "invoice_type", Store.text(t, "invoice_type_name"), "code", code, "number", number, "billDate", date, "amount", amount,
                    "taxes", taxes, "purchaser", purchaser, "seller", seller, "remark", remark, "typeId", type, "typeName", Store.text(t, "invoice_type_name")));
        }
    }

    /** The flow engine over the instance records. */
    private static final class Flow {
        final OaStubServer server;
        final Store s;

        Flow(OaStubServer server, Store s) {
            this.server = server;
            this.s = s;
        }

        JsonObject template(String idOrMark) {
            for (JsonObject t : s.all("templates")) {
                if (idOrMark != null && (idOrMark.equals(Store.text(t, "traceTemplateDictId")) || idOrMark.equals(Store.text(t, "traceMark")))) {
                    return t;
                }
            }
            throw new OaStubServer.Refusal(msg(s, "noTemplate"));
        }

        JsonObject instance(String id) {
            JsonObject i = s.find("instances", "trace_instance_index_id", id);
            if (i == null) {
                throw new OaStubServer.Refusal(msg(s, "noInstance"));
            }
            return i;
        }

        JsonArray steps(JsonObject i) {
            if (i.has("freePath")) {
                JsonArray steps = new JsonArray();
                for (JsonElement id : i.getAsJsonArray("freePath")) {
                    steps.add(obj("title", Store.text(server.user("userId", id.getAsString()), "userName"), "handler", id.getAsString()));
                }
                return steps;
            }
            for (JsonElement p : template(Store.text(i, "trace_template_dict_id")).getAsJsonArray("paths")) {
                if (Store.text(p.getAsJsonObject(), "tracePathIndexId").equals(Store.text(i, "path"))) {
                    return p.getAsJsonObject().getAsJsonArray("steps");
                }
            }
            return new JsonArray();
        }

        boolean waits(JsonObject i, OaStubServer.Request r) {
            return TraceServices.waits(i, me(r));
        }

        boolean finishedFor(JsonObject i, OaStubServer.Request r) {
            return state(i) >= 2 && (me(r).equals(Store.text(i, "create_user_id")) || contains(i, "handledBy", me(r)));
        }

        boolean sameDept(JsonObject i, OaStubServer.Request r) {
            JsonObject creator = server.user("userId", Store.text(i, "create_user_id"));
            return creator != null && Store.text(creator, "deptId").equals(Store.text(r.user, "deptId"));
        }

        JsonObject reader(JsonObject i, String userId) {
            return member(i, "readers", userId);
        }

        JsonObject forward(JsonObject i, String userId) {
            return member(i, "forwards", userId);
        }

        void list(String method, int general, int template, int category, int title, int start, int applicant, BiPredicate<JsonObject, OaStubServer.Request> keep) {
            server.handle(V, method, r -> {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject i : s.all("instances")) {
                    String text = Store.text(i, "trace_title");
                    String at = Store.text(i, "trace_start_time");
                    if (keep.test(i, r) && (general < 0 || has(text, r.param(general))) && (title < 0 || has(text, r.param(title)))
                            && (empty(r.param(template)) || r.param(template).equals(Store.text(i, "trace_template_dict_id")))
                            && (category < 0 || empty(r.param(category)) || r.param(category).equals(Store.text(template(Store.text(i, "trace_template_dict_id")), "traceCategoryId")))
                            && (empty(r.param(start)) || at.compareTo(r.param(start)) >= 0) && (empty(r.param(start + 1)) || at.compareTo(r.param(start + 1)) <= 0)
                            && (applicant < 0 || empty(r.param(applicant)) || (";" + r.param(applicant) + ";").contains(";" + Store.text(i, "create_user_id") + ";"))) {
                        rows.add(row(i, r));
                    }
                }
                rows.sort((a, b) -> Store.text(b, "trace_start_time").compareTo(Store.text(a, "trace_start_time")));
                JsonArray reply = new JsonArray();
                reply.add(pageOf(rows, r));
                return reply;
            });
        }

        /** A list row: the instance's own fields, with the reader's read flag and the forward's id. */
        JsonObject row(JsonObject i, OaStubServer.Request r) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"trace_instance_index_id", "trace_title", "trace_template_dict_id", "trace_mark", "create_user_id",
                    "create_user_name", "trace_start_time", "end_time", "current_trace_state", "current_step_title", "path_title", "external_modules_id"}) {
                row.add(key, i.get(key));
            }
            row.addProperty("trace_title_text", Store.text(i, "trace_title"));
            row.addProperty("user_name", Store.text(i, "create_user_name"));
            row.add("userHeadData", obj("user_name", Store.text(i, "create_user_name")));
            JsonObject reader = reader(i, me(r));
            row.addProperty("flag", reader != null && reader.get("read").getAsBoolean() ? 1 : 0);
            JsonObject forward = forward(i, me(r));
            if (forward != null) {
                row.addProperty("forwardId", Store.text(forward, "forwardId"));
            }
            return row;
        }

        Object countByTemplate(OaStubServer.Request r, BiPredicate<JsonObject, JsonObject> counts) {
            JsonArray reply = new JsonArray();
            for (JsonObject t : s.all("templates")) {
                int n = 0;
                for (JsonObject i : s.all("instances")) {
                    n += Store.text(t, "traceTemplateDictId").equals(Store.text(i, "trace_template_dict_id")) && counts.test(t, i) ? 1 : 0;
                }
                if (n > 0) {
                    JsonObject c = t.deepCopy();
                    c.addProperty("num", n);
                    reply.add(c);
                }
            }
            return reply;
        }

        /** A new draft from a template and path, for me or (param 2) for the user I apply for. */
        Object create(OaStubServer.Request r) {
            JsonObject t = template(r.param(0));
            JsonObject owner = empty(r.param(2)) ? r.user : server.user("userId", r.param(2));
            JsonObject i = obj("trace_template_dict_id", Store.text(t, "traceTemplateDictId"), "trace_title", Store.text(t, "templateTitle"),
                    "trace_mark", t.get("traceMark"), "create_user_id", Store.text(owner, "userId"), "create_user_name", Store.text(owner, "userName"),
                    "agent_user_id", empty(r.param(2)) ? "" : me(r), "trace_start_time", now(), "end_time", "", "current_trace_state", -1,
                    "path", empty(r.param(1)) ? Store.text(t.getAsJsonArray("paths").get(0).getAsJsonObject(), "tracePathIndexId") : r.param(1),
                    "step", -1, "form", new JsonObject(), "history", new JsonArray());
            if (steps(i).size() == 0 && !t.has("freeOrder")) {
                throw new OaStubServer.Refusal(msg(s, "noPath"));
            }
            s.save("instances", "trace_instance_index_id", "TI", i);
            return obj("traceInstanceIndexId", Store.text(i, "trace_instance_index_id"), "templateTitle", Store.text(t, "templateTitle"), "openPageFlg", 0);
        }

        Object initData(JsonObject i, int mark, OaStubServer.Request r) {
            JsonObject t = template(Store.text(i, "trace_template_dict_id"));
            boolean mine = me(r).equals(Store.text(i, "create_user_id"));
            boolean added = i.has("returnTo") && waits(i, r);
            JsonObject d = obj("traceInstanceIndexId", Store.text(i, "trace_instance_index_id"), "traceTemplateDictId", Store.text(t, "traceTemplateDictId"),
                    "traceTitle", Store.text(i, "trace_title"), "tracePageMark", mark, "traceMark", i.get("trace_mark"),
                    "currentTraceState", state(i), "currentStepId", i.get("step").getAsInt() + 1, "tracePathIndexId", Store.text(i, "path"),
                    "normalFlg", true, "isHtmlFlg", true, "uploadAttachmentFlg", mark == 0, "showViewHistoryFlg", true, "allowCommentFlg", true, "signMindFlg", t.has("signMind"),
                    "createUserId", Store.text(i, "create_user_id"), "realUserName", Store.text(i, "create_user_name"),
                    "rankInfo", obj("writeMindStr", "1"), "mustWriteMindFlg", t.has("mustWriteMind"), "defaultMind", "",
                    "otherInstanceView", i.has("related") ? i.get("related") : new JsonArray(),
                    // the wait page's actions
                    "olderUpdateTime", i.has("updated") ? i.get("updated").getAsLong() : 0, "noFlg", true, "disAgreeFlg", true, "backFlg", true,
                    "backToLast", true, "addPathFlg", !added, "addFlg", added, "canForwardFlg", "1", "overFlg", false, "secretaryFlg", true,
                    "secretaryGoonFlg", true, "checkLogIn", t.has("checkLogin"),
                    // the applicant's and the handled pages
                    "doingFlg", mine && state(i) == 1, "handOutReadFlg", state(i) > 0, "newHandoutFlg", state(i) >= 2,
                    "showBackTraceFlg", i.has("lastHandler") && me(r).equals(Store.text(i, "lastHandler")) && !added,
                    "remark", reader(i, me(r)) == null ? "" : Store.text(reader(i, me(r)), "remark"));
            // a free-order template: the applicant sets the path's users, shown again as they were set
            d.addProperty("freeOrderPathFlg", t.has("freeOrder"));
            JsonArray next = new JsonArray();
            for (JsonElement step : i.has("freePath") ? steps(i) : new JsonArray()) {
                next.add(obj("userId", Store.text(step.getAsJsonObject(), "handler"), "userName", Store.text(step.getAsJsonObject(), "title")));
            }
            d.add("nextTraceUserInfo", next);
            if (t.has("officeFile")) {
                d.addProperty("existFileEditFlg", true);
                String text = "/OAapp/upload/trace/" + Store.text(i, "trace_instance_index_id") + ".txt";
                d.addProperty("officeJso", obj("openFileName", text, "fileName", Store.text(t, "officeFile")).toString());
            }
            return d;
        }

        /** Checks the form data the page committed against the template's required fields; null when none is missing. */
        JsonObject saveForm(JsonObject i, String commitCode) {
            JsonObject form = empty(commitCode) ? i.getAsJsonObject("form") : JsonParser.parseString(commitCode).getAsJsonObject();
            i.add("form", form);
            for (JsonElement field : template(Store.text(i, "trace_template_dict_id")).getAsJsonArray("fields")) {
                JsonObject fd = field.getAsJsonObject();
                if ("title".equals(Store.text(fd, "name")) && !empty(Store.text(form, "title"))) {
                    i.addProperty("trace_title", Store.text(form, "title"));
                }
                if (fd.has("required") && empty(Store.text(form, Store.text(fd, "name")))) {
                    return obj("errorFlg", "1", "alertMsg", Store.text(fd, "label") + msg(s, "required"));
                }
            }
            i.addProperty("updated", System.currentTimeMillis());
            return null;
        }

        /** Sends (or, with send false, saves) my draft: the first step's handler then waits on it. */
        Object send(OaStubServer.Request r, boolean send) {
            JsonObject i = instance(r.param(0));
            if (!me(r).equals(Store.text(i, "create_user_id")) && !me(r).equals(Store.text(i, "agent_user_id")) || state(i) > 0) {
                throw new OaStubServer.Refusal(msg(s, "notYours"));
            }
            JsonObject missing = saveForm(i, r.param(1));
            if (r.param(5) != null) {
                relate(i, r.param(5));
            }
            if (!send) {
                return obj("alertMsg", msg(s, "saved"));
            }
            if (missing != null) {
                return missing;
            }
            if (steps(i).size() == 0) {
                throw new OaStubServer.Refusal(msg(s, "noPath"));
            }
            JsonArray history = new JsonArray();
            history.add(obj("order_id", 0, "user_name", Store.text(i, "create_user_name"), "start_time", now(),
                    "hiTraceInstanceIndex", obj("traceTitle", Store.text(i, "trace_title"), "traceRemark", "", "currentTraceState", 1)));
            i.add("history", history);
            i.addProperty("trace_start_time", now());
            moveTo(i, 0, r);
            return obj("closeFlg", "1", "alertMsg", msg(s, "sent"));
        }

        /** The current step of an instance that waits on me, or a refusal. */
        JsonObject handled(OaStubServer.Request r) {
            JsonObject i = instance(r.param(0));
            if (!waits(i, r)) {
                throw new OaStubServer.Refusal(msg(s, "alreadyHandled"));
            }
            return i;
        }

        /** Approve (0), disagree (1), read (2), check (3) or finish an added signer's step (7, 8). */
        Object decide(OaStubServer.Request r) {
            JsonObject i = handled(r);
            saveForm(i, r.param(1));
            int state = r.param(9) == null || !r.param(9).matches("\\d+") ? 0 : Integer.parseInt(r.param(9));
            String opinion = empty(r.param(8)) ? (state == 1 ? msg(s, "disagree") : msg(s, "agree")) : r.param(8);
            record(i, r, opinion, state == 1 ? msg(s, "disagree") : msg(s, "agree"), state == 1 ? 1 : 0);
            if (i.has("returnTo")) {
                i.addProperty("handler", Store.text(i, "returnTo"));
                i.remove("returnTo");
                pending(i, r);
                return obj("closeFlg", "1", "alertMsg", msg(s, "done"));
            }
            if (state == 1) {
                return finish(i, r, 3, null);
            }
            int next = i.get("step").getAsInt() + 1;
            if (next >= steps(i).size()) {
                return finish(i, r, 2, null);
            }
            moveTo(i, next, r);
            return obj("closeFlg", "1", "alertMsg", msg(s, "done"));
        }

        Object finish(JsonObject i, OaStubServer.Request r, int state, String opinion) {
            if (opinion != null) {
                record(i, r, opinion, msg(s, "agree"), 0);
            }
            i.addProperty("current_trace_state", state);
            i.addProperty("end_time", now());
            i.addProperty("current_step_title", "");
            i.remove("handler");
            com.oa8000.stubserver.im.ImServices.traceMoved(server, i);
            return obj("closeFlg", "1", "alertMsg", msg(s, "done"));
        }

        /** The steps already passed, for the send-back picker. */
        Object backSteps(OaStubServer.Request r) {
            JsonObject i = handled(r);
            JsonArray reply = new JsonArray();
            reply.add(obj("stepId", 0, "orderId", 0, "stepTitle", msg(s, "applicant")));
            for (int n = 0; n < i.get("step").getAsInt(); n++) {
                reply.add(obj("stepId", n + 1, "orderId", n + 1, "stepTitle", Store.text(steps(i).get(n).getAsJsonObject(), "title")));
            }
            return reply;
        }

        /** Sends back to a chosen step (1-based; 0 the applicant) or, with none, to the one before. */
        Object back(OaStubServer.Request r, String toStep) {
            JsonObject i = handled(r);
            int to = empty(toStep) ? i.get("step").getAsInt() : Integer.parseInt(toStep);
            record(i, r, empty(r.param(8)) ? msg(s, "sentBack") : r.param(8), msg(s, "sentBack"), 1);
            if (to <= 0) {
                i.addProperty("current_trace_state", -3);
                i.addProperty("step", -1);
                i.remove("handler");
                com.oa8000.stubserver.im.ImServices.traceMoved(server, i);
            } else {
                moveTo(i, to - 1, r);
            }
            return obj("closeFlg", "1", "alertMsg", msg(s, "done"));
        }

        /** Adds a signer before me: the first chosen user handles the step, then it comes back to me. */
        Object addSigner(OaStubServer.Request r, String users, String memo) {
            JsonObject i = handled(r);
            String signer = users.split(";")[0];
            record(i, r, empty(memo) ? msg(s, "signerAdded") : memo, msg(s, "signerAdded"), 0);
            i.addProperty("returnTo", me(r));
            i.addProperty("handler", signer);
            pending(i, r);
            return obj("closeFlg", "1", "alertMsg", msg(s, "done"));
        }

        /** Hands the instance out to readers (the user list in parameter idx). */
        Object handOut(OaStubServer.Request r, int idx) {
            JsonObject i = instance(r.param(0));
            for (String user : String.valueOf(r.param(idx)).split(";")) {
                if (!user.isEmpty() && reader(i, user) == null) {
                    array(i, "readers").add(obj("userId", user, "read", false, "remark", ""));
                }
            }
            return obj("alertMsg", msg(s, "handedOut"));
        }

        Object read(JsonObject i, OaStubServer.Request r, String remark) {
            JsonObject reader = reader(i, me(r));
            if (reader != null) {
                reader.addProperty("read", true);
                reader.addProperty("remark", remark == null ? "" : remark);
                record(i, r, remark == null ? "" : remark, msg(s, "read"), 2);
            }
            return obj("closeFlg", "1", "alertMsg", msg(s, "done"));
        }

        Object readAll(OaStubServer.Request r) {
            for (JsonObject i : s.all("instances")) {
                JsonObject reader = reader(i, me(r));
                if (reader != null) {
                    reader.addProperty("read", true);
                }
            }
            return msg(s, "done");
        }

        /** Forwards instances (one, or "a;b;" from a list) to users. */
        Object transpond(OaStubServer.Request r) {
            String users = r.param(1);
            for (String id : r.param(0).split(";")) {
                if (id.isEmpty()) {
                    continue;
                }
                JsonObject i = instance(id);
                for (String user : String.valueOf(users).split(";")) {
                    if (!user.isEmpty() && forward(i, user) == null) {
                        array(i, "forwards").add(obj("userId", user, "forwardId", s.newId("FW"), "from", me(r), "received", false));
                    }
                }
            }
            return obj("alertMsg", msg(s, "forwarded"));
        }

        Object forwardReceived(OaStubServer.Request r) {
            for (JsonObject i : s.all("instances")) {
                for (JsonElement e : array(i, "forwards")) {
                    if (Store.text(e.getAsJsonObject(), "forwardId").equals(r.param(0))) {
                        e.getAsJsonObject().addProperty("received", true);
                    }
                }
            }
            return msg(s, "done");
        }

        /** Withdraws my application while it is under way: it leaves its handler's list. */
        Object cancel(OaStubServer.Request r) {
            JsonObject i = instance(r.param(0));
            if (!me(r).equals(Store.text(i, "create_user_id")) || state(i) != 1) {
                throw new OaStubServer.Refusal(msg(s, "notYours"));
            }
            record(i, r, msg(s, "withdrawn"), msg(s, "withdrawn"), 1);
            i.addProperty("current_trace_state", -2);
            i.remove("handler");
            com.oa8000.stubserver.im.ImServices.traceMoved(server, i);
            return obj("closeFlg", "1", "alertMsg", msg(s, "withdrawn"));
        }

        /** Takes back the step I handled last, while the next one has not acted on it. */
        Object revoke(OaStubServer.Request r) {
            JsonObject i = instance(r.param(0));
            if (!me(r).equals(Store.text(i, "lastHandler"))) {
                throw new OaStubServer.Refusal(msg(s, "cannotRevoke"));
            }
            JsonArray history = i.getAsJsonArray("history");
            history.remove(history.size() - 1);
            if (history.size() > 0 && "".equals(Store.text(history.get(history.size() - 1).getAsJsonObject(), "end_time"))) {
                history.remove(history.size() - 1);
            }
            i.addProperty("step", i.get("lastStep").getAsInt());
            i.addProperty("current_trace_state", 1);
            i.addProperty("end_time", "");
            i.remove("lastHandler");
            i.addProperty("handler", me(r));
            pending(i, r);
            return obj("closeFlg", "1", "alertMsg", msg(s, "revoked"));
        }

        Object delete(OaStubServer.Request r) {
            JsonObject i = instance(r.param(0));
            if (!me(r).equals(Store.text(i, "create_user_id")) || state(i) > 0) {
                throw new OaStubServer.Refusal(msg(s, "notYours"));
            }
            s.remove("instances", "trace_instance_index_id", r.param(0));
            return obj("alertMsg", msg(s, "deleted"));
        }

        Object batch(OaStubServer.Request r, String ids, int state, String opinion) {
            StringBuilder passed = new StringBuilder();
            for (String id : String.valueOf(ids).split(";")) {
                JsonObject i = id.isEmpty() ? null : s.find("instances", "trace_instance_index_id", id);
                if (i != null && waits(i, r)) {
                    JsonObject data = r.data.deepCopy();
                    JsonArray params = new JsonArray();
                    for (Object p : new Object[]{id, null, null, null, null, null, null, null, opinion, String.valueOf(state)}) {
                        params.add(p == null ? null : new JsonPrimitive((String) p));
                    }
                    data.add("params", params);
                    decide(new OaStubServer.Request(r.service, r.method, data, r.user));
                    passed.append(id).append(';');
                }
            }
            return obj("passIdList", passed.toString(), "alertMsg", msg(s, "done"));
        }

        Object follow(OaStubServer.Request r, String ids, boolean on) {
            int matched = 0;
            for (String id : String.valueOf(ids).split(";")) {
                JsonObject i = id.isEmpty() ? null : s.find("instances", "trace_instance_index_id", id);
                if (i != null) {
                    matched++;
                    JsonArray focus = array(i, "focus");
                    focus.remove(new JsonPrimitive(me(r)));
                    if (on) {
                        focus.add(me(r));
                    }
                }
            }
            if (matched == 0) {
                throw new OaStubServer.Refusal(msg(s, "noInstance"));
            }
            return msg(s, on ? "followed" : "done");
        }

        Object remind(OaStubServer.Request r) {
            JsonObject i = instance(r.param(0));
            if (state(i) != 1) {
                throw new OaStubServer.Refusal(msg(s, "notRunning"));
            }
            JsonObject handler = server.user("userId", Store.text(i, "handler"));
            s.save("reminders", "id", "RM", obj("instanceId", r.param(0), "from", me(r), "to", Store.text(i, "handler"), "time", now()));
            return msg(s, "reminded") + Store.text(handler, "userName");
        }

        Object comment(OaStubServer.Request r) {
            if (empty(r.param(1))) {
                throw new OaStubServer.Refusal(msg(s, "emptyComment"));
            }
            instance(r.param(0));
            return s.save("comments", "commentId", "CM", obj("traceInstanceIndexId", r.param(0), "content", r.param(1),
                    "userName", Store.text(r.user, "userName"), "time", now()));
        }

        Object vote(OaStubServer.Request r, boolean cast) {
            JsonObject v = JsonParser.parseString(r.param(0)).getAsJsonObject();
            String key = Store.text(v, "traceInstanceIndexId") + "/" + me(r);
            if (cast) {
                s.remove("votes", "key", key);
                v.addProperty("key", key);
                s.save("votes", "key", key, v);
            }
            JsonObject mine = s.find("votes", "key", key);
            return mine != null ? mine : v;
        }

        void relate(JsonObject i, String ids) {
            JsonArray related = new JsonArray();
            for (String id : ids.split(";")) {
                JsonObject o = id.isEmpty() ? null : s.find("instances", "trace_instance_index_id", id);
                if (o != null) {
                    related.add(obj("traceInstanceIndexId", id, "traceTitle", Store.text(o, "trace_title"), "create_user_id",
                            Store.text(o, "create_user_id"), "user_name", Store.text(o, "create_user_name"), "trace_start_time", Store.text(o, "trace_start_time")));
                }
            }
            i.add("related", related);
        }

        /** The step n becomes current: its handler waits on it. */
        void moveTo(JsonObject i, int n, OaStubServer.Request r) {
            JsonObject step = steps(i).get(n).getAsJsonObject();
            i.addProperty("step", n);
            i.addProperty("current_trace_state", 1);
            i.addProperty("handler", Store.text(step, "handler"));
            i.addProperty("current_step_title", Store.text(step, "title"));
            i.addProperty("path_title", Store.text(step, "title"));
            pending(i, r);
        }

        /** The current handler's open line in the circulation record, (another user) the handler's system message, and the to-do status of the older ones. */
        void pending(JsonObject i, OaStubServer.Request r) {
            com.oa8000.stubserver.im.ImServices.traceMoved(server, i);
            JsonObject user = server.user("userId", Store.text(i, "handler"));
            if (user != null && !me(r).equals(Store.text(user, "userId"))) {
                MainServices.addSystemMessage(server, Store.text(user, "userId"), "traceWait", Store.text(i, "trace_title"),
                        Store.text(i, "create_user_name") + ": " + Store.text(i, "current_step_title"),
                        obj("linkId", Store.text(i, "trace_instance_index_id")), System.currentTimeMillis());
            }
            i.getAsJsonArray("history").add(obj("order_id", i.get("step").getAsInt() + 1, "trace_instance_path_id",
                    Store.text(i, "trace_instance_index_id") + "-" + i.get("step").getAsInt(), "path_title", Store.text(i, "current_step_title"),
                    "user_name", Store.text(user, "userName"), "user_id", Store.text(user, "userId"), "start_time", now(), "end_time", "",
                    "remark_state_value", -1, "remark_state", msg(s, "waiting"), "trace_mind", ""));
        }

        /** Closes my open line in the circulation record with the opinion, and counts the instance as handled by me. */
        void record(JsonObject i, OaStubServer.Request r, String opinion, String stateText, int stateValue) {
            JsonArray history = i.getAsJsonArray("history");
            for (int n = history.size() - 1; n >= 0; n--) {
                JsonObject line = history.get(n).getAsJsonObject();
                if (me(r).equals(Store.text(line, "user_id")) && "".equals(Store.text(line, "end_time"))) {
                    line.addProperty("end_time", now());
                    line.addProperty("trace_mind", opinion);
                    line.addProperty("remark_state", stateText);
                    line.addProperty("remark_state_value", stateValue);
                    break;
                }
            }
            if (!contains(i, "handledBy", me(r))) {
                array(i, "handledBy").add(me(r));
            }
            i.addProperty("lastHandler", me(r));
            i.addProperty("lastStep", i.get("step").getAsInt());
        }

        /** The form of an instance as a page the detail screen runs: the page's calls into the app are the alerts it reads. */
        String formPage(String id, String pageMark, String templateId) {
            // A new document-mode record (page 88) has only its template yet.
            JsonObject i = empty(id) ? obj("trace_template_dict_id", templateId, "trace_title", Store.text(template(templateId), "templateTitle"),
                    "form", new JsonObject(), "history", new JsonArray()) : instance(id);
            boolean edit = "0".equals(pageMark) || "88".equals(pageMark);
            StringBuilder html = new StringBuilder("<html><head><meta name=viewport content='width=device-width'><script>"
                    + "function form(){var d={},m='';var es=document.querySelectorAll('[data-l]');for(var k=0;k<es.length;k++){var e=es[k];"
                    + "d[e.name]=e.value;if(e.getAttribute('data-r')&&!e.value&&!m)m=e.getAttribute('data-l')+" + new JsonPrimitive(msg(s, "required"))
                    + ";}return [d,m];}"
                    + "function submitButton(t){var r=form();if(r[1]&&(t=='SEND'||t=='FREETRACESEND')){alert(r[1]);return;}"
                    + "document.getElementById('commitCode').value=JSON.stringify(r[0]);alert('SUCCESSED');}"
                    + "function writeTraceForPhone(idea,img){document.getElementById('idea').textContent=idea;if(img)document.getElementById('sign').src=img;}"
                    + "function setElementValue(m,t,v){if(t=='searchForm'){var o=JSON.parse(m);m=o.name;v=JSON.parse(v)[0][o.field];}var e=document.getElementsByName(m)[0];if(e)e.value=v;}"
                    + "function look(n,v,f){document.getElementById('callData').value=JSON.stringify({operateType:'searchForm',"
                    + "data:JSON.stringify({templateId:v,fieldLength:1}),model:JSON.stringify({name:n,field:f})});alert('CALLAPP');}"
                    + "function deleteSignForTrace(){document.getElementById('idea').textContent='';}function refreshCommentArea(){location.reload();}"
                    + "function setMainDataForPhone(){}function initTraceDataByInitDataStr(){}function switchFormShow(){}"
                    + "window.onload=function(){alert('LOADFINISH');};</script></head><body><h3>")
                    .append(esc(Store.text(i, "trace_title"))).append("</h3>");
            JsonObject form = i.getAsJsonObject("form");
            for (JsonElement field : template(Store.text(i, "trace_template_dict_id")).getAsJsonArray("fields")) {
                JsonObject fd = field.getAsJsonObject();
                String name = Store.text(fd, "name");
                html.append("<p>").append(esc(Store.text(fd, "label"))).append(fd.has("required") ? " *" : "").append("<br><input name='").append(name)
                        .append("' data-l='").append(esc(Store.text(fd, "label"))).append(fd.has("required") ? "' data-r='1" : "").append("' value='")
                        .append(esc(form.has(name) ? Store.text(form, name) : "")).append(edit ? "'" : "' readonly").append(">");
                if (edit && fd.has("view")) {
                    // a look-up field: its button asks the app to pick from the custom view the field names
                    html.append("<button type=button onclick=\"look('").append(name).append("','").append(Store.text(fd, "view")).append("','")
                            .append(Store.text(s.find("views", "viewId", Store.text(fd, "view")).getAsJsonObject("info"), "viewField")).append("')\">")
                            .append(esc(msg(s, "lookUp"))).append("</button>");
                }
                html.append("</p>");
            }
            html.append("<p id=idea></p><img id=sign><input type=hidden id=commitCode><input type=hidden id=callData><ul>");
            for (JsonElement e : i.getAsJsonArray("history")) {
                JsonObject line = e.getAsJsonObject();
                if (!empty(Store.text(line, "trace_mind"))) {
                    html.append("<li>").append(esc(Store.text(line, "user_name"))).append(": ").append(esc(Store.text(line, "trace_mind"))).append("</li>");
                }
            }
            for (JsonObject c : s.where("comments", c -> id.equals(Store.text(c, "traceInstanceIndexId")))) {
                html.append("<li>").append(esc(Store.text(c, "userName"))).append(" &gt; ").append(esc(Store.text(c, "content"))).append("</li>");
            }
            return html.append("</ul></body></html>").toString();
        }

        /** The official text of a document-type flow: its title and fields as plain text. */
        byte[] officialText(String id) {
            JsonObject i = instance(id);
            StringBuilder text = new StringBuilder(Store.text(i, "trace_title")).append("\n\n");
            for (JsonElement field : template(Store.text(i, "trace_template_dict_id")).getAsJsonArray("fields")) {
                String name = Store.text(field.getAsJsonObject(), "name");
                text.append(Store.text(field.getAsJsonObject(), "label")).append(": ").append(String.valueOf(Store.text(i.getAsJsonObject("form"), name))).append('\n');
            }
            return text.toString().getBytes(StandardCharsets.UTF_8);
        }

        /** The flow chart: the path's steps, the current one marked. */
        String chartPage(String id) {
            JsonObject i = instance(id);
            StringBuilder html = new StringBuilder("<html><body><h3>").append(esc(Store.text(i, "trace_title"))).append("</h3><ol>");
            JsonArray steps = steps(i);
            for (int n = 0; n < steps.size(); n++) {
                boolean current = state(i) == 1 && n == i.get("step").getAsInt();
                html.append("<li>").append(current ? "<b>" : "").append(esc(Store.text(steps.get(n).getAsJsonObject(), "title")))
                        .append(current ? "</b>" : "").append("</li>");
            }
            return html.append("</ol></body></html>").toString();
        }
    }

    /** The address the first file the app uploaded beforehand (its entry list, or a path, as parameter 0) is shown from. */
    static String uploaded(OaStubServer.Request r) {
        String files = String.valueOf(r.param(0));
        if (!files.trim().startsWith("[")) {
            return files;
        }
        JsonObject file = JsonParser.parseString(files).getAsJsonArray().get(0).getAsJsonObject();
        if (!empty(Store.text(file, "tempFileId"))) {
            return "/OAapp/jsp/downloadByPath.jsp?filePath=" + Store.text(file, "tempFileId");
        }
        for (String key : new String[]{"fileUrl", "fullPath", "fileFullPath", "tempFileName", "fileName"}) {
            if (!empty(Store.text(file, key))) {
                return Store.text(file, key);
            }
        }
        return "";
    }

    static JsonObject pageOf(List<JsonObject> rows, OaStubServer.Request r) {
        JsonObject page = r.page();
        int num = page == null ? 1 : page.get("pageNum").getAsInt();
        int size = page == null ? 0 : page.get("pageSize").getAsInt();
        JsonArray list = new JsonArray();
        Store.page(rows, num, size).forEach(list::add);
        return obj("pageNum", num, "pageCount", size <= 0 ? 1 : (rows.size() + size - 1) / size, "queryTotalCount", rows.size(), "pageList", list);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            if (v instanceof JsonElement) {
                o.add((String) kv[k], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) kv[k], (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty((String) kv[k], (Boolean) v);
            } else {
                o.addProperty((String) kv[k], v == null ? null : v.toString());
            }
        }
        return o;
    }

    static String me(OaStubServer.Request r) {
        return Store.text(r.user, "userId");
    }

    /** Whether the instance (none: no) waits on the user: it is under way (state 1) and he handles its step. */
    public static boolean waits(JsonObject i, String userId) {
        return i != null && state(i) == 1 && userId.equals(Store.text(i, "handler"));
    }

    static int state(JsonObject i) {
        return i.get("current_trace_state").getAsInt();
    }

    static JsonArray array(JsonObject i, String key) {
        if (!i.has(key)) {
            i.add(key, new JsonArray());
        }
        return i.getAsJsonArray(key);
    }

    static JsonObject member(JsonObject i, String key, String userId) {
        for (JsonElement e : array(i, key)) {
            if (e.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static boolean contains(JsonObject i, String key, String value) {
        return array(i, key).contains(new JsonPrimitive(value));
    }

    static JsonObject count(Store s, String field, OaStubServer.Request r, BiPredicate<JsonObject, OaStubServer.Request> keep) {
        int n = 0;
        for (JsonObject i : s.all("instances")) {
            n += markOf(r.param(0)).equals(Store.text(i, "trace_mark")) && keep.test(i, r) ? 1 : 0;
        }
        return obj(field, n);
    }

    /** The general lists send traceMark 0 as -2. */
    static String markOf(String mark) {
        return mark == null || "-2".equals(mark) ? "0" : mark;
    }

    static boolean empty(String text) {
        return text == null || text.isEmpty() || "null".equals(text);
    }

    static boolean has(String text, String part) {
        return empty(part) || text != null && text.contains(part);
    }

    static String msg(Store s, String key) {
        return s.settings().getAsJsonObject("messages").get(key).getAsString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static String esc(String text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace("'", "&#39;");
    }

    static Call.Reply html(String page) {
        return new Call.Reply(200, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }
}
