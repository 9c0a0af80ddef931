// Part of the OA server stand-in: Tasks, over the records of stubs/server/data/task.json.
package com.oa8000.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Tasks: each record holds the people as user ids (assign, performer, monitor, reference; several joined by
 * ";" or ","), its state (statusInt 0 to accept, 1 in progress, 3 finished, 4 closed), progress, keywords and
 * a pending postpone; feedback and change-log records follow each call that changes a task.
 */
public final class TaskServices {

    private static final String TASKS = "tasks";
    private static final String ID = "taskListId";

    private TaskServices() {
    }

    public static void register(OaStubServer server) {
        Store store = server.store("task");
        JsonObject settings = store.settings();
        server.handle("commService", "fetchClassDictDetailToTree", r -> store.all("categories"))
                .handle("taskService", "getTaskInitData", r -> settings.get("initData"))
                .handle("taskService", "fetchTabTaskList", r -> {
                    String me = Store.text(r.user, "userId");
                    List<JsonObject> found = store.where(TASKS, t -> {
                        int tab = Integer.parseInt(r.param(0));
                        boolean mine = tab == 1 ? has(t, "performer", me) : tab == 2 ? has(t, "assign", me)
                                : tab == 3 ? has(t, "monitor", me) : tab == 4 ? has(t, "reference", me)
                                : has(t, "performer", me) || has(t, "assign", me) || has(t, "monitor", me) || has(t, "reference", me);
                        return mine && ("9".equals(r.param(1)) || r.param(1).equals(Store.text(t, "statusInt")))
                                && (empty(r.param(2)) || has(t, "assign", r.param(2)))
                                && (empty(r.param(3)) || Store.text(t, "taskTitle").contains(r.param(3)))
                                && (empty(r.param(4)) || r.param(4).equals(Store.text(t, "taskCategoryId")))
                                && (empty(r.param(5)) || Store.text(t, "startTime").compareTo(r.param(5)) >= 0)
                                && (empty(r.param(6)) || Store.text(t, "endTime").compareTo(r.param(6)) <= 0)
                                && (empty(r.param(7)) || has(t, "keyWord", r.param(7)))
                                && (empty(r.param(8)) || has(t, "performer", r.param(8)));
                    });
                    return page(r, found, t -> listItem(server, t, me));
                })
                .handle("taskService", "getSunTask", r -> {
                    List<JsonObject> items = new ArrayList<>();
                    for (JsonObject t : store.where(TASKS, t -> r.param(0).equals(Store.text(t, "parentTaskId")))) {
                        items.add(listItem(server, t, Store.text(r.user, "userId")));
                    }
                    return items;
                })
                .handle("taskService", "acceptTask", r -> change(server, store, r, "statusInt", 1, "accepted"))
                .handle("taskService", "actFinishConfirmBtn", r -> change(server, store, r, "statusInt", 3, "finished"))
                .handle("taskService", "saveCloseTask", r -> change(server, store, r, "statusInt", 4, "closed: " + r.param(2)))
                .handle("taskService", "saveTaskAssessment", r -> {
                    if (r.param(1) == null || !r.param(1).trim().matches("\\d+")) {
                        throw new OaStubServer.Refusal(Store.text(settings, "noScore"));
                    }
                    return change(server, store, r, "assessmentResult", Integer.parseInt(r.param(1).trim()), "assessed: " + r.param(2));
                })
                .handle("taskService", "saveChangePerson", r -> {
                    String type = r.param(1);
                    String field = "1".equals(type) ? "performer" : "2".equals(type) ? "reference" : "monitor";
                    return change(server, store, r, field, r.param("1".equals(type) ? 2 : "2".equals(type) ? 3 : 4), field + ": " + r.param(5));
                })
                .handle("taskService", "saveSubmitProgress", r -> {
                    JsonObject task = task(store, r.param(0));
                    JsonObject feedback = new JsonObject();
                    feedback.addProperty(ID, r.param(0));
                    feedback.addProperty("feedbackUser", Store.text(r.user, "userId"));
                    feedback.addProperty("feedbackUserName", Store.text(r.user, "userName"));
                    feedback.addProperty("feedbackContent", r.param(2));
                    feedback.addProperty("workHour", empty(r.param(5)) ? 0 : Float.parseFloat(r.param(5)));
                    feedback.addProperty("createTime", now());
                    feedback.add("feedbackAttachment", files(r.param(3)));
                    store.save("feedback", "feedbackId", "FB", feedback);
                    return Boolean.parseBoolean(r.param(4))
                            ? change(server, store, r, "taskProgressPercent", Integer.parseInt(r.param(1)), "progress " + r.param(1) + "%")
                            : alert(settings, "saved");
                })
                .handle("taskService", "savePostponeTask", r -> {
                    JsonObject task = task(store, r.param(0));
                    if (Boolean.parseBoolean(r.param(2))) {
                        JsonObject postpone = new JsonObject();
                        postpone.addProperty("newEndTime", r.param(4));
                        postpone.addProperty("reason", r.param(5));
                        postpone.add("attachmentList", files(r.param(1)));
                        task.add("postpone", postpone);
                        log(store, r.user, r.param(0), "postpone asked: " + r.param(4));
                        return alert(settings, "postponeAlert");
                    }
                    task.remove("postpone");
                    return Boolean.parseBoolean(r.param(3)) ? change(server, store, r, "endTime", r.param(4), "postponed to " + r.param(4))
                            : change(server, store, r, "endTime", Store.text(task, "endTime"), "postpone refused: " + r.param(6));
                })
                .handle("taskService", "fetchPostpone", r -> {
                    JsonObject task = task(store, r.param(0));
                    JsonObject postpone = task.has("postpone") ? task.getAsJsonObject("postpone").deepCopy() : new JsonObject();
                    postpone.addProperty(ID, r.param(0));
                    postpone.add("percent", task.get("taskProgressPercent"));
                    postpone.add("time", postpone.get("newEndTime"));
                    return postpone;
                })
                .handle("taskService", "fetchTaskById", r -> detail(server, store, task(store, r.param(0)), Store.text(r.user, "userId")))
                .handle("taskService", "getTaskInfoForChange", r -> {
                    JsonObject t = task(store, r.param(0));
                    JsonObject model = settings.getAsJsonObject("initData").deepCopy();
                    model.add("status", t.get("statusInt"));
                    model.add("taskTitle", t.get("taskTitle"));
                    model.add("taskContent", t.get("taskContent"));
                    model.add("importantFlg", t.get("importantFlg"));
                    model.add("startDate", t.get("startTime"));
                    model.add("endDate", t.get("endTime"));
                    model.add("taskAttachment", t.get("attachment"));
                    for (String[] role : new String[][] {{"assign", "taskAssignUser"}, {"performer", "taskPerformerUser"}, {"reference", "taskReferenceUserList"}}) {
                        model.addProperty(role[1], Store.text(t, role[0]));
                        model.addProperty(role[1] + "Name", names(server, Store.text(t, role[0])));
                    }
                    for (String flag : new String[] {"showChangeProgramerBtnFlg", "showChangeMonitorBtnFlg", "showChangeReferenceBtnFlg"}) {
                        model.addProperty(flag, true);
                    }
                    return model;
                })
                .handle("taskService", "saveTask", r -> {
                    String title = r.param(11);
                    if (empty(title) || title.trim().isEmpty()) {
                        throw new OaStubServer.Refusal(Store.text(settings, "noTitle"));
                    }
                    JsonObject t = empty(r.param(0)) ? new JsonObject() : task(store, r.param(0));
                    t.addProperty("assign", r.param(1));
                    t.addProperty("monitor", r.param(2));
                    t.addProperty("reference", r.param(3));
                    t.addProperty("startTime", r.param(5));
                    t.addProperty("endTime", r.param(6));
                    t.addProperty("taskCategoryId", r.param(8));
                    t.add("attachment", files(r.param(9)));
                    t.addProperty("taskTitle", title);
                    t.addProperty("importantFlg", Integer.parseInt(r.param(12)));
                    t.addProperty("keyWord", r.param(13));
                    t.addProperty("performer", r.param(14));
                    t.addProperty("taskContent", r.param(15));
                    t.addProperty("needAssessmentFlg", Integer.parseInt(r.param(16)));
                    if (empty(r.param(0))) {
                        t.addProperty("parentTaskId", r.param(7));
                        t.addProperty("statusInt", 0);
                        t.addProperty("taskProgressPercent", 0);
                        t.addProperty("assessmentResult", 0);
                        store.save(TASKS, ID, "TSK", t);
                        log(store, r.user, Store.text(t, ID), "created");
                    } else {
                        if (!empty(r.param(10))) {
                            t.addProperty("taskProgressPercent", Integer.parseInt(r.param(10)));
                        }
                        log(store, r.user, r.param(0), "changed");
                    }
                    return alert(settings, "saved");
                })
                .handle("taskService", "fetchTaskFeedback", r -> page(r, store.where("feedback", f -> r.param(0).equals(Store.text(f, ID))), f -> f))
                .handle("taskService", "fetchTaskChange", r -> page(r, store.where("changes", f -> r.param(0).equals(Store.text(f, ID))), f -> f))
                .handle("taskService", "getKeyWordTaskList", r -> page(r, store.where(TASKS,
                        t -> !Store.text(t, ID).equals(r.param(0)) && has(t, "keyWord", r.param(1))), t -> {
                    JsonObject item = new JsonObject();
                    item.add(ID, t.get(ID));
                    item.add("taskTitle", t.get("taskTitle"));
                    item.addProperty("taskPerformerUser", names(server, Store.text(t, "performer")));
                    item.add("taskProgressPercent", t.get("taskProgressPercent"));
                    item.add("start", t.get("startTime"));
                    item.add("end", t.get("endTime"));
                    item.addProperty("duringTime", Store.text(t, "startTime") + "~" + Store.text(t, "endTime"));
                    return item;
                }));
    }

