/*
 * Shows a contact list in a RecyclerView that is filled from the view model's allContacts
 * LiveData. initParam reads contactType and isFlag from the arguments, and initData wires the
 * refresh layout, the letter side bar and the adapter before it requests the contact search. Each
 * emission is sorted by pinyin, with "#" entries last, and replaces the adapter's data. When
 * isFlag is 1, tapping a row opens a chat and finishes the host activity; otherwise it opens a
 * contact detail screen if the rank check passes. The letter bar is shown only for the
 * all-contacts type outside isFlag 1 mode, and picking a letter scrolls to the first row whose
 * pinyin matches it.
 */
package com.oa8000.main.contacts.oa.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseFragmentMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.manager.OaBaseManager;
import com.oa8000.libcore.roomdb.bean.ContactBean;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.LetterSideBar;
import com.oa8000.main.BR;
import com.oa8000.main.R;
import com.oa8000.main.chat.model.ChatNewItemModel;
import com.oa8000.main.chat.ui.ChatGroupUserActivity;
import com.oa8000.main.chat.ui.ChatTalkActivity;
import com.oa8000.main.contacts.oa.adapter.ContactListAdapter;
import com.oa8000.main.contacts.oa.entity.ContactModel;
import com.oa8000.main.contacts.oa.util.ContactManager;
import com.oa8000.main.contacts.oa.vm.ContactsVM;
import com.oa8000.main.databinding.FragmentContactListBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/**
 * 通讯录列表
 */
public class FragmentContactList extends BaseFragmentMVVM<FragmentContactListBinding, ContactsVM> {

    /**
     * Values for contactType: 1 is the full address book (which gets the header and letter bar), 2
     * is a department list and 3 is the user's subordinates.
     */
    public interface ContactsType {
        //全部通讯录，比如通讯录页面
        public static Integer ContactsTypeAll = 1;
        //部门通讯录
        public static Integer ContactsTypeDept = 2;
        //我的下属通讯录
        public static Integer ContactsTypeMySub = 3;
    }

    /**
     * Backing list handed to the adapter; the item click handler reads contacts by position, which
     * relies on the adapter holding this same list.
     */
    private List<ContactBean> contacts = new ArrayList<>();
    private ContactListAdapter contactListAdapter;
    private Integer contactType = ContactsType.ContactsTypeAll;
    /**
     * Stays empty in the shown code and is passed as-is to the detail screen under "topLists".
     */
    private List<ContactModel> topLists = new ArrayList<>();
    /**
     * 1 switches to chat-picker mode, which disables pull-to-refresh, hides the letter bar and
     * makes a row tap open a chat; any other value gives the normal address book.
     */
    private int isFlag = 0;

    public FragmentContactList() {
    }

    /**
     * Both values are also written to the arguments so that initParam restores them when the
     * fragment is recreated through the no-argument constructor.
     */
    public FragmentContactList(Integer contactType, int isFlag) {
        this.contactType = contactType;
        this.isFlag = isFlag;
        setArguments(new Bundle());
        getArguments().putInt("contactType", contactType);
        getArguments().putInt("isFlag", isFlag);
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_contact_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        if (getArguments() != null) {
            // getInt returns 0 for a missing key, so arguments without "contactType" leave a type
            // that matches none of the ContactsType values.
            contactType = getArguments().getInt("contactType");
            isFlag = getArguments().getInt("isFlag");
        }
    }


