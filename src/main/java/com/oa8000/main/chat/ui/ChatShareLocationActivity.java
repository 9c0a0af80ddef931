/*
 * Lets the user pick a location to share in a chat and returns its coordinates and address to the
 * caller as the activity result. When the intent extra isLocFlag is "location", the map's location
 * layer drives activate, which starts an AMap location client whose fixes move an animated marker,
 * set the default location to send and start a nearby POI search. Each time the map camera
 * settles, the centre is reverse-geocoded and the list is rebuilt from POIs around it; tapping a
 * list row, or returning from the search screen, moves the camera instead. The sendLongitude,
 * sendLatitude and sendAdd fields hold the current choice, and isMapFinishFlg gates the send
 * button until a fix or search result exists.
 */
package com.oa8000.main.chat.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.main.BR;
import com.oa8000.main.R;
import com.oa8000.main.chat.adapter.ChatShareLocAdapter;
import com.oa8000.main.chat.model.ChatLocShareModel;
import com.oa8000.main.chat.vm.ChatTalkVM;
import com.oa8000.main.databinding.ChatShareLocLayoutBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天 - 位置共享
 */
public class ChatShareLocationActivity extends BaseActivityMVVM<ChatShareLocLayoutBinding, ChatTalkVM> implements View.OnClickListener, LocationSource, AMapLocationListener, AMap.OnMapLoadedListener, PoiSearch.OnPoiSearchListener, AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Held from initContentView until initData, which needs it for mapView.onCreate.
     */
    private Bundle savedInstanceState;

    /**
     * 标题栏
     */
    private NavigationDetail navigationDetail;
    /**
     * 定位
     */
    private AMapLocationClient mlocationClient;
    /**
     * Built once in activate and handed to the client before startLocation.
     */
    private AMapLocationClientOption mLocationOption;
    /**
     * 第一次打开地图
     */
    private boolean isFirstFlg = true;
    /**
     * True from a city change in onLocationChanged until the next POI result arrives; while true,
     * onRegeocodeSearched ignores reverse-geocode results so the list built for the device
     * location is not cleared.
     */
    private boolean isFirstLocFlg;


    /**
     * Animated marker that follows each successful location fix; it exists only when setUpMap ran.
     */
    private Marker marker;
    /**
     * Callback supplied by the map's location layer; cleared in deactivate so later fixes no
     * longer feed the blue dot.
     */
    private LocationSource.OnLocationChangedListener mListener;
    /**
     * 地图控件
     */
    private AMap aMap;
    private MapView mapView;

    /**
     * Pinned to the pixel centre of the map view in onMapLoaded, so it always marks the camera
     * target that onCameraChangeFinish reverse-geocodes.
     */
    private Marker dragMarker;
    /**
     * Camera target from the last settled camera move; onRegeocodeSearched copies it into the send
     * fields.
     */
    private double dragMapLongitude;
    private double dragMapLatitude;
    /**
     * Coordinates of the last tapped list row, also copied into the send fields.
     */
    private double dragLongitude;
    private double dragLatitude;

    /**
     * Extra marker for a tapped POI row; it is destroyed on the next tap or the next user camera
     * move.
     */
    private Marker chooseMarker;
    /**
     * Set by a list tap so the camera move that tap starts does not trigger a reverse geocode and
     * list rebuild; onCameraChangeFinish always resets it.
     */
    private boolean isChooseLocFlg;

    /**
     * Last city that started a search; comparing against it means only a city change, not every
     * fix, rebuilds the list.
     */
    private String recordLocCity;
    private String locCity;
    private double locLongitude;
    private double locLatitude;

    /**
     * The location returned by the send button. It is filled by the first fix, a settled camera
     * move, a list tap or the search screen.
     */
    private double sendLongitude;
    private double sendLatitude;

    private String sendAdd;

    /**
     * 搜索
     */
    private PoiSearch.Query query;
    /**
     * Kept together with query and poiResult so refreshData can request later pages of the same
     * search.
     */
    private PoiSearch poiSearch;

    private List<PoiItem> poiItems;
    private PoiResult poiResult;
    /**
     * POI type codes joined by '|' and passed as the type filter of every nearby search.
     */
    private String queryString = "010000|050000|060000|070000|080000|090000|100000|110000|120000|130000|140000|150000|160000|180000|190000|200000";
    /**
     * Zero-based page of the current search; doSearchLocInfo resets it and refreshData advances
     * it.
     */
    private int currentPage = 0;

    /**
     * ListView
     */
    private ListView chatListView;
    /**
     * Shared with the adapter, so every change must be followed by notifyDataSetChanged. Row 0 is
     * the "[location]" entry for the searched point, and POI rows are appended after it page by
     * page.
     */
    private List<ChatLocShareModel> chatLocList = new ArrayList<>();
    private ChatShareLocAdapter chatShareLocAdapter;


    /**
     * Mode string from the intent. "location" enables the location layer, and "special" suppresses
     * the POI marker on a list tap; the search screen's result overwrites it.
     */
    private String isLocFlag;
    private String locationAddStr;
    /**
     * loading界面
     */
    private RelativeLayout loadingLayout;

    /**
     * 地图是否加载完成
     */
    private boolean isMapFinishFlg = false;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // Layout inflation happens in the base class, so the bundle is stored here for initData.
        this.savedInstanceState = savedInstanceState;
        return R.layout.chat_share_loc_layout;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        mapView = findViewById(R.id.bmapView);
        // The MapView must receive onCreate before getMap is used in initData1.
        mapView.onCreate(savedInstanceState);
        initData1();
    }

    private void initData1() {

        navigationDetail = findViewById(R.id.navigation_detail_topPart);
        navigationDetail.setNavigationTitle(getResources().getString(R.string.chatShareLoc));
        navigationDetail.showNavigationRightPart();
        navigationDetail.showNavigationRightText();
        navigationDetail.setNavigationRrghtPartTitle(getResources().getString(R.string.chat_send));
        navigationDetail.getNavigationRightPartText().setOnClickListener(this);

        navigationDetail.showNavigationRightImg();
        ImageView imageView = navigationDetail.getRightButtonImg();

        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.height = (int) ScreenUtils.dip2px(ChatShareLocationActivity.this, 30f);
        layoutParams.width = (int) ScreenUtils.dip2px(ChatShareLocationActivity.this, 30f);
        imageView.setLayoutParams(layoutParams);

        navigationDetail.setNavigationRightImg(R.mipmap.search_bar_item_white);
        navigationDetail.getRightButtonImg().setOnClickListener(this);

        loadingLayout = findViewById(R.id.rl_loading);

        chatListView = findViewById(R.id.chat_share_list);
        chatListView.setOnItemClickListener(new ChatLocListOnItemClickListener());
        chatListView.setOnScrollListener(new ChatLocListOnScrollListener());
        chatShareLocAdapter = new ChatShareLocAdapter(chatLocList, ChatShareLocationActivity.this);
        chatListView.setAdapter(chatShareLocAdapter);

        // Without the intent the method stops here, before the map and its listeners are set up.
        chatShareLocAdapter.notifyDataSetChanged();

        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        isLocFlag = intent.getStringExtra("isLocFlag");

        if (aMap == null) {
            aMap = mapView.getMap();
            // Only the "location" mode turns on the device location layer; other modes show the
            // map without a fix.
            if (isLocFlag.equals("location")) {
                setUpMap();
            }
            // Hue 210 gives the centre pin a colour distinct from the animated location marker.
            dragMarker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker(210.0f)).draggable(true));
            dragMarker.setDraggable(true);
            // The map-loaded callback is needed to centre dragMarker, and the camera callback
            // drives reverse geocoding.
            aMap.setOnMapLoadedListener(this);
            aMap.setOnCameraChangeListener(this);
        }

        // 普通地图
        aMap.setMapType(1);
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {

        // The six frames are cycled by the marker at the 100 ms period set below.
        ArrayList<BitmapDescriptor> giflist = new ArrayList<>();
        BitmapDescriptor bitmap1 = BitmapDescriptorFactory.fromResource(R.mipmap.point1);
        giflist.add(bitmap1);
        BitmapDescriptor bitmap2 = BitmapDescriptorFactory.fromResource(R.mipmap.point2);
        giflist.add(bitmap2);
        BitmapDescriptor bitmap3 = BitmapDescriptorFactory.fromResource(R.mipmap.point3);
        giflist.add(bitmap3);
        BitmapDescriptor bitmap4 = BitmapDescriptorFactory.fromResource(R.mipmap.point4);
        giflist.add(bitmap4);
        BitmapDescriptor bitmap5 = BitmapDescriptorFactory.fromResource(R.mipmap.point5);
        giflist.add(bitmap5);
        BitmapDescriptor bitmap6 = BitmapDescriptorFactory.fromResource(R.mipmap.point6);
        giflist.add(bitmap6);
        // 构建Marker对象
        marker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icons(giflist)
                .period(100));


        // 自定义系统定位小蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.mipmap.point1));// 设置小蓝点的图标
        myLocationStyle.strokeColor(Color.BLACK);// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(0.1f);// 设置圆形的边框粗细
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationRotateAngle(180);
        // Registering this activity as the location source and enabling the layer makes the map
        // call activate, which starts the location client.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

    }

    /**
     * 刷新
     */
    private void refreshData() {
        // Runs only after a first search has produced a result. It loads the next page while one
        // remains; for example, with 3 pages it loads page 1 at currentPage 0 and page 2 at
        // currentPage 1, then stops at currentPage 2 because 3 - 1 > 2 is false. onPoiSearched
        // appends the new page's rows.
        if (null != query && poiSearch != null && poiResult != null) {
            if (poiResult.getPageCount() - 1 > currentPage) {
                currentPage++;
                query.setPageNum(currentPage);//设置查询页码
                poiSearch.searchPOIAsyn();
                chatShareLocAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 获取位置信息
     *
     * @param latLonPoint
     */
    private void getAddress(final LatLonPoint latLonPoint) {
        // The result arrives asynchronously in onRegeocodeSearched; if constructing the search
        // throws, nothing is requested and the list is not rebuilt.
        GeocodeSearch geocoderSearch = null;
        try {
            geocoderSearch = new GeocodeSearch(this);
            geocoderSearch.setOnGeocodeSearchListener(this);
            // Searches within 200 metres of the point and treats the coordinate as AMap's own
            // system.
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200f, GeocodeSearch.AMAP);
            geocoderSearch.getFromLocationAsyn(query);
        } catch (com.amap.api.services.core.AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到搜索页面
     */
    private void skipToSearch() {
        // The send button stays blocked until onActivityResult brings back a place.
        isMapFinishFlg = false;
        Intent intent = new Intent();
        intent.setClass(this, ChatShareLocSearchActivity.class);
        intent.putExtra("city", locCity);
        // Request code 101 is the one onActivityResult checks.
        startActivityForResult(intent, 101);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        mapView.onPause();
        // Stops updates and releases the client, so the next activate call builds a new one.
        deactivate();
    }

    /**
     * 方法必须重写
     *
     * @param outState
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.navigation_right_part_text) {
            // Sends only once a fix or a search result has set the send fields; otherwise it shows
            // a loading toast.
            if (isMapFinishFlg) {
                Intent intent = new Intent();
                intent.setClass(ChatShareLocationActivity.this, ChatTalkActivity.class);
                intent.putExtra("sendLongitude", sendLongitude);
                intent.putExtra("sendLatitude", sendLatitude);
                intent.putExtra("sendAdd", sendAdd);
                ChatShareLocationActivity.this.setResult(RESULT_OK, intent);
                ChatShareLocationActivity.this.finish();
            } else {
                Toast.makeText(ChatShareLocationActivity.this, getResources().getString(R.string.chatMapLoading), Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.navigation_right_part_img) {
            skipToSearch();
        }
    }

    /**
     * 定位实现方法
     *
     * @param onLocationChangedListener
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // The client is created once; repeated activate calls only replace the callback while a
        // client is running.
        mListener = onLocationChangedListener;
        if (mlocationClient == null) {
            try {
                // The privacy flags are set before the client is constructed. If construction
                // throws, mlocationClient stays null for the calls that follow.
                ServiceSettings.updatePrivacyShow(ChatShareLocationActivity.this,true,true);
                ServiceSettings.updatePrivacyAgree(ChatShareLocationActivity.this,true);
                mlocationClient = new AMapLocationClient(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
            // 注意设置合适的定位时间的间隔（最小间隔支持为2000ms），并且在合适时间调用stopLocation()方法来取消定位请求
            // 在定位结束后，在合适的生命周期调用onDestroy()方法
            // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Clears the callback first so that a fix still in flight does not feed the location
        // layer.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Failed fixes (non-zero error code) are dropped, so the search icon and send button stay
        // unavailable until a good fix arrives.
        if (amapLocation == null || amapLocation.getErrorCode() != 0) {
            return;
        }
        navigationDetail.getRightButtonImg().setVisibility(View.VISIBLE);
        isMapFinishFlg = true;
        // mListener is null after deactivate, so the blue dot and marker are updated only while
        // the layer is active.
        if (mListener != null && amapLocation != null) {
            mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
            marker.setPosition(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()));
            float bearing = aMap.getCameraPosition().bearing;
            aMap.setMyLocationRotateAngle(bearing);

        }


        locLongitude = amapLocation.getLongitude();
        locLatitude = amapLocation.getLatitude();
        locationAddStr = amapLocation.getAddress();
        locCity = amapLocation.getCity();

        // Only the first fix zooms to level 17 and makes the device location the default answer;
        // later fixes keep whatever the user chose.
        if (isFirstFlg) {
            aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
            sendLongitude = locLongitude;
            sendLatitude = locLatitude;
            sendAdd = locationAddStr;
            isFirstFlg = false;
        }


        // A null city never starts a search. The first non-null city, or any later change, adds a
        // checked "[location]" row and searches around the fix.
        if (locCity != null && !locCity.equals(recordLocCity)) {
            recordLocCity = locCity;
            isFirstLocFlg = true;
            ChatLocShareModel locModel = new ChatLocShareModel(locLongitude, locLatitude, locationAddStr, "[" + getResources().getString(R.string.chatLocation) + "]");
            locModel.setCheckFlg(true);
            chatLocList.add(locModel);
            doSearchLocInfo(locLatitude, locLongitude);
        }

    }


    @Override
    public void onMapLoaded() {
        int x = mapView.getWidth() / 2;
        int y = mapView.getHeight() / 2;
        // Pixel positioning keeps the marker fixed at the view centre while the map pans
        // underneath.
        dragMarker.setPositionByPixels(x, y);
    }

    /**
     * 搜索指定坐标周边的兴趣点
     *
     * @param latitude
     * @param longitude
     */
    private void doSearchLocInfo(double latitude, double longitude) {
        System.out.println("isFirstLocFlg doSearchLocInfo !");

        // Empty keyword with the type filter, limited to the given city, 30 results per page,
        // starting again from page 0.
        query = new PoiSearch.Query("", queryString, locCity);
        query.setPageSize(30);
        currentPage = 0;
        query.setPageNum(0);
        try {
            poiSearch = new PoiSearch(ChatShareLocationActivity.this, query);
        } catch (com.amap.api.services.core.AMapException e) {
            e.printStackTrace();
        }
        poiSearch.setOnPoiSearchListener(this);
        // Bounded to a 2000-metre radius around the point; results come back in onPoiSearched.
        PoiSearch.SearchBound searchBound = new PoiSearch.SearchBound((new LatLonPoint(latitude, longitude)), 2000);
        poiSearch.setBound(searchBound);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int i) {
        poiItems = new ArrayList<>();
        // A null result leaves poiItems null, so nothing is added and the loading layout stays
        // visible.
        poiItems = result != null ? result.getPois() : null;
        poiResult = result;
        System.out.println("poiItems : " + poiItems);
        System.out.println("poiItems size : " + (poiItems != null ? poiItems.size() : 0));
        if (poiItems != null && poiItems.size() != 0) {
            for (PoiItem poiItem : poiItems) {
                // Each row's address is the province, city and snippet joined with no separator,
                // and its title is the POI title.
                String addStr = poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getSnippet();
                ChatLocShareModel chatLocShareModel = new ChatLocShareModel(poiItem.getLatLonPoint().getLongitude(), poiItem.getLatLonPoint().getLatitude(), addStr, poiItem.getTitle());
                chatLocList.add(chatLocShareModel);
            }

            loadingLayout.setVisibility(View.GONE);
            chatShareLocAdapter.notifyDataSetChanged();
        }
        // Cleared on every result, even an empty one, so reverse geocoding from camera moves takes
        // effect again.
        isFirstLocFlg = false;
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Camera moves started by a list tap are skipped once; any other settled move clears the
        // POI marker and reverse-geocodes the new centre.
        if (!isChooseLocFlg) {
            if (chooseMarker != null) {
                chooseMarker.destroy();
            }

            dragMapLongitude = cameraPosition.target.longitude;
            dragMapLatitude = cameraPosition.target.latitude;

            getAddress(new LatLonPoint(dragMapLatitude, dragMapLongitude));

        }
        isChooseLocFlg = false;
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int code) {
        // On success outside the initial city search, the map centre becomes the location to send
        // and the list is rebuilt. The rebuild starts with a checked centre row followed by POIs
        // around it.
        if (!isFirstLocFlg && code == AMapException.CODE_AMAP_SUCCESS && regeocodeResult != null
                && regeocodeResult.getRegeocodeAddress() != null) {
            sendLongitude = dragMapLongitude;
            sendLatitude = dragMapLatitude;
            sendAdd = regeocodeResult.getRegeocodeAddress().getFormatAddress();
            chatLocList.clear();
            chatShareLocAdapter.notifyDataSetChanged();
            ChatLocShareModel locModel = new ChatLocShareModel(dragMapLongitude, dragMapLatitude, regeocodeResult.getRegeocodeAddress().getFormatAddress(), "[" + getResources().getString(R.string.chatLocation) + "]");
            locModel.setCheckFlg(true);
            chatLocList.add(locModel);
            doSearchLocInfo(dragMapLatitude, dragMapLongitude);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the search screen's request 101 with data is handled.
        if (resultCode == RESULT_OK && requestCode == 101) {
            if (data == null) {
                return;
            }
            String type = data.getStringExtra("isLocFlag");
            isLocFlag = type;

            // These defaults are used when the search screen omits coordinates.
            double dragLongitude = data.getDoubleExtra("longitude", 116.407525);
            double dragLatitude = data.getDoubleExtra("latitude", 39.90403);

            sendLongitude = dragLongitude;
            sendLatitude = dragLatitude;
            sendAdd = data.getStringExtra("add");
            locCity = data.getStringExtra("cityName");

            // Animates to the chosen point at zoom 17 over 1000 ms. The settled move then triggers
            // reverse geocoding, which rebuilds the list, and the loading layout shown below is
            // hidden once POIs arrive.
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(
                    new CameraPosition(
                            new LatLng(dragLatitude, dragLongitude),
                            17,
                            0,
                            0
                    )),
                    1000,
                    null);
            isMapFinishFlg = true;
            navigationDetail.getRightButtonImg().setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Makes the tapped row the only checked one and the location to send, then centres the map on
     * it.
     */
    private class ChatLocListOnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            for (ChatLocShareModel chatLocModel : chatLocList) {
                chatLocModel.setCheckFlg(false);
            }
            chatLocList.get(position).setCheckFlg(true);
            dragLongitude = chatLocList.get(position).getLongitude();
            dragLatitude = chatLocList.get(position).getLatitude();
            sendLongitude = dragLongitude;
            sendLatitude = dragLatitude;
            sendAdd = chatLocList.get(position).getAddString();
            chatShareLocAdapter.notifyDataSetChanged();
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(dragLatitude, dragLongitude), 17, 0, 0)), 1000, null);
            if (chooseMarker != null) {
                chooseMarker.destroy();
            }
            // Row 0 is the searched point itself and gets no extra marker, and "special" mode
            // never adds one.
            if (position != 0 && !isLocFlag.equals("special")) {
                chooseMarker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.point1)).anchor(0.5f, 0.5f));
                chooseMarker.setPosition(new LatLng(dragLatitude, dragLongitude));


            }
            // The camera animation above will finish with onCameraChangeFinish, which reads this
            // flag and skips the rebuild.
            isChooseLocFlg = true;
        }
    }

    /**
     * Arms a next-page load when the last row comes into view, and fires it once scrolling stops.
     */
    private class ChatLocListOnScrollListener implements AbsListView.OnScrollListener {

        /**
         * Armed by onScroll and consumed by onScrollStateChanged, so each reach of the list bottom
         * loads at most one page.
         */
        private boolean lastRows = false;//没有数据
        /**
         * First-visible index and visible count from the last bottom hit, used to ignore repeat
         * callbacks at the same position.
         */
        private int lastSavedFirst = -1;
        private int lastSavedVisible = -1;

        @Override
        public void onScrollStateChanged(AbsListView absListView, int i) {

            // Loads the next page only after scrolling stops, then disarms so idle events that
            // follow do nothing.
            if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastRows) {
                refreshData();
                lastRows = false;
            }

        }

        @Override
        public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            //假如已经滚动到最后一行  并且当前所见证的数量小于总数
            if (i1 < i2) {
                // The last row is visible when first plus visible count equals the total; for
                // example, 20 + 10 == 30 for a 30-row list.
                if ((i + i1) == i2) {
                    // A larger first index with fewer visible rows only updates the saved values
                    // and does not arm a load.
                    if (i > lastSavedFirst && i1 < lastSavedVisible) {
                        //在上滚
                        this.lastSavedFirst = i;
                        this.lastSavedVisible = i1;
                        return;
                    }
                    // A repeated callback at the same first index does not arm a load again.
                    if (i == lastSavedFirst) {
                        return;
                    }
                    this.lastSavedFirst = i;
                    this.lastSavedVisible = i1;
                    // A search with a single page has nothing more to load.
                    if (poiResult.getPageCount() == 1) {
                        return;
                    }
                    lastRows = true;
                }
            }
        }
    }


}