    /** The page the call's pageModel asks for, as {pageNum, pageCount, queryTotalCount, pageList}. */
    static JsonObject page(OaStubServer.Request r, List<JsonObject> records, java.util.function.Function<JsonObject, JsonObject> item) {
        JsonObject pageModel = r.page();
        int num = pageModel == null || !pageModel.has("pageNum") ? 1 : pageModel.get("pageNum").getAsInt();
        int size = pageModel == null || !pageModel.has("pageSize") ? 0 : pageModel.get("pageSize").getAsInt();
        JsonArray list = new JsonArray();
        for (JsonObject record : Store.page(records, num, size)) {
            list.add(item.apply(record));
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageNum", num);
        page.addProperty("pageCount", size <= 0 ? 1 : (records.size() + size - 1) / size);
        page.addProperty("queryTotalCount", records.size());
        page.add("pageList", list);
        return page;
    }

    /** The names of the data file's users with these ids, joined by ",". */
    static String names(OaStubServer server, String ids) {
        StringBuilder names = new StringBuilder();
        for (String id : empty(ids) ? new String[0] : ids.split("[;,]")) {
            JsonObject user = server.user("userId", id.trim());
            if (user != null) {
                names.append(names.length() > 0 ? "," : "").append(Store.text(user, "userName"));
            }
        }
        return names.toString();
    }

    static boolean empty(String text) {
        return text == null || text.isEmpty();
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    /** A list of files sent as JSON text (the upload call's temp files), or an empty list. */
    static JsonArray files(String json) {
        JsonElement files = empty(json) || !json.trim().startsWith("[") ? null : JsonParser.parseString(json);
        return files == null ? new JsonArray() : files.getAsJsonArray();
    }

    private static boolean has(JsonObject task, String field, String id) {
        String ids = Store.text(task, field);
        if (empty(ids) || empty(id)) {
            return false;
        }
        for (String one : ids.split("[;,]")) {
            if (one.trim().equals(id)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject task(Store store, String id) {
        JsonObject task = store.find(TASKS, ID, id);
        if (task == null) {
            throw new OaStubServer.Refusal("No task " + id);
        }
        return task;
    }

    private static JsonObject alert(JsonObject settings, String key) {
        JsonObject alert = new JsonObject();
        alert.add("alertMsg", settings.get(key));
        return alert;
    }

    /** Sets one field of the task param(0) names, logs the change and answers the alert "saved". */
    private static JsonObject change(OaStubServer server, Store store, OaStubServer.Request r, String field, Object value, String what) {
        JsonObject task = task(store, r.param(0));
        task.add(field, new com.google.gson.Gson().toJsonTree(value));
        log(store, r.user, r.param(0), what);
        return alert(store.settings(), "saved");
    }

    private static void log(Store store, JsonObject user, String taskId, String what) {
        JsonObject entry = new JsonObject();
        entry.addProperty(ID, taskId);
        entry.addProperty("userId", Store.text(user, "userId"));
        entry.addProperty("userName", Store.text(user, "userName"));
        entry.addProperty("applyContent", what);
        entry.addProperty("createTime", now());
        store.save("changes", "changeId", "TC", entry);
    }

    private static String status(Store store, JsonObject task) {
        return Store.text(store.settings().getAsJsonObject("statusNames"), Store.text(task, "statusInt"));
    }

    private static JsonObject listItem(OaStubServer server, JsonObject t, String me) {
        Store store = server.store("task");
        JsonObject item = new JsonObject();
        for (String field : new String[] {ID, "taskTitle", "parentTaskId", "taskProgressPercent", "taskCategoryId"}) {
            item.add(field, t.get(field));
        }
        item.addProperty("taskPerformerUser", Store.text(t, "performer"));
        item.addProperty("taskPerformerUserName", names(server, Store.text(t, "performer")));
        item.addProperty("taskAssignUser", Store.text(t, "assign"));
        item.addProperty("taskAssignUserName", names(server, Store.text(t, "assign")));
        item.add("taskStatusInt", t.get("statusInt"));
        item.addProperty("taskStatus", status(store, t));
        item.add("taskStartTime", t.get("startTime"));
        item.add("taskEndTime", t.get("endTime"));
        item.addProperty("during", Store.text(t, "startTime") + "~" + Store.text(t, "endTime"));
        item.addProperty("subTaskCount", store.where(TASKS, s -> Store.text(t, ID).equals(Store.text(s, "parentTaskId"))).size());
        item.addProperty("showReceiveBtnFlg", has(t, "performer", me) && "0".equals(Store.text(t, "statusInt")));
        return item;
    }

    private static JsonArray users(OaStubServer server, String ids) {
        JsonArray users = new JsonArray();
        for (String id : empty(ids) ? new String[0] : ids.split("[;,]")) {
            JsonObject user = new JsonObject();
            user.addProperty("id", id);
            user.addProperty("name", names(server, id));
            users.add(user);
        }
        return users;
    }

    private static JsonObject detail(OaStubServer server, Store store, JsonObject t, String me) {
        JsonObject d = new JsonObject();
        for (String field : new String[] {ID, "taskTitle", "taskContent", "taskProgressPercent", "taskCategoryId", "assessmentResult", "statusInt"}) {
            d.add(field, t.get(field));
        }
        d.add("startTime", t.get("startTime"));
        d.add("endTime", t.get("endTime"));
        d.add("attachment", t.get("attachment"));
        d.addProperty("status", status(store, t));
        d.addProperty("duringDate", Store.text(t, "startTime") + " ~ " + Store.text(t, "endTime"));
        JsonObject category = store.find("categories", "classTypeId", Store.text(t, "taskCategoryId"));
        d.addProperty("taskCategory", Store.text(category, "classType"));
        d.add("taskAssignUser", users(server, Store.text(t, "assign")));
        d.add("taskPerformerUser", users(server, Store.text(t, "performer")));
        d.add("taskMonitorUserList", users(server, Store.text(t, "monitor")));
        d.add("taskReferenceUserList", users(server, Store.text(t, "reference")));
        JsonArray keyWords = new JsonArray();
        for (String word : empty(Store.text(t, "keyWord")) ? new String[0] : Store.text(t, "keyWord").split(";")) {
            JsonObject keyWord = new JsonObject();
            keyWord.addProperty("id", word);
            keyWord.addProperty("name", word);
            keyWord.addProperty("projectId", word);
            keyWord.addProperty("projectName", word);
            keyWords.add(keyWord);
        }
        d.add("keyWord", keyWords);
        d.addProperty("relatedTaskFlag", keyWords.size() > 0);
        JsonArray subTasks = new JsonArray();
        for (JsonObject sub : store.where(TASKS, s -> Store.text(t, ID).equals(Store.text(s, "parentTaskId")))) {
            subTasks.add(listItem(server, sub, me));
        }
        d.add("subTaskAry", subTasks);
        int state = t.get("statusInt").getAsInt();
        boolean assigner = has(t, "assign", me);
        boolean performer = has(t, "performer", me);
        boolean open = state < 3;
        boolean postpone = t.has("postpone");
        d.addProperty("showReceiveBtnFlg", performer && state == 0);
        d.addProperty("showBackControlBtnFlg", assigner && open);
        d.addProperty("showAddSubTaskBtnFlg", (assigner || performer) && state == 1);
        d.addProperty("showProgressBtnFlg", performer && state == 1);
        d.addProperty("showFeedbackBtnFlg", state == 1);
        d.addProperty("showFinishTaskBtnFlg", assigner && state == 1 && t.get("taskProgressPercent").getAsInt() >= 100);
        d.addProperty("showCheckBtnFlg", assigner && state == 3 && t.get("assessmentResult").getAsInt() == 0);
        d.addProperty("showOverBtnFlg", assigner && open);
        d.addProperty("showChangeProgramerBtnFlg", assigner && open);
        d.addProperty("showChangeReferenceBtnFlg", assigner && open);
        d.addProperty("showChangeMonitorBtnFlg", assigner && open);
        d.addProperty("showDelayBtnFlg", performer && state == 1 && !postpone);
        d.addProperty("showDelayCheckBtnFlg", assigner && postpone);
        return d;
    }
}
