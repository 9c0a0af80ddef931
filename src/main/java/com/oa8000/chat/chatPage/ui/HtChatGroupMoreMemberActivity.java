/*
 * Lists, searches, adds and removes members of one group, with the group's id, role, type, member
 * count and an add flag taken from the Intent extras. initData sets the title count and, when the
 * role and type allow it, an add button that opens contact selection. It also wires delete and
 * open-detail clicks on each row and starts the first load. searchStart resets paging, and
 * searchGroupMember then requests 200-member pages one after another into tempMemberList until a
 * page comes back empty. Only then is memberList, which the adapter holds, replaced on the main
 * thread. A removal or an "im_group_add_member" event reloads the list, and getGroupDetailV44
 * refreshes the count shown in the title.
 */
package com.oa8000.chat.chatPage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.adapter.HtGroupMoreMemberListAdapter;
import com.oa8000.chat.chatPage.vm.HtGroupMoreMemberVM;
import com.oa8000.chat.contactSelect.ui.ContactSelectActivity;
import com.oa8000.chat.contacts.im.ui.ImContactDetailActivity;
import com.oa8000.chat.databinding.ActivityHtChatGroupMoreMemberBinding;
import com.oa8000.chat.friend.dialog.FriendLongPressPopup;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.dialog.BottomFillDialog;
import com.oa8000.libcore.dialog.CommonTipsDialog;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.roomdb.bean.ImGroup;
import com.oa8000.libcore.roomdb.repository.ImGroupRepository;
import com.oa8000.libcore.utils.LoadingDialog;
import com.oa8000.libcore.views.navigation.NavigationDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:群成员
 */
