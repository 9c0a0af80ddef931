/*
 * Inflates a navigation component into a host ViewGroup and connects its title bar, sort overlay,
 * search area and batch-operation bar to one NavigationListInterface callback object. The
 * constructor inflates the views first (initView) and then registers the click handlers
 * (initData), so every view reference exists before a listener can use it. Callers then configure
 * the bar through methods that forward to the inner NavigationListLayout. Batch mode is entered
 * through batchOperationAction or showBottom, and left through the cancel listener installed by
 * setBatchOperationButtonList; each of these steps recomputes the host container height and the
 * list's bottom margin. hiddenSearchLayoutViewFlg records that the caller hid the search area, so
 * leaving batch mode does not show it again.
 */
package com.oa8000.libcore.views.navigation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.common.model.NavigationTitleModel;
import com.oa8000.libcore.R;
import com.oa8000.libcore.utils.CommonItemDecoration;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.views.navigation.search.SearchModel;
import com.oa8000.libcore.views.navigation.sort.SortModel;
import com.oa8000.libcore.views.navigation.sortfilter.NavigationSortFilterFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NavigationListNew {

    private RelativeLayout listNavigation;
    /**
     * Inner NavigationListLayout that most public methods here forward to; it also supplies the
     * title text and the height used by setNavigationHeight.
     */
    private NavigationListLayout navigationFragement;
    private NavigationListTitleAdapter navigationListTitleAdapter;
    private NavigationSortFilterFragment navigationSortFragement;
    /**
     * navigationLayout is the caller's container whose height is kept equal to the inner layout's
     * height; it may be null, in which case no height is synced.
     */
    private ViewGroup parentView, navigationLayout;
    /**
     * Optional search area supplied by the caller; every use checks it for null first.
     */
    private NavigationSearchMoreLayout navSearchLayoutView;
    private NavigationBatchOperationLayout navigationBatchOperationLayout;
    /**
     * Stored only when initData receives a non-null interface; otherwise it stays null, which is
     * why setNavigationList and reloadSearchData check it before calling.
     */
    private NavigationListInterface navigationListCall;

    /**
     * mContext is assigned before initView because inflation depends on it; initData then needs
     * the views that initView has looked up.
     */
    public NavigationListNew(Context mContext, ViewGroup parentView, ViewGroup companyNavigationLayout, NavigationSearchMoreLayout companyNavigationSearchLayoutView, NavigationListInterface navigationListInterface) {
        this.mContext = mContext;
        this.navigationLayout = companyNavigationLayout;
        this.parentView = parentView;
        this.navSearchLayoutView = companyNavigationSearchLayoutView;
        initView(this.parentView);
        initData(navigationListInterface);
    }

    private void initView(ViewGroup parentView) {
        // 排序视图
        listNavigation = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.component_list_navigation, null);
        // ipPart is the sort overlay: the sort button makes it visible, and a tap on the overlay
        // itself hides it again.
        ipPart = listNavigation.findViewById(R.id.sort_part);
        listView = listNavigation.findViewById(R.id.sortListView);

        navigationFragement = (NavigationListLayout) listNavigation.findViewById(R.id.navigation_fragement);
        navigationBatchOperationLayout = (NavigationBatchOperationLayout) listNavigation.findViewById(R.id.navigation_batch_operation);
        // The view is inflated with a null root, so its root layout attributes are not applied;
        // addView then gives it the parent's default layout params.
        parentView.addView(listNavigation);
        navigationFragement.hiddenSearchLayoutView();
    }

    /**
     * Public, so it can also be called later to swap callbacks; with a null interface no listeners
     * are registered and only the height is synced.
     */
    public void initData(NavigationListInterface navigationListInterface) {
        if (navigationListInterface != null) {
            this.navigationListCall = navigationListInterface;
            // 空白处隐藏排序
            ipPart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The overlay is hidden before the callback runs, so the caller already sees
                    // it gone when onSortPartHidden fires.
                    ipPart.setVisibility(View.GONE);
                    navigationListInterface.onSortPartHidden();
                }
            });
            // 新建按钮
            navigationFragement.setOnCreateClickInterface(new NavigationListLayout.OnCreateClickInterface() {
                @Override
                public void onCreateClick() {
                    navigationListInterface.onCreateClick();
                }
            });
            // 第二个按钮
            navigationFragement.secondButtonClick(new NavigationListLayout.SecondButtonClick() {
                @Override
                public void secondButtonClick() {
                    navigationListInterface.secondButtonClick();
                }
            });
            // The search models are pulled from the interface once, here; reloadSearchData pulls
            // them again but hands them to the inner layout rather than to this view.
            if (navSearchLayoutView != null) {
                // 搜索相关数据
                navSearchLayoutView.setSearchModelList(navigationListInterface.setSearchModelList());
                navSearchLayoutView.setNavigationListInterface(navigationListInterface);
            }
            // 快速搜索点击
            navigationFragement.setOnFastSearchInterface(new NavigationListLayout.OnFastSearchInterface() {
                @Override
                public void fastSearch(String value) {
                    // 业务实现
                    navigationListInterface.fastSearchCall(value);
                }
            });
            // 排序按钮
            navigationFragement.setOnSortBtnClickInterface(new NavigationListLayout.OnSortBtnClick() {
                @Override
                public void onSortBtnClick() {
                    // This only reveals the overlay; the sort entries it shows are loaded by
                    // clickSortShow.
                    ipPart.setVisibility(View.VISIBLE);
                }
            });
        }
        // 初始化模块高度
        setNavigationHeight();
    }


    // 设置排序数据
    public void setSortModelList(int clickPosition, String type) {
        // Clears the order type on every entry so that only clickPosition keeps one. For example,
        // with three entries and setSortModelList(1, "desc"), the result is ["", "desc", ""].
        // clickPosition must be a valid index; on an empty list get(0) throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < sortModelList.size(); i++) {
            sortModelList.get(i).setOrderType("");
        }
        sortModelList.get(clickPosition).setOrderType(type);
    }

    // 排序列表位置
    private RelativeLayout ipPart;
    // 排序列表控件
    private ListView listView;
    // 排序适配器
    private NavigationSortAdapter navigationSortAdapter;

    // 排序搜索隐藏标记
    private boolean hiddenSearchLayoutViewFlg = false;

    /**
     * Callbacks from the component to the screen that hosts it. setSearchModelList works as a
     * supplier: the component calls it in initData and reloadSearchData to obtain the search
     * entries.
     */
    public interface NavigationListInterface {

        List<SortModel> setSortModelList();

        List<SearchModel> setSearchModelList();

        void secondButtonClick();

        void onCreateClick();

        void navigationClick(int pisition, NavigationTitleModel navigationTitleModel);

        void onSortPartHidden();

        void onSortClick(int pisition, SortModel sortModel);

        void onShowDetailSearch();

        void onHideDetailSearch();

        void fastSearchCall(String paramKey);

        void onFilterClick(JSONObject filterJsonObj);
    }


    private Context mContext;

    /**
     * 设置 导航栏高度
     */
    public void setNavigationHeight() {
        // Copies the inner layout's current height onto the external container. It is called again
        // after each step that shows or hides the top area or the batch bar, so the container
        // keeps up with those changes.
        if (navigationLayout != null) {
            ViewGroup.LayoutParams lp = navigationLayout.getLayoutParams();
            lp.height = navigationFragement.getNavigationHeight();
            navigationLayout.setLayoutParams(lp);
        }
    }

    /**
     * 锁定导航栏
     */
    public void setNavigationUnclick() {
        navigationFragement.setNavigationUnclick();
    }

    /**
     * 设置导航栏标题
     */
    public void setNavigationTitle(String titleStr) {
        navigationFragement.setNavigationTitle(titleStr);
    }

    private List<SortModel> sortModelList = new ArrayList<>();

    /**
     * An empty list hides the RecyclerView; otherwise the titles are shown in a horizontal list
     * with 20 dp item spacing, and the click handler below moves the selection.
     */
    public void setNavigationList(List<NavigationTitleModel> navigationTitleModelList, RecyclerView recyclerView) {
        if (navigationTitleModelList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            navigationListTitleAdapter = new NavigationListTitleAdapter(navigationTitleModelList);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.addItemDecoration(new CommonItemDecoration(((int) ScreenUtils.dip2px(mContext, 20)), 0, ((int) ScreenUtils.dip2px(mContext, 20)), 0, ((int) ScreenUtils.dip2px(mContext, 20)), 0));
            recyclerView.setAdapter(navigationListTitleAdapter);
            navigationListTitleAdapter.setOnItemClickListener((adapter1, view1, position1) -> {
                        // When clickLock reports the view as locked, the tap is dropped, so rapid
                        // repeated taps do not fire twice.
                        if (SingleClickSync.clickLock(view1)) {
                            return;
                        }
                        // Finds the first selected title. Tapping it again returns without any
                        // callback; otherwise its flag is cleared and the search stops. Example:
                        // item 2 is selected and item 4 is tapped, so item 2 is cleared, item 4 is
                        // flagged, the bar title becomes item 4's name, the list scrolls to 4 and
                        // navigationClick(4, model) is sent. If nothing was selected, the tapped
                        // item simply becomes selected.
                        for (int i = 0; i < navigationTitleModelList.size(); i++) {
                            if (navigationTitleModelList.get(i).isSelectedFlg()) {
                                // 重新点击 不执行任何
                                if (position1 == i) {
                                    return;
                                } else {
                                    navigationTitleModelList.get(i).setSelectedFlg(false);
                                    break;
                                }
                            }
                        }
                        NavigationTitleModel navigationTitleModel = navigationTitleModelList.get(position1);
                        navigationFragement.setNavigationTitle(navigationTitleModel.getTitleName());
                        navigationTitleModel.setSelectedFlg(true);
                        // A full refresh redraws both the old and the new item, so both the
                        // underline and the text color change.
                        navigationListTitleAdapter.notifyDataSetChanged();
                        recyclerView.scrollToPosition(position1);
                        if (navigationListCall != null) {
                            navigationListCall.navigationClick(position1, navigationTitleModel);
                        }
                        if (navSearchLayoutView != null) {
                            // Focus is taken off the filter editor after a tab switch.
                            navSearchLayoutView.clearFilterEditFocus();
                        }

                    }
            );
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置空白区域提示
     *
     * @param titleStrResId
     */
    public void setFilterInitText(int titleStrResId) {
        navigationFragement.setFilterInitText(titleStrResId);
    }

    /**
     * 设置空白区域提示
     *
     * @param titleStr
     */
    public void setFilterInitText(String titleStr) {
        navigationFragement.setFilterInitText(titleStr);
    }

    /**
     * 设置字符串
     */
    public void setFilterText(String filterStr) {
        navigationFragement.setFilterText(filterStr);
    }

    /**
     * Hides both the right-hand area and its image, while hiddenNavigationRightImg below hides
     * only the image.
     */
    public void hiddenNavigationRightPart() {
        navigationFragement.hiddenNavigationRightPart();
        navigationFragement.hiddenNavigationRightImg();

    }

    public void hiddenNavigationRightImg() {
        navigationFragement.hiddenNavigationRightImg();
    }

    public void showNavigationRightText() {
        navigationFragement.showNavigationRightText();
    }

    public void showSortBtn() {
        navigationFragement.showSortBtn();
    }

    /**
     * 显示新建和竖线
     */
    public void showNavigationRightPartText() {
        navigationFragement.showNavigationRightPart();
        navigationFragement.showNavigationRightText();
    }

    /**
     * 显示新建
     */
    public void showNavigationRightPart() {

        navigationFragement.showNavigationRightPart();
        navigationFragement.showNavigationRightImg();
    }

    public void setNavigationRrghtPartTitle(String titleStr) {
        // Writes straight into the inner layout's right-hand TextView.
        navigationFragement.getNavigationRightPartText().setText(titleStr);
    }

    /**
     * 设置右侧第二区域文字
     */
    public void setNavigationRightPartSecendTextTitle(String titleStr) {
        navigationFragement.setNavigationRightPartSecendTextTitle(titleStr);
    }

    /**
     * 显示第二区域
     */
    public void showNavigationRightSecondPart() {
        navigationFragement.showNavigationRightSecondPart();
    }

    /**
     * 显示第二区域文字
     */
    public void showNavigationRightSecendText() {
        navigationFragement.showNavigationRightSecendText();
    }

    /**
     * 设置编辑区域文字
     */
    public void setNavigationRightPartEditText(String titleStr) {
        navigationFragement.getNavigationRightPartEditText().setText(titleStr);
    }

    /**
     * 显示编辑区域文字
     */
    public void showNavigationRightPartEditText() {
        // The edit text and the edit layout's enabled state are switched together; the hide method
        // below reverses both, so the hidden area is also disabled.
        navigationFragement.getNavigationRightPartEditText().setVisibility(View.VISIBLE);
        navigationFragement.getNavigationEditLayout().setEnabled(true);
    }

    public void hiddenNavigationRightPartEditText() {
        navigationFragement.getNavigationRightPartEditText().setVisibility(View.GONE);
        navigationFragement.getNavigationEditLayout().setEnabled(false);
    }

    /**
     * 设置右侧图片
     */
    public void setNavigationRightImg(int titleStrResId) {
        navigationFragement.setNavigationRightImg(titleStrResId);
    }

    /**
     * 设置 白色背景
     */
    public void setWhiteBg(boolean flg) {
        // Besides the background, this always switches the right image to the black add icon,
        // whatever flg is, and applies the same flag to the batch bar.
        navigationFragement.setWhiteBg(flg);
        navigationFragement.setNavigationRightImg(R.mipmap.icon_add_black);
        navigationBatchOperationLayout.setWhiteBg(flg);
    }

    /**
     * 设置 透明背景
     */
    public void setTransportBg(boolean flg) {
        navigationFragement.setTransportBg(flg);
    }

    /**
     * 隐藏搜索区
     */
    public void hiddenSearch() {
        // 隐藏搜索标记
        hiddenSearchLayoutViewFlg = true;
        // The flag is set even when there is no search view, so the batch cancel handler will not
        // show the search area again.
        if (navSearchLayoutView != null) {
            navSearchLayoutView.setVisibility(View.GONE);
        }
    }

    /**
     * 获取标题文字
     *
     * @return
     */
    public String getNavigationTitle() {
        // Reads the title text currently shown in the inner layout; the batch methods copy this
        // same text into the batch bar.
        return navigationFragement.getNavigationTitle().getText().toString();
    }

    /**
     * 显示搜索区
     */
    public void showSearch() {
        // Clearing the flag lets the batch cancel handler show the search area again.
        hiddenSearchLayoutViewFlg = false;
        if (navSearchLayoutView != null) {
            navSearchLayoutView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示 编辑按钮
     */
    public void showNavigationEditLayout() {
        navigationFragement.showNavigationEditLayout();
    }

    /**
     * 隐藏 编辑按钮
     */
    public void hiddenNavigationEditLayout() {
        navigationFragement.hiddenNavigationEditLayout();
    }

    /**
     * 设置 编辑界面按钮
     */
    public void setBatchOperationButtonList(List<NavigationBottomButtonModel> navigationBottomButtonModelList, View listView, NavigationBatchOperationLayout.OnBatchOperationInterface batchOperationInterface) {
        // The edit button is shown only when there is at least one button model; null or an empty
        // list hides it, but the listeners below are still installed.
        if (navigationBottomButtonModelList != null && navigationBottomButtonModelList.size() > 0) {
            navigationFragement.showNavigationEditLayout();
        } else {
            navigationFragement.hiddenNavigationEditLayout();
        }
        navigationBatchOperationLayout.setBatchOperationButtonList(navigationBottomButtonModelList);
        navigationBatchOperationLayout.setBatchOperationInterface(batchOperationInterface);
        // 隐藏批量编辑界面 取消按钮监听
        navigationBatchOperationLayout.setCancelInterface(new NavigationBatchOperationLayout.CancelInterface() {
            @Override
            public void cancelAction() {
                // 批量操作取消回调
                if (batchOperationInterface != null) {
                    // The search area comes back only when a batch interface exists, the caller
                    // has not hidden search and the view is present; afterwards the top area is
                    // restored, the height recomputed and the list's bottom margin reset to 0.
                    if (!hiddenSearchLayoutViewFlg) {
                        if (navSearchLayoutView != null) {
                            navSearchLayoutView.setVisibility(View.VISIBLE);
                        }
                    }
                    batchOperationInterface.batchOperationCancel();
                }
                // 导航栏恢复
                navigationFragement.showTopLayout();
                setNavigationHeight();
                setListViewMarBom(listView, 0);
            }
        });

        // Tapping the edit button enters batch mode with the same listView and interface that were
        // passed here.
        navigationFragement.setBatchButtonClickInterface(new NavigationListLayout.OnBatchButtonInterface() {
            @Override
            public void editButtonClick() {
                batchOperationAction(listView, batchOperationInterface);
            }
        });
    }

    /**
     * 设置 编辑界面按钮
     */
    public void setBatchOperationButtonList(List<NavigationBottomButtonModel> navigationBottomButtonModelList, View listView, NavigationBatchOperationLayout.OnBatchOperationInterface batchOperationInterface, boolean editBtnShow) {
        // Same as the overload above, except that editBtnShow set to false keeps the edit button
        // hidden even when there are buttons; the cancel and edit listeners are installed either
        // way.
        if (navigationBottomButtonModelList != null && navigationBottomButtonModelList.size() > 0 && editBtnShow) {
            navigationFragement.showNavigationEditLayout();
        } else {
            navigationFragement.hiddenNavigationEditLayout();
        }
        navigationBatchOperationLayout.setBatchOperationButtonList(navigationBottomButtonModelList);
        navigationBatchOperationLayout.setBatchOperationInterface(batchOperationInterface);
        // 隐藏批量编辑界面 取消按钮监听
        navigationBatchOperationLayout.setCancelInterface(new NavigationBatchOperationLayout.CancelInterface() {
            @Override
            public void cancelAction() {
                // 批量操作取消回调
                if (batchOperationInterface != null) {
                    if (!hiddenSearchLayoutViewFlg) {
                        if (navSearchLayoutView != null) {
                            navSearchLayoutView.setVisibility(View.VISIBLE);
                        }
                    }
                    batchOperationInterface.batchOperationCancel();
                }
                // 导航栏恢复
                navigationFragement.showTopLayout();
                setNavigationHeight();
                setListViewMarBom(listView, 0);
            }
        });

        navigationFragement.setBatchButtonClickInterface(new NavigationListLayout.OnBatchButtonInterface() {
            @Override
            public void editButtonClick() {
                batchOperationAction(listView, batchOperationInterface);
            }
        });
    }

    /**
     * 排序点击
     */
    public void clickSortShow(List<SortModel> list) {
        // Clears and refills the existing list instead of replacing it, so this is the same list
        // instance that setSortModelList later updates.
        sortModelList.clear();
        sortModelList.addAll(list);
        navigationSortAdapter.notifyDataSetChanged();
        ipPart.setVisibility(View.VISIBLE);
    }

    /**
     * 排序点击隐藏
     */
    public void clickSortHidden() {
        ipPart.setVisibility(View.GONE);
    }

    /**
     * 设置 列表底边距
     *
     * @param listView
     * @param b
     */
    private void setListViewMarBom(View listView, int b) {
        // The margin is given in dp and converted through ScreenUtils.dip2px; only
        // ConstraintLayout params are changed, and a view in any other parent type is left alone.
        if (listView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) listView.getLayoutParams()).bottomMargin = (int) ScreenUtils.dip2px(mContext, b);
        }

    }

    /**
     * Works the same as setListViewMarBom; it is used only by batchOperationNoTopAction.
     */
    private void setListViewMarBomEDa(View listView, int b) {
        if (listView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) listView.getLayoutParams()).bottomMargin = (int) ScreenUtils.dip2px(mContext, b);
        }

    }

    /**
     * 显示 返回按钮
     */
    public void showBack(NavigationDetail.OnBackClickInterface onBackClickInterface) {
        // Shows the left-hand part and routes back taps to the given callback.
        navigationFragement.showNavigationLeftPart();
        navigationFragement.setOnBackClickInterface(onBackClickInterface);
    }

    /**
     * 设置导航切换点击
     */
    public void setNavigationTitleTwoSwitch(String[] navigationTitleAry, Map<String, View.OnClickListener> navigationTitleTwoSwitchMap) {
        navigationFragement.setNavigationTitleTwoSwitch(navigationTitleAry, navigationTitleTwoSwitchMap);
    }

    /**
     * 设置导航切换点击
     */
    public void setNavigationTitleThreeSwitch(String[] navigationTitleAry, Map<String, View.OnClickListener> navigationTitleThreeSwitchMap) {
        navigationFragement.setNavigationTitleThreeSwitch(navigationTitleAry, navigationTitleThreeSwitchMap);
    }

    /**
     * 设置导航切换 可否点击
     */
    public void setNavigationSwitchCanClickFlg(boolean canClickFlg) {
        navigationFragement.setNavigationSwitchCanClickFlg(canClickFlg);
    }

    /**
     * 隐藏 批量操作区域
     */
    public void hiddenBatchOperationLayout() {
        navigationBatchOperationLayout.hiddenBatchOperationLayout();
    }

    /**
     * 隐藏 详情搜索区域
     */
    public void hiddenDetailSearchLayout() {
        // Hides the detail search area and its divider line together; showDetailSearchLayout shows
        // both again.
        navigationFragement.getNavigationDetailSearchLayout().setVisibility(View.GONE);
        navigationFragement.getDetailSeatchLine().setVisibility(View.GONE);
    }

    /**
     * 显示 详情搜索区域
     */
    public void showDetailSearchLayout() {
        navigationFragement.getNavigationDetailSearchLayout().setVisibility(View.VISIBLE);
        navigationFragement.getDetailSeatchLine().setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏 导航栏返回
     */
    public void hiddenBack() {
        navigationFragement.hiddenNavigationLeftPart();
    }


    public void resetSearchData() {
        navigationFragement.resetSearchData();
    }

    public void reloadSearchData() {
        // Does nothing when no interface was registered in initData.
        if (navigationListCall != null)
            navigationFragement.setSearchModelList(navigationListCall.setSearchModelList());
    }

    public void setOnFastSearchInputChangeListener(NavigationListLayout.OnFastSearchInputChangeListener onFastSearchInputChangeListener) {
        if (navigationFragement != null){
            navigationFragement.setOnFastSearchInputChangeListener(onFastSearchInputChangeListener);
        }
    }

    public void addSearchList(String title) {
        if (navSearchLayoutView != null) {
            navSearchLayoutView.addSearchList(title);
        }

    }

    public void setNeedReView(boolean flg) {
        navigationBatchOperationLayout.setNeedReView(flg);
    }

    /**
     * 点击展示批量操作区
     *
     * @param listView
     */
    public void showBottom(View listView) {
        // Opens the batch bar while keeping the top area visible: it copies the current title,
        // hides the edit button and the cancel button, resets select-all and review, then resyncs
        // the height and gives the list a 50 dp bottom margin.
        navigationBatchOperationLayout.setNavigationTitle(navigationFragement.getNavigationTitle().getText().toString());
        navigationBatchOperationLayout.showBatchOperationLayout();
        // 隐藏 编辑 按钮
        navigationFragement.hiddenNavigationEditLayout();
        // 不显示取消按钮
        navigationBatchOperationLayout.hiddenCancel();
        navigationBatchOperationLayout.setRestartSelectedAll();
        navigationBatchOperationLayout.setNeedReView(false);
        // 调整 最新高度
        setNavigationHeight();
        setListViewMarBom(listView, 50);
    }

    public void setRestartSelectedAll() {
        navigationBatchOperationLayout.setRestartSelectedAll();
    }

    public void setNavigationSearchList() {
        navigationFragement.setNavigationSearchList();
    }

    /**
     * 进入批量操作
     */
    public void batchOperationAction(View listView, NavigationBatchOperationLayout.OnBatchOperationInterface onBatchOperationInterface) {
        // The caller is notified first; then the bar gets the current title and is shown with
        // select-all reset, the search area and top area are hidden, the height is resynced and
        // the list gets a 50 dp bottom margin. The cancel listener from
        // setBatchOperationButtonList undoes these steps.
        if (onBatchOperationInterface != null) {
            onBatchOperationInterface.batchOperationClick();
        }

        navigationBatchOperationLayout.setNavigationTitle(navigationFragement.getNavigationTitle().getText().toString());
        // 显示 编辑界面
        navigationBatchOperationLayout.showBatchOperationLayout();
        navigationBatchOperationLayout.setRestartSelectedAll();
        if (navSearchLayoutView != null) {
            navSearchLayoutView.setVisibility(View.GONE);
        }
        // 隐藏 导航栏顶部区域
        navigationFragement.hiddenTopLayout();
        setNavigationHeight();
        setListViewMarBom(listView, 50);
    }

    /**
     * 进入批量操作 不显示顶部
     */
    public void batchOperationNoTopAction(View listView, NavigationBatchOperationLayout.OnBatchOperationInterface onBatchOperationInterface) {
        // A variant that leaves the title, the search area and the top area alone; it shows the
        // bar through its no-top mode and turns review off.
        if (onBatchOperationInterface != null) {
            onBatchOperationInterface.batchOperationClick();
        }

        // 显示 编辑界面
        navigationBatchOperationLayout.showBatchOperationLayoutNoTop();
        navigationBatchOperationLayout.setRestartSelectedAll();
        // 调整 最新高度
        setNavigationHeight();
        navigationBatchOperationLayout.setNeedReView(false);
        setListViewMarBomEDa(listView, 50);
    }
}
