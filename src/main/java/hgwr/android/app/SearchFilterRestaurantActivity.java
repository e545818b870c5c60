/*
 * Runs the restaurant search screen. Text typed into the filter field is debounced through a
 * main-looper Handler into a SearchRunnable, which asks the search presenter for autocomplete or
 * faceted results; the presenter answers through the callbacks that fill the results adapter. With
 * an empty field, the suggestion list shows recent and trending searches from a second presenter,
 * and picking a trending item stores its moduleIdentifier so searching and paging switch to picked
 * restaurants. When started with a reservation date, selecting a restaurant first validates date,
 * time and party size through a third presenter, then opens booking. Response callbacks record
 * lastRequestType, which onRetryConnection reads to repeat that request.
 */
package hgwr.android.app;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;

import hgw.android.app.R;

import app.log.Logger;

import hgwr.android.app.contract.reservation.ReservationSlotView;
import hgwr.android.app.contract.reservation.TimeSlotListView;
import hgwr.android.app.contract.search.RecentSearchView;
import hgwr.android.app.contract.search.RestaurantListView;
import hgwr.android.app.contract.search.RestaurantSearchView;
import hgwr.android.app.contract.search.SearchActionView;
import hgwr.android.app.dialog.BookDialogFragment;
import hgwr.android.app.dialog.ProgressDialogFragment;
import hgwr.android.app.domain.response.reservations.TimeSlotDetailedItem;
import hgwr.android.app.domain.response.restaurants.RestaurantDetailItem;
import hgwr.android.app.domain.response.restaurants.RestaurantFacetsBuildingItem;
import hgwr.android.app.domain.response.restaurants.RestaurantsAutoCompleteResponse;
import hgwr.android.app.domain.response.search.TrendingItemData;
import hgwr.android.app.adapter.SearchFilterAdapter;
import hgwr.android.app.adapter.SuggestSearchAdapter;
import hgwr.android.app.adapter.callback.ItemCallback;
import hgwr.android.app.model.FilterModel;
import hgwr.android.app.mvp.data.RestaurantSearchResult;
import hgwr.android.app.mvp.data.ReservationRequestData;
import hgwr.android.app.mvp.data.event.SessionState;
import hgwr.android.app.mvp.impl.deal.AutoCompletePresenter;
import hgwr.android.app.mvp.impl.deal.RestaurantSearchPresenter;
import hgwr.android.app.reservation.presenter.ValidateDateTimePaxPresenter;
import hgwr.android.app.storage.local.data.RecentSearchItemData;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;
import hgwr.android.app.util.AppUtils;
import hgwr.android.app.util.AppUtils2;
import hgwr.android.app.util.UrlBuilder;
import hgwr.android.app.util2.LocationHelper;
import hgwr.android.app.widget.RecyclerViewLoadMore;
import hgwr.android.app.util2.listener.ViewClickListener2;

