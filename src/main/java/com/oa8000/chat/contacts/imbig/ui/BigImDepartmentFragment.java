/*
 * Shows an organisation's departments and their members as a paged list, with a horizontal
 * breadcrumb of the path to the department being shown. Taps on rows, breadcrumb entries or the
 * org-switch menu reset pageNum to 1 and ask the view model for a department. The view model
 * answers through deptDetail, whose observer rebuilds the breadcrumb from currentDept's parent
 * chain and then replaces or extends the list. The fragment and view model share state: pageNum
 * lives here, while currentDept, rootId and rootOrgImDept live in the view model.
 */
package com.oa8000.chat.contacts.imbig.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.contacts.im.entity.BigImDeptBean;
import com.oa8000.chat.contacts.im.entity.ImDept;
import com.oa8000.chat.contacts.im.ui.ImContactDetailActivity;
import com.oa8000.chat.contacts.imbig.adapter.BigImDepartTitleListAdapter;
import com.oa8000.chat.contacts.imbig.adapter.BigImDepartmentListAdapter;
import com.oa8000.chat.contacts.imbig.vm.BigImDepartmentVM;
import com.oa8000.chat.databinding.FragmentImDepartmentBigBinding;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseFragmentMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.dialog.CenterWhiteDialog;
import com.oa8000.libcore.views.tree.entity.Dept;
import com.oa8000.libcore.views.tree.entity.DeptUser;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class BigImDepartmentFragment extends BaseFragmentMVVM<FragmentImDepartmentBigBinding, BigImDepartmentVM> {

    public interface DepartmentType {
        int DepartmentTypeDept = 101;
        int DepartmentTypeOrg = 102;
    }

    /**
     * Next page to request: set to 1 before every fresh search and advanced by the deptDetail
     * observer only when a page comes back with rows.
     */
    private int pageNum = 1;
    private int pageSize = 100;

    /**
     * Defaults to DepartmentTypeDept (101); initData overwrites it from the arguments whenever
     * they exist.
     */
    private int contactType = 101;

    private List<BigImDeptBean> currentList = new ArrayList<>();
    private List<ImDept> titleList = new ArrayList<>();

    private BigImDepartTitleListAdapter bigImDepartTitleListAdapter;
    private BigImDepartmentListAdapter bigImDepartmentListAdapter;

    public BigImDepartmentFragment() {
    }

    /**
     * The value is also put in the arguments because Android re-creates fragments through the
     * no-argument constructor, and initData reads it back from there.
     */
    public BigImDepartmentFragment(int contactType) {
        this.contactType = contactType;
        setArguments(new Bundle());
        getArguments().putInt("contactType", contactType);
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
        // Pull-to-refresh is off; the refresh layout is used only to page further rows in.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Paging needs a known current department; without one the spinner is stopped at
                // once so it does not keep spinning.
                if (viewModel.currentDept != null) {
                    viewModel.getDeptContacts(viewModel.currentDept.getOrgId(), pageNum, pageSize);

                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });

        bigImDepartmentListAdapter = new BigImDepartmentListAdapter(currentList);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(bigImDepartmentListAdapter);

        bigImDepartmentListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (currentList != null && currentList.size() > position) {
                    if (currentList.get(position).getDept() != null) {
                        Dept dept = currentList.get(position).getDept();

                        // A null expand flag counts as collapsed, so the first tap expands. Only
                        // expanding starts a search; collapsing just redraws the row.
                        if (dept.getExpand() != null && dept.getExpand()) {
                            dept.setExpand(false);
                        } else {
                            dept.setExpand(true);
                        }

                        adapter.notifyItemChanged(position);

                        if (dept.getExpand()) {
                            // The reset must happen before the request, because the observer
                            // checks pageNum == 1 when results arrive to decide whether to clear
                            // or append.
                            pageNum = 1;
                            viewModel.searchOrgDepartments(dept.getDeptId(), pageNum, pageSize);
                        }

                    } else if (currentList.get(position).getDeptUser() != null) {
                        DeptUser deptUser = currentList.get(position).getDeptUser();

                        // User rows open the contact detail screen, passing the user id under the
                        // key "uuid".
                        Bundle bundle = new Bundle();
                        bundle.putString("uuid", deptUser.getUserId());
                        startActivity(ImContactDetailActivity.class, bundle);
                        adapter.notifyItemChanged(position);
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
                // Breadcrumb taps are ignored until a current department exists, since the
                // comparison below needs its org id.
                if (titleList != null && titleList.size() > position && viewModel.currentDept != null) {
                    // already showing this department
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

            // In department mode the list starts at the user's company id when one is set, and at
            // "ROOT" otherwise; the org-switch icon is hidden.
            if (App.UserFullInformation() != null && !StringUtils.isEmpty(App.UserFullInformation().getCompanyId())) {
                viewModel.rootId = App.UserFullInformation().getCompanyId();
                viewModel.searchOrgDepartments(App.UserFullInformation().getCompanyId(), pageNum, pageSize);
            } else {
                viewModel.searchOrgDepartments("ROOT", pageNum, pageSize);
            }
        } else {
            binding.ivSwitchOrg.setVisibility(View.VISIBLE);

            binding.ivSwitchOrg.setOnClickListener(view -> {
                // The switch menu is built from rootOrgImDept at tap time; if that tree has not
                // loaded yet, the tap does nothing.
                if (viewModel.rootOrgImDept != null) {
                    CenterWhiteDialog.Builder builder = new CenterWhiteDialog.Builder(getActivity());

                    addMenuItem(builder, viewModel.rootOrgImDept, 1);

                    CenterWhiteDialog centerWhiteDialog = builder
                            .setMenuTextColor(R.color.oa_gray_dark)
                            .setCanCancel(true)
                            .setIsClickDismiss(true)
                            .create();
                    centerWhiteDialog.show();
                }
            });

            pageNum = 1;

            // Org mode starts at "ROOT" both for the company org tree query and for the department
            // listing.
            viewModel.rootId = "ROOT";
            viewModel.queryCompanyOrg("ROOT", "ROOT", pageNum, pageSize);
            viewModel.searchOrgDepartments("ROOT", pageNum, pageSize);
        }

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.deptDetail.observe(this, imDeptBeans -> {
            // The breadcrumb is rebuilt only when the view model has a current department; the
            // list below is updated either way.
            if (viewModel.currentDept != null) {
                ImDept currentDept = viewModel.currentDept;
                titleList.clear();

                // build the breadcrumb from the root down to the current department
                while (currentDept != null) {

                    // Inserting at index 0 while walking up the parents puts the root first:
                    // current C with parent B and grandparent A gives [A, B, C], and the scroll
                    // shows C.
                    titleList.add(0, currentDept);
                    currentDept = currentDept.getParentImDept();
                }

                bigImDepartTitleListAdapter.notifyDataSetChanged();
                binding.rvTitle.scrollToPosition(titleList.size() - 1);
            }

            binding.refreshLayout.finishLoadMore();

            // Page 1 replaces the list and later pages append. For example, a first page of 100
            // rows sets pageNum to 2, and the next load-more appends page 2.
            if (pageNum == 1) {
                currentList.clear();
            }

            if (imDeptBeans != null && imDeptBeans.size() > 0) {
                currentList.addAll(imDeptBeans);
                pageNum++;
                binding.refreshLayout.setNoMoreData(false);

            } else {
                // An empty or null page keeps pageNum unchanged and turns off further load-more.
                binding.refreshLayout.setNoMoreData(true);
            }

            bigImDepartmentListAdapter.notifyDataSetChanged();
        });

        viewModel.deptDetailError.observe(this, s -> {
            // On failure the spinner stops but load-more stays enabled, so the user can pull again
            // to retry the same page.
            binding.refreshLayout.finishLoadMore();
            binding.refreshLayout.setNoMoreData(false);
        });

        viewModel.deptDetailOrg.observe(this, imDepts -> {

        });
    }

    /**
     * Adds one menu entry per org in depth-first pre-order, indenting by nLevel. Root A with
     * children B (child D) and C yields A(1), B(2), D(3), C(2).
     */
    public void addMenuItem(CenterWhiteDialog.Builder builder, ImDept imDept, int nLevel) {
        if (imDept != null) {
            builder.addMenu(imDept.getName(), nLevel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Choosing an org makes it the new root and clears currentDept, so no stale
                    // breadcrumb is kept before the new results arrive.
                    pageNum = 1;
                    viewModel.rootId = imDept.getOrgId();
                    viewModel.currentDept = null;
                    viewModel.searchOrgDepartments(imDept.getOrgId(), pageNum, pageSize);
                }
            });

            if (imDept.getSubOrgs() != null && imDept.getSubOrgs().size() > 0) {
                for (ImDept imDept1 : imDept.getSubOrgs()) {
                    addMenuItem(builder, imDept1, nLevel + 1);
                }
            }
        }
    }
}
