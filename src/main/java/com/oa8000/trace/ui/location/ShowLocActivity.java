/*
 * Shows one location as a marker on an embedded Tencent map. initData reads a parcelable model
 * from the intent extras, parses its data string as JSON and takes its "value" field. If that
 * field holds text, Gson turns it into a location model and initMap copies its lat and lng into
 * the fields. initMap then sets up the map fragment's UI and calls showMsgLocation.
 * showMsgLocation either shows a toast for negative coordinates or adds a semi-transparent marker
 * and moves the camera to the point at zoom 16.
 */
package com.oa8000.trace.ui.location;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oa8000.common.model.trace.SendLocationModel;
import com.oa8000.common.model.webview.WebviewDataModel;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.trace.R;
import com.oa8000.trace.databinding.ActivityShowLocBinding;
import com.oa8000.trace.vm.LocationVM;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 展示地图方法
 */
public class ShowLocActivity extends BaseActivityMVVM<ActivityShowLocBinding, LocationVM> {

    protected UiSettings mapUiSettings;
    /**
     * Obtained from the map fragment in initMap before showMsgLocation runs, so addMarker and
     * moveCamera always see it set.
     */
    protected TencentMap tencentMap;
    protected NavigationDetail navigation;
    // 默认视角缩放级别
    private float mZoomLevel = 16;
    private SupportMapFragment supportMapFragment;
    private FragmentManager fm;
    /**
     * Set before showMsgLocation runs: initMap copies a parsed model, and initData sets latitude
     * to -1 when no value was passed, which fails the non-negative check in showMsgLocation.
     */
    private double longitude;
    private double latitude;
    // 上个页面传过来的定位model
    private WebviewDataModel webviewDataModel = new WebviewDataModel();

    private Bundle savedInstanceState;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        return R.layout.activity_show_loc;
    }

    @Override
    public int initVariableId() {
        // Returns the generated binding id of the layout's viewModel variable.
        return com.oa8000.trace.BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        navigation = findViewById(R.id.meeting_navigation);
        navigation.setNavigationTitle("定位信息");
        // 获取之前页面传值
        Bundle extras = this.getIntent().getExtras();
        // When the extra is absent, the field keeps the empty model created at declaration.
        if (extras.getParcelable("webviewDataModel") != null) {
            //初始化webviewModel
            webviewDataModel = extras.getParcelable("webviewDataModel");
        }
        //获取经纬度，调用腾讯地图
        JSONObject jsonObject = null;
        String content = null;
        try {
            // An unparseable data string throws JSONException here and jumps to the empty catch,
            // so initMap never runs and neither the map setup nor the toast happens.
            jsonObject = new JSONObject(webviewDataModel.getData());
            //获得value值
            content = JsonUtil.getJasonValue(jsonObject, "value");
            // An empty or missing value sets latitude to -1, so showMsgLocation takes its toast
            // branch; the map UI is still configured.
            if ("".equals(content) || content == null) {
                //没有详细信息(没有坐标)
                latitude = -1;
                initMap(null);
            } else {
                // The value string is itself JSON; Gson maps it onto SendLocationModel, whose lat
                // and lng fields initMap reads.
                Gson gson = new Gson();
                //解析value值为定位信息
                SendLocationModel sendLocationModel = gson.fromJson(content, new TypeToken<SendLocationModel>() {
                }.getType());
                initMap(sendLocationModel);
            }
        } catch (JSONException e) {
            // 数据无法解析时忽略
        }
    }

    /**
     * With a null model the coordinate fields keep what initData set; on that path latitude is -1,
     * so no marker is drawn.
     */
    private void initMap(SendLocationModel sendLocationModel){
        if (sendLocationModel != null) {
            latitude = sendLocationModel.lat;
            longitude = sendLocationModel.lng;
            //地理坐标点
            LatLng geoPoint = new LatLng(latitude, longitude);
        }
        // 获取地图控制器
        fm = getSupportFragmentManager();
        // The map fragment is looked up by its layout id, so this depends on the content view set
        // from initContentView.
        supportMapFragment = (SupportMapFragment) fm.findFragmentById(R.id.map_view);
        tencentMap = supportMapFragment.getMap();
        mapUiSettings = tencentMap.getUiSettings(); // 实例化UiSettings类对象
        mapUiSettings.setMyLocationButtonEnabled(false); // 不显示定位到个人功能
        mapUiSettings.setScaleViewEnabled(true);//比例尺部件
        mapUiSettings.setScaleViewFadeEnable(true);//比例尺部件是否支持渐隐
        mapUiSettings.setCompassEnabled(true);//指南针部件
        mapUiSettings.setLogoPosition(2);
        mapUiSettings.setScaleViewPositionWithMargin(0, 0, 100, 0, 0);
        showMsgLocation();
    }

    // 判断地理坐标是否有效，标记消息位置
    private void showMsgLocation() {
        // 小于0表示无效
        if (latitude < 0 || longitude < 0) {
            String message = "地理坐标失效，无法显示!";
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
        } else {
            // 标记_位置
            LatLng markerPoint = new LatLng(latitude, longitude);
            // 添加marker
            MarkerOptions options = new MarkerOptions(markerPoint).alpha(0.7f).flat( true).clockwise(false);
            tencentMap.addMarker(options);
            // 设置当前位置
            CameraPosition mCurrentPos = new CameraPosition(new LatLng(latitude,longitude), mZoomLevel, 0, 0);// 当前转入地图的视角
            CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(mCurrentPos);// 用CameraPosition初始化Update
            tencentMap.moveCamera(mCameraUpdate);// 移动到当前视角
        }
    }

}
