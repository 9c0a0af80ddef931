// Stand-in for Tencent map's initializer (Tencent map SDK): keeps the privacy consent; nothing to start.
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;

public class TencentMapInitializer {
    private static boolean agreePrivacy;

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreePrivacy = agree;
    }

    public static void start(Context context) {
    }
}
