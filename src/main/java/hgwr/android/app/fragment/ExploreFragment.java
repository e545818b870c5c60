/*
 * Runs the explore tab: a map of nearby restaurants, a horizontal cuisine grid, and a vertically
 * paged list of inspired items that are either articles or galleries. The place to search comes
 * from the saved explore location in LocationPreference. "MY_LOCATION" asks LocationHelper for a
 * device fix, a named place uses its stored coordinates, and no saved place falls back to
 * "Orchard" with default coordinates. Requests go through an OutletPresenter, an ExplorePresenter
 * created lazily, and results return through the OutletView callbacks, which update the views and
 * chain the next page requests. Loading starts only once the map is ready in onCreateView, and
 * per-section response flags feed checkAllLoaded and retryConnection so failed sections can be
 * reloaded alone.
 */
package hgwr.android.app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import app.log.Logger;

import hgw.android.app.R;

import hgwr.android.app.ArticleDetailActivity;
import hgwr.android.app.BaseActivity;
import hgwr.android.app.CuisineActivity;
import hgwr.android.app.CuisineListActivity;
import hgwr.android.app.GalleryDetailActivity;
import hgwr.android.app.HGWApplication;
import hgwr.android.app.HomeActivity;
import hgwr.android.app.LocationActivity;
import hgwr.android.app.NearMeFullMapActivity;
import hgwr.android.app.SearchFilterRestaurantActivity;
import hgwr.android.app.util.AppUtils;
import hgwr.android.app.util.AppUtils2;
import hgwr.android.app.domain.response.cuisine.CuisineItemData;
import hgwr.android.app.domain.response.inspired.InspiredItem;
import hgwr.android.app.domain.response.inspired.InspiredSerieItem;
import hgwr.android.app.domain.response.restaurants.RestaurantDetailItem;
import hgwr.android.app.model.LocationModel;
import hgwr.android.app.mvp.data.RestaurantBuildingInGroupItemData;
import hgwr.android.app.mvp.data.RestaurantLocation;
import hgwr.android.app.mvp.data.event.CounterEvent;
import hgwr.android.app.storage.sharedpref.user.location.LocationPreference;
import hgwr.android.app.adapter.ExploreCuisineAdapter;
import hgwr.android.app.adapter.ExploreInspiredAdapter;
import hgwr.android.app.widget.HGWMapView;
import hgwr.android.app.widget.GridSnapHelper;
import hgwr.android.app.mvp.contract.outlet.OutletPresenter;
import hgwr.android.app.mvp.contract.outlet.OutletView;
import hgwr.android.app.presenter.content.ExplorePresenter;
import hgwr.android.app.util2.LocationHelper;
import hgwr.android.app.util2.listener.ViewClickListener2;

import io.supercharge.shimmerlayout.ShimmerLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

public class ExploreFragment extends BaseFragment implements OutletView {

    /**
     * Created lazily by loadRestaurantsNearBy or refreshMap. The scroll listener and
     * retryConnection call it directly, so one of those must have run first.
     */
    private OutletPresenter presenter;
    @BindView(R.id.rcCuisine)
    RecyclerView rcCuisine;
    @BindView(R.id.rcInspired)
    RecyclerView rcInspired;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;

    @BindView(R.id.shimmerMap)
    ShimmerLayout shimmerMap;
    @BindView(R.id.shimmerCuisine)
    ShimmerLayout shimmerCuisine;
    @BindView(R.id.shimmerInspired)
    ShimmerLayout shimmerInspired;
    @BindView(R.id.llLoadMore)
    View mLoadMore;
    @BindView(R.id.llViewInspired)
    LinearLayout mViewInspired;
    /**
     * True while an inspired page request is outstanding, which keeps the bottom-of-scroll
     * listener from asking for the same page again. It is set when a page is requested and cleared
     * when a page or an error arrives.
     */
    private boolean inspiredLoading = false;
    /**
     * Set once a response brings no inspired items, after which reaching the bottom no longer
     * requests pages.
     */
    private boolean inspiredEndReached = false;
    /**
     * Next nearby-restaurant page to request. It starts at 1, showOutletBuilding raises it to 2,
     * and each non-empty page in showMoreNearbyRestaurants raises it again. Location changes,
     * retries and re-showing the tab reset it to 1, and a full-map result replaces it with the
     * "PAGE" extra.
     */
    int pageNumber = 1;
    @BindView(R.id.llViewCuisine)
    LinearLayout mViewCuisine;
    @BindView(R.id.llvViewMainExplore)
    View mViewMainExplore;
    @BindView(R.id.tvSeeAll)
    TextView tvSeeAll;

    private Unbinder unbinder;
    private HGWMapView mapView;
    /**
     * Grouped restaurants drawn on the map. The first page replaces it, later pages append to it,
     * and the full-map result swaps it. The map mask only opens the full map while it is non-null.
     */
    RestaurantBuildingInGroupItemData restaurantGroup;
    /**
     * True while the full map activity is open, so the paging callbacks stop requesting further
     * nearby pages. Cleared on the 2005 result.
     */
    boolean fullMapOpened;

    private ExploreCuisineAdapter cuisineAdapter;
    private ExploreInspiredAdapter inspiredAdapter;

    /**
     * Holds the last non-empty cuisine list. "See all" opens the cuisine list only when it has
     * items.
     */
    private ArrayList<CuisineItemData> cuisineItems = new ArrayList<>();

