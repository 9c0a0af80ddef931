/*
 * Shows one shared location on a Tencent map. initParam reads the coordinates, place name and
 * address from the intent extras into fields. initData then writes the name and address to the
 * bound views and calls initMap, so it relies on initParam having run first. initMap takes the map
 * from the fragment in the layout, sets its controls, and either places a single marker with the
 * camera on it or shows a failure toast when both coordinates are zero. Privacy consent and SDK
 * start-up happen in onCreate before the base class creates the activity.
 */
package com.oa8000.chat.commonActivity.location;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.databinding.ActivityLocationShowBinding;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.utils.ToastUtils;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

public class LocationShowActivity extends BaseActivityMVVM<ActivityLocationShowBinding, BaseViewModelMVVM> {
    private FragmentManager fm;

    /**
     * Both map fields are assigned in initMap and can be used only after it has run.
     */
    protected TencentMap tencentMap;
    protected UiSettings mapUiSettings;
    private Bundle savedInstanceState;
    private SupportMapFragment supportMapFragment;
    private float mZoomLevel = 16;

    private String locationName;
    private String locationDetailAddress;
    /**
     * These are boxed values filled from the extras; a missing extra reads as 0.0.
     */
    private Double latitude, longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        // Consent for the map and location SDKs, and the map SDK start, come before super.onCreate
        // so they precede everything the base class does while creating the activity.
        TencentMapInitializer.setAgreePrivacy(getApplicationContext(), true);
        TencentMapInitializer.start(getApplicationContext());
        TencentLocationManager.setUserAgreePrivacy(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_location_show;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        binding.setPresenter(new Presenter());

        binding.navBar.setTitle(getString(R.string.chat_location_info));
        // A null, empty or whitespace-only name falls back to the generic location label, while
        // the address is shown exactly as received.
        binding.locationName.setText(StringUtils.isTrimEmpty(locationName) ? getString(R.string.chat_msg_type_location) : locationName);
        binding.locationDetailAddress.setText(locationDetailAddress);

        // The map is set up last, after the text views, and uses the coordinates that initParam
        // has already stored.
        initMap();
    }

    @Override
    public void initParam() {
        // The intent must carry extras. getDouble gives 0.0 and getString gives null for a missing
        // key.
        Bundle bd = getIntent().getExtras();
        latitude = bd.getDouble("latitude");
        longitude = bd.getDouble("longitude");
        locationName = bd.getString("name");
        locationDetailAddress = bd.getString("address");
    }

    private void initMap() {
        LatLng latLng = new LatLng(latitude, longitude);
        fm = getSupportFragmentManager();
        // The fragment is looked up by the mapView id in the inflated layout, so this must run
        // after the content view is set; the map and its UI settings both come from it.
        supportMapFragment = (SupportMapFragment) fm.findFragmentById(R.id.mapView);
        tencentMap = supportMapFragment.getMap();
        mapUiSettings = tencentMap.getUiSettings();
        // The my-location button is hidden, and the scale bar (fading) and compass are shown.
        mapUiSettings.setMyLocationButtonEnabled(false);
        mapUiSettings.setScaleViewEnabled(true);
        mapUiSettings.setScaleViewFadeEnable(true);
        mapUiSettings.setCompassEnabled(true);
        mapUiSettings.setLogoPosition(2);
        mapUiSettings.setScaleViewPositionWithMargin(0, 0, 100, 0, 0);

        showLocation();
    }

    private void showLocation() {
        // A latitude and longitude both of 0 (missing extras) are treated as no location: only a
        // toast is shown, and no marker or camera move follows.
        if (latitude == 0 && longitude == 0) {
            ToastUtils.showShortSafe(getString(R.string.chat_location_failed));
            return;
        }
        LatLng latLng = new LatLng(latitude, longitude);
        MarkerOptions marker = new MarkerOptions(latLng)
                .alpha(0.7f)
                .flat(true)
                .clockwise(false);
        tencentMap.addMarker(marker);
        // The camera is centred on the marker at zoom 16, with tilt and bearing at 0.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latitude, longitude), 16, 0, 0));
        tencentMap.moveCamera(cameraUpdate);
    }

    /**
     * An instance is set on the binding as the layout's presenter in initData.
     */
    public class Presenter {
    }

}
