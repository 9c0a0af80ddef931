/*
 * Lets the user pick contacts and groups, then acts on the picks according to the mode read from
 * the launch extras: it opens a one-to-one chat, creates a group, adds group members, forwards
 * messages, shares a card, file or text, or hands the picks back to the caller. The picks live in
 * the data list of the horizontal SelectContactsAdapter strip. Pager fragments and search rows
 * never edit that list directly; they post uuids on the LiveEventBus keys "im_select_contact" and
 * "im_remove_contact", and setLiveEvents applies them, after which reloadSelectContactView updates
 * the strip and the done button. Searches go through the view model, whose contact and group
 * result events are counted in searchCount and merged by searchSort into one list. The static
 * fields banSelectNewList, oldSelectNewList and selectUuidReturn are set by the caller before
 * launch and reset in onDestroy. initParam must fill the ban and preselect lists before initData
 * builds the tabs that receive them.
 */
package com.oa8000.chat.contactSelect.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.net.params.ImGroupAddParam;
import com.oa8000.chat.chatPage.ui.GroupChatActivity;
import com.oa8000.chat.chatPage.ui.SingleChatActivity;
import com.oa8000.chat.chatPage.ui.SingleChatSecurityActivity;
import com.oa8000.chat.common.util.ChatUtils;
import com.oa8000.chat.contactSelect.adapter.ContactSelectSearchAdapter;
import com.oa8000.chat.contactSelect.bean.ContactSearchBean;
import com.oa8000.chat.contactSelect.fragment.BigContactDeptSelectFragment;
import com.oa8000.chat.contactSelect.fragment.BigContactSelectFragment;
import com.oa8000.chat.contactSelect.fragment.ContactDeptListFragment;
import com.oa8000.chat.contactSelect.fragment.ContactGroupFragment;
import com.oa8000.chat.contactSelect.fragment.ContactListExternalFragment;
import com.oa8000.chat.contactSelect.fragment.ContactListViewFragment;
import com.oa8000.chat.contactSelect.fragment.ContactOrganizationFragment;
import com.oa8000.chat.contactSelect.fragment.ContactRecentFragment;
import com.oa8000.chat.contactSelect.vm.ContactSelectVM;
import com.oa8000.chat.databinding.ActivityContactSelectBinding;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.chat.view.GroupHeadImageView;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.cache.CachedContact;
import com.oa8000.libcore.cache.CachedGroup;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.ChatVersionManager;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.roomdb.bean.ImGroup;
import com.oa8000.libcore.roomdb.repository.ImGroupMemberRepository;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.viewPager.BaseFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选人页面
 */

public class ContactSelectActivity extends BaseActivityMVVM<ActivityContactSelectBinding, ContactSelectVM> {

    //启动一个新会话
    public final static int SELECT_TYPE_START_NEW_CHAT = 0x200000 | 0x02;
    /**
     * Goes through the same done-button branch as SELECT_TYPE_START_NEW_CHAT. The difference is
     * that a pick which would open a one-to-one chat is refused here with a toast, so this mode
     * only ever creates a group.
     */
    public final static int SELECT_TYPE_START_NEW_CHAT_GROUP = 0x200000 | 0x06;
    //添加群成员
    public final static int SELECT_TYPE_ADD_GROUP_CONTACT = 0x200000 | 0x01;
    //转发 - 合并转发
    public final static int SELECT_TYPE_MESSAGE_MERGE_FORWARD = 0x200000 | 0x03;
    //转发 - 逐条转发
    public final static int SELECT_TYPE_MESSAGE_WHILE_FORWARD = 0x200000 | 0x04;
    //分享名片
    public final static int SELECT_TYPE_SHARE_FRIEND_CARD = 0x200000 | 0x05;
    //分享文本
    public final static int SELECT_TYPE_SEND_TEXT_SHARE = 0x200000 | 0x09;
    //分享文件
    public final static int SELECT_TYPE_SEND_FILE_SHARE = 0x200000 | 0x07;
    //返回选中的用户
    public final static int SELECT_TYPE_RETURN_CONTACT = 0x200000 | 0x08;


    /**
     * Mode from the "type" extra, defaulting to a new chat when the extra or the whole bundle is
     * missing. It decides which tabs getFragments builds, which queries search issues, and which
     * branch the done button runs.
     */
    private int currentType = SELECT_TYPE_START_NEW_CHAT;

    /**
     * Only the value 1 is checked. In that case a one-to-one pick opens SingleChatSecurityActivity
     * instead of SingleChatActivity. It defaults to 0 when the extra is absent.
     */
    private int type_security;

    /**
     * Index i of this list is the page whose tab title is pagerTitles index i. getFragments and
     * getPagerTitles build the two lists separately, so both must add tabs in the same order.
     */
    private List<Fragment> mFragments;
    private List<String> pagerTitles;

    /**
     * Backing list handed to SelectContactsAdapter. It mixes ImContact and ImGroup entries. Once
     * the adapter exists, the code reads the selection through selectContactsAdapter.getData()
     * rather than through this field.
     */
    private List<Object> selectAdapterList = new ArrayList<>();
    private SelectContactsAdapter selectContactsAdapter;

    /**
     * Reused between startNewGroupChat, which sets the name and member ids, and the groupCreateId
     * observer, which reads the name back to title the new group chat.
     */
    private ImGroupAddParam param = new ImGroupAddParam();
    /**
     * Contacts preselected through oldSelectNewList, handed to the contact tabs as their initial
     * checks. In the new-chat branch of the done button it is cleared and refilled from the strip.
     */
    private List<ImContact> selectedList = new ArrayList<>();
    /**
     * Contacts that cannot be picked. They come from the "selectedPersonId" JSON, or else from
     * banSelectNewList, plus the current members in add-member mode. They show disabled in search
     * rows and are put in front of the members of a newly created group.
     */
    private List<ImContact> banSelectList = new ArrayList<>();
    /**
     * Target group for SELECT_TYPE_ADD_GROUP_CONTACT, read from the "groupId" extra and passed to
     * addMemberToGroup.
     */
    private String groupId = "";

    /**
     * Messages to forward, parsed from the "mergeInfo" extra in the two forward modes. In every
     * other mode it stays an empty list.
     */
    private List<ImBaseMessage> baseMessageList = new ArrayList<>();
    /**
     * Merge-forward only. It is passed unchanged to toMergeForward together with userName.
     */
    private String uuid;
    private String userName;


    /**
     * When true, each new pick replaces the whole strip and unchecks all search rows, so at most
     * one item stays selected.
     */
    public boolean isSingleFlag = false;


    /**
     * Renders searchContactGroupList, whose rows are built by searchSort as titles (type 1),
     * members (type 2) and "more" links (type 3).
     */
    private ContactSelectSearchAdapter searchContactGroupAdapter;
    private List<ImContact> searchContactList = new ArrayList<>();
    private List<ImGroup> searchGroupList = new ArrayList<>();
    private List<ContactSearchBean> searchContactGroupList = new ArrayList<>();
    /**
     * Counts the result events of the current search. Forward-style modes reset it to 0 and expect
     * a contact event and a group event, reaching 2. Contacts-only mode sets -2, which the contact
     * observer leaves untouched so that one event is enough.
     */
    private int searchCount = 0;
    /**
     * True while a query is in flight. search ignores new text until searchSort clears the flag.
     */
    private boolean isSearchState = false;
    /**
     * Text of the last query issued. searchLatestText compares the box against it, and the "more"
     * page receives it.
     */
    private String searchContentText = "";

    /**
     * Card data parsed from the "shareUser" extra. When it is null, the card branch of the done
     * button sends nothing.
     */
    private Map shareUserMap;
    private String shareFilePath;
    private String shareTextStr;


