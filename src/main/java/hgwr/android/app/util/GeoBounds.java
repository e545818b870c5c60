package hgwr.android.app.util;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class GeoBounds {

    // Mean earth radius in metres
    private static final double EARTH_RADIUS = 6371009;

    /**
     * Returns the box that holds a circle of radiusInMetres around center, or null without a
     * center.
     */
    public static LatLngBounds getBoundingBox(LatLng center, int radiusInMetres) {
        if (center == null) {
            return null;
        }
        double latDelta = Math.toDegrees(radiusInMetres / EARTH_RADIUS);
        double lngDelta = Math.toDegrees(radiusInMetres / (EARTH_RADIUS * Math.cos(Math.toRadians(center.latitude))));
        LatLng southwest = new LatLng(center.latitude - latDelta, center.longitude - lngDelta);
        LatLng northeast = new LatLng(center.latitude + latDelta, center.longitude + lngDelta);
        return new LatLngBounds(southwest, northeast);
    }
}
