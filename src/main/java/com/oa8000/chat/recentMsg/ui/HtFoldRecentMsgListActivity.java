/*
 * Shows the folded recent-message sessions and keeps them in step with the view model. initData
 * sets up the nav bar, turns off pull refresh and load-more, binds the adapter to the messageSets
 * list the activity owns, and asks the view model for the fold list. initViewObservable replaces
 * that list whenever messageSetsLiveData emits. It also reloads the whole list when either of two
 * LiveEventBus keys fires while a user is logged in. Tapping a row opens a single or group chat
 * based on the message type, and clearing history asks for confirmation first.
 */
package com.oa8000.chat.recentMsg.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.ui.GroupChatActivity;
import com.oa8000.chat.chatPage.ui.SingleChatActivity;
import com.oa8000.chat.databinding.ActivityHtFoldRecentMsgListBinding;
import com.oa8000.chat.recentMsg.adapter.RecentMsgListAdapter;
import com.oa8000.chat.recentMsg.vm.HtFoldRecentMsgListVM;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.dialog.BottomFillDialog;
import com.oa8000.libcore.roomdb.bean.ImMessageSet;

import java.util.ArrayList;
import java.util.List;

public class HtFoldRecentMsgListActivity extends BaseActivityMVVM<ActivityHtFoldRecentMsgListBinding, HtFoldRecentMsgListVM> {

    /**
     * The adapter is given this same instance. It is only cleared and refilled, never reassigned,
     * so the adapter keeps seeing the current rows.
     */
    private List<ImMessageSet> messageSets = new ArrayList<>();
    private RecentMsgListAdapter listAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_fold_recent_msg_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();

    }

    @Override
    public void initData() {
        super.initData();

        binding.navBar.setTitle(getString(R.string.chat_msg_fold_group));
        binding.navBar.setBackIconListener(view -> {
            finish();
        });

        // With both gestures off, the list changes only through view-model reloads.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);

        binding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        listAdapter = new RecentMsgListAdapter(R.layout.item_recent_msg_list, messageSets, new RecentMsgListAdapter.RecentMsgListListener() {
            @Override
            public void onItemClick(ImMessageSet imMessageSet, int position) {
                // A single chat gets uuid and userName extras. A group chat reuses the same uuid
                // as groupId with groupName. Any other message type does nothing.
                if(ImMessageSet.MsgType.MsgTypeSingle.equals(imMessageSet.getMsgType())){
                    Bundle bundle = new Bundle();
                    bundle.putString("uuid",imMessageSet.getUuid());
                    bundle.putString("userName",imMessageSet.getName());
                    startActivity(SingleChatActivity.class,bundle);
                }else if(ImMessageSet.MsgType.MsgTypeGroup.equals(imMessageSet.getMsgType())){
                    final Bundle bundle = new Bundle();
                    bundle.putString("groupId",imMessageSet.getUuid());
                    bundle.putString("groupName",imMessageSet.getName());
                    startActivity(GroupChatActivity.class,bundle);
                }
            }

            @Override
            public void onDisturbClick(ImMessageSet imMessageSet, int position) {

            }

            @Override
            public void onTopClick(ImMessageSet imMessageSet, int position) {

            }

            @Override
            public void onClearClick(ImMessageSet imMessageSet, int position) {
                //清空历史消息
                new BottomFillDialog.Builder(mContext)
                        .setTitle(getString(R.string.chat_clear_all_data_dialog_title))
                        .setTitleTextColor(R.color.oa_gray_hint)
                        .addMenu(getString(R.string.oa_confirm), view -> {
                            //点击事件
                            viewModel.deleteHistoryMsg(imMessageSet);
                            // Only the tapped row is redrawn at its position; the full list is not
                            // reloaded here.
                            listAdapter.notifyItemChanged(position);
                        })
                        .setMenuTextColor(R.color.color_red)
                        .setCancelText(getString(R.string.oa_cancel))
                        .setCancelTextColor(R.color.text_black)
                        .setCanCancel(true)
                        .setIsClickDismiss(true)
                        .create().show();
            }
        });

        binding.rvList.setAdapter(listAdapter);

        // This is the first load, and its result arrives through the messageSetsLiveData observer
        // set in initViewObservable.
        viewModel.getAllFoldList();


    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.messageSetsLiveData.observe(this,messageSets1 -> {
            // The list is cleared first, so a null or empty emission leaves no stale rows. For
            // example, a null emission leaves size 0, and the adapter redraws an empty list.
            messageSets.clear();
            if(messageSets1 !=null && messageSets1.size()>0){
                messageSets.addAll(messageSets1);
            }
            listAdapter.notifyDataSetChanged();
        });

        // Any message-set change reloads the whole fold list instead of patching one item. The
        // reload is skipped while App.IS_LOGIN is false.
        LiveEventBus.get("im_message_set_change", ImMessageSet.class).observe(this, imMessageSet -> {
            //最近消息数据更新
            if(App.IS_LOGIN){
                viewModel.getAllFoldList();
            }
        });

        //更新最近消息每条数据
        LiveEventBus.get("im_message_set_info_update", ImMessageSet.class).observe(this, imMessageSet -> {
            //最近消息数据更新
            if(App.IS_LOGIN){
                // Per-item info updates take the same full-reload path under the same login check.
                viewModel.getAllFoldList();
            }
        });
    }
}
