/*
 * A clock-in screen that takes the device position, checks it against configured sign centers and
 * submits an attendance record with a remark and photos. After location permission is granted,
 * initMap starts a Baidu location client, and MyLocationListener keeps latitude, longitude and
 * address current while moving the map marker. Tapping the clock-in button first requires the GPS
 * provider to be on. fetchHrWorkLocateList then either submits directly or matches a Wi-Fi BSSID
 * or a distance radius before calling setPhoneLocationOnlineTime. Photos live in two lists that
 * share indexes, and the toolbar's right action loads raw records, groups them by day and shows
 * them in a popup.
 */
package com.oa8000.hrwork.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.CoordUtil;
import com.baidu.mapapi.model.LatLng;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.oa8000.common.entity.FileEntity;
import com.oa8000.common.model.hrwork.HrWorkRawDataModel;
import com.oa8000.common.model.hrwork.HrWorkSignCenterModel;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.hrwork.BR;
import com.oa8000.hrwork.R;
import com.oa8000.hrwork.adapter.HtHrWorkRawDataDateAdapter;
import com.oa8000.hrwork.adapter.HtHrWorkShowImageAdapter;
import com.oa8000.hrwork.databinding.ActivityHtHrWorkLocationSignBdBinding;
import com.oa8000.hrwork.service.HtHrworkNetApi;
import com.oa8000.hrwork.vm.HtHrworkListVM;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.utils.Keyboard1Utils;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.StorageUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.utils.UploadUtils;
import com.oa8000.libcore.utils.VersionControl;
import com.oa8000.libcore.views.navigation.NavigationDetail;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 无线网络定位打卡界面
 *
 */
public class HtHrWorkLocationSignBDActivity extends BaseActivityMVVM<ActivityHtHrWorkLocationSignBdBinding, HtHrworkListVM> implements View.OnClickListener {


    /**
     * 定位SDK核心类
     */
    public LocationClient mLocationClient = null;

    /**
     * 百度地图控制类
     */
    private BaiduMap mBaiduMap;

    /**
     * 第一次定位
     */
    private boolean isFirstLoc = true;

    /**
     * Longitude of the latest fix, written by MyLocationListener and sent as a string on submit;
     * it stays 0.0 until a fix arrives.
     */
    private double longitude;

    private double latitude;

    /**
     * Submitted address: built by the listener from network or GPS fixes, and possibly replaced by
     * a sign center's locate name during verification.
     */
    private String address;

    /**
     * First argument of setPhoneLocationOnlineTime; initParam sets it to -1 when locateFlg is 1
     * and to -2 otherwise.
     */
    private int flg = -2;


    /**
     * 顶部toolbar
     */
    private NavigationDetail navigation;

    private ListView listView;

    private PopupWindow popup;

    private View popView;

    /**
     * Read from the launching intent, defaulting to 0; only 0 enables sign center verification and
     * the second toolbar button.
     */
    private int locateFlg = 0;

    /**
     * 记录
     */
    private HtHrWorkRawDataDateAdapter adapter;

    private String staffNum;

    private String cardId;

    private String areaId;

    private String queryUserOrCardId;

    private String recordPic;

    private String recordMemo;

    /**
     * BSSID of the connected access point, refreshed on every clock-in tap; null when
     * getConnectedWifiMacAddress finds no match.
     */
    private String macValue = "";

    private String startDate;

    private String endDate;

    /**
     * Record type passed to the history query: 6 when locateFlg is 1, otherwise -1.
     */
    private int queryRecordType = -1;

    private int personalFlagInt = 1;

    //图片列表
    private List<String> imageList = new ArrayList<>();
    /**
     * Grid showing imageList; it is made visible when a photo is added and hidden when the list
     * empties or a submit succeeds.
     */
    private GridView imageGridView;
    /**
     * Adapter over imageList, whose entries are file URIs; index i here always refers to the same
     * photo as index i of fileModelList.
     */
    private HtHrWorkShowImageAdapter imageAdapter;

