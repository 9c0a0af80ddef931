/*
 * Shows a paged message list for one message type, with two tabs, a filter panel, quick search,
 * batch delete and entry points to the detail and create screens. initData reads msgType, requests
 * the tab configuration and the category options, builds the NavigationList and the adapter, then
 * loads page 1. Each reload goes through onRefresh or onLoadingMore, which set pageNum and
 * isRefreshingFlg before initLoadData. initLoadData fetches the page for the current
 * informationPageMark and passes it to reloadData, which merges it into pageList. pageList,
 * batchOperation and msgId are shared by the item-click handler, the batch callbacks and the
 * delete dialog.
 */
package com.oa8000.information.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.common.model.NavigationTitleModel;
import com.oa8000.common.model.OaBasePageModel;
import com.oa8000.common.model.information.InformationCategoryModel;
import com.oa8000.common.model.information.InformationConfigModel;
import com.oa8000.common.model.information.InformationReceiveModel;
import com.oa8000.common.model.information.InformationSearchModel;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.information.BR;
import com.oa8000.information.R;
import com.oa8000.information.adapter.InformationListAdapter;
import com.oa8000.information.databinding.ActivityInformationListBinding;
import com.oa8000.information.service.InformationManager;
import com.oa8000.information.service.InformationNetApi;
import com.oa8000.information.vm.InformationVM;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.cfragment.information.InformationCommNetApi;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.dialog.DeleteDialog;
import com.oa8000.libcore.manager.OaBaseManager;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.navigation.NavigationBatchOperationLayout;
import com.oa8000.libcore.views.navigation.NavigationBottomButtonModel;
import com.oa8000.libcore.views.navigation.NavigationList;
import com.oa8000.libcore.views.navigation.search.SearchInitModel;
import com.oa8000.libcore.views.navigation.search.SearchModel;
import com.oa8000.libcore.views.navigation.sort.SortModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * 消息首页
 */
public class InformationActivity extends BaseActivityMVVM<ActivityInformationListBinding, InformationVM> {

    /**
     * Receives the batch-bar events (enter, cancel, select all, button press) from the
     * NavigationList set up in navigationListButtom.
     */
    private OnBatchOperationImp onBatchOperationImp;
    /**
     * Wraps the header, tab list, filter panel and batch bar, and reports their events to
     * NavigationListImp.
     */
    private NavigationList navigationList;

    /**
     * Replaced in initData by the "msgType" intent extra, or 2 when it is absent. It is sent with
     * every list, config, category and create request.
     */
    private int msgType = 2;

    /**
     * Always msgType - 1, and built into the rank codes. For example, msgType 2 gives funNum 1 and
     * the add-button code "FUNCMsg0101".
     */
    private int funNum;

    /**
     * Holds the last page that loaded; reloadData reads its page count to decide whether more
     * pages exist.
     */
    protected OaBasePageModel<InformationReceiveModel> pageListModel;
    private InformationListAdapter adapter;

    //管理batch操作
    private int batchOperation = 1;

    /*
     * 是否刷新的标志
     */
    private boolean isRefreshingFlg;

    /**
     * Filter values sent with each fetch. onFilterClick replaces it, and a tab switch resets it to
     * an empty model.
     */
    private InformationSearchModel informationSearchModel = new InformationSearchModel();

    /**
     * Ids chosen for batch delete, joined by ";". Cleared when batch mode starts and again before
     * each delete.
     */
    private String msgId = "";

    /**
     * Field list for the filter panel. setSearchModelList clears and rebuilds it on each call.
     */
    List<SearchModel> searchList = new ArrayList<SearchModel>();
    /*
     * 当前页码
     */
    private int pageNum;
    /**
     * The list handed to the adapter. reloadData changes it in place, and each change is followed
     * by notifyDataSetChanged.
     */
    private List<InformationReceiveModel> pageList = new ArrayList<>();