    /**
     * Counter only written to the log for each inspired page request.
     */
    private int loadMoreCount = 1;
    /**
     * False after an inspired page request fails with an unresolved host, so retryConnection asks
     * for that page again.
     */
    boolean inspiredLoadMoreOk = true;
    /**
     * Page size for every inspired request, first page and later pages alike.
     */
    int pageSize = 10;
    /**
     * Scroll position sampled by checkAllLoaded's sibling checkLocationAfterScroll to detect when
     * scrolling has stopped.
     */
    int scrollOffset = 0;
    /**
     * Passed unchanged to every inspired request to the presenter.
     */
    boolean forceRefresh;

    /**
     * Replaced by a new helper on each device-location lookup. It also receives forwarded activity
     * and permission results.
     */
    private LocationHelper locationHelper;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.ivLocation)
    ImageView locationImg;
    @BindView(R.id.tvPlace)
    TextView tvPlaceNearMe;
    @BindView(R.id.tvChangeLocation)
    TextView tvChangeLocation;

    /**
     * Sets the cuisine list as a horizontal grid of two rows. GridSnapHelper(2) snaps it by
     * column, and item taps go to onCuisineClicked. showCuisines may later swap the layout manager
     * for a single-row list.
     */
    private void setupCuisineList() {
        cuisineAdapter = new ExploreCuisineAdapter();
        LinearLayoutManager linearLayoutManager;
            // GridLayoutManager extends LinearLayoutManager, so the grid fits this variable. With
            // HORIZONTAL orientation and span 2 it lays items out in two rows.
            linearLayoutManager = new GridLayoutManager(getContext(), 2);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcCuisine.setLayoutManager(linearLayoutManager);
        rcCuisine.setAdapter(cuisineAdapter);
        cuisineAdapter.setListener(item -> {
            onCuisineClicked((CuisineItemData) item);
        });
        new GridSnapHelper(2).attachToRecyclerView(rcCuisine);
    }

    /**
     * Vertical scrolling is turned off so the list lays out at full height inside the
     * NestedScrollView. Paging is then driven by the scroll view's own listener, not by the
     * RecyclerView.
     */
    private void setupInspiredList() {
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(getContext()) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
        inspiredAdapter = new ExploreInspiredAdapter(getContext());
        rcInspired.setLayoutManager(linearLayoutManager);
        rcInspired.setAdapter(inspiredAdapter);
        inspiredAdapter.setListener(item -> {
            onInspiredClicked((InspiredItem) item);
        });
    }

    /**
     * hasRestaurants and cuisineLoadOk tell retryConnection which sections need reloading.
     */
    boolean hasRestaurants;
    boolean cuisineLoadOk;

    public static void trackExploreScreen() {
        HGWApplication.getInstance().trackFirebaseScreen("Explore");
    }

    /**
     * Shows the selected pin for device location and the plain pin for a named place. Does nothing
     * once locationImg is null.
     */
    private void updateLocationIcon(boolean isMe) {
        if (locationImg != null) {
            Drawable icon;
            if (isMe) {
                icon = getContext().getDrawable(R.mipmap.ic_location_selected);
            } else {
                icon = getContext().getDrawable(R.mipmap.ic_location);
            }
            locationImg.setImageDrawable(icon);
        }
    }

    /**
     * Shows the "near me" text with the selected icon when no place is saved or the saved name
     * equals "MY_LOCATION" ignoring case. Otherwise it shows the saved name, so a saved "Orchard"
     * displays "Orchard" with the plain icon.
     */
    private void updatePlaceName() {
        LocationPreference locationPreference = LocationPreference.getInstance();
        //Update place
        if (locationPreference.getExploreLocation() != null) {
            Logger.info("ExploreFragment " + locationPreference.getExploreLocation().getLocation());
            if (locationPreference.getExploreLocation().getLocation() != null && "MY_LOCATION".equalsIgnoreCase(locationPreference.getExploreLocation().getLocation())) {
                tvPlaceNearMe.setText(R.string.near_me_text);
                updateLocationIcon(true);
            } else {
                tvPlaceNearMe.setText(locationPreference.getExploreLocation().getLocation());
                updateLocationIcon(false);
            }

        } else {
            tvPlaceNearMe.setText(R.string.near_me_text);
            updateLocationIcon(true);
        }
    }

    /**
     * Switches cuisine and inspired back to shimmer placeholders when the tab is left. A visible
     * inspired shimmer also blocks the scroll listener from paging.
     */
    private void showPlaceholders() {
        shimmerCuisine.setVisibility(View.VISIBLE);
        rcCuisine.setVisibility(View.GONE);
        shimmerInspired.setVisibility(View.VISIBLE);
    }

    private void startShimmers() {
        shimmerCuisine.startShimmerAnimation();
        shimmerInspired.startShimmerAnimation();
    }

    public static void trackExploreView() {
        Map<String, Object> parameters = new HashMap<>();
        final String eventName = "ViewExplore";
        parameters.put("ScreenName", eventName);
        HGWApplication.getInstance().trackNamedEvent(eventName, parameters);
    }

    /**
     * Builds an analytics parameter map and a comma-joined label. For example, series "Weekly", id
     * "42" and title "Ramen" give "Weekly, 42, Ramen, android". Type "article" logs ArticleView
     * and any other type logs GalleryView. Any exception, such as from the HomeActivity cast, is
     * printed and swallowed, so the caller still goes on to navigate.
     */
    private void trackInspiredClick(InspiredItem inspiredItem) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            HashMap<String, String> param = new HashMap<>();
            // Only the first series entry's description is recorded, and only when it is non-null.
            if (inspiredItem.getSeries() != null && inspiredItem.getSeries().size() > 0) {

                InspiredSerieItem serieItem = inspiredItem.getSeries().get(0);
                if (serieItem != null) {
                    param.put("series", serieItem.getDescription());
                    stringBuilder.append(serieItem.getDescription() + ", ");
                }
            }

            param.put("id", inspiredItem.getId());
            param.put("title", inspiredItem.getTitle());
            stringBuilder.append(inspiredItem.getId() + ", ");
            stringBuilder.append(inspiredItem.getTitle() + ", ");
            stringBuilder.append("android");

            if (inspiredItem.getType().equals("article")) {
                ((HomeActivity) getContext()).application.trackFlurryEvent("Food News", "ArticleView", param, stringBuilder.toString());
            } else {
                ((HomeActivity) getContext()).application.trackFlurryEvent("Food News", "GalleryView", param, stringBuilder.toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each responded flag is set when a section's first load answers, success or failure, and
     * cleared by retryConnection before reloading. inspiredLoaded is set only when a non-empty
     * first inspired page is shown.
     */
    boolean restaurantsResponded;
    boolean cuisineResponded;
    boolean inspiredResponded;
    boolean inspiredLoaded;
    // set when leaving the tab put the sections back to their placeholders
    boolean sectionsReset;

    /**
     * Sets networkChecked when this response's message is an unresolved-host error. The
     * no-internet prompt appears only after all three sections have responded, while HomeActivity
     * shows tab index 1 and the fragment is resumed. The flag is then cleared, so a round of
     * failures prompts once. For example, if cuisine fails with an unresolved host and the map
     * answers last, the prompt comes on the map's response.
     */
    private void checkAllLoaded(String message) {
        if (AppUtils.isUnresolvedHostError(message)) {
            networkChecked = true;
        }

        boolean allLoaded = restaurantsResponded && cuisineResponded && inspiredResponded;

        if (allLoaded && networkChecked && getActivity() != null && ((HomeActivity) getActivity()).getCurrentTabIndex() == 1 && resumed) {
            networkChecked = false;
            showNoInternetIfFailed(true);
        }
    }

    /**
     * Waits for scrolling to settle by sampling the position every 50 ms and rescheduling while it
     * still changes. For example, a finger lifted at y=800 that reads 950 after 50 ms and 950
     * again after the next 50 ms settles on the second check. Once settled, if the activity's
     * current location differs from lastLocation, it stores the new one and redraws the inspired
     * items.
     */
    private void checkLocationAfterScroll() {
        scrollOffset = mScrollView.getScrollY();
        mScrollView.postDelayed(new Runnable() {
            public void run() {
                // The delayed runnable can fire after onDestroyView has unbound the views, so a
                // null scroll view ends the check.
                if (mScrollView != null) {
                    if (mScrollView.getScrollY() == scrollOffset) {
                        final Location currentLocation = ((BaseActivity) getContext()).getCurrentLocation();
                        if (isLocationChanged(currentLocation, lastLocation)) {
                            lastLocation = currentLocation;
                            inspiredAdapter.notifyDataSetChanged();
                        }
                    } else {
                        scrollOffset = mScrollView.getScrollY();
                        checkLocationAfterScroll();
                    }
                }

            }
        }, 50);
    }

    /**
     * Returns true when exactly one location is null, or when both exist and latitude or longitude
     * differ by exact double comparison. Two nulls or identical coordinates give false.
     */
    private boolean isLocationChanged(Location location1, Location location2) {
        if ((location1 != null && location2 == null) || (location1 == null && location2 != null)) {
            return true;
        } else if (location1 != null) {
            if (location1.getLatitude() != location2.getLatitude()
                    || location1.getLongitude() != location2.getLongitude()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Set from the activity's current location in onCreateView and updated when a settled scroll
     * finds it changed.
     */
    Location lastLocation;

    /**
     * Receives the outcome of LocationHelper.locate from chooseLocation(false). Each branch saves
     * the explore location first, so updatePlaceName and later loads read the same place. A null
     * fix in onLocationFound does nothing.
     */
    LocationHelper.LocationEventListener locationListener = new LocationHelper.LocationEventListener() {
        @Override
        public void onLocationFailed() {
            LocationPreference locationPreference = LocationPreference.getInstance();
            // After a failure the saved place is "Orchard", not "MY_LOCATION", so a later
            // fetchLocationAndLoad uses these stored coordinates instead of locating again.
            LocationModel locationModel = new LocationModel("Orchard");
            //use default lat/lng if location failed
            locationModel.setMyLat(1.3039744);
            locationModel.setMyLong(103.8241858);
            locationPreference.saveExploreLocation(locationModel);
            updatePlaceName();
            loadRestaurantsNearBy("Orchard", locationModel.getMyLat(), locationModel.getMyLong());
            try {
                Logger.info("getLocationAndCallApiListener onGetLocationFailed " + new Gson().toJson(locationModel));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onLocationFound(Location location) {
            if (location != null) {
                LocationPreference locationPreference = LocationPreference.getInstance();
                LocationModel locationModel = new LocationModel("MY_LOCATION");
                locationModel.setMyLat(location.getLatitude());
                locationModel.setMyLong(location.getLongitude());
                locationPreference.saveExploreLocation(locationModel);
                updatePlaceName();
                try {
                    Logger.info("getLocationAndCallApiListener onGetLocationSuccess " + new Gson().toJson(locationModel));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // An empty address is sent for the device location, matching every other
                // "MY_LOCATION" request in this class.
                loadRestaurantsNearBy("", location.getLatitude(), location.getLongitude());
            }
        }
    };

    /**
     * With false, it builds a fresh LocationHelper with locationListener and starts a lookup. With
     * true, it opens LocationActivity as the explore-location picker.
     */
    private void chooseLocation(boolean changeLocation) {
        if (!changeLocation) {
            locationHelper = new LocationHelper(getActivity());
            locationHelper.setListener(locationListener);
            locationHelper.locate();
        } else {
            LocationActivity.start(getActivity(), LocationActivity.LocationType.ExploreLocation);


        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Shimmers animate only while the fragment is in the foreground. onResume restarts them.
        shimmerInspired.stopShimmerAnimation();
        shimmerCuisine.stopShimmerAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        shimmerInspired.startShimmerAnimation();
        shimmerCuisine.startShimmerAnimation();
        Logger.info("onResume Explore");
    }

    /**
     * Only wires listeners here. Data loading starts from onMapReady in onCreateView.
     */
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.info("onViewCreated ExploreFragment");


        // Returning false leaves the touch to the scroll view. Lifting the finger starts the
        // settle check that refreshes items when the location has moved.
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    checkLocationAfterScroll();

                }

                return false;
            }
        });

        // Pages the inspired list when the scroll view reaches its exact bottom. diff is the
        // content's bottom minus the viewport's bottom, so content ending at 3000 with height 1200
        // and scrollY 1800 gives 0. A request is made only when the end is not reached, no page is
        // loading, and the first-page shimmer is gone. Exceptions in this listener are printed and
        // ignored.
        mScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                try {
                    if (mScrollView == null) {
                        return;
                    }
                    // The last child of the scroll view is the content whose bottom is compared.
                    View view = mScrollView
                            .getChildAt(mScrollView.getChildCount() - 1);
                    if (view != null) {
                        int diff = (view.getBottom() - (mScrollView
                                .getHeight() + mScrollView.getScrollY()));
                        if (diff == 0) {
                            if (!inspiredEndReached && !inspiredLoading && shimmerInspired.getVisibility() == View.GONE) {
                                inspiredLoading = true;
                                presenter.loadMoreInspired(pageSize, forceRefresh);
                                Log.e("loadmore", "" + loadMoreCount++);
                                // The adapter's loading row appears only while the inspired
                                // section itself is shown.
                                if (mViewInspired.getVisibility() == View.VISIBLE) {
                                    inspiredAdapter.showLoading();
                                } else {
                                    inspiredAdapter.hideLoading();
                                }
                            } else {
                                // At the bottom with no request to make, any leftover loading row
                                // is removed.
                                inspiredAdapter.hideLoading();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        view.findViewById(R.id.tvChangeLocation).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                chooseLocation(true);
                HGWApplication.getInstance().trackFirebaseScreen("Explore-Location");

            }
        });

        // Opens restaurant search with zeroed date, pax and time and a false search flag, then
        // records the search-start events.
        view.findViewById(R.id.tvSearch).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                Intent intent = new Intent(getActivity(), SearchFilterRestaurantActivity.class);
                intent.putExtra("RESERVATION_DATE", 0L);
                intent.putExtra("RESERVATION_PAX", 0);
                intent.putExtra("RESERVATION_TIME", 0);
                intent.putExtra("RESERVATION_SEARCH", false);
                startActivity(intent);
                Map<String, Object> parameters = new HashMap<>();
                final String eventName = "ExploreSearchInit";
                Logger.info(eventName);
                parameters.put("ScreenName", eventName);
                HGWApplication.getInstance().trackNamedEvent(eventName, parameters);
                HGWApplication.getInstance().trackFirebaseScreen("Explore-Search Results");
            }
        });
        view.findViewById(R.id.tvSeeAll).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                if (cuisineItems != null && !cuisineItems.isEmpty()) {
                    Intent intent = new Intent(getActivity(), CuisineListActivity.class);
                    startActivity(intent);
                    HGWApplication.getInstance().trackFirebaseScreen("Explore-Cuisine");

                }
            }
        });

        // Opens the full map for request code 2005 only once restaurants exist. fullMapOpened is
        // set first so page responses arriving meanwhile stop chaining requests.
        view.findViewById(R.id.flMapMask).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                if (restaurantGroup != null) {
                    fullMapOpened = true;
                    final Intent intent = new Intent(getContext(), NearMeFullMapActivity.class);
                    intent.putExtra("fragment_tag", ExploreFragment.class.getSimpleName());
                    startActivityForResult(intent, 2005);
                    HGWApplication.getInstance().trackFirebaseScreen("Explore-Map full");
                    Logger.info("ExploremapClick event");
                    HGWApplication.getInstance().trackDealEvent("ExploreMapClick", null);
                }

            }
        });
    }

    public void loadInspired() {
        presenter.loadInspired(pageSize, forceRefresh);
    }

    /**
     * Handles the first inspired page. The responded flag is set and the shimmer hidden before
     * anything else, so a failed load still counts for checkAllLoaded. Hiding the shimmer also
     * allows scroll paging. An error message hides the section and leaves inspiredLoaded false, so
     * retryConnection loads it again.
     */
    @Override
    public void showInspired(List<InspiredItem> inspiredItems, String message) {
        inspiredResponded = true;
        if (isDetached() && isVisible()) {
            return;
        }
        shimmerInspired.setVisibility(View.GONE);
        shimmerInspired.stopShimmerAnimation();
        checkAllLoaded(message);

        if (!TextUtils.isEmpty(message)) {
            mViewInspired.setVisibility(View.GONE);
            mLoadMore.setVisibility(View.GONE);

            return;
        }


        if (inspiredItems == null || inspiredItems.isEmpty()) {
            mViewInspired.setVisibility(View.GONE);
            mLoadMore.setVisibility(View.GONE);
            // An empty first page hides the section and marks the end, so scrolling never asks for
            // page two.
            inspiredEndReached = true;
        } else {
            if (inspiredAdapter != null) {
                inspiredLoaded = true;
                mViewInspired.setVisibility(View.VISIBLE);
                // The first page replaces the adapter's items. Later pages append through
                // showInspiredPage.
                inspiredAdapter.setInspiredItems(inspiredItems);
                inspiredLoading = false;
                mLoadMore.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Called from onMapReady, so restaurant loading begins only once the map can draw the results.
     */
    public void onLocationReady() {
        Logger.info("ExploreFragment getLocation onViewCreated");
        fetchLocationAndLoad();
    }

    /**
     * Handles the first nearby-restaurant page. It raises pageNumber from 1 to 2, so
     * showMoreNearbyRestaurants accepts later pages and the next request asks for page 2. It
     * stores the group and draws it, focusing on the saved coordinates only for "MY_LOCATION".
     * Unless the full map is open, it requests the next page of 10 while fewer than 150
     * restaurants are held. With the default pages of 10, the first page's 10 restaurants lead to
     * a request for page 2.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void showOutletBuilding(RestaurantBuildingInGroupItemData buildingInGroupItemData, boolean hasMore, String message) {
        shimmerMap.stopShimmerAnimation();
        shimmerMap.setVisibility(View.GONE);
        pageNumber += 1;

        restaurantGroup = buildingInGroupItemData;
        if (buildingInGroupItemData == null || buildingInGroupItemData == null || buildingInGroupItemData.getRestaurants() == null || buildingInGroupItemData.getRestaurants().size() <= 0) {
            LocationPreference locationPreference = LocationPreference.getInstance();
            LocationModel locationModel = locationPreference.getExploreLocation();
            if (locationModel != null && "MY_LOCATION".equalsIgnoreCase(locationModel.getLocation())) {
                // With no restaurants, only "MY_LOCATION" centers the map on the saved point and
                // keeps paging, without the 150 check. A named place or no saved place stops here.
                mapView.setItemsAndFocus(null, new LatLng(locationModel.getMyLat(), locationModel.getMyLong()), true, false);
                Logger.info("getRestaurantNearByResponse MY_LOCATION don't call load more");
                if (!fullMapOpened) {
                    presenter.loadMoreNearby("", locationModel.getMyLat(), locationModel.getMyLong(), false, 10, pageNumber);
                }
            }
        } else {
            LocationPreference locationPreference = LocationPreference.getInstance();
            LocationModel locationModel = locationPreference.getExploreLocation();

            if (locationModel != null) {


                if ("MY_LOCATION".equalsIgnoreCase(locationModel.getLocation())) {
                    mapView.setItemsAndFocus(buildingInGroupItemData, new LatLng(locationModel.getMyLat(), locationModel.getMyLong()), true, false);
                    Logger.info("getRestaurantNearByResponse MY_LOCATION don't call load more");
                    if (!fullMapOpened && buildingInGroupItemData.getRestaurants().size() < 150) {
                        presenter.loadMoreNearby("", locationModel.getMyLat(), locationModel.getMyLong(), false, 10, pageNumber);
                    }
                } else {
                    mapView.setItemsAndFocus(buildingInGroupItemData, null, true, false);
                    Logger.info("getRestaurantNearByResponse MY_LOCATION ELSE don't call load more");
                    if (!fullMapOpened && buildingInGroupItemData.getRestaurants().size() < 150) {
                        presenter.loadMoreNearby(locationModel.getLocation(), locationModel.getMyLat(), locationModel.getMyLong(), false, 10, pageNumber);
                    }
                }

            } else {
                // With no saved place, later pages use the same "Orchard" default as
                // fetchLocationAndLoad.
                mapView.setItemsAndFocus(buildingInGroupItemData, null, true, false);

                if (!fullMapOpened && buildingInGroupItemData.getRestaurants().size() < 150) {
                    presenter.loadMoreNearby("Orchard", 1.3039744, 103.8241858, false, 10, pageNumber);
                }
            }


        }

        // hasRestaurants is true for any non-null group, even an empty one, so retryConnection
        // reloads the map only when the response had no group.
        restaurantsResponded = true;
        hasRestaurants = buildingInGroupItemData != null;
        checkAllLoaded(message);
    }


    /**
     * Handles the cuisine response. A single cuisine uses a one-row horizontal list instead of the
     * two-row grid. The inspired section's top padding is the between-section margin minus the
     * element margin, so 24 and 8 pixels would give 16.
     */
    @Override
    public void showCuisines(List<CuisineItemData> items, int maximum, String message) {
        LinearLayoutManager linearLayoutManager;
        shimmerCuisine.stopShimmerAnimation();
        shimmerCuisine.setVisibility(View.GONE);
        cuisineResponded = true;
        // Only unresolved-host errors mark cuisines for reloading. Other errors count as loaded
        // for retryConnection.
        cuisineLoadOk = !AppUtils.isUnresolvedHostError(message);
        if (items != null && !items.isEmpty()) {
            cuisineItems = (ArrayList<CuisineItemData>) items;
            if (items.size() == 1) {
                linearLayoutManager = new LinearLayoutManager(getContext());

            } else
                linearLayoutManager = new GridLayoutManager(getContext(), 2);
            int height = (int) (getActivity().getResources().getDimension(R.dimen.between_section_standard_margin) - getActivity().getResources().getDimension(R.dimen.cluster_of_element_standard_margin));
            mViewInspired.setPadding(0, height, 0, 0);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rcCuisine.setLayoutManager(linearLayoutManager);
            mViewCuisine.setVisibility(View.VISIBLE);
            cuisineAdapter.setCuisines(items);
            rcCuisine.setVisibility(View.VISIBLE);
            tvSeeAll.setEnabled(true);
        } else {
            // An empty or failed response hides the section but keeps any earlier cuisineItems, so
            // "See all" still opens in that case.
            mViewCuisine.setVisibility(View.GONE);
        }
        checkAllLoaded(message);


    }

    /**
     * Reloads only the sections that failed. Each responded flag is cleared first, so
     * checkAllLoaded waits for the new answers before prompting again. Restaurants restart from
     * page 1 through fetchLocationAndLoad, and an inspired page lost to an unresolved host is
     * requested again with the loading guard set.
     */
    @Override
    protected void retryConnection() {
        if (!hasRestaurants) {
            restaurantsResponded = false;
            pageNumber = 1;
            shimmerMap.setVisibility(View.VISIBLE);
            shimmerMap.startShimmerAnimation();

            fetchLocationAndLoad();

        }

        if (!cuisineLoadOk) {
            cuisineResponded = false;
            shimmerCuisine.setVisibility(View.VISIBLE);
            shimmerCuisine.startShimmerAnimation();

            presenter.loadCuisines();
        }

        if (!inspiredLoaded) {
            inspiredResponded = false;
            shimmerInspired.setVisibility(View.VISIBLE);
            shimmerInspired.startShimmerAnimation();

            presenter.loadInspired(pageSize, forceRefresh);
        }

        if (!inspiredLoadMoreOk) {
            inspiredLoading = true;
            presenter.loadMoreInspired(pageSize, forceRefresh);
        }
    }

    @Override
    public void showInspiredPage(List<InspiredItem> inspiredItems, String message) {
        // Recorded before the error handling so retryConnection knows whether to re-request this
        // page.
        inspiredLoadMoreOk = !AppUtils.isUnresolvedHostError(message);
        showNoInternetIfError(message);
        // On error inspiredLoading is cleared, so reaching the bottom again asks for another page
        // even when the no-internet retry is declined or never offered.
        if (!TextUtils.isEmpty(message)) {
            inspiredLoading = false;
            inspiredAdapter.hideLoading();
            return;
        }

        // An empty page marks the end of the inspired list, so no further pages are requested.
        if (inspiredItems == null || inspiredItems.isEmpty()) {
            mLoadMore.setVisibility(View.GONE);
            inspiredEndReached = true;
            inspiredAdapter.hideLoading();
        } else {
            if (inspiredAdapter != null) {
                // Later pages append to what the first page showed.
                inspiredAdapter.addInspiredItems(inspiredItems);
                inspiredLoading = false;
                mLoadMore.setVisibility(View.GONE);
            }
        }

    }

    /**
     * The location helper sees every result first. After that, only RESULT_OK results are handled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (locationHelper != null) {
            locationHelper.onActivityResult(requestCode, resultCode, intent);
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // A newly chosen explore place. It refreshes the label, syncs the place with
                // HomeFragment, posts a LocationModel("Change") event, and reloads nearby
                // restaurants. A "MY_LOCATION" place sends an empty address with its saved
                // coordinates. Nothing reloads until a presenter exists.
                case 1991:
                    updatePlaceName();
                    if (presenter != null) {
                        LocationPreference locationPreference = LocationPreference.getInstance();
                        if (locationPreference.getExploreLocation() != null) {
                            HomeFragment.syncLocation(locationPreference.getExploreLocation(), 1);
                            EventBus.getDefault().post(new LocationModel("Change"));

                            try {
                                Logger.info("onActivityResult CHANGE_LOCATION_REQUEST " + new Gson().toJson(locationPreference.getExploreLocation()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Paging restarts for the new place. showMoreNearbyRestaurants ignores pages
                            // until showOutletBuilding has raised the counter again.
                            pageNumber = 1;
                            if ("MY_LOCATION".equalsIgnoreCase(locationPreference.getExploreLocation().getLocation())) {
                                loadRestaurantsNearBy("", locationPreference.getExploreLocation().getMyLat(), locationPreference.getExploreLocation().getMyLong());
                            } else {
                                loadRestaurantsNearBy(locationPreference.getExploreLocation().getLocation(), locationPreference.getExploreLocation().getMyLat(), locationPreference.getExploreLocation().getMyLong());
                            }

                        }
                    }
                    break;
                // Returning from the full map. Paging is allowed again, pageNumber continues from
                // the "PAGE" extra (default 1), and the group shown there is taken from
                // NearMeFullMapActivity.pendingRestaurantGroup and redrawn.
                case 2005:
                    fullMapOpened = false;
                    updatePlaceName();

                    pageNumber = intent.getIntExtra("PAGE", 1);

                    restaurantGroup = NearMeFullMapActivity.pendingRestaurantGroup;

                    LocationPreference locationPreference = LocationPreference.getInstance();
                    LocationModel locationModel = locationPreference.getExploreLocation();
                    if (locationModel != null) {
                        try {
                            Logger.info("onActivityResult SAVED place CHANGE_NEAR_ME_FULL_MAP " + new Gson().toJson(locationModel));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        HomeFragment.syncLocation(locationModel, 1);
                        mapView.setItemsAndFocus(restaurantGroup, new LatLng(locationModel.getMyLat(), locationModel.getMyLong()), false, true);
                    } else {

                        // Without a saved place, the focus is whichever building key the HashMap
                        // iteration yields last, or null when there are no buildings.
                        LatLng focusPoint = null;
                        if (restaurantGroup != null) {
                            HashMap<RestaurantLocation, List<RestaurantDetailItem>> map = restaurantGroup.getBuildingMap();
                            if (map != null) {
                                for (RestaurantLocation restaurantLocation : map.keySet()) {
                                    focusPoint = new LatLng(restaurantLocation.getLatitude(), restaurantLocation.getLongitude());
                                }
                            }
                        }
                        mapView.setItemsAndFocus(restaurantGroup, focusPoint, false, true);

                        Logger.info("onActivityResult NOT SAVED place CHANGE_NEAR_ME_FULL_MAP " + focusPoint);
                    }
                    break;
            }

        }

    }

    /**
     * Binds views, pads the top by the status bar height, and records the starting device
     * location. It then finds the map fragment in the activity's fragment manager and sizes it to
     * three quarters of the screen width, so 1080 pixels gives 810. When the map is ready, it
     * shows the my-location layer if fine location is granted and hides its button. It then starts
     * cuisine and inspired loads and resolves the location for restaurants.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_explore, container, false);
        unbinder = ButterKnife.bind(this, view);
        mViewMainExplore.setPadding(0, AppUtils.statusBarHeight(getContext()), 0, 0);
        lastLocation = ((BaseActivity) getContext()).getCurrentLocation();
        setupCuisineList();
        setupInspiredList();
        mapView = (HGWMapView) getActivity().getFragmentManager().findFragmentById(R.id.mapFragment);
        mapView.getMapAsync(new OnMapReadyCallback() {
            @SuppressLint("MissingPermission")
            @Override
            public void onMapReady(GoogleMap googleMap) {

                mapView.setMap(googleMap);
                if (EasyPermissions.hasPermissions(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                    mapView.getGoogleMap().setMyLocationEnabled(true);
                    googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                }
                refreshMap();
                onLocationReady();
            }
        });
        int height = AppUtils.screenWidth(getActivity()) * 3 / 4;
        mapView.getView().getLayoutParams().height = height;
        mapView.getView().requestLayout();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info("onDestroy Exeplore");
    }

    /**
     * The map fragment lives in the activity's fragment manager, so it is removed here unless the
     * activity is finishing or destroyed. commitAllowingStateLoss lets the removal run even after
     * state was saved. The presenter is then told to release its work.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

        if (mapView != null && getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            getActivity().getFragmentManager()
                    .beginTransaction()
                    .remove(mapView)
                    .commitAllowingStateLoss();
        }

        if (presenter != null) {
            presenter.onDestroy();
        }


    }

    /**
     * Forwards permission results to the location helper, then asks the application to start Spark
     * when permitted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        locationHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (getActivity() instanceof BaseActivity) {
            AppUtils2.noOp("DATA_SPARK", "Accepted Location Permission");
            HGWApplication app = (HGWApplication) getActivity().getApplication();

            if (app != null) {
                app.initSparkIfPermitted();
            }
        }
    }

    /**
     * EventBus subscriber. A count of 1 scrolls the explore content back to the top. Errors are
     * printed and ignored.
     */
    @Subscribe
    public void scrollTopFragment(CounterEvent event) {
        if (event.getCount() == 1) {
            try {
                mScrollView.fullScroll(View.FOCUS_UP);
                mScrollView.scrollTo(0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hiding the tab turns sections back into placeholders and marks sectionsReset. Showing it
     * again restarts the shimmers. Both steps run only when the view exists.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            if (getView() != null) {
                startShimmers();
                // Shown again after leaving: the sections are loaded as at the start.
                if (sectionsReset) {
                    sectionsReset = false;
                    // Restaurant paging restarts with the first page, which showOutletBuilding
                    // must answer before later pages are accepted.
                    pageNumber = 1;
                    refreshMap();
                    fetchLocationAndLoad();
                }
            }
        } else {
            if (getView() != null) {
                showPlaceholders();
                sectionsReset = true;
            }
        }
    }

    /**
     * Picks the restaurant load path from the saved place. "MY_LOCATION" asks for a device fix and
     * loads from locationListener. A named place loads its stored coordinates. No saved place
     * loads "Orchard" with the default coordinates.
     */
    public void fetchLocationAndLoad() {
        Logger.info("ExploreFragment getLocation");


        LocationPreference locationPreference = LocationPreference.getInstance();
        LocationModel locationModel = locationPreference.getExploreLocation();

        updatePlaceName();

        if (locationModel != null && "MY_LOCATION".equalsIgnoreCase(locationModel.getLocation())) {
            chooseLocation(false);
        } else if (locationModel != null) {
            loadRestaurantsNearBy(locationModel.getLocation(), locationModel.getMyLat(), locationModel.getMyLong());
        } else {
            loadRestaurantsNearBy("Orchard", 1.3039744, 103.8241858);
        }
    }

    /**
     * EventBus subscriber for LocationModel events. It only logs the model.
     */
    @Subscribe
    public void updateSyncLocation(LocationModel locationModel) {
        Logger.info("updateSyncLocation Location: " + new Gson().toJson(locationModel));
    }

    /**
     * Ensures a presenter exists and shows the my-location layer when permitted and the map is
     * ready. It then shows the map shimmer and requests the first page of 10 nearby restaurants,
     * which comes back through showOutletBuilding.
     */
    @SuppressLint("MissingPermission")
    private void loadRestaurantsNearBy(String address, double myLat, double myLong) {
        if (presenter == null) {
            presenter = new ExplorePresenter(this);
        }

        if (EasyPermissions.hasPermissions(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (mapView != null && mapView.getGoogleMap() != null) {

                mapView.getGoogleMap().setMyLocationEnabled(true);
                mapView.getGoogleMap().getUiSettings().setMyLocationButtonEnabled(false);
            }
        }


        Logger.info("getRestaurantNearBy 50 end" + address + "|" + myLat + "|" + myLong);
        shimmerMap.setVisibility(View.VISIBLE);
        shimmerMap.startShimmerAnimation();
        presenter.loadNearby(address, myLat, myLong, false, 10);


    }


    /**
     * Starts the cuisine load and the first inspired page. Restaurants load separately through
     * fetchLocationAndLoad.
     */
    public void refreshMap() {
        if (presenter == null) {
            presenter = new ExplorePresenter(this);
        }
        presenter.loadCuisines();
        loadInspired();


    }

    /**
     * Records the tap under two analytics events and opens CuisineActivity filtered by the
     * cuisine's name.
     */
    public void onCuisineClicked(CuisineItemData cuisineItemData) {
        ((HGWApplication) getActivity().getApplication()).trackNonInteractionEvent("ExploreCuisine", cuisineItemData.getName());
        CuisineActivity.startByCuisine(getActivity(), cuisineItemData.getName());

        Logger.info("ExploreCuisineClick " + new Gson().toJson(cuisineItemData));
        HGWApplication.getInstance().trackCuisineEvent("ExploreCuisineClick", cuisineItemData.getName());
    }

    /**
     * Items with no type are ignored. The tap is tracked before navigation. "article" opens the
     * article screen and "gallery" the gallery screen. Any other type is only tracked.
     */
    public void onInspiredClicked(InspiredItem inspiredItem) {
        if (inspiredItem == null || TextUtils.isEmpty(inspiredItem.getType())) {
            return;
        }

        Logger.info("click item " + new Gson().toJson(inspiredItem));
        trackInspiredClick(inspiredItem);

        if (inspiredItem.getType().equals("article")) {
            ArticleDetailActivity.start(getActivity(), inspiredItem.getId());
            HGWApplication.getInstance().trackFirebaseScreen("Explore-Food News-Article");
        } else if (inspiredItem.getType().equals("gallery")) {
            GalleryDetailActivity.start(getActivity(), inspiredItem.getId());
            HGWApplication.getInstance().trackFirebaseScreen("Explore-Food News-Gallery");

        }
    }

    /**
     * Handles later nearby pages. Nothing is accepted while pageNumber is 1 or less, meaning after
     * a reset and before showOutletBuilding. Each non-empty page is appended, the map is redrawn
     * without refocusing, and the next page is requested while under 150 restaurants with the full
     * map closed. With full pages of 10, the chain stops after page 15 at 150 restaurants. An
     * empty page ends the chain because no new request is made.
     */
    @Override
    public void showMoreNearbyRestaurants(List<RestaurantDetailItem> items, boolean hasMore, String message) {
        if (pageNumber <= 1) {
            return;
        }
        if (restaurantGroup != null) {
            if (items != null && items.size() > 0) {
                pageNumber += 1;
                restaurantGroup.addRestaurants(items);


                LocationPreference locationPreference = LocationPreference.getInstance();
                LocationModel locationModel = locationPreference.getExploreLocation();
                if (locationModel != null) {


                    if ("MY_LOCATION".equalsIgnoreCase(locationModel.getLocation())) {
                        mapView.setItemsAndFocus(restaurantGroup, new LatLng(locationModel.getMyLat(), locationModel.getMyLong()), false, false);
                        if (!fullMapOpened && restaurantGroup.getRestaurants().size() < 150) {
                            presenter.loadMoreNearby("", locationModel.getMyLat(), locationModel.getMyLong(), false, 10, pageNumber);
                        }
                    } else {
                        mapView.setItemsAndFocus(restaurantGroup, null, false, false);
                        if (!fullMapOpened && restaurantGroup.getRestaurants().size() < 150) {
                            presenter.loadMoreNearby(locationModel.getLocation(), locationModel.getMyLat(), locationModel.getMyLong(), false, 10, pageNumber);
                        }
                    }

                } else {
                    mapView.setItemsAndFocus(restaurantGroup, null, false, false);


                    if (!fullMapOpened && restaurantGroup.getRestaurants().size() < 150) {
                        presenter.loadMoreNearby("Orchard", 1.3039744, 103.8241858, false, 10, pageNumber);
                    }
                }

            }
        }

        // restaurantGroup may be null here, so the size log is wrapped and any exception only
        // printed.
        try {
            Logger.info("load 100 DONE " + restaurantGroup.getRestaurants().size());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
