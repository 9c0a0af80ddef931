/*
 * Manages the sharing permissions of one file, whose id comes in the launching intent. A
 * horizontal row of rank filters, whose set depends on App.getEditOnlineMark(), sits above a
 * member list. Picking a filter reloads members for that rank through getUserListByRankLevel.
 * Tapping a rank cell in a member row sends that rank through DocumentManager.updateShareFile and
 * then reloads with the same filter. onResume refreshes the file's sharing settings and the member
 * list, so edits made on the screens it opens show on return. Adding members goes through a
 * contact picker in another module, and the picker's result is forwarded to
 * HtDocumentPmAddTwActivity together with the file id.
 */
package com.oa8000.document.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.common.service.AppCallListener;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.document.BR;
import com.oa8000.document.R;
import com.oa8000.document.adapter.HtDocSharePermissionMgListAdapter;
import com.oa8000.document.adapter.HtDocSharePermissionTitleAdapter;
import com.oa8000.document.bean.DocFileConfigBean;
import com.oa8000.document.bean.DocMenuBean;
import com.oa8000.document.bean.DocOrgInnerSetResponse;
import com.oa8000.document.bean.DocRankLevelBean;
import com.oa8000.document.databinding.ActivityHtDocumentPermissionManagerBinding;
import com.oa8000.document.net.HtDocumentApi;
import com.oa8000.document.utils.DocumentManager;
import com.oa8000.document.vm.HtDocPermissionMgVM;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.utils.CommonItemDecoration;
import com.oa8000.libcore.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HtDocumentPermissionManagerActivity extends BaseActivityMVVM<ActivityHtDocumentPermissionManagerBinding, HtDocPermissionMgVM> {


    //当前权限集合
    private List<DocMenuBean> titleList = new ArrayList<>();
    //权限成员列表
    private List<DocRankLevelBean> mgList = new ArrayList<>();
    //传递过来的文件id
    private String fileId;

    /**
     * Adapter for the rank filter row; its selected position is kept in step with currentRankId.
     */
    private HtDocSharePermissionTitleAdapter htDocSharePermissionTitleAdapter;

    /**
     * Null means the "All" filter, so the member request carries no rank. Otherwise it holds the
     * parsed menu id of the chosen filter (1 to 4). It is kept so onResume and the post-update
     * reload query the same filter again.
     */
    private Integer currentRankId = null;
    private String currentRankName;

    private HtDocSharePermissionMgListAdapter htDocSharePermissionMgListAdapter;

    /**
     * Sent to the contact picker as "requestCode" and matched in onActivityResult to recognise the
     * picker's result.
     */
    public static final int SHARE_REQUEST_CODE = 1009;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_document_permission_manager;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Passed unchanged to every API call and to every screen this one launches.
        fileId = getIntent().getStringExtra("fileId");
    }

    @Override
    public void initData() {
        super.initData();
        binding.navBar.setWhiteBg(true);
        binding.navBar.setNavigationTitle(getString(R.string.document_menu_rank_manager));
        binding.navBar.setOnBackClickInterface(() -> {
            HtDocumentPermissionManagerActivity.this.finish();
        });

        // Both settings screens get only the file id and return no result; their changes are
        // picked up by getOrgOutData in onResume.
        binding.docMgOrgLayout1.setOnClickListener(view -> {
            Intent intent = new Intent(mContext,HtDocumentPermissionConfigOrgActivity.class);
            intent.putExtra("fileId",fileId);
            startActivity(intent);
        });

        binding.docMgOrgLayout2.setOnClickListener(view -> {
            Intent intent = new Intent(mContext,HtDocumentPermissionConfigActivity.class);
            intent.putExtra("fileId",fileId);
            startActivity(intent);
        });

        // The picker lives in another module and is reached only through the registered
        // jumpModuleListener, so the tap does nothing when none is registered. The current user is
        // wrapped in a one-element list and sent as JSON under "selectedPersonId".
        binding.docMgAddMemberBtn.setOnClickListener(view -> {
            if (AppCallListener.jumpModuleListener != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("requestCode", SHARE_REQUEST_CODE);
                List<Object> list = new ArrayList<>();
                list.add(App.ImUserInfo().getUser());
                bundle.putString("selectedPersonId", JSON.toJSONString(list));

                AppCallListener.jumpModuleListener.startActivity(mContext, "ContactSelectActivity", bundle);
            }
        });

        currentRankName = getString(R.string.commonAll);

        // The filter set depends on the edit-online mark. Mark 0 gives All and view/download (id
        // 2). Mark 1 gives All plus ids 1 to 4. Any other value gives All, show-only (1) and
        // view/download (2). In every case "All" is first, which the click handler relies on.
        if (App.getEditOnlineMark() == 0) {
            titleList.add(new DocMenuBean("",getString(R.string.commonAll)));
            titleList.add(new DocMenuBean("2",getString(R.string.document_rank_view_download)));
        } else if (App.getEditOnlineMark() == 1) {
            titleList.add(new DocMenuBean("",getString(R.string.commonAll)));
            titleList.add(new DocMenuBean("1",getString(R.string.document_rank_only_show)));
            titleList.add(new DocMenuBean("2",getString(R.string.document_rank_view_download)));
            titleList.add(new DocMenuBean("3",getString(R.string.document_rank_edit)));
            titleList.add(new DocMenuBean("4",getString(R.string.document_rank_manage)));
        } else {
            titleList.add(new DocMenuBean("",getString(R.string.commonAll)));
            titleList.add(new DocMenuBean("1",getString(R.string.document_rank_only_show)));
            titleList.add(new DocMenuBean("2",getString(R.string.document_rank_view_download)));
        }
        htDocSharePermissionTitleAdapter = new HtDocSharePermissionTitleAdapter(titleList);
        // Position 0 is "All", matching the initial null currentRankId.
        htDocSharePermissionTitleAdapter.setSelectPosition(0);
        binding.docMgMemberTitle.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        // Spacing of 8dp and 10dp, converted to pixels for the item decoration.
        int spaceLeft = (int) ScreenUtils.dip2px(mContext, 8);
        int spaceRight = (int) ScreenUtils.dip2px(mContext, 10);
        binding.docMgMemberTitle.addItemDecoration(new CommonItemDecoration(spaceLeft,0,spaceRight));
        binding.docMgMemberTitle.setAdapter(htDocSharePermissionTitleAdapter);

        htDocSharePermissionTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position < 0 || position >= titleList.size()) {
                    return;
                }
                DocMenuBean docMenuBean = titleList.get(position);
                // Position 0 ("All") maps to null so no rank filter is sent; its id is never
                // parsed. For other positions the menu id is parsed, so tapping the "Edit" entry
                // sets currentRankId to 3.
                if (position != 0) {
                    currentRankId = Integer.parseInt(docMenuBean.getMenuId());
                } else {
                    currentRankId = null;
                }
                currentRankName = docMenuBean.getMenuName();
                // The list reload starts before the highlight moves; the reload finishes later in
                // its callback.
                loadMgData(currentRankId,currentRankName);
                htDocSharePermissionTitleAdapter.setSelectPosition(position);
                htDocSharePermissionTitleAdapter.notifyDataSetChanged();
            }
        });

        //初始化列表管理
        htDocSharePermissionMgListAdapter = new HtDocSharePermissionMgListAdapter(mgList);
        htDocSharePermissionMgListAdapter.setManager(true);
        binding.docMgMemberList.setLayoutManager(new LinearLayoutManager(mContext));
        binding.docMgMemberList.setAdapter(htDocSharePermissionMgListAdapter);

        htDocSharePermissionMgListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (position < 0 || position >= mgList.size()) {
                    return;
                }
                // Rows without rank detail entries cannot be updated, so taps on them are ignored.
                if (mgList.get(position).getFileRankDetailBeanList() == null) {
                    return;
                }

                // Each rank cell in a row maps to a level: show 1, download 2, edit 3, manage 4.
                // Taps on any other child view are ignored.
                Integer clickRank;
                if (view.getId() == R.id.docPermissionShowLayout) {
                    clickRank = 1;
                } else if (view.getId() == R.id.docPermissionDownLayout) {
                    clickRank = 2;
                } else if (view.getId() == R.id.docPermissionEditLayout) {
                    clickRank = 3;
                } else if (view.getId() == R.id.docPermissionManagerLayout) {
                    clickRank = 4;
                } else {
                    return;
                }

                String rankDetailId = "";

                // Takes the id of the first detail entry whose level equals the tapped rank. If no
                // entry matches, rankDetailId keeps its initial value and is still sent.
                for (int i = 0; i < mgList.get(position).getFileRankDetailBeanList().size(); i++) {
                    if (mgList.get(position).getFileRankDetailBeanList().get(i).getRankLevel() == clickRank) {
                        rankDetailId = mgList.get(position).getFileRankDetailBeanList().get(i).getId();
                        break;
                    }
                }

                DocumentManager documentManager = new DocumentManager();

                // After the update, reloading with the current filter makes the row show its new
                // rank. A member may also drop out of a filtered list.
                documentManager.updateShareFile(mContext, fileId, rankDetailId, "", clickRank, result -> {
                    loadMgData(currentRankId, currentRankName);
                });
            }
        });

        currentRankId = null;
        currentRankName = getString(R.string.commonAll);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return from the settings, picker or add screens, so all
        // displayed data is refetched each time.
        getOrgOutData();
        loadMgData(currentRankId,currentRankName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result that carries data is handled. The file id is added to
        // the picker's result extras, and all of them are forwarded to the add screen.
        if (resultCode == RESULT_OK && requestCode == SHARE_REQUEST_CODE && data != null) {
            Intent intent = new Intent(mContext, HtDocumentPmAddTwActivity.class);
            data.putExtra("fileId",fileId);
            intent.putExtras(data);
            startActivity(intent);
        }
    }

    /**
     * The parameters shadow the fields of the same names, so callers pass the filter explicitly.
     * The member list is cleared on every response. A null or empty result hides the list and
     * shows the empty image instead.
     */
    private void loadMgData(Integer currentRankId, String currentRankName) {
        HtDocumentApi htDocumentApi = new HtDocumentApi(mContext);
        htDocumentApi.getUserListByRankLevel(fileId, currentRankId, new ServiceCallback<List<DocRankLevelBean>>() {
            @Override
            public void setResult(List<DocRankLevelBean> docRankLevelBeans) {
                mgList.clear();
                if (docRankLevelBeans == null || docRankLevelBeans.isEmpty()) {
                    binding.docMgMemberList.setVisibility(View.GONE);
                    binding.noneListImg.setVisibility(View.VISIBLE);
                } else {
                    binding.docMgMemberList.setVisibility(View.VISIBLE);
                    binding.noneListImg.setVisibility(View.GONE);
                    mgList.addAll(docRankLevelBeans);
                }

                if (htDocSharePermissionMgListAdapter != null) {
                    // The adapter is told the active rank filter before refreshing.
                    htDocSharePermissionMgListAdapter.setRankItem(currentRankId);
                    htDocSharePermissionMgListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 获取参数信息
     */
    private void getOrgOutData() {

        //获取是否可以外部分享数据
        HtDocumentApi api = new HtDocumentApi(mContext);
        // A share-control value of "1" shows external sharing as allowed, and any other value
        // shows it as denied. A null response leaves the label unchanged.
        api.getFileShareCtrlMark(fileId, new ServiceCallback<DocFileConfigBean>() {
            @Override
            public void setResult(DocFileConfigBean docFileConfigBean) {
                if (docFileConfigBean != null) {
                    if ("1".equals(docFileConfigBean.getShareCtrlAddAll())) {
                        binding.docMgOrgName2.setText(getString(R.string.document_pm_external_sharing_allowed));
                    } else {
                        binding.docMgOrgName2.setText(getString(R.string.document_pm_external_sharing_denied));
                    }
                }
            }
        });

        //获取内部访问范围
        HtDocumentApi htDocumentApi = new HtDocumentApi(mContext);
        // An access flag of "0" shows collaborators-only access, and any other value shows
        // internal access. A null response leaves the label unchanged.
        htDocumentApi.getFileOrgInnerSetting(fileId,new ServiceCallback<DocOrgInnerSetResponse>() {
            @Override
            public void setResult(DocOrgInnerSetResponse docOrgInnerSetResponse) {
                if (docOrgInnerSetResponse != null) {
                    if ("0".equals(docOrgInnerSetResponse.getAccessFLag())) {
                        binding.docMgOrgTypeName.setText(getString(R.string.document_pm_collaborators_only));
                    } else {
                        binding.docMgOrgTypeName.setText(getString(R.string.document_pm_internal_access));
                    }
                }
            }
        });

        //文件夹权限信息
        HtDocumentApi htDocumentApi2 = new HtDocumentApi(mContext);
        // The three requests are independent, and each callback touches only its own views. The
        // map's "ctrl", "edit" and "view" entries are cast to String and "personalFile" to
        // Boolean.
        htDocumentApi2.getDirRankByFileId(fileId, new ServiceCallback<Map<String, Object>>() {
            @Override
            public void setResult(Map<String, Object> map) {
                // A null or empty map leaves the folder-rank views as they were.
                if (map == null || map.isEmpty()) {
                    return;
                }
                String full = (String) map.get("ctrl");
                String edit = (String) map.get("edit");
                String show = (String) map.get("view");
                Boolean personalFile = (Boolean) map.get("personalFile");//是否为个人文件夹
                // For a personal folder the whole folder-rank section is hidden; otherwise it is
                // shown and each rank is filled in.
                if (personalFile != null && personalFile) {//是个人文件就不显示文件夹权限
                    binding.docFolderRankTitle.setVisibility(View.GONE);
                    binding.docFolderRankLayout.setVisibility(View.GONE);
                } else {
                    binding.docFolderRankTitle.setVisibility(View.VISIBLE);
                    binding.docFolderRankLayout.setVisibility(View.VISIBLE);
                    // Both an empty value and the literal text "null" show the not-set label
                    // instead of the raw value.
                    if (StringUtils.isEmpty(full) || full.equals("null")) {
                        binding.docFullControlRank.setText(getString(R.string.common_not_set));
                    } else {
                        binding.docFullControlRank.setText(full);
                    }
                    if (StringUtils.isEmpty(edit) || edit.equals("null")) {
                        binding.docEditRank.setText(getString(R.string.common_not_set));
                    } else {
                        binding.docEditRank.setText(edit);
                    }
                    if (StringUtils.isEmpty(show) || show.equals("null")) {
                        binding.docViewRank.setText(getString(R.string.common_not_set));
                    } else {
                        binding.docViewRank.setText(show);
                    }
                }
            }
        });
    }
}
