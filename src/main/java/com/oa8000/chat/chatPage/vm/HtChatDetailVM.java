/*
 * Backs the chat detail screen for one conversation: it loads the peer's profile, keeps the stored
 * conversation entry in step with it, and applies the pin and do-not-disturb toggles. queryContact
 * or queryImMessageSet must run first, because they post the ImMessageSet that onPlacedTop and
 * onNoDisturb later read back from messageSet. Each successful change is written to the Room
 * repositories, mirrored into ChatMemCache and the in-memory list of RecentContactUtil, and then
 * announced through the two live events or a LiveEventBus channel. clearHistoryMsg keeps a clear
 * record of one message, deletes the conversation's messages and empties its recent entry.
 */
package com.oa8000.chat.chatPage.vm;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.contacts.im.net.ImContactNetModel;
import com.oa8000.chat.msgReceiver.entity.ImRobotInfoBean;
import com.oa8000.chat.msgReceiver.entity.ImSystemInfoBean;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.chat.recentMsg.net.ImMessageSetNetModel;
import com.oa8000.chat.recentMsg.utils.RecentContactUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.cache.ChatMemCache;
import com.oa8000.libcore.event.SingleLiveEvent;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.roomdb.bean.ImClearMessage;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.roomdb.bean.ImMessage;
import com.oa8000.libcore.roomdb.bean.ImMessageSet;
import com.oa8000.libcore.roomdb.repository.ImClearMessageRepository;
import com.oa8000.libcore.roomdb.repository.ImContactRepository;
import com.oa8000.libcore.roomdb.repository.ImMessageRepository;
import com.oa8000.libcore.roomdb.repository.ImRecentMessageSetRepository;
import com.oa8000.libcore.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

public class HtChatDetailVM extends BaseViewModelMVVM {

    /**
     * Emits the resolved contact, or null when the uuid is empty, the request fails or no profile
     * comes back, so observers must treat null as not found.
     */
    public SingleLiveEvent<ImContact> contact = new SingleLiveEvent<>();

    /**
     * Holds the stored conversation entry for the current uuid, which may be null when none exists
     * in the database; its current value is the very object the toggle methods change and save.
     */
    public SingleLiveEvent<ImMessageSet> messageSet = new SingleLiveEvent<>();

    /**
     * Network source for the robot, system and ordinary contact lookups made by queryContact.
     */
    private ImContactNetModel netModel = new ImContactNetModel();

    private final ImRecentMessageSetRepository messageSetRepository;

    private final ImMessageRepository imMessageRepository;

    private final ImContactRepository imContactRepository;

    private final ImMessageSetNetModel imMessageSetNetModel;

    private final ImClearMessageRepository imClearMessageRepository;

    public HtChatDetailVM(Application application) {
        super(application);
        messageSetRepository = new ImRecentMessageSetRepository(application);
        imMessageRepository = new ImMessageRepository(application);
        imContactRepository = new ImContactRepository(application);
        imMessageSetNetModel = new ImMessageSetNetModel();
        imClearMessageRepository = new ImClearMessageRepository(application);
    }

