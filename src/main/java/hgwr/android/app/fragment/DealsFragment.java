/*
 * Builds the deals tab: a top carousel, exclusive, voucher, featured, most-popular, today-only,
 * holiday and inspired sections, plus a map of nearby deals for the saved deal location. Loading
 * starts only once the map is ready: loadAllSections asks three presenters for eight sections, and
 * refreshLocationOnCreate resolves the location and asks for the map's first page. Each presenter
 * replies through a show* callback. The callback hides that section's shimmer, shows or hides its
 * group, and sets two flags. One flag marks the reply as arrived, for checkAllSectionsLoaded; the
 * other says whether retryConnection must ask again. Map results and inspired deals keep paging
 * after the first page, driven by pageNumber and by scrolling to the bottom.
 */
package hgwr.android.app.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

import hgwr.android.app.BaseActivity;
import hgwr.android.app.DealListActivity;
import hgwr.android.app.DealsDetailActivity;
import hgwr.android.app.HGWApplication;
import hgwr.android.app.HomeActivity;
import hgwr.android.app.LocationActivity;
import hgwr.android.app.NearMeFullMapActivity;
import hgwr.android.app.SearchFilterDealActivity;
import hgwr.android.app.VoucherGroupDetailActivity;
import hgwr.android.app.VoucherIBLActivity;
import hgwr.android.app.util.AppUtils;
import hgwr.android.app.util.AppUtils2;
import hgwr.android.app.util2.LocationHelper;
import hgwr.android.app.util2.listener.ViewClickListener2;
import hgwr.android.app.adapter.BestDiningVouchersAdapter;
import hgwr.android.app.adapter.DealExclusiveAdapter;
import hgwr.android.app.adapter.DealInspiredAdapter;
import hgwr.android.app.adapter.DealRepayAdapter;
import hgwr.android.app.adapter.FishingForAdapter;
import hgwr.android.app.adapter.HomeDealsAdapter;
import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.config.AppConstants;
import hgwr.android.app.mvp.contract.search.PromotionFilterPresenter;
import hgwr.android.app.mvp.contract.search.PromotionListView;
import hgwr.android.app.mvp.contract.search.PromotionPresenter;
import hgwr.android.app.mvp.contract.search.PromotionSectionView;
import hgwr.android.app.contract.voucher.VoucherActionView;
import hgwr.android.app.contract.voucher.VoucherGroupView;
import hgwr.android.app.deal.DealPresenter;
import hgwr.android.app.deal.SpecialDealPresenter;
import hgwr.android.app.mvp.voucher.impl.BestDiningVoucherPresenter;
import hgwr.android.app.domain.response.deal.HolidayDrivenDealItemData;
import hgwr.android.app.domain.response.promotions.RestaurantPromotionSingleItem;
import hgwr.android.app.domain.response.voucher.VoucherGroupWrapperItemData;
import hgwr.android.app.model.LocationModel;
import hgwr.android.app.mvp.data.RestaurantBuildingInGroupItemData;
import hgwr.android.app.mvp.data.event.CounterEvent;
import hgwr.android.app.storage.sharedpref.user.location.LocationPreference;
import hgwr.android.app.styledcontrol.StyledTextView;
import hgwr.android.app.widget.CenterSnapHelper;
import hgwr.android.app.widget.DealSuggestViewPager;
import hgwr.android.app.widget.HGWMapView;
import hgwr.android.app.widget.decoration.RightSpaceItemDecoration;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the view for the deal, special-deal and voucher presenters, and as the click callback
 * for voucher and holiday items. Most fields are shared between the presenter callbacks, the
 * lifecycle methods and the click handlers, all of which run on the main thread.
 */
