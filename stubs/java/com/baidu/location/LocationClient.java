// Stand-in for the Baidu location SDK's LocationClient (the real SDK is not served): reports the
// fix Android's LocationManager holds for the app (GPS, else network), with address, city and
// district from the place list in stubs/resources, on the main thread.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceList;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    /** Reports once, then again every scan span while started when the span is 1000 ms or more. */
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            BDLocation location = currentLocation();
            if (location != null) {
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
            if (started && option.scanSpan >= 1000) {
                mainHandler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        reportSoon();
    }

    /** No more reports until started again. */
    public void stop() {
        started = false;
        mainHandler.removeCallbacks(report);
    }

    /** 0 when a report is on its way, 1 when the client is not started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        reportSoon();
        return 0;
    }

    /** A start and a request made together give one report. */
    private void reportSoon() {
        mainHandler.removeCallbacks(report);
        mainHandler.post(report);
    }

    /**
     * The held fix in the coordinate type asked: "bd09ll" gives BD-09; other types are given as
     * WGS-84 (the app asks only "bd09ll"). Null when the device holds no fix.
     */
    private BDLocation currentLocation() {
        Location fix = lastKnown(LocationManager.GPS_PROVIDER);
        if (fix == null) {
            fix = lastKnown(LocationManager.NETWORK_PROVIDER);
        }
        if (fix == null) {
            return null;
        }
        LatLng wgs = new LatLng(fix.getLatitude(), fix.getLongitude());
        LatLng bd = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(wgs).convert();
        LatLng reported = "bd09ll".equals(option.coorType) ? bd : wgs;
        PlaceList.Place place = PlaceList.nearest(bd.latitude, bd.longitude);
        Address address = place == null ? new Address(null, null, null)
                : new Address(place.address, place.city, place.district);
        return new BDLocation(reported.latitude, reported.longitude, address);
    }

    private Location lastKnown(String provider) {
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            return manager.getLastKnownLocation(provider);
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
