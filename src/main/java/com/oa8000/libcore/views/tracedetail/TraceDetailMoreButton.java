/*
 * Fills a given container with a paged grid of action buttons: the list is split into pages of up
 * to eight, each page is a GridView inside a ViewPager, and a row of dots marks the current page
 * when there is more than one. The constructor inflates the layout and swaps it into the parent,
 * then finds the pager and dot row before building the pages, so that order has to stay. A tapped
 * item that is a TraceDetailMoreModel goes to the caller's ButtonClickCall.
 */
package com.oa8000.libcore.views.tracedetail;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.oa8000.common.model.trace.TraceDetailMoreModel;
import com.oa8000.libcore.R;
import com.oa8000.libcore.adapter.TraceDetailMoreButtonAdpter;
import com.oa8000.libcore.adapter.TraceDetailMoreButtonViewPagerAdapter;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.views.SolidCircleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 流程更多按钮
 *
 */

public class TraceDetailMoreButton {
    private List<TraceDetailMoreModel> moreButtonList;
    private Context mContex;
    private ButtonClickCall buttonClickCall;
    private View moreView;
    // viewpager内容
    private List<View> viewPagerList;
    // viewpager
    private ViewPager viewPager;
    // 点容器
    private LinearLayout morePageLayout;
    // 总页数
    private int totalPage;
    // 每一页最大数
    private int mPageSize = 8;
    /**
     * Last pixel offset seen by onPageScrolled, compared with the next one to set isLeft.
     */
    private int lastValue = -1;
    private boolean isLeft = true;

    public TraceDetailMoreButton(Context context, ViewGroup parentView, List<TraceDetailMoreModel> moreButtonList, ButtonClickCall buttonClickCall) {
        super();
        this.moreButtonList = moreButtonList;
        this.mContex = context;
        this.buttonClickCall = buttonClickCall;

        // Inflated without a parent; whatever parentView held before is removed, leaving this
        // layout as its only child.
        moreView = LayoutInflater.from(context).inflate(R.layout.trace_detail_more_button_layout, null);
        parentView.removeAllViews();
        parentView.addView(moreView);

        initView();
        initData();
    }

    /**
     * 初始化控件
     *
     */
    private void initView() {
        viewPager = (ViewPager) moreView.findViewById(R.id.trace_detail_viewpager);
        morePageLayout = (LinearLayout) moreView.findViewById(R.id.more_page_layout);
    }

    /**
     * 初始化数据
     *
     */
    private void initData() {

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // A zero offset means the pager is resting on a page, so the direction only
                // changes while it moves.
                if (v != 0.000000) {
                    if (lastValue >= i1) {
                        isLeft = false;
                    } else if (lastValue < i1) {
                        isLeft = true;
                    }
                }
                lastValue = i1;

            }

            @Override
            public void onPageSelected(int i) {
                // Gives the main colour only to the dot whose index matches the selected page;
                // with a single page no dots exist and the loop does nothing.
                for (int j = 0; j < morePageLayout.getChildCount(); j++) {
                    if (i == j) {
                        ((SolidCircleView) morePageLayout.getChildAt(j)).setCircleColor(R.color.color_main);
                    } else {
                        ((SolidCircleView) morePageLayout.getChildAt(j)).setCircleColor(R.color.color_hint);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        viewPagerList = new ArrayList<>();

        // Multiplying by 1.0 makes the division floating so a partial last page still counts: 10
        // buttons give ceil(1.25) = 2 pages, and an empty list gives 0 pages and no grids.
        totalPage = (int) Math.ceil(moreButtonList.size() * 1.0 / mPageSize);
        for (int i = 0; i < totalPage; i++) {
            final GridView gridView = (GridView) View.inflate(mContex, R.layout.trace_detail_gridview, null);
            // Each page's adapter gets the whole list with the page index and page size, and picks
            // that page's items itself.
            gridView.setAdapter(new TraceDetailMoreButtonAdpter(mContex, moreButtonList, i, mPageSize));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tap is dropped when clickLock returns true, when the item is not a
                    // TraceDetailMoreModel, or when no callback was given.
                    if (SingleClickSync.clickLock(view)) {
                        return;
                    }
                    Object itemAtPosition = gridView.getItemAtPosition(position);
                    if (itemAtPosition == null || !(itemAtPosition instanceof TraceDetailMoreModel) || buttonClickCall == null) {
                        return;
                    }
                    buttonClickCall.clickCall((TraceDetailMoreModel) itemAtPosition);
                }
            });
            viewPagerList.add(gridView);
        }

        viewPager.setAdapter(new TraceDetailMoreButtonViewPagerAdapter(viewPagerList));

        // Dots are only added for two or more pages.
        if (totalPage > 1) {
            addPagerPoint(totalPage);
        }
    }

    /**
     * 点击回调
     *
     */
    public interface ButtonClickCall {
        void clickCall(TraceDetailMoreModel traceDetailMoreModel);
    }

    /**
     * 设置viewpager下小点
     */
    private void addPagerPoint(int length) {
        for (int i = 0; i < length; i++) {
            SolidCircleView pointView = new SolidCircleView(mContex);
            // Each dot is 6dp square and every dot after the first has a 10dp left margin, so
            // three pages take 3×6 + 2×10 = 38dp; the first starts in the main colour to match
            // page 0.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) ScreenUtils.dip2px(mContex, 6), (int) ScreenUtils.dip2px(mContex, 6));

            if (i == 0) {
                pointView.setCircleColor(R.color.color_main);
            } else {
                pointView.setCircleColor(R.color.color_hint);
                layoutParams.setMargins((int) ScreenUtils.dip2px(mContex, 10), 0, 0, 0);
            }
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            pointView.setLayoutParams(layoutParams);
            morePageLayout.addView(pointView);
        }
    }
}
