package com.GF.platform.modules;

import android.os.Handler;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.SystemClock;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Geolocation module backed by the Baidu LocationClient, shaped like React Native's geolocation
 * API with getCurrentPosition and start and stop observing.
 */
public class LocationModule extends ReactContextBaseJavaModule  {

    private LocationClient mClient;
    /**
     * Whether startObserving is running on the shared client, so a single request leaves it started.
     */
    private boolean mObserving;

    /**
     * Default accuracy is within 100 meters
     */
    private static final float RCT_DEFAULT_LOCATION_ACCURACY = 100;
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Custom options for how this module locates the user
     */
    private static class LocationOptions {
        private final long timeout;
        private final double maximumAge;
        private final boolean highAccuracy;

        /**
         * distanceFilter is accepted but not stored, so it has no effect on requests.
         */
        private LocationOptions(long timeout, double maximumAge, boolean highAccuracy, float distanceFilter) {
            this.timeout         = timeout;
            this.maximumAge      = maximumAge;
            this.highAccuracy    = highAccuracy;
        }

        /**
         * Builds a new instance from a {@link ReadableMap} containing the custom options. Values
         * that are not supplied in the map use defaults:
         * - timeout: holds for max value of a long
         * - maximumAge: holds for Infinity, meaning any cached value is accepted
         * - highAccuracy: false
         *
         * @param map containing the desired custom options
         * @return a new {@link LocationOptions} instance containing the options
         */
        private static LocationOptions fromReactMap(ReadableMap map) {
            // A fractional timeout is truncated to whole milliseconds.
            long  timeout         = map.hasKey("timeout") ? (long) map.getDouble("timeout") : Long.MAX_VALUE;
            double maximumAge     = map.hasKey("maximumAge") ? map.getDouble("maximumAge") : Double.POSITIVE_INFINITY;
            boolean highAccuracy  = map.hasKey("enableHighAccuracy") && map.getBoolean("enableHighAccuracy");
            float distanceFilter  = map.hasKey("distanceFilter") ? (float) map.getDouble("distanceFilter") : RCT_DEFAULT_LOCATION_ACCURACY;

            return new LocationOptions(timeout, maximumAge, highAccuracy, distanceFilter);
        }
    }

