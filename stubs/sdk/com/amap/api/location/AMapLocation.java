// Stand-in for the AMap location SDK (not served by any registry): one fix, or the reason there is none.
package com.amap.api.location;

public class AMapLocation extends android.location.Location {
    private final int errorCode;
    private final String errorInfo;
    private final int locationType;

    public AMapLocation(int errorCode, String errorInfo, int locationType) {
        super("amap");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.locationType = locationType;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public int getLocationType() {
        return locationType;
    }
}
