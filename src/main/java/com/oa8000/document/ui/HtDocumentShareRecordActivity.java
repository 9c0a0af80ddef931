/*
 * Shows document share records in a pull-to-refresh list with two tabs, selected by queryType: 1
 * is "shared to me" and 0 is "shared by me". Tab switches, onResume, quick search and finished
 * item actions all call onRefreshData, which resets pageNum to 1. reloadData then takes a page of
 * records: on page 1 it replaces the list, on later pages it appends, and it passes the tab type
 * to the adapter. A tap on a file row opens the viewer. The more button acts differently by tab,
 * and its share action goes out to a contact picker and comes back through onActivityResult, using
 * currentClickBean as shared state.
 */
package com.oa8000.document.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.common.model.NavigationTitleModel;
import com.oa8000.common.service.AppCallListener;
import com.oa8000.document.BR;
import com.oa8000.document.R;
import com.oa8000.document.adapter.HtDocumentShareRecordAdapter;
import com.oa8000.document.bean.DocDirInfoBean;
import com.oa8000.document.bean.DocDispPath;
import com.oa8000.document.bean.DocShareRecordBean;
import com.oa8000.document.databinding.ActivityHtDocumentShareRecordBinding;
import com.oa8000.document.dialog.HtDocumentMenuDialog;
import com.oa8000.document.net.HtDocumentApi;
import com.oa8000.document.utils.DocumentManager;
import com.oa8000.document.vm.HtDocumentVM;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.views.navigation.NavigationList;
import com.oa8000.libcore.views.navigation.search.SearchModel;
import com.oa8000.libcore.views.navigation.sort.SortModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HtDocumentShareRecordActivity extends BaseActivityMVVM<ActivityHtDocumentShareRecordBinding,HtDocumentVM> {

    private NavigationList navigationList;

    /**
     * The adapter holds this same list object; reloadData clears and fills it in place and then
     * notifies, so assigning a new list here would leave the adapter showing the old one.
     */
    private List<DocShareRecordBean> docShareRecordBeanList = new ArrayList<>();

    private HtDocumentShareRecordAdapter htDocumentShareRecordAdapter;

    //页码
    private int pageNum = 1;
    //分页数量
    private int pageSize = 20;

    //查询类型 1 共享给我的 0 共享给他人的
    private int queryType = 1;
    /**
     * Holds the latest quick-search text; fastSearchCall writes it and then resets paging.
     */
    private String fileName = "";

    /**
     * Built from the record whose more button was tapped last. The menu callbacks read it, and so
     * does onActivityResult when the contact picker returns, so a later tap on another row changes
     * which item gets shared.
     */
    private DocDirInfoBean currentClickBean;
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_document_share_record;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
    }

    @Override
    public void initData() {
        super.initData();

        //导航条
        navigationList = new NavigationList(mContext, binding.headNavParent, binding.headNavigationLayout, new NavigationListImp());
        navigationList.setWhiteBg(true);
        navigationList.setNavigationTitle(getString(R.string.documentShare));
        navigationList.showBack(this::finish);
        navigationList.hiddenDetailSearchLayout();

        binding.documentRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                onLoadMoreData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                onRefreshData();
            }
        });

        // A tap on the tab that is already active returns at once, so the page is not reset and
        // the tab is not restyled again.
        binding.tableShareMe.setOnClickListener(view -> {
            if (queryType==1) return;
            queryType = 1;
            switchTable(binding.tableShareMe, binding.tableShareMeLine);
            onRefreshData();
        });
        binding.tableShareOther.setOnClickListener(view -> {
            if (queryType==0) return;
            queryType = 0;
            switchTable(binding.tableShareOther, binding.tableShareOtherLine);
            onRefreshData();
        });

        htDocumentShareRecordAdapter = new HtDocumentShareRecordAdapter(docShareRecordBeanList);
        binding.documentRvList.setLayoutManager(new LinearLayoutManager(mContext));
        binding.documentRvList.setAdapter(htDocumentShareRecordAdapter);
        htDocumentShareRecordAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A row tap only opens records whose isFile is "1", in preview mode; other rows do
                // nothing on tap.
                if (view.getId()==R.id.itemLayout){
                    DocShareRecordBean documentBean = docShareRecordBeanList.get(position);
                    if ("1".equals(documentBean.getIsFile())) {
                        Intent intent = new Intent(mContext, HtDocumentFileViewActivity.class);
                        intent.putExtra("fileId",documentBean.getFileDirId());
                        intent.putExtra("shareLogId",documentBean.getShareLogId());
                        intent.putExtra("fileName", documentBean.getName());
                        intent.putExtra("operateType",0);//0：预览，1：编辑
                        intent.putExtra("isShare",true);
                        startActivity(intent);
                    }
                }else if (view.getId()==R.id.docMore){
                    DocShareRecordBean documentBean = docShareRecordBeanList.get(position);
                    // Copies the share record into a DocDirInfoBean so the menu dialog and
                    // attribute screen can use it. is_dir becomes 1 for any isFile value other
                    // than "1", and createTime is stored as the update time.
                    currentClickBean = new DocDirInfoBean();
                    currentClickBean.setIs_dir(!"1".equals(documentBean.getIsFile())?1:0);
                    currentClickBean.setName(documentBean.getName());
                    currentClickBean.setId(documentBean.getFileDirId());
                    currentClickBean.setUpdateTime(documentBean.getCreateTime());
                    currentClickBean.setFinalFileSize(documentBean.getFinalFileSize());
                    // For records shared by me (queryType 0) no menu is shown: updateShareFile
                    // gets the record's ids, an empty string and its rank level, and the list is
                    // reset to page 1 in the callback.
                    if (queryType==0){
                        DocumentManager manager = new DocumentManager();
                        manager.updateShareFile(mContext, documentBean.getFileDirId(), documentBean.getShareLogId(), "", documentBean.getRankLevel(), reqId -> {
                            onRefreshData();
                        });
                    }else {
                        // For records shared to me the menu dialog is built from the converted
                        // bean; menu entries whose handlers below are empty do nothing.
                        HtDocumentMenuDialog htDocumentMenuDialog = new HtDocumentMenuDialog(mContext, currentClickBean, "0", true, false);
                        htDocumentMenuDialog.setOnItemMenuLister(new HtDocumentMenuDialog.OnItemMenuLister(){
                            @Override
                            public void onDownloadClick() {

                            }

                            @Override
                            public void onShareClick() {
                                // The contact picker opens only when a global jumpModuleListener
                                // is registered, and gets requestCode 1009 in its bundle;
                                // onActivityResult matches that same code to finish the share.
                                if (AppCallListener.jumpModuleListener!=null){
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("requestCode",1009);
                                    AppCallListener.jumpModuleListener.startActivity(mContext,"ContactSelectActivity",bundle);
                                }
                            }

                            @Override
                            public void onSaveToClick() {

                            }

                            @Override
                            public void onEditClick() {
                                // Same extras as a row tap, but operateType 1 asks the viewer for
                                // edit mode, and only when isFile is "1".
                                if ("1".equals(documentBean.getIsFile())) {
                                    Intent intent = new Intent(mContext, HtDocumentFileViewActivity.class);
                                    intent.putExtra("fileId",documentBean.getFileDirId());
                                    intent.putExtra("shareLogId",documentBean.getShareLogId());
                                    intent.putExtra("fileName", documentBean.getName());
                                    intent.putExtra("operateType",1);//0：预览，1：编辑
                                    intent.putExtra("isShare",true);
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void onRenameClick() {

                            }

                            @Override
                            public void onMoveToClick() {

                            }

                            @Override
                            public void onInfoClick() {
                                //查看属性
                                Intent intent = new Intent(mContext, HtDocumentAttributeActivity.class);
                                intent.putExtra("fileId",currentClickBean.getId());
                                intent.putExtra("fileName",currentClickBean.getName());
                                intent.putExtra("fileKeyWord",currentClickBean.getTopic());
                                // With dispPath entries, each name gets a trailing "/" and the
                                // parent id is the last entry's id: entries A then B give "A/B/"
                                // and B's id. Without entries, the parent folder name plus "/" and
                                // parent_id are used.
                                String fileDispPath = "";
                                String fileParentId = "";
                                if (currentClickBean.getDispPath()!= null && currentClickBean.getDispPath().size()>0){
                                    for (DocDispPath docDispPath : currentClickBean.getDispPath()) {
                                        fileDispPath+=docDispPath.getDispPathName()+"/";
                                        fileParentId = docDispPath.getDispPathId();
                                    }
                                }else {
                                    fileDispPath = currentClickBean.getParentFolderName()+"/";
                                    fileParentId = currentClickBean.getParent_id();
                                }
                                intent.putExtra("fileDispPath",fileDispPath);
                                intent.putExtra("fileParentId",fileParentId);
                                intent.putExtra("fileModelType", currentClickBean.getModalLinkType());
                                startActivity(intent);
                            }

                            @Override
                            public void onLogClick() {

                            }

                            @Override
                            public void onDeleteClick() {
                                String fileDirId = currentClickBean.getId();
                                // A modal link type of "6" calls personalDelete and any other
                                // value calls organizeDelete; both pass an empty second argument
                                // and the parent id, and reset the list on callback.
                                if ("6".equals(currentClickBean.getModalLinkType())){
                                    HtDocumentApi htDocumentApi= new HtDocumentApi(mContext);
                                    htDocumentApi.personalDelete(fileDirId, "", currentClickBean.getParent_id(), reqId -> {
                                        onRefreshData();
                                    });
                                }else {
                                    HtDocumentApi htDocumentApi = new HtDocumentApi(mContext);
                                    htDocumentApi.organizeDelete(fileDirId, "", currentClickBean.getParent_id(), reqId -> {
                                        onRefreshData();
                                    });
                                }
                            }
                        });
                        htDocumentMenuDialog.show();
                    }
                }
            }
        });


        // Sets the shared-to-me tab as the starting query, the same as the field's initial value.
        queryType = 1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including first display and returns from the viewer or attribute
        // screen, so the list starts again at page 1.
        onRefreshData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with a non-null intent under code 1009 is handled. The picked user ids
        // and names are shared for currentClickBean through DocumentManager.shareFile with a null
        // callback.
        if (resultCode== Activity.RESULT_OK){
            if (requestCode==1009 && data!= null){
                String userIds = data.getStringExtra("userIds");
                String userNames = data.getStringExtra("userNames");
                DocumentManager manager = new DocumentManager();
                manager.shareFile(mContext,currentClickBean,userIds,userNames,null);
            }
        }
    }

    /**
     * Both tabs are first set to light gray, regular weight and a hidden underline, then the given
     * pair is set to dark bold with its underline shown. Doing the reset first means the chosen
     * tab's style is the one that stays.
     */
    private void switchTable(TextView textView,View view){
        binding.tableShareMe.setTextColor(ContextCompat.getColor(mContext, R.color.oa_gray_light));
        binding.tableShareMe.setTypeface(Typeface.DEFAULT);
        binding.tableShareMeLine.setVisibility(View.GONE);

        binding.tableShareOther.setTextColor(ContextCompat.getColor(mContext, R.color.oa_gray_light));
        binding.tableShareOther.setTypeface(Typeface.DEFAULT);
        binding.tableShareOtherLine.setVisibility(View.GONE);

        textView.setTextColor(ContextCompat.getColor(mContext, R.color.oa_gray_dark));
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        view.setVisibility(View.VISIBLE);
    }

    private void onRefreshData() {
        // Setting page 1 makes the next reloadData replace the list instead of appending to it.
        pageNum = 1;
    }

    /**
     * 上拉加载
     */
    private void onLoadMoreData() {
    }

    /**
     * Stops both the refresh and load-more indicators first, so neither spinner stays on whatever
     * the page holds. A non-empty page is appended and pageNum goes up, so after page 1 it is 2. A
     * null or empty page turns on no-more-data, and on page 1 it leaves the list empty.
     */
    private void reloadData(List<DocShareRecordBean> list) {
        //结束刷新和加载
        binding.documentRefresh.finishRefresh();
        binding.documentRefresh.finishLoadMore();
        //刷新重置页码
        if (pageNum == 1) {
            docShareRecordBeanList.clear();
        }
        if (list != null && list.size() > 0) {
            pageNum++;
            docShareRecordBeanList.addAll(list);
            binding.documentRefresh.setNoMoreData(false);
        } else {
            //无更多数据
            binding.documentRefresh.setNoMoreData(true);
        }
        // The adapter gets the current tab type on each reload, so rows are drawn for the tab that
        // is showing.
        htDocumentShareRecordAdapter.setType(queryType);
        htDocumentShareRecordAdapter.notifyDataSetChanged();
    }

    /**
     * Of the navigation callbacks, only quick search acts. The search model list is empty and the
     * sort model list is null; the rest do nothing.
     */
    private class NavigationListImp implements NavigationList.NavigationListInterface {
        @Override
        public List<SearchModel> setSearchModelList() {
            return new ArrayList<>();
        }

        @Override
        public void fastSearchCall(String content) {
            fileName = content;
            onRefreshData();
        }

        @Override
        public void navigationClick(int levelNum, NavigationTitleModel navigationTitleModel) {

        }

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
        public void secondButtonClick() {

        }

        @Override
        public List<SortModel> setSortModelList() {
            return null;
        }

        @Override
        public void onSortClick(int position, SortModel sortModel) {

        }

        @Override
        public void onSortPartHidden() {

        }

        @Override
        public void onFilterClick(JSONObject jsonObject) {

        }
    }
}
