/*
 * Shows a list of bills for one bill type in a RecyclerView, using data binding and a view model.
 * initParam reads the type from the launching intent, and initData uses it to start the view
 * model's category loading. initData also sets two center titles on the navigation bar and builds
 * the list, so it depends on billType having been read first. The list adapter is created over
 * billEntities, and binding variables carry the layout manager and adapter to the layout.
 */
package com.oa8000.main.bill.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.views.NavigationBar;
import com.oa8000.main.BR;
import com.oa8000.main.R;
import com.oa8000.main.bill.adapter.BillListAdapter;
import com.oa8000.main.bill.model.BillModel;
import com.oa8000.main.bill.vm.BillListVM;
import com.oa8000.main.databinding.ActivityBillListBinding;

import java.util.ArrayList;
import java.util.List;

public class BillListActivity extends BaseActivityMVVM<ActivityBillListBinding, BillListVM> {

    private BillListAdapter billListAdapter;

    private List<BillModel> billEntities = new ArrayList<>();

    /**
     * Bill type sent to the server; it stays 0 when the intent has no "billType" extra.
     */
    private int billType = 0;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_bill_list;
    }

    /**
     * 初始化ViewModel的id
     *
     * @return BR的id
     */
    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        billType = getIntent().getExtras().getInt("billType", 0);
    }

    @Override
    public void initData() {
        // Starts the category request for this type with an empty keyword; the view model chains
        // the template request after it. (The view model exists only from initData on.)
        viewModel.loadTemplateCategories(billType,"");
        // Two center titles are shown; taps on them are reported to navCenterOperateAction.
        String navBarCenterTitle[] = {"A", "B"};
        binding.navBar.setShowCenterOperateWithTitles(navBarCenterTitle);
        binding.navBar.setBarListener(new NavigationBar.NavigationBarListener() {
            @Override
            public void navCenterRightTextAction() {

            }


            @Override
            public void navCenterOperateAction( int index) {

            }
        });
        //初始化单据列表
        initBillList();
    }

    /**
     * 初始化单据列表
     */
    private void initBillList() {
        billListAdapter = new BillListAdapter(R.layout.item_bill_list, billEntities);
        // The layout manager and adapter reach the layout through binding variables rather than
        // being set on a view here.
        binding.setBillListManager(new LinearLayoutManager(mContext));
        binding.setBillListAdapter(billListAdapter);
        billListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @Override
    public void initViewObservable() {

    }

    public class Presenter {

    }
}
