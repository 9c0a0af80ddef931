/*
 * Shows one contact's details and lets the user phone them, start a chat, save them to the device
 * address book, or mark them as a frequent contact. initParam reads the contact id, an optional
 * preloaded ContactModel and the caller's frequent-contact list from the intent. initData binds
 * the views, then getDetailInfo paints the preloaded values and replaces them with the server
 * reply. Clicks go through onClick to the call, export, frequent-toggle and chat paths, which all
 * read the shared contactModel, userId and the text shown in the views. On back, topLists,
 * possibly edited by topContact, goes back to the caller with result code 1.
 */
package com.oa8000.main.contacts.oa.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;

import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.LoggerUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.oacontact.OaContactNetApi;
import com.oa8000.libcore.views.HeadImageView;
import com.oa8000.libcore.views.dropdown.DropDownList;
import com.oa8000.libcore.views.dropdown.DropDownModel;
import com.oa8000.libcore.views.dropdown.DropDownSelectedInterface;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.main.BR;
import com.oa8000.main.R;
import com.oa8000.main.chat.model.ChatNewItemModel;
import com.oa8000.main.chat.ui.ChatTalkActivity;
import com.oa8000.main.contacts.oa.entity.ContactModel;
import com.oa8000.main.contacts.oa.vm.HtContactDetailVM;
import com.oa8000.main.databinding.ActivityHtContactDetailBindingImpl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>通讯录详情</p>
 */
public class HtContactDetailActivity extends BaseActivityMVVM<ActivityHtContactDetailBindingImpl, HtContactDetailVM> implements View.OnClickListener{

