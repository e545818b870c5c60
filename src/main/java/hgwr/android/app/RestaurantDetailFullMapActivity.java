/*
 * Shows one restaurant's location on a full-screen map. onCreate binds the toolbar title, finds
 * the map fragment and requests the map asynchronously. Only once the map is ready does it parse
 * the restaurant JSON from the intent extra, set the toolbar title and place the marker. The back
 * icon delegates to onBackPressed, and onDestroy releases the view binding.
 */
package hgwr.android.app;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.gson.Gson;

import hgw.android.app.R;

import hgwr.android.app.domain.response.restaurants.RestaurantDetailItem;
import hgwr.android.app.domain.response.restaurants.RestaurantFullItem;
import hgwr.android.app.util2.listener.ViewClickListener2;
import hgwr.android.app.widget.HGWMapView;

public class RestaurantDetailFullMapActivity extends BaseActivity {

    @BindView(R.id.tvTitleToolbar)
    TextView mTextTitle;
    private HGWMapView mapView;
    /**
     * Holds a RestaurantFullItem parsed from the intent, so RestaurantFullItem must be a subtype
     * of RestaurantDetailItem.
     */
    private RestaurantDetailItem restaurantDetail;
    private Unbinder unbinder;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setLightStatusBar(this, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restaurant_detail_full_map);
        unbinder = ButterKnife.bind(this);

        // The lookup uses the framework fragment manager, not the support one, and the cast
        // requires the fragment under mapFragment to be an HGWMapView.
        mapView = (HGWMapView) getFragmentManager().findFragmentById(R.id.mapFragment);
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                // The restaurant is read inside the ready callback, so the title and the marker
                // are set together and the marker has a map to go on.
                if (getIntent() != null) {
                    Gson gson = new Gson();
                    restaurantDetail = gson.fromJson(getIntent().getStringExtra("RESTAURANT_FULL_ITEM"), RestaurantFullItem.class);
                    mTextTitle.setText(restaurantDetail.getRestaurantNameWithOutlet());
                    mapView.showItemMarker(googleMap, restaurantDetail);
                }
            }
        });
        findViewById(R.id.ivBack).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super clears the bound title field; a second unbind on the same binder
        // throws.
        unbinder.unbind();
    }
}
