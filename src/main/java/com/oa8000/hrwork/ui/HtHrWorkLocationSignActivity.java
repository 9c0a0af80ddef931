/*
 * Shows a 2D map with the device's continuously updated position and lets the user record either
 * an attendance sign-in or a location check-in, with an optional remark and up to four uploaded
 * photos. initData reads the mode from the "locateFlg" extra, requests location permissions, sets
 * up the map and starts the location client. Its callback onLocationChanged keeps latitude,
 * longitude and address current for later submission. The sign button checks GPS and, in sign mode
 * on the 803 rank, tests the server's sign centers by Wi-Fi BSSID or by distance within a radius
 * before setPhoneLocationOnlineTime submits; otherwise it submits directly. The navigation's right
 * text opens a popup listing raw records grouped by day.
 */
package com.oa8000.hrwork.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.ServiceSettings;
import com.oa8000.common.constant.AppConfigConstant;
import com.oa8000.common.entity.FileEntity;
import com.oa8000.common.model.hrwork.HrWorkRawDataModel;
import com.oa8000.common.model.hrwork.HrWorkSignCenterModel;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.hrwork.BR;
import com.oa8000.hrwork.R;
import com.oa8000.hrwork.adapter.HtHrWorkRawDataDateAdapter;
import com.oa8000.hrwork.adapter.HtHrWorkShowImageAdapter;
import com.oa8000.hrwork.databinding.ActivityHtHrWorkLocationSignBinding;
import com.oa8000.hrwork.service.HtHrworkNetApi;
import com.oa8000.hrwork.vm.HtHrworkListVM;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.utils.UploadUtils;
import com.oa8000.libcore.utils.VersionControl;
import com.oa8000.libcore.views.navigation.NavigationDetail;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 地图定位打卡/ 定位
 */
