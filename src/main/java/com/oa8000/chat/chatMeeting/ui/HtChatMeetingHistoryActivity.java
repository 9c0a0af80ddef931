/*
 * Shows the user's meeting history as a list grouped by date. onLoadData fetches a page by offset,
 * fills missing reserve times from the actual times, stamps each item with a localized date
 * string, and marks the first and last item of each date run for StickyHeaderHistoryDecoration.
 * Tapping an item opens its detail screen by history id. Tapping delete asks for confirmation,
 * calls the delete API by meeting id and reloads from page zero. pageNum is shared by the
 * load-more listener, the delete callback and onLoadData, which clears the list when pageNum is
 * zero.
 */
package com.oa8000.chat.chatMeeting.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.adapter.HtChatMeetingHistoryAdapter;
import com.oa8000.chat.chatMeeting.entity.ReserveMeetingBean;
import com.oa8000.chat.chatMeeting.service.ImChatMeetingApiNet;
import com.oa8000.chat.chatMeeting.utils.StickyHeaderHistoryDecoration;
import com.oa8000.chat.chatMeeting.vm.HtChatMeetingVM;
import com.oa8000.chat.databinding.ActivityHtChatMeetingHistoryBinding;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.dialog.CommonTipsDialog;
import com.oa8000.libcore.utils.SingleClickSync;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HtChatMeetingHistoryActivity extends BaseActivityMVVM<ActivityHtChatMeetingHistoryBinding, HtChatMeetingVM> {

    //会议历史列表适配器
    private HtChatMeetingHistoryAdapter htChatMeetingWithMeAdapter;
    private List<ReserveMeetingBean> reserveMeetingBeans=new ArrayList<>();

    /**
     * Zero-based page index. onLoadData requests offset pageNum*pageSize; for example, page 2 with
     * size 100 starts at 200.
     */
    private int pageNum=0;
    private int pageSize=100;

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_ht_chat_meeting_history;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        binding.navBar.setTitle(getString(R.string.chat_meeting_history));
        binding.navBar.setBackIconListener(v -> finish());

        // Pull-to-refresh and load-more are both switched off here.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);

        binding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        htChatMeetingWithMeAdapter=new HtChatMeetingHistoryAdapter(reserveMeetingBeans);
        // The decoration reads items by adapter position straight from reserveMeetingBeans, the
        // same list the adapter holds.
        binding.rvList.addItemDecoration(new StickyHeaderHistoryDecoration(position -> reserveMeetingBeans.get(position)));
        binding.rvList.setAdapter(htChatMeetingWithMeAdapter);

        htChatMeetingWithMeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(SingleClickSync.clickLock(view)) {
                    return;
                }
                // The position is bounds-checked because a reload can clear and refill the list
                // between rendering and the tap.
                if (position >= 0 && position < reserveMeetingBeans.size()) {
                    if (view.getId() == R.id.meetingChatItem) {
                        Intent intent=new Intent(mContext,HtChatMeetingHistoryInfoActivity.class);
                        intent.putExtra("historyId",reserveMeetingBeans.get(position).getId());
                        startActivity(intent);
                    }else if (view.getId() == R.id.meetingChatDelete){
                        new CommonTipsDialog.Builder(mContext)
                                .setTitle(getString(R.string.deleteSure))
                                .setOkText(getString(R.string.delete), (view1, dialog) -> {
                                    ImChatMeetingApiNet net=new ImChatMeetingApiNet();
                                    // The meeting id, not the history id used for the detail
                                    // screen, identifies the record to delete. The callback
                                    // reloads from the first page whatever the response.
                                    net.meetingHisDelete(reserveMeetingBeans.get(position).getMeetingId(), o -> {
                                        pageNum=0;
                                        onLoadData();
                                    });
                                    // The dialog closes straight away, without waiting for the
                                    // delete to answer.
                                    dialog.dismiss();
                                })
                                .setCancelText(getString(R.string.oa_cancel), (view1, dialog) -> {
                                    dialog.dismiss();
                                })
                                .setCancelable(true)
                                .setCancelOnTouchOutside(true)
                                .create()
                                .show();
                    }
                }
            }
        });

        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                ++pageNum;
                onLoadData();
            }
        });

        pageNum=0;
        onLoadData();
    }

    private void onLoadData(){
        ImChatMeetingApiNet net=new ImChatMeetingApiNet();
        net.meetingGetMyHistory( pageNum*pageSize,pageSize, (List<ReserveMeetingBean> dataList) -> {
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
            // Page zero replaces the list; later pages append to it.
            if(pageNum==0){
                reserveMeetingBeans.clear();
            }
            if(dataList!=null&&dataList.size()>0){
                for(int i=0; i<dataList.size(); i++ ){
                    ReserveMeetingBean data=dataList.get(i);
                    // Entries without a reserve begin time take the actual begin time. An end time
                    // of 0 becomes begin plus 3600*1000 ms; for example, begin 1000 gives end
                    // 3601000, one hour later.
                    if(data.getReserveBeginTime()==null){
                        data.setReserveBeginTime(data.getBeginTime());
                        if(data.getEndTime()==0){
                            data.setEndTime(data.getBeginTime()+3600*1000);
                        }
                        data.setReserveEndTime(data.getEndTime());
                    }
                    // The date pattern puts the localized year, month and day suffixes after yyyy,
                    // MM and dd, so entries group by calendar day.
                    String format = "yyyy"+getString(R.string.commDateSelectYear)+"MM"+getString(R.string.commDateSelectMonth)+"dd"+getString(R.string.commDateSelectDay);
                    String dateStr = DateUtils.formateDate(new Date(data.getReserveBeginTime()), format);
                    data.setBeginDate(dateStr);
                    // An item starts a group when the list is empty or its date string differs
                    // from the previous item's. In that case the previous item is marked as last
                    // in its group.
                    if (reserveMeetingBeans.size() == 0) {
                        data.setFirstInGroup(true);
                    } else {
                        ReserveMeetingBean preData = reserveMeetingBeans.get(i - 1);
                        if (dateStr.equals(preData.getBeginDate())) {
                            data.setFirstInGroup(false);
                        } else {
                            preData.setLastInGroup(true);
                            data.setFirstInGroup(true);
                        }
                    }
                    reserveMeetingBeans.add(data);
                }
                // The final item closes its group, since no later item exists to mark it.
                reserveMeetingBeans.get(reserveMeetingBeans.size()-1).setLastInGroup(true);
            }
            htChatMeetingWithMeAdapter.notifyDataSetChanged();

            // The empty-state image shows only when no entries are loaded.
            if(reserveMeetingBeans.size()==0){
                binding.noneListImg.setVisibility(View.VISIBLE);
            }else {
                binding.noneListImg.setVisibility(View.GONE);
            }
        });
    }
}
