/*
 * Keeps one AMap location client for the app, created lazily from the application context, and
 * passes results to registered LocationCallback listeners. Successful fixes of location type 1 go
 * through an asynchronous reverse geocode and are dispatched from its callback, while other
 * non-null results are dispatched at once. Any dispatched location with error code 0 becomes
 * lastLocation and is saved as JSON under the "location" preference, which init reads back.
 * startLocation runs continuous updates, and startFixLocation stops after the first result.
 * startTimedLocation repeats a fix run every timeoutMs until stopLocation or another start clears
 * isTimedLocating.
 */
package com.ixlero.tongke.app;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.common.core.utils.JsonUtils;
import com.common.core.utils.LogUtils;
import com.common.core.utils.SharedPrefs;
import com.common.core.utils.ToastUtils;
import com.ixlero.tongke.application.TkApplication;
import com.ixlero.tongke.model.Location;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class LocationHelper {

    public interface LocationCallback {
        void onLocation(Location location);
    }

    private static LocationHelper instance;

    /**
     * The lock is taken only while instance is still null, and the second check stops two racing
     * threads from both building a client. The helper is bound to the application context, not to
     * an activity.
     */
    public static LocationHelper getInstance() {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    instance = new LocationHelper(TkApplication.getInstance());
                }
            }
        }
        return instance;
    }

    public AMapLocationClientOption clientOption = null;
    public AMapLocationClient locationClient = null;

    private Context context;
    private Location lastLocation;
    /**
     * A set, so adding the same callback twice registers it once, and callback order is not
     * defined.
     */
    private Set<LocationCallback> listeners = new HashSet<>();
    private long timeoutMs;
    private boolean isTimedLocating;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that first
     * calls getInstance.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Drops any other pending timeout message before rescheduling, so repeated
                    // startTimedLocation calls collapse into one repeating chain.
                    handler.removeMessages(1);
                    if (isTimedLocating) {
                        startTimedLocation(timeoutMs);
                    }
                    break;
            }
        }
    };

    private LocationHelper(Context context) {
        init(context);
    }


    /**
     * 默认的定位SDK参数设置
     */
    public void init(Context context) {
        // Builds a new client and option. The option reaches the client only when a start method
        // calls setLocationOption.
        this.context = context;
        locationClient = new AMapLocationClient(this.context);
        clientOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);

        clientOption.setWifiActiveScan(false);
        clientOption.setNeedAddress(true);
        // Restores the saved fix so getLastLocation has a value before any new fix arrives.
        String locationStr = SharedPrefs.getInstance(this.context).getString("location", "");
        if (!TextUtils.isEmpty(locationStr)) {
            lastLocation = JsonUtils.fromJson(locationStr, Location.class);
        }
    }

    private boolean hasLocated;

    /**
     * 定位监听
     */
    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                if(location.getErrorCode() == 0){
                    hasLocated = true;
                    location.getLocationType();//可在其中解析amapLocation获取相应内容。
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    float accuracy = location.getAccuracy();
                    // Type 1 fixes are dispatched later from the geocode callback, which is why
                    // the check below skips them.
                    if (location.getLocationType() == 1) {
                        reverseGeocode(location);
                    }
                }else{
                    LogUtils.d("AmapError","location Error, ErrCode:" + location.getErrorCode() + ", errInfo:" + location.getErrorInfo());
                }
                // Errors and non-type-1 fixes are dispatched here, so each non-null result leads
                // to one dispatch, either now or after geocoding.
                if (location.getErrorCode() != 0 || location.getLocationType() != 1) {
                    dispatchLocation(new Location(location));
                }

            } else {
                ToastUtils.show(context,"定位失败,请检查是否开启定位权限和网络");
            }
            // Runs for every callback, including errors and a null location, so a fix run ends
            // after its first result whether or not it succeeded.
            if (stopOnFirstFix) {
                stopOnFirstFix = false;
                locationClient.stopLocation();
            }
        }
    };

    private void reverseGeocode(final AMapLocation location) {
        // The geocoded result later takes its latitude and longitude from this query point, so it
        // keeps the fix's original coordinates.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(location.getLatitude(), location.getLongitude()), 100, "");
        final GeocodeSearch search = new GeocodeSearch(this.context);
        search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {

            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int i) {
                // On result code 1000 the address fields are copied into a fresh Location marked
                // with provider "regeo". Any other code dispatches the raw fix, so listeners still
                // get a result.
                if (i == 1000) {
                    Location info = new Location();
                    RegeocodeAddress address = result.getRegeocodeAddress();
                    info.setAdCode(address.getAdCode());
                    info.setLatitude(result.getRegeocodeQuery().getPoint().getLatitude());
                    info.setLongitude(result.getRegeocodeQuery().getPoint().getLongitude());
                    info.setCity(address.getCity());
                    info.setCityCode(address.getCityCode());
                    info.setDistrict(address.getDistrict());
                    info.setAddress(address.getFormatAddress());
                    info.setProvince(address.getProvince());
                    info.setProvider("regeo");
                    dispatchLocation(info);
                } else {
                    dispatchLocation(new Location(location));
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int i) {

            }
        });
        search.getFromLocationAsyn(query);

    }

    private void dispatchLocation(Location location) {
        // Only error-free locations replace lastLocation and the saved copy, but every location,
        // failed ones included, still reaches each listener.
        if (location.getErrorCode() == 0) {
            lastLocation = location;
            SharedPrefs.getInstance(context).putString("location", JsonUtils.toJson(lastLocation));
        }
        Iterator<LocationCallback> callbackIterator = listeners.iterator();
        while (callbackIterator.hasNext()) {
            LocationCallback locationCallback = callbackIterator.next();
            locationCallback.onLocation(location);
        }
    }

    /**
     * isTimedLocating must be set after startFixLocation, which clears it. Example: with timeoutMs
     * 10000, a fix run starts now and the handler starts another one every 10 s until the flag is
     * cleared.
     */
    public void startTimedLocation(long timeoutMs) {
        startFixLocation();
        isTimedLocating = true;
        this.timeoutMs = timeoutMs;
        handler.sendEmptyMessageDelayed(1, this.timeoutMs);
    }

    /**
     * 添加监听器
     *
     * @param locationCallback 定位回调
     */
    public void addListener(LocationCallback locationCallback) {
        listeners.add(locationCallback);
    }

    public Location getLastLocation() {
        return lastLocation;
    }

    /**
     * 移除监听器
     */
    public void removeListener(LocationCallback locationCallback) {
        listeners.remove(locationCallback);
    }

    /**
     * 开始连续定位
     */
    public void startLocation() {
        if (locationClient == null) {
            init(context);
        }
        // Clears both one-shot and timed modes so results keep flowing and no pending timeout
        // restarts a fix run.
        stopOnFirstFix = false;
        isTimedLocating = false;
        if (locationClient.isStarted()) {
            stopLocation();
        }
        clientOption.setInterval(2000);
        clientOption.setOnceLocation(false);
        clientOption.setGpsFirst(true);
        locationClient.setLocationOption(clientOption);
        locationClient.startLocation();
    }

    private boolean stopOnFirstFix;

    public void startFixLocation() {
        if (locationClient == null) {
            init(context);
        }
        if (locationClient.isStarted()) {
            stopLocation();
        }
        stopOnFirstFix = true;
        clientOption.setGpsFirst(getLastLocation() == null ? false : true);
        isTimedLocating = false;
        // Uses repeated 800 ms updates instead of a once-location request. The listener stops the
        // client after the first result through stopOnFirstFix.
        clientOption.setOnceLocation(false);
        clientOption.setInterval(800);
        locationClient.setLocationOption(clientOption);
        locationClient.startLocation();
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        isTimedLocating = false;
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }
}
