/*
 * Adds a list of geofence items, named zones, to what BaseResponse carries; the list stays null
 * until it is set.
 */
package hgwr.android.app.domain.response.geofence;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.List;

public class GeofenceDataResponse extends BaseResponse {
    private List<GeofenceItem> zones;

    public List<GeofenceItem> getZones() {
        return zones;
    }

    public void setZones(List<GeofenceItem> zones) {
        this.zones = zones;
    }
}
