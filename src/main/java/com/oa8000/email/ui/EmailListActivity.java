/*
 * Shows the internal-mail list with two tabs, received and sent, picked by the integer mark from
 * the intent's "type" extra and kept in internalMailPageMark. Every load goes through
 * viewModel.onRefresh or onLoadMore with the current InternalMailListSearch and that mark, so
 * these two fields decide what the list shows. initData reads the mark, builds the navigation bar,
 * the pull-to-refresh handlers and the RecyclerView adapter over viewModel.pageList, then loads,
 * and onResume loads again. The inner NavigationListImp handles navigation-bar events: a tab
 * switch resets the filter, the detail filter replaces it, quick search edits it, and the add
 * button opens the compose screen.
 */
package com.oa8000.email.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.oa8000.common.model.NavigationTitleModel;
import com.oa8000.common.model.email.InternalMailListSearch;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.email.BR;
import com.oa8000.email.R;
import com.oa8000.email.adapter.EmailListAdapter;
import com.oa8000.email.databinding.ActivityEmailListBinding;
import com.oa8000.email.vm.EmailListVM;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.navigation.NavigationList;
import com.oa8000.libcore.views.navigation.search.SearchInitModel;
import com.oa8000.libcore.views.navigation.search.SearchModel;
import com.oa8000.libcore.views.navigation.sort.SortModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class EmailListActivity extends BaseActivityMVVM<ActivityEmailListBinding, EmailListVM> {
    /**
     * Current filter passed to every refresh and load-more; it is replaced on a tab switch or an
     * accepted detail filter, and edited in place by quick search.
     */
    private InternalMailListSearch internalMailListSearch = new InternalMailListSearch();
    private List<SearchModel> searchList = new ArrayList<>();
    /**
     * Read-status options offered by the "mailStatusStr" search entry, with real values "-1", "0"
     * and "1" in that order.
     */
    private List<SearchInitModel> selectList = new ArrayList<>();
    /**
     * Tab mark: 0 selects the receive tab, 1 the send tab; it is also forwarded to the detail
     * screen as "mailType".
     */
    private int internalMailPageMark;
    private NavigationTitleModel model;
    private NavigationList navigationList;
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_email_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        // A missing "type" extra falls back to 0, so the receive tab is the default.
        internalMailPageMark = getIntent().getIntExtra("type", 0);
        initNavLayout();
        viewModel.onRefresh(internalMailListSearch, internalMailPageMark);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads with the current tab and filter each time the activity resumes, including on
        // return from the detail or compose screens started here.
        viewModel.onRefresh(internalMailListSearch, internalMailPageMark);

    }
    private void initNavLayout() {

        SearchInitModel searchInitModel=new SearchInitModel();
        // The real value is what the filter carries back, the show value is the label on screen;
        // "-1" stands for all statuses.
        searchInitModel.setRealValue("-1");
        searchInitModel.setShowValue(getString(R.string.commonAll));
        selectList.add(searchInitModel);
        SearchInitModel searchInitModel1=new SearchInitModel();
        searchInitModel1.setRealValue("0");
        searchInitModel1.setShowValue(getString(R.string.unRead));
        selectList.add(searchInitModel1);
        SearchInitModel searchInitModel2=new SearchInitModel();
        searchInitModel2.setRealValue("1");
        searchInitModel2.setShowValue(getString(R.string.read));
        selectList.add(searchInitModel2);
        //初始化项
        navigationList = new NavigationList(this, binding.commSimpleList,binding.headNavigationLayout, new NavigationListImp());
        navigationList.setWhiteBg(true);
        navigationList.setNavigationRightImg(R.mipmap.icon_add_black);
        //添加监听
        navigationList.showBack(()->finish());
        //设置导航标题数据
        List<NavigationTitleModel> navigationTitleModels = new ArrayList<>();
        navigationTitleModels.add(new NavigationTitleModel(mContext.getString(R.string.internalMailReceiveListTitle),0,false,""));
        navigationTitleModels.add(new NavigationTitleModel(mContext.getString(R.string.internalMailSendListTitle),1,false,""));
        navigationList.setNavigationList(navigationTitleModels);
        // Only the entry whose mark matches internalMailPageMark is set as selected by the loop
        // below.
        navigationTitleModels.get(0).setSelectedFlg(false);
        for ( int t=0;t<navigationTitleModels.size();t++) {
            NavigationTitleModel dto =navigationTitleModels.get(t);
            // For a mark of 1 the loop skips the receive entry and selects the send entry; a mark
            // other than 0 or 1 matches nothing, so model stays null and no title is set.
            if (dto.getModelMark()==internalMailPageMark) {
                model = dto;
                navigationList.setNavigationTitle(dto.getTitleName());
                dto.setSelectedFlg(true);
                break;
            }
        }
        navigationList.showNavigationRightPart();

        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // 处理加载更多逻辑
                viewModel.onLoadMore(internalMailListSearch, internalMailPageMark);
                // 调用refreshLayout.finishLoadMore()完成加载或加载失败后调用
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // 处理下拉刷新逻辑
                viewModel.onRefresh(internalMailListSearch, internalMailPageMark);
                // 调用refreshLayout.finishRefresh()完成刷新或刷新失败后调用
                refreshLayout.finishRefresh();
            }
        });
        //初始化list
        viewModel.adapter = new EmailListAdapter(this, R.layout.internalmail_list_item, viewModel.pageList);
        viewModel.adapter.setOnItemClickListener(new EmailListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Returns early when SingleClickSync reports a fast repeat tap, so a double tap
                // does not open two detail screens.
                if (SingleClickSync.isFastDoubleClick()) {
                    return;
                }
                String mailDetailId = viewModel.pageList.get(position).getMailDetailId();
                Intent intent = new Intent(EmailListActivity.this, EmailDetailActivity.class);
                intent.putExtra("mailDetailId", mailDetailId);
                intent.putExtra("mailType", internalMailPageMark);
                startActivity(intent);
            }
        });
        binding.rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.rvList.setAdapter(viewModel.adapter);
    }

    /**
     * List头部导航层事件
     */
    private class NavigationListImp implements NavigationList.NavigationListInterface {
        @Override
        public void navigationClick(int viewId, NavigationTitleModel model) {
            // Switching tabs drops every filter criterion and clears the filter text, so the new
            // tab starts unfiltered.
            EmailListActivity.this.model = model;
            internalMailPageMark = EmailListActivity.this.model.getModelMark();
            //刷新
            internalMailListSearch = new InternalMailListSearch();
            navigationList.setFilterText("");
            viewModel.onRefresh(internalMailListSearch, internalMailPageMark);
        }

        @Override
        public void secondButtonClick() {

        }

        @Override
        public void onCreateClick() {
            //收起键盘
            ScreenUtils.closeKeybord(EmailListActivity.this);
            //跳转至写邮件界面
            Intent intent = new Intent(EmailListActivity.this, EmailSendActivity.class);
            // Opens the compose screen with "applyFly" set to 0.
            intent.putExtra("applyFly",0);
            startActivity(intent);
        }

        @Override
        public void onFilterClick(JSONObject searchJsonObj) {
            // Kept so that a rejected time range can restore the filter that was in effect before
            // this call.
            InternalMailListSearch previousSearch = internalMailListSearch;
            internalMailListSearch = JsonUtil.toBean(searchJsonObj.toString(), InternalMailListSearch.class);
            //app端筛选只传1个状态筛选
            String[] mailStatusStr = internalMailListSearch.getMailStatusStr().split(";");
            if(mailStatusStr.length>1){
                internalMailListSearch.setMailStatus(JsonUtil.getObjectIntValue(mailStatusStr[1]));
            }else{
                if(mailStatusStr.length>0){
                    if(!"".equals(mailStatusStr[0])){
                        internalMailListSearch.setMailStatus(JsonUtil.getObjectIntValue(mailStatusStr[0]));
                    }
                }else{
                    internalMailListSearch.setMailStatus(-1);
                }
            }
            // date1 is read straight from the raw JSON rather than taken from the converted bean.
            internalMailListSearch.setDate1(JsonUtil.getJasonValue(searchJsonObj, "date1"));
            if((!TextUtils.isEmpty(internalMailListSearch.getStartTime()))&&(!TextUtils.isEmpty(internalMailListSearch.getEndTime()))){
                // Plain string comparison, so it follows time order only when both strings share
                // one fixed-width, zero-padded format.
                int i = internalMailListSearch.getStartTime().compareTo(internalMailListSearch.getEndTime());
                // When the start is after the end, the method returns before refreshing. The list
                // is not reloaded, and the field goes back to the previous filter, so the next
                // refresh or load-more keeps using it.
                if(i > 0){
                    internalMailListSearch = previousSearch;
                    ToastUtils.showShort(R.string.tracePleaseWriteRightTime);
                    return;
                }
            }
            //刷新
            viewModel.onRefresh(internalMailListSearch, internalMailPageMark);
        }

        @Override
        public void onHideDetailSearch() {

        }

        @Override
        public void onShowDetailSearch() {

        }

        @Override
        public void onSortPartHidden() {

        }

        @Override
        public List<SortModel> setSortModelList() {
            return null;
        }

        @Override
        public void onSortClick(int viewId, SortModel model) {
        }

        @Override
        public List<SearchModel> setSearchModelList() {
            // 下列实现方式为固定的列表
            searchList.clear();
            // The keys match the fields read back in onFilterClick: "mailStatusStr" is split there
            // and "date1" is read from the JSON by name.
            searchList.add(new SearchModel("title", getString(R.string.subject), "text", new ArrayList<>()));
            searchList.add(new SearchModel("content", getString(R.string.text), "text", new ArrayList<>()));
            searchList.add(new SearchModel("attachmentName", getString(R.string.attachment), "text", new ArrayList<>()));
            searchList.add(new SearchModel("senderId", getString(R.string.mailSendUser), "person", new ArrayList<>()));
            searchList.add(new SearchModel("receiveId", getString(R.string.informationReceivePerson), "person", new ArrayList<>()));
            searchList.add(new SearchModel("mailStatusStr", getString(R.string.informationBeenRead), "categoryMultipleNameAndId", selectList));
            searchList.add(new SearchModel("date1", getString(R.string.receiveTime), "date", new ArrayList<>()));
            return searchList;
        }

        @Override
        public void fastSearchCall(String searchContent) {
            // Only the title-or-content text changes, so the criteria set by the detail filter
            // stay in effect for this search.
            internalMailListSearch.setTitleOrContent(searchContent);
            viewModel.onRefresh(internalMailListSearch, internalMailPageMark);
        }
    }
}
