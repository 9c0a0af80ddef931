package com.oa8000.information.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.common.model.NavigationTitleModel;
import com.oa8000.common.model.OaBasePageModel;
import com.oa8000.common.model.information.InformationPictureNewsModel;
import com.oa8000.common.model.information.InformationReceiveModel;
import com.oa8000.common.model.information.InformationSearchModel;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.LoggerUtil;
import com.oa8000.information.BR;
import com.oa8000.information.R;
import com.oa8000.information.adapter.InformationAdapter;
import com.oa8000.information.adapter.InformationPictureMsgAdapter;
import com.oa8000.information.databinding.ActivityInformationMsgBinding;
import com.oa8000.information.service.InformationManager;
import com.oa8000.information.service.InformationNetApi;
import com.oa8000.information.vm.InformationVM;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.dialog.DeleteDialog;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.LongPressPop;
import com.oa8000.libcore.views.UnReadView;
import com.oa8000.libcore.views.navigation.NavigationBatchOperationLayout;
import com.oa8000.libcore.views.navigation.NavigationBottomButtonModel;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.libcore.views.navigation.NavigationList;
import com.oa8000.libcore.views.navigation.search.SearchModel;
import com.oa8000.libcore.views.navigation.sort.SortModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Lists received messages of one kind, picked by the "classType" extra. Text kinds (msgType 2 to
 * 4) use InformationAdapter with long-press and batch selection. msgType 1 and any value not above
 * 1 use InformationPictureMsgAdapter. Page 1 is shown at the bottom, and each pull-to-refresh puts
 * the next page above it.
 */
