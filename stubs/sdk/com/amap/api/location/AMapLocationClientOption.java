// Stand-in for the AMap location SDK (not served by any registry): the location settings; the stand-in
// locates nothing, so they are only taken.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode { Hight_Accuracy }

    public void setLocationMode(AMapLocationMode mode) {
    }

    public void setWifiActiveScan(boolean scan) {
    }

    public void setNeedAddress(boolean needAddress) {
    }

    public void setInterval(long interval) {
    }

    public void setOnceLocation(boolean once) {
    }

    public void setGpsFirst(boolean gpsFirst) {
    }
}