    /**
     * Static callback set by the caller. It gets the picked uuids and names in return mode, and
     * (null, null) on cancel or back. onDestroy resets it to null so it does not carry over to the
     * next launch.
     */
    public static SelectUuidReturn selectUuidReturn;

    /**
     * 选人回调方法
     */
    public interface SelectUuidReturn {
        /**
         * Both lists are in strip order, and index i of nameList names uuidList index i. A name
         * stays whatever the item or the session cache gave, which can be blank.
         */
        void onReturn(List<String> uuidList, List<String> nameList);
    }


    /**
     * Static launch inputs. banSelectNewList holds uuids to disable and is used only when
     * "selectedPersonId" is empty. oldSelectNewList holds uuids to preselect; group ids become
     * ImGroup strip items and the rest become ImContact.
     */
    public static List<String> banSelectNewList;
    public static List<String> oldSelectNewList;



    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_contact_select;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        // With no extras the method returns early, leaving the new-chat mode, empty ban and
        // preselect lists, and isSingleFlag false.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }

        currentType = bundle.getInt("type", SELECT_TYPE_START_NEW_CHAT);
        type_security = bundle.getInt("type_security",0);
        String selectedPersonId = bundle.getString("selectedPersonId");

        // The JSON list in "selectedPersonId" takes precedence over banSelectNewList. The else
        // branch builds bare ImContact entries that carry only a uuid, which is all the ban checks
        // compare.
        if (!TextUtils.isEmpty(selectedPersonId)) {
            banSelectList = JSONObject.parseObject(selectedPersonId, new TypeReference<List<ImContact>>() {});
        } else if (banSelectNewList != null && banSelectNewList.size() > 0) {
            banSelectList = new ArrayList<>();
            for (String uuid : banSelectNewList) {
                ImContact imContact = new ImContact();
                imContact.setUuid(uuid);
                banSelectList.add(imContact);
            }
        }

        // Always starts empty. Only non-group preselected ids are added, because the contact tabs
        // that receive this list deal in ImContact.
        selectedList = new ArrayList<>();

        if (oldSelectNewList  != null && oldSelectNewList.size() > 0) {
            // Preselected groups go only into the strip list, while preselected contacts go both
            // into it and into selectedList. The strip is shown with them once
            // initSelectContactListAdapter runs.
            selectAdapterList.clear();
            for (String oldUuid : oldSelectNewList) {

                if (ChatUtils.isGroupId(oldUuid)) {
                    //旧的群
                    ImGroup imGroup = new ImGroup();
                    imGroup.setUuid(oldUuid);
                    selectAdapterList.add(imGroup);
                } else {
                    ImContact imContact = new ImContact();
                    imContact.setUuid(oldUuid);
                    selectedList.add(imContact);
                    selectAdapterList.add(imContact);
                }

            }
        }