public class HtHrWorkLocationSignActivity extends BaseActivityMVVM<ActivityHtHrWorkLocationSignBinding, HtHrworkListVM> implements LocationSource,
        AMapLocationListener, View.OnClickListener, HtHrWorkShowImageAdapter.OnClickDeleteImage {

    /**
     * Built once from mapView in initData; the null check there keeps the map settings from being
     * applied twice.
     */
    private AMap aMap;
    private MapView mapView;
    /**
     * Handed in by the map through activate and cleared by deactivate; onLocationChanged pushes
     * only the first successful fix to it.
     */
    private OnLocationChangedListener changedListener;
    /**
     * Replaced on every call to location(); onRequestPermissionsResult stops and destroys the
     * previous client before building a new one.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    //是否首次定位
    private boolean isFirstLoc = true;

    private ImageView attendanceImageView;// 上班打卡
    private RelativeLayout photographRelativeLayout;// 拍照
    private ListView listView;// 查看记录listview
    private EditText remarkEditText;// 备注

    /**
     * Both coordinates stay 0.0 until the first successful fix, and they are sent as strings such
     * as "0.0" by setPhoneLocationOnlineTime.
     */
    private double latitude;// 维度
    private double longitude;// 经度
    /**
     * Rebuilt from city, district, street and number on each fix; fetchHrWorkLocateList may swap
     * in a sign center's locate name before submitting.
     */
    private String address;// 地址

    // 调用高德当前地点周边地点所用的值
    private int locateFlg = 0; // 该标识位 1 表示定位 0表示打卡
    /**
     * Sent as the first argument of setPhoneLocationOnlineTime; initData sets it to -1 in locate
     * mode and -2 in sign mode.
     */
    private int flg = -2;// 该标识位  -1 表示选择列表中的地点信息  -2表示当前地点信息

    private PopupWindow popup;
    private View popView;

    /**
     * These query values are passed unchanged to fetchHrWorkRawDataList; of them only userIdList
     * is assigned, in initData, so the rest stay null.
     */
    private String queryUserOrCardId;
    private String userIdList = null; // 被查询人id的集合
    private String staffNum;
    private String cardId;
    private String startDate;
    private String endDate;

    private String areaId;

    /**
     * Set to 6 in locate mode and -1 in sign mode by initData, then passed to the raw-record
     * query.
     */
    private int queryRecordType = -1;//查询类型 -1无查询类型  0-7 6定位打卡
    private int personalFlagInt = 1;// 主要根据personalFlag区分 是不是查看个人


    /**
     * Kept from initContentView so initData can pass the same bundle to mapView.onCreate.
     */
    private Bundle savedInstanceState;
    /**
     * Filled at each sign attempt; null when the connected BSSID is not found in the scan results,
     * which selects the Wi-Fi prompt in fetchHrWorkLocateList.
     */
    private String macValue="";//wifi mac 地址

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // The bundle is only stored here because the map view is created later, in initData.
        this.savedInstanceState = savedInstanceState;
        return R.layout.activity_ht_hr_work_location_sign;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // 获取用户id 作为被查询人的id
        userIdList = App.UserId();
        // 定位打卡，根据标识位来查看之前的记录
        locateFlg = getIntent().getIntExtra("locateFlg", 0);
        // Mode flags are set before initView because it reads locateFlg to choose the title and
        // the extra navigation button.
        if (locateFlg == 1) {
            flg = -1;
            queryRecordType = 6;
        } else {
            flg = -2;
            queryRecordType = -1;
        }
        // Installs a VM policy built from a fresh builder; detectFileUriExposure is called on the
        // builder after build, so it does not change the policy already set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
        // The popup content is inflated before initView, which looks up the list and the dismiss
        // background inside popView.
        popView = this.getLayoutInflater().inflate(R.layout.pop_hrwork_historical, null);
        // Created full size; the click handler in initView resets its height each time before
        // showing it.
        popup = new PopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popup.setOutsideTouchable(true);

        //校验定位权限
        startLocation();

        //地图开始
        mapView = findViewById(R.id.hrwork_map);
        // The map view must receive onCreate with the saved bundle before getMap is called below.
        mapView.onCreate(savedInstanceState);// 此方法必须调用
        if (aMap == null) {
            aMap = mapView.getMap();
            UiSettings settings = aMap.getUiSettings();

            // Registering this activity as the location source makes the map call activate, which
            // supplies changedListener for the first fix.
            aMap.setLocationSource(this);// 设置定位监听
            settings.setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
            settings.setZoomControlsEnabled(false);//缩放按钮是否显示
            settings.setScaleControlsEnabled(true);
            aMap.setMyLocationEnabled(true);// 显示定位层
        }
        // 程序一进页面就定位一下
        location();

        // initView runs last so the popup, the location client and the map already exist when
        // listeners are attached.
        initView();
    }

    /**
     * 高德地图
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each lifecycle callback below is forwarded to the map view so it can save, resume, pause
        // and release its state.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed and the map and location client are released before the activity
        // itself is destroyed.
        popup.dismiss();
        mapView.onDestroy();
        //销毁定位客户端
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
        super.onDestroy();
    }

    /**
     * 高德地图-定位
     */
    private void location() {
        // 初始化定位
        try {
            // Both privacy calls are made before the client is constructed; the construction is
            // wrapped because it can throw, and the error is only printed.
            ServiceSettings.updatePrivacyShow(this, true, true);
            ServiceSettings.updatePrivacyAgree(this, true);
            // The application context is used so the client does not hold this activity.
            mLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 设置定位回调监听
        mLocationClient.setLocationListener(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(false);
        //设置是否强制刷新WIFI，默认为强制刷新
        mLocationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置,默认为true，允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒,默认为2000ms
        mLocationOption.setInterval(2000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * 界面控件初始化
     */
    protected void initView() {
        // The navigation bar's height is also used later to size the history popup.
        navigation = findViewById(R.id.hrwork_top);
        // 公共头部导航栏
        navigation.showNavigationLeftPart();
        navigation.showNavigationRightText();
        navigation.setNavigationRrghtPartTitle(getString(R.string.hrworkHistoricalRecords));
        // 公共头部导航栏-右侧点击事件
        navigation.setOnRightClickInterface(() -> {
            ScreenUtils.closeKeybord(mContext);
            fetchHrWorkRawDataList();
            //指定弹窗高度
            WindowManager wm = this.getWindowManager();
            DisplayMetrics measure = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(measure);
            // For example, on a 2000-pixel-high screen with a 150-pixel bar, the popup is 2000 ×
            // 0.9 − 150 = 1650 pixels high.
            int height = (int) (measure.heightPixels * 0.9);
            int h = height - navigation.getHeight();
            popup.setHeight(h);
            //显示在头部导航栏下面
            popup.showAsDropDown(navigation);

        });
        // Only sign mode gets the second right button, which opens the sign record screen.
        if (locateFlg == 0) {
            // 签到
            navigation.setNavigationTitle(getString(R.string.hrworkAttendance));
            navigation.showNavigationRightSecondPart();
            navigation.setOnRightSecondClickInterface(() -> {
                Intent signRecordIntent = new Intent(HtHrWorkLocationSignActivity.this, HtHrWorkSignRecordActivity.class);
                startActivity(signRecordIntent);
            });
        } else {
            // 定位
            navigation.setNavigationTitle(getString(R.string.hrworkLocation));
        }

        attendanceImageView = findViewById(R.id.hrwork_attendance);
        // The sign button image depends on the App flag first, then on whether the language is
        // "CN".
        if (App.ISDALIANJIANTOU) {
            attendanceImageView.setBackgroundResource(R.mipmap.hrwork_attendance_jiantou);// 上班打卡
        } else {
            if ("CN".equals(App.language())) {
                attendanceImageView.setBackgroundResource(R.mipmap.hrwork_attendance);// 上班打卡
            } else {
                attendanceImageView.setBackgroundResource(R.mipmap.hrwork_attendance_en);// 上班打卡
            }
        }
        attendanceImageView.setOnClickListener(this);

        photographRelativeLayout = findViewById(R.id.hrwork_photograph);// 拍照上传
        photographRelativeLayout.setOnClickListener(this);


        remarkEditText = findViewById(R.id.hrwork_remark);// 备注
        remarkEditText.setHint(getString(R.string.hrworkPleaseWriteRemark));

        popView.findViewById(R.id.hrwork_historical_pop_bg).setOnClickListener(this);
        listView = popView.findViewById(R.id.hrwork_historical_pop_listview);
        imageGridView = findViewById(R.id.hrwork_image_gridview);
        // The adapter shares imageList, so adding or removing entries and then calling
        // notifyDataSetChanged refreshes the grid.
        imageAdapter = new HtHrWorkShowImageAdapter(this, R.layout.item_hrwork_show_image, imageList);
        imageAdapter.setOnClickDeleteImage(this);
        imageGridView.setAdapter(imageAdapter);
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        // The map calls activate and deactivate around showing its location layer; the listener is
        // kept only while active.
        changedListener = listener;
    }

    @Override
    public void deactivate() {
        changedListener = null;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // An error code of 0 marks a successful fix; of the values read below, only latitude,
            // longitude and address are stored.
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                latitude = amapLocation.getLatitude();//获取纬度
                longitude = amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                amapLocation.getAddress();
                amapLocation.getCountry();//国家信息
                amapLocation.getProvince();//省信息
                amapLocation.getCity();//城市信息
                amapLocation.getDistrict();//城区信息
                amapLocation.getStreet();//街道信息
                amapLocation.getStreetNum();//街道门牌号信息
                amapLocation.getCityCode();//城市编码
                amapLocation.getAdCode();//地区编码
                amapLocation.getAoiName();//获取当前定位点的AOI信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                Date date = new Date(amapLocation.getTime());
                df.format(date);//定位时间
                // The address is the plain concatenation of four fields, for example city,
                // district, street and number joined with no separators.
                StringBuffer sb = new StringBuffer();
                sb.append(amapLocation.getCity() + amapLocation.getDistrict()
                        + amapLocation.getStreet() + amapLocation.getStreetNum());
                address = sb.toString();
                // Only the first fix moves the camera to the position at zoom 17 and draws the
                // location marker; later fixes still refresh the coordinates and address without
                // moving the map.
                if (isFirstLoc) {
                    //将地图移动到定位点并设置缩放级别
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude())));
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
                    // 点击定位按钮 能够将地图的中心移动到定位点
                    changedListener.onLocationChanged(amapLocation);
                    isFirstLoc = false;
                }
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("地图错误", "定位失败, 错误码:" + amapLocation.getErrorCode() + ", 错误信息:"
                        + amapLocation.getErrorInfo());
            }
        }
    }


    @Override
    public void onClick(View view) {
        // Taps that arrive too quickly after the previous one are dropped, which keeps one press
        // from sending two signs.
        if (SingleClickSync.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.hrwork_attendance) {// 上班打卡 定位
            // Signing requires the GPS provider to be enabled; otherwise openGPSSettings shows a
            // toast and nothing is sent.
            if (openGPSSettings()) {
                fetchHrWorkLocateList();
            }
        } else if (id == R.id.hrwork_photograph) {// 拍照
            // With four photos already listed, a fifth is refused with a toast.
            if (imageList.size() >= 4) {
                ToastUtils.showShort(getString(R.string.hrworkPhotoNotExceedFour));
            } else {
                UploadUtils.uploadCameraFuction(this);
            }
        } else if (id == R.id.hrwork_historical_pop_bg) {//历史记录下拉框
            popup.dismiss();
        }
    }


    /**
     * 关闭 回调方法
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10002 is the camera request; the photo's path is rebuilt from the upload folder and the
        // file name that UploadUtils stored.
        if (requestCode == 10002) {//  摄像头回调
            String filePath = AppConfigConstant.UPLOAD_PIC_PATH + "/" + UploadUtils.photoFileName;
            File imgFile = new File(filePath);
            // A cancelled capture deletes any partly written file so it is not uploaded later.
            if (resultCode == RESULT_CANCELED) {
                if (imgFile.exists()) {
                    imgFile.delete();
                }
            } else {
                //拍照成功，上传照片并显示
                UploadUtils.uploadPhoto(this, filePath, new ServiceCallback<List<FileEntity>>() {
                    @Override
                    public void setResult(List<FileEntity> result) {
                        // Only the first returned entity is used; imageList and fileModelList grow
                        // together so one index names the same photo in both.
                        imageList.add("file:///" + result.get(0).getLocalPath());
                        imageAdapter.notifyDataSetChanged();
                        imageGridView.setVisibility(View.VISIBLE);
                        fileModelList.add(result.get(0));
                    }
                });
            }
        }
    }

    // ------------------------------显示的图片部分---------------------------//

    private GridView imageGridView;

    /**
     * Bound to imageList; deleteImage and setPhoneLocationOnlineTime notify it after changing the
     * list.
     */
    private HtHrWorkShowImageAdapter imageAdapter;

    private List<String> imageList = new ArrayList<>();

    /**
     * Uploaded file records; serialized to JSON as the photo field of each sign.
     */
    private List<FileEntity> fileModelList = new ArrayList<>();

    @Override
    public void deleteImage(int i) {
        // The same index is removed from both lists, which relies on them staying in step; the
        // grid is hidden once no photo remains.
        imageList.remove(i);
        imageAdapter.notifyDataSetChanged();
        fileModelList.remove(i);
        if (imageList.size() == 0) {
            imageGridView.setVisibility(View.GONE);
        }
    }


    /**
     * Both are filled just before each submission from the remark box and the photo list.
     */
    private String recordMemo;
    private String recordPic;
    private NavigationDetail navigation;

    // -----------------定位打卡--用到的源码-------------------------//

    // 查询当前用户的定位信息
    private HtHrWorkRawDataDateAdapter adapter;

    /**
     * 获得原始考勤数据
     */
    private void fetchHrWorkRawDataList() {
        // The callback groups the returned records by their yyyy-MM-dd record date into a list of
        // lists, one per day, ordered by first appearance.
        HtHrworkNetApi.getInstance().fetchHrWorkRawDataList(queryUserOrCardId, userIdList, staffNum, cardId,
                startDate, endDate, queryRecordType, personalFlagInt, areaId, "", model -> {

                    List<HrWorkRawDataModel> pageList = model.getPageList();
                    DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    List list = new ArrayList<>();
                    //外循环：按日期分组
                    while (pageList.size() > 0) {
                        HrWorkRawDataModel model1 = pageList.get(0);
                        List<HrWorkRawDataModel> list1 = new ArrayList<>();
                        list1.add(model1);

                        //内循环
                        for (int i = 1; i < pageList.size(); i++) {
                            HrWorkRawDataModel model2 = pageList.get(i);
                            if (df.format(model1.getRecordTimeDate()).equals(df.format(model2.getRecordTimeDate()))) {
                                list1.add(model2);
                                pageList.remove(model2);
                                // Removing an entry shifts the following ones left, so the index
                                // steps back to recheck the same position.
                                i--;
                            }
                        }
                        // The group's first record is removed only after the inner scan, so index
                        // 0 stays that record while the others are compared.
                        pageList.remove(model1);
                        list.add(list1);
                    }

                    // A new adapter is built on each fetch, replacing the previous list shown in
                    // the popup.
                    adapter = new HtHrWorkRawDataDateAdapter(this,
                            R.layout.item_hrwork_historical_pop, list);
                    listView.setAdapter(adapter);
                });
    }


    /**
     * 打卡成功更新打卡信息
     */
    private void setPhoneLocationOnlineTime() {
        // Sends the mode flag, the current address, longitude and latitude as strings, the remark
        // and the photo JSON.
        recordMemo = remarkEditText.getText().toString();
        recordPic = JsonUtil.instance().getGson().toJson(fileModelList);
        HtHrworkNetApi.getInstance().setPhoneLocationOnlineTime(flg, address, 
                        longitude + "", latitude + "", recordMemo, recordPic, "",
                model -> {
                    // 告诉页面提交成功的返回信息
                    ToastUtils.showShort(getString(R.string.hrworkSignOK) + model.getTime() + " " + model.getLocation(), 1);
                    // 清空中间图片区域
                    imageList.clear();
                    fileModelList.clear();
                    imageGridView.setVisibility(View.GONE);
                    imageAdapter.notifyDataSetChanged();
                    remarkEditText.setText("");
                });
    }


    //----------------------打卡----------------------//

    /**
     * 获得考勤位置信息
     */
    public void fetchHrWorkLocateList() {
        // The BSSID is read before the check so each Wi-Fi center is compared against the same
        // value.
        macValue = getConnectedWifiMacAddress(this);
        // Sign centers are checked only on the 803 rank in sign mode; in every other case the sign
        // is submitted with no range check.
        if (VersionControl.get803VersionRank() && locateFlg == 0) {
            // 判断是803版本
            HtHrworkNetApi.getInstance().fetchHrWorkLocateList("1",
                    "", 1, "", model -> {
                        List<HrWorkSignCenterModel> pageList = model.getPageList();
                        // 允许打卡判断标识符
                        boolean permitSign = false;
                        // An empty center list means no restriction, so the sign is submitted
                        // directly.
                        boolean isEmpty = pageList.isEmpty();
                        if (!isEmpty) {
                            int i;
                            int listSize = pageList.size();
                            label:
                            for (i = 0; i < listSize; i++) {
                                HrWorkSignCenterModel hrWorkSignCenterModel = pageList.get(i);
                                String inUseFlag = hrWorkSignCenterModel.getInUseFlag();
                                // 判断是Wifi打卡
                                if (inUseFlag.equals("2")) {
                                    if (macValue != null) {// 判断wifiMac存在时
                                        if (hrWorkSignCenterModel.getMacAddress().contains(macValue)) {// 判断wifiMac相等时
                                            // A non-zero flag makes the sign use the center's
                                            // locate name instead of the map address.
                                            if (hrWorkSignCenterModel.getFlag() != 0) {
                                                address = hrWorkSignCenterModel.getLocateName();
                                            }
                                            //打卡
                                            setPhoneLocationOnlineTime();
                                            //签到成功后跳出循环
                                            break;
                                        }
                                    }
                                }else {
                                    // The map address is saved so it can be restored when this
                                    // center rejects the position.
                                    String currentAddress = address;
                                    if (hrWorkSignCenterModel.getFlag() != 0) {
                                        address = hrWorkSignCenterModel.getLocateName();
                                    }
                                    // checkWorkLocation submits on its own when it returns true,
                                    // so the loop only has to stop.
                                    if (checkWorkLocation(hrWorkSignCenterModel)) {
                                        permitSign = true;
                                        break label;
                                    }
                                    address = currentAddress;
                                    // Records that at least one non-Wi-Fi center was tried, which
                                    // selects the out-of-range message below.
                                    permitSign = true;// 基础地图里面两个条件都没有
                                }
                            }
                            // The index reaches listSize only when no center matched, meaning
                            // nothing was submitted and a message is due.
                            if (i == listSize) {
                                if (permitSign) {
                                    ToastUtils.showShort(getString(R.string.hrworkNoSignRange));
                                }else if (macValue==null){
                                    ToastUtils.showShort("请连接无线网络打卡");
                                }else {
                                    ToastUtils.showShort(getString(R.string.hrworkNoSignRange));
                                }
                            }
                        } else {
                            setPhoneLocationOnlineTime();
                        }
                    });
        } else {
            setPhoneLocationOnlineTime();
        }

    }

    /**
     * 根据考勤地址进行校验合法性
     *
     * @param hrWorkSignCenterModel
     * @return
     */
    private boolean checkWorkLocation(HrWorkSignCenterModel hrWorkSignCenterModel) {
        //定位当前点的维度
        LatLng latLng = new LatLng(latitude, longitude);
        // A center with no latitude, longitude or radius places no limit, so it submits and counts
        // as a match.
        if (hrWorkSignCenterModel.getLocateLatitude() == null || "".equals(hrWorkSignCenterModel.getLocateLatitude()) ||
                hrWorkSignCenterModel.getLocateLongitude() == null || "".equals(hrWorkSignCenterModel.getLocateLongitude()) ||
                hrWorkSignCenterModel.getLocateRadius() == null || "".equals(hrWorkSignCenterModel.getLocateRadius())) {
            setPhoneLocationOnlineTime();
            return true;
        } else {
            // 后台返回的考勤中心纬度和经度
            double latitudeMaxNum = Double.parseDouble(hrWorkSignCenterModel.getLocateLatitude());
            double longitudeMaxNum = Double.parseDouble(hrWorkSignCenterModel.getLocateLongitude());
            LatLng serverCenterLatLng = new LatLng(latitudeMaxNum, longitudeMaxNum);
            // 计算当前位置到考勤中心位置的直线距离
            float distance = AMapUtils.calculateLineDistance(latLng, serverCenterLatLng);
            float radius = Float.parseFloat(hrWorkSignCenterModel.getLocateRadius());
            // 和半径进行比较，在半径内的就允许打卡并更新时间信息
            if (distance < radius) {
                setPhoneLocationOnlineTime();
                return true;
            }
        }
        return false;
    }


    /**
     * 获取wifi的mac地址
     *
     * @param context
     * @return
     */
    public static String getConnectedWifiMacAddress(Context context) {
        // Returns the connected BSSID only when it also appears in the latest scan results; it is
        // null if the manager, scan list, connection info or BSSID is missing or no result
        // matches.
        WifiInfo info = null;
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String wifiMac = null;
        if (wifiManager != null) {
            List<ScanResult> wifiScanList = wifiManager.getScanResults();
            info = wifiManager.getConnectionInfo();
            if (wifiScanList != null && info != null) {
                for (int i = 0; i < wifiScanList.size(); i++) {
                    ScanResult scanResult = wifiScanList.get(i);
                    // The BSSID is checked for null before comparing so equals is not called on
                    // null.
                    if (info.getBSSID() != null) {
                        String mac = scanResult.BSSID;
                        String bssid = info.getBSSID();
                        if (bssid.equals(mac)) {
                            wifiMac = mac;
                        }
                    }
                }
            }
        }
        return wifiMac;
    }


    //--------------------高德权限---------------------------------------//

    private void startLocation() {
        //校验权限
        String permissions[] = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // Only permissions not yet granted are requested, with request code 1, which
        // onRequestPermissionsResult handles.
        List<String> mPermissionList = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }
        // When every permission is already granted, no request is made.
        if (!mPermissionList.isEmpty()) {//未授予的权限为空，表示都授予了
            ActivityCompat.requestPermissions(this, mPermissionList.toArray(new String[mPermissionList.size()]), 1);
        }
    }

    private boolean openGPSSettings() {
        // Checks only the GPS provider and shows a toast when it is off; no settings screen is
        // opened.
        LocationManager alm = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        if (alm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        }
        Toast.makeText(this, "请开启Gps权限", Toast.LENGTH_LONG).show();
        return false;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 matches the request made in startLocation.
        if (requestCode == 1) {
            boolean hasAllGranted = true;
            //判断是否所有的权限都已经授予了
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    hasAllGranted = false;
                    break;
                }
            }
            if (hasAllGranted) {
                // The client started before permission was granted is stopped and destroyed, then
                // location() builds and starts a new one.
                if (mLocationClient != null) {
                    mLocationClient.stopLocation();
                    mLocationClient.onDestroy();
                }
                location();
            }
        }
    }
}
