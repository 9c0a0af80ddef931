/*
 * Lists the reports of the report-center module (module value 8) as a pageable, searchable folder
 * tree, and opens a report when a non-folder entry is tapped. Every listing goes through fill,
 * which asks the server for one page of the current folder, or of the module root when mCurrentDir
 * is null. The callback appends the page and advances pageNum, so callers must set pageNum to 1
 * before fill whenever they start a new listing. pageNum, mCurrentDir and the filter fields are
 * shared by the click, refresh, navigation and search callbacks. Picking another module in the
 * navigation bar hands over to FileCenterListActivity and closes this screen.
 */
package com.oa8000.filecenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.common.model.CommSearch;
import com.oa8000.common.model.NavigationTitleModel;
import com.oa8000.common.model.file.FileModuleModel;
import com.oa8000.common.model.file.ReportListModel;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.filecenter.BR;
import com.oa8000.filecenter.R;
import com.oa8000.filecenter.adapter.ReportListAdapter;
import com.oa8000.filecenter.databinding.ActivityReportCenterBinding;
import com.oa8000.filecenter.service.FileCenterNetApi;
import com.oa8000.filecenter.vm.FileCenterListVM;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.views.navigation.NavigationList;
import com.oa8000.libcore.views.navigation.search.SearchModel;
import com.oa8000.libcore.views.navigation.sort.SortModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 报表中心列表
 *
 */
public class ReportCenterActivity extends BaseActivityMVVM<ActivityReportCenterBinding, FileCenterListVM> {

    private NavigationList navigationList;
    // 页码
    private int pageNum;
    private ReportListAdapter reportListAdapter;
    private List<ReportListModel> pageList =  new ArrayList<>();
    // 当前显示的文件夹对象
    private ReportListModel mCurrentDir;
    // 是否是文件中心管理员
    private boolean isFileCenterManager;
    private String fileRoute;

    // 模块导航单值（报表中心）
    private int moduleLink = 8;
    // 单值对应标题
    private String moduleName = "";
    // 文件名称(查询条件)
    private String name;
    // 创建人(查询条件)
    private String createPersonIdStr;
    // 说明(查询条件)
    private String describeStr;
    // 创建开始时间(查询条件)
    private String createStartTime;
    // 创建结束时间(查询条件)
    private String createEndTime;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_report_center;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        getFileCenterManagerStr();
        initNavigationTitle();
        moduleName = getString(R.string.reportCenter);
        // The path field is display-only; setDirPath writes the breadcrumb into it.
        binding.currentPathEdt.setEnabled(false);
        binding.currentPathBack.setOnClickListener(v -> {
            // setDirPath makes this button visible only while mCurrentDir is non-null. The parent
            // link it follows is set on each item in fill, so going up returns to the folder that
            // was open when the item was loaded.
            mCurrentDir = mCurrentDir.getParentDirModel();
            pageNum = 1;
            fill(mCurrentDir);
        });