public class DealsFragment extends BaseFragment implements PromotionListView,
        PromotionSectionView, VoucherGroupView, ResultCallback,
        FishingForAdapter.FishingForListener {

    /**
     * True from the moment a scroll to the bottom requests the next inspired page until a page or
     * an error arrives, so a second scroll event in that window does not start a duplicate
     * request.
     */
    private boolean inspiredLoading = false;
    /**
     * Set once the first inspired page or a later one comes back empty; while true, reaching the
     * bottom of the scroll view no longer asks for more.
     */
    private boolean inspiredEnded = false;
    boolean fullMapOpened = false;
    /**
     * Becomes false when an inspired load-more fails with an unresolved-host error.
     * retryConnection then resets the presenter's paging error state and asks for the next page
     * again.
     */
    boolean inspiredPagingOk = true;
    /**
     * Map page cursor. It is reset to 1 when the location changes, raised by showDealsNearYou and
     * showMoreDealsNearYou, and exchanged with the full map.
     */
    private int pageNumber = 1;


    /**
     * Receives the result of the device location lookup
     */
    LocationHelper.LocationEventListener locationCallback = new LocationHelper.LocationEventListener() {
        // Used when no device location can be read. A fixed point is saved under the label
        // "Orchard" instead of MY_LOCATION, so the label, map paging and onActivityResult all
        // treat it as a named place. Nearby deals are then requested by that name with zero
        // coordinates, not by the saved latitude and longitude.
        @Override
        public void onLocationFailed() {
            LocationPreference pref = LocationPreference.getInstance();
            Logger.info("Deal near orchard ");
            LocationModel model = new LocationModel("Orchard");
            model.setMyLat(1.3039744);
            model.setMyLong(103.8241858);
            pref.saveDealLocation(model);
            updateLocationLabel();
            loadNearbyDeals(0.d, 0d, "Orchard");
        }

        // Saves the fix under the MY_LOCATION label. updateLocationLabel, showDealsNearYou and
        // onActivityResult test that label to decide whether to page by coordinates or by place
        // name. A null location is ignored: nothing is saved and no map request starts.
        @Override
        public void onLocationFound(final Location location) {

            if (location != null) {
                LocationPreference pref = LocationPreference.getInstance();
                LocationModel model = new LocationModel("MY_LOCATION");
                model.setMyLat(location.getLatitude());
                model.setMyLong(location.getLongitude());
                pref.saveDealLocation(model);
                Logger.info("Deal near you " + location);
                updateLocationLabel();
                loadNearbyDeals(location.getLatitude(), location.getLongitude(), "");
            }
        }
    };
    /**
     * Views bound by ButterKnife in onCreateView. They are null before binding, and unbinder
     * releases them in onDestroyView, so callbacks that arrive outside that window cannot use
     * them.
     */
    @BindView(R.id.deal_rv_exclusive_data)
    RecyclerView mDealExclusiveData;
    @BindView(R.id.deal_fl_map_content)
    FrameLayout mapContent;
    @BindView((R.id.shimmer_exclusive))
    ShimmerLayout mShimmerExclusive;
    @BindView((R.id.shimmer_top_module))
    ShimmerLayout mShimmerTopModule;
    @BindView(R.id.shimmer_best_dining_vouchers)
    ShimmerLayout mShimmerBestDiningVouchers;
    @BindView(R.id.shimmer_featured)
    ShimmerLayout mShimmerFeatured;
    @BindView(R.id.shimmer_most_popular)
    ShimmerLayout mShimmerMosPopular;
    @BindView(R.id.shimmer_only_for_today)
    ShimmerLayout mShimmerOnlyForToday;
    @BindView(R.id.shimmer_map)
    ShimmerLayout mShimmerMap;
    @BindView(R.id.shimmer_inspired)
    ShimmerLayout mShimmerInspired;
    @BindView(R.id.tv_place_near_me)
    StyledTextView tvPlaceNearMe;
    @BindView(R.id.vp_deal_suggest)
    DealSuggestViewPager mVpDealSuggest;
    @BindView(R.id.rv_only_for_today_data)
    RecyclerView rvOnlyForTodayData;
    @BindView(R.id.tv_best_dining_vouchers_see_all)
    TextView tvBestDiningVoucherSeeAll;
    @BindView(R.id.rv_best_dining_vouchers)
    RecyclerView rvBestDiningVouchers;
    @BindView(R.id.rv_featured_data)
    RecyclerView rvFeaturedData;
    @BindView(R.id.rv_most_popular_data)
    RecyclerView rvMostPopularData;
    @BindView(R.id.rv_fishing_loheiDeal_data)
    RecyclerView rvFishingLoheiDealData;
    @BindView(R.id.rv_inspired_data)
    RecyclerView rvInspiredData;
    @BindView(R.id.deal_deal_suggest_view_margin_top)
    View mDealViewMarginTop;
    @BindView(R.id.deal_exclusive_group)
    View mExclusiveGroup;
    @BindView(R.id.deal_inspired_group)
    View mDealInspiredGroup;
    @BindView(R.id.deal_featured_group)
    View mDealFeaturedGroup;
    @BindView(R.id.deal_only_for_today_group)
    View mDealOnlyTodayGroup;
    @BindView(R.id.deal_most_popular_group)
    View mDealMostPopularGroup;
    @BindView(R.id.deal_top_module_group)
    View mDealTopModuleGroup;
    @BindView(R.id.main_scrollview)
    NestedScrollView mScrollView;
    @BindView(R.id.iv_location_filter)
    ImageView locationImg;
    @BindView(R.id.rl_best_dining_vouchers_header)
    View rlBestDiningVouchersHeader;
    @BindView(R.id.rl_deal_data)
    RelativeLayout rlDealData;
    @BindView(R.id.rv_deals_repay)
    RecyclerView mDealRvRepay;
    @BindView(R.id.view_main_deals)
    View mViewMainDeals;
    @BindView(R.id.linear_bestDiningVouchers_group)
    View llBestDiningVouchersGroup;
    @BindView(R.id.load_more_deal)
    View mLoadMore;
    /**
     * Section adapters, created by the init* methods in onViewCreated. The matching show*
     * callbacks null-check them before filling them.
     */
    HomeDealsAdapter mostPopularAdapter;
    HomeDealsAdapter onlyTodayAdapter;
    FishingForAdapter fishingAdapter;
    /**
     * Returned by ButterKnife.bind and used in onDestroyView to release the bound views.
     */
    Unbinder unbinder;
    // set when leaving the tab put the sections back to their placeholders
    boolean sectionsReset;
    /**
     * Two groups of nine flags, all false by default. topModuleFinished and the *Loaded flags mean
     * the section's reply arrived, whatever its outcome; checkAllSectionsLoaded needs all nine.
     * The others tell retryConnection what to request again. Each *NoError flag and
     * exclusiveHasItems go false only on an unresolved-host error. topModuleLoaded and
     * holidayHasItems go true only once items were shown.
     */
    boolean topModuleLoaded, exclusiveHasItems, bestDiningNoError, featuredNoError, mostPopularNoError, onlyTodayNoError, holidayHasItems, mapNoError, inspiredNoError, topModuleFinished, exclusiveLoaded, bestDiningLoaded, featuredLoaded, mostPopularLoaded, onlyTodayLoaded, holidayLoaded, mapLoaded, inspiredLoaded;
    /**
     * Map results, first set by a successful showDealsNearYou and then extended by each
     * showMoreDealsNearYou page. It is handed to the full map and replaced by the full map's copy
     * on return. While it is null, tapping the map does nothing.
     */
    private RestaurantBuildingInGroupItemData lastMapData;
    /**
     * A platform map fragment found in the host activity's fragment manager; onDestroyView removes
     * it from there explicitly.
     */
    private HGWMapView mapView;
    /**
     * Holds a DealPresenter. loadAllSections replaces it on every call, and loadNearbyDeals
     * creates one if a map request comes first. retryConnection and the scroll listener assume it
     * exists.
     */
    private PromotionPresenter nearMePresenter;
    private DealInspiredAdapter inspiredAdapter;
    private HomeDealsAdapter featuredAdapter;
    private VoucherActionView voucherPresenter;
    private BestDiningVouchersAdapter bestDiningAdapter;
    /**
     * Serves the top carousel, the carousel's load-more and the holiday section.
     */
    private PromotionFilterPresenter holidayPresenter;
    private DealExclusiveAdapter exclusiveAdapter;
    /**
     * The listPromotion of the last holiday reply that had items left after pruning. onDealClick
     * looks the clicked header up here.
     */
    private List<HolidayDrivenDealItemData> holidayDeals;
    /**
     * A new helper is made for every device-location request. Activity and permission results are
     * forwarded to the most recent one.
     */
    private LocationHelper locationHelper;
    private DealRepayAdapter repayAdapter;

    /**
     * Initialize the map view
     */
    private void initMapView() {
        // The map fragment is looked up in the activity's platform fragment manager, not in this
        // fragment's child manager, so it must already be attached there when the view is created.
        mapView = (HGWMapView) getActivity().getFragmentManager().findFragmentById(
                R.id.deal_fragment_deal_near_you);
        // Section loading and the location refresh both run from this callback. Nothing is
        // requested until the map can draw markers, so the map never gets results before it can
        // show them.
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            @SuppressLint("MissingPermission")
            public void onMapReady(GoogleMap googleMap) {
                mapContent.setVisibility(View.VISIBLE);
                mapView.setMap(googleMap);

                // The my-location dot is turned on only with fine-location permission, and the
                // built-in button stays off. loadNearbyDeals repeats this for permission granted
                // later.
                if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                    mapView.getGoogleMap().setMyLocationEnabled(true);
                    googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                }
                loadAllSections();
                refreshLocationOnCreate();
            }
        });

        // The map is sized to a 4:3 box: for a screen 1080 px wide, the height becomes 1080 * 3 /
        // 4 = 810 px. requestLayout applies the new height.
        mapView.getView().getLayoutParams().height = (AppUtils.screenWidth(getActivity()) * 3) / 4;
        mapView.getView().requestLayout();
    }

    /**
     * The vertical list cannot scroll itself, so it scrolls with the outer NestedScrollView.
     * showMostPopularDeals later caps it at three items.
     */
    private void initMostPopularDeals() {
        mShimmerMosPopular.startShimmerAnimation();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMostPopularData.setLayoutManager(layoutManager);
        rvMostPopularData.setHasFixedSize(true);
        mostPopularAdapter = new HomeDealsAdapter();
        // A click records the deal title, opens the deal detail for that promotion and restaurant,
        // and records a screen view with the restaurant's brand name. The screen view is recorded
        // only when the outlet-qualified name is non-empty.
        mostPopularAdapter.setListener(new ResultCallback() {
            @Override
            public void accept(Object o) {
                HGWApplication.getInstance().trackDealEvent("DealClickPopular", ((RestaurantPromotionSingleItem) o).getPromotion().getTitle());
                if (o instanceof RestaurantPromotionSingleItem) {
                    DealsDetailActivity.startWithPromotion(((RestaurantPromotionSingleItem) o).getPromotion(),
                            ((RestaurantPromotionSingleItem) o).getRestaurant().getId(),
                            ((RestaurantPromotionSingleItem) o).getRestaurant().getRestaurantNameWithOutlet(),
                            getActivity());
                    // Track screen
                    if (o != null && ((RestaurantPromotionSingleItem) o).getRestaurant() != null && !TextUtils.isEmpty(((RestaurantPromotionSingleItem) o).getRestaurant().getRestaurantNameWithOutlet())) {
                        String brand = ((RestaurantPromotionSingleItem) o).getRestaurant().getName();
                        HGWApplication.getInstance().trackFirebaseScreen("Most Popular Deals - " + brand);
                    }
                }
            }
        });
        rvMostPopularData.setAdapter(mostPopularAdapter);
    }

    /**
     * Same setup as the most-popular list: a non-scrolling vertical list that shows at most three
     * items, with a click handler that opens the detail and records its own event and screen
     * names.
     */
    private void initOnlyForTodayDeals() {
        mShimmerOnlyForToday.startShimmerAnimation();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOnlyForTodayData.setLayoutManager(layoutManager);
        rvOnlyForTodayData.setHasFixedSize(true);
        onlyTodayAdapter = new HomeDealsAdapter();
        onlyTodayAdapter.setListener(new ResultCallback() {
            @Override
            public void accept(Object o) {
                HGWApplication.getInstance().trackDealEvent("DealClickForTodayOnly", ((RestaurantPromotionSingleItem) o).getPromotion().getTitle());
                if (o instanceof RestaurantPromotionSingleItem) {
                    DealsDetailActivity.startWithPromotion(((RestaurantPromotionSingleItem) o).getPromotion(),
                            ((RestaurantPromotionSingleItem) o).getRestaurant().getId(),
                            ((RestaurantPromotionSingleItem) o).getRestaurant().getRestaurantNameWithOutlet(),
                            getActivity());
                    // Track screen
                    if (o != null && ((RestaurantPromotionSingleItem) o)
                            .getRestaurant() != null && !TextUtils.isEmpty(((RestaurantPromotionSingleItem) o).getRestaurant().getRestaurantNameWithOutlet())) {
                        String brand = ((RestaurantPromotionSingleItem) o).getRestaurant().getName();
                        HGWApplication.getInstance().trackFirebaseScreen("Deals – Only For Today - " + brand);
                    }
                }
            }
        });
        rvOnlyForTodayData.setAdapter(onlyTodayAdapter);
    }

    /**
     * Pages fetched by that load-more come back through showSection, which appends them to the
     * pager.
     */
    private void initSuggestPager() {
        // Load-more from the suggestion pager is routed to holidayPresenter.loadMoreTopModuleDeals.
        mVpDealSuggest.setDealSuggestedViewPagerListener(new DealSuggestViewPager.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                holidayPresenter.loadMoreTopModuleDeals();
            }
        });
    }

    private void initRepayDeals() {
        // The repay list starts with an empty list and no click callback.
        repayAdapter = new DealRepayAdapter(new ArrayList<>(), null);
        mDealRvRepay.setAdapter(repayAdapter);
    }

    /**
     * Track the Deals screen
     */
    public static void trackDealsScreen() {
        HGWApplication.getInstance().trackFirebaseScreen("Deals");
    }

    /**
     * Update the location icon
     *
     * @param isUser - the flag determine user location or others
     */
    private void updateLocationIcon(boolean isUser) {
        // locationImg is null before binding and after unbinding, so the icon change is skipped
        // then.
        if (locationImg != null) {
            locationImg.setImageDrawable(isUser ? getContext().getDrawable(R.mipmap.ic_location_selected) : getContext().getDrawable(R.mipmap.ic_location));
        }
    }

    /**
     * Update location label icon
     */
    private void updateLocationLabel() {
        Logger.info("DealsFragment " + !isDetached() + "|" + isVisible());
        // this is to show the location of the users
        LocationPreference pref = LocationPreference.getInstance();
        // With a saved location, the label is the deals_filter text, a space, and then either
        // near_you_text for MY_LOCATION or near_something_text formatted with the place name. For
        // "Orchard" it becomes the filter text followed by near_something_text filled with
        // "Orchard". With nothing saved, only near_you_text is shown and the selected icon is
        // used.
        if (pref.getDealLocation() != null) {
            Logger.info("DealsFragment " + pref.getDealLocation().getLocation());
            StringBuffer locationLabel = new StringBuffer();
            locationLabel.append(getContext().getString(R.string.deals_filter)).append(" ");
            if ("MY_LOCATION".equalsIgnoreCase(pref
                    .getDealLocation().getLocation())) {
                locationLabel.append(getContext().getString(R.string.near_you_text));
                updateLocationIcon(true);
            } else {
                locationLabel.append(String
                        .format(getContext().getString(R.string.near_something_text),
                                pref.getDealLocation().getLocation()));
                updateLocationIcon(false);
            }
            tvPlaceNearMe.setText(locationLabel.toString());
        } else {
            tvPlaceNearMe.setText(R.string.near_you_text);
            updateLocationIcon(true);
        }
    }

    /**
     * Show loading place holders
     */
    private void showPlaceholders() {
        // Swaps each list for its shimmer but leaves the section groups and the map as they are.
        // The holiday list has no shimmer and is only hidden. The animations themselves are
        // restarted by startShimmers when the tab becomes visible again.
        mShimmerTopModule.setVisibility(View.VISIBLE);
        mVpDealSuggest.setVisibility(View.GONE);
        mShimmerExclusive.setVisibility(View.VISIBLE);
        mDealExclusiveData.setVisibility(View.GONE);
        mShimmerBestDiningVouchers.setVisibility(View.VISIBLE);
        rvBestDiningVouchers.setVisibility(View.GONE);
        mShimmerFeatured.setVisibility(View.VISIBLE);
        rvFeaturedData.setVisibility(View.GONE);
        mShimmerMosPopular.setVisibility(View.VISIBLE);
        rvMostPopularData.setVisibility(View.GONE);
        mShimmerOnlyForToday.setVisibility(View.VISIBLE);
        rvOnlyForTodayData.setVisibility(View.GONE);
        rvFishingLoheiDealData.setVisibility(View.GONE);
        mShimmerInspired.setVisibility(View.VISIBLE);
        rvInspiredData.setVisibility(View.GONE);
    }

    /**
     * Start the loading place holders when the fragment becomes visible
     */
    private void startShimmers() {
        // Covers every section shimmer except the map's, which loadNearbyDeals and retryConnection
        // start.
        mShimmerTopModule.startShimmerAnimation();
        mShimmerExclusive.startShimmerAnimation();
        mShimmerBestDiningVouchers.startShimmerAnimation();
        mShimmerFeatured.startShimmerAnimation();
        mShimmerMosPopular.startShimmerAnimation();
        mShimmerOnlyForToday.startShimmerAnimation();
        mShimmerInspired.startShimmerAnimation();
    }

    /**
     * Sends a named "ViewDeals" event with one ScreenName parameter.
     */
    public static void trackViewDeals() {
        Map<String, Object> map = new HashMap<>();
        map.put("ScreenName", "ViewDeals");
        HGWApplication.getInstance().trackNamedEvent("ViewDeals", map);
    }

    /**
     * Every show* reply calls this on every exit path, so the last section to answer decides. Any
     * unresolved-host error sets networkChecked, which stays set until the prompt is shown. The
     * prompt needs all nine arrival flags, a HomeActivity host on tab index 2, and a resumed
     * fragment; networkChecked is then cleared, so one round of replies shows it at most once.
     * Example: eight sections answer normally, and the inspired section fails to resolve the host.
     * That reply sets the last flag and networkChecked, and the prompt appears.
     */
    private void checkAllSectionsLoaded(String err) {
        if (AppUtils.isUnresolvedHostError(err)) {
            networkChecked = true;
        }
        if (topModuleFinished && exclusiveLoaded && bestDiningLoaded && featuredLoaded && mostPopularLoaded && onlyTodayLoaded && holidayLoaded && mapLoaded && inspiredLoaded && networkChecked && getActivity() != null && ((HomeActivity) getActivity()).getCurrentTabIndex() == 2 && resumed) {
            networkChecked = false;
            showNoInternetIfFailed(true);
        }
    }

    /**
     * false starts a new device lookup whose result arrives in locationCallback. true opens
     * LocationActivity so the user picks a deal location.
     */
    private void requestDealLocation(boolean forcePick) {
        if (!forcePick) {
            locationHelper = new LocationHelper(getActivity());
            locationHelper.setListener(locationCallback);
            locationHelper.locate();
        } else {
            LocationActivity.start(getActivity(),
                    LocationActivity.LocationType.DealLocation);
        }
    }

    /**
     * Pass either coordinates with an empty name (device location) or zero coordinates with a
     * place name. The map hides behind its running shimmer until showDealsNearYou answers. An
     * exception from the request is only logged, and the map then stays hidden. The my-location
     * dot is enabled again at the end, for permission granted after the map became ready.
     */
    @SuppressLint("MissingPermission")
    private void loadNearbyDeals(double lat, double lng, String location) {

        if (nearMePresenter == null) {
            nearMePresenter = new DealPresenter(this);
        }
        try {
            mShimmerMap.setVisibility(View.VISIBLE);
            mShimmerMap.startShimmerAnimation();

            nearMePresenter.loadDealsNearYou(lat, lng, location);
            if (mapContent != null) {
                // The map stays hidden behind its shimmer until showDealsNearYou makes it visible
                // again.
                mapContent.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                && mapView.getGoogleMap() != null) {
            mapView.getGoogleMap().setMyLocationEnabled(true);
            mapView.getGoogleMap().getUiSettings().setMyLocationButtonEnabled(false);
        }
    }

    /**
     * Builds the same text as updateLocationLabel and appends pageLabel when it is non-empty.
     * showDealsNearYou and onActivityResult pass " (0)" when there are no results, giving for
     * example the filter text, near_you_text and " (0)". With no saved location there is no filter
     * prefix.
     */
    private String buildLocationLabel(String pageLabel) {
        // this is to show the location of the users
        LocationPreference pref = LocationPreference.getInstance();
        StringBuffer sb = new StringBuffer();
        if (pref.getDealLocation() != null) {
            sb.append(getContext().getString(R.string.deals_filter));
            sb.append(" ");
            if ("MY_LOCATION".equalsIgnoreCase(pref
                    .getDealLocation().getLocation())) {
                sb.append(getContext().getString(R.string.near_you_text));
            } else {
                sb.append(String.format(
                        getContext().getString(R.string.near_something_text),
                        pref.getDealLocation().getLocation()));
            }
        } else {
            sb.append(getString(R.string.near_you_text));
        }

        if (!TextUtils.isEmpty(pageLabel)) {
            sb.append(pageLabel);
        }

        return sb.toString();
    }

    private void initBestDiningVouchers() {
        // See All opens the full voucher list. Taps on voucher rows reach this fragment's accept
        // through setListener(this).
        tvBestDiningVoucherSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), VoucherIBLActivity.class);
                startActivity(i);
                HGWApplication.getInstance().trackFirebaseScreen("Vouchers-SeeAll");
            }
        });
        mShimmerBestDiningVouchers.startShimmerAnimation();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBestDiningVouchers.setLayoutManager(layoutManager);
        rvBestDiningVouchers.setHasFixedSize(true);
        bestDiningAdapter = new BestDiningVouchersAdapter();
        bestDiningAdapter.setListener(this);
        rvBestDiningVouchers.setAdapter(bestDiningAdapter);
    }

    /**
     * The exclusive list gets right-hand spacing between items and a snap helper that centres the
     * nearest card.
     */
    private void initExclusiveDeals() {
        mShimmerExclusive.startShimmerAnimation();

        exclusiveAdapter = new DealExclusiveAdapter(new ArrayList<>(),
                new ResultCallback() {

                    // A click opens the detail only when the promotion and the restaurant are both
                    // present, and records the click after opening. Any exception is logged, so a
                    // bad item does not end the click handling with a crash.
                    @Override
                    public void accept(Object o) {
                        try {
                            if (o instanceof RestaurantPromotionSingleItem) {
                                RestaurantPromotionSingleItem item = (RestaurantPromotionSingleItem) o;
                                if (item != null && item.getPromotion() != null && ((RestaurantPromotionSingleItem) o).getRestaurant() != null) {
                                    DealsDetailActivity
                                            .startWithPromotion(item.getPromotion(),
                                                    ((RestaurantPromotionSingleItem) o).getRestaurant().getId(),
                                                    ((RestaurantPromotionSingleItem) o).getRestaurant().getRestaurantNameWithOutlet(),
                                                    getActivity());
                                    HGWApplication.getInstance().trackDealEvent("DealClickTelcoExclusive", item.getPromotion().getTitle());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
        mDealExclusiveData.setHasFixedSize(true);
        mDealExclusiveData
                .addItemDecoration(new RightSpaceItemDecoration(getContext()));
        mDealExclusiveData.setAdapter(exclusiveAdapter);
        CenterSnapHelper snapHelper = new CenterSnapHelper(getActivity());
        snapHelper.attachToRecyclerView(mDealExclusiveData);
    }

    /**
     * Same setup as the other three-item lists. showFeaturedDeals caps it at three, and clicks
     * record "Featured Deals" screen views.
     */
    private void initFeaturedDeals() {
        mShimmerFeatured.startShimmerAnimation();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFeaturedData.setLayoutManager(layoutManager);
        rvFeaturedData.setHasFixedSize(true);
        featuredAdapter = new HomeDealsAdapter();
        featuredAdapter.setListener(new ResultCallback() {
            @Override
            public void accept(Object o) {
                HGWApplication.getInstance().trackDealEvent("DealClickFeaturedDeals", ((RestaurantPromotionSingleItem) o).getPromotion().getTitle());
                if (o instanceof RestaurantPromotionSingleItem) {
                    DealsDetailActivity.startWithPromotion(((RestaurantPromotionSingleItem) o).getPromotion(),
                            ((RestaurantPromotionSingleItem) o).getRestaurant().getId(),
                            ((RestaurantPromotionSingleItem) o).getRestaurant().getRestaurantNameWithOutlet(),
                            getActivity());
                    if (o != null && ((RestaurantPromotionSingleItem) o).getRestaurant() != null && !TextUtils
                            .isEmpty(((RestaurantPromotionSingleItem) o)
                                    .getRestaurant().getRestaurantNameWithOutlet())) {
                        String brand = ((RestaurantPromotionSingleItem) o).getRestaurant().getName();
                        HGWApplication.getInstance().trackFirebaseScreen("Featured Deals - " + brand);
                    }
                }
            }
        });
        rvFeaturedData.setAdapter(featuredAdapter);
    }

    /**
     * The holiday list has no shimmer. Its header and promotion clicks come back through
     * onDealClick and onPromotionClick, because this fragment is passed as the listener.
     */
    private void initFishingDeals() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFishingLoheiDealData.setLayoutManager(layoutManager);
        rvFishingLoheiDealData.setHasFixedSize(true);
        fishingAdapter = new FishingForAdapter(new ArrayList<>(), this);
        rvFishingLoheiDealData.setAdapter(fishingAdapter);
    }

    /**
     * The inspired list grows page by page through the scroll listener in onViewCreated. Clicks
     * pass the item's recommended entry to the detail screen and record no event.
     */
    private void initInspiredDeals() {
        mShimmerInspired.startShimmerAnimation();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        inspiredAdapter = new DealInspiredAdapter(getContext());
        inspiredAdapter.setListener(new ResultCallback() {
            @Override
            public void accept(Object o) {
                if (o instanceof RestaurantPromotionSingleItem) {
                        DealsDetailActivity.startWithPromotionFromSource(
                                ((RestaurantPromotionSingleItem) o).getPromotion(),
                                ((RestaurantPromotionSingleItem) o).getRestaurant().getId(),
                                ((RestaurantPromotionSingleItem) o).getRestaurant().getRestaurantNameWithOutlet(),
                                ((RestaurantPromotionSingleItem) o).getRecommendedItem(),
                                getActivity());
                }
            }
        });
        rvInspiredData.setLayoutManager(layoutManager);
        rvInspiredData.setAdapter(inspiredAdapter);
    }

    /**
     * Bind click listeners
     *
     * @param v view holder
     */
    private void bindClickListeners(View v) {
        // Tapping the search area opens the deal search and filter screen.
        v.findViewById(R.id.deal_cl_root_view).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                Intent i = new Intent(getActivity(), SearchFilterDealActivity.class);
                startActivity(i);
                HGWApplication.getInstance().trackFirebaseScreen("Deals - Search Results");
            }
        });

        v.findViewById(R.id.deal_txt_only_for_today_see_all).setOnClickListener(new ViewClickListener2() {

            @Override
            public void onViewClick(View v) {
                openDealList(AppConstants.DealType.ONLY_TODAY_DEAL_TYPE);
                HGWApplication.getInstance().trackFirebaseScreen("Only for Today");
            }
        });

        v.findViewById(R.id.deal_txt_most_popular_see_all).setOnClickListener(new ViewClickListener2() {

            @Override
            public void onViewClick(View v) {
                openDealList(AppConstants.DealType.MOST_POPULAR_DEAL_TYPE);
                HGWApplication.getInstance().trackFirebaseScreen("Most Popular Deals");
            }
        });

        v.findViewById(R.id.mapContent).setOnClickListener(
                new ViewClickListener2() {
                    @Override
                    public void onViewClick(View v) {
                        if(lastMapData != null){
                            // While this is true, showDealsNearYou and showMoreDealsNearYou stop
                            // requesting further pages. It is only cleared by the full-map result
                            // (2005) coming back as RESULT_OK.
                            fullMapOpened = true;
                            Intent i = new Intent(getActivity(), NearMeFullMapActivity.class);
                             // The map data is handed over through a static field, not the
                             // Intent. It is set on every open, so the full map always sees the
                             // current results.
                             NearMeFullMapActivity.pendingRestaurantGroup = lastMapData;
                             // The title copies the current location label, and PAGE passes the
                             // paging cursor so the full map can keep requesting pages from the
                             // same point.
                             i.putExtra("fragment_tag",
                                     DealsFragment.class.getSimpleName());
                             i.putExtra("TITLE", tvPlaceNearMe.getText().toString());
                             i.putExtra("PAGE", pageNumber);
                             // Request code 2005 is matched in onActivityResult, which restores
                             // the cursor and results and resumes paging.
                             startActivityForResult(i, 2005);
                             HGWApplication.getInstance().trackNamedEvent("DealMapClick", null);
                                HGWApplication.getInstance().trackFirebaseScreen("Deal-Map full");
                        }
                    }
                });

        v.findViewById(R.id.deal_txt_featured_see_all).setOnClickListener(new ViewClickListener2() {

            @Override
            public void onViewClick(View v) {
                openDealList(AppConstants.DealType.FEATURED_DEAL_TYPE);
                HGWApplication.getInstance().trackFirebaseScreen("Featured Deals");
            }
        });

        v.findViewById(R.id.deal_txt_exlusive_see_all).setOnClickListener(new ViewClickListener2() {

            @Override
            public void onViewClick(View v) {
                openDealList(AppConstants.DealType.EXCLUSIVE_DEAL_TYPE);
            }
        });

        // Opens the location picker instead of reading the device location. onActivityResult
        // reloads the map when a 1991 result comes back.
        v.findViewById(R.id.deal_txt_change_location).setOnClickListener(new ViewClickListener2() {

            @Override
            public void onViewClick(View v) {
                requestDealLocation(true);
                HGWApplication.getInstance().trackFirebaseScreen("Deal-Location");

            }
        });
    }

    @Override
    public void showHolidayDeals(List<HolidayDrivenDealItemData> listPromotion,
                                 List<Object> viewDataList, String errDeals) {
        // holidayLoaded is set before any validation, so every return below still counts as the
        // section's reply. On an error or a null list, the margin view is shown only when the top
        // module is hidden.
        if (isDetached() && isVisible()) {
            return;
        }
        holidayLoaded = true;
        // validate
        if (!TextUtils.isEmpty(errDeals)) {
            rvFishingLoheiDealData.setVisibility(View.GONE);
            if (mDealTopModuleGroup.getVisibility() == View.GONE) {
                mDealViewMarginTop.setVisibility(View.VISIBLE);
            }
            checkAllSectionsLoaded(errDeals);
            return;
        }

        if (viewDataList == null) {
            rvFishingLoheiDealData.setVisibility(View.GONE);
            if (mDealTopModuleGroup.getVisibility() == View.GONE) {
                mDealViewMarginTop.setVisibility(View.VISIBLE);
            }
            checkAllSectionsLoaded(errDeals);
            return;
        }

        // remove holiday deal if detect not has any RestaurantPromotionSingleItem
        for (int i = 0; i < viewDataList.size(); i++) {
            Object viewData = viewDataList.get(i);

            if (viewData instanceof HolidayDrivenDealItemData) {

                if ((viewDataList.size()) <= (i + 1)
                        || !(viewDataList.get(i + 1) instanceof RestaurantPromotionSingleItem)) {
                    viewDataList.remove(i);
                    i--;
                }
            }
        }

        // If every header was dropped, the section stays hidden and holidayHasItems stays false,
        // so retryConnection asks again.
        if (viewDataList.isEmpty()) {
            rvFishingLoheiDealData.setVisibility(View.GONE);
            checkAllSectionsLoaded(errDeals);
            return;
        }
        // Keeps the unpruned listPromotion, not viewDataList, because onDealClick needs each
        // header's promotions.
        this.holidayDeals = listPromotion;
        if (fishingAdapter != null) {
            rvFishingLoheiDealData.setVisibility(View.VISIBLE);
            fishingAdapter.setItems(viewDataList);
        }
        holidayHasItems = true;
        checkAllSectionsLoaded(errDeals);
    }

    @Override
    public void showVoucherGroups(List<VoucherGroupWrapperItemData> list, int total, String err) {
        if (isDetached() && isVisible()) {
            return;
        }
        // validate
        mShimmerBestDiningVouchers.stopShimmerAnimation();
        mShimmerBestDiningVouchers.setVisibility(View.GONE);
        bestDiningLoaded = true;
        bestDiningNoError = !AppUtils.isUnresolvedHostError(err);
        if (list == null || list.size() == 0) {
            llBestDiningVouchersGroup.setVisibility(View.GONE);
            checkAllSectionsLoaded(err);
            return;
        }
        // At most three groups are shown, and See All appears only when there are more. With 5
        // groups, the first 3 are shown and See All is visible; with 3 groups, all are shown and
        // See All is hidden. The copy into a new list keeps the adapter from holding a view of the
        // caller's list.
        tvBestDiningVoucherSeeAll.setVisibility(list != null && list
                .size() > 3 ? View.VISIBLE : View.GONE);
        llBestDiningVouchersGroup.setVisibility(View.VISIBLE);
        if (bestDiningAdapter != null) {
            rvBestDiningVouchers.setVisibility(View.VISIBLE);
            List<VoucherGroupWrapperItemData> listVoucher = new ArrayList<>();
            if (list.size() > 3) {
                listVoucher.addAll(list.subList(0, 3));
            } else {
                listVoucher.addAll(list);
            }
            bestDiningAdapter.setVouchers(listVoucher);
        }
        checkAllSectionsLoaded(err);
    }

    /**
     * The deal type enum travels as the BUNDLE_DEAL_TYPE extra, and DealListActivity uses it to
     * choose its list.
     */
    public void openDealList(AppConstants.DealType dealType) {
        Intent i = new Intent(getActivity(), DealListActivity.class);
        i.putExtra("BUNDLE_DEAL_TYPE", dealType);
        startActivity(i);
    }

    /**
     * Same screen as openDealList, with the holiday type id, title and promotions added. The
     * promotions are copied into an ArrayList and sent as parcelables.
     */
    public void openHolidayDealList(AppConstants.DealType dealType, String title,
                                    String dealTypeId,
                                    List<RestaurantPromotionSingleItem> listHoliday) {
        Intent i = new Intent(getActivity(), DealListActivity.class);
        i.putExtra("BUNDLE_DEAL_TYPE", dealType);
        i.putExtra("BUNDLE_DEAL_TYPE_ID", dealTypeId);
        i.putParcelableArrayListExtra("BUNDLE_LIST_DEAL",
                new ArrayList(listHoliday));
        i.putExtra("BUNDLE_TITLE_DEAL", title);
        startActivity(i);
    }

    /**
     * Reloads the deal location once the map is ready
     */
    public void refreshLocationOnCreate() {
        Logger.info("DealsFragment getLocation onViewCreated");
        fetchLocation();
    }

    @Override
    public void showMostPopularDeals(List<RestaurantPromotionSingleItem> list, int totalItems, String errDeals) {
        if (isDetached() && isVisible()) {
            return;
        }
        mShimmerMosPopular.stopShimmerAnimation();
        mShimmerMosPopular.setVisibility(View.GONE);

        // validate
        mostPopularLoaded = true;
        mostPopularNoError = !AppUtils.isUnresolvedHostError(errDeals);
        if (!TextUtils.isEmpty(errDeals)) {
            mDealMostPopularGroup.setVisibility(View.GONE);
            if (mDealTopModuleGroup.getVisibility() == View.GONE) {
                mDealViewMarginTop.setVisibility(View.VISIBLE);
            }
            checkAllSectionsLoaded(errDeals);
            return;
        }

        if (list == null || list.isEmpty()) {
            mDealMostPopularGroup.setVisibility(View.GONE);
            if (mDealTopModuleGroup.getVisibility() == View.GONE) {
                mDealViewMarginTop.setVisibility(View.VISIBLE);
            }
            checkAllSectionsLoaded(errDeals);
            return;
        }
        // currently hard code show 3 items only
        if (list.size() > 3) {
            // subList returns a view of the caller's list; the adapter receives at most its first
            // three elements.
            list = list.subList(0, 3);
        }

        mDealMostPopularGroup.setVisibility(View.VISIBLE);
        checkAllSectionsLoaded(errDeals);

        if (mostPopularAdapter != null) {
            rvMostPopularData.setVisibility(View.VISIBLE);
            mostPopularAdapter.setPromotions(list);
        }
    }

    /**
     * topModuleFinished is set for every outcome, but topModuleLoaded only when items are shown,
     * so retryConnection asks again after an error or an empty list. Unlike the other sections, a
     * missing carousel always shows the margin view.
     */
    @Override
    public void showSectionPage(List<RestaurantPromotionSingleItem> list, int totalItems, String errDeals) {
        if (isDetached() && !isVisible()) {
            return;
        }

        mShimmerTopModule.stopShimmerAnimation();
        mShimmerTopModule.setVisibility(View.GONE);
        topModuleFinished = true;

        // validate
        if (!TextUtils.isEmpty(errDeals)) {
            mDealTopModuleGroup.setVisibility(View.GONE);
            mDealViewMarginTop.setVisibility(View.VISIBLE);
            checkAllSectionsLoaded(errDeals);
            return;
        }

        if (list == null || list.isEmpty()) {
            mDealTopModuleGroup.setVisibility(View.GONE);
            mDealViewMarginTop.setVisibility(View.VISIBLE);
            checkAllSectionsLoaded(errDeals);
            return;
        }

        mDealTopModuleGroup.setVisibility(View.VISIBLE);
        mVpDealSuggest.setVisibility(View.VISIBLE);

        // The carousel gets the first page here; later pages come from the pager's load-more
        // through showSection.
        mVpDealSuggest.showItems(list, 1);
        topModuleLoaded = true;
        checkAllSectionsLoaded(errDeals);
    }

    /**
     * For each section still marked for retry, this clears its arrival flag so
     * checkAllSectionsLoaded waits for the new reply, puts the shimmer back, hides the list and
     * requests again. The map is retried through fetchLocation, so the location is resolved again
     * first. It relies on the presenters created by loadAllSections.
     */
    @Override
    protected void retryConnection() {
        // retry only failed requests
        if (!topModuleLoaded) {
            topModuleFinished = false;
            mShimmerTopModule.setVisibility(View.VISIBLE);
            mShimmerTopModule.startShimmerAnimation();
            mVpDealSuggest.setVisibility(View.GONE);
            holidayPresenter.loadTopModuleDeals();
        }
        if (!exclusiveHasItems) {
            exclusiveLoaded = false;
            mShimmerExclusive.setVisibility(View.VISIBLE);
            mShimmerExclusive.startShimmerAnimation();
            mDealExclusiveData.setVisibility(View.GONE);
            nearMePresenter.loadExclusiveForSingtelUsers();
        }
        if (!bestDiningNoError) {
            bestDiningLoaded = false;
            mShimmerBestDiningVouchers.setVisibility(View.VISIBLE);
            mShimmerBestDiningVouchers.startShimmerAnimation();
            rvBestDiningVouchers.setVisibility(View.GONE);
            voucherPresenter.loadVoucherGroups();
        }
        if (!featuredNoError) {
            featuredLoaded = false;
            mShimmerFeatured.setVisibility(View.VISIBLE);
            mShimmerFeatured.startShimmerAnimation();
            rvFeaturedData.setVisibility(View.GONE);
            nearMePresenter.loadFeaturedDeals();
        }
        if (!mostPopularNoError) {
            mostPopularLoaded = false;
            mShimmerMosPopular.setVisibility(View.VISIBLE);
            mShimmerMosPopular.startShimmerAnimation();
            rvMostPopularData.setVisibility(View.GONE);
            nearMePresenter.loadPopularDeals();
        }
        if (!onlyTodayNoError) {
            onlyTodayLoaded = false;
            mShimmerOnlyForToday.setVisibility(View.VISIBLE);
            mShimmerOnlyForToday.startShimmerAnimation();
            rvOnlyForTodayData.setVisibility(View.GONE);
            nearMePresenter.loadOnlyForTodayDeals();
        }
        if (!holidayHasItems) {
            holidayLoaded = false;
            rvFishingLoheiDealData.setVisibility(View.GONE);
            holidayPresenter.loadHolidayDeals();
        }
        if (!mapNoError) {
            mapLoaded = false;
            mShimmerMap.setVisibility(View.VISIBLE);
            mShimmerMap.startShimmerAnimation();
            fetchLocation();
        }
        if (!inspiredNoError) {
            inspiredLoaded = false;
            mShimmerInspired.setVisibility(View.VISIBLE);
            mShimmerInspired.startShimmerAnimation();
            rvInspiredData.setVisibility(View.GONE);
            nearMePresenter.loadInspiredDeals();
        }
        // A failed inspired load-more is retried by first resetting the presenter's paging error
        // state and then asking for the next page.
        if (!inspiredPagingOk) {
            nearMePresenter.onInspiredLoadMoreError();
            nearMePresenter.loadMoreInspiredDeals();
        }
    }

    /**
     * Shared click handler. Promotion items come from the holiday list through onPromotionClick
     * and open the deal detail; voucher groups come from the voucher list and open the group
     * detail. Other objects are ignored.
     */
    @Override
    public void accept(Object o) {
        if (o instanceof RestaurantPromotionSingleItem) {
            HGWApplication.getInstance().trackFirebaseScreen("Holiday Driven Deals-IBL Deal");
            DealsDetailActivity.startWithPromotion(((RestaurantPromotionSingleItem) o).getPromotion(),
                    ((RestaurantPromotionSingleItem) o).getRestaurant().getId(),
                    ((RestaurantPromotionSingleItem) o).getRestaurant().getRestaurantNameWithOutlet(),
                    getActivity());
        } else if (o instanceof VoucherGroupWrapperItemData) {
            Logger.info("VoucherGroupWrapperItemData 11");
            HGWApplication.getInstance().trackDealEvent("DealClickVoucher", ((VoucherGroupWrapperItemData) o).getGroupTopName());
            VoucherGroupDetailActivity.navigateToVoucherGroupDetail(
                    getActivity(), (VoucherGroupWrapperItemData) o);
            HGWApplication.getInstance().trackFirebaseScreen("Vouchers-Detaiil");
        }
    }

    /**
     * This callback, showOnlyForTodayDeals and showInspiredDeals drop a reply that arrives while
     * the fragment is detached or not visible. In that case the shimmer and flags stay as they
     * were.
     */
    @Override
    public void showExclusiveForSingtelUsers(List<RestaurantPromotionSingleItem> list, int totalItems, String errDeals) {
        if (isDetached() || !isVisible()) {
            return;
        }
        Logger.warn("getExclusiveForTelcoUsersResponse " + new Gson().toJson(list));
        mShimmerExclusive.stopShimmerAnimation();
        mShimmerExclusive.setVisibility(View.GONE);

        // validate
        exclusiveLoaded = true;
        // First set from the host-error check, then forced true when items arrive. An empty list
        // without an error therefore leaves it true, and retryConnection does not ask again.
        exclusiveHasItems = !AppUtils.isUnresolvedHostError(errDeals);
        if (!TextUtils.isEmpty(errDeals)) {
            mExclusiveGroup.setVisibility(View.GONE);
            if (mDealTopModuleGroup.getVisibility() == View.GONE) {
                mDealViewMarginTop.setVisibility(View.VISIBLE);
            }
            checkAllSectionsLoaded(errDeals);
            return;
        }

        if (list == null || list.isEmpty()) {
            mExclusiveGroup.setVisibility(View.GONE);
            if (mDealTopModuleGroup.getVisibility() == View.GONE) {
                mDealViewMarginTop.setVisibility(View.VISIBLE);
            }
            checkAllSectionsLoaded(errDeals);
            return;
        }

        exclusiveHasItems = true;
        checkAllSectionsLoaded(errDeals);
        mExclusiveGroup.setVisibility(View.VISIBLE);

        if (exclusiveAdapter != null) {
            mDealExclusiveData.setVisibility(View.VISIBLE);
            exclusiveAdapter.setDeals(list);
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    public void showDealsNearYou(RestaurantBuildingInGroupItemData data, int total, boolean hasMore, String err) {
        // pageNumber goes up on every map response, even an error. It starts at 1, so after the
        // first page it is 2, and that is the page the loadMoreDealsNearYou calls below ask for next.
        pageNumber++;
        // Only logs lifecycle state; any exception from these calls is logged and ignored.
        try {
            Logger.info("loadSyncedLocation1 : " + isAdded());
            Logger.info("loadSyncedLocation2 : " + isRemoving());
            Logger.info("loadSyncedLocation3 : " + isResumed());
            Logger.info("loadSyncedLocation4 : " + isDetached());
            Logger.info("loadSyncedLocation5 : " + isHidden());
            Logger.info("loadSyncedLocation6 : " + isInLayout());
            Logger.info("loadSyncedLocation7 : " + isVisible());
            Logger.info("loadSyncedLocation7 : " + isStateSaved());
        }catch (Exception e){
            e.printStackTrace();
        }
        Logger.info("mapView: " + mapView);
        Logger.info("mapView: " + mShimmerMap);
        Logger.info("mapView: " + mShimmerFeatured);

        // The map becomes visible for any reply, error or not. On an error the old markers and
        // lastMapData are kept and no further page is requested.
        mShimmerMap.stopShimmerAnimation();
        mShimmerMap.setVisibility(View.GONE);
        mapContent.setVisibility(View.VISIBLE);

        // validate
        mapLoaded = true;
        mapNoError = !AppUtils.isUnresolvedHostError(err);

        if (TextUtils.isEmpty(err)) {
            if (mDealTopModuleGroup.getVisibility() == View.GONE) {
                mDealViewMarginTop.setVisibility(View.VISIBLE);
            }
            mapView.clearMarkers();
            lastMapData = data;
            LocationModel locationModel = LocationPreference.getInstance().getDealLocation();
            if (locationModel != null) {
                // For MY_LOCATION, the map focuses on the saved coordinates and paging goes on
                // even if this page is empty. For a named place, paging needs both a non-empty
                // building map and a non-empty restaurant list. Otherwise the label gets " (0)"
                // and the map only focuses on the saved point. Each loadMoreDealsNearYou reply
                // arrives in showMoreDealsNearYou, which chains the next page.
                if ("MY_LOCATION".equalsIgnoreCase(locationModel.getLocation())) {
                    mapView.setItemsAndFocus(data, new LatLng(locationModel.getMyLat(), locationModel.getMyLong()), true, false);
                    if (!fullMapOpened) {
                        nearMePresenter.loadMoreDealsNearYou(locationModel.getMyLat(), locationModel.getMyLong(), "", pageNumber);
                    }

                } else {
                    if (data != null && data.getBuildingMap() != null && data
                            .getBuildingMap().size() > 0 && data.getRestaurants() != null && data.getRestaurants().size() > 0) {
                        mapView.setItemsAndFocus(data, null, true, false);
                        if (!fullMapOpened) {
                            nearMePresenter.loadMoreDealsNearYou(0, 0, locationModel.getLocation(), pageNumber);
                        }
                    } else {
                        tvPlaceNearMe.setText(buildLocationLabel(" (0)"));
                        mapView.setItemsAndFocus(null, new LatLng(locationModel.getMyLat(), locationModel.getMyLong()), true, false);
                    }
                }
            } else {
                // With no saved location, paging uses the "Orchard" name, matching fetchLocation's
                // default request.
                if (data != null && data.getBuildingMap() != null && data
                        .getBuildingMap().size() > 0 && data.getRestaurants() != null && data.getRestaurants().size() > 0) {
                    mapView.setItemsAndFocus(data, null, true, false);
                    if (!fullMapOpened) {
                        nearMePresenter.loadMoreDealsNearYou(0, 0, "Orchard", pageNumber);
                    }
                } else {
                    tvPlaceNearMe.setText(buildLocationLabel(" (0)"));
                }
            }
        }
        checkAllSectionsLoaded(err);
    }

    @Override
    public void showOnlyForTodayDeals(List<RestaurantPromotionSingleItem> list, int total, String err) {
        if (isDetached() || !isVisible()) {
            return;
        }

        mShimmerOnlyForToday.stopShimmerAnimation();
        mShimmerOnlyForToday.setVisibility(View.GONE);

        // validate
        onlyTodayLoaded = true;
        onlyTodayNoError = !AppUtils.isUnresolvedHostError(err);
        if (!TextUtils.isEmpty(err)) {
            mDealOnlyTodayGroup.setVisibility(View.GONE);
            if (mDealTopModuleGroup.getVisibility() == View.GONE) {
                mDealViewMarginTop.setVisibility(View.VISIBLE);
            }
            checkAllSectionsLoaded(err);
            return;
        }

        if (list == null || list.isEmpty()) {
            mDealOnlyTodayGroup.setVisibility(View.GONE);
            if (mDealTopModuleGroup.getVisibility() == View.GONE) {
                mDealViewMarginTop.setVisibility(View.VISIBLE);
            }
            checkAllSectionsLoaded(err);
            return;
        }

        if (list != null && !list.isEmpty()) {
            // currently hard code show 3 items only
            if (list.size() > 3) {
                list = list.subList(0, 3);
            }

            mDealOnlyTodayGroup.setVisibility(View.VISIBLE);
            checkAllSectionsLoaded(err);

            if (onlyTodayAdapter != null) {
                rvOnlyForTodayData.setVisibility(View.VISIBLE);
                onlyTodayAdapter.setPromotions(list);
            }
        }
    }

    @Override
    public void showInspiredDeals(List<RestaurantPromotionSingleItem> list, int total, String err) {
        if (isDetached() || !isVisible()) {
            return;
        }

        mShimmerInspired.stopShimmerAnimation();
        mShimmerInspired.setVisibility(View.GONE);

        // validate
        inspiredLoaded = true;
        inspiredNoError = !AppUtils.isUnresolvedHostError(err);
        if (!TextUtils.isEmpty(err)) {
            mDealInspiredGroup.setVisibility(View.GONE);
            mLoadMore.setVisibility(View.GONE);
            checkAllSectionsLoaded(err);
            return;
        }

        if (list == null || list.isEmpty()) {
            mDealInspiredGroup.setVisibility(View.GONE);
            mLoadMore.setVisibility(View.GONE);
            inspiredEnded = true;
            checkAllSectionsLoaded(err);
            return;
        }

        if (list != null && !list.isEmpty()) {

            mDealInspiredGroup.setVisibility(View.VISIBLE);
            checkAllSectionsLoaded(err);

            if (inspiredAdapter != null) {
                rvInspiredData.setVisibility(View.VISIBLE);
                inspiredAdapter.setItems(list);
                inspiredLoading = false;
                mLoadMore.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDealClick(HolidayDrivenDealItemData holiday) {

        if (holidayDeals == null || holidayDeals.isEmpty()) {
            return;
        }

        if (holiday == null) {
            return;
        }
        HGWApplication.getInstance().trackFirebaseScreen("Holiday Driven Deals");

        int index = holidayDeals.indexOf(holiday);
        HolidayDrivenDealItemData detailItem = holidayDeals.get(index);
        openHolidayDealList(AppConstants.DealType.FISHING_DEAL_TYPE,
                holiday.getTitle(), holiday.getDealTypeId(),
                detailItem == null ? new ArrayList<>() : detailItem.getPromotionsOfDealType());

    }

    @Override
    public void showMoreDealsNearYou(RestaurantBuildingInGroupItemData data, boolean hasMore, String err) {
        // Pages after the first arrive here. showDealsNearYou is the only place that raises pageNumber
        // past 1, so calls that come before the first map page are ignored.
        if (pageNumber <= 1) {
            return;
        }
        // The err argument is not checked; a page without restaurants simply ends the chain and
        // leaves pageNumber unchanged. Each page with restaurants is appended to lastMapData,
        // raises pageNumber and requests the next one. Example: the first page moves pageNumber
        // from 1 to 2 and asks for page 2; page 2 arrives with restaurants, pageNumber becomes 3,
        // and page 3 is requested.
        if (data != null && data.getRestaurants() != null && data.getRestaurants().size() > 0) {
            lastMapData.addRestaurants(data.getRestaurants());
            pageNumber++;
            LocationModel locationModel = LocationPreference.getInstance().getDealLocation();
            if (locationModel != null) {
                if ("MY_LOCATION".equalsIgnoreCase(locationModel.getLocation())) {
                    mapView.setItemsAndFocus(lastMapData, new LatLng(locationModel.getMyLat(), locationModel.getMyLong()), false, false);
                    if (!fullMapOpened) {
                        nearMePresenter.loadMoreDealsNearYou(locationModel.getMyLat(), locationModel.getMyLong(), "", pageNumber);
                    }

                } else {
                    // For a named place, the chain goes on only while pages also carry a non-empty
                    // building map. When one does not, its restaurants are kept, but the markers
                    // are not redrawn and paging stops.
                    if (data != null && data.getBuildingMap() != null && data
                            .getBuildingMap().size() > 0 && data.getRestaurants() != null && data.getRestaurants().size() > 0) {
                        mapView.setItemsAndFocus(lastMapData, null, false, false);
                        if (!fullMapOpened) {
                            nearMePresenter.loadMoreDealsNearYou(0, 0, locationModel.getLocation(), pageNumber);
                        }
                    }
                }
            } else {
                if (data != null && data.getBuildingMap() != null && data
                        .getBuildingMap().size() > 0 && data.getRestaurants() != null && data.getRestaurants().size() > 0) {
                    mapView.setItemsAndFocus(lastMapData, null, false, false);
                    if (!fullMapOpened) {
                        nearMePresenter.loadMoreDealsNearYou(0, 0, "Orchard", pageNumber);
                    }
                } else {
                    tvPlaceNearMe.setText(buildLocationLabel(" (0)"));
                }
            }
        }
    }

    /**
     * Unlike the first-page callbacks, this one has no visibility check, and it shows the
     * no-internet prompt itself through showNoInternetIfError instead of going through
     * checkAllSectionsLoaded.
     */
    @Override
    public void showMoreInspiredDeals(List<RestaurantPromotionSingleItem> list, String err) {
        inspiredPagingOk = !AppUtils.isUnresolvedHostError(err);
        showNoInternetIfError(err);
        // On an error the footer is hidden and loading is cleared. inspiredEnded stays false, so
        // reaching the bottom again asks for the same page.
        if (!TextUtils.isEmpty(err)) {
            inspiredLoading = false;
            inspiredAdapter.hideLoadMore();
            return;
        }

        if (list == null || list.isEmpty()) {
            mLoadMore.setVisibility(View.GONE);
            inspiredEnded = true;
            inspiredAdapter.hideLoadMore();
            return;
        }

        if (list != null && !list.isEmpty()) {
            if (inspiredAdapter != null) {
                // appendItems adds to the existing rows and inspiredLoading is cleared, so the
                // next scroll to the bottom asks for the following page.
                inspiredAdapter.appendItems(list);
                inspiredLoading = false;
                mLoadMore.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showFeaturedDeals(List<RestaurantPromotionSingleItem> list, int total, String err) {
        if (isDetached() && isVisible()) {
            return;
        }

        mShimmerFeatured.stopShimmerAnimation();
        mShimmerFeatured.setVisibility(View.GONE);

        // validate
        featuredLoaded = true;
        featuredNoError = !AppUtils.isUnresolvedHostError(err);
        if (!TextUtils.isEmpty(err)) {
            mDealFeaturedGroup.setVisibility(View.GONE);
            mDealViewMarginTop.setVisibility(mDealTopModuleGroup.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            checkAllSectionsLoaded(err);
            return;
        }

        if (list == null || list.isEmpty()) {
            mDealFeaturedGroup.setVisibility(View.GONE);
            mDealViewMarginTop.setVisibility(mDealTopModuleGroup.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            checkAllSectionsLoaded(err);
            return;
        }
        // currently hard code show 3 items only
        if (list.size() > 3) {
            list = list.subList(0, 3);
        }

        mDealFeaturedGroup.setVisibility(View.VISIBLE);
        checkAllSectionsLoaded(err);

        if (featuredAdapter != null) {
            rvFeaturedData.setVisibility(View.VISIBLE);
            featuredAdapter.setPromotions(list);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the current location helper first, whatever the request code, so its own
        // requests can finish.
        if (locationHelper != null) {
            locationHelper.onActivityResult(requestCode, resultCode, data);
        }
        if (resultCode == Activity.RESULT_OK) {
            // A 1991 result is treated as a changed deal location: the label is rebuilt, paging
            // restarts at 1, HomeFragment is synced, a "Change" LocationModel is posted on
            // EventBus, and the map is requested again by coordinates or by name. Nothing is
            // reloaded when nearMePresenter is still null.
            if (requestCode == 1991) {
                updateLocationLabel();
                if (nearMePresenter != null) {
                    pageNumber = 1;
                    LocationPreference pref = LocationPreference.getInstance();
                    if (pref.getDealLocation() != null) {

                        HomeFragment.syncLocation(pref.getDealLocation(), 2);
                        EventBus.getDefault().post(new LocationModel("Change"));
                        if ("MY_LOCATION"
                                .equalsIgnoreCase(pref.getDealLocation()
                                        .getLocation())) {
                            loadNearbyDeals(pref.getDealLocation().getMyLat(), pref
                                            .getDealLocation().getMyLong(),
                                    "");
                        } else {
                            loadNearbyDeals(0.d, 0d,
                                    pref.getDealLocation().getLocation());
                        }
                    }
                }
            } else if (requestCode == 2005) {
                // Coming back from the full map re-enables paging, takes its cursor (1 if PAGE is
                // missing) and its results, redraws them, and asks for the next page. A result
                // Intent is required, because getIntExtra is called on it. For a named place with
                // empty results, the markers are cleared and nothing is redrawn.
                fullMapOpened = false;
                pageNumber = data.getIntExtra("PAGE", 1);
                lastMapData = NearMeFullMapActivity.pendingRestaurantGroup;
                updateLocationLabel();
                LocationModel locationModel = LocationPreference.getInstance().getDealLocation();
                if (locationModel != null) {
                    HomeFragment.syncLocation(locationModel, 2);
                    mapView.clearMarkers();
                    if ("MY_LOCATION".equalsIgnoreCase(locationModel.getLocation())) {
                        mapView.setItemsAndFocus(lastMapData, new LatLng(locationModel.getMyLat(), locationModel.getMyLong()), false, true);
                        nearMePresenter.loadMoreDealsNearYou(locationModel.getMyLat(), locationModel.getMyLong(), "", pageNumber);

                    } else {
                        if (lastMapData != null && lastMapData.getBuildingMap() != null && lastMapData.getBuildingMap().size() > 0 && lastMapData.getRestaurants() != null && lastMapData.getRestaurants().size() > 0) {
                            mapView.setItemsAndFocus(lastMapData, null, false, true);
                            nearMePresenter.loadMoreDealsNearYou(0, 0, locationModel.getLocation(), pageNumber);
                        }
                    }
                } else {
                    if (lastMapData != null && lastMapData.getBuildingMap() != null && lastMapData.getBuildingMap().size() > 0 && lastMapData.getRestaurants() != null && lastMapData.getRestaurants().size() > 0) {
                        mapView.clearMarkers();
                        mapView.setItemsAndFocus(lastMapData, null, false, true);
                        nearMePresenter.loadMoreDealsNearYou(0, 0, "Orchard", pageNumber);
                    } else {
                        tvPlaceNearMe.setText(buildLocationLabel(" (0)"));
                    }
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The content is padded down by the status bar height so it starts below the status bar.
        View view = inflater.inflate(R.layout.fragment_deal, container,
                false);
        unbinder = ButterKnife.bind(this, view);
        mViewMainDeals.setPadding(0,AppUtils.statusBarHeight(getContext()),0,0);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (nearMePresenter != null) {
            nearMePresenter.onDestroy();

        }

        if (holidayPresenter != null) {
            holidayPresenter.onDestroy();

        }
        if (voucherPresenter != null) {
            voucherPresenter.onDestroy();

        }

        if (mapView != null && getActivity() != null
                && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            getActivity().getFragmentManager()
                    .beginTransaction()
                    .remove(mapView)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.info("onDetach Deal");
    }

    @Override
    public void onPause() {
        super.onPause();
        mShimmerTopModule.stopShimmerAnimation();
        mShimmerBestDiningVouchers.stopShimmerAnimation();
        mShimmerFeatured.stopShimmerAnimation();
        mShimmerMosPopular.stopShimmerAnimation();
        mShimmerOnlyForToday.stopShimmerAnimation();
        mShimmerInspired.stopShimmerAnimation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (locationHelper != null) {
            locationHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        if (getActivity() instanceof BaseActivity) {
            AppUtils2.noOp("DATA_SPARK", "Accepted Location Permission");
            HGWApplication hgwApplication = (HGWApplication) getActivity().getApplication();
            if (hgwApplication != null) {
                hgwApplication.initSparkIfPermitted();
            }
        }
    }

    @Override
    @TargetApi(23)
    public void onResume() {
        super.onResume();
        mShimmerTopModule.startShimmerAnimation();
        mShimmerBestDiningVouchers.startShimmerAnimation();
        mShimmerFeatured.startShimmerAnimation();
        mShimmerMosPopular.startShimmerAnimation();
        mShimmerOnlyForToday.startShimmerAnimation();
        mShimmerInspired.startShimmerAnimation();

        Logger.info("onResume Deal");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initSuggestPager();
        initMapView();
        initRepayDeals();
        initExclusiveDeals();
        initBestDiningVouchers();
        initFeaturedDeals();
        initOnlyForTodayDeals();
        initMostPopularDeals();
        initFishingDeals();
        initInspiredDeals();
        Logger.info("onViewCreated DealFragment");
        // Bottom detection for inspired paging: diff = bottom of the last child - (scroll view
        // height + scrollY). With a child bottom of 3000, a height of 1800 and scrollY 1200, diff
        // is 0, so the bottom is reached. Only an exact 0 counts. A page is requested only after
        // the first inspired reply hid its shimmer, and while no request is running and paging has
        // not ended. The footer row shows only when the inspired group is visible.
        mScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {

                try {

                    if (mScrollView == null) {
                        return;
                    }
                    // Scroll View bottom border
                    View view = mScrollView.getChildAt(mScrollView.getChildCount() - 1);
                    if (view == null) {
                        return;
                    }

                    // Calculate the scrolldiff
                    int diff = (view.getBottom() - (mScrollView
                            .getHeight() + mScrollView
                            .getScrollY()));
                    if (diff == 0) {
                        // if diff is zero, then the bottom has been reached
                        if (!inspiredEnded && !inspiredLoading && mShimmerInspired.getVisibility() == View.GONE) {
                            inspiredLoading = true;
                            nearMePresenter.loadMoreInspiredDeals();
                            if (mDealInspiredGroup.getVisibility() == View.VISIBLE) {
                                inspiredAdapter.showLoadMore();
                            } else {
                                inspiredAdapter.hideLoadMore();
                            }
                        } else {
                            inspiredAdapter.hideLoadMore();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        bindClickListeners(view);
    }

    /**
     * Loads nearby deals for the saved deal location
     */
    public void fetchLocation() {
        Logger.info("DealsFragment getLocation");
        // Three cases. MY_LOCATION starts a device lookup answered in locationCallback. Another
        // saved place is requested by name. With nothing saved, "Orchard" is requested by name
        // without being saved, unlike onLocationFailed.
        LocationPreference pref = LocationPreference.getInstance();
        LocationModel deal = pref.getDealLocation();
        updateLocationLabel();
        if (deal != null && "MY_LOCATION".equalsIgnoreCase(deal.getLocation())) {
            requestDealLocation(false);
        } else if (deal != null) {
            loadNearbyDeals(0.d, 0d, deal.getLocation());
        } else {
            loadNearbyDeals(0.d, 0d, "Orchard");
        }
    }

    @Subscribe
    public void scrollTopFragment(CounterEvent event) {
        if (event.getCount() == 2) {
            try {
                mScrollView.fullScroll(View.FOCUS_UP);
                mScrollView.scrollTo(0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible restarts the animations and, after leaving, asks for every section
        // again. Leaving the tab resets every section to its placeholder and hides its list until
        // it is filled again.
        if (isVisibleToUser && getView() != null) {
            startShimmers();
            if (sectionsReset) {
                sectionsReset = false;
                // Reset so the first map reply of the new round moves it to 2 again, as on the
                // first load.
                pageNumber = 1;
                loadAllSections();
                refreshLocationOnCreate();
            }
        } else if (!isVisibleToUser && getView() != null) {
            showPlaceholders();
            sectionsReset = true;
        }
    }

    @Override
    public void showMoreMostPopularDeals(List<RestaurantPromotionSingleItem> list, String err) {
    }

    @Override
    public void showDealDetail(RestaurantPromotionSingleItem item, String err) {
    }

    @Override
    public void showMoreExclusiveForSingtelUsers(List<RestaurantPromotionSingleItem> list, String err) {
    }

    @Override
    public void showDealsOfType(List<RestaurantPromotionSingleItem> list, int total, String err) {
    }

    @Override
    public void showMoreOnlyForTodayDeals(List<RestaurantPromotionSingleItem> list, String err) {
    }

    @Override
    public void showSimilarDeals(List<RestaurantPromotionSingleItem> list, int total, String err) {
    }

    @Override
    public void showMoreDealsOfType(List<RestaurantPromotionSingleItem> list, String err) {
    }

    @Override
    public void showMoreFeaturedDeals(List<RestaurantPromotionSingleItem> list, String err) {
    }

    @Override
    public void showMoreSimilarDeals(List<RestaurantPromotionSingleItem> list, String err) {
    }

    @Override
    public void showNextVoucherGroups(List<VoucherGroupWrapperItemData> list, String err) {
    }

    @Override
    public void showAllVoucherGroups(List<VoucherGroupWrapperItemData> list, int total, String err) {
    }

    /**
     * Creates the presenters and requests every deal section
     */
    public void loadAllSections() {
        // Eight requests in all: five through DealPresenter, two through SpecialDealPresenter and
        // one through BestDiningVoucherPresenter. The map, the ninth section, is requested
        // separately by refreshLocationOnCreate, which both callers run right after.
        nearMePresenter = new DealPresenter(this);
        nearMePresenter.loadExclusiveForSingtelUsers();
        nearMePresenter.loadFeaturedDeals();
        nearMePresenter.loadPopularDeals();
        nearMePresenter.loadOnlyForTodayDeals();
        nearMePresenter.loadInspiredDeals();
        holidayPresenter = new SpecialDealPresenter(this);
        holidayPresenter.loadHolidayDeals();
        holidayPresenter.loadTopModuleDeals();
        voucherPresenter = new BestDiningVoucherPresenter(this);
        voucherPresenter.loadVoucherGroups();
    }

    @Subscribe
    public void updateSyncLocation(LocationModel locationModel) {
        Logger.info("updateSyncLocation Location: " + new Gson().toJson(locationModel));
    }

    @Override
    public void showSection(List<RestaurantPromotionSingleItem> list, String err) {
        if (TextUtils.isEmpty(err)) {
            mVpDealSuggest.addItems(list);
        }
    }

    @Override
    public void onPromotionClick(RestaurantPromotionSingleItem promotion) {
        this.accept(promotion);
    }
}
