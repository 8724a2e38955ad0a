/*
 * A React Native native view that lists nearby points of interest so the user can pick one. The
 * constructor inflates the layout, builds the list with a placeholder row at index 0, and starts
 * one Baidu location request. Its callback asks for a reverse geocode, whose POIs are appended to
 * datas before the location client is stopped. setArgs inserts a caller-supplied place at index 1.
 * onSelected marks one row and sends the choice to JavaScript. datas is the same list object the
 * adapter holds, so each change is followed by notifyDataSetChanged.
 */
package com.GF.platform.views.addressview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.GF.platform.R;
import com.GF.platform.views.addressview.Model.POIMessage;
import com.GF.platform.views.addressview.adapter.AddressViewAdapter;
import com.GF.platform.views.addressview.event.GFAddressViewEvent;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.facebook.hwylog.HWYLog;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.UIManagerModule;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the row-click listener for the adapter and the geocoder result listener, so list
 * updates from both sources go through the same datas list.
 */
public class GFAddressView extends LinearLayout implements AddressViewAdapter.PoiSelectListener, OnGetGeoCoderResultListener {
    private Context mContext;
    private View view;

    //传入参数
    private PoiInfo argsInfo;

    //数据
    private RecyclerView mRecyclerView;
    /**
     * Failure text, made visible when the location client could not be built or a fix comes back
     * with an error type.
     */
    private TextView tvFail;
    private LinearLayoutManager llm;
    /**
     * Index 0 is the placeholder row with no PoiInfo; rows from index 1 on carry a PoiInfo, which
     * setArgs and onSelected read.
     */
    private List<POIMessage> datas;
    private AddressViewAdapter adapter;


    /**
     * 地理编码检索
     */
    private GeoCoder mSearch ;
    //声明LocationClient类
    private LocationClient mLocationClient = null;

