// Stand-in for Baidu's location options (Baidu location SDK): kept; the stand-in client reports the set
// fix whatever they say.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    LocationMode locationMode = LocationMode.Hight_Accuracy;
    String coorType = "GCJ02";
    int scanSpan, wifiCacheTimeOut;
    boolean openGnss, locationNotify, ignoreKillProcess = true, ignoreCacheException = true, enableSimulateGnss,
            needNewVersionRgc, needLocationDescribe, needAddress, needDeviceDirect;

    public void setLocationMode(LocationMode mode) { locationMode = mode; }
    public void setCoorType(String type) { coorType = type; }
    public void setScanSpan(int ms) { scanSpan = ms; }
    public void setOpenGnss(boolean b) { openGnss = b; }
    public void setLocationNotify(boolean b) { locationNotify = b; }
    public void setIgnoreKillProcess(boolean b) { ignoreKillProcess = b; }
    public void SetIgnoreCacheException(boolean b) { ignoreCacheException = b; }
    public void setWifiCacheTimeOut(int ms) { wifiCacheTimeOut = ms; }
    public void setEnableSimulateGnss(boolean b) { enableSimulateGnss = b; }
    public void setNeedNewVersionRgc(boolean b) { needNewVersionRgc = b; }
    public void setIsNeedLocationDescribe(boolean b) { needLocationDescribe = b; }
    public void setIsNeedAddress(boolean b) { needAddress = b; }
    public void setNeedDeviceDirect(boolean b) { needDeviceDirect = b; }
}