    @Override
    public void initViewObservable() {
        viewModel.allContacts.observe(this, new Observer<List<ContactBean>>() {
            @Override
            public void onChanged(@Nullable List<ContactBean> contactBeans) {
                // Data is cleared before the null or empty check, so an empty result shows an
                // empty list instead of keeping stale rows.
                contactListAdapter.getData().clear();
                if (null != contactBeans && contactBeans.size() > 0) {
                    //拼音重新排序
                    Collections.sort(contactBeans, new Comparator<ContactBean>() {
                        @Override
                        public int compare(ContactBean t1, ContactBean t2) {
                            if (StringUtils.isEmpty(t1.getPersonnelPy())) {
                                t1.setPersonnelPy("#");
                            }
                            if (StringUtils.isEmpty(t2.getPersonnelPy())) {
                                t2.setPersonnelPy("#");
                            }
                            String t1PY = t1.getPersonnelPy().toUpperCase();
                            String t2PY = t2.getPersonnelPy().toUpperCase();
                            if (t1PY.compareTo("#") == 0) {
                                if (t2PY.compareTo("#") == 0) {
                                    return 0;
                                }
                                return 1;
                            }
                            if (t2PY.compareTo("#") == 0) {
                                return -1;
                            }
                            return t1PY.compareTo(t2PY);
                        }
                    });
                    // Letters are rebuilt only in the full address book outside chat-picker mode;
                    // every other case hides the bar.
                    if (isFlag != 1 && Objects.equals(contactType, ContactsType.ContactsTypeAll)) {
                        hasLetter.clear();
                        // Walks the already sorted list, so hasLetter keeps the distinct
                        // upper-cased pinyin values in display order, with "#" last; "li" and "LI"
                        // collapse to one entry.
                        for (int i = 0; i < contactBeans.size(); i++) {
                            ContactBean c = contactBeans.get(i);
                            if (StringUtils.isEmpty(c.getPersonnelPy())) {
                                c.setPersonnelPy("#");
                            }
                            if (!hasLetter.contains(c.getPersonnelPy().toUpperCase())) {
                                hasLetter.add(c.getPersonnelPy().toUpperCase());
                            }
                        }
                        if (hasLetter.size() > 0) {
                            binding.contactLetters.setDataResource(hasLetter.toArray(new String[]{}));
                        }
                        binding.contactLetters.setVisibility(View.VISIBLE);
                    } else {
                        binding.contactLetters.setVisibility(View.GONE);
                    }
                    contactListAdapter.addData(contactBeans);
                }
                contactListAdapter.notifyDataSetChanged();
                // Called on every emission, including an empty one, so a pull-to-refresh spinner
                // always stops.
                binding.contactRefresh.finishRefresh();
            }
        });
    }

