/*
 * Hosts InformationBuiltFragment to compose or send a message, either as a new one or built from
 * an existing message. initData reads msgType, applyFly, msgId and informationPageMark from the
 * launching intent and installs the fragment. If a msgId is given, getMsgInfo first fetches that
 * message and copies its fields into informationSendModel; otherwise it goes straight to initView.
 * initView sets up the navigation bar with a send action, picks the title for msgType, and hands
 * the model and flags to the fragment. Pressing the right part of the bar makes the fragment
 * collect its values and then save.
 */
package com.oa8000.information.ui;

import android.content.Intent;
import android.os.Bundle;

import com.oa8000.common.model.information.InformationDetailModel;
import com.oa8000.common.model.information.InformationSendModel;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.information.BR;
import com.oa8000.information.R;
import com.oa8000.information.databinding.ActivityInformationDetailSendBinding;
import com.oa8000.information.service.InformationNetApi;
import com.oa8000.information.vm.InformationBuiltVM;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.cfragment.information.InformationBuiltFragment;
import com.oa8000.libcore.views.navigation.NavigationDetail;

/**
 * 信息发送Activity
 *
 */
public class InformationBuiltActivity extends BaseActivityMVVM<ActivityInformationDetailSendBinding, InformationBuiltVM>  implements NavigationDetail.OnRightPartClickInterface {

    /**
     * Handed to the fragment in initView: left empty for a new message, filled from the fetched
     * detail when a msgId is present.
     */
    private InformationSendModel informationSendModel = new InformationSendModel();

    /**
     * The default 2 is overwritten in initData; Bundle.getInt returns 0 when the key is absent.
     */
    private int msgType = 2;

    /**
     * InformationDetailActivity sets this before launching: 1 for reply, 2 for forward, 3 for
     * reply all.
     */
    private int applyFly = 0;

    private String msgId;

    private InformationDetailModel showContentList = new InformationDetailModel();

    private InformationBuiltFragment informationBuiltFragment;

    /**
     * Forwarded to getMsgInfo together with msgId; it becomes 0 when the extra is missing.
     */
    private int informationPageMark;

    private NavigationDetail navigationDetail;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_information_detail_send;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bd = getIntent().getExtras();
        msgType = bd.getInt("msgType");
        applyFly = bd.getInt("applyFly");
        msgId = getIntent().getStringExtra("msgId");
        informationPageMark = getIntent().getIntExtra("informationPageMark", 0);
        informationBuiltFragment = new InformationBuiltFragment();
        // The fragment is installed before any data arrives, so initView always has an instance to
        // pass the model to.
        getSupportFragmentManager().beginTransaction().replace(R.id.informationSendFragment,informationBuiltFragment).commitAllowingStateLoss();
        // A null or empty msgId means a fresh message, so no fetch is needed.
        if (msgId != null && !"".equals(msgId)) {
            getMsgInfo();
        } else {
            initView();
        }
    }

    private void getMsgInfo() {
        // Runs asynchronously, so initView is called only from inside the callback and the
        // fragment gets an already filled model.
        InformationNetApi.getInstance().getMsgInfo(msgId, informationPageMark, showContentList -> {
            this.showContentList = showContentList;
            informationSendModel.setMsgId(msgId);
            informationSendModel.setSenderDate(this.showContentList.getSendDate());
            // Sender and receiver fields are crossed here: the detail's receiver becomes the
            // model's sender and the detail's sender becomes the model's receiver, for both ids
            // and names.
            informationSendModel.setSenderName(this.showContentList.getReceiverName());
            informationSendModel.setCategoryId(this.showContentList.getCategoryId());
            informationSendModel.setCategoryName(this.showContentList.getCategoryName());
            informationSendModel.setMsgTitle(this.showContentList.getMsgTitle());
            informationSendModel.setMsgContent(this.showContentList.getMsgContent());
            informationSendModel.setHtmlFilePath(this.showContentList.getReceiverGroup());
            informationSendModel.setReceiver(this.showContentList.getSender());
            informationSendModel.setSender(this.showContentList.getReceiver());
            informationSendModel.setWordFlg(this.showContentList.isWordFlg());
            informationSendModel.setReceiverName(this.showContentList.getSenderName());
            // The detail's boolean important flag is stored in the model as an int: 1 for true, 0
            // for false.
            if (this.showContentList.isImportantFlg()) {
                informationSendModel.setImportantFlg(1);
            } else {
                informationSendModel.setImportantFlg(0);
            }
            informationSendModel.setAttachment(this.showContentList.getFileList());
            initView();
        });
    }

    protected void initView() {
        navigationDetail = findViewById(R.id.informationSend);
        navigationDetail.showNavigationRightText();
        navigationDetail.showNavigationRightPart();
        navigationDetail.setNavigationRrghtPartTitle(getString(R.string.info_send));
        navigationDetail.setOnRightClickInterface(this);
        // Looks up the module display name keyed by msgType; a missing or empty name falls back to
        // the fixed title "新建".
        InformationNetApi.getInstance().fetchMsgModuleListForMy(map -> {
            String msgName = map.get(msgType);
            if (!StringUtils.isEmpty(msgName)) {
                navigationDetail.setNavigationTitle(msgName);
            } else {
                navigationDetail.setNavigationTitle("新建");
            }
        });
        if (null != informationBuiltFragment) {
            informationBuiltFragment.setInformationSendMsg(true, informationSendModel, msgType, applyFly);
        }
    }

    @Override
    public void onRightClick() {
        // getValue is called before saveMsg so the fragment gathers its input before saving.
        informationBuiltFragment.getValue();
        informationBuiltFragment.saveMsg();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
