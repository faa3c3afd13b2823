// Stand-in for the Baidu search SDK's GeoCoder (the real SDK is not served): reverse geocoding from
// the place list in stubs/resources, answered on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceList;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** Answers no more requests, and drops the answers on their way. */
    public void destroy() {
        listener = null;
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The nearest place within 20 km gives address, city and district, the location is the point
     * asked; no place near enough gives RESULT_NOT_FOUND.
     */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final OnGetGeoCoderResultListener l = listener;
        if (l == null || option.location == null) {
            return false;
        }
        PlaceList.Place place = PlaceList.nearest(option.location.latitude, option.location.longitude);
        final ReverseGeoCodeResult result;
        if (place == null) {
            result = new ReverseGeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null, null, null);
        } else {
            ReverseGeoCodeResult.AddressComponent component = new ReverseGeoCodeResult.AddressComponent();
            component.city = place.city;
            component.district = place.district;
            result = new ReverseGeoCodeResult(SearchResult.ERRORNO.NO_ERROR, place.address, component, option.location);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                l.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }
}
