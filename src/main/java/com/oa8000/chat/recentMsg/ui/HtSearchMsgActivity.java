/*
 * Runs a combined search screen over local chat data. Pressing the keyboard's search action sends
 * the typed text to the view model, which is asked for matching contacts, groups, chat records and
 * functions, or only contacts and groups when the launching intent's fromType equals
 * SEARCH_CONTACT_GROUP_TYPE. Each result stream has its own observer. An observer shows its
 * section with at most three rows, reveals a "more" link when there are extra hits, and records in
 * one of four flags whether it has results. setNoData then reads all four flags to choose between
 * the scrolling results and the no-content message, and taps on rows or "more" links open other
 * screens with the last submitted query.
 */
package com.oa8000.chat.recentMsg.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.ui.GroupChatActivity;
import com.oa8000.chat.chatPage.ui.HtChatSearchRecordActivity;
import com.oa8000.chat.common.util.ChatUtils;
import com.oa8000.chat.contacts.im.ui.ImContactDetailActivity;
import com.oa8000.chat.databinding.ActivityHtSearchMsgBinding;
import com.oa8000.chat.recentMsg.adapter.HtSearchChatAdapter;
import com.oa8000.chat.recentMsg.adapter.HtSearchContactAdapter;
import com.oa8000.chat.recentMsg.adapter.HtSearchFunctionAdapter;
import com.oa8000.chat.recentMsg.adapter.HtSearchGroupAdapter;
import com.oa8000.chat.recentMsg.utils.RecentContactUtil;
import com.oa8000.chat.recentMsg.vm.HtSearchMsgVM;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.roomdb.bean.ImGroup;
import com.oa8000.libcore.roomdb.bean.ImMessageSet;
import com.oa8000.libcore.roomdb.bean.ImSearchChatRecordBean;

import java.util.ArrayList;
import java.util.List;

public class HtSearchMsgActivity extends BaseActivityMVVM<ActivityHtSearchMsgBinding, HtSearchMsgVM> {

    /**
     * Compared with the "fromType" intent extra in search; on a match, only contacts and groups
     * are queried.
     */
    public static final String SEARCH_CONTACT_GROUP_TYPE = "Search_Contact_Group_Type";

    /**
     * Replaced in initParam by the intent extra, so it may be null. search compares it with
     * SEARCH_CONTACT_GROUP_TYPE.equals(fromType), which handles null without error.
     */
    private String fromType = "";
    /**
     * Holds the last non-empty query passed to search, not the text currently typed. It is
     * forwarded to the "more" screens and the chat record screen, so they show results for the
     * query that produced this page.
     */
    private String searchContent = "";
    private HtSearchFunctionAdapter functionAdapter;
    private HtSearchContactAdapter contactAdapter;
    private HtSearchGroupAdapter groupAdapter;
    private HtSearchChatAdapter chatAdapter;

    /**
     * One flag per result section, each set only by that section's observer. setNoData reads all
     * four, so a section that never received data counts as empty.
     */
    private boolean isFunction;
    private boolean isContact;
    private boolean isGroup;
    private boolean isChat;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_search_msg;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    @Override
    public Boolean statusBarFontColorDark() {
        return true;
    }


    @Override
    public void initParam() {
        super.initParam();
        // getStringExtra returns null when the extra is absent, which makes search run the full
        // four-way query.
        fromType = getIntent().getStringExtra("fromType");
    }

