/*
 * Lists similar restaurants passed in through the intent and opens the detail screen for the one
 * tapped. onCreate reads the parcelable list stored under DATA_SIMILAR_RESTAURANT, builds the
 * adapter and list in showSimilarRestaurants, and then attaches the click handlers. The floating
 * button flips showBookIcon, swaps its icon and passes the new mode to the adapter.
 */
package hgwr.android.app;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import hgw.android.app.R;

import hgwr.android.app.domain.response.restaurants.RestaurantDetailItem;
import hgwr.android.app.adapter.SimilarRestaurantAdapter2;
import hgwr.android.app.util2.listener.ViewClickListener2;

import java.util.ArrayList;

public class SimilarActivity extends BaseActivity {

    @BindView(R.id.image_back)
    ImageView mImageBack;
    @BindView(R.id.imageFloating)
    ImageView mImageFloating;
    @BindView(R.id.rcSimilar)
    RecyclerView rcSimilar;

    ArrayList<RestaurantDetailItem> similarRestaurants;

    /**
     * Starts true to match the adapter's first setActivity(this, true) call, and each
     * floating-button tap inverts it.
     */
    private boolean showBookIcon = true;

    private Unbinder unbinder;

    private SimilarRestaurantAdapter2 adapter;


    private void setupClickListeners() {
        findViewById(R.id.image_back).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.imageFloating).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                // The flag is flipped before the icon is chosen. So the first tap switches from
                // the book icon to the list icon and passes false to the adapter.
                showBookIcon = !showBookIcon;
                if (showBookIcon) {
                    mImageFloating.setImageResource(R.mipmap.ic_floating_button_book);
                } else {
                    mImageFloating.setImageResource(R.mipmap.ic_floating_button_list);
                }
                // This uses the adapter built in showSimilarRestaurants, which onCreate runs
                // before this listener is attached.
                adapter.setActivity(SimilarActivity.this, showBookIcon);
            }
        });
    }

    public void showSimilarRestaurants(ArrayList<RestaurantDetailItem> restaurants) {
        adapter = new SimilarRestaurantAdapter2();
        adapter.setRestaurants(restaurants);
        adapter.setActivity(this, true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rcSimilar.setLayoutManager(manager);
        rcSimilar.setAdapter(adapter);
        // The tapped object is cast to RestaurantDetailItem, and both its id and the item itself
        // are passed to the detail screen.
        adapter.setListener(restaurantDetail -> {
            RestaurantDetailItem item = (RestaurantDetailItem) restaurantDetail;
            RestaurantDetailActivity.startWithItem(this, item.getId(), item);
        });

    }

    @Override
    @RequiresApi(api = 23)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setLightStatusBar(this, false);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_similar);
        unbinder = ButterKnife.bind(this);

        // The list is read straight from the intent. If the extra is missing, this is null and is
        // passed on to the adapter as it is.
        similarRestaurants = getIntent().getParcelableArrayListExtra(
                "DATA_SIMILAR_RESTAURANT");

        showSimilarRestaurants(similarRestaurants);
        setupClickListeners();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the view binding is released here, and after this the bound view fields are null.
        unbinder.unbind();
    }
}
