/*
 * Lets the user pick group members for one task: removing members, adding or removing admins,
 * transferring ownership, or choosing members to mute. The "selectType" extra picks the task.
 * initParam loads the group's members from ImGroupMemberRepository and filters them for that task.
 * contactList holds the rows on screen and contactAllList holds the full candidate set that search
 * filters from. Tapping a row flips ImContact.checked and posts "im_select_contact" or
 * "im_remove_contact" on LiveEventBus. The observers in setLiveEvents then keep the horizontal
 * avatar strip, the row check marks and the Done button in step. Done either calls the view model
 * to remove members or returns the chosen uuids under "selectModel".
 */
package com.oa8000.chat.contactSelect.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.contactSelect.adapter.ContactDeleteListAdapter;
import com.oa8000.chat.contactSelect.vm.ContactSelectVM;
import com.oa8000.chat.databinding.ActivityContactDeleteBinding;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.chat.view.GroupHeadImageView;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.cache.CachedContact;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.ChatVersionManager;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.roomdb.bean.ImGroup;
import com.oa8000.libcore.roomdb.repository.ImGroupMemberRepository;
import com.oa8000.libcore.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactDeleteActivity extends BaseActivityMVVM<ActivityContactDeleteBinding, ContactSelectVM> {

    /**
     * 选择联系人类型
     * 删除群成员
     */
    public static final int CONTACT_REMOVE_MEMBER=101;

    /**
     * 选择联系人
     * 选择群管理员
     */
    public static final int CONTACT_MULTI_SELECT_MEMBER=102;

    /**
     * 选择联系人
     * 选择群主
     */
    public static final int CONTACT_SINGLE_SELECT_MEMBER=103;

    /**
     * 选择静音成员
     */
    public static final int CONTACT_MULTI_QUERY_SELECT=104;

    /**
     * 选择联系人
     * 选择删除群成员
     */
    public static final int CONTACT_REMOVE_MEMBER_NEW=105;

    /**
     * 删除管理员
     */
    public static final int CONTACT_MULTI_SELECT_MEMBER_ADMIN=106;

    /**
     * 当前会话群组id
     * */
    private String groupId = "";

    /**
     * 当前用户在群中的身份：100 群主，99 管理员
     */
    private int groupPosition = 0;

    /**
     * 选择联系人列表
     * */
    private List<ImContact> contactList = new ArrayList<>();
    /**
     * Backing list handed to SelectContactsAdapter; after setup it is read and changed through the
     * adapter's getData/addData/remove.
     */
    private List<ImContact> selectContacts = new ArrayList<>();
    private SelectContactsAdapter selectContactsAdapter;

    /**
     * 选择联系人类型
     */
    private int selectType = CONTACT_MULTI_SELECT_MEMBER;
    /**
     * Filled in initParam. Before the switch it may hold contacts parsed from the
     * "selectedPersonId" extra. For CONTACT_MULTI_QUERY_SELECT those contacts are excluded from
     * the candidates, and in the default case they are shown as-is. After the switch it holds the
     * candidates that search and single-choice selection work on.
     */
    private List<ImContact> contactAllList = new ArrayList<>();


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_contact_delete;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getIntent().getExtras();
        // getInt yields 0 when the extra is absent, which matches no case below and takes the
        // default branch; CONTACT_REMOVE_MEMBER_NEW (105) also falls to the default.
        selectType = bundle.getInt("selectType");

        //群id
        groupId = bundle.getString("groupId");

        //当前用户在群中的身份
        groupPosition = bundle.getInt("groupPosition");

        // Expected to be a JSON array of ImContact objects, parsed with fastjson's TypeReference
        // into a typed list.
        String selectedPersonId = bundle.getString("selectedPersonId");

        if(!StringUtils.isEmpty(selectedPersonId)) {
            contactAllList = JSONObject.parseObject(selectedPersonId, new TypeReference<List<ImContact>>() {
            });
        }

        ImGroupMemberRepository imGroupMemberRepository = new ImGroupMemberRepository(mContext);
        List<ImContact> imContactList = imGroupMemberRepository.getAllContactForGroup(groupId);

        // With no members stored for the group, the switch is skipped. contactList stays empty and
        // contactAllList keeps whatever was parsed from "selectedPersonId".
        if (imContactList == null || imContactList.size() <= 0) {
            return;
        }

        switch (selectType) {
            // Removable members exclude the current user. An owner (100) cannot remove the owner,
            // and an admin (99) cannot remove the owner or other admins. Any other position gets
            // no extra filter. Example: an admin viewing members at positions 100, 99 and 0 sees
            // only the 0 member.
            case CONTACT_REMOVE_MEMBER:
                for (ImContact imContact : imContactList) {
                    //去除自己
                    if (App.Uuid().equals(imContact.getUuid())) {
                        continue;
                    }

                    if (groupPosition == 100) {
                        if (imContact.getGroupPosition().intValue() == 100) {
                            continue;
                        }
                    } else if (groupPosition == 99) {
                        if (imContact.getGroupPosition().intValue() == 100
                                || imContact.getGroupPosition().intValue() == 99) {
                            continue;
                        }
                    }

                    contactList.add(imContact);
                }

                // Replaces any preselected contacts, so search runs over removable members only.
                contactAllList.clear();
                contactAllList.addAll(contactList);
                break;
            // Admin candidates are members who are neither admin (99) nor owner (100), excluding
            // the current user.
            case CONTACT_MULTI_SELECT_MEMBER:
                contactList.clear();
                for(ImContact imContact: imContactList){
                    if(imContact.getGroupPosition().equals(99)
                            || imContact.getGroupPosition().equals(100)){
                        continue;
                    }

                    if(!imContact.getUuid().equals(App.Uuid())){
                        contactList.add(imContact);
                    }
                }

                contactAllList.clear();
                contactAllList.addAll(contactList);
                break;
            case CONTACT_SINGLE_SELECT_MEMBER:
                //去除自己
                for (ImContact imContact : imContactList) {
                    if (App.Uuid().equals(imContact.getUuid())) {
                        // Breaking right after remove is what keeps the for-each valid; continuing
                        // to iterate after a structural change would throw
                        // ConcurrentModificationException.
                        imContactList.remove(imContact);
                        break;
                    }
                }
                contactList.clear();
                contactList.addAll(imContactList);
                contactAllList.clear();
                contactAllList.addAll(contactList);
                break;
            // Mute candidates depend on the caller's position. An owner sees everyone but
            // themself. An admin sees only ordinary members other than themself. Any other
            // position gets no filter. Candidates already in contactAllList (the preselected list)
            // are then skipped.
            case CONTACT_MULTI_QUERY_SELECT:
                for(ImContact imContact:imContactList){
                    if (groupPosition == 100) {
                        if (imContact.getUuid().equals(App.Uuid())) {
                            continue;
                        }
                    }else if (groupPosition == 99) {
                        if (imContact.getGroupPosition().equals(99)
                                || imContact.getGroupPosition().equals(100)
                                || imContact.getUuid().equals(App.Uuid())) {
                            continue;
                        }
                    }

                    int index =0;

                    // Linear uuid match against the preselected list; index reaching size means no
                    // match. Example: preselected [A, B] and member C ends the loop at index 2, so
                    // C is added.
                    for(index=0;index<contactAllList.size();index++){
                        ImContact selected = contactAllList.get(index);
                        if(imContact.getUuid().equals(selected.getUuid())){
                            break;
                        }
                    }

                    if(index >= contactAllList.size()) {
                        contactList.add(imContact);
                    }
                }
                // Swaps the preselected list for the computed candidates, so search works on what
                // is shown.
                contactAllList.clear();
                contactAllList.addAll(contactList);
                break;
            // Admin-removal candidates are the admins (99) other than the current user; owners and
            // ordinary members are left out.
            case CONTACT_MULTI_SELECT_MEMBER_ADMIN:
                contactList.clear();
                for(ImContact imContact:imContactList){
                    if(imContact.getGroupPosition().equals(99)){
                        if(!imContact.getUuid().equals(App.Uuid())){
                            contactList.add(imContact);
                        }
                    }
                }
                contactAllList.clear();
                contactAllList.addAll(contactList);
                break;
            default:
                // No filtering: the rows are exactly the contacts passed in "selectedPersonId".
                contactList.addAll(contactAllList);
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        switch (selectType){
            case CONTACT_REMOVE_MEMBER:
                binding.navBar.setTitle(getString(R.string.chat_group_remove_member_title));
                break;
            case CONTACT_MULTI_SELECT_MEMBER:
                binding.navBar.setTitle(getString(R.string.chat_group_administrator_add));
                break;
            case CONTACT_SINGLE_SELECT_MEMBER:
                binding.navBar.setTitle(getString(R.string.chat_group_transfer_owner_title));
                break;
            case CONTACT_MULTI_QUERY_SELECT:
                binding.navBar.setTitle(getString(R.string.chat_group_mute_add));
                break;
            case CONTACT_MULTI_SELECT_MEMBER_ADMIN:
                binding.navBar.setTitle(getString(R.string.chat_group_remove_admin_title));
                break;
            default:
                binding.navBar.setTitle(getString(R.string.choose_contact));
                break;
        }
        // Starts as the plain label in the hint colour with the flag set to false;
        // reloadSelectContactView switches it to a counted label once something is selected.
        binding.navBar.showRightText(getString(R.string.traceAccomplish), getResources().getColor(R.color.oa_gray_hint), false);
        binding.navBar.showBackText(getString(R.string.oa_cancel), true);
        binding.navBar.setBackIconListener(view -> finish());
        binding.navBar.setRightWrapperListener(view -> {
            // With nothing in the avatar strip, Done does nothing.
            if (selectContactsAdapter.getData().size() == 0) {
                return;
            }

            if (selectType == CONTACT_REMOVE_MEMBER) {
                //删除组成员
                if(ChatVersionManager.isHasV520Flag()){
                    List<String> userIds = new ArrayList<>();
                    for (ImContact imContact : selectContactsAdapter.getData()) {
                        userIds.add(imContact.getUuid());
                    }
                    viewModel.removeMemberToGroups(groupId, userIds, ret -> {
                        finish();
                        // Runs after the view model reports completion: closes the screen and
                        // posts an empty ImGroup on "im_group_detail_update_reload".
                        LiveEventBus.get("im_group_detail_update_reload").post(new ImGroup());
                    });
                }else{
                    List<ImContact> contacts = selectContactsAdapter.getData();
                    viewModel.removeMemberToGroup(groupId, contacts.get(0).getUuid(), ret -> {
                        finish();
                        LiveEventBus.get("im_group_detail_update_reload").post(new ImGroup());
                    });
                }
            } else
            if (selectType == CONTACT_MULTI_SELECT_MEMBER || selectType == CONTACT_MULTI_QUERY_SELECT || selectType == CONTACT_MULTI_SELECT_MEMBER_ADMIN) {
                //选择多个成员，以userId集合方式返回；
                List<String> userIds = new ArrayList<>();
                for (ImContact iContact : selectContactsAdapter.getData()) {
                    userIds.add(iContact.getUuid());
                }

                Intent intent = new Intent();
                // Result is a JSON array of uuids, e.g. ["u1","u2"], whereas the owner-transfer
                // branch below returns a bare uuid string.
                intent.putExtra("selectModel", JSON.toJSONString(userIds));
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else if (selectType == CONTACT_SINGLE_SELECT_MEMBER) {
                //选择群主
                List<ImContact> contacts = selectContactsAdapter.getData();

                if (contacts.size() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("selectModel", contacts.get(0).getUuid());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });


        // The adapter shares contactList, so search and selection change that list in place and
        // then call notifyDataSetChanged.
        ContactDeleteListAdapter contactDeleteListAdapter = new ContactDeleteListAdapter(R.layout.item_contact_delete, contactList);
        binding.setContactListAdapter(contactDeleteListAdapter);
        binding.setContactListLayoutManger(new LinearLayoutManager(mContext));

        binding.getContactListAdapter().setOnItemClickListener((adapter, view, position) -> {
            // Position indexes contactList, which after a search is the filtered list, not the
            // full one. The row only flips its flag; the strip is updated by the event observers.
            ImContact contact = contactList.get(position);
            contact.setChecked(!contact.isChecked());
            binding.getContactListAdapter().notifyDataSetChanged();
            LiveEventBus.get(contact.isChecked() ? "im_select_contact" : "im_remove_contact", ImContact.class).post(contact);
        });

        initSearch();
        initSelectContactListAdapter();
        setLiveEvents();
    }

    private void initSearch() {
        binding.etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is visible only while the box holds text.
                if (TextUtils.isEmpty(editable.toString())) {
                    binding.ivCancel.setVisibility(View.GONE);
                } else {
                    binding.ivCancel.setVisibility(View.VISIBLE);
                }
            }
        });

        // Filtering runs only on the keyboard's search action, not on every keystroke.
        binding.etSearch.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(binding.etSearch.getText().toString());
                return true;
            }
            return false;
        });

        binding.ivCancel.setOnClickListener(view -> binding.etSearch.setText(""));
    }

    private void initSelectContactListAdapter() {
        selectContactsAdapter = new SelectContactsAdapter(R.layout.item_select_contact_header, selectContacts);
        binding.selectContactView.setAdapter(selectContactsAdapter);
        binding.selectContactView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Tapping an avatar takes the same path as unchecking a row: it posts im_remove_contact
        // for that contact.
        selectContactsAdapter.setOnItemClickListener((adapter, view, position) -> {
            LiveEventBus.get("im_remove_contact", ImContact.class).post(selectContactsAdapter.getData().get(position));
        });
    }

    private void setLiveEvents() {
        // Single choice applies to owner transfer, and to member removal without the V520 flag. In
        // that case only the contact whose userId matches is checked across contactAllList, and
        // the strip is cleared before the new contact is added.
        LiveEventBus.get("im_select_contact", ImContact.class).observe(this, imContact -> {
            //只能选择一个
            if ((!ChatVersionManager.isHasV520Flag() && selectType == CONTACT_REMOVE_MEMBER) || selectType == CONTACT_SINGLE_SELECT_MEMBER) {
                for (ImContact imContact1 : contactAllList) {
                    if (imContact1.getUserId().equals(imContact.getUserId())) {
                        imContact1.setChecked(true);
                    } else {
                        imContact1.setChecked(false);
                    }
                }
                binding.getContactListAdapter().notifyDataSetChanged();
                selectContactsAdapter.getData().clear();
                selectContactsAdapter.addData(imContact);
            } else {
                //已经存在，不再添加
                int pos = -1;

                // Multi-choice path: a contact already in the strip (same userId) is not added
                // again.
                for (int i = 0; i < selectContactsAdapter.getData().size(); i++) {
                    if (selectContactsAdapter.getData().get(i).getUserId().equals(imContact.getUserId())) {
                        pos = i;
                        break;
                    }
                }

                if (pos == -1) {
                    selectContactsAdapter.addData(imContact);
                }
            }
            reloadSelectContactView();
        });

        LiveEventBus.get("im_remove_contact", ImContact.class).observe(this, imContact -> {
            // Clears the check mark only on the first visible row with a matching userId.
            for (ImContact imContact1 : contactList) {
                if (imContact1.getUserId().equals(imContact.getUserId())) {
                    imContact1.setChecked(false);
                    break;
                }
            }
            binding.getContactListAdapter().notifyDataSetChanged();

            int removePos = -1;
            for (int i = 0; i < selectContactsAdapter.getData().size(); i++) {
                if (selectContactsAdapter.getData().get(i).getUserId().equals(imContact.getUserId())) {
                    removePos = i;
                    break;
                }
            }
            // removePos stays -1 when the contact was not in the strip, and then nothing is
            // removed.
            if (removePos >= 0) {
                selectContactsAdapter.remove(removePos);
            }
            reloadSelectContactView();
        });
    }

    /**
     * 刷新被选中的用户头像view
     */
    private void reloadSelectContactView() {
        // Reads the strip's item count after each add or remove, so the button label and strip
        // size follow the current selection.
        int count = selectContactsAdapter.getItemCount();
        if (count > 0) {
            // Example: three selected shows the Done label followed by "(3)" in the darker colour,
            // with the flag set to true.
            binding.navBar.showRightText(getString(R.string.traceAccomplish) + "(" + count + ")", getResources().getColor(R.color.oa_gray_dark), true);
        } else {
            binding.navBar.showRightText(getString(R.string.traceAccomplish), getResources().getColor(R.color.oa_gray_hint), false);
        }
        binding.selectContactView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        ViewGroup.LayoutParams params = binding.selectContactView.getLayoutParams();
        // From five avatars on, the strip is capped at three fifths of the screen width and
        // scrolls, e.g. 648 px on a 1080 px screen; below five it wraps its content.
        if (count >= 5) {
            params.width = ScreenUtils.getScreenWidth(mContext) * 3 / 5;
        } else {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        binding.selectContactView.setLayoutParams(params);
        // Scrolls to the last avatar so the newest selection stays in view.
        binding.selectContactView.scrollToPosition(count - 1);
    }


    /** 搜索一个关键字
     *
     * @param key
     */
    private void search(String key) {
        // Rebuilds contactList from contactAllList. The same ImContact objects are reused, so
        // check marks survive a new search.
        contactList.clear();

        if (TextUtils.isEmpty(key)) {
            contactList.addAll(contactAllList);
        } else {
            for (ImContact user : contactAllList) {
                // Case-sensitive substring match on the name: key "Li" matches "Li Wei" but not
                // "li wei".
                if (user.getName().contains(key)) {
                    contactList.add(user);
                }
            }
        }

        binding.getContactListAdapter().notifyDataSetChanged();
    }


    /**
     * 选择成员已选择的用户头像
     */
    private static class SelectContactsAdapter extends BaseQuickAdapter<ImContact, BaseViewHolder> {

        public SelectContactsAdapter(int layoutResId, List<ImContact> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, ImContact contact) {
            GroupHeadImageView contactHeader = holder.getView(R.id.contactHeader);
            ImSessionUtil imSessionUtil = new ImSessionUtil(mContext);
            imSessionUtil.getImContactByUuid(contact.getUuid(), cachedContact -> {
                if (cachedContact != null) {
                    List<CachedContact> cachedContactList = new ArrayList<>();
                    cachedContactList.add(cachedContact);
                    contactHeader.setContactData(cachedContactList);
                } else {
                    contactHeader.setEmptyData(R.mipmap.default_user_header);
                }
            });
        }
    }

    public static class Presenter {
        public void search() {
        }
    }



}
