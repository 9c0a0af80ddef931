/*
 * A map screen that lets the user pick a place, and returns it with a map snapshot to the screen
 * that started it. A single location fix and the nearby-place search fill searchedPointList, which
 * the list adapter shows directly, and mCurrentSelect marks the chosen entry. Picking an entry in
 * the list moves the camera to that entry, and a result from the search page replaces the list
 * with the returned place. Pressing send centres the map on the chosen entry, snapshots it after a
 * short delay, writes the snapshot to a JPEG in the image cache, then returns the place and image
 * path as the activity result.
 */
package com.oa8000.chat.htMap.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.OnPermissionCallback;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.databinding.ActivityMapSearchTencentBinding;
import com.oa8000.chat.htMap.adapter.MapLocationListTencentAdapter;
import com.oa8000.chat.htMap.entity.LocationPointTencent;
import com.oa8000.chat.htMap.vm.MapSearchVM;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.utils.AppUtils;
import com.oa8000.libcore.utils.StorageUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.utils.XXPermissionsUtil;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.ExploreParam;
import com.tencent.lbssearch.object.result.ExploreResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MapSearchTencentActivity extends BaseActivityMVVM<ActivityMapSearchTencentBinding, MapSearchVM> implements LocationSource {
    /**
     * Request code for the system location-settings screen; onActivityResult uses it to re-check
     * GPS on return.
     */
    private final static int PRIVATE_CODE = 0x0001;

    //地图对象
    protected TencentMap tencentMap;

    private SupportMapFragment supportMapFragment;
    protected UiSettings mapUiSettings;
    private FragmentManager fm;

    private TencentLocationManager locationManager;


    /**
     * The centre pin from the latest fix; it is removed before a new one is added, so only one
     * exists.
     */
    private Marker marker;

    //位置，名称，地址
    private double latitude;
    private double longitude;
    private String addressTitle;
    private String address;

    /**
     * Backing list of the adapter: index 0 is the fix or the searched place, and nearby results
     * follow it.
     */
    private List<LocationPointTencent> searchedPointList = new ArrayList<>();
    private MapLocationListTencentAdapter listAdapter;

    /**
     * Index into searchedPointList of the entry that send returns; sendSelectLocation treats -1 as
     * no selection.
     */
    private int mCurrentSelect = 0;

    /**
     * Supplied by the map through activate; initLocation pushes each fix to it so the my-location
     * layer shows it.
     */
    private LocationSource.OnLocationChangedListener locationChangedListener;

    /**
     * City of the latest fix, passed to the search page as its "city" extra.
     */
    private String locCity;

    /**
     * Written by onSaveBitmap just before sendSelectLocation puts it into the result.
     */
    private String imagePath;

    /**
     * Counter behind searchRoundPoi: each search takes the next value, and a response is used only
     * if no later search has started since.
     */
    private int searchSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The map and location SDK privacy flags are set before super.onCreate, so they are in
        // place before the base activity does its setup.
        TencentMapInitializer.setAgreePrivacy(getApplicationContext(),true);
        com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer.start(getApplicationContext());
        TencentLocationManager.setUserAgreePrivacy(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_map_search_tencent;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }



    /**
     * Wires the two nav-bar actions (send and search), asks for location access, then sets up the
     * map, the fix and the list.
     */
    @Override
    public void initData() {
        super.initData();
        binding.navBar.setNavigationTitle(getString(R.string.chat_location_send));
        binding.navBar.showNavigationRightText();
        binding.navBar.setNavigationRrghtPartTitle(getString(R.string.chat_send));
        binding.navBar.setOnRightClickInterface(() -> {
            // Send acts only when mCurrentSelect is a valid index; with an empty list nothing
            // happens.
            if (searchedPointList.size() > mCurrentSelect) {
                LatLng point = searchedPointList.get(mCurrentSelect).getPoint();
                setMapCenter(point.latitude, point.longitude);
                //地图移动后截图，再发送所选位置
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The 100 ms delay gives the map time to draw at the new centre, so the
                        // snapshot shows the chosen place; the bitmap then flows into
                        // onSaveBitmap.
                        tencentMap.snapshot(new TencentMap.SnapshotReadyCallback() {
                            @Override
                            public void onSnapshotReady(Bitmap bitmap) {
                                onSaveBitmap(bitmap, mContext);
                            }
                        }, Bitmap.Config.ARGB_8888);
                    }
                }, 100);



            }
        });

        binding.navBar.showNavigationRightSecendText();
        binding.navBar.setNavigationRrghtPartSecondTitle(getString(R.string.chat_search));
        binding.navBar.setOnRightSecondClickInterface(() -> {
            // The search page's result comes back as request code 101 in onActivityResult.
            Intent searchIntent = new Intent(mContext, MapSearchPageTencentActivity.class);
            searchIntent.putExtra("city", locCity);//需要搜索的城市
            startActivityForResult(searchIntent, 101);
        });


        // When access is granted in full, the permission callback runs initMap again, which starts
        // a new location request.
        checkLocationPermissions();

        //初始化地图
        initMap();
        //初始化列表
        initLocationList();
    }


    /**
     * 初始化地图
     */
    public void initMap() {

        // Expects the layout to hold a SupportMapFragment with id mapView; getMap is called right
        // away, so the fragment must already be attached.
        fm = getSupportFragmentManager();
        supportMapFragment = (SupportMapFragment) fm.findFragmentById(R.id.mapView);
        tencentMap = supportMapFragment.getMap();
        //设置地图属性
        mapUiSettings = tencentMap.getUiSettings();
        //隐藏定位按钮
        mapUiSettings.setMyLocationButtonEnabled(false);
        //设置比例尺控件是否可见
        mapUiSettings.setScaleViewEnabled(true);
        //设置比例尺控件的渐变效果
        mapUiSettings.setScaleViewFadeEnable(true);
        //设置指南针是否可见
        mapUiSettings.setCompassEnabled(true);
        //设置Logo位置
        mapUiSettings.setLogoPosition(2);
        //设置SDK自身带的比例尺控件的位置点
        mapUiSettings.setScaleViewPositionWithMargin(0, 0, 100, 0, 0);
        // A fixed default centre at zoom 16, shown until a fix or a chosen place moves the camera.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(
                new CameraPosition(
                        new LatLng(39.984066, 116.307548),      //中心点
                        16,             //缩放级别
                        0f,          //俯仰角
                        0f));     //偏航角
        tencentMap.moveCamera(cameraUpdate);

        //定位
        initLocation();
    }

    /**
     * Requests one fresh GPS-first fix in GCJ-02 coordinates, with the callback on the main
     * looper, and hooks this activity in as the map's location source.
     */
    private void initLocation(){
        locationManager = TencentLocationManager.getInstance(this);
        // 设置坐标系为 gcj-02
        locationManager.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02);
        TencentLocationRequest request = TencentLocationRequest.create();
        request.setGpsFirst(true);

        locationManager.requestSingleFreshLocation(request, new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int errorCode, String reason) {
                if (errorCode == 0){
                    try {
                        // When AppUtils.assertValidRequest rejects mContext, the fix is dropped
                        // and nothing on screen changes.
                        if (!AppUtils.assertValidRequest(mContext)){
                            return;
                        }
                        // An android.location.Location copy of the fix is built because that is
                        // the type the LocationSource listener takes.
                        Location location = new Location(tencentLocation.getProvider());
                        location.setLatitude(tencentLocation.getLatitude());
                        location.setLongitude(tencentLocation.getLongitude());
                        location.setAccuracy(tencentLocation.getAccuracy());
                        addressTitle = tencentLocation.getName();
                        address = tencentLocation.getAddress();
                        latitude = tencentLocation.getLatitude();
                        longitude = tencentLocation.getLongitude();
                        locCity = tencentLocation.getCity();
                        if (locationChangedListener != null) {
                            locationChangedListener.onLocationChanged(location);
                        }
                        // Each successful fix replaces the marker. It is pinned to the map's
                        // screen centre, so it stays centred while the map pans. For a 1080×1500
                        // map the fixing point is (540, 750).
                        if (marker != null) {
                            marker.remove();
                        }
                        marker = tencentMap.addMarker(new MarkerOptions()
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.drawable_map_center))
                                .alpha(0.7f)
                                .flat(true)
                                .clockwise(false).infoWindowEnable(true));

                        marker.setFixingPointEnable(true); //设置固定在屏幕上某一位置
                        marker.setFixingPoint(tencentMap.getMapWidth() / 2, tencentMap.getMapHeight() / 2); //设置固定位置的坐标点


                        // The fix becomes the only selected entry at index 0; the nearby results
                        // started below are appended after it.
                        LocationPointTencent mLocationPoint = new LocationPointTencent();
                        mLocationPoint.setName(addressTitle);
                        mLocationPoint.setAddress(address);
                        mLocationPoint.setPoint(new LatLng(latitude, longitude));
                        mLocationPoint.setSelected(true);
                        searchedPointList.clear();
                        searchedPointList.add(mLocationPoint);
                        mCurrentSelect = 0;

                        listAdapter.notifyDataSetChanged();

                        setMapCenter(latitude, longitude);

                        LatLng point = new LatLng(latitude, longitude);
                        searchRoundPoi(point);
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onStatusUpdate(String s, int i, String s1) {

            }
        }, Looper.getMainLooper());

        // The first config makes this activity the location source; the second is built from the
        // current config, so the source is kept when my-location is enabled.
        tencentMap.setMyLocationConfig(MyLocationConfig.newBuilder().setLocationSource(this).build());
        tencentMap.setMyLocationConfig(MyLocationConfig.newBuilder(tencentMap.getMyLocationConfig()).setMyLocationEnabled(true).build());

    }

    /**
     * Searches places within a radius of 2000 around point and appends each result that has a
     * non-empty title to searchedPointList; failures are only logged.
     */
    protected void searchRoundPoi(LatLng point) {
        //初始化对象
        ExploreParam.Nearby requestParam = new ExploreParam.Nearby(point, 2000);
        ExploreParam param = new ExploreParam(requestParam);
        // 设置排序方式
        param.policy(ExploreParam.Policy.DEFAULT);

        TencentSearch mTencentSearch = new TencentSearch(this);
        // Example: searches 1 and 2 start back to back; if 1 answers after 2 began, searchSeq is
        // 2, so the answer to 1 is dropped.
        final int seq = ++searchSeq;
        mTencentSearch.explore(param, new HttpResponseListener<ExploreResultObject>() {
            @Override
            public void onFailure(int statusCode, String responseString, Throwable throwable) {
                Log.v("SearchDemo", "onFailure" + statusCode + "  " + responseString + "  " + throwable);
            }

            @Override
            public void onSuccess(int statusCode, ExploreResultObject responseObject) {
                Log.v("SearchDemo", "onSuccess" + statusCode);
                if (seq != searchSeq)
                    return;
                if (responseObject == null)
                    return;
                if (responseObject.data == null)
                    return;
                List<ExploreResultObject.SearchResultData> dataList = responseObject.data;
                int i, len;
                ExploreResultObject.SearchResultData data;
                for (i = 0, len = dataList.size(); i < len; i++) {
                    data = dataList.get(i);
                    // Results without a title are skipped; with the fix in the list and three
                    // results, one of them untitled, the list ends with three entries.
                    if (!StringUtils.isEmpty(data.title)) {
                        Log.v("SearchDemo", "title:" + data.title + ";" + data.address + ";" + data.latLng);
                        LocationPointTencent mLocationPoint = new LocationPointTencent();
                        mLocationPoint.setName(data.title);
                        mLocationPoint.setAddress(data.address);
                        mLocationPoint.setPoint(data.latLng);
                        // Results are appended, not replacing, so the selected entry at index 0
                        // keeps its place and selection.
                        searchedPointList.add(mLocationPoint);
                    }
                }

                listAdapter.notifyDataSetChanged();

            }
        });

    }

    /**
     * Asks for fine location only when the GPS provider is on; otherwise sends the user to
     * location settings and re-checks on return.
     */
    private void checkLocationPermissions() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean ok = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (ok) {
            XXPermissionsUtil.getInstance().with(mContext)
                    .permission("android.permission.ACCESS_FINE_LOCATION")
                    .showWindowTips(getString(R.string.permission_description_location), getString(R.string.permission_description_location_desc))
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // Partial grants show the denial toast instead of reloading the map.
                            if (all) {
                                initMap();
                            } else {
                                ToastUtils.showShort(getString(R.string.permission_description_location_denial_tips));
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            ToastUtils.showShort(getString(R.string.permission_description_location_denial_tips));
                        }
                    });
        } else {
            ToastUtils.showShort(getString(R.string.permission_description_gps_denial_tips));
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // Started for a result, so onActivityResult sees PRIVATE_CODE when the user comes back
            // from settings.
            startActivityForResult(intent, PRIVATE_CODE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return from settings re-runs the check only if GPS is now on; if it is still off, no
        // further prompt is shown.
        if (requestCode == PRIVATE_CODE) {
            LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                checkLocationPermissions();
            }
            return;
        }
        // Result from the search page: the returned place replaces the list as the selected entry,
        // the map centres on it, and a nearby search fills the list below it.
        if (resultCode == RESULT_OK && requestCode == 101) {
            if (null == data) {
                return;
            }

            // Defaults are used when the extras are missing; name and address may be null.
            double longitude = data.getDoubleExtra("longitude", 116.407525);
            double latitude = data.getDoubleExtra("latitude", 39.904030);
            String address = data.getStringExtra("address");
            String name = data.getStringExtra("name");
            LocationPointTencent mLocationPoint = new LocationPointTencent();
            mLocationPoint.setName(name);
            mLocationPoint.setAddress(address);
            mLocationPoint.setPoint(new LatLng(latitude, longitude));
            mLocationPoint.setSelected(true);
            searchedPointList.clear();
            searchedPointList.add(mLocationPoint);
            mCurrentSelect = 0;

            listAdapter.notifyDataSetChanged();

            setMapCenter(latitude, longitude);

            LatLng point = new LatLng(latitude, longitude);
            searchRoundPoi(point);
        }
    }

    /**
     * Writes the snapshot at full JPEG quality to a file in the image cache named by the current
     * time in milliseconds, then sends; an IOException shows a toast and nothing is sent.
     */
    final void onSaveBitmap(Bitmap bitmap, Context context) {
        imagePath = StorageUtils.getImageCachePath(context) + File.separator + System.currentTimeMillis() + ".jpg";

        File file = new File(imagePath);
        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

            sendSelectLocation();
        } catch (IOException e) {
            ToastUtils.showShort(getString(R.string.location_failed));
        }
    }

    /**
     * Reads the chosen entry through the adapter's data, which is searchedPointList itself, and
     * returns it with imagePath in the intent that started this activity.
     */
    private void sendSelectLocation() {
        if (listAdapter.getData().isEmpty()) {
            ToastUtils.showShort(getString(R.string.location_failed));
            return;
        }
        if (mCurrentSelect == -1) {
            ToastUtils.showShort(getString(R.string.location_failed));
            return;
        }

        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        // "locationName" carries the entry's address and "locationStreet" its name.
        bundle.putString("locationName", listAdapter.getData().get(mCurrentSelect).getAddress());
        bundle.putString("locationStreet", listAdapter.getData().get(mCurrentSelect).getName());
        bundle.putDouble("latitude", listAdapter.getData().get(mCurrentSelect).getPoint().getLatitude());
        bundle.putDouble("longitude", listAdapter.getData().get(mCurrentSelect).getPoint().getLongitude());
        bundle.putString("imagePath", imagePath);
        intent.putExtras(bundle);
        // The result goes back on the starting intent with the bundle added, and finish closes the
        // screen.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The adapter is built over searchedPointList itself; the code elsewhere changes that list and
     * then notifies the adapter.
     */
    private void initLocationList() {
        //初始化列表对象
        listAdapter = new MapLocationListTencentAdapter(R.layout.item_location_list, searchedPointList);

        binding.setLayoutManager(new LinearLayoutManager(mContext));
        binding.setListAdapter(listAdapter);

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears the old selection before moving mCurrentSelect, so only one row shows as
                // selected; the map then centres on the tapped place.
                listAdapter.getData().get(mCurrentSelect).setSelected(false);
                listAdapter.notifyItemChanged(mCurrentSelect);
                mCurrentSelect = position;

                listAdapter.getData().get(position).setSelected(true);
                listAdapter.notifyItemChanged(position);


                LatLng point = listAdapter.getData().get(position).getPoint();
                setMapCenter(point.getLatitude(), point.getLongitude());

            }
        });
    }

    /**
     * Jumps without animation to the point at zoom 16 with no tilt or rotation, the same view used
     * for the default centre.
     */
    private void setMapCenter(double latitude, double longitude) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(
                new CameraPosition(
                        new LatLng(latitude, longitude),      //中心点
                        16,             //缩放级别
                        0f,          //俯仰角
                        0f));     //偏航角
        tencentMap.moveCamera(cameraUpdate);
    }

    /**
     * Called by the map once this activity is set as its location source; the listener is kept for
     * later fixes.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        this.locationChangedListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {

    }
}
