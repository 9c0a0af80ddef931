/*
 * Builds the chat list screen from the fragment's binding and RecentMsgVM. Taps on tabs, rows,
 * banners and the toolbar either start other activities or call the view model. The view model's
 * messageSets LiveData is copied into a local list that the row adapter reads. Each copy also
 * recounts the unread and @me tab badges. The chosen tab's type, held in `category`, decides which
 * view model call reload makes, and event bus messages reach reload or a database re-read only
 * while App.IS_LOGIN is true.
 */
package com.oa8000.chat.recentMsg.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.ui.GroupChatActivity;
import com.oa8000.chat.chatPage.ui.HtGroupInviteApplyListActivity;
import com.oa8000.chat.chatPage.ui.SingleChatActivity;
import com.oa8000.chat.databinding.FragmentRecentMsgBinding;
import com.oa8000.chat.msgReceiver.SimSdkManager;
import com.oa8000.chat.recentMsg.adapter.HtRecentMsgCategoryListAdapter;
import com.oa8000.chat.recentMsg.adapter.RecentMsgListAdapter;
import com.oa8000.chat.recentMsg.bean.HtRecentMsgCategoryBean;
import com.oa8000.chat.recentMsg.utils.RecentContactUtil;
import com.oa8000.chat.recentMsg.vm.RecentMsgVM;
import com.oa8000.libcore.base.BaseFragmentMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.dialog.BottomFillDialog;
import com.oa8000.libcore.roomdb.bean.ImMessageSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The message tab when IM chat is on: the recent conversations with their filter tabs (all,
 * unread, @me), search, the PC-login and group-invite banners, and the entry to encrypted chats.
 * The list follows RecentContactUtil through the message set events.
 */
public class RecentMsgFragment extends BaseFragmentMVVM<FragmentRecentMsgBinding, RecentMsgVM> {
    /**
     * Type keys of the three tabs. CATEGORY_ALL leads to a full reload; the other two are passed
     * unchanged to sortListNewByCategory.
     */
    private static final String CATEGORY_ALL = "ALL";
    private static final String CATEGORY_UNREAD = "UNREAD";
    private static final String CATEGORY_ALT_ME = "ALT_ME";

