/*
 * Inflates a shared list header into a caller's RelativeLayout and forwards its title, search,
 * filter, create and second-button clicks to one NavigationListInterface. The constructors run
 * initView to inflate and attach the views, then initData to set listeners and load search and
 * sort data, so every other method needs both to have run. The header also owns a sort panel
 * backed by NavigationSortAdapter and a bottom batch-operation bar. Entering or leaving batch mode
 * toggles the top and search areas, then resyncs the outer container height and the list margins
 * from getNavigationHeight.
 */
package com.oa8000.libcore.views.navigation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.oa8000.common.model.NavigationTitleModel;
import com.oa8000.libcore.R;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.views.navigation.search.SearchModel;
import com.oa8000.libcore.views.navigation.sort.SortModel;
import com.oa8000.libcore.views.navigation.sortfilter.NavigationSortFilterFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 列表统一顶部
 *
 */
public class NavigationList {

    private boolean isTrace = false;
    /**
     * Set by hiddenSearch and cleared by showSearch; the batch-mode cancel handler reads it so
     * that a search bar the caller hid is not shown again when the top layout comes back.
     */
    private boolean hiddenSearchLayoutViewFlg = false;

    /**
     * Root of the inflated component; it holds the sort panel, the sort ListView, the header
     * layout and the batch bar, and is added as a child of the caller's view.
     */
    private RelativeLayout listNavigation;
    private ListView listView;
    private Context mContext;
    private NavigationListLayout navigationFragement;
    private NavigationSortFilterFragment navigationSortFragement;
    private NavigationSortAdapter navigationSortAdapter;
    private NavigationListInterface navigationListCall;
    /**
     * Sort panel from R.id.sort_part: shown by the sort button and by clickSortShow, hidden either
     * by a tap on it (which also reports onSortPartHidden) or by clickSortHidden (which reports
     * nothing).
     */
    private RelativeLayout ipPart;
    //底部操作条
    private NavigationBatchOperationLayout navigationBatchOperationLayout;

    //菜单高度
    private ViewGroup navigationLayout;
    private RelativeLayout parentView;

    //排序数据
    private List<SortModel> sortModelList = new ArrayList<>();

    /**
     * Stores the context and containers, then runs initView before initData, since initData sets
     * listeners on views that initView looks up.
     */
    public NavigationList(Context context, RelativeLayout view, boolean isTrace, ViewGroup navigationLayout, NavigationListInterface navigationListCall) {
        this.mContext = context;
        this.navigationLayout = navigationLayout;
        this.parentView = view;

        initView(view);
        initData(navigationListCall);
    }

    /**
     * Same construction order as the constructor above: inflate and attach first, then wire the
     * callbacks.
     */
    public NavigationList(Context context, RelativeLayout view, ViewGroup navigationLayout, NavigationListInterface navigationListCall) {
        this.mContext = context;
        this.navigationLayout = navigationLayout;
        this.parentView = view;
        initView(view);
        initData(navigationListCall);
    }


    private void initView(RelativeLayout view) {

        // Inflated with a null parent, so no layout params come from the caller's view here; the
        // addView call at the end attaches it.
        listNavigation = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.component_list_navigation, null);

        ipPart = (RelativeLayout) listNavigation.findViewById(R.id.sort_part);
        listView = (ListView) listNavigation.findViewById(R.id.sortListView);