    /**
     * Starts empty and is replaced by the getMsgConfigList callback. onCreateClick reads its
     * traceMark.
     */
    private InformationConfigModel informationConfigModel = new InformationConfigModel();

    /**
     * The selected tab. Its default title is shown until the config callback picks the tab whose
     * modelMark is 1.
     */
    private NavigationTitleModel navigationTitleModel = new NavigationTitleModel("已收", 1, true);

    /**
     * Picks the tab to fetch. initLoadData handles only 1 and 2; any other value starts no
     * request.
     */
    private int informationPageMark = 1;
    /**
     * Read-state filter parsed from the panel's "status" field; -1 means no read-state filter.
     */
    private Integer state = -1;
    private String category = "";
    //快速搜索关键字
    private String titleOrContent = "";
    private InformationManager informationManager;

    //底部button组
    private List<NavigationBottomButtonModel> bottomList = new ArrayList<NavigationBottomButtonModel>();

    //分类集合
    private List<SearchInitModel> categoryList = new ArrayList<>();

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_information_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * informationManager must exist before getMsgConfigList, whose callback uses it. The adapter
     * is built in initView, so initView must run before the first load.
     */
    @Override
    public void initData() {
        super.initData();
        msgType = getIntent().getIntExtra("msgType", 2);
        KLog.e("msgType  " + msgType);
        // Example: a "msgType" extra of 3 gives funNum 2, so the rank codes begin with
        // "FUNCMsg02".
        funNum = msgType - 1;
        onBatchOperationImp = new OnBatchOperationImp();
        informationManager = new InformationManager(this);
        getMsgConfigList();
        initView();
        titleOrContent = "";
        pageNum = 1;
        // isRefreshingFlg is still false here, so reloadData appends to the empty list and ends
        // with finishLoadMore instead of finishRefresh.
        initLoadData();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //更新列表
        LiveEventBus.get("oa_information_list_update", Object.class).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                onRefresh(informationPageMark);
            }
        });
    }

    private void initView() {
        navigationList = new NavigationList(this, binding.commSimpleList, binding.headNavigationLayout, new NavigationListImp());
        navigationList.setWhiteBg(true);
        navigationList.setNavigationRightImg(R.mipmap.icon_add_black);
        navigationList.showBack(this::finish);
        navigationList.setFilterInitText(R.string.informationHint);
        navigationList.setNavigationTitle(navigationTitleModel.getTitleName());

        // The add button appears only with rank "FUNCMsg0" + funNum + "01".
        if (OaBaseManager.checkRank("FUNCMsg0" + funNum + "01")) {
            navigationList.showNavigationRightPart();
        }

        // Pull-down reloads the current tab from page 1; pull-up requests the next page.
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                onLoadingMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                InformationActivity.this.onRefresh(informationPageMark);
            }
        });
        adapter = new InformationListAdapter(this, R.layout.item_information_list, pageList);
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvList.setAdapter(adapter);
        // batchOperation picks what a tap does: 0 (batch mode) toggles the item's chosen flag, 1
        // opens the detail screen.
        adapter.setOnItemClickListener((view, i) -> {
            switch (batchOperation) {
                case 0:
                    if (pageList.get(i).isChooseFlg()) {
                        pageList.get(i).setChooseFlg(false);
                    } else {
                        pageList.get(i).setChooseFlg(true);
                    }
                    // Redraws the whole list so the row's selection mark updates.
                    adapter.notifyDataSetChanged();
                    break;
                case 1:
                    // Skips the tap when clickLock reports a repeat tap on this view, so only one
                    // detail screen opens.
                    if (SingleClickSync.clickLock(view)) {
                        return;
                    }
                    //详情
                    Intent intent = new Intent(this, InformationDetailActivity.class);
                    // The detail screen gets the message id, the current tab and the message type.
                    Bundle bundle = new Bundle();
                    bundle.putString("msgId", pageList.get(i).getMsgId());
                    bundle.putInt("informationPageMark", informationPageMark);
                    bundle.putInt("msgType", msgType);
                    intent.putExtras(bundle);
                    this.startActivity(intent);
                    break;
            }
        });
    }

    /**
     * 列表加载
     */
    private void initLoadData() {
        switch (informationPageMark) {
            case 1:
                // Batch buttons are set only with rank "FUNCMsg0" + funNum + "0201", e.g.
                // "FUNCMsg010201" for funNum 1. They are set again on every load of this tab,
                // including load-more.
                if (OaBaseManager.checkRank("FUNCMsg0" + funNum + "0201")) {
                    bottomList = informationManager.addBatchList(1);
                    navigationListButtom();
                }

                InformationNetApi.getInstance().fetchMsgList(informationSearchModel, pageNum, msgType, 1, titleOrContent, category, state, model -> {
                    // A null result still goes to reloadData, which stops the spinners and undoes
                    // a failed load-more page step.
                    if (model == null) {
                        reloadData(null);
                    } else {
                        // fetchMsgList hands each page in reverse server order. Inserting each
                        // item at the front restores it, e.g. [c, b, a] becomes [a, b, c].
                        List<InformationReceiveModel> list = new ArrayList<>();
                        for (int i = 0; i < model.getPageList().size(); i++) {
                            list.add(0, model.getPageList().get(i));
                        }
                        model.setPageList(list);
                        reloadData(model);
                    }
                });
                break;
            case 2:
                // Same as tab 1, but the batch buttons need rank "FUNCMsg0" + funNum + "0301" and
                // use set 2 from the manager.
                if (OaBaseManager.checkRank("FUNCMsg0" + funNum + "0301")) {
                    bottomList = informationManager.addBatchList(2);
                    navigationListButtom();
                }
                InformationNetApi.getInstance().fetchMsgList(informationSearchModel, pageNum, msgType, 2, titleOrContent, category, state, model -> {

                    if (model == null) {
                        reloadData(null);
                    } else {
                        // Same order reversal as in tab 1 before the page is merged.
                        List<InformationReceiveModel> list = new ArrayList<>();
                        for (int i = 0; i < model.getPageList().size(); i++) {
                            list.add(0, model.getPageList().get(i));
                        }
                        model.setPageList(list);
                        reloadData(model);
                    }
                });
                break;
        }
    }


    public void navigationListButtom() {
        // Shows the current bottomList as batch-bar buttons, with onBatchOperationImp handling
        // their events.
        navigationList.setBatchOperationButtonList(bottomList, binding.refreshLayout, onBatchOperationImp);

    }

    /**
     * batch操作
     */
    private class OnBatchOperationImp implements NavigationBatchOperationLayout.OnBatchOperationInterface {

        @Override
        public void batchOperationClick() {
            // batchOperation 0 turns item taps into toggles. Old selected ids are dropped and the
            // rows show selection marks.
            batchOperation = 0;
            msgId = "";
            adapter.setPopChooseFlg(true);
            adapter.notifyDataSetChanged();

        }

        @Override
        public void batchOperationCancel() {
            // Back to tap-to-open. Every chosen flag is cleared so none carries over into the next
            // batch session.
            batchOperation = 1;

            for (InformationReceiveModel receiveModel : pageList) {
                receiveModel.setChooseFlg(false);
            }
            adapter.setPopChooseFlg(false);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void batchOperationSelected(boolean isSelected) {
            // Select-all or select-none over every loaded item, not just the rows on screen.
            for (int i = 0; i < pageList.size(); i++) {
                pageList.get(i).setChooseFlg(isSelected);
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void batchOperationCallback(NavigationBottomButtonModel buttonModel) {
            boolean isHaveChoose;
            // An empty list counts as nothing chosen and gives the same toast.
            if (pageList != null && pageList.size() > 0) {
                isHaveChoose = false;
                for (int i = 0; i < pageList.size(); i++) {
                    if (pageList.get(i).isChooseFlg()) {
                        isHaveChoose = true;
                        break;
                    }
                }
            } else {
                isHaveChoose = false;
            }
            if (!isHaveChoose) {
                ToastUtils.showShort(R.string.traceSelectLeast);
                return;
            }
            // Only the "delete" mark is handled; any other mark passes the selection check and
            // does nothing.
            String modelMark = buttonModel.getModelMark();
            switch (modelMark) {
                case "delete":
                    msgId = "";
                    for (int i = 0; i < pageList.size(); i++) {
                        if (pageList.get(i).isChooseFlg()) {
                            // Chosen ids are joined with a trailing ";", e.g. "a;b;". The string
                            // is cleared before each delete.
                            msgId += pageList.get(i).getMsgId() + ";";
                        }
                    }
                    // Nothing is sent yet; the dialog asks for confirmation first.
                    deleteDialog(1);
                    break;
            }
        }
    }

    /**
     * 删除消息
     */
    private void deleteDialog(int mark) {
        DeleteDialog deleteDialog = new DeleteDialog(this);
        deleteDialog.setMessage(getString(R.string.deleteSure));
        deleteDialog.setCancelable(true);
        deleteDialog.setNoOnclickListener(getString(R.string.oa_cancel), deleteDialog::dismiss);
        // Confirm deletes the ids in the msgId field as they are at the moment of the tap. Cancel
        // only closes the dialog.
        deleteDialog.setYesOnclickListener(getString(R.string.oa_confirm), () -> {
            //删除
            deleteInformation(msgId);
            deleteDialog.dismiss();
        });
        deleteDialog.show();
    }

    /**
     * 刷新
     *
     * @param pageMark 页面标识
     */
    public void onRefresh(int pageMark) {
        // The flag and page must be set before initLoadData, because reloadData reads both to
        // decide whether to replace or append.
        this.informationPageMark = pageMark;
        isRefreshingFlg = true;
        pageNum = 1;
        initLoadData();
    }

    /**
     * 下一页
     */
    public void onLoadingMore() {
        isRefreshingFlg = false;
        // The page is advanced before the request. If the request returns null, reloadData steps
        // it back; a failed load of page 3 leaves pageNum at 2.
        pageNum++;
        initLoadData();
    }


    /**
     * 更新list
     *
     * @param pageListModel pageListModel
     */
    public void reloadData(OaBasePageModel<InformationReceiveModel> pageListModel) {
        // A null result stops both spinners and keeps the list. A failed load-more steps pageNum
        // back.
        if (pageListModel == null) {
            // A failed refresh keeps pageNum at 1, so only load-more needs the step back.
            if (!isRefreshingFlg) {
                pageNum--;
            }
            //页面刷新完成
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
        } else {
            this.pageListModel = pageListModel;

            // A refresh replaces the list and a load-more appends to it. Both use the order
            // restored in initLoadData.
            if (isRefreshingFlg) {
                pageList.clear();
            }
            pageList.addAll(pageListModel.getPageList());
            adapter.notifyDataSetChanged();
            if (isRefreshingFlg) {
                //停止刷新
                binding.refreshLayout.finishRefresh();
                // After a refresh the view jumps back to the first item.
                binding.rvList.scrollToPosition(0);

            } else {
                binding.refreshLayout.finishLoadMore();
            }

            // Turns off pull-up once the current page reaches the page count, e.g. page 3 of 3.
            binding.refreshLayout.setNoMoreData(pageNum >= this.pageListModel.getPageCount());
        }
    }

    //获取配置列表
    public void getMsgConfigList() {
        InformationNetApi.getInstance().getMsgConfigList(msgType, informationConfigModel -> {
            this.informationConfigModel = informationConfigModel;
            List<NavigationTitleModel> list;
            // Tab names come from the English module name when the app language is "EN", and from
            // the default name otherwise.
            if ("EN".equals(App.language())) {
                list = informationManager.navigationTitleModel(msgType, this.informationConfigModel.getMsgModularNameEn());
            } else {
                list = informationManager.navigationTitleModel(msgType, this.informationConfigModel.getMsgModularName());
            }

            navigationList.setNavigationList(list);

            // With no tabs the list is set empty and no default tab is chosen.
            if (list == null || list.size() == 0) {
                return;
            }
            //处理默认打开的页面
            list.get(0).setSelectedFlg(false);
            for (int i = 0; i < list.size(); i++) {
                NavigationTitleModel titleModel = list.get(i);
                if (titleModel.getModelMark() == 1) {
                    navigationTitleModel = titleModel;
                    navigationList.setNavigationTitle(titleModel.getTitleName());
                    titleModel.setSelectedFlg(true);
                    break;
                }
            }
        });

        // Turns each category into a filter option, and default categories start preselected.
        // Results are appended to categoryList, which feeds the "category" field of
        // setSearchModelList.
        InformationCommNetApi.getInstance().getMsgCategoryList(msgType, list -> {
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    InformationCategoryModel model = list.get(i);
                    SearchInitModel searchInitModel = new SearchInitModel();
                    searchInitModel.setRealValue(model.getClassDictDetailId());
                    searchInitModel.setShowValue(model.getClassName());
                    searchInitModel.setDefaultValue(model.isDefaultFlg());
                    searchInitModel.setChoosedFlg(model.isDefaultFlg());
                    categoryList.add(searchInitModel);
                }
            }
        });
    }


    public void deleteInformation(String msgId) {
        // Sends the joined ids with the current tab. On success it shows a toast and reloads the
        // tab from page 1, which replaces pageList.
        InformationNetApi.getInstance().updateMsgList(msgId, informationPageMark, 5, "", new ServiceCallback<String>() {
            @Override
            public void setResult(String msg) {
                ToastUtils.showShort(R.string.deleteSucceed);
                onRefresh(informationPageMark);
            }
        });
    }

    private class NavigationListImp implements NavigationList.NavigationListInterface {

        @Override
        public void navigationClick(int position, NavigationTitleModel model) {
            // A tab switch clears quick search and the filter model before loading page 1 of the
            // new tab.
            navigationTitleModel = model;
            titleOrContent = "";
            informationPageMark = navigationTitleModel.getModelMark();
            informationSearchModel = new InformationSearchModel();
            onRefresh(navigationTitleModel.getModelMark());
        }

        @Override
        public void onCreateClick() {
            // traceMark 1 opens an activity by an action name built from the package name.
            // traceMark 0 opens InformationBuiltActivity with the config attached. Any other value
            // opens nothing.
            if (1 == informationConfigModel.getTraceMark()) {
                //启用
                Intent traceExternalModulesIntent = new Intent(mContext.getPackageName() + ".com.oa8000.trace.ui.TraceExternalModulesActivity");
                traceExternalModulesIntent.putExtra("traceMark", 100);
                traceExternalModulesIntent.putExtra("msgType", msgType);
                traceExternalModulesIntent.putExtra("fromTrace", true);
                startActivity(traceExternalModulesIntent);
            } else if (informationConfigModel.getTraceMark() == 0) {
                //禁用
                Intent intent = new Intent(InformationActivity.this, InformationBuiltActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("msgType", msgType);
                bundle.putInt("applyFly", 0);
                intent.putExtra("informationConfigModel", informationConfigModel);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }

        @Override
        public void onSortClick(int index, SortModel sortModel) {

        }

        @Override
        public void onFilterClick(JSONObject json) {
            // Repeated fast taps on the filter's confirm are dropped.
            if (SingleClickSync.isFastDoubleClick()) {
                return;
            }
            titleOrContent = "";
            // The filter JSON maps onto the search model. The "receiveTime" value is copied over
            // separately after that.
            informationSearchModel = JsonUtil.toBean(json.toString(), InformationSearchModel.class);
            String receiveTime = JsonUtil.getJasonValue(json, "receiveTime");
            informationSearchModel.setReceiverTime(receiveTime);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            // If the start date is after the end date, a toast shows and the filter is not
            // applied. A parse failure, such as a missing date, is ignored and the filter goes
            // ahead.
            try {
                Date startDate = formatter.parse(informationSearchModel.getStartTime());
                Date endDate = formatter.parse(informationSearchModel.getEndTime());
                if (startDate.getTime() > endDate.getTime()) {
                    ToastUtils.showShort(getString(R.string.informationTimeAlert));
                    return;
                }
            } catch (Exception e) {

            }
            //已阅
            if (json.has("status")) {
                // The value has the form "name;id" and the part after the first ";" becomes state.
                // For example, "x;0" gives 0, while a value without ";" or with a non-number gives
                // -1.
                String values = JsonUtil.getJasonValue(json, "status");
                String[] split = values.split(";");
                String status = "-1";
                if (split != null && split.length > 1) {
                    status = split[1];
                }
                try {
                    state = Integer.parseInt(status);
                } catch (Exception e) {
                    state = -1;
                }
            } else {
                state = -1;//全部
            }
            //分类
            if (json.has("category")) {
                // Parsed the same way as status: the part after the first ";" is used, or "" when
                // there is none.
                String values = JsonUtil.getJasonValue(json, "category");
                String[] split = values.split(";");
                if (split != null && split.length > 1) {
                    category = split[1];
                } else {
                    category = "";
                }
            } else {
                //分类
                category = "";
            }
            onRefresh(informationPageMark);

        }

        @Override
        public void fastSearchCall(String data) {
            // Quick search keeps the current filter model, state and category, and reloads page 1.
            titleOrContent = data;
            onRefresh(informationPageMark);
        }

        @Override
        public void onShowDetailSearch() {

        }

        @Override
        public void onHideDetailSearch() {

        }

        @Override
        public List<SearchModel> setSearchModelList() {

            // Cleared first so repeat calls don't duplicate the fields.
            searchList.clear();
            //主题
            searchList.add(
                    new SearchModel("title", getString(R.string.subject),
                            "text", new ArrayList<>()));
            //内容
            searchList.add(
                    new SearchModel("content", getString(R.string.text),
                            "text", new ArrayList<>()));
            //附件名
            searchList.add(
                    new SearchModel("attachmentName", getString(R.string.attachment),
                            "text", new ArrayList<>())
            );
            //发布人
            searchList.add(
                    new SearchModel("senderName", getString(R.string.senderName),
                            "person", new ArrayList<>())
            );
            //接收人
            searchList.add(
                    new SearchModel("receiveName", getString(R.string.receiveName),
                            "person", new ArrayList<>())
            );
            //接收日期
            searchList.add(
                    new SearchModel("receiveTime", getString(R.string.receiveTime),
                            "date", new ArrayList<>())
            );

            //分类
            searchList.add(
                    new SearchModel("category", getString(R.string.category),
                            "categoryMultipleNameAndId", categoryList)
            );

            // Read-state options. "-1" starts selected and is the default, and the chosen entry
            // reaches state through the "status" parsing in onFilterClick.
            List<SearchInitModel> isReadList = new ArrayList<>();
            isReadList.add(new SearchInitModel("-1", getString(R.string.commonAll), true, true));
            isReadList.add(new SearchInitModel("0", getString(R.string.unRead), false, false));
            isReadList.add(new SearchInitModel("1", getString(R.string.read), false, false));

            //已阅
            //是否已阅 0.未阅读 1.已阅读 -1.全部
            searchList.add(
                    new SearchModel("status", getString(R.string.informationBeenRead),
                            "categoryMultipleNameAndId", isReadList)
            );

            return searchList;
        }

        @Override
        public void secondButtonClick() {

        }

        @Override
        public List<SortModel> setSortModelList() {
            // Returns no sort options, so onSortClick has nothing to handle.
            return null;
        }

        @Override
        public void onSortPartHidden() {

        }
    }

}