    /**
     * Backing list handed to listAdapter. It is cleared and refilled in place rather than
     * replaced, so the adapter keeps reading the same list object.
     */
    private final List<ImMessageSet> messageSets = new ArrayList<>();
    private final List<HtRecentMsgCategoryBean> categories = new ArrayList<>();
    private RecentMsgListAdapter listAdapter;
    private HtRecentMsgCategoryListAdapter categoryAdapter;
    /**
     * Type of the checked tab. It starts as all to match the tab checked at index 0 in initData.
     */
    private String category = CATEGORY_ALL;
    /**
     * Last value delivered by getChangePcLoginType, sent as the "isNotice" extra when the PC-login
     * banner is tapped; it stays 0 until the first callback.
     */
    private int pcLoginType = 0;
    /**
     * Group id of the first pending invite found by loadGroupInvites. It is null while there is
     * none, which also makes a tap on the invite banner do nothing.
     */
    private String inviteGroupId;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_recent_msg;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        binding.navBar.setTitle(getString(R.string.chat_message));
        binding.navBar.showBackIcon(false);
        // The toolbar's right icon opens the encrypted conversation list.
        binding.navBar.showRightIcon(R.mipmap.icon_chat_security, v -> startActivity(new Intent(getContext(), HtSecurityRecentMsgListActivity.class)));
        binding.llSearchLayout.setOnClickListener(v -> startActivity(new Intent(getContext(), HtSearchMsgActivity.class)));
        binding.llPcLogin.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), HtPcLoginNoticeActivity.class);
            intent.putExtra("isNotice", pcLoginType);
            startActivity(intent);
        });
        binding.chatInviteApplyLayout.setOnClickListener(v -> {
            // Taps are ignored until an invite has been loaded.
            if (inviteGroupId != null) {
                Intent intent = new Intent(getContext(), HtGroupInviteApplyListActivity.class);
                intent.putExtra("groupId", inviteGroupId);
                startActivity(intent);
            }
        });

        categories.add(new HtRecentMsgCategoryBean(CATEGORY_ALL, getString(R.string.chat_msg_category_all)));
        categories.add(new HtRecentMsgCategoryBean(CATEGORY_UNREAD, getString(R.string.chat_msg_category_unread)));
        categories.add(new HtRecentMsgCategoryBean(CATEGORY_ALT_ME, getString(R.string.chat_msg_category_at_me)));
        // The first tab starts checked so the row agrees with the initial value of category.
        categories.get(0).setCheck(true);
        categoryAdapter = new HtRecentMsgCategoryListAdapter(categories);
        binding.rvCategory.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.rvCategory.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Single choice: only the tapped index stays checked, the whole tab row is redrawn,
            // and the list is reloaded for the new tab's type.
            for (int i = 0; i < categories.size(); i++) {
                categories.get(i).setCheck(i == position);
            }
            categoryAdapter.notifyDataSetChanged();
            category = categories.get(position).getType();
            reload();
        });

        // Every row action goes to the view model; only clearing history asks for confirmation
        // first.
        listAdapter = new RecentMsgListAdapter(R.layout.item_recent_msg_list, messageSets, new RecentMsgListAdapter.RecentMsgListListener() {
            @Override
            public void onItemClick(ImMessageSet imMessageSet, int position) {
                openConversation(imMessageSet);
            }

            @Override
            public void onDisturbClick(ImMessageSet imMessageSet, int position) {
                viewModel.onNoDisturb(imMessageSet);
            }

            @Override
            public void onTopClick(ImMessageSet imMessageSet, int position) {
                viewModel.onPlacedTop(imMessageSet);
            }

            @Override
            public void onClearClick(ImMessageSet imMessageSet, int position) {
                // Bottom sheet with one red confirm entry. The history is deleted only from that
                // entry; cancel or a tap outside just closes the sheet.
                new BottomFillDialog.Builder(getContext())
                        .setTitle(getString(R.string.chat_clear_all_data_dialog_title))
                        .setTitleTextColor(R.color.oa_gray_hint)
                        .addMenu(getString(R.string.oa_confirm), view -> viewModel.deleteHistoryMsg(imMessageSet))
                        .setMenuTextColor(R.color.color_red)
                        .setCancelText(getString(R.string.oa_cancel))
                        .setCancelTextColor(R.color.text_black)
                        .setCanCancel(true)
                        .setIsClickDismiss(true)
                        .create().show();
            }
        });
        binding.rvRecentList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvRecentList.setAdapter(listAdapter);

        // Only pull-to-refresh is used. The spinner is ended right after asking SimSdkManager for
        // the history list, without waiting for the fetch. New data arrives later through the
        // observers.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            SimSdkManager.getInstance(getContext()).getHistoryMsgList(true);
            refreshLayout.finishRefresh();
        });

        // The PC-login state callback shows or hides the banner. The change callback only stores
        // the type for the next banner tap.
        viewModel.addRecentMessageObserver(this);
        viewModel.getPcLoginType(this::showPcLogin);
        viewModel.getChangePcLoginType(type -> pcLoginType = type);
        // First check for pending group invites; later checks follow the "im_group_invite_recent"
        // event.
        loadGroupInvites();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Copies the view model's list into the adapter's list, treating null as empty. It then
        // redraws the rows and recounts the tab badges.
        viewModel.messageSets.observe(this, sets -> {
            messageSets.clear();
            if (sets != null) {
                messageSets.addAll(sets);
            }
            listAdapter.notifyDataSetChanged();
            updateCategoryNumbers();
        });
        // A change to a message set reloads the list the way the current tab needs. It is ignored
        // while logged out.
        LiveEventBus.get("im_message_set_change", ImMessageSet.class).observe(this, set -> {
            if (App.IS_LOGIN) {
                reload();
            }
        });
        // An info update only re-reads the sets from the database, whatever tab is chosen, and
        // only while logged in.
        LiveEventBus.get("im_message_set_info_update", ImMessageSet.class).observe(this, set -> {
            if (App.IS_LOGIN) {
                viewModel.reloadMessageSetFromDb();
            }
        });
        LiveEventBus.get("im_pc_login_status_change", Boolean.class).observe(this, this::showPcLogin);
        LiveEventBus.get("im_group_invite_recent", String.class).observe(this, s -> loadGroupInvites());
    }

    /**
     * The all tab reloads every recent set. Any other tab sends its type key, so tapping unread
     * calls sortListNewByCategory("UNREAD").
     */
    private void reload() {
        if (CATEGORY_ALL.equals(category)) {
            viewModel.reloadRecentMessageSet();
        } else {
            viewModel.sortListNewByCategory(category);
        }
    }

    /**
     * Both counts come from RecentContactUtil's own messageSets, not from this fragment's list.
     * The all tab at index 0 never gets a number.
     */
    private void updateCategoryNumbers() {
        int atMe = 0;
        for (ImMessageSet set : RecentContactUtil.instance(getContext()).messageSets) {
            // A set counts once toward @me when getIsAt() is above zero, whatever its size. For
            // example, values 2, 0 and 1 give a badge of 2.
            if (set.getIsAt() > 0) {
                atMe++;
            }
        }
        categories.get(1).setNumber(RecentContactUtil.instance(getContext()).getTotalUnReadMessageNum());
        categories.get(2).setNumber(atMe);
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * The folded-groups entry is recognised by its uuid and checked first. Its sets are marked
     * read before the folded list opens. A set of group type opens a group chat, and every other
     * type opens a single chat.
     */
    private void openConversation(ImMessageSet imMessageSet) {
        if (RecentContactUtil.FOLD_GROUP_UUID.equals(imMessageSet.getUuid())) {
            RecentContactUtil.instance(getContext()).readFoldMessageSet(true);
            startActivity(new Intent(getContext(), HtFoldRecentMsgListActivity.class));
        } else if (ImMessageSet.MsgType.MsgTypeGroup.equals(imMessageSet.getMsgType())) {
            Intent intent = new Intent(getContext(), GroupChatActivity.class);
            intent.putExtra("groupId", imMessageSet.getUuid());
            intent.putExtra("groupName", imMessageSet.getName());
            startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), SingleChatActivity.class);
            intent.putExtra("uuid", imMessageSet.getUuid());
            intent.putExtra("userName", imMessageSet.getName());
            startActivity(intent);
        }
    }

    /**
     * Only Boolean.TRUE shows the banner; false and null both hide it.
     */
    private void showPcLogin(Boolean online) {
        binding.llPcLogin.setVisibility(Boolean.TRUE.equals(online) ? View.VISIBLE : View.GONE);
    }

    /**
     * Only the first invite is shown and kept for the tap. With two invites, the banner reads the
     * chat_group_invite text, a space, and the first group's name. A null or empty result hides
     * the banner and clears the id.
     */
    private void loadGroupInvites() {
        viewModel.getAllGroupInvites(invites -> {
            if (invites == null || invites.isEmpty()) {
                inviteGroupId = null;
                binding.chatInviteApplyLayout.setVisibility(View.GONE);
            } else {
                inviteGroupId = invites.get(0).getGroupId();
                binding.chatInviteApplyText.setText(getString(R.string.chat_group_invite) + " " + invites.get(0).getGroupName());
                binding.chatInviteApplyLayout.setVisibility(View.VISIBLE);
            }
        });
    }
}
