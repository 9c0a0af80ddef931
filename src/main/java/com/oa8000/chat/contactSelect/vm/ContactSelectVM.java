/*
 * Backs a contact-and-chat picker: it loads contacts (all, same department or subordinates) from
 * the network, gives each an upper-case index letter, and posts them sorted with "#" last; it also
 * loads groups and recent sessions and runs group creation and member changes. It also sends
 * messages out to the picked chats: plain forwarding as one batched transmit call, merged
 * forwarding as one type 13 message per chat, and shared text, files, images and contact cards.
 * Each outgoing message is first written locally through saveMsgToDb and then sent, and its send
 * callback rewrites the id, time and delivery state and announces the row on LiveEventBus. The
 * multi-send methods share forwardMax and forwardNum: callbacks raise the counter while the caller
 * polls it with short sleeps, then dismisses its dialog and finishes mContext, which must
 * therefore be an Activity.
 */
package com.oa8000.chat.contactSelect.vm;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.local.LocalMixedMessage;
import com.oa8000.chat.chatPage.net.ImGroupNetModel;
import com.oa8000.chat.chatPage.net.params.ImForwardResponse;
import com.oa8000.chat.chatPage.net.params.ImGroupAddParam;
import com.oa8000.chat.chatPage.net.params.ImMergeParam;
import com.oa8000.chat.common.util.ChatUtils;
import com.oa8000.chat.common.util.MessageSenderUtils;
import com.oa8000.chat.contactSelect.net.ContactNetModel;
import com.oa8000.chat.contacts.im.net.ImContactNetModel;
import com.oa8000.chat.msgHelper.HIMCallBack;
import com.oa8000.chat.msgHelper.HIMExtra;
import com.oa8000.chat.msgHelper.HIMMerge;
import com.oa8000.chat.msgHelper.HIMMessage;
import com.oa8000.chat.msgHelper.HIMMessageManager;
import com.oa8000.chat.msgHelper.HIMMsgReq;
import com.oa8000.chat.msgHelper.HIMResponseError;
import com.oa8000.chat.msgHelper.HIMResponseSuccess;
import com.oa8000.chat.msgHelper.HIMResponseTransmit;
import com.oa8000.chat.msgHelper.HIMTransmitCallBack;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.chat.recentMsg.utils.RecentContactUtil;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.ChineseToFirstCharUtil;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.ChatVersionManager;
import com.oa8000.libcore.event.SingleLiveEvent;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.roomdb.bean.ImGroup;
import com.oa8000.libcore.roomdb.bean.ImGroupMessage;
import com.oa8000.libcore.roomdb.bean.ImMessage;
import com.oa8000.libcore.roomdb.bean.ImMessageSet;
import com.oa8000.libcore.roomdb.constants.ImMessageContactType;
import com.oa8000.libcore.roomdb.constants.ImMessageDeliverStatus;
import com.oa8000.libcore.roomdb.constants.ImMessageState;
import com.oa8000.libcore.roomdb.repository.ImContactRepository;
import com.oa8000.libcore.roomdb.repository.ImGroupMessageRepository;
import com.oa8000.libcore.roomdb.repository.ImGroupRepository;
import com.oa8000.libcore.roomdb.repository.ImMessageRepository;
import com.oa8000.libcore.roomdb.repository.ImRecentMessageSetRepository;
import com.oa8000.libcore.utils.ImageUtils;
import com.oa8000.libcore.utils.LoadingDialog;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.libcore.utils.StorageUtils;
import com.oa8000.libcore.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ContactSelectVM extends BaseViewModelMVVM {
    /**
     * Distinct index letters of the contacts last posted to contacts, in first-seen order, rebuilt
     * from empty by each sort pass; it is re-sorted with "#" last only for contact types 73729 and
     * 73730, so a type 73731 list keeps first-seen order.
     */
    public List<String> hasLetter = new ArrayList<>();

    /**
     * Number of completions the current multi-send batch waits for; each batch method sets it
     * before sending, e.g. chatIds.size() or, in toWhileForward, imMessages.size().
     */
    private int forwardMax = 0;
    /**
     * Completion counter for the current batch, reset to 0 at batch start and raised by send
     * callbacks; volatile so the polling loops read increments made on other threads.
     */
    private volatile int forwardNum = 0;

    /**
     * Synchronized so that callbacks arriving at the same time on different threads do not lose an
     * increment; every send callback in this class calls it once, on success or on error.
     */
    private synchronized void countForward() {
        forwardNum++;
    }

    /**
     * One-based page index for the paged full-contact fetch; searchAllContacts resets it to 1
     * before the chain starts.
     */
    private int imPageNum = 1;
    /**
     * Accumulates raw contact maps across pages until an empty page ends the fetch; cleared
     * together with imPageNum.
     */
    private List<Map> imContactList = new ArrayList<>();

    private ContactNetModel netModel = new ContactNetModel();
    private ImGroupNetModel groupNetModel = new ImGroupNetModel();

    private ImContactRepository imContactRepository;
    /**
     * Receives the sorted contact list from either sort method, or null when the full paged fetch
     * fails.
     */
    public MutableLiveData<List<ImContact>> contacts;
    /**
     * Emits the new group id once group creation succeeds, before the first local message for that
     * group is written.
     */
    public SingleLiveEvent<String> groupCreateId;

    private ImMessageRepository imMessageRepository;
    private ImGroupMessageRepository imGroupMessageRepository;
    private ImRecentMessageSetRepository messageSetRepository;
    private ImGroupRepository imGroupRepository;

    /**
     * Recent message sets read from the local repository by searchAllMessageSets.
     */
    public MutableLiveData<List<ImMessageSet>> messageSetLiveData;
    /**
     * Group list from the server after it has been normalised and stored locally.
     */
    public MutableLiveData<List<ImGroup>> groupLiveData;

    /**
     * 用于在线搜索联系人
     */
    public SingleLiveEvent<List<ImContact>> searchContactLiveEvent;

    /**
     * 用于在线搜索群组
     */
    public SingleLiveEvent<List<ImGroup>> searchGroupLiveEvent;

    /**
     * Builds the repositories and the LiveData and SingleLiveEvent holders once, so observers can
     * subscribe before any load starts.
     */
    public ContactSelectVM(Application application) {
        super(application);
        imContactRepository = new ImContactRepository(application);
        contacts = new MutableLiveData<>();
        groupCreateId = new SingleLiveEvent<>();
        imMessageRepository = new ImMessageRepository(application);
        imGroupMessageRepository = new ImGroupMessageRepository(application);
        messageSetRepository = new ImRecentMessageSetRepository(application);
        imGroupRepository = new ImGroupRepository(application);
        messageSetLiveData = new MutableLiveData<>();
        groupLiveData = new MutableLiveData<>();
        searchContactLiveEvent = new SingleLiveEvent<>();
        searchGroupLiveEvent = new SingleLiveEvent<>();
    }

    /**
     * 新逻辑搜索所有联系人，分页请求直到返回为空
     */
    public void searchAllContactsNew() {
        // Fetches one page of up to 500 contacts and, if the page has rows, appends them, moves to
        // the next page and calls itself again. For example, if the server returns pages of 500,
        // 500 and 200 rows and then an empty page, four requests are made and 1200 contacts are
        // sorted as type 73729.
        netModel.searchAll(imPageNum, 500).compose(RxUtils.observableToMain()).compose(RxUtils.exceptionTransformer()).doOnSubscribe(this).subscribe(new ApiNonEncodeDisposableObserver<List<Map>>() {
            @Override
            public void onResult(List<Map> mapList) {
                // A null or empty page is what ends the recursion; there is no other page limit,
                // so the server must return an empty page at some point.
                if (mapList != null && mapList.size() > 0) {
                    imPageNum++;
                    imContactList.addAll(mapList);
                    searchAllContactsNew();
                } else {
                    // Only reached after the last page, so the whole accumulated list is sorted
                    // and posted once; the dialog that searchAllContacts opened is closed here.
                    sortedContacts(imContactList, 73729);
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onError(String msg) {
                // A failure on any page discards the pages gathered so far for observers, who get
                // null and must handle it.
                contacts.postValue(null);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    public void searchAllContacts() {
        // The dialog goes into the inherited progressDialog field, which is how
        // searchAllContactsNew finds it and dismisses it at the end of the chain or on error.
        progressDialog = new LoadingDialog(mContext);
        progressDialog.show();
        new Thread(() -> {
            // Page and list are reset before the first request so that a repeated call starts from
            // page 1 instead of appending to an earlier result.
            imPageNum = 1;
            imContactList.clear();
            searchAllContactsNew();
        }).start();
    }

    public void searchSameContacts() {
        // The current user's department id picks the contacts; a blank id returns at once and
        // posts nothing.
        String did = App.UserFullInformation().getDeptId();
        if (StringUtils.isTrimEmpty(did)) return;

        // A single request with page size 10000 is used instead of paging, so any department
        // members past that size are not loaded.
        netModel.searchDeptContacts(did.trim(), 1, 10000).compose(RxUtils.observableToMain()).compose(RxUtils.exceptionTransformer()).doOnSubscribe(this).subscribe(new ApiNonEncodeDisposableObserver<List<Map>>() {
            @Override
            public void onResult(List<Map> mapList) {
                // Tagged 73730, so hasLetter is sorted with "#" last, as for the full list.
                sortedContacts(mapList, 73730);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Loads the current user's subordinates in one request of up to 10000 rows; errors are ignored
     * and leave contacts unchanged.
     */
    public void searchMySubContacts() {
        netModel.searchSubContacts(1, 10000).compose(RxUtils.observableToMain()).compose(RxUtils.exceptionTransformer()).doOnSubscribe(this).subscribe(new ApiNonEncodeDisposableObserver<List<Map>>() {
            @Override
            public void onResult(List<Map> mapList) {
                // Tagged 73731, the one type for which hasLetter is not re-sorted and stays in
                // first-seen order.
                sortedContacts(mapList, 73731);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Same letter tagging and ordering as sortedContacts, but it takes ImContact objects and sets
     * the letter on the given instances instead of building new ones from maps.
     */
    private void sortedContactsNew(List<ImContact> mapList, int contactType) {
        this.hasLetter.clear();
        List<ImContact> contactList = new ArrayList<>(mapList.size());
        for (ImContact map : mapList) {
            String testChar = "#";
            if (!StringUtils.isTrimEmpty(map.getName())) {
                testChar = ChineseToFirstCharUtil.getFirstLetter(map.getName());
                // If the first-letter utility returns an empty string for a non-blank name, the
                // contact is filed under "#" instead of an empty key.
                if (StringUtils.isEmpty(testChar)) testChar = "#";
                map.setLetter(testChar.toUpperCase());
            } else {
                map.setLetter("#");
            }

            contactList.add(map);
            if (!hasLetter.contains(map.getLetter())) {
                hasLetter.add(map.getLetter());
            }
        }

        // Contacts with letter "#" go after every other letter, and other letters compare as plain
        // strings. Collections.sort is stable, so contacts with the same letter keep their input
        // order; for letters B, #, A the result is A, B, #.
        Collections.sort(contactList, new Comparator<ImContact>() {
            @Override
            public int compare(ImContact imContact, ImContact t1) {
                if (imContact.getLetter().compareTo("#") == 0) {
                    if (t1.getLetter().compareTo("#") == 0) {
                        return 0;
                    }
                    return 1;
                }

                if (t1.getLetter().compareTo("#") == 0) {
                    return -1;
                }

                return imContact.getLetter().compareTo(t1.getLetter());
            }
        });

        // The index is re-sorted only for types 73729 and 73730, using the same "#"-last rule as
        // the contacts.
        if (73729 == contactType
                || 73730 == contactType) {
            Collections.sort(hasLetter, (o1, o2) -> {
                if (o1.compareTo("#") == 0) {
                    if (o2.compareTo("#") == 0) {
                        return 0;
                    }
                    return 1;
                }

                if (o2.compareTo("#") == 0) {
                    return -1;
                }

                return o1.compareTo(o2);
            });
        }

        // postValue hands the list to the main thread, so this can run on any thread.
        contacts.postValue(contactList);
    }

    /**
     * 获取联系人所有列表，并以拼音首字母进行排序
     *
     * @param list 通讯录数据
     * @param type 73729所有联系人 73730本部门联系人 73731我的下属
     */
    private void sortedContacts(List<Map> list, int type) {
        // Converts each raw map to an ImContact, gives it an upper-case first letter of its name
        // or "#" when the name is blank or has no letter, records the distinct letters in
        // hasLetter, then sorts and posts the list. Example: names "Bob", "", "alice" get letters
        // B, #, A and come out in the order alice, Bob, blank name.
        this.hasLetter.clear();
        List<ImContact> mapList = new ArrayList<>(list.size());
        for (Map map : list
        ) {

            // Each map is mapped to a fresh ImContact, so the input maps stay as they were.
            ImContact imContact = JsonUtil.instance().mapToObject(map, ImContact.class);

            String testChar = "#";
            if (!StringUtils.isTrimEmpty(imContact.getName())) {
                testChar = ChineseToFirstCharUtil.getFirstLetter(imContact.getName());
                if (StringUtils.isEmpty(testChar)) testChar = "#";
                imContact.setLetter(testChar.toUpperCase());
            } else {
                imContact.setLetter("#");
            }

            mapList.add(imContact);
            if (!hasLetter.contains(imContact.getLetter())) {
                hasLetter.add(imContact.getLetter());
            }
        }

        // Same ordering rule as in sortedContactsNew: "#" sorts last, ties keep input order
        // because the sort is stable.
        Collections.sort(mapList, new Comparator<ImContact>() {
            @Override
            public int compare(ImContact imContact, ImContact t1) {
                if (imContact.getLetter().compareTo("#") == 0) {
                    if (t1.getLetter().compareTo("#") == 0) {
                        return 0;
                    }
                    return 1;
                }

                if (t1.getLetter().compareTo("#") == 0) {
                    return -1;
                }

                return imContact.getLetter().compareTo(t1.getLetter());
            }
        });

        // Type 73731 skips this step, so its side index follows the order in which letters first
        // appeared.
        if (73729 == type
                || 73730 == type) {
            Collections.sort(hasLetter, (o1, o2) -> {
                if (o1.compareTo("#") == 0) {
                    if (o2.compareTo("#") == 0) {
                        return 0;
                    }
                    return 1;
                }

                if (o2.compareTo("#") == 0) {
                    return -1;
                }

                return o1.compareTo(o2);
            });
        }

        contacts.postValue(mapList);
    }

    /**
     * Reads the stored message sets synchronously from the repository and posts them; the caller
     * decides which thread runs the read.
     */
    public void searchAllMessageSets() {
        List<ImMessageSet> uuids = messageSetRepository.getAllUuid();
        messageSetLiveData.postValue(uuids);
    }

    public void searchAllGroup() {
        groupNetModel.getGroupList()
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<List<ImGroup>>() {
                    @Override
                    public void onResult(List<ImGroup> data) {
                        // Serializing the server data with Gson and parsing it back builds a new
                        // list of ImGroup objects, which are then changed in place below.
                        List<ImGroup> retList = JsonUtil.jsonToList(JsonUtil.instance().getGson().toJson(data), ImGroup.class);
                        for (ImGroup imGroup : retList) {
                            // The local key is the first non-empty value among uuid, groupId and
                            // groupKey; for example, a group with an empty uuid and a groupId uses
                            // the groupId.
                            String groupId = StringUtils.isEmpty(imGroup.getUuid()) ?
                                    (StringUtils.isEmpty(imGroup.getGroupId()) ?
                                            imGroup.getGroupKey() : imGroup.getGroupId()) : imGroup.getUuid();
                            // Members are stored as a JSON string in groupMembers, the form kept
                            // in the local table.
                            imGroup.setGroupMembers(JsonUtil.instance().getGson().toJson(imGroup.getMembers()));
                            imGroup.setUuid(groupId);
                        }
                        // Groups are written to the database before they are posted, so observers
                        // that read the repository find them there.
                        imGroupRepository.insertOrUpdateGroups(retList);
                        groupLiveData.postValue(retList);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    /**
     * Online contact search; pn and pz are passed on unchanged, and a failure posts null so the
     * observer can tell it apart from an empty result.
     */
    public void searchContactAll(String searchKey, int pn, int pz) {
        new ImContactNetModel().queryContacts(searchKey, pn, pz)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<List<ImContact>>() {
                    @Override
                    public void onResult(List<ImContact> data) {
                        List<ImContact> retList = JsonUtil.jsonToList(JsonUtil.instance().getGson().toJson(data), ImContact.class);
                        searchContactLiveEvent.postValue(retList);
                    }

                    @Override
                    public void onError(String msg) {
                        searchContactLiveEvent.postValue(null);
                    }
                });
    }

    public void searchGroup(String searchKey, int pn, int pz) {
        // With the version flag set, the paged group endpoint gets pn * pz as its second argument,
        // so pn=2 and pz=20 gives 40. Without the flag, queryGroups takes only the key and ignores
        // pn and pz. Both paths post the result, or null on error, to searchGroupLiveEvent.
        if (ChatVersionManager.isHasV526Flag()) {
            new ImGroupNetModel().getMyGroupList(-1, pn * pz, pz, searchKey)
                    .compose(RxUtils.observableToMain())
                    .compose(RxUtils.exceptionTransformer())
                    .doOnSubscribe(this)
                    .subscribe(new ApiNonEncodeDisposableObserver<List<ImGroup>>() {
                        @Override
                        public void onResult(List<ImGroup> data) {
                            KLog.e("zzc===", "searchGroup " + data);
                            List<ImGroup> retList = JsonUtil.jsonToList(JsonUtil.instance().getGson().toJson(data), ImGroup.class);
                            searchGroupLiveEvent.postValue(retList);
                        }

                        @Override
                        public void onError(String msg) {
                            searchGroupLiveEvent.postValue(null);
                        }
                    });
        } else {
            //使用旧接口
            new ImGroupNetModel().queryGroups(searchKey)
                    .compose(RxUtils.observableToMain())
                    .compose(RxUtils.exceptionTransformer())
                    .doOnSubscribe(this)
                    .subscribe(new ApiNonEncodeDisposableObserver<List<ImGroup>>() {
                        @Override
                        public void onResult(List<ImGroup> data) {
                            KLog.e("zzc===", "searchGroup " + data);
                            List<ImGroup> retList = JsonUtil.jsonToList(JsonUtil.instance().getGson().toJson(data), ImGroup.class);
                            searchGroupLiveEvent.postValue(retList);
                        }

                        @Override
                        public void onError(String msg) {
                            searchGroupLiveEvent.postValue(null);
                        }
                    });
        }
    }

    /**
     * Creates a group on the server and, on success, emits its id, closes the dialog and stores
     * firstMsg locally as the group's first message; on error only the dialog is closed.
     */
    public void createNewGroup(ImGroupAddParam param, String firstMsg) {
        LoadingDialog dialog = new LoadingDialog(mContext);
        dialog.show();
        groupNetModel.createGroup(param)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<GroupIdBean>() {
                    @Override
                    public void onResult(GroupIdBean data) {
                        groupCreateId.postValue(data.groupId);
                        dialog.dismiss();
                        ImGroupMessage m = new ImGroupMessage();
                        m.setContent(firstMsg);
                        m.setContactType(ImMessageContactType.Group);
                        // The local message is type 9, keyed by the new group id, with msgId taken
                        // from the send time in milliseconds and state Sending.
                        m.setType(9);
                        m.setUuid(data.groupId);
                        m.setSendTime(new Date());
                        m.setMsgId(m.getSendTime().getTime());
                        m.setDeliveryState(ImMessageDeliverStatus.Sending);
                        // isSelf is false because send time, msgId and state were already set just
                        // above; saveMsgToDb still fills in the sender and read flags and updates
                        // the recent list.
                        saveMsgToDb(m, false);
                        // Posted after the local insert, so listeners that react to the new
                        // session can already read its first message.
                        LiveEventBus.get("im_group_session_create").post("success");
                    }

                    @Override
                    public void onError(String msg) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * The callback is called only on success; on error the dialog is closed and the caller gets no
     * result.
     */
    public void addMemberToGroup(String gId, String[] uIds, ServiceCallback<String> callback) {
        LoadingDialog dialog = new LoadingDialog(mContext, mContext.getString(R.string.chat_loading_adding));
        dialog.show();
        groupNetModel.addMember(gId, uIds)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<String>() {
                    @Override
                    public void onResult(String data) {
                        callback.setResult(data);
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(String msg) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Removes members given as a single string, with no dialog; errors are ignored and the
     * callback is not called.
     */
    public void removeMemberToGroup(String gId, String uIds, ServiceCallback<String> callback) {
        groupNetModel.kick(gId, uIds)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<String>() {
                    @Override
                    public void onResult(String data) {
                        callback.setResult(data);
                    }

                    @Override
                    public void onError(String msg) {
                    }
                });
    }

    /**
     * Same as removeMemberToGroup but passes a list of user ids to the kicks endpoint.
     */
    public void removeMemberToGroups(String gId, List<String> uIds, ServiceCallback<String> callback) {
        groupNetModel.kicks(gId, uIds)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<String>() {
                    @Override
                    public void onResult(String data) {
                        callback.setResult(data);
                    }

                    @Override
                    public void onError(String msg) {
                    }
                });
    }

    /**
     * Sends one stored type 13 merge message through HIMMessageManager; the merge payload is the
     * JSON kept in replyInfo, turned back into an HIMMerge.
     */
    public void sendMerge(ImBaseMessage imBaseMessage) {

        HIMMessage message = new HIMMessage();
        message.setToId(imBaseMessage.getUuid());
        message.setPayload(imBaseMessage.getContent());
        message.setFromId(imBaseMessage.getFromId());
        // The local msgId set by saveMsgToDb(isSelf=true) goes out as a string so the send can be
        // matched to the stored row.
        message.setMsgId(imBaseMessage.getMsgId() + "");

        HIMMerge himMerge = JsonUtil.toBean(imBaseMessage.getReplyInfo(), HIMMerge.class);
        HIMMessageManager manager = new HIMMessageManager();
        manager.htSendMergeMessage("100013", message, himMerge, new HIMCallBack() {
            @Override
            public void success(HIMResponseSuccess response) {
                // Counted before anything else, so the polling loop in toMergeForward sees the
                // completion even if a later step throws.
                countForward();
                KLog.e("zzc", "sendMergeMsg---" + response);
                // The server msgId replaces the local one and also gives the send time, read as
                // epoch milliseconds.
                imBaseMessage.setMsgId(response.getMsgId());
                imBaseMessage.setSendTime(new Date(response.getMsgId()));
                imBaseMessage.setPacketId(response.getSimMsgId());
                imBaseMessage.setDeliveryState(ImMessageDeliverStatus.HasSend);
                if (imBaseMessage.getContactType().equals(ImMessageContactType.Group)) {
                    imGroupMessageRepository.updateImMessage((ImGroupMessage) imBaseMessage);
                    List<ImGroupMessage> updateList = new ArrayList<>();
                    updateList.add((ImGroupMessage) imBaseMessage);
                    LiveEventBus.get("im_group_message_saved").post(updateList);
                } else {
                    imMessageRepository.updateImMessage((ImMessage) imBaseMessage);
                    List<ImMessage> updateList = new ArrayList<>();
                    updateList.add((ImMessage) imBaseMessage);
                    LiveEventBus.get("im_p2p_message_saved").post(updateList);
                }
            }

            @Override
            public void error(HIMResponseError response) {
                // On failure the stored merge row is deleted, not kept as Failed, unlike the card,
                // text and file senders, which update the row to Failed.
                countForward();
                imBaseMessage.setDeliveryState(ImMessageDeliverStatus.Failed);
                if (imBaseMessage.getContactType().equals(ImMessageContactType.Group)) {
                    imGroupMessageRepository.deleteImMessage((ImGroupMessage) imBaseMessage);
                } else {
                    imMessageRepository.deleteImMessage((ImMessage) imBaseMessage);
                }
            }
        });
    }

    @Deprecated
    public void sendForward(ImBaseMessage imBaseMessage, List<String> contactId) {
        // Older forwarding path: one network call forwards one message to all contactId chats, and
        // the response lists one entry per chat. A local copy is stored for each entry, all
        // sharing the response msgId and send time, and the counter is raised once per message,
        // whether the call succeeds or fails.
        groupNetModel.sendForwardMsg(imBaseMessage, contactId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<ImForwardResponse>() {
                    @Override
                    public void onResult(ImForwardResponse data) {
                        KLog.e("zzc", "sendMergeMsg---" + data);

                        List<ImGroupMessage> gMsgList = new ArrayList<>();
                        List<ImMessage> mMsgList = new ArrayList<>();
                        for (ImForwardResponse.ForwardSon son : data.getMsgs()
                        ) {
                            // Each chat id is classed as group or person, which picks the message
                            // class, the table it is stored in and which saved event gets the
                            // copy.
                            boolean isGroup = ChatUtils.isGroupId(son.getChatId());
                            ImBaseMessage imMessage;
                            if (isGroup) {
                                imMessage = new ImGroupMessage();
                                gMsgList.add((ImGroupMessage) imMessage);
                            } else {
                                imMessage = new ImMessage();
                                mMsgList.add((ImMessage) imMessage);
                            }

                            imMessage.setUuid(son.getChatId());
                            imMessage.setContent(imBaseMessage.getContent());
                            imMessage.setType(imBaseMessage.getType());
                            imMessage.setContactType(isGroup ? ImMessageContactType.Group : ImMessageContactType.Contact);
                            imMessage.setExtraData(imBaseMessage.getExtraData());
                            imMessage.setFilePath(imBaseMessage.getFilePath());
                            imMessage.setFileKey(imBaseMessage.getFileKey());
                            imMessage.setFileName(imBaseMessage.getFileName());
                            imMessage.setFilePath(imBaseMessage.getFilePath());
                            imMessage.setAlts(imBaseMessage.getAlts());
                            imMessage.setReplyInfo(imBaseMessage.getReplyInfo());
                            imMessage.setThumbnail(imBaseMessage.getThumbnail());
                            // Every copy gets the same msgId from the response; only packetId
                            // differs between chats.
                            imMessage.setMsgId(data.getMsgId());
                            imMessage.setPacketId(son.getSimMsgId());
                            imMessage.setSendTime(new Date(data.getMsgId()));
                            imMessage.setDeliveryState(ImMessageDeliverStatus.HasSend);

                            saveMsgToDb(imMessage, false);
                        }

                        if (gMsgList.size() > 0) {
                            LiveEventBus.get("im_group_message_saved").post(gMsgList);
                        }
                        if (mMsgList.size() > 0) {
                            LiveEventBus.get("im_p2p_message_saved").post(mMsgList);
                        }
                        // One count per source message matches toWhileForward, which sets
                        // forwardMax to the number of messages.
                        countForward();
                    }

                    @Override
                    public void onError(String msg) {
                        countForward();
                    }
                });
    }

    /**
     * Converts the picked messages into transmit requests, one per message carrying all contactId
     * targets, sends them in one call, stores a local copy for each returned chat message and
     * finishes the Activity with RESULT_OK. The source messages are changed in place when their
     * type is rewritten.
     */
    public void sendForwardNew(List<ImBaseMessage> imMessages, List<String> contactId) {
        LoadingDialog progressDialog = new LoadingDialog(mContext, mContext.getString(R.string.chat_loading_forwarding));
        progressDialog.show();

        List<ImBaseMessage> forwardList = new ArrayList<>();
        List<HIMMsgReq.HIMMsgReqTransmit> transmits = new ArrayList<>();
        for (ImBaseMessage s : imMessages
        ) {
            // Types 3, 8, 102 and 112 are skipped; 11 and 16 go out as type 1 with their content;
            // 20 and 21 go out as type 1 whose content becomes the bracketed video or audio call
            // label.
            switch (s.getType()) {
                //这些类型不转发
                case 3:
                case 8:
                case 102:
                case 112:
                    continue;
                case 11:
                case 16:
                    s.setType(1);
                    break;
                case 20:
                    s.setType(1);
                    s.setContent("[" + mContext.getString(R.string.chat_msg_type_video_call) + "]");
                    break;
                case 21:
                    s.setType(1);
                    s.setContent("[" + mContext.getString(R.string.chat_msg_type_audio_call) + "]");
                    break;
                default:
                    break;
            }
            // Extra and merge info are parsed from the stored JSON, so a message without them
            // sends whatever JsonUtil.toBean returns for that input.
            HIMMsgReq.HIMMsgReqTransmit t = new HIMMsgReq.HIMMsgReqTransmit();
            t.setToIds(contactId);
            t.setType(s.getType());
            t.setExtra(JsonUtil.toBean(s.getExtraData(), Map.class));
            t.setMergeInfo(JsonUtil.toBean(s.getReplyInfo(), HIMMerge.class));
            // Type 18 is filled in by LocalMixedMessage; if it throws, the whole forward stops
            // with a toast before anything is sent, and the Activity stays open.
            if (s.getType() == 18) {
                try {
                    LocalMixedMessage.applyForward(s, t);
                } catch (RuntimeException e) {
                    progressDialog.dismiss();
                    ToastUtils.showShortSafe(mContext.getString(R.string.chat_mixed_forward_missing_data));
                    return;
                }
            } else if (s.getFileKey() != null) {
                t.setPayload(s.getFileKey());
            } else {
                t.setPayload(s.getContent());
            }
            transmits.add(t);
            forwardList.add(s);
        }

        // If every message was a skipped type, nothing is sent and the screen still closes with
        // RESULT_OK.
        if (transmits.size() <= 0) {
            progressDialog.dismiss();
            ((Activity) mContext).setResult(Activity.RESULT_OK);
            ((Activity) mContext).finish();
            return;
        }

        HIMMessageManager manager = new HIMMessageManager();
        manager.htSendTransmitMessage(transmits, new HIMTransmitCallBack() {
            @Override
            public void success(HIMResponseTransmit response) {
                List<ImGroupMessage> gMsgList = new ArrayList<>();
                List<ImMessage> mMsgList = new ArrayList<>();
                // Response messages are assumed to be grouped by source message, one per target in
                // contactId order, so entry i comes from forwardList[i / contactId.size()]. With 2
                // messages and 3 targets, entries 0–2 map to message 0 and entries 3–5 to message
                // 1.
                for (int i = 0; i < response.getMsgs().size(); i++) {
                    int source = i / contactId.size();
                    ImBaseMessage s = forwardList.get(source);
                    ImBaseMessage imMessage;
                    boolean isGroup = ChatUtils.isGroupId(response.getMsgs().get(i).getChatId());
                    if (isGroup) {
                        imMessage = new ImGroupMessage();
                        gMsgList.add((ImGroupMessage) imMessage);
                        // The local simAccount comes from the stored group or contact when one
                        // exists; otherwise it stays unset.
                        ImGroup imGroup = imGroupRepository.getOneByUuid(response.getMsgs().get(i).getChatId());
                        if (imGroup != null)
                            imMessage.setSimAccount(imGroup.getSimGroupId());
                    } else {
                        imMessage = new ImMessage();
                        mMsgList.add((ImMessage) imMessage);
                        ImContact imContact = imContactRepository.getContactByUserId(response.getMsgs().get(i).getChatId());
                        if (imContact != null)
                            imMessage.setSimAccount(imContact.getSimAccount());
                    }

                    imMessage.setUuid(response.getMsgs().get(i).getChatId());
                    imMessage.setContent(s.getContent());
                    imMessage.setType(s.getType());
                    imMessage.setContactType(isGroup ? ImMessageContactType.Group : ImMessageContactType.Contact);
                    // Extra data is copied only when non-empty, so an empty source leaves the new
                    // message's default.
                    if (!TextUtils.isEmpty(s.getExtraData()))
                        imMessage.setExtraData(s.getExtraData());
                    imMessage.setFilePath(s.getFilePath());
                    imMessage.setFileKey(s.getFileKey());
                    imMessage.setFileName(s.getFileName());
                    imMessage.setFilePath(s.getFilePath());
                    // Alts are stored as an empty JSON array, not copied from the source.
                    imMessage.setAlts(JsonUtil.instance().getGson().toJson(new ArrayList<>()));
                    imMessage.setReplyInfo(s.getReplyInfo());
                    imMessage.setThumbnail(s.getThumbnail());
                    imMessage.setMsgId(response.getMsgs().get(i).getMsgId());
                    imMessage.setPacketId(response.getMsgs().get(i).getSimMsgId());
                    imMessage.setSendTime(new Date(response.getMsgs().get(i).getMsgId()));
                    imMessage.setDeliveryState(ImMessageDeliverStatus.HasSend);
                    saveMsgToDb(imMessage, false);
                }

                // Events, dialog dismissal and finish are posted to the main looper, so they run
                // on the main thread whatever thread delivered the callback; the database writes
                // above happen on the callback thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (gMsgList.size() > 0) {
                            LiveEventBus.get("im_group_message_saved").post(gMsgList);
                        }
                        if (mMsgList.size() > 0) {
                            LiveEventBus.get("im_p2p_message_saved").post(mMsgList);
                        }
                        progressDialog.dismiss();
                        ((Activity) mContext).setResult(Activity.RESULT_OK);
                        ((Activity) mContext).finish();
                    }
                });
            }

            @Override
            public void error(HIMResponseError response) {
                // On a send error no local rows are written, yet the Activity still finishes with
                // RESULT_OK, so the caller cannot tell this case from success by the result code.
                progressDialog.dismiss();
                ((Activity) mContext).setResult(Activity.RESULT_OK);
                ((Activity) mContext).finish();
            }
        });
    }

    /**
     * 消息入库
     *
     * @param tmp    消息
     * @param isSelf 是否重置发送时间与发送状态
     */
    public void saveMsgToDb(ImBaseMessage tmp, boolean isSelf) {
        // Stamps the current user as sender, resets time, msgId and state to now and Sending when
        // isSelf is true, sets the sender and unread flags, inserts into the group or p2p table
        // and updates the recent-session list. With isSelf, msgId equals sendTime in milliseconds,
        // and the senders pass that value on to the server.
        tmp.setFromId(App.Uuid());

        if (isSelf) {
            tmp.setSendTime(new Date());
            tmp.setMsgId(tmp.getSendTime().getTime());
            tmp.setDeliveryState(ImMessageDeliverStatus.Sending);
        }
        // Marks the row as sent by this user and not yet read by the other side, whatever the
        // caller set before.
        tmp.setIsSenderFlag(1);
        tmp.setOtherReadFlag(0);
        tmp.setStatus(ImMessageState.NotRead);
        tmp.setSimType(2);
        tmp.setPReaded(0);
        //数据入库
        if (Objects.equals(tmp.getContactType(), ImMessageContactType.Group)) {
            // Objects.equals tolerates a null contact type: anything not Group falls to the else
            // branch and is cast to ImMessage for the p2p table.
            imGroupMessageRepository.insertImMessage((ImGroupMessage) tmp);
        } else {
            imMessageRepository.insertImMessage((ImMessage) tmp);
        }

        // Runs after the insert so the recent-session entry refers to a stored message.
        RecentContactUtil.instance(mContext).addRecentMessage(tmp);
    }

    //region 合并转发
    public void toMergeForward(List<ImBaseMessage> imMessages, String currentChatId, String currentChatName, List<String> contactId) {
        // Builds one merge entity from the picked messages, stores and sends a type 13 message
        // carrying it to each chat in contactId, then polls for up to contactId.size() × 200 ms
        // before closing with RESULT_OK. With 3 chats it waits at most 600 ms, whether or not
        // every send has reported back.
        LoadingDialog loadingDialog = new LoadingDialog(mContext, mContext.getString(R.string.chat_loading_forwarding));
        loadingDialog.show();
        // The batch counter is reset here; each sendMerge callback raises it once.
        forwardMax = contactId.size();
        forwardNum = 0;

        ImMergeParam.GroupMergeEntity entity = new ImMergeParam.GroupMergeEntity();
        List<ImMergeParam.GroupMergeSonEntity> sonEntities = new ArrayList<>();
        String mergeToName = null;
        String tempName = "";
        String sameTempName = "";

        //组装合并消息内容
        for (ImBaseMessage s : imMessages
        ) {
            ImMergeParam.GroupMergeSonEntity gb = new ImMergeParam.GroupMergeSonEntity();
            gb.setFromId(MessageSenderUtils.getSenderId(s));
            // For a group source chat the merge title is the group-chat label and each item's toId
            // is the message's own chat id.
            if (ChatUtils.isGroupId(currentChatId)) {
                mergeToName = mContext.getString(R.string.chat_msg_type_group_chat);
                gb.setToId(s.getUuid());
            } else {
                // In a one-to-one chat, own messages point to the chat id and others point to the
                // current user. tempName holds the first sender name seen and sameTempName the
                // most recent name that differs from it, for building the title.
                if (App.Uuid().equals(MessageSenderUtils.getSenderId(s))) {
                    gb.setToId(s.getUuid());
                    if (StringUtils.isTrimEmpty(tempName)) {
                        tempName = App.ImUserInfo().getUser().getName();
                    } else if (!tempName.equals(App.ImUserInfo().getUser().getName())) {
                        sameTempName = App.ImUserInfo().getUser().getName();
                    }
                } else {
                    gb.setToId(App.Uuid());
                    if (StringUtils.isTrimEmpty(tempName)) {
                        tempName = MessageSenderUtils.getValue(s.getRealSender(), "senderName", currentChatName);
                    } else if (!tempName.equals(MessageSenderUtils.getValue(s.getRealSender(), "senderName", currentChatName))) {
                        sameTempName = MessageSenderUtils.getValue(s.getRealSender(), "senderName", currentChatName);
                    }
                }
            }

            // With no sender name on the message, the name is looked up by sender id and set from
            // the callback only when a contact is found; otherwise toName stays unset.
            if (StringUtils.isTrimEmpty(MessageSenderUtils.getSenderName(s))) {
                new ImSessionUtil(mContext).getImContactByUuid(MessageSenderUtils.getSenderId(s), c -> {
                    if (c != null) {
                        gb.setToName(c.getName());
                    }
                });
            } else {
                gb.setToName(MessageSenderUtils.getSenderName(s));
            }
            gb.setType(s.getType());
            gb.setMsgId(s.getPacketId());
            // A non-blank file key is used as payload instead of the text content.
            if (StringUtils.isTrimEmpty(s.getFileKey())) {
                gb.setPayload(s.getContent());
            } else {
                gb.setPayload(s.getFileKey());
            }
            // Empty extra and alts become an empty map and an empty list, so the serialized entity
            // has no null fields there.
            if (TextUtils.isEmpty(s.getExtraData())) {
                gb.setExtra(new HashMap<>());
            } else {
                gb.setExtra(JsonUtil.toBean(s.getExtraData(), HashMap.class));
            }

            if (TextUtils.isEmpty(s.getAlts())) {
                gb.setAlts(new ArrayList<>());
            } else {
                gb.setAlts(JsonUtil.jsonToList(s.getAlts(), String.class));
            }

            // Type 18 items are filled in by LocalMixedMessage; if it throws, the merge stops with
            // a toast before any message is stored or sent, and the Activity stays open.
            if (s.getType() == 18) {
                try {
                    LocalMixedMessage.applyMerge(s, gb);
                } catch (RuntimeException e) {
                    loadingDialog.dismiss();
                    ToastUtils.showShortSafe(mContext.getString(R.string.chat_mixed_forward_missing_data));
                    return;
                }
            }

            sonEntities.add(gb);
        }

        // Title for one-to-one merges: senders A, B, A give tempName A and sameTempName B, so the
        // title is A, the "and" label, then B; if every sender is A, the title is just A.
        if (mergeToName == null) {
            if (StringUtils.isTrimEmpty(sameTempName) || sameTempName.equals(tempName)) {
                mergeToName = tempName;
            } else {
                mergeToName = tempName + mContext.getString(R.string.chat_msg_type_group_chat_and) + sameTempName;
            }
        }

        // The source chat id is the entity's toId, not any chosen target.
        entity.setToId(currentChatId);
        entity.setToName(mergeToName);
        entity.setData(sonEntities);

        Gson gson = JsonUtil.instance().getGson();
        // Serialized once and shared as replyInfo by every target message.
        String entityJson = gson.toJson(entity);

        // Each target gets its own row and its own send; the simAccount is filled from the local
        // group or contact when one is found.
        for (String s : contactId
        ) {
            ImBaseMessage imMessage;
            boolean isGroup = ChatUtils.isGroupId(s);
            if (isGroup) {
                imMessage = new ImGroupMessage();
                ImGroup imGroup = imGroupRepository.getOneByUuid(s);
                if (imGroup != null) {
                    imMessage.setSimAccount(imGroup.getSimGroupId());
                }
            } else {
                imMessage = new ImMessage();
                ImContact imContact = imContactRepository.getContactByUserId(s);
                if (imContact != null)
                    imMessage.setSimAccount(imContact.getSimAccount());
            }

            imMessage.setUuid(s);
            imMessage.setContent(mergeToName);
            imMessage.setReplyInfo(entityJson);
            // Type 13 with the title as content; sendMerge later parses replyInfo back into
            // HIMMerge.
            imMessage.setType(13);
            imMessage.setContactType(isGroup ? ImMessageContactType.Group : ImMessageContactType.Contact);
            // Stored with isSelf true before sending, so the row has a local msgId and Sending
            // state that the send callback then updates or deletes.
            saveMsgToDb(imMessage, true);
            this.sendMerge(imMessage);
        }

        // Polls on the calling thread in 200 ms steps until all sends have counted in or
        // forwardMax steps have passed.
        int timeCount = 0;
        while (timeCount < forwardMax && forwardNum < forwardMax) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
            }
            timeCount++;
        }

        // The screen closes after the wait even if some sends have not finished; their callbacks
        // still update the database afterwards.
        loadingDialog.dismiss();
        ((Activity) mContext).setResult(Activity.RESULT_OK);
        ((Activity) mContext).finish();
    }
    //endregion 合并转发

    @Deprecated
    public void toWhileForward(List<ImBaseMessage> imMessages, List<String> contactId) {
        // Forwards each message with sendForward and counts skipped types at once, so forwardMax
        // equals the message count; it then polls up to imMessages.size() × 100 ms and does not
        // close any dialog or screen.
        forwardMax = imMessages.size();
        forwardNum = 0;


        for (ImBaseMessage s : imMessages
        ) {

            // Types 3, 8 and 101–114 are not sent, only counted; 11 becomes type 1; 20 and 21
            // become type 1 with the call labels; all other types are sent as they are.
            switch (s.getType()) {
                //这些类型不转发，直接计数
                case 3:
                case 8:
                case 101:
                case 102:
                case 103:
                case 104:
                case 105:
                case 106:
                case 107:
                case 108:
                case 109:
                case 110:
                case 111:
                case 112:
                case 113:
                case 114:
                    countForward();
                    break;
                case 11:
                    s.setType(1);
                    sendForward(s, contactId);
                    break;
                case 20:
                    s.setType(1);
                    s.setContent("[" + mContext.getString(R.string.chat_msg_type_video_call) + "]");
                    sendForward(s, contactId);
                    break;
                case 21:
                    s.setType(1);
                    s.setContent("[" + mContext.getString(R.string.chat_msg_type_audio_call) + "]");
                    sendForward(s, contactId);
                    break;
                default:
                    sendForward(s, contactId);
                    break;
            }
        }

        // Waits on the calling thread for up to 100 ms per message, e.g. 1 second for 10 messages.
        int timeCount = 0;
        while (timeCount < forwardMax && forwardNum < forwardMax) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
            }
            timeCount++;
        }
    }

    /**
     * Sends the same contact card to each chat, then waits on the calling thread for up to
     * chatIds.size() × 200 ms before dismissing and finishing; no result code is set.
     */
    public void sendShareUserCard(Map card, List<String> chatIds) {
        LoadingDialog loadingDialog = new LoadingDialog(mContext, mContext.getString(R.string.common_sending_dialog) + "…");
        loadingDialog.show();
        forwardMax = chatIds.size();
        forwardNum = 0;
        for (String s : chatIds
        ) {
            this.sendShareUserCard(card, s);
        }

        int timeCount = 0;
        while (timeCount < forwardMax && forwardNum < forwardMax) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
            }
            timeCount++;
        }

        loadingDialog.dismiss();
        ((Activity) mContext).finish();
    }

    /**
     * Stores and sends one type 14 card message to one chat; the card's uuid, uname and avatar
     * come from the map, and the send callback updates the row to sent or failed.
     */
    public void sendShareUserCard(Map card, String currentChatId) {
        //消息入库
        boolean isGroup = ChatUtils.isGroupId(currentChatId);
        ImBaseMessage imMessage;
        if (isGroup) {
            imMessage = new ImGroupMessage();
            ImGroup imGroup = imGroupRepository.getOneByUuid(currentChatId);
            if (imGroup != null) {
                imMessage.setSimAccount(imGroup.getSimGroupId());
            }
            imMessage.setContactType(ImMessageContactType.Group);
        } else {
            imMessage = new ImMessage();
            ImContact imContact = imContactRepository.getContactByUserId(currentChatId);
            if (imContact != null)
                imMessage.setSimAccount(imContact.getSimAccount());
            imMessage.setContactType(ImMessageContactType.Contact);
        }
        imMessage.setContent(mContext.getString(R.string.chat_msg_type_friend_card));
        imMessage.setType(14);
        imMessage.setUuid(currentChatId);

        Gson gson = JsonUtil.instance().getGson();
        HIMExtra.HIMExtraCard extraCard = new HIMExtra.HIMExtraCard();
        // String.valueOf on a missing map key gives the text "null", which is what the card then
        // carries.
        extraCard.setUuid(String.valueOf(card.get("uuid")));
        extraCard.setUname(String.valueOf(card.get("uname")));
        extraCard.setAvatar(String.valueOf(card.get("avatar")));
        imMessage.setExtraData(gson.toJson(extraCard));
        // Stored with isSelf true first so the local msgId sent below matches the stored row.
        saveMsgToDb(imMessage, true);

        HIMMessage himMessage = new HIMMessage();
        himMessage.setPayload(imMessage.getContent());
        himMessage.setToId(imMessage.getUuid());
        himMessage.setFromId(imMessage.getFromId());
        // The card goes out with no alts and the card object as extra.
        himMessage.setAlts(new ArrayList<>());
        himMessage.setExtra(extraCard);
        himMessage.setMsgId(imMessage.getMsgId() + "");

        HIMMessageManager manager = new HIMMessageManager();
        ImBaseMessage msg = imMessage;
        // The first argument is 1 for a group chat and 0 otherwise.
        manager.htSendMessage(isGroup ? 1 : 0, "100014", himMessage, new HIMCallBack() {
            @Override
            public void success(HIMResponseSuccess response) {
                KLog.e("zzc", "sendText---" + response);
                countForward();
                msg.setMsgId(response.getMsgId());
                msg.setSendTime(new Date(response.getMsgId()));
                msg.setPacketId(response.getSimMsgId());
                msg.setDeliveryState(ImMessageDeliverStatus.HasSend);
                if (ImMessageContactType.Group.equals(msg.getContactType())) {
                    // For groups the sender's sim id and the unread count come from the response.
                    msg.setSimAccount(response.getSimUserId());
                    msg.setPAll(response.getUnReadCnt());
                    imGroupMessageRepository.updateImMessage((ImGroupMessage) msg);
                    List<ImGroupMessage> updateList = new ArrayList<>();
                    updateList.add((ImGroupMessage) msg);
                    LiveEventBus.get("im_group_message_saved").post(updateList);
                } else {
                    imMessageRepository.updateImMessage((ImMessage) msg);
                    List<ImMessage> updateList = new ArrayList<>();
                    updateList.add((ImMessage) msg);
                    LiveEventBus.get("im_p2p_message_saved").post(updateList);
                }
            }

            @Override
            public void error(HIMResponseError response) {
                // On failure the row is kept and marked Failed, and a saved event is posted so the
                // chat view shows the failure.
                countForward();
                msg.setDeliveryState(ImMessageDeliverStatus.Failed);
                if (ImMessageContactType.Group.equals(msg.getContactType())) {
                    imGroupMessageRepository.updateImMessage((ImGroupMessage) msg);
                    List<ImGroupMessage> updateList = new ArrayList<>();
                    updateList.add((ImGroupMessage) msg);
                    LiveEventBus.get("im_group_message_saved").post(updateList);
                } else {
                    imMessageRepository.updateImMessage((ImMessage) msg);
                    List<ImMessage> updateList = new ArrayList<>();
                    updateList.add((ImMessage) msg);
                    LiveEventBus.get("im_p2p_message_saved").post(updateList);
                }
            }
        });
    }

    /**
     * Unlike the text and card versions, the per-chat sends and the polling wait run on a new
     * thread, up to chatIds.size() × 200 ms, and only the dismissal and finish go back to the main
     * thread.
     */
    public void sendShareFile(String filePath, List<String> chatIds) {
        LoadingDialog loadingDialog = new LoadingDialog(mContext, mContext.getString(R.string.common_sending_dialog) + "…");
        loadingDialog.show();
        forwardMax = chatIds.size();
        forwardNum = 0;
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (String s : chatIds
                ) {
                    ContactSelectVM.this.sendShareFile(filePath, s);
                }

                int timeCount = 0;
                while (timeCount < forwardMax && forwardNum < forwardMax) {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                    }
                    timeCount++;
                }

                // The dialog and Activity are touched on the main looper because this code runs on
                // the worker thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        ((Activity) mContext).finish();
                    }
                });
            }
        }).start();
    }

    /**
     * Sends one file or image to one chat: a null path does nothing, and a missing file shows a
     * toast and returns. Neither case raises the counter, so a batch that includes them waits
     * until its time limit.
     */
    public void sendShareFile(String filePath, String toChatId) {
        if (filePath != null) {
            File file = new File(filePath);
            if (!file.exists()) {
                ToastUtils.showShortSafe(mContext.getString(R.string.common_reselect_file));
                return;
            }
            //消息入库
            boolean isGroup = ChatUtils.isGroupId(toChatId);
            ImBaseMessage imRetMessage;
            if (isGroup) {
                imRetMessage = new ImGroupMessage();
                ImGroup imGroup = imGroupRepository.getOneByUuid(toChatId);
                if (imGroup != null) {
                    imRetMessage.setSimAccount(imGroup.getSimGroupId());
                }
                imRetMessage.setContactType(ImMessageContactType.Group);
            } else {
                imRetMessage = new ImMessage();
                ImContact imContact = imContactRepository.getContactByUserId(toChatId);
                if (imContact != null)
                    imRetMessage.setSimAccount(imContact.getSimAccount());
                imRetMessage.setContactType(ImMessageContactType.Contact);
            }

            imRetMessage.setUuid(toChatId);

            // Only lower-case .jpg, .jpeg and .png suffixes count as images; any other path,
            // including ".JPG", is sent as a file.
            if (filePath.endsWith(".jpg") || filePath.endsWith(".jpeg") || filePath.endsWith(".png")) {
                //图片
                imRetMessage.setType(2);
                //缓存路径
                String fn = System.currentTimeMillis() + "";
                // Both the cache copy and the thumbnail use the same millisecond stamp, e.g.
                // <ms>.jpg and <ms>_thumbnail.jpg, so they stay paired.
                String cacheFile = StorageUtils.getImageCachePath(mContext) + File.separator + fn + ".jpg";
                Bitmap bit = ImageUtils.getBitmapByPath(filePath);
                ImageUtils.saveBitmap(mContext, bit, cacheFile);
                imRetMessage.setFilePath(cacheFile);

                //缩略图路径
                String thumbFile = StorageUtils.getImageCachePath(mContext) + File.separator + fn + "_thumbnail.jpg";
                // The thumbnail is made from the original path, not from the cache copy.
                Bitmap thumbBit = ImageUtils.getCompressImageWithOrientation(filePath, 0, mContext);
                ImageUtils.saveBitmap(mContext, thumbBit, thumbFile);
                imRetMessage.setThumbnail(thumbFile);

                //额外信息
                Map<String, Object> data = ImageUtils.getImageConfig(filePath);
                // The image size info gets a thumb flag before it is stored as extra JSON.
                data.put("thumb", true);
                imRetMessage.setExtraData(JsonUtil.instance().getGson().toJson(data));
                imRetMessage.setContent("[" + mContext.getString(R.string.chat_msg_type_image) + "]");
            } else {
                //文件
                imRetMessage.setType(4);
                // The file name and byte length are put into extra data, which the upload call
                // below reads back.
                imRetMessage.setContent("[文件] " + file.getName());
                imRetMessage.setFilePath(filePath);

                HIMExtra.HIMExtraFile extraFile = new HIMExtra.HIMExtraFile();
                extraFile.setName(file.getName());
                extraFile.setLength(file.length());
                imRetMessage.setExtraData(JsonUtil.instance().getGson().toJson(extraFile));
            }

            // Stored with isSelf true before upload, so the row appears as Sending with a local
            // msgId.
            saveMsgToDb(imRetMessage, true);

            //创建发送消息
            HIMMessage message = new HIMMessage();
            message.setPayload(imRetMessage.getContent());
            message.setToId(imRetMessage.getUuid());
            message.setFromId(imRetMessage.getFromId());
            message.setFilePath(imRetMessage.getFilePath());
            message.setAlts(new ArrayList<>());
            // The local msgId goes out as a string so the send can be matched to the stored row.
            message.setMsgId(imRetMessage.getMsgId() + "");

            ImBaseMessage msg = imRetMessage;
            HIMCallBack callBack = new HIMCallBack() {
                @Override
                public void success(HIMResponseSuccess response) {
                    KLog.e("zzc", "sendText---" + response);
                    countForward();

                    msg.setMsgId(response.getMsgId());
                    msg.setSendTime(new Date(response.getMsgId()));
                    msg.setPacketId(response.getSimMsgId());
                    // A file key from the response replaces the local one only when it is
                    // non-empty.
                    if (!StringUtils.isEmpty(response.getFileKey()))
                        msg.setFileKey(response.getFileKey());

                    msg.setDeliveryState(ImMessageDeliverStatus.HasSend);
                    if (ImMessageContactType.Group.equals(msg.getContactType())) {
                        msg.setSimAccount(response.getSimUserId());
                        msg.setPAll(response.getUnReadCnt());
                        imGroupMessageRepository.updateImMessage((ImGroupMessage) msg);
                        List<ImGroupMessage> updateList = new ArrayList<>();
                        updateList.add((ImGroupMessage) msg);
                        LiveEventBus.get("im_group_message_saved").post(updateList);
                    } else {
                        imMessageRepository.updateImMessage((ImMessage) msg);
                        List<ImMessage> updateList = new ArrayList<>();
                        updateList.add((ImMessage) msg);
                        LiveEventBus.get("im_p2p_message_saved").post(updateList);
                    }
                }

                @Override
                public void error(HIMResponseError response) {
                    // On failure the row is kept as Failed and announced, like the card and text
                    // senders.
                    countForward();
                    msg.setDeliveryState(ImMessageDeliverStatus.Failed);
                    if (ImMessageContactType.Group.equals(msg.getContactType())) {
                        imGroupMessageRepository.updateImMessage((ImGroupMessage) msg);
                        List<ImGroupMessage> updateList = new ArrayList<>();
                        updateList.add((ImGroupMessage) msg);
                        LiveEventBus.get("im_group_message_saved").post(updateList);
                    } else {
                        imMessageRepository.updateImMessage((ImMessage) msg);
                        List<ImMessage> updateList = new ArrayList<>();
                        updateList.add((ImMessage) msg);
                        LiveEventBus.get("im_p2p_message_saved").post(updateList);
                    }
                }
            };
            //如果是文件上传
            if (imRetMessage.getType() == 4) {
                //额外信息
                message.setExtra(JsonUtil.toBean(imRetMessage.getExtraData(), HIMExtra.HIMExtraFile.class));
                // Type 4 goes through the file upload call with the file extra parsed back from
                // JSON; images go through the normal send with the thumbnail path set.
                new HIMMessageManager().htSendFileMessage(isGroup ? 1 : 0, "100004", message, callBack);
            } else {
                //包含图片的信息
                message.setThumbPath(imRetMessage.getThumbnail());
                new HIMMessageManager().htSendMessage(isGroup ? 1 : 0, "100002", message, callBack);
            }
        }
    }

    /**
     * Sends the same text to each chat, then waits on the calling thread for up to chatIds.size()
     * × 200 ms before dismissing and finishing without a result code.
     */
    public void sendShareText(String text, List<String> chatIds) {
        LoadingDialog loadingDialog = new LoadingDialog(mContext, mContext.getString(R.string.common_sending_dialog) + "…");
        loadingDialog.show();
        forwardMax = chatIds.size();
        forwardNum = 0;
        for (String s : chatIds
        ) {
            this.sendShareText(text, s);
        }

        int timeCount = 0;
        while (timeCount < forwardMax && forwardNum < forwardMax) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
            }
            timeCount++;
        }

        loadingDialog.dismiss();
        ((Activity) mContext).finish();
    }

    /**
     * Stores and sends one type 1 text message to one chat; the callback updates the row like the
     * other senders and raises the batch counter.
     */
    public void sendShareText(String text, String toChatId) {
        //消息入库
        boolean isGroup = ChatUtils.isGroupId(toChatId);
        ImBaseMessage imMessage;
        if (isGroup) {
            imMessage = new ImGroupMessage();
            ImGroup imGroup = imGroupRepository.getOneByUuid(toChatId);
            if (imGroup != null) {
                imMessage.setSimAccount(imGroup.getSimGroupId());
            }
            imMessage.setContactType(ImMessageContactType.Group);
        } else {
            imMessage = new ImMessage();
            ImContact imContact = imContactRepository.getContactByUserId(toChatId);
            if (imContact != null)
                imMessage.setSimAccount(imContact.getSimAccount());
            imMessage.setContactType(ImMessageContactType.Contact);
        }
        imMessage.setUuid(toChatId);
        // Stored with isSelf true, so msgId and send time are local values until the server
        // responds.
        imMessage.setType(1);
        imMessage.setContent(text);
        saveMsgToDb(imMessage, true);

        //创建发送消息
        HIMMessage message = new HIMMessage();
        message.setPayload(imMessage.getContent());
        message.setToId(imMessage.getUuid());
        message.setFromId(imMessage.getFromId());
        message.setAlts(new ArrayList<>());
        // Text messages carry an empty text extra and no alts.
        message.setExtra(new HIMExtra.HIMExtraText());
        message.setMsgId(imMessage.getMsgId() + "");
        HIMMessageManager manager = new HIMMessageManager();
        ImBaseMessage msg = imMessage;
        // The first argument is 1 for a group chat and 0 otherwise; on success the server msgId,
        // packet id and, when present, file key replace the local values.
        manager.htSendMessage(isGroup ? 1 : 0, "100001", message, new HIMCallBack() {
            @Override
            public void success(HIMResponseSuccess response) {
                KLog.e("zzc", "sendText---" + response);
                countForward();
                msg.setMsgId(response.getMsgId());
                msg.setSendTime(new Date(response.getMsgId()));
                msg.setPacketId(response.getSimMsgId());
                if (!StringUtils.isEmpty(response.getFileKey()))
                    msg.setFileKey(response.getFileKey());

                msg.setDeliveryState(ImMessageDeliverStatus.HasSend);
                if (ImMessageContactType.Group.equals(msg.getContactType())) {
                    msg.setSimAccount(response.getSimUserId());
                    msg.setPAll(response.getUnReadCnt());
                    imGroupMessageRepository.updateImMessage((ImGroupMessage) msg);
                    List<ImGroupMessage> updateList = new ArrayList<>();
                    updateList.add((ImGroupMessage) msg);
                    LiveEventBus.get("im_group_message_saved").post(updateList);
                } else {
                    imMessageRepository.updateImMessage((ImMessage) msg);
                    List<ImMessage> updateList = new ArrayList<>();
                    updateList.add((ImMessage) msg);
                    LiveEventBus.get("im_p2p_message_saved").post(updateList);
                }
            }

            @Override
            public void error(HIMResponseError response) {
                countForward();
                msg.setDeliveryState(ImMessageDeliverStatus.Failed);
                if (ImMessageContactType.Group.equals(msg.getContactType())) {
                    imGroupMessageRepository.updateImMessage((ImGroupMessage) msg);
                    List<ImGroupMessage> updateList = new ArrayList<>();
                    updateList.add((ImGroupMessage) msg);
                    LiveEventBus.get("im_group_message_saved").post(updateList);
                } else {
                    imMessageRepository.updateImMessage((ImMessage) msg);
                    List<ImMessage> updateList = new ArrayList<>();
                    updateList.add((ImMessage) msg);
                    LiveEventBus.get("im_p2p_message_saved").post(updateList);
                }
            }
        });
    }

    /**
     * Response body of group creation; only groupId is read.
     */
    public static class GroupIdBean {
        public String groupId;
    }
}