public class HtChatGroupMoreMemberActivity
        extends BaseActivityMVVM<ActivityHtChatGroupMoreMemberBinding, HtGroupMoreMemberVM> {

    private String groupId;//群组id
    private int groupNum;
    /**
     * Role read from the Intent; it defaults to 2 when the extra is absent and is also passed to
     * the adapter.
     */
    private int groupRole;//群组角色权限
    /**
     * A value of 1 hides the add button in initData.
     */
    private int groupType = 2;

    /**
     * Only matters together with groupRole 2: when both hold (role 2, flag 1), the add button is
     * hidden.
     */
    private int groupAddMemberG009 = 0;
    HtGroupMoreMemberListAdapter htGroupMoreMemberListAdapter;
    /**
     * The adapter is built on this exact list object, so it is cleared and refilled in place
     * rather than reassigned.
     */
    List<ImContact> memberList = new ArrayList<>();
    /**
     * Collects every page of one search; it is copied into memberList only after the last page
     * arrives.
     */
    List<ImContact> tempMemberList = new ArrayList<>();

    /**
     * Paging state for searchGroupMember; searchStart resets it before each new search.
     */
    private int pageNum = 0;
    private int pageSize = 200;
    /**
     * Kept in sync with the search box by the TextWatcher and read again by searchStart.
     */
    private String condition = "";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_chat_group_more_member;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        groupId = getIntent().getStringExtra("groupId");
        groupNum = getIntent().getIntExtra("groupNum", 0);
        groupRole = getIntent().getIntExtra("groupRole", 2);
        groupType = getIntent().getIntExtra("groupType", 2);
        groupAddMemberG009 = getIntent().getIntExtra("groupAddMemberG009", 0);
    }

    @Override
    public void initData() {
        super.initData();
        // 标题
        binding.chatNav.setNavigationTitle(getString(R.string.chat_info_detail_title) + "(" + groupNum + ")");
        binding.chatNav.setOnBackClickInterface(() -> HtChatGroupMoreMemberActivity.this.finish());

        // Example: type 2, role 2, flag 0 shows the button; type 2, role 2, flag 1 hides it; type
        // 1 hides it for any role.
        if (groupType != 1 && !(
                groupRole == 2 && groupAddMemberG009 == 1)) {
            // 添加按钮
            binding.chatNav.setNavigationRightImg(R.mipmap.icon_friend_add);
            binding.chatNav.showNavigationRightImg();
            binding.chatNav.setOnRightClickInterface(new NavigationDetail.OnRightPartClickInterface() {
                @Override
                public void onRightClick() {
                    Bundle bundle=new Bundle();
                    bundle.putInt("type", 2097153);
                    bundle.putString("groupId",groupId);
                    Intent intent = new Intent(mContext, ContactSelectActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }

        // 列表
        htGroupMoreMemberListAdapter = new HtGroupMoreMemberListAdapter(memberList);
        htGroupMoreMemberListAdapter.setGroupRole(groupRole);
        htGroupMoreMemberListAdapter.setGroupType(groupType);
        htGroupMoreMemberListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_delete) {
                    // Rebinds the tapped row before the confirm dialog opens.
                    adapter.notifyItemChanged(position);
                    new BottomFillDialog.Builder(mContext)
                            .setTitle(getString(R.string.chat_page_group_remove_member_title_tips))
                            .setTitleTextColor(R.color.oa_gray_hint)
                            .addMenu(getString(R.string.oa_confirm), v -> {
                                // The position is the one captured at click time and is looked up
                                // when Confirm is tapped.
                                viewModel.removeMemberToGroup(groupId, memberList.get(position).getUuid(), s -> {
                                    // 重新加载列表
                                    searchStart();

                                    // Re-reads the group so the title shows the count after the
                                    // removal.
                                    getGroupDetailV44();

                                    // 通知主页重新加载
                                    ImGroupRepository imGroupRepository = new ImGroupRepository(mContext);
                                    ImGroup imGroup = imGroupRepository.getOneByUuid(groupId);
                                    LiveEventBus.get("im_group_detail_update_reload").post(imGroup);
                                });
                            }).setMenuTextColor(R.color.color_red).setCancelText(getString(R.string.oa_cancel))
                            .setCancelTextColor(R.color.text_black)
                            .setCanCancel(true).setIsClickDismiss(true)
                            .create().show();
                } else if (view.getId() == R.id.person_message) {
                    Intent intent = new Intent(mContext, ImContactDetailActivity.class);
                    intent.putExtra("uuid", memberList.get(position).getUuid());
                    intent.putExtra("groupId", groupId);
                    HtChatGroupMoreMemberActivity.this.startActivity(intent);
                }
            }
        });
        binding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvList.setAdapter(htGroupMoreMemberListAdapter);


        binding.etSearch.addTextChangedListener(new TextWatcher() {//搜索文字变化
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only updates condition and the clear icon; the list is not reloaded until the
                // keyboard's search action fires.
                condition = s.toString();
                if (!StringUtils.isEmpty(condition)) {
                    binding.ivCancel.setVisibility(View.VISIBLE);
                } else {
                    binding.ivCancel.setVisibility(View.GONE);
                }
            }
        });

        binding.ivCancel.setOnClickListener(v -> {
            // Clearing the text hides the clear icon through the watcher but leaves the current
            // results until the next search.
            binding.etSearch.setText("");
        });

        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchStart();
                    // Returning true consumes the search action; other actions fall through to
                    // default handling.
                    return true;
                } else {
                    return false;
                }
            }
        });

        // 加载成员列表
        searchStart();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // 新增群成员后刷新本页面
        LiveEventBus.get("im_group_add_member", String[].class).observe(this, s -> {
            getGroupDetailV44();
            searchStart();
        });
    }


    /**
     * 开始检索并递归搜索
     */
    private void searchStart() {
        // The dialog is stored on the view model so the callback that handles the final page can
        // dismiss it.
        viewModel.progressDialog = new LoadingDialog(mContext);
        viewModel.progressDialog.show();

        // Restarting from page 0 makes the first callback clear tempMemberList, so results of an
        // earlier search are not mixed in.
        pageNum = 0;
        pageSize = 200;
        // Reads the box directly so a search uses the visible text even if condition was changed
        // elsewhere.
        condition = binding.etSearch.getText().toString();
        searchGroupMember();
    }

    /**
     * 根据搜索条件搜索群成员
     */
    private void searchGroupMember() {
        viewModel.getGroupMembersV44(groupId, pageNum, pageSize, condition, memberList2 -> {
            // Only the first page of a search clears the accumulator; later pages append to it.
            if (pageNum == 0) {
                tempMemberList.clear();
            }

            // Paging stops only on a null or empty page. Example: 450 matches give pages 0, 1 and
            // 2 with 200, 200 and 50 members, then page 3 is empty, so four requests are made.
            if (memberList2 != null && memberList2.size() > 0) {//集合是有数据的
                tempMemberList.addAll(memberList2);
                pageNum++;
                searchGroupMember();//递归搜索群成员
            } else {
                // The final list swap and dialog dismissal are posted to the main looper so view
                // updates happen on the UI thread.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 主线程更新UI
                        if (htGroupMoreMemberListAdapter != null) {
                            memberList.clear();
                            memberList.addAll(tempMemberList);
                            htGroupMoreMemberListAdapter.notifyDataSetChanged();
                        }
                        if (viewModel.progressDialog != null) {
                            viewModel.progressDialog.dismiss();
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取群组信息状态
     */
    private void getGroupDetailV44() {
        // The callback stores the returned member count and rewrites the title with it.
        viewModel.getGroupDetailV44(groupId, 1, s -> {
            groupNum = s.getNum();
            binding.chatNav.setNavigationTitle(getString(R.string.chat_info_detail_title) + "(" + groupNum + ")");
        });
    }

    /**
     * 长按删除弹窗
     */
    private void onLongClickDelete(View v1, int position) {
        // Highlights the pressed row; the popup's dismiss listener restores the white background.
        v1.setBackgroundResource(R.color.oa_gray_seg_bg);
        // Offers a single remove action above the view; confirming it opens a second dialog.
        FriendLongPressPopup friendLongPressPopup = new FriendLongPressPopup(mContext, getString(R.string.common_remove));
        friendLongPressPopup.showTop(v1);
        friendLongPressPopup.setOnClickDeleteListener(() -> {
            CommonTipsDialog commonTipsDialog = new CommonTipsDialog.Builder(mContext)
                    .setTitle(getString(R.string.chat_page_group_remove_member_title_tips))
                    .setCancelText(getString(R.string.oa_cancel))
                    .setOkText(getString(R.string.oa_confirm), (v, dialog) -> {
                        dialog.dismiss();
                        // Uses the position given at long-press time to pick the member. Unlike
                        // the delete-button path, only the list is reloaded here, so the title
                        // count is left unchanged.
                        viewModel.removeMemberToGroup(groupId, memberList.get(position).getUuid(), s -> {
                            // 重新加载列表
                            searchStart();

                            // 通知主页重新加载
                            ImGroupRepository imGroupRepository = new ImGroupRepository(mContext);
                            ImGroup imGroup = imGroupRepository.getOneByUuid(groupId);
                            LiveEventBus.get("im_group_detail_update_reload").post(imGroup);
                        });
                    })
                    .setCancelable(true)
                    .setCancelOnTouchOutside(true)
                    .create();

            commonTipsDialog.show();
        });
        friendLongPressPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs however the popup closes, so the highlight is always cleared.
                v1.setBackgroundResource(R.color.oa_white);
            }
        });
    }

}
