// Stand-in helper (no class of the Baidu SDK): the small place list in stubs/resources/baidu/places.json
// that the geocoding, suggestion and location stand-ins answer from, in place of Baidu's servers.
package com.baidu.mapapi.search.core;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PlaceList {
    /** A point farther than this from every place has no address. */
    private static final double MAX_DISTANCE_M = 20000;
    private static List<Place> places;

    public static class Place {
        public final String name;
        public final String address;
        public final String city;
        public final String district;
        /** BD-09. */
        public final double latitude;
        public final double longitude;

        Place(JSONObject o) {
            name = o.optString("name");
            address = o.optString("address");
            city = o.optString("city");
            district = o.optString("district");
            latitude = o.optDouble("latitude");
            longitude = o.optDouble("longitude");
        }
    }

    /** The place nearest to a BD-09 point, or null when none is within 20 km. */
    public static Place nearest(double latitude, double longitude) {
        Place best = null;
        double bestDistance = MAX_DISTANCE_M;
        for (Place place : all()) {
            double d = distance(latitude, longitude, place.latitude, place.longitude);
            if (d <= bestDistance) {
                best = place;
                bestDistance = d;
            }
        }
        return best;
    }

    /** Places whose name holds the keyword, in the city when one is given ("杭州" matches "杭州市"). */
    public static List<Place> byName(String keyword, String city) {
        List<Place> found = new ArrayList<>();
        for (Place place : all()) {
            boolean inCity = city == null || city.isEmpty() || place.city.startsWith(city);
            if (inCity && keyword != null && place.name.contains(keyword)) {
                found.add(place);
            }
        }
        return found;
    }

    private static synchronized List<Place> all() {
        if (places == null) {
            List<Place> list = new ArrayList<>();
            try (InputStream in = PlaceList.class.getResourceAsStream("/baidu/places.json")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                JSONArray array = new JSONArray(out.toString("UTF-8"));
                for (int i = 0; i < array.length(); i++) {
                    list.add(new Place(array.getJSONObject(i)));
                }
            } catch (Exception e) {
                throw new IllegalStateException("cannot read /baidu/places.json", e);
            }
            places = list;
        }
        return places;
    }

    /** Great-circle distance in metres. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