    /**
     * 上传用
     */
    private List<FileEntity> fileModelList = new ArrayList<>();


    @Override
    public int initContentView(Bundle savedInstanceState) {
        // Layout that supplies the data binding class used as binding throughout.
        return R.layout.activity_ht_hr_work_location_sign_bd;
    }

    @Override
    public int initVariableId() {
        // Binding variable id under which the view model is attached to the layout.
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        //获取传进来的参数：locateFlg
        locateFlg = getIntent().getIntExtra("locateFlg", 0);
        // Maps the launch mode to the submit flag and record type, e.g. locateFlg 1 gives flg -1
        // and queryRecordType 6, and any other value gives -2 and -1.
        if(locateFlg == 1) {
            flg = -1;
            queryRecordType = 6;
        } else {
            flg = -2;
            queryRecordType = -1;
        }
    }

    @Override
    public void initData() {
        super.initData();

        // On API 24 and above, the VM policy is replaced with one built from a new builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode. VmPolicy.Builder();
            StrictMode. setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }


        // 点击图标弹出选择窗口
        popView = getLayoutInflater().inflate(R.layout.pop_hrwork_historical, null);
        // Created full screen; the real height is recalculated each time the popup is opened.
        popup = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //空白处点击关闭
        popup.setOutsideTouchable(true);

        //顶部
        navigation = (NavigationDetail) findViewById(R.id.hrwork_top);
        navigation.showNavigationLeftPart();

        navigation.showNavigationRightText();
        navigation.setNavigationRrghtPartTitle(getString(R.string.hrworkHistoricalRecords));
        // Closes the keyboard, starts the asynchronous history fetch and shows the popup at once;
        // the list fills in when the response sets the adapter.
        navigation.setOnRightClickInterface(() -> {
            //隐藏键盘
            ScreenUtils.closeKeybord(mContext);

            //查询记录
            fetchHrWorkRawDataList();

            //显示记录，点击空白处收回
            WindowManager windowManager = getWindowManager();
            DisplayMetrics outMetrics = new DisplayMetrics();
            Display display = windowManager.getDefaultDisplay();
            display.getMetrics(outMetrics);

            // The popup takes 90 percent of screen height minus the toolbar, e.g. 2000 px screen
            // and 150 px toolbar give 1800 - 150 = 1650 px.
            int height = (int) (outMetrics.heightPixels * 0.9) - navigation.getHeight();
            popup.setHeight(height);

            popup.showAsDropDown(navigation);
        });

        // Mode 0 shows the attendance title plus a second right button that opens
        // HtHrWorkSignRecordActivity; any other mode shows the location title only.
        if(locateFlg == 0)  {
            navigation.setNavigationTitle(getString(R.string.hrworkAttendance));

            navigation.showNavigationRightSecondPart();
            navigation.setOnRightSecondClickInterface(() -> startActivity(new Intent(mContext, HtHrWorkSignRecordActivity.class)));
        } else {
            navigation.setNavigationTitle(getString(R.string.hrworkLocation));
        }


        //打卡
        if (App.ISDALIANJIANTOU) {
            // The clock-in button image depends on the App.ISDALIANJIANTOU flag first, then on
            // whether the language is CN.
            binding.hrworkAttendance.setBackgroundResource(R.mipmap.hrwork_attendance_jiantou);
        } else {
            if ("CN".equals(App.language())) {
                binding.hrworkAttendance.setBackgroundResource(R.mipmap.hrwork_attendance);
            } else {
                binding.hrworkAttendance.setBackgroundResource(R.mipmap.hrwork_attendance_en);
            }
        }
        // Both buttons and the popup background route to onClick, which tells them apart by view
        // id.
        binding.hrworkAttendance.setOnClickListener(this);

        binding.hrworkPhotograph.setOnClickListener(this);
        binding.hrworkRemark.setHint(getString(R.string.hrworkPleaseWriteRemark));
        //收回
        popView.findViewById(R.id.hrwork_historical_pop_bg).setOnClickListener(this);