import io.supercharge.shimmerlayout.ShimmerLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SearchFilterRestaurantActivity extends BaseActivity implements RestaurantListView, RecentSearchView, TimeSlotListView {

    @BindView(R.id.edt_filter) EditText mEdtFilter;
    @BindView(R.id.image_back) ImageView mImageBack;
    @BindView(R.id.image_filter) ImageView mImageFilter;
    @BindView(R.id.rc_search_filter) RecyclerViewLoadMore mRcSearchFilter;
    @BindView(R.id.image_clean_text) ImageView mImageCleanText;
    @BindView(R.id.view_progress) RelativeLayout mViewProgress;
    @BindView(R.id.rc_suggest_search) RecyclerView mRcSuggestSearch;
    @BindView(R.id.tex_search_again) TextView mTexSearchAgain;
    @BindView(R.id.rl_search_again) RelativeLayout rlSearchAgain;
    @BindView(R.id.add_missing_view) LinearLayout addMissingView;
    @BindView(R.id.rl_add_missing_biz) RelativeLayout rlAddMissingBiz;

    @BindView(R.id.view_shimmer_filter) ShimmerLayout mViewShimmerFilter;
    @BindView(R.id.view_shimmer_suggest) ShimmerLayout mViewShimmerSuggest;

    /**
     * Backing list shared with suggestAdapter and changed in place, then passed back through
     * setItems. Recent items are appended after a header string, while trending items are inserted
     * at the top after their own header, so one list mixes strings and data objects.
     */
    private List<Object> suggestItems;
    private SearchFilterAdapter resultsAdapter;
    private SuggestSearchAdapter suggestAdapter;


    /**
     * Package-private so SearchRunnable can create it on first use and reuse it for later
     * searches, setting a new listener each time.
     */
    LocationHelper locationHelper = null;

    /**
     * Main-looper handler holding at most one pending search, because both posting paths
     * (searchDelayed and searchRestaurantsDelayed) remove debounceRunnable before posting a new
     * one.
     */
    private Handler debounceHandler;
    // Pending search, kept so it can be cancelled before a new one is posted
    private Runnable debounceRunnable;

    /**
     * Taken from the RESERVATION_SEARCH extra. When true, clearing the field shows an unfiltered
     * facet search instead of the suggestion list.
     */
    private boolean reservationSearch = false;

    // Flag that is set when we detect the user is deleting text instead of adding it

    private boolean deletingText = false;

    /**
     * Package-private because SearchRunnable and LocationResultListener read it. A positive value
     * turns on booking behaviour. It is multiplied by 1000 for validation, booking and the session
     * event, while initReservationParam receives the raw seconds.
     */
    long reservationDate; // in seconds
    /**
     * Party size from RESERVATION_PAX. A positive value also turns on keyword tracking for
     * suggestion picks, search-again and the Done action.
     */
    private int pax;
    /**
     * Sent to validation as the time value, and reused as the time slot id when validation returns
     * no error.
     */
    private int reservationTime; // for reservation

    /**
     * Total reported by the last successful showRestaurantSearchResult. Load more keeps asking while
     * fewer items than this are shown.
     */
    private int resultCount;

    /**
     * Package-private because SearchRunnable reads it only when the delayed search actually runs.
     * It is built from intent extras or replaced by the model returned from the filter screen.
     */
    FilterModel filterModel;
    /**
     * Stays set after booking opens, so a VALIDATE_DATE_TIME_PAX retry reuses the last restaurant
     * picked.
     */
    RestaurantDetailItem selectedRestaurant;

    private ReservationSlotView bookingPresenter;


    /**
     * Null until the first response callback runs; while it is null, onRetryConnection does
     * nothing.
     */
    SearchRequestType lastRequestType = null;

    private Unbinder unbinder;

    /**
     * Package-private because SearchRunnable and LocationResultListener send requests through it
     * from outside the activity.
     */
    RestaurantSearchView searchPresenter;
    private SearchActionView recentSearchPresenter;

    /**
     * Set when a trending suggestion is picked. When non-empty, runSearch uses
     * loadPickedRestaurants and load more uses loadMorePickedRestaurants. runSearch clears it whenever it
     * gets an empty id.
     */
    String moduleIdentifier;

    /**
     * Called from onCreate and from onNewIntent. Extras are read first because the branch below
     * depends on the reservationSearch and filterModel values set there. A reservation search asks
     * for results at once with an empty term, without the debounce delay. Otherwise suggestions
     * are loaded only when the field is empty, so a field that already has text is left as it is.
     */
    private void handleIntent(Intent intent) {
        readIntentExtras(intent);

        try {
            app.log.Logger.info("HGWA-630 " + reservationSearch);
            app.log.Logger.info("HGWA-630 " + new Gson().toJson(filterModel));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (reservationSearch) {
            // Add the filter if one is available
            if(filterModel != null) {
                // Uses the model built in readIntentExtras, on which only the neighbourhood,
                // cuisine and good-for lists are set.
                searchPresenter.searchAndFilter("",
                        filterModel.getSortBy(),
                        filterModel.getLatitude(), filterModel.getLongitude(),
                        filterModel.getMinPrice(), filterModel.getMaxPrice(),
                        (float)filterModel.getDistance(),
                        filterModel.getSelectedCuisines(),
                        filterModel.getSelectedNeighbourhoods(),
                        filterModel.getSelectedGoodFors(),
                        filterModel.getSelectedDeals());
            } else {
                // The same neutral arguments SearchRunnable sends when no filter applies.
                searchPresenter.searchAndFilter("",
                        null,
                        0, 0,
                        -1, -1,
                        0,
                        null,
                        null,
                        null, null);
            }
            collectSelectedFilters();
            // The shimmer placeholder stays visible until showRestaurantSearchResult hides it.
            mViewShimmerFilter.setVisibility(View.VISIBLE);
        }else {
            try {
                Logger.info("HGWA-630 " + mEdtFilter.getText().toString());
                Logger.info("getIntentDataAndSearch -630 " + new Gson().toJson(filterModel));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The list is cleared first because showRecentSearches appends to it. Without the
            // clear, a second intent would list the recent searches twice.
            if (TextUtils.isEmpty(mEdtFilter.getText().toString())) {
                if (suggestItems != null)
                    suggestItems.clear();
                recentSearchPresenter.loadRecentAndTrendingSearches("");
                mViewShimmerSuggest.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Called directly when the user is logged in by phone, or from onActivityResult after the
     * login screen returns RESULT_OK for request 1996.
     */
    private void openAddMissingBusiness() {
        Intent intent = new Intent(SearchFilterRestaurantActivity.this, AddMissingBusinessActivity.class);
        intent.putExtra("MISSING_BIZ_SELECTION_RESTAURANT_NAME", mEdtFilter.getText().toString());

        Logger.info("Name: " + mEdtFilter.getText());
        startActivity(intent);
    }

    private void setupClickListeners() {
        mEdtFilter.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mEdtFilter != null) {
                    String filterText = mEdtFilter.getText().toString();

                    // With an empty field, focus changes leave the clear icon's visibility as it
                    // was.
                    if (filterText.length() > 0) {
                        if (hasFocus) {
                            mImageCleanText.setVisibility(View.VISIBLE);
                        } else {
                            mImageCleanText.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });


        findViewById(R.id.image_clean_text).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                // Only two or more characters can have a search pending or running, since
                // afterTextChanged searches only past one trimmed character. Both the request in
                // flight and the queued runnable are stopped before resetting.
                if (mEdtFilter.getText().toString().length() > 1) {
                    if (searchPresenter != null) {
                        searchPresenter.cancel();
                    }
                    debounceHandler.removeCallbacks(debounceRunnable);

                    // A reservation search shows the unfiltered facet results again; any other
                    // search reloads the suggestion list.
                    if(reservationSearch ) {
                        runSearch("", null, false);
                    } else {
                        showSuggestions();
                    }
                }
                // Clearing fires afterTextChanged with empty text. beforeTextChanged sees start 0
                // and after 0 there, so deletingText is false and that pass only hides the icon
                // and the empty-state views.
                mEdtFilter.setText("");
            }
        });

        findViewById(R.id.image_back).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                finish();
            }
        });

        findViewById(R.id.image_filter).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {

                // Opens the filter screen with the current model only while the icon is visible.
                // The chosen model comes back in onActivityResult under request 1992.
                if (mImageFilter.getVisibility() == View.VISIBLE) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("FILTER_MODEL", filterModel);
                    Intent intent = new Intent(SearchFilterRestaurantActivity.this, FilterActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1992);
                 }
            }
        });

        findViewById(R.id.rl_search_again).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                // Goes down the autocomplete path, unless a trending module is still set, in which
                // case runSearch loads the picked restaurants instead.
                runSearch(mEdtFilter.getText().toString(), moduleIdentifier, true);
            }
        });

        findViewById(R.id.rl_add_missing_biz).setOnClickListener(new ViewClickListener2() {
            @Override

            public void onViewClick(View v) {
                // Adding a business needs a phone login. Without one, the login screen opens, and
                // its RESULT_OK for request 1996 opens the form.
                if (UserProfilePreference.getInstance().isUserLoginByPhone()) {
                mRcSuggestSearch.setVisibility(View.GONE);
                openAddMissingBusiness();
                HGWApplication.getInstance().trackFirebaseScreen("Search Results-Add a missing restaurant");
                } else {
                    Intent intent = new Intent(SearchFilterRestaurantActivity.this, LoginSignUpActivity.class);
                    startActivityForResult(intent, 1996);
                }
            }
        });

    }

    private void setupResultsList() {
        resultsAdapter = new SearchFilterAdapter(this);
        // onCreate calls this before handleIntent; readIntentExtras sets it again from the extras.
        resultsAdapter.setRestaurantFilterOn(reservationDate > 0);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRcSearchFilter.setLayoutManager(linearLayoutManager);
        mRcSearchFilter.setAdapter(resultsAdapter);
        resultsAdapter.setListener(new ItemCallback() {
            @Override
            public void accept(Object data) {
                // Cuisine options and building facets open CuisineActivity carrying the
                // reservation values and the filter; restaurant rows open their detail page.
                if (data instanceof RestaurantSearchResult.Option) {
                    openCuisineSearch(((RestaurantSearchResult.Option) data).getLabel());
                    AppUtils2.noOp("onItemClick", "validate itemSearchCuisineOnClick: ");
                } else if (data instanceof RestaurantDetailItem) {

                        AppUtils2.noOp("onItemClick", "validate RestaurantDetailItem: ");
                        RestaurantDetailItem item = (RestaurantDetailItem) data;
                        RestaurantDetailActivity.startWithItem(SearchFilterRestaurantActivity.this, item.getId(), item);
                        application.trackScreenEventWithLabel("Search","SearchRestaurant", item.getRestaurantNameWithOutlet());
                    }

                else if (data instanceof RestaurantFacetsBuildingItem) {
                    openBuildingSearch(((RestaurantFacetsBuildingItem) data).getTerm());
                }
            }

            @Override
            public void onItemSelected(Object data) {

                // With a reservation date, selecting a restaurant looks up its slots, and the
                // answer arrives in showValidationResult. selectedRestaurant must be set before
                // validateReservation because that callback and openReservation read it. The progress dialog
                // shown here is dismissed there.
                if (data instanceof RestaurantDetailItem) {
                    if (reservationDate > 0) {
                        Logger.info("Home book when search " + new Gson().toJson(data));
                        ProgressDialogFragment.showProgress(getSupportFragmentManager());
                        selectedRestaurant = (RestaurantDetailItem) data;
                        AppUtils2.noOp("onChildOfItemClick", "validate book: " + pax + "|" + reservationTime);

                        // reservationDate is in seconds, so it is sent as milliseconds.
                        bookingPresenter.validateReservation(selectedRestaurant.getId(), reservationDate * 1000, reservationTime, pax, selectedRestaurant.isPremiumBooking());

                        HGWApplication.getInstance().trackRestaurantView("Book1Click", selectedRestaurant.getName());

                    } else {
                        Logger.info("Exxplore book when search " + new Gson().toJson(data));

                        RestaurantDetailItem item = (RestaurantDetailItem) data;
                        RestaurantDetailActivity.startWithItem(SearchFilterRestaurantActivity.this, item.getId(), item);
                        application.trackScreenEventWithLabel("Search","SearchRestaurant", item.getRestaurantNameWithOutlet());
                    }


                }
            }
        });

        mRcSearchFilter.setOnMoreListener(new RecyclerViewLoadMore.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePos) {
                // Example: with resultCount 45 and 20 items shown, the next page is requested;
                // once 45 are shown, the loading row is hidden instead. An empty facet response
                // never resets resultCount, so the previous total still applies.
                if (overallItemsCount < resultCount) {
                    // show loading
                    resultsAdapter.showLoadMore();


                    // Pages follow the mode of the first page: picked restaurants while
                    // moduleIdentifier is set, keyword or facet search otherwise.
                    if (TextUtils.isEmpty(moduleIdentifier)) {
                        searchPresenter.loadMoreSearchResults();
                    }else {
                        searchPresenter.loadMorePickedRestaurants(moduleIdentifier);
                    }

                } else {
                    // hide loading view
                    resultsAdapter.hideLoadMore();
                }
            }

        });

        mRcSearchFilter.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls (positive dy) hide the keyboard and the clear icon.
                if (dy > 0) {
                    hideKeyboardAndClearIcon();
                }
            }
        });
    }

    private void setupSuggestList() {
        suggestItems = new ArrayList<>();
        suggestAdapter = new SuggestSearchAdapter();
        // The adapter receives the same list object, so changes made by the callbacks show up when
        // setItems is called again with it.
        suggestAdapter.setItems(this, suggestItems);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRcSuggestSearch.setLayoutManager(linearLayoutManager);
        mRcSuggestSearch.setAdapter(suggestAdapter);

        suggestAdapter.setListener(data -> {
            onSuggestionSelected(data);
            // Tracks the text that onSuggestionSelected has just put into the field, and only when
            // a party size is set.
            if(pax > 0) {
                List<String> list = new ArrayList<>();
                list.add(mEdtFilter.getText().toString());
                HGWApplication.getInstance().trackKeywordEvent("ExploreSearch", list);
            }
        });
    }

    /**
     * Drops the previous trending block but keeps recent searches, so a repeated trending response
     * does not stack. Items are removed through the iterator to avoid a
     * ConcurrentModificationException. Nothing is removed when the header string is absent, even
     * if trending items are still present.
     */
    private void removeTrendingHeader() {
        if(suggestItems.contains(getResources().getString(R.string.recommended_for_you))) {
            // remove the trending header and the trending items
            suggestItems.remove(getResources().getString(R.string.recommended_for_you));
            for (Iterator<Object> iterator = suggestItems.iterator(); iterator.hasNext(); ) {
                Object dataItem = iterator.next();
                if (dataItem instanceof TrendingItemData) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * showMoreSearchResults sets SEACH_FILTER_MORE. The assignment here must come after that
     * call so retry uses the keyword page instead.
     */
    @Override
    public void showMoreRestaurantsWithBuildingName(List<RestaurantDetailItem> list, String next) {
        showMoreSearchResults(list, next);
        lastRequestType = SearchRequestType.PICKED_RESTAURANT_MORE;
        onErrorReceived(next);

    }

    public void openBuildingSearch(String buildingId) {
        // Open building pages
        CuisineActivity.startForBuilding(this, buildingId, reservationDate,
                reservationTime, pax, filterModel);
    }

    public void openCuisineSearch(String groupJson) {
        CuisineActivity.startForReservation(this, groupJson, reservationDate,
                reservationTime, pax, filterModel);
    }
    /**
     * Hands the restaurant back to the calling screen as JSON under SEARCH_FILTER_RESTAURANT_MODEL
     * and closes. Reached from onActivityResult for request 1994.
     */
    public void returnPickedRestaurant(RestaurantDetailItem restaurant) {
        Bundle bundle = new Bundle();
        bundle.putString("SEARCH_FILTER_RESTAURANT_MODEL", new Gson().toJson(restaurant));
        Intent returnIntent = new Intent();
        returnIntent.putExtras(bundle);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Shows the results list in place of the suggestions and empty-state views, then schedules the
     * request. An empty moduleIdentifier clears the field, which ends picked-restaurant mode for
     * paging and retry, and goes through SearchRunnable. A non-empty one loads that module and
     * ignores isAutoComplete. The SERPView event fires only when the adapter already holds items
     * from an earlier search.
     */
    public void runSearch(String searchTerm, String moduleIdentifier, boolean isAutoComplete) {
        if (resultsAdapter != null && resultsAdapter.getItemCount() > 0) {
            application.trackNonInteractionEvent("SERP","SERPView");
        }

        mRcSearchFilter.setVisibility(View.VISIBLE);
        mRcSuggestSearch.setVisibility(View.GONE);
        mTexSearchAgain.setVisibility(View.GONE);
        addMissingView.setVisibility(View.GONE);

        if (TextUtils.isEmpty(moduleIdentifier)) {
            this.moduleIdentifier = null;

            searchDelayed(searchTerm, isAutoComplete);
        } else {
            searchRestaurantsDelayed(searchTerm, moduleIdentifier);

        }
    }

    /**
     * Uses the same one-second delay and the same handler and runnable field as searchDelayed, so
     * a pending search of either kind replaces the other.
     */
    private void searchRestaurantsDelayed(String searchTerm, String moduleIdentifier) {
        mViewProgress.setVisibility(View.VISIBLE);

        // Remove previously added delays
        debounceHandler.removeCallbacks(debounceRunnable);

        debounceRunnable = new Runnable() {
            @Override
            public void run() {

                  searchPresenter.loadPickedRestaurants(moduleIdentifier);

            }
        };

        debounceHandler.postDelayed(debounceRunnable, 1000);
    }

    private void trackHomeSearchScreen() {
        Map<String, Object> params = new HashMap<>();
        params.put("ScreenName", "HomeSearch");
        HGWApplication.getInstance().trackNamedEvent("HomeSearch", params);
    }

    @Override
    protected void onRetryConnection() {
        // Repeats the recorded request using the current field text and moduleIdentifier, not the
        // values of the request that failed.
        if (lastRequestType != null) {
            switch (lastRequestType) {
                case AUTOCOMPLETE: {
                    runSearch(mEdtFilter.getText().toString(),null, true);
                    break;
                }
                case TRENDING: {
                    if (suggestItems != null)
                        suggestItems.clear();
                    recentSearchPresenter.loadRecentAndTrendingSearches("");
                    break;
                }
                // Both first-page kinds rerun runSearch with the current moduleIdentifier, which
                // chooses between the keyword and module requests.
                case SEARCH_FILTER:
                case PICKED_RESTAURANT: {
                    runSearch(mEdtFilter.getText().toString(), moduleIdentifier, false);
                    break;
                }
                case SEACH_FILTER_MORE: {
                    // The page is rolled back before loading more here, while
                    // PICKED_RESTAURANT_MORE calls its load directly.
                    searchPresenter.rollbackPage();
                    searchPresenter.loadMoreSearchResults();
                    break;
                }
                case PICKED_RESTAURANT_MORE: {
                    searchPresenter.loadMorePickedRestaurants(moduleIdentifier);
                    break;
                }
                // Only retried while a restaurant is still selected. The progress dialog is shown
                // again because showValidationResult dismisses it.
                case VALIDATE_DATE_TIME_PAX: {
                    if (selectedRestaurant != null) {
                        ProgressDialogFragment.showProgress(getSupportFragmentManager());
                        bookingPresenter.validateReservation(selectedRestaurant.getId(), reservationDate * 1000, reservationTime, pax, selectedRestaurant.isPremiumBooking());
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void showPromotionTimeSlots(List<TimeSlotDetailedItem> timeSlots, String error) {

    }

    @Override
    public void showReservationTimeSlots(List<TimeSlotDetailedItem> timeSlots, String error) {

    }

    /**
     * An empty error means the requested time is free, and booking opens with reservationTime as
     * the slot. An unresolved-host error is recorded for retry. Any other error shows the returned
     * slots, from which the user picks another time or opens the restaurant page.
     */
    @Override
    public void showValidationResult(List<TimeSlotDetailedItem> timeSlots, int shiftId, String error) {
        ProgressDialogFragment.dismissProgress();
        if (TextUtils.isEmpty(error)) {
            openReservation(reservationTime,  shiftId);
        } else if (AppUtils.isUnresolvedHostError(error)) {
            lastRequestType = SearchRequestType.VALIDATE_DATE_TIME_PAX;
            onErrorReceived(error);
        } else {
            AppUtils2.noOp("QuyNguyen", "validateReservationResponse: ");
            BookDialogFragment.showBookDialog(timeSlots, getSupportFragmentManager(), new BookDialogFragment.SelectionListener() {
                @Override
                public void onTimeSlotSelected(TimeSlotDetailedItem timeSlotDetailedItem) {
                    openReservation(timeSlotDetailedItem.getTimeSlotId(), timeSlotDetailedItem.getShiftId());
                }

                @Override
                public void onChooseAnotherTime() {
                    // Reads selectedRestaurant, which onItemSelected set before starting
                    // validation.
                    RestaurantDetailActivity.startWithSearchFlag(SearchFilterRestaurantActivity.this,
                            selectedRestaurant.getId(), true, selectedRestaurant);
                }
            });
        }
    }

    @Override
    public void onRecentSearchSaved(String error) {

    }

    @Override
    public void showUnavailableDates(List<Long> dates, String error) {

    }

    @Override
    public void showMorePickedRestaurants(List<RestaurantDetailItem> restaurants, String error) {

    }

    /**
     * Appends a page and records SEACH_FILTER_MORE, so a failed page is retried with a rollback.
     * The loading row is hidden in every case. SERP20 fires on each page once the adapter holds 20
     * or more items, and SERP50 on each page while it holds 21 to 50.
     */
    @Override
    public void showMoreSearchResults(List<RestaurantDetailItem> restaurants, String next) {
        if (null != restaurants && !restaurants.isEmpty()) {

            resultsAdapter.appendRestaurants(restaurants);
            if (20 <= resultsAdapter.getItemCount()) {
                application.trackNonInteractionEvent("SERP", "SERP20");
            }
            if (21 <= resultsAdapter.getItemCount() && 50 >= resultsAdapter.getItemCount()) {
                application.trackNonInteractionEvent("SERP", "SERP50");
            }

            for (RestaurantDetailItem restaurantDetailItem : restaurants) {
                app.log.Logger.info("status: loadMoreResponse " + restaurantDetailItem.getBusinessStatus());
            }

        } else {
            resultsAdapter.hideLoadMore();
        }
        resultsAdapter.hideLoadMore();
        lastRequestType = SearchRequestType.SEACH_FILTER_MORE;
        onErrorReceived(next);


    }

    /**
     * Trending items end up above any recent searches whatever order the two responses arrive in.
     * For example, a header with 3 recents plus 2 trending gives: trending header, 2 trending,
     * recent header, 3 recents.
     */
    @Override
    public void showTrendingSearches(List<TrendingItemData> list, String error) {
        mViewProgress.setVisibility(View.GONE);
        mViewShimmerSuggest.stopShimmerAnimation();
        mViewShimmerSuggest.setVisibility(View.GONE);

        //load data and reload adapter
        //add header
        if (list != null && list.size() > 0) {
            // The suggestion list is shown only if the results list is hidden, so a late trending
            // response does not cover results.
            if (mRcSearchFilter.getVisibility() != View.VISIBLE) {
                mRcSuggestSearch.setVisibility(View.VISIBLE);
            }

            removeTrendingHeader();

            //trending
            suggestItems.add(0, getResources().getString(R.string.recommended_for_you));
            suggestItems.addAll(1, list);
            suggestAdapter.setItems(this, suggestItems);
        }
        lastRequestType = SearchRequestType.TRENDING;
        onErrorReceived(error);

    }

    @Override
    public void showAutoComplete(RestaurantsAutoCompleteResponse response, String next) {
        // Counts as a hit when either the restaurant results or the building facets are non-empty.
        if ((response != null
                && (response.getResults() != null && !response.getResults().isEmpty()))
                || (response != null
                && response.getGroupItems() != null
                && response.getGroupItems().getFacets() != null
                && response.getGroupItems().getFacets().getBuilding() != null
                && !response.getGroupItems().getFacets().getBuilding().isEmpty())) {
            mRcSearchFilter.setVisibility(View.VISIBLE);
            mTexSearchAgain.setVisibility(View.GONE);
            addMissingView.setVisibility(View.GONE);
            resultsAdapter.setBuildingFilterOn(TextUtils.isEmpty(moduleIdentifier));
            // Paging is turned on here, unlike showRestaurantSearchResult, which turns it off.
            resultsAdapter.setHasMore(true);
            resultsAdapter.setAutoCompleteResults(response, this);

            // Fewer than 10 results, or a hit made only of building facets, means there is no
            // further page, so the loading row is hidden at once.
            if (response.getResults() == null || 10 > response.getResults().size()) {
                resultsAdapter.hideLoadMore();
            }

            mRcSearchFilter.scrollToPosition(0);
            // resultCount is set only by showRestaurantSearchResult, so these buckets use the last
            // facet search total, not this response.
            if (10 >= resultCount) {
                application.trackScreenEventWithLabel("SERP", "SERP10", "First 10 results");
            }
            if  (11 <= resultCount && 20 >= resultCount) {
                application.trackScreenEventWithLabel("SERP", "SERP20", "11 \u00ad 20 results");
            }
            if (21 <= resultCount && 50 >= resultCount) {
                application.trackScreenEventWithLabel("SERP", "SERP50", "21 \u00ad 50 results");
            }
        } else {
            // No hits: shows the search-again text and the add-missing link, and hides both lists.
            mTexSearchAgain.setVisibility(View.VISIBLE);
            addMissingView.setVisibility(View.VISIBLE);
            mRcSearchFilter.setVisibility(View.GONE);
            mRcSuggestSearch.setVisibility(View.GONE);
        }
        mViewProgress.setVisibility(View.GONE);
        lastRequestType = SearchRequestType.AUTOCOMPLETE;
        onErrorReceived(next);

    }

    /**
     * Also reached from showPickedRestaurants. A hit needs restaurants or options, and only then
     * is resultCount updated. An empty response therefore keeps the previous total for load more.
     */
    @Override
    public void showRestaurantSearchResult(RestaurantSearchResult results, int resultCount, String next) {
        mViewShimmerFilter.stopShimmerAnimation();
        mViewShimmerFilter.setVisibility(View.GONE);

        if ((results != null
                && ((results.getRestaurants() != null && results.getRestaurants().size() > 0)))
                || (results != null
                && ((results.getOptions() != null && results.getOptions().size() > 0)))) {
            mRcSearchFilter.setVisibility(View.VISIBLE);
            mTexSearchAgain.setVisibility(View.GONE);
            addMissingView.setVisibility(View.GONE);
            resultsAdapter.setBuildingFilterOn(TextUtils.isEmpty(moduleIdentifier));
            resultsAdapter.setHasMore(false);
            resultsAdapter.setFacetResults(results, this);

            mRcSearchFilter.scrollToPosition(0);
            this.resultCount = resultCount;

            if (results.getRestaurants() != null) {
                for (RestaurantDetailItem restaurantDetailItem :results.getRestaurants()) {
                    app.log.Logger.info("status: " + restaurantDetailItem.getBusinessStatus());
                }
            }

                app.log.Logger.info("status: " + new Gson().toJson(results));

            // SERP10 fires when the adapter holds at least 10 items after this first page.
            if (10 <= resultsAdapter.getItemCount()) {
                application.trackNonInteractionEvent("SERP", "SERP10");
            }
        } else {
            app.log.Logger.info("status: " + "no value");
            mTexSearchAgain.setVisibility(View.VISIBLE);
            addMissingView.setVisibility(View.VISIBLE);
            mRcSearchFilter.setVisibility(View.GONE);
        }
        mViewProgress.setVisibility(View.GONE);
        lastRequestType = SearchRequestType.SEARCH_FILTER;
        onErrorReceived(next);
    }

    @Override
    public void showMoreRestaurantsWithCuisine(List<RestaurantDetailItem> restaurants, String next) {

    }

    /**
     * Appends after whatever suggestItems already holds, so callers clear it before loading.
     * Trending items may be inserted above these later.
     */
    @Override
    public void showRecentSearches(List<RecentSearchItemData> list, String error) {
        mViewShimmerSuggest.stopShimmerAnimation();
        mViewShimmerSuggest.setVisibility(View.GONE);
        mViewProgress.setVisibility(View.GONE);
        if (list != null && list.size() > 0) {
            mRcSuggestSearch.setVisibility(View.VISIBLE);

            //recent search
            suggestItems.add(getResources().getString(R.string.your_recent_search));
            suggestItems.addAll(list);
            suggestAdapter.setItems(this, suggestItems);
        }
    }

    /**
     * Does nothing unless a restaurant is selected and bookable. Premium booking opens an in-app
     * browser URL built from the slug, tabledb id, date in milliseconds, slot and party size.
     * Other bookings are serialised to JSON for ReservationActivity.
     */
    public void openReservation(int timeSlotId, int shiftId) {
        RestaurantDetailItem restaurant = selectedRestaurant;
        if (restaurant != null && restaurant.isBookable()) {
            if (selectedRestaurant.isPremiumBooking()) {
                Intent intent = new Intent(this, InAppBrowserActivity.class);
                intent.putExtra("URL_IN_APP_BROWSER", UrlBuilder.buildBookingUrl(selectedRestaurant.getSlug(),
                        selectedRestaurant.getTabledbId(), reservationDate * 1000L, timeSlotId, pax));
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, ReservationActivity.class);
                ReservationRequestData requestData = new ReservationRequestData();
                requestData.setDate(reservationDate * 1000L);
                requestData.setChildren(pax);
                requestData.setAdults(timeSlotId);
                requestData.setTime(shiftId);
                requestData.setPeople(selectedRestaurant.getId());
                requestData.setRestaurantName(selectedRestaurant.getTabledbId());
                requestData.setSpecialRequest(selectedRestaurant.getRestaurantNameWithOutletAndBusinessStatus());
                requestData.setComment(selectedRestaurant.getSlug());
                requestData.setTermsAccepted(selectedRestaurant.isShowSalutationMobile());
                requestData.setConditions(selectedRestaurant.getCustomConditions());
                Bundle bundle = new Bundle();
                bundle.putString("RESERVATION_OBJECT", new Gson().toJson(requestData));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    /**
     * Does nothing without extras, leaving earlier values in place. resultsAdapter must already
     * exist, which onCreate ensures by calling setupResultsList before handleIntent. A new filter
     * model is built only when at least one of the three lists is non-empty; otherwise any earlier
     * model is kept.
     */
    public void readIntentExtras(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            reservationDate = bundle.getLong("RESERVATION_DATE", 0);
            pax = bundle.getInt("RESERVATION_PAX", 0);
            reservationTime = bundle.getInt("RESERVATION_TIME", 0);
            resultsAdapter.setRestaurantFilterOn(reservationDate > 0);

            app.log.Logger.info("DATE: " + reservationDate);
            app.log.Logger.info("DATE: " + reservationTime);
            app.log.Logger.info("DATE: " + pax);

            ArrayList<String> areaFilters = bundle.getStringArrayList("SEARCH FILTER NEIGHBOURHOOD");
            ArrayList<String> cuisineFilers = bundle.getStringArrayList("SEARCH FILTER CUISINE");
            ArrayList<String> goodForFilers = bundle.getStringArrayList("SEARCH_FILTER_SUITABLEFOR");

            if((areaFilters != null && areaFilters.size()>0)
                    || (cuisineFilers != null && cuisineFilers.size() >0)
                    || (goodForFilers != null && goodForFilers.size()>0)) {
                filterModel = new FilterModel();
                filterModel.setSelectedNeighbourhoods(areaFilters);
                filterModel.setSelectedCuisines(cuisineFilers);
                filterModel.setSelectedGoodFors(goodForFilers);

            }

            reservationSearch = bundle.getBoolean("RESERVATION_SEARCH", false);
            boolean hideFilter = bundle.getBoolean("SEARCH_FILTER_HIDE", false);
            // INVISIBLE rather than GONE, so the icon and its parent still take up their space in
            // the layout.
            mImageFilter.setVisibility(hideFilter ? View.INVISIBLE : View.VISIBLE);
            ((View) mImageFilter.getParent()).setVisibility(hideFilter ? View.INVISIBLE : View.VISIBLE);

            if(bundle.getBoolean("RESERVATION FROM NOTIFY", false)) {
                hgwr.android.app.util.Logger.log("SearchFilterRestaurantActivity", "Go to search from notify");
                // Posts a SessionState only when date, time and party size are all positive. Its
                // timestamp, pageIndex and pageCount fields carry the date in milliseconds, the
                // time and the party size.
                if(reservationDate > 0 && reservationTime > 0 && pax > 0) {
                    hgwr.android.app.util.Logger.log("SearchFilterRestaurantActivity", "Go to search from date/time/pax notify with " + reservationDate + ","
                            + reservationTime + "," + pax);
                    SessionState sessionState = new SessionState();
                    sessionState.timestamp = reservationDate * 1000;
                    sessionState.pageIndex = reservationTime;
                    sessionState.pageCount = pax;
                    EventBus.getDefault().post(sessionState);
                }
            }

            // The presenter receives the raw seconds value, unlike validation, which receives
            // milliseconds.
            searchPresenter.initReservationParam(reservationDate, reservationTime,
                    pax, false);
        }
    }

    /**
     * Hides the soft keyboard only when some view has focus; the clear icon is hidden in either
     * case.
     */
    public void hideKeyboardAndClearIcon() {
        View v = this.getCurrentFocus();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        mImageCleanText.setVisibility(View.INVISIBLE);

    }

    public void collectSelectedFilters() {
        List<String> selections = new ArrayList<>();
        if(filterModel != null && !filterModel.isResetState()) {
            if(filterModel.getSelectedCuisines() != null  && !filterModel.getSelectedCuisines().isEmpty()) {
                selections.addAll(filterModel.getSelectedCuisines());
            }
            if(filterModel.getSelectedNeighbourhoods() != null && !filterModel.getSelectedNeighbourhoods().isEmpty()) {
                selections.addAll(filterModel.getSelectedNeighbourhoods());
            }
        }


    }

    @Override
    public void showRestaurantsPage(List<RestaurantDetailItem> restaurants, int maxItems, String error) {

    }

    /**
     * Each call removes the runnable still waiting. For example, typing "pi" then "piz" within a
     * second sends only "piz". The SearchRunnable captures the term now, but reads the filter
     * model only when it runs.
     */
    public void searchDelayed(String searchTerm, boolean isAutoComplete) {
        int delay = 1000;
        mViewProgress.setVisibility(View.VISIBLE);

        // Remove previously added delays
        debounceHandler.removeCallbacks(debounceRunnable);

        debounceRunnable = new SearchRunnable(this, isAutoComplete, searchTerm);

        debounceHandler.postDelayed(debounceRunnable, delay);


    }

    /**
     * Clears the list before reloading so the recent and trending callbacks rebuild it from
     * nothing.
     */
    public void showSuggestions() {
        if(suggestItems!=null)
            suggestItems.clear();
        mRcSuggestSearch.setVisibility(View.VISIBLE);
        mRcSearchFilter.setVisibility(View.GONE);
        mTexSearchAgain.setVisibility(View.GONE);
        addMissingView.setVisibility(View.GONE);
        recentSearchPresenter.loadRecentAndTrendingSearches("");
    }


    public void onSuggestionSelected(Object data) {
        if (data instanceof TrendingItemData) {
            TrendingItemData trending = (TrendingItemData) data;
            mEdtFilter.setText(trending.getName().toString());
            // Assigned after setText because the text watcher runs runSearch with a null module
            // for text longer than one trimmed character, and that clears moduleIdentifier. In the
            // reverse order the trending module would be lost.
            moduleIdentifier = trending.getModuleIdentifier();
        } else if (data instanceof RecentSearchItemData) {
            RecentSearchItemData recent = (RecentSearchItemData) data;
            mEdtFilter.setText(recent.keyWord.toString());
            recentSearchPresenter.saveRecentSearch(mEdtFilter.getText().toString());
        }

        // Move cursor to end of text
        mEdtFilter.setSelection(mEdtFilter.getText().length());

        // Replaces the autocomplete runnable that setText just queued on the shared handler, so
        // the picked module or plain search is what runs.
        runSearch(mEdtFilter.getText().toString(), moduleIdentifier, false);
        hideKeyboardAndClearIcon();
    }

    /**
     * Each value names the response callback that last ran; onRetryConnection maps it back to the
     * request it repeats.
     */
    enum SearchRequestType {
        AUTOCOMPLETE,
        SEARCH_FILTER,
        SEACH_FILTER_MORE,
        PICKED_RESTAURANT,
        PICKED_RESTAURANT_MORE,
        TRENDING,
        VALIDATE_DATE_TIME_PAX
    }

    public void createSearchAgainSpan() {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                runSearch(mEdtFilter.getText().toString(), moduleIdentifier, true);

                if(pax > 0) {
                    List<String> list = new ArrayList<>();
                    list.add(mEdtFilter.getText().toString());
                    HGWApplication.getInstance().trackKeywordEvent("ExploreSearch", list);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.brandPrimary));
            }
        };
    }

    public void setupEditorListeners() {
        mEdtFilter.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is consumed. Returning false for other actions leaves them
                // to the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboardAndClearIcon();

                    if (!TextUtils.isEmpty(mEdtFilter.getText().toString())) {
                        HashMap<String, String> apiParams = new HashMap<>();
                        apiParams.put("SearchTerm", v.getText().toString());
                        application.trackFlurryEvent("Search",
                                "SearchKeyword", apiParams, v.getText().toString());

                        // The recent search is saved trimmed, while the search itself uses the
                        // untrimmed text.
                        if (!TextUtils.isEmpty(mEdtFilter.getText().toString().trim()))
                            recentSearchPresenter.saveRecentSearch(mEdtFilter.getText().toString().trim());
                        runSearch(mEdtFilter.getText().toString(), null, false);

                        if(pax > 0) {
                            List<String> list = new ArrayList<>();
                            list.add(mEdtFilter.getText().toString());
                            HGWApplication.getInstance().trackKeywordEvent("ExploreSearch", list);
                        }
                    }

                    return true;
                } else {

                    return false;
                }


            }
        });

        mEdtFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                // Check if the length of the text is decreasing
                if ((count == 2 && after == 1) || (start == 1 && count == 1 && after == 0)) {
                    deletingText = true;
                } else {
                    deletingText = false;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // A leading space empties the field, and the nested afterTextChanged from that
                // setText handles the empty text.
                if (s.toString().startsWith(" ")) {
                    mEdtFilter.setText("");
                } else {
                    if (s.toString().trim().length() > 0) {
                        mImageCleanText.setVisibility(View.VISIBLE);
                    } else {
                        mImageCleanText.setVisibility(View.INVISIBLE);
                        mTexSearchAgain.setVisibility(View.GONE);
                        addMissingView.setVisibility(View.GONE);
                    }

                    // Two or more non-space characters search as autocomplete. Shorter text acts
                    // only when beforeTextChanged classed the edit as a deletion.
                    if (s.toString().trim().length() > 1) {
                        app.log.Logger.info("afterTextChanged 1 ");
                        mRcSuggestSearch.setVisibility(View.GONE);
                        runSearch(s.toString(), null, true);
                    } else if (reservationSearch && deletingText) {
                        app.log.Logger.info("afterTextChanged 2 ");
                        mRcSuggestSearch.setVisibility(View.GONE);
                        // A reservation search falls back to the unfiltered facet results when
                        // deletion leaves one character or fewer.
                        runSearch("",null, false);


                    } else if (!reservationSearch && deletingText){
                        mViewProgress.setVisibility(View.VISIBLE);
                        showSuggestions();
                        if (searchPresenter != null) {
                            searchPresenter.cancel();
                        }
                        // The queued runnable is removed as well, so a search scheduled earlier
                        // does not fire after the suggestions are shown.
                        debounceHandler.removeCallbacks(debounceRunnable);
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; cancelled child screens change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1996: {
                    openAddMissingBusiness();
                    break;
                }

                case 1992: {
                    if (data != null) {
                        mViewShimmerFilter.setVisibility(View.VISIBLE);
                        // The returned model replaces the current one. The search reruns through
                        // the facet path (isAutoComplete false) with the field text, even when the
                        // field is empty.
                        filterModel = data.getParcelableExtra("FILTER_MODEL");
                        if (filterModel != null) {
                            if(suggestItems!=null)
                                suggestItems.clear();
                            searchDelayed(mEdtFilter.getText().toString(), false);
                        }
                    }
                    break;
                }
                case 1994: {
                    if (data != null) {
                        Gson gson = new Gson();
                        RestaurantDetailItem restaurantDetailItem = gson.fromJson(data.getStringExtra("SEARCH_FILTER_RESTAURANT_MODEL"), RestaurantDetailItem.class);
                        returnPickedRestaurant(restaurantDetailItem);
                    }
                    break;
                }

                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        mImageCleanText.setVisibility(View.INVISIBLE);
        super.onBackPressed();
    }

    /**
     * Order matters. The handler and presenters exist before any listener can schedule a search,
     * and setupResultsList creates resultsAdapter before handleIntent's readIntentExtras uses it.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setLightStatusBar(this, false);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activtiy_search_filter_restaurant);

        unbinder = ButterKnife.bind(this);
        debounceHandler = new Handler(Looper.getMainLooper());

        searchPresenter = new RestaurantSearchPresenter(this);
        recentSearchPresenter = new AutoCompletePresenter(this);
        bookingPresenter = new ValidateDateTimePaxPresenter(this);

        setupEditorListeners();
        createSearchAgainSpan();

        setupClickListeners();
        setupSuggestList();
        setupResultsList();

        handleIntent(getIntent());

        trackHomeSearchScreen();
        app.log.Logger.info("SFR onCreate: " + mEdtFilter.getText());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();

        searchPresenter.onDestroy();
        recentSearchPresenter.onDestroy();
        bookingPresenter.onDestroy();
        // Removes a queued SearchRunnable so it does not run against a destroyed activity.
        debounceHandler.removeCallbacks(debounceRunnable);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        app.log.Logger.info("SFR onNewIntent: ");

        handleIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        app.log.Logger.info("SFR onPause: ");

        // Only the animation stops here; the response callbacks decide whether the shimmer views
        // are visible, and onResume restarts the animation.
        mViewShimmerFilter.stopShimmerAnimation();
        mViewShimmerSuggest.stopShimmerAnimation();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        app.log.Logger.info("SFR onRestart: ");

    }

    @Override
    protected void onResume() {
        super.onResume();
        app.log.Logger.info("SFR onResume: ");


        mViewShimmerFilter.startShimmerAnimation();
        mViewShimmerSuggest.startShimmerAnimation();

        if(mRcSuggestSearch.getVisibility() == View.VISIBLE) {

        }
    }

    /**
     * Wraps the picked list as a search result to reuse showRestaurantSearchResult's display and
     * resultCount handling. It then replaces the SEARCH_FILTER type that call recorded with
     * PICKED_RESTAURANT, so a retry reloads the module; onErrorReceived is called twice with next.
     */
    @Override
    public void showPickedRestaurants(List<RestaurantDetailItem> items, int maxItems, String next) {
        RestaurantSearchResult result = new RestaurantSearchResult();
        result.setRestaurants(items);
        showRestaurantSearchResult(result, maxItems, next);

        Logger.info("getPickedRestaurantListResponse: " + new Gson().toJson(result));

        lastRequestType = SearchRequestType.PICKED_RESTAURANT;
        onErrorReceived(next);
    }
}
