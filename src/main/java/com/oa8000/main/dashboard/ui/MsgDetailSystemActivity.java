/*
 * Shows the system messages of one category, chosen by the "classType" intent extra, in a
 * RecyclerView and pages through them from MessageNetApi. initData reads the extra and the title,
 * then initView wires the navigation bar, the read-state filter, the refresh layout and the
 * adapter listeners before calling initData1 for the first page. The initData1 callback fills
 * systemMsgList, moduleTypeMap and pageCount, and getSelectList then builds the sub-type menu from
 * that map. The filter fields detailType, readFlg and pageNum are shared by every reload, and each
 * filter change clears the list and resets pageNum to 1 first. Tapping a message records it in
 * currentMsg and opens its module, and onActivityResult refreshes that message afterwards; long
 * press offers a single delete or batch mode, where OnBatchOperationImp and deleteDialog work from
 * each model's choose flag.
 */
package com.oa8000.main.dashboard.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.common.model.DialogMenuItem;
import com.oa8000.common.model.NavigationTitleModel;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.information.service.InformationNetApi;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.dialog.BottomFillDialog;
import com.oa8000.libcore.dialog.DeleteDialog;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.LongPressPop;
import com.oa8000.libcore.views.UnReadView;
import com.oa8000.libcore.views.navigation.NavigationBatchOperationLayout;
import com.oa8000.libcore.views.navigation.NavigationBottomButtonModel;
import com.oa8000.libcore.views.navigation.NavigationList;
import com.oa8000.libcore.views.navigation.search.SearchModel;
import com.oa8000.libcore.views.navigation.sort.SortModel;
import com.oa8000.main.BR;
import com.oa8000.main.R;
import com.oa8000.main.chat.model.MsgDetailSystemModel;
import com.oa8000.main.dashboard.adapter.MsgSystemAdapter;
import com.oa8000.main.dashboard.entity.MsgConstant;
import com.oa8000.main.dashboard.vm.MessageFragmentVM;
import com.oa8000.main.databinding.MsgDetailMainBinding;
import com.oa8000.main.service.MessageNetApi;
import com.oa8000.main.utils.HtModuleJumpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 消息详情界面
 */
public class MsgDetailSystemActivity extends BaseActivityMVVM<MsgDetailMainBinding, MessageFragmentVM> {

    /**
     * Rows shown by the adapter, which is built from this list. Every change to the list is
     * followed by adapter.notifyDataSetChanged() so the view stays in step.
     */
    private List<MsgDetailSystemModel> systemMsgList = new ArrayList<>();
    /**
     * Sub-type keys returned as the second element of each fetch result. putAll adds to it on
     * every load and nothing clears it, so isAddToSelectList sees the keys from all pages loaded
     * so far.
     */
    private Map<String, String> moduleTypeMap = new HashMap<>();
    private RecyclerView listView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Created once in initView; its button listener is replaced on each long press so it acts on
     * the pressed row.
     */
    private LongPressPop longPressWindow;
    private MsgSystemAdapter adapter;
    private UnReadView unReadView;
    private String classType;  //消息大类
    private String detailTitle; //详情标题
    /**
     * Rebuilt by getSelectList after every load and read by toSelectModule when the picker opens.
     */
    private ArrayList<DialogMenuItem> selectList = new ArrayList<>();
    /**
     * Set only from toSelectModule through returnCategoryKey; the "All" item (8001) hits the
     * default case and resets it to "".
     */
    private String detailType = ""; //查询类型   为空  表示查所有子类型模块的消息
    /**
     * Starts at -1, which is neither of the two states above, and is passed unchanged to
     * unReadView.init and to the first fetch until the user picks a state.
     */
    private int readFlg = -1;    //状态  0未读  1已读
    /**
     * Page requested by initData1; pull-to-refresh raises it by one, and each filter change puts
     * it back to 1.
     */
    private int pageNum = 1;   //当前页码
    /**
     * Replaced by the third element of every fetch result; pull-to-refresh loads more only while
     * pageNum is below it.
     */
    private int pageCount = 1;  //一共的页码
    /**
     * Set on a normal item tap and cleared in onBack's callback once the reopened message has been
     * refetched.
     */
    private MsgDetailSystemModel currentMsg; //当前点击消息
    private List<NavigationBottomButtonModel> bottomList = new ArrayList<>();//底部的删除
    private NavigationList navigationList;
    private OnBatchOperationImp onBatchOperationImp;//批量操作
    /**
     * While true, long press is ignored and a tap toggles the row's choose flag instead of opening
     * the message.
     */
    private boolean batchOperation = false;//是否为批量操作模式
    private RelativeLayout listOuter;//列表外层布局
    /**
     * Callbacks for the navigation bar. onCreateClick, fired by the right-hand button, opens the
     * sub-type picker; every other callback returns null or does nothing.
     */
    private class NavigationListImp implements NavigationList.NavigationListInterface{

