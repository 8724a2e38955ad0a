// Stand-in for the Baidu search SDK's com.baidu.mapapi.search.geocode.GeoCoder (not on Maven Central; the
// real one asks Baidu's servers). Reverse geocoding answers from the places list the app ships
// (class path resource com/baidu/mapapi/search/geocode/places.tsv: name, address, latitude, longitude,
// tab-separated): the places within RADIUS_M metres of the point, nearest first, at most MAX_POIS.
// The answer comes on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class GeoCoder {
    static final double RADIUS_M = 3000;
    static final int MAX_POIS = 10;
    private static List<PoiInfo> places;

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener l) {
        listener = l;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null) return false;
        LatLng at = option.location;
        List<PoiInfo> near = new ArrayList<>();
        for (PoiInfo p : places()) {
            if (p.location.distanceTo(at) <= RADIUS_M) near.add(p);
        }
        near.sort(Comparator.comparingDouble(p -> p.location.distanceTo(at)));
        ReverseGeoCodeResult result = new ReverseGeoCodeResult(near.isEmpty() ? null : near.subList(0, Math.min(MAX_POIS, near.size())));
        main.post(() -> {
            if (listener != null) listener.onGetReverseGeoCodeResult(result);
        });
        return true;
    }

    private static synchronized List<PoiInfo> places() {
        if (places != null) return places;
        List<PoiInfo> list = new ArrayList<>();
        try (InputStream in = GeoCoder.class.getResourceAsStream("places.tsv")) {
            if (in == null) throw new IllegalStateException("places.tsv is missing from the class path");
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String line; (line = reader.readLine()) != null; ) {
                String[] f = line.split("\t");
                if (f.length < 4 || line.startsWith("#")) continue;
                PoiInfo p = new PoiInfo();
                p.name = f[0];
                p.address = f[1];
                p.location = new LatLng(Double.parseDouble(f[2]), Double.parseDouble(f[3]));
                list.add(p);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        places = list;
        return list;
    }
}
