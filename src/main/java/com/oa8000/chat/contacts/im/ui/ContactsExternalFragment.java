/*
 * Shows the user's IM contacts in a RecyclerView, with a header row of shortcut entries, an
 * alphabet side bar and a sticky section header. refreshData asks the view model for a page
 * through friendList-independent parameters, and the allFriends observer merges each result into
 * friendList, which the adapter, the sticky-header decoration and the click handlers all read.
 * Reloads are triggered by pull-to-refresh, by the fragment becoming visible again and by the
 * new-friend bus event. initData builds the list and header before it requests the first page.
 */
package com.oa8000.chat.contacts.im.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.ui.SingleChatActivity;
import com.oa8000.chat.contacts.im.adapter.ImContactExternalListAdapter;
import com.oa8000.chat.contacts.im.adapter.OnHeaderContactListener;
import com.oa8000.chat.contacts.im.adapter.StickyHeaderContactDecoration;
import com.oa8000.chat.contacts.im.vm.HtContactExternalVM;
import com.oa8000.chat.databinding.FragmentContactsExternalBinding;
import com.oa8000.chat.friend.bean.MyOrganizeBean;
import com.oa8000.chat.friend.ui.HtMyFriendActivity;
import com.oa8000.chat.friend.ui.HtMyFriendNotDisturbActivity;
import com.oa8000.chat.friend.ui.HtMyNewFriendActivity;
import com.oa8000.chat.friend.ui.HtMyOrganizeActivity;
import com.oa8000.chat.friend.ui.HtMyOrganizeInfoActivity;
import com.oa8000.chat.msgReceiver.ImCommCallback;
import com.oa8000.chat.robot.ui.HtMyRobotListActivity;
import com.oa8000.libcore.base.BaseFragmentMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.ChatVersionManager;
import com.oa8000.libcore.dialog.CommonTipsDialog;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.views.LetterSideBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人 外部
 * @ClassName: ContactsExternalFragment
 */
