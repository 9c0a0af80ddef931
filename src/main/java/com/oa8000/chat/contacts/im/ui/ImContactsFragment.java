/*
 * Shows one of three contact lists: everyone, the department, or the user's subordinates. The
 * Integer constructor picks the list and stores it in the fragment arguments. initData restores
 * that type, wires pull-to-refresh and the letter index bar, builds the adapter and asks the view
 * model for the matching contacts. The allContacts observer then refills the contacts list,
 * updates the letter bar and empty image, and ends the refresh. The full list, and the department
 * list when App.IsProhibitDeptTalkFlag() is true, get a header of shortcuts gated by feature
 * flags, which ContactPresenter opens.
 */
package com.oa8000.chat.contacts.im.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.ui.SingleChatActivity;
import com.oa8000.chat.contacts.im.adapter.ImContactListAdapter;
import com.oa8000.chat.contacts.im.vm.ImContactVM;
import com.oa8000.chat.databinding.FragmentImContactsBinding;
import com.oa8000.chat.friend.bean.MyOrganizeBean;
import com.oa8000.chat.friend.ui.HtMyFriendActivity;
import com.oa8000.chat.friend.ui.HtMyFriendNotDisturbActivity;
import com.oa8000.chat.friend.ui.HtMyNewFriendActivity;
import com.oa8000.chat.friend.ui.HtMyOrganizeActivity;
import com.oa8000.chat.friend.ui.HtMyOrganizeInfoActivity;
import com.oa8000.chat.msgReceiver.ImCommCallback;
import com.oa8000.chat.robot.ui.HtMyRobotListActivity;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.base.BaseFragmentMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.ChatVersionManager;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.views.LetterSideBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * @Description 联系人列表界面
 */
public class ImContactsFragment extends BaseFragmentMVVM<FragmentImContactsBinding, ImContactVM> {

    private ImContactListAdapter imContactListAdapter;
    /**
     * This is the same list object passed to the adapter; the observer clears and refills it in
     * place, and item clicks index into it.
     */
    private List<ImContact> contacts = new ArrayList<>();
    /**
     * Defaults to all contacts; only the Integer constructor changes it, and initData reads it
     * back from the arguments that constructor set.
     */
    private Integer contactType = ContactsType.ContactsTypeAll;

    public ImContactsFragment() {

    }

