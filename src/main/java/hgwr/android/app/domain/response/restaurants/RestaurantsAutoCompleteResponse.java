/*
 * Carries autocomplete results as restaurant detail items together with grouped facet data. sort
 * puts the building facet list into natural order in place. It does nothing when groupItems, its
 * facets or the building list is null, or when the list is empty.
 */
package hgwr.android.app.domain.response.restaurants;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.ArrayList;
import java.util.Collections;

public class RestaurantsAutoCompleteResponse extends BaseResponse {
    private ArrayList<RestaurantDetailItem> results;
    private RestaurantGroupItem groupItems;

    public RestaurantGroupItem getGroupItems() {
        return this.groupItems;
    }

    public ArrayList<RestaurantDetailItem> getResults() {
        return this.results;
    }

    public void sort() {
        if (this.groupItems != null && this.groupItems.getFacets() != null && this.groupItems.getFacets().getBuilding() != null && !this.groupItems.getFacets().getBuilding().isEmpty()) {
            Collections.sort(this.groupItems.getFacets().getBuilding());
        }
    }
}