public class ContactsExternalFragment extends BaseFragmentMVVM<FragmentContactsExternalBinding, HtContactExternalVM> {
    /**
     * Created in initContactList with friendList as its data; code here changes friendList and
     * then calls notifyDataSetChanged to show the change.
     */
    private ImContactExternalListAdapter imContactListAdapter;
    /**
     * Rows on screen: cleared and refilled when a page-0 result arrives and shrunk by one when a
     * delete succeeds. The sticky-header decoration and the item click handler index into it.
     */
    private List<ImContact> friendList = new ArrayList<>();
    /**
     * Nothing in this class changes it, so every request asks for page 0 and every result replaces
     * the whole list.
     */
    private int pageNum = 0;
    /**
     * Load-more is disabled, so this fragment only ever requests this one page of up to 500
     * contacts.
     */
    private int pageSize = 500;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_contacts_external;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        binding.navBar.setWhiteBg(true);
        binding.navBar.setNavigationTitle(getString(R.string.chat_contacts));
        binding.navBar.hiddenNavigationLeftPart();
        binding.navBar.showNavigationRightImg();
        binding.navBar.setNavigationRightImg(R.mipmap.icon_black_search_contact);
        binding.navBar.setOnRightClickInterface(() -> {
            startActivity(new Intent(getContext(), ImContactSearchActivity.class));
        });
        // Only page 0 is ever requested, so pull-to-refresh is the only gesture. It passes false,
        // while the initial load passes true.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData(false);
            }
        });
        initContactList();
        refreshData(true);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.allFriends.observe(this, new Observer<List<ImContact>>() {
            @Override
            public void onChanged(List<ImContact> listBeans) {
                // Letters are read from viewModel.hasLetter at the moment allFriends fires. The
                // bar is hidden when that list is null or empty, so an empty side bar never shows.
                if (viewModel.hasLetter != null && viewModel.hasLetter.size() > 0) {
                    binding.contactLetters.setVisibility(View.VISIBLE);
                    binding.contactLetters.setDataResource(viewModel.hasLetter.toArray(new String[0]));
                } else {
                    binding.contactLetters.setVisibility(View.GONE);
                }

                // With pageNum fixed at 0, each result stops the refresh spinner and clears the
                // list before refilling it. The else branch only matters for later pages.
                if (pageNum == 0) {
                    binding.refreshLayout.finishRefresh();
                    friendList.clear();
                } else {
                    binding.refreshLayout.finishLoadMore();
                }

                // A null or empty result marks no more data and, after the clear above, leaves
                // friendList empty, which makes the empty-state image appear below.
                if (listBeans == null || listBeans.size() == 0) {
                    binding.refreshLayout.setNoMoreData(true);
                } else {
                    binding.refreshLayout.setNoMoreData(false);
                    friendList.addAll(listBeans);
                }
                imContactListAdapter.notifyDataSetChanged();
                if (friendList.size() == 0) {
                    binding.noneListImg.setVisibility(View.VISIBLE);
                } else {
                    binding.noneListImg.setVisibility(View.GONE);
                }

            }
        });
        //新好友通知
        LiveEventBus.get("im_friend_new_add_notice", String.class).observe(this, s -> {
            // The event's string payload is ignored; any new-friend notice simply reloads page 0.
            refreshData(false);
        });
    }

    /**
     * 切换Fragment的时候回调
     *
     * @param hidden true - 隐藏
     *               false - 显示
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment is shown again after being hidden, so the list catches
        // changes made on other screens.
        if (!hidden) {
            refreshData(false);
        }
    }

    /**
     * 初始化联系人列表
     */
    private void initContactList() {
        //设置adapter
        imContactListAdapter = new ImContactExternalListAdapter(R.layout.item_friend_my_list, friendList);
        // The header is inflated without a parent and attached as the adapter header further down.
        // It scrolls with the list and shifts item positions by getHeaderLayoutCount.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_im_contacts_head_layout, null);
        view.findViewById(R.id.myGroups).setOnClickListener(v -> {
            showChatGroups();
        });
        view.findViewById(R.id.myComputer).setOnClickListener(v -> {
            showComputer();
        });
        // The My Computer entry is hidden only when all three hold: the system-setting flag is on,
        // user info exists, and that user has isHideMyComputer set. Otherwise it is visible.
        if (ChatVersionManager.isHasSystemSettingFlag() && App.ImUserInfo() != null
                && App.ImUserInfo().isHideMyComputer()) {
            view.findViewById(R.id.myComputer).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.myComputer).setVisibility(View.VISIBLE);
        }
        //我的好友
        if (ChatVersionManager.isHasFriendFlag()) {
            view.findViewById(R.id.newFriends).setVisibility(View.VISIBLE);
            view.findViewById(R.id.myFriends).setVisibility(View.GONE);
            view.findViewById(R.id.myFriendsDisturb).setVisibility(View.VISIBLE);
            view.findViewById(R.id.newFriends).setOnClickListener(v -> {
                showNewFriends();
            });
            view.findViewById(R.id.myFriendsDisturb).setOnClickListener(v -> {
                showNotDisturb();
            });
            // INVISIBLE rather than GONE keeps the badge's space in the layout when the count is
            // zero.
            view.findViewById(R.id.newFriendsNum).setVisibility(App.getNewFriendUnreadNum() > 0 ? View.VISIBLE : View.INVISIBLE);
            ((TextView) view.findViewById(R.id.newFriendsNum)).setText(App.getNewFriendUnreadNum() + "");
            // The posted integer is ignored; the badge re-reads the count from App each time. This
            // observer follows the fragment's lifecycle.
            LiveEventBus.get("im_friend_new_unread_num_change", Integer.class).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    view.findViewById(R.id.newFriendsNum).setVisibility(App.getNewFriendUnreadNum() > 0 ? View.VISIBLE : View.INVISIBLE);
                    ((TextView) view.findViewById(R.id.newFriendsNum)).setText(App.getNewFriendUnreadNum() + "");
                }
            });
        } else {
            view.findViewById(R.id.newFriends).setVisibility(View.GONE);
            view.findViewById(R.id.myFriends).setVisibility(View.GONE);
            view.findViewById(R.id.myFriendsDisturb).setVisibility(View.GONE);
        }

        //我的协同
        if (ChatVersionManager.isHasV531Flag() && App.isImHaveXy()) {
            view.findViewById(R.id.myOrganize).setVisibility(View.VISIBLE);
            view.findViewById(R.id.myOrganize).setOnClickListener(v -> {
                showMyOrganize();
            });
            view.findViewById(R.id.myOrganizeNum).setVisibility(App.getMyOrganizeInviteUnreadNum() > 0 ? View.VISIBLE : View.INVISIBLE);
            ((TextView) view.findViewById(R.id.myOrganizeNum)).setText(App.getMyOrganizeInviteUnreadNum() + "");
            LiveEventBus.get("im_friend_my_organize_unread_num_change", Integer.class).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    view.findViewById(R.id.myOrganizeNum).setVisibility(App.getMyOrganizeInviteUnreadNum() > 0 ? View.VISIBLE : View.INVISIBLE);
                    ((TextView) view.findViewById(R.id.myOrganizeNum)).setText(App.getMyOrganizeInviteUnreadNum() + "");
                }
            });
        } else {
            view.findViewById(R.id.myOrganize).setVisibility(View.GONE);
        }

        //机器人
        if (ChatVersionManager.isHasV531Flag() && App.isImHaveRobot()) {
            view.findViewById(R.id.myRobot).setVisibility(View.VISIBLE);
            view.findViewById(R.id.myRobot).setOnClickListener(v -> {
                showRobot();
            });
        } else {
            view.findViewById(R.id.myRobot).setVisibility(View.GONE);
        }

        imContactListAdapter.setHeaderView(view);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // getContactBean returns null for an index at or past the end of friendList instead of
        // throwing.
        binding.recyclerView.addItemDecoration(new StickyHeaderContactDecoration(new OnHeaderContactListener() {
            @Override
            public ImContact getContactBean(int i) {
                if (friendList != null && i < friendList.size()) {
                    return friendList.get(i);
                }
                return null;
            }

            @Override
            public List<ImContact> getAllContactBean() {
                return friendList;
            }
        }));
        binding.recyclerView.setAdapter(imContactListAdapter);
        imContactListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (friendList == null || position < 0 || position >= friendList.size()) {
                    //位置不合法，直接return
                    return;
                }
                // person_message opens the contact detail screen by uuid. tv_delete asks for
                // confirmation before deleting the friend.
                if (view.getId() == R.id.person_message) {
                    Bundle bundle = new Bundle();
                    bundle.putString("uuid", friendList.get(position).getUuid());
                    startActivity(ImContactDetailActivity.class, bundle);
                } else if (view.getId() == R.id.tv_delete) {
                    // The contact object is captured before the dialog opens, so the later removal
                    // targets that contact even if positions change while the dialog is open.
                    ImContact contact = friendList.get(position);
                    new CommonTipsDialog.Builder(getContext()).setTitle(getString(R.string.meetingDeleteSure))
                            .setCancelText(getString(R.string.oa_cancel))
                            .setOkText(getString(R.string.oa_confirm), new CommonTipsDialog.OnTipsOkClickListener() {
                                @Override
                                public void onOk(View view, CommonTipsDialog dialog) {
                                    dialog.dismiss();
                                    //删除好友
                                    viewModel.friendDelMyFriend(contact.getUuid(), result -> {
                                        // A null result is handled as success: the contact is
                                        // removed locally by identity and the list is redrawn
                                        // without a reload.
                                        if (result == null) {
                                            friendList.remove(contact);
                                            imContactListAdapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                            }).setCancelable(true).setCancelOnTouchOutside(true).create().show();

                }
            }
        });
        // The side bar stays hidden until a result supplies letters.
        binding.contactLetters.setVisibility(View.GONE);
        binding.contactLetters.setOnStrSelectCallBack(new LetterSideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                // This is a linear scan for the first contact whose letter matches, ignoring case.
                // The header count is added because scrollToPosition counts the header row. For
                // example, with one header and the first "B" contact at data index 3, it scrolls
                // to position 4. When nothing matches, nothing scrolls.
                for (int i = 0; i < imContactListAdapter.getData().size(); i++) {
                    if (selectStr.equalsIgnoreCase(imContactListAdapter.getData().get(i).getLetter())) {
                        binding.recyclerView.scrollToPosition(i + imContactListAdapter.getHeaderLayoutCount());
                        return;
                    }
                }
            }
        });
    }

    /**
     * 刷新数据
     */
    private void refreshData(boolean isFirst) {
        // The result arrives through allFriends, which is observed in initViewObservable, not as a
        // return value.
        viewModel.friendGetList("", pageNum, pageSize, isFirst);
    }

    /**
     * 我的群聊
     */
    private void showChatGroups() {
        // The friend flag chooses which group-list screen opens.
        if (ChatVersionManager.isHasFriendFlag()) {
            startActivity(ImGroupListNewActivity.class);
        } else {
            startActivity(ImGroupListActivity.class);
        }
    }

    /**
     * 我的电脑
     */
    private void showComputer() {
        Bundle bundle = new Bundle();
        bundle.putString("uuid", App.Uuid());
        // My Computer is a single chat opened with the user's own uuid. The name falls back to
        // empty when IM user info is missing.
        bundle.putString("userName", App.ImUserInfo() != null ? App.ImUserInfo().getUser().getName() : "");
        startActivity(SingleChatActivity.class, bundle);
    }

    /**
     * 新朋友列表
     */
    private void showNewFriends() {
        startActivity(HtMyNewFriendActivity.class);
    }

    /**
     * 我的好友列表
     */
    private void showMyFriends() {
        startActivity(HtMyFriendActivity.class);
    }

    /**
     * 免打扰好友列表
     */
    private void showNotDisturb() {
        startActivity(HtMyFriendNotDisturbActivity.class);
    }

    /**
     * 我的协同
     */
    public void showMyOrganize() {
        viewModel.myOrgGetMyOrgInfo(new ImCommCallback<MyOrganizeBean>() {
            @Override
            public void onResult(MyOrganizeBean result) {
                // A null result opens the organize list. A result with an organize number opens
                // the info page. A non-null result whose number is null opens nothing.
                if (result == null) {
                    //跳转列表页
                    startActivity(HtMyOrganizeActivity.class);
                } else if (result.getOrgNum() != null) {
                    //当前用户已加入协同
                    Intent intent = new Intent(getContext(), HtMyOrganizeInfoActivity.class);
                    startActivity(intent);
                }
            }
        });


    }

    /**
     * 我的机器人
     */
    public void showRobot() {
        startActivity(HtMyRobotListActivity.class);
    }
}
