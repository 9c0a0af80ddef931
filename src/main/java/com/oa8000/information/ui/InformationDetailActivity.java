/*
 * Shows one message through InformationDetailFragment and offers a "more" menu of actions on it.
 * initData reads the extras, installs the fragment, and calls deleteMsgList. The callback of
 * deleteMsgList calls getMsgConfigList, and that callback stores the config, builds the menu with
 * getShowPopList, then configures the bar in initView. The fragment pushes its current model back
 * through process. Menu choices open InformationBuiltActivity or a trace screen to forward or
 * reply, or ask for confirmation before deleting or recalling. A successful delete or recall
 * closes the screen and posts "oa_information_list_update".
 */
package com.oa8000.information.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.common.model.information.InformationConfigModel;
import com.oa8000.common.model.information.InformationSendModel;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.information.BR;
import com.oa8000.information.R;
import com.oa8000.information.service.InformationNetApi;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.cfragment.information.InformationDetailFragment;
import com.oa8000.libcore.dialog.DeleteDialog;
import com.oa8000.libcore.manager.OaBaseManager;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.dropdown.DropDownModel;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.libcore.views.popmenu.PopMenuList;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息详情Activity
 *
 */
public class InformationDetailActivity extends BaseActivityMVVM implements NavigationDetail.OnRightPartClickInterface, InformationDetailFragment.FragmentInteraction {

    private NavigationDetail navigationDetail;

    /**
     * Also notified in onRightClick before the menu opens; it reports back through process.
     */
    private InformationDetailFragment informationContentFragment;

    /**
     * Replaced by the fragment via process, and passed to the trace screen when forwarding.
     */
    private InformationSendModel informationSendModel = new InformationSendModel();

    private InformationConfigModel informationConfigModel = new InformationConfigModel();

    private View view;

    private int msgType = 2;

    private String msgId;

    /**
     * Set from the chosen menu entry just before launching the composer: 1 reply, 2 forward, 3
     * reply all.
     */
    private int applyFly;

