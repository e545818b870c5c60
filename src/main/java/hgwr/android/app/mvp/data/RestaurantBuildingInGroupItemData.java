/*
 * Keeps a flat restaurant list and a map from exact coordinates to the restaurants there.
 * groupByLocation runs whenever the list is set, and it rebuilds the map from scratch. It also
 * drops entries with repeated ids and reorders the list so each location's entries sit together,
 * in first-seen location order. findPosition turns a location back into the list index of its
 * first restaurant. getCenter averages the distinct locations. Only the list is parceled; the map
 * is rebuilt when the object is read back.
 */
package hgwr.android.app.mvp.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import hgwr.android.app.domain.response.promotions.RestaurantPromotionSingleItem;
import hgwr.android.app.domain.response.restaurants.RestaurantDetailItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
Used for grouping list of restaurants with a same location.
 */
 public class RestaurantBuildingInGroupItemData implements Parcelable {
    HashMap<RestaurantLocation, List<RestaurantDetailItem>> buildingMap;
    List<RestaurantDetailItem> restaurants;

    /**
     * The new items are appended and the whole list is regrouped. Items already present count
     * against the new ones when repeated ids are dropped.
     */
    public void addRestaurants(List<RestaurantDetailItem> restaurants) {
        if (this.restaurants == null) {
            this.restaurants = new ArrayList<>();
        }

        this.restaurants.addAll(restaurants);
        groupByLocation();
    }

    public RestaurantLocation createLocation(double latitude, double longitude) {
        return new RestaurantLocation(latitude, longitude);
    }

    /**
     * The position refers to the regrouped order, not the order items were added in. A position
     * outside the list throws IndexOutOfBoundsException.
     */
    public RestaurantLocation getLocationAt(int position) {
        RestaurantDetailItem item = restaurants.get(position);
        return new RestaurantLocation(item.getLatitude(), item.getLongitude());
    }

    public int findPosition(Object key) {
        // Map keys are RestaurantLocation objects, so a LatLng is converted first; otherwise it
        // would hash differently and never match. A key with no group makes get return null, and
        // the following get(0) then throws NullPointerException.
        if (key instanceof  LatLng) {
            LatLng pos = (LatLng) key;
            RestaurantLocation location = new RestaurantLocation(pos.latitude, pos.longitude);
            RestaurantDetailItem item = getBuildingMap().get(location).get(0);
            return restaurants.indexOf(item);
        }
        RestaurantDetailItem item = getBuildingMap().get(key).get(0);
        return restaurants.indexOf(item);
    }

    /**
     * Only the list was parceled; the map is derived again here.
     */
    protected RestaurantBuildingInGroupItemData(Parcel in) {
        restaurants = new ArrayList<>();
        in.readTypedList(restaurants, RestaurantDetailItem.CREATOR);
        groupByLocation();
    }

    /**
     * Example: A(id 1 at X), B(id 2 at Y), C(id 3 at X) and D(id 1 at Y) give the map X:[A,C] and
     * Y:[B]. The list becomes A, C, B, and D is dropped because id 1 was already seen.
     */
    private void groupByLocation(){
        buildingMap = new HashMap<>();
        List<RestaurantLocation> locations = new ArrayList<>();
        List<String> processedList = new ArrayList<>();
        // With a null or empty list the map stays empty and the list is left as it was.
        if (restaurants != null && restaurants.size() > 0) {
            for (RestaurantDetailItem item : restaurants) {
                item.setSkipEqualById(true);
                RestaurantLocation location = new RestaurantLocation(item.getLatitude(), item.getLongitude());
                // The dedup key is the attached promotion's id if there is a promotion, otherwise
                // the restaurant id as text. So one restaurant listed with two different
                // promotions keeps both entries.
                String id = String.valueOf(item.getId());
                if (item.getPromotionItem() != null)
                    id = item.getPromotionItem().getId();
                if (!processedList.contains(id)){
                    processedList.add(id);
                    if (buildingMap.containsKey(location)) {
                        buildingMap.get(location).add(item);
                    } else {
                        List<RestaurantDetailItem> items = new ArrayList<>();
                        items.add(item);
                        buildingMap.put(location, items);
                        locations.add(location);
                    }
                }
            }

            // The list is cleared and refilled in place. When the list came from a caller, as in
            // the List constructor, the caller's own list is reordered and deduplicated.
            restaurants.clear();
            for (RestaurantLocation location : locations) {
                restaurants.addAll(buildingMap.get(location));
            }
        }
    }

    /**
     * The caller's list is stored by reference, not copied; the second log line shows it after
     * grouping.
     */
    public RestaurantBuildingInGroupItemData(List<RestaurantDetailItem> items){
        restaurants = items;
        app.log.Logger.debug("RestaurantBuildingInGroupItemData1 " + items);
        groupByLocation();
        app.log.Logger.debug("RestaurantBuildingInGroupItemData 2 " + items);
        app.log.Logger.debug("restaurantBuildingMap " + buildingMap);
    }

    /**
     * The int parameter is unused. It gives this constructor a different erasure from the
     * List<RestaurantDetailItem> one, so both can exist. A null or empty input leaves both the
     * list and the map null.
     */
    public RestaurantBuildingInGroupItemData(List<RestaurantPromotionSingleItem> restaurants, int ignored) {
        if (restaurants != null && restaurants.size() > 0) {
            this.restaurants = new ArrayList<>();
            for (RestaurantPromotionSingleItem item : restaurants) {
                // The promotion is attached to its restaurant before grouping, so dedup then keys
                // on the promotion id.
                item.getRestaurant().setPromotionItem(item.getPromotion());
                this.restaurants.add(item.getRestaurant());
            }
            groupByLocation();
        }
    }

    //This constructor adds demo data.
    public RestaurantBuildingInGroupItemData(){
        buildingMap = new HashMap<>();
        RestaurantDetailItem item;

        List<RestaurantDetailItem> items = new ArrayList<>();
        item = new RestaurantDetailItem();
        item.setLatitude(10.813637);
        item.setLongitude(106.681311);
        items.add(item);
        item = new RestaurantDetailItem();
        item.setLatitude(10.813507);
        item.setLongitude(106.68071);
        items.add(item);
        buildingMap.put(new RestaurantLocation(10.813507, 106.68071), items);
        buildingMap.put(new RestaurantLocation(10.814266, 106.705772), new ArrayList<RestaurantDetailItem>());
        buildingMap.put(new RestaurantLocation(10.815893, 106.70789), new ArrayList<RestaurantDetailItem>());
        buildingMap.put(new RestaurantLocation(10.814123, 106.708598), new ArrayList<RestaurantDetailItem>());
    }



    /**
     * A plain mean over the distinct location keys, not weighted by how many restaurants share
     * each one. Example: keys (10, 100) and (12, 104) give (11, 102). A null or empty map gives
     * null.
     */
    public LatLng getCenter(){
        if (buildingMap != null && buildingMap.size() > 0) {
            double lat = 0;
            double lng = 0;
            for (RestaurantLocation location : buildingMap.keySet()) {
                lat += location.getLatitude();
                lng += location.getLongitude();
            }
            lat = lat / buildingMap.size();
            lng = lng / buildingMap.size();
            return new LatLng(lat, lng);
        }
        return null;
    }

    public HashMap<RestaurantLocation, List<RestaurantDetailItem>> getBuildingMap() {
        return buildingMap;
    }

    public List<RestaurantDetailItem> getRestaurants() {
        return restaurants;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The map is not written, because the reading constructor derives it again.
        dest.writeTypedList(restaurants);
    }

    public static final Parcelable.Creator<RestaurantBuildingInGroupItemData> CREATOR = new Parcelable.Creator<RestaurantBuildingInGroupItemData>() {
        @Override
        public RestaurantBuildingInGroupItemData createFromParcel(Parcel source) {
            return new RestaurantBuildingInGroupItemData(source);
        }

        @Override
        public RestaurantBuildingInGroupItemData[] newArray(int size) {
            return new RestaurantBuildingInGroupItemData[size];
        }
    };
}
