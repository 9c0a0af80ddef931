/*
 * Drives an attendance sign-in or location-report screen built on a Tencent map. initData reads
 * the mode, builds the history popup and the views, and registers this activity as the map's
 * location source. The map then calls activate, which streams fixes into onLocationChanged; that
 * method caches address, latitude and longitude in fields. Tapping the attendance image checks
 * GPS, may match the device against server sign points by Wi-Fi BSSID or by distance, and posts
 * those cached fields plus the remark and uploaded photos through setPhoneLocationOnlineTime. The
 * history button loads raw records, groups them by day and shows them in the popup.
 */
package com.oa8000.hrwork.ui;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.oa8000.common.entity.FileEntity;
import com.oa8000.common.model.OaBasePageModel;
import com.oa8000.common.model.hrwork.HrWorkRawDataModel;
import com.oa8000.common.model.hrwork.HrWorkSignCenterModel;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.hrwork.BR;
import com.oa8000.hrwork.R;
import com.oa8000.hrwork.adapter.HtHrWorkRawDataDateAdapter;
import com.oa8000.hrwork.adapter.HtHrWorkShowImageAdapter;
import com.oa8000.hrwork.databinding.ActivityHtHrWorkLocationSignTencentBinding;
import com.oa8000.hrwork.service.HtHrworkNetApi;
import com.oa8000.hrwork.vm.HtHrworkListVM;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.utils.ImageUtils;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.StorageUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.utils.UploadUtils;
import com.oa8000.libcore.utils.VersionControl;
import com.oa8000.libcore.utils.XXPermissionsUtil;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.TencentLocationUtils;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationConfig;
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the map's LocationSource and as the Tencent location listener at once, so fixes arrive
 * here and are forwarded to the map's location layer. It also handles clicks for the attendance
 * image, the photo button and the popup background.
 */