    public LocationModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "LocationObserver";
    }

    /**
     * Converts a BDLocation to React Map.
     *
     * @param location the Location object to be converted to React Map
     * @return The React Map
     */
    private static WritableMap locationToMap(BDLocation location) {
        WritableMap map = Arguments.createMap();
        WritableMap coords = Arguments.createMap();
        coords.putDouble("latitude", location.getLatitude());
        coords.putDouble("longitude", location.getLongitude());
        coords.putDouble("altitude", location.getAltitude());
        coords.putDouble("accuracy", location.getRadius()); // 精度 value of the horizontal accuracy in meters
        coords.putDouble("heading", location.getDirection()); // The heading (in degrees) relative to true north. This starts at 0 degrees, representing due north, and increases clockwise around the compass until it is back at due north again.
        coords.putDouble("speed", location.getSpeed()); // in meters/second
        map.putMap("coords", coords);
        // Without a fix time, the current clock time is used as the timestamp.
        if (location.getTime()==null||location.getTime().equals("")){
            map.putDouble("timestamp",  System.currentTimeMillis());// Creation time of this location in milliseconds since January 1, 1970.
        }else{
            map.putDouble("timestamp", LocationModule.stringToDate(location.getTime(),DATE_FORMAT));// Creation time of this location in milliseconds since January 1, 1970.
        }
        return map;
    }

    /**
     * Parses a fix time in the default time zone. On a parse failure date stays null and getTime
     * throws a NullPointerException.
     */
    private static Long stringToDate(String time,String format){
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(format);
        Date date = null;
        try {
            date = mSimpleDateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * Get the current position. This can return almost immediately if the location is cached or
     * request an update, which might take a while.
     *
     * @param options map containing optional arguments: timeout (millis), maximumAge (millis), and
     *                highAccuracy (boolean)
     * @param success Callback that is called when we receive a new location.
     * @param error   Callback for errors.
     */
    @ReactMethod
    public void getCurrentPosition(ReadableMap options, final Callback success, final Callback error) {
        LocationOptions locationOptions = LocationOptions.fromReactMap(options);
        //同意SDK隐私与合规
        LocationClient.setAgreePrivacy(true);
        // Shares one client with startObserving.
        if (mClient==null){
            //百度地图定位
            try {
                mClient = new LocationClient(getReactApplicationContext().getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LocationClientOption mOption = getLocationOptions(locationOptions);
        //设置并开启定位
        if (!mClient.isStarted()) {
            mClient.setLocOption(mOption);
        }
        // 如果设置了一定精度内的请求，可以使用此方式快速获取位置
        BDLocation location = mClient.getLastKnownLocation();

        // A cached fix is reused only when its age in milliseconds is under maximumAge; the
        // default of infinity accepts any fix that has a time.
        if (location!=null && location.getTime()!=null&&!location.getTime().equals("")  && SystemClock.currentTimeMillis()-LocationModule.stringToDate(location.getTime(),DATE_FORMAT) < locationOptions.maximumAge) {
            success.invoke(locationToMap(location));
        } else {
            new SingleUpdateRequest(mClient, locationOptions.timeout, success, error).invoke();
        }
    }



    /**
     * This class encapsulates the parameters of a location request, along with the callbacks to
     * execute.
     */
    private class SingleUpdateRequest {
        private final  LocationClient mClient;
        private final long mTimeout;
        private final Callback mSuccess;
        private final Callback mError;
        /**
         * Bound to the looper of the thread that constructs the request.
         */
        private final Handler mHandler = new Handler();
        /**
         * Guarded by this object's monitor so that success or timeout fires at most once.
         */
        private boolean mTriggered;
        /**
         * Whether this request started the shared client, so it may stop it when done.
         */
        private boolean mStartedClient;

        private SingleUpdateRequest(LocationClient mClient, long mTimeout, Callback mSuccess, Callback mError) {
            this.mClient = mClient;
            this.mTimeout = mTimeout;
            this.mSuccess = mSuccess;
            this.mError = mError;
        }

        /**
         * The timeout runnable is never posted to mHandler, so only the SDK's own timeout on the
         * option applies.
         */
        public void invoke() {
            //注册定位监听
            mClient.registerLocationListener(mLocationListener);
            //如果没有开启则开启
            if (!mClient.isStarted()) {
                mStartedClient = true;
                mClient.start();
            }else{//如果已开启就发起一次定位请求
                mClient.requestLocation();
            }
        }

        // Timeout runnable must call error and clean up.
        private final Runnable mTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                synchronized (SingleUpdateRequest.this) {
                    if (!mTriggered) {
                        mError.invoke("Location request timed out");
                        mClient.unRegisterLocationListener(mLocationListener);
                        mTriggered = true;
                    }
                    if (mClient.isStarted()) {
                        mClient.stop();
                    }
                }
            }
        };

        // Location listener
        private final BDLocationListener mLocationListener = new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                synchronized (SingleUpdateRequest.this) {
                    if (!mTriggered) {
                        if (location != null) {
                            String error = errorMessage(location.getLocType());
                            if (error != null) {
                                mError.invoke(error);
                            } else {
                                mSuccess.invoke(locationToMap(location));
                            }
                            mTriggered = true;
                            mClient.unRegisterLocationListener(mLocationListener);
                        } else {
                            // A null location leaves the request open for a later callback.
                            mTriggered = false;
                        }
                        // Stop notifying timeout listener
                        mHandler.removeCallbacks(mTimeoutRunnable);
                    }
                     // Stops the shared client once done, only if this request started it and none observes.
                     if (mTriggered && mStartedClient && !mObserving && mClient.isStarted()) {
                        mClient.stop();
                    }
                }
            }

        };
    }



    // Watching location

    /**
     * Start observing location. This will cause the module to start listening for location changes
     * and calling listeners.
     *
     * @param options map containing the optional arguments: timeout (millis), maximumAge (millis),
     *                highAccuracy (boolean), and distanceFilter (m)
     */
    @ReactMethod
    public void startObserving(ReadableMap options) {
        LocationOptions locationOptions = LocationOptions.fromReactMap(options);
        //同意SDK隐私与合规
        LocationClient.setAgreePrivacy(true);
        //百度地图定位
        if (mClient==null){
            try {
                mClient = new LocationClient(getReactApplicationContext().getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LocationClientOption mOption = getLocationOptions(locationOptions);
        // Scan interval in milliseconds between periodic fixes, default 1000.
        int span = options.hasKey("span") ?  (int)options.getDouble("span") :1000;
        mOption.setScanSpan(span);
        //设置并开启定位
        mClient.setLocOption(mOption);
        // The listener is registered once, so calling this again while it is running just updates
        // the options.
        mClient.unRegisterLocationListener(mLocation);
        mClient.registerLocationListener(mLocation);
        mObserving = true;
        if (!mClient.isStarted()) {
            mClient.start();
        }
    }


    //百度地图定位配置
    private LocationClientOption getLocationOptions(LocationOptions locationOptions) {


        LocationClientOption mOption = new LocationClientOption();
        // Coordinates come back in Baidu's bd09ll system, not WGS84.
        mOption.setCoorType("bd09ll");
        if (locationOptions.highAccuracy) {
            mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        }
        // A missing timeout of Long.MAX_VALUE cast to int becomes -1.
        mOption.setTimeOut((int) locationOptions.timeout);

        // 可选，是否需要地址信息，默认为不需要，即参数为false
        //如果开发者需要获得当前点的地址信息，此处必须为true
        mOption.setIsNeedAddress(true);

        // 可选，是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”，默认为false
        mOption.setIsNeedLocationDescribe(true);

        //可选，是否需要周边POI信息，默认为不需要，即参数为false
        mOption.setIsNeedLocationPoiList(true);

        // 设置是否在stop的时候杀死这个进程
        mOption.setIgnoreKillProcess(false);

        mOption.SetIgnoreCacheException(false);

        // 可选，是否开启模拟GPS过滤
        mOption.setEnableSimulateGps(false);

        mOption.setOpenGps(true); // 打开gps
        mOption.setLocationNotify(true);

        return mOption;
    }


    //定位返回
    private final BDLocationListener mLocation = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Baidu error codes 63, 62 and 167 are reported as geolocationError; every other type,
            // including other failures, is emitted as a position.
            String error = errorMessage(location.getLocType());
            if (error != null) {
                emitError(error);
            } else {
                getReactApplicationContext()
                        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("geolocationDidChange", locationToMap(location));
            }
        }
    };

    /** The message of Baidu's failure types 63, 62 and 167; null for any other type. */
    private static String errorMessage(int locType) {
        if(locType == 63) {
            return "网络不同导致定位失败，请检查网络是否通畅";
        } else if(locType==62) {
            return "无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机";
        } else if(locType==167) {
            return "服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因";
        }
        return null;
    }

    @ReactMethod
    public void stopObserving() {
          // Unregisters the observing listener and stops the shared client, which also ends any
          // pending single request.
          if (mClient!=null){
              mClient.unRegisterLocationListener(mLocation);
              mObserving = false;
              if (mClient.isStarted()) {
                  mClient.stop();
              }
          }

    }



    private void emitError(String message) {
        getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("geolocationError", message);
    }



}
