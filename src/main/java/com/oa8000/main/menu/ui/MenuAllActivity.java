/*
 * Shows every granted menu as two linked lists: categories on the left and their button grids on
 * the right. initData asks the view model to load menus and attaches both adapters to the still
 * empty lists. When liveListMenus emits, the observer refills both lists with the same non-empty
 * categories and notifies the adapters. Tapping a category highlights it and jumps the right list
 * to the matching row, while scrolling the right list highlights the category of its first visible
 * row. isClickType, shared by these listeners, stops the scroll callback that follows a tap's jump
 * from overriding the tapped selection.
 */
package com.oa8000.main.menu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.AbsListView;

import com.oa8000.common.entity.GrantMenuEntity;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.CommonVebViewActivity;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.main.BR;
import com.oa8000.main.R;
import com.oa8000.main.databinding.ActivityMenuAllBinding;
import com.oa8000.main.menu.adapter.LeftTypeAdapter;
import com.oa8000.main.menu.adapter.RightSelectAdapter;
import com.oa8000.main.menu.vm.MenuAllVM;

import java.util.ArrayList;
import java.util.List;

public class MenuAllActivity extends BaseActivityMVVM<ActivityMenuAllBinding, MenuAllVM> {
    RightSelectAdapter selectAdapter;
    LeftTypeAdapter typeAdapter;
    /**
     * Both adapters hold this instance and listRight, so the observer clears and refills them
     * instead of replacing them.
     */
    private List<GrantMenuEntity.QuickLinkItem> listLeft = new ArrayList<>();//左边父目录集合
    private List<GrantMenuEntity.QuickLinkItem> listRight = new ArrayList<>();//右侧功能详细内容

    /**
     * Set by a left tap; the next onScroll call skips its own selection and clears it.
     */
    private boolean isClickType = false;//判断是否点击了左侧列表

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_menu_all;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        // The loaded menus come back through liveListMenus, observed in initViewObservable.
        viewModel.getUserMenuRankForPhonePortal();
        //绑定列表适配器
        typeAdapter = new LeftTypeAdapter(listLeft, this);
        binding.lvType.setAdapter(typeAdapter);
        selectAdapter = new RightSelectAdapter(listRight, this);
        binding.lvRight.setAdapter(selectAdapter);
        //导航栏
        binding.portalMenuHead.setNavigationTitle(getString(R.string.work_menu));
        //设置导航栏左右文字
        binding.portalMenuHead.showNavigationLeftPart();
        binding.portalMenuHead.showNavigationRightPart();
        binding.portalMenuHead.setNavigationRrghtPartTitle(getString(R.string.work_manage));
        //跳转菜单管理
        binding.portalMenuHead.setOnRightClickInterface(() -> {
            int stateBarHeight = ScreenUtils.getStatusHeight(MenuAllActivity.this);
            Intent intent = new Intent(this, CommonVebViewActivity.class);
            // The query string passes the formatted login auth, the style type and the status bar
            // height to the management page.
            String menuManageUrl = App.ServerUrl() + "/OAapp/htapp/www/module/portal/view/h5main.jsp?userInfo=" + App.LoginAuthBean().getFormatAuth() + "&clickType=menuSet&styleType=" + App.STYLE_TYPE + "&stateBarHeight=" + stateBarHeight;
            intent.putExtra("url", menuManageUrl);
            startActivity(intent);
        });
        myOnclick();
    }

    @Override
    public void initViewObservable() {
        viewModel.liveListMenus.observe(this, quickLinkItems -> {
            // Cleared in place because both adapters keep these list instances.
            listLeft.clear();
            listRight.clear();
            for (int i = 0; i < quickLinkItems.size(); i++) {
                GrantMenuEntity.QuickLinkItem item = quickLinkItems.get(i);
                //右侧功能菜单处理
                if (item.getData().size() == 0) {
                    //跳过
                } else {
                    // Categories with no items are left out of both lists, so index i names the
                    // same category on both sides.
                    listLeft.add(item);
                    listRight.add(item);
                }
            }
            typeAdapter.notifyDataSetChanged();
            selectAdapter.notifyDataSetChanged();
        });
    }

    /**
     * 事件
     */
    private void myOnclick() {
        binding.lvType.setOnItemClickListener((parent, view, position, id) -> {
            String functionId = listLeft.get(position).getFunctionId();
            isClickType = true;
            // Highlight first, then jump; the flag set above makes the onScroll caused by
            // setSelection leave this highlight alone.
            typeAdapter.select(functionId);
            for (int i = 0; i < listRight.size(); i++) {
                // First right row with the tapped id wins; with no match the right list stays put.
                if (listRight.get(i).getFunctionId().equals(functionId)) {
                    binding.lvRight.setSelection(i);
                    break;
                }
            }
        });
        binding.lvRight.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (!isClickType) {
                    // Keeps the index within listRight, for example when onScroll fires while the
                    // list is still empty.
                    if (listRight.size() > firstVisibleItem) {
                        String functionId = listRight.get(firstVisibleItem).getFunctionId();
                        typeAdapter.select(functionId);
                    }
                }
                // Cleared on every callback, so only the first onScroll after a tap is skipped.
                isClickType = false;
            }
        });
    }

}
