// Stand-in for the Baidu location SDK's com.baidu.location.LocationClientOption (the SDK is not on Maven
// Central). The stand-in client reads the scan span and whether GPS may be used; the rest is kept.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    String coorType = "gcj02";
    LocationMode locationMode = LocationMode.Battery_Saving;
    int scanSpan;
    int timeOut;
    boolean openGps;
    boolean needAddress;
    boolean needDescribe;
    boolean needPoiList;
    boolean ignoreKillProcess = true;
    boolean ignoreCacheException = true;
    boolean enableSimulateGps;
    boolean locationNotify;

    public void setCoorType(String type) {
        coorType = type;
    }

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    public void setScanSpan(int millis) {
        scanSpan = millis;
    }

    public void setTimeOut(int millis) {
        timeOut = millis;
    }

    public void setOpenGps(boolean open) {
        openGps = open;
    }

    public void setIsNeedAddress(boolean need) {
        needAddress = need;
    }

    public void setIsNeedLocationDescribe(boolean need) {
        needDescribe = need;
    }

    public void setIsNeedLocationPoiList(boolean need) {
        needPoiList = need;
    }

    public void setIgnoreKillProcess(boolean ignore) {
        ignoreKillProcess = ignore;
    }

    public void SetIgnoreCacheException(boolean ignore) {
        ignoreCacheException = ignore;
    }

    public void setEnableSimulateGps(boolean enable) {
        enableSimulateGps = enable;
    }

    public void setLocationNotify(boolean notify) {
        locationNotify = notify;
    }
}
