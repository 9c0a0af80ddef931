/*
 * Shows a paged, drill-down list of departments and their users for picking chat contacts, with a
 * horizontal breadcrumb of the current department's ancestors above it. initData reads the mode,
 * subscribes to the select and remove bus events, wires both lists and starts the first query.
 * Each query result arrives through deptDetail in initViewObservable, which rebuilds the
 * breadcrumb and then replaces or extends the rows. Selection lives as user ids in selectIdList
 * and banIdList, and the check and disable flags on loaded rows are recomputed from them whenever
 * either list changes or a bus event arrives.
 */
package com.oa8000.chat.contactSelect.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.contactSelect.adapter.BigContactDeptSelectAdapter;
import com.oa8000.chat.contactSelect.ui.ContactSelectActivity;
import com.oa8000.chat.contactSelect.vm.BigContactSelectVM;
import com.oa8000.chat.contacts.im.entity.BigImDeptBean;
import com.oa8000.chat.contacts.im.entity.ImDept;
import com.oa8000.chat.contacts.imbig.adapter.BigImDepartTitleListAdapter;
import com.oa8000.chat.databinding.FragmentImDepartmentBigBinding;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseFragmentMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.dialog.CenterWhiteDialog;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.views.tree.entity.Dept;
import com.oa8000.libcore.views.tree.entity.DeptUser;

import java.util.ArrayList;
import java.util.List;

public class BigContactDeptSelectFragment extends BaseFragmentMVVM<FragmentImDepartmentBigBinding, BigContactSelectVM> {

    public BigContactDeptSelectFragment() {
    }

    /**
     * Next page to request. Every action that opens a department resets it to 1, and deptDetail
     * adds one after each non-empty page, so the observer treats pageNum 1 as a fresh list that
     * replaces the old rows.
     */
    private int pageNum = 1;
    private int pageSize = 100;

    /**
     * Defaults to department mode; initData reads it back from the arguments that the int
     * constructor set, as when the system rebuilds the fragment.
     */
    private int contactType = DepartmentType.DepartmentTypeDept;
    /**
     * Rows backing the main adapter; they are changed in place and the adapter is notified, so
     * this instance must be the one handed to the adapter.
     */
    private List<BigImDeptBean> currentList = new ArrayList<>();
    private BigContactDeptSelectAdapter bigContactDeptSelectAdapter;

    /**
     * Breadcrumb path, root first and current department last.
     */
    private List<ImDept> titleList = new ArrayList<>();
    private BigImDepartTitleListAdapter bigImDepartTitleListAdapter;

    /**
     * User ids, so row flags can be reapplied to pages loaded later.
     */
    private List<String> selectIdList = new ArrayList<>();
    private List<String> banIdList = new ArrayList<>();

    /**
     * Also stores the mode in the arguments, so a fragment rebuilt through the empty constructor
     * keeps it.
     */
    public BigContactDeptSelectFragment(int type) {
        this.contactType = type;
        setArguments(new Bundle());
        getArguments().putInt("contactType", type);
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_im_department_big;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            contactType = getArguments().getInt("contactType");
        }

        startEventListen();