        @Override
        public List<SortModel> setSortModelList() {
            return null;
        }

        @Override
        public void fastSearchCall(String keyWords) {

        }

        @Override
        public List<SearchModel> setSearchModelList() {
            return null;
        }

        @Override
        public void onSortClick(int position, SortModel sortModel) {

        }

        @Override
        public void navigationClick(int position, NavigationTitleModel navigationTitleModel) {

        }

        @Override
        public void secondButtonClick() {

        }

        @Override
        public void onFilterClick(JSONObject jsonObject) {

        }

        @Override
        public void onShowDetailSearch() {

        }

        @Override
        public void onHideDetailSearch() {

        }

        @Override
        public void onSortPartHidden() {

        }

        @Override
        public void onCreateClick() {
            toSelectModule();
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.msg_detail_main;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * Order matters: classType must be read before the title lookup and before initView, and
     * onBatchOperationImp must exist before initView because initNavigationListButton passes it to
     * navigationList.
     */
    @Override
    public void initData() {
        classType = getIntent().getStringExtra("classType");
        detailTitle = MessageNetApi.getInstance().getTitleByKey(this, classType);
        onBatchOperationImp = new OnBatchOperationImp();
        initView();
    }

    /**
     * Loads page pageNum with the current detailType and readFlg. The callback result holds the
     * page of models at index 0, the sub-type map at index 1 and the total page count at index 2.
     * Nothing is requested when classType is empty.
     */
    protected void initData1() {
        if(!StringUtils.isEmpty(classType)){  //系统消息
            MessageNetApi.getInstance().fetchMsgSystemMsgListByClassId(classType, detailType, pageNum, readFlg, "", list -> {
                // Each fetched page goes in at the front of the list instead of being appended.
                systemMsgList.addAll(0, (List) list.get(0));
                int size = ((List) list.get(0)).size();

                // Scrolls to the last row of the block just inserted. For example, with 20 rows
                // shown and a new page of 20, the new rows take positions 0 to 19 and the list
                // scrolls to 19, just above the row that was first before.
                listView.scrollToPosition(size - 1);
                adapter.notifyDataSetChanged();

                moduleTypeMap.putAll((Map<String, String>) list.get(1)); //二级类型map
                pageCount = (Integer) list.get(2); //总页码
                //获取详情二级下拉类型列表
                getSelectList();
                // Ends the refresh indicator for the first load, for filter reloads and for pulls
                // that fetched a new page.
                refreshLayout.finishRefresh();
            });
        }
    }

    protected void initView() {
        navigationList = new NavigationList(this, findViewById(R.id.msg_detail_outer)
                , findViewById(R.id.msg_head_navigation_layout), new NavigationListImp());
        // When back is pressed the caller receives result code 2.
        navigationList.showBack(() -> setResult(2));//完成返回刷新页面
        navigationList.hiddenSearch();//不显示快速搜索
        navigationList.setNavigationTitle(detailTitle);
        // The right-hand button opens the sub-type picker through NavigationListImp.onCreateClick;
        // getSelectList hides it again for categories that have no sub-types.
        navigationList.showNavigationRightPart();//显示右侧新建
        navigationList.setNavigationRightImg(R.mipmap.icon_black_search_sort);
        listOuter = findViewById(R.id.msg_content_layout);
        // Needs listOuter and onBatchOperationImp to be assigned already, since both are handed to
        // navigationList here.
        initNavigationListButton();//初始化批量操作底部的按钮
        //是否已读
        unReadView = findViewById(R.id.msg_detail_unread);
        unReadView.init(this, readFlg);
        unReadView.setUnReadCallInterface(new UnReadView.UnReadCallInterface() {
            @Override
            public void unReadClickCall(int isReadFlg) {
                // A new read state restarts paging from page 1 on an empty list; detailType stays
                // as it is.
                readFlg = isReadFlg;//变成显示查询
                systemMsgList.clear();
                pageNum = 1;
                initData1();
            }
        });

        //创建长按弹框
        longPressWindow = new LongPressPop(this);
        //初始化listView
        listView = findViewById(R.id.msg_detail_list);
        refreshLayout = findViewById(R.id.refresh_layout);
        // Load-more is turned off; extra pages come only from pull-to-refresh below.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // With pageCount 3, the first two pulls load pages 2 and 3; any later pull just
                // closes the indicator without fetching.
                if (pageNum < pageCount) {
                    pageNum += 1;
                    initData1();
                } else {
                    refreshLayout.finishRefresh();
                }
            }
        });
        adapter = new MsgSystemAdapter(systemMsgList);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);

        //长按列表事件
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                //只长按已加载好的
                if (refreshLayout.getState() != RefreshState.Refreshing && !batchOperation) {  //刷新完成
                    //设置监听
                    longPressWindow.setButtonClickListener(new LongPressPop.buttonClickListener() {
                        @Override
                        public void clickAction(int operation) {

                            // Uses the position captured when the popup opened to find the message
                            // to act on.
                            MsgDetailSystemModel delMsg = systemMsgList.get(position);
                            if (operation == 0) { //删除
                                //物理删除
                                deleteMsg(delMsg);
                            }else if(operation == 1){//批量操作
                                // Hands listOuter and the batch callbacks to navigationList to
                                // switch into batch mode.
                                navigationList.batchOperationAction(listOuter,onBatchOperationImp);
                            }
                        }
                    });
                    //设置长按高度比例
                    longPressWindow.setRelativeHeight(5);
                    //显示弹框
                    longPressWindow.showUp(view.findViewById(R.id.msg_content_outer));
                }
                //处理了长按事件，就别再继续传递了
                return true;
            }
        });
        //消息项点击事件监听
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(position>systemMsgList.size()){
                    return;
                }
                MsgDetailSystemModel detailSystemModel = systemMsgList.get(position);

                // In batch mode a tap only flips the row's selection; it neither marks the message
                // read nor opens it.
                if (batchOperation){
                    detailSystemModel.setChooseFlag(!detailSystemModel.isChooseFlag());
                    adapter.notifyDataSetChanged();
                    return;
                }

                //获取消息相关信息
                currentMsg = detailSystemModel;
                String moduleType = detailSystemModel.getModuleType();
                // The read mark is requested before the jump, whichever module branch follows.
                setMsgToRead(detailSystemModel.getMsgId(), detailSystemModel);
                // Mail opens by detail id and does nothing if that id is empty; meetings open by
                // link id unless their meeting state is ALREADY_DELETE; every other module opens
                // by link id unless deleteFlag is "1".
                if ("mail01".equals(moduleType)){   //内部邮件
                    if (!StringUtils.isEmpty(detailSystemModel.getDetailId())) {
                        HtModuleJumpUtil.jumpToModule(com.oa8000.main.dashboard.ui.MsgDetailSystemActivity.this, moduleType, detailSystemModel.getDetailId(), 2, null);
                    }
                }else if ("meeting".equals(moduleType)) {  //会议通知
                    if (detailSystemModel.getMeetingState() == MsgConstant.ALREADY_DELETE) {
                        ToastUtils.showShort(R.string.msgAlreadyDelete);
                    } else {
                        HtModuleJumpUtil.jumpToModule(com.oa8000.main.dashboard.ui.MsgDetailSystemActivity.this, moduleType, detailSystemModel.getLinkId(), 2, null);

                    }
                }  else {
                    if (!StringUtils.isEmpty(detailSystemModel.getDeleteFlag()) && "1".equals(detailSystemModel.getDeleteFlag())) {
                        ToastUtils.showShort(R.string.msgNotExist);
                    } else {
                        // The message fields go into the JSON only when the title is non-empty;
                        // otherwise the jump receives "{}".
                        JSONObject jsonObject = new JSONObject();
                        try {
                            if (!StringUtils.isEmpty(detailSystemModel.getMsgTitle())) {
                                jsonObject.put("msgTitle", detailSystemModel.getMsgTitle());
                                jsonObject.put("sendTime", detailSystemModel.getSendTime());
                                jsonObject.put("msgContent", detailSystemModel.getMsgContent());
                                jsonObject.put("msgId", detailSystemModel.getMsgId());
                            }
                        } catch (Exception e) {

                        }
                        HtModuleJumpUtil.jumpToModule(com.oa8000.main.dashboard.ui.MsgDetailSystemActivity.this, moduleType, detailSystemModel.getLinkId(), 2, jsonObject.toString(),false,true);
                    }
                }
            }
        });
        // Called last, because the fetch callback uses listView, adapter and refreshLayout, which
        // are only assigned above.
        initData1();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onBack();
    }


    /**
     * 页面返回回调
     */
    private void onBack() {
        // Refetches currentMsg by id. A null result removes the row from the list; otherwise the
        // fetched data, marked read, is applied to the existing model through reset so the row
        // keeps its place. Does nothing if no message was opened.
        if (currentMsg != null) { //刷新
            MessageNetApi.getInstance().getMsgSystemMsgById(currentMsg.getMsgId(), "", msgSystem -> {
                if (msgSystem == null) {
                    systemMsgList.remove(currentMsg);
                } else {
                    msgSystem.setIsRead(1); //设置为已读
                    currentMsg.reset(msgSystem);
                }
                adapter.notifyDataSetChanged();
                currentMsg = null;
            });
        }
    }

    /**
     * 选择模块
     */
    private void toSelectModule() {
        BottomFillDialog.Builder builder = new BottomFillDialog.Builder(mContext);
        for (DialogMenuItem item : selectList) {
            builder.addMenu(item.mOperName, (view) -> {
                //根据图标的Id，搜索对应的固定值
                detailType = returnCategoryKey(item.mResId);

                systemMsgList.clear();
                pageNum = 1;
                initData1();
            });
        }
        builder.setMenuTextColor(R.color.text_black)
                .setCancelText(getString(R.string.oa_cancel))
                .setCancelTextColor(R.color.text_black)
                .setCanCancel(true)
                .setIsClickDismiss(true)
                .create().show();
    }

    /**
     * 更改为已读消息
     *
     * @param msgId
     */
    private void setMsgToRead(String msgId, MsgDetailSystemModel msgSystemMsgModel) {
        if (!StringUtils.isEmpty(msgId)) {
            InformationNetApi.getInstance().deleteMsgList(msgId, "", result -> {
                msgSystemMsgModel.setIsRead(1);
                adapter.notifyDataSetChanged();
            });
        }
    }

    /**
     * 物理删除消息
     *
     * @param delMsg
     */
    private void deleteMsg(final MsgDetailSystemModel delMsg) {
        if (StringUtils.isEmpty(delMsg.getMsgId())) {
            return;
        }
        final DeleteDialog deleteDialog = new DeleteDialog(this);
        deleteDialog.setMessage(getString(R.string.msgDeleteConfirm));
        deleteDialog.setCancelable(true);
        deleteDialog.setNoOnclickListener(getString(R.string.oa_cancel), () -> {
            // clickLock returning true means the tap is ignored as a repeat, so a quick double tap
            // cannot run the action twice.
            if (SingleClickSync.clickLock(deleteDialog)) {
                return;
            }
            deleteDialog.dismiss();
        });
        deleteDialog.setYesOnclickListener(getString(R.string.oa_confirm), () -> {
            // Same repeat-tap guard as the cancel button, so one confirmation sends only one
            // delete request.
            if (SingleClickSync.clickLock(deleteDialog)) {
                return;
            }
            MessageNetApi.getInstance().deleteMsgPhy(delMsg.getMsgId(), "", result -> {
                systemMsgList.remove(delMsg);
                adapter.notifyDataSetChanged();
                ToastUtils.showShort(R.string.msgDeleteSuccess);
            });
            deleteDialog.dismiss();
        });
        deleteDialog.show();
    }

    /**
     * 底部弹框填充二级类型
     * 如果二级类型 不存在  那么选择列表长度为1
     */
    private void getSelectList() {
        selectList.clear();
        if ("mail".equals(classType)) {  //内部邮件
            DialogMenuItem dialogMenuItem1 = new DialogMenuItem(getString(R.string.msgInternalMail), 1001);
            DialogMenuItem dialogMenuItem2 = new DialogMenuItem(getString(R.string.msgLeaderBox), 1002);
            isAddToSelectList(dialogMenuItem1);
            isAddToSelectList(dialogMenuItem2);

        } else if ("trace".equals(classType)) { //督办模块
            DialogMenuItem dialogMenuItem1 = new DialogMenuItem(getString(R.string.msgTraceApply), 2001);
            DialogMenuItem dialogMenuItem2 = new DialogMenuItem(getString(R.string.msgTraceView), 2002);
            DialogMenuItem dialogMenuItem3 = new DialogMenuItem(getString(R.string.msgTraceWait), 2003);
            DialogMenuItem dialogMenuItem4 = new DialogMenuItem(getString(R.string.msgTraceToRead), 2004);
            DialogMenuItem dialogMenuItem6 = new DialogMenuItem(getString(R.string.msgTraceHandle), 2006);
            isAddToSelectList(dialogMenuItem1);
            isAddToSelectList(dialogMenuItem2);
            isAddToSelectList(dialogMenuItem3);
            isAddToSelectList(dialogMenuItem4);
            isAddToSelectList(dialogMenuItem6);
        } else if ("message".equals(classType)) { //短信模块
            navigationList.hiddenNavigationRightPart();
        } else if ("news".equals(classType)) {//新闻模块
            navigationList.hiddenNavigationRightPart();
        } else if ("notice".equals(classType)) {//通知公告,目前无类型
            navigationList.hiddenNavigationRightPart();
        } else if ("picNews".equals(classType)) {//图文提醒，目前无类型
            navigationList.hiddenNavigationRightPart();
        } else if ("file".equals(classType)) {//公文，目前无类型
            navigationList.hiddenNavigationRightPart();
        } else if ("headNews".equals(classType)) {//头条新闻，目前无类型
            navigationList.hiddenNavigationRightPart();
        } else if ("administration".equals(classType)) {//行政

            DialogMenuItem dialogMenuItem1 = new DialogMenuItem(getString(R.string.msgCar), 3001);
            DialogMenuItem dialogMenuItem2 = new DialogMenuItem(getString(R.string.msgMeeting), 3002);
            DialogMenuItem dialogMenuItem3 = new DialogMenuItem(getString(R.string.msgOffice), 3003);
            DialogMenuItem dialogMenuItem4 = new DialogMenuItem(getString(R.string.msgArchive), 3004);
            DialogMenuItem dialogMenuItem5 = new DialogMenuItem(getString(R.string.msgBook), 3005);
            DialogMenuItem dialogMenuItem6 = new DialogMenuItem(getString(R.string.msgMeetingSummary), 3006);
            DialogMenuItem dialogMenuItem7 = new DialogMenuItem(getString(R.string.msgCertificate), 3007);
            DialogMenuItem dialogMenuItem8 = new DialogMenuItem(getString(R.string.msgAssets), 3008);
            DialogMenuItem dialogMenuItem9 = new DialogMenuItem(getString(R.string.msgWarehouse), 3009);
            DialogMenuItem dialogMenuItem10 = new DialogMenuItem(getString(R.string.msgSeal), 3010);
            isAddToSelectList(dialogMenuItem1);
            isAddToSelectList(dialogMenuItem2);
            isAddToSelectList(dialogMenuItem3);
            isAddToSelectList(dialogMenuItem4);
            isAddToSelectList(dialogMenuItem5);
            isAddToSelectList(dialogMenuItem6);
            isAddToSelectList(dialogMenuItem7);
            isAddToSelectList(dialogMenuItem8);
            isAddToSelectList(dialogMenuItem9);
            isAddToSelectList(dialogMenuItem10);

        } else if ("hrstaff".equals(classType)) {//人力资源

            DialogMenuItem dialogMenuItem1 = new DialogMenuItem(getString(R.string.msgCatalogHr), 4001);
            DialogMenuItem dialogMenuItem2 = new DialogMenuItem(getString(R.string.msgHrWork), 4002);
            DialogMenuItem dialogMenuItem3 = new DialogMenuItem(getString(R.string.msgOnlineTest), 4003);
            DialogMenuItem dialogMenuItem4 = new DialogMenuItem(getString(R.string.msgSalary), 4004);
            DialogMenuItem dialogMenuItem5 = new DialogMenuItem(getString(R.string.msgTrain), 4005);
            DialogMenuItem dialogMenuItem6 = new DialogMenuItem(getString(R.string.msgKpi), 4006);
            isAddToSelectList(dialogMenuItem1);
            isAddToSelectList(dialogMenuItem2);
            isAddToSelectList(dialogMenuItem3);
            isAddToSelectList(dialogMenuItem4);
            isAddToSelectList(dialogMenuItem5);
            isAddToSelectList(dialogMenuItem6);
        }
        else if ("work".equals(classType)) {//工作
            DialogMenuItem dialogMenuItem1 = new DialogMenuItem(getString(R.string.msgCalendar), 5001);
            DialogMenuItem dialogMenuItem2 = new DialogMenuItem(getString(R.string.msgLeaderSchedule), 5002);
            DialogMenuItem dialogMenuItem3 = new DialogMenuItem(getString(R.string.msgPlan), 5003);
            DialogMenuItem dialogMenuItem4 = new DialogMenuItem(getString(R.string.msgTask), 5004);
            DialogMenuItem dialogMenuItem5 = new DialogMenuItem(getString(R.string.msgProject), 5005);
            DialogMenuItem dialogMenuItem6 = new DialogMenuItem(getString(R.string.msgFile), 5006);
            DialogMenuItem dialogMenuItem7 = new DialogMenuItem(getString(R.string.msgReception), 5007);
            DialogMenuItem dialogMenuItem8 = new DialogMenuItem(getString(R.string.msgSupervise), 5008);
            DialogMenuItem dialogMenuItem9 = new DialogMenuItem(getString(R.string.msgSurveyJoin), 5009);
            isAddToSelectList(dialogMenuItem1);
            isAddToSelectList(dialogMenuItem2);
            isAddToSelectList(dialogMenuItem3);
            isAddToSelectList(dialogMenuItem4);
            isAddToSelectList(dialogMenuItem5);
            isAddToSelectList(dialogMenuItem6);
            isAddToSelectList(dialogMenuItem7);
            isAddToSelectList(dialogMenuItem8);
            isAddToSelectList(dialogMenuItem9);

        } else if ("communication".equals(classType)) {//公关

            DialogMenuItem dialogMenuItem1 = new DialogMenuItem(getString(R.string.msgForum), 6001);
            DialogMenuItem dialogMenuItem2 = new DialogMenuItem(getString(R.string.msgPhoto), 6002);
            isAddToSelectList(dialogMenuItem1);
            isAddToSelectList(dialogMenuItem2);

        } else if ("other".equals(classType)) {//其他

            DialogMenuItem dialogMenuItem1 = new DialogMenuItem(getString(R.string.msgSalesContract), 7001);
            DialogMenuItem dialogMenuItem2 = new DialogMenuItem(getString(R.string.msgPurchaseContract), 7002);
            DialogMenuItem dialogMenuItem3 = new DialogMenuItem(getString(R.string.msgCRM), 7003);
            isAddToSelectList(dialogMenuItem1);
            isAddToSelectList(dialogMenuItem2);
            isAddToSelectList(dialogMenuItem3);
        } else {
            navigationList.hiddenNavigationRightPart();
        }
        //最后配置全部的功能
        DialogMenuItem dialogAll = new DialogMenuItem(getString(R.string.msgAll), 8001);
        // "All" is always appended last, so the list is never empty even when no candidate
        // matched.
        selectList.add(dialogAll);

    }

    /**
     * 判断是否添加
     *
     * @param dialogMenuItem
     */
    private void isAddToSelectList(DialogMenuItem dialogMenuItem) {
        String key = returnCategoryKey(dialogMenuItem.mResId);
        if (moduleTypeMap.containsKey(key)) {
            selectList.add(dialogMenuItem);
        }
    }

    //根据iconId返回二级对应类别关键字
    private String returnCategoryKey(int iconId) {
        String key = "";
        //根据图标的Id，搜索对应的固定值
        switch (iconId) {
            case 1001://邮件
                key = "mail01";
                break;
            case 1002://领导信箱
                key = "leaderBox";
                break;
            case 2001://我申请的
                key = "traceMe";
                break;
            case 2002://我查看的
                key = "traceView";
                break;
            case 2003://等待我办的
                key = "traceWait";
                break;
            case 2004://抄送给我的
                key = "traceHandout";
                break;
            case 2006://已经督办的
                key = "traceHandle";
                break;
            case 2007://答复中的
                key = "traceReply";
                break;
            case 2005://已答复的
                key = "traceIssue";
                break;
            case 3001://车辆
                key = "car";
                break;
            case 3002://会议
                key = "meeting";
                break;
            case 3003://办公用品
                key = "office";
                break;
            case 3004://档案借阅
                key = "archive";
                break;
            case 3005://图书
                key = "book";
                break;
            case 3006://会议纪要
                key = "meetingSummary";
                break;
            case 3007://证照管理
                key = "certificate";
                break;
            case 3008://资产管理
                key = "assets";
                break;
            case 3009://仓库流转
                key = "warehouse";
                break;
            case 3010://印章管理
                key = "seal";
                break;

            //人力资源
            case 4001://档案变动
                key = "HR";
                break;
            case 4002://招聘
                key = "hrwork";
                break;

            case 4003://在线测试
                key = "EXAMJOIN";
                break;

            case 4004://我的薪水
                key = "salary";
                break;

            case 4005://培训
                key = "train";
                break;

            case 4006://绩效
                key = "KPI";
                break;

            //工作
            case 5001://日程
                key = "calendar";
                break;

            case 5002://领导日历
                key = "leaderSchedule";
                break;

            case 5003://计划
                key = "plan";
                break;

            case 5004://任务
                key = "task";
                break;

            case 5005://项目
                key = "project";
                break;

            case 5006://文件共享
                key = "file";
                break;

            case 5007://接待
                key = "reception";
                break;

            case 5008://督办
                key = "supervise";
                break;

            case 5009://在线调查
                key = "SURVEYJOIN";
                break;

            //公关
            case 6001://论坛
                key = "FORUM";
                break;

            case 6002://相册
                key = "photo";
                break;

            //其他
            case 7001://销售合同
                key = "contract1";
                break;

            case 7002://采购合同
                key = "contract2";
                break;
            case 7003://CRM
                key = "CRM";
                break;
            default:
                key = "";
                break;
        }
        return key;
    }

    /**
     * 批操作事件
     */
    private class OnBatchOperationImp implements NavigationBatchOperationLayout.OnBatchOperationInterface{

        /**
         * Entering batch mode starts with every row unselected, switches the adapter to its
         * selection display and hides the read-state filter.
         */
        @Override
        public void batchOperationClick() {
            batchOperation = true;
            //切换为批量操作
            for(int i = 0;i<systemMsgList.size();i++){
                systemMsgList.get(i).setChooseFlag(false);//每次选择进批量操作最初都是不全选的
            }
            adapter.setBatchOperationFlg(true);
            adapter.notifyDataSetChanged();
            unReadView.setVisibility(View.GONE);

        }

        @Override
        public void batchOperationCancel() {
            // Choose flags are left as they are here; the next batchOperationClick clears them.
            batchOperation = false;
            //取消批量操作
            adapter.setBatchOperationFlg(false);
            adapter.notifyDataSetChanged();
            unReadView.setVisibility(View.VISIBLE);
        }

        @Override
        public void batchOperationCallback(NavigationBottomButtonModel navigationBottomButtonModel) {
            // Does nothing but show a toast unless at least one row is selected. Of the bottom
            // buttons, only the "msg_delete" mark set up in initNavigationListButton leads to an
            // action.
            boolean haveChooseMsg = false;//是否选择了要操作的消息
            for(int i = 0;i<systemMsgList.size();i++){
                if(systemMsgList.get(i).isChooseFlag()){
                    haveChooseMsg = true;
                    break;
                }
            }
            if(!haveChooseMsg){
                ToastUtils.showShort(getString(R.string.msgLeastOne));
                return;
            }


            switch (navigationBottomButtonModel.getModelMark()){
                case "msg_delete"://删除
                    deleteDialog(getString(R.string.msgDeleteConfirm),"msg_delete");
                    break;
            }
        }

        @Override
        public void batchOperationSelected(boolean selectAll) {
            for(int i = 0;i<systemMsgList.size();i++){
                systemMsgList.get(i).setChooseFlag(selectAll);//全选或取消全选
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 通用-删除确认
     *
     * @param subTitle
     * @param type
     */
    private void deleteDialog(String subTitle, String type) {
        DeleteDialog deleteDialog = new DeleteDialog(this);
        deleteDialog.setMessage(subTitle);
        deleteDialog.setCancelable(true);
        deleteDialog.setNoOnclickListener(getString(R.string.oa_cancel), () -> {
            if (SingleClickSync.clickLock(deleteDialog)) {
                return;
            }
            deleteDialog.dismiss();
        });
        deleteDialog.setYesOnclickListener(getString(R.string.oa_confirm), () -> {
            //删除，单击锁定
            if (SingleClickSync.clickLock(deleteDialog)) {
                return;
            }

            //删除相关后台操作
            List<MsgDetailSystemModel> deletedList = new ArrayList<>();
            String msgIDs = "";
            for(int i = 0;i<systemMsgList.size();i++){
                MsgDetailSystemModel msgDetailSystemModel = systemMsgList.get(i);
                if(msgDetailSystemModel.isChooseFlag()){
                    msgIDs += msgDetailSystemModel.getMsgId()+";";
                    deletedList.add(msgDetailSystemModel);
                }
            }
            // An empty id string, meaning no selected row with an id, shows the "at least one"
            // toast instead of sending a request.
            if(!StringUtils.isEmpty(msgIDs)){
                MessageNetApi.getInstance().deleteMsgPhy(msgIDs, "", result -> {
                    ToastUtils.showShort(getString(R.string.msgDeleteSuccess));
                    systemMsgList.removeAll(deletedList);
                    adapter.notifyDataSetChanged();
                });
            }else{
                ToastUtils.showShort(getString(R.string.msgLeastOne));
            }

            deleteDialog.dismiss();
        });
        deleteDialog.show();
    }

    /**
     * Sets up a single delete button whose mark "msg_delete" is the value batchOperationCallback
     * switches on, then hides the navigation edit layout.
     */
    public void initNavigationListButton() {
        bottomList.clear();
        NavigationBottomButtonModel m = new NavigationBottomButtonModel(getString(R.string.fileDelete), "msg_delete", R.mipmap.file_delete);
        bottomList.add(m);
        //更新底部列表的按钮
        navigationList.setBatchOperationButtonList(bottomList,listOuter,onBatchOperationImp);
        navigationList.hiddenNavigationEditLayout();
    }

}
