/*
 * A chat location picker that shows a map with a fixed center pin and a list of nearby places, and
 * reports the chosen place to a listener. setArgs either shows one given coordinate with the list
 * hidden, or shows the list and starts live location. The first location fix centers the map and
 * requests a reverse geocode; after that, each finished map move requests one for the new center.
 * Each geocode result rebuilds the shared list, picks a selected entry, reports it, and saves a
 * snapshot of the map area. The selected and itemSelected fields carry a row tap over into the
 * next result.
 */
package com.GF.platform.im.view.chatmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.GF.platform.R;
import com.GF.platform.im.util.GFUtil;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.facebook.hwylog.HWYLog;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The view registers itself for location fixes, map moves, geocode results, row taps and the
 * own-location button, so every callback reads and writes the same fields below.
 */
public class GFChatMapView extends LinearLayout implements BDLocationListener, BaiduMap.OnMapStatusChangeListener, OnGetGeoCoderResultListener, AdapterView.OnItemClickListener, View.OnClickListener {
    // MapView
    private MapView mMapView;
    private BaiduMap mBaiduMap;

    // 定位
    private LocationClient mLocationClient;

    // 反向地址编码
    private GeoCoder mSearch;
    /**
     * The adapter is given this same list instance, and each result clears and refills it in
     * place, so replacing the list would leave the adapter showing stale rows.
     */
    private List<PoiInfoData> mDatas;
    private GFMapViewListViewAdapter adapter;

    // 地址列表
    private ListView mListView;
    private LinearLayout mList;
    // mapview
    private RelativeLayout mMapView_rl;
    private ImageView mImageViewCenter;
    private ImageView mImageViewOwnLocation;

    // 经纬度坐标
    private double mLocation_latitude;
    private double mLocation_longitude;
    private double mMapCenter_latitude;
    private double mMapCenter_longitude;

    // 重新测量布局
    protected Runnable measureAndLayout = new Runnable() {
        @Override
        public void run() {
            measure(View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(getHeight(), View.MeasureSpec.EXACTLY));
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    };

    /**
     * a lifts the pin 30 px over 250 ms and keeps it there (fill after); when a ends, b drops it
     * from -30 back to 0, giving one 500 ms hop.
     */
    private Animation shakeAnimation_a;
    private Animation shakeAnimation_b;
    /**
     * Fixes arrive every 1000 ms, but only the first one recenters the map and starts a geocode;
     * later fixes only move the own-location marker.
     */
    private boolean isFirstIn = true;

    private Context mContext;
    /**
     * Set by a row tap so the next geocode result keeps the tapped place selected instead of
     * defaulting to the first row; it is cleared after every result.
     */
    private boolean itemSelected = false;
    private PoiInfoData selected;
    private OnChangeLocationListener onChangeLocationListener;

    /**
     * Private; instances come from newInstance. Animations are built before initView because
     * initView attaches them to the pin, and initData runs last because it needs the list view.
     */
    private GFChatMapView(Context context) {
        super(context);
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.bjmgf_message_chat_map, this, false);
        this.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        initAnimation();
        initView();
        initData();
    }

    /**
     * tag is this view's id when the result arrives; map holds latitude, longitude, address and
     * name of the selected place.
     */
    public interface OnChangeLocationListener {
        void onChange(int tag, WritableMap map);
    }

    public static GFChatMapView newInstance(Context context) {
        return new GFChatMapView(context);
    }

    /**
     * A null map does nothing. If either coordinate key is present, the map zooms to 18 on that
     * point with no live location started. Otherwise the list is shown and the client is started
     * only if it exists and is not already running, so repeated calls do not restart it.
     */
    public void setArgs(ReadableMap map) {
        if (map == null) {
            return;
        }
        if (map.hasKey("latitude") || map.hasKey("longitude")) {
            mList.setVisibility(View.GONE);
            mLocation_latitude = map.getDouble("latitude");
            mLocation_longitude = map.getDouble("longitude");
            LatLng ll = new LatLng(mLocation_latitude, mLocation_longitude);
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(ll).zoom(18f);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        } else {
            mList.setVisibility(View.VISIBLE);
            if (mLocationClient != null && !mLocationClient.isStarted()) {
                mLocationClient.start();
            }
        }
    }

