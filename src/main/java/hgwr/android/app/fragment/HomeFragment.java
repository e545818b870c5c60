/*
 * Runs the home tab: it binds the layout, builds the two horizontal restaurant lists, the
 * reservation form and the click handlers, then creates the home presenter, which may request the
 * four content sections (nearby places, deals, editor's pick, newly bookable restaurants). The
 * presenter answers through the show callbacks. Each one sets a loaded flag and a succeeded flag,
 * and checkAllLoaded shows the no-internet screen once all four report after a host-resolution
 * error. retryConnection then re-requests only the failed sections. A second presenter loads the
 * user's reservations to fill the upcoming-booking card and its voucher counts, and a review
 * dialog appears once both the reservation page and a SyncEvent from the event bus have arrived.
 * Scroll position drives the header fade, the diagonal image edge and the status bar mode, while
 * LocationPreference holds the location shared between this screen and two others.
 */
package hgwr.android.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;

import hgw.android.app.R;

import app.log.Logger;

import hgwr.android.app.AddReviewActivity;
import hgwr.android.app.BaseActivity;
import hgwr.android.app.HGWApplication;
import hgwr.android.app.HomeActivity;
import hgwr.android.app.HungryRewardBrowserActivity;
import hgwr.android.app.InAppBrowserActivity;
import hgwr.android.app.LocationActivity;
import hgwr.android.app.LoginSignUpActivity;
import hgwr.android.app.LoyaltyOptInActivity;
import hgwr.android.app.NewToBookActivity;
import hgwr.android.app.ReservationConfirmDetailActivity;
import hgwr.android.app.RestaurantDetailActivity;
import hgwr.android.app.SearchFilterRestaurantActivity;
import hgwr.android.app.VoucherGroupDetailActivity;
import hgwr.android.app.VoucherIBLActivity;
import hgwr.android.app.util.TimeUtils;
import hgwr.android.app.util.ImageUtils;
import hgwr.android.app.util.AppUtils2;
import hgwr.android.app.util.AppUtils;
import hgwr.android.app.util.DateUtils2;
import hgwr.android.app.util.ListUtils;
import hgwr.android.app.util.AnimationHelper;
import hgwr.android.app.dialog.ConfirmDialogFragment;
import hgwr.android.app.dialog.ReviewDialogFragment;
import hgwr.android.app.domain.request.EditReservationReviewRequest;
import hgwr.android.app.domain.response.deal.DealYouLoveItemData;
import hgwr.android.app.domain.response.module.ModuleItem;
import hgwr.android.app.domain.response.reservations.ReservationItem;
import hgwr.android.app.domain.response.restaurants.RestaurantDetailItem;
import hgwr.android.app.domain.response.voucher.EditReservationReviewResponseWrapper;
import hgwr.android.app.domain.response.voucher.VoucherGroupWrapperItemData;
import hgwr.android.app.model.LocationModel;
import hgwr.android.app.mvp.data.event.PaymentResultEventData;
import hgwr.android.app.mvp.data.event.SyncEvent;
import hgwr.android.app.mvp.data.event.DateTimePaxEventData;
import hgwr.android.app.mvp.data.event.CounterEvent;
import hgwr.android.app.mvp.data.event.LoginEvent;
import hgwr.android.app.mvp.data.event.ReservationCountEvent;
import hgwr.android.app.mvp.data.event.EventMarker;
import hgwr.android.app.mvp.view.home.HomePresenter;
import hgwr.android.app.mvp.view.home.HomeView;
import hgwr.android.app.contract.reservation.ReservationPresenter;
import hgwr.android.app.contract.reservation.ReservationListView;
import hgwr.android.app.contract.voucher.ReservationReviewPresenter;
import hgwr.android.app.contract.voucher.ReservationReviewResultView;
import hgwr.android.app.reservation.presenter.ReservationUpsertPresenter;
import hgwr.android.app.mvp.voucher.impl.ReservationVoucherPresenter;
import hgwr.android.app.adapter.RestaurantAdapter;
import hgwr.android.app.adapter.RestaurantListAdapter;
import hgwr.android.app.config.StringHelper;
import hgwr.android.app.config.AppConstants;
import hgwr.android.app.storage.home.HomePreference;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;
import hgwr.android.app.storage.sharedpref.user.location.LocationPreference;
import hgwr.android.app.widget.DealSuggestViewPager;
import hgwr.android.app.widget.DiagonalImageView;
import hgwr.android.app.widget.HGWImageLoadingView;
import hgwr.android.app.widget.CenterSnapHelper;
import hgwr.android.app.widget.StatusBarUtil;
import hgwr.android.app.widget.decoration.RightSpaceItemDecoration;
import hgwr.android.app.widget.reservation.ReservationFormWidget;
import hgwr.android.app.util2.LocationHelper;
import hgwr.android.app.util2.listener.ViewClickListener2;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements HomeView, ReservationListView, ReservationReviewResultView
{
    /**
     * Static, so every instance shares it; it is assigned outside this class, and animateHomeIn
     * only raises its offscreen page limit when it is non-null.
     */
    public static ViewPager viewPager;

    /*Views are bound at 'onCreateView(...)'*/
    @BindView(R.id.editorPickView)
    View editorPickView;
    /*Initialized at 'onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)'*/
    private RestaurantAdapter newOnAdapter;
    /*Initialized at 'onCreate(@Nullable Bundle savedInstanceState)'*/
    private LocationHelper locationHelper;
    /*Initialized at 'onCreateView(...)'*/
    private Unbinder unbinder;

    /**
     * Set to true by each section's show callback whether or not it succeeded, and cleared only by
     * retryConnection before that section is requested again; checkAllLoaded needs all four true.
     */
    boolean dealsLoaded, editorLoaded, nearbyLoaded, newOnLoaded;
    /**
     * Copied from the last showDeals response; the deals pager's load-more listener requests
     * another page only while this is true.
     */
    boolean dealsHasMore;
    /**
     * A section is marked unsuccessful only when its error is an unresolved-host error, so
     * retryConnection re-requests just those; upcomingChecked becomes true once a reservation page
     * arrives or once no logged-in email is found.
     */
    boolean nearbySucceeded,dealsSucceeded, editorSucceeded,newOnSucceeded, upcomingChecked;
    // set when leaving the tab put the sections back to their placeholders
    boolean sectionsReset;

    /**
     * Created by initHomePresenter, or lazily by loadLocation when a retry or result arrives
     * before that, so it may already exist when initHomePresenter replaces it.
     */
    private HomePresenter homePresenter;
    /**
     * Created lazily by checkUpcoming or checkLatestHistory; its reservation results come back
     * through the ReservationListView callbacks.
     */
    private ReservationPresenter upsertPresenter;
    @BindView(R.id.imgReservationCalendar)
    ImageView imgReservationCalendar;
    /**
     * Created at the end of onViewCreated; it loads restaurant vouchers for the upcoming card and
     * sends the "did not dine" review edit when the review dialog is dismissed.
     */
    private ReservationReviewPresenter reviewPresenter;
    /**
     * Acts as a meeting point between the reservation page and the app-version event: it stays
     * null until whichever of the two arrives first, and the second one shows the review dialog.
     */
    SyncEvent syncEvent;

    @BindView(R.id.lnBuyVoucher)
    LinearLayout lnBuyVoucher;

    @BindView(R.id.lnViewReservation)
    LinearLayout lnViewReservation;

    /**
     * Holds the last reservation page, which may be null; showReservationReview scans it for a
     * reservation that still needs a review.
     */
    List<ReservationItem> reservations;
    /**
     * Set by showUpcomingReservation to the earliest future upcoming booking, or null when none
     * matches; the view-reservation and buy-voucher clicks and showRestaurantVouchers read it.
     */
    ReservationItem upcomingReservation;
    ReservationItem pendingReservation;

    /**
     * Filled by showRestaurantVouchers; the buy-voucher click opens the voucher list when it has
     * more than one group and otherwise opens the first group directly.
     */
    List<VoucherGroupWrapperItemData> voucherGroups;

    /**
     * Assigned in onCreateView from the host activity's application, so trackScreen and the other
     * tracking calls that use it only work after the view has been created.
     */
    private HGWApplication app;

    /**
     * Needs placeNewRc bound, so it runs from onViewCreated. The adapter starts with an empty list
     * so that it exists before showNewToBookRestaurants replaces the data.
     */
    private void setupNewOnRecycler() {
        newOnAdapter = new RestaurantAdapter(getActivity());
        // The adapter hands back a plain object, which is cast to RestaurantDetailItem; the click
        // records a view, opens the detail screen and then logs a screen name carrying the
        // restaurant's name.
        newOnAdapter.setListener(selected -> {
            HGWApplication application = HGWApplication.getInstance();
            RestaurantDetailItem restaurant = (RestaurantDetailItem) selected;
            application.trackRestaurantView("HomeNewToBook", restaurant.getName());
            openRestaurant(restaurant);
            trackNewOnClick(restaurant);
        });
        newOnAdapter.setRestaurants(new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        placeNewRc.setLayoutManager(layoutManager);
        placeNewRc.addItemDecoration(new RightSpaceItemDecoration(getActivity()));
        placeNewRc.setAdapter(newOnAdapter);
        // Horizontal layout, right spacing and centre snapping are the same as in the nearby list
        // set up in setupNearbyRecycler.
        CenterSnapHelper centerSnapHelper = new CenterSnapHelper(getActivity());
        centerSnapHelper.attachToRecyclerView(placeNewRc);
    }

    /**
     * Opens the rewards page in the in-app browser with an empty title extra.
     */
    private void openHungryRewards(){
        Intent intent = new Intent(getContext(), HungryRewardBrowserActivity.class);
        intent.putExtra("URL_IN_APP_BROWSER", "https://www.foodfinder.example/rewards");
        intent.putExtra("TITLE_IN_APP_BROWSER", "");
        startActivity(intent);
    }

    /**
     * The banner height comes from the screen width divided by 2.443, truncated to int; for
     * example, a width of 1080 px gives 1080 / 2.443 ≈ 442.08, so the height is 442 px. The top
     * margin is a dimension resource.
     */
    private void setupRewardsBanner(){
        int screenWidth = AppUtils.screenWidth(getActivity());
        int bannerHeight = (int) (screenWidth / 2.443F);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                bannerHeight);
        int headerToContentStandardMargin = getResources().getDimensionPixelSize(R.dimen.header_to_content_standard_margin);
        params.setMargins(0, headerToContentStandardMargin, 0, 0);
        viewHungryRewardsBanner.setLayoutParams(params);
    }

    /**
     * Relies on app, which is set in onCreateView.
     */
    private void trackScreen(String screenName) {
        app.trackFirebaseScreen(screenName);
    }

    /**
     * Does nothing when the restaurant or its name is null, so no screen name is logged without a
     * restaurant name.
     */
    private void trackNewOnClick(RestaurantDetailItem selected) {
        if(selected != null && selected.getName() != null){
        String restaurantName = selected.getName();
            HGWApplication.getInstance().trackFirebaseScreen("New on Foodfinder - " + restaurantName);
        }
    }

    @BindView(R.id.tvSeeAll)
    TextView seeAllTv;
    @BindView(R.id.tvChangeLocation)
    TextView changeLocationTv;
    @BindView(R.id.placeNearYouRc)
    RecyclerView placeNearYouRc;
    @BindView(R.id.placeNewRc)
    RecyclerView placeNewRc;
    @BindView(R.id.placeNearYouTv)
    TextView placeNearYouTv;
    @BindView(R.id.emptyPlaceNear)
    TextView emptyPlaceNear;
    @BindView(R.id.placeNearYouView)
    View placeNearYouView;
    @BindView(R.id.newOnHungryGoWhereView)
    View newOnHungryGoWhereView;

    /**
     * Leaves the label untouched when no location is saved. Any exception from reading the
     * location or formatting the string is printed and swallowed.
     */
    private void updateLocationLabel() {
        LocationPreference locationPreference = LocationPreference.getInstance();
        if (locationPreference.getLocation() != null) {
            Logger.info("HomeFragment " + locationPreference.getLocation().getLocation());
            try {
                // The value MY_LOCATION, compared case-insensitively, marks the device-location
                // mode; any other value is a named place and is put into the formatted label.
                if ("MY_LOCATION".equalsIgnoreCase(locationPreference.getLocation().getLocation())) {
                    placeNearYouTv.setText(R.string.places_near_you);
                } else {
                    placeNearYouTv.setText(getString(R.string.places_near, locationPreference.getLocation().getLocation()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @BindView(R.id.shimmer_frame_layout)
    ShimmerLayout shimmerFrameLayout;

    @BindView(R.id.shimmerDealYouLove)
    ShimmerLayout shimmerDealYouLove;
    @BindView(R.id.shimmerNewOn)
    ShimmerLayout shimmerNewOn;
    @BindView(R.id.shimmerEditorPick)
    ShimmerLayout shimmerEditorPick;


    @BindView(R.id.suggestDealVp)
    DealSuggestViewPager suggestDealVp;
    @BindView(R.id.viewDealYouLove)
    View viewDealYouLove;

    @BindView(R.id.reservationFormWidget)
    ReservationFormWidget reservationFormWidget;

    /**
     * Returns each of the four sections to its placeholder state by showing the shimmer and hiding
     * the real content (and the empty-nearby text). It does not start the animations;
     * startShimmers does that separately.
     */
    private void showShimmers() {
        shimmerDealYouLove.setVisibility(View.VISIBLE);
        suggestDealVp.setVisibility(View.GONE);

        shimmerEditorPick.setVisibility(View.VISIBLE);
        mViewChildEditPick.setVisibility(View.GONE);
        shimmerNewOn.setVisibility(View.VISIBLE);
        placeNewRc.setVisibility(View.GONE);

        shimmerFrameLayout.setVisibility(View.VISIBLE);
        placeNearYouRc.setVisibility(View.GONE);
        emptyPlaceNear.setVisibility(View.GONE);
    }

    /**
     * Shows the dialog only when a reservation still needs a review, the fragment is attached and
     * the home tab (index 0) is current. It is reached from both showReservationsPage and
     * checkAppVersionDone, so it can be called more than once.
     */
    private void showReservationReview() {
        ReservationItem reservationItem = findReservationToReview(reservations);
        if (reservationItem!= null && getActivity() != null && ((HomeActivity)getActivity()).getCurrentTabIndex() == 0) {
            // A dialog already registered under this class-name tag means one is showing, so no
            // second dialog is stacked on top of it.
            Fragment fragment = getFragmentManager().findFragmentByTag(ReviewDialogFragment.class.getSimpleName());
            Logger.info("ReviewDialogFragment showing checking: "+fragment);
            if(fragment != null && fragment instanceof ReviewDialogFragment){
                Logger.info("ReviewDialogFragment showing....");
            }else {
                final ReviewDialogFragment reviewDialogFragment = new ReviewDialogFragment();
                final ReservationItem reservation = reservationItem;

                Logger.info("HomeAddReviewClick ressevr: "+new Gson().toJson(reservation));
                // The three outcomes are: positive opens the add-review screen with IS_LIKE true,
                // negative opens it with IS_LIKE false, and dismissal sends a review edit through
                // reviewPresenter, whose answer arrives in showReservationReviewResult.
                ReviewDialogFragment.showForReservation(reviewDialogFragment, reservation, getFragmentManager(), new ConfirmDialogFragment.ConfirmDialogListener() {
                @Override
                public void onPositive() {
                    trackAddReviewClick(reservation.getRestaurant().getName());

                    // The reservation travels to the add-review screen as JSON under
                    // RESERVATION_ITEM, next to its restaurant id and table id.
                    Bundle voucherBundle = new Bundle();
                    voucherBundle.putString("RESERVATION_ITEM", new Gson().toJson(reservation));
                    Intent showAddReviewScreen = new Intent(getContext(), AddReviewActivity.class);
                    showAddReviewScreen.putExtra("RESTAURANT_ID", reservation.getRestaurant().getId());
                    showAddReviewScreen.putExtra("TABLE_DB", reservation.getRestaurant().getTabledbId());
                    showAddReviewScreen.putExtras(voucherBundle);
                    showAddReviewScreen.putExtra("IS_LIKE", true);
                    startActivity(showAddReviewScreen);
                }

                @Override
                public void onNegative() {
                    trackAddReviewClick(reservation.getRestaurant().getName());
                    // Same extras as the positive branch; only IS_LIKE differs.
                    Bundle voucherBundle = new Bundle();
                    voucherBundle.putString("RESERVATION_ITEM", new Gson().toJson(reservation));
                    Intent showAddReviewScreen = new Intent(getContext(), AddReviewActivity.class);
                    showAddReviewScreen.putExtra("RESTAURANT_ID", reservation.getRestaurant().getId());
                    showAddReviewScreen.putExtra("TABLE_DB", reservation.getRestaurant().getTabledbId());
                    showAddReviewScreen.putExtras(voucherBundle);
                    showAddReviewScreen.putExtra("IS_LIKE", false);
                    startActivity(showAddReviewScreen);
                }

                // Reached when the dialog closes without either button, so only the review edit is
                // sent and no screen is opened.
                @Override
                public void onConfirmDismissed() {
                    try {
                        Logger.info("Add ididnoteathere review onDialogDismiss" + new Gson().toJson(reservation));
                    }catch (Exception e){
                    e.printStackTrace();
                     }
                    // user did not dine at the restaurant
                    reviewPresenter.editReservationReview(reservation, new EditReservationReviewRequest("ididnotdinehere"));
                }
            });
        }
    }
    }

    /**
     * Only restarts the animations; the visibility of the placeholders is left as it is.
     */
    private void startShimmers() {
        shimmerDealYouLove.startShimmerAnimation();
        shimmerEditorPick.startShimmerAnimation();
        shimmerNewOn.startShimmerAnimation();
        shimmerFrameLayout.startShimmerAnimation();
    }

    /**
     * The from value names the screen whose location is the source: 0 is the home location
     * (onActivityResult passes getLocation() with 0), 1 the explore location and 2 the deal
     * location. Any other value saves nothing.
     */
    public static void syncLocation(LocationModel location,int from){
        try {
            Logger.info("Sync Location from "+from+"|"+new Gson().toJson(location));
        }catch (Exception e){
            e.printStackTrace();
        }
        // The saves happen before any logging, so a Gson failure in the logs below cannot stop the
        // copy.
        LocationPreference locationPreference = LocationPreference.getInstance();
        // copy the location to the two screens other than the source
        if(from == 0){
            locationPreference.saveExploreLocation(location);
            locationPreference.saveDealLocation(location);
        }
        else if(from == 1){
            locationPreference.saveLocation(location);
            locationPreference.saveDealLocation(location);
        }
        else if(from == 2){
            locationPreference.saveLocation(location);
            locationPreference.saveExploreLocation(location);
        }
        // Everything from here on only logs the three stored locations back; a failure in it is
        // printed and ignored.
        try {
            Logger.info("Sync Location home 1"+from+"|"+new Gson().toJson(locationPreference.getLocation()));
            Logger.info("Sync Location home 2"+from+"|"+new Gson().toJson(locationPreference.getExploreLocation()));
            Logger.info("Sync Location home 3"+from+"|"+new Gson().toJson(locationPreference.getDealLocation()));

            // A second getInstance call is made only to log the same three values again; nothing
            // is written through it.
            LocationPreference locationPreference2 = LocationPreference.getInstance();
            Logger.info("Sync Location home 11"+from+"|"+new Gson().toJson(locationPreference2.getLocation()));
            Logger.info("Sync Location home 22"+from+"|"+new Gson().toJson(locationPreference2.getExploreLocation()));
            Logger.info("Sync Location home 33"+from+"|"+new Gson().toJson(locationPreference2.getDealLocation()));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Any exception thrown while tracking is swallowed, so the review dialog's buttons always go
     * on to open the add-review screen.
     */
    private void trackAddReviewClick(String name) {
        try {
            HGWApplication.getInstance().trackRestaurantView("HomeAddReviewClick", name);
        }catch (Exception e){}
    }

    /**
     * Static, so it can be called without an instance; it sends one named event whose attribute
     * map holds just the screen name.
     */
    public static void trackViewHome() {
        Map<String, Object> eventAttributes = new HashMap<String, Object>();
        eventAttributes.put("ScreenName", "ViewHome");
        HGWApplication.getInstance().trackNamedEvent("ViewHome", eventAttributes);
    }

    /**
     * Sets the inherited networkChecked flag on an unresolved-host error. The no-internet screen
     * shows only after all four sections (nearby, deals, editor's pick, new-on) have reported,
     * while tab 0 is current and the fragment is resumed. The flag is cleared there so one round
     * shows it once.
     */
    private void checkAllLoaded(String error){
        if (AppUtils.isUnresolvedHostError(error)) {
            networkChecked = true;
        }
        // Example: nearby reports a host error first, so networkChecked becomes true; deals,
        // editor's pick and new-on then report in any order, and the last of them finds all four
        // flags true and shows the screen, provided tab 0 is current and the fragment is resumed.
        if (nearbyLoaded && dealsLoaded && editorLoaded && newOnLoaded && networkChecked && getActivity() != null
                && ((HomeActivity)getActivity()).getCurrentTabIndex() == 0 && resumed) {
            networkChecked = false;
            showNoInternetIfFailed(true);
        }
    }

    /**
     * Passing 0 for both specs means UNSPECIFIED, so the view reports the height it wants with no
     * limits, even before it has been laid out; updateHomeLayout depends on this.
     */
    private int measureHeight(View view) {
        view.measure(0, 0);
        return view.getMeasuredHeight();
    }

    /**
     * The location listener is attached here so results can
     * arrive once the view exists.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // getActivity() is usable here because the fragment is already attached; the helper must
        // exist before loadLocation can call locate().
        locationHelper = new LocationHelper(getActivity());
        locationHelper.setListener(new LocationHelper.LocationEventListener() {
            @Override
            public void onLocationFound(Location location) {
                if (location != null) {
                    // A found fix requests nearby places by coordinates with an empty place name.
                    // homePresenter already exists at this point because locate() is called only
                    // from loadLocation, which creates it first.
                    homePresenter.loadNearby(location.getLatitude(), location.getLongitude(), "");
                }
            }

            @Override
            public void onLocationFailed() {
                // Without a fix it falls back to coordinates 0, 0 with the name "Orchard", the
                // same fallback loadLocation uses when no location is saved.
                homePresenter.loadNearby(0.0, 0.0, "Orchard");
            }
        });
        // super.onCreate runs after the listener is attached, so the helper is ready before any
        // lifecycle code in the base class.
        super.onCreate(savedInstanceState);
    }

    @BindView(R.id.tvDoc)
    TextView tvDoc;

    /**
     * Sets the image size from the screen width with the arguments 3 and 2 before the progress bar
     * is resized, so the bar matches the new image size. The click action captures this module, so
     * each call replaces the previous listener.
     */
    public void updateEditorPick(final ModuleItem publisherRecommend){
        Logger.info("updateUIEditorPick Editor: "+new Gson().toJson(publisherRecommend));
        //match image size and resize progressbar
        ImageUtils.setViewSizeToScreenWidth(getActivity(), mImageEditor, 3, 2);
        // The progress bar is resized after the view size is set, so it follows the new size.
        mImageEditor.resizeProgressBar();
        mImageEditor.loadImage(getActivity(), publisherRecommend.getImageUrl());
        mViewChildEditPick.setVisibility(View.VISIBLE);
        mTvTitleEditor.setText(publisherRecommend.getTitle());
        mTvTitleEditor.setText(publisherRecommend.getTitleWithStatus());
        tvCuisine.setText(publisherRecommend.getDisplayCuisineList());
        tvPrice.setText(publisherRecommend.getDisplayPriceRange());
        // The separator between cuisine and price shows only when both texts are non-empty.
        if (TextUtils.isEmpty(publisherRecommend.getDisplayPriceRange()) || TextUtils.isEmpty(publisherRecommend.getDisplayCuisineList())) {
            tvDoc.setVisibility(View.GONE);
        }else {
            tvDoc.setVisibility(View.VISIBLE);

        }
        // Tracking runs after either navigation branch, so both kinds of editor's pick are
        // counted.
        mImageEditor.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                // A restaurant id of 0 means the pick is not a restaurant, so the module's URL is
                // opened in the in-app browser with the module title.
                if (publisherRecommend.getRestaurantId() != 0) {
                    RestaurantDetailActivity.startWithId(getActivity(), publisherRecommend.getRestaurantId());
                } else{
                    Intent showInAppBrowser = new Intent(getContext(), InAppBrowserActivity.class);
                    showInAppBrowser.putExtra("URL_IN_APP_BROWSER", publisherRecommend.getUrl());
                    showInAppBrowser.putExtra("TITLE_IN_APP_BROWSER", publisherRecommend.getTitle());
                    startActivity(showInAppBrowser);
                }
                String title = publisherRecommend.getTitle();
                StringHelper.identity(title);
                app.trackScreenEventWithLabel("Homepage", "HomeEditorPick", title);
                HGWApplication.getInstance().trackRestaurantView("HomeEditorsPick",publisherRecommend.getTitle());
                HGWApplication.getInstance().trackFirebaseScreen("Editor's Pick-Detail");
            }
        });
        mTvDescriptionEditor.setText(publisherRecommend.getDescription());

    }

    /**
     * For every section whose last response failed with a host error, the loaded flag is cleared,
     * the placeholder is shown and the request is sent again; sections that succeeded keep what
     * they show. Clearing the loaded flags lets checkAllLoaded show the no-internet screen again
     * if the retry also fails.
     */
    @Override
    protected void retryConnection() {
        if(!nearbySucceeded) {
            nearbyLoaded = false;
            emptyPlaceNear.setVisibility(View.GONE);
            shimmerFrameLayout.setVisibility(View.VISIBLE);
            shimmerFrameLayout.startShimmerAnimation();
            // Nearby goes through loadLocation rather than straight to the presenter, so the saved
            // location mode (device, named place or fallback) is applied again.
            loadLocation();
        }

        if(!dealsSucceeded) {
            dealsLoaded = false;
            shimmerDealYouLove.setVisibility(View.VISIBLE);
            shimmerDealYouLove.startShimmerAnimation();
            homePresenter.loadDeals();
        }

        if(!editorSucceeded) {
            editorLoaded = false;
            shimmerEditorPick.setVisibility(View.VISIBLE);
            shimmerEditorPick.startShimmerAnimation();
            homePresenter.loadEditorPick();
        }

        if(!newOnSucceeded) {
            newOnLoaded = false;
            // The container comes back because an empty or failed new-on response hides it
            // completely.
            newOnHungryGoWhereView.setVisibility(View.VISIBLE);
            shimmerNewOn.setVisibility(View.VISIBLE);
            shimmerNewOn.startShimmerAnimation();
            homePresenter.loadNewToBook();
        }

        // False means no reservation page has arrived yet, so the upcoming reservations are
        // requested again.
        if(!upcomingChecked) {
            checkUpcoming();
        }
        // showDealsPage rolled the deals page counter back when that page failed, so loading more
        // requests the failed page again rather than the next one.
        if(!dealsPageSucceeded) {
            homePresenter.loadMoreDeals();
        }

    }

    /**
     * The result arrives asynchronously through the listener set in onCreate.
     */
    private void locateUser() {
        locationHelper.locate();
    }

    /**
     * Sends all four section requests; each one reports back through its own show callback, which
     * sets the flags checkAllLoaded reads.
     */
    private void refreshHomeData() {
        Logger.info("HomeFragment getLocation onViewCreated");
        loadLocation();
        homePresenter.loadDeals();
        homePresenter.loadEditorPick();
        homePresenter.loadNewToBook();
    }

    /**
     * Passes both the id and the already-loaded item to the detail screen.
     */
    private void openRestaurant(RestaurantDetailItem selected){
        RestaurantDetailActivity.startWithItem(getActivity(), selected.getId(), selected);
    }

    /**
     * A logged-in user goes to the loyalty opt-in screen with request code 2009, whose RESULT_OK
     * hides the banner in onActivityResult; anyone else goes to login without waiting for a
     * result.
     */
    private void openRewardsLogin() {
        if(UserProfilePreference.getInstance().isUserLoggined()){
            startActivityForResult(new Intent(getContext(), LoyaltyOptInActivity.class), 2009);
        }else{
            startActivity(new Intent(getContext(), LoginSignUpActivity.class));
        }
    }

    /**
     * Must run after ButterKnife binding, because lnViewReservation and lnBuyVoucher are bound
     * fields; the other views are looked up by id in the root view.
     */
    private void bindClickListeners(View view) {
        view.findViewById(R.id.tvSeeAll).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                Intent intent = new Intent(getActivity(), NewToBookActivity.class);
                startActivity(intent);
                HGWApplication.getInstance().trackFirebaseScreen("Home-New on Foodfinder");
            }
        });

        view.findViewById(R.id.tvChangeLocation).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                LocationActivity.start(getActivity(), LocationActivity.LocationType.Location);
                HGWApplication.getInstance().trackFirebaseScreen("Place near you-Location");
            }
        });

        view.findViewById(R.id.llViewReservation).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                Bundle voucherBundle = new Bundle();
                voucherBundle.putString("RESERVATION_ITEM", new Gson().toJson(upcomingReservation));
                Intent showReservationDetailScreen = new Intent(getContext(), ReservationConfirmDetailActivity.class);
                showReservationDetailScreen.putExtra("RESERVATION_FROM_HOME", true);
                showReservationDetailScreen.putExtra("IS_MODIFY", true);
                showReservationDetailScreen.putExtras(voucherBundle);
                startActivity(showReservationDetailScreen);
            }
        });

        // Posting to the scroll view runs the scroll after pending layout. With no upcoming card
        // it scrolls to the top; otherwise it scrolls down by the card's height so that the
        // booking form sits at the top.
        view.findViewById(R.id.btnBookNav).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View view) {

                // The card's height is read when the runnable runs, after layout, rather than when
                // the button is clicked.
                mScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mViewUpcoming.getVisibility() == View.GONE) {
                            mScrollView.smoothScrollTo(0, 0);
                        } else {
                            mScrollView.smoothScrollTo(0, mViewUpcoming.getHeight());
                        }
                    }
                });
            }
        });

        // Tracks the search with the place text, the formatted date, time and pax, then opens
        // search in Go mode.
        view.findViewById(R.id.rlGo).setOnClickListener(new ViewClickListener2() {
            @Override public void onViewClick(View v) {
                app.trackNonInteractionEvent("Search", "SearchRun");
                // The form's date is multiplied by 1000 before it is formatted as milliseconds;
                // the time index goes through TimeUtils to get an am/pm label.
                HGWApplication.getInstance().trackSearchEvent("HomeSearchDateTimePax", mTvReservationPlace.getText().toString(),
                        DateUtils2.formatMillis(reservationFormWidget.getReservationDate() * 1000L, "EEEE, d MMM yyyy"),
                        TimeUtils.formatTimeAmPm(reservationFormWidget.getReservationTime()),
                        reservationFormWidget.getReservationPax());
                openSearch(true);
            }
        });
        // Opens search in place-picking mode; the extra tracking call only happens when the host
        // is a HomeActivity.
        view.findViewById(R.id.llReservationPlace).setOnClickListener(new ViewClickListener2() {
            @Override public void onViewClick(View v) {
                openSearch(false);
                if (getContext() instanceof  HomeActivity){
                    ((HomeActivity) getContext()).application.trackNonInteractionEvent("Search", "SearchBooking");
                }
            }
        });
        // This row is hidden straight after its listener is set; the card is opened through
        // lnViewReservation below.
        view.findViewById(R.id.llViewReservation).setVisibility(View.GONE);
        // Opens the reservation detail screen in modify mode only when an upcoming reservation
        // exists; without one, no screen is opened.
        lnViewReservation.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {

                if(upcomingReservation != null){
                    Bundle voucherBundle = new Bundle();
                    voucherBundle.putString("RESERVATION_ITEM", new Gson().toJson(upcomingReservation));
                    Intent showReservationDetailScreen = new Intent(getContext(), ReservationConfirmDetailActivity.class);
                    showReservationDetailScreen.putExtra("RESERVATION_FROM_HOME", true);
                    showReservationDetailScreen.putExtra("IS_MODIFY", true);
                    showReservationDetailScreen.putExtras(voucherBundle);
                    startActivity(showReservationDetailScreen);
                }else {
                    ReservationItem reservationItem = pendingReservation;
                }
            }
        });

        // Does nothing until there is an upcoming reservation and voucher groups have been loaded
        // by showRestaurantVouchers.
        lnBuyVoucher.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                if(upcomingReservation != null) {
                    List<VoucherGroupWrapperItemData> voucherGroupWrapperItemData = voucherGroups;
                    if (voucherGroupWrapperItemData != null) {
                        // With more than one group, the voucher list for the restaurant's table id
                        // opens (request 2006); otherwise the first group's detail screen opens.
                        if (voucherGroupWrapperItemData.size() > 1){
                            Logger.info("Restaurant table ID: " + upcomingReservation.getRestaurant().getTabledbId());
                            openVoucherList(getContext(), upcomingReservation.getRestaurant().getTabledbId());
                        } else {
                            Logger.info("Restaurant table ID:navigateToVoucherGroupDetailScreen ");
                            VoucherGroupDetailActivity.navigateToVoucherGroupDetail(getContext(), voucherGroups.get(0));
                        }
                    }
                }
            }
        });

        // Opens the rewards page in the in-app browser and records both a user event and a screen
        // name.
        view.findViewById(R.id.tvFindOutMore).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View view) {
                openHungryRewards();
                HGWApplication.getInstance().trackUserEvent("Home", "ClickHGRFindOutMore", null, null);
                HGWApplication.getInstance().trackFirebaseScreen("FoodfinderRewards-Find out more");
            }
        });

        // Tapping the banner goes to opt-in or login depending on login state, as decided in
        // openRewardsLogin.
        view.findViewById(R.id.viewHungryRewardsBanner).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View view) {
                openRewardsLogin();
                HGWApplication.getInstance().trackUserEvent("Home", "ClickHGRHomeBanner", null, null);
                HGWApplication.getInstance().trackFirebaseScreen("FoodfinderRewards-Login/Sign up");
            }
        });
    }

    // searchFromHome is true when started from the Go button, false when started from the place field
    public void openSearch(boolean searchFromHome) {
        // Passes the form's current date, pax and time. The result comes back under request code
        // 1993, and onActivityResult turns the returned restaurant JSON into the place label.
        Intent intent = new Intent(getActivity(), SearchFilterRestaurantActivity.class);
        intent.putExtra("RESERVATION_DATE", reservationFormWidget.getReservationDate());
        intent.putExtra("RESERVATION_PAX", reservationFormWidget.getReservationPax());
        intent.putExtra("RESERVATION_TIME", reservationFormWidget.getReservationTime());
        intent.putExtra("RESERVATION_SEARCH", searchFromHome);
        // The screen name is tracked after the activity start call, in both modes.
        startActivityForResult(intent, 1993);

        trackScreen("Home-Search Results");
    }

    // model for search restaurant
    private RestaurantDetailItem searchRestaurantItem;

    @BindView(R.id.rvRwMb)
    ScrollView mScrollView;

    /**
     * Its height is set by updateHomeLayout and read by the scroll listener; while that height is
     * 0 the scroll effects are skipped.
     */
    @BindView(R.id.rlRwMie)
    RelativeLayout mViewMainHome;

    @BindView(R.id.llRwBoId)
    LinearLayout mBackgroundBooking;

    @BindView(R.id.dkImgView)
    DiagonalImageView mImageDiagonal;

    @BindView(R.id.rlRwR)
    RelativeLayout mRlRed;

    @BindView(R.id.llRwGd)
    LinearLayout mBackgroundGradient;

    /**
     * A header that fades in as the content scrolls, with its alpha equal to the scroll fraction.
     */
    @BindView(R.id.rlRwM)
    RelativeLayout mRlWhite;

    /**
     * Its visibility decides how far the scroll maths and the Book button offset everything, and
     * which status bar mode is used.
     */
    @BindView(R.id.vRwU)
    RelativeLayout mViewUpcoming;

    @BindView(R.id.llRwCpE)
    LinearLayout mViewChildEditPick;

    @BindView(R.id.viewHungryRewards)
    LinearLayout viewHungryRewards;
    @BindView(R.id.viewHungryRewardsBanner)
    LinearLayout viewHungryRewardsBanner;

    /**
     * An overlay that slides away during the launch animation and is left invisible afterwards.
     */
    @BindView(R.id.vRwMie)
    RelativeLayout mViewMainHomeAnim;

    /**
     * Sized to the status bar height in setupScrollListener.
     */
    @BindView(R.id.vRwHs)
    View mViewHeightStatusBar;

    @BindView(R.id.tvReservationPlace)
    TextView mTvReservationPlace;

    @BindView(R.id.ivReservationPlace)
    ImageView mImageReservationPlace;

    @BindView(R.id.llReservationPlace)
    LinearLayout mViewReservationPlace;

    @BindView(R.id.imageEditorPick)
    HGWImageLoadingView mImageEditor;

    @BindView(R.id.ivLogo)
    ImageView mImageLogo;

    @BindView(R.id.tvUpcomingReservationName)
    TextView mTextReservationName;

    @BindView(R.id.tvUpcomingReservationDescription)
    TextView mTextReservationTime;

    @BindView(R.id.rlGo)
    RelativeLayout mRlGo;

    @BindView(R.id.tvEditorPickTitle)
    TextView mTvTitleEditor;

    @BindView(R.id.tvEditorPickDescription)
    TextView mTvDescriptionEditor;

    @BindView(R.id.tvFindOutMore)
    TextView tvFindOutMore;

    @BindView(R.id.tvCuisine)
    TextView tvCuisine;

    @BindView(R.id.tvPrice)
    TextView tvPrice;

    @BindView(R.id.tvVoucherCount)
    TextView tvVoucherCount;

    @BindView(R.id.tvViewReservation)
    TextView tvViewReservation;

    @BindView(R.id.rlVoucherReservation)
    RelativeLayout rlVoucherReservation;

    /**
     * The overlay ends up INVISIBLE rather than GONE, so it keeps its space in the layout but no
     * longer blocks touches.
     */
    public void animateHomeIn() {
        // transistion view to show main tab
        AnimationHelper.slideUpNavHome(getContext(), mViewMainHomeAnim, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // clear animation and set invisible in order can click on list view
                mViewMainHomeAnim.clearAnimation();
                mViewMainHomeAnim.setVisibility(View.INVISIBLE);
                // After a 500 ms delay the shared pager's offscreen limit is raised to 4; the null
                // check covers the static field not being assigned yet.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(viewPager != null){
                            viewPager.setOffscreenPageLimit(4);
                        }
                    }
                }, 500L);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }

    /**
     * The listener is kept in a field so that onDestroyView can remove it from the scroll view's
     * tree observer before the views are unbound.
     */
    public void setupScrollListener() {
        // measure status bar height
        int heightStatusBar = AppUtils.statusBarHeight(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.height = heightStatusBar;
        mViewHeightStatusBar.setLayoutParams(params);

        // listen to homefragment scroll
        scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Acts only while the home tab is current and the main header has a non-zero
                // height, that is, after updateHomeLayout has run and layout has happened.
                if (getContext() != null && ((HomeActivity) getContext()).getCurrentTabIndex() == 0 && mViewMainHome != null && mViewMainHome.getHeight() != 0) {

                    // The scroll distance over which the header changes is the red header height,
                    // plus one margin, plus the booking block, minus the white header. For
                    // example, 300 + 16 + 400 − 150 gives 566.
                    float totalScrollHeight = (mRlRed.getHeight() + getResources().getDimension(R.dimen.left_right_standard_margin) + mBackgroundBooking.getHeight() - mRlWhite.getHeight());

                    int heightUpcomingView = 0;
                    if (mViewUpcoming.getVisibility() == View.VISIBLE) {
                        heightUpcomingView = mViewUpcoming.getHeight();
                    }

                    // The rest of the main header, excluding the upcoming card, that scroll
                    // distance and the white header. For example, 1200 − 0 − 566 − 150 gives 484.
                    int withoutRed = (int) (mViewMainHome.getHeight() - heightUpcomingView - totalScrollHeight - mRlWhite.getHeight());

                    // The fraction of that distance scrolled past the upcoming card. For example,
                    // a scrollY of 283 with no card and a distance of 566 gives 0.5; it goes above
                    // 1 past the header and below 0 while the card is still in view.
                    float offsetScale = (float) (mScrollView.getScrollY() - heightUpcomingView) / totalScrollHeight;

                    // once scrolled past the header, shift the diagonal image edge with the scroll
                    if (mScrollView.getScrollY() - heightUpcomingView - totalScrollHeight > 0) {
                        // Extra scroll beyond the header, divided by (withoutRed /
                        // AppConstants.diagonalCutHeight), gives the margin used to shift the
                        // diagonal image edge.
                        int margin = (int) ((mScrollView.getScrollY() - heightUpcomingView - totalScrollHeight) / (withoutRed / AppConstants.diagonalCutHeight));
                        // The image keeps its own width and height and only the cut margin
                        // changes; the else branch sets the margin back to 0 while the header has
                        // not yet been scrolled past.
                        mImageDiagonal.updatePathWithMargin(mImageDiagonal.getWidth(), mImageDiagonal.getHeight(), margin);
                        mImageDiagonal.invalidate();
                    } else {
                        mImageDiagonal.updatePathWithMargin(mImageDiagonal.getWidth(), mImageDiagonal.getHeight(), 0.0F);
                        mImageDiagonal.invalidate();
                    }

                    // A fraction of exactly 0 hides the white header and keeps the booking block
                    // fully opaque; any other value cross-fades the two by the same fraction.
                    if (offsetScale == 0) {
                        if (mViewUpcoming.getVisibility() == View.GONE) {
                            StatusBarUtil.clearStatusBarDarkMode(getActivity());
                        }
                        mRlWhite.setVisibility(View.GONE);
                        mBackgroundBooking.setAlpha(1.0F);
                    } else {
                        mRlWhite.setVisibility(View.VISIBLE);
                        mRlWhite.setAlpha(offsetScale);
                        mBackgroundBooking.setAlpha(1.0F - offsetScale);
                    }

                    // This status bar switch applies only when there is no upcoming card, turning
                    // dark mode on past the halfway point and recording the choice in
                    // HomeActivity.useLightStatusBar; with a card, updateHomeLayout sets the mode.
                    if (mViewUpcoming.getVisibility() == View.GONE) {
                        if (offsetScale > 0.5) {
                            HomeActivity.useLightStatusBar = true;
                            StatusBarUtil.setStatusBarDarkMode(getActivity());
                        }else {
                            HomeActivity.useLightStatusBar = false;
                            StatusBarUtil.clearStatusBarDarkMode(getActivity());
                        }
                    }
                }
            }
        };
        // Registered on the scroll view's tree observer; onDestroyView removes this same instance.
        mScrollView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
    }

    /**
     * Set only by setupScrollListener; onDestroyView tests it for null before removing it.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;

    /**
     * Fills the new-on section. A non-empty list replaces the adapter data and shows the list; an
     * empty or null list hides the whole section.
     */
    @Override
    public void showNewToBookRestaurants(List<RestaurantDetailItem> restaurants, int totalCount, String error) {
        // When the fragment is detached or not visible the response is dropped, including the
        // newOnLoaded flag, so checkAllLoaded cannot complete on this response.
        if (isDetached() || !isVisible())
            return;
        newOnLoaded = true;
        // Only an unresolved-host error counts as a failure for retryConnection; other errors
        // still count as success.
        newOnSucceeded = !AppUtils.isUnresolvedHostError(error);
        if (restaurants != null && restaurants.size() > 0) {
            shimmerNewOn.stopShimmerAnimation();
            shimmerNewOn.setVisibility(View.GONE);
            newOnHungryGoWhereView.setVisibility(View.VISIBLE);
            newOnAdapter.setRestaurants(restaurants);
            newOnAdapter.notifyDataSetChanged();
            placeNewRc.setVisibility(View.VISIBLE);
        } else {
            // Hiding the container also hides its placeholder, so the shimmer is not stopped in
            // this branch.
            newOnHungryGoWhereView.setVisibility(View.GONE);
        }
        checkAllLoaded(error);
    }

    /**
     * Expects upcomingReservation to be set, since it answers the voucher request sent by
     * showUpcomingReservation. Three lists come from the same response: vouchers for this
     * restaurant's table id, every buyable voucher option, and the voucher groups kept for the buy
     * button.
     */
    @Override
    public void showRestaurantVouchers(List<Object> vouchers,String error){
        List myVoucher = AppUtils2.filterRestaurantVouchers(vouchers, upcomingReservation.getTabledbId());
        // all vouchers that can be bought, not only for this restaurant
        List listOptionItem = AppUtils2.wrapGroupVouchers(vouchers);
        Logger.info("getRedeemAndBuyVoucherListDone myVoucher "+new Gson().toJson(myVoucher));
        Logger.info("getRedeemAndBuyVoucherListDone buyVoucher"+new Gson().toJson(listOptionItem));

        Logger.info("getRedeemAndBuyVoucherListDone "+new Gson().toJson(myVoucher));
        // voucher groups used when the buy voucher button is clicked
        voucherGroups = AppUtils2.filterGroupVouchers(vouchers);
        // The buy button shows only when at least one buyable voucher option exists.
        if(listOptionItem.isEmpty()){
            lnBuyVoucher.setVisibility(View.GONE);

        }else {
            lnBuyVoucher.setVisibility(View.VISIBLE);

        }
        // The count replaces the one set from the reservation in showUpcomingReservation. For
        // example, 1 uses the singular string and 3 uses the plural string.
        if(myVoucher.isEmpty()){
            tvVoucherCount.setVisibility(View.GONE);
        }else {
            int countVoucherList = myVoucher.size();
            Logger.info("check voucher for this reservation "+upcomingReservation.getRestaurant().getTabledbId() + "|" + countVoucherList);
            if (countVoucherList > 0) {
                if (countVoucherList == 1) {
                    tvVoucherCount.setText(getString(R.string.voucher_reservation_total, countVoucherList));
                } else {
                    tvVoucherCount.setText(getString(R.string.voucher__reservation_total_greaterthanone, countVoucherList));
                }
                tvVoucherCount.setVisibility(View.VISIBLE);
            } else {
                tvVoucherCount.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Does nothing while loyalty is disabled. Otherwise the banner is shown by default and then
     * hidden for a logged-in loyalty member or for a loyalty profile whose status is banned or
     * suspended.
     */
    public void updateRewardsBanner() {
        if(HGWApplication.isLoyaltyEnabled()){
            viewHungryRewards.setVisibility(View.VISIBLE);

            // The member check runs first; the status check only runs while the banner is still
            // visible.
            if (UserProfilePreference.getInstance().isUserLoggined() ) {
                if (UserProfilePreference.getInstance().getUserProfile().isLoyaltyMember()){
                    viewHungryRewards.setVisibility(View.GONE);
                }
                if (UserProfilePreference.getInstance().getLoyaltyProfile() != null && viewHungryRewards.getVisibility() == View.VISIBLE) {
                    if ("banned".equalsIgnoreCase(UserProfilePreference.getInstance().getLoyaltyProfile().getMemberStatus())) {
                        viewHungryRewards.setVisibility(View.GONE);
                    }else if ("suspended".equalsIgnoreCase(UserProfilePreference.getInstance().getLoyaltyProfile().getMemberStatus())) {
                        viewHungryRewards.setVisibility(View.GONE);
                    }
                }
            }

            // The view event is logged only if the banner ended up visible after all the checks.
            if(viewHungryRewards.getVisibility() == View.VISIBLE){
                HGWApplication.getInstance().trackUserEvent("Home", "ViewHGRHomeBanner", null, null);
            }
        }
    }

    /**
     * The location helper gets every result first so it can handle its own requests; after that,
     * only RESULT_OK results are acted on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The helper is created in onCreate, so the null check only matters before that has run.
        if (locationHelper != null) {
            locationHelper.onActivityResult(requestCode, resultCode, data);
        }
        Logger.info("Receive request : "+requestCode+"|"+resultCode);
        // Cancelled or failed results leave the screen unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // A result from the search screen: the chosen restaurant comes back as JSON and
                // its name with outlet becomes the place label.
                case 1993:

                    String restaurantItemData = data.getStringExtra("SEARCH_FILTER_RESTAURANT_MODEL");
                    Gson gson = new Gson();
                    searchRestaurantItem = gson.fromJson(restaurantItemData, RestaurantDetailItem.class);

                    setReservationPlace(searchRestaurantItem.getRestaurantNameWithOutlet());
                    break;
                // A new home location was saved. The label is refreshed, the nearby placeholder
                // shown, the location copied to the other two screens, a "Change" location event
                // posted, and nearby places requested again.
                case 1991:
                    updateLocationLabel();
                    if(homePresenter != null){
                        shimmerFrameLayout.setVisibility(View.VISIBLE);
                        shimmerFrameLayout.startShimmerAnimation();
                        placeNearYouRc.setVisibility(View.GONE);
                        emptyPlaceNear.setVisibility(View.GONE);
                        LocationPreference locationPreference = LocationPreference.getInstance();
                        // 0 marks the home location as the source, so syncLocation copies it into
                        // the explore and deal locations.
                        syncLocation(locationPreference.getLocation(), 0);
                        EventBus.getDefault().post(new LocationModel("Change"));
                        if(locationPreference.getLocation() != null){
                            // The old list is emptied before the new request so that stale places
                            // do not stay on screen.
                            nearbyAdapter.clearRestaurants();
                            Logger.info("Lat|long "+locationPreference.getLocation().getLocation()+"|"+locationPreference.getLocation().getMyLat()+"|"+locationPreference.getLocation().getMyLong());
                            // Device-location mode sends an empty place name; a named place sends
                            // its name along with the saved coordinates.
                            if("MY_LOCATION".equalsIgnoreCase(locationPreference.getLocation().getLocation())){
                                homePresenter.loadNearby(locationPreference.getLocation().getMyLat(), locationPreference.getLocation().getMyLong(), "");
                            }else{
                                homePresenter.loadNearby(locationPreference.getLocation().getMyLat(), locationPreference.getLocation().getMyLong(), locationPreference.getLocation().getLocation());
                            }
                        }
                    }
                    break;
                // The loyalty opt-in finished, so the banner is hidden.
                case 2009:
                    if(viewHungryRewards.getVisibility() == View.VISIBLE)
                        viewHungryRewards.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The permission result is forwarded to the location helper. Whenever the host is a
     * BaseActivity, the application's initSparkIfPermitted also runs, whatever the request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (locationHelper != null) {
            locationHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        // AppUtils2.noOp is called with a tag and a message before the initialisation.
        if (getActivity() instanceof BaseActivity) {
            AppUtils2.noOp("DATA_SPARK", "Accepted Location Permission");
            HGWApplication application = (HGWApplication) getActivity().getApplication();
            if (application != null) {
                application.initSparkIfPermitted();
            }
        }
    }

    /**
     * Returns the first reservation in list order that needs a review and has an empty review
     * source, or null for a null list or when none matches. For example, [A needs review, source
     * set; B needs review, no source] gives B.
     */
    public ReservationItem findReservationToReview(List<ReservationItem> reservationItems) {
        if (reservationItems != null) {
            for (ReservationItem item : reservationItems) {
                try {
                    Logger.info("findTheReservationItemToReview check: " + item.getId());
                    Logger.info("findTheReservationItemToReview check: " + item.isNeedShowReview());
                    Logger.info("findTheReservationItemToReview check: " + item.getReviewFromSource());
                    Logger.info("findTheReservationItemToReview check: " + DateUtils2.formatMillis(item.getBookingDateInMilisecond(), "EEEE yyyy MMM dd, hh:mm:ss"));
                }catch (Exception e){
                    e.printStackTrace();
                }
                // only reservations that need a review and have no review source yet
                if (item.isNeedShowReview() && TextUtils.isEmpty(item.getReviewFromSource())) {
                    // The logging above is wrapped on its own, so a failing log line never stops
                    // the scan.
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * The host is cast to HomeActivity, so this fragment assumes that host. The red header gets
     * top padding equal to the status bar height so that its content clears the status bar.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Below API 23 a translucent compatibility mode is used; from 23 on the status bar is made
        // transparent over the main header.
        if ((Build.VERSION.SDK_INT < 23)) {
            StatusBarUtil.setTranslucentCompatDefault(getActivity(), mViewMainHome);
        } else {
            StatusBarUtil.setTransparentStatusBar(getActivity(), mViewMainHome);
        }

        // The padding is applied before any measuring, so updateHomeLayout's measured red height
        // already includes it.
        mRlRed.setPadding(0,AppUtils.statusBarHeight(getContext()),0,0);

        // update status bar mode
        if (((HomeActivity) getContext()).getCurrentTabIndex() == 0) {
            if (mViewUpcoming.getVisibility() == View.GONE)
                StatusBarUtil.clearStatusBarDarkMode(getActivity());
            else
                StatusBarUtil.setStatusBarDarkMode(getActivity());
        }

        // Set here, after binding, which means tracking can start in onViewCreated.
        app = (HGWApplication) getActivity().getApplication();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The presenters are told to stop before the views go away. The scroll listener is removed
     * before unbind, because unbind clears the bound mScrollView field.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(homePresenter != null) homePresenter.onDestroy();
        if(upsertPresenter != null) upsertPresenter.onDestroy();
        if(reviewPresenter != null) reviewPresenter.onDestroy();
        // The observer the listener is removed from belongs to the same scroll view it was added
        // to in setupScrollListener.
        if(scrollChangedListener != null) mScrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        unbinder.unbind();
    }

    /**
     * Stops the placeholder animations while the screen is not in front; onResume restarts them.
     */
    @Override
    public void onPause() {
        super.onPause();
        shimmerFrameLayout.stopShimmerAnimation();
        shimmerEditorPick.stopShimmerAnimation();
        shimmerNewOn.stopShimmerAnimation();
        shimmerDealYouLove.stopShimmerAnimation();
    }

    /**
     * Each return to the screen also re-checks upcoming reservations and re-evaluates the rewards
     * banner, so changes made on other screens show up here.
     */
    @Override
    public void onResume() {
        super.onResume();
        shimmerFrameLayout.startShimmerAnimation();
        shimmerEditorPick.startShimmerAnimation();
        shimmerNewOn.startShimmerAnimation();
        shimmerDealYouLove.startShimmerAnimation();
        Logger.info("onResume HOme");
        // checkUpcoming runs on every resume, so the reservation card and the review dialog check
        // are refreshed each time.
        checkUpcoming();
        Logger.info("onResume HomeFragment " + new Gson().toJson(UserProfilePreference.getInstance().getUserProfile()));
        updateRewardsBanner();
    }

    /**
     * The order matters: the adapters are built before any presenter exists because the show
     * callbacks use them, and the form defaults are copied into the shared DateTimePaxEventData
     * before the listener keeps it in step.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        app.trackNonInteractionEvent("Homepage", "HomeView");
        trackScreen("Home");
        setupRewardsBanner();
        setupNearbyRecycler();
        setupNewOnRecycler();
        // Each form change is written straight into the DateTimePaxEventData singleton.
        reservationFormWidget.setListener(new ReservationFormWidget.ReservationListener() {
            @Override public void onDateChanged(long timestamp) {
                DateTimePaxEventData.getInstance().setDate(timestamp);
            }

            @Override public void onTimeChanged(int timeindex) {
                DateTimePaxEventData.getInstance().setTime(timeindex);
            }

            @Override public void onPaxChanged(int pax) {
                DateTimePaxEventData.getInstance().setPax(pax);
            }
        });
        // The defaults are copied into the singleton explicitly, because resetting the form is not
        // assumed to fire the listener.
        reservationFormWidget.resetToDefaults();
        DateTimePaxEventData.getInstance().setDate(reservationFormWidget.getSelectedCalendar().getTimeInMillis());
        DateTimePaxEventData.getInstance().setTime(reservationFormWidget.getReservationTime());
        DateTimePaxEventData.getInstance().setPax(reservationFormWidget.getReservationPax());

        // Runs after binding; bindClickListeners uses bound fields as well as lookups by id.
        bindClickListeners(view);

        // animation config
        if (AppConstants.showLaunchAnimation) {
            // show layout
            animateHomeIn();
            animateBookingIn();
        } else {
            // Without the launch animation the overlay is hidden, the booking block shown and the
            // presenter started at once; with it, animateBookingIn starts the presenter once the
            // fade-in ends.
            mViewMainHomeAnim.setVisibility(View.INVISIBLE);
            mBackgroundBooking.setVisibility(View.VISIBLE);
            initHomePresenter();
        }
        // change layout when displays
        updateHomeLayout();
        // config listener to check gesture
        setupScrollListener();
        // Init listener for DealYouLove view pager
        suggestDealVp.setDealSuggestedViewPagerListener(new DealSuggestViewPager.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (dealsHasMore) {
                    homePresenter.loadMoreDeals();
                    HGWApplication.getInstance().trackFirebaseScreen("Deals You'll Love");
                } else suggestDealVp.addDealYouLoveItems(null);
            }
        });

        // Created last, so showUpcomingReservation and the review dialog can use it only after
        // onViewCreated; checkUpcoming in onResume runs after this.
        reviewPresenter = new ReservationVoucherPresenter(this);
        trackViewHome();
    }

    /**
     * Runs on the main thread. After login it refreshes the payment result and shows or hides the
     * banner on loyalty membership alone; unlike updateRewardsBanner, the banned and suspended
     * statuses are not checked here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processLoginSuccess(LoginEvent loginEvent){
        Logger.info("Received Login Event and refresh Banner");
        HGWApplication.getInstance().refreshPaymentResult();
        // While loyalty is disabled the banner visibility is left unchanged.
        if (HGWApplication.isLoyaltyEnabled()) {
            if (UserProfilePreference.getInstance().getUserProfile().isLoyaltyMember()){
                if(viewHungryRewards.getVisibility() != View.GONE){
                    viewHungryRewards.setVisibility(View.GONE);
                }
            } else {
                viewHungryRewards.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Always creates a new presenter. Home data is requested here only when HomePreference's
     * first-animation flag is false; otherwise nothing is loaded from this method.
     */
    public void initHomePresenter() {
        homePresenter = new hgwr.android.app.presenter.home.HomePresenter(this);
        // The flag is read from HomePreference each time this runs, not cached in the fragment.
        boolean reloadShimmer = HomePreference.getInstance().getFirstAnimation();
        if (!reloadShimmer)
        refreshHomeData();
    }

    /**
     * Fills the deals section. A non-empty list hides the shimmer, sizes the pager from the screen
     * width and hands it the items; a null or empty list hides the whole section.
     */
    @Override
    public void showDeals(List<DealYouLoveItemData> mDealYouLoveItems, int count, boolean hasMore, String error) {
        shimmerDealYouLove.stopShimmerAnimation();

        // Recorded before anything else, so the load-more listener sees the new value even when
        // the list is empty.
        this.dealsHasMore = hasMore;
        dealsLoaded = true;
        dealsSucceeded = !AppUtils.isUnresolvedHostError(error);
        // ListUtils treats null and empty the same way, so both hide the section.
        if (!ListUtils.isNullOrEmpty(mDealYouLoveItems)) {
            Logger.warn("getDealsYouLoveResponse "+new Gson().toJson(mDealYouLoveItems));
            //hide shimmer
            shimmerDealYouLove.setVisibility(View.GONE);
            suggestDealVp.setVisibility(View.VISIBLE);

            viewDealYouLove.setVisibility(View.VISIBLE);
            //match image size and resize progress bar
            ImageUtils.setViewSizeToScreenWidth(getActivity(), suggestDealVp, 3, 2);
            suggestDealVp.setDealRestaurantPromotionItemListFromDealYouLove(mDealYouLoveItems);
        }else{
            viewDealYouLove.setVisibility(View.GONE);
        }
        checkAllLoaded(error);
    }

    /**
     * Starts true so that retryConnection does not request another deals page before any page has
     * failed.
     */
    boolean dealsPageSucceeded = true;

    /**
     * Appends a later deals page. On a host error the presenter's page counter is rolled back and
     * the base class shows the no-internet state at once, without waiting for the other sections.
     */
    @Override
    public void showDealsPage(List<DealYouLoveItemData> dealYouLoveItems, String error) {
        if (dealYouLoveItems != null && dealYouLoveItems.size() > 0) {
            suggestDealVp.addDealYouLoveItems(dealYouLoveItems);
        }
        // The rollback makes the next loadMoreDeals request the failed page again.
        if (AppUtils.isUnresolvedHostError(error)) {
            homePresenter.rollbackDealsPage();
        }
        dealsPageSucceeded = !AppUtils.isUnresolvedHostError(error);
        // This page error goes through showNoInternetIfError directly, unlike the four first-page
        // sections, which go through checkAllLoaded.
        showNoInternetIfError(error);
    }

    /**
     * Fills the editor's pick. A module fills the card and shows the section; null hides the
     * section. Either way the section counts as loaded.
     */
    @Override
    public void showModule(ModuleItem module, String error) {
        shimmerEditorPick.stopShimmerAnimation();
        shimmerEditorPick.setVisibility(View.GONE);
        editorLoaded = true;
        editorSucceeded = !AppUtils.isUnresolvedHostError(error);
        // updateEditorPick runs before the section is shown, so it is filled before it becomes
        // visible.
        if (module != null) {
            updateEditorPick(module);
            editorPickView.setVisibility(View.VISIBLE);

        }else {
            editorPickView.setVisibility(View.GONE);
        }
        checkAllLoaded(error);
    }

    /**
     * These ReservationListView callbacks are required by the interface; this screen ignores their
     * results.
     */
    @Override
    public void showMoreReservations(List<ReservationItem> reservations, String error) {

    }
    @Override
    public void showEditedReservation(ReservationItem reservation, String error) {

    }

    @Override
    public void showCreatedReservation(ReservationItem item, String throwableMessage) {

    }

    @Override
    public void showDeleteReservationResult(String error) {

    }

    /**
     * A non-null page marks reservations as checked, picks the upcoming card and then asks for the
     * latest history. A null page only asks for history when no card is showing.
     */
    @Override
    public void showReservationsPage(List<ReservationItem> reservationItemList, int total, String throwableMessage) {
        reservations = reservationItemList;
        // syncEvent stays set once created, so every later non-null page also calls
        // showReservationReview; the tag check there keeps dialogs from stacking.
        if (reservationItemList != null) {
            upcomingChecked = true;
            showUpcomingReservation(reservationItemList);
            // show the review dialog once both this response and the app version check have arrived
            if(syncEvent != null) {
                Logger.info("showReservationReview() getReservationWithVoucherTotalListResponse");
                showReservationReview();
            }else {
                syncEvent = new SyncEvent();
            }

            checkLatestHistory();
        }else {
            // With a card already visible, a failed page leaves it as it is and skips the history
            // request.
            if (mViewUpcoming.getVisibility() == View.GONE){
                checkLatestHistory();

            }
        }
    }

    /**
     * Requests the latest reservation history for the logged-in email; the answer arrives in
     * showReservationList. Without a profile or with an empty email nothing is sent.
     */
    private void checkLatestHistory() {
        Logger.info("check latest history..");
        if (upsertPresenter == null) {
            upsertPresenter = new ReservationUpsertPresenter(this);
        }
        // The presenter is created on demand above, so this can run before checkUpcoming has ever
        // been called.
        if (UserProfilePreference.getInstance().getUserProfile() != null) {
            if (!TextUtils.isEmpty(UserProfilePreference.getInstance().getUserProfile().getEmail())) {
                upsertPresenter.loadLatestHistory(UserProfilePreference.getInstance().getUserProfile().getEmail());
            }
        }
    }

    /**
     * The list itself is not used; when there is no upcoming reservation, the card is hidden and
     * the header height recomputed.
     */
    @Override
    public void showReservationList(List<ReservationItem> reservationItemList, int count, String error) {
        if (upcomingReservation == null) {
            Logger.info("getReservationListResponse not CHECK showLatestHistoryReservation ");
            mViewUpcoming.setVisibility(View.GONE);
            updateHomeLayout();
        }
    }

    @Override
    public void showMoreNewToBookRestaurants(List<RestaurantDetailItem> restaurants, String throwableMessage) {

    }

    /**
     * Sorts the caller's list in place using ReservationItem's own ordering, then takes the first
     * entry that has a restaurant, is booked after the current time and has an upcoming status.
     * Nothing matching sets upcomingReservation to null and leaves the card's visibility alone.
     */
    public void showUpcomingReservation(List<ReservationItem> reservationItemList){
        // find the first future reservation with an upcoming status
        Collections.sort(reservationItemList);
        // -1 means no match; the loop stops at the first match, so the sort order decides which
        // booking is shown.
        int index = -1;
        for (int i = 0; i < reservationItemList.size(); i++) {
            // The booking time is compared with the current time in milliseconds, each time
            // through the loop.
            if (reservationItemList.get(i).hasRestaurant()
                    && reservationItemList.get(i).getBookingDateInMilisecond() > Calendar.getInstance().getTimeInMillis()
                    && reservationItemList.get(i).isUpcomingReservationFromStatus()) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            upcomingReservation = reservationItemList.get(index);

            mViewUpcoming.setVisibility(View.VISIBLE);

            // change layout when upcoming
            updateHomeLayout();

            // change to upcoming layout
            mTextReservationName.setText(upcomingReservation.getRestaurant().getRestaurantNameWithOutlet());
            mTextReservationTime.setText(upcomingReservation.getDateTimePaxDescriptionOnHome());

            imgReservationCalendar.setVisibility(View.VISIBLE);
            mTextReservationTime.setVisibility(View.VISIBLE);
            rlVoucherReservation.setVisibility(View.VISIBLE);
            // This first count comes from the reservation itself; the voucher request below can
            // replace it in showRestaurantVouchers.
            int voucherCount = upcomingReservation.getAvailableVoucherTotal();
            Logger.info("Bought voucher: " + voucherCount);

            // For example, 1 uses the singular string, 2 or more the plural one, and 0 hides the
            // count.
            if (voucherCount > 0) {
                if (voucherCount == 1) {
                    tvVoucherCount.setText(getString(R.string.voucher_reservation_total, voucherCount));
                } else {
                    tvVoucherCount.setText(getString(R.string.voucher__reservation_total_greaterthanone, voucherCount));
                }
                tvVoucherCount.setVisibility(View.VISIBLE);
            } else {
                tvVoucherCount.setVisibility(View.GONE);
            }

            Logger.info("Bought voucher get...");

            String textVoucher = getString(R.string.reservation_view);

            tvViewReservation.setText(textVoucher);
            // load the vouchers of the upcoming reservation's restaurant
            reviewPresenter.loadRestaurantVouchers(upcomingReservation.getRestaurant().getTabledbId());

        } else {
            // The card is not hidden here; showReservationList and checkUpcoming hide it.
            upcomingReservation = null;
        }
    }

    /**
     * The main header height is the status bar, plus the measured booking block and red header,
     * plus two margin dimensions, plus the upcoming card when it is visible. The scroll listener
     * depends on this value and treats 0 as not laid out.
     */
    public void updateHomeLayout() {
        // screen width
        int realWidth = AppUtils.screenWidth(getActivity());
        // status bar height
        int heightStatusBar = AppUtils.statusBarHeight(getActivity());
        // booking view height
        int heightBookView = measureHeight(mBackgroundBooking);
        // red view height
        int heightRedView = measureHeight(mRlRed);
        // set new layout to listener can handle logic
        ViewGroup.LayoutParams params = mViewMainHome.getLayoutParams();
        // The width is set to the full screen width, not to the parent's width.
        params.width = realWidth;
        // For example, 24 + 400 + 300 + 32 + 16 gives 772 px.
        params.height = heightStatusBar + heightBookView + heightRedView + getResources().getDimensionPixelSize(R.dimen.between_section_standard_margin) + getResources().getDimensionPixelSize(R.dimen.left_right_standard_margin);

        // With the card visible its measured height is added, for example 772 + 200 = 972, and the
        // status bar is set to dark mode.
        if (mViewUpcoming.getVisibility() == View.VISIBLE) {
            // height upcoming view
            int heightUpcomingView = measureHeight(mViewUpcoming);
            // set height for upcoming view
            params.height += heightUpcomingView;

            // The shared flag is set whatever the tab, but the status bar itself only changes when
            // tab 0 is current.
            HomeActivity.useLightStatusBar = true;
            // set dark mode for status bar
            if (((HomeActivity) getContext()).getCurrentTabIndex() == 0) {
                StatusBarUtil.setStatusBarDarkMode(getActivity());
            }
        } else {
            HomeActivity.useLightStatusBar = false;
            // clear dark mode for status bar
            if (((HomeActivity) getContext()).getCurrentTabIndex() == 0) {
                StatusBarUtil.clearStatusBarDarkMode(getActivity());
            }
        }
        // Applied last, after the upcoming card's height has been added.
        mViewMainHome.setLayoutParams(params);
    }

    /**
     * Waits 500 ms, then shows and fades in the booking block; once the fade ends it starts the
     * presenter.
     */
    public void animateBookingIn() {
        // wait splash animate finish then animate booking in
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mBackgroundBooking.setVisibility(View.VISIBLE);
                AnimationHelper.fadeIn(getContext(), mBackgroundBooking, new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The global flag is cleared so that a later view creation skips the
                        // animation and starts the presenter at once.
                        AppConstants.showLaunchAnimation = false;
                        // start loading home data
                        initHomePresenter();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        }, 500L);
    }

    /**
     * Appends a later nearby page. Reaching the total, or getting an empty page, puts the adapter
     * in its failed state, which stops further load-more requests; if nothing was loaded at all,
     * the empty message is shown.
     */
    @Override
    public void showMoreNearbyRestaurants(List<RestaurantDetailItem> placeNearModels, int total, String error) {

        if (placeNearModels != null) {

            // The load-more indicator is turned off only when items arrived, before they are
            // appended.
            if (placeNearModels.size() > 0) {
                nearbyAdapter.setLoadMore(false);
                nearbyAdapter.appendRestaurants(placeNearModels);
            }

            // For example, with a total of 25 and 25 items loaded, 25 >= 25 ends paging; an empty
            // page ends it whatever the total is.
            if (nearbyAdapter.getItemCount() >= total || placeNearModels.size() == 0) {
                // everything is loaded
                nearbyAdapter.setLoadStateFailed();
                Logger.info("getPlacesNearYouMoreResponse count: "+nearbyAdapter.getItemCount());
                if(nearbyAdapter.getItemCount() == 0){
                    LocationModel locationModel = LocationPreference.getInstance().getLocation();
                    String placeName = "Orchard";
                    if(locationModel != null){
                        if("MY_LOCATION".equalsIgnoreCase(locationModel.getLocation())){
                            placeName = "you";
                        }else {
                            placeName = locationModel.getLocation();
                        }
                    }
                    placeNearYouRc.setVisibility(View.GONE);
                    emptyPlaceNear.setText(getString(R.string.empty_place_near_where, placeName));
                    emptyPlaceNear.setVisibility(View.VISIBLE);
                }
            }
        }

        // On a host error the page counter is rolled back and the adapter goes back to idle
        // without its load-more row, so the next scroll requests the same page again.
        if (AppUtils.isUnresolvedHostError(error)) {
            homePresenter.rollbackNearbyPage();
            nearbyAdapter.setLoadStateIdle();
            nearbyAdapter.removeLoadMoreItem();
        }
        // Read by retryConnection, which reloads the nearby section from the start through
        // loadLocation.
        nearbySucceeded = !AppUtils.isUnresolvedHostError(error);

    }

    /**
     * Created in setupNearbyRecycler; the nearby show callbacks and the scroll listener all use
     * it.
     */
    private RestaurantListAdapter nearbyAdapter;

    /**
     * Builds the nearby list with the same horizontal, spaced, centre-snapping set-up as the
     * new-on list, plus load-more on scroll.
     */
    private void setupNearbyRecycler() {
        nearbyAdapter = new RestaurantListAdapter(getActivity(), new ArrayList<>(), (item) -> {
            openRestaurant(item);
            HGWApplication.getInstance().trackRestaurantView("HomeNearby", item.getName());
            String name = item.getName();
            StringHelper.passThrough(name);
            app.trackScreenEventWithLabel("Homepage", "HomeNearby", name);
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        placeNearYouRc.setLayoutManager(layoutManager);
        placeNearYouRc.addItemDecoration(new RightSpaceItemDecoration(getActivity()));
        placeNearYouRc.setAdapter(nearbyAdapter);
        CenterSnapHelper centerSnapHelper = new CenterSnapHelper(getActivity());
        centerSnapHelper.attachToRecyclerView(placeNearYouRc);

        // More items are requested when the adapter is idle and the last visible item is within 3
        // of the end. For example, with 10 items and position 7 visible, 10 <= 10 triggers; with
        // position 6 visible it does not.
        placeNearYouRc.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int totalItem = layoutManager.getItemCount();
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                // The load-more state is set before the request, so isLoadStateIdle is false and
                // further scroll events do not send a second request.
                if (nearbyAdapter.isLoadStateIdle() && totalItem <= (lastPosition + 3) && totalItem > 0) {
                    Logger.info("LOAD MORE placeNearYouRc " + lastPosition + "|" + totalItem);
                    nearbyAdapter.setLoadMore(true);
                    homePresenter.loadMoreNearby();
                }
            }
        });
    }

    /**
     * Fills the first nearby page. A non-empty list replaces the items and scrolls to the start;
     * an empty list hides the list and shows the empty message; a null list shows the message
     * without hiding the list. Any exception in the body is caught and ignored.
     */
    @Override
    public void showNearbyRestaurants(List<RestaurantDetailItem> mostRecentRestaurants, int size, String error) {
        try {
            shimmerFrameLayout.stopShimmerAnimation();
            shimmerFrameLayout.setVisibility(View.GONE);
            nearbyLoaded = true;
            nearbySucceeded = !AppUtils.isUnresolvedHostError(error);
            if (mostRecentRestaurants != null) {

                // The place name in the message is "you" in device-location mode, the saved place
                // name otherwise, and "Orchard" when no location is saved.
                if (mostRecentRestaurants.isEmpty()) {
                    if (nearbyAdapter.getItemCount() == 0 || mostRecentRestaurants.size() == 0) {
                        LocationPreference locationPreference = LocationPreference.getInstance();
                        LocationModel locationModel = locationPreference.getLocation();
                        String placeName = "Orchard";
                        if (locationModel != null) {
                            if ("MY_LOCATION".equalsIgnoreCase(locationModel.getLocation())) {
                                placeName = "you";
                            } else {
                                placeName = locationModel.getLocation();
                            }
                        }
                        placeNearYouRc.setVisibility(View.GONE);
                        emptyPlaceNear.setText(getString(R.string.empty_place_near_where, placeName));
                        emptyPlaceNear.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Replacing the items, rather than appending them, resets paging to this first
                    // page.
                    nearbyAdapter.replaceRestaurants(mostRecentRestaurants);
                    placeNearYouRc.smoothScrollToPosition(0);
                    placeNearYouRc.setVisibility(View.VISIBLE);
                    emptyPlaceNear.setVisibility(View.GONE);
                }
            } else {
                // Same place-name choice as in the empty-list branch.
                LocationPreference locationPreference = LocationPreference.getInstance();
                LocationModel locationModel = locationPreference.getLocation();
                String placeName = "Orchard";
                if (locationModel != null) {
                    if ("MY_LOCATION".equalsIgnoreCase(locationModel.getLocation())) {
                        placeName = "you";
                    } else {
                        placeName = locationModel.getLocation();
                    }
                }
                emptyPlaceNear.setText(getString(R.string.empty_place_near_where, placeName));
                emptyPlaceNear.setVisibility(View.VISIBLE);
            }
            checkAllLoaded(error);
        }catch (Exception e){
        }
    }

    /**
     * Opens the voucher list for the given table id with request code 2006, which onActivityResult
     * does not handle separately.
     */
    public void openVoucherList(Context context, String tableDbId) {
        Logger.info("Resstaurant open Voucher IBL screen");
        Intent showVoucherIBL = new Intent(context, VoucherIBLActivity.class);
        showVoucherIBL.putExtra("TABLEDB_ID", tableDbId);
        // Launched from the fragment, so the result comes back to this fragment's
        // onActivityResult.
        startActivityForResult(showVoucherIBL, 2006);
    }

    /**
     * White text and a white location icon mark that a place was chosen from search.
     */
    public void setReservationPlace(String placeName) {
        mTvReservationPlace.setText(placeName);
        mTvReservationPlace.setTextColor(getContext().getResources().getColor(R.color.white));
        mImageReservationPlace.setImageResource(R.mipmap.ic_location_white);
    }

    /**
     * Refreshes the label and creates the presenter if needed. With no saved location it loads the
     * "Orchard" fallback; in device-location mode it locates the device and lets the listener
     * load; with a named place it loads by the saved coordinates and name.
     */
    public void loadLocation() {
        Logger.info("HomeFragment getLocation");
        LocationModel locationModel = LocationPreference.getInstance().getLocation();
        Logger.info("HomeFragment getLocation 11 "+new Gson().toJson(locationModel));
        try {
            updateLocationLabel();
            // The presenter may not exist yet when this is reached from retryConnection before
            // initHomePresenter has run.
            if (homePresenter == null) {
                homePresenter = new hgwr.android.app.presenter.home.HomePresenter(this);
            }
            // With no saved location, the fallback request uses coordinates 0, 0 and the name
            // "Orchard".
            if(locationModel == null){
                homePresenter.loadNearby(0.0, 0.0, "Orchard");
            }else {
                // MY_LOCATION is compared case-insensitively, as in the other places where it is
                // checked.
                if ("MY_LOCATION".equalsIgnoreCase(locationModel.getLocation())) {
                    locateUser();
                } else {
                    homePresenter.loadNearby(locationModel.getMyLat(), locationModel.getMyLong(), locationModel.getLocation());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The other half of the meeting with showReservationsPage: it stores the event and tries the
     * dialog. If no reservation page has arrived yet, findReservationToReview gets null and no
     * dialog shows.
     */
    @Subscribe
    public void checkAppVersionDone(SyncEvent event) {
        syncEvent = event;
        Logger.info("showReservationReview() checkAppVersionDone");
        showReservationReview();
    }

    /**
     * A count of 0 scrolls the home content back to the top; other counts are ignored.
     */
    @Subscribe
    public void scrollTopFragment(CounterEvent counterEvent) {
        if (counterEvent.getCount() == 0) {
            try {
                mScrollView.smoothScrollTo(0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only users who logged in by phone re-check upcoming reservations when the reservation count
     * changes.
     */
    @Subscribe
    public void updateCountReservationUpcoming(ReservationCountEvent updateCountReservationEvent) {
        if (UserProfilePreference.getInstance().isUserLoginByPhone()){
            Logger.info("onReservationListChanged() checkUpcoming");
            checkUpcoming();
        }
    }

    /**
     * A payment result with the selected flag set reloads upcoming reservations, which refreshes
     * the voucher count on the card.
     */
    @Subscribe
    public void updateVoucherList(PaymentResultEventData event) {
        if(event.isSelected()){
            checkUpcoming();
        }
    }

    /**
     * Puts the form back to the date, time and pax carried by the event; a null event is ignored.
     */
    @Subscribe
    public void updateDateTimePaxFromNotification(DateTimePaxEventData dateTimePax) {
        if (dateTimePax != null) {
            reservationFormWidget.restoreState(dateTimePax.date,
                    dateTimePax.time,
                    dateTimePax.pax);
            hgwr.android.app.util.Logger.log("DateTimePaxEventData",
                    "Receive data/time/pax with "+dateTimePax.date+","+dateTimePax.time+","+dateTimePax.pax);
        }
    }

    /**
     * This can be called before the view exists, so shimmers are only touched once getView() is
     * non-null. Sections reset on leaving are asked for again when the tab shows again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getView() != null) {
            startShimmers();
            if (sectionsReset) {
                sectionsReset = false;
                refreshHomeData();
            }
        } else if (!isVisibleToUser && getView() != null) {
            showShimmers();
            sectionsReset = true;
        }
    }

    /**
     * Any ReservationItem posted on the event bus triggers a reload of upcoming reservations.
     */
    @Subscribe
    public void updateReservation(ReservationItem event) {
        checkUpcoming();
    }

    /**
     * Only logs the location it receives; the nearby list is not reloaded from here.
     */
    @Subscribe
    public void updateSyncLocation(LocationModel locationModel) {
        Logger.info("updateSyncLocation Location: "+new Gson().toJson(locationModel));
    }


    /**
     * Any non-null marker resets the form to its defaults and closes the date picker.
     */
    @Subscribe
    public void updateDateTimeReservation(EventMarker eventMarker) {
        if (eventMarker != null) {
            reservationFormWidget.resetToDefaults();
            reservationFormWidget.dismissDatePicker();
        }
    }

    /**
     * With a logged-in email it requests upcoming reservations, whose answer arrives in
     * showReservationsPage. Without a profile or email it marks the check as done, hides the card
     * and recomputes the header.
     */
    public void checkUpcoming() {
        if(upsertPresenter == null){
            upsertPresenter = new ReservationUpsertPresenter(this);
        }
        // Only a null email is checked here, whereas checkLatestHistory also skips an empty email.
        if (UserProfilePreference.getInstance().getUserProfile() != null && UserProfilePreference.getInstance().getUserProfile().getEmail() != null) {
            Logger.info("checkUpcoming() 2 APIs "+ UserProfilePreference.getInstance().getUserProfile().getChildParamsAsString());
            Logger.info("checkUpcoming() 2 APIs "+System.currentTimeMillis());
            upsertPresenter.loadUpcomingReservations(UserProfilePreference.getInstance().getUserProfile().getEmail(),true);
        }else {
            // Marking the check as done stops retryConnection from asking again for a user with no
            // email.
            upcomingChecked = true;
            mViewUpcoming.setVisibility(View.GONE);
            updateHomeLayout();
        }
    }

    /**
     * Only logs the result of the review edit; the screen is not updated after it.
     */
    @Override
    public void showReservationReviewResult(EditReservationReviewResponseWrapper data, String error) {
        Logger.info("Added review "+data);
        try {
            Logger.info("Added review "+new Gson().toJson(data));
        }catch(Exception e){
            e.printStackTrace();
        }

    }
}
