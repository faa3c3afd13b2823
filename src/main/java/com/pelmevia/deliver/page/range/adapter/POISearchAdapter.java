/*
 * Fills a suggestion list row with the suggestion's own address text, then asks a Baidu GeoCoder
 * to reverse-geocode the suggestion's point. When that answer arrives, it overwrites the row's
 * text with the full geocoded address. The row view's tag ties each asynchronous answer to the
 * item it was started for, so answers for rows that have since been rebound do not change those
 * rows.
 */
package com.pelmevia.deliver.page.range.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelmevia.deliver.R;
import com.vondear.rxtool.view.RxToast;

import java.util.List;

/**
 * Binds each suggestion's place name; on every bind it also starts an asynchronous reverse geocode
 * of the suggestion's point, which then replaces that text with the full address while the row
 * still shows that suggestion. Each geocoder is destroyed once it has answered.
 */
public class POISearchAdapter extends BaseQuickAdapter<SuggestionResult.SuggestionInfo, BaseViewHolder> {

    /**
     * Holds the geocoder created most recently; each bind replaces it, so each callback relies on
     * its own captured instance instead.
     */
    private GeoCoder mSearch;
    private Context mContext;
    /**
     * Last successfully geocoded address and its components; each successful answer overwrites
     * both, whichever row it came from.
     */
    private String address;
    private ReverseGeoCodeResult.AddressComponent addressComponent;

    public POISearchAdapter(@Nullable List<SuggestionResult.SuggestionInfo> data, Context context) {
        super(R.layout.item_poi_search, data);
        mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, SuggestionResult.SuggestionInfo item) {

        // Tagging the row with its item lets the callback tell whether the row still shows this
        // suggestion when the answer arrives.
        helper.itemView.setTag(item);
        // One geocoder per bind, captured as a final local so its callback destroys exactly the
        // instance it was created with.
        final GeoCoder search = GeoCoder.newInstance();
        mSearch = search;
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {

                if (result != null){
                    SearchResult.ERRORNO error = result.error;
                    if (error != SearchResult.ERRORNO.NO_ERROR){

                    }
                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // Released before the result is read, so each geocoder serves a single request
                // whether or not it succeeded.
                search.destroy();
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    addressComponent = result.getAddressDetail();
                    address = result.getAddress();
                    // Identity check: a recycled row now tagged with another item keeps its own
                    // text, and this answer only updates the shared fields.
                    if (helper.itemView.getTag() == item) {
                        helper.setText(R.id.item_poi_search_name_tv, address);
                    }
                } else {
                    // On a null or failed answer a not-found toast is shown and the row keeps its
                    // initial text.
                    RxToast.showToast("抱歉，未找到结果");
                }
            }
        });
        LatLng latLng = item.getPt();
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));

        // Set synchronously so the row shows the suggestion's own address until the reverse
        // geocode, if it succeeds, replaces it.
        helper.setText(R.id.item_poi_search_name_tv, item.getAddress());
    }

    private void getResult(LatLng latLng) {

        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(listener);
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {

        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                addressComponent = result.getAddressDetail();
                address = result.getAddress();
            } else {
                RxToast.showToast("抱歉，未找到结果");
            }
        }
    };
}
