/*
 * Lists either shared groups or discussion groups, chosen by the "type" extra. Tapping a row opens
 * its chat, and its rename and exit buttons act on that group; after each change initListGroupData
 * reloads the whole list. Creating a discussion group runs as a chain: a name dialog, then the
 * user picker with request 101, then onActivityResult building the id string. addDiscussionGroup
 * then creates the group, and AddMoreUserInUserGroup adds the members and reloads. groupId,
 * discussGroupName and createNameEditText are fields that one step sets and a later callback
 * reads, so their values come from the most recent click or dialog.
 */
package com.oa8000.main.chat.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.oa8000.common.model.selectuser.SelectModel;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.roomdb.bean.ChatNewDb;
import com.oa8000.libcore.selectuser.ui.SelectUserActivity;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.main.BR;
import com.oa8000.main.R;
import com.oa8000.main.chat.adapter.ChatGroupUserItemAdapter;
import com.oa8000.main.chat.model.ChatNewItemModel;
import com.oa8000.main.chat.util.ChatMessageManager;
import com.oa8000.main.chat.util.ChatThreadManager;
import com.oa8000.main.chat.view.PromptOkCancel;
import com.oa8000.main.chat.vm.ChatGroupUserVM;
import com.oa8000.main.databinding.ChatGroupLayoutBinding;
import com.oa8000.main.service.MessageNetApi;

import java.util.ArrayList;
import java.util.List;

public class ChatGroupUserActivity extends BaseActivityMVVM<ChatGroupLayoutBinding, ChatGroupUserVM> {

    String type;
    private List<ChatNewItemModel> listGroupData = new ArrayList<>();
    private ChatGroupUserItemAdapter chatGroupUserItemAdapter;
    /**
     * Set on every row child click and read later by rename and exit, so it always refers to the
     * last row touched.
     */
    private String groupId;

    private String discussGroupName;

    /**
     * Keeps 1 when the type extra is neither "group" nor "team".
     */
    private int recordType = 1;//0:共享组信息 ；1:共享组讨论组