    /**
     * Order matters: initData sets the adapter on the RecyclerView found in initView, and
     * initLocation reads the mLocationClient that initData creates.
     */
    public GFAddressView(Context context) {
        super(context);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.address_view, this, false);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        initView();
        initData();
        initLocation();
    }


    /**
     * Queues a manual measure and layout at the view's current bounds, so changes inside this view
     * get laid out without waiting for the parent.
     */
    @Override
    public void requestLayout() {
        super.requestLayout();
        post(measureAndLayout);
    }

    protected Runnable measureAndLayout =
            new Runnable() {
                @Override
                public void run() {
                    // EXACTLY specs fix the size to the current width and height; a view still at
                    // 0×0 measures to zero.
                    measure(
                            MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
                    layout(getLeft(), getTop(), getRight(), getBottom());
                }
            };

    private void initView() {
        mRecyclerView = view.findViewById(R.id.address_view_rv);
        tvFail = view.findViewById(R.id.address_view_fail);
        llm = new LinearLayoutManager(mContext);
        //设置RecyclerView 布局
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llm);
        // 添加分割线
        DividerItemDecoration build = new DividerItemDecoration(mContext);
        build.setSectionGapWidth(1);
        mRecyclerView.addItemDecoration(build);

    }

    private void initData() {
        // Consent is set before the client is built, and a failed construction is caught so the
        // view still shows the list.
        LocationClient.setAgreePrivacy(true);
        try {
            mLocationClient = new LocationClient(mContext.getApplicationContext());
            //注册定位监听
            mLocationClient.registerLocationListener(mBDLocationListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        // The placeholder starts selected, which stands for "no place chosen"; selecting it later
        // sends show = 0.
        if (datas == null) {
            datas = new ArrayList<>();
            POIMessage message = new POIMessage();
            message.setOnSelected(true);
            datas.add(message);
        }
        adapter = new AddressViewAdapter(mContext, datas);
        adapter.setSelectListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void setId(int id) {
        super.setId(id);
    }

    /**
     * Only maps with a "name" key are used; a missing address becomes "". Example: datas
     * [placeholder, A, B] with name B removes the old B and gives [placeholder, B (selected), A].
     */
    public void setArgs(ReadableMap args) {
        if (args != null && args.hasKey("name")) {
            PoiInfo poiInfo = new PoiInfo();
            poiInfo.name = args.getString("name");
            poiInfo.address = args.hasKey("address") ? args.getString("address") : "";
            argsInfo = poiInfo;
            POIMessage poiMessage = new POIMessage();
            poiMessage.setPoiInfo(poiInfo);
            poiMessage.setOnSelected(true);
            datas.get(0).setOnSelected(false);
            if (datas.size() > 1) {
                // 第0项为占位项，没有PoiInfo
                for (int i = 1; i < datas.size(); i++) {
                    // Assumes every row after index 0 has a PoiInfo. i-- re-checks the element
                    // that shifted into the removed slot, so adjacent duplicates are all removed.
                    if (datas.get(i).getPoiInfo().name.equals(poiInfo.name)) {
                        datas.remove(i);
                        i--;
                    }
                }
            }
            // argsInfo, set above, also makes later reverse-geocode results skip a POI with this
            // name, so it is not listed twice.
            datas.add(1, poiMessage);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Configures a high-accuracy, one-shot fix in bd09ll coordinates that also requests address,
     * description and POI list.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        /**
         * 	设置定位模式
         *  Hight_Accuracy,高精度，使用gps
         *  Battery_Saving,低功耗，高精度卫星定位模式会被关闭
         *  Device_Sensors,仅设备(Gps)
         */
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 设置坐标系为bd09ll
        option.setCoorType("bd09ll");
        // 设置发起请求时间间隔（单位：毫秒，最小间隔不要设置在1000ms以内）
        // 若getScanSpan()返回0则是单次定位，大于0则为多次定位
        option.setScanSpan(0);
        //设置是否需要返回地址信息
        option.setIsNeedAddress(true);
        /**
         *  设置是否打开GPS（获取高精度定位结果时有效）
         *  当选择的定位模式为 @link com.baidu.location.LocationClientOption.LocationMode#Hight_Accuracy 高精度模式时
         *  是否打开GPS，打开后将使用GPS辅助定位
         */
        option.setOpenGps(true);
        option.setLocationNotify(true);
        /**
         *  标识是否需要位置语义结果，可以在BDLocation.getLocationDescribe中得到结果
         */
        option.setIsNeedLocationDescribe(true);

        /**
         *  标识是否需要POI结果，可以在BDLocation.getPoiList中得到
         */
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        // A failed construction in initData leaves mLocationClient null; the failure text is shown instead.
        if (mLocationClient == null) {
            tvFail.setVisibility(VISIBLE);
            return;
        }
        mLocationClient.setLocOption(option);
        // The result arrives in mBDLocationListener, which starts the reverse geocode.
        mLocationClient.start();
    }

    /**
     * 实现定位回调监听
     */
    private BDLocationListener mBDLocationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Only these three error types show the failure text. Any other type clears it and
            // reverse-geocodes the latitude and longitude, with the answer arriving in
            // onGetReverseGeoCodeResult.
            if (location.getLocType() == BDLocation.TypeCriteriaException || location.getLocType() == BDLocation.TypeServerError || location.getLocType() == BDLocation.TypeNetWorkException) {
                tvFail.setVisibility(VISIBLE);
            } else {
                tvFail.setVisibility(GONE);
                //Receive Location
                LatLng latLng_tx = new LatLng(location.getLatitude(), location.getLongitude());
                // 反Geo搜索
                mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                        .location(latLng_tx));
            }
        }
    };

    /**
     * Only reverse geocoding is requested, so this callback has nothing to handle.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    /**
     * Appends each returned POI as an unselected row at the end, except one whose name equals
     * argsInfo.name. Exceptions are logged, and the finally block stops the location client in
     * every case.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

        try {
            List<PoiInfo> poiList = reverseGeoCodeResult.getPoiList();
            if (poiList != null) {
                for (PoiInfo p : poiList) {
                    if (argsInfo != null && argsInfo.name.equals(p.name)) {
                        continue;
                    }
                    POIMessage poiMessage = new POIMessage();
                    poiMessage.setPoiInfo(p);
                    poiMessage.setPoiName(p.name);
                    poiMessage.setOnSelected(false);
                    datas.add(poiMessage);
                }
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            HWYLog.error("百度定位 onGetReverseGeoCodeResult ", e);
        } finally {
            // Stop LocationClient
            if (mLocationClient != null && mLocationClient.isStarted()) {
                mLocationClient.stop();
            }
        }

    }

    /**
     * Selects the clicked position and clears every other row, so exactly one row is marked after
     * the rebind.
     */
    @Override
    public void onSelected(POIMessage poiMessage, AddressViewAdapter.ViewHolder holder, int position) {
        for (int i = 0; i < datas.size(); i++) {
            POIMessage pm = datas.get(i);
            if (i == position) {
                pm.setOnSelected(true);
            } else {
                pm.setOnSelected(false);
            }
        }
        adapter.notifyDataSetChanged();
        WritableMap writableMap = Arguments.createMap();
        // Example: tapping row 2 sends show = 1 with that row's PoiInfo name and address. Tapping
        // row 0 sends only show = 0.
        if (position == 0) {
            writableMap.putInt("show", 0);
        } else {
            writableMap.putInt("show", 1);
            writableMap.putString("name", poiMessage.getPoiInfo().name);
            writableMap.putString("address", poiMessage.getPoiInfo().address);
        }
        ((ReactContext) mContext).getNativeModule(UIManagerModule.class).getEventDispatcher().dispatchEvent(
                new GFAddressViewEvent(
                        getId(),
                        writableMap));
    }


}
