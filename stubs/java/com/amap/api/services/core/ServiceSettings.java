// Stand-in for AMap search's ServiceSettings (AMap search SDK). It keeps the privacy consent the app
// gives (search objects refuse to be built without it, as the SDK does) and holds the places that the
// search stand-ins answer from: a test or setting gives them with setPlaces; no host is asked.
package com.amap.api.services.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ServiceSettings {
    private static boolean privacyShown, privacyAgreed;
    private static final List<PoiItem> PLACES = new ArrayList<>();

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public static void checkPrivacy() throws AMapException {
        if (!privacyShown || !privacyAgreed) {
            throw new AMapException("privacy not agreed");
        }
    }

    public static synchronized void setPlaces(List<PoiItem> places) {
        PLACES.clear();
        if (places != null) {
            PLACES.addAll(places);
        }
    }

    public static synchronized List<PoiItem> getPlaces() {
        return new ArrayList<>(PLACES);
    }
}
