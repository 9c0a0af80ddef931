/*
 * Builds a dashboard screen made of a welcome line, a live clock, trace panels, a notice card, an
 * attendance card, today's calendar and a quick-link grid. initData builds the static parts once,
 * including pageList, the list of trace panels the user is allowed to see. initBranchData runs on
 * every resume or re-show and asks the view model for fresh data. Some of that data comes back
 * through callbacks, and the rest through the LiveData observers registered in initViewObservable.
 * pageList is shared: initBranchData requests counts for each entry, and the liveCounts observer
 * writes them back before either the banner holder or the inflated rows redraw them. A background
 * TimeThread posts ticks to mHandler, which updates the clock on the main thread, and onDestroy
 * stops both.
 */
package com.oa8000.main.dashboard.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.library.baseAdapters.BR;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.calendar.ui.HtCalendarActivity;
import com.oa8000.calendar.ui.HtCalendarCreateActivity;
import com.oa8000.common.entity.GrantMenuEntity;
import com.oa8000.common.entity.InformationReceiveEntity;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.hrwork.ui.HtHrWorkLocationSignTencentActivity;
import com.oa8000.hrwork.ui.HtHrworkListActivity;
import com.oa8000.information.ui.InformationDetailActivity;
import com.oa8000.libcore.base.BaseFragmentMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.manager.OaBaseManager;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.main.R;
import com.oa8000.main.dashboard.adapter.QuickLinkAdapter;
import com.oa8000.main.dashboard.entity.TraceGrantEntity;
import com.oa8000.main.dashboard.ui.HtNoticeListActivity;
import com.oa8000.main.dashboard.vm.WorkStationFragmentVM;
import com.oa8000.main.databinding.FragmentWorkStationBinding;
import com.oa8000.main.menu.manager.JumpMenuManager;
import com.oa8000.main.menu.ui.MenuAllActivity;
import com.oa8000.trace.ui.TraceListActivity;
import com.oa8000.trace.ui.TraceTemplateSelectActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WorkStationFragment extends BaseFragmentMVVM<FragmentWorkStationBinding, WorkStationFragmentVM> {

    /**
     * Created over quickLinkItems, so the grid shows the same list instance that the
     * liveQuickLinks observer clears and refills; notifyDataSetChanged is all that is needed after
     * a refill.
     */
    private QuickLinkAdapter quickLinkAdapter;
    /**
     * The observer never stores more than 8 links here. In a 4-column grid that is two rows, which
     * matches the 160dp height it sets.
     */
    private List<GrantMenuEntity.QuickLinkItem> quickLinkItems = new ArrayList<>(8);
    /**
     * Latest received message shown in the notice card. It is replaced by an empty entity when
     * none arrive, so viewNoticeDetail finds no usable msgId and shows a toast instead of opening
     * a detail page.
     */
    private InformationReceiveEntity msgReceiveEntity = new InformationReceiveEntity();
    private String macValue = "";
    private String address = "";
    /**
     * Trace panels the user may see, each with a function id and a traceMark. initData fills it,
     * initBranchData and the liveCounts observer read it, and the counts are stored on these same
     * objects.
     */
    private List<TraceGrantEntity> pageList = new ArrayList<>();
    private RelativeLayout schudleLayout;
    /**
     * Page the user last dragged the banner to. The liveCounts observer scrolls back to it after
     * rebinding the pages, so a count refresh does not move the user off their page.
     */
    private int traceBannerIndex = 0;
    /**
     * Set when a drag starts and cleared just before the observer's programmatic setCurrentItem.
     * Because of this, only user-driven page changes overwrite traceBannerIndex.
     */
    private boolean isManualDraging = false;
    /**
     * At most one clock thread is kept. initData interrupts any earlier one before starting a new
     * one, and onDestroy interrupts it and drops the reference.
     */
    private TimeThread timeThread;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_work_station;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        // Exposes Presenter to the layout's data binding as a binding variable; its methods open
        // the screens behind the dashboard cards.
        binding.setPresenter(new Presenter());
        // Creates the adapter and grid manager that the liveQuickLinks observer later refreshes
        // through quickLinkAdapter.
        initQuickLinksGridView();
        // Joins the localized prefix and the user name with a comma, giving "prefix,name".
        binding.welcomeTitle.setText(getResources().getString(R.string.work_station_welcome_prefix) + "," + viewModel.user.getUserName());
        //无日程安排
        schudleLayout = (RelativeLayout) binding.noSchedule;
        // The create link inside the empty-schedule layout uses a new Presenter. This works
        // because Presenter keeps no state and only starts activities.
        TextView createSchedule = (TextView) schudleLayout.findViewById(R.id.workScheduleCreate);
        createSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Presenter().createSchedule();
            }
        });
        // Interrupting makes the old thread's sleep throw, so its run returns. Without this, a
        // second initData would leave two threads posting clock ticks.
        if (timeThread != null) {
            timeThread.interrupt();
        }
        timeThread = new TimeThread();
        timeThread.start();
        // Cleared so that running initData again rebuilds the panels instead of appending
        // duplicates.
        pageList.clear();
        // All three branches map the same function ids to the same traceMark (FUNCTrace01 to 0,
        // FUNCTrace04 to 1, FUNCTrace03 to 2) and differ only in order. Order decides banner page
        // and row order; for example, with ISSHUIWUJU the order is 03, 01, 04. Each panel is added
        // only if checkRank passes, so the list can hold from zero to three entries.
        if (App.ISSHUIWUJU) {
            if (OaBaseManager.checkRank("FUNCTrace03")) {
                TraceGrantEntity tracePageModel2 = new TraceGrantEntity();
                tracePageModel2.setFunctionId("FUNCTrace03");
                tracePageModel2.setTraceMark(2);
                pageList.add(tracePageModel2);
            }
            if (OaBaseManager.checkRank("FUNCTrace01")) {
                TraceGrantEntity tracePageModel1 = new TraceGrantEntity();
                tracePageModel1.setFunctionId("FUNCTrace01");
                tracePageModel1.setTraceMark(0);
                pageList.add(tracePageModel1);
            }
            if (OaBaseManager.checkRank("FUNCTrace04")) {
                TraceGrantEntity tracePageModel3 = new TraceGrantEntity();
                tracePageModel3.setFunctionId("FUNCTrace04");
                tracePageModel3.setTraceMark(1);
                pageList.add(tracePageModel3);
            }
        } else if (App.ISKMZLS) {
            if (OaBaseManager.checkRank("FUNCTrace01")) {
                TraceGrantEntity tracePageModel1 = new TraceGrantEntity();
                tracePageModel1.setFunctionId("FUNCTrace01");
                tracePageModel1.setTraceMark(0);
                pageList.add(tracePageModel1);
            }
            if (OaBaseManager.checkRank("FUNCTrace03")) {
                TraceGrantEntity tracePageModel2 = new TraceGrantEntity();
                tracePageModel2.setFunctionId("FUNCTrace03");
                tracePageModel2.setTraceMark(2);
                pageList.add(tracePageModel2);
            }
            if (OaBaseManager.checkRank("FUNCTrace04")) {
                TraceGrantEntity tracePageModel3 = new TraceGrantEntity();
                tracePageModel3.setFunctionId("FUNCTrace04");
                tracePageModel3.setTraceMark(1);
                pageList.add(tracePageModel3);
            }
        } else {
            if (OaBaseManager.checkRank("FUNCTrace01")) {
                TraceGrantEntity tracePageModel1 = new TraceGrantEntity();
                tracePageModel1.setFunctionId("FUNCTrace01");
                tracePageModel1.setTraceMark(0);
                pageList.add(tracePageModel1);
            }
            if (OaBaseManager.checkRank("FUNCTrace04")) {
                TraceGrantEntity tracePageModel3 = new TraceGrantEntity();
                tracePageModel3.setFunctionId("FUNCTrace04");
                tracePageModel3.setTraceMark(1);
                pageList.add(tracePageModel3);
            }
            if (OaBaseManager.checkRank("FUNCTrace03")) {
                TraceGrantEntity tracePageModel2 = new TraceGrantEntity();
                tracePageModel2.setFunctionId("FUNCTrace03");
                tracePageModel2.setTraceMark(2);
                pageList.add(tracePageModel2);
            }
        }
        // With ISKMZLS the panels become static rows instead of banner pages. removeAllViews first
        // keeps child i of traceWorkLayout matched to pageList entry i, which the liveCounts
        // observer relies on when it calls getChildAt(i).
        if (App.ISKMZLS) {
            binding.traceConvenientBanner.setVisibility(View.GONE);
            binding.traceWorkLayout.setVisibility(View.VISIBLE);
            binding.traceWorkLayout.removeAllViews();
            for (TraceGrantEntity traceGrantEntity : pageList) {
                // Inflated with attachToRoot false and added right after, so each row receives
                // layout params from traceWorkLayout and is appended in pageList order.
                View traceLayoutView = LayoutInflater.from(getContext()).inflate(R.layout.item_work_trace_layout, binding.traceWorkLayout, false);
                kmzlsWorkTraceModel(traceLayoutView, traceGrantEntity);
                binding.traceWorkLayout.addView(traceLayoutView);
            }
        } else {
            binding.traceWorkLayout.setVisibility(View.GONE);
            // With no permitted panels the banner is hidden instead of being given an empty page
            // list.
            if (pageList.size() == 0) {
                binding.traceConvenientBanner.setVisibility(View.GONE);
            } else {
                // Every page is bound through LocalImageHolderView using item_portal_trace. The
                // banner holds pageList itself, so count changes written into its entries show
                // after notifyDataSetChanged.
                binding.traceConvenientBanner.setPages(new CBViewHolderCreator() {
                    @Override
                    public Holder<TraceGrantEntity> createHolder(View itemView) {
                        return new LocalImageHolderView(itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_portal_trace;
                    }
                }, pageList)
                        //设置两个点图片作为广告翻页指示器
                        .setPageIndicator(new int[]{R.drawable.shape_ic_page_indicator, R.drawable.shape_ic_page_indicator_focused})
                        .setOnPageChangeListener(new OnPageChangeListener() {
                            @Override
                            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                // Only the start of a finger drag marks the scroll as manual; idle
                                // and settling states leave the flag unchanged.
                                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                                    isManualDraging = true;
                                }
                            }

                            @Override
                            public void onPageSelected(int position) {
                                // Pages selected while the flag is false come from code, such as
                                // the observer's setCurrentItem, and must not replace the saved
                                // index.
                                if (isManualDraging) {
                                    traceBannerIndex = position;
                                }
                            }

                            @Override
                            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            }
                        });
                binding.traceConvenientBanner.setVisibility(View.VISIBLE);
                // Indicator dots are shown only when there is more than one page; a single panel
                // shows none.
                binding.traceConvenientBanner.setPointViewVisible(pageList.size() > 1);
                binding.traceConvenientBanner.notifyDataSetChanged();
            }
        }

        // The calendar card follows the same permission that initBranchData checks before asking
        // for today's entries, so the card and its data request stay in step.
        if (OaBaseManager.checkRank("FUNCCalendar01")) {
            binding.workMyCalender.setVisibility(View.VISIBLE);
        } else {
            binding.workMyCalender.setVisibility(View.GONE);
        }

    }

    /**
     * Refreshes every server-backed section and is called from onResume and from onHiddenChanged
     * when the fragment is shown. It does nothing unless App.IsLogoutStatus() returns true. Some
     * results are written straight into views in callbacks, while counts, attendance times and
     * quick links arrive through the observers in initViewObservable.
     */
    private void initBranchData() {
        //分支数据
        if (!App.IsLogoutStatus()) {
            return;
        }
        //获取今日口号
        viewModel.getNowCompanyWordsForUser(new ServiceCallback<String>() {
            @Override
            public void setResult(String result) {
                // setSelected(true) is what lets a TextView with marquee ellipsizing start
                // scrolling, so a long slogan can scroll.
                binding.welcomeContent.setText(result);
                binding.welcomeContent.setSelected(true);
            }
        });
        // Today's date in yyyy-MM-dd form. The attendance request and the calendar request both
        // use this one value, so they ask about the same day.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String sysDate = formatter.format(new Date());
        viewModel.checkHrAttendanceWay(new ServiceCallback<Boolean>() {
            @Override
            public void setResult(Boolean hasPermission) {
                // The attendance card is shown only when the check passes. Its standard times then
                // arrive through liveHrWorks, which fills the start and end rows.
                if (hasPermission) {
                    binding.hrWorkModule.setVisibility(View.VISIBLE);
                    viewModel.getStandardTimeMapForApp(sysDate);
                } else {
                    binding.hrWorkModule.setVisibility(View.GONE);
                }
            }
        });
        // Sends two count requests per panel, keyed by its traceMark, so three panels mean six
        // requests. Results come back through liveCounts, not here.
        if (pageList != null && pageList.size() > 0) {
            for (TraceGrantEntity traceGrantEntity : pageList) {
                viewModel.getWaitReadCount(traceGrantEntity.getTraceMark());
                viewModel.getWaitApproveCount(traceGrantEntity.getTraceMark());
            }
        }
        // Only the first message in the result is displayed and kept for the detail tap.
        viewModel.fetchMyMessage((List<InformationReceiveEntity> data) -> {
            if (data != null && data.size() > 0) {
                msgReceiveEntity = data.get(0);
                binding.noticeTitle.setText(data.get(0).getMsgTitle());

                // The summary may contain HTML markup, so it is parsed before display; an empty
                // summary clears the text.
                if (!TextUtils.isEmpty(data.get(0).getSimpleContent()))
                    //banner 内容上 html 的解析
                    binding.noticeContent.setText(Html.fromHtml(data.get(0).getSimpleContent()));
                else
                    binding.noticeContent.setText("");

                // The pattern is built as yyyy, then the localized year suffix, MM, the month
                // suffix, dd, the day suffix, and a space followed by HH:mm. The date suffixes
                // therefore follow the app language, while the clock part stays fixed.
                String timeFormatPattern = "yyyy" + getString(R.string.commDateSelectYear) + "MM" + getString(R.string.commDateSelectMonth) + "dd" + getString(R.string.commDateSelectDay) + " HH:mm";
                SimpleDateFormat sdf = new SimpleDateFormat(timeFormatPattern, Locale.getDefault());
                binding.noticeTime.setText(sdf.format(data.get(0).getDateTime()));

                // The attachment icon is shown only for messages flagged as having attachments.
                if (data.get(0).isAttachmentFlg()) {
                    binding.noticeAttachIcon.setVisibility(View.VISIBLE);
                } else {
                    binding.noticeAttachIcon.setVisibility(View.GONE);
                }
            } else {
                // With no messages, a fresh entity replaces the old one, so a later tap cannot
                // open a stale message; the card then shows placeholder texts.
                msgReceiveEntity = new InformationReceiveEntity();
                binding.noticeTitle.setText(getString(R.string.no_notification));
                binding.noticeContent.setText(getString(R.string.notification_displays));
                binding.noticeTime.setText("");
            }
        });
        if (OaBaseManager.checkRank("FUNCCalendar01")) {
            // Fills up to three fixed rows from today's entries. Each row shows the start time,
            // memo, a done or pending icon, an end text, and a click that opens that entry's
            // detail.
            viewModel.fetchCalendarListForDay(sysDate, 0, data -> {
                Date date = new Date();
                long currentTime = date.getTime();
                if (data.size() > 0) {
                    // Rows two and three and their dividers are hidden first, and the checks below
                    // show them again only if there are enough entries. For example, two entries
                    // show row two and the first divider, while row three and the second divider
                    // stay hidden from an earlier, longer refresh.
                    binding.calenderLine1.setVisibility(View.GONE);
                    binding.calenderLine2.setVisibility(View.GONE);
                    binding.calendar2.setVisibility(View.GONE);
                    binding.calendar3.setVisibility(View.GONE);
                    binding.getCalenderContent.setVisibility(View.VISIBLE);
                    binding.noSchedule.setVisibility(View.GONE);
                    // A start of 0 millis is treated as all-day and shows the all-day label
                    // instead of a formatted time.
                    binding.time1.setText(data.get(0).getStartTimeMil() != 0 ? data.get(0).getPortalTime(data.get(0).getStartTimeMil()) : getString(R.string.calendarAllDay));
                    binding.calenderName.setText(data.get(0).getMemo());
                    // An entry counts as done once the current time is past its end millis. An end
                    // of 0 is always in the past, so it always shows the done icon.
                    if (currentTime > data.get(0).getEndTimeMil()) {
                        binding.calender1State.setImageResource(R.mipmap.calender_complete);
                    } else {
                        binding.calender1State.setImageResource(R.mipmap.calender_uncomplete);
                    }
                    // With a non-zero end, the text is the formatted end time followed by the
                    // finish suffix; with an end of 0, it is the all-day label.
                    binding.calenderCompleteTime.setText(data.get(0).getEndTimeMil() != 0 ? (data.get(0).getPortalTime(data.get(0).getEndTimeMil()) + getString(R.string.meetingFinish)) : getString(R.string.calendarCreateAllDay));
                    binding.calendar1.setOnClickListener((View v) -> {
                        HtCalendarCreateActivity.jumpToCalendarDetail(getActivity(), data.get(0).getCalendarDetailId(), 2);
                    });
                } else {
                    // An empty day hides the entry block and shows the no-schedule layout, whose
                    // create link was wired in initData.
                    binding.getCalenderContent.setVisibility(View.GONE);
                    binding.noSchedule.setVisibility(View.VISIBLE);
                }
                // The second row needs at least two entries and follows the same rules as the
                // first, using index 1.
                if (data.size() > 1) {
                    binding.calenderLine1.setVisibility(View.VISIBLE);
                    binding.calendar2.setVisibility(View.VISIBLE);
                    binding.time2.setText(data.get(1).getStartTimeMil() != 0 ? data.get(1).getPortalTime(data.get(1).getStartTimeMil()) : getString(R.string.calendarAllDay));
                    binding.calenderName2.setText(data.get(1).getMemo());
                    if (currentTime > data.get(1).getEndTimeMil()) {
                        binding.calender1State2.setImageResource(R.mipmap.calender_complete);
                    } else {
                        binding.calender1State2.setImageResource(R.mipmap.calender_uncomplete);
                    }
                    binding.calenderCompleteTime2.setText(data.get(1).getEndTimeMil() != 0 ? (data.get(1).getPortalTime(data.get(1).getEndTimeMil()) + getString(R.string.meetingFinish)) : getString(R.string.calendarCreateAllDay));
                    binding.calendar2.setOnClickListener((View v) -> {
                        HtCalendarCreateActivity.jumpToCalendarDetail(getActivity(), data.get(1).getCalendarDetailId(), 2);
                    });
                }
                // The third row needs at least three entries; any entries past the third are not
                // shown on this card.
                if (data.size() > 2) {
                    binding.calendar3.setVisibility(View.VISIBLE);
                    binding.calenderLine2.setVisibility(View.VISIBLE);
                    binding.time3.setText(data.get(2).getStartTimeMil() != 0 ? data.get(2).getPortalTime(data.get(2).getStartTimeMil()) : getString(R.string.calendarAllDay));
                    binding.calenderName3.setText(data.get(2).getMemo());
                    if (currentTime > data.get(2).getEndTimeMil()) {
                        binding.calender1State3.setImageResource(R.mipmap.calender_complete);
                    } else {
                        binding.calender1State3.setImageResource(R.mipmap.calender_uncomplete);
                    }
                    binding.calenderCompleteTime3.setText(data.get(2).getEndTimeMil() != 0 ? (data.get(2).getPortalTime(data.get(2).getEndTimeMil()) + getString(R.string.meetingFinish)) : getString(R.string.calendarCreateAllDay));
                    binding.calendar3.setOnClickListener((View v) -> {
                        HtCalendarCreateActivity.jumpToCalendarDetail(getActivity(), data.get(2).getCalendarDetailId(), 2);
                    });
                }
            });
        }

        // The result arrives through liveQuickLinks, which rebuilds the grid.
        viewModel.loadQuickLinks();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, so returning from a detail or list screen brings updated
        // counts and messages.
        initBranchData();
    }

    @Override
    public void onDestroy() {
        // The thread is interrupted and its reference dropped. Queued ticks are then removed, so
        // no message touches binding after the fragment is destroyed.
        if (timeThread != null) {
            timeThread.interrupt();
            timeThread = null;
        }
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment switched with show and hide does not get onResume, so showing it again
        // refreshes here instead.
        if (!hidden) {
            initBranchData();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //复用已创建的布局，先从原父布局中移除
        if (lastView != null) {
            // lastView must be detached from its old parent, because a view can have only one
            // parent and adding it again would throw.
            ViewGroup parent = (ViewGroup) lastView.getParent();
            if (parent != null) {
                parent.removeView(lastView);
            }
        }
        super.onCreateView(inflater, container, savedInstanceState);
        // Returns lastView rather than the result of super, so the view kept in lastView is the
        // one shown.
        return lastView;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //快捷链接
        viewModel.liveQuickLinks.observe(this, list -> {
            // With ISZJCYZH a fixed external-platform link is put first, but only when the list is
            // not null. It counts toward the 8-item cap and the height rule like any other link.
            if (App.ISZJCYZH) {
                GrantMenuEntity.QuickLinkItem quickLinkItem = new GrantMenuEntity().constructQuickLinkItem();
                quickLinkItem.setModule("otherPlatformUrl");
                quickLinkItem.setType("hkhl");
                quickLinkItem.setFunctionName("海康互联");
                quickLinkItem.setUrl("https://www.hikiot.com/tenant/workBench");
                quickLinkItem.setHideHead(false);
                quickLinkItem.setImg("ht-HEAD-news");
                if (list != null) {
                    list.add(0, quickLinkItem);
                }
            }
            if (list != null && list.size() > 0) {
                binding.workQuickLinkList.setVisibility(View.VISIBLE);
                binding.workNoQuickLink.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.workQuickLinkList.getLayoutParams();
                // More than 4 links need a second grid row, so the height becomes 160dp; otherwise
                // it is 80dp. For example, 5 links give 160dp and 3 links give 80dp.
                if (list.size() > 4) {
                    layoutParams.height = (int) ScreenUtils.dip2px(getContext(), 160);
                } else {
                    layoutParams.height = (int) ScreenUtils.dip2px(getContext(), 80);
                }
                binding.workQuickLinkList.setLayoutParams(layoutParams);
                quickLinkItems.clear();
                // Keeps at most the first 8 links; for example, 11 links show only the first 8.
                // addAll copies the elements into quickLinkItems, so the adapter's list stays
                // separate from the observed list.
                if (list.size() > 8) {
                    quickLinkItems.addAll(list.subList(0, 8));
                } else {
                    quickLinkItems.addAll(list);
                }
                quickLinkAdapter.notifyDataSetChanged();
            } else {
                // A null or empty list hides the grid and shows the no-links placeholder.
                binding.workQuickLinkList.setVisibility(View.GONE);
                binding.workNoQuickLink.setVisibility(View.VISIBLE);
            }
        });
        //轮播页面的未办事宜等内容数量
        viewModel.liveCounts.observe(this, data -> {
            if (pageList != null && pageList.size() > 0) {
                if (App.ISKMZLS) {
                    // Each row is updated by index; this works because row i was inflated from
                    // pageList entry i in initData.
                    for (int i = 0; i < pageList.size(); i++) {
                        TraceGrantEntity tracePageModel = pageList.get(i);
                        switch (tracePageModel.getFunctionId()) {
                            case "FUNCTrace01":
                                tracePageModel.setWaitNum(String.format(Locale.getDefault(), "%d", data.getWaitTraceCount()));
                                tracePageModel.setReadNum(String.format(Locale.getDefault(), "%d", data.getWaitReadCount()));
                                break;
                            case "FUNCTrace03":
                                tracePageModel.setWaitNum(String.format(Locale.getDefault(), "%d", data.getWaitReceiveCount()));
                                tracePageModel.setReadNum(String.format(Locale.getDefault(), "%d", data.getReceiveReadCount()));
                                break;
                            case "FUNCTrace04":
                                tracePageModel.setWaitNum(String.format(Locale.getDefault(), "%d", data.getWaitSendCount()));
                                tracePageModel.setReadNum(String.format(Locale.getDefault(), "%d", data.getSendReadCount()));
                                break;
                            default:
                                break;
                        }
                        // Only the badges of the existing row are redrawn. Titles and click
                        // handlers set in kmzlsWorkTraceModel stay as they are.
                        kmzlsWorkTraceUnReadNum(binding.traceWorkLayout.getChildAt(i), tracePageModel);
                    }
                } else {
                    for (TraceGrantEntity tracePageModel : pageList) {
                        switch (tracePageModel.getFunctionId()) {
                            case "FUNCTrace01":
                                tracePageModel.setWaitNum(String.format(Locale.getDefault(), "%d", data.getWaitTraceCount()));
                                tracePageModel.setReadNum(String.format(Locale.getDefault(), "%d", data.getWaitReadCount()));
                                break;
                            case "FUNCTrace03":
                                tracePageModel.setWaitNum(String.format(Locale.getDefault(), "%d", data.getWaitReceiveCount()));
                                tracePageModel.setReadNum(String.format(Locale.getDefault(), "%d", data.getReceiveReadCount()));
                                break;
                            case "FUNCTrace04":
                                tracePageModel.setWaitNum(String.format(Locale.getDefault(), "%d", data.getWaitSendCount()));
                                tracePageModel.setReadNum(String.format(Locale.getDefault(), "%d", data.getSendReadCount()));
                                break;
                            default:
                                break;
                        }
                    }
                    // The banner is rebound so its holders read the new counts. The flag is then
                    // cleared before scrolling back to traceBannerIndex, so the page changes
                    // caused by this scroll do not overwrite the saved index.
                    binding.traceConvenientBanner.notifyDataSetChanged();
                    isManualDraging = false;
                    binding.traceConvenientBanner.setCurrentItem(traceBannerIndex, true);
                }
            }
        });
        viewModel.liveHrWorks.observe(this, data -> {
            // A missing start time leaves only the label, while a present one is appended after a
            // space. The end time follows the same rule below.
            if (TextUtils.isEmpty(data.getStartTime())) {
                binding.workSignStartTimeTitle.setText(getString(R.string.work_sign_start));
            } else {
                binding.workSignStartTimeTitle.setText(String.format("%s %s", getString(R.string.work_sign_start), data.getStartTime()));
            }
            if (TextUtils.isEmpty(data.getEndTime())) {
                binding.workSignEndTimeTitle.setText(getString(R.string.work_sign_end));
            } else {
                binding.workSignEndTimeTitle.setText(String.format("%s %s", getString(R.string.work_sign_end), data.getEndTime()));
            }
            // An empty clock-in record shows the not-signed style, text and icon with a no-record
            // line. A present record shows the signed style and icon with the recorded time after
            // a colon.
            if (TextUtils.isEmpty(data.getOnRecord())) {
                binding.workSignStartTimeState.setBackgroundResource(R.drawable.main_shape_divier_border_white_bg);
                binding.workSignStartTimeState.setText(getString(R.string.work_not_sign));
                binding.workSignStartTimeState.setTextColor(getResources().getColor(R.color.divider_color));
                binding.workSignStartTime.setVisibility(View.VISIBLE);
                binding.workSignStartTime.setText(getString(R.string.no_record));
                binding.workSignStartIcon.setImageResource(R.mipmap.portal_work_unsign);
            } else {
                binding.workSignStartTimeState.setBackgroundResource(R.drawable.main_shape_orange_border_white_bg);
                binding.workSignStartTimeState.setText(getString(R.string.work_has_sign));
                binding.workSignStartTimeState.setTextColor(getResources().getColor(R.color.golden_text));
                binding.workSignStartTime.setVisibility(View.VISIBLE);
                binding.workSignStartTime.setText(getString(R.string.work_sign_time) + "：" + data.getOnRecord());
                binding.workSignStartIcon.setImageResource(R.mipmap.portal_work_has_sign);
            }
            // The clock-out record follows the same two styles as clock-in, using the end row's
            // views.
            if (TextUtils.isEmpty(data.getOffRecord())) {
                binding.workSignEndTimeState.setBackgroundResource(R.drawable.main_shape_divier_border_white_bg);
                binding.workSignEndTimeState.setText(getString(R.string.work_not_sign));
                binding.workSignEndTimeState.setTextColor(getResources().getColor(R.color.divider_color));
                binding.workSignEndTime.setVisibility(View.VISIBLE);
                binding.workSignEndTime.setText(getString(R.string.no_record));
                binding.workSignEndIcon.setImageResource(R.mipmap.portal_work_unsign);
            } else {
                binding.workSignEndTimeState.setBackgroundResource(R.drawable.main_shape_orange_border_white_bg);
                binding.workSignEndTimeState.setText(getString(R.string.work_has_sign));
                binding.workSignEndTimeState.setTextColor(getResources().getColor(R.color.golden_text));
                binding.workSignEndTime.setVisibility(View.VISIBLE);
                binding.workSignEndTime.setText(getString(R.string.work_sign_time) + "：" + data.getOffRecord());
                binding.workSignEndIcon.setImageResource(R.mipmap.portal_work_has_sign);
            }
        });
    }

    private void initQuickLinksGridView() {
        // The adapter wraps quickLinkItems directly, and the grid uses 4 columns, which is why the
        // observer's height switches at more than 4 items.
        quickLinkAdapter = new QuickLinkAdapter(R.layout.grid_item_quick_link, quickLinkItems);
        binding.setGridLayoutManager(new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false));
        binding.setAdapter(quickLinkAdapter);

        quickLinkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                KLog.e("initQuickLinksGridView item position:" + position);
                // The tapped item comes from the adapter's data, which is quickLinkItems.
                // JumpMenuManager then decides which module to open from the item.
                GrantMenuEntity.QuickLinkItem quickLinkItem = quickLinkAdapter.getData().get(position);
                JumpMenuManager.JumpToModule(getContext(), quickLinkItem);
            }
        });
    }

    /**
     * Click targets exposed to the layout. Each method starts one activity; the trace lists are
     * opened with traceMark 0 and a tracePageMark that picks the list.
     */
    public class Presenter {


        public void viewAllNotice() {
            Intent intent = new Intent(getContext(), HtNoticeListActivity.class);
            getContext().startActivity(intent);
        }


        public void viewNoticeDetail(int position) {
            // A detail is opened only when the kept message has a msgId longer than one character.
            // The empty entity set when there are no messages fails this check and shows a toast
            // instead.
            if (msgReceiveEntity.getMsgId() != null && msgReceiveEntity.getMsgId().length() > 1) {
                Intent intent = new Intent(getContext(), InformationDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("msgId", msgReceiveEntity.getMsgId());
                // informationPageMark 1 and msgType are passed on to the detail screen together
                // with msgId.
                bundle.putInt("informationPageMark", 1);
                //接受类型
                bundle.putInt("msgType", msgReceiveEntity.getMsgType());
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                ToastUtils.showShort(getString(R.string.notice_empty));
            }
        }


        public void viewAllApplies() {
            // Opens template selection with traceMark 0, the same target as the allApply cell in
            // the panels.
            Intent intent = new Intent(getActivity(), TraceTemplateSelectActivity.class);
            intent.putExtra("traceMark", 0);
            startActivity(intent);
        }

        public void viewMyApplies() {
            // The four trace list openers differ only in tracePageMark, using 1, 2, 3 and 6. These
            // match what the panel cells pass for traceMark 0 in order from first to fourth.
            Intent intent = new Intent(getActivity(), TraceListActivity.class);
            intent.putExtra("traceMark", 0);
            intent.putExtra("tracePageMark", 1);
            startActivity(intent);
        }

        public void viewMyApproves() {
            Intent intent = new Intent(getActivity(), TraceListActivity.class);
            intent.putExtra("traceMark", 0);
            intent.putExtra("tracePageMark", 2);
            startActivity(intent);
        }

        public void viewMyPassApproves() {
            Intent intent = new Intent(getActivity(), TraceListActivity.class);
            intent.putExtra("traceMark", 0);
            intent.putExtra("tracePageMark", 3);
            startActivity(intent);
        }

        public void viewMyWaitRead() {
            Intent intent = new Intent(getActivity(), TraceListActivity.class);
            intent.putExtra("traceMark", 0);
            intent.putExtra("tracePageMark", 6);
            startActivity(intent);
        }


        public void signLocalRecords() {
            // Opens the location sign screen with locateFlg 0.
            Intent intent = new Intent(getActivity(), HtHrWorkLocationSignTencentActivity.class);
            intent.putExtra("locateFlg", 0);
            startActivity(intent);
        }

        public void viewMySignRecords() {
            Intent intent = new Intent(getActivity(), HtHrworkListActivity.class);
            startActivity(intent);
        }

        public void viewAllMySchedule() {
            Intent intent = new Intent(getActivity(), HtCalendarActivity.class);
            startActivity(intent);
        }

        public void createSchedule() {
            Intent intent = new Intent(getActivity(), HtCalendarCreateActivity.class);
            startActivity(intent);
        }

        public void viewAllQuickLinks() {
            Intent intent = new Intent(getActivity(), MenuAllActivity.class);
            startActivity(intent);
        }

    }

    /**
     * @Des 滚动的快速访问的内容
     */
    public static class LocalImageHolderView extends Holder<TraceGrantEntity> {

        /**
         * Views looked up once in initView and reused by updateUI each time the banner binds a
         * page.
         */
        private TextView itemTitleV;
        private TextView traceFirstTitle;
        private TextView traceSecondTitle;
        private TextView traceThirdTitle;
        private TextView traceFourthTitle;
        private TextView traceSecondNum;
        private TextView traceFourthNum;
        RelativeLayout allApply;
        RelativeLayout traceFirst;
        RelativeLayout traceSecond;
        RelativeLayout traceThird;
        RelativeLayout traceFourth;

        public LocalImageHolderView(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            // Finds every title, cell and badge view in item_portal_trace; updateUI assumes all of
            // these ids exist in that layout.
            itemTitleV = itemView.findViewById(R.id.trace_title);
            allApply = itemView.findViewById(R.id.allApply);
            traceFirst = itemView.findViewById(R.id.trace_first);
            traceSecond = itemView.findViewById(R.id.trace_second);
            traceThird = itemView.findViewById(R.id.trace_third);
            traceFourth = itemView.findViewById(R.id.trace_fourth);
            traceFirstTitle = itemView.findViewById(R.id.trace_first_title);
            traceSecondTitle = itemView.findViewById(R.id.trace_second_title);
            traceThirdTitle = itemView.findViewById(R.id.trace_third_title);
            traceFourthTitle = itemView.findViewById(R.id.trace_fourth_title);
            traceSecondNum = itemView.findViewById(R.id.trace_second_num);
            traceFourthNum = itemView.findViewById(R.id.trace_fourth_num);
        }

        @Override
        public void updateUI(TraceGrantEntity data) {
            // Titles are chosen by function id. An id outside the three cases leaves the texts
            // from the last bind unchanged.
            Context context = itemView.getContext();
            switch (data.getFunctionId()) {
                case "FUNCTrace01":
                    itemTitleV.setText(context.getString(R.string.work_flow));
                    traceFirstTitle.setText(context.getString(R.string.work_my_apply));
                    traceSecondTitle.setText(context.getString(R.string.work_my_approves));
                    traceThirdTitle.setText(context.getString(R.string.work_my_pass_approves));
                    traceFourthTitle.setText(context.getString(R.string.work_my_wait_read));
                    break;
                case "FUNCTrace03":
                    itemTitleV.setText(context.getString(R.string.traceOfficialReceipt));
                    traceFirstTitle.setText(context.getString(R.string.traceFinishReceive));
                    traceSecondTitle.setText(context.getString(R.string.traceWaitReceive));
                    traceThirdTitle.setText(context.getString(R.string.traceForword));
                    traceFourthTitle.setText(context.getString(R.string.traceReadReceive));
                    break;
                case "FUNCTrace04":
                    itemTitleV.setText(context.getString(R.string.traceOfficialIssuance));
                    traceFirstTitle.setText(context.getString(R.string.traceFinishSend));
                    traceSecondTitle.setText(context.getString(R.string.traceWaitSend));
                    traceThirdTitle.setText(context.getString(R.string.traceForword));
                    traceFourthTitle.setText(context.getString(R.string.traceReadSend));
                    break;
                default:
                    break;
            }
            // A badge is shown only for a non-empty count other than "0". For example, "3" is
            // shown, while "0" or a count not set yet hides it.
            if (!StringUtils.isEmpty(data.getWaitNum()) && !(data.getWaitNum().equals("0"))) {
                traceSecondNum.setVisibility(View.VISIBLE);
                traceSecondNum.setText(data.getWaitNum());
            } else {
                traceSecondNum.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(data.getReadNum()) && !(data.getReadNum().equals("0"))) {
                traceFourthNum.setVisibility(View.VISIBLE);
                traceFourthNum.setText(data.getReadNum());
            } else {
                traceFourthNum.setVisibility(View.GONE);
            }

            // Each cell first checks a sub-permission that depends on the panel's traceMark and
            // the cell, and shows a toast and stops if it fails. A traceMark other than 0, 1 or 2
            // skips the check. Here traceMark 0 needs FUNCTrace0103, 1 needs FUNCTrace0406, and 2
            // needs FUNCTrace0304.
            traceFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getTraceMark() == 0) {
                        if (!OaBaseManager.checkRank("FUNCTrace0103")) {
                            ToastUtils.showShort(context.getString(R.string.menu_no_permission));
                            return;
                        }
                    } else if (data.getTraceMark() == 1) {
                        if (!OaBaseManager.checkRank("FUNCTrace0406")) {
                            ToastUtils.showShort(context.getString(R.string.menu_no_permission));
                            return;
                        }
                    } else if (data.getTraceMark() == 2) {
                        if (!OaBaseManager.checkRank("FUNCTrace0304")) {
                            ToastUtils.showShort(context.getString(R.string.menu_no_permission));
                            return;
                        }
                    }
                    Intent intent = new Intent(itemView.getContext(), TraceListActivity.class);
                    intent.putExtra("traceMark", data.getTraceMark());
                    // The first cell opens list 1 for traceMark 0 and list 3 for any other mark.
                    if (data.getTraceMark() == 0) {
                        intent.putExtra("tracePageMark", 1);
                    } else {
                        intent.putExtra("tracePageMark", 3);
                    }
                    itemView.getContext().startActivity(intent);
                }
            });
            // The second cell checks FUNCTrace0104, FUNCTrace0403 or FUNCTrace0302 for marks 0, 1
            // and 2, and always opens list 2.
            traceSecond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getTraceMark() == 0) {
                        if (!OaBaseManager.checkRank("FUNCTrace0104")) {
                            ToastUtils.showShort(context.getString(R.string.menu_no_permission));
                            return;
                        }
                    } else if (data.getTraceMark() == 1) {
                        if (!OaBaseManager.checkRank("FUNCTrace0403")) {
                            ToastUtils.showShort(context.getString(R.string.menu_no_permission));
                            return;
                        }
                    } else if (data.getTraceMark() == 2) {
                        if (!OaBaseManager.checkRank("FUNCTrace0302")) {
                            ToastUtils.showShort(context.getString(R.string.menu_no_permission));
                            return;
                        }
                    }
                    Intent intent = new Intent(itemView.getContext(), TraceListActivity.class);
                    intent.putExtra("traceMark", data.getTraceMark());
                    intent.putExtra("tracePageMark", 2);
                    itemView.getContext().startActivity(intent);
                }
            });
            // The third cell checks FUNCTrace0105, FUNCTrace0407 or FUNCTrace0307, then opens list
            // 3 for mark 0 and list 8 for the others.
            traceThird.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getTraceMark() == 0) {
                        if (!OaBaseManager.checkRank("FUNCTrace0105")) {
                            ToastUtils.showShort(context.getString(R.string.menu_no_permission));
                            return;
                        }
                    } else if (data.getTraceMark() == 1) {
                        if (!OaBaseManager.checkRank("FUNCTrace0407")) {
                            ToastUtils.showShort(context.getString(R.string.menu_no_permission));
                            return;
                        }
                    } else if (data.getTraceMark() == 2) {
                        if (!OaBaseManager.checkRank("FUNCTrace0307")) {
                            ToastUtils.showShort(context.getString(R.string.menu_no_permission));
                            return;
                        }
                    }
                    Intent intent = new Intent(itemView.getContext(), TraceListActivity.class);
                    intent.putExtra("traceMark", data.getTraceMark());
                    if (data.getTraceMark() == 0) {
                        intent.putExtra("tracePageMark", 3);
                    } else {
                        intent.putExtra("tracePageMark", 8);
                    }
                    itemView.getContext().startActivity(intent);
                }
            });
            // The fourth cell checks FUNCTrace0106, FUNCTrace0404 or FUNCTrace0303, and always
            // opens list 6.
            traceFourth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getTraceMark() == 0) {
                        if (!OaBaseManager.checkRank("FUNCTrace0106")) {
                            ToastUtils.showShort(context.getString(R.string.menu_no_permission));
                            return;
                        }
                    } else if (data.getTraceMark() == 1) {
                        if (!OaBaseManager.checkRank("FUNCTrace0404")) {
                            ToastUtils.showShort(context.getString(R.string.menu_no_permission));
                            return;
                        }
                    } else if (data.getTraceMark() == 2) {
                        if (!OaBaseManager.checkRank("FUNCTrace0303")) {
                            ToastUtils.showShort(context.getString(R.string.menu_no_permission));
                            return;
                        }
                    }
                    Intent intent = new Intent(itemView.getContext(), TraceListActivity.class);
                    intent.putExtra("traceMark", data.getTraceMark());
                    intent.putExtra("tracePageMark", 6);
                    itemView.getContext().startActivity(intent);
                }
            });
            // allApply ignores the panel and always opens template selection with traceMark 0,
            // with no permission check.
            allApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(itemView.getContext(), TraceTemplateSelectActivity.class);
                    intent.putExtra("traceMark", 0);
                    itemView.getContext().startActivity(intent);
                }
            });
        }
    }

    /**
     * Sends one tick per second and keeps looping while App.IsLogoutStatus() returns true. The
     * do-while sends at least one tick unless interrupted first. An interrupt ends the loop.
     */
    class TimeThread extends Thread {
        @Override
        public void run() {
            do {
                try {
                    // 每一秒从系统中获取时间
                    Thread.sleep(1000);
                    // Each tick carries what 1, the only code handleMessage acts on; sendMessage
                    // hands it to the main thread, where views may be changed.
                    Message msg = new Message();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                } catch (InterruptedException e) {
                    return;
                }
            } while (App.IsLogoutStatus());
        }
    }

    /**
     * Created during fragment construction, so it handles messages on the main thread's looper.
     * handleMessage can therefore write to binding, which TimeThread must not do directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                String format = "HH:mm:ss";
                // The time is read when the message is handled, not when it was sent, so a late
                // tick still shows the current HH:mm:ss.
                CharSequence relativeTimeString = DateFormat.format(format, System.currentTimeMillis());
                binding.signNowTime.setText(relativeTimeString);
            }
        }
    };

    /**
     * Sets up one static trace row when ISKMZLS is used. It sets the same titles, badges and click
     * rules as LocalImageHolderView.updateUI, but for a row inflated into traceWorkLayout, and
     * takes toast texts from the fragment's resources.
     */
    private void kmzlsWorkTraceModel(View traceLayoutView, TraceGrantEntity traceGrantEntity) {
        TextView itemTitleV = traceLayoutView.findViewById(R.id.trace_title);
        RelativeLayout allApply = traceLayoutView.findViewById(R.id.allApply);
        RelativeLayout traceFirst = traceLayoutView.findViewById(R.id.trace_first);
        RelativeLayout traceSecond = traceLayoutView.findViewById(R.id.trace_second);
        RelativeLayout traceThird = traceLayoutView.findViewById(R.id.trace_third);
        RelativeLayout traceFourth = traceLayoutView.findViewById(R.id.trace_fourth);
        TextView traceFirstTitle = traceLayoutView.findViewById(R.id.trace_first_title);
        TextView traceSecondTitle = traceLayoutView.findViewById(R.id.trace_second_title);
        TextView traceThirdTitle = traceLayoutView.findViewById(R.id.trace_third_title);
        TextView traceFourthTitle = traceLayoutView.findViewById(R.id.trace_fourth_title);
        Context context = traceLayoutView.getContext();
        switch (traceGrantEntity.getFunctionId()) {
            case "FUNCTrace01":
                itemTitleV.setText(context.getString(R.string.work_flow));
                traceFirstTitle.setText(context.getString(R.string.work_my_apply));
                traceSecondTitle.setText(context.getString(R.string.work_my_approves));
                traceThirdTitle.setText(context.getString(R.string.work_my_pass_approves));
                traceFourthTitle.setText(context.getString(R.string.work_my_wait_read));
                break;
            case "FUNCTrace03":
                itemTitleV.setText(context.getString(R.string.traceOfficialReceipt));
                traceFirstTitle.setText(context.getString(R.string.traceFinishReceive));
                traceSecondTitle.setText(context.getString(R.string.traceWaitReceive));
                traceThirdTitle.setText(context.getString(R.string.traceForword));
                traceFourthTitle.setText(context.getString(R.string.traceReadReceive));
                break;
            case "FUNCTrace04":
                itemTitleV.setText(context.getString(R.string.traceOfficialIssuance));
                traceFirstTitle.setText(context.getString(R.string.traceFinishSend));
                traceSecondTitle.setText(context.getString(R.string.traceWaitSend));
                traceThirdTitle.setText(context.getString(R.string.traceForword));
                traceFourthTitle.setText(context.getString(R.string.traceReadSend));
                break;
            default:
                break;
        }
        // Draws the badges from whatever counts the entity holds at build time. After a later
        // liveCounts result, the observer calls the same method again on this row.
        kmzlsWorkTraceUnReadNum(traceLayoutView, traceGrantEntity);
        traceFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same sub-permission per traceMark as the banner's first cell, and the same list
                // choice: 1 for mark 0 and 3 for any other mark.
                if (traceGrantEntity.getTraceMark() == 0) {
                    if (!OaBaseManager.checkRank("FUNCTrace0103")) {
                        ToastUtils.showShort(getString(R.string.menu_no_permission));
                        return;
                    }
                } else if (traceGrantEntity.getTraceMark() == 1) {
                    if (!OaBaseManager.checkRank("FUNCTrace0406")) {
                        ToastUtils.showShort(getString(R.string.menu_no_permission));
                        return;
                    }
                } else if (traceGrantEntity.getTraceMark() == 2) {
                    if (!OaBaseManager.checkRank("FUNCTrace0304")) {
                        ToastUtils.showShort(getString(R.string.menu_no_permission));
                        return;
                    }
                }
                Intent intent = new Intent(traceLayoutView.getContext(), TraceListActivity.class);
                intent.putExtra("traceMark", traceGrantEntity.getTraceMark());
                if (traceGrantEntity.getTraceMark() == 0) {
                    intent.putExtra("tracePageMark", 1);
                } else {
                    intent.putExtra("tracePageMark", 3);
                }
                traceLayoutView.getContext().startActivity(intent);
            }
        });
        traceSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same checks as the banner's second cell, and it always opens list 2.
                if (traceGrantEntity.getTraceMark() == 0) {
                    if (!OaBaseManager.checkRank("FUNCTrace0104")) {
                        ToastUtils.showShort(getString(R.string.menu_no_permission));
                        return;
                    }
                } else if (traceGrantEntity.getTraceMark() == 1) {
                    if (!OaBaseManager.checkRank("FUNCTrace0403")) {
                        ToastUtils.showShort(getString(R.string.menu_no_permission));
                        return;
                    }
                } else if (traceGrantEntity.getTraceMark() == 2) {
                    if (!OaBaseManager.checkRank("FUNCTrace0302")) {
                        ToastUtils.showShort(getString(R.string.menu_no_permission));
                        return;
                    }
                }
                Intent intent = new Intent(traceLayoutView.getContext(), TraceListActivity.class);
                intent.putExtra("traceMark", traceGrantEntity.getTraceMark());
                intent.putExtra("tracePageMark", 2);
                traceLayoutView.getContext().startActivity(intent);
            }
        });
        traceThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same checks as the banner's third cell, and it opens list 3 for mark 0 and list
                // 8 for the others.
                if (traceGrantEntity.getTraceMark() == 0) {
                    if (!OaBaseManager.checkRank("FUNCTrace0105")) {
                        ToastUtils.showShort(getString(R.string.menu_no_permission));
                        return;
                    }
                } else if (traceGrantEntity.getTraceMark() == 1) {
                    if (!OaBaseManager.checkRank("FUNCTrace0407")) {
                        ToastUtils.showShort(getString(R.string.menu_no_permission));
                        return;
                    }
                } else if (traceGrantEntity.getTraceMark() == 2) {
                    if (!OaBaseManager.checkRank("FUNCTrace0307")) {
                        ToastUtils.showShort(getString(R.string.menu_no_permission));
                        return;
                    }
                }
                Intent intent = new Intent(traceLayoutView.getContext(), TraceListActivity.class);
                intent.putExtra("traceMark", traceGrantEntity.getTraceMark());
                if (traceGrantEntity.getTraceMark() == 0) {
                    intent.putExtra("tracePageMark", 3);
                } else {
                    intent.putExtra("tracePageMark", 8);
                }
                traceLayoutView.getContext().startActivity(intent);
            }
        });
        traceFourth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same checks as the banner's fourth cell, and it always opens list 6.
                if (traceGrantEntity.getTraceMark() == 0) {
                    if (!OaBaseManager.checkRank("FUNCTrace0106")) {
                        ToastUtils.showShort(getString(R.string.menu_no_permission));
                        return;
                    }
                } else if (traceGrantEntity.getTraceMark() == 1) {
                    if (!OaBaseManager.checkRank("FUNCTrace0404")) {
                        ToastUtils.showShort(getString(R.string.menu_no_permission));
                        return;
                    }
                } else if (traceGrantEntity.getTraceMark() == 2) {
                    if (!OaBaseManager.checkRank("FUNCTrace0303")) {
                        ToastUtils.showShort(getString(R.string.menu_no_permission));
                        return;
                    }
                }
                Intent intent = new Intent(traceLayoutView.getContext(), TraceListActivity.class);
                intent.putExtra("traceMark", traceGrantEntity.getTraceMark());
                intent.putExtra("tracePageMark", 6);
                traceLayoutView.getContext().startActivity(intent);
            }
        });
        allApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As in the banner, template selection always opens with traceMark 0, whatever the
                // row's own mark is.
                Intent intent = new Intent(traceLayoutView.getContext(), TraceTemplateSelectActivity.class);
                intent.putExtra("traceMark", 0);
                traceLayoutView.getContext().startActivity(intent);
            }
        });
    }

    /**
     * Applies the badge rule to a row by looking up its two count views each time. A count is
     * shown only when it is non-empty and not "0", for example "5" is shown and "0" is hidden.
     */
    private void kmzlsWorkTraceUnReadNum(View traceLayoutView, TraceGrantEntity traceGrantEntity) {
        TextView traceSecondNum = traceLayoutView.findViewById(R.id.trace_second_num);
        TextView traceFourthNum = traceLayoutView.findViewById(R.id.trace_fourth_num);
        if (!StringUtils.isEmpty(traceGrantEntity.getWaitNum()) && !(traceGrantEntity.getWaitNum().equals("0"))) {
            traceSecondNum.setVisibility(View.VISIBLE);
            traceSecondNum.setText(traceGrantEntity.getWaitNum());
        } else {
            traceSecondNum.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(traceGrantEntity.getReadNum()) && !(traceGrantEntity.getReadNum().equals("0"))) {
            traceFourthNum.setVisibility(View.VISIBLE);
            traceFourthNum.setText(traceGrantEntity.getReadNum());
        } else {
            traceFourthNum.setVisibility(View.GONE);
        }
    }
}