        // JSON parsing can leave the ban list null. Every later use iterates or appends to it, so
        // it is replaced with an empty list here.
        if (banSelectList == null) {
            banSelectList = new ArrayList<>();
        }
        if (currentType == SELECT_TYPE_ADD_GROUP_CONTACT) {
            //添加群成员
            groupId = bundle.getString("groupId");

            // Reads the group members synchronously and adds them to the ban list, so existing
            // members show disabled and cannot be added twice. A null result adds nothing.
            ImGroupMemberRepository groupMemberRepository = new ImGroupMemberRepository(mContext);
            List<ImContact> groupMembers = groupMemberRepository.getAllContactForGroup(groupId);
            if (groupMembers != null) {
                banSelectList.addAll(groupMembers);
            }
        } else if (currentType == SELECT_TYPE_MESSAGE_MERGE_FORWARD) {
            //合并转发
            String mergeInfo = bundle.getString("mergeInfo");
            // Merge forward also keeps the source chat's uuid and userName, which toMergeForward
            // needs. One-by-one forward only needs the messages.
            baseMessageList = JsonUtil.jsonToList(mergeInfo, ImBaseMessage.class);
            uuid = bundle.getString("uuid");
            userName = bundle.getString("userName");
        } else if (currentType == SELECT_TYPE_MESSAGE_WHILE_FORWARD) {
            //逐条转发
            String mergeInfo = bundle.getString("mergeInfo");
            baseMessageList = JsonUtil.jsonToList(mergeInfo, ImBaseMessage.class);
        } else if (currentType == SELECT_TYPE_SHARE_FRIEND_CARD) {
            //分享名片
            String shareUser = bundle.getString("shareUser");
            // The card arrives as a JSON string and is kept as an untyped Map for
            // sendShareUserCard.
            shareUserMap = JsonUtil.toBean(shareUser, Map.class);
        } else if (ContactSelectActivity.SELECT_TYPE_SEND_FILE_SHARE == currentType) {
            //分享文件
            shareFilePath = bundle.getString("shareFilePath","");
        } else if (ContactSelectActivity.SELECT_TYPE_SEND_TEXT_SHARE == currentType) {
            //分享文本
            shareTextStr = bundle.getString("shareTextStr","");
        }
        // Read for every mode, after the mode-specific extras.
        isSingleFlag = bundle.getBoolean("isSingleFlag", false);
    }

    @Override
    public void initViewObservable() {
        //监听群创建完成
        viewModel.groupCreateId.observe(this, s -> {
            if (!StringUtils.isTrimEmpty(s)) {
                Bundle bundle = new Bundle();
                bundle.putString("groupId", s);
                bundle.putString("groupName", param.getName());
                startActivity(GroupChatActivity.class, bundle, true);
            }
        });


        // Contact results. In forward-style modes the count goes 0 → 1, or 1 → 2 if the group
        // results came first. In contacts-only mode the -2 is kept so that searchSort takes its
        // flat-list branch.
        viewModel.searchContactLiveEvent.observe(this, imContactList -> {
            if (searchCount != -2) {
                ++searchCount;
            }

            // Each hit is checked if it is already in the strip. The ban loop runs second, so a
            // banned hit ends up unchecked and disabled even if it also sits in the strip.
            if (imContactList != null && imContactList.size() > 0) {
                for (ImContact imContact : imContactList) {
                    for (Object selectData : selectContactsAdapter.getData()) {
                        if (selectData instanceof ImContact) {
                            ImContact selectContact = (ImContact) selectData;
                            if (imContact.getUuid().equals(selectContact.getUuid())) {
                                imContact.setChecked(true);
                                break;
                            }
                        }
                    }

                    for (ImContact banImContact : banSelectList) {
                        if (imContact.getUuid().equals(banImContact.getUuid())) {
                            imContact.setChecked(false);
                            imContact.setDisable(true);
                            break;
                        }
                    }
                }

                // Results replace the previous list, and an empty or null result clears it. Either
                // way searchSort decides whether enough events have arrived to rebuild the rows.
                searchContactList.clear();
                searchContactList.addAll(imContactList);
            } else {
                searchContactList.clear();
            }

            searchSort();
        });

        // Group results always advance the count. Groups are only queried in the forward-style
        // modes, where the contact and group events together reach 2.
        viewModel.searchGroupLiveEvent.observe(this, imGroupList -> {
            ++searchCount;

            if (imGroupList != null && imGroupList.size() > 0) {
                for (ImGroup imGroup : imGroupList) {
                    for (Object selectData : selectContactsAdapter.getData()) {
                        if (selectData instanceof ImGroup) {
                            ImGroup selectGroup = (ImGroup) selectData;
                            if (imGroup.getUuid().equals(selectGroup.getUuid())) {
                                imGroup.setChecked(true);
                                break;
                            }
                        }
                    }

                    // Groups are matched against the ban list by uuid too, because entries built
                    // from banSelectNewList can carry group ids.
                    for (ImContact banImContact : banSelectList) {
                        if (imGroup.getUuid().equals(banImContact.getUuid())) {
                            imGroup.setChecked(false);
                            imGroup.setDisable(true);
                            break;
                        }
                    }
                }

                searchGroupList.clear();
                searchGroupList.addAll(imGroupList);
            } else {
                searchGroupList.clear();
            }

            searchSort();
        });

    }

    @Override
    public void initData() {


        // The done button starts grey and with false as its last argument. reloadSelectContactView
        // switches it to dark with true and a count once something is picked.
        binding.navBar.setTitle(getString(R.string.choose_contact));
        binding.navBar.showRightText(getString(R.string.traceAccomplish), getResources().getColor(R.color.oa_gray_hint), false);
        binding.navBar.showBackText(getString(R.string.oa_cancel), true);
        // Cancel reports (null, null) to any static callback before closing, the same as
        // onBackPressed.
        binding.navBar.setBackIconListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectUuidReturn != null) {
                    selectUuidReturn.onReturn(null, null);
                }
                finish();
            }
        });

        // Done button. Each mode first turns the strip into ids, shows the empty-selection toast
        // and stays open when there is nothing to act on, then hands off to the view model or to
        // another screen.
        binding.navBar.setRightWrapperListener(view -> {
            List<String> uuidList;
            switch (currentType) {
                //启动新会话
                case SELECT_TYPE_START_NEW_CHAT:
                case SELECT_TYPE_START_NEW_CHAT_GROUP:

                    // Rebuilt from the strip each time, keeping contacts only. Groups in the strip
                    // are ignored when starting a chat.
                    if (selectedList == null) {
                        selectedList = new ArrayList<>();
                    } else {
                        selectedList.clear();
                    }

                    for (Object selectAdapterData : selectContactsAdapter.getData()) {
                        if (selectAdapterData instanceof ImContact) {
                            selectedList.add((ImContact) selectAdapterData);
                        }
                    }

                    if (selectedList.size() <= 0) {
                        ToastUtils.showShortSafe(getString(R.string.contact_select_people_empty_tips));
                        return;
                    }

                    // Example: ban list [A] and one pick B opens a one-to-one chat with B. Ban
                    // list [A, C] and one pick B, or no ban list and picks B and D, creates a
                    // group, with the banned contacts placed first in the member list.
                    if (banSelectList.size() > 1 || selectedList.size() != 1) {
                        selectedList.addAll(0, banSelectList);
                        startNewGroupChat(selectedList);
                    } else {
                        if (currentType == SELECT_TYPE_START_NEW_CHAT_GROUP) {
                            ToastUtils.showShortSafe(getString(R.string.contact_select_people_two_tips));
                            return;
                        }


                        // Secure chat. The one-to-one pick opens the secure chat screen instead of
                        // the normal one.
                        if(type_security == 1){
                            //安全会话
                            ImContact imContact = selectedList.get(0);
                            //单聊
                            Bundle bundle = new Bundle();
                            //用户id
                            bundle.putString("uuid", imContact.getUuid());
                            //用户名称
                            bundle.putString("userName", imContact.getName());

                            // simAccount is looked up synchronously from the session data and
                            // added only when a contact with a non-null account is found.
                            ImContact user = new ImSessionUtil(mContext).getImContactByUuid(imContact.getUuid());
                            if(user != null && user.getSimAccount() != null){
                                bundle.putString("simAccount", user.getSimAccount());
                            }


                            startActivity(SingleChatSecurityActivity.class, bundle, true);

                        }else{
                            //旧的会话
                            ImContact imContact = selectedList.get(0);
                            //单聊
                            Bundle bundle = new Bundle();
                            //用户id
                            bundle.putString("uuid", imContact.getUuid());
                            //用户名称
                            bundle.putString("userName", imContact.getName());
                            startActivity(SingleChatActivity.class, bundle, true);
                        }
                    }
                    break;
                case SELECT_TYPE_ADD_GROUP_CONTACT:
                    // Sends the whole strip. addMember skips any group entries itself.
                    addMember(selectContactsAdapter.getData());
                    break;
                case SELECT_TYPE_MESSAGE_MERGE_FORWARD:
                    // Collects contact and group uuids in strip order. The same loop is repeated
                    // in each of the sending modes below.
                    uuidList = new ArrayList<>();
                    for (Object selectAdapterData : selectContactsAdapter.getData()) {
                        if (selectAdapterData instanceof ImContact) {
                            uuidList.add(((ImContact) selectAdapterData).getUuid());
                        } else if (selectAdapterData instanceof ImGroup) {
                            uuidList.add(((ImGroup) selectAdapterData).getUuid());
                        }
                    }

                    if (uuidList.size() <= 0) {
                        ToastUtils.showShortSafe(getString(R.string.contact_select_people_empty_tips));
                        return;
                    }

                    //合并转发
                    viewModel.toMergeForward(baseMessageList, uuid, userName, uuidList);
                    break;
                case SELECT_TYPE_MESSAGE_WHILE_FORWARD:

                    uuidList = new ArrayList<>();
                    for (Object selectAdapterData : selectContactsAdapter.getData()) {
                        if (selectAdapterData instanceof ImContact) {
                            uuidList.add(((ImContact) selectAdapterData).getUuid());
                        } else if (selectAdapterData instanceof ImGroup) {
                            uuidList.add(((ImGroup) selectAdapterData).getUuid());
                        }
                    }

                    if (uuidList.size() <= 0) {
                        ToastUtils.showShortSafe(getString(R.string.contact_select_people_empty_tips));
                        return;
                    }

                    // Forwards the parsed messages one by one to every picked uuid.
                    viewModel.sendForwardNew(baseMessageList, uuidList);


                    break;
                case SELECT_TYPE_SHARE_FRIEND_CARD:


                    uuidList = new ArrayList<>();
                    for (Object selectAdapterData : selectContactsAdapter.getData()) {
                        if (selectAdapterData instanceof ImContact) {
                            uuidList.add(((ImContact) selectAdapterData).getUuid());
                        } else if (selectAdapterData instanceof ImGroup) {
                            uuidList.add(((ImGroup) selectAdapterData).getUuid());
                        }
                    }

                    if (uuidList.size() <= 0) {
                        ToastUtils.showShortSafe(getString(R.string.contact_select_people_empty_tips));
                        return;
                    }

                    // With no parsed card the branch ends without a request, even though something
                    // was picked.
                    if (shareUserMap != null) {
                        //分享名片
                        viewModel.sendShareUserCard(shareUserMap, uuidList);
                    }
                    break;
                case SELECT_TYPE_SEND_FILE_SHARE:
                    uuidList = new ArrayList<>();
                    for (Object selectAdapterData : selectContactsAdapter.getData()) {
                        if (selectAdapterData instanceof ImContact) {
                            uuidList.add(((ImContact) selectAdapterData).getUuid());
                        } else if (selectAdapterData instanceof ImGroup) {
                            uuidList.add(((ImGroup) selectAdapterData).getUuid());
                        }
                    }
                    if (uuidList.size() <= 0) {
                        ToastUtils.showShortSafe(getString(R.string.contact_select_people_empty_tips));
                        return;
                    }

                    // The path defaults to "" when the extra is absent. In that case no file is
                    // sent.
                    if (!StringUtils.isEmpty(shareFilePath)) {
                        //发送分享文件
                        viewModel.sendShareFile(shareFilePath, uuidList);
                    }
                    break;
                case SELECT_TYPE_SEND_TEXT_SHARE:
                    uuidList = new ArrayList<>();
                    for (Object selectAdapterData : selectContactsAdapter.getData()) {
                        if (selectAdapterData instanceof ImContact) {
                            uuidList.add(((ImContact) selectAdapterData).getUuid());
                        } else if (selectAdapterData instanceof ImGroup) {
                            uuidList.add(((ImGroup) selectAdapterData).getUuid());
                        }
                    }
                    if (uuidList.size() <= 0) {
                        ToastUtils.showShortSafe(getString(R.string.contact_select_people_empty_tips));
                        return;
                    }
                    if (!StringUtils.isEmpty(shareTextStr)) {
                        //发送分享文本
                        viewModel.sendShareText(shareTextStr, uuidList);
                    }
                    break;
                case SELECT_TYPE_RETURN_CONTACT:
                    // Return mode builds ';'-terminated strings. For example, contact u1 "Ann" and
                    // group g1 "Team" give userIds "u1;g1;" and userNames "Ann;Team;". A blank
                    // name falls back to the cached contact or group, and if that is missing the
                    // blank is kept.
                    uuidList = new ArrayList<>();
                    List<String> uuidNameList = new ArrayList<>();
                    String userIds = "";
                    String userNames = "";
                    for (Object selectAdapterData : selectContactsAdapter.getData()) {
                        if (selectAdapterData instanceof ImContact) {
                            ImContact contact = (ImContact) selectAdapterData;
                            String uuid = contact.getUuid();
                            String sendName = contact.getName();
                            userIds = userIds + uuid + ";";
                            if (StringUtils.isEmpty(sendName)) {
                                ImSessionUtil imSessionUtil = new ImSessionUtil(mContext);
                                CachedContact cachedContact = imSessionUtil.getCachedContactByUuid(uuid);
                                if (cachedContact != null) {
                                    sendName = cachedContact.getName();
                                }
                            }
                            userNames = userNames + sendName + ";";

                            uuidList.add(uuid);
                            uuidNameList.add(sendName);

                        } else if (selectAdapterData instanceof ImGroup) {
                            ImGroup group = (ImGroup) selectAdapterData;
                            String groupUuid = group.getUuid();
                            String groupName = group.getName();
                            if (StringUtils.isEmpty(groupName)) {
                                ImSessionUtil imSessionUtil = new ImSessionUtil(mContext);
                                CachedGroup cachedGroup = imSessionUtil.getCachedGroupByUuid(groupUuid);
                                if (cachedGroup != null) {
                                    groupName = cachedGroup.getName();
                                }
                            }
                            userIds = userIds + groupUuid + ";";
                            userNames = userNames + groupName + ";";

                            uuidList.add(groupUuid);
                            uuidNameList.add(groupName);
                        }
                    }

                    // userIds gets a ';' for every picked item, so it is empty only when nothing
                    // was picked.
                    if (userIds.length() <= 0) {
                        ToastUtils.showShortSafe(getString(R.string.contact_select_people_empty_tips));
                        return;
                    }
                    // The static callback gets the lists first. The same picks are then returned
                    // as strings in the RESULT_OK intent before the screen closes.
                    if (selectUuidReturn != null) {
                        selectUuidReturn.onReturn(uuidList, uuidNameList);
                    }
                    Intent intent = new Intent();
                    intent.putExtra("userIds", userIds);
                    intent.putExtra("userNames", userNames);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                default:
            }
        });

        // Titles must match fragments index by index for the tab labels to be correct.
        mFragments = getFragments();
        pagerTitles = getPagerTitles();

        BaseFragmentPagerAdapter baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mFragments, pagerTitles);
        binding.viewPager.setAdapter(baseFragmentPagerAdapter);
        binding.pagerTabs.setupWithViewPager(binding.viewPager);
        // On every scroll callback, the page at position receives a fresh list of the contacts in
        // the strip, so checks made on one tab or in search show on the others. Recent and group
        // tabs are not refreshed here.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mFragments.get(position) instanceof ContactListViewFragment) {
                    ContactListViewFragment fragment = (ContactListViewFragment) mFragments.get(position);

                    List<ImContact> selectedContacts = new ArrayList<>();
                    for (Object selectData : selectContactsAdapter.getData()) {
                        if (selectData instanceof ImContact) {
                            selectedContacts.add((ImContact) selectData);
                        }
                    }
                    fragment.setSelectedContacts(selectedContacts);
                } else if (mFragments.get(position) instanceof ContactDeptListFragment) {
                    ContactDeptListFragment fragment = (ContactDeptListFragment) mFragments.get(position);

                    List<ImContact> selectedContacts = new ArrayList<>();
                    for (Object selectData : selectContactsAdapter.getData()) {
                        if (selectData instanceof ImContact) {
                            selectedContacts.add((ImContact) selectData);
                        }
                    }
                    fragment.setSelectedContacts(selectedContacts);
                } else if (mFragments.get(position) instanceof ContactOrganizationFragment) {
                    ContactOrganizationFragment fragment = (ContactOrganizationFragment) mFragments.get(position);

                    List<ImContact> selectedContacts = new ArrayList<>();
                    for (Object selectData : selectContactsAdapter.getData()) {
                        if (selectData instanceof ImContact) {
                            selectedContacts.add((ImContact) selectData);
                        }
                    }
                    fragment.setSelectedContacts(selectedContacts);
                } else if (mFragments.get(position) instanceof BigContactSelectFragment) {
                    BigContactSelectFragment fragment = (BigContactSelectFragment) mFragments.get(position);

                    List<ImContact> selectedContacts = new ArrayList<>();
                    for (Object selectData : selectContactsAdapter.getData()) {
                        if (selectData instanceof ImContact) {
                            selectedContacts.add((ImContact) selectData);
                        }
                    }
                    fragment.setSelectedContacts(selectedContacts);
                } else if (mFragments.get(position) instanceof BigContactDeptSelectFragment) {
                    BigContactDeptSelectFragment fragment = (BigContactDeptSelectFragment) mFragments.get(position);

                    List<ImContact> selectedContacts = new ArrayList<>();
                    for (Object selectData : selectContactsAdapter.getData()) {
                        if (selectData instanceof ImContact) {
                            selectedContacts.add((ImContact) selectData);
                        }
                    }
                    fragment.setSelectedContacts(selectedContacts);
                } else if (mFragments.get(position) instanceof ContactListExternalFragment) {
                    ContactListExternalFragment fragment = (ContactListExternalFragment) mFragments.get(position);

                    List<ImContact> selectedContacts = new ArrayList<>();
                    for (Object selectData : selectContactsAdapter.getData()) {
                        if (selectData instanceof ImContact) {
                            selectedContacts.add((ImContact) selectData);
                        }
                    }
                    fragment.setSelectedContacts(selectedContacts);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (mFragments.get(position) instanceof ContactListViewFragment) {
                    ContactListViewFragment fragment = (ContactListViewFragment) mFragments.get(position);
                    fragment.search("");
                } else if (mFragments.get(position) instanceof ContactRecentFragment) {
                    ContactRecentFragment fragment = (ContactRecentFragment) mFragments.get(position);
                    fragment.search("");
                } else if (mFragments.get(position) instanceof ContactGroupFragment) {
                    ContactGroupFragment fragment = (ContactGroupFragment) mFragments.get(position);
                    fragment.search("");
                } else if (mFragments.get(position) instanceof BigContactSelectFragment) {
                    BigContactSelectFragment fragment = (BigContactSelectFragment) mFragments.get(position);
                    fragment.search("");
                } else if (mFragments.get(position) instanceof ContactListExternalFragment) {
                    ContactListExternalFragment fragment = (ContactListExternalFragment) mFragments.get(position);
                    fragment.search("");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Event handlers set up in setLiveEvents use both adapters, and the search observers read
        // the strip adapter. So the adapters are created here before any event can arrive.
        initSearch();
        initSelectContactListAdapter();
        setLiveEvents();

    }

    /**
     * 返回已选联系人的uuid数组
     */
    public ArrayList<String> getSelectContactData() {

        ArrayList<String> result = new ArrayList<>();
        if (selectContactsAdapter != null && selectContactsAdapter.getData().size() > 0) {
            for (Object data : selectContactsAdapter.getData()) {
                if (data instanceof ImContact) {
                    result.add(((ImContact) data).getUuid());
                }
            }
        }
        return result;
    }

    /**
     * Forward-style modes put the recent-chat and group tabs first. Then friend-only or external
     * users get one external list, and everyone else gets contact tabs chosen by the user-count
     * and department flags, with an organisation tab only when both the friend and group flags are
     * set.
     */
    private List<Fragment> getFragments() {
        List<Fragment> resultList = new ArrayList<>();
        if (currentType == SELECT_TYPE_MESSAGE_MERGE_FORWARD || currentType == SELECT_TYPE_MESSAGE_WHILE_FORWARD || currentType == SELECT_TYPE_SHARE_FRIEND_CARD || currentType == SELECT_TYPE_SEND_FILE_SHARE || currentType == SELECT_TYPE_SEND_TEXT_SHARE || currentType == SELECT_TYPE_RETURN_CONTACT) {
            //转发
            resultList.add(new ContactRecentFragment());
            resultList.add(new ContactGroupFragment());
        }

        if (App.IsOnlyFriendFlag() || App.IsExternalUserFlag()) {
            resultList.add(new ContactListExternalFragment());
        } else {
            //通讯录模块
            if (App.IsOpenUserCntFlag()) {
                //有禁止本部门隐身权限
                if (App.IsProhibitDeptTalkFlag()) {
                    resultList.add(new BigContactSelectFragment(BigContactSelectFragment.ContactsType.ContactsTypeDept.intValue()));
                    resultList.add(new BigContactSelectFragment(BigContactSelectFragment.ContactsType.ContactsTypeMySub.intValue()));
                } else {
                    resultList.add(new BigContactSelectFragment(BigContactSelectFragment.ContactsType.ContactsTypeAll.intValue()));
                    resultList.add(new BigContactDeptSelectFragment(101));
                    resultList.add(new BigContactSelectFragment(BigContactSelectFragment.ContactsType.ContactsTypeDept.intValue()));
                    resultList.add(new BigContactSelectFragment(BigContactSelectFragment.ContactsType.ContactsTypeMySub.intValue()));
                    if (ChatVersionManager.isHasFriendFlag()) {
                        if (App.ServerInitBean().getGroup()) {
                            resultList.add(new BigContactDeptSelectFragment(102));
                        }
                    }
                }
            } else {
                if (App.IsProhibitDeptTalkFlag()) {
                    resultList.add(new ContactListViewFragment(73730));
                    resultList.add(new ContactListViewFragment(73731));
                } else {
                    resultList.add(new ContactListViewFragment(73729));
                    resultList.add(new ContactDeptListFragment());
                    resultList.add(new ContactListViewFragment(73730));
                    resultList.add(new ContactListViewFragment(73731));
                    if (ChatVersionManager.isHasFriendFlag()) {
                        if (App.ServerInitBean().getGroup()) {
                            resultList.add(new ContactOrganizationFragment());
                        }
                    }
                }
            }
        }

        // Each tab gets the ban and preselect lists. Recent and group tabs receive the raw static
        // uuid lists, which may be null, while the contact tabs receive the ImContact lists built
        // in initParam.
        for (Fragment fragment : resultList) {
            if (fragment instanceof ContactListViewFragment) {
                ContactListViewFragment contactListViewFragment = (ContactListViewFragment) fragment;
                contactListViewFragment.setBanContacts(banSelectList);
                contactListViewFragment.setSelectedContacts(selectedList);
            } else if (fragment instanceof ContactDeptListFragment) {
                ContactDeptListFragment contactDeptListFragment = (ContactDeptListFragment) fragment;
                contactDeptListFragment.setBanContacts(banSelectList);
                contactDeptListFragment.setSelectedContacts(selectedList);
            } else if (fragment instanceof ContactOrganizationFragment) {
                ContactOrganizationFragment contactOrganizationFragment = (ContactOrganizationFragment) fragment;
                contactOrganizationFragment.setBanContacts(banSelectList);
                contactOrganizationFragment.setSelectedContacts(selectedList);
            } else if (fragment instanceof BigContactSelectFragment) {
                BigContactSelectFragment userCntSelectFragment = (BigContactSelectFragment) fragment;
                userCntSelectFragment.setBanContacts(banSelectList);
                userCntSelectFragment.setSelectedContacts(selectedList);
            } else if (fragment instanceof BigContactDeptSelectFragment) {
                BigContactDeptSelectFragment userCntSelectFragment = (BigContactDeptSelectFragment) fragment;
                userCntSelectFragment.setBanContacts(banSelectList);
                userCntSelectFragment.setSelectedContacts(selectedList);
            } else if (fragment instanceof ContactRecentFragment) {
                ContactRecentFragment contactRecentFragment = (ContactRecentFragment) fragment;
                contactRecentFragment.setBanContacts(banSelectNewList);
                contactRecentFragment.setOldSelectedContacts(oldSelectNewList);
            } else if (fragment instanceof ContactGroupFragment) {
                ContactGroupFragment contactGroupFragment = (ContactGroupFragment) fragment;
                contactGroupFragment.setBanContacts(banSelectNewList);
                contactGroupFragment.setOldSelectedContacts(oldSelectNewList);
            } else if (fragment instanceof ContactListExternalFragment) {
                ContactListExternalFragment contactListExternalFragment = (ContactListExternalFragment) fragment;
                contactListExternalFragment.setBanContacts(banSelectList);
                contactListExternalFragment.setSelectedContacts(selectedList);
            }
        }
        return resultList;
    }

    private List<String> getPagerTitles() {
        List<String> resultList = new ArrayList<>();
        // Same mode test and flags as getFragments. The user-count flag is not consulted because
        // both of its branches there give the same number of tabs.
        if (currentType == SELECT_TYPE_MESSAGE_MERGE_FORWARD || currentType == SELECT_TYPE_MESSAGE_WHILE_FORWARD || currentType == SELECT_TYPE_SHARE_FRIEND_CARD || currentType == SELECT_TYPE_SEND_FILE_SHARE || currentType == SELECT_TYPE_SEND_TEXT_SHARE || currentType == SELECT_TYPE_RETURN_CONTACT) {
            //转发
            resultList.add(getString(R.string.contact_recent_chat));
            resultList.add(getString(R.string.contact_group_chat));
        }
        if (App.IsOnlyFriendFlag() || App.IsExternalUserFlag()) {
            resultList.add(getString(R.string.contact_all));
        } else {
            if (App.IsProhibitDeptTalkFlag()) {
                resultList.add(getString(R.string.contact_same_department));
                resultList.add(getString(R.string.contact_my_sub));
            } else {
                resultList.add(getString(R.string.contact_all));
                resultList.add(getString(R.string.contact_all_department));
                resultList.add(getString(R.string.contact_same_department));
                resultList.add(getString(R.string.contact_my_sub));
                if (ChatVersionManager.isHasFriendFlag()) {
                    if (App.ServerInitBean().getGroup()) {
                        resultList.add(getString(R.string.contact_all_org));
                    }
                }
            }
        }

        return resultList;
    }


    /**
     * 初始化搜索功能部分
     */
    private void initSearch() {

        // The adapter renders searchContactGroupList, which searchSort clears and refills in
        // place, so notifyDataSetChanged is enough to redraw it.
        searchContactGroupAdapter = new ContactSelectSearchAdapter(searchContactGroupList);
        binding.searchList.setLayoutManager(new LinearLayoutManager(mContext));
        binding.searchList.setAdapter(searchContactGroupAdapter);


        searchContactGroupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A member row toggles by posting an event rather than editing the row.
                // setLiveEvents then updates both the row's check and the strip.
                if (position >= 0 && position < searchContactGroupList.size()) {
                    // 2：成员项，3：查看更多项
                    if (adapter.getItemViewType(position) == 2) {
                        ContactSearchBean contactSearchBean = searchContactGroupList.get(position);
                        if (contactSearchBean.isChecked()) {
                            LiveEventBus.get("im_remove_contact", String.class).post(contactSearchBean.getUuid());
                        } else {
                            LiveEventBus.get("im_select_contact", String.class).post(contactSearchBean.getUuid());
                        }
                    } else if (adapter.getItemViewType(position) == 3) {

                        ContactSearchBean contactSearchBean = searchContactGroupList.get(position);
                        if (contactSearchBean != null) {
                            // "contentType" is "1" for the group section and "0" for contacts. The
                            // more page also receives the query text and the selected and banned
                            // uuids, so it can show their state.
                            Intent intent = new Intent(mContext, HtSearchContactGroupMoreActivity.class);
                            intent.putExtra("contentType", contactSearchBean.isGroup() ? "1" : "0");
                            intent.putExtra("title", contactSearchBean.getTypeMoreLabel());
                            intent.putExtra("searchContent", searchContentText);
                            //selectUuidList
                            ArrayList<String> selectList = new ArrayList<>();
                            if (selectContactsAdapter != null && selectContactsAdapter.getData().size() > 0) {
                                for (Object selectAdapterData : selectContactsAdapter.getData()) {
                                    if (selectAdapterData instanceof ImContact) {
                                        selectList.add(((ImContact) selectAdapterData).getUuid());
                                    } else if (selectAdapterData instanceof ImGroup) {
                                        selectList.add(((ImGroup) selectAdapterData).getUuid());
                                    }
                                }
                            }
                            //banUuidList
                            ArrayList<String> banList = new ArrayList<>();
                            if (banSelectList.size() > 0) {
                                for (ImContact banData : banSelectList) {
                                    banList.add(banData.getUuid());
                                }
                            }
                            intent.putStringArrayListExtra("selectUuidList", selectList);
                            intent.putStringArrayListExtra("banUuidList", banList);
                            startActivity(intent);
                        }
                    }
                }
            }
        });

        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box restores the tabs, clears the rows and resets isSearchState, so the
                // next query is never blocked by a search the user abandoned.
                if (TextUtils.isEmpty(s.toString())) {
                    binding.ivCancel.setVisibility(View.GONE);
                    binding.clContent.setVisibility(View.VISIBLE);
                    binding.searchList.setVisibility(View.GONE);
                    binding.searchTitleLayout.setVisibility(View.GONE);
                    searchContactGroupList.clear();
                    searchContactGroupAdapter.notifyDataSetChanged();
                    isSearchState = false;
                } else {
                    binding.ivCancel.setVisibility(View.VISIBLE);
                    binding.searchList.setVisibility(View.VISIBLE);
                    binding.searchTitleLayout.setVisibility(View.VISIBLE);
                    binding.clContent.setVisibility(View.GONE);
                    // Searches on every edit with trimmed text. Whitespace-only text shows the
                    // empty result panel, because search ignores empty content.
                    search(binding.etSearch.getText().toString().trim());
                }
            }
        });

        // The keyboard search action reruns the current text and returns true to consume the
        // action. Other actions are passed on.
        binding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(binding.etSearch.getText().toString().trim());
                return true;
            }
            return false;
        });

        binding.ivCancel.setOnClickListener(v -> {
            // Clearing through setText("") runs afterTextChanged, which restores the tab view.
            binding.etSearch.setText("");
        });

        binding.searchEndBtn.setOnClickListener(v -> binding.etSearch.setText(""));
    }

    //上面的选择适配器
    private void initSelectContactListAdapter() {
        // Horizontal strip of picks. Tapping an item posts its uuid for removal, and an item of
        // any other type posts "", which matches nothing.
        selectContactsAdapter = new SelectContactsAdapter(R.layout.item_select_contact_header, selectAdapterList);
        binding.selectContactView.setAdapter(selectContactsAdapter);
        binding.selectContactView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectContactsAdapter.setOnItemClickListener((adapter, view, position) -> {
            String uuid;
            if (selectContactsAdapter.getData().get(position) instanceof ImContact) {
                uuid = ((ImContact) selectContactsAdapter.getData().get(position)).getUuid();
            } else if (selectContactsAdapter.getData().get(position) instanceof ImGroup) {
                uuid = ((ImGroup) selectContactsAdapter.getData().get(position)).getUuid();
            } else {
                uuid = "";
            }
            LiveEventBus.get("im_remove_contact", String.class).post(uuid);
        });

        // Shows items preselected in initParam at once, which also enables the done button with
        // its count.
        if (selectAdapterList.size() > 0) {
            reloadSelectContactView();
        }
    }

    private void setLiveEvents() {
        // A pick that is already in the strip only refreshes the view. A new pick first empties
        // the strip in single mode and checks its search row, then is looked up asynchronously and
        // appended as a fresh item holding just its uuid and name.
        LiveEventBus.get("im_select_contact", String.class).observe(this, uuid -> {

            boolean isContain = false;
            for (Object value : selectContactsAdapter.getData()) {

                if (value instanceof ImContact) {
                    if (((ImContact) value).getUuid().equals(uuid)) {
                        isContain = true;
                        break;
                    }
                } else if (value instanceof ImGroup) {
                    if (((ImGroup) value).getUuid().equals(uuid)) {
                        isContain = true;
                        break;
                    }
                }
            }

            if (!isContain) {
                if (isSingleFlag) {
                    searchContactGroupAdapter.unSelectAll();
                    selectContactsAdapter.getData().clear();
                }

                for (int i = 0; i < searchContactGroupList.size(); i++) {
                    ContactSearchBean contactSearchBean = searchContactGroupList.get(i);
                    if (uuid.equals(contactSearchBean.getUuid())) {
                        contactSearchBean.setChecked(true);
                        searchContactGroupAdapter.notifyItemChanged(i);
                        break;
                    }
                }

                // ChatUtils.isGroupId decides whether the uuid becomes an ImGroup or an ImContact
                // strip item.
                if (ChatUtils.isGroupId(uuid)) {
                    //是群

                    ImSessionUtil imSessionUtil = new ImSessionUtil(mContext);
                    imSessionUtil.getImGroupByUuid(uuid, imGroup -> {
                        ImGroup addValue = new ImGroup();

                        // When the lookup finds nothing, the item is still added with only its
                        // uuid, so it shows with a fallback head and an empty name.
                        if (imGroup != null) {
                            addValue.setUuid(uuid);
                            addValue.setName(imGroup.getName());
                        } else {
                            addValue.setUuid(uuid);
                        }
                        selectContactsAdapter.addData(addValue);
                        reloadSelectContactView();
                    });

                } else {
                    ImSessionUtil imSessionUtil = new ImSessionUtil(mContext);
                    imSessionUtil.getImContactByUuid(uuid, imContact -> {

                        ImContact addValue = new ImContact();

                        if (imContact != null) {
                            addValue.setUuid(uuid);
                            addValue.setName(imContact.getName());
                        } else {
                            addValue.setUuid(uuid);
                        }
                        selectContactsAdapter.addData(addValue);
                        reloadSelectContactView();
                    });
                }

            } else {
                reloadSelectContactView();
            }
        });

        // Removal finds the first strip item with the uuid and unchecks the matching search row. A
        // uuid not in the strip leaves the strip as it is, but the done button and strip view are
        // still refreshed.
        LiveEventBus.get("im_remove_contact", String.class).observe(this, uuid -> {
            int index = -1;
            for (int i = 0; i < selectContactsAdapter.getData().size(); i++) {
                Object value = selectContactsAdapter.getData().get(i);
                if (value instanceof ImContact) {
                    if (((ImContact) value).getUuid().equals(uuid)) {
                        index = i;
                        break;
                    }
                } else if (value instanceof ImGroup) {
                    if (((ImGroup) value).getUuid().equals(uuid)) {
                        index = i;
                        break;
                    }
                }
            }

            for (int i = 0; i < searchContactGroupList.size(); i++) {
                ContactSearchBean contactSearchBean = searchContactGroupList.get(i);
                if (uuid.equals(contactSearchBean.getUuid())) {
                    contactSearchBean.setChecked(false);
                    searchContactGroupAdapter.notifyItemChanged(i);
                    break;
                }
            }

            if (index >= 0) {
                selectContactsAdapter.remove(index);
            }
            reloadSelectContactView();
        });
    }


    private void reloadSelectContactView() {
        // Drives the done button and strip layout from the strip's item count. For example, 3
        // items show the done label followed by "(3)" in dark grey with true, and 0 items restore
        // the grey label with false.
        int selectContactSize = selectContactsAdapter.getItemCount();

        if (selectContactSize > 0) {
            binding.navBar.showRightText(getString(R.string.traceAccomplish) + "(" + selectContactSize + ")", getResources().getColor(R.color.oa_gray_dark), true);
        } else {
            binding.navBar.showRightText(getString(R.string.traceAccomplish), getResources().getColor(R.color.oa_gray_hint), false);
        }

        binding.selectContactView.setVisibility(selectContactSize > 0 ? View.VISIBLE : View.GONE);
        ViewGroup.LayoutParams layoutParams = binding.selectContactView.getLayoutParams();
        // From 5 items on, the strip width is fixed to 3/5 of the screen, for example 648 px on a
        // 1080 px screen, so further items scroll. Below that it wraps its content.
        if (selectContactSize >= 5) {
            layoutParams.width = ScreenUtils.getScreenWidth(this) * 3 / 5;
        } else {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        binding.selectContactView.setLayoutParams(layoutParams);

        // Keeps the newest pick visible after each change.
        binding.selectContactView.scrollToPosition(selectContactSize - 1);
    }


    /**
     * Binds the mixed ImContact and ImGroup strip items to a GroupHeadImageView. Both heads are
     * loaded asynchronously through ImSessionUtil.
     */
    private class SelectContactsAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
        public SelectContactsAdapter(int layoutResId, List<Object> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            GroupHeadImageView headImageView = helper.getView(R.id.contactHeader);
            // Tags the view with its item, so the asynchronous group lookup below can tell whether
            // the view has since been bound to another item.
            headImageView.setTag(R.id.contactHeader, item);

            if (item instanceof ImContact) {
                ImSessionUtil imSessionUtil = new ImSessionUtil(mContext);
                // The contact head is looked up by uuid. A hit shows that contact's head, and no
                // hit shows the default user image.
                imSessionUtil.getImContactByUuid(((ImContact)item).getUuid(),imContact -> {

                    if (imContact != null) {
                        List list = new ArrayList<>();
                        list.add(imContact);
                        headImageView.setContactData(list);
                    } else {
                        headImageView.setEmptyData(R.mipmap.default_user_header);
                    }
                });
            } else if (item instanceof ImGroup) {
                ImGroup imGroup = ((ImGroup) item);


                // Uses the group's own avatar when it has one. Otherwise it looks the group up: a
                // stored avatar comes first, then the member heads, then the default image, which
                // also shows when the group is not found.
                if (StringUtils.isEmpty(imGroup.getAvatar())) {
                    ImSessionUtil imSessionUtil = new ImSessionUtil(mContext);
                    imSessionUtil.getImGroupByUuid(imGroup.getUuid(), imGroup1 -> {
                        // Drops a late result when the view was rebound to another item in the
                        // meantime, so a group never shows another item's head.
                        if (headImageView.getTag(R.id.contactHeader) != item) {
                            return;
                        }
                        if (imGroup1 != null) {
                            //群头像
                            if (StringUtils.isEmpty(imGroup1.getAvator())) {
                                List<CachedContact> list = imGroup1.getPersonList();
                                if (list != null && list.size() > 0) {
                                    headImageView.setContactData(list);
                                } else {
                                    headImageView.setEmptyData(R.mipmap.default_user_header);
                                }
                            } else {
                                headImageView.setGroupImage(imGroup1.getAvator());
                            }
                        } else {
                            headImageView.setEmptyData(R.mipmap.default_user_header);
                        }
                    });
                } else {
                    headImageView.setGroupImage(imGroup.getAvatar());
                }
            }
        }
    }

    private void search(String content) {
        if (!StringUtils.isEmpty(content)) {
            // Defers new queries while a search is in flight; searchSort reissues the latest text
            // once it finishes. isSearchState is cleared only when searchSort finishes a rebuild
            // or when the search box is emptied.
            if (isSearchState) {
                return;
            }
            isSearchState = true;

            // Kept so that searchLatestText and the "more" page use the text that was actually
            // queried.
            searchContentText = content;

            // Forward-style modes query groups and contacts, the two events that searchSort waits
            // for. Other modes query contacts only.
            if (currentType == SELECT_TYPE_MESSAGE_MERGE_FORWARD || currentType == SELECT_TYPE_MESSAGE_WHILE_FORWARD || currentType == SELECT_TYPE_SHARE_FRIEND_CARD || currentType == SELECT_TYPE_SEND_FILE_SHARE || currentType == SELECT_TYPE_SEND_TEXT_SHARE || currentType == SELECT_TYPE_RETURN_CONTACT) {
                //转发
                searchCount = 0;
                viewModel.searchGroup(searchContentText, 0, 4);
                viewModel.searchContactAll(searchContentText, 1, 4);
            } else {
                //通讯录模块
                searchCount = -2;
                viewModel.searchContactAll(searchContentText, 1, 200);
            }
        }
    }

    private void searchSort() {
        // 1：标题项，2：成员项，3：查看更多项
        if (searchCount >= 2) {
            searchContactGroupList.clear();

            if (searchContactList.size() > 0) {
                ContactSearchBean contactSearchBean = new ContactSearchBean();
                contactSearchBean.setItemType(1);
                contactSearchBean.setTypeTitleLabel(getString(R.string.search_contact));
                searchContactGroupList.add(contactSearchBean);

                for (int i = 0; i < searchContactList.size(); i++) {
                    // The fourth hit becomes a "more" row instead of a member, so each section
                    // shows at most three members.
                    if (i == 3) {
                        ContactSearchBean moreBean = new ContactSearchBean();
                        moreBean.setItemType(3);
                        moreBean.setTypeMoreLabel(getString(R.string.search_contact_more));
                        moreBean.setGroup(false);
                        searchContactGroupList.add(moreBean);
                        break;
                    }
                    ImContact imContact = searchContactList.get(i);

                    ContactSearchBean contactsBean = new ContactSearchBean();
                    contactsBean.setItemType(2);
                    contactsBean.setTypeTitleLabel(getString(R.string.search_contact));
                    contactsBean.setGroup(false);
                    contactsBean.setUuid(imContact.getUuid());
                    contactsBean.setName(imContact.getName());
                    contactsBean.setAvatar(imContact.getAvatar());
                    contactsBean.setOrgName(imContact.getOrgName());
                    contactsBean.setOrgId(imContact.getOrgId());
                    contactsBean.setRoleName(imContact.getRoleName());
                    contactsBean.setOrgId(imContact.getOrgId());

                    contactsBean.setChecked(imContact.isChecked());
                    contactsBean.setDisable(imContact.isDisable());

                    searchContactGroupList.add(contactsBean);
                }
            }

            if (searchGroupList.size() > 0) {

                ContactSearchBean contactSearchBean = new ContactSearchBean();
                contactSearchBean.setItemType(1);
                contactSearchBean.setTypeTitleLabel(getString(R.string.search_group));
                searchContactGroupList.add(contactSearchBean);

                for (int i = 0; i < searchGroupList.size(); i++) {
                    if (i == 3) {
                        ContactSearchBean moreBean = new ContactSearchBean();
                        moreBean.setItemType(3);
                        moreBean.setTypeMoreLabel(getString(R.string.search_group_more));
                        moreBean.setGroup(true);
                        searchContactGroupList.add(moreBean);
                        break;
                    }
                    ImGroup imGroup = searchGroupList.get(i);

                    ContactSearchBean contactsBean = new ContactSearchBean();
                    contactsBean.setItemType(2);
                    contactsBean.setTypeTitleLabel(getString(R.string.search_group));
                    contactsBean.setGroup(true);
                    contactsBean.setUuid(imGroup.getUuid());
                    contactsBean.setName(imGroup.getName());
                    contactsBean.setAvatar(imGroup.getAvatar());

                    contactsBean.setChecked(imGroup.isChecked());
                    contactsBean.setDisable(imGroup.isDisable());

                    searchContactGroupList.add(contactsBean);
                }
            }

            if (searchContactGroupAdapter != null) {
                searchContactGroupAdapter.notifyDataSetChanged();
            }
            // The flag is cleared before searchLatestText, so a follow-up query for newer text is
            // not rejected.
            isSearchState = false;
            searchLatestText();
        } else if (searchCount == -2) {
            searchContactGroupList.clear();

            if (searchContactList.size() > 0) {
                for (int i = 0; i < searchContactList.size(); i++) {
                    ImContact imContact = searchContactList.get(i);
                    ContactSearchBean contactsBean = new ContactSearchBean();
                    contactsBean.setItemType(2);
                    contactsBean.setTypeTitleLabel(getString(R.string.search_contact));
                    contactsBean.setGroup(false);
                    contactsBean.setUuid(imContact.getUuid());
                    contactsBean.setName(imContact.getName());
                    contactsBean.setAvatar(imContact.getAvatar());
                    contactsBean.setOrgName(imContact.getOrgName());
                    contactsBean.setOrgId(imContact.getOrgId());
                    contactsBean.setRoleName(imContact.getRoleName());
                    contactsBean.setOrgId(imContact.getOrgId());
                    contactsBean.setChecked(imContact.isChecked());
                    contactsBean.setDisable(imContact.isDisable());
                    searchContactGroupList.add(contactsBean);
                }
            }

            if (searchContactGroupAdapter != null) {
                searchContactGroupAdapter.notifyDataSetChanged();
            }
            isSearchState = false;
            searchLatestText();
        }
    }

    private void searchLatestText() {
        // Reissues the query when the box changed while the last one was in flight. For example,
        // typing "ab" while "a" was searching runs "ab" now. An emptied box gives "", which search
        // ignores.
        String latest = binding.etSearch.getText().toString().trim();
        if (!latest.equals(searchContentText)) {
            search(latest);
        }
    }

    /**
     * 点击创建
     *
     * @param imContactList
     */
    private void startNewGroupChat(List<ImContact> imContactList) {
        // Builds the group name from every member's name joined by ',' and cut to 12 characters.
        // For example, "Ann,Bob,Carol" (13) becomes "Ann,Bob,Caro". The first-message text joins
        // the names of members other than the current user with '、'.
        List<String> userIds = new ArrayList<>(imContactList.size());
        StringBuffer groupName = new StringBuffer();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < imContactList.size(); i++) {
            ImContact imContact = imContactList.get(i);
            if (i != 0) {
                groupName.append(",");
            }
            String name = imContact.getName();
            if (StringUtils.isEmpty(name)) {
                // The current user's own blank name comes from the chat profile or the full user
                // information, depending on the server's chat flag. Other blank names come from
                // the contact cache, and a name still missing is appended as "".
                if (App.Uuid().equals(imContact.getUuid())) {
                    if (App.ServerInitBean().getUserChatFlag()) {
                        name = App.ImUserInfo().getUser().getName();
                    } else {
                        name = App.UserFullInformation().getUserName();
                    }
                } else {
                    ImSessionUtil imSessionUtil = new ImSessionUtil(mContext);
                    CachedContact cachedContact = imSessionUtil.getCachedContactByUuid(imContact.getUuid());
                    if (cachedContact != null) {
                        name = cachedContact.getName();
                    }
                }
            }
            if (StringUtils.isEmpty(name)) {
                name = "";
            }
            groupName.append(name);
            userIds.add(imContact.getUuid());
            if (!imContact.getUuid().equals(App.Uuid())) {
                if (sb.length() > 0) {
                    sb.append("、");
                }
                sb.append(name);
            }
        }

        String addUserName = String.format(getString(R.string.create_new_group_first_msg_tips), sb);


        String groupMemberStr = groupName.toString();
        if (groupMemberStr.length() > 12) {
            groupMemberStr = groupMemberStr.substring(0, 12);
        }

        // App.UserId() is appended when absent, so the creator's id is always in the member list
        // sent to createNewGroup.
        if (!userIds.contains(App.UserId())) {
            userIds.add(App.UserId());
        }
        param.setName(groupMemberStr);
        param.setUserIds(userIds.toArray(new String[userIds.size()]));
        viewModel.createNewGroup(param, addUserName);
    }


    private void addMember(List<Object> imContactList) {
        // The array has one slot per strip item, and slots for non-contact items stay null. The
        // empty check below uses the strip size, so it only fires when the strip is empty.
        int size = imContactList.size();
        String[] uuidList = new String[imContactList.size()];
        for (int i = 0; i < imContactList.size(); i++) {
            if (imContactList.get(i) instanceof ImContact) {
                uuidList[i] = ((ImContact) imContactList.get(i)).getUuid();
            }
        }

        if (size <= 0) {
            ToastUtils.showShortSafe(getString(R.string.contact_select_people_empty_tips));
            return;
        }

        // On success the screen closes, and the added uuids plus an empty ImGroup are posted so
        // that open group screens can reload their member and detail views.
        viewModel.addMemberToGroup(groupId, uuidList, group -> {
            finish();

            LiveEventBus.get("im_group_add_member").post(uuidList);
            LiveEventBus.get("im_group_detail_update_reload").post(new ImGroup());
        });

    }

    public class Presenter {
        public void search() {
        }
    }

    @Override
    public void onBackPressed() {
        // The default handling runs first, then any caller callback gets (null, null), just as for
        // the cancel button.
        super.onBackPressed();
        if (selectUuidReturn != null) {
            selectUuidReturn.onReturn(null, null);
        }
    }

    @Override
    protected void onDestroy() {
        // The strip data cleared here is the selectAdapterList instance, and the static inputs and
        // callback are reset so that the next launch starts without this launch's ban list,
        // preselection or callback.
        if (selectContactsAdapter != null) {
            selectContactsAdapter.getData().clear();
            selectContactsAdapter = null;
        }
        banSelectNewList = null;
        oldSelectNewList = null;
        selectUuidReturn = null;
        super.onDestroy();
    }
}
