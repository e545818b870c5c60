/*
 * Shows restaurants on a Google map, grouped by building location. setItems or setItemsAndFocus
 * clears the map and draws one marker per location: a plain pin when one restaurant is there, or a
 * bitmap badge with the count when several share it. The markers map keeps the marker drawn for
 * each location, so selectItemAndFocus can remove it and draw a highlighted one, and
 * selectedMarker holds that highlight so the next selection first restores its plain form. A
 * marker tap is turned back into an index through itemData.findPosition, selected without moving
 * the camera and passed to the listener. setMap is expected to run before the marker and item
 * methods, which use the map field directly.
 */
package hgwr.android.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import hgw.android.app.R;

import hgwr.android.app.util.GeoBounds;
import hgwr.android.app.domain.response.restaurants.RestaurantDetailItem;
import hgwr.android.app.mvp.data.RestaurantBuildingInGroupItemData;
import hgwr.android.app.mvp.data.RestaurantLocation;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class HGWMapView extends MapFragment {
    /**
     * Set only by setItems and setItemsAndFocus. A null argument to either leaves the previous
     * value in place even though the map is cleared.
     */
    RestaurantBuildingInGroupItemData itemData;
    /**
     * A count badge is keyed by its RestaurantLocation and a single pin by
     * itemData.createLocation(lat, lng); selectItemAndFocus looks keys up through
     * itemData.getLocationAt. Putting a new marker under an existing key replaces the old entry.
     */
    HashMap<RestaurantLocation, Marker> markers = new HashMap<RestaurantLocation, Marker>();
    OnIndexSelectedListener listener;
    /**
     * The highlighted marker, or null. resetSelectedMarker uses its tag type to decide how to
     * redraw it.
     */
    Marker selectedMarker;
    GoogleMap map;

    private void addCountMarker(RestaurantLocation location, int count) {
        // Inflating the badge needs a live activity. When the activity is finishing or destroyed,
        // nothing is drawn and the markers entry is left as it was.
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            View markerView = View.inflate(getActivity(), R.layout.item_count_map_marker, null);
            ((TextView) markerView.findViewById(R.id.tvCount)).setText(String.valueOf(count));
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(location.getLatitude(), location.getLongitude()));
            // A marker icon must be a bitmap, so the inflated badge layout is rendered through
            // viewToBitmap.
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(viewToBitmap(getActivity(), markerView)));
            Marker marker = map.addMarker(markerOptions);
            // The location tag lets taps and resetSelectedMarker map the badge back to its
            // building.
            marker.setTag(location);
            markers.put(location, marker);
        }
    }

    /**
     * A selected pin uses the selected icon and zIndex 1 so it draws above unselected pins at 0.
     * The LatLng tag, rather than a RestaurantLocation, is what resetSelectedMarker uses to tell a
     * single pin from a count badge.
     */
    private Marker addMarker(double latitude, double longitude, boolean isSelected) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(latitude, longitude));
        markerOptions.zIndex(isSelected ? 1.0f : 0.0f);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(isSelected ? R.mipmap.ic_selected_restaurant_marker : R.mipmap.ic_restaurant_marker));
        Marker marker = map.addMarker(markerOptions);
        marker.setTag(new LatLng(latitude, longitude));
        // itemData must already be set, because the key is built through it.
        markers.put(itemData.createLocation(latitude, longitude), marker);

        return marker;
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs, so the detached view takes its natural size. It is
     * laid out at that size and drawn, background first, onto a bitmap of the same width and
     * height.
     */
    public static Bitmap viewToBitmap(Context c, View view) {
        view.measure(0, 0);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap output = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);
        // Fills the new bitmap with transparent pixels before the view is drawn on it.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC_IN);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        }
        view.draw(canvas);
        return output;
    }

    /**
     * Draws the selected badge for a shared location, reading for example "2 of 5" for the second
     * of five restaurants, with zIndex 1 so it sits on top. Returns null when the activity is
     * gone, which leaves selectedMarker null.
     */
    private Marker addIndexOfCountMarker(RestaurantLocation location, int count, int selectedIndex) {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) return null;

        View markerView = View.inflate(getActivity(), R.layout.item_index_of_count_map_marker, null);
        ((TextView) markerView.findViewById(R.id.tvCount)).setText(String.format("%d of %d", selectedIndex, count));
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.zIndex(1);
        markerOptions.position(new LatLng(location.getLatitude(), location.getLongitude()));
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(viewToBitmap(getActivity(), markerView)));
        Marker marker = map.addMarker(markerOptions);
        marker.setTag(location);
        markers.put(location, marker);
        return marker;
    }

    private Marker addSelectedMarker(double latitude, double longitude) {
        return addMarker(latitude, longitude, true);
    }

    /**
     * Redraws the plain count badge from the current size of the building's list; this is how a
     * selected "x of n" badge is undone.
     */
    private void updateCountMarker(RestaurantLocation location) {
        List<RestaurantDetailItem> items = itemData.getBuildingMap().get(location);
        addCountMarker(location, items.size());
    }

    /**
     * Draws the unselected form of the current selection before remove() runs on the old marker. A
     * LatLng tag marks a single pin; any other tag is taken as a RestaurantLocation.
     */
    private void resetSelectedMarker() {
        if (selectedMarker != null) {
            Object position = selectedMarker.getTag();
            if (position instanceof LatLng) {
                LatLng latLng = (LatLng) position;
                addUnselectedMarker(latLng.latitude, latLng.longitude);
            } else {
                updateCountMarker((RestaurantLocation) position);
            }
            // The plain replacement is added before the old highlight is removed, and its put
            // replaces the markers entry for that location.
            selectedMarker.remove();
        }
    }

    private void addUnselectedMarker(double latitude, double longitude) {
        addMarker(latitude, longitude, false);
    }

    /**
     * Pans to the point at the current zoom. Does nothing while no map is set.
     */
    public void moveCamera(double latitude, double longitude) {
        CameraUpdate moveUpdate = CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude));
        if (map != null) {
            map.animateCamera(moveUpdate);
        }
    }

    /**
     * GeoBounds builds a box of radius maxRedius around the point. The 200dp value, converted to
     * pixels, goes into the width and height arguments of newLatLngBounds(bounds, width, height,
     * padding) with zero padding, so the box is fitted to a 200dp square.
     */
    public void animateToLocation(double latitude, double longitude, int maxRedius) {
        int padding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 200,
                getResources().getDisplayMetrics());
        LatLngBounds bounds = GeoBounds.getBoundingBox(new LatLng(latitude, longitude), maxRedius);
        // When GeoBounds returns null, the camera is left unchanged.
        if (bounds != null) {
            CameraUpdate anim = CameraUpdateFactory.newLatLngBounds(bounds, padding, padding, 0);
            if (map != null) {
                map.animateCamera(anim);
            }
        }
    }

    /**
     * Empties both the map and the tracking state, so resetSelectedMarker has nothing stale to
     * redraw. itemData is kept.
     */
    public void clearMarkers() {
        map.clear();
        markers.clear();
        selectedMarker = null;
    }

    public GoogleMap getGoogleMap() {
        return map;
    }

    public void selectItem(final int index) {
        this.selectItemAndFocus(index, true);
    }

    /**
     * index refers to itemData.getRestaurants() and must be within that list.
     */
    public void selectItemAndFocus(final int index, boolean focus) {
        // Runs before the empty check, so the previous highlight is restored even when there is
        // nothing to select.
        resetSelectedMarker();

        if (itemData == null || itemData.getRestaurants() == null || itemData.getRestaurants().isEmpty()) return;

        RestaurantDetailItem itemToSelect = itemData.getRestaurants().get(index);
        RestaurantLocation location = itemData.getLocationAt(index);
        List<RestaurantDetailItem> items = itemData.getBuildingMap().get(location);
        // Removes the plain marker at this location so only the highlighted one shows there.
        Marker marker = markers.get(location);
        if (marker != null) {
            marker.remove();
        }

        // Example: five restaurants at the location, with itemToSelect at list index 1, gives the
        // badge "2 of 5". indexOf finds the item through equals.
        if (items.size() > 1) {
            selectedMarker = addIndexOfCountMarker(location, items.size(), items.indexOf(itemToSelect) + 1);
        } else {
            selectedMarker = addSelectedMarker(location.getLatitude(), location.getLongitude());
        }

        if (focus) {
            // Taps pass focus false, so only programmatic selection moves the camera.
            this.animateToLocation(location.getLatitude(), location.getLongitude(), 200);
        }
    }

    /**
     * Fits the same box as animateToLocation but jumps there without animation.
     */
    public void moveToLocation(double latitude, double longitude, int maxRedius) {
        int padding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 200,
                getResources().getDisplayMetrics());
        LatLngBounds bounds = GeoBounds.getBoundingBox(new LatLng(latitude, longitude), maxRedius);
        if (bounds != null) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, padding, padding, 0);
            if (map != null) {
                map.moveCamera(cameraUpdate);
            }
        }
    }

    /**
     * Stores the map, installs tap handling and jumps to the default view.
     */
    public void setMap(GoogleMap map) {
        this.map = map;

        map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The tag may be a LatLng or a RestaurantLocation, depending on which kind of
                // marker was tapped.
                int index = itemData.findPosition(marker.getTag());
                selectItemAndFocus(index, false);
                if (listener != null) {
                    listener.onIndexSelected(index);
                }
                // Returning true consumes the tap, so the map skips its default marker behaviour.
                return true;
            }
        });

        //default Singapore location
        moveToLocation(1.3139843, 103.5640535, 50000);
    }

    /**
     * Draws on the map that is passed in, not on the field, and does not record the marker, so
     * selection and reset never touch it. The camera centres on the item at zoom 15.
     */
    public void showItemMarker(final GoogleMap googleMap, RestaurantDetailItem item) {
        if(googleMap == null || item == null){
            return;
        }
        LatLng detailLatLng = new LatLng(item.getLatitude(),item.getLongitude());
        MarkerOptions options = new MarkerOptions();
        options.position(detailLatLng);
        options.anchor(0.5f,0.5f);
        options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_food_red_small));
        googleMap.addMarker(options);
        googleMap.getUiSettings().setAllGesturesEnabled(true);
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(detailLatLng, 15.0f));
    }

    public interface OnIndexSelectedListener {
        void onIndexSelected(int index);
    }

    public void setOnIndexSelectedListener(OnIndexSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Uses map without a null check. A null items argument still clears the map and the tracking
     * state.
     */
    public void setItems(RestaurantBuildingInGroupItemData items) {
        GoogleMap googleMap = this.map;
        googleMap.clear();

        markers.clear();
        selectedMarker = null;

        if (items == null) return;

        this.itemData = items;

        HashMap<RestaurantLocation, List<RestaurantDetailItem>> buildingMap = items.getBuildingMap();
        Set<RestaurantLocation> keys = buildingMap.keySet();
        for (RestaurantLocation location: keys) {
            List<RestaurantDetailItem> values = buildingMap.get(location);
            // One marker per building key: a count badge when more than one restaurant shares the
            // location.
            if (values.size() > 1) {
                addCountMarker(location, values.size());
            } else {
                addMarker(location.getLatitude(), location.getLongitude(), false);
            }
        }
    }

    /**
     * Draws markers like setItems but tolerates a null map and a null building map. It then places
     * the camera with radius 1000 at focusLatLng, or at items.getCenter() when no focus point is
     * given. initCenter jumps, otherwise isAnimate animates, and with neither set the camera stays
     * where it is.
     */
    public void setItemsAndFocus(RestaurantBuildingInGroupItemData items, LatLng focusLatLng, boolean initCenter, boolean isAnimate) {
        GoogleMap googleMap = this.map;

        if(googleMap != null) {
            googleMap.clear();
        }
        markers.clear();
        selectedMarker = null;

        if (items != null) {

            this.itemData = items;

            HashMap<RestaurantLocation, List<RestaurantDetailItem>> buildingMap = items.getBuildingMap();
            if (buildingMap != null) {
                Set<RestaurantLocation> keys = buildingMap.keySet();
                for (RestaurantLocation location : keys) {
                    List<RestaurantDetailItem> values = buildingMap.get(location);
                    if (values.size() > 1) {
                        addCountMarker(location, values.size());
                    } else {
                        addMarker(location.getLatitude(), location.getLongitude(), false);
                    }
                }
            }
        }

        //zoom to the screen first display the center of focusLatLng
        if(focusLatLng != null) {
            if (initCenter) {
                this.moveToLocation(focusLatLng.latitude, focusLatLng.longitude, 1000);
            } else if (isAnimate) {
                this.animateToLocation(focusLatLng.latitude, focusLatLng.longitude, 1000);
            }
        }else if(items != null){
            LatLng latLng = items.getCenter();
            if (initCenter) {
                this.moveToLocation(latLng.latitude, latLng.longitude, 1000);
            } else if (isAnimate) {
                this.animateToLocation(latLng.latitude, latLng.longitude, 1000);
            }
        }
    }
}