    /**
     * Chooses the lookup by substring of uuid. The robot check runs before the system check, so a
     * uuid containing both words is treated as a robot, and anything else goes to the ordinary
     * contact request. Every failure path posts null to contact.
     */
    public void queryContact(String uuid) {
        if (StringUtils.isEmpty(uuid)) {
            contact.postValue(null);
        } else if (uuid.contains("robot")) {
            netModel.queryRobotInfo(uuid)
                    .compose(RxUtils.observableToMain())
                    .compose(RxUtils.exceptionTransformer())
                    .doOnSubscribe(this)
                    .subscribe(new ApiNonEncodeDisposableObserver<ImRobotInfoBean>() {
                        @Override
                        public void onResult(ImRobotInfoBean imRobotInfoBean) {
                            if (imRobotInfoBean != null) {
                                // Builds a contact from the robot profile; its name, avatar and
                                // flags then overwrite the stored conversation entry so the
                                // conversation list shows the fresh profile.
                                ImContact ch = new ImSessionUtil(mContext).makeRobotContact(imRobotInfoBean);
                                ImMessageSet dbMessageSet = messageSetRepository.getMessageSetByUuid(uuid);
                                if (dbMessageSet != null) {
                                    dbMessageSet.setName(ch.getName());
                                    dbMessageSet.setAvatar(ch.getAvatar());
                                    dbMessageSet.setOnTop(ch.getOnTop());
                                    dbMessageSet.setNoDisturb(ch.getNoDisturb());
                                    dbMessageSet.setNotifyType(ch.getNotifyType());
                                    messageSetRepository.updateMessageSets(dbMessageSet);
                                    // The in-memory recent list is updated right after the
                                    // database, so both copies hold the same values.
                                    RecentContactUtil.instance(mContext).updateMessageSets(dbMessageSet);
                                }
                                // Only a contact with a uuid is saved and cached, but it is posted
                                // to observers either way.
                                if (ch.getUuid() != null) {
                                    imContactRepository.insertOrUpdateContacts(ch);
                                    ChatMemCache.addContact(ch);
                                }
                                contact.postValue(ch);
                                // dbMessageSet may be null here, which tells observers there is no
                                // stored conversation for this uuid.
                                messageSet.postValue(dbMessageSet);
                            } else {
                                // A null profile posts nothing to messageSet, so it keeps whatever
                                // value it held before.
                                contact.postValue(null);
                            }
                        }

                        @Override
                        public void onError(String error) {
                            contact.postValue(null);
                        }
                    });
        } else if (uuid.contains("system")) {
            // the system id is the numeric part left after removing "system"
            String systemId = uuid.replace("system", "");
            // A non-numeric remainder makes parseInt throw and ends in the catch below; for
            // example "system12" gives 12, while "systemAB" gives "AB" and throws.
            try {
                Integer integer = Integer.parseInt(systemId);
                netModel.querySystemInfo(integer).compose(RxUtils.observableToMain())
                        .compose(RxUtils.exceptionTransformer())
                        .doOnSubscribe(this)
                        .subscribe(new ApiNonEncodeDisposableObserver<ImSystemInfoBean>() {
                            @Override
                            public void onResult(ImSystemInfoBean imSystemInfoBean) {
                                if (imSystemInfoBean != null) {
                                    // The contact built from the system profile is synced into the
                                    // stored entry, the repository and the cache exactly as in the
                                    // robot branch.
                                    ImContact ch = new ImSessionUtil(mContext).makeSystemContact(imSystemInfoBean);
                                    ImMessageSet dbMessageSet = messageSetRepository.getMessageSetByUuid(uuid);
                                    if (dbMessageSet != null) {
                                        dbMessageSet.setName(ch.getName());
                                        dbMessageSet.setAvatar(ch.getAvatar());
                                        dbMessageSet.setOnTop(ch.getOnTop());
                                        dbMessageSet.setNoDisturb(ch.getNoDisturb());
                                        dbMessageSet.setNotifyType(ch.getNotifyType());
                                        messageSetRepository.updateMessageSets(dbMessageSet);
                                        RecentContactUtil.instance(mContext).updateMessageSets(dbMessageSet);
                                    }
                                    if (ch != null) {
                                        if (ch.getUuid() != null) {
                                            imContactRepository.insertOrUpdateContacts(ch);
                                            ChatMemCache.addContact(ch);
                                        }
                                    }
                                    contact.postValue(ch);
                                    messageSet.postValue(dbMessageSet);
                                } else {
                                    contact.postValue(null);
                                }
                            }

                            @Override
                            public void onError(String error) {
                                contact.postValue(null);
                            }
                        });
            } catch (Exception e) {
                // Posts null for a non-numeric id or for any exception raised while the request is
                // being set up.
                contact.postValue(null);
            }
        } else {
            // Ordinary contacts come back as an ImContact directly, so no conversion step is
            // needed.
            netModel.queryContactDetail(uuid)
                    .compose(RxUtils.observableToMain())
                    .compose(RxUtils.exceptionTransformer())
                    .doOnSubscribe(this)
                    .subscribe(new ApiNonEncodeDisposableObserver<ImContact>() {
                        @Override
                        public void onResult(ImContact imContact) {
                            // The stored entry is only rewritten when both it and the response
                            // exist, yet it is posted further down even when the response is null.
                            ImMessageSet dbMessageSet = messageSetRepository.getMessageSetByUuid(uuid);
                            if (dbMessageSet != null && imContact != null) {
                                dbMessageSet.setName(imContact.getName());
                                dbMessageSet.setAvatar(imContact.getAvatar());
                                dbMessageSet.setOnTop(imContact.getOnTop());
                                dbMessageSet.setNoDisturb(imContact.getNoDisturb());
                                dbMessageSet.setNotifyType(imContact.getNotifyType());
                                messageSetRepository.updateMessageSets(dbMessageSet);
                                RecentContactUtil.instance(mContext).updateMessageSets(dbMessageSet);
                            }
                            if (imContact != null) {
                                if (imContact.getUuid() != null) {
                                    imContactRepository.insertOrUpdateContacts(imContact);
                                    ChatMemCache.addContact(imContact);
                                }
                            }
                            // Unlike the robot and system branches, a null response is posted as a
                            // null contact together with the stored entry.
                            contact.postValue(imContact);
                            messageSet.postValue(dbMessageSet);
                        }

                        @Override
                        public void onError(String error) {
                            contact.postValue(null);
                        }
                    });
        }
    }

    /**
     * Reads the stored entry from the database alone, with no network call, and posts it even when
     * it is null, so the toggle methods have a value to work on.
     */
    public void queryImMessageSet(String uuid) {
        ImMessageSet dbMessageSet = messageSetRepository.getMessageSetByUuid(uuid);
        messageSet.postValue(dbMessageSet);
    }

