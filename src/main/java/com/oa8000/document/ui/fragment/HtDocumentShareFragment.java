/*
 * Shows the user's document share records in a paged, pull-to-refresh list with two tabs: items
 * the user shared (queryType 1) and items shared with the user (queryType 0). onRefreshData and
 * onLoadMoreData send the current filters, sort and page to HtDocumentApi.myShareRecord, and
 * reloadData merges each reply into the one list the adapter reads. Every request takes a new
 * value of requestToken, and only the reply to the newest request is applied. Tapping a row's
 * "more" button copies that record into currentClickBean; the share, edit, delete and info
 * actions, and onActivityResult after contact selection, all read that field.
 */
package com.oa8000.document.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.common.model.CommSearch;
import com.oa8000.common.service.AppCallListener;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.document.BR;
import com.oa8000.document.R;
import com.oa8000.document.adapter.HtDocumentShareRecordAdapter;
import com.oa8000.document.bean.DocDirInfoBean;
import com.oa8000.document.bean.DocDispPath;
import com.oa8000.document.bean.DocShareRecordBean;
import com.oa8000.document.databinding.FragmentHtDocumentShareBinding;
import com.oa8000.document.dialog.HtDocumentMenuDialog;
import com.oa8000.document.net.HtDocumentApi;
import com.oa8000.document.ui.HtDocumentAttributeActivity;
import com.oa8000.document.ui.HtDocumentFileViewActivity;
import com.oa8000.document.utils.DocumentManager;
import com.oa8000.document.vm.HtDocumentVM;
import com.oa8000.libcore.base.BaseFragmentMVVM;
import com.oa8000.libcore.http.oa.param.PageBean;
import com.oa8000.libcore.http.oa.param.SortBean;
import com.oa8000.libcore.utils.AppUtils;
import com.oa8000.libcore.utils.SingleClickSync;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HtDocumentShareFragment extends BaseFragmentMVVM<FragmentHtDocumentShareBinding, HtDocumentVM> {
    /**
     * The adapter gets this same list instance, so it must be changed in place (clear/addAll) and
     * never reassigned, or the adapter would keep showing the old list.
     */
    private List<DocShareRecordBean> docShareRecordBeanList = new ArrayList<>();
    private HtDocumentShareRecordAdapter htDocumentShareRecordAdapter;
    /**
     * The 1-based page last requested. onLoadMoreData raises it before it sends a request, and
     * reloadData lowers it again when that page comes back empty.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Both request methods pre-increment this and capture the new value, so only the callback
     * holding the latest value passes the equality check in its setResult.
     */
    private int requestToken = 0; //最近一次列表请求的序号

    private int queryType = 1; //1我共享的，0共享给我的
    private String fileName = ""; //快速搜索关键词
    private String keyWords = "";
    private String creator = "";
    private String userFrom = "";
    private String userTo = "";
    private String shareDateStart = "";
    private String shareDateEnd = "";
    /**
     * Two empty strings mean no explicit sort. onSearchData replaces this with a create_time sort
     * when the search JSON carries a sort direction.
     */
    private SortBean sortBean = new SortBean("", "");

    /**
     * Set only by the "more" click on a row, so the menu callbacks and onActivityResult read
     * whichever row was tapped last. It is a DocDirInfoBean built from the share record, not the
     * record itself.
     */
    private DocDirInfoBean currentClickBean; //当前点击的item

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_ht_document_share;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        //---------------------------------------------------------------------------------------------------------------------
        //                                                  刷新和加载
        //---------------------------------------------------------------------------------------------------------------------
        binding.documentRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                onLoadMoreData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onRefreshData();
            }
        });
        //---------------------------------------------------------------------------------------------------------------------
        //---------------------------------------------------------------------------------------------------------------------
        //                                                  我共享的和共享给我的
        //---------------------------------------------------------------------------------------------------------------------
        binding.tableShareMe.setOnClickListener(view -> {
            if (queryType == 1){
                return;
            }
            queryType = 1;
            switchTable(binding.tableShareMe, binding.tableShareMeLine);
            onRefreshData();
        });
        binding.tableShareOther.setOnClickListener(view -> {
            if (queryType == 0){
                return;
            }
            queryType = 0;
            switchTable(binding.tableShareOther, binding.tableShareOtherLine);
            onRefreshData();
        });
        //---------------------------------------------------------------------------------------------------------------------
        //---------------------------------------------------------------------------------------------------------------------
        //                                                  适配器
        //---------------------------------------------------------------------------------------------------------------------
        htDocumentShareRecordAdapter = new HtDocumentShareRecordAdapter(docShareRecordBeanList);
        binding.documentRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.documentRvList.setAdapter(htDocumentShareRecordAdapter);
        htDocumentShareRecordAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // When SingleClickSync.clickLock returns true for this view, the click is dropped,
                // so rapid repeat taps don't open a dialog or activity twice.
                if (SingleClickSync.clickLock(view)){
                    return;
                }
                // The position can be outside the list, for example after a refresh has shrunk it,
                // so it is range-checked before get().
                if (position < 0 || position >= docShareRecordBeanList.size()) {
                    return;
                }
                if (view.getId() == R.id.itemLayout){
                    DocShareRecordBean docShareRecordBean = docShareRecordBeanList.get(position);
                    // Only records whose isFile is "1" open a preview. Tapping a directory row
                    // does nothing here.
                    if ("1".equals(docShareRecordBean.getIsFile())) {
                        new DocumentManager().showFileCenterDocument(getContext(), docShareRecordBean.getFileDirId(), docShareRecordBean.getName(), docShareRecordBean.getFinalFileSize());
                    }
                }else if (view.getId() == R.id.docMore){
                    //点击更多
                    DocShareRecordBean docShareRecordBean = docShareRecordBeanList.get(position);
                    // Maps the share record onto a DocDirInfoBean for the menu dialog. is_dir is
                    // the inverse of isFile: isFile "1" gives is_dir 0, and any other value gives
                    // 1. The share createTime is stored as updateTime.
                    currentClickBean = new DocDirInfoBean();
                    currentClickBean.setIs_dir("1".equals(docShareRecordBean.getIsFile())?0:1);
                    currentClickBean.setName(docShareRecordBean.getName());
                    currentClickBean.setId(docShareRecordBean.getFileDirId());
                    currentClickBean.setUpdateTime(docShareRecordBean.getCreateTime());
                    currentClickBean.setFinalFileSize(docShareRecordBean.getFinalFileSize());

                    // On the "shared with me" tab, the more button goes straight to the
                    // share-update flow with the record's shareLogId and rankLevel, and reloads
                    // the list from page 1 when that flow calls back. No menu is shown.
                    if (queryType == 0){
                        //共享给我的，点击后修改共享
                        new DocumentManager().updateShareFile(getContext(),
                                docShareRecordBean.getFileDirId(), docShareRecordBean.getShareLogId(), "",
                                docShareRecordBean.getRankLevel(), o -> onRefreshData());
                    }else {
                        //我共享的，弹出菜单
                        HtDocumentMenuDialog htDocumentMenuDialog = new HtDocumentMenuDialog(getContext(), currentClickBean, "0", true, false);
                        htDocumentMenuDialog.setOnItemMenuLister(new HtDocumentMenuDialog.OnItemMenuLister() {
                            @Override
                            public void onDownloadClick() {

                            }

                            @Override
                            public void onMoveToClick() {

                            }

                            @Override
                            public void onSaveToClick() {

                            }

                            @Override
                            public void onShareClick() {
                                //共享
                                if (AppCallListener.jumpModuleListener != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("requestCode", 1009);
                                    AppCallListener.jumpModuleListener.startActivity(getContext(), "ContactSelectActivity", bundle);
                                }
                            }

                            @Override
                            public void onEditClick() {
                                // Editing is offered only for files. The viewer is opened with
                                // operateType 1 and isShare true, and it gets shareLogId so it can
                                // act on this share record.
                                if ("1".equals(docShareRecordBean.getIsFile())){
                                    Intent intent = new Intent(getContext(), HtDocumentFileViewActivity.class);
                                    intent.putExtra("fileId", docShareRecordBean.getFileDirId());
                                    intent.putExtra("shareLogId", docShareRecordBean.getShareLogId());
                                    intent.putExtra("fileName", docShareRecordBean.getName());
                                    intent.putExtra("fileSize", docShareRecordBean.getFinalFileSize());
                                    intent.putExtra("operateType", 1);
                                    intent.putExtra("isShare", true);
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void onRenameClick() {

                            }

                            @Override
                            public void onDeleteClick() {
                                // A modalLinkType of "6" takes the personal-document delete and
                                // any other value takes the organisation delete. Both reload page
                                // 1 in their callback.
                                String fileId = currentClickBean.getId();
                                if ("6".equals(currentClickBean.getModalLinkType())){
                                    //删除个人文档
                                    new HtDocumentApi(getContext()).personalDelete(fileId, "", currentClickBean.getParent_id(), success -> onRefreshData());
                                }else {
                                    //删除单位文档
                                    new HtDocumentApi(getContext()).organizeDelete(fileId, "", currentClickBean.getParent_id(), success -> onRefreshData());
                                }
                            }

                            @Override
                            public void onInfoClick() {
                                Intent intent = new Intent(getContext(), HtDocumentAttributeActivity.class);
                                intent.putExtra("fileId", currentClickBean.getId());
                                intent.putExtra("fileName", currentClickBean.getName());
                                intent.putExtra("fileKeyWord", currentClickBean.getTopic());
                                String fileDispPath = "";
                                String parentId = "";
                                // The display path is built from dispPath entries in order, and
                                // parentId ends up as the id of the last entry. For example,
                                // entries named A and B give "A/B/" with B's id. Without dispPath,
                                // the parent folder name plus "/" and parent_id are used.
                                if (currentClickBean.getDispPath() != null && currentClickBean.getDispPath().size() > 0) {
                                    for (DocDispPath docDispPath : currentClickBean.getDispPath()) {
                                        fileDispPath += docDispPath.getDispPathName() + "/";
                                        parentId = docDispPath.getDispPathId();
                                    }
                                } else {
                                    fileDispPath = currentClickBean.getParentFolderName() + "/";
                                    parentId = currentClickBean.getParent_id();
                                }
                                intent.putExtra("fileDispPath", fileDispPath);
                                intent.putExtra("fileParentId", parentId);
                                intent.putExtra("fileModelType", currentClickBean.getModalLinkType());
                                startActivity(intent);
                            }

                            @Override
                            public void onLogClick() {

                            }
                        });
                        htDocumentMenuDialog.show();
                    }
                }
            }
        });
        //---------------------------------------------------------------------------------------------------------------------

        queryType = 1;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1009 is handled. A null Intent is ignored,
        // because the selected user ids and names are read from its extras.
        if (resultCode == Activity.RESULT_OK && requestCode == 1009){
            if (data == null) {
                return;
            }
            String userId = data.getStringExtra("userIds");
            String userName = data.getStringExtra("userNames");
            //共享
            new DocumentManager().shareFile(getContext(), currentClickBean, userId, userName, null);
        }
    }

    //表格切换
    private void switchTable(TextView newTable, View newLine) {
        // Both tabs are first reset to the light colour, normal typeface and hidden underline.
        // Then only the chosen tab is made dark and bold with its underline shown, so exactly one
        // tab looks selected.
        binding.tableShareMe.setTextColor(ContextCompat.getColor(getContext(), R.color.oa_gray_light));
        binding.tableShareMe.setTypeface(Typeface.DEFAULT);
        binding.tableShareMeLine.setVisibility(View.GONE);
        binding.tableShareOther.setTextColor(ContextCompat.getColor(getContext(), R.color.oa_gray_light));
        binding.tableShareOther.setTypeface(Typeface.DEFAULT);
        binding.tableShareOtherLine.setVisibility(View.GONE);

        newTable.setTextColor(ContextCompat.getColor(getContext(), R.color.oa_gray_dark));
        newTable.setTypeface(Typeface.DEFAULT_BOLD);
        newLine.setVisibility(View.VISIBLE);
    }

    //快速搜索
    public void onFastSearchData(String fileName, boolean refresh) {
        // Only the quick-search keyword changes; the other filters stay as they are. With refresh
        // false the keyword is stored and used by the next refresh or load-more, and no request is
        // sent now.
        this.fileName = fileName;
        if (refresh) {
            onRefreshData();
        }
    }

    /**
     * Replaces every filter from the advanced-search JSON, or clears them all when the JSON is
     * null, and then reloads from page 1.
     */
    public void onSearchData(JSONObject jsTemp) {
        if (jsTemp != null) {
            //查询条件不为空
            fileName = JsonUtil.getJasonValue(jsTemp, "fileName");
            keyWords = JsonUtil.getJasonValue(jsTemp, "fileKey");
            creator = JsonUtil.getJasonValue(jsTemp, "createUser");
            userFrom = JsonUtil.getJasonValue(jsTemp, "shareUserFrom");
            userTo = JsonUtil.getJasonValue(jsTemp, "shareUserTo");
            String shareTime = JsonUtil.getJasonValue(jsTemp, "shareTime");
            CommSearch commSearch = new CommSearch();
            // Index 0 of the array becomes the share start date and index 1 the end date.
            String[] combinedCondition = commSearch.getCombinedCondition(shareTime);
            shareDateStart = combinedCondition[0];
            shareDateEnd = combinedCondition[1];
            String typeSort = JsonUtil.getJasonValue(jsTemp, "fileSort");
            String newSortType = "";
            // fileSort is split on ";" and the part after the first ";" is the direction. For
            // example, "x;y" gives the direction "y" and SortBean("create_time", "y"). A value
            // with no ";" leaves the direction empty, and the sort falls back to none.
            if (!StringUtils.isEmpty(typeSort)) {
                String[] sortArray = typeSort.split(";");
                if (sortArray.length > 1) {
                    newSortType = sortArray[1];
                }
            }
            if (StringUtils.isEmpty(newSortType)) {
                sortBean = new SortBean("", "");
            } else {
                sortBean = new SortBean("create_time", newSortType);
            }
        } else {
            //条件为空,清空查询条件
            fileName = "";
            keyWords = "";
            creator = "";
            userFrom = "";
            userTo = "";
            shareDateStart = "";
            shareDateEnd = "";
            sortBean = new SortBean("", "");
        }
        onRefreshData();
    }

    public void onRefreshData() {
        // Nothing is requested while the fragment is hidden, while AppUtils.assertValidRequest
        // rejects the context, or before the view model exists. In those cases pageNum and
        // requestToken are left unchanged.
        if (!isVisible()) {
            return;
        }
        if (!AppUtils.assertValidRequest(getContext())) {
            return;
        }
        if (viewModel == null) {
            return;
        }
        // Resetting to page 1 is what makes reloadData clear the list before it adds the reply, so
        // a refresh replaces rows instead of adding to them.
        pageNum = 1;
        PageBean pageBean = new PageBean(pageNum, pageSize);
        final int token = ++requestToken;
        new HtDocumentApi(getContext()).myShareRecord(pageBean, sortBean, queryType, fileName, keyWords, creator, userFrom, userTo, shareDateStart, shareDateEnd,
                new ServiceCallback<List<DocShareRecordBean>>() {
                    @Override
                    public void setResult(List<DocShareRecordBean> resultObject) {
                        // A reply whose token is older than requestToken is dropped, so a slow
                        // earlier request, for example one from the other tab, cannot overwrite
                        // newer results.
                        if (token == requestToken) {
                            reloadData(resultObject);
                        }
                    }
                });
    }

    //加载下一页
    private void onLoadMoreData() {
        if (!isVisible()) {
            return;
        }
        // The page number is advanced before the request is sent. If that page comes back empty,
        // reloadData steps it back so the next load-more asks for the same page again.
        pageNum++;
        PageBean pageBean = new PageBean(pageNum, pageSize);
        final int token = ++requestToken;
        new HtDocumentApi(getContext()).myShareRecord(pageBean, sortBean, queryType, fileName, keyWords, creator, userFrom, userTo, shareDateStart, shareDateEnd,
                new ServiceCallback<List<DocShareRecordBean>>() {
                    @Override
                    public void setResult(List<DocShareRecordBean> resultObject) {
                        if (token == requestToken) {
                            reloadData(resultObject);
                        }
                    }
                });
    }

    private void reloadData(List<DocShareRecordBean> docShareRecordBeans) {
        //完成加载动作
        binding.documentRefresh.finishRefresh();
        binding.documentRefresh.finishLoadMore();
        // For page 1 the old rows are removed first. For later pages the rows are appended.
        if (pageNum == 1) {
            //刷新的page为1的情况，删除所有数据
            docShareRecordBeanList.clear();
        }
        //更新数据集合
        if (docShareRecordBeans != null && docShareRecordBeans.size() > 0) {
            docShareRecordBeanList.addAll(docShareRecordBeans);
            binding.documentRefresh.setNoMoreData(false);
        } else {
            binding.documentRefresh.setNoMoreData(true);
            // Example: at pageNum 3, an empty reply sets pageNum back to 2 and marks no more data.
            // On page 1 an empty reply leaves pageNum at 1 and, with the list cleared, shows the
            // empty image.
            if (pageNum > 1) {
                pageNum--;//加载到最后一页的情况，恢复加载的页码，不增加页面滚动
            }
        }
        // The adapter is given the current tab before the redraw, so rows are drawn to match
        // queryType.
        htDocumentShareRecordAdapter.setType(queryType);
        htDocumentShareRecordAdapter.notifyDataSetChanged();//更新可以循环数据的适配器
        // The empty-state image follows the whole list's size, not the size of the last reply, so
        // an empty later page keeps the earlier rows visible.
        if(docShareRecordBeanList.size()==0){
            binding.noneListImg.setVisibility(View.VISIBLE);
        }else {
            binding.noneListImg.setVisibility(View.GONE);
        }
    }

}
