/*
 * Shows the list of secret (security) chat conversations read from ImMessageSetSecurityRepository
 * and kept in the shared list field that the adapter renders. initData sets up the nav bar, the
 * add-contact entry, the recycler view and the item actions, then does the first load.
 * Pull-to-refresh and the LiveEventBus key "im_p2p_message_security_unread_num" both reload that
 * same list in place. Clearing an item removes it locally and hands persistence to the view
 * model's deleteHistoryMsg, which posts that same key, so a logged-in session reloads the list
 * once more right after the removal.
 */
package com.oa8000.chat.recentMsg.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.ui.SingleChatSecurityActivity;
import com.oa8000.chat.contactSelect.ui.ContactSelectActivity;
import com.oa8000.chat.databinding.ActivityHtSecurityRecentMsgListBinding;
import com.oa8000.chat.recentMsg.adapter.HtSecurityRecentAdapter;
import com.oa8000.chat.recentMsg.vm.HtSecurityRecentMsgListVM;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.dialog.BottomFillDialog;
import com.oa8000.libcore.roomdb.bean.ImMessageSet;
import com.oa8000.libcore.roomdb.bean.ImMessageSetSecurity;
import com.oa8000.libcore.roomdb.repository.ImMessageSetSecurityRepository;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HtSecurityRecentMsgListActivity extends BaseActivityMVVM<ActivityHtSecurityRecentMsgListBinding, HtSecurityRecentMsgListVM> {
    /**
     * This instance is handed to the adapter at construction, and every reload clears and refills
     * it before notifying the adapter instead of assigning a new list.
     */
    private List<ImMessageSetSecurity> list = new ArrayList<>();
    private HtSecurityRecentAdapter htSecurityRecentAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_security_recent_msg_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        binding.navBar.setTitle(getString(R.string.chat_msg_secret_chat));
        binding.navBar.setBackIconListener(v -> {
            finish();
        });
        // ContactSelectActivity.banSelectNewList is a static field, so it must be assigned before
        // startActivity for the picker to see the current user's Uuid.
        binding.navBar.showRightIcon(R.mipmap.icon_add_white, v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2097154);
            bundle.putInt("type_security", 1);
            bundle.putBoolean("isSingleFlag", true);
            // This local list shadows the conversation field and only carries the id passed to the
            // picker.
            List<String> list = new ArrayList<>();
            list.add(App.Uuid());
            ContactSelectActivity.banSelectNewList = list;
            startActivity(ContactSelectActivity.class,bundle);
        });
        binding.refreshLayout.setEnableRefresh(true);
        // Load-more stays off because getAllContact returns every row in a single call, so there
        // is no further page to fetch.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        htSecurityRecentAdapter = new HtSecurityRecentAdapter(R.layout.item_recent_msg_list, list);
        binding.rvList.setAdapter(htSecurityRecentAdapter);
        htSecurityRecentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.recentMsgContainer) {
                    // Only single-chat rows open a chat screen; a tap on a row of any other
                    // message type does nothing.
                    if (ImMessageSet.MsgType.MsgTypeSingle.equals(list.get(position).getMsgType())) {
                        Intent intent = new Intent(mContext, SingleChatSecurityActivity.class);
                        intent.putExtra("uuid", list.get(position).getUuid());
                        intent.putExtra("userName", list.get(position).getName());
                        // simAccount is added only when it is non-null, so the chat screen finds
                        // the extra missing rather than holding null.
                        if (list.get(position).getSimAccount() != null) {
                            intent.putExtra("simAccount", list.get(position).getSimAccount());
                        }
                        startActivity(intent);
                    }
                } else if (view.getId() == R.id.recentMsgClear) {
                    new BottomFillDialog.Builder(mContext)
                            .setTitle(getString(R.string.chat_clear_all_data_dialog_title))
                            .setTitleTextColor(R.color.oa_gray_hint)
                            .addMenu(getString(R.string.oa_confirm), view1 -> {
                                // The position is captured when the dialog is built, and a refresh
                                // or event reload can shrink the list before confirm; for example,
                                // a position of 2 on a list now holding 2 rows is skipped instead
                                // of throwing.
                                if (position >= 0 && position < list.size()) {
                                    ImMessageSetSecurity imMessageSet = list.get(position);
                                    // The view model deletes the stored data first; the local
                                    // remove plus notifyItemRemoved then animates just that row
                                    // instead of redrawing everything.
                                    viewModel.deleteHistoryMsg(imMessageSet);
                                    list.remove(position);
                                    htSecurityRecentAdapter.notifyItemRemoved(position);
                                }
                            })
                            .setMenuTextColor(R.color.color_red)
                            .setCancelText(getString(R.string.oa_cancel))
                            .setCancelTextColor(R.color.text_black)
                            .setCanCancel(true)
                            .setIsClickDismiss(true)
                            .create()
                            .show();
                }
            }
        });
        // The first load runs synchronously on the calling thread during initData.
        list.addAll(new ImMessageSetSecurityRepository(mContext).getAllContact());
        htSecurityRecentAdapter.notifyDataSetChanged();
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                list.clear();
                list.addAll(new ImMessageSetSecurityRepository(mContext).getAllContact());
                htSecurityRecentAdapter.notifyDataSetChanged();
                // finishRefresh ends the pull indicator, which otherwise stays visible after the
                // reload.
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        LiveEventBus
                .get("im_p2p_message_security_unread_num", ImMessageSetSecurity.class)
                .observe(this, messageEvent -> {
                    // The event payload is ignored; when logged in, the whole list is read again
                    // from the repository.
                    if (App.IS_LOGIN) {
                        list.clear();
                        list.addAll(new ImMessageSetSecurityRepository(mContext).getAllContact());
                        htSecurityRecentAdapter.notifyDataSetChanged();
                    }
                });

    }

}