    private void initAnimation() {
        shakeAnimation_a = new TranslateAnimation(0, 0, 0, -30);
        shakeAnimation_a.setDuration(250);
        shakeAnimation_a.setFillAfter(true);
        shakeAnimation_b = new TranslateAnimation(0, 0, -30, 0);
        shakeAnimation_b.setDuration(250);
        shakeAnimation_b.setFillAfter(true);

        shakeAnimation_a.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                mImageViewCenter.startAnimation(shakeAnimation_b);
            }
        });
    }

    /**
     * The map must be fetched from the MapView before initMap, which configures it and creates the
     * geocoder.
     */
    private void initView() {
        mMapView_rl = getView(R.id.bjmgf_message_chat_map_rl);
        mMapView = getView(R.id.bjmgf_message_chat_map);
        mList = getView(R.id.address_list);
        mListView = getView(R.id.bjmgf_message_chat_map_listview);
        mImageViewCenter = getView(R.id.bjmgf_message_pin_red);
        mImageViewCenter.setAnimation(shakeAnimation_a);
        mImageViewCenter.setAnimation(shakeAnimation_b);
        mImageViewOwnLocation = getView(R.id.bjgmf_message_own_location);
        mBaiduMap = mMapView.getMap();
        initMap();
        // A failure here leaves mLocationClient null, and no live location is started.
        try {
            initLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mImageViewOwnLocation.setOnClickListener(this);
    }

    /**
     * Registering this view as the status listener is what routes finished map moves to
     * onMapStatusChangeFinish. Geocoder results arrive at onGetReverseGeoCodeResult.
     */
    private void initMap() {
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(18f); // 设置缩放级别
        mBaiduMap.setMapStatus(msu);
        mBaiduMap.setOnMapStatusChangeListener(this); // 设置地图移动监听
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(true);
        mBaiduMap.setMyLocationEnabled(true);
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
    }

    /**
     * Privacy consent is set before the client is built. The client is configured but not started
     * here; setArgs starts it, and the 1000 ms scan span then gives a fix each second to
     * onReceiveLocation.
     */
    private void initLocation() {
        LocationClient.setAgreePrivacy(true);
        try {
            mLocationClient = new LocationClient(mContext.getApplicationContext()); // 声明LocationClient类
            mLocationClient.registerLocationListener(this);
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setCoorType("bd09ll"); // 设置坐标类型
            option.setScanSpan(1000);
            option.setIsNeedAddress(true);
            option.setOpenGps(true);
            option.setIsNeedLocationDescribe(true);// 可选，设置是否需要地址描述
            option.setIsNeedLocationPoiList(true);// 设置是否需要POI结果
            option.setIgnoreKillProcess(false);

            option.SetIgnoreCacheException(false);

            option.setEnableSimulateGps(false);

            mLocationClient.setLocOption(option);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        mDatas = new ArrayList<PoiInfoData>();
        adapter = new GFMapViewListViewAdapter(mContext, mDatas);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
    }

    /**
     * Updates the own-location marker on every fix, with the fix radius as accuracy and direction
     * fixed at 0.
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        mLocation_latitude = location.getLatitude();
        mLocation_longitude = location.getLongitude();
        MyLocationData.Builder builder = new MyLocationData.Builder();
        builder.direction(0).accuracy(location.getRadius()).latitude(location.getLatitude())
                .longitude(location.getLongitude());
        MyLocationData data = builder.build();
        mBaiduMap.setMyLocationData(data);
        if (isFirstIn) {
            LatLng ll = new LatLng(mLocation_latitude, mLocation_longitude);
            MapStatus.Builder builder1 = new MapStatus.Builder();
            builder1.target(ll).zoom(18f);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder1.build()));
            mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ll));
            isFirstIn = false;
        }
    }

    /**
     * Any exception from recentering is logged rather than thrown out of the click handler.
     */
    @Override
    public void onClick(View view) {
        try {
            if (view.getId() == R.id.bjgmf_message_own_location) {
                centerToMyLocation();
            }
        } catch (Exception e) {
            HWYLog.error("GFChatMapView,onClick", e);
        }
    }

    /**
     * Pans without changing zoom. Before any fix or setArgs coordinate, this targets 0.0, 0.0.
     */
    private void centerToMyLocation() {
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(new LatLng(mLocation_latitude, mLocation_longitude));
        mBaiduMap.animateMapStatus(msu);
    }

    /**
     * Stores the settled center, asks for the places around it, and bounces the pin to mark the
     * new spot.
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        mMapCenter_latitude = mapStatus.target.latitude;
        mMapCenter_longitude = mapStatus.target.longitude;
        LatLng ll = new LatLng(mMapCenter_latitude, mMapCenter_longitude);
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ll));
        mImageViewCenter.startAnimation(shakeAnimation_a);
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

    }

    /**
     * Pans to the tapped place and flags the tap, so the next geocode result keeps this entry as
     * the selection.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selected = mDatas.get(position);
        PoiInfo info = selected.getPoiInfo();
        mMapCenter_latitude = info.location.latitude;
        mMapCenter_longitude = info.location.longitude;
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(new LatLng(mMapCenter_latitude, mMapCenter_longitude));
        mBaiduMap.animateMapStatus(msu);
        itemSelected = true;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {

    }

    /**
     * Rebuilds the rows from the result; a null place list leaves the rows and selection
     * unchanged. Any exception in the whole method is printed and swallowed.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        try {
            List<PoiInfo> poiList = result.getPoiList();
            if (null == poiList) {
                return;
            }
            mDatas.clear();
            for (int i = 0; i < poiList.size(); i++) {
                PoiInfo poiInfo = poiList.get(i);
                PoiInfoData data = new PoiInfoData();
                data.setPoiInfo(poiInfo);
                data.setPoiName(poiInfo.name);
                // Example: for results named A, B, A with no tap, row 0 becomes selected, and the
                // name check below then marks rows 0 and 2. After a tap on B, only rows named B
                // are marked; if none match, no row is marked, but the tapped place is still
                // reported.
                if (!itemSelected) {
                    if (i == 0) {
                        data.setOnSelected(true);
                        selected = data;
                    } else {
                        data.setOnSelected(false);
                    }
                }
                if (null != selected) {
                    if (selected.getPoiName().equals(data.getPoiName())) {
                        data.setOnSelected(true);
                    } else {
                        data.setOnSelected(false);
                    }
                }
                mDatas.add(data);
            }
            // Reset so the next map move falls back to the first result.
            itemSelected = false;
            adapter.notifyDataSetChanged();
            mListView.smoothScrollToPosition(0);
            //返回数据
            WritableMap params = Arguments.createMap();
            double latitude = selected.getPoiInfo().location.latitude;
            double longitude = selected.getPoiInfo().location.longitude;
            String address = selected.getPoiInfo().address;
            String name = selected.getPoiInfo().name;
            params.putDouble("latitude", latitude);
            params.putDouble("longitude", longitude);
            params.putString("address", address);
            params.putString("name", name);

            // Reporting and the snapshot happen only while a listener is set.
            if (onChangeLocationListener != null && mMapView_rl != null) {
                onChangeLocationListener.onChange(getId(), params);
                mMapView_rl.setDrawingCacheEnabled(true);
                mMapView_rl.buildDrawingCache();
                // Copied before the cache is turned off, because turning it off releases the
                // cached bitmap.
                Bitmap bitmap = Bitmap.createBitmap(mMapView_rl.getDrawingCache());
                mMapView_rl.setDrawingCacheEnabled(false);
                FileOutputStream fos = null;
                try {
                    // The file name is appended directly to the cache path string.
                    fos = new FileOutputStream(new File(GFUtil.getCacheFilePath(mContext)) + "map.png");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                } finally {
                    if (fos != null) {
                        fos.close();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only delegates; the id set here is the tag passed to the listener.
     */
    @Override
    public void setId(int tag) {
        super.setId(tag);
    }

    /**
     * Generic so callers assign without a cast; because of erasure, a wrong type fails where the
     * caller assigns the result.
     */
    public final <E extends View> E getView(int id) {
        try {
            return (E) findViewById(id);
        } catch (ClassCastException ex) {
            throw ex;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mMapView.onResume();
    }

    /**
     * The map is destroyed, and location is stopped only if the client exists and is running.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mMapView.onDestroy();
        mBaiduMap.setMyLocationEnabled(false);
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
    }

    /**
     * Whenever a layout is still pending after the request, a full measure and layout pass is
     * posted.
     */
    @Override
    public void requestLayout() {
        super.requestLayout();
        if (isLayoutRequested()) {
            post(measureAndLayout);
        }
    }

    /**
     * With null, geocode results still rebuild the list but nothing is reported or saved.
     */
    public void setOnChangeLocationListener(OnChangeLocationListener onChangeLocationListener) {
        this.onChangeLocationListener = onChangeLocationListener;
    }
}