    /**
     * 选择用户返回集合
     */
    private String selectionNameStr;
    /**
     * Stays null when the picker returned no data, otherwise holds ';'-terminated user ids.
     */
    private String selectionIdStr = null;
    /**
     * Replaced each time a dialog is built, and the confirm listeners read the latest one.
     */
    private EditText createNameEditText;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.chat_group_layout;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        type = getIntent().getStringExtra("type");
        if ("group".equals(type)) {
            recordType = 0;
        } else if ("team".equals(type)) {
            recordType = 1;
        }
    }

    @Override
    public void initData() {
        super.initData();

        binding.navigationDetailTopPart.showNavigationRightPart();
        binding.navigationDetailTopPart.showNavigationRightImg();
        binding.navigationDetailTopPart.hiddenNavigationRightText();
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);

        chatGroupUserItemAdapter = new ChatGroupUserItemAdapter(listGroupData);
        chatGroupUserItemAdapter.setViewType(recordType);
        binding.groupUserList.setLayoutManager(new LinearLayoutManager(mContext));
        binding.groupUserList.setAdapter(chatGroupUserItemAdapter);
        chatGroupUserItemAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Stored before branching so the rename and exit dialogs act on this row's group.
            groupId = listGroupData.get(position).getGroupId();
            if (view.getId() == R.id.itemBody) {
                Intent detailIntent = new Intent();
                Bundle detailBundle = new Bundle();
                detailBundle.putSerializable("chatNewItem", listGroupData.get(position));
                detailBundle.putInt("groupType", recordType);
                detailIntent.putExtra("bundle", detailBundle);
                openChatTalkFragment(listGroupData.get(position), recordType);

            } else if (view.getId() == R.id.chat_item_rename) {

                // The dialog is filled with the row's current name, and confirming renames the
                // group held in groupId.
                createOrModifyDiscussGroup(getString(R.string.chatCreateDiscussGroup),
                        new ChatModifyDisGroupSureOnClickListener(), listGroupData.get(position).getGroupName());


            } else if (view.getId() == R.id.chat_item_exit) {

                // Confirming calls removeGroupUser for the group in groupId.
                new CustomExitPromptOkCancel(mContext).show(
                        R.string.commonAlert, R.string.chatExitDisGroup);


            }
        });

        // For shared groups the add image is hidden, so groups can only be created in the
        // discussion list.
        if (recordType == 0) {
            binding.navigationDetailTopPart.hiddenNavigationRightImg();
            binding.navigationDetailTopPart.setNavigationTitle(getResources().getString(R.string.contact_oa_group));
            initListGroupData();//共享组
        } else if (recordType == 1) {

            //添加讨论组
            binding.navigationDetailTopPart.setOnRightClickInterface(() ->
                    createOrModifyDiscussGroup(getString(R.string.chatCreateDiscussGroup),
                            new ChatCreateDisGroupSureOnClickListener(), ""));
            binding.navigationDetailTopPart.setNavigationRightImg(R.mipmap.icon_add_black);
            binding.navigationDetailTopPart.showNavigationRightImg();

            binding.navigationDetailTopPart.setNavigationTitle(getResources().getString(R.string.contact_oa_discussion_group));
            initListGroupData();//讨论组

        }

    }

    /**
     * 加载共享组和共享讨论组列表
     */
    private void initListGroupData() {
        // One callback serves both lists. It replaces the contents rather than appending, and an
        // empty result shows a toast worded for the current list type.
        ServiceCallback<List<ChatNewItemModel>> listServiceCallback = list -> {
            listGroupData.clear();
            listGroupData.addAll(list);
            chatGroupUserItemAdapter.notifyDataSetChanged();
            if (listGroupData.size() == 0) {
                if (recordType == 0) {
                    ToastUtils.showShort(getString(R.string.no_group_found));
                } else {
                    ToastUtils.showShort(getString(R.string.no_discussion_group_found));
                }
            }
        };

        if (recordType == 0) {
            // Both list requests pass "" as their first argument.
            MessageNetApi.getInstance().getGroupList("", listServiceCallback);
        } else {
            MessageNetApi.getInstance().getDiscussionGroupList("", listServiceCallback);
        }

    }

    /**
     * 创建或修改讨论组名称的对话框
     */
    private void createOrModifyDiscussGroup(String tile, DialogInterface.OnClickListener listener,
                                            String nameStr) {
        // A new view is inflated for each dialog, and its clear button only empties the text
        // field.
        RelativeLayout inputServer = (RelativeLayout) View.inflate(this, R.layout.dialog_rename, null);
        createNameEditText = (EditText) inputServer.findViewById(R.id.rename_dialog_text);
        createNameEditText.setText(nameStr);
        final TextView dialog_share_cancel = (TextView) inputServer.findViewById(R.id.deleteText);
        dialog_share_cancel.setOnClickListener(view -> createNameEditText.setText(""));
        AlertDialog idDialog = new AlertDialog.Builder(this).setTitle(tile)
                .setView(inputServer).setPositiveButton(getString(R.string.oa_confirm),
                        listener).setNegativeButton(getString(R.string.oa_cancel),
                        (arg0, arg1) -> arg0.dismiss()).show();
        // The focus listener is added after show(), so the dialog already has a window to set the
        // keyboard mode on.
        InputOnFocusChangeListener listener1 = new InputOnFocusChangeListener(idDialog);
        createNameEditText.setOnFocusChangeListener(listener1);
    }

    /**
     * 创建讨论组点击确定 现根据组名创建讨论组 获取到groupId 后继续将user加进组内
     */
    private void addDiscussionGroup(String names) {
        // The reply text is used as the new group id, and a null reply ends silently with no
        // reload.
        MessageNetApi.getInstance().addDiscussionGroup(names, returnText -> {
            if (returnText == null) {
                return;
            }
            // selectionIdStr is null when the picker returned no data. Otherwise it holds that
            // selection, and it is "" for an empty pick, which still goes to
            // addMoreUserInUserGroup.
            if (selectionIdStr != null) {
                AddMoreUserInUserGroup(returnText, selectionIdStr);
            } else {
                ToastUtils.showShort(R.string.chatCreateDiscussSuccess);
                initListGroupData();
            }
        });
    }

    /**
     * 创建 返回后的groupId 添加到讨论组  接口返回内容
     */
    private void AddMoreUserInUserGroup(final String groupId, String ids) {
        // The reply content is ignored, and the success toast and reload follow any callback.
        MessageNetApi.getInstance().addMoreUserInUserGroup(ids, groupId, returnText -> {
            ToastUtils.showShort(R.string.chatCreateDiscussSuccess);
            initListGroupData();
        });
    }

    /**
     * 退出讨论组
     * <p/>
     * 1 根据讨论组 groupId 和 后台用户id 将自己从该讨论组中删除
     * 2 刷新页面 查询所有讨论组
     */
    private void removeGroupUser() {
        // Removes the current user from the selected group, then reloads the list.
        MessageNetApi.getInstance().removeGroupUser(groupId, App.UserId(), result -> {
            initListGroupData();
        });
    }

    /**
     * 更改讨论组名称
     */
    private void renameUserGroup(String names) {
        // Renames the group held in groupId, then reloads the list.
        MessageNetApi.getInstance().renameUserGroup(names, groupId, result -> {
            initListGroupData();
        });
    }

    /**
     * 设置消息的已读 未读状态
     * ChatNewItemModel 获取消息的id 详情
     * groupType 0:共享组 1:共享讨论组
     */
    private void openChatTalkFragment(ChatNewItemModel chatNewItem, int groupType) {
        // Finds the stored message by the item's id and zeroes its unread count. If no record
        // exists, nothing stored changes.
        ChatMessageManager msgManager = new ChatMessageManager(mContext);
        ChatNewDb msg = msgManager.getChatNewDbByMsgId(chatNewItem.getId());
        if (msg != null) {
            msg.setUncheckNum("0");
            msgManager.updateChatNewDbMsg(msg);
        }
        int type = groupType;
        // This shared static flag is reset before every chat opens from this list.
        ChatThreadManager.isMultilevelChat = false;


        Intent intent = new Intent();
        intent.setClass(ChatGroupUserActivity.this, ChatTalkActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("chatNewItem", chatNewItem);
        bundle.putInt("groupType", type);
        bundle.putBoolean("isDeptStateFlg", false);

        intent.putExtra("bundle", bundle);
        //跳转
        startActivityForResult(intent, 102);

    }

    private class ChatCreateDisGroupSureOnClickListener implements
            DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The name is read before the picker opens, so it is still set when onActivityResult
            // calls addDiscussionGroup.
            ChatGroupUserActivity.this.discussGroupName = createNameEditText.getText().toString();
            Intent intent = new Intent();
            intent.setClass(ChatGroupUserActivity.this, SelectUserActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("companyFlg", 0);
            intent.putExtras(bundle);
            // Request code 101 is the one onActivityResult handles.
            startActivityForResult(intent, 101);
            dialog.dismiss();
        }
    }

    private class ChatModifyDisGroupSureOnClickListener implements
            DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            ChatGroupUserActivity.this.discussGroupName = createNameEditText.getText().toString();
            renameUserGroup(discussGroupName);

        }
    }

    //创建讨论组选人返回
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, not the result code.
        if (101 == requestCode) {
            // When the picker returns no data, the group is still created, but without members,
            // and the success toast shows directly.
            if (data == null) {
                selectionIdStr = null;
                addDiscussionGroup(discussGroupName);
                return;
            } else {
                selectionNameStr = "";
                selectionIdStr = "";
                // Builds ';'-terminated strings, e.g. users u1 and u2 give ids "u1;u2;". A null
                // list leaves both strings as "".
                ArrayList<SelectModel> list = (ArrayList<SelectModel>) data.getSerializableExtra("selectPerson");
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        selectionNameStr = selectionNameStr + list.get(i).getUserName() + ";";
                        selectionIdStr = selectionIdStr + list.get(i).getUserId() + ";";
                    }
                }
                addDiscussionGroup(discussGroupName);
            }

        }
    }

    /**
     * 退出
     */
    class CustomExitPromptOkCancel extends PromptOkCancel {

        public CustomExitPromptOkCancel(Context context) {
            super(context);
        }

        int state;

        @Override
        protected void onOk() {
            removeGroupUser();
        }
    }

    private class InputOnFocusChangeListener implements View.OnFocusChangeListener {
        private AlertDialog alertDialog;

        public InputOnFocusChangeListener(AlertDialog alertDialog) {
            this.alertDialog = alertDialog;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                // The dialog was already shown when this listener was made, so getWindow has a
                // window here.
                Window window = alertDialog.getWindow();
                // 输入框获得焦点时软键盘总是弹出
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        }
    }

}