    private TextView wire;
    private TextView name;
    private TextView phone;
    private TextView company;
    private TextView contracts_person_mail;
    private TextView contracts_bussiness_mail;
    private TextView depart;
    private HeadImageView headPic;
    private SwitchCompat setTopContact;
    /**
     * Set from the mId extra in initParam; used as the contact id for the network calls, the chat
     * id, and for matching entries in topLists.
     */
    private String userId;
    private String mId;
    private int deptFlg;
    private TextView picCall;//电话
    private TextView picInfo;
    private TextView picExpert;
    private RelativeLayout chatLayout;
    private RelativeLayout contactCall;
    private RelativeLayout contactExpert;
    /**
     * Frequent-contact list received from the caller; topContact adds or removes this contact, and
     * both back paths return it as the "topLists" result extra.
     */
    private List<ContactModel> topLists = new ArrayList<>();
    /**
     * Holds the contact being shown; replaced by the intent's model only when deptFlg is 1, then
     * filled in from the getDetailInfo reply. This same object may be appended to topLists.
     */
    private ContactModel contactModel = new ContactModel();
    /**
     * 0 after the last toggle removed the contact, 1 after it added it; sent to setTopContacts and
     * read again by its logging callbacks.
     */
    private int addOrCancel;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_contact_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        Intent intent = getIntent();
        // Only deptFlg 1 carries a preloaded contactModel; any other value keeps the empty default
        // model, so the first paint in getDetailInfo reads from that default until the server
        // reply arrives.
        deptFlg = intent.getIntExtra("deptFlg", 0);
        mId = intent.getStringExtra("mId");
        if (deptFlg == 1) {
            contactModel = (ContactModel) intent.getSerializableExtra("contactModel");
        }
        topLists = (ArrayList<ContactModel>) intent.getSerializableExtra("topLists");
        // userId and mId hold the same id; the rest of the class uses userId.
        userId = mId;
    }

    @Override
    public void initData() {
        super.initData();
        /**初始化标题title*/
        binding.contactDetail.setNavigationTitle(getString(R.string.contactDetailTitle));
        binding.contactDetail.showNavigationLeftPart();
        // The back arrow only sets result code 1 with the current topLists; onBackPressed sets the
        // same result and also finishes.
        binding.contactDetail.setOnBackClickInterface(new NavigationDetail.OnBackClickInterface() {
            @Override
            public void onBackClick() {
                Bundle bundle = new Bundle();
                bundle.putSerializable("topLists", (Serializable) topLists);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(1, intent);
            }
        });
        binding.contractsLangCall.setText(getString(R.string.contractsCall));
        binding.contractsLangInfo.setText(getString(R.string.contractsInfo));
        binding.contractsLangExpert.setText(getString(R.string.contractsExport));
        binding.contractsLangSetcomm.setText(getString(R.string.contractsSetComm));
        picCall = findViewById(R.id.contracts_pic_call);
        contracts_person_mail = findViewById(R.id.contracts_person_mail);
        contracts_bussiness_mail = findViewById(R.id.contracts_bussiness_mail);
        picInfo = findViewById(R.id.contracts_pic_info);
        picExpert = findViewById(R.id.contracts_pic_expert);
        chatLayout = findViewById(R.id.chat_layout);
        //隐藏即时通讯
        if (App.IsHideChat()) {
            chatLayout.setVisibility(View.GONE);
            chatLayout.setEnabled(false);
        } else {
            chatLayout.setVisibility(View.VISIBLE);
            chatLayout.setOnClickListener(this);
        }
        headPic = findViewById(R.id.contracts_head_img);
        name = findViewById(R.id.contracts_text_name);
        depart = findViewById(R.id.contracts_text_depart);
        phone = findViewById(R.id.contracts_text_phone);
        company = findViewById(R.id.contracts_text_company);
        wire = findViewById(R.id.contracts_text_wire);
        setTopContact = findViewById(R.id.setTopContact);
        setTopContact.setOnClickListener(this);
        contactExpert = findViewById(R.id.contactExpert);
        contactExpert.setOnClickListener(this);
        contactCall = findViewById(R.id.contactCall);
        contactCall.setOnClickListener(this);
        // Must run after the views above are looked up, because getDetailInfo writes into them
        // straight away.
        getDetailInfo(mId);
    }

    @Override
    public void onClick(View view) {
        int viewID = view.getId();
        // Goes on only if the phone or wire view shows non-blank text; callPhoneNumControl then
        // checks each number again on its own.
        if (viewID == R.id.contactCall) {
            //电话
            if (((phone.getText() != null && !phone.getText().toString().trim().equals("")) || (wire.getText() != null && !wire.getText().toString().trim().equals("")))) {
                callPhoneNumControl();
            } else {
                Toast.makeText(this, R.string.phoneNumNull, Toast.LENGTH_SHORT).show();
            }
        } else if (viewID == R.id.contactExpert) {
            // Opens the system insert-contact screen prefilled with the shown name and phone; the
            // wire number and emails are not passed.
            Intent intent = new Intent(Intent.ACTION_INSERT, Uri.withAppendedPath(Uri.parse("content://com.android.contacts"), "contacts"));
            intent.setType("vnd.android.cursor.dir/person");
            intent.putExtra(ContactsContract.Intents.Insert.NAME, name.getText().toString().trim());
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone.getText().toString().trim());
            startActivity(intent);//跳到唤起系统通讯录方法
            // Also calls topContact with the switch as it currently stands, so exporting resends
            // the current frequent state to the server.
            topContact();
        } else if (viewID == R.id.setTopContact) {
            // A SwitchCompat toggles itself before its click listener runs, so topContact sees the
            // new checked state.
            topContact();
        } else if (viewID == R.id.chat_layout) {
            goChat();
        }
    }

    @Override
    public void onBackPressed() {
        // HtContactSearchActivity reads this result code 1 and the topLists extra for request 133;
        // finish() runs only after the result is set.
        Bundle bundle = new Bundle();
        bundle.putSerializable("topLists", (Serializable) topLists);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(1, intent);
        finish();
    }

    /**
     * 初始化头像并设置到界面
     */
    private void getDetailInfo(String userId) {
        // Paints the values already in contactModel first, so the screen is filled while the
        // request runs; the switch stays unchecked until the reply says otherwise.
        headPic.showHeadImage(contactModel.getId(), contactModel.getName());
        name.setText(contactModel.getName());
        depart.setText(contactModel.getDep());
        phone.setText(contactModel.getPhone());
        setTopContact.setChecked(false);
        OaContactNetApi oaContactNetApi = new OaContactNetApi();
        // The callback overwrites the views; when model is null, the preliminary values and the
        // unchecked switch remain.
        oaContactNetApi.getDetailInfo(userId,(model) -> {
            /**从提供者获取界面要显示的值*/
            if (model != null) {
                headPic.showHeadImage(model.getId(), model.getName(), model.getHeaderImg());
                name.setText(model.getName());
                // contactModel is refreshed with the fetched name, id, department and role, so
                // goChat and topContact later use the server values.
                contactModel.setName(model.getName());
                contactModel.setId(model.getId());
                contactModel.setDep(model.getDepart());
                contactModel.setPersonalRoleName(model.getPersonalRoleName());
                // Builds the bracketed subtitle: depart "Sales" with role "Manager" gives "(Sales
                // - Manager)", an empty depart with role "Manager" gives "(Manager)", and both
                // empty give an empty string.
                String dep = "";
                if (!StringUtils.isEmpty(model.getDepart())) {
                    dep = model.getDepart();
                    if (!StringUtils.isTrimEmpty(model.getPersonalRoleName())) {
                        dep += " - " + model.getPersonalRoleName();
                    }
                } else {
                    if (!StringUtils.isTrimEmpty(model.getPersonalRoleName())) {
                        // contactModel's role was set from this same model a few lines above, so
                        // this is the fetched role.
                        dep = contactModel.getPersonalRoleName();
                    }
                }
                if (!StringUtils.isEmpty(dep)) {
                    dep = "(" + dep + ")";
                }
                depart.setText(dep);
                phone.setText(model.getPhone());
                contracts_person_mail.setText(model.getPersonalEmail());
                contracts_bussiness_mail.setText(model.getBusinessEmail());
                company.setText(model.getCompany());
                wire.setText(model.getWire());
                // The switch mirrors the server's frequent-contact flag; setChecked does not fire
                // the OnClickListener, so this does not call topContact.
                if (model.isFrequentContacts()) {
                    setTopContact.setChecked(true);
                } else {
                    setTopContact.setChecked(false);
                }
            }
        });
    }

    private void callPhoneNumControl() {
        // Collects the trimmed, non-blank phone and wire numbers as {"phoneNum": ...} objects. Two
        // numbers open a chooser, one is dialed directly, and none shows the empty-number toast.
        JSONArray jsonArray = new JSONArray();
        if (phone.getText() != null && !phone.getText().toString().trim().equals("")) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("phoneNum", phone.getText().toString().trim());
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
            }
        }
        if (wire.getText() != null && !wire.getText().toString().trim().equals("")) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("phoneNum", wire.getText().toString().trim());
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
            }
        }
        if (jsonArray.length() > 1) {
            showPhoneList(jsonArray);
        } else if (jsonArray.length() == 1) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                String phoneNum = jsonObject.getString("phoneNum");
                callPhoneNum(phoneNum);
            } catch (JSONException e) {
            }
        } else {
            Toast.makeText(this, R.string.phoneNumNull, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 拨打电话（直接拨打电话）
     *
     * @param telPhone 电话号码
     */
    private void callPhoneNum(String telPhone) {
        // Without the CALL_PHONE permission this asks for it with request code 1 and returns
        // without dialing; a call starts here only when the permission is already held.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + telPhone));
        if (ActivityCompat.checkSelfPermission(HtContactDetailActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(HtContactDetailActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
            return;
        }
        startActivity(intent);
    }

    /**
     * 显示电话列表
     *
     * @param jsonArray
     */
    public void showPhoneList(JSONArray jsonArray) {
        // Each JSON entry becomes a DropDownModel whose shown value is its phoneNum; entries built
        // by callPhoneNumControl hold only the phoneNum key.
        final DropDownList dropDown = new DropDownList(this);
        try {
            List<DropDownModel> listItem = new ArrayList<>();
            int selectIndex = 0;
            boolean isSelect = false;
            /**在集合中取出要显示的数据*/
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                DropDownModel model = new DropDownModel();
                model.setRealValue(JsonUtil.getJasonValue(jsonObject, "id", ""));
                model.setShowValue(JsonUtil.getJasonValue(jsonObject, "phoneNum", ""));
                if (JsonUtil.getJasonBooleanValue(jsonObject, "selected")) {
                    selectIndex = i;
                    isSelect = true;
                }
                listItem.add(model);
            }
            // A "please select" placeholder row is added when the array yields no items, so the
            // list is never given empty data.
            if (listItem.isEmpty()) {
                DropDownModel dropDownModel = new DropDownModel();
                dropDownModel.setRealValue("");
                dropDownModel.setShowValue(getString(R.string.commonPleaseSelect));
                listItem.add(dropDownModel);
            }
            // Only an entry flagged "selected" moves the initial selection; if several are
            // flagged, the last one wins.
            if (isSelect) {
                dropDown.setListData(listItem, selectIndex);
            } else {
                dropDown.setListData(listItem);
            }
        } catch (JSONException e) {
        }
        dropDown.show();
        dropDown.setOnItemChooseistener(new DropDownSelectedInterface() {
            @Override
            public void selectedCall(DropDownModel dropDownModel) {
                // The shown text is dialed because it holds the number; the real value is not
                // used.
                String phoneNum = dropDownModel.getShowValue();
                callPhoneNum(phoneNum);
            }
        });
    }

    /**
     * 跳转到聊天
     */
    private void goChat() {
        // The chat id joins the signed-in user's id and this contact's id, so "100" and "205" give
        // "100205"; the contact is set as the sender, named from contactModel.
        ChatNewItemModel chatNewItemModel = new ChatNewItemModel();
        chatNewItemModel.setId(App.UserId() + userId);
        chatNewItemModel.setSenderId(userId);
        chatNewItemModel.setSenderName(contactModel.getName());
        Intent intent = new Intent();
        intent.setClass(HtContactDetailActivity.this, ChatTalkActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("chatNewItem", chatNewItemModel);
        // Everything travels inside the single "bundle" extra: the chat item, the caller tag,
        // group type 2 and the contact-skip flag.
        bundle.putString("activityType", "ContactDetailActivity");
        bundle.putInt("groupType", 2);
        bundle.putBoolean("isContactSkipFlg", true);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    /**
     * Syncs the frequent-contact state with the switch. Unchecked removes the contact from
     * topLists and sends 0; checked appends contactModel once and sends 1. The local list changes
     * before and regardless of the server reply, which is only logged.
     */
    public void topContact() {
        // The click has already flipped the switch, so unchecked means the user is removing the
        // contact.
        if (setTopContact.isChecked() == false) {
            addOrCancel = 0;
            contactModel.setTopPerson(false);
            contactModel.setFirstLetter("常用联系人");
            /**在点击取消常用之前 先遍历是否已经存在联系人列表中*/
            for (int j = 0; j < topLists.size(); j++) {
                if (userId.equals(topLists.get(j).getId())) {
                    topLists.remove(j);
                    break;
                }
            }
            OaContactNetApi oaContactNetApi = new OaContactNetApi();
            // The lambda reads the addOrCancel field when the reply arrives, so it logs whatever
            // value the most recent toggle set.
            oaContactNetApi.setTopContacts(userId, addOrCancel,(callBack) -> {
                LoggerUtil.e("result------==" + callBack);
                LoggerUtil.e("addOrCancel++++++++++" + addOrCancel);
            });
        } else {
            addOrCancel = 1;
            contactModel.setTopPerson(true);
            contactModel.setFirstLetter("常用联系人");
            LoggerUtil.e("changyonglianxiren" + contactModel.getDep());
            // Appends only when no entry with the same id (or this same model) is already present.
            boolean exists = false;
            for (ContactModel item : topLists) {
                if (item == contactModel || userId.equals(item.getId())) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                topLists.add(contactModel);
            }
            OaContactNetApi oaContactNetApi = new OaContactNetApi();
            // Sends 1 for this userId whether or not the contact was already in topLists.
            oaContactNetApi.setTopContacts(userId, addOrCancel,(callBack) -> {
                LoggerUtil.e("result------==" + callBack);
                LoggerUtil.e("userId-------" + userId + "addOrCancel++++++++++" + addOrCancel);
            });
        }
    }
}