        // The adapter is attached later, each time fetchHrWorkRawDataList returns.
        listView = popView.findViewById(R.id.hrwork_historical_pop_listview);

        imageGridView = findViewById(R.id.hrwork_image_gridview);


        //拍图片
        imageAdapter = new HtHrWorkShowImageAdapter(this, R.layout.item_hrwork_show_image, imageList);
        //设置图片删除事件
        imageAdapter.setOnClickDeleteImage(new HtHrWorkShowImageAdapter.OnClickDeleteImage() {
            // Removes the same position from both photo lists so the URIs and upload entities stay
            // aligned; the grid hides once no photo remains.
            @Override
            public void deleteImage(int position) {
                imageList.remove(position);
                imageAdapter.notifyDataSetChanged();

                fileModelList.remove(position);
                if (imageList.size() == 0) {
                    imageGridView.setVisibility(View.GONE);
                }
            }
        });
        imageGridView.setAdapter(imageAdapter);

        // The map and location client are set up only from the permission callback, so nothing is
        // located until the user grants access.
        startLocation();

        // A spacer view's height is set to each reported keyboard height.
        Keyboard1Utils.registerKeyboardHeightListener(this, height -> {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.viewKeyboard.getLayoutParams();
            layoutParams.height = height;
            binding.viewKeyboard.setLayoutParams(layoutParams);
        });

    }


    /**
     * 初始化定位
     */
    private void initMap() {
        //获取地图控制器
        mBaiduMap = binding.hrworkMap.getMap();
        //开启图层定位
        mBaiduMap.setMyLocationEnabled(true);

        //设置logo位置
        binding.hrworkMap.setLogoPosition(LogoPosition.logoPostionleftBottom);

        //设置是否显示比例尺控件
        binding.hrworkMap.showScaleControl(true);

        //设置是否显示缩放控件
        binding.hrworkMap.showZoomControls(false);

        //开启指南针
        mBaiduMap.getUiSettings().setCompassEnabled(true);

        //改变logo等位置
        mBaiduMap.setViewPadding(0, 0, 0, 100);

        // 中心点的图标样式
        MyLocationConfiguration config = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.FOLLOWING,
                // 定位图层显示方式
                true,
                // 是否显示方向信息
                null);
        // 设置定位图层配置信息，只有先允许定位图层后设置定位图层配置信息才会生效
        mBaiduMap.setMyLocationConfiguration(config);

        // 开启定位监听
        try {
            // Privacy consent is set before the client is built. If construction throws, the
            // exception is swallowed and mLocationClient stays null, so no listener is registered
            // and no fixes arrive.
            LocationClient.setAgreePrivacy(true);
            mLocationClient = new LocationClient(getApplicationContext());
        } catch (Exception e) {

        }

        if(mLocationClient != null) {
            // 注册定位监听
            mLocationClient.registerLocationListener(new MyLocationListener());
            // Requests GCJ02 coordinates every 1000 ms, with GNSS, address and location
            // description enabled; these feed the listener's address string.
            LocationClientOption option = new LocationClientOption();

            //定位要求：
            //高精度定位模式：这种定位模式下，会同时使用WiFi和GPS进行定位;
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

            //如果要对获得的坐标进行腾讯地图或者谷歌地图绘制，也需要符合相应的地图坐标系要求，所以进行相应的转换一般情况下会是这样：BD09II -> GCJ02 -> 地图提供的坐标
            option.setCoorType("GCJ02");
            /**可选，设置发起定位请求的间隔，int类型，单位ms
             * 如果设置为0，则代表单次定位，即仅定位一次，默认为0
             * 如果设置非0，需设置1000ms以上才有效
             */
            option.setScanSpan(1000);

            /**可选，设置是否使用gps，默认false
             * 使用高精度和仅用设备两种定位模式的，参数必须设置为true
             */
            option.setOpenGnss(true);

            /**可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
             */
            option.setLocationNotify(true);

            /**可选，定位SDK内部是一个service，并放到了独立进程。
             * 设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
             */
            option.setIgnoreKillProcess(false);

            /**可选，设置是否收集Crash信息，默认收集，即参数为false
             */
            option.SetIgnoreCacheException(false);

            /**可选，首次启动定位时，会先判断当前Wi-Fi是否超出有效期，若超出有效期，会先重新扫描Wi-Fi，然后定位
             */
            option.setWifiCacheTimeOut(5 * 60 * 1000);

            /**可选，不启用模拟Gnss定位
             */
            option.setEnableSimulateGnss(false);

            /**可选，设置是否需要最新版本的地址信息。默认需要，即参数为true
             */
            option.setNeedNewVersionRgc(true);

            /**可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
             */
            option.setIsNeedLocationDescribe(true);

            //设置是否需要地址信息，默认为无地址
            option.setIsNeedAddress(true);

            /**可选，默认false，设置是否需要设备方向结果
             */
            option.setNeedDeviceDirect(true);
            // Options must be applied before start so the first request already uses them.
            mLocationClient.setLocOption(option);

            // From here the listener is called about once per second until onDestroy stops the
            // client.
            mLocationClient.start();
        }
    }

    @Override
    protected void onResume() {
        // Forwards the activity lifecycle to the map view, which needs it to resume rendering.
        super.onResume();
        //重新开始地图
        binding.hrworkMap.onResume();
    }

    @Override
    protected void onPause() {
        // Pauses map rendering along with the activity.
        super.onPause();
        //暂停地图
        binding.hrworkMap.onPause();
    }

    /**
     * 销毁及关闭地图
     */
    @Override
    protected void onDestroy() {
        // Null checks are needed because initMap runs only after permission is granted, so the
        // client and map can both be absent here.
        super.onDestroy();
        // 要记得销毁啊
        if (mLocationClient != null) {
            // Stopping the client ends the listener callbacks that would otherwise keep writing
            // the fields.
            mLocationClient.stop();
        }
        // 关闭定位图层
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
        }
        // The map view is destroyed unconditionally because it comes from the layout binding, not
        // from initMap.
        binding.hrworkMap.onDestroy();
    }

    /**
     * 按钮事件
     * @param v 按下的项目
     */
    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped, so one tap sends at most one clock-in request.
        if (SingleClickSync.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.hrwork_attendance) {//打卡

            // Clock-in proceeds only when the GPS provider is enabled; otherwise openGPSSettings
            // has already shown a toast and nothing is sent.
            if (openGPSSettings()) {
                fetchHrWorkLocateList();
            }

        } else if (id == R.id.hrwork_photograph) {//拍照
            // Caps photos at four: with four already attached, the toast is shown and the camera
            // is not opened.
            if (imageList.size() >= 4) {
                ToastUtils.showShort(getString(R.string.hrworkPhotoNotExceedFour));
                return;
            }
            // Starts the camera flow from UploadUtils.
            UploadUtils.uploadCameraFuction(this);

        } else if (id == R.id.hrwork_historical_pop_bg) {//点击空白处退出记录显示
            // Tapping the popup's background closes the history list.
            popup.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10002 is handled by rebuilding the photo path from the camera cache
        // directory and UploadUtils.photoFileName.
        if (requestCode == 10002) {
            String path = StorageUtils.getAppCameraCachePath(mContext) + "/" + UploadUtils.photoFileName;
            File file = new File(path);
            // A cancelled capture deletes any file left at that path, so nothing is added to
            // either list.
            if (resultCode == Activity.RESULT_CANCELED) {
                if (file.exists()) {
                    file.delete();
                }
            } else {
                // The callback appends the first returned entity to both lists in the same call,
                // which keeps their indexes equal.
                UploadUtils.uploadPhoto(this, path, new ServiceCallback<List<FileEntity>>() {
                    @Override
                    public void setResult(List<FileEntity> result) {
                        imageList.add("file:///" + result.get(0).getLocalPath());
                        imageAdapter.notifyDataSetChanged();
                        imageGridView.setVisibility(View.VISIBLE);

                        fileModelList.add(result.get(0));
                    }
                });
            }
        }
    }

    /**
     * 开启定位
     */
    private void startLocation() {
        // Both fine and coarse location are requested together.
        XXPermissions.with(this).permission("android.permission.ACCESS_FINE_LOCATION","android.permission.ACCESS_COARSE_LOCATION").request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // all is true only when every requested permission was granted; otherwise the map
                // is never initialised and the coordinates stay 0.0.
                if (all) {
                    initMap();
                } else {
                    ToastUtils.showShort("请手动打开定位权限");
                }
            }
        });
    }

    private boolean openGPSSettings() {
        // Only the GPS provider is checked, so a device with network location alone still gets the
        // prompt and returns false.
        LocationManager alm = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        if (alm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        }
        Toast.makeText(this, "请开启Gps权限", Toast.LENGTH_LONG).show();
        return false;
    }

    /**
     * 获取mac地址
     * @param context 上下文
     * @return mac地址
     */
    public static String getConnectedWifiMacAddress(Context context) {
        // Returns the connected BSSID only if it also appears in the latest scan results. It
        // returns null when there is no Wi-Fi manager, no scan list, no connection info, a null
        // BSSID or no matching scan entry. Every match found is equal, so continuing the loop does
        // not change the result.
        String mac = null;
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            List<ScanResult> list = wifiManager.getScanResults();
            WifiInfo info = wifiManager.getConnectionInfo();

            if (list != null && info != null) {
                for (int i = 0; i < list.size(); i++) {
                    ScanResult scanResult = list.get(i);
                    if (info.getBSSID() != null) {
                        if (info.getBSSID().equals(scanResult.BSSID)) {
                            mac = scanResult.BSSID;
                        }
                    }
                }
            }
        }
        return mac;
    }

    /**
     * 地址定位
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        /**
         * Called by the location client about once a second; it returns early when no location
         * arrives or the map was never set up.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            //mapView 销毁后不在处理新接收的位置
            if (location == null || mBaiduMap == null) {
                return;
            }
            // These are the coordinates checkWorkLocation and setPhoneLocationOnlineTime read, so
            // the values used at clock-in come from the newest fix of any type.
            latitude = location.getLatitude();
            longitude = location.getLongitude();

            // Latitude and longitude are updated on every fix. The address and the map marker
            // change only for network-type and satellite-type fixes.
            if (location.getLocType() == BDLocation.TypeNetWorkLocation
                    || location.getLocType() == BDLocation.TypeGpsLocation) {
               //获取国家
                String country = location.getCountry();

                //获取省份
                String province = location.getProvince();

                //获取城市
                String city = location.getCity();

                //获取区县
                String district = location.getDistrict();

                //获取街道
                String street = location.getStreet();

                //获取门牌号
                String streetNumber = location.getStreetNumber();


                //获取区域码
                String adCode = location.getAdCode();

                //获取乡镇
                String town = location.getTown();


                //获取位置描述信息
                String locationDescribe = location.getLocationDescribe();

                //拼接字符串即为详细地址
                StringBuffer stringBuffer = new StringBuffer();
                // Parts are joined with no separator; Java string concatenation renders any null
                // part as the text null.
                stringBuffer.append(city + district + street + streetNumber + locationDescribe);
                address = stringBuffer.toString();

                // The marker carries the fix's accuracy radius and direction, so the map shows the
                // uncertainty circle and heading.
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(location.getDirection())
                        .latitude(location.getLatitude()).longitude(location.getLongitude()).build();
                mBaiduMap.setMyLocationData(locData);
                //定位完毕
                if (isFirstLoc) {
                    // The flag is cleared first, so only the first network or GPS fix animates the
                    // camera to zoom 17 on the user.
                    isFirstLoc = false;
                    LatLng ll = new LatLng(location.getLatitude(),
                            location.getLongitude());
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(ll).zoom(17.0f);
                    //地图的中心点
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                }
            }
        }
    }

    /**
     * 判断是否在打卡范围内，在范围内则提交打卡
     *
     * @return 是否在范围内
     */
    private boolean checkWorkLocation(HrWorkSignCenterModel model) {
        // The current fix is compared with the center. If any of latitude, longitude or radius is
        // null or empty, the record is submitted without a range check.
        LatLng point1 = new LatLng(latitude, longitude);
        if(model.getLocateLatitude() != null && !"".equals(model.getLocateLatitude())
            && model.getLocateLongitude() != null && !"".equals(model.getLocateLongitude())
                && model.getLocateRadius() != null && !"".equals(model.getLocateRadius())) {
            double locLatitude = Double.parseDouble(model.getLocateLatitude());
            double locLongitude = Double.parseDouble(model.getLocateLongitude());
            LatLng point2 = new LatLng(locLatitude, locLongitude);
            // Distance between the two projected points is compared strictly against the radius
            // parsed from text. With a distance of 120, a radius of "200" submits and returns
            // true, while "100" returns false and sends nothing.
            double latDiff = CoordUtil.getDistance(CoordUtil.ll2point(point1), CoordUtil.ll2point(point2));
            if (latDiff < Float.parseFloat(model.getLocateRadius())) {
                // Submission happens inside this check, so a true result means the request has
                // already been sent.
                setPhoneLocationOnlineTime();
                return true;
            } else {
                return false;
            }
        } else {
            //没设置经纬度相关内容
            setPhoneLocationOnlineTime();
            return true;
        }
    }

    /**
     * 位置定位列表查询
     */
    public void fetchHrWorkLocateList() {
        // Read on each tap so a Wi-Fi connection change after opening the screen is picked up.
        macValue = getConnectedWifiMacAddress(this);

        // 只有803需要验证
        if (VersionControl.get803VersionRank() && locateFlg == 0) {

            // Verification runs only when the version check passes and locateFlg is 0; every other
            // case falls through to an immediate submit.
            HtHrworkNetApi.getInstance().fetchHrWorkLocateList("1", "", 1, "", model -> {
                List<HrWorkSignCenterModel> list = model.getPageList();

                // An empty center list means no restrictions are configured, so the record is
                // submitted directly.
                if (!list.isEmpty()) {

                    //是否检查过定位范围类型的项目
                    boolean isLocateFlg = false;

                    //判断是否在指定的mac以及定位范围内
                    int i = 0;
                    // The first matching center submits and breaks, leaving i below the list size;
                    // running off the end means no center matched.
                    for (; i < list.size(); i++) {
                        //获取每个项目
                        HrWorkSignCenterModel signCenterModel = list.get(i);

                        //如果是无线
                        if (signCenterModel.getInUseFlag().equals("2")) {
                            //验证匹配
                            if (macValue != null && signCenterModel.getMacAddress().contains(macValue)) {
                                //地址也会返回
                                if(signCenterModel.getFlag() != 0) {
                                    // A Wi-Fi center matches when its configured MAC text contains
                                    // the BSSID, and a non-zero flag makes its locate name the
                                    // submitted address.
                                    address = signCenterModel.getLocateName();
                                }
                                setPhoneLocationOnlineTime();
                                break;
                            }
                        } else {
                            //地址也会返回
                            String currentAddress = address;
                            // The current address is saved first so that a failed range check
                            // restores the listener's value before the next center is tried.
                            if(signCenterModel.getFlag() != 0) {
                                // The address is overwritten before the range check and put back
                                // below when the range does not match.
                                address = signCenterModel.getLocateName();
                            }

                            // Records that a range-type center was tried, which selects the
                            // failure message below.
                            isLocateFlg = true;
                            if(checkWorkLocation(signCenterModel)){
                                break;
                            }
                            address = currentAddress;

                        }
                    }


                    // Messages on no match: if any range center was tried, not in range; otherwise
                    // a null BSSID asks for Wi-Fi; otherwise not in range. Two Wi-Fi centers and
                    // no connection give the Wi-Fi prompt.
                    if(i == list.size()) {
                        if (isLocateFlg) {
                            ToastUtils.showShort(getString(R.string.hrworkNoSignRange));
                        } else if(macValue == null){
                            ToastUtils.showShort("请连接无线网络打卡");
                        } else {
                            ToastUtils.showShort(getString(R.string.hrworkNoSignRange));
                        }
                    }

                }else {
                    setPhoneLocationOnlineTime();
                }
            });
        } else {
            setPhoneLocationOnlineTime();
        }

    }


    /**
     * 提交打卡
     */
    private void setPhoneLocationOnlineTime() {
        // Remark and photos are read at submit time, and the file entities are sent as a JSON
        // array in recordPic.
        recordMemo = binding.hrworkRemark.getText().toString();
        recordPic = JsonUtil.instance().getGson().toJson(fileModelList);

        // Coordinates are sent as decimal strings, e.g. "121.5"; the address is the listener's or
        // a center's locate name.
        HtHrworkNetApi.getInstance().setPhoneLocationOnlineTime(flg, address, "" + longitude, "" + latitude, recordMemo, recordPic, "", model -> {
            // The callback shows the server's time and location, then clears both photo lists, the
            // grid and the remark, ready for the next clock-in.
            ToastUtils.showShort(getString(R.string.hrworkSignOK)+model.getTime()+" "+model.getLocation(),1);
            imageList.clear();
            fileModelList.clear();
            imageGridView.setVisibility(View.GONE);
            imageAdapter.notifyDataSetChanged();
            binding.hrworkRemark.setText("");
        });
    }

    private void fetchHrWorkRawDataList() {
        // The query uses the current user id along with this screen's filter fields, including
        // queryRecordType and personalFlagInt.
        HtHrworkNetApi.getInstance().fetchHrWorkRawDataList(queryUserOrCardId, App.UserId(), staffNum, cardId, startDate, endDate, queryRecordType, personalFlagInt, areaId, "", (model) -> {
            List<HrWorkRawDataModel> rawDataModels = model.getPageList();
            // Times are formatted to year-month-day so that records on the same calendar day
            // compare equal.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            List<List<HrWorkRawDataModel>> finalResult = new ArrayList<>();

            //按日期分组
            while (rawDataModels.size() > 0) {
                //取到第一个
                HrWorkRawDataModel rawDataModelTemp = rawDataModels.get(0);
                // Each pass takes the first remaining record as the seed of a new day group.
                List<HrWorkRawDataModel> rawDataModelsList = new ArrayList<>();
                rawDataModelsList.add(rawDataModelTemp);

                // Moves every later record of the same day into the group; i-- offsets the shift
                // after a removal so no record is skipped. Dates [d1 09:00, d2, d1 18:00] become
                // [[d1 09:00, d1 18:00], [d2]].
                for (int i = 1; i < rawDataModels.size(); i++) {
                    HrWorkRawDataModel rawDataModelTemp1 = rawDataModels.get(i);
                    if (simpleDateFormat.format(rawDataModelTemp.getRecordTimeDate()).equals(simpleDateFormat.format(rawDataModelTemp1.getRecordTimeDate()))) {
                        rawDataModelsList.add(rawDataModelTemp1);
                        rawDataModels.remove(rawDataModelTemp1);
                        i--;
                    }
                }
                // Removing the seed guarantees the loop shrinks the list each pass; groups follow
                // the order in which each day first appears, and the response list ends up empty.
                rawDataModels.remove(rawDataModelTemp);

                //记录
                finalResult.add(rawDataModelsList);
            }

            //绑定listView
            adapter = new HtHrWorkRawDataDateAdapter(mContext, R.layout.item_hrwork_historical_pop, finalResult);
            // A new adapter is built on every fetch, so the popup always shows the latest
            // response.
            listView.setAdapter(adapter);
        });
    }
}