public class HtHrWorkLocationSignTencentActivity extends BaseActivityMVVM<ActivityHtHrWorkLocationSignTencentBinding, HtHrworkListVM>
        implements LocationSource, TencentLocationListener, View.OnClickListener {

    private NavigationDetail navigation;
    private ImageView attendanceImageView;
    private ListView listView;
    protected TencentMap tencentMap;
    protected UiSettings mapUiSettings;
    private SupportMapFragment supportMapFragment;

    private EditText remarkEditText;
    private GridView imageGridView;
    private RelativeLayout photographRelativeLayout;
    private HtHrWorkShowImageAdapter imageAdapter;
    private HtHrWorkRawDataDateAdapter adapter;
    private PopupWindow popup;
    private View popView;

    /**
     * Latest fix, written by onLocationChanged even while the map is being touched. They stay 0.0
     * and null until the first successful fix. fetchHrWorkLocateList may also overwrite address
     * with a sign point's name.
     */
    private double latitude;
    private double longitude;
    private String address;

    private TencentLocationManager locationManager;
    private TencentLocationRequest locationRequest;
    /**
     * Set by activate and cleared by deactivate; setLocation and onLocationChanged do nothing
     * while it is null.
     */
    private LocationSource.OnLocationChangedListener locationChangedListener;

    // true while the user is touching the map, so location updates don't move the camera
    private boolean isFilling = false;
    // 0 = attendance sign-in, 1 = location report
    private int locateFlg = 0;
    /**
     * Sent as the first argument of every sign-in request; initData sets it to -2 in sign-in mode
     * and -1 in location-report mode.
     */
    private int flg = -2;
    private String userIdList = null;
    /**
     * These query fields are not assigned in this class and are passed unchanged to
     * fetchHrWorkRawDataList.
     */
    private String queryUserOrCardId;
    private String areaId;
    private String staffNum;
    private String cardId;
    /**
     * History record type sent with the query: 6 in location-report mode, -1 otherwise.
     */
    private int queryRecordType = -1;
    private int personalFlagInt = 1;
    private String startDate;
    private String endDate;
    /**
     * BSSID of the connected Wi-Fi, refreshed on every sign-in tap; null when the connected
     * network is not in the scan results.
     */
    private String macValue = "";
    private String recordMemo;

    /**
     * imageList and fileModelList run in parallel: index i in both refers to the same photo, so
     * every add and remove must touch both.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * JSON of fileModelList, rebuilt just before each sign-in request.
     */
    private String recordPic;
    private List<FileEntity> fileModelList = new ArrayList<>();
    private FragmentManager fm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Done before super.onCreate so the map SDK's privacy consent and initialisation are in
        // place before the base class sets up the layout from initContentView, which holds the map
        // fragment.
        TencentMapInitializer.setAgreePrivacy(this.getApplicationContext(), true);
        TencentMapInitializer.start(this.getApplicationContext());
        TencentLocationManager.setUserAgreePrivacy(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_hr_work_location_sign_tencent;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();

        userIdList = App.UserId();

        Intent intent = getIntent();
        // A missing extra counts as mode 0.
        locateFlg = intent.getIntExtra("locateFlg", 0);

        if (locateFlg == 1) {
            flg = -1;
            queryRecordType = 6;
        } else {
            flg = -2;
            queryRecordType = -1;
        }

        LayoutInflater inflater = getLayoutInflater();
        popView = inflater.inflate(R.layout.pop_hrwork_historical, null);
        // Full-size popup; its height is recomputed each time it is opened from the navigation
        // bar.
        popup = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setOutsideTouchable(true);

        // Runs after locateFlg is read and popView is inflated, because initView picks the title
        // by mode and looks up the popup's views.
        initView();

        fm = getSupportFragmentManager();
        // The map comes from the fragment in the layout; tencentMap must be set before
        // initLocation, which configures its location layer.
        supportMapFragment = (SupportMapFragment) (fm.findFragmentById(R.id.hrwork_map));
        tencentMap = supportMapFragment.getMap();
        mapUiSettings = tencentMap.getUiSettings();

        // The permission request is asynchronous and the setup below goes ahead regardless; a
        // refusal only shows a tip.
        XXPermissionsUtil.getInstance()
                .with(mContext)
                .permission(Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION)
                .showWindowTips(getString(R.string.permission_description_location), getString(R.string.permission_description_location_desc2))
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                        // A partial grant shows the same tip as a full denial.
                        if (!allGranted) {
                            ToastUtils.showShort(getString(R.string.permission_description_location_denial_tips));
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                        ToastUtils.showShort(getString(R.string.permission_description_location_denial_tips));
                    }
                });

        mapUiSettings.setMyLocationButtonEnabled(false);
        mapUiSettings.setScaleViewEnabled(true);
        mapUiSettings.setScaleViewFadeEnable(true);
        mapUiSettings.setCompassEnabled(true);
        mapUiSettings.setLogoPosition(2);
        mapUiSettings.setScaleViewPositionWithMargin(0, 0, 100, 0, 0);

        // initial camera position until the first location fix arrives
        CameraUpdate cameraSigma =
                CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(39.984066, 116.307548), 17f, 0, 0));
        // The camera starts at this fixed position and zoom 17 until fixes arrive.
        tencentMap.moveCamera(cameraSigma);

        // Once this activity is registered as the location source, the map calls activate to start
        // updates.
        initLocation();

        // Only onDown and onUp do work: they toggle isFilling. Every callback returns false, so
        // the map still handles the gesture itself.
        tencentMap.addTencentMapGestureListener(new TencentMapGestureListener() {
            @Override
            public boolean onDown(float x, float y) {
                isFilling = true;
                return false;
            }

            @Override
            public boolean onUp(float x, float y) {
                isFilling = false;
                return false;
            }

            @Override
            public boolean onSingleTap(float x, float y) {
                return false;
            }

            @Override
            public boolean onDoubleTap(float x, float y) {
                return false;
            }

            @Override
            public boolean onScroll(float x, float y) {
                return false;
            }

            @Override
            public boolean onFling(float x, float y) {
                return false;
            }

            @Override
            public void onMapStable() {

            }

            @Override
            public void onMapStableBy(CameraPosition.Trigger trigger) {

            }

            @Override
            public boolean onTwoFingerMoveAgainst(TwoFingerMoveAgainstStatus twoFingerMoveAgainstStatus, CameraPosition cameraPosition) {
                return false;
            }

            @Override
            public boolean onLongPress(float x, float y) {
                return false;
            }
        });

    }

    protected void initView() {
        navigation = findViewById(R.id.hrwork_top);

        navigation.showNavigationLeftPart();
        navigation.showNavigationRightText();
        navigation.setNavigationRrghtPartTitle(getString(R.string.hrworkHistoricalRecords));
        // Hides the keyboard, asks for the history records, then shows the popup. The list is
        // filled later, when the network callback arrives.
        navigation.setOnRightClickInterface(() -> {

            ScreenUtils.closeKeybord(mContext);

            fetchHrWorkRawDataList();

            // popup takes 90% of the screen height below the navigation bar
            WindowManager wm = getWindowManager();
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            double height = dm.heightPixels;
            // Example: heightPixels 2000 gives pro 1800; with a 150-pixel navigation bar the popup
            // is 1650 pixels tall.
            int pro = (int) (height * 0.9);
            int topH = navigation.getHeight();
            int popH = pro - topH;

            popup.setHeight(popH);
            popup.showAsDropDown(navigation);
        });

        // Only sign-in mode gets the second right button, which opens the sign record screen.
        if (locateFlg == 0) {
            navigation.setNavigationTitle(getString(R.string.hrworkAttendance));
            navigation.showNavigationRightSecondPart();
            navigation.setOnRightSecondClickInterface(() -> startActivity(new Intent(mContext, HtHrWorkSignRecordActivity.class)));
        } else {
            navigation.setNavigationTitle(getString(R.string.hrworkLocation));
        }

        attendanceImageView = findViewById(R.id.hrwork_attendance);

        // The flag is checked first, then the "CN" language; any other language gets the English
        // image.
        if (App.ISDALIANJIANTOU) {
            attendanceImageView.setBackgroundResource(R.mipmap.hrwork_attendance_jiantou);
        } else if ("CN".equals(App.language())) {
            attendanceImageView.setBackgroundResource(R.mipmap.hrwork_attendance);
        } else {
            attendanceImageView.setBackgroundResource(R.mipmap.hrwork_attendance_en);
        }

        attendanceImageView.setOnClickListener(this);

        photographRelativeLayout = findViewById(R.id.hrwork_photograph);
        photographRelativeLayout.setOnClickListener(this);
        remarkEditText = findViewById(R.id.hrwork_remark);
        remarkEditText.setHint(getString(R.string.hrworkPleaseWriteRemark));

        View pop_background = popView.findViewById(R.id.hrwork_historical_pop_bg);
        pop_background.setOnClickListener(this);
        listView = popView.findViewById(R.id.hrwork_historical_pop_listview);

        imageGridView = findViewById(R.id.hrwork_image_gridview);
        imageAdapter = new HtHrWorkShowImageAdapter(this, R.layout.item_hrwork_show_image, imageList);
        // The adapter reports the grid position of the deleted image, which deleteImage uses as an
        // index into both lists.
        imageAdapter.setOnClickDeleteImage(this::deleteImage);
        imageGridView.setAdapter(imageAdapter);
    }

    private void initLocation() {
        locationManager = TencentLocationManager.getInstance(this);
        // Fixes arrive in GCJ-02, so the cached latitude and longitude, and the distance check in
        // checkWorkLocation, use that system.
        locationManager.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02);
        locationRequest = TencentLocationRequest.create();
        // The SDK is asked for a fix every 3000 ms.
        locationRequest.setInterval(3000L);
        locationRequest.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_ADMIN_AREA);
        locationRequest.setAllowDirection(true);
        locationRequest.setAllowGPS(true);
        locationRequest.setIndoorLocationMode(true);
        locationRequest.setLocMode(10);
        // The first call sets the source. The second rebuilds from the current config so that
        // enabling the layer keeps that source.
        tencentMap.setMyLocationConfig(MyLocationConfig.newBuilder().setLocationSource(this).build());
        tencentMap.setMyLocationConfig(MyLocationConfig.newBuilder(tencentMap.getMyLocationConfig()).setMyLocationEnabled(true).build());
    }

    /**
     * Passes a location to the map's location layer.
     */
    public void setLocation(Location location) {
        if (locationChangedListener != null) {
            locationChangedListener.onLocationChanged(location);
        }

    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        // Failed fixes are dropped, so the fields keep the previous good position.
        if (error == TencentLocation.ERROR_OK && locationChangedListener != null) {
            Location location = new Location(tencentLocation.getProvider());
            location.setLatitude(tencentLocation.getLatitude());
            location.setLongitude(tencentLocation.getLongitude());
            location.setAccuracy(tencentLocation.getAccuracy());

            // The fields are updated before the touch check, so a sign-in uses the newest position
            // even while the map is held still.
            address = tencentLocation.getAddress();
            latitude = tencentLocation.getLatitude();
            longitude = tencentLocation.getLongitude();

            // don't move the location layer while the user is touching the map
            if (isFilling) return;

            setLocation(location);
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener locationChangedListener) {
        this.locationChangedListener = locationChangedListener;

        // requestLocationUpdates returns a status code. Codes 1, 2 and 3 each show a fixed
        // message; any other code, including success, shows nothing.
        int error = locationManager.requestLocationUpdates(locationRequest, this, Looper.myLooper());
        switch (error) {
            case 1:
                Toast.makeText(this, "\u8bbe\u5907\u7f3a\u5c11\u4f7f\u7528\u817e\u8baf\u5b9a\u4f4d\u670d\u52a1\u9700\u8981\u7684\u57fa\u672c\u6761\u4ef6", Toast.LENGTH_SHORT)
                        .show();
                break;
            case 2:
                Toast.makeText(this, "manifest \u4e2d\u914d\u7f6e\u7684 key \u4e0d\u6b63\u786e", Toast.LENGTH_SHORT)
                        .show();
                break;
            case 3:
                Toast.makeText(this, "\u81ea\u52a8\u52a0\u8f7dlibtencentloc.so\u5931\u8d25", Toast.LENGTH_SHORT)
                        .show();
                break;
            default:
                break;
        }
    }

    @Override
    public void deactivate() {
        // Stops updates and drops the manager, request and listener references.
        locationManager.removeUpdates(this);
        locationManager = null;
        locationRequest = null;
        locationChangedListener = null;
    }

    @Override
    public void onClick(View view) {
        // clickLock drops repeated clicks on the same view.
        if (SingleClickSync.clickLock(view)) return;

        int id = view.getId();
        if (id == R.id.hrwork_attendance) {
            // Sign-in proceeds only when the GPS provider is enabled.
            if (openGPSSettings())
                fetchHrWorkLocateList();
        } else if (id == R.id.hrwork_photograph) {
            // At most four photos: with four already attached, the camera is not opened.
            if (imageList.size() >= 4) {
                ToastUtils.showShort(getString(R.string.hrworkPhotoNotExceedFour));
                return;
            }
            UploadUtils.uploadCameraFuction(this);
        } else if (id == R.id.hrwork_historical_pop_bg) {
            popup.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Result for the camera capture, whose file lives in the app camera cache under
            // UploadUtils.photoFileName.
            case 10002:
                String photoFileName = StorageUtils.getAppCameraCachePath(mContext) + "/" + UploadUtils.photoFileName;
                // On cancel, any file left at the capture path is deleted and nothing is uploaded.
                if (resultCode == RESULT_CANCELED) {
                    File file = new File(photoFileName);
                    if (file.exists()) {
                        file.delete();
                    }
                } else {
                    // compress the photo into a thumbnail before uploading
                    String photoFile = photoFileName.substring(0, photoFileName.lastIndexOf(".")) + "_thumb.jpg";
                    ImageUtils.getCompressImageByQS(photoFileName, photoFile, 1024);

                    UploadUtils.uploadPhoto(this, photoFile, new ServiceCallback<List<FileEntity>>() {
                        @Override
                        public void setResult(List<FileEntity> fileModels) {
                            imageList.add("file:///" + fileModels.get(0).getLocalPath());
                            imageAdapter.notifyDataSetChanged();
                            imageGridView.setVisibility(View.VISIBLE);
                            fileModelList.add(fileModels.get(0));
                        }
                    });
                }
                break;
            default:
        }
    }

    /**
     * Checks only the GPS provider; network location being on is not enough.
     */
    private boolean openGPSSettings() {
        LocationManager alm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (alm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        }
        Toast.makeText(this, getString(R.string.open_gps_tips), Toast.LENGTH_LONG).show();
        return false;
    }

    /**
     * Sign-in entry point. It runs the server sign-point check only when
     * VersionControl.get803VersionRank() is true and the screen is in sign-in mode; otherwise it
     * signs at once if an address is known.
     */
    public void fetchHrWorkLocateList() {
        macValue = getConnectedWifiMacAddress(this);

        boolean is803VersionRank = VersionControl.get803VersionRank();
        if (is803VersionRank && locateFlg == 0) {
            HtHrworkNetApi.getInstance().fetchHrWorkLocateList("1", "", 1, "",
                    (model) -> {
                        List<HrWorkSignCenterModel> pageList = model.getPageList();
                        // With no sign points configured, the user signs directly.
                        if (!pageList.isEmpty()) {
                            boolean workLocation = false;
                            int index = 0;
                            int size = pageList.size();
                            // Sign points are tried in order and the first match signs and breaks
                            // out, leaving index below size. Falling through the whole list leaves
                            // index equal to size.
                            while (index < size) {
                                HrWorkSignCenterModel signModel = pageList.get(index);
                                // in-use flag "2" means a Wi-Fi sign-in point
                                if (signModel.getInUseFlag().equals("2") || "2.0".equals(signModel.getInUseFlag())) {
                                    // The match is a substring test, so a point's macAddress can
                                    // hold several addresses; a null macValue never matches.
                                    if (macValue != null && signModel.getMacAddress().contains(macValue)) {
                                        // A non-zero flag makes the sign point's name the address
                                        // that is sent.
                                        if (signModel.getFlag() != 0) {
                                            address = signModel.getLocateName();
                                        }
                                        setPhoneLocationOnlineTime();
                                        break;
                                    }
                                } else {
                                    // Records that at least one point is location-based, which
                                    // picks the failure message below.
                                    workLocation = true;
                                    // The address is replaced before the range check and put back
                                    // when this point is out of range.
                                    String currentAddress = address;
                                    if (signModel.getFlag() != 0) {
                                        address = signModel.getLocateName();
                                    }

                                    if (checkWorkLocation(signModel)) {
                                        break;
                                    }
                                    address = currentAddress;
                                }
                                index++;
                            }
                            // No point matched. Any location-based point gives the out-of-range
                            // message; only Wi-Fi points with no BSSID gives the connect-Wi-Fi
                            // tip; otherwise the out-of-range message.
                            if (index == size) {
                                if (workLocation) {
                                    ToastUtils.showShort(getString(R.string.hrworkNoSignRange));
                                } else if (macValue == null) {
                                    ToastUtils.showShort(getString(R.string.connect_wifi_tips));
                                } else {
                                    ToastUtils.showShort(getString(R.string.hrworkNoSignRange));
                                }
                            }
                        } else {
                            setPhoneLocationOnlineTime();
                        }
                    });
        } else {
            // With no address from a fix yet, a fixed message is shown instead of sending.
            if (StringUtils.isEmpty(address)) {
                ToastUtils.showShort("\u5b9a\u4f4d\u5931\u8d25");
            } else {
                setPhoneLocationOnlineTime();
            }
        }
    }

    /**
     * Signs in if the current position lies within the work location's radius,
     * or if the work location has no coordinates or radius set.
     *
     * @param model work location
     * @return true if a sign-in was sent
     */
    private boolean checkWorkLocation(HrWorkSignCenterModel model) {
        LatLng latLng = new LatLng(latitude, longitude);
        // A point missing any of latitude, longitude or radius (null or empty) accepts the sign-in
        // without a distance check.
        if (model.getLocateLatitude() == null || "".equals(model.getLocateLatitude())
                || model.getLocateLongitude() == null || "".equals(model.getLocateLongitude())
                || model.getLocateRadius() == null || "".equals(model.getLocateRadius())) {
            setPhoneLocationOnlineTime();
            return true;
        } else {
            // These values are parsed as numbers; a non-numeric value throws
            // NumberFormatException.
            double signModelLocateLatitude = Double.parseDouble(model.getLocateLatitude());
            double signModelLocateLongitude = Double.parseDouble(model.getLocateLongitude());
            LatLng latLng2 = new LatLng(signModelLocateLatitude, signModelLocateLongitude);
            float radius = Float.parseFloat(model.getLocateRadius());
            double distance = TencentLocationUtils.distanceBetween(latLng.latitude, latLng.longitude, latLng2.latitude, latLng2.longitude);
            // The comparison is strict. Example: radius "200" with a distance of 150 signs in; a
            // distance of exactly 200 is out of range.
            if (distance < radius) {
                setPhoneLocationOnlineTime();
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Returns the BSSID of the connected Wi-Fi if it appears in the scan results, otherwise null.
     */
    public static String getConnectedWifiMacAddress(Context context) {
        // Uses the application context to get the Wi-Fi service.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        String BSSID = null;
        if (wifiManager != null) {
            List<ScanResult> list = wifiManager.getScanResults();
            WifiInfo wifiinfo = wifiManager.getConnectionInfo();
            if (list != null && wifiinfo != null) {
                // The connected BSSID is returned only if some scan result carries the same BSSID.
                // So a connection whose network is missing from the last scan yields null.
                for (int i = 0; i < list.size(); i++) {
                    ScanResult scanResult = list.get(i);
                    if (wifiinfo.getBSSID() != null) {
                        if (wifiinfo.getBSSID().equals(scanResult.BSSID)) {
                            BSSID = scanResult.BSSID;
                        }
                    }
                }
            }
        }
        return BSSID;
    }

    private void setPhoneLocationOnlineTime() {
        // The remark and the photo list are read when the request is sent, not when the photos
        // were added.
        recordMemo = remarkEditText.getText().toString();
        Gson gson = JsonUtil.instance().getGson();
        recordPic = gson.toJson(fileModelList);

        // Coordinates are sent as strings by concatenation, e.g. 0.0 becomes "0.0" before any fix.
        // address may be a sign point's name set by fetchHrWorkLocateList.
        HtHrworkNetApi.getInstance().setPhoneLocationOnlineTime(flg, address, longitude + "", latitude + "",
                recordMemo, recordPic, "", (h) -> {
                    // On success the toast shows the server's time and location, and the photos,
                    // grid and remark are cleared ready for the next sign-in.
                    ToastUtils.showShort(getString(R.string.hrworkSignOK) + h.getTime() + " " + h.getLocation(), 1);

                    imageList.clear();
                    fileModelList.clear();
                    imageGridView.setVisibility(View.GONE);
                    imageAdapter.notifyDataSetChanged();

                    remarkEditText.setText("");
                });
    }

    private void fetchHrWorkRawDataList() {
        HtHrworkNetApi.getInstance().fetchHrWorkRawDataList(queryUserOrCardId, userIdList, staffNum, cardId,
                startDate, endDate, queryRecordType, personalFlagInt, areaId, "", (OaBasePageModel<HrWorkRawDataModel> model) -> {
                    List<HrWorkRawDataModel> pageList = model.getPageList();

                    // group the records by day
                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    List<List<HrWorkRawDataModel>> newList = new ArrayList<>();
                    // Groups by calendar day in first-seen order while emptying the model's page
                    // list. It takes the first record, moves every later record with the same date
                    // into its group, then removes that first record. Example: dates A, B, A, C
                    // give [[A, A], [B], [C]].
                    while (pageList.size() > 0) {
                        HrWorkRawDataModel model1 = pageList.get(0);
                        List<HrWorkRawDataModel> model2List = new ArrayList<>();
                        model2List.add(model1);
                        for (int i = 1; i < pageList.size(); i++) {
                            HrWorkRawDataModel model2 = pageList.get(i);
                            String date1 = format.format(model1.getRecordTimeDate());
                            String date2 = format.format(model2.getRecordTimeDate());
                            if (date1.equals(date2)) {
                                model2List.add(model2);
                                pageList.remove(model2);
                                // Stepping back re-checks the index that the removal shifted the
                                // next record into.
                                i--;
                            }
                        }
                        pageList.remove(model1);
                        newList.add(model2List);
                    }

                    // A new adapter is built on every load, replacing the previous list contents.
                    adapter = new HtHrWorkRawDataDateAdapter(mContext, R.layout.item_hrwork_historical_pop, newList);
                    listView.setAdapter(adapter);

                });
    }

    /**
     * Removes the same position from both parallel lists and hides the grid once no photos remain.
     */
    private void deleteImage(int position) {
        imageList.remove(position);
        imageAdapter.notifyDataSetChanged();

        fileModelList.remove(position);

        if (imageList.size() == 0) {
            imageGridView.setVisibility(View.GONE);
        }
    }

}
