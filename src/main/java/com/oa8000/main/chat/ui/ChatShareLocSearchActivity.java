/*
 * Lets the user type a keyword, runs a paged AMap POI search limited to the city passed in by the
 * caller, lists the hits, and returns the tapped hit's coordinates, address and city as this
 * activity's result. Typing only toggles the search button; tapping it clears the list and starts
 * page 0 asynchronously. Each page lands in onPoiSearched, which appends to chatLocList. The
 * scroll listener notices the list bottom and, once scrolling stops, refreshData asks for the next
 * page through the same query and PoiSearch objects. chatLocList is shared by the adapter and the
 * item-click listener, so positions in the view map straight to list indexes.
 */
package com.oa8000.main.chat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.main.BR;
import com.oa8000.main.R;
import com.oa8000.main.chat.adapter.ChatShareLocAdapter;
import com.oa8000.main.chat.model.ChatLocShareModel;
import com.oa8000.main.chat.vm.ChatTalkVM;
import com.oa8000.main.databinding.ChatShareLocSearchLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class ChatShareLocSearchActivity extends BaseActivityMVVM<ChatShareLocSearchLayoutBinding, ChatTalkVM> implements
        View.OnClickListener, TextWatcher, PoiSearch.OnPoiSearchListener {

    private ChatShareLocAdapter chatShareLocAdapter;

    private EditText searchEditText;
    private String keyWord = "";

    private PoiResult poiResult; // poi返回的结果
    private int currentPage = 0;// 当前页面，从0开始计数
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索

    /**
     * Backs the adapter and is indexed by click position; cleared only when a new search starts,
     * otherwise each result page is appended.
     */
    private List<ChatLocShareModel> chatLocList = new ArrayList<>();

    private TextView searchTextView;// 搜索

    private ListView searchListView;

    private TextView noResultTextView;

    /**
     * Never reset in this class, so only the first item of the first non-empty page received gets
     * pre-checked.
     */
    private boolean isSelectedFlg;

    private String locCity;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.chat_share_loc_search_layout;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        // Used as the query area; getStringExtra gives null when the caller omits "city".
        locCity = getIntent().getStringExtra("city");
        LinearLayout leftPartLayout = (LinearLayout) findViewById(R.id.left_part_layout);
        leftPartLayout.setVisibility(View.VISIBLE);
        leftPartLayout.setOnClickListener(this);
        ImageView leftImg = (ImageView) findViewById(R.id.left_part_img);
        leftImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.left_arrow_white));
        searchEditText = (EditText) findViewById(R.id.searchInput);
        searchEditText.addTextChangedListener(this);
        searchTextView = (TextView) findViewById(R.id.chat_search_text);
        // Hidden until the input holds non-blank text; see onTextChanged.
        searchTextView.setVisibility(View.GONE);
        searchTextView.setText(getResources().getString(R.string.chat_search));
        searchTextView.setOnClickListener(this);
        searchListView = (ListView) findViewById(R.id.chat_search_list);
        searchListView.setOnScrollListener(new ChatSearchListOnScrollListener());
        searchListView.setOnItemClickListener(new ChatSearchListOnItemClickListener());

        noResultTextView = (TextView) findViewById(R.id.chat_share_loc_cover);

        // The adapter gets the same list instance, so appends show after notifyDataSetChanged
        // without rebuilding it.
        chatShareLocAdapter = new ChatShareLocAdapter(chatLocList, ChatShareLocSearchActivity.this);
        searchListView.setAdapter(chatShareLocAdapter);
        chatShareLocAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.chat_search_text) {
            searchOnClick();
        } else if (id == R.id.left_part_layout) {
            finish();
        }

    }

    private void searchOnClick() {
        // Clearing first keeps rows from an earlier keyword out of the new result list.
        chatLocList.clear();
        keyWord = searchEditText.getText().toString().trim();
        currentPage = 0;
        query = new PoiSearch.Query(keyWord, "", locCity);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）

        query.setPageSize(30);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页

        // If the constructor throws, poiSearch stays null and refreshData later returns early, so
        // no paging happens for this keyword.
        try {
            poiSearch = new PoiSearch(this, query);
        } catch (AMapException e) {
            e.printStackTrace();
            poiSearch = null;
            chatShareLocAdapter.notifyDataSetChanged();
            return;
        }
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    private void refreshData() {
        // Nothing to page before the first callback or after a failed PoiSearch construction.
        if (query == null || poiSearch == null || poiResult == null) {
            return;
        }
        // Pages count from 0: with 3 pages, next-page requests go out while currentPage is 0 or 1,
        // and stop at 2 since 3 - 1 > 2 is false.
        if (poiResult.getPageCount() - 1 > currentPage) {
            currentPage++;
            query.setPageNum(currentPage);// 设置查后一页
            // The page number was changed on the query object this PoiSearch was built with, and
            // the new page arrives in onPoiSearched.
            poiSearch.searchPOIAsyn();
            chatShareLocAdapter.notifyDataSetChanged();
        }
    }

    private class ChatSearchListOnScrollListener implements AbsListView.OnScrollListener {

        /**
         * Remember the last bottom position already handled, so repeated onScroll calls at one
         * spot don't queue several loads.
         */
        private int lastSavedFirst = -1;
        private int lastSavedVisible = -1;
        private boolean lastRows = false;// 用来表示是否滑动到了底部的标志

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // The load waits until scrolling goes idle, so a fling that passes the bottom triggers
            // one request.
            if (scrollState == SCROLL_STATE_IDLE) {
                if (lastRows) {
                    refreshData();
                    lastRows = false;
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // If all rows fit on screen, the list is not scrollable and no next page is requested.
            if (visibleItemCount < totalItemCount) {// 不满一页时，不能算作到达底部
                // True when the last visible row is the last item, e.g. first 25 + 5 visible == 30
                // total.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    if (firstVisibleItem > lastSavedFirst && visibleItemCount < lastSavedVisible) {
                        lastSavedFirst = firstVisibleItem;
                        lastSavedVisible = visibleItemCount;
                    } else if (firstVisibleItem == lastSavedFirst) {
                    } else {
                        lastSavedFirst = firstVisibleItem;
                        lastSavedVisible = visibleItemCount;
                        // A single-page result has nothing more to fetch, so the flag stays false.
                        if (poiResult.getPageCount() == 1) {
                        } else {
                            lastRows = true;
                        }
                    }
                }
            }

        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trimmed, so whitespace-only input keeps the search button hidden.
        String str = s.toString().trim();
        if (str.isEmpty()) {
            searchTextView.setVisibility(View.GONE);
        } else {
            searchTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Kept for refreshData's page count and the scroll listener's single-page check.
        this.poiResult = poiResult;
        ChatLocShareModel chatLocShareModel;
        // Starting from an empty list sends a null result into the no-result branch below.
        List<PoiItem> poiItemList = new ArrayList<PoiItem>();
        if (poiResult != null) {
            poiItemList = poiResult.getPois();
        }
        // An empty page shows the cover view; rows already in chatLocList are left in place.
        if (poiItemList == null || poiItemList.size() == 0) {
            noResultTextView.setVisibility(View.VISIBLE);
            chatShareLocAdapter.notifyDataSetChanged();
            return;
        } else {
            noResultTextView.setVisibility(View.GONE);
        }
        for (int j = 0; j < poiItemList.size(); j++) {
            PoiItem poiItem = poiItemList.get(j);
            // Province, city and snippet are joined with no separator.
            String addStr = poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getSnippet();
            // The model constructor takes longitude first, then latitude.
            chatLocShareModel = new ChatLocShareModel(poiItem.getLatLonPoint().getLongitude(), poiItem.getLatLonPoint().getLatitude(), addStr, poiItem.getTitle());
            chatLocShareModel.setCityName(poiItem.getCityName());
            if(j == 0 && !isSelectedFlg){
                chatLocShareModel.setCheckFlg(true);
                isSelectedFlg = true;
            }
            chatLocList.add(chatLocShareModel);
        }
        chatShareLocAdapter.notifyDataSetChanged();

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    private class ChatSearchListOnItemClickListener implements AdapterView.OnItemClickListener{

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // The adapter was built on chatLocList, so the clicked position indexes it directly.
            ChatLocShareModel chatLocShareModel =  chatLocList.get(i);
            Intent intent = new Intent();
            // The class is set on the intent, but the intent is only handed back through setResult
            // and is never started.
            intent.setClass(ChatShareLocSearchActivity.this, ChatShareLocationActivity.class);
            intent.putExtra("isLocFlag", "special");
            intent.putExtra("latitude", chatLocShareModel.getLatitude());
            intent.putExtra("longitude",chatLocShareModel.getLongitude());
            intent.putExtra("add", chatLocShareModel.getAddString());
            intent.putExtra("cityName",chatLocShareModel.getCityName());
            setResult(RESULT_OK,intent);
            finish();
        }
    }
}
