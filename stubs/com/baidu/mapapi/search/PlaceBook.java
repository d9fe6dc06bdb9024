// Part of the Baidu Map SDK stand-in (com.baidu.mapapi.search): the places that the stand-in's
// suggestion and POI searches know. It starts empty (every search then answers RESULT_NOT_FOUND);
// tests add the places a user may look up.
package com.baidu.mapapi.search;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PlaceBook {

    /** One known place. */
    public static final class Place {
        public final String name, address, city, district;
        public final LatLng location;

        Place(String name, String address, String city, String district, LatLng location) {
            this.name = name;
            this.address = address;
            this.city = city;
            this.district = district;
            this.location = location;
        }
    }

    private static final List<Place> PLACES = new ArrayList<>();

    private PlaceBook() {
    }

    public static synchronized void add(String name, String address, String city, String district,
                                        double lat, double lng) {
        PLACES.add(new Place(name, address, city, district, new LatLng(lat, lng)));
    }

    public static synchronized void clear() {
        PLACES.clear();
    }

    /**
     * The places whose name contains the keyword, in the given city ("中国" or none: anywhere),
     * at most capacity of them from page pageNum on.
     */
    public static synchronized List<Place> find(String city, String keyword, int pageNum, int capacity) {
        List<Place> all = new ArrayList<>();
        for (Place p : PLACES) {
            boolean inCity = city == null || city.isEmpty() || "中国".equals(city) || city.equals(p.city);
            if (inCity && keyword != null && !keyword.isEmpty() && p.name.contains(keyword)) {
                all.add(p);
            }
        }
        int from = Math.min(all.size(), Math.max(0, pageNum) * capacity);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + capacity)));
    }
}