        // Only load-more paging is used. Without a current department there is nothing to page, so
        // the spinner is stopped at once instead of waiting for a result.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (viewModel.currentDept != null) {
                if (contactType == DepartmentType.DepartmentTypeDept) {
                    viewModel.getDeptContacts(viewModel.currentDept.getOrgId(), pageNum, pageSize);
                } else {
                    viewModel.queryCompanyOrgEmploees(viewModel.currentDept.getOrgId(), viewModel.currentDept, pageNum, pageSize);
                }
            } else {
                refreshLayout.finishLoadMore();
            }
        });

        bigContactDeptSelectAdapter = new BigContactDeptSelectAdapter(currentList);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(bigContactDeptSelectAdapter);
        bigContactDeptSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a position that no longer exists after the list was replaced.
                if (currentList != null && currentList.size() > position) {
                    if (currentList.get(position).getDept() != null) {
                        Dept dept = currentList.get(position).getDept();
                        // A null expand flag counts as collapsed, so the first tap expands.
                        if (dept.getExpand() == null || !dept.getExpand()) {
                            dept.setExpand(true);
                        } else {
                            dept.setExpand(false);
                        }
                        adapter.notifyItemChanged(position);
                        // Only expanding queries. pageNum is reset so that the result replaces the
                        // list, and collapsing just redraws the row.
                        if (dept.getExpand()) {
                            pageNum = 1;
                            viewModel.searchOrgDepartments(dept.getDeptId(), pageNum, pageSize);
                        }

                    } else if (currentList.get(position).getDeptUser() != null) {
                        //选人操作
                        DeptUser deptUser = currentList.get(position).getDeptUser();
                        // Posts remove for a checked user and select otherwise. The handlers in
                        // startEventListen observe these same keys, and they update selectIdList
                        // and the row.
                        LiveEventBus.get(deptUser.isCheck() ? "im_remove_contact" : "im_select_contact", String.class).post(deptUser.getUserId());
                    }
                }
            }
        });

        bigImDepartTitleListAdapter = new BigImDepartTitleListAdapter(titleList);
        binding.rvTitle.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        binding.rvTitle.setAdapter(bigImDepartTitleListAdapter);
        bigImDepartTitleListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (titleList != null && titleList.size() > position && viewModel.currentDept != null) {
                    // Tapping the crumb of the department already shown does nothing.
                    if (titleList.get(position).getOrgId().equals(viewModel.currentDept.getOrgId())) {
                        return;
                    }
                    pageNum = 1;
                    viewModel.searchOrgDepartments(titleList.get(position).getOrgId(), pageNum, pageSize);
                }
            }
        });


        if (contactType == DepartmentType.DepartmentTypeDept) {
            binding.ivSwitchOrg.setVisibility(View.GONE);
            pageNum = 1;
            // Department mode starts at the user's company id, with the literal "ROOT" when no
            // company id is known.
            if (App.UserFullInformation() != null && !StringUtils.isEmpty(App.UserFullInformation().getCompanyId())) {
                viewModel.rootId = App.UserFullInformation().getCompanyId();
            } else {
                viewModel.rootId = "ROOT";
            }
            viewModel.searchOrgDepartments(viewModel.rootId, pageNum, pageSize);
        } else {
            binding.ivSwitchOrg.setVisibility(View.VISIBLE);
            // The switch button does nothing until rootOrgImDept is set; then it lists the whole
            // org tree in a dialog.
            binding.ivSwitchOrg.setOnClickListener(view1 -> {
                if (viewModel.rootOrgImDept != null) {
                    CenterWhiteDialog.Builder builder = new CenterWhiteDialog.Builder(getActivity());
                    addMenuItem(builder, viewModel.rootOrgImDept, 1);
                    builder.setMenuTextColor(R.color.oa_gray_dark)
                            .setCanCancel(true)
                            .setIsClickDismiss(true)
                            .create().show();

                }
            });
            pageNum = 1;
            viewModel.rootId = "ROOT";
            // Organization mode loads the company org tree and the root departments, both from
            // "ROOT".
            viewModel.queryCompanyOrg("ROOT", "ROOT", pageNum, pageSize);
            viewModel.searchOrgDepartments("ROOT", pageNum, pageSize);
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.deptDetail.observe(this, result -> {
            if (viewModel.currentDept != null) {
                ImDept tmp = viewModel.currentDept;

                titleList.clear();
                // Walks up the parents and inserts each at the front. For current C with parent B
                // and grandparent A this gives [A, B, C] and scrolls to index 2.
                while (tmp != null) {
                    titleList.add(0, tmp);
                    tmp = tmp.getParentImDept();
                }
                bigImDepartTitleListAdapter.notifyDataSetChanged();
                binding.rvTitle.scrollToPosition(titleList.size() - 1);
            }

            binding.refreshLayout.finishLoadMore();
            // With pageSize 100, the first page replaces the rows and moves pageNum to 2, and the
            // next load-more appends page 2.
            if (pageNum == 1) {
                currentList.clear();
            }

            if (result != null && result.size() > 0) {
                for (BigImDeptBean deptBean : result) {
                    if (deptBean.getDeptUser() != null) {
                        if (selectIdList.contains(deptBean.getDeptUser().getUserId())) {
                            deptBean.getDeptUser().setCheck(true);
                        }
                        // Ban is checked after selection, so a user in both lists ends up
                        // unchecked and disabled.
                        if (banIdList.contains(deptBean.getDeptUser().getUserId())) {
                            deptBean.getDeptUser().setCheck(false);
                            deptBean.getDeptUser().setDisable(true);
                        }
                    }
                }

                currentList.addAll(result);
                pageNum = pageNum + 1;
                binding.refreshLayout.setNoMoreData(false);
            } else {
                binding.refreshLayout.setNoMoreData(true);
            }
            bigContactDeptSelectAdapter.notifyDataSetChanged();

        });

        viewModel.deptDetailError.observe(this, msg -> {
            // Stops the spinner but keeps load-more enabled, so the user can pull again to retry
            // the same page.
            binding.refreshLayout.finishLoadMore();
            binding.refreshLayout.setNoMoreData(false);
        });
    }

    /**
     * Adds menu entries depth first, with level as depth: the root at 1, its sub-orgs at 2, theirs
     * at 3. Picking one makes that org the new root, clears currentDept and loads its departments
     * from page 1.
     */
    private void addMenuItem(CenterWhiteDialog.Builder builder, ImDept imDept, int level) {
        if (imDept != null) {
            builder.addMenu(imDept.getName(), level, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pageNum = 1;
                    viewModel.rootId = imDept.getOrgId();
                    viewModel.currentDept = null;
                    viewModel.searchOrgDepartments(imDept.getOrgId(), pageNum, pageSize);
                }
            });
            if (imDept.getSubOrgs() != null && imDept.getSubOrgs().size() > 0) {
                for (ImDept subDept : imDept.getSubOrgs()) {
                    addMenuItem(builder, subDept, level + 1);
                }
            }
        }
    }

    /**
     * Mode passed to the int constructor: department browsing from the company, or organization
     * browsing with an org switcher.
     */
    public interface DepartmentType {

        int DepartmentTypeDept = 101;
        int DepartmentTypeOrg = 102;
    }


    /**
     * Null or empty input is ignored, so the previous ids stay. Before initData creates the
     * adapter only the ids are stored, and deptDetail applies them to later pages.
     */
    public void setSelectedContacts(List<ImContact> contacts) {
        if (contacts != null && !contacts.isEmpty()) {
            selectIdList.clear();
            for (ImContact imContact : contacts) {
                selectIdList.add(imContact.getUuid());
            }

            if (bigContactDeptSelectAdapter != null) {
                for (BigImDeptBean deptBean : currentList) {
                    if (deptBean.getDeptUser() != null) {
                        // Sets each row's check to match membership, then applies the ban over it.
                        deptBean.getDeptUser().setCheck(selectIdList.contains(deptBean.getDeptUser().getUserId()));
                        if (banIdList.contains(deptBean.getDeptUser().getUserId())) {
                            deptBean.getDeptUser().setCheck(false);
                            deptBean.getDeptUser().setDisable(true);
                        }
                    }
                }

                bigContactDeptSelectAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Unlike setSelectedContacts, this loop only sets checks to true and never clears them, apart
     * from the banned rows.
     */
    public void setBanContacts(List<ImContact> contacts) {
        if (contacts != null && !contacts.isEmpty()) {
            banIdList.clear();
            for (ImContact imContact : contacts) {
                banIdList.add(imContact.getUuid());
            }

            if (bigContactDeptSelectAdapter != null) {
                for (BigImDeptBean deptBean : currentList) {
                    if (deptBean.getDeptUser() != null) {
                        if (selectIdList.contains(deptBean.getDeptUser().getUserId())) {
                            deptBean.getDeptUser().setCheck(true);
                        }
                        if (banIdList.contains(deptBean.getDeptUser().getUserId())) {
                            deptBean.getDeptUser().setCheck(false);
                            deptBean.getDeptUser().setDisable(true);
                        }
                    }
                }
                bigContactDeptSelectAdapter.notifyDataSetChanged();
            }
        }
    }


    private void startEventListen() {
        LiveEventBus.get("im_select_contact", String.class).observe(this, s -> {
            // Assumes the host is ContactSelectActivity. In single-selection mode the previous
            // selection is dropped before the new id is added.
            if (getActivity() != null && ((ContactSelectActivity) getActivity()).isSingleFlag) {
                selectIdList.clear();
                bigContactDeptSelectAdapter.unSelectAll();
            }
            // A duplicate id is ignored. Otherwise only the first row with that id is checked,
            // because the loop stops there.
            if (!selectIdList.contains(s)) {

                selectIdList.add(s);

                if (bigContactDeptSelectAdapter != null) {
                    for (BigImDeptBean deptBean : currentList) {
                        if (deptBean.getDeptUser() != null) {
                            if (s.equals(deptBean.getDeptUser().getUserId())) {
                                deptBean.getDeptUser().setCheck(true);
                                break;
                            }
                        }
                    }

                    bigContactDeptSelectAdapter.notifyDataSetChanged();
                }
            }
        });


        LiveEventBus.get("im_remove_contact", String.class).observe(this, s -> {
            // Ids that are not selected are ignored. Otherwise the first matching row is
            // unchecked.
            if (selectIdList.contains(s)) {
                selectIdList.remove(s);

                if (bigContactDeptSelectAdapter != null) {
                    for (BigImDeptBean deptBean : currentList) {
                        if (deptBean.getDeptUser() != null) {
                            if (s.equals(deptBean.getDeptUser().getUserId())) {
                                deptBean.getDeptUser().setCheck(false);
                                break;
                            }
                        }
                    }

                    bigContactDeptSelectAdapter.notifyDataSetChanged();
                }
            }
        });
    }

}
