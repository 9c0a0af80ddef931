/*
 * Shows the recent-message list and offers entry points to chat, mail and discussion-group
 * creation. initData wires the navigation bar popup, a RecyclerView adapter over msgList,
 * pull-to-refresh and item clicks, then calls fetchData. fetchData asks the view model for unread
 * data and, when logged in, posts the unread count on the "oa_chat_recent_message_update" bus.
 * initViewObservable observes that same event and reloads msgList on a worker thread. Creating a
 * discussion group is a chain: name dialog, SelectUserActivity (request 1111), onActivityResult,
 * addDiscussionGroup, AddMoreUserInUserGroup, then openChatTalkFragment. The steps share state
 * through discussGroupName, selectionIdStr, selectionNameStr and chatNewItem.
 */
package com.oa8000.main.dashboard.ui.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.popview.DropItem;
import com.oa8000.chat.popview.DropListPopView;
import com.oa8000.common.entity.GrantMenuEntity;
import com.oa8000.common.model.selectuser.SelectModel;
import com.oa8000.common.service.AppCallListener;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.LoggerUtil;
import com.oa8000.information.ui.InformationMsgActivity;
import com.oa8000.libcore.base.BaseFragmentMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.dialog.DeleteDialog;
import com.oa8000.libcore.manager.OaBaseManager;
import com.oa8000.libcore.roomdb.bean.ChatNewDb;
import com.oa8000.libcore.roomdb.bean.MsgMainDb;
import com.oa8000.libcore.selectuser.ui.SelectUserActivity;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.main.BR;
import com.oa8000.main.R;
import com.oa8000.main.chat.model.ChatNewItemModel;
import com.oa8000.main.chat.ui.ChatTalkActivity;
import com.oa8000.main.chat.util.ChatMessageManager;
import com.oa8000.main.chat.util.ChatThreadManager;
import com.oa8000.main.contacts.oa.ui.MsgContactActivity;
import com.oa8000.main.dashboard.adapter.MsgListAdapter;
import com.oa8000.main.dashboard.ui.MsgDetailSystemActivity;
import com.oa8000.main.dashboard.vm.MessageFragmentVM;
import com.oa8000.main.databinding.FragmentMessageBinding;
import com.oa8000.main.service.MessageNetApi;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MessageFragment extends BaseFragmentMVVM<FragmentMessageBinding, MessageFragmentVM> {

    //消息列表
    private List<MsgMainDb> msgList = new ArrayList<>();

    /**
     * Wraps the msgList instance itself, so every change made to msgList in place must be followed
     * by a notify call.
     */
    private MsgListAdapter msgListAdapter;
    private DropListPopView dropListPopView;
    /**
     * Points at the field of the most recently opened name dialog; read when that dialog's confirm
     * button is tapped.
     */
    private EditText createNameEditText;
    /**
     * discussGroupName:创建的群名称
     */
    private String discussGroupName;
    /**
     * 选择的用户名称组字符串
     */
    private String selectionNameStr;
    /**
     * 选择的用户的ID组字符串
     */
    private String selectionIdStr = null;
    /**
     * 创建好讨论群的chatNewItem
     */
    private ChatNewItemModel chatNewItem = new ChatNewItemModel();
    /**
     * Guards against overlapping list reloads: set before the worker thread starts and cleared on
     * the main thread after the adapter is notified. Update events that arrive in between are
     * dropped.
     */
    private boolean isRefresh = false;


    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_message;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * Same reuse as other retained views: detach lastView from its previous container before
     * returning it again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (lastView != null) {
            ViewGroup parent = (ViewGroup) lastView.getParent();
            if (parent != null) {
                parent.removeView(lastView);
            }
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return lastView;
    }

    @Override
    public void initData() {
        super.initData();
        binding.navBar.setTitle(getString(com.oa8000.chat.R.string.chat_message));
        binding.navBar.showBackIcon(false);
        binding.navBar.setBackIconListener(v -> {
        });
        // 初始化弹出列表
        List<DropItem> items = new ArrayList<DropItem>() {{
            add(new DropItem(getString(R.string.create_discussion_group), R.mipmap.msg_chatgroup));  // 创建讨论群
            add(new DropItem(getString(R.string.initiate_chat), R.mipmap.msg_contact_talk));  // 发起聊天
            // The mail item is added only when both rank checks pass, so the popup has two or
            // three entries.
            if (OaBaseManager.checkRank("FUNCMail01") && OaBaseManager.checkRank("FUNCMail0101")) {
                add(new DropItem(getString(R.string.send_mail), R.mipmap.msg_send_internalmail));  // 发送邮件
            }
        }};
        dropListPopView = new DropListPopView(items, getContext());
        dropListPopView.setDropViewListener(new DropListPopView.DropListPopViewListener() {
            @Override
            public void onItemClick(DropItem item, int position) {
                // Positions follow the insertion order above; position 2 exists only when the mail
                // item was added.
                switch (position) {
                    case 0:
                        createOrModifyDiscussGroup();
                        break;
                    case 1:
                        startActivity(MsgContactActivity.class);
                        break;
                    case 2:
                        // With no listener registered, tapping the mail entry does nothing.
                        if (AppCallListener.jumpModuleListener != null) {
                            GrantMenuEntity.QuickLinkItem quickLinkItem = new GrantMenuEntity().constructQuickLinkItem();
                            quickLinkItem.setModule("mail");
                            quickLinkItem.setType("new");
                            AppCallListener.jumpModuleListener.JumpToModule(getContext(), quickLinkItem);
                        }
                        break;
                }
            }
        });
        // When chat is hidden, the add icon is never shown, so the popup cannot be opened.
        if (!App.IsHideChat()) {
            binding.navBar.showRightIcon(R.mipmap.icon_add_black, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dropListPopView.showDownDropPopView(binding.navBar);
                }
            });
        }
        msgListAdapter = new MsgListAdapter(msgList);
        binding.rvRecentList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvRecentList.setAdapter(msgListAdapter);
        // Only pull-down refresh is used. The spinner is stopped in delayRefreshList, which is
        // reached through the bus event that fetchData posts.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                fetchData();
            }
        });
        //删除或打开消息
        msgListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, final View view, int position) {
                // The position indexes msgList directly, since the adapter was built over the same
                // list.
                MsgMainDb msgMainDbModel = msgList.get(position);
                if (view.getId() == R.id.msgDelete) {
                    // Redraws the row before the confirmation dialog opens; the row is removed
                    // only if the user confirms.
                    adapter.notifyItemChanged(position);
                    deleteDialog(msgMainDbModel);
                } else if (view.getId() == R.id.msgClBody) {
                    final String classType = msgMainDbModel.getClassType();
                    // Information classes open InformationMsgActivity with request code 2;
                    // returning from it triggers fetchData in onActivityResult.
                    if ("notice".equals(classType) || "news".equals(classType) || "message".equals(classType) || "picNews".equals(classType)) {
                        Intent intent = new Intent(getActivity(), InformationMsgActivity.class);
                        intent.putExtra("classType", classType);
                        startActivityForResult(intent, 2);
                    } else if ("userMap".equals(classType) || "chat".equals(classType) || "chatGroup".equals(classType)) {
                        {
                            LoggerUtil.e("MsgFragment", "classType:" + classType);
                            // Clears the unread count both on the list row and in the stored chat
                            // record, so the badge stays at zero after the next reload.
                            msgMainDbModel.setUnReadNum(0);
                            ChatMessageManager manager = new ChatMessageManager(getContext());
                            //将聊天界面最新消息条数置零，同时更新消息通知界面的消息条数
                            ChatNewDb chatNewDb = manager.getChatNewDbByMsgId(msgMainDbModel.getChatId());
                            if (chatNewDb != null) {
                                chatNewDb.setUncheckNum("0");
                                manager.updateChatNewDbMsg(chatNewDb);
                            }
                            adapter.notifyDataSetChanged();
                            // Maps the class type to goChat's type code: map 2, single chat 0,
                            // group chat 1.
                            switch (classType) {
                                case "userMap"://地图
                                    //点击单个地图的方法
                                    goChat(msgMainDbModel.getSenderId(), msgMainDbModel.getTitle(), "2");
                                    break;
                                case "chat"://单聊
                                    goChat(msgMainDbModel.getSenderId(), msgMainDbModel.getTitle(), "0");
                                    break;
                                case "chatGroup"://群聊
                                    goChat(msgMainDbModel.getSenderId(), msgMainDbModel.getTitle(), "1");
                                    break;
                            }
                        }
                    } else {
                        // Every other class type is treated as a system message and opens the
                        // detail screen with request code 3.
                        Intent intent = new Intent(getActivity(), MsgDetailSystemActivity.class);
                        intent.putExtra("classType", classType);
                        startActivityForResult(intent, 3);
                    }
                }
            }

        });
        fetchData();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The observer is bound to this fragment's lifecycle, so events are delivered only while
        // the fragment is active. Each event, including the ones fetchData posts, schedules a list
        // reload.
        LiveEventBus.get("oa_chat_recent_message_update", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                //延迟刷新
                delayRefreshList();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is refetched on every resume and whenever the fragment is shown again after being
        // hidden, as happens when fragments are switched with show and hide.
        fetchData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            fetchData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1111 is the request code used when picking members for a new discussion group.
        if (requestCode == 1111) {
            // No result data, for example after backing out of the picker, shows a prompt and
            // returns before fetchData.
            if (null == data) {
                ToastUtils.showShort(R.string.pleaseSelectUser);
                return;
            } else {
                // Resetting to empty strings keeps an earlier selection from being appended. Each
                // entry adds a trailing ";", so users A (u1) and B (u2) give "A;B;" and "u1;u2;".
                selectionNameStr = "";
                selectionIdStr = "";
                List<SelectModel> selectPersonList = (ArrayList<SelectModel>) data
                        .getSerializableExtra("selectPerson");
                if (selectPersonList != null) {
                    for (int i = 0; i < selectPersonList.size(); i++) {
                        selectionNameStr = selectionNameStr
                                + selectPersonList.get(i)
                                .getUserName() + ";";
                        selectionIdStr = selectionIdStr + (selectPersonList.get(i)
                                .getUserId()) + ";";
                    }
                }
                // Runs even when no list came back, in which case both strings stay empty.
                addDiscussionGroup(discussGroupName);
            }
        }
        // Every other request code, and a completed 1111 result, refreshes the unread data.
        fetchData();
    }

    private void fetchData() {
        // The view model may not exist yet if this is called before the base class has created it.
        if (null != viewModel) {
            viewModel.fetchUnreadListByType(new ServiceCallback<String>() {
                @Override
                public void setResult(String JsonData) {
                    // The unread count is fetched and broadcast only for a logged-in user;
                    // otherwise nothing is posted and the list is not reloaded.
                    if (App.IS_LOGIN) {
                        ChatThreadManager.getInstance(getContext()).getUnreadNum2("", new ServiceCallback<Integer>() {
                            @Override
                            public void setResult(Integer unreadNum) {
                                // This post reaches this fragment's own observer in
                                // initViewObservable, which reloads the list.
                                LiveEventBus.get("oa_chat_recent_message_update").post(unreadNum);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * 延迟刷新列表
     */
    private void delayRefreshList() {
        // A reload already in progress wins; this call is dropped rather than queued.
        if (isRefresh) {
            return;
        }
        isRefresh = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The list is loaded and sorted on the worker thread. The adapter's list is only
                // replaced on the main thread, just before the notify.
                final List<MsgMainDb> newList = new ArrayList<>(ChatThreadManager.getInstance(getContext()).getMsgRecentList());
                Collections.sort(newList, new Comparator<MsgMainDb>() {
                    @Override
                    public int compare(MsgMainDb msgMainDbModel, MsgMainDb t1) {
                        // Arguments are swapped to sort by creation time, largest first: for items
                        // with times 5 and 9, compare returns 9 compared to 5, which is positive,
                        // so the item with time 9 comes first.
                        return t1.getCreateTime().compareTo(msgMainDbModel.getCreateTime());
                    }
                });
                //发送更新消息到主线程
                new Handler(Looper.getMainLooper()).post(() -> {
                    msgList.clear();
                    msgList.addAll(newList);
                    msgListAdapter.notifyDataSetChanged(); //更新
                    binding.refreshLayout.finishRefresh();
                    // Cleared last, so a new reload can start only after this one has reached the
                    // screen.
                    isRefresh = false;
                });
            }
        }).start();
    }

    /**
     * 删除对话框
     *
     * @param model 系统消息列表model
     */
    private void deleteDialog(final MsgMainDb model) {
        final DeleteDialog dialog = new DeleteDialog(getContext());
        dialog.setMessage(getString(R.string.commonSureToDelete));
        dialog.setCancelable(true);
        dialog.setNoOnclickListener(getString(R.string.oa_cancel), new DeleteDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }
        });
        dialog.setYesOnclickListener(getString(R.string.oa_confirm), new DeleteDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // The view model deletes by class type, then the row is removed from msgList
                // locally without waiting for a reload.
                viewModel.deleteSystemMsgByClassType(model);
                msgList.remove(model);
                msgListAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 跳转到聊天界面
     *
     * @param senderId  发送者的ID信息
     * @param groupName 聊天的组名称
     * @param groupType 聊天类型：单聊0，群聊1，地图2
     */
    private void goChat(String senderId, String groupName, String groupType) {
        // A local item, separate from the chatNewItem field used by group creation.
        ChatNewItemModel chatNewItem = new ChatNewItemModel();
        // The chat id is the current user's id joined directly with the sender id.
        chatNewItem.setId(App.UserId() + senderId);
        chatNewItem.setSenderId(senderId);
        chatNewItem.setSenderName(groupName);
        chatNewItem.setGroupType(groupType);
        // Map chats (type "2") get no group id or name; single and group chats use the sender id
        // and title as the group.
        if (!"2".equals(groupType)) {
            chatNewItem.setGroupId(senderId);
            chatNewItem.setGroupName(groupName);
        }
        Intent intent = new Intent();
        intent.setClass(getContext(), ChatTalkActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("chatNewItem", chatNewItem);
        bundle.putString("activityType", "ContactDetailActivity");
        bundle.putBoolean("isContactSkipFlg", true);
        intent.putExtra("bundle", bundle);
        // Request code 1 leads back to onActivityResult, which refetches unread data.
        startActivityForResult(intent, 1);
    }

    /**
     * 创建或修改讨论组名称
     */
    private void createOrModifyDiscussGroup() {
        RelativeLayout layout = (RelativeLayout) View.inflate(getContext(), R.layout.dialog_rename, null);
        createNameEditText = layout.findViewById(R.id.rename_dialog_text);
        // Each call inflates a new layout, and createNameEditText is repointed to the new field.
        createNameEditText.setText("");
        TextView deleteText = layout.findViewById(R.id.deleteText);
        deleteText.setOnClickListener((v) -> {
            createNameEditText.setText("");
        });
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.chatCreateDiscussGroup)).setView(layout)
                .setPositiveButton(getString(R.string.oa_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The name is read when confirm is tapped and passed on as typed, even if
                        // empty. It waits in discussGroupName until the picker returns.
                        discussGroupName = createNameEditText.getText().toString();
                        Intent companyIntent = new Intent();
                        companyIntent.setClass(getActivity(), SelectUserActivity.class);
                        Bundle mBundle = new Bundle();
                        mBundle.putInt("companyFlg",
                                0);
                        companyIntent.putExtras(mBundle);
                        startActivityForResult(companyIntent,
                                1111);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(getString(R.string.oa_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
        // The listener needs the dialog instance, which exists only once show has returned.
        createNameEditText.setOnFocusChangeListener(new InputOnFocusChangeListener(dialog));

    }

    /**
     * Forces the soft keyboard to stay visible once the name field gains focus, so the user can
     * type without tapping the field again.
     */
    private class InputOnFocusChangeListener implements View.OnFocusChangeListener {

        private AlertDialog alertDialog;

        public InputOnFocusChangeListener(AlertDialog alertDialog) {
            this.alertDialog = alertDialog;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                // getWindow is used on a dialog that has already been shown, so it has a window.
                alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        }
    }

    /**
     * 添加讨论组
     *
     * @param name 消息显示的组名称
     */
    private void addDiscussionGroup(String name) {
        // Step one of the group creation: create the group by name; a null group id stops the
        // chain silently.
        MessageNetApi.getInstance().addDiscussionGroup(name, result -> {
            String groupId = result;
            if (groupId == null) {
                return;
            }
            if (selectionIdStr != null) {
                // Replaces the shared chatNewItem. Its sender fields hold the joined ";" strings,
                // and it is later passed to openChatTalkFragment.
                chatNewItem = new ChatNewItemModel();
                chatNewItem.setGroupId(groupId);
                chatNewItem.setGroupName(discussGroupName);
                chatNewItem.setSenderId(selectionIdStr);
                chatNewItem.setSenderName(selectionNameStr);
                // Step two adds the selected users to the new group.
                AddMoreUserInUserGroup(groupId, selectionIdStr);
            }
        });
    }

    /**
     * 用户群增加成员
     *
     * @param groupId 组的ID信息
     * @param userIds 用户的ID信息组
     */
    private void AddMoreUserInUserGroup(String groupId, String userIds) {
        // The API takes the user ids first and the group id second, the reverse of this method's
        // parameters.
        MessageNetApi.getInstance().addMoreUserInUserGroup(userIds, groupId, result -> {
            ToastUtils.showShort(R.string.chatCreateDiscussSuccess);
            fetchData();
            // Uses the chatNewItem field set in addDiscussionGroup, with group type 1 for a group
            // chat.
            openChatTalkFragment(chatNewItem, 1);
        });
    }


    /**
     * 打开chatTalkFragment
     *
     * @param chatNewItem 群组信息model
     */
    private void openChatTalkFragment(ChatNewItemModel chatNewItem, int groupType) {
        ChatMessageManager manager = new ChatMessageManager(getContext());
        // 获取未读消息数，并置零
        ChatNewDb chatNewDb = manager.getChatNewDbByMsgId(chatNewItem.getId());
        if (chatNewDb != null) {
            chatNewDb.setUncheckNum("0");
            manager.updateChatNewDbMsg(chatNewDb);
        }
        // 设置多级聊天为false
        ChatThreadManager.isMultilevelChat = false;
        Intent intent = new Intent();
        intent.setClass(getActivity(), ChatTalkActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("chatNewItem", chatNewItem);
        bundle.putInt("groupType", groupType);
        bundle.putBoolean("isDeptStateFlg", false);
        intent.putExtra("bundle", bundle);
        // Request code 102 returns through onActivityResult, which refetches unread data.
        startActivityForResult(intent, 102);
    }
}
