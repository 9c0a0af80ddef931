// Part of the OA server stand-in: Mail, over the records of stubs/server/data/mail.json.
package com.oa8000.stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;

/**
 * Mail: one record per mail ("mails") and one per box entry ("boxes": the sender's sent entry, type 1, and
 * each addressee's inbox entry, type 0, with its read flag and the time from which it shows, later for a
 * timed mail). The list's titles go out Base64-encoded as the app's list decodes them. Each other addressee gets
 * a system message of the mail, shown from the same time.
 */
public final class MailServices {

    private static final String ID = "mailDetailId";

    private MailServices() {
    }

    public static void register(OaStubServer server) {
        Store store = server.store("mail");
        server.handle("systemSettingService", "getSelectAllUserFlag", r -> store.settings())
                .handle("mailService", "getMailTemplateList", r -> store.all("templates"))
                .handle("mailService", "getMailTemplatInfo", r -> store.find("templates", "mailTemplateId", r.param(0)))
                .handle("mailService", "getMailSignList", r -> store.all("signs"))
                .handle("mailService", "queryMailList", r -> {
                    String me = Store.text(r.user, "userId");
                    long now = System.currentTimeMillis();
                    return TaskServices.page(r, store.where("boxes", b -> me.equals(Store.text(b, "userId"))
                            && r.param(11).equals(Store.text(b, "type")) && b.get("from").getAsLong() <= now
                            && ("-1".equals(r.param(10)) || b.get("readFlg").getAsBoolean() == "1".equals(r.param(10)))
                            && (TaskServices.empty(r.param(0)) || Store.text(mail(store, b), "msgTitle").contains(r.param(0)))), b -> {
                        JsonObject item = entry(store, b);
                        String title = Store.text(item, "msgTitle");
                        item.addProperty("msgTitle", encoded(title));
                        return item;
                    });
                })
                .handle("mailService", "getMailInfo", r -> {
                    JsonObject box = store.find("boxes", ID, r.param(0));
                    if (box == null) {
                        throw new OaStubServer.Refusal(Store.text(store.settings(), "noMail"));
                    }
                    if (Boolean.parseBoolean(r.param(1))) {
                        box.addProperty("readFlg", true);
                    }
                    return entry(store, box);
                })
                .handle("mailService", "deleteReceiveList", r -> {
                    for (String id : r.param(0).split(",")) {
                        if (Boolean.parseBoolean(r.param(1))) {
                            store.remove("boxes", ID, id);
                        } else {
                            store.find("boxes", ID, id).addProperty("type", "recycled");
                        }
                    }
                    return true;
                })
                .handle("mailService", "saveMail", r -> {
                    if (TaskServices.empty(r.param(3))) {
                        throw new OaStubServer.Refusal(Store.text(store.settings(), "noAddressee"));
                    }
                    long now = System.currentTimeMillis();
                    long from = now;
                    if ("1".equals(r.param(10))) {
                        try {
                            from = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(r.param(11)).getTime();
                        } catch (ParseException e) {
                            throw new OaStubServer.Refusal(e.getMessage());
                        }
                    }
                    JsonObject mail = new JsonObject();
                    mail.add("fileList", TaskServices.files(r.param(0)));
                    mail.addProperty("msgTitle", r.param(1));
                    mail.addProperty("msgContent", r.param(2));
                    String[] people = {"receiver", "cc", "bcc"};
                    for (int i = 0; i < people.length; i++) {
                        mail.addProperty(people[i] + (i == 0 ? "Id" : ""), r.param(3 + i));
                        mail.addProperty(people[i] + "Name", TaskServices.names(server, r.param(3 + i)));
                    }
                    mail.addProperty("importantFlg", "1".equals(r.param(6)));
                    mail.addProperty("needReply", "1".equals(r.param(7)));
                    mail.addProperty("htmlFlg", "0".equals(r.param(8)));
                    mail.addProperty("timedSend", "1".equals(r.param(10)));
                    mail.addProperty("timingSend", r.param(11));
                    mail.add("sender", r.user.get("userId"));
                    mail.add("senderName", r.user.get("userName"));
                    JsonObject sendDate = new JsonObject();
                    sendDate.addProperty("time", from);
                    mail.add("sendDate", sendDate);
                    mail.addProperty("attachmentFlg", mail.getAsJsonArray("fileList").size() > 0);
                    store.save("mails", "mailId", "ML", mail);
                    box(store, mail, Store.text(r.user, "userId"), "1", now);
                    for (int i = 3; i < 6; i++) {
                        for (String id : TaskServices.empty(r.param(i)) ? new String[0] : r.param(i).split("[;,]")) {
                            JsonObject box = box(store, mail, id.trim(), "0", from);
                            if (id.trim().equals(Store.text(r.user, "userId"))) {
                                continue;
                            }
                            JsonObject link = new JsonObject();
                            link.add("linkId", box.get(ID));
                            link.add("detailId", box.get(ID));
                            link.addProperty("title", r.param(1));
                            link.add("senderName", r.user.get("userName"));
                            link.addProperty("startTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(from));
                            MainServices.addSystemMessage(server, id.trim(), "mail01", r.param(1),
                                    String.format(Store.text(store.settings(), "mailMessage"), Store.text(r.user, "userName")), link, from);
                        }
                    }
                    return true;
                });
    }

    private static JsonObject mail(Store store, JsonObject box) {
        return store.find("mails", "mailId", Store.text(box, "mailId"));
    }

    /** The mail of a box entry with the entry's id, read flag and sent flag. */
    private static JsonObject entry(Store store, JsonObject box) {
        JsonObject item = mail(store, box).deepCopy();
        item.add(ID, box.get(ID));
        item.add("readFlg", box.get("readFlg"));
        item.addProperty("sendFlg", "1".equals(Store.text(box, "type")));
        return item;
    }

    /** Text as the app's lists decode it: Base64 of its UTF-8 bytes with "+" and "=" as x6x; and x7x;. */
    static String encoded(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)).replace("+", "x6x;").replace("=", "x7x;");
    }

    private static JsonObject box(Store store, JsonObject mail, String userId, String type, long from) {
        JsonObject box = new JsonObject();
        box.add("mailId", mail.get("mailId"));
        box.addProperty("userId", userId);
        box.addProperty("type", type);
        box.addProperty("readFlg", "1".equals(type));
        box.addProperty("from", from);
        return store.save("boxes", ID, "MD", box);
    }
}