public class InformationMsgActivity extends BaseActivityMVVM<ActivityInformationMsgBinding, InformationVM> implements
        View.OnClickListener {

    private RelativeLayout listOuter;

    private NavigationTitleModel navigationTitleModel = new NavigationTitleModel("已收", 1, true);

    //navigation
    private NavigationList navigationList;

    //批量操作
    private List<NavigationBottomButtonModel> bottomList = new ArrayList<>();

    private RelativeLayout view;
    private SmartRefreshLayout refreshLayout;

    private RecyclerView listView;

    /**
     * Fixed at 1. It is sent as the list request's direction and as "informationPageMark" to the
     * detail screen.
     */
    private int recieveSendMark = 1;
    /**
     * -1 means no read-status filter. It is replaced by the value chosen in unReadView.
     */
    private Integer readStatus = -1;
    /**
     * Set from the "classType" extra: picNews 1, message 2, news 3, notice 4. It stays 0 for any
     * other value, which then takes the picture-news path wherever the code tests msgType > 1.
     */
    private int msgType = 0;

    /**
     * Index of the last clicked row, used to restore the scroll position. 0 also means "no row",
     * so a click on the first row restores like a fresh load.
     */
    private int position = 0;

    private InformationManager informationManager = new InformationManager(this);

    private LongPressPop longPressWindow;

    private ImageView informationUnread;
    private InformationAdapter adapter;
    private InformationPictureMsgAdapter adapterPic;

    private List<InformationReceiveModel> informationList = new ArrayList<>();
    private List<InformationReceiveModel> informationLists = new ArrayList<>();

    private List<InformationPictureNewsModel> informationPictureNewsModelList = new ArrayList<>();

    /**
     * Size of the page most recently added at the top. After that insert, the row that used to be
     * first sits at this index, so scrolling there keeps the reader's place. For example, adding
     * 20 older rows moves the former row 0 to row 20.
     */
    private int newUpNum = 1;

    //分頁 加载
    private int pageNum = 1;
    /**
     * Total pages reported by the last reply. Refresh stops fetching once pageNum reaches it.
     */
    private int pageCount = 1;
    /**
     * True while fetch results should be merged into the list. Clicking a row sets it false, so
     * returning from the detail only redraws and re-scrolls without fetching again. Refresh and
     * filter changes set it back to true.
     */
    private boolean firstTime = true;
    /**
     * True scrolls to the last row, on the first load or a new filter. After a refresh it is
     * false, and the list scrolls to newUpNum instead.
     */
    private boolean moveToBottomFlg = true;

    private UnReadView unReadView;

    @Override
    public int initContentView(Bundle savedInsInformationreceivedBundle) {
        return R.layout.activity_information_msg;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        //已收
        Bundle bundle = new Bundle();
        // The extra must be present, because switching on a null String throws
        // NullPointerException.
        String classType =  getIntent().getExtras().getString("classType");
        LoggerUtil.e("classTypeclassTypeclassType===>"+classType);
        switch (classType) {
            case "news":
                msgType = 3;
                break;
            case "message":
                msgType = 2;
                break;
            case "picNews":
                msgType = 1;
                break;
            case "notice":
                msgType = 4;
                break;
        }
        // Must be found before initPage, which registers the filter callback on it.
        unReadView = findViewById(R.id.unReadView);
        unReadView.init(this, readStatus);

        // Created before initPage, which hands it to the batch-operation buttons.
        onBatchOperationImp = new OnBatchOperationImp();
        // initPage must run after msgType is set, because it picks the title from it. It must also
        // run before initAdapter, which needs the listView assigned there.
        initPage();
        initAdapter();
        initData1();
    }

    /**
     * Fetches while firstTime is true. Otherwise it only re-scrolls and redraws the rows already
     * held.
     */
    private void initData1(){
        if(firstTime){
            getInformation(recieveSendMark, msgType, readStatus);
        }else{
            information();
        }
    }

    private void initAdapter() {
        // The adapter choice is fixed for the life of the screen.
        if (msgType > 1) {
            adapter = new InformationAdapter(informationList);
            listView.setLayoutManager(new LinearLayoutManager(this));
            listView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    InformationMsgActivity.this.position = position;
                    firstTime = false;
                    // 0 is normal browsing, 1 is batch selection mode.
                    switch (batchOperation) {
                        case 0:
                            // The unread dot and read flag are cleared locally at once, so the row
                            // looks read without reloading the list.
                            view.findViewById(R.id.informationUnread).setVisibility(View.GONE);
                            informationList.get(position).setReadFlg(true);
                            Intent intent = new Intent(mContext, InformationDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("msgId", informationList.get(position).getMsgId());
                            bundle.putInt("informationPageMark", recieveSendMark);
                            bundle.putInt("msgType", msgType);
                            intent.putExtras(bundle);
                            // Same request code that onActivityResult checks.
                            startActivityForResult(intent, 15000);
                            break;
                        // In batch mode a tap toggles the row's selection instead of opening it.
                        case 1:
                            if (informationList.get(position).isChooseFlg()) {
                                informationList.get(position).setChooseFlg(false);
                            } else {
                                informationList.get(position).setChooseFlg(true);
                            }
                            adapter.notifyDataSetChanged();
                            break;
                        default:
                            break;
                    }
                }
            });
            adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    // Returning false while a refresh runs leaves the long press unconsumed and
                    // shows no popup.
                    if (refreshLayout.getState() == RefreshState.Refreshing) {
                        return false;
                    }
                    // The listener is replaced on every long press, so it acts on this press's
                    // position.
                    longPressWindow.setButtonClickListener(new LongPressPop.buttonClickListener() {
                        @Override
                        public void clickAction(int buttonId) {
                            InformationReceiveModel oaTraceModel = informationList.get(position);
                            // A fresh one-item list, so a pending dialog keeps its own rows even
                            // if a later action rebuilds informationLists.
                            informationLists = new ArrayList<>();
                            informationLists.add(oaTraceModel);
                            if (buttonId == 0) {
                                deleteDialog(1, oaTraceModel.getMsgId(), informationLists);
                            } else if (buttonId == 1) {
                                // The filter view is hidden during batch mode.
                                // batchOperationCancel shows it again.
                                unReadView.setVisibility(View.GONE);
                                navigationList.batchOperationAction(listOuter, onBatchOperationImp);
                            }
                        }
                    });
                    longPressWindow.setRelativeHeight(5F);
                    longPressWindow.showUp(view.findViewById(R.id.content));
                    return true;
                }
            });
        } else {
            adapterPic = new InformationPictureMsgAdapter(informationPictureNewsModelList);
            adapterPic.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    InformationMsgActivity.this.position = position;
                    firstTime = false;
                    // Marks the row read locally. This detail is started without a result, so
                    // onRestart redraws the list when it closes.
                    informationPictureNewsModelList.get(position).setReadFlg(1);
                    view.findViewById(R.id.informationUnread).setVisibility(View.GONE);
                    Intent intent = new Intent(mContext, InformationPictureDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("msgPictureId", informationPictureNewsModelList.get(position).getMsgPictureId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            listView.setLayoutManager(new LinearLayoutManager(this));
            listView.setAdapter(adapterPic);
        }
    }

    private void information(){
        if (msgType > 1) {
            // Restore order: the clicked row if there is one, else the bottom on a fresh load,
            // else the row that was first before the last insert at the top.
            if(position!=0){
                listView.scrollToPosition(position);
            }else {
                if(moveToBottomFlg){
                    listView.scrollToPosition(adapter.getItemCount()-1);
                }else {
                    listView.scrollToPosition(newUpNum);
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            if(position!=0){
                listView.scrollToPosition(position);
            }else {
                if(moveToBottomFlg){
                    listView.scrollToPosition(adapterPic.getItemCount()-1);
                }else {
                    listView.scrollToPosition(newUpNum);
                }
            }
            adapterPic.notifyDataSetChanged();
        }
    }

    /**
     * Requests page pageNum. While firstTime is true, page 1 is appended, and later pages go at
     * the top with their size kept in newUpNum. With firstTime false, the reply only updates
     * pageCount and redraws.
     */
    private void getInformation(int recieveSendMark, int msgType, Integer readStatus) {
        LoggerUtil.e("msgType+---="+msgType);
        String status = "";
        // Every text criterion is left blank. Only page, type, direction and read status vary.
        if (msgType > 1) {
            InformationSearchModel informationSearchModel = new InformationSearchModel();
            informationSearchModel.setTitle("");
            informationSearchModel.setContent("");
            informationSearchModel.setAttachmentName("");
            informationSearchModel.setStartTime("");
            informationSearchModel.setEndTime("");
            informationSearchModel.setSenderName("");
            informationSearchModel.setReceiveName("");
            InformationNetApi.getInstance().fetchMsgList(informationSearchModel, pageNum, msgType, recieveSendMark, "", "", readStatus, new ServiceCallback<OaBasePageModel<InformationReceiveModel>>() {
                @Override
                public void setResult(OaBasePageModel<InformationReceiveModel> pageModel) {
                    // On a null reply only the refresh spinner stops. The list and page count stay
                    // unchanged.
                    if(pageModel==null){
                        refreshLayout.finishRefresh();
                    }else {
                        if (pageNum == 1&&firstTime) {
                            informationList.addAll(pageModel.getPageList());
                        } else {
                            if(firstTime){
                                newUpNum = pageModel.getPageList().size();
                                informationList.addAll(0,pageModel.getPageList());
                            }
                        }
                        LoggerUtil.e("pageModel.getPageList()+---="+pageModel.getPageList());
                        pageCount = pageModel.getPageCount();
                        refreshLayout.finishRefresh();
                        information();
                    }
                }
            });
        } else {
            // Only readStatus 0 is sent as "0". -1 and any other value send an empty status.
            if (readStatus != -1) {
                status = readStatus == 0 ? "0" : "";
            }
            InformationNetApi.getInstance().fetchMsgPictureList(pageNum, status, new ServiceCallback<OaBasePageModel<InformationPictureNewsModel>>() {
                @Override
                public void setResult(OaBasePageModel<InformationPictureNewsModel> pageModel) {
                    // As on the text path, a null reply only stops the refresh spinner.
                    if (pageModel == null) {
                        refreshLayout.finishRefresh();
                        return;
                    }
                    if (pageNum == 1&&firstTime) {
                        informationPictureNewsModelList.addAll(pageModel.getPageList());
                    } else {
                        if(firstTime){
                            informationPictureNewsModelList.addAll(0,pageModel.getPageList());
                            newUpNum = pageModel.getPageList().size();
                        }
                    }
                    pageCount = pageModel.getPageCount();
                    refreshLayout.finishRefresh();
                    information();
                }
            });
        }

    }

    private void initPage() {
        listOuter = findViewById(R.id.msg_content_layout);
        RelativeLayout head_layout = findViewById(R.id.informationMsgList);
        LinearLayout head_navigation_layout = findViewById(R.id.head_navigation_layout);
        navigationList = new NavigationList(this, head_layout, head_navigation_layout, new NavigationListImp());
        switch (msgType) {
            case 1:
                navigationList.setNavigationTitle(getString(R.string.informationoPrintReceive));
                break;
            case 2:
                navigationList.setNavigationTitle(getString(R.string.informationAction));
                break;
            case 3:
                navigationList.setNavigationTitle(getString(R.string.informationNews));
                break;
            case 4:
                navigationList.setNavigationTitle(getString(R.string.informationNotice));
                break;
        }
        navigationList.showBack(new NavigationDetail.OnBackClickInterface() {
            @Override
            public void onBackClick() {
                finish();
            }
        });

        view = findViewById(R.id.informationMsgList);
        navigationList.hiddenSearch();
        navigationList.hiddenNavigationRightPart();
        longPressWindow = new LongPressPop(this);
        listView = findViewById(R.id.information);
        refreshLayout = findViewById(R.id.refresh_layout);
        // Load-more is off, so pulling down is the only way to fetch further pages.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // For example, with pageCount 3, two pulls fetch pages 2 and 3. Further pulls only
                // stop the spinner.
                if (pageNum < pageCount) {
                    pageNum++;
                    moveToBottomFlg = false;
                    firstTime = true;
                    position = 0;
                    getInformation(recieveSendMark, msgType, readStatus);
                } else {
                    position = 0;
                    refreshLayout.finishRefresh();
                }
            }
        });

        //条件筛选回调
        unReadView.setUnReadCallInterface(new UnReadView.UnReadCallInterface() {
            // Changing the filter restarts paging. Both lists are cleared, and page 1 is fetched
            // and scrolled to the bottom.
            @Override
            public void unReadClickCall(int checkBox) {
                readStatus = checkBox;
                pageNum = 1;
                position = 0;
                moveToBottomFlg = true;
                firstTime = true;
                informationList.clear();
                informationPictureNewsModelList.clear();
                getInformation(recieveSendMark, msgType, readStatus);
            }
        });

        bottomList = informationManager.addBatchList(1);
        navigationList.setBatchOperationButtonList(bottomList, listOuter, onBatchOperationImp);
        navigationList.hiddenNavigationEditLayout();
    }

    private class NavigationListImp implements NavigationList.NavigationListInterface {

        @Override
        public void onCreateClick() {

        }

        @Override
        public void onShowDetailSearch() {

        }

        @Override
        public void onHideDetailSearch() {

        }

        @Override
        public void onFilterClick(JSONObject filterObject) {

        }

        @Override
        public void fastSearchCall(String searchContent) {

        }

        @Override
        public void onSortClick(int sortCount, SortModel sortModel) {

        }

        @Override
        public List<SortModel> setSortModelList() {
            return null;
        }

        @Override
        public List<SearchModel> setSearchModelList() {
            return null;
        }

        @Override
        public void navigationClick(int mark, NavigationTitleModel navigationTitleModel) {

        }

        @Override
        public void onSortPartHidden() {

        }

        @Override
        public void secondButtonClick() {

        }
    }

    /**
     * Rebuilds the batch buttons with a delete button appended and passes the new list to
     * navigationList.
     */
    public void initNavigationListButton() {
        bottomList.clear();
        NavigationBottomButtonModel delete = new NavigationBottomButtonModel(getString(R.string.delete), "file_delete", R.mipmap.file_delete);
        bottomList = informationManager.addBatchList(1);
        bottomList.add(delete);
        navigationList.setBatchOperationButtonList(bottomList, listOuter, onBatchOperationImp);
    }


    private int batchOperation = 0;

    private OnBatchOperationImp onBatchOperationImp;

    /**
     * Batch actions work only on informationList and adapter.
     */
    private class OnBatchOperationImp implements NavigationBatchOperationLayout.OnBatchOperationInterface {

        @Override
        public void batchOperationClick() {
            batchOperation = 1;
            adapter.setPopChooseFlg(true);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void batchOperationCancel() {
            batchOperation = 0;
            unReadView.setVisibility(View.VISIBLE);
            adapter.setPopChooseFlg(false);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void batchOperationCallback(NavigationBottomButtonModel buttonModel) {
            // At least one row must be selected. Otherwise a toast is shown and nothing is sent.
            boolean chooseFlg = false;
            if (informationList != null && informationList.size() > 0) {
                for (int i = 0; i < informationList.size(); i++) {
                    if (informationList.get(i).isChooseFlg()) {
                        chooseFlg = true;
                        break;
                    }
                }
            }
            if (!chooseFlg) {
                ToastUtils.showShort(R.string.traceSelectLeast);
                return;
            }
            switch (buttonModel.getModelMark()) {
                case "delete":
                    informationLists = new ArrayList<>();
                    String msgId = "";
                    for (int i = 0; i < informationList.size(); i++) {
                        if (informationList.get(i).isChooseFlg()) {
                            // Ids are joined with a trailing ';'. For example, rows a and b give
                            // "a;b;". A single long-press delete passes the bare id.
                            msgId += informationList.get(i).getMsgId() + ";";
                            informationLists.add(informationList.get(i));
                        }
                    }
                    deleteDialog(1, msgId, informationLists);
                    break;
            }
        }

        @Override
        public void batchOperationSelected(boolean selectedFlg) {
            for (int i = 0; i < informationList.size(); i++) {
                informationList.get(i).setChooseFlg(selectedFlg);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The parameter shadows the field, so the field is reached through
     * InformationMsgActivity.this. Rows are removed only after the server call reports back, by
     * matching the given models.
     */
    public void deleteInformation(List<InformationReceiveModel> informationList, String msgId) {
        InformationNetApi.getInstance().updateMsgList(msgId, 1, 5, "", new ServiceCallback<String>() {
            @Override
            public void setResult(String model) {
                ToastUtils.showShort(R.string.deleteSucceed);
                InformationMsgActivity.this.informationList.removeAll(informationList);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Nothing is deleted until the confirm button is pressed. officeType is not read here.
     */
    private void deleteDialog(int officeType, String msgId, List<InformationReceiveModel> informationList) {//删除弹框
        DeleteDialog dialog = new DeleteDialog(InformationMsgActivity.this);
        dialog.setMessage(getString(R.string.deleteSure));
        dialog.setCancelable(true);
        dialog.setNoOnclickListener(getString(R.string.oa_cancel), new DeleteDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }
        });
        dialog.setYesOnclickListener(getString(R.string.oa_confirm), new DeleteDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                deleteInformation(informationList, msgId);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // clickLock drops repeated clicks on the same view.
        if (SingleClickSync.clickLock(v)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.unReadBtn) {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Only a detail that returns data triggers initData1. The click had set firstTime
            // false, so this redraws and re-scrolls without a fetch.
            if (requestCode == 15000) {
               initData1();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Redraws rows whose read flags were changed locally while another screen was in front.
     * msgType 0 matches neither branch.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        if (msgType > 1) {
            adapter.notifyDataSetChanged();
        } else if (msgType == 1) {
            adapterPic.notifyDataSetChanged();
        }

    }
}
