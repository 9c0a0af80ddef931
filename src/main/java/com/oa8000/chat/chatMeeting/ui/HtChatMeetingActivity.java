/*
 * Shows the meetings of the current user in a list grouped by start day, with buttons that open
 * the add, quick, reserve and history screens. The list object is created once and shared: the
 * adapter displays it, the sticky header decoration reads it by position, and loadData rebuilds it
 * in place after each fetch. A fetch runs on every onResume, on pull-to-refresh, and after a
 * cancel or finish request from an item's dialog returns. Each fetched bean gets missing reserve
 * times filled in, a formatted day string, and first/last-in-group flags before it is added.
 */
package com.oa8000.chat.chatMeeting.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.adapter.HtChatMeetingWithMeAdapter;
import com.oa8000.chat.chatMeeting.entity.ReserveMeetingBean;
import com.oa8000.chat.chatMeeting.service.ImChatMeetingApiNet;
import com.oa8000.chat.chatMeeting.utils.StickyHeaderDecoration;
import com.oa8000.chat.chatMeeting.vm.HtChatMeetingVM;
import com.oa8000.chat.databinding.ActivityHtChatMeetingBinding;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.dialog.CommonTipsDialog;
import com.oa8000.libcore.utils.SingleClickSync;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HtChatMeetingActivity extends BaseActivityMVVM<ActivityHtChatMeetingBinding, HtChatMeetingVM> {
    /**
     * Built once in initData around reserveMeetingBeans, so changes to that list show up after
     * notifyDataSetChanged.
     */
    private HtChatMeetingWithMeAdapter htChatMeetingWithMeAdapter;
    /**
     * Mutated in place and never reassigned, because the adapter and the decoration lambda both
     * hold this same instance.
     */
    private List<ReserveMeetingBean> reserveMeetingBeans = new ArrayList<>();
    /**
     * Page index multiplied by pageSize to get the fetch offset; while it is 0 the offset is 0 and
     * each fetch replaces the whole list.
     */
    private int pageNum = 0;
    /**
     * Number of meetings requested per fetch, so at most 200 rows are shown.
     */
    private int pageSize = 200;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // Layout inflated into the data binding for this screen.
        return R.layout.activity_ht_chat_meeting;
    }

    @Override
    public int initVariableId() {
        // Binding variable that receives the view model.
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();

    }

    @Override
    public void initData() {
        super.initData();

        binding.navBar.setTitle(getString(R.string.chat_chat_meeting));
        // The back icon closes this screen.
        binding.navBar.setBackIconListener(v -> {
            finish();
        });

        binding.chatMeetingAdd.setOnClickListener(v -> {
            // When clickLock returns true the tap is dropped, so a fast double tap does not start
            // the screen twice.
            if (SingleClickSync.clickLock(v)) return;
            Intent it = new Intent(mContext, HtChatMeetingAddActivity.class);
            startActivity(it);
        });

        binding.chatMeetingQuick.setOnClickListener(v -> {
            if (SingleClickSync.clickLock(v)) return;
            Intent it = new Intent(mContext, HtChatMeetingQuickActivity.class);
            startActivity(it);
        });

        binding.chatMeetingBook.setOnClickListener(v -> {
            if (SingleClickSync.clickLock(v)) return;
            Intent it = new Intent(mContext, HtChatMeetingReserveActivity.class);
            startActivity(it);
        });

        // The label gets " >>" appended after the localized history text.
        binding.chatMeetingHistoryBtn.setText(getString(R.string.chat_meeting_history) + " >>");
        binding.chatMeetingHistoryBtn.setOnClickListener(v -> {
            if (SingleClickSync.clickLock(v)) return;
            Intent it = new Intent(mContext, HtChatMeetingHistoryActivity.class);
            startActivity(it);
        });

        htChatMeetingWithMeAdapter = new HtChatMeetingWithMeAdapter(reserveMeetingBeans);
        binding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvList.setAdapter(htChatMeetingWithMeAdapter);
        // The decoration looks up beans by adapter position in the same list, so it only matches
        // the rows after loadData has rebuilt that list.
        binding.rvList.addItemDecoration(new StickyHeaderDecoration(position -> reserveMeetingBeans.get(position)));

        htChatMeetingWithMeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (SingleClickSync.clickLock(view)) return;
                // The list can be cleared and rebuilt by a reload after the rows were drawn, so a
                // stale position is ignored instead of indexing out of range.
                if (position < 0 || position >= reserveMeetingBeans.size()) return;
                // Captured before any dialog opens, so the cancel and finish requests act on this
                // bean even if the list is rebuilt while the dialog is showing.
                ReserveMeetingBean clickedBean = reserveMeetingBeans.get(position);
                if (view.getId() == R.id.meetingChatItem) {
                    Intent it = new Intent(mContext, HtChatMeetingWaitActivity.class);
                    // The wait screen receives the meeting number under the key "meetingNo".
                    it.putExtra("meetingNo", reserveMeetingBeans.get(position).getMeetingNo());
                    startActivity(it);
                } else if (view.getId() == R.id.meetingChatCancel) {
                    CommonTipsDialog commonTipsDialog = new CommonTipsDialog.Builder(mContext)
                            .setTitle(getString(R.string.chat_meeting_cancel))
                            .setMessage(getString(R.string.chat_meeting_cancel_tips))
                            .setMessageTextColor(R.color.oa_gray_hint)
                            .setOkText(getString(R.string.chat_meeting_cancel_ok), (view1, dialog1) -> {
                                ImChatMeetingApiNet htMeetingOaApiNet = new ImChatMeetingApiNet();
                                // Sends the cancel request with two empty string arguments;
                                // whatever the callback returns, the list is reloaded to show the
                                // new state.
                                htMeetingOaApiNet.meetingCancel(clickedBean.getId(), "", "", new ServiceCallback() {
                                    @Override
                                    public void setResult(Object result) {
                                        loadData();
                                    }
                                });
                                // Dismissed right after the request starts, not after it
                                // completes, so the reload happens later in the background.
                                dialog1.dismiss();
                            })
                            .setCancelText(getString(R.string.chat_meeting_cancel_cancel), (view1, dialog1) -> {
                                dialog1.dismiss();
                            })
                            .setCancelable(true)
                            .setCancelOnTouchOutside(true)
                            .create();
                    commonTipsDialog.show();
                } else if (view.getId() == R.id.meetingChatOver) {
                    CommonTipsDialog commonTipsDialog = new CommonTipsDialog.Builder(mContext)
                            .setTitle(getString(R.string.chat_meeting_finish))
                            .setMessage(getString(R.string.chat_meeting_finish_tips))
                            .setMessageTextColor(R.color.oa_gray_hint)
                            .setOkText(getString(R.string.oa_confirm), (view1, dialog1) -> {
                                ImChatMeetingApiNet htMeetingOaApiNet = new ImChatMeetingApiNet();
                                // Same flow as cancel, but asks the server to end the meeting.
                                htMeetingOaApiNet.meetingOver(clickedBean.getId(), "", "", new ServiceCallback() {
                                    @Override
                                    public void setResult(Object result) {
                                        loadData();
                                    }
                                });
                                dialog1.dismiss();
                            })
                            .setCancelText(getString(R.string.oa_cancel), (view1, dialog1) -> {
                                dialog1.dismiss();
                            })
                            .setCancelable(true)
                            .setCancelOnTouchOutside(true)
                            .create();
                    commonTipsDialog.show();
                }
            }
        });

        // Only pull-to-refresh is enabled; there is no load-more paging.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetching on each resume shows meetings added or changed on the screens this one opens,
        // once the user comes back.
        loadData();
    }

    private void loadData() {
        ImChatMeetingApiNet htChatMeetingApiNet = new ImChatMeetingApiNet();
        // The offset is pageNum * pageSize; with pageNum 0 and pageSize 200 the request is offset
        // 0 with limit 200.
        htChatMeetingApiNet.meetingGetMy(pageNum * pageSize, pageSize,
                new ServiceCallback<List<ReserveMeetingBean>>() {
                    @Override
                    public void setResult(List<ReserveMeetingBean> result) {
                        // Stops the refresh spinner before any processing, so it also stops when
                        // the result is null.
                        binding.refreshLayout.finishRefresh();
                        // Page 0 replaces the list instead of appending to it.
                        if (pageNum == 0) {
                            reserveMeetingBeans.clear();
                        }
                        if (result != null) {
                            if (result.size() > 0) {
                                for (int i = 0; i < result.size(); i++) {
                                    ReserveMeetingBean reserveMeetingBean = result.get(i);
                                    // A bean without a reserve start time uses its actual begin
                                    // time.
                                    if (reserveMeetingBean.getReserveBeginTime() == null) {
                                        reserveMeetingBean.setReserveBeginTime(reserveMeetingBean.getBeginTime());
                                    }
                                    if (reserveMeetingBean.getReserveEndTime() == null) {
                                        // An end time of 0 is treated as missing and set to begin
                                        // plus 3,600,000 ms (one hour); for example a begin of
                                        // 1,000,000 gives an end of 3,601,000.
                                        if (reserveMeetingBean.getEndTime() == 0) {
                                            reserveMeetingBean.setEndTime(reserveMeetingBean.getBeginTime() + 1 * 60 * 60 * 1000);
                                        }
                                        reserveMeetingBean.setReserveEndTime(reserveMeetingBean.getEndTime());
                                    }

                                    // The pattern places the localized year, month and day units
                                    // after each field, so dates that fall on the same day produce
                                    // equal strings.
                                    String formateStr = "yyyy" + getString(R.string.commDateSelectYear) + "MM" + getString(R.string.commDateSelectMonth) + "dd" + getString(R.string.commDateSelectDay);
                                    String date = DateUtils.formateDate(new Date(reserveMeetingBean.getReserveBeginTime()), formateStr);

                                    reserveMeetingBean.setBeginDate(date);

                                    // Only the first bean added to an empty list opens a group.
                                    if (reserveMeetingBeans.size() == 0) {
                                        reserveMeetingBean.setFirstInGroup(true);
                                    } else {
                                        // Index i - 1 is the bean added just before, which holds
                                        // because the list was cleared on page 0. For days A, A,
                                        // B: the second A is not first; at B the second A is
                                        // marked last and B first.
                                        ReserveMeetingBean reserveMeetingBean1 = reserveMeetingBeans.get(i - 1);
                                        if (date.equals(reserveMeetingBean1.getBeginDate())) {
                                            reserveMeetingBean.setFirstInGroup(false);
                                        } else {
                                            reserveMeetingBean1.setLastInGroup(true);
                                            reserveMeetingBean.setFirstInGroup(true);
                                        }
                                    }
                                    reserveMeetingBeans.add(reserveMeetingBean);
                                }
                                // After the loop the final bean closes its group. This runs only
                                // for a non-empty result, so the list is never empty here.
                                reserveMeetingBeans.get(reserveMeetingBeans.size() - 1).setLastInGroup(true);
                            }
                        }
                        // The whole list may have been replaced, so the adapter is told to redraw
                        // everything.
                        htChatMeetingWithMeAdapter.notifyDataSetChanged();
                        // The empty-state image is shown whenever no meetings remain, including
                        // after a null or empty result.
                        if (reserveMeetingBeans.size() == 0) binding.noneListImg.setVisibility(View.VISIBLE);
                        else binding.noneListImg.setVisibility(View.GONE);
                    }
                });
    }
}
