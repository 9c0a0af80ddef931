/*
 * Lists robots that can be added to a group, with search and paging. The screen closes at once
 * when no groupId is passed. refreshData resets to page 1, requests the group's webhook robot to
 * put at the top and the first page of robots, while loadMoreData appends the next page. Refresh
 * runs on resume, pull-to-refresh, the group update event, a search submit and when the search
 * text is cleared. Tapping a webhook entry shows a tip; other entries open the detail screen with
 * the robot id and group id.
 */
package com.oa8000.chat.robot.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.databinding.ActivityHtMyRobotListBinding;
import com.oa8000.chat.robot.adapter.HtMyRobotSubscribeAdapter;
import com.oa8000.chat.robot.bean.ImRobotSubscribeBean;
import com.oa8000.chat.robot.service.ImRobotApiManager;
import com.oa8000.chat.robot.vm.HtMyRobotListVM;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.roomdb.bean.ImGroup;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class HtMyRobotAddListActivity extends BaseActivityMVVM<ActivityHtMyRobotListBinding, HtMyRobotListVM> {


    private HtMyRobotSubscribeAdapter htMyRobotSubscribeAdapter;
    /**
     * The adapter was given this same list instance, so every callback mutates it in place and
     * then notifies the adapter.
     */
    private List<ImRobotSubscribeBean> robotSubscribeBeanList = new ArrayList<>();

    /**
     * Pages are 1-based; refreshData resets this to 1.
     */
    private int pageNum = 1;
    /**
     * A page with fewer than 200 items is treated as the last one.
     */
    private int pageSize = 200;
    /**
     * Updated only on a search submit or when the text is cleared, not on each keystroke.
     */
    private String condition = "";
    private String groupId = "";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_my_robot_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        groupId = getIntent().getStringExtra("groupId");
    }

    @Override
    public void initData() {
        super.initData();
        // A missing or empty groupId ends the screen before any listener or request is set up.
        if (TextUtils.isEmpty(groupId)) {
            finish();
            return;
        }
        binding.navBar.setNavigationTitle(getString(R.string.chat_robot_add));
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        htMyRobotSubscribeAdapter = new HtMyRobotSubscribeAdapter(robotSubscribeBeanList, 1);
        binding.recyclerView.setAdapter(htMyRobotSubscribeAdapter);
        htMyRobotSubscribeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Ignores the click when clickLock returns true.
            if (SingleClickSync.clickLock(view)) {
                return;
            }
            // The list can be cleared by a refresh while a click is pending, so out-of-range
            // positions are dropped.
            if(position < 0 || position >=robotSubscribeBeanList.size()){
                return;
            }
            int id = view.getId();
            if (id == R.id.item_root) {
                if(robotSubscribeBeanList.get(position).getIsWebhook()==1){
                    //无下一级 - 返回提示处理
                    ToastUtils.showShort(getString(R.string.robot_next_tips));
                }else {
                    //跳转机器人详情页面
                    Intent intent = new Intent(mContext, HtMyRobotSearchDetailActivity.class);
                    // The extra named "muid" carries the robot id.
                    intent.putExtra("muid", robotSubscribeBeanList.get(position).getRobotId());
                    intent.putExtra("groupId", groupId);
                    startActivity(intent);
                }

            }
        });
        initSearch();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        LiveEventBus.get("im_group_detail_update_reload", ImGroup.class).observe(this, imGroup -> {
            //刷新
            refreshData();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initData may already have called finish for a missing group, and this check keeps
        // onResume from sending requests then.
        if (!isFinishing()) {
            refreshData();
        }
    }

    private void initSearch() {
        binding.etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the text resets the search and reloads; typing only shows the cancel
                // icon.
                if (TextUtils.isEmpty(editable.toString())) {
                    binding.ivCancel.setVisibility(View.GONE);
                    condition = "";
                    refreshData();
                } else {
                    binding.ivCancel.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.etSearchContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //执行搜索
                condition = binding.etSearchContent.getText().toString();
                refreshData();
                return true;
            }
            return false;
        });
        binding.ivCancel.setOnClickListener(v -> {
            // Setting empty text fires afterTextChanged, which already clears condition and
            // refreshes.
            binding.etSearchContent.setText("");
            condition = "";
        });
    }

    public void refreshData() {
        pageNum = 1;
        robotSubscribeBeanList.clear();
        //如果是群聊天，则添加一个群机器人类型
        if (!StringUtils.isEmpty(groupId)) {
            //调用群机器人接口
            new ImRobotApiManager().robotWebhookBase(groupId, bean -> {
                if (bean != null) {
                    //插入到列表首位
                    robotSubscribeBeanList.add(0, bean);
                    htMyRobotSubscribeAdapter.notifyDataSetChanged();
                }
            });
        }
        new ImRobotApiManager().robotGetRobots5_3_1(condition, groupId, pageNum, pageSize, beans -> {
            if (beans != null && beans.size() > 0) {
                robotSubscribeBeanList.addAll(beans);
                //返回数量不足一页时没有更多数据
                binding.refreshLayout.setNoMoreData(beans.size() >= pageSize ? false : true);
            } else {
                binding.refreshLayout.setNoMoreData(true);
            }
            htMyRobotSubscribeAdapter.notifyDataSetChanged();
            binding.refreshLayout.finishRefresh();
        });
    }

    public void loadMoreData() {
        // The page number advances before the request is sent.
        pageNum = pageNum + 1;
        new ImRobotApiManager().robotGetRobots5_3_1(condition, groupId, pageNum, pageSize, beans -> {
            if (beans != null && beans.size() > 0) {
                robotSubscribeBeanList.addAll(beans);
                //返回数量不足一页时没有更多数据
                binding.refreshLayout.setNoMoreData(beans.size() >= pageSize ? false : true);
            } else {
                binding.refreshLayout.setNoMoreData(true);
            }
            htMyRobotSubscribeAdapter.notifyDataSetChanged();
            binding.refreshLayout.finishLoadMore();
        });
    }
}
