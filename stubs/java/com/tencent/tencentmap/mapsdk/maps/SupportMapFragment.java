// Stand-in for Tencent map's SupportMapFragment (Tencent map SDK): a fragment whose view is a plain
// empty frame and which owns one TencentMap; destroying the view releases the map's location source.
package com.tencent.tencentmap.mapsdk.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private final TencentMap map = new TencentMap(this);

    public TencentMap getMap() {
        return map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onDestroyView() {
        map.destroy();
        super.onDestroyView();
    }
}
