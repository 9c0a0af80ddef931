/*
 * Shows one contact's details, fetched by the "userId" extra, and lets the user start a discussion
 * group from that screen. Tapping the add-person image opens SelectUserActivity with request code
 * 101. The ids and names it returns go to createDisGroup, which adds the current user and the
 * shown contact to the members, creates the group by name and adds the members to it. Then
 * gotoChat opens ChatTalkActivity and finishes with result 103. contactModel is filled only by the
 * asynchronous detail callback, so a pick that returns before that callback leaves the contact
 * out.
 */
package com.oa8000.main.chat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.oacontact.OaContactNetApi;
import com.oa8000.libcore.roomdb.bean.ChatNewDb;
import com.oa8000.libcore.selectuser.ui.SelectUserActivity;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.HeadImageView;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.main.BR;
import com.oa8000.main.R;
import com.oa8000.main.chat.model.ChatNewItemModel;
import com.oa8000.main.chat.util.ChatMessageManager;
import com.oa8000.main.chat.util.ChatThreadManager;
import com.oa8000.main.chat.util.UserCache;
import com.oa8000.main.chat.vm.ChatTalkVM;
import com.oa8000.main.contacts.oa.entity.ContactModel;
import com.oa8000.main.databinding.ChatAddDiscussionGroupBinding;
import com.oa8000.main.service.MessageNetApi;

/**对方头像名字、公司信息activity
 */
public class ChatAddDiscussionGroup extends BaseActivityMVVM<ChatAddDiscussionGroupBinding, ChatTalkVM> implements View.OnClickListener {