    /**
     * Entries are appended by getShowPopList; while the list is empty, initView attaches no
     * right-side menu.
     */
    private List<DropDownModel> showPoplist = new ArrayList<>();
    /**
     * 2 builds the sent-page menu and 1 the inbox menu; it defaults to 1 when the extra is
     * missing.
     */
    private int informationPageMark;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_information_detail_receive;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bd = new Bundle();
        bd = getIntent().getExtras();
        msgType = bd.getInt("msgType");
        msgId = bd.getString("msgId");
        KLog.e("msgID//////////////////" + msgId);
        // Both the menu and the navigation bar are set up only after this call and the config
        // fetch in its callback have completed.
        deleteMsgList(msgId);
        informationPageMark = bd.getInt("informationPageMark", 1);
        informationContentFragment = new InformationDetailFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.informationDetailFragment, informationContentFragment).commitAllowingStateLoss();
        // Passes the same msgId, page mark and type to the fragment so it can load the content
        // itself.
        informationContentFragment.setInformationSendMsg(msgId, informationPageMark, msgType);
    }

    protected void initView() {
        view = findViewById(R.id.informationDetailFragment);
        navigationDetail = findViewById(R.id.informationReceive);
        navigationDetail.setNavigationTitle(getString(R.string.common_details));
        // The more icon and the click handler are attached only when at least one entry passed the
        // permission checks.
        if (showPoplist != null && showPoplist.size() != 0) {
            navigationDetail.setOnRightClickInterface(this);
            navigationDetail.showNavigationRightImg();
            navigationDetail.setNavigationRightImg(R.drawable.more_black);
        }
        navigationDetail.showNavigationLeftPart();
        // Replaces the generic details title with the module name for msgType when one is found,
        // otherwise keeps it.
        InformationNetApi.getInstance().fetchMsgModuleListForMy(map -> {
            String msgName = map.get(msgType);
            if (!StringUtils.isEmpty(msgName)) {
                navigationDetail.setNavigationTitle(msgName);
            }
        });
    }

    /**
     * Callback from the fragment, so forwarding and replying use the fragment's current model.
     */
    @Override
    public void process(InformationSendModel informationSendModel) {
        this.informationSendModel = informationSendModel;
    }

    /**
     * 进入消息详情时调用
     */
    public void deleteMsgList(String msgId) {
        // Called with an empty second argument; its success callback starts loading the menu
        // config.
        InformationNetApi.getInstance().deleteMsgList(msgId, "", s -> {
            //判断是否有显示消息详情页更多选项菜单
            getMsgConfigList();
            // Posts the msgId so list screens listening on this key can update.
            LiveEventBus.get("oa_information_list_update").post(msgId);
        });
    }

    /**
     * 组装更多选项菜单
     */
    private void getShowPopList() {
        //1.接收信息详情，详情中显示操作点菜单
        //前缀
        int mark = msgType - 1;
        //2.组装更多选项菜单
        if (informationPageMark == 2) {
            //渲染已发显示的菜单
            //已发删除:FUNCMsg070301
            if (OaBaseManager.checkRank("FUNCMsg0" + mark + "0301")) {
                // Permission codes are "FUNCMsg0" + mark + action suffix, where mark = msgType -
                // 1; for example msgType 8 gives mark 7 and "FUNCMsg070301" for sent-page delete.
                // Delete here needs only the permission, with no config flag.
                showPoplist.add(new DropDownModel(getString(R.string.delete), "5"));
            }
            //如撤回CancelMark=1 FUNCMsg070308,转发ForwardMark=1 FUNCMsg070309
            if (informationConfigModel.getCancelMark() == 1 && OaBaseManager.checkRank("FUNCMsg0" + mark + "0308")) {
                // Recall and forward additionally need their config flag to equal 1.
                showPoplist.add(new DropDownModel(getString(R.string.recall), "4"));
            }
            if (informationConfigModel.getForwardMark() == 1 && OaBaseManager.checkRank("FUNCMsg0" + mark + "0309")) {
                showPoplist.add(new DropDownModel(getString(R.string.transmit), "1"));
            }
        } else if (informationPageMark == 1) {
            //转发ForwardMark=1 FUNCMsg070208,回复ReplyMark=1 FUNCMsg070206，回复全部ReplyAllMark=1 FUNCMsg070207,删除：FUNCMsg070201
            //渲染待阅显示的菜单
            if (informationConfigModel.getForwardMark() == 1 && OaBaseManager.checkRank("FUNCMsg0" + mark + "0208")) {
                // In the inbox, forward, reply and reply all each need both the config flag and
                // the permission. Any page mark other than 1 or 2 adds nothing. The value strings
                // "1" to "5" are the keys that showPop switches on.
                showPoplist.add(new DropDownModel(getString(R.string.transmit), "1"));
            }
            if (informationConfigModel.getReplyMark() == 1 && OaBaseManager.checkRank("FUNCMsg0" + mark + "0206")) {
                showPoplist.add(new DropDownModel(getString(R.string.reply), "2"));
            }
            if (informationConfigModel.getReplyAllMark() == 1 && OaBaseManager.checkRank("FUNCMsg0" + mark + "0207")) {
                showPoplist.add(new DropDownModel(getString(R.string.replyAll), "3"));
            }
            if (OaBaseManager.checkRank("FUNCMsg0" + mark + "0201")) {
                // Delete is added last, so it appears at the bottom of the inbox menu.
                showPoplist.add(new DropDownModel(getString(R.string.delete), "5"));
            }
        }
    }

    /**
     * 显示pop
     */
    private void showPop() {
        PopMenuList popMenu = new PopMenuList(this, showPoplist);
        popMenu.show(navigationDetail);
        popMenu.setOnItemChooseistener(model -> {
            // Dispatches on the value string given to each entry in getShowPopList.
            switch (model.getRealValue()) {
                case "1":
                    applyFly = 2;
                    //转发
                    //判断是否有需要跟踪 1  跟踪灵活设置 0
                    if (informationConfigModel.getTraceMark() == 1) {
                        // When trace is required, forwarding goes through a screen opened by an
                        // action string built from the package name, with traceMark 100 and the
                        // model attached; otherwise it opens the composer directly.
                        Intent intent_temp = new Intent(mContext.getPackageName() + ".com.oa8000.trace.ui.TraceExternalModulesActivity");
                        intent_temp.putExtra("traceMark", 100);
                        intent_temp.putExtra("msgType", msgType);
                        intent_temp.putExtra("applyFly", applyFly);
                        intent_temp.putExtra("fromTrace", true);
                        intent_temp.putExtra("informationSendModel", informationSendModel);
                        startActivity(intent_temp);
                    } else {
                        startInformationBuiltActivity();
                    }
                    break;
                case "2":
                    applyFly = 1;
                    //回复
                    startInformationBuiltActivity();
                    break;
                case "3":
                    applyFly = 3;
                    //回复所有
                    startInformationBuiltActivity();
                    break;
                case "4":
                    //撤回 提示
                    deleteDialog(2);
                    break;
                case "5":
                    //删除 提示
                    deleteDialog(1);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * 删除 撤回提示
     */
    private void deleteDialog(int flg) {
        DeleteDialog dialog = new DeleteDialog(InformationDetailActivity.this);
        if (flg == 1) {
            dialog.setMessage(getString(R.string.deleteSure));
        } else if (flg == 2) {
            dialog.setMessage(getString(R.string.recallSure));
        }
        dialog.setCancelable(true);
        dialog.setNoOnclickListener(getString(R.string.oa_cancel), dialog::dismiss);
        dialog.setYesOnclickListener(getString(R.string.oa_confirm), () -> {
            //更多选项编辑
            if (flg == 1) {
                deleteInformation();
                Intent intent = new Intent();
                intent.putExtra("reFresh", 1);
                // The result code 1 with reFresh 1 is set right away, before the asynchronous
                // delete returns.
                setResult(1, intent);
            } else if (flg == 2) {
                recallInformation();
                Intent intent = new Intent();
                intent.putExtra("reFresh", 1);
                // The same refresh result is set for recall.
                setResult(1, intent);
            }
        });
        dialog.show();
    }

    /**
     * 删除信息
     */
    public void deleteInformation() {
        // Sends action code 5 with the page mark; on success it shows a toast, closes this screen,
        // and posts the server's reply string to the list-update key.
        InformationNetApi.getInstance().updateMsgList(msgId, informationPageMark, 5, "", s -> {
            ToastUtils.showShort(R.string.deleteSucceed);
            finish();
            LiveEventBus.get("oa_information_list_update").post(s);
        });
    }

    /**
     * 撤回信息
     */
    public void recallInformation() {
        // On success it mirrors deleteInformation: a toast, finish, and an update event carrying
        // the reply.
        InformationNetApi.getInstance().revokeMsg(msgId, s -> {
            ToastUtils.showShort(R.string.recallSucceed);
            finish();
            LiveEventBus.get("oa_information_list_update").post(s);
        });
    }

    /**
     * 进入发送信息页面
     */
    private void startInformationBuiltActivity() {
        // Uses the extra keys that InformationBuiltActivity.initData reads; because msgId is set,
        // the composer fetches this message and builds its model from it.
        Intent intent_temp = new Intent(InformationDetailActivity.this, InformationBuiltActivity.class);
        Bundle bd_temp = new Bundle();
        bd_temp.putInt("applyFly", applyFly);
        bd_temp.putInt("msgType", msgType);
        intent_temp.putExtras(bd_temp);
        intent_temp.putExtra("msgId", msgId);
        intent_temp.putExtra("informationPageMark", informationPageMark);
        startActivity(intent_temp);
    }

    @Override
    public void onRightClick() {
        //编辑弹出菜单
        informationContentFragment.getValue();
        // The fragment's getValue runs before the menu appears, so any action chosen afterwards
        // follows it.
        showPop();
    }

    public void getMsgConfigList() {
        //判断是否有显示消息详情页更多选项菜单  参数：业务类型
        InformationNetApi.getInstance().getMsgConfigList(msgType, informationConfigModel1 -> {
            // The config must be stored before getShowPopList reads its flags, and the list must
            // be built before initView checks its size.
            informationConfigModel = informationConfigModel1;
            getShowPopList();
            initView();
        });
    }
}
