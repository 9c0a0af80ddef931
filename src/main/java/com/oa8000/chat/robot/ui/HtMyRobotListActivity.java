/*
 * Shows the user's own robots in a pull-to-refresh list with a local keyword filter. Each resume
 * or pull calls refreshData, which stores the fetched robots in allRobots and then calls
 * filterRobots. filterRobots rebuilds robotSubscribeBeanList, the list handed to the adapter, from
 * allRobots and the current condition. Search input only re-filters the cached robots and never
 * triggers a fetch. Item clicks open either the subscription menu, which refreshes the list when
 * it is done, or a chat with that robot.
 */
package com.oa8000.chat.robot.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.databinding.ActivityHtMyRobotListBinding;
import com.oa8000.chat.robot.adapter.HtMyRobotSubscribeAdapter;
import com.oa8000.chat.robot.bean.ImRobotSubscribeBean;
import com.oa8000.chat.robot.service.ImRobotApiManager;
import com.oa8000.chat.robot.service.RobotUi;
import com.oa8000.chat.robot.vm.HtMyRobotListVM;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.utils.SingleClickSync;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 我的机器人
 */
public class HtMyRobotListActivity extends BaseActivityMVVM<ActivityHtMyRobotListBinding, HtMyRobotListVM> {

    private HtMyRobotSubscribeAdapter htMyRobotSubscribeAdapter;

    /**
     * Filtered rows for the adapter; filterRobots clears and refills this same instance rather
     * than assigning a new list, then notifies the adapter.
     */
    private List<ImRobotSubscribeBean> robotSubscribeBeanList = new ArrayList<>();
    /**
     * Unfiltered result of the last successful fetch, kept so that filtering never needs a network
     * call.
     */
    private final List<ImRobotSubscribeBean> allRobots = new ArrayList<>();
    /**
     * Raw search text; an empty value matches every robot because contains("") is true.
     */
    private String condition = "";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_my_robot_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        binding.navBar.setNavigationTitle(getString(R.string.my_chat_robot));

        // The fetch returns the whole list in one call, so only refresh is enabled.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> refreshData());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        htMyRobotSubscribeAdapter = new HtMyRobotSubscribeAdapter(robotSubscribeBeanList, 0);
        binding.recyclerView.setAdapter(htMyRobotSubscribeAdapter);
        htMyRobotSubscribeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (SingleClickSync.clickLock(view)) {
                return;
            }
            // Ignores stale positions, such as a click arriving after filterRobots has shrunk the
            // list.
            if (position < 0 || position >= robotSubscribeBeanList.size()) return;
            if (view.getId() == R.id.item_cancel) {
                RobotUi.subscriptionMenu(mContext, robotSubscribeBeanList.get(position), null, this::refreshData);
            } else if (view.getId() == R.id.item_root) {
                RobotUi.chat(mContext, robotSubscribeBeanList.get(position));
            }
        });
        initSearch();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every return to the screen, which also covers the first display after
        // initData.
        refreshData();
    }

    private void initSearch() {
        binding.etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                condition = s.toString();
                // The clear icon is visible only while there is text to clear.
                binding.ivCancel.setVisibility(TextUtils.isEmpty(condition) ? View.GONE : View.VISIBLE);
                filterRobots();
            }
        });
        binding.etSearchContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The search key re-reads the field and applies the same filter that typing
                // already applied.
                condition = binding.etSearchContent.getText().toString();
                filterRobots();
                return true;
            }
            return false;
        });
        // Setting empty text fires afterTextChanged, which resets condition, hides this icon and
        // shows all robots again.
        binding.ivCancel.setOnClickListener(v -> binding.etSearchContent.setText(""));
    }

    public void refreshData() {
        // Captures App.Uuid() at request time; the callback is ignored if the activity is closing
        // or that value has changed since.
        String uuid = App.Uuid();
        new ImRobotApiManager().robotGetMyRobots(mContext, list -> {
            if (isFinishing() || isDestroyed() || !TextUtils.equals(uuid, App.Uuid())) return;
            // A null list keeps the previous rows on screen, and finishRefresh(false) reports the
            // refresh as failed.
            if (list != null) {
                allRobots.clear();
                allRobots.addAll(list);
                filterRobots();
            }
            binding.refreshLayout.finishRefresh(list != null);
        });
    }

    /**
     * 按名称/描述关键字过滤：条件为空显示全部。
     */
    private void filterRobots() {
        // Case-insensitive match on name or memo: condition " Bot " becomes "bot" and matches the
        // name "HelpBot".
        String keyword = condition.trim().toLowerCase(Locale.ROOT);
        robotSubscribeBeanList.clear();
        for (ImRobotSubscribeBean bean : allRobots) {
            // A null name or memo counts as empty, so that field can match only an empty keyword.
            String name = bean.getName() == null ? "" : bean.getName();
            String memo = bean.getMemo() == null ? "" : bean.getMemo();
            if (name.toLowerCase(Locale.ROOT).contains(keyword)
                    || memo.toLowerCase(Locale.ROOT).contains(keyword)) {
                robotSubscribeBeanList.add(bean);
            }
        }
        htMyRobotSubscribeAdapter.notifyDataSetChanged();
    }
}