    private TextView phone,company,wire;
    private NavigationDetail navigationDetail;
    private HeadImageView headImageView;
    private TextView textViewName;
    private ImageView addPersonLayout;
    /**
     * onActivityResult reacts only to results carrying this request code.
     */
    private final int ADDPERSONREQUESTCODE = 101;
    /**
     * Stays null until the detail request answers, and createDisGroup skips adding the contact
     * while it is null.
     */
    private ContactModel contactModel;


    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.chat_add_discussion_group;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        initView();
        initLoadData();
    }

    protected void initView() {
        navigationDetail = findViewById(R.id.discuss_group_navigation_detail);
        navigationDetail.hiddenNavigationRightPart();
        navigationDetail.setNavigationTitle(getString(R.string.chatInfo));
        headImageView = findViewById(R.id.other_user_headimg);
        textViewName = findViewById(R.id.other_user_name);
        phone = findViewById(R.id.contracts_text_phone);
        company = findViewById(R.id.contracts_text_company);
        wire = findViewById(R.id.contracts_text_wire);

        addPersonLayout = (ImageView)findViewById(R.id.add_person_layout);
        addPersonLayout.setOnClickListener(this);
    }

    //加载对方联系人详情
    private void initLoadData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras no request is made, so the labels stay empty and contactModel stays null.
        if(bundle != null){
            String id = bundle.getString("userId");
            new OaContactNetApi().getDetailInfo(id, model -> {
                if(model != null){

                    headImageView.showHeadImage(model.getId(),model.getName());
                    textViewName.setText(model.getName());
                    // The existing instance is reused, so a repeated callback only overwrites the
                    // fields.
                    if(contactModel == null){
                        contactModel = new ContactModel();
                    }
                    contactModel.setName(model.getName());
                    contactModel.setId((model.getId()));
                    contactModel.setDep(model.getDepart());
                    phone.setText(model.getPhone());
                    company.setText(model.getCompany());
                    wire.setText(model.getWire());
                }
            });

        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add_person_layout) {
            addPerson();
        }
    }

    //添加人员

    private void addPerson() {
        Intent intent = new Intent(ChatAddDiscussionGroup.this, SelectUserActivity.class);
        Bundle bundle = new Bundle();
        // The picker is opened with companyFlg 0, the same value ChatGroupUserActivity sends to
        // it.
        bundle.putInt("companyFlg",0);
        intent.putExtras(bundle);
        startActivityForResult(intent,ADDPERSONREQUESTCODE);
    }

    /**
     * 创建讨论组 选择用户返回 查询
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so any returned data with request code 101 goes on to
        // create a group.
        if (data == null) {
            return;
        }
        //页面传递过来的请求码
        if (requestCode == ADDPERSONREQUESTCODE) {
            //页面传递过来的选择用户数据
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String selectShow = bundle.getString("selectShow");
                String selectShowId = bundle.getString("selectShowId");
                createDisGroup( selectShowId,selectShow);

            }

        }
    }


    /**
     * 创建讨论组
     * 点击确定 现根据组名创建讨论组 获取到groupId 后继续将user加进组内
     */
    private void createDisGroup(final String selectionIdStr,
                                final String names) {
        // Picked names arrive ';'-separated and are joined with '、' for the group title, e.g.
        // "Ann;Bob;" becomes "Ann、Bob、" and then "Ann、Bob" once the trailing mark is cut.
        String selectionNameStr = names.replaceAll(";", "、");
        if (selectionNameStr.endsWith("、")) {
            selectionNameStr = selectionNameStr.substring(0, selectionNameStr.length() - 1);
        }
        String ids = selectionIdStr;
        String selectionNameStr2 = selectionNameStr;
        //确保自己和对方都在成员中
        if (!(";" + ids + ";").contains(";" + App.UserId() + ";")) {
            ids = App.UserId() + ";" + ids;
            selectionNameStr2 = App.UserFullInformation().getUserName() + "、" + selectionNameStr2;
        }
        // The contact is checked after the current user and is put in front of the list, e.g.
        // "7;3;12;34", with its name leading the title.
        if(contactModel != null) {
            if (!(";" + ids + ";").contains(";" + contactModel.getId() + ";")) {
                ids = contactModel.getId() + ";" + ids;
                selectionNameStr2 = contactModel.getName() + "、" + selectionNameStr2;
            }
        }
        // These final copies let the asynchronous callback below read the finished lists.
        final String selectIDs = ids;
        final String selectionNameStr3 = selectionNameStr2;

        // The reply text is used as the new group's id, and a null reply ends the flow with no
        // message.
        MessageNetApi.getInstance().addDiscussionGroup(selectionNameStr2, returnText -> {
            if (returnText == null) {
                return;
            }
            if (selectIDs != null) {
                AddMoreUserInUserGroup(returnText, selectIDs, selectionNameStr3);
            } else {
                ToastUtils.showShort(R.string.chatCreateDiscussSuccess);

            }

        });
    }

    /**
     * 添加 返回后的groupId 添加到讨论组
     *  接口返回内容
     */
    private void AddMoreUserInUserGroup(String groupId, String ids,
                                        String names) {

        // The reply content is ignored, so gotoChat runs whenever this callback fires.
        MessageNetApi.getInstance().addMoreUserInUserGroup(ids, groupId,returnText -> {
            gotoChat(groupId, names);

        });
    }

    private void gotoChat(String groupId, String names) {
        ChatNewItemModel createGroupWindowsData = new ChatNewItemModel();
        createGroupWindowsData.setGroupId(groupId);
        createGroupWindowsData.setGroupName(names);
        //由于群没有个人id，没有用户id的群ids为 用户id+群ids
        createGroupWindowsData.setId(App.UserId() + createGroupWindowsData.getGroupId());
        String img = UserCache.getUserImg(mContext, createGroupWindowsData.getGroupId());
        createGroupWindowsData.setImagePath(img);

        // Type 1 marks a discussion group, the same value ChatGroupUserActivity uses for its
        // discussion list.
        int type = 1;
        Intent createGroupIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("chatNewItem", createGroupWindowsData);
        bundle.putInt("groupType", type);
        createGroupIntent.putExtra("bundle", bundle);
        // The chat is started before setResult and finish, so it opens while this screen closes.
        // The caller then gets code 103 with the item bundle and a fromActivity marker.
        openChatTalkFragment(createGroupWindowsData, type);
        createGroupIntent.putExtra("fromActivity", "ChatAddDiscussionGroup");
        setResult(103, createGroupIntent);
        finish();
    }


    private void openChatTalkFragment(ChatNewItemModel chatNewItem, int groupType) {
        // The unread count is zeroed both on the item passed to the chat and on the stored record
        // found by the same id.
        chatNewItem.setUncheckNum("0");

        ChatMessageManager msgManager = new ChatMessageManager(mContext);
        ChatNewDb msg = msgManager.getChatNewDbByMsgId(chatNewItem.getId());
        if (msg != null) {
            msg.setUncheckNum("0");
            msgManager.updateChatNewDbMsg(msg);

        }

        // This shared static flag is reset before the chat opens.
        ChatThreadManager.isMultilevelChat = false;

        Intent intent = new Intent();
        intent.setClass(ChatAddDiscussionGroup.this, ChatTalkActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("chatNewItem", chatNewItem);
        bundle.putInt("groupType", groupType);
        bundle.putBoolean("isDeptStateFlg", false);
        intent.putExtra("bundle", bundle);
        //跳转
        startActivityForResult(intent, 102);

    }


}
