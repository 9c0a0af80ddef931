/*
 * Lets the user type a place query, search Tencent's location service for points of interest
 * inside one city, and return the tapped result to the activity that opened this screen. initParam
 * takes the city from the launching intent and falls back to a default when it is blank. initData
 * wires the back, clear and search controls and builds the result list. searchPoi runs from the
 * keyboard's search action or the search button, and its asynchronous success callback refills
 * searchedPointList in place before refreshing the adapter. Tapping a row puts that point's
 * coordinates, address and name into the result intent and closes the screen.
 */
package com.oa8000.chat.htMap.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.databinding.ActivityMapSearchPageBindingImpl;
import com.oa8000.chat.htMap.adapter.MapLocationListTencentAdapter;
import com.oa8000.chat.htMap.entity.LocationPointTencent;
import com.oa8000.chat.htMap.vm.MapSearchVM;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.utils.ToastUtils;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.SearchResultObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 腾讯地图搜索
 */
public class MapSearchPageTencentActivity extends BaseActivityMVVM<ActivityMapSearchPageBindingImpl, MapSearchVM> {

    private String city;
    private MapLocationListTencentAdapter listAdapter;
    /**
     * The same list instance backs the adapter: searchPoi clears and refills it in place, and the
     * item click handler reads it by row position.
     */
    private List<LocationPointTencent> searchedPointList = new ArrayList<>();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_map_search_page;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // A missing or blank city extra falls back to the default, so the search region is still
        // given a city name.
        city = getIntent().getStringExtra("city");
        if(StringUtils.isTrimEmpty(city)){
            city = "北京";
        }
    }

    @Override
    public void initData() {
        super.initData();
        binding.ivBack.setOnClickListener(v -> finish());
        initLocationList();
        binding.etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the field has text; the clear icon's setText("")
                // also passes through here and hides it again.
                if (s.length() > 0) {
                    binding.ivCancel.setVisibility(View.VISIBLE);
                } else {
                    binding.ivCancel.setVisibility(View.GONE);
                }
            }
        });
        binding.etSearchContent.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard search action is consumed; returning false for other actions
            // leaves them to the framework's default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchPoi();
                return true;
            }
            return false;
        });

        binding.ivCancel.setOnClickListener(view -> binding.etSearchContent.setText(""));

        binding.tvSearchBtn.setOnClickListener(v -> searchPoi());
    }

    private void initLocationList() {
        listAdapter = new MapLocationListTencentAdapter(R.layout.item_location_list, searchedPointList);
        binding.chatSearchList.setLayoutManager(new LinearLayoutManager(mContext));
        binding.chatSearchList.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The row position i indexes searchedPointList directly, in the order searchPoi
                // added the results.
                LocationPointTencent locationPoint = searchedPointList.get(i);
                Intent intent = new Intent();
                intent.putExtra("longitude", locationPoint.getPoint().getLongitude());
                intent.putExtra("latitude", locationPoint.getPoint().getLatitude());
                intent.putExtra("address", locationPoint.getAddress());
                intent.putExtra("name", locationPoint.getName());
                // RESULT_OK with these four extras is what the starting activity gets back;
                // leaving through the back icon finishes without setting a result.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    protected void searchPoi() {
        // The query is trimmed first, so input of only spaces shows the prompt toast instead of
        // searching.
        String content = binding.etSearchContent.getText().toString().trim();
        if (!StringUtils.isTrimEmpty(content)) {
            //搜索
            TencentSearch search = new TencentSearch(this);
            SearchParam.Region region = new SearchParam.Region(city);
            // Turning off auto-extend keeps the search confined to the given city rather than
            // letting the service widen the region.
            region.autoExtend(false);
            SearchParam searchParam = new SearchParam(content, region);

            // The callbacks run after the request returns, and the list is cleared only on a
            // successful response with data, so a failed search leaves earlier results on screen.
            search.search(searchParam, new HttpResponseListener<BaseObject>() {
                @Override
                public void onFailure(int statusCode, String responseString, Throwable throwable) {
                    ToastUtils.showLong(responseString);
                }

                @Override
                public void onSuccess(int statusCode, BaseObject baseObject) {
                    // A null response or a missing data array ends the callback without touching
                    // the list.
                    if (baseObject == null) {
                        return;
                    }
                    SearchResultObject object = (SearchResultObject) baseObject;
                    if (object.data == null) {
                        return;
                    }
                    // Old results go only now; each result becomes a new point with its title as
                    // name, its address, and its latLng as position, so three hits give three rows
                    // in the service's order.
                    searchedPointList.clear();
                    for (SearchResultObject.SearchResultData data : object.data) {
                        LocationPointTencent point = new LocationPointTencent();
                        point.setName(data.title);
                        point.setAddress(data.address);
                        point.setPoint(data.latLng);
                        searchedPointList.add(point);
                    }
                    // The whole list is redrawn because its contents were replaced at once rather
                    // than item by item.
                    listAdapter.notifyDataSetChanged();
                }
            });
        } else {
            ToastUtils.showShort(getString(R.string.pleaseWriteSearchContent));
        }
    }
}
