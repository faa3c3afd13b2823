// Stand-in for the Baidu search SDK's ReverseGeoCodeResult (the real SDK is not served): address,
// city and district of a point. An error result holds none of them.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    private String address;
    private AddressComponent addressDetail;
    private LatLng location;

    ReverseGeoCodeResult(ERRORNO error, String address, AddressComponent addressDetail, LatLng location) {
        this.error = error;
        this.address = address;
        this.addressDetail = addressDetail;
        this.location = location;
    }

    public String getAddress() {
        return address;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    public LatLng getLocation() {
        return location;
    }

    public static class AddressComponent {
        public String city;
        public String district;
    }
}
