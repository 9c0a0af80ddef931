/*
 * Reads the active network from the system connectivity service. It either turns the network's
 * type into a localized label or reports whether any connection is up. Both methods treat a
 * missing service, or an active network that is absent or not connected, as having no connection.
 */
package cn.org.bjca.baseutillib.networksdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.org.bjca.unifysdk.R;

/**
 * 网络状态工具类。
 */
public class NetworkUtil {

    /**
     * 获取当前网络类型文案。
     *
     * @param context Application 或 Activity 上下文。
     * @return 当前网络类型对应的可读文案。
     */
    public static String getCurrentNetworkType(Context context) {
        int netType;
        // A null service yields the unknown label rather than disconnected, because the active
        // network cannot be queried at all.
        ConnectivityManager mCM = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mCM == null) {
            netType = R.string.bjca_nw_unknown;
        } else {
            NetworkInfo info = mCM.getActiveNetworkInfo();
            // A network that exists but is not yet connected falls through to the disconnected
            // label, the same as having no active network.
            if (info != null && info.isConnected()) {
                switch (info.getType()) {
                    case ConnectivityManager.TYPE_MOBILE:
                        netType = R.string.bjca_nw_mobile_network;
                        break;
                    case ConnectivityManager.TYPE_WIFI:
                        // Wi-Fi returns a fixed literal and skips the resource lookup at the end
                        // of the method.
                        return "WiFi";
                    case ConnectivityManager.TYPE_ETHERNET:
                        netType = R.string.bjca_nw_ethernet;
                        break;
                    default:
                        netType = R.string.bjca_nw_other_network;
                        break;
                }
            } else {
                netType = R.string.bjca_nw_disconnected;
            }
        }
        // On every path except Wi-Fi, netType holds a string resource id, and it is resolved to
        // text here.
        return context.getString(netType);
    }

    /**
     * 判断当前设备是否具备可用网络连接。
     */
    public static boolean isNetworkConnected(Context context) {
        boolean isNetworkConnected = false;
        ConnectivityManager mCM = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mCM != null) {
            NetworkInfo info = mCM.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                isNetworkConnected = true;
            }
        }
        return isNetworkConnected;
    }
}