        navigationFragement = (NavigationListLayout) listNavigation.findViewById(R.id.navigation_fragement);
        navigationBatchOperationLayout = (NavigationBatchOperationLayout) listNavigation.findViewById(R.id.navigation_batch_operation);
        view.addView(listNavigation);
    }

    /**
     * Registers every header and sort-panel listener on the given callback and keeps it for the
     * sort adapter and reloadSearchData. With a null callback no listener is set and no search or
     * sort data is loaded; only the header height is synced.
     */
    public void initData(final NavigationListInterface navigationListInterface) {
        if (navigationListInterface != null) {

            this.navigationListCall = navigationListInterface;

            //排序部分
            ipPart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The panel hides itself first and only then reports onSortPartHidden, so the
                    // callback sees it already gone.
                    ipPart.setVisibility(View.GONE);
                    navigationListInterface.onSortPartHidden();
                }
            });


            /**
             * 添加回调
             */
            navigationFragement.setOnCreateClickInterface(new NavigationListLayout.OnCreateClickInterface() {
                @Override
                public void onCreateClick() {
                    navigationListInterface.onCreateClick();
                }
            });

            navigationFragement.secondButtonClick(new NavigationListLayout.SecondButtonClick() {
                @Override
                public void secondButtonClick() {
                    navigationListInterface.secondButtonClick();
                }
            });

            navigationFragement.setOnNavigationClickInterface(new NavigationListLayout.OnNavigationClickInterface() {
                @Override
                public void navigationClick(int position, NavigationTitleModel navigationTitleModel) {
                    // After the title click is forwarded, the search options are fetched again
                    // from the callback, so a title change can change which search fields the
                    // header offers.
                    navigationListInterface.navigationClick(position, navigationTitleModel);
                    navigationFragement.setSearchModelList(navigationListInterface.setSearchModelList());

                }

            });
            // Initial search options; the callback's setSearchModelList is read for its return
            // value here, not written.
            navigationFragement.setSearchModelList(navigationListInterface.setSearchModelList());
            navigationFragement.setOnFastSearchInterface(new NavigationListLayout.OnFastSearchInterface() {

                @Override
                public void fastSearch(String searchText) {
                    navigationListInterface.fastSearchCall(searchText);
                }
            });

            navigationFragement.setOnSortBtnClickInterface(new NavigationListLayout.OnSortBtnClick() {
                @Override
                public void onSortBtnClick() {
                    // The sort button only shows the panel; its rows come from whichever of
                    // initData or clickSortShow last filled sortModelList.
                    ipPart.setVisibility(View.VISIBLE);
                }
            });

            // The sort adapter is created here when this returns non-null at init, otherwise
            // clickSortShow creates it. Entries are copied into sortModelList, so the adapter
            // and setSortModelList(int, String) share one list.
            if (navigationListInterface.setSortModelList() != null) {
                // setSortModelList() is called twice, once for the null check and once here, so
                // the callback should return the same data on both calls.
                sortModelList.addAll(navigationListInterface.setSortModelList());
                navigationSortAdapter = new NavigationSortAdapter(mContext, this, R.layout.trace_sort_list_item, sortModelList, navigationListCall);
                if (listView != null) {
                    listView.setAdapter(navigationSortAdapter);
                }
            }
            navigationFragement.setOnFilterClickInterface(new NavigationSortFilterFragment.OnFilterClickInterface() {
                @Override
                public void onFilterClick(JSONObject jsonObject) {
                    // The header's filter edit is cleared before the filter JSON is forwarded to
                    // the callback.
                    navigationFragement.clearFilterEdit();
                    navigationListInterface.onFilterClick(jsonObject);
                }

                @Override
                public void onHideDetailSearch() {
                    navigationListInterface.onHideDetailSearch();
                }

                @Override
                public void onShowDetailSearch() {
                    navigationListInterface.onShowDetailSearch();
                }
            });
        }
        // Runs even with a null callback, so the outer container always takes the header's height.
        setNavigationHeight();
    }

    /**
     * Leaves at most one entry with an order type: every entry is reset, then only the one at
     * position gets ascDesc. Example: three entries, position 1 and "desc" leave entries 0 and 2
     * reset and entry 1 set to "desc". position must lie in 0 to size - 1, otherwise get throws
     * IndexOutOfBoundsException; on an empty list any position throws.
     */
    public void setSortModelList(int position, String ascDesc) {
        for (int i = 0; i < sortModelList.size(); i++) {
            sortModelList.get(i).setOrderType("");
        }
        sortModelList.get(position).setOrderType(ascDesc);
    }


    public void setNavigationHeight() {
        // Copies the header's current height into navigationLayout's layout params and reapplies
        // them; call it after anything that shows or hides part of the header. Nothing happens
        // when navigationLayout is null.
        if (navigationLayout != null) {
            ViewGroup.LayoutParams layoutParams = navigationLayout.getLayoutParams();
            layoutParams.height = navigationFragement.getNavigationHeight();
            navigationLayout.setLayoutParams(layoutParams);
        }

    }

    /**
     * 设置title不可点击
     */
    public void setNavigationUnclick() {
        navigationFragement.setNavigationUnclick();
    }

    /**
     * @param titleText 设置的名称
     */
    public void setNavigationTitle(String titleText) {

        navigationFragement.setNavigationTitle(titleText);
    }

    public void setNavigationList(List<NavigationTitleModel> list) {
        navigationFragement.setNavigationList(list);
    }

    public void setFilterInitText(int initFilterId) {
        navigationFragement.setFilterInitText(initFilterId);
    }

    public void setFilterInitText(String initFilterText) {
        navigationFragement.setFilterInitText(initFilterText);
    }

    public void setFilterText(String initFilterText) {
        navigationFragement.setFilterText(initFilterText);
    }

    public void setSearchButtonText(String searchText) {
        navigationFragement.setSearchButtonText(searchText);
    }

    /**
     * 隐藏导航条的右侧按钮
     */
    public void hiddenNavigationRightPart() {
        // Hides both the right part and its image; hiddenNavigationRightImg alone leaves the part
        // itself in place.
        navigationFragement.hiddenNavigationRightPart();
        navigationFragement.hiddenNavigationRightImg();
    }

    /**
     * 隐藏导航条的右侧图片
     */
    public void hiddenNavigationRightImg() {
        navigationFragement.hiddenNavigationRightImg();
    }

    /**
     * 显示导航条右侧文字
     */
    public void showNavigationRightText() {
        navigationFragement.showNavigationRightText();
    }

    /**
     * 排序图标显示
     */
    public void showSortBtn() {
        navigationFragement.showSortBtn();
    }

    /**
     * 显示导航条的右侧按钮 文字
     */
    public void showNavigationRightPartText() {
        navigationFragement.showNavigationRightPart();
        navigationFragement.showNavigationRightText();
    }

    /**
     * 显示导航条的右侧按钮 图片
     */
    public void showNavigationRightPart() {
        navigationFragement.showNavigationRightPart();
        navigationFragement.showNavigationRightImg();
    }


    /**
     * 设置导航条右侧按钮的内容
     */
    public void setNavigationRrghtPartTitle(String titleName) {
        // Writes straight to the header's right-part TextView without changing visibility;
        // showNavigationRightPartText makes it visible.
        navigationFragement.getNavigationRightPartText().setText(titleName);
    }

    /**
     * 设置导航条右侧二级按钮标题
     **/
    public void setNavigationRightPartSecendTextTitle(String titleName) {
        navigationFragement.setNavigationRightPartSecendTextTitle(titleName);
    }

    /**
     * 显示导航条右侧第二按钮
     */
    public void showNavigationRightSecondPart() {
        navigationFragement.showNavigationRightSecondPart();
    }

    /**
     * 显示导航条右侧第二按钮文字
     */
    public void showNavigationRightSecendText() {
        navigationFragement.showNavigationRightSecendText();
    }

    /**
     * 设置导航条的右侧按钮内容
     */
    public void setNavigationRightPartEditText(String editText) {
        navigationFragement.getNavigationRightPartEditText().setText(editText);
    }

    /**
     * 显示导航条右侧按钮文字
     */
    public void showNavigationRightPartEditText() {
        // Shows the edit text and enables its layout together; hiddenNavigationRightPartEditText
        // reverses both.
        navigationFragement.getNavigationRightPartEditText().setVisibility(View.VISIBLE);
        navigationFragement.getNavigationEditLayout().setEnabled(true);
    }

    /**
     * 隐藏导航条右侧按钮文字
     */
    public void hiddenNavigationRightPartEditText() {
        navigationFragement.getNavigationRightPartEditText().setVisibility(View.GONE);
        navigationFragement.getNavigationEditLayout().setEnabled(false);
    }


    /**
     * 设置导航条的右侧按钮
     */
    public void setNavigationRightImg(int navigationId) {
        navigationFragement.setNavigationRightImg(navigationId);
    }

    /**
     * 设置背景为白色
     */
    public void setWhiteBg(boolean isChoose) {
        navigationFragement.setWhiteBg(isChoose);
    }

    /**
     * 设置背景透明
     */
    public void setTransportBg(boolean isChoose) {
        navigationFragement.setTransportBg(isChoose);
    }


    //隐藏搜索底部栏
    public void hiddenSearch() {
        // The flag is set before hiding so a later batch-mode cancel keeps the search bar hidden;
        // the height is then resynced because part of the header changed.
        hiddenSearchLayoutViewFlg = true;
        navigationFragement.hiddenSearchLayoutView();
        setNavigationHeight();
    }

    public String getNavigationTitle() {
        // Reads the title view's current text; the batch bar also takes this text as its title
        // when batch mode starts.
        return navigationFragement.getNavigationTitle().getText().toString();
    }

    //显示搜索底部栏
    public void showSearch() {
        hiddenSearchLayoutViewFlg = false;
        navigationFragement.showSearchLayoutView();
        setNavigationHeight();
    }

    //显示导航条右侧全选按钮部分
    public void showNavigationEditLayout() {
        navigationFragement.showNavigationEditLayout();
    }

    //隐藏导航条右侧部分
    public void hiddenNavigationEditLayout() {
        navigationFragement.hiddenNavigationEditLayout();
    }

    //设置底部操作按钮
    public void setBatchOperationButtonList(List<NavigationBottomButtonModel> list, final View listViewChild, final NavigationBatchOperationLayout.OnBatchOperationInterface batchOperationInterface) {

        // The header's edit (select-all) button is shown only for a non-null, non-empty button
        // list; otherwise it is hidden.
        if (list != null && list.size() > 0) {
            navigationFragement.showNavigationEditLayout();
        } else {
            navigationFragement.hiddenNavigationEditLayout();
        }

        navigationBatchOperationLayout.setBatchOperationButtonList(list);
        navigationBatchOperationLayout.setBatchOperationInterface(batchOperationInterface);
        //取消
        navigationBatchOperationLayout.setCancelInterface(new NavigationBatchOperationLayout.CancelInterface() {
            // Leaving batch mode: the search bar and batchOperationCancel are handled only when an
            // interface was given, but the top layout, the header height and a zero bottom margin
            // on listViewChild are restored in every case.
            @Override
            public void cancelAction() {
                if (batchOperationInterface != null) {
                    //显示搜索
                    if (!hiddenSearchLayoutViewFlg) {
                        navigationFragement.showSearchLayoutView();
                    }
                    batchOperationInterface.batchOperationCancel();
                }
                navigationFragement.showTopLayout();
                setNavigationHeight();
                setListViewMarBom(listViewChild, 0);
            }
        });

        //全选
        navigationFragement.setBatchButtonClickInterface(new NavigationListLayout.OnBatchButtonInterface() {
            // Tapping the header's edit button enters batch mode through batchOperationAction with
            // the same child view and interface passed here.
            @Override
            public void editButtonClick() {
                batchOperationAction(listViewChild, batchOperationInterface);
            }
        });
    }
    //设置底部操作按钮
    public void setBatchOperationButtonList(List<NavigationBottomButtonModel> list, final View listViewChild, final NavigationBatchOperationLayout.OnBatchOperationInterface batchOperationInterface,boolean isEditButton) {

        // Same as the three-argument overload, except isEditButton must also be true for the edit
        // button to show; the cancel and edit handlers are identical.
        if (list != null && list.size() > 0 && isEditButton) {
            navigationFragement.showNavigationEditLayout();
        } else {
            navigationFragement.hiddenNavigationEditLayout();
        }

        navigationBatchOperationLayout.setBatchOperationButtonList(list);
        navigationBatchOperationLayout.setBatchOperationInterface(batchOperationInterface);
        //取消
        navigationBatchOperationLayout.setCancelInterface(new NavigationBatchOperationLayout.CancelInterface() {
            @Override
            public void cancelAction() {
                if (batchOperationInterface != null) {
                    //显示搜索
                    if (!hiddenSearchLayoutViewFlg) {
                        navigationFragement.showSearchLayoutView();
                    }
                    batchOperationInterface.batchOperationCancel();
                }
                navigationFragement.showTopLayout();
                setNavigationHeight();
                setListViewMarBom(listViewChild, 0);
            }
        });

        //全选
        navigationFragement.setBatchButtonClickInterface(new NavigationListLayout.OnBatchButtonInterface() {
            @Override
            public void editButtonClick() {
                batchOperationAction(listViewChild, batchOperationInterface);
            }
        });
    }


    //排序
    public void clickSortShow(List<SortModel> sortModelList) {
        // The list is refilled in place rather than replaced, so an adapter created earlier keeps
        // pointing at it and only needs notifyDataSetChanged.
        this.sortModelList.clear();
        this.sortModelList.addAll(sortModelList);
        // The adapter is created here only when initData had no sort data; every later call reuses
        // it.
        if (navigationSortAdapter == null) {
            navigationSortAdapter = new NavigationSortAdapter(mContext, this, R.layout.trace_sort_list_item, this.sortModelList, navigationListCall);
            if (listView != null) {
                listView.setAdapter(navigationSortAdapter);
            }
        } else {
            navigationSortAdapter.notifyDataSetChanged();
        }
        ipPart.setVisibility(View.VISIBLE);
    }

    public void clickSortHidden() {
        ipPart.setVisibility(View.GONE);
    }

    /**
     * 设置列表的上下边距
     */
    private void setListViewMarBom(View listViewChild, int heightFloat) {
        // The new params take only width and height from the child's current params, because
        // getLayoutParams has the static type ViewGroup.LayoutParams. Margins are then set fresh:
        // left and right 0, top equal to the header height in pixels, and bottom heightFloat
        // converted from dp by ScreenUtils.dip2px. Batch mode passes 50 and cancel passes 0.
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(listViewChild.getLayoutParams());
        float heightSearch = navigationFragement.getNavigationHeight(); //动态获取导航条与搜索栏高度
        layoutParams1.setMargins(0, (int) heightSearch, 0, (int) ScreenUtils.dip2px(mContext, heightFloat));
        listViewChild.setLayoutParams(layoutParams1);
    }

    /**
     * Same computation as setListViewMarBom; used by batchOperationNoTopAction.
     */
    private void setListViewMarBomEDa(View listViewChild, int heightFloat) {
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(listViewChild.getLayoutParams());
        float heightSearch = navigationFragement.getNavigationHeight(); //动态获取导航条与搜索栏高度
        layoutParams1.setMargins(0, (int) heightSearch, 0, (int) ScreenUtils.dip2px(mContext, heightFloat));
        listViewChild.setLayoutParams(layoutParams1);
    }

    //显示返回按钮
    public void showBack(NavigationDetail.OnBackClickInterface backClickInterface) {
        navigationFragement.showNavigationLeftPart();
        navigationFragement.setOnBackClickInterface(backClickInterface);
    }

    /***
     * 菜单添加两个切换按钮
     */
    public void setNavigationTitleTwoSwitch(String[] navigationTitles, Map<String, View.OnClickListener> buttonClickListenerMap) {
        navigationFragement.setNavigationTitleTwoSwitch(navigationTitles, buttonClickListenerMap);
    }

    /***
     * 菜单添加左中右切换按钮
     */
    public void setNavigationTitleThreeSwitch(String[] navigationTitles, Map<String, View.OnClickListener> buttonClickListenerMap) {
        navigationFragement.setNavigationTitleThreeSwitch(navigationTitles, buttonClickListenerMap);
    }

    /***
     * 设置切换按钮是否可点击
     */
    public void setNavigationSwitchCanClickFlg(boolean navigationSwitchCanClickFlg) {
        navigationFragement.setNavigationSwitchCanClickFlg(navigationSwitchCanClickFlg);
    }


    /**
     * 隐藏底部操作按钮
     */
    public void hiddenBatchOperationLayout() {
        navigationBatchOperationLayout.hiddenBatchOperationLayout();
    }



    /**
     * 隐藏菜单高级搜索按钮
     */
    public void hiddenDetailSearchLayout(){
        navigationFragement.getNavigationDetailSearchLayout().setVisibility(View.GONE);
        navigationFragement.getDetailSeatchLine().setVisibility(View.GONE);
    }
    /**
     * 显示菜单高级搜索按钮
     */
    public void showDetailSearchLayout(){
        navigationFragement.getNavigationDetailSearchLayout().setVisibility(View.VISIBLE);
        navigationFragement.getDetailSeatchLine().setVisibility(View.VISIBLE);
    }
    /**
     * 隐藏返回按钮
     */
    public void hiddenBack() {
        navigationFragement.hiddenNavigationLeftPart();
    }

    /**
     * 重置搜索状态
     */
    public void resetSearchData() {
        navigationFragement.resetSearchData();

    }
    /**
     * 重新加载搜索项目
     */
    public void reloadSearchData(){
        if(navigationListCall !=null){
            // Does nothing until initData has stored a non-null callback.
            navigationFragement.setSearchModelList(navigationListCall.setSearchModelList());
        }
    }


    //设置关键字输入改变监听
    public void setOnFastSearchInputChangeListener(NavigationListLayout.OnFastSearchInputChangeListener onFastSearchInputChangeListener){
        if(navigationFragement !=null){
            navigationFragement.setOnFastSearchInputChangeListener(onFastSearchInputChangeListener);
        }
    }

    public void addSearchList(String searchText) {
        navigationFragement.addSearchList(searchText);
    }

    //设置操作条是否需要预览
    public void setNeedReView(boolean needReviewFlg) {
        navigationBatchOperationLayout.setNeedReView(needReviewFlg);
    }



    public void showBottom(final View listViewChild) {
        // Shows the bottom bar without touching the top or search areas and without calling
        // batchOperationClick. Unlike batchOperationAction, it also hides the header edit button
        // and the bar's cancel button and turns review off.
        navigationBatchOperationLayout.setNavigationTitle(navigationFragement.getNavigationTitle().getText().toString());
        navigationBatchOperationLayout.showBatchOperationLayout();
        navigationFragement.hiddenNavigationEditLayout();
        navigationBatchOperationLayout.hiddenCancel();
        navigationBatchOperationLayout.setRestartSelectedAll();
        navigationBatchOperationLayout.setNeedReView(false);
        // The container height is synced and listViewChild gets a 50 dp bottom margin while the
        // bar is up.
        setNavigationHeight();
        setListViewMarBom(listViewChild, 50);
    }

    public void setRestartSelectedAll() {
        navigationBatchOperationLayout.setRestartSelectedAll();
    }

    public void setNavigationSearchList() {
        navigationFragement.setNavigationSearchList();

    }



    //全选
    public void batchOperationAction(final View listViewChild, NavigationBatchOperationLayout.OnBatchOperationInterface batchOperationInterface) {
        // Enters batch mode. The callback is told first, then the bar is shown with the current
        // header title and its select-all state reset, and the search and top layouts are hidden.
        // Only after those changes are the container height and list margins recomputed, since
        // both read getNavigationHeight.
        if (batchOperationInterface != null) {
            batchOperationInterface.batchOperationClick();
        }
        navigationBatchOperationLayout.setNavigationTitle(navigationFragement.getNavigationTitle().getText().toString());
        navigationBatchOperationLayout.showBatchOperationLayout();
        navigationBatchOperationLayout.setRestartSelectedAll();
        navigationFragement.hiddenSearchLayoutView();
        navigationFragement.hiddenTopLayout();
        setNavigationHeight();
        setListViewMarBom(listViewChild, 50);
    }


    //全选
    public void batchOperationNoTopAction(final View listViewChild, NavigationBatchOperationLayout.OnBatchOperationInterface batchOperationInterface) {
        // Variant that leaves the header as it is: only the bar's no-top form is shown, review is
        // turned off, and the list gets the same 50 dp bottom margin through setListViewMarBomEDa.
        if (batchOperationInterface != null) {
            batchOperationInterface.batchOperationClick();
        }
        navigationBatchOperationLayout.showBatchOperationLayoutNoTop();
        navigationBatchOperationLayout.setRestartSelectedAll();
        setNavigationHeight();
        navigationBatchOperationLayout.setNeedReView(false);
        setListViewMarBomEDa(listViewChild, 50);
    }


    /**
     * Callback from the header to the owning screen. setSearchModelList and setSortModelList are
     * read for their return values, at init, on each title click and in reloadSearchData.
     * onSortClick is not called in this class; the whole callback object is passed to
     * NavigationSortAdapter.
     */
    public interface NavigationListInterface {

        void navigationClick(int postion, NavigationTitleModel navModel);

        void fastSearchCall(String searchValue);

        void onCreateClick();

        void secondButtonClick();

        void onFilterClick(JSONObject filterJsonObject); //点击确认筛选

        void onSortClick(int postion, SortModel sortModel);

        void onSortPartHidden();

        List<SearchModel> setSearchModelList();

        List<SortModel> setSortModelList();

        void onHideDetailSearch();

        void onShowDetailSearch();
    }
}