    /**
     * Order matters: the first message returned for the uuid is turned into a clear record and
     * saved before the delete runs, because once the delete is done there is nothing left to
     * convert. No clear record is saved when the query returns no messages.
     */
    public void clearHistoryMsg(String uuid) {
        List<ImMessage> list = imMessageRepository.searchImMessage(uuid, 0, 1);
        if (list != null && list.size() > 0) {
            ImClearMessage imClearMessage = imClearMessageRepository.changeMessageToClearMessage(list.get(0));
            List<ImClearMessage> clearMessageList = new ArrayList<>();
            clearMessageList.add(imClearMessage);
            imClearMessageRepository.insertOrUpdateGroups(clearMessageList);
        }
        // The Handler is bound to the calling thread's looper, so the delete result comes back on
        // that thread, and its msg.obj is forwarded unchanged to listeners of
        // im_p2p_message_clear.
        imMessageRepository.deleteMessageByUuid(uuid, new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                LiveEventBus.get("im_p2p_message_clear").post(msg.obj);
            }
        });
        // Clears the recent list entry at once, without waiting for the delete callback.
        RecentContactUtil.instance(mContext).clearRecentMessage(uuid);
    }

    /**
     * Toggles pinning for the current conversation: an onTop of 0 sends "1", and any other value
     * sends "0" (for example 1 sends "0" and is stored as 0L). Does nothing while messageSet has
     * no value.
     */
    public void onPlacedTop() {
        ImMessageSet value = messageSet.getValue();
        if (value != null) {
            String isTop = value.getOnTop() == 0 ? "1" : "0";
            imMessageSetNetModel.onTopSession("contact", value.getUuid(), isTop)
                    .compose(RxUtils.observableToMain())
                    .compose(RxUtils.exceptionTransformer())
                    .doOnSubscribe(this)
                    .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                        @Override
                        public void onResult(Object o) {
                            KLog.e("zzc", "onTopSession:" + o);
                            // Local state changes only after the server accepts the request; the
                            // contact row and the cache take the same flag when the contact is
                            // stored locally.
                            ImContact imContact = imContactRepository.getContactByUserId(value.getUuid());
                            if (imContact != null) {
                                imContact.setOnTop(isTop.equals("1") ? 1L : 0L);
                                imContactRepository.updateContacts(imContact);
                                ChatMemCache.addContact(imContact);
                            }
                            // value is the same object held by messageSet, so it is changed in
                            // place and then saved.
                            value.setOnTop(isTop.equals("1") ? 1L : 0L);
                            messageSetRepository.updateMessageSets(value);
                            // RecentContactUtil keeps its own ImMessageSet objects, so each one
                            // whose uuid matches is set as well, which keeps the recent list
                            // current without reloading it.
                            for (ImMessageSet set : RecentContactUtil.instance(mContext).messageSets) {
                                if (set.getUuid().equals(value.getUuid())) {
                                    set.setOnTop(isTop.equals("1") ? 1L : 0L);
                                }
                            }
                            // Listeners on im_message_set_change receive the updated entry so they
                            // can refresh their views.
                            LiveEventBus.get("im_message_set_change").post(value);
                        }

                        // A failed request changes nothing locally, so the flag stays as it was.
                        @Override
                        public void onError(String error) {

                        }
                    });
        }
    }

    /**
     * Follows the same flow as onPlacedTop for the do-not-disturb flag, which is stored as an int
     * rather than a long; a value of 0 sends "1" and anything else sends "0".
     */
    public void onNoDisturb() {
        ImMessageSet value = messageSet.getValue();
        if (value != null) {
            String isNoDisturb = value.getNoDisturb() == 0 ? "1" : "0";
            imMessageSetNetModel.onNoDisturb("contact", value.getUuid(), isNoDisturb)
                    .compose(RxUtils.observableToMain())
                    .compose(RxUtils.exceptionTransformer())
                    .doOnSubscribe(this)
                    .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                        @Override
                        public void onResult(Object o) {
                            KLog.e("zzc", "onNoDisturb:" + o);
                            ImContact imContact = imContactRepository.getContactByUserId(value.getUuid());
                            if (imContact != null) {
                                imContact.setNoDisturb(isNoDisturb.equals("1") ? 1 : 0);
                                imContactRepository.updateContacts(imContact);
                                ChatMemCache.addContact(imContact);
                            }
                            value.setNoDisturb(isNoDisturb.equals("1") ? 1 : 0);
                            messageSetRepository.updateMessageSets(value);
                            // Updates the matching entries in the recent list, as onPlacedTop
                            // does.
                            for (ImMessageSet set : RecentContactUtil.instance(mContext).messageSets) {
                                if (set.getUuid().equals(value.getUuid())) {
                                    set.setNoDisturb(isNoDisturb.equals("1") ? 1 : 0);
                                }
                            }
                            LiveEventBus.get("im_message_set_change").post(value);
                        }

                        // On failure nothing is saved or broadcast, so the do-not-disturb flag
                        // keeps its old value.
                        @Override
                        public void onError(String error) {

                        }
                    });
        }
    }

}