        // 刷新
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener(){
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load more sends no reset, so it requests the pageNum that the previous
                // successful fill already advanced to.
                fill(mCurrentDir);
            }
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // 重置页码
                pageNum = 1;
                fill(mCurrentDir);
            }
        });

        binding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        reportListAdapter = new ReportListAdapter(R.layout.upload_local_file, pageList);

        reportListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // 快速点击判断
                if(SingleClickSync.clickLock(view)){return;}
                // position indexes pageList, the same list object the adapter was built with, so
                // it matches the row tapped.
                ReportListModel item = pageList.get(position);
                // 点击页面主体
                if (view.getId() == R.id.fileItemBody) {
                    // A folder is flagged by getIs_dir() == 1. A folder opens in place from page
                    // 1; any other item opens the report viewer.
                    if (item.getIs_dir() == 1) {
                        mCurrentDir = item;
                        pageNum = 1;
                        fill(mCurrentDir);
                    }else {
                        jumpToOtherModule(item);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // 给RecyclerView添加配置好的适配器
        binding.rvList.setAdapter(reportListAdapter);
        // The module list loads asynchronously and independently of the first page, which is
        // fetched at the module root because mCurrentDir is still null.
        getCatalogOfFileCenter();
        pageNum = 1;
        fill(mCurrentDir);
    }

    /**
     * 初始化导航栏
     */
    private void initNavigationTitle() {
        navigationList = new NavigationList(ReportCenterActivity.this,
                binding.fileMainOuter,
                binding.headNavigationLayout,
                new NavigationListImp());
        // 设置初始显示查询内容
        navigationList.setFilterInitText(getString(R.string.filePleaseInputName));
        // 不显示右侧按钮
        navigationList.hiddenNavigationRightPart();
        // 不显示编辑按钮
        navigationList.hiddenNavigationEditLayout();
        // 界面顶部返回按钮
        navigationList.showBack(this::onBackPressed);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 查询对象集合
     *
     * @return 对象集合
     */
    private List<SearchModel> initSearchModeList() {
        List<SearchModel> list = new ArrayList<>();
        // 快速搜索项目
        list.add(new SearchModel("fileName", getString(R.string.fileName), "text", new ArrayList<>()));
        // 创建人
        list.add(new SearchModel("createUser", getString(R.string.fileCreater), "person", new ArrayList<>()));
        // 说明
        list.add(new SearchModel("describe", getString(R.string.fileDescribe), "text", new ArrayList<>()));
        // 创建时间
        list.add(new SearchModel("createTime", getString(R.string.fileCreateTime), "date", new ArrayList<>()));
        return list;
    }

    /**
     * 文件中心目录列表（其他模块保存使用）
     */
    public void getCatalogOfFileCenter() {
        FileCenterNetApi.getInstance().fetchDirListForOtherSave(fileModuleModels -> {
            List<NavigationTitleModel> navigationTitleModels = new ArrayList<>();
            // 模块列表是否包含当前配置模块名称
            boolean isContain = false;
            // Any server module whose value equals moduleLink becomes the current entry and
            // supplies the title. For example, a module with value 8 replaces the default
            // report-center name.
            for (int i = 0; i < fileModuleModels.size(); i++) {
                FileModuleModel model = fileModuleModels.get(i);
                boolean isCurrent = moduleLink == model.getModuleName();
                if ( isCurrent ) {
                    moduleName = model.getName();
                    isContain = true;
                }
                navigationTitleModels.add(new NavigationTitleModel(model.getName(), model.getModuleName(), isCurrent, model.getRootId()));
            }

            // 如果模块不在列表以内，则报表中心生效导航
            if (!isContain) {
                navigationTitleModels.add(new NavigationTitleModel(getString(R.string.reportCenter), 8,true));
                navigationList.setNavigationTitle(getString(R.string.reportCenter));
            } else {
                // 报表中心不设为当前导航
                navigationTitleModels.add(new NavigationTitleModel(getString(R.string.reportCenter), 8,false));
                navigationList.setNavigationTitle(moduleName);
            }
            navigationList.setNavigationList(navigationTitleModels);
        });
    }

    /**
     * 判断是否是文件中心的管理员
     */
    private void getFileCenterManagerStr() {
        // The answer arrives asynchronously. The user counts as manager when the returned ids
        // include the logged-in user id as a whole entry, not as part of a longer id.
        FileCenterNetApi.getInstance().getFileManager(strings -> isFileCenterManager = FileCenterListActivity.namesCurrentUser(strings));
    }

    /**
     * 填充主页面
     *
     * @param dir
     *            目标目录
     */
    private void fill(ReportListModel dir) {
        // 父模块ID
        String catalogueFileId = dir == null ? null : dir.getId();
        // At the root the request is scoped by module value; inside a folder it is scoped by the
        // folder id instead, and moduleId is sent as null.
        Integer moduleId = dir == null ? Integer.valueOf(moduleLink) : null;
        // The page is captured so the callback can tell whether the request is still current.
        final int requestPage = pageNum;
        FileCenterNetApi.getInstance().fetchDirAndFileListForPage(pageNum, catalogueFileId, moduleId, name, describeStr, createPersonIdStr, createStartTime, createEndTime, "", "", "", null, result -> {
            // Responses for a folder that is no longer open, or for a page number that has changed
            // since the request, are dropped. For example, opening a folder while root page 2 is
            // loading resets pageNum to 1, so the late root response is ignored instead of being
            // appended to the folder list.
            if (dir != mCurrentDir || requestPage != pageNum) {
                return;
            }
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
            // 判断是否当前已经是最后一页了
            binding.refreshLayout.setNoMoreData( pageNum >= result.getPageCount());
            // 当前请求的是第一页将数据清空
            if (pageNum == 1 ) {
                // Clearing only on page 1 is why every new listing must reset pageNum first;
                // otherwise the results would be appended to the old items.
                pageList.clear();
            }
            if (result.getPageList() != null) {
                for (int i = 0; i < result.getPageList().size(); i++) {
                    // Stores the open folder on each child, which lets the back button and
                    // setDirPath walk upward.
                    result.getPageList().get(i).setParentDirModel(mCurrentDir);
                }
                pageList.addAll(result.getPageList());
                // 页码加一
                pageNum ++;
            }
            // 拼接显示路径
            setDirPath();
            reportListAdapter.notifyDataSetChanged();
        });

    }

    /**
     * 拼接路径显示
     */
    private void setDirPath() {
        // Builds the breadcrumb by walking parent links from the current folder and prepending
        // each name. For example, folder B inside A under module "Reports" gives "Reports>A>B>",
        // and the root gives "Reports>".
        StringBuilder mDirPath = new StringBuilder();
        fileRoute = "";
        if ( mCurrentDir != null ) {
            binding.currentPathBack.setVisibility(View.VISIBLE);
            ReportListModel parent = mCurrentDir;
            for (; parent != null ; parent = parent.getParentDirModel()) {
                mDirPath.insert(0,">").insert(0, parent.getName());
            }
            mDirPath.insert(0,">").insert(0,moduleName);
            fileRoute = mDirPath.toString();
        } else {
            binding.currentPathBack.setVisibility(View.GONE);
            fileRoute = moduleName + ">";
        }
        binding.currentPathEdt.setText(fileRoute);
    }

    /**
     * 打开报表展示页面
     *
     * @param item 点击对象
     */
    private void jumpToOtherModule(ReportListModel item) {
        Intent intent = new Intent(this, ReportShowActivity.class);
        // ReportShowActivity reads this "fileId" extra in initParam.
        intent.putExtra("fileId", item.getId());
        startActivity(intent);
    }

    /**
     * 导航栏实现
     */
    private class NavigationListImp implements NavigationList.NavigationListInterface {

        @Override
        public void navigationClick(int position, NavigationTitleModel model) {
            // 模块导航值
            moduleLink = model.getModelMark();
            // 模块名称
            moduleName = model.getTitleName();
            mCurrentDir = null;
            // Any module other than the report center is shown by FileCenterListActivity, which
            // receives the module value and name. This screen finishes so it is not left behind on
            // the back stack.
            if ( moduleLink != 8 ) {
                Intent intent = new Intent(ReportCenterActivity.this, FileCenterListActivity.class);
                intent.putExtra("moduleId", moduleLink);
                intent.putExtra("moduleName", moduleName);
                startActivity(intent);
                // 页面切换时关闭过渡动画
                overridePendingTransition(0, 0);
                finish();
            } else {
                pageNum = 1;
                // The breadcrumb is refreshed at once with the new module name, before the page
                // request returns.
                setDirPath();
                fill(mCurrentDir);
            }
        }

        @Override
        public void secondButtonClick() {

        }

        @Override
        public List<SortModel> setSortModelList() {
            return null;
        }

        @Override
        public void onSortClick(int position, SortModel model) {

        }

        @Override
        public void onSortPartHidden() {

        }

        @Override
        public void onFilterClick(JSONObject filterObj) {
            name = JsonUtil.getJasonValue(filterObj, "fileName");
            createPersonIdStr = JsonUtil.getJasonValue(filterObj, "createUser");
            describeStr = JsonUtil.getJasonValue(filterObj, "describe");
            // The date condition is split into start and end values. Like the other filters, they
            // stay in effect for every later fill, including folder navigation, until the filter
            // changes again.
            String[] strings = new CommSearch().getCombinedCondition(JsonUtil.getJasonValue(filterObj, "createTime"));
            createStartTime = strings[0];
            createEndTime = strings[1];
            pageNum = 1;
            fill(mCurrentDir);
        }

        @Override
        public List<SearchModel> setSearchModelList() {
            return initSearchModeList();
        }

        @Override
        public void fastSearchCall(String searchParam) {
            // Quick search replaces only the name condition; the other detailed-search conditions
            // stay as they were.
            name = searchParam;
            pageNum = 1;
            fill(mCurrentDir);
        }

        @Override
        public void onShowDetailSearch() {

        }

        @Override
        public void onHideDetailSearch() {

        }

        @Override
        public void onCreateClick() {

        }
    }

}
