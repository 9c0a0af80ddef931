/*
 * A full-screen, transparent popup that holds a side panel of filter controls built from
 * SearchModel entries. setSearchModelList copies the models and calls initSearchData, which
 * empties the container and the key map, then builds one component per model through getSearchCom
 * and registers it under the model's key. show notifies the listener, shows the popup at the top
 * of the activity's decor view and slides the panel in from the right; hidePop notifies the
 * listener and dismisses. Confirm turns every registered component's getResult into a JSONObject
 * keyed by model key, hands it to the listener, then hides. Reset rebuilds the components from the
 * stored models.
 */
package com.oa8000.libcore.views.navigation.search;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.oa8000.libcore.R;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.views.navigation.sortfilter.NavigationSortFilterFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NavigationFilter extends PopupWindow implements View.OnClickListener {

    /**筛选视图*/
    private View filterLayout;

    /**筛选内容--总*/
    private LinearLayout navigationFilterLayout;
    /**筛选内容--头部*/
    private RelativeLayout navigationSearchPullDownLayout;
    /**筛选内容--底部重置*/
    private RelativeLayout navigationSearchResetLayout;
    /**筛选内容--底部确定*/
    private RelativeLayout navigationSearchConfirmLayout;
    /**筛选内容--筛选控件中间布局*/
    private LinearLayout navigationPopLayout;

    /**父布局*/
    private View navigationLayout;
    /**筛选接口*/
    private NavigationSortFilterFragment.OnFilterClickInterface onFilterClickInterface;
    /**当前上下文*/
    private Context mContext;
    /**筛选参数实体*/
    private List<SearchModel> searchModelList = new ArrayList<>();
    /**筛选参数实体key*/
    private Map<String,SearchBaseCom> searchComMap = new HashMap<>();
    /**是否被点击*/
    protected boolean isNavSearchFlg;

    /**
     * Everything is built here, but the model list starts empty, so the panel shows no filter
     * controls until setSearchModelList is called.
     */
    public NavigationFilter(Context context,View view){
        super(context);
        mContext = context;
        navigationLayout = view;
        iniit(context);
    }

    /**
     * The order matters: initView must find the child views before setPopupWindow attaches a touch
     * listener to the root and before initData adds click listeners, or those calls would run on
     * null fields.
     */
    private void iniit(Context context){
        filterLayout = LayoutInflater.from(context).inflate(R.layout.navigation_filter_layout,null);
        initView(filterLayout);
        setPopupWindow();
        initData();
    }

    /**
     * The popup fills the screen and is focusable, so it takes touch and key input, and the back
     * key dismisses it through PopupWindow itself.
     */
    private void setPopupWindow(){
        setContentView(filterLayout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);

        // The background is fully transparent, so only the inflated layout is visible over the
        // screen.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 点击筛选内容左侧区域时关闭
        filterLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The touch's x coordinate (held in y) is compared with the panel's left edge
                // (held in height). For example, with the panel's left edge at 200 px, a release
                // at x = 150 calls hidePop and a release at x = 250 does nothing. Returning true
                // consumes every touch that reaches the root.
                int height =  filterLayout.findViewById(R.id.navigation_search_pull_down_layout).getLeft();
                int y = (int) event.getX();
                // Only ACTION_UP is checked, so a gesture dismisses the popup when the finger
                // lifts, not when it goes down.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        hidePop();
                    }
                }
                return true;
            }
        });
    }

    /**
     * If the inflated layout lacks any of these IDs, the field stays null and initData or
     * initSearchData fails later.
     */
    private void initView(View view) {
        navigationSearchResetLayout = (RelativeLayout)view.findViewById(R.id.navigation_search_reset_layout);
        navigationSearchConfirmLayout = (RelativeLayout)view.findViewById(R.id.navigation_search_confirm_layout);
        navigationFilterLayout = (LinearLayout)view.findViewById(R.id.navigation_filter_layout);
        navigationSearchPullDownLayout = (RelativeLayout)view.findViewById(R.id.navigation_search_pull_down_layout);
        navigationPopLayout = (LinearLayout) view.findViewById(R.id.navigation_filter_pop_content_layout);
    }

    private void initData() {
        navigationSearchResetLayout.setOnClickListener(this);
        navigationSearchConfirmLayout.setOnClickListener(this);
        navigationPopLayout.setOnClickListener(this);
    }

    /**
     * Reset calls initSearchData, which makes new component instances, so every entered value is
     * dropped rather than cleared in place.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if(viewId == R.id.navigation_search_reset_layout){
            initSearchData();
        }else if(viewId == R.id.navigation_search_confirm_layout){
            searchConfirmClick();
        }else if(viewId == R.id.navigation_filter_pop_content_layout){
            hidePop();
        }
    }

    /**
     * The listener hears onShowDetailSearch before the popup appears.
     */
    public void show() {
        if (onFilterClickInterface != null) {
            onFilterClickInterface.onShowDetailSearch();
        }
        // The content layout's height is set to what ScreenUtils.dip2px returns for 44 before
        // showing, so the first layout pass uses it.
        LinearLayout.LayoutParams popLayoutParams = (LinearLayout.LayoutParams)navigationPopLayout.getLayoutParams();
        popLayoutParams.height = (int)ScreenUtils.dip2px(mContext,44)+0;
        // The cast requires the context to be an Activity. Any other context throws
        // ClassCastException here.
        showAtLocation(((Activity)mContext).getWindow().getDecorView(), Gravity.TOP,0,0);
        // Measuring with UNSPECIFIED gives the panel its natural width right away, before the
        // popup's own layout pass has set getWidth.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        navigationSearchPullDownLayout.measure(w, h);
        // The panel starts shifted right by its full measured width and moves to 0 over 300 ms.
        // With a measured width of 600 px, it slides in from 600 px to the right.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(navigationSearchPullDownLayout,
                "translationX", navigationSearchPullDownLayout.getMeasuredWidth(),0);
        objectAnimator.setDuration(300);
        objectAnimator.start();
    }

    /**
     * Reached from a touch left of the panel, a tap on the content layout and confirm; the
     * listener always hears onHideDetailSearch before dismiss runs.
     */
    public void hidePop(){
        if (onFilterClickInterface != null) {
            onFilterClickInterface.onHideDetailSearch();
        }
        dismiss();
    }

    public void setOnFilterClickInterface(NavigationSortFilterFragment.OnFilterClickInterface onFilterClickInterface) {
        this.onFilterClickInterface = onFilterClickInterface;
    }

    /**
     * The list is cleared and refilled rather than replaced, so later edits to the caller's list
     * don't reach this popup, and calling this again doesn't pile up models. A null argument
     * throws from addAll.
     */
    public void setSearchModelList(List<SearchModel> searchModelList) {
        this.searchModelList.clear();
        this.searchModelList.addAll(searchModelList);
        initSearchData();
    }

    /**
     * Views are added in model-list order. A model whose type getSearchCom does not handle adds no
     * view and no map entry, so it never shows up in the confirm result.
     */
    public void initSearchData() {
        if(navigationFilterLayout!=null) {
            navigationFilterLayout.removeAllViews();
            searchComMap.clear();
            for (int i = 0; i < searchModelList.size(); i++) {
                View view = getSearchCom(searchModelList.get(i));
                if (view != null) {
                    navigationFilterLayout.addView(view);
                }
            }
        }
    }

    /**
     * Maps each type string to a component and its view. An unknown type returns null, and a null
     * type makes the string switch throw NullPointerException. Several cases reuse one class with
     * a different integer argument or constructor, and this file does not give those arguments a
     * meaning.
     */
    private View getSearchCom(SearchModel searchModel) {
        View view = null;
        switch (searchModel.getSearchType()){
            case "category":// 单选目录
                SearchCategory searchCategory = new SearchCategory(mContext,searchModel.getTitle(),searchModel.getCategoryModelList());
                searchCategory.setSecondName(searchModel.getSecondName());
                view = searchCategory.getSearchView();
                // Components are registered by model key. A later model with the same key replaces
                // the earlier one; initSearchData clears all entries before a rebuild.
                searchComMap.put(searchModel.getKey(),searchCategory);
                break;
            case "categoryMultiple":// 多选目录
                searchCategory = new SearchCategory(mContext,searchModel.getTitle(),
                        searchModel.getInitModelList(), 1);
                view = searchCategory.getSearchView();
                searchComMap.put(searchModel.getKey(),searchCategory);
                break;
            case "categoryMultipleName":// 多选目录获取名字数组
                searchCategory = new SearchCategory(mContext,searchModel.getTitle(),
                        searchModel.getInitModelList(),2);
                view = searchCategory.getSearchView();
                searchComMap.put(searchModel.getKey(),searchCategory);
                break;
            case "categoryMultipleNameAndId":// 多选目录获取名字和id数组
                searchCategory = new SearchCategory(mContext,searchModel.getTitle(),
                        searchModel.getInitModelList(),3);
                view = searchCategory.getSearchView();
                searchComMap.put(searchModel.getKey(),searchCategory);
                break;
            // Unlike the other category cases, this one reads getTraceSinlgleList instead of
            // getInitModelList.
            case "categoryTraceMultipleName":// 多选目录带上级
                searchCategory = new SearchCategory(mContext,searchModel.getTitle(),
                        searchModel.getTraceSinlgleList(),true,1);
                view = searchCategory.getSearchView();
                searchComMap.put(searchModel.getKey(),searchCategory);
                break;
            case "date":// 时间选择--单个时间
                SearchDate searchDate = new SearchDate(mContext,searchModel.getTitle());
                view = searchDate.getSearchView();
                searchComMap.put(searchModel.getKey(),searchDate);
                break;
            case "choice":// 跟踪选择
                SearchFollow searchFollow = new SearchFollow(mContext,searchModel.getTitle());
                view = searchFollow.getSearchView();
                searchComMap.put(searchModel.getKey(),searchFollow);
                break;
            case "name":// 名字输入
                SearchUserName searchUserName = new SearchUserName(mContext,searchModel.getTitle());
                view = searchUserName.getSearchView();
                searchComMap.put(searchModel.getKey(),searchUserName);
                break;
            case "postname":// 岗位输入
                searchUserName = new SearchUserName(mContext, searchModel.getTitle(), 2);
                view = searchUserName.getSearchView();
                searchComMap.put(searchModel.getKey(),searchUserName);
                break;
            case "deptname"://部门名称输入
                searchUserName = new SearchUserName(mContext, searchModel.getTitle(), 1);
                view = searchUserName.getSearchView();
                searchComMap.put(searchModel.getKey(), searchUserName);
                break;
            case "person":// 人员、部门选择
                // "person" and "personName" pass the integer before the title, while "dept" and
                // "post" pass it after, so these calls pick different SearchPerson constructors.
                SearchPerson searchPerson = new SearchPerson(mContext,0,searchModel.getTitle());
                view = searchPerson.getSearchView();
                searchComMap.put(searchModel.getKey(),searchPerson);
                break;
            case "personName":// 人员、带名字
                searchPerson = new SearchPerson(mContext,1,searchModel.getTitle());
                view = searchPerson.getSearchView();
                searchComMap.put(searchModel.getKey(),searchPerson);
                break;
            case "dept"://部门选择
                searchPerson = new SearchPerson(mContext,searchModel.getTitle(),1);
                view = searchPerson.getSearchView();
                searchComMap.put(searchModel.getKey(),searchPerson);
                break;
            case "post"://岗位选择
                searchPerson = new SearchPerson(mContext,searchModel.getTitle(),2);
                view = searchPerson.getSearchView();
                searchComMap.put(searchModel.getKey(),searchPerson);
                break;
            case "text"://文本输入
                SearchText searchModelText = new SearchText(mContext,searchModel.getTitle());
                view = searchModelText.getSearchView();
                searchComMap.put(searchModel.getKey(),searchModelText);
                break;
            case "price"://价格输入
                SearchPrice searchPrice = new SearchPrice(mContext,searchModel.getTitle());
                view = searchPrice.getSearchView();
                searchComMap.put(searchModel.getKey(),searchPrice);
                break;
            case "time"://时间输入2
                SearchTime searchTime = new SearchTime(mContext,searchModel.getTitle(),2);
                view = searchTime.getSearchView();
                searchComMap.put(searchModel.getKey(),searchTime);
                break;
            case "processjobs"://流程--办理--流程节点
                SearchProcessJobs searchProcessJobs = new SearchProcessJobs(mContext,searchModel.getTitle());
                view = searchProcessJobs.getSearchView();
                searchComMap.put(searchModel.getKey(),searchProcessJobs);
                break;
        }
        return view;
    }

    /**
     * HashMap iteration order is unspecified, so the key order in the JSON need not follow the
     * model order. With no components, the listener receives an empty object. If put throws
     * JSONException, that one key is left out and the loop goes on.
     */
    private void searchConfirmClick() {
        JSONObject jsonObject = new JSONObject();
        for (Map.Entry<String,SearchBaseCom> entry : searchComMap.entrySet()) {
            String mapKey = entry.getKey();
            SearchBaseCom mapValue = entry.getValue();
            try {
                jsonObject.put(mapKey,mapValue.getResult());
            } catch (JSONException e) {
            }
        }
        // onFilterClick runs before hidePop, so the listener gets the filter values before
        // onHideDetailSearch.
        if (onFilterClickInterface != null) {
            onFilterClickInterface.onFilterClick(jsonObject);
        }
        hidePop();
    }

    private void navigationSearchClick(){
        if(isNavSearchFlg){
            navigationSearchPullDownLayout.animate().
                    y(ScreenUtils.dip2px(mContext, -((Activity)mContext).getWindowManager().getDefaultDisplay().getHeight()));
            isNavSearchFlg = false;
        }else{
            navigationSearchPullDownLayout.setVisibility(View.VISIBLE);
            navigationSearchPullDownLayout.animate().
                    y(ScreenUtils.dip2px(mContext,49));
            isNavSearchFlg = true;
        }
    }

    /**
     * This nested interface is not the type of the onFilterClickInterface field, which uses
     * NavigationSortFilterFragment.OnFilterClickInterface.
     */
    public interface OnFilterClickInterface{

        /**
         * 筛选成功回调
         * @param jsonObject 筛选参数
         */
        void onFilterClick(JSONObject jsonObject);
    }
}
