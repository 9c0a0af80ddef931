/*
 * Buffers incoming IM-SDK messages in a shared static list, converts them on pool threads, and
 * saves them to the local repositories, split by contact type. receiveMessage and
 * receiveMessageList append to dataList and submit a MessageReceiveThread worker to a ten-thread
 * pool. The worker drains dataList while holding its lock, converts each item with ImSessionUtil,
 * lets AiCardMessageStore take some messages, and groups the rest by contact type. Each group goes
 * to a P2PMessageSaveThread or GroupMessageSaveThread, which chooses per message between insert,
 * update, delete or skip, writes in batches and posts LiveEventBus events and recent-contact
 * updates. setContext supplies the context every worker passes to ImSessionUtil and
 * RecentContactUtil.
 */
package com.oa8000.chat.msgReceiver.thread;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sellalia.imsdk.bean.message.SIMMessage;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.chatPage.net.params.ImCallParam;
import com.oa8000.chat.common.sidecar.ContactSideCar;
import com.oa8000.chat.common.util.AiCardMessageStore;
import com.oa8000.chat.login.model.ChatModel;
import com.oa8000.chat.msgReceiver.entity.SimCustomMessage;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.chat.recentMsg.utils.RecentContactUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.common.utils.Utils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.roomdb.bean.ImGroupMessage;
import com.oa8000.libcore.roomdb.bean.ImMessage;
import com.oa8000.libcore.roomdb.constants.ImMessageContactType;
import com.oa8000.libcore.roomdb.constants.ImMessageState;
import com.oa8000.libcore.roomdb.repository.ImContactRepository;
import com.oa8000.libcore.roomdb.repository.ImGroupMessageRepository;
import com.oa8000.libcore.roomdb.repository.ImGroupRepository;
import com.oa8000.libcore.roomdb.repository.ImMessageRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * im消息接收线程
 */
public class MessageReceiveThread extends Thread {

    /**
     * Static, so every worker and both nested save classes share one set of repositories; each new
     * MessageReceiveThread reassigns them in its constructor.
     */
    private static ImMessageRepository messageRepository;
    private static ImGroupMessageRepository groupMessageRepository;
    private static ImContactRepository contactRepository;
    private static ImGroupRepository groupRepository;
    private static ChatModel chatNetModel;
    private static Context mContext;
    // 消息备份池
    private static final List<SIMMessage> dataList = new ArrayList<>();
    /**
     * Per-pass scratch list of converted messages that AiCardMessageStore did not consume. It is
     * only touched inside synchronized(dataList), which keeps concurrent workers from mixing their
     * batches in this shared static list.
     */
    private static final List<ImBaseMessage> saveList = new ArrayList<>();
    /**
     * Runs both the receive workers and the save workers they submit, so several save batches may
     * be written concurrently.
     */
    private static ExecutorService executorService = Executors.newFixedThreadPool(10);
    /**
     * Checked by both receive methods before they submit a worker; run sets it to true when a pass
     * finds nothing left to save.
     */
    private static boolean breakFlg = true;
    private static String Tag = "MessageReceiveThread:";
    private static int count = 1;
    /**
     * Per-worker options. receiveMessageList overrides them, receiveMessage keeps these defaults,
     * and run copies them onto each save worker. isNeedMessageAdd gates batch inserts and
     * isNeedUpdate gates batch updates in the save workers.
     */
    public boolean isNeedMessageList = false;
    public boolean isNeedMessageAdd = true;
    public boolean isNeedUpdate = true;

    /**
     * Every instance rebuilds the repositories and ChatModel from the application context and
     * stores them in static fields, which any worker already running reads on its next access.
     */
    private MessageReceiveThread() {
        messageRepository = new ImMessageRepository(Utils.getContext());
        groupMessageRepository = new ImGroupMessageRepository(Utils.getContext());
        contactRepository = new ImContactRepository(Utils.getContext());
        groupRepository = new ImGroupRepository(Utils.getContext());
        chatNetModel = new ChatModel();
    }

    /**
     * The stored context is read by workers each time they convert a message or update recent
     * contacts.
     */
    public static void setContext(Context context) {
        mContext = context;
    }