    @Override
    public void initData() {
        super.initData();
        binding.stateBar.bgLayout.setBackgroundResource(R.color.msg_back);
        // The button beside the search field closes the screen rather than starting a search.
        binding.tvSearchBtn.setOnClickListener(onClickListener -> finish());

        // initRecycleView must run first because it creates the four adapters that the observers
        // fill and the search later populates. It also hides every section until results arrive.
        initRecycleView();
        initSearch();

        // Each "more" link passes contentType "0" (contacts), "1" (groups) or "2" (chat records)
        // with the current searchContent, and HtSearchMsgMoreActivity re-runs that single category
        // without the three-row cap.
        binding.tvContactMore.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, HtSearchMsgMoreActivity.class);
            intent.putExtra("contentType", "0");
            intent.putExtra("title", getString(R.string.search_contact_more));
            intent.putExtra("searchContent", searchContent);
            startActivity(intent);
        });

        binding.tvGroupMore.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, HtSearchMsgMoreActivity.class);
            intent.putExtra("contentType", "1");
            intent.putExtra("title", getString(R.string.search_group_more));
            intent.putExtra("searchContent", searchContent);
            startActivity(intent);
        });

        binding.tvChatRecordMore.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, HtSearchMsgMoreActivity.class);
            intent.putExtra("contentType", "2");
            intent.putExtra("title", getString(R.string.search_chat_record_more));
            intent.putExtra("searchContent", searchContent);
            startActivity(intent);
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Example: 5 contacts arrive, so subList(0, 3) shows the first three and the more link
        // appears. With 2 contacts, all are shown and the link is hidden. A null or empty list
        // hides the section and clears the flag.
        viewModel.imContacts.observe(this, imContacts -> {
            List<ImContact> showContacts = imContacts;
            if (imContacts != null && imContacts.size() > 0) {
                isContact = true;
                binding.llContact.setVisibility(View.VISIBLE);
                if (imContacts.size() > 3) {
                    showContacts = imContacts.subList(0, 3);
                    binding.tvContactMore.setVisibility(View.VISIBLE);
                } else {
                    binding.tvContactMore.setVisibility(View.GONE);
                }
                contactAdapter.setNewData(showContacts);
            } else {
                isContact = false;
                binding.llContact.setVisibility(View.GONE);
            }
            // Runs after every emission, so the empty-state message always reflects all four
            // sections together, whichever stream arrived last.
            setNoData();
        });

        // Same three-row cap and flag handling as the contact observer, applied to the group
        // section.
        viewModel.imGroups.observe(this, imGroups -> {
            List<ImGroup> showGroups = imGroups;
            if (imGroups != null && imGroups.size() > 0) {
                isGroup = true;
                binding.llGroup.setVisibility(View.VISIBLE);
                if (imGroups.size() > 3) {
                    showGroups = imGroups.subList(0, 3);
                    binding.tvGroupMore.setVisibility(View.VISIBLE);
                } else {
                    binding.tvGroupMore.setVisibility(View.GONE);
                }
                groupAdapter.setNewData(showGroups);
            } else {
                isGroup = false;
                binding.llGroup.setVisibility(View.GONE);
            }
            setNoData();
        });

        // Same three-row cap and flag handling as the contact observer, applied to the chat record
        // section.
        viewModel.imMessages.observe(this, imSearchChatRecordBeans -> {
            List<ImSearchChatRecordBean> showChats = imSearchChatRecordBeans;
            if (imSearchChatRecordBeans != null && imSearchChatRecordBeans.size() > 0) {
                isChat = true;
                binding.llChatRecord.setVisibility(View.VISIBLE);
                if (imSearchChatRecordBeans.size() > 3) {
                    showChats = imSearchChatRecordBeans.subList(0, 3);
                    binding.tvChatRecordMore.setVisibility(View.VISIBLE);
                } else {
                    binding.tvChatRecordMore.setVisibility(View.GONE);
                }
                chatAdapter.setNewData(showChats);
            } else {
                isChat = false;
                binding.llChatRecord.setVisibility(View.GONE);
            }
            setNoData();
        });

        // Function results have no three-row cap and no more link, so the whole list goes to the
        // adapter.
        viewModel.imFunctionsEvent.observe(this, imFunctions -> {
            if (imFunctions != null && imFunctions.size() > 0) {
                isFunction = true;
                binding.llFunction.setVisibility(View.VISIBLE);
                functionAdapter.setNewData(imFunctions);
            } else {
                isFunction = false;
                binding.llFunction.setVisibility(View.GONE);
            }
            setNoData();
        });

    }

    private void initRecycleView() {
        // Hides the empty message too, so before the first search only the search bar is visible.
        binding.tvNoContent.setVisibility(View.GONE);
        binding.scrollviewLayout.setVisibility(View.GONE);
        binding.llFunction.setVisibility(View.GONE);
        binding.llContact.setVisibility(View.GONE);
        binding.llGroup.setVisibility(View.GONE);
        binding.llChatRecord.setVisibility(View.GONE);
        binding.rvFunction.setNestedScrollingEnabled(false);
        binding.rvContact.setNestedScrollingEnabled(false);
        binding.rvGroup.setNestedScrollingEnabled(false);
        binding.rvChatRecord.setNestedScrollingEnabled(false);
        functionAdapter = new HtSearchFunctionAdapter(R.layout.item_search_contact_adapter, new ArrayList<>());
        binding.rvFunction.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvFunction.setAdapter(functionAdapter);
        // Only an entry whose uuid is "function_fold_group" reacts to a tap. It first marks the
        // folded message set read through readFoldMessageSet(true), then opens the folded
        // recent-message list.
        functionAdapter.setOnItemClickListener((adapter, view, position) -> {
            ImMessageSet messageSet = functionAdapter.getItem(position);
            if (messageSet != null) {
                if (messageSet.getUuid().equals("function_fold_group")) {
                    RecentContactUtil.instance(mContext).readFoldMessageSet(true);

                    startActivity(HtFoldRecentMsgListActivity.class);
                }
            }
        });

        contactAdapter = new HtSearchContactAdapter(R.layout.item_search_contact_adapter, new ArrayList<>());
        binding.rvContact.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvContact.setAdapter(contactAdapter);
        // Opens contact details, keyed by the contact's uuid, with the name passed as userName.
        contactAdapter.setOnItemClickListener((adapter, view, position) -> {
            ImContact imContact = contactAdapter.getItem(position);
            if (imContact != null) {
                Bundle bundle = new Bundle();
                bundle.putString("uuid", imContact.getUuid());
                bundle.putString("userName", imContact.getName());
                startActivity(ImContactDetailActivity.class, bundle);
            }
        });

        groupAdapter = new HtSearchGroupAdapter(R.layout.item_search_group_adapter, new ArrayList<>());
        binding.rvGroup.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvGroup.setAdapter(groupAdapter);
        // A group row opens the group chat directly, passing the group's uuid as groupId together
        // with its name.
        groupAdapter.setOnItemClickListener((adapter, view, position) -> {
            ImGroup group = groupAdapter.getItem(position);
            if (group != null) {
                Bundle bundle = new Bundle();
                bundle.putString("groupId", group.getUuid());
                bundle.putString("groupName", group.getName());
                startActivity(GroupChatActivity.class, bundle);
            }
        });

        chatAdapter = new HtSearchChatAdapter(R.layout.item_search_chat_adapter, new ArrayList<>());
        binding.rvChatRecord.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvChatRecord.setAdapter(chatAdapter);
        chatAdapter.setOnItemClickListener((adapter, view, position) -> {
            ImSearchChatRecordBean chatBean = chatAdapter.getItem(position);
            if (chatBean != null) {
                Intent intent = new Intent(mContext, HtChatSearchRecordActivity.class);
                intent.putExtra("uuid", chatBean.getUuid());
                // contentType becomes "1" when ChatUtils.isGroupId reports that the uuid is a
                // group, otherwise "0". searchContent is sent along so the record screen can
                // filter by the same query.
                intent.putExtra("contentType", ChatUtils.isGroupId(chatBean.getUuid()) ? "1" : "0");
                intent.putExtra("name", chatBean.getName());
                intent.putExtra("searchContent", searchContent);
                startActivity(intent);
            }
        });
    }

    private void initSearch() {
        binding.etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            // Only toggles the cancel icon: shown while the field has text, hidden when it is
            // empty. Typing alone never starts a search.
            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    binding.ivCancel.setVisibility(View.GONE);
                } else {
                    binding.ivCancel.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.etSearchContent.setOnEditorActionListener((v, actionId, event) -> {
            // Only the IME search action triggers a query. Returning true consumes it, while other
            // actions return false and keep their default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(binding.etSearchContent.getText().toString());
                return true;
            }
            return false;
        });

        binding.ivCancel.setOnClickListener(v -> {
            // Clearing the field hides the cancel icon through the watcher, but the shown results
            // and searchContent stay as they were.
            binding.etSearchContent.setText("");
        });
    }

    private void search(String searchText) {
        // Empty or null text is ignored, so earlier results and searchContent are kept unchanged.
        if (!TextUtils.isEmpty(searchText)) {
            searchContent = searchText;
            // In contact/group mode the message and function queries are never issued, so those
            // two flags stay false and their sections stay hidden.
            if (SEARCH_CONTACT_GROUP_TYPE.equals(fromType)) {
                viewModel.searchContact(searchText);
                viewModel.searchGroup(searchText);
            } else {
                viewModel.searchContact(searchText);
                viewModel.searchGroup(searchText);
                viewModel.searchMessage(searchText);
                viewModel.searchFunction(searchText);
            }
        }
    }

    private void setNoData() {
        // The result scroll area is shown if any one section has results; only when all four flags
        // are false does the no-content message appear.
        if (isFunction || isChat || isContact || isGroup) {
            binding.tvNoContent.setVisibility(View.GONE);
            binding.scrollviewLayout.setVisibility(View.VISIBLE);
        } else {
            binding.tvNoContent.setVisibility(View.VISIBLE);
            binding.scrollviewLayout.setVisibility(View.GONE);
        }
    }
}