    /**
     * The value is kept in the arguments too, so a fragment that the system re-creates through the
     * no-argument constructor keeps its type.
     */
    public ImContactsFragment(Integer contactType) {
        this.contactType = contactType;
        setArguments(new Bundle());
        getArguments().putInt("contactType", contactType);
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_im_contacts;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        viewModel.allContacts.observe(this, contact -> {
            // The letter bar is updated only for the full and department lists; for subordinates
            // it stays hidden, as initData left it.
            if (ContactsType.ContactsTypeAll.equals(contactType) || ContactsType.ContactsTypeDept.equals(contactType)) {
                //根据联系人首字母显示索引栏
                if (viewModel.hasLetter != null && viewModel.hasLetter.size() > 0) {
                    binding.contactLetters.setVisibility(View.VISIBLE);
                    binding.contactLetters.setDataResource(viewModel.hasLetter.toArray(new String[0]));
                } else {
                    binding.contactLetters.setVisibility(View.GONE);
                }
            }
            // Clearing first means a null or empty result empties the list and shows the
            // placeholder image instead of keeping old rows.
            contacts.clear();
            if (contact != null && contact.size() > 0) {
                contacts.addAll(contact);
                binding.noneListImg.setVisibility(View.GONE);
            } else {
                binding.noneListImg.setVisibility(View.VISIBLE);
            }
            imContactListAdapter.notifyDataSetChanged();
            binding.contactRefresh.finishRefresh();
        });
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            // getInt returns 0 for a missing key, and 0 matches none of the ContactsType values.
            contactType = getArguments().getInt("contactType");
        }
        binding.setPresenter(new ContactPresenter());
        binding.contactTopOperate.setVisibility(View.GONE);
        binding.contactLetters.setVisibility(View.GONE);
        // Only pull-down refresh is used, and it reruns loadContacts for this fragment's type.
        binding.contactRefresh.setEnableLoadMore(false);
        binding.contactRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadContacts();
            }
        });
        binding.contactLetters.setOnStrSelectCallBack(new LetterSideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                // Scans the adapter data for the first contact whose letter matches the tapped
                // one, ignoring case; with no match the list does not move.
                for (int i = 0; i < imContactListAdapter.getData().size(); i++) {
                    //滚动到首个匹配的字母
                    if (selectStr.equalsIgnoreCase(imContactListAdapter.getData().get(i).getLetter())) {
                        // Data indexes exclude the header, so the header count is added. For
                        // example, with the shortcut header present and the first "B" contact at
                        // data index 5, the list scrolls to position 6.
                        binding.contactList.scrollToPosition(i + imContactListAdapter.getHeaderLayoutCount());
                        return;
                    }
                }
            }
        });
        // The adapter has to exist before results arrive, since the observer calls
        // notifyDataSetChanged on it.
        initContactList();
        loadContacts();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        //有父布局的view再次复用的时候需要从原来的布局中移除，防止崩溃(onCreateView函数在加载
        //fragment的view是会反复进入，所以存在多次调用返回lastview的情况也会存在上诉问题)
        if (lastView != null) {
            ViewGroup parent = (ViewGroup) lastView.getParent();
            if (parent != null) {
                parent.removeView(lastView);
            }
        }
        // The view returned by super is not used; lastView, detached from any old parent above, is
        // returned instead.
        super.onCreateView(inflater, container, savedInstanceState);
        return lastView;
    }

    /**
     * 初始化联系人列表
     */
    private void initContactList() {
        imContactListAdapter = new ImContactListAdapter(R.layout.item_im_contact_list, contacts, contactType);
        // The shortcut header appears only on the full list, or on the department list when
        // App.IsProhibitDeptTalkFlag() is true; every other case gets a plain list.
        if (Objects.equals(contactType, ContactsType.ContactsTypeAll)
                || (App.IsProhibitDeptTalkFlag() && Objects.equals(contactType, ContactsType.ContactsTypeDept))) {
            //通讯录页面增加头布局
            View headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_im_contacts_head_layout, null);
            headView.findViewById(R.id.view_line_bottom).setVisibility(View.GONE);

            headView.findViewById(R.id.myGroups).setOnClickListener(v -> binding.getPresenter().showChatGroups());
            headView.findViewById(R.id.myComputer).setOnClickListener(v -> binding.getPresenter().showComputer());
            //隐藏我的电脑
            if (ChatVersionManager.isHasSystemSettingFlag() && App.ImUserInfo() != null && App.ImUserInfo().isHideMyComputer()) {
                // This is reached only when the system-setting flag is on, user info exists and it
                // asks to hide the entry; otherwise My computer is shown.
                headView.findViewById(R.id.myComputer).setVisibility(View.GONE);
            } else {
                headView.findViewById(R.id.myComputer).setVisibility(View.VISIBLE);
            }

            // Without the friend flag, the three friend entries and the myComputer_line view are
            // removed; with the flag they are shown and wired to the presenter.
            if (ChatVersionManager.isHasFriendFlag()) {
                headView.findViewById(R.id.newFriends).setVisibility(View.VISIBLE);
                headView.findViewById(R.id.myFriends).setVisibility(View.VISIBLE);
                headView.findViewById(R.id.myFriendsDisturb).setVisibility(View.VISIBLE);
                headView.findViewById(R.id.newFriends).setOnClickListener(v -> binding.getPresenter().showNewFriends());
                headView.findViewById(R.id.myFriends).setOnClickListener(v -> binding.getPresenter().showMyFriends());
                headView.findViewById(R.id.myFriendsDisturb).setOnClickListener(v -> binding.getPresenter().showNotDisturb());

                // INVISIBLE rather than GONE keeps the badge's space when the count is zero; the
                // text is set either way.
                headView.findViewById(R.id.newFriendsNum).setVisibility(App.getNewFriendUnreadNum() > 0 ? View.VISIBLE : View.INVISIBLE);
                ((TextView) headView.findViewById(R.id.newFriendsNum)).setText("" + App.getNewFriendUnreadNum());
                // The event's payload is ignored and the badge rereads
                // App.getNewFriendUnreadNum(); observing with this fragment ties the updates to
                // its lifecycle.
                LiveEventBus.get("im_friend_new_unread_num_change", Integer.class).observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(@Nullable Integer integer) {
                        headView.findViewById(R.id.newFriendsNum).setVisibility(App.getNewFriendUnreadNum() > 0 ? View.VISIBLE : View.INVISIBLE);
                        ((TextView) headView.findViewById(R.id.newFriendsNum)).setText("" + App.getNewFriendUnreadNum());
                    }
                });


            } else {
                headView.findViewById(R.id.newFriends).setVisibility(View.GONE);
                headView.findViewById(R.id.myFriends).setVisibility(View.GONE);
                headView.findViewById(R.id.myFriendsDisturb).setVisibility(View.GONE);
                headView.findViewById(R.id.myComputer_line).setVisibility(View.GONE);

            }

            // The team entry needs both the V531 flag and App.isImHaveXy(); its badge refreshes
            // the same way as the new-friend badge.
            if (ChatVersionManager.isHasV531Flag() && App.isImHaveXy()) {
                headView.findViewById(R.id.myOrganize).setVisibility(View.VISIBLE);
                headView.findViewById(R.id.myOrganize).setOnClickListener(v -> binding.getPresenter().showMyOrganize());
                headView.findViewById(R.id.myOrganizeNum).setVisibility(App.getMyOrganizeInviteUnreadNum() > 0 ? View.VISIBLE : View.INVISIBLE);
                ((TextView) headView.findViewById(R.id.myOrganizeNum)).setText("" + App.getMyOrganizeInviteUnreadNum());
                LiveEventBus.get("im_friend_my_organize_unread_num_change", Integer.class).observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(@Nullable Integer integer) {
                        headView.findViewById(R.id.myOrganizeNum).setVisibility(App.getMyOrganizeInviteUnreadNum() > 0 ? View.VISIBLE : View.INVISIBLE);
                        ((TextView) headView.findViewById(R.id.myOrganizeNum)).setText("" + App.getMyOrganizeInviteUnreadNum());
                    }
                });
            } else {
                headView.findViewById(R.id.myOrganize).setVisibility(View.GONE);
            }

            // The robot entry likewise needs the V531 flag plus App.isImHaveRobot().
            if (ChatVersionManager.isHasV531Flag() && App.isImHaveRobot()) {
                headView.findViewById(R.id.myRobot).setVisibility(View.VISIBLE);
                headView.findViewById(R.id.myRobot).setOnClickListener(v -> binding.getPresenter().showRobot());
            } else {
                headView.findViewById(R.id.myRobot).setVisibility(View.GONE);
            }

            // The header shifts every row's adapter position by one, which the letter scroll and
            // item click add back through getHeaderLayoutCount().
            imContactListAdapter.setHeaderView(headView);
        }
        binding.setContactListAdapter(imContactListAdapter);
        binding.setContactListLayoutManger(new LinearLayoutManager(getActivity()));
        imContactListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                KLog.e("zzc", "onItemClick position " + position);
                // The position given here indexes the data list, not the adapter, so it is checked
                // against contacts before use.
                if (contacts != null && position < contacts.size()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("uuid", contacts.get(position).getUuid());
                    startActivity(ImContactDetailActivity.class, bundle);
                    // notifyItemChanged takes the adapter position, so the header count is added
                    // back.
                    adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                }
            }
        });
    }

    /**
     * 获取联系人数据
     */
    private void loadContacts() {
        // Each type maps to its own view model query; any other value, such as 0 from a bundle
        // lacking the key, requests nothing and the list stays empty.
        if (contactType == ContactsType.ContactsTypeAll) {
            viewModel.searchAllContacts();
        } else if (contactType == ContactsType.ContactsTypeDept) {
            viewModel.searchDeptContacts();
        } else if (contactType == ContactsType.ContactsTypeMySub) {
            viewModel.searchMySubContacts();
        }
    }

    /**
     * These are the click handlers behind the header shortcuts, reached through
     * binding.getPresenter(), which initData sets before the header is built.
     */
    public class ContactPresenter {

        /**
         * 进入群组列表
         */
        public void showChatGroups() {
            // With the friend feature on, the newer group list screen opens; otherwise the older
            // one does.
            if (ChatVersionManager.isHasFriendFlag()) {
                startActivity(ImGroupListNewActivity.class);
            } else {
                startActivity(ImGroupListActivity.class);
            }
        }

        /**
         * 跳转到我的电脑
         */
        public void showComputer() {
            // Opens a single chat addressed to the logged-in user's own uuid; without user info
            // nothing happens.
            if (App.ImUserInfo() == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("uuid", App.Uuid());
            bundle.putString("userName", App.ImUserInfo().getUser().getName());
            startActivity(SingleChatActivity.class, bundle);
        }

        /**
         * 进入新的朋友
         */
        public void showNewFriends() {
            startActivity(HtMyNewFriendActivity.class);
        }

        /**
         * 进入我的朋友
         */
        public void showMyFriends() {
            startActivity(HtMyFriendActivity.class);
        }

        /**
         * 进入免打扰
         */
        public void showNotDisturb() {
            startActivity(HtMyFriendNotDisturbActivity.class);
        }

        /**
         * 进入我的团队
         */
        public void showMyOrganize() {
            // The answer arrives through the callback. No data opens HtMyOrganizeActivity, data
            // with an org number opens HtMyOrganizeInfoActivity, and data whose org number is null
            // opens nothing.
            viewModel.myOrgGetMyOrgInfo(new ImCommCallback<MyOrganizeBean>() {
                @Override
                public void onResult(MyOrganizeBean data) {
                    if (data == null) {
                        startActivity(HtMyOrganizeActivity.class);
                    } else {
                        if (data.getOrgNum() != null) {
                            Intent intent = new Intent(getContext(), HtMyOrganizeInfoActivity.class);
                            startActivity(intent);
                        }
                    }
                }
            });
        }

        /**
         * 进入我的机器人
         */
        public void showRobot() {
            startActivity(HtMyRobotListActivity.class);
        }
    }

    /**
     * These values are stored as an int in the fragment arguments and matched by loadContacts and
     * the header checks.
     */
    public interface ContactsType {
        /**
         * 全部联系人
         */
        Integer ContactsTypeAll = 1;

        /**
         * 部门联系人
         */
        Integer ContactsTypeDept = 2;

        /**
         * 我的下属
         */
        Integer ContactsTypeMySub = 3;
    }
}