    /**
     * 接收单条消息
     */
    public static void receiveMessage(SIMMessage messageList) {

        // Adds one message under the dataList lock, then submits a new worker while breakFlg is
        // true. Exceptions from either step are caught here and do not reach the caller.
        try {
            synchronized (dataList) {
                dataList.add(messageList);
            }


            // The queued message is taken by whichever worker next holds the dataList lock: the
            // one submitted here or one that is already looping.
            if (breakFlg) {
                MessageReceiveThread thread = new MessageReceiveThread();
                thread.setName("MessageReceiveThread");
                thread.setDaemon(true);
                executorService.execute(thread);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 接收消息列表
     */
    public static void receiveMessageList(List<SIMMessage> messageList, boolean isNeedMessageList,
            boolean isNeedMessageAdd, boolean isNeedUpdate) {

        // Batch form of receiveMessage. The three flags apply to the worker submitted here and to
        // the save workers it starts. Messages already queued are saved with the flags of
        // whichever worker drains them, not necessarily these.
        try {
            synchronized (dataList) {
                // A null list makes addAll throw; the catch below absorbs it and nothing is
                // queued.
                dataList.addAll(messageList);
            }


            if (breakFlg) {
                MessageReceiveThread thread = new MessageReceiveThread();
                thread.setName("MessageReceiveThread");
                thread.isNeedMessageList = isNeedMessageList;
                thread.isNeedMessageAdd = isNeedMessageAdd;
                thread.isNeedUpdate = isNeedUpdate;
                thread.setDaemon(true);
                executorService.execute(thread);
            }
        } catch (Exception e) {

        }
    }


    @Override
    public void run() {
        // Each pass drains everything queued so far. The loop ends only when a pass leaves nothing
        // to save or the user is found to be logged out.
        while (true) {

            // The whole pass runs under the dataList lock, including grouping and submitting save
            // workers. Callers adding messages wait until the pass ends, and two workers never
            // drain at the same time.
            synchronized (dataList) {
                // saveList is static; clearing it first drops anything a worker left behind when
                // it returned early on logout.
                if (saveList.size() > 0) {
                    saveList.clear();
                }
                if (dataList.size() > 0) {
                    // 取出消息列表
                    for (SIMMessage item : dataList) {
                        // Returning here skips dataList.clear(), so the whole queue stays for a
                        // later worker, including items this pass already converted, and breakFlg
                        // keeps its value.
                        if (!App.IS_LOGIN) {
                            //退出队列
                            return;
                        }

                        // 把IM-SDK的消息转换成私信人对象
                        ImSessionUtil util = new ImSessionUtil(mContext);
                        ImBaseMessage message = util.getSIMMessageToImMessage(item);
                        KLog.e("zzc", "多线程 MessageReceiveThread run()：" + message);
                        // Contact and group details are downloaded only for converted messages
                        // that have a msgId; a message without one is still considered for saving
                        // below.
                        if (message != null && message.getMsgId() != null) {
                            ContactSideCar.instance()
                                    .downloadGroupAndContact(message.getContactType(), message.getUuid(), message.getFromId());
                        }
                        // ========================================================================
                        // 如果某条数据处理异常(message为空)
                        // 则直接丢弃
                        // ========================================================================

                        if (message != null) {

                            // consume returning true means AiCardMessageStore has taken the
                            // message, so it is neither grouped nor written by the save workers.
                            if (!AiCardMessageStore.consume(message, true, true)) {
                                saveList.add(message);
                            }
                        }
                    }

                    // 已处理完毕把消息slot清空
                    dataList.clear();
                }

                // An empty saveList means dataList was empty or every item was dropped or
                // consumed. The worker ends and leaves breakFlg true, so the next receive call
                // submits a fresh one.
                if (saveList.size() == 0) {
                    breakFlg = true;
                    return;
                }

                // Groups by contact type and keeps arrival order within each type. For example
                // Contact, Group, Contact yields two lists: [first, third] for Contact and
                // [second] for Group.
                HashMap<Integer, List<ImBaseMessage>> saveMap = new HashMap<>();

                for (ImBaseMessage message : saveList) {
                    Integer type = message.getContactType();
                    // The first message of a type creates a new LinkedList; later messages of that
                    // type append to the same list.
                    List<ImBaseMessage> messageList =
                            saveMap.containsKey(type) ? saveMap.get(type) : new LinkedList<ImBaseMessage>();
                    messageList.add(message);
                    saveMap.put(type, messageList);
                }

                Set<Integer> typeKey = saveMap.keySet();
                for (Integer type : typeKey) {
                    // Only Contact and Group types get a save worker. Messages with any other
                    // contact type are discarded when saveList is cleared below.
                    if (ImMessageContactType.Contact.equals(type)) {

                        // The save worker gets its own list from saveMap, so clearing saveList
                        // below does not affect it. It runs on another pool thread, possibly
                        // alongside this worker's next pass.
                        P2PMessageSaveThread thread = new P2PMessageSaveThread();
                        thread.setName("P2PMessageSaveThread");
                        thread.saveList = saveMap.get(type);
                        thread.isNeedMessageList = isNeedMessageList;
                        thread.isNeedMessageAdd = isNeedMessageAdd;
                        thread.isNeedUpdate = isNeedUpdate;
                        thread.setDaemon(true);
                        executorService.execute(thread);
                    } else if (ImMessageContactType.Group.equals(type)) {
                        GroupMessageSaveThread thread = new GroupMessageSaveThread();
                        thread.setName("GroupMessageSaveThread");
                        thread.saveList = saveMap.get(type);
                        thread.isNeedMessageList = isNeedMessageList;
                        thread.isNeedMessageAdd = isNeedMessageAdd;
                        thread.isNeedUpdate = isNeedUpdate;
                        thread.setDaemon(true);
                        executorService.execute(thread);
                    }
                }

                // Cleared before looping back, so the next pass only groups messages queued after
                // this pass drained dataList.
                saveList.clear();
            }
        }
    }

    private static void updataSystemMsg(ImMessage item, boolean flag) {

    }

    /**
     * Writes one batch of group messages. As an inner class it uses the outer static repositories
     * and mContext. The executor runs it, or the type-16 branch calls run() directly for the rest
     * of the batch.
     */
    class GroupMessageSaveThread extends Thread {
        public List<ImBaseMessage> saveList;
        public boolean isNeedMessageList;
        public boolean isNeedMessageAdd;
        public boolean isNeedUpdate;

        @Override
        public void run() {
            // A null or empty list does nothing, which also guards the get(0) below.
            if (saveList == null || saveList.size() <= 0) {
                return;
            }
            // When the first message is type 16, that first message is processed here and the rest
            // of the batch is then saved by another pass. Otherwise every message takes the
            // per-message path below.
            if (saveList.get(0).getType().intValue() == 16) {
                // Collected for this single type-16 message: the rows to delete, plus the message
                // itself either as a new row or as a replacement for a stored row.
                List<ImGroupMessage> updataList = new ArrayList<>();
                List<ImGroupMessage> insertImMessageList = new ArrayList<>();
                List<ImGroupMessage> delMsgId = new ArrayList<>();
                ImGroupMessage message = (ImGroupMessage) saveList.get(0);
                // The chain groupExtra, info, addOneInfo, needDelMsgIds is optional at every
                // level; any missing or empty step skips these deletions.
                JSONObject groupExtra = JSONObject.parseObject(message.getGroupExtra());
                //如果json对象不为空
                if (groupExtra != null && !groupExtra.isEmpty()) {
                    JSONObject info = groupExtra.getJSONObject("info");
                    if (info != null && !info.isEmpty()) {
                        JSONObject addOneInfo = info.getJSONObject("addOneInfo");
                        //如果群组消息不为空  继续遍历删除原消息
                        if (addOneInfo != null && !addOneInfo.isEmpty()) {
                            //需要被删除的消息列表
                            JSONArray needDelMsgIds = addOneInfo.getJSONArray("needDelMsgIds");
                            //如果msgId列表不为空  按uuid以及packetId删除消息
                            if (needDelMsgIds != null && needDelMsgIds.size() > 0) {
                                for (int i = 0; i < needDelMsgIds.size(); i++) {
                                    String msgIds = needDelMsgIds.getString(i);
                                    // Each listed id is matched as a packetId within this
                                    // message's uuid. Matching rows are deleted at once and also
                                    // recorded, so the delete event below reports them.
                                    ImGroupMessage imMessage = groupMessageRepository.searchMessagesByPacketId(message.getUuid(),
                                            msgIds);
                                    if (imMessage != null) {
                                        delMsgId.add(imMessage);
                                        groupMessageRepository.deleteMsgSync(imMessage);
                                    }
                                }
                            }
                        }
                    }
                }
                //查找相同packetId以及相同sameId的已存消息
                ImGroupMessage dbMessage = groupMessageRepository.searchMessagesByPacketId(message.getUuid(), message.getPacketId());


                // An empty string is passed as the packetId argument here, while the one-to-one
                // path passes the message's own packetId.
                List<ImGroupMessage> imGroupMessages = groupMessageRepository.searchMessagesBySameId(message.getUuid(), "",
                        message.getSameId());
                if (imGroupMessages != null && imGroupMessages.size() > 0) {
                    // With no packetId match, the first sameId row becomes the row to overwrite
                    // and the others are deleted. With a packetId match, every other sameId row is
                    // deleted and the packetId row is overwritten.
                    if (dbMessage == null) {
                        //删除掉sameId中除了第一个的数据
                        for (int i = 1; i < imGroupMessages.size(); i++) {
                            delMsgId.add(imGroupMessages.get(i));
                        }
                        //保留sameId中第一个
                        dbMessage = imGroupMessages.get(0);
                    } else {
                        //删除掉  sameId中除已匹配消息外的数据
                        for (ImGroupMessage item : imGroupMessages) {
                            // Rows are compared by id, so the packetId match is kept even when it
                            // also appears in the sameId results.
                            if (!item.getId().equals(dbMessage.getId())) {
                                delMsgId.add(item);
                            }
                        }
                    }
                    //删除
                    groupMessageRepository.deleteMsgSync(delMsgId.toArray(new ImGroupMessage[0]));
                }
                // A stored match is overwritten by the incoming message under the stored id,
                // whether it came from packetId or from the first sameId row; this path makes no
                // serialId check. Example: no packetId match and sameId rows with ids 4, 7 and 9
                // leave rows 7 and 9 deleted and the message saved as an update of id 4.
                if (dbMessage == null) {
                    //新增
                    insertImMessageList.add(message);
                } else {
                    //设置message的id为找到的id
                    message.setId(dbMessage.getId());
                    updataList.add(message);
                }
                // The delete event is posted even when isNeedMessageAdd and isNeedUpdate are both
                // false, since the deletions have already run.
                if (delMsgId.size() > 0) {
                    LiveEventBus.get("im_group_message_delete").post(delMsgId);
                }
                // After inserting, the last inserted message goes to the recent-contact list
                // before the saved event is posted.
                if (insertImMessageList.size() > 0 && isNeedMessageAdd) {
                    ImGroupMessage[] imMessages = new ImGroupMessage[insertImMessageList.size()];
                    insertImMessageList.toArray(imMessages);
                    KLog.e("zzc", "saveMsgToDb insertImMessage length" + imMessages.length);
                    groupMessageRepository.insertImMessage(imMessages);
                    RecentContactUtil.instance(mContext)
                            .addRecentMessage(insertImMessageList.get(insertImMessageList.size() - 1));
                    LiveEventBus.get("im_group_message_saved").post(insertImMessageList);
                }
                if (updataList.size() > 0 && isNeedUpdate) {
                    ImGroupMessage[] imMessages = new ImGroupMessage[updataList.size()];
                    updataList.toArray(imMessages);
                    groupMessageRepository.updateImMessage(imMessages);
                    LiveEventBus.get("im_group_message_updated").post(updataList);
                }
                // The rest of the batch is handled by calling run() directly on this thread, not
                // through the pool, on a subList view of the same list. If its first message is
                // again type 16 this repeats. So a batch like [16, 16, 5, 16] handles the two
                // leading messages one by one and sends [5, 16] through the per-message path,
                // which has no special type-16 handling.
                if (saveList.size() > 1) {
                    GroupMessageSaveThread rest = new GroupMessageSaveThread();
                    rest.saveList = saveList.subList(1, saveList.size());
                    rest.isNeedMessageList = isNeedMessageList;
                    rest.isNeedMessageAdd = isNeedMessageAdd;
                    rest.isNeedUpdate = isNeedUpdate;
                    rest.run();
                }
            } else {
                // Per-message path. Each message is skipped, inserted when no stored row has its
                // uuid and msgId, or merged into the stored row.
                List<ImGroupMessage> updataList = new ArrayList<>();
                List<ImGroupMessage> insertImMessageList = new ArrayList<>();
                List<ImGroupMessage> delMsgId = new ArrayList<>();
                boolean isContinue = true;
                for (ImBaseMessage msg : saveList) {
                    ImGroupMessage msgInfo = (ImGroupMessage) msg;
                    isContinue = true;

                    // Type-22 call messages are kept or skipped by the call type in extraData. The
                    // explicit cases 36, 37 and 41 to 45 end the same way as default and only add
                    // a log line. Example: call type 41 sets isContinue to false, so the message
                    // is not stored.
                    if (msgInfo.getType().intValue() == 22) {
                        ImCallParam.CallExtra callExtra = JSON.parseObject(msgInfo.getExtraData(), ImCallParam.CallExtra.class);
                        int type = callExtra.getType();
                        // 只有38、40、48类型的通话消息继续保存
                        switch (type) {
                            case 36:
                            case 37:
                            case 41:
                            case 42:
                            case 43:
                            case 44:
                            case 45:
                                isContinue = false;
                                KLog.e("zzc", "callBannerObserver 横幅 receive开始的时候 " + callExtra.getType());
                                break;
                            case 38:
                            case 40:
                            case 48:
                                KLog.e("zzc", "callBannerObserver 横幅 receive开始的时候 " + callExtra.getType());
                                break;
                            default:
                                isContinue = false;
                                break;
                        }
                    } else if (msgInfo.getType().intValue() == 30) {
                        //滞留消息的特殊处理
                        if (!StringUtils.isEmpty(msgInfo.getExtraData())) {
                            SimCustomMessage.Extra msgExtra = JSON.parseObject(msgInfo.getExtraData(), SimCustomMessage.Extra.class);
                            // Only status 1 with a positive fMsgId replaces msgId, so the
                            // stored-row lookup below uses that id. The one-to-one path does not
                            // check status.
                            if (msgExtra.getStatus() != null && msgExtra.getStatus() == 1 && msgExtra.getfMsgId() != null) {
                                //将滞留消息的msgId赋值为服务器返回的id
                                if (msgExtra.getfMsgId() > 0) {
                                    msgInfo.setMsgId(msgExtra.getfMsgId());
                                }
                            }
                        }
                    } else if (msgInfo.getType().intValue() == 16) {

                    }

                    // The lookup key is uuid plus msgId, taken after any type-30 substitution
                    // above.
                    if (isContinue) {
                        ImGroupMessage dbMessage = groupMessageRepository.searchImMessageFromAll(msgInfo.getUuid(),
                                msgInfo.getMsgId());
                        if (dbMessage == null) {
                            // 没有保存时间的消息补上当前时间
                            if (msgInfo.getMessageSaveTimestamp() == null) {
                                // The filled-in save time is epoch milliseconds stored as a
                                // string.
                                msgInfo.setMessageSaveTimestamp(System.currentTimeMillis() + "");
                            }
                            insertImMessageList.add(msgInfo);
                        } else {
                            // 比较serialId，新消息不旧于数据库中的消息时才更新
                            long dbSerialId = 0;
                            long saveSerialId = 0;
                            try {
                                // Blank serialIds count as 0. If parsing throws, the values
                                // already parsed stand. A bad stored value leaves both at 0, so
                                // the update goes ahead. A bad incoming value after a good stored
                                // one compares that stored number with 0.
                                dbSerialId =
                                        StringUtils.isTrimEmpty(dbMessage.getSerialId()) ? 0 : Long.parseLong(dbMessage.getSerialId());
                                saveSerialId =
                                        StringUtils.isTrimEmpty(msgInfo.getSerialId()) ? 0 : Long.parseLong(msgInfo.getSerialId());
                            } catch (Exception e) {

                            }
                            // Equal serialIds still update. Example: stored 12 with incoming 15
                            // updates the row; stored 15 with incoming 12 leaves it unchanged.
                            if (dbSerialId <= saveSerialId) {
                                // 消息删除
                                if (dbMessage.getType().intValue() == 9) {
                                    // 如果数据库里已处于删除状态
                                    // 则只更新simType
                                    dbMessage.setSimType(msgInfo.getSimType());
                                    updataList.add(dbMessage);
                                } else {
                                    // The stored row keeps its id, msgId, type and every field not
                                    // copied here; only the fields listed are taken from the
                                    // incoming message.
                                    dbMessage.setSimType(msgInfo.getSimType());
                                    dbMessage.setPAll(msgInfo.getPAll());
                                    dbMessage.setPReaded(msgInfo.getPReaded());
                                    dbMessage.setDomain(msgInfo.getDomain());
                                    dbMessage.setExtraData(msgInfo.getExtraData());
                                    dbMessage.setContent(msgInfo.getContent());
                                    dbMessage.setUpdateFlg(msgInfo.getUpdateFlg());
                                    dbMessage.setGroupExtra(msgInfo.getGroupExtra());
                                    dbMessage.setMsgExtra(msgInfo.getMsgExtra());
                                    dbMessage.setSame(msgInfo.getSame());
                                    dbMessage.setSerialId(msgInfo.getSerialId());
                                    dbMessage.setPacketId(msgInfo.getPacketId());
                                    updataList.add(dbMessage);
                                }

                            }
                        }
                    }
                }
                if (delMsgId.size() > 0) {
                    ImGroupMessage[] imMessages = new ImGroupMessage[delMsgId.size()];
                    groupMessageRepository.deleteImMessage(delMsgId.toArray(imMessages));
                    LiveEventBus.get("im_group_message_delete").post(delMsgId);
                }
                // Same flush rules as the type-16 path: inserts need isNeedMessageAdd and updates
                // need isNeedUpdate, otherwise the collected rows are not written.
                if (insertImMessageList.size() > 0 && isNeedMessageAdd) {
                    ImGroupMessage[] imMessages = new ImGroupMessage[insertImMessageList.size()];
                    insertImMessageList.toArray(imMessages);
                    KLog.e("zzc", "saveMsgToDb insertImMessage length" + imMessages.length);
                    groupMessageRepository.insertImMessage(imMessages);
                    RecentContactUtil.instance(mContext)
                            .addRecentMessage(insertImMessageList.get(insertImMessageList.size() - 1));
                    LiveEventBus.get("im_group_message_saved").post(insertImMessageList);
                }
                if (updataList.size() > 0 && isNeedUpdate) {
                    ImGroupMessage[] imMessages = new ImGroupMessage[updataList.size()];
                    updataList.toArray(imMessages);
                    groupMessageRepository.updateImMessage(imMessages);
                    LiveEventBus.get("im_group_message_updated").post(updataList);
                }
            }

        }
    }

    /**
     * Writes one batch of one-to-one messages. It sorts each message into one of five lists and
     * flushes them at the end in a fixed order: call inserts, system updates, inserts, updates,
     * then deletes. System-style messages are matched by oaMsgId, type 16 by sameId, and the rest
     * by uuid plus msgId.
     */
    class P2PMessageSaveThread extends Thread {
        public List<ImBaseMessage> saveList;
        public boolean isNeedMessageList;
        public boolean isNeedMessageAdd;
        public boolean isNeedUpdate;

        @Override
        public void run() {
            // Only null is checked; an empty list falls through the loop and writes nothing.
            if (saveList == null) {
                return;
            }
            List<ImMessage> updataList = new ArrayList<>();
            List<ImMessage> insertImMessageList = new ArrayList<>();
            List<ImMessage> delImMessageList = new ArrayList<>();
            List<ImMessage> systemList = new ArrayList<>();
            List<ImMessage> callInfo = new ArrayList<>();
            boolean isContinue = true;
            for (int i = 0; i < saveList.size(); i++) {
                ImMessage msgInfo = (ImMessage) saveList.get(i);
                isContinue = true;
                //处理系统通知以及其他任务修改
                if (msgInfo.getUuid().contains("system") && msgInfo.getType() > 100 || msgInfo.getType() == 15 || msgInfo.getType() == 50) {
                    //系统进行操作
                    ImMessage dbMessage = messageRepository.searchImMessageByOaMsgId(msgInfo.getOaMsgId());
                    // updateFlag 1 inserts or refreshes and 2 deletes the stored row. Any other
                    // value inserts only when no row with this oaMsgId exists and never touches an
                    // existing one.
                    if (msgInfo.getUpdateFlag() == 1) {
                        KLog.e("zzcc", "thread system savedMsg  " + dbMessage);
                        if (dbMessage == null) {
                            insertImMessageList.add(msgInfo);
                        } else {
                            long dbSerialId = 0;
                            long appSerialId = 0;
                            try {
                                dbSerialId = StringUtils.isTrimEmpty(dbMessage.getSerialId()) ?
                                        0 :
                                        Long.parseLong(dbMessage.getSerialId());
                                appSerialId = StringUtils.isTrimEmpty(msgInfo.getSerialId()) ?
                                        0 :
                                        Long.parseLong(msgInfo.getSerialId());
                            } catch (Exception e) {

                            }
                            // Equal or newer incoming serialIds refresh only these five fields;
                            // content and status of the stored system row stay as they were.
                            if (dbSerialId <= appSerialId) {
                                dbMessage.setSerialId(msgInfo.getSerialId());
                                dbMessage.setPacketId(msgInfo.getPacketId());
                                dbMessage.setExtraData(msgInfo.getExtraData());
                                dbMessage.setPayload(msgInfo.getPayload());
                                dbMessage.setSimType(msgInfo.getSimType());
                                updataList.add(dbMessage);
                            }
                        }
                    } else if (msgInfo.getUpdateFlag() == 2) {
                        //删除已存的该消息
                        if (dbMessage != null) {
                            // The delete is queued; it runs at the end of run, after inserts and
                            // updates.
                            delImMessageList.add(dbMessage);
                        }
                    } else {
                        if (dbMessage == null) {
                            insertImMessageList.add(msgInfo);
                        }
                    }
                } else {
                    // isCallMessage sends a new call record to callInfo and keeps an existing one
                    // out of every write list.
                    boolean isCallMessage = false;
                    // Call types 23 and 30 skip the message, and 20 and 27 mark it as a call
                    // record. Any other call type goes through the generic path as an ordinary
                    // message.
                    if (msgInfo.getType() == 20 || msgInfo.getType() == 21) {
                        ImCallParam.CallExtra callExtra = JSON.parseObject(msgInfo.getExtraData(), ImCallParam.CallExtra.class);
                        int type = callExtra.getType();
                        if (type == 23 || type == 30) {
                            isContinue = false;
                        }
                        if (type == 20 || type == 27) {
                            isCallMessage = true;
                        }

                    } else if (msgInfo.getType() == 30) {
                        //滞留消息的特殊处理
                        if (!StringUtils.isEmpty(msgInfo.getExtraData())) {
                            // Unlike the group path, status is not checked here: any positive
                            // fMsgId becomes the msgId used by the lookup below.
                            SimCustomMessage.Extra msgExtra = JSON.parseObject(msgInfo.getExtraData(), SimCustomMessage.Extra.class);
                            if (msgExtra.getfMsgId() != null && msgExtra.getfMsgId() > 0) {
                                msgInfo.setMsgId(msgExtra.getfMsgId());
                            }
                        }
                    } else if (msgInfo.getType() == 16) {
                        //1,按needDelMsgIds删除相同packetId的老数据。
                        //2,用sameId匹配老的list,如果无法找到则正常save
                        //   找到的话把第一条数据更新，把除了第一条的其他老数据全都删除
                        JSONObject groupExtra = JSONObject.parseObject(msgInfo.getGroupExtra());
                        //如果json对象不为空
                        if (groupExtra != null && !groupExtra.isEmpty()) {
                            JSONObject info = groupExtra.getJSONObject("info");
                            if (info != null && !info.isEmpty()) {
                                JSONObject addOneInfo = info.getJSONObject("addOneInfo");
                                //如果群组消息不为空  继续遍历删除原消息
                                if (addOneInfo != null && !addOneInfo.isEmpty()) {
                                    //需要被删除的消息列表
                                    JSONArray needDelMsgIds = addOneInfo.getJSONArray("needDelMsgIds");
                                    //如果msgId列表不为空  按uuid以及packetId查找要删除的消息
                                    if (needDelMsgIds != null && needDelMsgIds.size() > 0) {
                                        for (int j = 0; j < needDelMsgIds.size(); j++) {
                                            String msgIds = needDelMsgIds.getString(j);
                                            // Found rows are only queued here and are deleted
                                            // together at the end of run. The group path deletes
                                            // them immediately instead.
                                            ImMessage imMessage = messageRepository.searchMessagesByPacketId(msgInfo.getUuid(),
                                                    msgIds);
                                            if (imMessage != null) {
                                                delImMessageList.add(imMessage);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // This sameId lookup passes the message's packetId, and the first row
                        // returned is the one kept.
                        List<ImMessage> dbMessage = messageRepository.searchMessagesBySameId(msgInfo.getUuid(),
                                msgInfo.getPacketId(), msgInfo.getSameId());
                        if (dbMessage != null && dbMessage.size() > 0) {
                            //进行同步数据
                            ImMessage syncMsgInfo = dbMessage.get(0);
                            long dbSerialId = 0;
                            long appSerialId = 0;
                            try {
                                dbSerialId = StringUtils.isTrimEmpty(syncMsgInfo.getSerialId()) ?
                                        0 :
                                        Long.parseLong(syncMsgInfo.getSerialId());
                                appSerialId = StringUtils.isTrimEmpty(msgInfo.getSerialId()) ?
                                        0 :
                                        Long.parseLong(msgInfo.getSerialId());
                            } catch (Exception e) {

                            }
                            // If the first row's serialId is newer, the incoming message is
                            // dropped and only the needDelMsgIds rows are removed. Otherwise the
                            // message takes the first row's id and replaces it on update. Example:
                            // rows with ids 4, 7 and 9 save the message as id 4 and queue rows 7
                            // and 9 for delete.
                            if (dbSerialId <= appSerialId) {
                                msgInfo.setId(syncMsgInfo.getId());
                                updataList.add(msgInfo);

                                //除第一条外的老数据加入删除列表，已在列表中的不重复添加
                                if (dbMessage.size() >= 1) {
                                    if (delImMessageList.size() > 0) {
                                        //集合关联不影响
                                        List<ImMessage> copyExisDeleList = new ArrayList<>(delImMessageList);
                                        for (int j = 1; j < dbMessage.size(); j++) {
                                            //通过遍历查到的数据找到不同之处然后添加
                                            int k = 0;
                                            for (; k < copyExisDeleList.size(); k++) {
                                                if (copyExisDeleList.get(k).getId().equals(dbMessage.get(j).getId())) {
                                                    break;
                                                }
                                            }

                                            // k reaching the end means no queued row had this id.
                                            if (k == copyExisDeleList.size()) {
                                                delImMessageList.add(dbMessage.get(j));
                                            }
                                        }
                                    } else {
                                        delImMessageList.addAll(dbMessage.subList(1, dbMessage.size()));
                                    }
                                }
                            }
                        } else {
                            //新数据正常save
                            insertImMessageList.add(msgInfo);
                        }
                        // 该类消息已在上面处理完毕
                        isContinue = false;
                    }
                    // Generic path: lookup by uuid and msgId, after any type-30 substitution.
                    if (isContinue) {
                        ImMessage dbMessage = messageRepository.searchImMessageFromAll(msgInfo.getUuid(),
                                msgInfo.getMsgId());
                        if (dbMessage == null) {
                            // 没有保存时间的消息补上当前时间
                            if (msgInfo.getMessageSaveTimestamp() == null) {
                                msgInfo.setMessageSaveTimestamp(System.currentTimeMillis() + "");
                            }
                            // New call records go to callInfo, which is inserted whatever
                            // isNeedMessageAdd says and posts no saved event.
                            if (isCallMessage) {
                                callInfo.add(msgInfo);
                            } else {
                                insertImMessageList.add(msgInfo);
                            }

                        } else {
                            // 比较serialId，新消息不旧于数据库中的消息时才更新
                            long dbSerialId = 0;
                            long appSerialId = 0;
                            try {
                                dbSerialId = StringUtils.isTrimEmpty(dbMessage.getSerialId()) ?
                                        0 :
                                        Long.parseLong(dbMessage.getSerialId());
                                appSerialId = StringUtils.isTrimEmpty(msgInfo.getSerialId()) ?
                                        0 :
                                        Long.parseLong(msgInfo.getSerialId());
                            } catch (Exception e) {

                            }
                            // Equal or newer serialId wins, as in the group path; stored 15 with
                            // incoming 12 changes nothing.
                            if (dbSerialId <= appSerialId) {
                                // 消息删除
                                if (dbMessage.getType() == 9) {
                                    // 如果数据库里已处于删除状态
                                    // 则只更新simType
                                    dbMessage.setSimType(msgInfo.getSimType());
                                    updataList.add(dbMessage);
                                } else {
                                    dbMessage.setSimType(msgInfo.getSimType());
                                    dbMessage.setContent(msgInfo.getContent());
                                    dbMessage.setExtraData(msgInfo.getExtraData());
                                    dbMessage.setReadFlag(msgInfo.getReadFlag());
                                    // 已下载状态优先；数据库中为未读时取新消息的状态
                                    if ((ImMessageState.HasDownload).equals(msgInfo.getStatus())) {
                                        // Example: stored NotRead with incoming HasDownload ends
                                        // as HasDownload. Stored HasDownload with incoming NotRead
                                        // stays HasDownload, because neither branch applies.
                                        dbMessage.setStatus(ImMessageState.HasDownload);
                                    } else if ((ImMessageState.NotRead).equals(dbMessage.getStatus())) {
                                        dbMessage.setStatus(msgInfo.getStatus());
                                    }
                                    dbMessage.setOtherReadFlag(msgInfo.getOtherReadFlag());

                                    dbMessage.setUpdateFlg(msgInfo.getUpdateFlg());
                                    dbMessage.setGroupExtra(msgInfo.getGroupExtra());
                                    dbMessage.setMsgExtra(msgInfo.getMsgExtra());
                                    dbMessage.setSame(msgInfo.getSame());
                                    dbMessage.setSerialId(msgInfo.getSerialId());
                                    dbMessage.setPacketId(msgInfo.getPacketId());
                                    // Existing call-type messages (20, 21) never reach updataList.
                                    // Call records (isCallMessage) get the copied fields but are
                                    // queued nowhere, so their stored row is not written. The
                                    // others also take sendTime and simAccount and go to
                                    // systemList.
                                    if (msgInfo.getType() == 20 || msgInfo.getType() == 21) {
                                        if (!isCallMessage) {
                                            dbMessage.setSendTime(msgInfo.getSendTime());
                                            dbMessage.setSimAccount(msgInfo.getSimAccount());
                                            dbMessage.setPacketId(msgInfo.getPacketId());
                                            dbMessage.setSerialId(msgInfo.getSerialId());
                                            systemList.add(dbMessage);
                                        }

                                    } else {
                                        updataList.add(dbMessage);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // callInfo and systemList are written without checking isNeedMessageAdd or
            // isNeedUpdate.
            if (callInfo.size() > 0) {
                ImMessage[] imMessages = new ImMessage[callInfo.size()];
                callInfo.toArray(imMessages);
                messageRepository.insertImMessage(imMessages);
                RecentContactUtil.instance(mContext).addRecentMessage(callInfo.get(callInfo.size() - 1));
            }
            // systemList updates are announced on the saved event rather than the updated one, and
            // they also refresh the recent contact.
            if (systemList.size() > 0) {
                KLog.e("zzc", "P2PMessageSaveThread " + systemList);
                ImMessage[] imMessages = new ImMessage[systemList.size()];
                systemList.toArray(imMessages);
                messageRepository.updateImMessage(imMessages);
                LiveEventBus.get("im_p2p_message_saved").post(systemList);
                RecentContactUtil.instance(mContext).addRecentMessage(systemList.get(systemList.size() - 1));
            }
            // Each flush hands the last message of its list to the recent-contact list, so the
            // last one queued in that category is the one shown.
            if (insertImMessageList.size() > 0 && isNeedMessageAdd) {
                ImMessage[] imMessages = new ImMessage[insertImMessageList.size()];
                insertImMessageList.toArray(imMessages);
                messageRepository.insertImMessage(imMessages);
                RecentContactUtil.instance(mContext)
                        .addRecentMessage(insertImMessageList.get(insertImMessageList.size() - 1));
                LiveEventBus.get("im_p2p_message_saved").post(insertImMessageList);
            }
            if (updataList.size() > 0 && isNeedUpdate) {
                KLog.e("zzc", "P2PMessageSaveThread " + updataList);
                ImMessage[] imMessages = new ImMessage[updataList.size()];
                updataList.toArray(imMessages);
                messageRepository.updateImMessage(imMessages);
                LiveEventBus.get("im_p2p_message_updated").post(updataList);
            }

            // Deletes run last, after updates. A type-16 message therefore replaces its kept row
            // first, and the other sameId rows are removed afterward.
            if (delImMessageList.size() > 0) {
                ImMessage[] imMessages = new ImMessage[delImMessageList.size()];
                messageRepository.deleteImMessage(delImMessageList.toArray(imMessages));
                LiveEventBus.get("im_p2p_message_system_delete").post(delImMessageList);
            }
        }
    }

}
