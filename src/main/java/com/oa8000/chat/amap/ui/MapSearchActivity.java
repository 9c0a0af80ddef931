/*
 * Screen where the user picks a nearby place to send, and gets back its coordinates and a map
 * snapshot. initData creates the map view, wires the send button, builds the list and checks GPS
 * and the location permission. Once both are on, initMap starts a single high-accuracy location
 * fix. The fix centres the map, draws a marker and searches for places within 1000 m in the fix's
 * city. Later camera moves of at least 10 m re-centre and search again. Results fill the list with
 * the first entry selected. The send button saves a JPEG screenshot, then returns the selected
 * place and the image path through setResult.
 */
package com.oa8000.chat.amap.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.library.baseAdapters.BR;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.chat.R;
import com.oa8000.chat.amap.adapter.MapLocationListAdapter;
import com.oa8000.chat.amap.entity.LocationPoint;
import com.oa8000.chat.amap.vm.MapSearchVM;
import com.oa8000.chat.databinding.ActivityMapSearchBinding;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.utils.StorageUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 地图位置搜索
 */
public class MapSearchActivity extends BaseActivityMVVM<ActivityMapSearchBinding, MapSearchVM>
        implements AMapLocationListener, PoiSearch.OnPoiSearchListener,
        AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener {
    /**
     * 声明AMapLocationClient类对象
     */
    private AMapLocationClient locationClient;

    private MapLocationListAdapter listAdapter;
    /**
     * Zoom used whenever setMapCenter moves the camera. It is refreshed after every camera move,
     * so re-centring keeps the user's zoom.
     */
    private float mZoomLevel = 16;
    /**
     * Last centre set through setMapCenter. onCameraChangeFinish measures how far the camera moved
     * from it.
     */
    private LatLng mCenterPoint;
    private LatLonPoint searchLatLonPoint;
    private GeocodeSearch geocodeSearch;
    /**
     * The adapter's initial backing list. searchRoundPoi clears it before each search.
     */
    private List<LocationPoint> searchedPointList = new ArrayList<>();
    /**
     * Kept so the map view can be created with it in initData.
     */
    private Bundle savedInstanceState;
    /**
     * Index into the adapter's data of the selected row. It is reset to 0 on every non-empty
     * search result.
     */
    private int mCurrentSelect;
    /**
     * Path of the latest map screenshot, returned to the caller with the selected place.
     */
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            locationClient.stopLocation();
            // Stops and releases the location client; it stays null if the permission or GPS check
            // never reached initMap.
            locationClient.onDestroy();
        }
        //销毁地图
        binding.mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view needs its lifecycle calls forwarded by the activity.
        binding.mapView.onResume();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_map_search;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    private static final int PRIVATE_CODE = 1;  // 打开定位设置页面的请求码


    @Override
    public void initData() {
        //显示地图
        binding.mapView.onCreate(savedInstanceState);
        binding.navBar.setTitle(getString(R.string.chat_location_send));
        binding.navBar.showRightText(getString(R.string.chat_send),getResources().getColor(R.color.oa_white),false);
        binding.navBar.setRightWrapperListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The screenshot arrives asynchronously. The callback writes the file first and
                // only then sends, so the returned path always points to a written image.
                binding.mapView.getMap().getMapScreenShot(new AMap.OnMapScreenShotListener() {
                    @Override
                    public void onMapScreenShot(Bitmap bitmap) {
                        onSaveBitmap(bitmap,MapSearchActivity.this);
                    }
                });
            }
        });
        initLocationList();
        checkLocationPermissions();
    }

    private void onSaveBitmap(Bitmap bitmap, Context context) {
        // File name is the current time in milliseconds plus .jpg, inside the app's image cache
        // directory.
        imagePath = StorageUtils.getImageCachePath(context) + File.separator + System.currentTimeMillis() + ".jpg";
        File imageFile = new File(imagePath);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(imageFile);
            // Quality 100, the highest JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            // Reached only if writing succeeded. On an IO error nothing is sent and the screen
            // stays open, and the finally block's second close is harmless.
            sendSelectLocation();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void sendSelectLocation() {
        // Nothing can be sent before a search has produced at least one row.
        if(listAdapter.getData().isEmpty()||mCurrentSelect==-1){
            ToastUtils.showShort("位置获取失败，请稍后再试~");
            return;
        }
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        // The POI's address goes into locationName and its title into locationStreet.
        bundle.putString("locationName",listAdapter.getData().get(mCurrentSelect).getAddress());
        bundle.putString("locationStreet", listAdapter.getData().get(mCurrentSelect).getName());
        bundle.putDouble("latitude", listAdapter.getData().get(mCurrentSelect).getPoint().getLatitude());
        bundle.putDouble("longitude",listAdapter.getData().get(mCurrentSelect).getPoint().getLongitude());
        bundle.putString("imagePath",imagePath);
        intent.putExtras(bundle);
        // Returns the activity's own launch intent, now carrying the extras, with RESULT_OK.
        setResult(RESULT_OK,intent);
        finish();
    }

    private void initLocationList() {
        listAdapter = new MapLocationListAdapter(R.layout.item_location_list,searchedPointList);
        binding.setLayoutManager(new LinearLayoutManager(this));
        binding.setListAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears the old selection and marks the new one, refreshing just those two rows
                // instead of the whole list.
                listAdapter.getData().get(mCurrentSelect).setSelected(false);
                listAdapter.notifyItemChanged(mCurrentSelect);
                mCurrentSelect = position;
                listAdapter.getData().get(position).setSelected(true);
                listAdapter.notifyItemChanged(position);
                //跳转到指定位置
                LatLonPoint point = listAdapter.getData().get(position).getPoint();
                // setMapCenter updates mCenterPoint before animating. The camera-finish event that
                // follows then measures a distance near zero to the same point, so the list is not
                // searched again.
                setMapCenter(point.getLatitude(),point.getLongitude());
            }
        });
    }


    private void checkLocationPermissions(){
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // GPS must be on. If it is off, the system location settings open, and onActivityResult
        // checks again on return.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
                RxPermissions rxPermissions = new RxPermissions(this);
                boolean isGranted = rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
                if (!isGranted) {
                    rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    initMap();
                                } else {
                                    ToastUtils.showShort("请允许定位后使用该功能");
                                }
                            }
                        });
                } else {
                    initMap();
                }
        }else{
            ToastUtils.showShort("系统检测到未开启GPS定位服务,请开启");
            Intent intent = new Intent();
            intent.setAction(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            //打开系统定位设置页面
            startActivityForResult(intent, PRIVATE_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If GPS is still off after returning from settings, nothing further happens and the user
        // is not prompted again.
        if (requestCode == PRIVATE_CODE) {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                checkLocationPermissions();
            }
        }
    }

    private void initMap(){
        //设置高德地图隐私权限
        try {
            // The privacy flags are set before the geocoder and the location client are created.
            ServiceSettings.updatePrivacyShow(this,true,true);
            ServiceSettings.updatePrivacyAgree(this,true);
            geocodeSearch = new GeocodeSearch(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        geocodeSearch.setOnGeocodeSearchListener(this);
        //地图移动监听
        binding.mapView.getMap().setOnCameraChangeListener(this);
        //地图其他参数配置
        UiSettings uiSettings = binding.mapView.getMap().getUiSettings();
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        try {
            //初始化定位
            locationClient = new AMapLocationClient(this);
            //定位参数配置
            AMapLocationClientOption locationClientOption = new AMapLocationClientOption();
            // Network positioning is not forced to wait for GPS, and an address is requested with
            // the fix.
            locationClientOption.setGpsFirst(false);
            locationClientOption.setNeedAddress(true);
            //使用高精度模式
            locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置单次定位参数
            locationClientOption.setOnceLocation( true);

            locationClient.setLocationOption(locationClientOption);
            //设置定位回调监听
            locationClient.setLocationListener(this);
            //启动定位
            locationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Poi数据搜索结束回调
     *
     * @param poiResult 结果集
     * @param rCode     返回码
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // A null or empty result returns early. The list stays as searchRoundPoi cleared it;
        // showLoading is reset and a message is shown.
        if(poiResult == null || poiResult.getPois() == null || poiResult.getPois().isEmpty()){
            viewModel.showLoading.setValue(false);
            ToastUtils.showShort("无结果");
            return;
        }
        List<LocationPoint> pointList = new ArrayList<>(poiResult.getPois().size());
        for (PoiItem poiItem : poiResult.getPois()){
            LocationPoint locationPoint = new LocationPoint();
            locationPoint.setId(poiItem.getPoiId());
            locationPoint.setName(poiItem.getTitle());
            locationPoint.setPoint(poiItem.getLatLonPoint());
            locationPoint.setSelected(false);
            // Province, city, district and snippet are joined without separators.
            locationPoint.setAddress(poiItem.getProvinceName()+poiItem.getCityName()+poiItem.getAdName()+poiItem.getSnippet());
            pointList.add(locationPoint);
        }
        // The first result is pre-selected, so Send works without tapping a row.
        mCurrentSelect = 0;
        pointList.get(0).setSelected(true);
        // Replaces the rows with the new results, after searchRoundPoi showed the list empty
        // during the search.
        listAdapter.setNewData(pointList);
        viewModel.showLoading.setValue(false);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * 设置地图中心点
     * @param latitude 纬度
     * @param longitude 经度
     */
    private void setMapCenter(double latitude,double longitude){
        mCenterPoint = new LatLng(latitude, longitude);
        // Keeps the current zoom while moving the centre.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(mCenterPoint, mZoomLevel);
        binding.mapView.getMap().animateCamera(cameraUpdate);
    }

    private void searchRoundPoi( LatLonPoint PointLatLonPoint){
        // Shows loading and empties the list before the asynchronous search; onPoiSearched fills
        // the list or reports no result.
        viewModel.showLoading.setValue(true);
        searchedPointList.clear();
        listAdapter.setNewData(searchedPointList);
        // Empty keyword and type with the city code of mLocation, so mLocation must already be
        // set. onLocationChanged sets it first, and onCameraChangeFinish checks it.
        PoiSearch.Query query = new PoiSearch.Query("","",mLocation.getCityCode());
        query.setPageNum(1);
        // Only the first page of at most 50 places is requested.
        query.setPageSize(50);
        try {
            PoiSearch poiSearch = new PoiSearch(this,query);
            // Limits the search to 1000 m around the given point.
            poiSearch.setBound(new PoiSearch.SearchBound(PointLatLonPoint,1000));
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    private AMapLocation mLocation;
    private MarkerOptions mLocationMarker;
    /**
     * 绘制选择地图点
     */
    private void drawLocationPoint(){
        // Adds a new marker at mCenterPoint, so it must run after setMapCenter. It is called only
        // once per fix, from onLocationChanged.
        mLocationMarker = new MarkerOptions();
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.mipmap.current_loc);
        mLocationMarker.icon(icon);
        mLocationMarker.position(mCenterPoint);
        binding.mapView.getMap().addMarker(mLocationMarker);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                // A successful reverse geocode updates the city code used by the next search, then
                // searches around searchLatLonPoint.
                mLocation.setCityCode(result.getRegeocodeAddress().getCityCode());
                searchRoundPoi(searchLatLonPoint);
            } else {
                ToastUtils.showShort("无结果");
            }
        } else if (rCode == 27) {
            ToastUtils.showShort("网络错误");
        } else if (rCode == 32) {
            ToastUtils.showShort("key错误");
        } else {
            ToastUtils.showShort("其他错误");
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }


    @Override
    public void onLocationChanged(AMapLocation location) {

            if (location != null) {
                // Error code 0 means a valid fix. Any other fix is ignored without a message, so
                // the list stays empty.
                if (location.getErrorCode() == 0) {
                    mLocation = location;
                    setMapCenter(location.getLatitude(),location.getLongitude());
                    drawLocationPoint();
                    searchRoundPoi(new LatLonPoint(location.getLatitude(),location.getLongitude()));
                }
            }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {


    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Stores the user's zoom so later setMapCenter calls keep it.
        mZoomLevel = cameraPosition.zoom;
        // Camera moves before the first fix are ignored, because the search needs mLocation's city
        // code.
        if(mLocation!=null){
            float distance = AMapUtils.calculateLineDistance(mCenterPoint,cameraPosition.target);
            // For example, dragging the map 25 m re-centres and searches around the new target,
            // while a 5 m drag keeps the current list.
            if(distance>=10){
               setMapCenter(cameraPosition.target.latitude,cameraPosition.target.longitude);
                searchRoundPoi(new LatLonPoint(cameraPosition.target.latitude,cameraPosition.target.longitude));
            }
        }


    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