    @Override
    public void initData() {
        // The presenter is bound so that the header's group and computer entries can open their
        // screens.
        binding.setPresenter(new ContactPresenter());
        // In chat-picker mode the list loads once from initData and cannot be reloaded by pulling.
        if (isFlag == 1) {
            binding.contactLetters.setVisibility(View.GONE);
            binding.contactRefresh.setEnableLoadMore(false);
            //禁用刷新
            binding.contactRefresh.setEnableRefresh(false);
        } else {
            binding.contactRefresh.setEnableLoadMore(false);
            // Pulling reruns the same search with an empty keyword, and the observer then replaces
            // the whole list.
            binding.contactRefresh.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    //重新搜索通讯录列表
                    viewModel.searchAllContacts(contactType, "");
                }
            });
        }


        binding.contactLetters.setOnStrSelectCallBack(new LetterSideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                //滚动到第一个和选择的匹配上
                for (int i = 0; i < contactListAdapter.getData().size(); i++) {
                    // Compares the whole pinyin value case-insensitively with the picked string;
                    // the header count is added because the header occupies an adapter position,
                    // so data index 3 with one header scrolls to position 4.
                    if (selectStr.equalsIgnoreCase(contactListAdapter.getData().get(i).getPersonnelPy())) {
                        binding.contactList.scrollToPosition(i + contactListAdapter.getHeaderLayoutCount());
                        break;
                    }
                }
            }
        });
        // The adapter is created here, before the contact search is requested.
        initContactList();
        //加载通讯录列表
        viewModel.searchAllContacts(contactType, "");
    }

    /**
     * Reuses the previously created view: it is first detached from its old parent, because a view
     * that still has a parent cannot be added to a new container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //复用已创建的视图前，先从原父布局中移除
        if (lastView != null) {
            ViewGroup p = (ViewGroup) lastView.getParent();
            if (p != null) {
                p.removeView(lastView);
            }
        }
        super.onCreateView(inflater, container, savedInstanceState);
        // Returns lastView as it stands after the base call, not a value returned by the base
        // call.
        return lastView;
    }

    /**
     * Distinct upper-cased pinyin values that feed the letter side bar, rebuilt on each emission
     * in full address-book mode.
     */
    public List<String> hasLetter = new ArrayList<>();

    /**
     * 初始化通讯录列表的Recycler和adapter
     */
    private void initContactList() {
        contactListAdapter = new ContactListAdapter(R.layout.item_contact_list, contacts);
        // Only the full address book gets a header, with "my groups" and "my computer" entries
        // routed to ContactPresenter.
        if (ContactsType.ContactsTypeAll.equals(contactType)) {
            View headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_oa_contacts_head_layout, null);
            headView.findViewById(R.id.myGroups).setOnClickListener(view -> {
                binding.getPresenter().showChatGroups();
            });
            headView.findViewById(R.id.myComputer).setOnClickListener(view -> {
                binding.getPresenter().showComputer();
            });
            contactListAdapter.setHeaderView(headView);
        }
        binding.setContactListAdapter(contactListAdapter);
        binding.setContactListLayoutManger(new LinearLayoutManager(getActivity()));
        //点击列表一项进入聊天或通讯录详情
        contactListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Chat-picker mode builds a chat item keyed by the current user id concatenated
                // with the contact's user id.
                if (isFlag == 1) {
                    ChatNewItemModel chatNewItemModel = new ChatNewItemModel();
                    chatNewItemModel.setId(App.UserId() +contacts.get(position).getUserId());
                    chatNewItemModel.setSenderId(contacts.get(position).getUserId());
                    chatNewItemModel.setSenderName(contacts.get(position).getPersonnelName());

                    //聊天
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ChatTalkActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("chatNewItem", chatNewItemModel);
                    bundle.putString("activityType", "MsgContactActivity");
                    bundle.putInt("groupType",2);
                    bundle.putBoolean("isContactSkipFlg", true);
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                    // The host activity is finished after the chat opens, so returning from the
                    // chat skips the picker.
                    if (null != getActivity()) {
                        getActivity().finish();
                    }
                } else {
                    //通讯录详情
                    if (OaBaseManager.checkRank("FUNC2000107")) {
                        //有权限查看的
                        Intent intent = new Intent(getActivity(), HtContactDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("topLists", (Serializable) topLists);
                        bundle.putInt("deptFlg", 1);

                        //将entity转换成model
                        ContactManager manager = new ContactManager(getContext());
                        // The detail screen gets a ContactModel converted from the Room bean
                        // rather than the bean itself.
                        ContactModel contactModel = manager.dbToModel(contacts.get(position));
                        // In either branch the detail screen receives the contact's user id as
                        // "mId" together with the converted model.
                        if (ContactsType.ContactsTypeDept.equals(contactType)) {
                            //按部门访问通讯录
                            bundle.putString("mId", contacts.get(position).getUserId());
                            bundle.putSerializable("contactModel", contactModel);
                        } else {
                            bundle.putString("mId", contacts.get(position).getUserId());
                            bundle.putSerializable("contactModel", contactModel);
                        }
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 133); // 跳转到通讯录详情
                    } else {
                        //无权限查看的
                        ToastUtils.showShort(getString(R.string.contractsNORank));
                    }
                }

            }
        });
    }

    /**
     * Bound into the layout; both actions open ChatGroupUserActivity with request code 101, and
     * only the "type" extra ("group" or "team") tells them apart.
     */
    public class ContactPresenter {

        public void showChatGroups() {
            Intent intent = new Intent(getActivity(), ChatGroupUserActivity.class);
            intent.putExtra("type", "group");
            startActivityForResult(intent, 101);
        }

        public void showComputer() {
            Intent intent = new Intent(getActivity(), ChatGroupUserActivity.class);
            intent.putExtra("type", "team");
            startActivityForResult(intent, 101);
        }

    }
}
