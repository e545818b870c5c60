package hgwr.android.app.domain.response.geofence;

/**
 * One notification zone: a circle of radius metres around a point.
 */
public class GeofenceItem {

    private String id;
    private double latitude;
    private double longitude;
    private float radius;

    public String getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }
}
